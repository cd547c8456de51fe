package com.bravavio.ac18pro.module.live_player;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import androidx.annotation.Nullable;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {
    private static final String TAG;

    /**
     * 是否是手指按住对讲按钮不放
     */
    private boolean isTalkBtnDown = false;             // 直播时候对讲按钮的下压状态
    /**
     * 操作栏是否显示
     */
    private boolean isShowOperationActionBar2 = false;     //视频下面的操作栏是否显示
    private int mPtzStatus = 0;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();//预置点列表
    private ArrayList<PrePointBean> selectDeletePrePoints;
    /**
     * 手机接听图标当前级别
     */
    private int liveTalkPhoneImgLevel = 0;
    CommonDevice mCurrentDevice;
    PanelDevice panelDevice;
    LivePlayerView mPlayer;
    private LightConfigResponse lightConfigResponse;
    private LVLiveIntercom liveIntercom;
    private NetSDK_PersonDetectAlarm pdAlarm;
    private boolean isRecording;
    private String recordVideoPath;
    /**
     * 手机通话计时
     */
    private final TimerUtil keepTimeUtil = new TimerUtil(() -> {
        // Each timer tick writes the current elapsed time into the call time text.
        String timeStr = this.keepTimeUtil.getTimeStr();
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvLiveTalkPhoneTime.setText(timeStr);
    });
    private boolean isHorizontalDirection/*摄像头是否水平镜像中*/, isVerticalDirection /*摄像头是否垂直镜像中*/;
    Handler dialogHandler = new Handler();

    /**
     * Target 0 reports deploy and target 1 reports removal. The cached mode changes only on
     * success, so a failed request leaves the next toggle pointing the same way.
     */
    private void onMonitoringModeResult(int targetMode, boolean isSuccess, @Nullable Object message) {
        if (isSuccess) {
            if (targetMode == 0) {
                Toast.makeText(this, getString(R.string.deploy_success), Toast.LENGTH_SHORT).show();
                mCurrentDevice.setMonitoringMode(0);
            } else {
                Toast.makeText(this, getString(R.string.removal_success), Toast.LENGTH_SHORT).show();
                mCurrentDevice.setMonitoringMode(1);
            }
        } else {
            if (targetMode == 0) {
                Toast.makeText(this, getString(R.string.deploy_failed), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.removal_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
    private boolean onActiveDialogConfirm(CommonDevice device, BaseDialog baseDialog, View v) {
        // Starting the mobile network also closes this screen. The dialog must be dismissed before
        // finish.
        baseDialog.doDismiss();
        AppNetUtil.startMobileNet(this, device);
        //激活网络 退出内网直播播放页面
        finish();
        return false;
    }

    private static boolean onActiveDialogCancel(BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        return false;
    }

    private static boolean onFirewareUpdateDialogCancel(BaseDialog baseDialog, View v) {
        baseDialog.doDismiss();
        return false;
    }

    private static void dismissAutoStartTip() {
        TipDialog.dismiss();
    }

    /**
     * 自动旋转开关的结果回调
     */
    private void onAutoStartResult(boolean isChecked, boolean isSuccess, @Nullable Object data) {
        LogUtils.dTag(TAG, "success:" + isSuccess + ",data:" + data);
        // The checkbox and mPtzStatus change only on success: 2 while auto rotation is on, 0 when
        // off. Turning it on also unchecks sweep, so the two never show as checked together.
        if (isSuccess) {
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvPointAutoStart.setChecked(isChecked);
            if (isChecked) {
                mPtzStatus = 2;
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvPointSweep.setChecked(false);
            } else {
                mPtzStatus = 0;
            }
        } else {
            // On failure the data is cast to AError, so a failing callback must pass an AError.
            LogUtils.dTag(TAG, "error:" + ((AError) data).getMsg());
        }
        // The tip is dismissed 2000 ms later whether the request succeeded or not.
        dialogHandler.postDelayed(() -> {
            dismissAutoStartTip();
        }, 2000);
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private void onPermissionDenied(DialogInterface dialog, int which) {
        dialog.dismiss();
        ToastUtil.showShort(getString(R.string.need_open_file_permission));
    }


    private void onRecordPermissionResult(List<String> allGranted, boolean permissionGranted) {
        if (permissionGranted) {
            // The folder call succeeds if the folder already exists or was created. Recording
            // starts only then, and the file path is kept in recordVideoPath.
            boolean isCreateSuccess = FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir());

            if (isCreateSuccess) {
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivRecord.setImageLevel(1);
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivRecord2.setImageLevel(1);
                recordVideoPath = DCIM_Util.getNowVideoFilePath();
                mPlayer.getPlayer().startRecordingContent(recordVideoPath);
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).recordTimerView.setVisibility(View.VISIBLE);
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).recordTimerView.start();
                isRecording = true;
            } else {
                ToastUtil.showShort(getString(R.string.record_failed));
                isRecording = false;
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).recordTimerView.setVisibility(View.GONE);
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).recordTimerView.stop();
            }

        } else {
            TipDialogs.showQuestionDialog(this,
                    getString(R.string.friendly_tips),
                    getString(R.string.need_open_file_permission),
                    getString(R.string.go_open), (dialogInterface, i) -> openAppSettings(dialogInterface, i),
                    getString(R.string.cancel), (dialogInterface, i) -> onPermissionDenied(dialogInterface, i));
        }
    }

    /**
     * 开启双向对讲
     */
    private void startLiveTalk() {
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvLiveTalkTips.setText(getString(R.string.talking_ready));
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvFullTalkTips.setText(getString(R.string.talking_ready));
        LivePlayerActivity.this.liveIntercom.start(mCurrentDevice.getIotId());
        // The intercom starts with its mute on and listening off. The live player is unmuted
        // instead, so device audio is still heard through the player.
        LivePlayerActivity.this.liveIntercom.mute(true);
        LivePlayerActivity.this.liveIntercom.listen(false);
        if (mPlayer != null && mPlayer.getPlayer() != null) {
            mPlayer.getPlayer().mute(false);                // 取消静音
        }
        LogUtils.dTag("talk", "liveIntercom start.." + mCurrentDevice.getIotId());
    }

    /**
     * 操作条超时
     */
    private void onActionBarTimeout() {
        isShowOperationActionBar2 = false;
        showVideoActionBar2(false);
    }

    //开关弱光
    private void lowPower(boolean isOpen) {
        mViewModel.setWeakLightSwitch(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), isOpen ? 1 : 0, (isSuccess, data) -> {
            if (isSuccess) {
                Toast.makeText(LivePlayerActivity.this, isOpen ? getString(R.string.open_success) : getString(R.string.close_success), Toast.LENGTH_SHORT).show();
                // The stored value is read from the checkbox when the reply arrives, not taken
                // from isOpen. It is written to both the local device and the global device entry.
                int isLow = ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvLowPower.isChecked() ? 1 : 0;
                mCurrentDevice.setLowPower(isLow);
                GlobalVariable.getDeviceByIotId(mCurrentDevice.getIotId()).setLowPower(isLow);
            }
        });
    }

    /**
     * 静音
     */
    private void mutePlayer() {
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivMute.setImageLevel(1);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivMute2.setImageLevel(1);

        // Mute is sent only when a player exists and is not already muted. The icons switch to
        // level 1 either way.
        if (mPlayer != null && mPlayer.getPlayer() != null) {
            if (!mPlayer.getPlayer().isMute()) {
                mPlayer.getPlayer().mute(true);                 // 静音
            }
        }
    }

    /**
     * 云台自动旋转转动开关
     *
     * @param isOpen 是否开启
     */
    private void openSweep(boolean isOpen) {
        // 设备不在线
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        WaitDialog.show(LivePlayerActivity.this, "");
        mViewModel.openSweep(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), isOpen, (success, data) -> {
            onAutoStartResult(isOpen, success, data);
        });
    }


    private void queryPropertiesData() {
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).llPtzSet.setShowDot(mCurrentDevice.isWaitOtaUpdate());
        dynamicChangeSomeViewAttribute();

        // Only a 4G device with an ICCID is looked up in the activation map. Every other device,
        // and any ICCID with no entry, counts as active.
        Boolean isActive = true;
        if (mCurrentDevice != null && mCurrentDevice.isIs4GDevice() && !TextUtils.isEmpty(mCurrentDevice.getIccId())) {
            Boolean tempIsActive = GlobalVariable.isG4ActivatedMap.get(mCurrentDevice.getIccId());
            // tempIsActive=null 时，设置 isActive=true
            if (tempIsActive == null) {
                isActive = true;
            } else {
                isActive = tempIsActive;
            }
        }

        // Only an inactive device on network type 2 is stopped. The early return also skips the
        // offline state below, so only the activation dialog shows.
        if (!isActive && mCurrentDevice.getNetworkType() == 2) {
            //激活网络弹框
            showActiveDialog(mCurrentDevice);
            return;
        } else {
            panelDevice = new PanelDevice(mCurrentDevice.getIotId());
            GlobalVariable.sPanelDeviceMap.put(mCurrentDevice.getIotId(), panelDevice);
            // The device must be put into the shared map before init, because every later request
            // looks it up by iotId there. Config is sent only from the init callback, since
            // nothing can be sent to the device before init completes.
            panelDevice.init(getApplicationContext(), (isSuccess, data) -> {
                realLoadData();//init完成才能进行下发
            });

            //不支持扫描时隐藏巡航和自动旋转控件
            if (!TextUtils.isEmpty(mCurrentDevice.getExtraCapabilities()) && mCurrentDevice.getExtraCapabilities().contains("ptz_no_scan")) {
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvPointSweep.setVisibility(View.INVISIBLE);
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvPointAutoStart.setVisibility(View.INVISIBLE);
            } else {
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvPointSweep.setVisibility(View.VISIBLE);
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvPointAutoStart.setVisibility(View.VISIBLE);
            }
            AbilityConfig.isSupportPtzSpeed(mCurrentDevice);
            mCurrentDevice.getExtraCapabilities();
            if (AbilityConfig.isSupportPtzSpeed(mCurrentDevice)) {
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).llDirectSpeech.setVisibility(View.VISIBLE);
            } else {
                ((ActivityLivePlayerFullScreenBinding) mViewBinding).llDirectSpeech.setVisibility(View.GONE);
            }
        }
        //离线
        if (mCurrentDevice.getStatus() != 1) {
            showOfflineState();
        }
    }

    /**
     * 真正开始点位
     *
     * @param iotId       设备id
     * @param index       点位id
     */
    private void realCallPrePoint(final String iotId, int index) {
        // Any exception from the call is caught and only printed, so a failed preset call gives
        // the user no feedback.
        try {
            mViewModel.callPrePoint(iotId, GlobalVariable.sPanelDeviceMap.get(iotId), index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void realLoadData() {
        // Config is requested only for a device with status 1. An offline device gets no request
        // after init.
        if (mCurrentDevice.getStatus() != 1) {
            return;
        }
        LogUtils.dTag(TAG, "panelDevice is init...");
        LogUtils.dTag(TAG, "reqXml:");
        // Request code 504 appears in both the message and the send call, and the two must match.
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), "SYSTEM_CONFIG_GET_MESSAGE", 504, "");
        LogUtils.dTag(TAG, "messages:" + reqXml);
        PrivateProtocolUtil.p2PSendXml(panelDevice, reqXml.getBytes(), 504, (success, requestCode, data) -> {
            if (success) {
                LogUtils.dTag(TAG, data == null ? "data:null" : data.toString());
            }
        });
        mCurrentDevice.isNVR();
    }

    private void renamePrePointName() {
        ArrayList<PrePointBean> selectPrePoints = getSelectDeletePrePoints();
        // 1. 只支持单个点重命名
        if (selectPrePoints.size() != 1) {
            Toast.makeText(this, getString(R.string.plz_select_one_pre_point), Toast.LENGTH_SHORT).show();
            return;
        }
        //2. 弹框进行更名操作

        PrePointBean prePointBean = selectPrePoints.get(0);
        InputDialog inputDialog = InputDialog.show(this, getString(R.string.pre_point_rename), "", getString(R.string.ok), getString(R.string.cancel));
        inputDialog.setInputText(prePointBean.getName());
        inputDialog.setHintText(getString(R.string.plz_input_prepoint_new_name));
        inputDialog.setOnOkButtonClickListener((baseDialog, v, text) -> {

            // An empty name only shows a warning and leaves the dialog open. The dialog closes
            // only after a rename is sent.
            if (TextUtils.isEmpty(text)) {
                // 提示输入
                ToastTools.showWarningTips(LivePlayerActivity.this, getString(R.string.name_is_empty), 0);
            } else {//重命名
                mViewModel.renamePrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), prePointBean, text);
                baseDialog.doDismiss();
            }
            return false;
        });
    }


    /**
     * 重置手机接听状态
     */
    private void resetTalkPhoneState() {
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).llLayoutFullTalk.setVisibility(View.GONE);
        // The call timer is reset along with its hidden text, so the next call starts counting
        // from zero.
        keepTimeUtil.reset();
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvLiveTalkPhoneTime.setVisibility(View.GONE);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvLiveTalkPhone.setText(R.string.static_click_to_talk);

        // The talk icon and label depend on the cached phone-call state for this device, so a
        // reset brings back the phone style when a call is active.
        boolean isPhoneCall = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivSpeech.setImageResource(isPhoneCall ? R.mipmap.ic_talking_on_phone_uncheck : R.mipmap.ic_mic_un_check);
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvSpeech.setText(isPhoneCall ? getString(R.string.static_on_the_phone) : getString(R.string.btn_talk));
        // The phone icon level and the pressed flag go back to 0 and false, matching the level set
        // on the button.
        liveTalkPhoneImgLevel = 0;
        isTalkBtnDown = false;
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).btnLiveTalkPhone.setImageLevel(0);
    }

    /**
     * 发送驱赶消息
     */
    private void sendAlarmWarning() {
        // When offline this returns silently, unlike the other commands, which show the offline
        // toast.
        if (mCurrentDevice.getStatus() != 1) {
            return;
        }
        //不支持则给出提示
        String capabilities = AbilityCache.getExtraCapabilities(mCurrentDevice.getIotId());
        // Support is read from AbilityCache by iotId. An empty capability string counts as
        // unsupported.
        if (TextUtils.isEmpty(capabilities) || !capabilities.contains("scare_off")) {
            Toast.makeText(this, getString(R.string.drive_out_unsupport), Toast.LENGTH_SHORT).show();
            return;
        }
        //支持则发送告警
        TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.send_drive_cmd), getString(R.string.ok),
                (dialog, which) -> {
                    sendPersonDetectAlarm(true);
                    dialog.dismiss();
                }, getString(R.string.cancel));
    }

    //设置告警信息 pdAlarm赋值；发送驱赶告警
    private void sendPersonDetectAlarm(boolean isOpen) {

        // Nothing is sent while pdAlarm is null, and the user gets no message.
        if (pdAlarm != null) {
            pdAlarm.addHead(false);
            pdAlarm.channelNum = mCurrentDevice.getChannelNumber() + "";

            // All four enable flags are always set together, to "1" or to "0".
            if (isOpen) {
                pdAlarm.Enable = "1";
                pdAlarm.EnableDay = "1";
                pdAlarm.EnableNight = "1";
                pdAlarm.audioPlayAction.Enable = "1";
            } else {
                pdAlarm.Enable = "0";
                pdAlarm.EnableDay = "0";
                pdAlarm.EnableNight = "0";
                pdAlarm.audioPlayAction.Enable = "0";
            }
            String reqXml = pdAlarm.toXMLString();
            LogUtils.dTag(TAG, "sendPersonDetectAlarm channel:" + mCurrentDevice.getChannelNumber() + "====reqXml:" + reqXml);
            // The same code 829 is passed to the send call below, and the two must stay equal. The
            // XML is encoded as gb2312 before sending.
            reqXml = PrivateProtocolUtil2.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(), "SYSTEM_CONFIG_SET_MESSAGE", 829, reqXml);
            try {
                PrivateProtocolUtil2.p2PSendXml(getApplication(), mCurrentDevice.getChannelNumber() + "", panelDevice, reqXml.getBytes("gb2312"), 829, (isSuccess, requestCode, data) -> {
                    if (isSuccess) {
                        ToastTools.showCorrectTips(LivePlayerActivity.this, getString(R.string.drive_dog_alarm_success), 0);

                        // On success only Enable is mirrored into the global alarm cache. The day,
                        // night and audio flags there keep their old values.
                        if (GlobalVariable.persomDeetectAlarmMap != null && GlobalVariable.persomDeetectAlarmMap.get(mCurrentDevice.getIotId()) != null) {
                            NetSDK_PersonDetectAlarm personDetectAlarm = GlobalVariable.persomDeetectAlarmMap.get(mCurrentDevice.getIotId());
                            personDetectAlarm.Enable = isOpen ? "1" : "0";
                        }

                    } else {
                        ToastTools.showWarningTips(LivePlayerActivity.this, getString(R.string.save_device_config_error), 0);
                    }
                });
            } catch (UnsupportedEncodingException e) {
                ToastTools.showWarningTips(LivePlayerActivity.this, getString(R.string.save_device_config_error), 0);
            }
        }

    }


    /**
     * 设置home点
     */
    private void setHomePoint() {
        ArrayList<PrePointBean> pointBeans = mPrePointBeans;
        ArrayList<PrePointBean> selectPrePoints = getSelectDeletePrePoints();
        // Zero selected and more than one selected show different messages. Only exactly one point
        // can become home.
        if (selectPrePoints.size() == 1) {
            // The chosen point is marked home at once, and every other point is cleared by
            // identity. After this at most one point in the list holds home flag 1.
            PrePointBean prePointBean = selectPrePoints.get(0);
            prePointBean.setHomePoint(1);
            for (int i = 0; i < pointBeans.size(); i++) {
                PrePointBean temp = pointBeans.get(i);
                if (temp.isHomePoint() == 1 && temp != prePointBean) {
                    temp.setHomePoint(0);
                }
            }
            String[] times = new String[]{"10", "20", "30", "40", "50", "60"};
            // The chosen label is sent as-is: for example, index 2 sends "30".
            BottomMenu.show(this, getString(R.string.set_pre_point_home_time), times, (text, index) -> {
                mViewModel.setHomePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), prePointBean, times[index]);
            });
        } else if (selectPrePoints.size() == 0) {
            Toast.makeText(this, getString(R.string.plz_select_one_pre_point), Toast.LENGTH_SHORT).show();
        } else if (selectPrePoints.size() > 1) {
            Toast.makeText(this, getString(R.string.just_select_one_pre_point_as_home), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设备横向方向改变
     */
    private void setHorizontalDirectionMirror() {
        // Without a light config this is a no-op, and the mirror flag does not change. When
        // mirroring is on, (0, 0) is sent; otherwise (1, 0). The flag flips right after the
        // request, without waiting for a result.
        if (lightConfigResponse != null) {//获取到了参数
            if (isHorizontalDirection/*水平直显*/) {
                changeVideoDirection(0, 0);
            } else {
                changeVideoDirection(1, 0);/*水平镜像*/
            }
            isHorizontalDirection = !isHorizontalDirection;
        }
    }

    /**
     * 设置人形追踪
     *
     * @param isOpen 是否开启
     */
    private void setHumanTrackSwitch(boolean isOpen) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        mViewModel.setHumanTrackSwitch(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), isOpen, new LivePlayerViewModel.MyIPanelCallback(mCurrentDevice.getIotId()) {
            @Override
            public void onMyComplete(boolean isSuccess, @Nullable Object message, String iotId) {
                // The callback carries the iotId it was made for. The result is applied only if
                // this screen still shows that same device.
                if (isSuccess && mCurrentDevice.getIotId().equals(iotId)) {
                    Toast.makeText(LivePlayerActivity.this, isOpen ? getString(R.string.open_success) : getString(R.string.close_success), Toast.LENGTH_SHORT).show();
                    // This int shadows the boolean parameter from here on. The stored value comes
                    // from the checkbox at callback time: 1 if checked, else 0.
                    int isOpen = ((ActivityLivePlayerFullScreenBinding) mViewBinding).cbHumanTrack.isChecked() ? 1 : 0;
                    GlobalVariable.getDeviceByIotId(mCurrentDevice.getIotId()).setOpenHumanTrack(isOpen);
                }
            }
        });
    }

    /**
     * 设置布撤防模式
     */
    private void setMonitoringMode() {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        //不支持则给出提示
        if (mCurrentDevice.isNVR()) {
            ToastTools.showWarningTips(this, getString(R.string.device_no_support), 0);
            return;
        }

        int currentIsStayingWatch = mCurrentDevice.getMonitoringMode();
        if (currentIsStayingWatch == -1 ) {
            Toast.makeText(this, getString(R.string.device_no_support), Toast.LENGTH_SHORT).show();
            return;
        }
        // The mode toggles from the cached value: 1 becomes 0, and 0 becomes 1. A mode of -1 means
        // unsupported and has already been rejected above.
        int targetMode = currentIsStayingWatch == 1 ? 0 : 1;
        mViewModel.setMonitoringMode(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), targetMode, (isSuccess, message) ->
                onMonitoringModeResult(targetMode, isSuccess, message));
    }


    public static void setRequestedOrientation(Activity ctx,Configuration config){
        int width =  Math.max(config.screenWidthDp,config.screenHeightDp);
        int height =  Math.min(config.screenWidthDp,config.screenHeightDp);
    }


    /**
     * 设备纵向方向改变
     */
    private void setVerticalDirectionMirror() {
        // Same pattern as the horizontal toggle: (0, 0) turns mirroring off and (0, 1) turns
        // vertical mirroring on. The flag flips right after the request.
        if (lightConfigResponse != null) {//获取到了参数
            if (isVerticalDirection/*垂直直显*/) {
                changeVideoDirection(0, 0);
            } else {
                changeVideoDirection(0, 1);/*垂直镜像*/
            }
            isVerticalDirection = !isVerticalDirection;
        }
    }
}
