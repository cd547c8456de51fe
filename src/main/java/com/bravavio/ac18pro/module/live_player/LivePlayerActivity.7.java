package com.bravavio.ac18pro.module.live_player;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import ipc.android.sdk.com.NetSDK_ScareOff;
import java.util.ArrayList;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {
    private static final String TAG;

    /**
     * 当前需要显示的设备
     */
    CommonDevice mCurrentDevice;

    private int mPtzStatus;

    /***预置点***/
    /**
     * 预置点列表
     */
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    /**
     * 已经选中删除的预置点
     */
    private ArrayList<PrePointBean> selectDeletePrePoints;
    /***预置点 end***/

    /***半双工对讲***/
    private boolean isTalkBtnDown = false;
    private int liveTalkPhoneImgLevel = 0;
    /***半双工对讲 end***/

    private PrePointSetAdapter prePointAdapter;
    private PopupWindow popupWindow;

    private boolean isVerticalDirection;//镜头垂直 翻转
    private boolean isHorizontalDirection;//镜头水平 翻转

    private LightConfigResponse lightConfigResponse;

    LivePlayerView mPlayer;
    PanelDevice panelDevice;

    private void onPrePointItemClicked(int position, boolean isLongClick) {
        // A short tap in edit mode toggles the item's check mark for deletion. Outside edit mode
        // it moves the camera to that preset.
        if (!isLongClick) {
            PrePointBean pointBean = mPrePointBeans.get(position);
            LogUtils.dTag("choice","pointBean:"+pointBean);
            if (((ActivityLivePlayerFullScreenBinding) mViewBinding).llPointEditMenuBar.getVisibility() == View.VISIBLE) {
                {
                    boolean isCheck = !pointBean.isCheck();
                    LogUtils.dTag("choice","pointBean isCheck:"+isCheck);

                    pointBean.setCheck(isCheck);
                    prePointAdapter.notifyDataSetChanged();
                }
            } else {
                realCallPrePoint(pointBean.getIotId(),pointBean.getPrePointValue());
            }
        } else {
            // A long press is refused while the edit bar is visible. Otherwise it starts adding a
            // new preset.
            if (((ActivityLivePlayerFullScreenBinding) mViewBinding).llPointEditMenuBar.getVisibility() == View.VISIBLE) {
                ToastTools.showSuccessTips(this, getString(R.string.pre_point_unedite_state), 0);
            } else {
                addPrePoint();
            }
        }
    }

    private boolean onResetPtzDialogOk(BaseDialog baseDialog, View v) {
        // Only status 1 sends the reset. Any other status shows the offline tip.
        if (mCurrentDevice.getStatus() == 1) {
            mViewModel.resetPtz(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()),null);
        } else {
            ToastUtil.showShort(getString(R.string.offline_tip));
        }
        return false;
    }

    private void showResetPtzConfirm(View v){
        MessageDialog.show(LivePlayerActivity.this, getString(R.string.friendly_tips), getString(R.string.reset_ptz_whether),
                getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener(LivePlayerActivity.this::onResetPtzDialogOk);
    }

    private void onPrePointAddResult(boolean result, Object data) {
        if (result) {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_add_success), 0);
        } else {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_add_failed_tips), 0);
        }
    }

    private boolean onAddPrePointInput(BaseDialog baseDialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            try {
                int prePointValue = Integer.parseInt(inputText);
                // The dialog caps input at three digits of number type, so values such as 0 or 999
                // still get through and are stopped here. Only 1 to 255 reaches the device.
                if (prePointValue < 1 || prePointValue > 255) {
                    ToastTools.showWarningTips(this, getString(R.string.plz_input_1_255_prepoint), 0);
                } else {
                    // Add, call and delete all go through onVifPrePoint. Only the command code and
                    // the result callback differ, so the three input handlers have to stay in
                    // step.
                    mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 101, prePointValue, this::onPrePointAddResult);
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.prepoint_exeption));
            }
        }
        // False is returned on every path, whether the input was valid or not. This value goes
        // back to the dialog library's click listener.
        return false;
    }

    private void showAddPrePointDialog(View v){
        InputDialog inputDialog = InputDialog.show(LivePlayerActivity.this, getString(R.string.add_prepoint), null, getString(R.string.ok), getString(R.string.cancel));
        inputDialog.setHintText("1~255");
        InputInfo inputInfo = new InputInfo();
        inputInfo.setMAX_LENGTH(3);
        inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setInputInfo(inputInfo);
        inputDialog.setOnOkButtonClickListener((OnInputDialogButtonClickListener) LivePlayerActivity.this::onAddPrePointInput);
    }

    private void onPrePointCallResult(boolean result, Object data) {
        if (result) {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_call_success), 0);
        } else {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_call_faied), 0);
        }
    }

    private boolean onCallPrePointInput(BaseDialog baseDialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            try {
                int prePointValue = Integer.parseInt(inputText);
                if (prePointValue < 1 || prePointValue > 255) {
                    ToastTools.showWarningTips(this, getString(R.string.plz_input_1_255_prepoint), 0);
                } else {
                    mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 102, prePointValue, this::onPrePointCallResult);
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.prepoint_exeption));
            }
        }
        return false;
    }

    private void showCallPrePointDialog(View v){
        InputDialog inputDialog = InputDialog.show(LivePlayerActivity.this, getString(R.string.call_preset), null,
                getString(R.string.ok), getString(R.string.cancel));
        inputDialog.setHintText("1~255");
        InputInfo inputInfo = new InputInfo();
        inputInfo.setMAX_LENGTH(3);
        inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setInputInfo(inputInfo);
        inputDialog.setOnOkButtonClickListener((OnInputDialogButtonClickListener) LivePlayerActivity.this::onCallPrePointInput);
    }

    private void onPrePointDeleteResult(boolean result, Object o) {
        if (result) {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_delete_success), 0);
        } else {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_delete_failed), 0);
        }
    }

    private boolean onDeletePrePointInput(BaseDialog baseDialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            try {
                int prePointValue = Integer.parseInt(inputText);
                if (prePointValue < 1 || prePointValue > 255) {
                    ToastTools.showWarningTips(this, getString(R.string.plz_input_1_255_prepoint), 0);
                } else {
                    mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()),
                            107, prePointValue, this::onPrePointDeleteResult);
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.pre_point_delete_failed));
            }
        }
        return false;
    }

    private void showDeletePrePointDialog(View v){
        InputDialog inputDialog = InputDialog.show(LivePlayerActivity.this, getString(R.string.pre_point_delete_success), null,
                getString(R.string.ok), getString(R.string.cancel));
        inputDialog.setHintText("1~255");
        InputInfo inputInfo = new InputInfo();
        inputInfo.setMAX_LENGTH(3);
        inputInfo.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputDialog.setInputInfo(inputInfo);
        inputDialog.setOnOkButtonClickListener((OnInputDialogButtonClickListener) LivePlayerActivity.this::onDeletePrePointInput);
    }

    // 未按下对讲键时把音频数据清零
    private boolean onLiveTalkAudioData(byte[] bytes, int tag) {
        if (!isTalkBtnDown) {
            byte[] voiceData = new byte[bytes.length];
            System.arraycopy(voiceData, 0, bytes, 0, bytes.length);
        }
        return true;
    }

    private void dismissPopupOnClick(View v) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void onSpinnerClick(ArrayAdapter mFileArrayAdapter1, View v) {
        // A second tap on the spinner closes an open dropdown instead of opening another.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            showDropdown(mFileArrayAdapter1);
        }
    }

    private void onKeepOutResult(int cmdValue, boolean success, Object data) {
        if (success) {
            LogUtils.dTag(TAG, "keepOut cmdValue:" + cmdValue);
            if (cmdValue == 1) {
                mCurrentDevice.setLensCover(1);
                ToastTools.showSuccessTips(LivePlayerActivity.this, getString(R.string.set_lenscover_success), 0);
            } else {
                mCurrentDevice.setLensCover(0);
                ToastTools.showSuccessTips(LivePlayerActivity.this, getString(R.string.set_lenscover_failed), 0);
            }
        }
    }

    private void onLowPowerResult(boolean lowPowerOn, boolean success, Object data) {
        if (success) {
            ToastTools.showSuccessTips(this, getString(lowPowerOn ? R.string.open_success : R.string.close_success), 0);
            // The page view is found by a tag equal to its position in the pager. If no page
            // carries that tag, `view` is null and the catch below absorbs the failure, so only
            // the toast shows.
            int currentItem = ((ActivityLivePlayerFullScreenBinding) mViewBinding).vpPlayerList.getCurrentItem();
            View view = ((ActivityLivePlayerFullScreenBinding) mViewBinding).vpPlayerList.findViewWithTag(currentItem);
            try {
                ((LivePlayerView) view.findViewById(R.id.livePlayerViewMode1)).showPowerLevel(lowPowerOn);
            } catch (Exception e) {

            }
        } else {
            ToastTools.showSuccessTips(this, getString(lowPowerOn ? R.string.open_failed : R.string.close_failed), 0);
        }
    }

    private void onLiveTalkTimeChanged(String timeText) {
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvLiveTalkPhoneTime.setText(timeText);
        // The landscape tip text mirrors the timer only while liveTalkPhoneImgLevel is 1.
        if (com.blankj.utilcode.util.ScreenUtils.isLandscape()) {
            //横屏时同步显示计时
            if (liveTalkPhoneImgLevel == 1) {
                //更新计时文字
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvFullTalkTipsPhone.setText(timeText);
            }
        }
    }

    private static void dismissTipDialog(){
        TipDialog.dismiss();
    }

    private void onSweepResult(boolean sweepOn, boolean success, Object data) {
        LogUtils.dTag(TAG, "success:" + success + ",data:" + data);
        if (success) {
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvPointSweep.setChecked(sweepOn);
            // Turning sweep on also unchecks auto-start, so the two are never both shown as
            // active.
            if (sweepOn) {
                mPtzStatus = 3;
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvPointAutoStart.setChecked(false);
            } else {
                mPtzStatus = 0;
            }
        } else {
            // On failure, `data` is cast to AError with no type check. A failure that passes
            // another type or null would throw here.
            AError error = (AError) data;
            LogUtils.dTag(TAG, "error:" + error.getMsg());
        }
        // The tip dialog is dismissed 2000 ms later whether the sweep succeeded or failed.
        dialogHandler.postDelayed(LivePlayerActivity::dismissTipDialog,2000);
    }

    /**
     * Created when the activity is constructed, so it posts to the looper of the thread that built
     * the activity.
     */
    Handler dialogHandler = new Handler();

    /**
     * 查询到属性后更新当前设备
     */
    private void onPropertiesQueried(boolean success, Object data) {
        if (success) {
            updateCurrentDeviceProperties(data,false);
        }
    }

    private void onPropertiesRetry(boolean success, Object data) {
        if (success) {
            // A successful retry triggers a fresh property query, which then updates the current
            // device.
            panelDevice.getProperties(this::onPropertiesQueried);
        }
    }

    private void onLightConfigLoaded(boolean success, Object data) {
        if (success) {
            if (data != null) {
                lightConfigResponse = (LightConfigResponse) data;
                LightConfigResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO captureDTO = lightConfigResponse.getXmlTopsee().getMessageBody().getCapture();
                String vFilp = captureDTO.getVFlip();
                String hFilp = captureDTO.getHFlip();
                // Only the exact string "1" counts as flipped. Null, "0" or any other value leaves
                // the direction unflipped.
                isVerticalDirection = "1".equals(vFilp);
                isHorizontalDirection = "1".equals(hFilp);
                LogUtils.dTag("xtm", "云台方向设置：vFlip:" + vFilp + ",hFlip:" + hFilp);

            }
        }
    }

    private void onPrePointAdded(PrePointBean pointBean) {
        if (pointBean == null) {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_add_failed_tips), 0);
        } else {
            //预置点保存截图
            boolean fileDir = FileUtils.createOrExistsDir(DCIM_Util.getPrePointPicPathDir(pointBean.getIotId()));
            LogUtils.dTag(TAG,"fileDir:"+fileDir);
            if (fileDir) {
                String nowPrePointPicFilePath = DCIM_Util.getNowPrePointPicFilePath(pointBean.getIotId(), pointBean.getPrePointValue());
                // An older snapshot for the same device and preset value is removed first, so the
                // new capture takes its path.
                if (FileUtils.isFileExists(nowPrePointPicFilePath)) {
                    FileUtils.delete(nowPrePointPicFilePath);
                }
                LogUtils.dTag(TAG,"预置点截图保存："+mPlayer.getPlayer().snapShotToFile(nowPrePointPicFilePath).getValue()+",path:"+nowPrePointPicFilePath);
                pointBean.setPicPath(nowPrePointPicFilePath);
            }
            // The bean is appended without checking for an existing entry with the same preset
            // value.
            mPrePointBeans.add(pointBean);
            prePointAdapter.setData(mPrePointBeans);
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_add_success), 0);
        }
    }

    private void onPrePointCalled(Boolean aBoolean) {
        if (aBoolean) {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_call_success), 0);
        } else {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_call_faied), 0);
        }
    }

    private void onPrePointRenamed(PrePointBean pointBean) {
        if (pointBean!=null) {
        ToastTools.showSuccessTips(this,getString(R.string.pre_point_rename_success), 0);
        } else {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_rename_failed), 0);
        }
        // Properties are re-queried and the edit bar is closed whatever the outcome, so the list
        // reflects the device state.
        queryPropertiesData();
        showPointEditMenuBar(false);
    }

    private void onPrePointDeleted(PrePointBean pointBean) {
        if (pointBean!=null) {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_delete_success), 0);
        } else {
            ToastTools.showSuccessTips(this,getString(R.string.pre_point_delete_failed), 0);
        }
        // This runs after both a success and a failure result. The local list loses the selected
        // points whenever a selection exists.
        if (selectDeletePrePoints!=null && selectDeletePrePoints.size()>0) {
            mPrePointBeans.removeAll(selectDeletePrePoints);
            prePointAdapter.setData(mPrePointBeans);
        }
        showPointEditMenuBar(false);
    }

    private void onPrePointSetHome(PrePointBean pointBean) {
        if (pointBean != null) {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_set_home_success), 0);
        } else {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_set_home_failed), 0);
        }
        queryPropertiesData();
        showPointEditMenuBar(false);
    }

    private void onPrePointDeleteHome(Boolean aBoolean) {
        if (aBoolean) {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_delete_home_success), 0);
        } else {
            ToastTools.showSuccessTips(this, getString(R.string.pre_point_delete_home_failed), 0);
        }
        queryPropertiesData();
        showPointEditMenuBar(false);
    }

    private void onResetPtzResult(Boolean aBoolean) {
        if (aBoolean) {
            ToastTools.showSuccessTips(this, getString(R.string.reset_ptz_success), 0);
            queryPropertiesData();
        } else {
            ToastTools.showSuccessTips(this, getString(R.string.reset_ptz_failed), 0);
        }
    }

    private boolean onRenamePrePointInput(PrePointBean pointBean, BaseDialog baseDialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.ptz_preset_call_tip));
        } else {
            try {
                // The name is written into the bean before the request is sent, so the shown bean
                // keeps the new name even if the request fails.
                pointBean.setName(inputText);
                mViewModel.reNamePrePointName(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), pointBean);
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.prepoint_rename_exception) + e.getLocalizedMessage());
            }
        }
        return false;
    }

    private void onScareAlarmResult(boolean success, Object data) {
        if (success) {
            TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.scare_finished));
        }
    }

    private void onScareAlarmAck(boolean success, Object data) {
        if (success) {
            TipDialogs.showNormalInfoDialog(this, getString(R.string.tip), getString(R.string.scare_finished));
        }
    }

    private void onPanelInitForScare(boolean success, Object data) {
        if (success) {
            // This is the same request that onScareAlarmClick sends when the panel is already
            // initialised.
            NetSDK_ScareOff requestBean = new NetSDK_ScareOff(1, 1, 1);
            String reqXml = requestBean.toXmlString();
            LogUtils.dTag(TAG, "reqXml:" + reqXml);
            // 构建xml指令字符串
            String messages = PrivateProtocolUtil
                    .generateAJNormalConfigString(mCurrentDevice.getChannelNumber(),
                            "SYSTEM_CONTROL_MESSAGE",
                            1112,
                            reqXml);
            LogUtils.dTag(TAG, "messages:" + messages);
            PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(),
                    1112, this::onScareAlarmResult);
        }
    }

    private void onScareAlarmClick(DialogInterface dialogInterface, int which) {
        try {
            // The panel device is created lazily and shared through the global map, so later
            // screens reuse it.
            if (panelDevice == null) {
                panelDevice = new PanelDevice(mCurrentDevice.getIotId());
                GlobalVariable.sPanelDeviceMap.put(mCurrentDevice.getIotId(), panelDevice);
            }
            // If the device is already initialised, the request is sent now. Otherwise it is sent
            // from the init callback, which builds the same message, so any change to the request
            // must be made in both places.
            if (panelDevice.isInit()) {
                NetSDK_ScareOff sDK_scareOff = new NetSDK_ScareOff(1, 1, 1);
                String reqXml = sDK_scareOff.toXmlString();
                LogUtils.dTag(TAG, "reqXml:" + reqXml);
                String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(),
                        "SYSTEM_CONTROL_MESSAGE",
                        1112,
                        reqXml);
                LogUtils.dTag(TAG, "messages:" + messages);
                PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(),
                        1112, this::onScareAlarmAck);
            } else {
                panelDevice.init(this, this::onPanelInitForScare);
            }
        } catch (Exception e) {
            // Every failure is only printed, and the user gets no feedback.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private void onPersonDetectResult(boolean success, boolean on, Object data) {
        String msg = getString(R.string.removal_success);
        if (success) {
            msg = getString(R.string.deploy_success);
        }
        if (on) {
            ToastTools.showWarningTips(this, msg, 0);
        } else {
            ToastTools.showWarningTips(this, getString(R.string.save_device_config_error), 0);
        }
    }
}
