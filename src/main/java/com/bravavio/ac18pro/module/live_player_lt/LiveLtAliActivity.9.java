package com.bravavio.ac18pro.module.live_player_lt;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import android.widget.Toast;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player_lt.adapter.DevicePagerAdapter;
import com.bravavio.ac18pro.module.live_player_lt.bean.PlayMode;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.module.sdcard_set.SdcardSetActivity;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.AbilitySetResponse;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.WaitDialog;
import java.util.ArrayList;
import java.util.List;

public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel>
{
    public static final String TAG;
    private CwPanelDeviceHelper deviceHelper;
    private DevicePagerAdapter devicePagerAdapter;
    private LVLiveIntercom liveIntercom;
    private CommonDevice mCurrentDevice;
    IPlayerView mPlayer;
    private PopupWindow popupWindow;
    private String recordVideoPath;

    private void lowPower(boolean lowPowerOn)
    {
        // The device gets 1 for on and 0 for off; the requested boolean is passed on so the result
        // handler knows which tip to show.
        deviceHelper.setWeakLightSwitch(lowPowerOn ? 1 : 0, (device, isSuccess, o) -> onLowPowerResult(lowPowerOn, device, isSuccess, o));
    }

    private void openSweep(boolean isSweep)
    {
        //启动巡航功能；
        if (mCurrentDevice.getStatus() != 1)
        {
            // Status 1 means online; any other value stops the request before the wait dialog
            // opens.
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        WaitDialog.show(this, "");
        deviceHelper.openSweep(mCurrentDevice, isSweep, new EasyResponse()
        {
            @Override
            public void onResp(CommonDevice commonDevice, boolean isSuccess, Object o)
            {
                // The wait dialog is dismissed on both success and failure.
                WaitDialog.dismiss();
                String success = "";
                String faliedTip = "";
                if (isSweep)
                {
                    //打开巡航；
                    success = getString(R.string.sweep_open_success);
                    faliedTip = getString(R.string.sweep_open_fail);
                }
                else
                {
                    success = getString(R.string.sweep_close_success);
                    faliedTip = getString(R.string.sweep_close_fail);
                }
                if (isSuccess)
                {
                    //操作成功提示；
                    ToastTools.showSuccessTips(LiveLtAliActivity.this, success, 0);
                }
                else
                {
                    ToastTools.showErrorTips(LiveLtAliActivity.this, faliedTip, 0);
                    // On failure the device's sweep flag is set to !isSweep, the state before this
                    // request, so the UI does not show a sweep state the device refused.
                    mCurrentDevice.setSweepUp(!isSweep);
                }
            }
        });
    }

    private boolean isRecording;

    private void queryPropertiesData()
    {
        ((ActivityLivePlayerLtBinding) mViewBinding).llPtzSet.setShowDot(mCurrentDevice.isWaitOtaUpdate());
        dynamicChangeSomeViewAttribute();
        //4G设备的激活状态，未查到时视为已激活
        boolean isActivated = true;
        if (mCurrentDevice != null && mCurrentDevice.isIs4GDevice() && !TextUtils.isEmpty(mCurrentDevice.getIccId()))
        {
            Boolean activated = GlobalVariable.isG4ActivatedMap.get(mCurrentDevice.getIccId());
            if (activated != null)
            {
                isActivated = activated;
            }
        }
        // The activation dialog shows only for network type 2, and the return skips the property
        // query and the view updates below.
        if (!isActivated && mCurrentDevice.getNetworkType() == 2)
        {
            showActiveDialog(mCurrentDevice);
            return;
        }
        deviceHelper.getProperties((device, isSuccess, res) -> onPropertiesResult(device, isSuccess, res));
        // A "ptz_no_scan" entry anywhere in the capabilities string hides sweep and auto start;
        // INVISIBLE keeps their space so the layout does not shift.
        if (!TextUtils.isEmpty(mCurrentDevice.getExtraCapabilities())
                && mCurrentDevice.getExtraCapabilities().contains("ptz_no_scan"))
        {
            ((ActivityLivePlayerLtBinding) mViewBinding).tvPointSweep.setVisibility(View.INVISIBLE);
            ((ActivityLivePlayerLtBinding) mViewBinding).tvPointAutoStart.setVisibility(View.INVISIBLE);
        }
        else
        {
            ((ActivityLivePlayerLtBinding) mViewBinding).tvPointSweep.setVisibility(View.VISIBLE);
            ((ActivityLivePlayerLtBinding) mViewBinding).tvPointAutoStart.setVisibility(View.VISIBLE);
        }
        if (mCurrentDevice.getStatus() != 1)
        {
            showOfflineState();
        }
    }

    private void realQueryCapability(CommonDevice device, PanelDevice panelDevice)
    {
        LogUtils.dTag("support", "reqXml:NickName:" + device.getNickName() + ",channel:" + device.getChannelNumber() + ",iotId:" + device.getIotId());
        // The same 1020 is passed both in the XML and to p2PSendXml; keep the two in step if it
        // changes.
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(device.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1020, "");
        PrivateProtocolUtil.p2PSendXml(device.getIotId(), panelDevice, reqXml.getBytes(), 1020, (t, isSuccess, res) ->
        {
            onCapabilityResult(device, isSuccess, res);
        });
    }

    private boolean onLiveTalkTouch(byte[] bArr, int i)
    {
        //未按下对讲键时，用静音数据覆盖采集到的音频
        if (!isTalkBtnDown)
        {
            // The zeros are copied into the caller's own buffer rather than a new array being
            // returned, because the caller goes on to use that same array; its length is kept, so
            // the frame size does not change while the talk button is up.
            System.arraycopy(new byte[bArr.length], 0, bArr, 0, bArr.length);
        }
        return true;
    }


    private void startTalkSession()
    {
        if (mPlayer != null && mPlayer.getPlayer() != null)
        {
            // The player is unmuted when a talk session starts so the device's audio can be heard.
            mPlayer.mute(false);
        }

        if (mCurrentDevice.getPlatform() == 0)
        {
            // Without an intercom instance the method returns before the tips are set and before
            // the log line.
            if (liveIntercom == null)
            {
                return;
            }
            ((ActivityLivePlayerLtBinding) mViewBinding).tvLiveTalkTips.setText(getString(R.string.talking_ready));
            ((ActivityLivePlayerLtBinding) mViewBinding).tvFullTalkTips.setText(getString(R.string.talking_ready));
            liveIntercom.start(mCurrentDevice.getIotId());
            // The intercom is started muted and not listening, so nothing is sent or played until
            // the talk button changes that.
            liveIntercom.mute(true);
            liveIntercom.listen(false);
        }
        else
        {
            ((ActivityLivePlayerLtBinding) mViewBinding).btnLiveTalk.setEnabled(true);
            ((ActivityLivePlayerLtBinding) mViewBinding).tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
            ((ActivityLivePlayerLtBinding) mViewBinding).tvFullTalkTips.setText(getString(R.string.live_press_to_talk));
        }
        LogUtils.dTag("talk", "liveIntercom start.." + mCurrentDevice.getIotId());
    }


    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private PrePointSetAdapter prePointAdapter;

    private int liveTalkPhoneImgLevel = 0;

    private void onTalkTimeChanged(String time)
    {
        ((ActivityLivePlayerLtBinding) mViewBinding).tvLiveTalkPhoneTime.setText(time);
        // The full-screen phone tip is only updated in landscape while the phone image is at level
        // 1.
        if (com.blankj.utilcode.util.ScreenUtils.isLandscape() && this.liveTalkPhoneImgLevel == 1)
        {
            ((ActivityLivePlayerLtBinding) mViewBinding).tvFullTalkTipsPhone.setText(time);
        }
    }

    private void onPrePointItemClick(int position, boolean isLongClick)
    {
        if (!isLongClick)
        {
            // A position past the end of the list, for example from an outdated adapter, shows an
            // error instead of throwing.
            if (position < mPrePointBeans.size())
            {
                final PrePointBean pointBean = mPrePointBeans.get(position);
                com.framework.common_lib.util.LogUtils.dTag("choice", "pointBean:" + pointBean);
                // With the edit bar visible a tap toggles the item's selection; otherwise it calls
                // that preset on the device.
                if (((ActivityLivePlayerLtBinding) mViewBinding).llPointEditMenuBar.getVisibility() == View.VISIBLE)
                {
                    boolean isCheck = !pointBean.isCheck();
                    com.framework.common_lib.util.LogUtils.dTag("choice", "pointBean isCheck:" + isCheck);
                    pointBean.setCheck(isCheck);
                    prePointAdapter.notifyDataSetChanged();
                }
                else
                {
                    realCallPrePoint(pointBean.getPrePointValue());
                }
            }
            else
            {
                ToastUtil.showShort(getString(R.string.call_exception));
            }
        }
        else if (((ActivityLivePlayerLtBinding) mViewBinding).llPointEditMenuBar.getVisibility() == View.VISIBLE)
        {
            Toast.makeText(this, getString(R.string.pre_point_unedite_state), Toast.LENGTH_SHORT).show();
        }
        else
        {
            addPrePoint();
        }
    }

    private boolean mIgnoreChange = false;


    private void realCallPrePoint(final int value)
    {
        try
        {
            deviceHelper.callPrePoint(mCurrentDevice, value, (device, isSuccess, res) ->
                            onPrePointCallResult(device, isSuccess, res)
            );
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private boolean isTalkBtnDown = false;

    private void onSendPrePointClick(View view)
    {
        String pointStr = ((ActivityLivePlayerLtBinding) mViewBinding).editableSpinner.getText().toString();
        if (TextUtils.isEmpty(pointStr))
        {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
            return;
        }
        //1、检查输入是否为整数；
        int preInt;
        // Only the parse is checked here; a parsed integer is sent to the device as it is.
        try
        {
            preInt = Integer.parseInt(pointStr);
        }
        catch (NumberFormatException e)
        {
            ToastTools.showWarningTips(this, getString(R.string.plz_input_1_255_prepoint), 0);
            return;
        }
        //2、向设备发送预置点指令；
        deviceHelper.ptzControl(102, preInt, (device, isSuccess, res) ->
        {
            if (isSuccess)
            {
                ToastTools.showSuccessTips(LiveLtAliActivity.this, getString(R.string.pre_point_add_success), 0);
                // Properties are queried again after a successful add so the preset list shows the
                // new point.
                queryPropertiesData();
            }
            else
            {
                ToastTools.showErrorTips(LiveLtAliActivity.this, getString(R.string.pre_point_add_failed), 0);
            }
        });
    }

    private void onMyPageSelected(boolean isScrollImmediately, int position)
    {
        // When the page has not been laid out yet there is no holder, and the attach handling is
        // skipped.
        RecyclerView.ViewHolder holder = findViewHolderAtPosition(position);
        //holder可能为null
        if (holder != null)
        {
            handlePageAttached(holder, position);
        }
    }

    private void hideActionBar2Timeout()
    {
        isShowOperationActionBar2 = false;
        showVideoActionBar2(isShowOperationActionBar2);
    }

    private boolean isShowOperationActionBar2 = false;

    private void toggleSpinnerPopup(ArrayAdapter<String> adapter, View v)
    {
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
        else
        {
            showDropdown(adapter);
        }
    }

    private void hideSpinnerPopup(final View v)
    {
        if (popupWindow != null && popupWindow.isShowing())
        {
            popupWindow.dismiss();
        }
    }

    private void restoreUserOrientation()
    {
        // A late call after the activity has started closing would set the orientation on a dying
        // window, so it is skipped then.
        if (!isFinishing() && !isDestroyed())
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    private void onPlayModeChanged(PlayMode mode)
    {
        if (mode == null || devicePagerAdapter == null)
        {
            return;
        }

        if (mode == PlayMode.SINGLE_SCREEN)
        {
            ((ActivityLivePlayerLtBinding) mViewBinding).ivDivideScreen.setImageLevel(0);
        }
        else if (mode == PlayMode.QUAD_SCREEN)
        {
            ((ActivityLivePlayerLtBinding) mViewBinding).ivDivideScreen.setImageLevel(1);
        }
        // The pager is rebuilt from all devices each time the mode changes; the icon level is 0
        // for single screen and 1 for quad screen.
        devicePagerAdapter.updateData(mViewModel.allDevices.getValue(), mode);

    }

    private void onFocusDeviceChanged(Integer index)
    {
        // The index must be within allDevices, otherwise get throws.
        mCurrentDevice = mViewModel.allDevices.getValue().get(index);
        handleCurrentSelectPlayer();
    }

    private void onPrePointCallResult(CommonDevice device, boolean isSuccess, Object res)
    {
        if (isSuccess)
        {
            //调用成功；
            Toast.makeText(this, getString(R.string.pre_point_call_success), Toast.LENGTH_SHORT).show();
        }
        else
        {
            Toast.makeText(this, getString(R.string.pre_point_call_faied), Toast.LENGTH_SHORT).show();
        }
    }

    private void onPropertiesResult(CommonDevice selectedDevice, boolean isSuccess, Object res)
    {
        // Replies for a device that is no longer the current one are dropped, so switching devices
        // quickly cannot apply another device's properties to the panel.
        if (selectedDevice == null || !selectedDevice.getIotId().equals(mCurrentDevice.getIotId()))
        {
            return;
        }

        updateCurrentDeviceProperties(selectedDevice, res, false);
        scheduleFirewareUpdateCheck();

        // Sub-device abilities are only fetched for platform 0 NVRs that are online.
        if (mCurrentDevice.getPlatform() == 0 && mCurrentDevice.isNVR())
        {
            if (mCurrentDevice.getStatus() == 1)
            {
                getAliNvrSubDeviceAbility(mCurrentDevice);
            }
        }

    }

    private void openAppSettings(DialogInterface dialogInterface, int i)
    {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A "package" URI with this app's package name opens this app's own details page in system
        // settings.
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }


    private void onRecordPermissionResult(List<String> granted, boolean all)
    {
        if (all)
        {
            // The video directory must exist before recording starts; if it cannot be created, the
            // recording state and timer are reset.
            if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir()))
            {
                ((ActivityLivePlayerLtBinding) mViewBinding).ivRecord.setImageLevel(1);
                ((ActivityLivePlayerLtBinding) mViewBinding).ivRecord2.setImageLevel(1);
                // The file path is kept in recordVideoPath while recording.
                recordVideoPath = DCIM_Util.getNowVideoFilePath();
                mPlayer.startRecordingContent(recordVideoPath);
                ((ActivityLivePlayerLtBinding) mViewBinding).recordTimerView.setVisibility(View.VISIBLE);
                ((ActivityLivePlayerLtBinding) mViewBinding).recordTimerView.start();
                isRecording = true;
            }
            else
            {
                ToastUtil.showShort(getString(R.string.record_failed));
                isRecording = false;
                ((ActivityLivePlayerLtBinding) mViewBinding).recordTimerView.setVisibility(View.GONE);
                ((ActivityLivePlayerLtBinding) mViewBinding).recordTimerView.stop();
            }
        }
        else
        {
            // Without every permission, a dialog offers to open the app settings or cancel.
            TipDialogs.showQuestionDialog(this, getString(R.string.friendly_tips), getString(R.string.need_open_file_permission), getString(R.string.go_open), (dialog, which) -> openAppSettings(dialog, which),
                    getString(R.string.cancel), (dialog, which) -> onRecordPermissionDenied(dialog, which));
        }
    }

    private void onRecordPermissionDenied(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        ToastUtil.showShort(getString(R.string.need_open_file_permission));
    }

    private static void onNvrSubDeviceDialogClose(BottomSheetDialog dialog, View v)
    {
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    private static WindowInsetsCompat applyNavigationBarInsets(View v, WindowInsetsCompat insets)
    {
        // Only bottom padding is set, equal to the navigation bar height; the insets are returned
        // unchanged so child views receive them too.
        v.setPadding(0, 0, 0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
        return insets;
    }

    private static void onFormatSdCardDismiss(Dialog dialog, View view)
    {
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    private static void onFormatSdCardClose(Dialog dialog, View view)
    {
        if (dialog.isShowing())
        {
            dialog.dismiss();
        }
    }

    private void onCapabilityResult(CommonDevice selectedDevice, boolean isSuccess, Object res)
    {
        // The reply can arrive after the activity has closed, so it is ignored in that case.
        if (isFinishing() || isDestroyed())
        {
            return;
        }
        if (mCurrentDevice == null)
        {
            return;
        }

        if (isSuccess)
        {
            AbilitySetResponse response = (AbilitySetResponse) res;
            try
            {
                // Any missing level in this response chain throws and is caught below, so a
                // malformed reply leaves the cache and the device's capabilities unchanged.
                String systemConfigString = response.getXmlTopsee().getMessageBody().getResponseParam().getSystemConfigString();
                if (!TextUtils.isEmpty(systemConfigString))
                {
                    // The ability string is written to the cache first and then to the in-memory
                    // device from the global map, if that device is found.
                    AbilityCache.saveAbility(selectedDevice.getIotId(), systemConfigString);
                    CommonDevice parentDevice = GlobalVariable.sDeviceIotIdMap.get(selectedDevice.getIotId());
                    //更新父设备的能力集合（内存中）；
                    if (parentDevice != null)
                    {
                        parentDevice.setExtraCapabilities(systemConfigString);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            if (res instanceof String)
            {
                String msg = (String) res;
                if (msg.startsWith("unsupport"))
                {
                    // The message is "unsupport" followed by the device iotId; for example
                    // "unsupportABC" gives the key "ABC", and only that device is marked
                    // unsupported.
                    final String key = msg.replace("unsupport", "");
                    final CommonDevice temp = GlobalVariable.getDeviceByIotId(key);
                    if (temp != null)
                    {
                        temp.isSupport = false;
                        LogUtils.dTag(TAG, temp.getNickName() + "-ch-" + temp.getChannelNumber() + "===>unsupport");
                    }
                }
            }
        }

    }

    private void onFormatSdCardConfirm(Dialog dialog, CommonDevice selectedDevice, View view)
    {
        // Navigation happens only if the dialog is still showing, so a second tap after dismissal
        // does nothing.
        if (dialog.isShowing())
        {
            dialog.dismiss();
            SdcardSetActivity.startActivity(this, selectedDevice, true);
        }
    }

    private static boolean onFirewareDialogDismiss(BaseDialog dialog, View v)
    {
        dialog.doDismiss();
        return false;
    }

    private boolean onActiveDialogCancel(BaseDialog dialog, View v)
    {
        dialog.doDismiss();
        // The activity closes whether or not the user goes to activate the device.
        finish();
        return false;
    }

    private boolean onActiveDialogConfirm(CommonDevice selectedDevice, BaseDialog dialog, View v)
    {
        dialog.doDismiss();
        AppNetUtil.startMobileNet(this, selectedDevice);
        finish();
        return false;
    }

    private void onScareOffConfirm(DialogInterface dialog, int which)
    {
        deviceHelper.scareOff(mCurrentDevice, new EasyResponse()
        {
            @Override
            public void onResp(CommonDevice commonDevice, boolean isSuccess, Object o)
            {
                if (isSuccess)
                {
                    TipDialogs.showNormalInfoDialog(LiveLtAliActivity.this, LiveLtAliActivity.this.getString(R.string.tip),
                            LiveLtAliActivity.this.getString(R.string.scare_finished));
                }
            }
        });
    }

    private boolean onRenamePrePoint(PrePointBean prePointBean, BaseDialog dialog, View v, String preNameStr)
    {
        if (TextUtils.isEmpty(preNameStr))
        {
            ToastUtil.showShort(getString(R.string.ptz_preset_call_tip));
        }
        else
        {
            try
            {
                // The new name is set on the bean before the request, and the panel is queried
                // again on either outcome.
                prePointBean.setName(preNameStr);
                deviceHelper.reNamePrePointName(prePointBean, new EasyResponse()
                {
                    @Override
                    public void onResp(CommonDevice device, boolean isSuccess, Object o)
                    {
                        if (isSuccess)
                        {
                            //重命名成功
                            Toast.makeText(LiveLtAliActivity.this, getString(R.string.pre_point_rename_success), Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(LiveLtAliActivity.this, getString(R.string.pre_point_rename_failed), Toast.LENGTH_SHORT).show();
                        }
                        //刷新控制面板；
                        queryPropertiesData();
                        //隐藏编辑栏
                        showPointEditMenuBar(false);
                    }
                });
            }
            catch (Exception e)
            {
                ToastUtil.showShort(getString(R.string.prepoint_rename_exception) + e.getLocalizedMessage());
            }
        }
        return false;
    }

    private void onLowPowerResult(boolean isClick, CommonDevice commonDevice, boolean isSuccess, Object o)
    {
        if (isSuccess)
        {
            ToastTools.showSuccessTips(LiveLtAliActivity.this, "" + (isClick ? getString(R.string.open_success) : getString(R.string.close_success)), 0);
            if (mPlayer != null)
            {
                //同时支持低功耗和电量显示时，开启低功耗后显示电量
                if (AbilityConfig.isSupport(mCurrentDevice, "low_power_support")
                        && AbilityConfig.isSupport(mCurrentDevice, "device_power_display"))
                {
                    if (isClick)
                    {
                        mPlayer.showPowerLevel(true);
                    }
                    else
                    {
                        mPlayer.showPowerLevel(false);
                    }
                }
                else
                {
                    mPlayer.showPowerLevel(false);
                }
            }
        }
        else
        {
            ToastTools.showSuccessTips(LiveLtAliActivity.this, "" + (isClick ? getString(R.string.open_failed) : getString(R.string.close_failed)), 0);
        }
    }

    private void realSetHumanTrackSwitch(boolean isChecked)
    {
        // The id is captured before the async call so the reply can be matched to the device that
        // was asked, even if mCurrentDevice changes while waiting.
        String targetIotId = mCurrentDevice.getIotId();
        deviceHelper.setHumanTrackSwitch(mCurrentDevice, isChecked, new EasyResponse()
        {
            @Override
            public void onResp(CommonDevice device, boolean isSuccess, Object o)
            {
                //当前设备已切换时忽略结果
                if (mCurrentDevice == null || !targetIotId.equals(mCurrentDevice.getIotId()))
                {
                    return;
                }
                if (isSuccess)
                {
                    Context context = LiveLtAliActivity.this;
                    Toast.makeText(context, context.getString(isChecked ? R.string.open_success : R.string.close_success), Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(LiveLtAliActivity.this, getString(R.string.setting_change_fail), Toast.LENGTH_SHORT).show();
                }
                //失败时恢复为原来的状态
                int trackState;
                if (isSuccess)
                {
                    trackState = isChecked ? 1 : 0;
                }
                else
                {
                    // On failure the state is the opposite of the request, which is the state
                    // before the toggle: asking to turn on (true) and failing gives 0, so the
                    // checkbox and the cached device both go back to off.
                    trackState = isChecked ? 0 : 1;
                }
                // mIgnoreChange is true only while the checkbox is set from code here, so a change
                // listener that reads it can tell this reset apart from a user toggle and not send
                // the switch to the device again.
                mIgnoreChange = true;
                ((ActivityLivePlayerLtBinding) mViewBinding).cbHumanTrack.setChecked(trackState != 0);
                mIgnoreChange = false;
                CommonDevice deviceByIotId = GlobalVariable.getDeviceByIotId(targetIotId);
                if (deviceByIotId != null)
                {
                    deviceByIotId.setOpenHumanTrack(trackState);
                }
            }
        });
    }
}
