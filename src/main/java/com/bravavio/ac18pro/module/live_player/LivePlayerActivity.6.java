package com.bravavio.ac18pro.module.live_player;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import java.util.ArrayList;
import java.util.List;

/**
 * Live view for one device picked from mDevices, in single-screen or four-split layout. Most
 * device commands first check that the device is online and the player is ready.
 */
public class LivePlayerActivity extends BaseActivity<ActivityLivePlayerFullScreenBinding, LivePlayerViewModel> {
    private static final String TAG;

    //0表示待机状态，1表示通话状态
    private int liveTalkPhoneImgLevel = 0;

    LivePlayerView mPlayer;

    PanelDevice panelDevice;

    CommonDevice mCurrentDevice;
    /**
     * mIndex indexes this list. Selecting a single-screen item sets mCurrentDevice to
     * mDevices.get(mIndex).
     */
    private ArrayList<CommonDevice> mDevices;
    private int mIndex;
    /**
     * 云台巡航状态
     */
    private int mPtzStatus;

    /*
     * 一屏和四屏模式切换时，记录上一次点击的列表位置
     **/
    private int screenOneModeLastPosition;
    /**
     * Holds a page number (index / 4), not a device index.
     */
    private int screenFourModeLastPosition;

    private boolean isTalkBtnDown = false;

    private boolean isTalkState = false;

    private boolean isSplit = false;
    private boolean isFullScreen = false;
    private boolean isFullTalk;

    private boolean isRecording;

    private boolean isShowOperationActionBar2 = false;

    /**
     * Pending callbacks are cleared on every full-screen tap so an earlier scheduled action cannot
     * undo the new toggle state.
     */
    private Handler hideActionBarHandler = new Handler();

    /**
     * 获取截图权限
     */
    private void onScreenShotPermissionClick(View view) {
        // A status other than 1 counts as offline. The same guard is repeated in most handlers
        // below.
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // Taps made before the player exists or reaches STATE_READY are dropped without any
        // message.
        if (mPlayer.getPlayer() == null || mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        // The tip dialog opens before the request and is dismissed in both callbacks, so it never
        // outlives the permission prompt.
        Dialog permissionTipDialog = PermissionMaskUtils.showTips(this, "android.permission.WRITE_EXTERNAL_STORAGE", getResources().getString(R.string.storage_premisson));
        XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (permissionTipDialog != null && permissionTipDialog.isShowing()) {
                            permissionTipDialog.dismiss();
                        }
                        // Only takes the screenshot when every requested permission was granted.
                        if (all) {
                            mPlayer.screenshot();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (permissionTipDialog != null && permissionTipDialog.isShowing()) {
                            permissionTipDialog.dismiss();
                        }
                    }
                });
    }

    private void onRecordButtonClick(View view) {
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).llRecord.performClick();
        timeCountDownTimer();
    }

    /**
     * 录制视频
     */
    private void onRecordToggleClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // Recording is refused in four-split mode.
        if (isSplit) {
            ToastTools.showWarningTips(this, getString(R.string.record_forbid), Toast.LENGTH_SHORT);
            return;
        }
        if (mPlayer.getPlayer() == null || mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        if (isRecording) {
            stopRecord();
        } else {
            startRecord();
        }
    }

    private void onMuteButtonClick(View view) {
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).llMute.performClick();
        timeCountDownTimer();
    }



    private void onMuteToggleClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mPlayer.getPlayer() == null || mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }

        // Muting is blocked while a talk session is active.
        if (isTalkState) {
            ToastTools.showWarningTips(this, getString(R.string.live_talking_cant_close), Toast.LENGTH_SHORT);
            return;
        }
        // Icon level 0 and isMute 1 mean sound on. Level 1 and isMute 2 mean muted. Both icon
        // copies are kept in step.
        if (mPlayer.getPlayer().isMute()) {
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivMute.setImageLevel(0);
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivMute2.setImageLevel(0);
            mPlayer.getPlayer().mute(false);
            mCurrentDevice.setIsMute(1);

        } else {
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivMute.setImageLevel(1);
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivMute2.setImageLevel(1);
            mPlayer.getPlayer().mute(true);
            mCurrentDevice.setIsMute(2);
        }
    }

    private void onRatioButtonClick(View view) {
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).llRatio.performClick();
        timeCountDownTimer();
    }

    private void onVideoQualityToggleClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        //判断当前码流并切换
        if (mCurrentDevice.getStreamVideoQuality() == 2) {
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivRatio.setImageLevel(0);
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivRatio2.setImageLevel(0);
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvVideoQuality.setText(getString(R.string.ld_video));
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvVideoQuality2.setText(getString(R.string.ld_video));
            // The player is stopped before the data source is replaced, then restarted on the new
            // stream.
            mPlayer.stop();
            mPlayer.getPlayer().setLiveDataSource(mCurrentDevice.getIotId(), LVStreamType.LV_STREAM_TYPE_MINOR);
            mPlayer.start();
            mCurrentDevice.setStreamVideoQuality(1);
        } else {
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivRatio.setImageLevel(1);
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).ivRatio2.setImageLevel(1);
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvVideoQuality.setText(getString(R.string.hd_video));
            ((ActivityLivePlayerFullScreenBinding) mViewBinding).tvVideoQuality2.setText(getString(R.string.hd_video));
            mPlayer.stop();
            mPlayer.getPlayer().setLiveDataSource(mCurrentDevice.getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mPlayer.start();
            mCurrentDevice.setStreamVideoQuality(2);
        }
        // Only 4G devices have their selection view rebuilt after a stream switch.
        if (mCurrentDevice.isIs4GDevice()) {
            initCurrentSelectView();
        }

    }

    private void onSettingClick(View view) {
        showSetView(SET_VIEW_TYPE.SET);
    }

    private void onExitSplitClick(View view) {
        // 如果是单屏模式下的1个屏
        if (!isSplit) {
            return;
        }
        isSplit = false;
        initSplitPlayer(isSplit, mIndex);
        timeCountDownTimer();
    }

    private void onEnterSplitClick(View view) {
        if (isSplit) {
            return;
        }
        isSplit = true;
        initSplitPlayer(isSplit, mIndex);
        timeCountDownTimer();
    }

    /**
     * liveTalkPhoneImgLevel toggles between 0 (standby) and 1 (talking). isTalkBtnDown always
     * follows it.
     */
    private void onTalkButtonClick(View view) {
        if (liveTalkPhoneImgLevel == 0) {
            liveTalkPhoneImgLevel = 1;
            isTalkBtnDown = true;
            startPhoneKeepTime();
        } else {
            liveTalkPhoneImgLevel = 0;
            isTalkBtnDown = false;
            stopPhoneKeepTime();
        }
        showOnCallState(liveTalkPhoneImgLevel == 1);
        showFullScreenTalkLayoutState();
    }

    private void onPhoneCallClick(View view) {
        if (liveTalkPhoneImgLevel == 1) {
            ToastUtil.showShort(getString(R.string.static_talking_on_the_phone));
            return;
        }
        // The stored call state is inverted and written back. The view refreshes only when the
        // cache call returns true.
        boolean currentState = !CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId()); //获取通话状态
        if (CommonDeviceCacheUtil.cachePhoneCallStateByIotId(mCurrentDevice.getIotId(), currentState))
            showTalkPhoneState();
    }

    private void onTalkButtonPhoneClick(View view) {
        if (liveTalkPhoneImgLevel == 0) {
            liveTalkPhoneImgLevel = 1;
            isTalkBtnDown = true;
            startPhoneKeepTime();
        } else {
            liveTalkPhoneImgLevel = 0;
            isTalkBtnDown = false;
            stopPhoneKeepTime();
        }
        showOnCallState(liveTalkPhoneImgLevel == 1);
    }

    private void onTalkToggleClick(View view) {
        if (liveTalkPhoneImgLevel == 1) {
            liveTalkPhoneImgLevel = 0;
            isTalkBtnDown = false;
            stopPhoneKeepTime();

        } else {
            liveTalkPhoneImgLevel = 1;
            isTalkBtnDown = true;
            startPhoneKeepTime();
        }
        showFullScreenTalkLayoutState();
    }

    private void onFullTalkClick(View view) {
        if (isSplit) {
            return;
        }
        // In landscape with the full talk layout already visible, a second full talk is refused.
        if (com.blankj.utilcode.util.ScreenUtils.isLandscape() && ((ActivityLivePlayerFullScreenBinding) mViewBinding).llLayoutFullTalk.getVisibility() == View.VISIBLE) {
            ToastUtil.showShort(getString(R.string.static_talking_now_plz_close));
            return;
        }
        // Entering full talk always starts from standby, whatever the previous talk level was.
        isFullTalk = true;
        liveTalkPhoneImgLevel = 0;
        isTalkBtnDown = false;
        showFullTalkView(isFullTalk);
    }

    private void onCloseFullTalkClick(View view) {
        showFullTalkView(false);
    }

    private void onDivideScreenClick(View view) {
        isSplit = !isSplit;
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).llDivideScreen.setEnabled(false);
        initSplitPlayer(isSplit, mIndex);
    }

    private void onPrePointConfirmClick(View view) {
        String number = ((ActivityLivePlayerFullScreenBinding) mViewBinding).editableSpinner.getText().toString();
        // An empty field and non-numeric text get different warnings. Any value that parses is
        // passed on as is.
        if (TextUtils.isEmpty(number)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            int point = 0;
            try {
                point = Integer.parseInt(number);
            } catch (NumberFormatException e) {
                ToastTools.showWarningTips(this, getString(R.string.plz_input_1_255_prepoint), Toast.LENGTH_SHORT);
                return;
            }
            // The callback rebuilds the selection view once the view model finishes.
            mViewModel.onVifPrePoint(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), 102, point, this::initCurrentSelectView);

        }
    }

    private void onRotateLandscapeClick(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * In portrait, back closes the screen. In landscape, it only returns to portrait.
     */
    private void onBackOrPortraitClick(View view) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void onScreenShotButtonClick(View view) {
        ((ActivityLivePlayerFullScreenBinding) mViewBinding).llScreenShot.performClick();
        timeCountDownTimer();
    }

    private void onFullScreenTapped(int position) {
        // Taps toggle the second action bar only in full screen. In other modes they are ignored.
        if (isFullScreen) {
            hideActionBarHandler.removeCallbacksAndMessages(null);
            if (isShowOperationActionBar2) {
                isShowOperationActionBar2 = false;
                showVideoActionBar2(isShowOperationActionBar2);

            } else {
                showVideoActionBar2(true);
                isShowOperationActionBar2 = true;
            }
        }
    }

    private void onScreenOneItemSelected(int index) {
        // An index at or beyond the list size means an empty slot. For example, index 3 with two
        // devices shows the no-stream warning.
        if (index >= mDevices.size()) {
            ToastTools.showWarningTips(this, getString(R.string.no_stream), Toast.LENGTH_SHORT);
            return;
        }
        mIndex = index;
        screenOneModeLastPosition = index;
        mCurrentDevice = mDevices.get(mIndex);
        if (isFullScreen) {
            isShowOperationActionBar2 = true;
            showVideoActionBar2(isShowOperationActionBar2);
        }
        initCurrentSelectView();
        initCurrentSelectPlayer();
    }

    private void onScreenFourItemSelected(int index, float info) {
        // Only an info value of exactly 1 is acted on.
        if (info != 1) {
            return;
        }
        mIndex = index;
        isSplit = true;
        // Four devices per page. For example, index 5 gives page 1 and index 3 gives page 0.
        screenFourModeLastPosition = (index / 4);
        initSplitPlayer(isSplit, index);
    }

    private void onScreenOneSplitItemSelected(int index, float info) {
        if (info != 1) {
            return;
        }
        if (index >= mDevices.size()) {
            ToastTools.showWarningTips(this, getString(R.string.no_stream), Toast.LENGTH_SHORT);
            return;
        }
        mIndex = index;
        isSplit = false;
        initSplitPlayer(isSplit, index);
    }

    //主动开启回放
    private void onPlaybackClick(View view) {
        PlaybackPlayerActivity2.startActivity(this, mCurrentDevice.getNickName(), mCurrentDevice);
    }

    private void onDirectionPressed(int x, int y) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mPlayer.getPlayer() == null || mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        mViewModel.sendDirection(mCurrentDevice.getIotId(), panelDevice, x, y);
    }

    private void onDirectionTouched(int x, int y) {
        // The timer restarts even when the command is then refused as offline.
        timeCountDownTimer();
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mPlayer.getPlayer() == null || mPlayer.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        mViewModel.sendDirection(mCurrentDevice.getIotId(), panelDevice, x, y);
    }

    private void onSpeechClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        showSetView(SET_VIEW_TYPE.SPEECH);
    }

    private void onCloudClick(View view) {
        showSetView(SET_VIEW_TYPE.CLOUD);
    }

    private void onIpcSettingClick(View view) {
        IpcSettingActivity.startActivity(this, mCurrentDevice);
    }

    private void onAlarmWarningClick(View view) {
        sendAlarmWarning();
    }

    private void onLightSetClick(View view) {
        LightSetActivity.startActivity(this, mCurrentDevice);
    }

    private void onOverStepClick(View view) {
        OverStepSetActivity2.startActivity(this, mCurrentDevice);
    }

    private void onOsdClick(View view) {
        OSDSettingsActivity.startActivity(this, mCurrentDevice);
    }

    private void onAudioSetClick(View view) {
        AudioSetActivity.startActivity(this, mCurrentDevice);
    }

    private void onAddPrePointClick(View view) {
        addPrePoint();
    }

    private void onKeepOutChanged(CompoundButton buttonView, boolean checked) {
        // isPressed() passes only user toggles. Programmatic setChecked calls do not send a
        // command.
        if (buttonView.isPressed()) {
            keepOut(checked);
        }
    }

    private void onLowPowerChanged(CompoundButton buttonView, boolean checked) {
        if (buttonView.isPressed()) {
            lowPower(checked);
        }
    }

    private void onRegionInvadeClick(View view) {
        String extraCapabilities = AbilityCache.getExtraCapabilities(mCurrentDevice.getIotId());
        // An empty or missing capability string means the feature is unsupported. Otherwise it is
        // copied onto the device before the settings screen opens.
        if (TextUtils.isEmpty(extraCapabilities)) {
            ToastTools.showWarningTips(this, getString(R.string.device_not_support), Toast.LENGTH_SHORT);
        } else {
            mCurrentDevice.setExtraCapabilities(extraCapabilities);
            RegionInvadeSetActivity3.startActivity(LivePlayerActivity.this, mCurrentDevice);
        }
    }

    private void onMonitoringModeClick(View view) {
        setMonitoringMode();
    }

    private void onHorizontalMirrorClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        setHorizontalDirectionMirror();
    }

    private void onVerticalMirrorClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        setVerticalDirectionMirror();
    }

    private void onUpdateDeviceClick(View view) {
        updateDevice();
    }

    private void onPointEditOpenClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        showPointEditMenuBar(true);
    }

    private void onPointEditCloseClick(View view) {
        showPointEditMenuBar(false);
    }

    private void onSetHomePointClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        setHomePoint();
    }

    private void onDeleteHomePointClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        deleteHomePoint();
    }

    private void onDeleteChoicePrePointClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        deleteChoicePrePoint();
    }

    private void onSweepSwitchClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // Status 3 turns sweep off. Any other status opens the sweep panel and turns sweep on.
        // Status 2 also sends one extra open call first.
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

    private void onAutoStartSwitchClick(View view) {
        LogUtils.dTag(TAG, "巡航开关点击：" + mPtzStatus);
        // Status 2 stops cruise. Any other status starts it, and status 3 sends the start call
        // twice.
        if (mPtzStatus == 2) {
            startAutoStart(false);
        } else {
            if (mPtzStatus == 3) {
                startAutoStart(true);
            }
            startAutoStart(true);
        }
    }

    private void onSweepSetCloseClick(View view) {
        showSweepSet(false);
    }

    private void onSweepLeftOutlineClick(View view) {
        showSweepLeftOutLine();
    }

    private void onSweepRightOutlineClick(View view) {
        // The outline view changes before the offline check, so it updates even when no command is
        // sent.
        showSweepRightOutLine();
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // Sends false here. The done handler sends true for the same call.
        mViewModel.setSweepOutLine(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), false, null);
    }

    private void onSweepSetOpenClick(View view) {
        showSweepSet(true);
    }

    private void onSweepLeftOutlineSecondClick(View view) {
        showSweepLeftOutLine();
    }

    private void onSweepSetDoneClick(View view) {
        // The sweep panel closes before the offline check, so it closes even when the device is
        // offline.
        showSweepSet(false);
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        mViewModel.setSweepOutLine(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), true, null);
    }

    private void onHumanTrackChanged(CompoundButton buttonView, boolean checked) {
        if (buttonView.isPressed()) {
            setHumanTrackSwitch(checked);
        }
    }




    /**
     * Only online status is checked here. The press and touch handlers also require a ready
     * player.
     */
    private void onDirectionMoved(int x, int y) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        mViewModel.sendDirection(mCurrentDevice.getIotId(), panelDevice, x, y);
    }

    private void onSweepUpClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        mViewModel.sweepUp(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), null);
    }

    private void onSweepDownClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        mViewModel.sweepDown(mCurrentDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get(mCurrentDevice.getIotId()), null);
    }

    private void onRenamePrePointClick(View view) {
        renamePrePointName();
    }

    /**
     * Selects which panel showSetView opens.
     */
    public enum SET_VIEW_TYPE {
        SPEECH,
        CLOUD,
        SET
    }
}
