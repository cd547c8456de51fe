package com.bravavio.ac18pro.module.gun_ball_live;

import android.Manifest;
import android.app.Dialog;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.gun_ball_playback.PlayBackGunBallActivity;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.blankj.utilcode.util.VibrateUtils;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Live screen for one device. It shows two channels in gunBallPlayerView1 and gunBallPlayerView2,
 * with talk, call, snapshot, record, PTZ, quality, alarm and settings controls.
 */
public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding, GunBallViewModel> {

    /**
     * Which bottom panel showBottomLayoutView displays.
     */
    public enum SET_VIEW_TYPE {
        HOME,
        SPEECH,
        CLOUD,
        SET
    }

    private boolean isTalkBtnDown = false;
    private Handler vibHandler = new Handler();
    /**
     * 对讲组件
     */
    private LVLiveIntercom liveIntercom;
    private int liveTalkPhoneImgLevel = 0;
    private EyeProtectDialog dialog;

    private GunBallPlayerView canDragGunBallPlayerView;
    private boolean isTalkState;
    boolean isRecording;
    CommonDevice mCommonDevice;
    PanelDevice panelDevice;
    LivePlayerViewModel livePlayerViewModel;

    /**
     * Leaves full-screen talk and returns the bottom bar to HOME.
     */
    private void onFullTalkCloseClick(View v) {
        showFullTalkView(false);
        showBottomLayoutView(SET_VIEW_TYPE.HOME);
        mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
    }

    private void onFullTalkPhoneToggleClick(View v) {
        // liveTalkPhoneImgLevel is 0 when idle and 1 during a call. isTalkBtnDown is set to match
        // it, and the keep-time counter starts or stops with it.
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

    private void onTalkPhoneClick(View v) {
        // While a call is active, the per-device phone-call setting can't be changed.
        if (liveTalkPhoneImgLevel == 1) {
            ToastUtil.showShort(getString(R.string.static_talking_on_the_phone));
            return;
        }
        // Flips the cached per-device flag. The view is refreshed only when the cache write
        // reports success.
        boolean b = !CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCommonDevice.getIotId());
        if (CommonDeviceCacheUtil.cachePhoneCallStateByIotId(mCommonDevice.getIotId(), b)) {
            showTalkPhoneState();
        }
    }

    private void onPhoneToggleClick(View v) {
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

    /**
     * Same toggle as the handlers above, with the branches in reverse order. It refreshes only the
     * full-screen layout.
     */
    private void onFullScreenTalkToggleClick(View v) {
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

    private void onCloudClick(View v) {
        //无PTZ权限的设备，不能控制镜头转动
        if (!mCommonDevice.isPtzSupport()) {
            ToastTools.showWarningTips(this, getString(R.string.this_device_no_permissions), 0);
            return;
        }
        showBottomLayoutView(SET_VIEW_TYPE.CLOUD);
    }

    private void onSettingsClick(View v) {
        //无Settings权限的设备，不能打开设置界面
        if (!mCommonDevice.isSettingsSupport()) {
            ToastTools.showWarningTips(this, getString(R.string.this_device_no_permissions), 0);
            return;
        }
        showBottomLayoutView(SET_VIEW_TYPE.SET);
    }

    private void onHomeClick1(View v) {
        showBottomLayoutView(SET_VIEW_TYPE.HOME);
    }

    private void onHomeClick2(View v) {
        showBottomLayoutView(SET_VIEW_TYPE.HOME);
    }

    private void onHomeClick3(View v) {
        showBottomLayoutView(SET_VIEW_TYPE.HOME);
    }

    /**
     * The draggable player view is shown only while the switch is checked.
     */
    private void onCanDragCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            canDragGunBallPlayerView.setVisibility(View.VISIBLE);
        } else {
            canDragGunBallPlayerView.setVisibility(View.GONE);
        }
    }

    /**
     * Press-and-hold talk. It always returns true so the button keeps getting the events of the
     * gesture, including ACTION_UP. When the device is offline or the player isn't ready, the
     * touch is still consumed and nothing changes.
     */
    private boolean onTalkTouch(View v, MotionEvent event) {
        //设备离线或播放器未就绪时，直接返回true
        if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mCommonDevice.getStatus() != 1) {
            return true;
        }
        if (mViewBinding.gunBallPlayerView1 == null || mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                liveIntercom.mute(true);
                liveIntercom.listen(true);
                isTalkBtnDown = true;
                mViewBinding.bottomLayoutTalk.btnLiveTalk.setImageResource(R.mipmap.ic_speech_bg_pressed);
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_talking));

                vibHandler.removeCallbacksAndMessages(null);
                vibHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mViewBinding.gunBallPlayerView1.getPlayer() != null) {
                            mViewBinding.gunBallPlayerView1.getPlayer().mute(true);
                        }
                        VibrateUtils.vibrate(200);
                        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_talking));
                        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.startRecord();
                    }
                }, 500);
                break;
            }
            case MotionEvent.ACTION_UP: {
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.stopRecord();
                vibHandler.removeCallbacksAndMessages(null);
                isTalkBtnDown = false;
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                mViewBinding.bottomLayoutTalk.btnLiveTalk.setImageResource(R.mipmap.ic_speech_bg);
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                liveIntercom.mute(true);
                liveIntercom.listen(false);
                if (mViewBinding.gunBallPlayerView1 != null) {
                    // Releasing always unmutes the live player, whatever the mute button had set
                    // before.
                    mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
                }
                break;
            }

            // Any action other than DOWN and UP, such as MOVE, changes nothing.
            default:
        }
        return true;
    }

    /**
     * Same flow as onTalkTouch, but for the full-screen talk button. Its delayed task updates both
     * the full-screen tips and the bottom tips so the two stay in sync.
     */
    private boolean onFullTalkTouch(View v, MotionEvent event) {
        //设备离线或播放器未就绪时，直接返回true
        if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mCommonDevice.getStatus() != 1) {
            return true;
        }
        if (mViewBinding.gunBallPlayerView1 == null || mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                liveIntercom.mute(true);
                liveIntercom.listen(true);
                isTalkBtnDown = true;
                mViewBinding.ivFullTalkStart.setImageResource(R.mipmap.ic_screen_talk_pressed);
                mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_talking));
                vibHandler.removeCallbacksAndMessages(null);
                vibHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mViewBinding.gunBallPlayerView1.getPlayer() != null) {
                            mViewBinding.gunBallPlayerView1.getPlayer().mute(true);
                        }
                        VibrateUtils.vibrate(200);
                        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_talking));
                        mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking));
                        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.startRecord();
                    }
                }, 500);
                break;
            }
            case MotionEvent.ACTION_UP: {
                mViewBinding.ivFullTalkStart.setImageResource(R.mipmap.ic_screen_talk_nomal);
                mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_press_to_talk));
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.stopRecord();
                vibHandler.removeCallbacksAndMessages(null);
                isTalkBtnDown = false;
                mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                liveIntercom.mute(true);
                liveIntercom.listen(false);
                if (mViewBinding.gunBallPlayerView1 != null) {
                    mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
                }
                break;
            }

            default:
        }
        return true;
    }

    private void onScreenShotOpClick(View v) {
        // The overlay button performs the bottom bar's click, so both buttons go through the same
        // checks. The overlay bar is refreshed afterwards.
        mViewBinding.bottomLayoutHome.llScreenShot.performClick();
        showOpBar();
    }

    private void onScreenShotClick(View v) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.device_offline_tips));
            return;
        }
        // Both channels must exist and be ready, even though only view 1 is snapshotted below.
        if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mViewBinding.gunBallPlayerView2.getPlayer() == null) {
            return;
        }
        if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY || mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }

        // 申请存储权限后截图
        Dialog dl = PermissionMaskUtils.showTips(GunBallActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.storage_premisson));
        XXPermissions.with(GunBallActivity.this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        PermissionMaskUtils.hideTips(GunBallActivity.this, dl);

                        mViewBinding.gunBallPlayerView1.takeSnapshot(true);
                        // View 1 is hidden for 20 ms after the snapshot call, then shown again
                        // while the block snapshot image is hidden.
                        mViewBinding.gunBallPlayerView1.setVisibility(View.INVISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mViewBinding.gunBallPlayerView1.setVisibility(View.VISIBLE);
                                mViewBinding.ivGunBallBlockSnapshot1.setVisibility(View.GONE);
                            }
                        }, 20);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        PermissionMaskUtils.hideTips(GunBallActivity.this, dl);
                    }
                });
    }

    private void onRecordOpClick(View v) {
        mViewBinding.bottomLayoutHome.llRecord.performClick();
        showOpBar();
    }

    private void onRecordClick(View v) {

        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mViewBinding.gunBallPlayerView2.getPlayer() == null) {
            return;
        }
        if (mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY || mViewBinding.gunBallPlayerView2.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        // isRecording decides whether this tap stops or starts recording.
        if (isRecording) {
            stopRecord();
        } else {
            startRecord();
        }
    }

    /**
     * A direction is sent only while player 1 is ready. Otherwise it is dropped without a message.
     */
    private void onDirectionMove(int x, int y) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mViewBinding.gunBallPlayerView1.getPlayer() != null && mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
            livePlayerViewModel.sendDirection(mCommonDevice.getIotId(), panelDevice, x, y);
        }
    }

    /**
     * Same as onDirectionMove, but it refreshes the overlay bar first, even when the device is
     * offline.
     */
    private void onDirectionTouch(int x, int y) {
        showOpBar();
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mViewBinding.gunBallPlayerView1.getPlayer() != null && mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() == LVPlayerState.STATE_READY) {
            livePlayerViewModel.sendDirection(mCommonDevice.getIotId(), panelDevice, x, y);
        }
    }

    private void onMuteOpClick(View v) {
        mViewBinding.bottomLayoutHome.llMute.performClick();
        showOpBar();
    }

    private void onMuteClick(View v) {
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mViewBinding.gunBallPlayerView1.getPlayer().getPlayerState() != LVPlayerState.STATE_READY) {
            return;
        }
        // Muting is refused while a talk session is active.
        if (isTalkState) {
            ToastTools.showWarningTips(this, getString(R.string.live_talking_cant_close), 0);
            return;
        }

        // Image level 0 means sound on and 1 means muted. On the device, setIsMute(1) records
        // unmuted and setIsMute(2) records muted.
        if (mViewBinding.gunBallPlayerView1.getPlayer().isMute()) {
            mViewBinding.bottomLayoutHome.ivMute.setImageLevel(0);
            mViewBinding.ivMute2.setImageLevel(0);
            mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
            mCommonDevice.setIsMute(1);
        } else {
            mViewBinding.bottomLayoutHome.ivMute.setImageLevel(1);
            mViewBinding.ivMute2.setImageLevel(1);
            mViewBinding.gunBallPlayerView1.getPlayer().mute(true);
            mCommonDevice.setIsMute(2);
        }
    }

    private void onRatioOpClick(View v) {
        mViewBinding.bottomLayoutHome.llRatio.performClick();
        showOpBar();
    }


    private void onHdClick(View v) {

        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // A stored quality of 2 switches to the minor stream and stores 1. Any other value
        // switches to the major stream and stores 2. For example, 2 gives minor and 1, while 1 or
        // 0 gives major and 2.
        int streamLevel = mCommonDevice.getStreamVideoQuality();
        // Both views are stopped before the data source changes and are restarted after it.
        mViewBinding.gunBallPlayerView1.stop();
        mViewBinding.gunBallPlayerView2.stop();
        if (streamLevel == 2) {
            if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mCommonDevice.getChannelList() == null || mCommonDevice.getChannelList().isEmpty()) {
                ToastUtil.showShort(getString(R.string.data_exception_tips));
                return;
            }
            // Channel 0 always feeds view 1 and channel 1 feeds view 2.
            mViewBinding.gunBallPlayerView1.getPlayer().setLiveDataSource(((CommonDevice) mCommonDevice.getChannelList().get(0)).getIotId(), LVStreamType.LV_STREAM_TYPE_MINOR);
            mViewBinding.gunBallPlayerView2.getPlayer().setLiveDataSource(((CommonDevice) mCommonDevice.getChannelList().get(1)).getIotId(), LVStreamType.LV_STREAM_TYPE_MINOR);

            mViewBinding.gunBallPlayerView1.start();
            mViewBinding.gunBallPlayerView2.start();

            mCommonDevice.setStreamVideoQuality(1);
        } else {
            if (mViewBinding.gunBallPlayerView1.getPlayer() == null || mCommonDevice.getChannelList() == null || mCommonDevice.getChannelList().isEmpty()) {
                ToastUtil.showShort(getString(R.string.data_exception_tips));
                return;
            }
            mViewBinding.gunBallPlayerView1.getPlayer().setLiveDataSource(((CommonDevice) mCommonDevice.getChannelList().get(0)).getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);
            mViewBinding.gunBallPlayerView2.getPlayer().setLiveDataSource(((CommonDevice) mCommonDevice.getChannelList().get(1)).getIotId(), LVStreamType.LV_STREAM_TYPE_MAJOR);

            mViewBinding.gunBallPlayerView1.start();
            mViewBinding.gunBallPlayerView2.start();

            mCommonDevice.setStreamVideoQuality(2);
        }
        showHD();
    }

    private void onAlarmClick(View v) {
        //无Settings权限的设备，不能发送告警
        if (!mCommonDevice.isSettingsSupport()) {
            ToastTools.showWarningTips(this, getString(R.string.this_device_no_permissions), 0);
            return;
        }
        sendAlarmWarning();
    }

    private void onPlaybackClick(View v) {
        //Playback权限判定，无权限的设备，不能打开回放界面
        if (!mCommonDevice.isPlaybackSupport()) {
            ToastTools.showWarningTips(this, getString(R.string.this_device_no_permissions), 0);
            return;
        }
        PlayBackGunBallActivity.startActivity(this, mCommonDevice.getNickName(), mCommonDevice);
    }

    /**
     * 跳转到灯光设置界面
     */
    private void onLightClick(View view) {
        LightSetActivity.startActivity(this, mCommonDevice);
    }

    /**
     * 跳转到越界设置界面
     */
    private void onOverStepClick(View v) {

        // The device is accepted if it supports either the old "AlarmVG" ability or the new
        // "AlarmPdVG" ability.
        boolean isSupportOldIntrusion = AbilityConfig.isSupport(mCommonDevice, "AlarmVG");
        boolean isSupportNewIntrusion = AbilityConfig.isSupport(mCommonDevice, "AlarmPdVG");
        if (!isSupportOldIntrusion && !isSupportNewIntrusion){
            ToastUtil.showShort(getResources().getString(R.string.device_no_support));
            return;
        }
        OverStepSetActivity2.startActivity(this, mCommonDevice);
    }
}
