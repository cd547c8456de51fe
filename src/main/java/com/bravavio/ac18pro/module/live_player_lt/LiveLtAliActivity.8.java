package com.bravavio.ac18pro.module.live_player_lt;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerStrategy;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.module.live_player_lt.view.LtPlayerView;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.bravavio.ac18pro.util.NotifyManagerUtils$$ExternalSyntheticOutline0;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.blankj.utilcode.util.VibrateUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;

/**
 * Live player activity: click, touch and dialog handlers for the PTZ controls,
 * pre-points, sweep and home-point settings, and the talk button.
 */
public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {

    public static final String TAG = LiveLtAliActivity.class.getSimpleName();

    /**
     * Selects which panel showSetView opens for speech, cloud, or settings.
     */
    public enum SET_VIEW_TYPE {
        SPEECH, CLOUD, SET
    }

    private CommonDevice mCurrentDevice;
    IPlayerView mPlayer;
    private PlayerStrategy mPlayerStrategy;
    private LVLiveIntercom liveIntercom;
    private CwPanelDeviceHelper deviceHelper;

    /**
     * True only between the talk button's down and up events.
     */
    private boolean isTalkBtnDown = false;
    private boolean mIgnoreChange = false;
    /**
     * Compared only with 2 and 3 by the sweep and auto-start handlers. Any other value takes their
     * "else" branch.
     */
    int mPtzStatus;

    /**
     * Sends one PTZ direction step. Platform 0 goes through the device helper and needs a ready
     * player. Any other platform sends only when the strategy's player view is an LtPlayerView,
     * and otherwise drops the step without a message.
     */
    private void sendPtzDirection(int directionId, int speed) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        if (mCurrentDevice.getPlatform() == 0) {
            if (mPlayer == null || mPlayer.getPlayer() == null || !mPlayer.isReady()) {
                return;
            }

            deviceHelper.sendDirection(mCurrentDevice, directionId, speed);
        } else {
            if (mPlayerStrategy != null) {
                IPlayerView playerView = mPlayerStrategy.getPlayerView();
                if (playerView instanceof LtPlayerView) {
                    ((LtPlayerView) playerView).setDirection(directionId, speed);
                }
            }
        }
    }

    private void sendPtzDirectionWithCountDown(int directionId, int speed) {
        // The countdown timer restarts before the online check, so it runs even when the step is
        // not sent.
        timeCountDownTimer();

        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        if (mCurrentDevice.getPlatform() == 0) {
            if (mPlayer == null || mPlayer.getPlayer() == null || !mPlayer.isReady()) {
                return;
            }
            deviceHelper.sendDirection(mCurrentDevice, directionId, speed);
        } else {
            if (mPlayerStrategy != null) {
                IPlayerView playerView = mPlayerStrategy.getPlayerView();
                if (playerView instanceof LtPlayerView) {
                    ((LtPlayerView) playerView).setDirection(directionId, speed);
                }
            }
        }
    }

    /**
     * Speech needs the device online (status 1). Cloud controls below open with no status check.
     */
    private void onSpeechClick(View v) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
        } else {
            showSetView(SET_VIEW_TYPE.SPEECH);
        }
    }

    private void onCloudClick(View v) {
        showSetView(SET_VIEW_TYPE.CLOUD);
    }

    private void onSettingsClick(View v) {
        // Settings need isSettingsSupport first. An NVR must also have isSupport set. Non-NVR
        // devices skip that second check, here and in the other settings handlers.
        if (!mCurrentDevice.isSettingsSupport()) {
            NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.no_permission, this, 0);
        } else {
            if (mCurrentDevice.isNVR()) {
                if (!mCurrentDevice.isSupport) {
                    NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.device_no_support, this, 0);
                    return;
                }
            }
            IpcSettingActivity.startActivity(this, mCurrentDevice);
        }
    }

    /**
     * Handles the hold-to-talk button. Press starts the talk UI and intercom listening and mutes
     * the player; release reverses each step.
     */
    private boolean onTalkTouch(View v, MotionEvent event) {
        // Only acts while the device status is 1 and the player exists and is ready. Otherwise the
        // touch does nothing, so a press while offline leaves the button in its idle look.
        if (mCurrentDevice.getStatus() == 1 && mPlayer != null && mPlayer.getPlayer() != null && mPlayer.isReady()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mViewBinding.btnLiveTalk.setImageResource(R.mipmap.ic_speech_bg_pressed);
                    liveIntercom.mute(true);
                    // The intercom listens only while the button is held. The release branch sets
                    // listen back to false.
                    liveIntercom.listen(true);
                    isTalkBtnDown = true;
                    if (mPlayer != null && mPlayer.getPlayer() != null) {
                        // Mutes the live player while talking and unmutes it on release. Platform
                        // 1 also starts and stops speech through the player.
                        mPlayer.mute(true);
                        if (mCurrentDevice.getPlatform() == 1) {
                            mPlayer.startSpeech();
                        }
                    }
                    VibrateUtils.vibrate(200);
                    mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_talking));
                    mViewBinding.tvLiveTalkTips.startRecord();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    mViewBinding.btnLiveTalk.setImageResource(R.mipmap.ic_speech_bg);
                    mViewBinding.tvLiveTalkTips.stopRecord();
                    isTalkBtnDown = false;
                    mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                    // The intercom stays muted on release as well as on press. Only listen changes
                    // between the two branches.
                    liveIntercom.mute(true);
                    liveIntercom.listen(false);
                    if (mPlayer != null && mPlayer.getPlayer() != null) {
                        mPlayer.mute(false);
                        if (mCurrentDevice.getPlatform() == 1) {
                            mPlayer.stopSpeech();
                        }
                    }
                    break;
                }

            }
        }

        // Always consumes the event, even when the guard above skipped it, so the button never
        // sees a separate click from this touch stream.
        return true;
    }

    private void onAlarmWarningClick(View v) {
        sendAlarmWarning();
    }

    private void onLightClick(View v) {
        if (mCurrentDevice.isNVR()) {
            if (!mCurrentDevice.isSupport) {
                NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.device_no_support, this, 0);
                return;
            }
        }

        LightSetActivity.startActivity(this, mCurrentDevice);
    }

    private void onOverStepClick(View v) {
        if (mCurrentDevice.isNVR()) {
            if (!mCurrentDevice.isSupport) {
                NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.device_no_support, this, 0);
                return;
            }
        }

        // Either ability is enough to open the over-step settings.
        boolean support = AbilityConfig.isSupport(mCurrentDevice, "AlarmVG");
        boolean supportAlarmPdVG = AbilityConfig.isSupport(mCurrentDevice, "AlarmPdVG");

        if (support || supportAlarmPdVG) {
            OverStepSetActivity2.startActivity(this, mCurrentDevice);
        } else {
            ToastUtil.showShort(getResources().getString(R.string.device_no_support));
        }
    }

    private void onOsdClick(View v) {
        if (mCurrentDevice.isNVR()) {
            if (!mCurrentDevice.isSupport) {
                NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.device_no_support, this, 0);
                return;
            }
        }

        OSDSettingsActivity.startActivity(this, mCurrentDevice);
    }

    private void onAudioClick(View v) {
        if (mCurrentDevice.isNVR()) {
            if (!mCurrentDevice.isSupport) {
                NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.device_no_support, this, 0);
                return;
            }
        }

        AudioSetActivity.startActivity(this, mCurrentDevice);
    }

    private void onAddPrePointClick(View v) {
        addPrePoint();
    }

    private void onKeepOutChanged(CompoundButton button, boolean isChecked) {
        // isPressed is true only for a user touch. Programmatic setChecked calls from state
        // refreshes leave isPressed false, so they do not send keepOut back to the device.
        if (button.isPressed()) {
            keepOut(isChecked);
        }
    }

    private void onLowPowerChanged(CompoundButton button, boolean isChecked) {
        // Same rule as keep-out: only a user press reaches lowPower.
        if (button.isPressed()) {
            lowPower(isChecked);
        }
    }

    private void onRegionInvadeClick(View v) {
        if (mCurrentDevice.isNVR()) {
            if (!mCurrentDevice.isSupport) {
                NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.device_no_support, this, 0);
                return;
            }
        }
        // Extra capabilities come from the cache by iotId and are copied onto the device before
        // launch. A null or empty value blocks the screen with the not-supported message.
        String extraCapabilities = AbilityCache.getExtraCapabilities(mCurrentDevice.getIotId());
        if (TextUtils.isEmpty(extraCapabilities)) {
            NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.device_not_support, this, 0);
            return;
        }
        mCurrentDevice.setExtraCapabilities(extraCapabilities);
        RegionInvadeSetActivity3.startActivity(this, mCurrentDevice);
    }

    private void onUpdateClick(View v) {
        if (mCurrentDevice.isNVR()) {
            if (!mCurrentDevice.isSupport) {
                NotifyManagerUtils$$ExternalSyntheticOutline0.m(this, R.string.device_no_support, this, 0);
                return;
            }
        }
        updateDevice();
    }

    private void onPointEditOpenClick(View v) {
        // Point editing, home point changes, pre-point deletion, and sweep changes all need the
        // device online (status 1). Closing the point edit bar does not.
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        showPointEditMenuBar(true);
    }

    private void onPointEditCloseClick(View v) {
        showPointEditMenuBar(false);
    }

    private void onSetHomeClick(View v) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        setHomePoint();
    }

    private void onDeleteHomeClick(View v) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        deleteHomePoint();
    }

    private void onDeleteChoicePrePointClick(View v) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        deleteChoicePrePoint();
    }

    private void onSweepSwitchClick(View v) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        // mPtzStatus 3 turns sweep off. Any other value opens the sweep settings panel and
        // requests sweep on.
        if (mPtzStatus == 3) {
            openSweep(false);
        } else {
            if (mPtzStatus == 2) {
                openSweep(true);
            }
            showSweepSet(true);
            openSweep(true);
        }
    }

    private void onAutoStartClick(View v) {
        LogUtils.dTag(TAG,"巡航开关点击：" + mPtzStatus);
        // mPtzStatus 2 stops the auto start. Any other value starts it.
        if (mPtzStatus == 2) {
            startAutoStart(false);
        } else {
            if (mPtzStatus == 3) {
                startAutoStart(true);
            }
            startAutoStart(true);
        }
    }

    private void onSweepSetCloseClick(View v) {
        showSweepSet(false);
    }

    private void onSweepLeftClick(View v) {
        showSweepLeftOutLine();
    }

    private void onSweepRightOutLineClick(View v) {
        // The right outline view is shown before the online check, so the view changes even when
        // offline. This call passes false; the outline-set handler below passes true.
        showSweepRightOutLine();
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        deviceHelper.setSweepOutLine(mCurrentDevice, false, new EasyResponse() {
            @Override
            public void onResp(CommonDevice device, boolean success, Object arg) {

            }
        });
    }

    private void onSweepSetOpenClick(View v) {
        showSweepSet(true);
    }

    private void onSweepLeftOutLineClick(View v) {
        showSweepLeftOutLine();
    }

    private void onSweepOutLineSetClick(View v) {
        // The sweep panel closes before the online check, whether or not the outline is sent.
        showSweepSet(false);
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        deviceHelper.setSweepOutLine(mCurrentDevice, true, new EasyResponse() {
            @Override
            public void onResp(CommonDevice device, boolean success, Object arg) {

            }
        });
    }

    private void onHumanTrackChanged(CompoundButton button, boolean isChecked) {
        // Set while the switch is reverted below, so that setChecked call does not re-enter this
        // handler.
        if (mIgnoreChange)
            return;

        // Turning off is sent directly. Turning on first puts the switch back to off.
        if (!isChecked) {
            setHumanTrackSwitch(false);
        } else {
            // Revert the switch without re-entering this listener; the state follows the device reply
            mIgnoreChange = true;
            button.setChecked(false);
            mIgnoreChange = false;
            setHumanTrackSwitch(true);
        }
    }

    private void sendPtzDirectionFromPlayer(int directionId, int speed) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        if (mCurrentDevice.getPlatform() == 0) {
            if (mPlayer == null || mPlayer.getPlayer() == null || !mPlayer.isReady()) {
                return;
            }
            deviceHelper.sendDirection(mCurrentDevice, directionId, speed);
        } else {
            if (mPlayerStrategy != null) {
                IPlayerView playerView = mPlayerStrategy.getPlayerView();
                if (playerView instanceof LtPlayerView) {
                    ((LtPlayerView) playerView).setDirection(directionId, speed);
                }
            }
        }
    }

    private void onSweepUpClick(View v) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        deviceHelper.sweepUp(mCurrentDevice, new EasyResponse() {

            @Override
            public void onResp(CommonDevice device, boolean success, Object arg) {
            }
        });
    }

    private void onSweepDownClick(View v) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        deviceHelper.sweepDown(mCurrentDevice, new EasyResponse() {

            @Override
            public void onResp(CommonDevice device, boolean success, Object arg) {

            }
        });
    }

    private void onRenamePrePointClick(View v) {
        renamePrePointName();
    }

    /**
     * OK handler of the reset confirmation. Every path returns false, so the dialog closes both
     * after the offline toast and after sending the reset.
     */
    private boolean onResetPtzConfirm(BaseDialog baseDialog, View v) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return false;
        }

        deviceHelper.resetPtz(new EasyResponse() {

            @Override
            public void onResp(CommonDevice device, boolean success, Object arg) {
                if (success) {
                    NotifyManagerUtils$$ExternalSyntheticOutline0.m(LiveLtAliActivity.this, R.string.reset_ptz_success, LiveLtAliActivity.this, 0);
                    // After a successful reset, properties are queried again so the UI reflects
                    // the device state.
                    queryPropertiesData();
                } else {
                    NotifyManagerUtils$$ExternalSyntheticOutline0.m(LiveLtAliActivity.this, R.string.reset_ptz_failed, LiveLtAliActivity.this, 0);
                }
            }
        });

        return false;
    }

    private void onResetPtzClick(View v) {
        MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.reset_ptz_whether), getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener(LiveLtAliActivity.this::onResetPtzConfirm);
    }

    private boolean onAddPrePointInput(BaseDialog dialog, View v, String inputText) {
        // Handles the add-pre-point dialog. Empty input only shows a toast.
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            try {
                // Accepted range is 1 to 255. The dialog allows at most 3 digits, so "0" and "256"
                // to "999" get the range warning. "007" parses to 7 and is accepted. Input that
                // does not parse shows the exception toast.
                int temp = Integer.parseInt(inputText);
                if (temp >= 1 && temp <= 255) {
                    // 101 is the code this add path passes. The call dialog passes 102 and the
                    // delete dialog passes 107, each with the same 1 to 255 number.
                    deviceHelper.onVifPrePoint(101, temp, new EasyResponse() {

                        @Override
                        public void onResp(CommonDevice device, boolean success, Object arg) {
                            if (success) {
                                ToastTools.showSuccessTips(LiveLtAliActivity.this, getString(R.string.pre_point_add_success), 0);
                            } else {
                                ToastTools.showSuccessTips(LiveLtAliActivity.this, getString(R.string.pre_point_add_failed_tips), 0);
                            }
                        }
                    });
                } else {
                    ToastTools.showWarningTips(LiveLtAliActivity.this, getString(R.string.plz_input_1_255_prepoint), 0);
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.prepoint_exeption));
            }
        }

        // Returning false lets the dialog close, including after a validation toast, so the user
        // reopens it to retry.
        return false;
    }

    private void onAddPrePointDialogClick(View v) {
        InputDialog inputDialog = InputDialog.show(this, getString(R.string.add_prepoint), null, getString(R.string.ok), getString(R.string.cancel));
        // The hint matches the 1 to 255 check in onAddPrePointInput.
        inputDialog.setHintText("1~255");
        InputInfo inputInfo = new InputInfo();
        // Three characters cover the largest accepted value, 255.
        inputInfo.setMAX_LENGTH(3);
        // 2 is Android's TYPE_CLASS_NUMBER, so the keyboard offers digits only and no sign.
        inputInfo.setInputType(2);
        inputDialog.setInputInfo(inputInfo);

        inputDialog.setOnOkButtonClickListener(LiveLtAliActivity.this::onAddPrePointInput);
    }

    private boolean onCallPrePointInput(BaseDialog dialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            try {
                // Same 1 to 255 rule as adding. Only the command code and the messages differ.
                int temp = Integer.parseInt(inputText);
                if (temp >= 1 && temp <= 255) {
                    deviceHelper.onVifPrePoint(102, temp, new EasyResponse() {
                        @Override
                        public void onResp(CommonDevice device, boolean success, Object arg) {
                            if (success) {
                                ToastTools.showSuccessTips(LiveLtAliActivity.this, getString(R.string.pre_point_call_success), 0);
                            } else {
                                ToastTools.showSuccessTips(LiveLtAliActivity.this, getString(R.string.pre_point_call_faied), 0);
                            }
                        }
                    });
                } else {
                    ToastTools.showWarningTips(LiveLtAliActivity.this, getString(R.string.plz_input_1_255_prepoint), 0);
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.prepoint_exeption));
            }
        }

        return false;
    }

    private void onCallPrePointDialogClick(View v) {
        InputDialog inputDialog = InputDialog.show(this, getString(R.string.call_preset), null, getString(R.string.ok), getString(R.string.cancel));
        inputDialog.setHintText("1~255");
        InputInfo inputInfo = new InputInfo();
        inputInfo.setMAX_LENGTH(3);
        inputInfo.setInputType(2);
        inputDialog.setInputInfo(inputInfo);

        inputDialog.setOnOkButtonClickListener(LiveLtAliActivity.this::onCallPrePointInput);
    }

    private boolean onDeletePrePointInput(BaseDialog dialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            try {
                // Same 1 to 255 rule. A parse failure here shows the delete-failed text rather
                // than the pre-point exception text.
                int temp = Integer.parseInt(inputText);
                if (temp >= 1 && temp <= 255) {
                    deviceHelper.onVifPrePoint(107, temp, new EasyResponse() {

                        @Override
                        public void onResp(CommonDevice device, boolean success, Object arg) {
                            if (success) {
                                ToastTools.showSuccessTips(LiveLtAliActivity.this, getString(R.string.pre_point_delete_success), 0);
                            } else {
                                ToastTools.showSuccessTips(LiveLtAliActivity.this, getString(R.string.pre_point_delete_failed), 0);
                            }
                        }
                    });
                } else {
                    ToastTools.showWarningTips(LiveLtAliActivity.this, getString(R.string.plz_input_1_255_prepoint), 0);
                }
            } catch (Exception e) {
                ToastUtil.showShort(getString(R.string.pre_point_delete_failed));
            }
        }

        return false;
    }

    private void onDeletePrePointDialogClick(View v) {
        InputDialog inputDialog = InputDialog.show(this, getString(R.string.ptz_preset_delete), null, getString(R.string.ok), getString(R.string.cancel));
        inputDialog.setHintText("1~255");
        InputInfo inputInfo = new InputInfo();
        inputInfo.setMAX_LENGTH(3);
        inputInfo.setInputType(2);
        inputDialog.setInputInfo(inputInfo);

        inputDialog.setOnOkButtonClickListener(LiveLtAliActivity.this::onDeletePrePointInput);
    }

    /**
     * Shows the same success and failure messages as the call dialog's own callback.
     */
    private void onPrePointCallResult(CommonDevice device, boolean success, Object arg) {
        if (success) {
            ToastTools.showSuccessTips(LiveLtAliActivity.this, getString(R.string.pre_point_call_success), 0);
        } else {
            ToastTools.showSuccessTips(LiveLtAliActivity.this, getString(R.string.pre_point_call_faied), 0);
        }
    }
}
