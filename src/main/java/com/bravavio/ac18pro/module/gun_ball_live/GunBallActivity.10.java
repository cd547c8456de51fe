package com.bravavio.ac18pro.module.gun_ball_live;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.List;

public class GunBallActivity extends BaseActivity<ActivityLivePlayerGunBallBinding,
        GunBallViewModel> {

    private Handler showOpBarHandler = new Handler();

    CommonDevice mCommonDevice;
    PanelDevice panelDevice;
    private LivePlayerViewModel liveViewModel;
    private MonitorViewModel monitorViewModel;
    LivePlayerViewModel livePlayerViewModel;
    Handler talkWaitHandler;

    /**
     * Last drag delta in pixels, reset on every press.
     */
    int moveX, moveY;
    float downX, downY;
    boolean isPressSmallPlayer;

    private boolean isFullScreen;
    boolean isRecording;
    String recordVideoPath1;
    String recordVideoPath2;

    /**
     * Shows either the sweep controls or the preset-point controls. In sweep mode the auto-start
     * switch is cleared.
     */
    private void showSweepSet(boolean isSweep) {
        if (isSweep) {
            mViewBinding.bottomLayoutPtz.tvSweepTips.setText(getString(R.string.sweeping_now));
            mViewBinding.bottomLayoutPtz.clSweepLayout.setVisibility(View.VISIBLE);

            mViewBinding.bottomLayoutPtz.llSweepSpeed.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.tvSetOutLine.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.tvSweepFinish.setVisibility(View.VISIBLE);

            mViewBinding.bottomLayoutPtz.directionViewSweep.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvSweepNext.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvSweepStart.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvAddPrePoint.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.llSetTabBar.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(View.GONE);
            mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
        } else {
            mViewBinding.bottomLayoutPtz.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutPtz.clSweepLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the talk UI between phone-call mode and press-to-talk, based on the cached
     * per-device call state.
     */
    private void showTalkPhoneState() {
        boolean showTalk = CommonDeviceCacheUtil.
                getPhoneCallStateByIotId(mCommonDevice.getIotId());
        if (showTalk) {
            mViewBinding.bottomLayoutTalk.ivTalkSwitchButton.setImageLevel(1);
            mViewBinding.bottomLayoutTalk.tvTalkSwitchButton.setText(R.string.static_switch_pressed_talk);
            mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setVisibility(View.INVISIBLE);
            mViewBinding.bottomLayoutTalk.btnLiveTalk.setVisibility(View.GONE);
            mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setVisibility(View.VISIBLE);

            mViewBinding.bottomLayoutHome.ivSpeech.setImageResource(R.mipmap.ic_talking_on_phone);
            mViewBinding.bottomLayoutHome.tvSpeech.setText(R.string.static_on_the_phone);
            mViewBinding.bottomLayoutTalk.tvLiveTalkPhone.setVisibility(View.VISIBLE);
        } else {
            // Leaving call mode resets the call timer, so the next call counts from zero.
            keepTimeUtil.reset();
            mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setVisibility(View.GONE);
            mViewBinding.bottomLayoutTalk.ivTalkSwitchButton.setImageLevel(0);
            mViewBinding.bottomLayoutTalk.tvTalkSwitchButton.setText(R.string.static_switch_talk_to_phone);
            mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutTalk.btnLiveTalk.setVisibility(View.VISIBLE);
            mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setVisibility(View.GONE);

            mViewBinding.bottomLayoutHome.ivSpeech.setImageResource(R.mipmap.ic_mic_check);
            mViewBinding.bottomLayoutHome.tvSpeech.setText(R.string.btn_talk);
            mViewBinding.bottomLayoutTalk.tvLiveTalkPhone.setVisibility(View.GONE);

        }
        // The full-screen talk menu is kept in step with the portrait state.
        showFullScreenTalkMenuState(showTalk);
    }

    private void showTitleBar() {
        // Cancels a pending auto-hide so the toolbar stays visible.
        showOpBarHandler.removeCallbacksAndMessages(null);
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
    }

    Dialog mNewDialog;

    /**
     * Back cancels the dialog but an outside tap does not. An empty or null message keeps the
     * layout's default text.
     */
    public Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView tipTextView = view.findViewById(R.id.tipTextView);
        if (!TextUtils.isEmpty(msg)) {
            tipTextView.setText(msg);
        }
        mNewDialog = new Dialog(context, R.style.loading_dialog);
        mNewDialog.setCancelable(true);
        mNewDialog.setCanceledOnTouchOutside(false);
        mNewDialog.setContentView(view);
        mNewDialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return mNewDialog;
    }

    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent (context, GunBallActivity.class);
        // The "device" key must match the one read in initData.
        intent.putExtra ("device", device);
        context.startActivity (intent);
    }

    private void startAutoStart(boolean isEnable) {
        // Only status 1 is treated as online. Any other status just shows the offline toast and
        // sends nothing.
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        WaitDialog.show(this, "");
        livePlayerViewModel.setAutoSweep(mCommonDevice.getIotId(), GlobalVariable.sPanelDeviceMap.get
                (mCommonDevice.getIotId()), isEnable, null,(completed, failed) -> runOnUiThread (() -> {
            WaitDialog.dismiss();
            if (completed) {
                // The auto-cruise flag is cached only after the device confirms the change.
                CommonDeviceCacheUtil.saveBooleanToDeviceCache(CommonDeviceCacheUtil.DEVICE_AUTO_START_Key,
                        mCommonDevice.getIotId(), isEnable);
                ToastUtil.showShort(isEnable ? getString(R.string.auto_cruise_open_tips) : getString(R
                        .string.auto_cruise_close_tips));
            } else {
                // An InvalidOperation failure shows no toast, but the switch is still reverted
                // below.
                if (failed.contains("InvalidOperation")) {

                } else {
                    ToastUtil.showShort(getString(R.string.tip_operation_faield));
                }
                // On failure the switch is flipped back to its state before the request, so it
                // matches the device.
                if (isEnable) {
                    mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(false);
                } else {
                    mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(true);
                }
            }
        }));
    }

    private void startPhoneKeepTime() {
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setVisibility(View.VISIBLE);
        keepTimeUtil.start();
    }

    /**
     * Toggles recording once storage permission is granted. The same call starts recording when
     * idle and stops it when active.
     */
    private void startRecord() {
        Dialog dialog = PermissionMaskUtils.showTips(GunBallActivity.this,
                Permission.WRITE_EXTERNAL_STORAGE,
                getResources().getString(R.string.storage_premisson));
        XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE).request(
                new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // 运行时权限已经拥有
                        if (all) {
                            dialog.dismiss();
                            // Both players record at the same time, so start and stop always
                            // handle view 1 and view 2 together.
                            if (!isRecording) {
                                ((ActivityLivePlayerGunBallBinding) mViewBinding).gunBallPlayerView1.getPlayer()
                                        .startRecordingContent();
                                ((ActivityLivePlayerGunBallBinding) mViewBinding).gunBallPlayerView2.getPlayer()
                                        .startRecordingContent();
                                EventBusManager.postScreenshot("");
                                isRecording = true;
                                mViewBinding.bottomLayoutHome.ivRecord.setImageLevel(1);
                                mViewBinding.ivRecord2.setImageLevel(1);
                                mViewBinding.recordTimerView.setVisibility(View.VISIBLE);
                                mViewBinding.recordTimerView.start();
                            } else {
                                stopRecord();
                            }
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // If permission is refused while a recording is running, the recording is
                        // ended.
                        if (isRecording) {
                            stopRecord();
                        }
                    }
                });
    }

    private boolean isTalkState;

    final void startSpeech() {
        talkWaitHandler.removeCallbacksAndMessages (null);
        // Talk starts only after a 1 s hold. Pending starts are cleared first so repeated presses
        // never queue more than one start.
        talkWaitHandler.postDelayed(() -> {
            // Re-checked when the delay fires, because the press may have ended during the wait.
            // The check matches the current mode.
            if (isFullScreen) {
                if (!isPhoneCallFullTalkState()) {
                    return;
                }
            } else {
                if (!isPhoneCallTalkState()) {
                    return;
                }
            }
            String permission = Permission.RECORD_AUDIO;
            // A running intercom is not started a second time.
            if (liveIntercom.isTalking()) {
                return;
            }
            if (XXPermissions.isGranted(this, permission)) {
                if (AppUtils.isLand(GunBallActivity.this)) {
                    mViewBinding.tvFullTalkTips.setText(getString(R.string.talking));
                } else {
                    mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.talking));
                    mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(true);
                }
                // The tip text is updated before starting. Landscape uses the full-screen tip,
                // portrait the bottom-bar tip and button.
                liveIntercom.start();
            } else {
                String content = getResources().getString(R.string.string_premisson_talk);
                PermissionMaskUtils.showTips(GunBallActivity.this, Permission.RECORD_AUDIO, content);
                XXPermissions.with(GunBallActivity.this).permission(Permission.RECORD_AUDIO).
                        request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                // 运行时权限已经拥有
                                if (all) {
                                    if (AppUtils.isLand(GunBallActivity.this)) {
                                        mViewBinding.tvFullTalkTips.setText(getString(R.string.talking));
                                    } else {
                                        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.talking));
                                        mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(true);
                                    }
                                    liveIntercom.start();
                                }
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions,
                                                 boolean never) {
                            }
                        });
            }
        }, 1000);
    }

    private void stopPhoneKeepTime() {
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setVisibility(View.GONE);
        keepTimeUtil.reset();
    }

    /**
     * Resets the record UI and flag before the files are saved to the album.
     */
    private void stopRecord() {
        mViewBinding.gunBallPlayerView1.getPlayer().stopRecordingContent();
        mViewBinding.gunBallPlayerView2.getPlayer().stopRecordingContent();
        mViewBinding.bottomLayoutHome.ivRecord.setImageLevel(0);
        mViewBinding.ivRecord2.setImageLevel(0);
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        EventBusManager.postScreenshot("");
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        isRecording = false;
        // Each path is saved only if set, so one player can fail to record without blocking the
        // other's file.
        if (!TextUtils.isEmpty(recordVideoPath1)) {
            SaveUtils.saveVideoToAlbum(GunBallActivity.this, recordVideoPath1);
        }
        if (!TextUtils.isEmpty(recordVideoPath2)) {
            SaveUtils.saveVideoToAlbum(GunBallActivity.this, recordVideoPath2);
        }
    }

    private void stopSpeech() {
        // Also cancels a talk start that is still waiting in its 1 s delay.
        talkWaitHandler.removeCallbacksAndMessages (null);
        // Both tip labels are reset, because the layout that was visible when talking started is
        // not tracked here.
        mViewBinding.tvFullTalkTips.setText(getString(R.string.talking_ready));
        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.talking_ready));
        mViewBinding.bottomLayoutTalk.btnLiveTalk.setEnabled(false);
        liveIntercom.stop();

        // Restores the player's mute indicator after the intercom stops.
        showPlayerMuteState();
    }

    /**
     * Toggles the toolbar. When showing it, schedules an auto-hide after 5 s.
     */
    private void switchOpBar() {
        // Clears any earlier auto-hide first, so an old timer cannot hide a bar that was just
        // shown again.
        showOpBarHandler.removeCallbacksAndMessages(null);
        if (mViewBinding.toolbar.getVisibility () == View.VISIBLE) {
            hideOpBar();
        } else {
            showOpBar();
            showOpBarHandler.postDelayed(() -> hideOpBar(), 5000);
        }
    }

    /**
     * Rebuilds the two-player layout with one player filling the root and the other as a
     * quarter-size overlay. Nothing changes while isTalkState is set.
     */
    private void switchPlayerBiggerLayout(boolean isFullUp) {
        if (isTalkState) {
            return;
        }
        final ConstraintLayout clRootView = mViewBinding.clRootView;
        // All children are removed and re-added in order. The full-size player goes in first so
        // the small one, added after it, is drawn on top.
        clRootView.removeAllViews();
        int mScreenWidth = (int) ScreenUtils.getScreenWidth(this);
        int mScreenHeight = (int) ScreenUtils.getScreenHeight(this);
        if (isFullUp) {
            ConstraintLayout.LayoutParams pLayoutParams1 = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            pLayoutParams1.topToTop = clRootView.getId ();
            pLayoutParams1.leftToLeft = clRootView.getId ();
            pLayoutParams1.rightToRight = clRootView.getId ();
            pLayoutParams1.bottomToBottom = clRootView.getId ();
            mViewBinding.gunBallPlayerView1.setLayoutParams(pLayoutParams1);
            clRootView.addView(mViewBinding.gunBallPlayerView1);

            // The small player is a quarter of the screen in each direction. For example,
            // 1080x2340 gives 270x585 px.
            ConstraintLayout.LayoutParams pLayoutParams2 = new ConstraintLayout.LayoutParams(
                    mScreenWidth / 4, mScreenHeight / 4);
            pLayoutParams2.topToTop = clRootView.getId ();
            pLayoutParams2.leftToLeft = clRootView.getId ();
            // Both margins at 0 is read as "never dragged", and a default 160 px top margin is
            // used instead. A view dragged exactly back to (0,0) therefore also returns to the
            // default.
            if (dragViewLeftMargin == 0 && dragViewTopMargin == 0) {
                pLayoutParams2.topMargin = 160;
            } else {
                pLayoutParams2.topMargin = dragViewTopMargin;
                pLayoutParams2.leftMargin = dragViewLeftMargin;
            }
            mViewBinding.gunBallPlayerView2.setLayoutParams(pLayoutParams2);
            clRootView.addView(mViewBinding.gunBallPlayerView2);
        } else {
            ConstraintLayout.LayoutParams pLayoutParams1 = new ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            pLayoutParams1.topToTop = clRootView.getId ();
            pLayoutParams1.leftToLeft = clRootView.getId ();
            pLayoutParams1.rightToRight = clRootView.getId ();
            pLayoutParams1.bottomToBottom = clRootView.getId ();
            mViewBinding.gunBallPlayerView2.setLayoutParams(pLayoutParams1);
            clRootView.addView(mViewBinding.gunBallPlayerView2);

            ConstraintLayout.LayoutParams pLayoutParams2 = new ConstraintLayout.LayoutParams(
                    mScreenWidth / 4, mScreenHeight / 4);
            pLayoutParams2.topToTop = clRootView.getId ();
            pLayoutParams2.leftToLeft = clRootView.getId ();
            if (dragViewLeftMargin == 0 && dragViewTopMargin == 0) {
                pLayoutParams2.topMargin = 160;
            } else {
                pLayoutParams2.topMargin = dragViewTopMargin;
                pLayoutParams2.leftMargin = dragViewLeftMargin;
            }
            mViewBinding.gunBallPlayerView1.setLayoutParams(pLayoutParams2);
            clRootView.addView(mViewBinding.gunBallPlayerView1);
        }

        // The overlay controls are re-added after the players so they stay above both.
        addOpLayoutView(clRootView);
        // Posted so the texture height is recomputed after the new layout params have been
        // measured.
        mViewBinding.gunBallPlayerView1.post(new Runnable() {
            @Override
            public void run() {
                refreshTextureViewHeight(1.0);
            }
        });
    }

    private int dragViewLeftMargin, dragViewTopMargin;

    private void unInitSpeech() {
        stopSpeech();
    }

    private void unMutePlayer() {
        mViewBinding.bottomLayoutHome.ivMute.setImageLevel(0);
        mViewBinding.ivMute2.setImageLevel(0);
        // Only the first player is unmuted. Both mute icons are reset regardless.
        if (mViewBinding.gunBallPlayerView1 != null && mViewBinding.gunBallPlayerView1.getPlayer() != null
                && mViewBinding.gunBallPlayerView1.getPlayer().isMute()) {
            mViewBinding.gunBallPlayerView1.getPlayer().mute(false);
        }
    }

    private void updateDevice() {
        if (mCommonDevice.isNVR()) {
            DeviceInfoSetActivity.startActivity(GunBallActivity.this, mCommonDevice);
        } else {
            DeviceInfoSetActivity.startActivity(GunBallActivity.this, mCommonDevice);
        }
    }



    /**
     * Highlights the child at position and clears the rest. An out-of-range position leaves every
     * child unselected.
     */
    private void updateIndicator(LinearLayout ll, int position) {
        int childCount = ll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = ll.getChildAt(i);
            if (i == position) {
                child.setBackgroundResource(R.drawable.bg_indicator_selected);
            } else {
                child.setBackgroundResource(R.drawable.bg_indicator_unselected);
            }
        }
    }

    /**
     * Shifts the draggable small player by the given pixel delta. canDragGunBallPlayerView must
     * already reference the small player before any drag reaches here.
     */
    private void updateSmallPlayerPosition(int mx, int my) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams)
                canDragGunBallPlayerView.getLayoutParams();
        lp.topMargin += my;
        lp.leftMargin += mx;
        // The resulting margins are remembered so a later layout switch puts the small player back
        // where the user left it.
        dragViewTopMargin = lp.topMargin;
        dragViewLeftMargin = lp.leftMargin;
        LogUtils.dTag("drag", "mx=" + mx + ",my=" + my + ",topMargin=" + lp.topMargin + ",leftMargin="
                + lp.leftMargin);
        canDragGunBallPlayerView.setLayoutParams(lp);
    }

    private GunBallPlayerView canDragGunBallPlayerView;

    private final TimerUtil keepTimeUtil;
    private LVLiveIntercom liveIntercom;


    @Override
    public void attachBaseContext(Context newBase) {
        Context context = fixFontScale(newBase);
        super.attachBaseContext(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Dragging the small player only works in full screen. In other modes touches pass
        // straight to the views.
        if ((isFullScreen)) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used so the drag delta does not depend on which
                    // child view receives the event.
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    moveX = 0;
                    moveY = 0;

                    int[] location = new int[2];
                    canDragGunBallPlayerView.getLocationInWindow(location);
                    // Strict hit test against the small player's window bounds, so a press exactly
                    // on an edge does not start a drag.
                    if (downX > location[0] && downX < (location[0] + canDragGunBallPlayerView.getWidth())
                            && downY > location[1] && downY < (location[1] + canDragGunBallPlayerView.getHeight())) {
                        isPressSmallPlayer = true;
                    } else {
                        isPressSmallPlayer = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentX = ev.getRawX();
                    float currentY = ev.getRawY();

                    // The delta is measured from the last handled point, not the original press.
                    // For example, a press at x=100 then moves to 130 and 135 shift the margin by
                    // 30 and then 5.
                    moveX = (int) (currentX - downX);
                    moveY = (int) (currentY - downY);
                    if (isPressSmallPlayer) {
                        updateSmallPlayerPosition(moveX, moveY);
                        // Rebasing the reference point after each applied move keeps the deltas
                        // incremental. Without it each move would re-add the whole distance and
                        // the view would run away from the finger.
                        downX = currentX;
                        downY = currentY;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    isPressSmallPlayer = false;
                    break;
            }
        }
        // Always forwards the event, so the players and buttons still get taps while a drag is
        // tracked.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Class<GunBallViewModel> getViewModel() {
        // Also creates the shared view models, since this runs before initData.
        liveViewModel = new ViewModelProvider(this).get(LivePlayerViewModel.class);
        monitorViewModel =
                new ViewModelProvider(this).get(MonitorViewModel.class);
        return GunBallViewModel.class;
    }

    @Override
    public void initData() {
        // Expects the extra put by startActivity. Launching without it leaves mCommonDevice null
        // and the next line throws.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra("device");
        mCommonDevice.getExtraCapabilities();
        AbilityConfig.isSupport(mCommonDevice, "low_power_support");
        AbilityConfig.isSupport(mCommonDevice, "device_power_display");
        AbilityConfig.isSupport(mCommonDevice, "privacy_protection");

        mViewBinding.toolbarTitle.setText(mCommonDevice.getNickName());
        AppUtils.keepScreenOn(this, true);
        livePlayerViewModel = new ViewModelProvider(this).get(LivePlayerViewModel.class);
        panelDevice = new PanelDevice(mCommonDevice.getIotId());
        // The result of panel init is ignored here.
        panelDevice.init(this, (isSuccess, data) -> {

        });
        initBottomDefaultTalkButtonState();
        initPortLayoutView();
        playLive();
        initCurrentData();
    }
}
