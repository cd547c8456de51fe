/*
 * Runs the live screen of a two-lens camera. initData reads the device from the intent, builds the
 * helpers and panels, and starts player setup and the 4G and firmware checks. initListener wires
 * every control to router objects by array position, and those routers reach the private handlers
 * through the static call* bridges at the end. Talk, record, PTZ status, presets and the
 * full-screen flag are fields shared by many handlers. Four main-thread handlers run all delayed
 * work and are cleared in onDestroy.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSONPath;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallLtBinding;
import com.bravavio.ac18pro.databinding.LayoutG4AdBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetViewModel;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanReq;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanRsp;
import com.bravavio.ac18pro.module.gun_ball_playback_lt.LtPlayBackGunBallActivity;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ThirdCardInfoBean;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.live_player.LivePlayerViewModel;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;

/**
 * Dual-lens (gun + ball) live view of an LT-platform camera. The parent device carries two
 * channels: index 0 plays in gunBallPlayerView1 (the ball lens, which also takes the PTZ and talk
 * commands) and index 1 in gunBallPlayerView2. Device commands go through CwPanelDeviceHelper.
 * Listeners are the GunBallLt* routers, each created with the index of its handler below.
 */
public class GunBallLtActivity extends BaseActivity<ActivityLivePlayerGunBallLtBinding, GunBallLtViewModel> {
    public static final String TAG = "GunBallLtActivity";
    /**
     * Extra key shared by startActivity and initData; both must use the same string or the device
     * arrives as null.
     */
    private static final String intent_key_device = "device";

    /**
     * Set once in initData. Setting handlers write changed values back into it, and it is the
     * object handed to every page opened from here.
     */
    CommonDevice mCommonDevice;
    private CwPanelDeviceHelper deviceHelper;
    private LivePlayerViewModel livePlayerViewModel;
    private MonitorViewModel monitorViewModel;
    private DeviceInfoSetViewModel deviceInfoSetViewModel;

    //云台状态：0 空闲，2 巡航，3 线扫
    int mPtzStatus;
    /**
     * Cleared only by stopRecord. onStop reads it to end a recording, and showScreenMode reads it
     * to show and run the second timer.
     */
    boolean isRecording;
    /**
     * Output files of lens 1 and lens 2; stopRecord saves each one that is not empty to the album.
     */
    String recordVideoPath1, recordVideoPath2;
    /**
     * Created on the first switch to full screen and reused after that, so the root view never
     * gets a second timer view.
     */
    CustomRecordTimerView recordTimerView2;
    private boolean isFullScreen;
    /**
     * True while the hold-to-talk button is pressed; onTalkHoldDelayed reads it to drop a press
     * that was released before the delay ran out.
     */
    private boolean isTalkBtnDown;
    /**
     * True while phone mode is active; it alone keeps a delayed talk start valid without a held
     * button.
     */
    private boolean isPhoneTalking;
    /**
     * True only once speech has really started on player 1. It stops a second start and tells
     * stopSpeech whether there is anything to stop.
     */
    private boolean isTalking;
    /**
     * PTZ speed shown on the panel; setCloudSpeed keeps it within 1..10.
     */
    private int cloudSpeedValue;
    /**
     * The presets this screen knows, at most 16. The adapter is given this same list, so a change
     * shows only after setData or notifyDataSetChanged.
     */
    private final ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private PrePointSetAdapter prePointAdapter;
    private EyeProtectDialog eyeProtectDialog;
    /**
     * Counts the phone-talk time. onTalkPhoneClick starts and resets it, and onDestroy resets it
     * again.
     */
    private final TimerUtil keepTimeUtil = new TimerUtil(new GunBallLtMultiListener(this, 0));

    /**
     * Carries only the eye-protect reminder. Every 4G result clears it before posting, so at most
     * one reminder waits here.
     */
    final Handler g4FlowDelayHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the 2 s orientation restore, the 3 s thumbnail and the 10 s PTZ wait timeout.
     */
    final Handler dialogHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries only the delayed talk start, so clearing it cancels a press that is released within
     * the 1 s wait.
     */
    private final Handler talkWaitHandler = new Handler(Looper.getMainLooper());
    /**
     * Carries only the overlay auto-hide, which lets showOpBar restart the countdown by clearing
     * it.
     */
    private final Handler opBarHandler = new Handler(Looper.getMainLooper());

    /**
     * Passes the device as a serializable extra; initData casts it back under the same key.
     */
    public static void startActivity(Context context, CommonDevice device) {
        Intent intent = new Intent(context, GunBallLtActivity.class);
        intent.putExtra(intent_key_device, device);
        context.startActivity(intent);
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_live_player_gun_ball_lt;
    }

    @Override
    public Class<GunBallLtViewModel> getViewModel() {
        return GunBallLtViewModel.class;
    }

    @Override
    public void initData() {
        // Everything below dereferences the device, so this read must come first.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        mViewBinding.toolbarTitle.setText(mCommonDevice.getNickName());
        AppUtils.keepScreenOn(this, true);
        // All device commands on this screen go through this helper, which is built around the
        // same device object.
        deviceHelper = new CwPanelDeviceHelper(this, mCommonDevice);
        livePlayerViewModel = new ViewModelProvider(this).get(LivePlayerViewModel.class);
        monitorViewModel = new ViewModelProvider(this).get(MonitorViewModel.class);
        deviceInfoSetViewModel = new ViewModelProvider(this).get(DeviceInfoSetViewModel.class);
        // Starting values come from the device, so the PTZ panel opens showing the camera's
        // current state and speed.
        mPtzStatus = mCommonDevice.getPtzStatus();
        cloudSpeedValue = mCommonDevice.getPtzStepInterval();
        mViewBinding.bottomLayoutPtz.tvSpeedValue.setText(String.valueOf(cloudSpeedValue));

        prePointAdapter = new PrePointSetAdapter(this);
        mViewBinding.bottomLayoutPtz.gridViewPrePoint.setLayoutManager(new GridLayoutManager(this, 3));
        mViewBinding.bottomLayoutPtz.gridViewPrePoint.setAdapter(prePointAdapter);
        // The adapter gets the list object itself. initListener also uses prePointAdapter, so
        // initData has to run before it.
        prePointAdapter.setData(mPrePointBeans);
        mViewBinding.bottomLayoutPtz.directionView.setDirectionListener(new GunBallLtMultiListener(this, 2));

        // A "ptz_no_scan" capability hides sweep and cruise.
        String abilities = mCommonDevice.getExtraCapabilities();
        boolean noScan = !TextUtils.isEmpty(abilities) && abilities.contains("ptz_no_scan");
        // INVISIBLE keeps the buttons' space so the rest of the row does not shift. An empty or
        // null capability string counts as no restriction.
        mViewBinding.bottomLayoutPtz.tvPointSweep.setVisibility(noScan ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.bottomLayoutPtz.tvPointAutoStart.setVisibility(noScan ? View.INVISIBLE : View.VISIBLE);
        // Each box mirrors a 0/1 flag of the device. These calls come from code, not a press, so
        // the checked handlers skip them through their isPressed test and no command is sent.
        mViewBinding.bottomLayoutPtz.cbLensCover.setChecked(mCommonDevice.getLensCover() == 1);
        mViewBinding.bottomLayoutPtz.cbLowPower.setChecked(mCommonDevice.getWeakLightSwitch() == 1);
        mViewBinding.bottomLayoutPtz.cbHumanTrack.setChecked(mCommonDevice.getIsOpenHumanTrack() == 1);
        // The three track boxes are derived from the pair of values, not set one by one.
        showTrackMode(mCommonDevice.getIsOpenHumanTrack(), mCommonDevice.getGunballTrackMode());
        // Opening state: sweep and cruise marks from mPtzStatus, the portrait layout with only the
        // home panel, and the PTZ tab on the direction pad.
        showPtzStateView();
        showScreenMode();
        showPrePointTab(false);
        // Players are prepared first. The 4G and firmware queries then run without waiting, and
        // their answers come back through routers.
        initPlayer();
        query4GInfo();
        checkFirewareUpdate();
    }

    private void initPlayer() {
        ArrayList<CommonDevice> channelList = mCommonDevice.getChannelList();
        // A gun-ball device needs exactly its two lens channels.
        if (channelList == null || channelList.size() != 2) {
            // Any other channel count leaves both views unprepared and without gesture or state
            // listeners.
            return;
        }
        // One gesture listener serves both pictures. A single tap toggles the overlay only in full
        // screen, and double taps are ignored.
        IGestureDetectListener gestureListener = new IGestureDetectListener() {
            @Override
            public void click(CommonDevice device) {
                if (isFullScreen) {
                    switchOpBar();
                }
            }

            @Override
            public void doubleClick(CommonDevice device, float y) {
            }
        };
        mViewBinding.gunBallPlayerView1.prepare(channelList.get(0));
        mViewBinding.gunBallPlayerView2.prepare(channelList.get(1));
        mViewBinding.gunBallPlayerView1.setGestureDetectListener(gestureListener);
        mViewBinding.gunBallPlayerView2.setGestureDetectListener(gestureListener);
        // Both views get a state router with the same index. onPlayerStateChanged acts only once
        // both report ready.
        mViewBinding.gunBallPlayerView1.setPlayerState(new GunBallLtMultiListener(this, 0));
        mViewBinding.gunBallPlayerView2.setPlayerState(new GunBallLtMultiListener(this, 0));
    }

    @Override
    public void initListener() {
        // The listener index is the array position. For example, clicks[0], the back arrow, gets 0
        // and btnLiveTalkPhone gets 20. Inserting or reordering entries shifts every later index
        // and so changes the handler each view triggers.
        View[] clicks = {mViewBinding.mainToolbarIvLeft, mViewBinding.mainToolbarIvRight,
                mViewBinding.bottomLayoutHome.llFullScreen, mViewBinding.bottomLayoutHome.llMic,
                mViewBinding.bottomLayoutHome.llCloud, mViewBinding.bottomLayoutHome.ivVideoSet,
                mViewBinding.bottomLayoutPtz.ivCloseLayout, mViewBinding.bottomLayoutHome.llMute,
                mViewBinding.llMute2, mViewBinding.bottomLayoutHome.llRatio, mViewBinding.llRatio2,
                mViewBinding.bottomLayoutHome.llRecord, mViewBinding.llRecord2,
                mViewBinding.bottomLayoutHome.llScreenShot, mViewBinding.llScreenShot2,
                mViewBinding.bottomLayoutHome.llPlayBack, mViewBinding.bottomLayoutHome.llAlarmWarning,
                mViewBinding.llPtzSet, mViewBinding.llFullTalk, mViewBinding.ivCloseFullTalk,
                mViewBinding.bottomLayoutTalk.btnLiveTalkPhone, mViewBinding.bottomLayoutTalk.ivTalkSwitchButton,
                mViewBinding.bottomLayoutPtz.llShowCloud, mViewBinding.bottomLayoutPtz.llShowPrePoint,
                mViewBinding.bottomLayoutPtz.tvAddPrePoint, mViewBinding.bottomLayoutPtz.tvInSpeed,
                mViewBinding.bottomLayoutPtz.tvDeSpeed, mViewBinding.bottomLayoutPtz.tvResetPtz,
                mViewBinding.bottomLayoutPtz.tvPointConfig, mViewBinding.bottomLayoutPtz.tvPointConfigFinish};
        for (int i = 0; i < clicks.length; i++) {
            clicks[i].setOnClickListener(new GunBallLtClickListener(this, i));
        }
        // Reuses index 6, the PTZ panel's close button, so the settings panel closes the same way.
        mViewBinding.bottomLayoutSet.ivCloseLayout.setOnClickListener(new GunBallLtClickListener(this, 6));
        // Index 20 belongs to btnLiveTalkPhone, so the full-screen phone button shares the
        // phone-talk toggle.
        mViewBinding.ivFullTalkStartPhone.setOnClickListener(new GunBallLtClickListener(this, 20));
        // This array has its own index space starting at 0 in a different router class; here too
        // the position decides the handler.
        View[] others = {mViewBinding.bottomLayoutPtz.tvPointRename, mViewBinding.bottomLayoutPtz.tvSetHomeIcon,
                mViewBinding.bottomLayoutPtz.tvDeleteHomeIcon, mViewBinding.bottomLayoutPtz.tvDeletePoint,
                mViewBinding.bottomLayoutPtz.tvPointSweep, mViewBinding.bottomLayoutPtz.tvPointAutoStart,
                mViewBinding.bottomLayoutPtz.tvSetOutLine, mViewBinding.bottomLayoutPtz.tvSweepNext,
                mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack, mViewBinding.bottomLayoutPtz.tvSweepStart,
                mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack, mViewBinding.bottomLayoutPtz.tvSweepFinish,
                mViewBinding.bottomLayoutSet.tvAudioSet, mViewBinding.bottomLayoutSet.tvLightSet,
                mViewBinding.bottomLayoutSet.tvStepOverSet, mViewBinding.bottomLayoutSet.tvTitleSet,
                mViewBinding.bottomLayoutSet.tvHumanDetect, mViewBinding.bottomLayoutSet.tvDefence,
                mViewBinding.bottomLayoutSet.tvDeviceUpdate, mViewBinding.bottomLayoutHome.llSomeTips,
                mViewBinding.bottomLayoutPtz.tvAdvanceSet, mViewBinding.bottomLayoutTalk.ivCloseLayout};
        for (int i = 0; i < others.length; i++) {
            others[i].setOnClickListener(new GunBallLtOtherClickListener(this, i));
        }
        // Positions 0..6 select the checked handler; cbShowSmallVideo2 is 0.
        CompoundButton[] checks = {mViewBinding.cbShowSmallVideo2, mViewBinding.bottomLayoutPtz.cbLensCover,
                mViewBinding.bottomLayoutPtz.cbLowPower, mViewBinding.bottomLayoutPtz.cbHumanTrack,
                mViewBinding.bottomLayoutPtz.cbGunBallLiangYong, mViewBinding.bottomLayoutPtz.cbGunBallLiangDong,
                mViewBinding.bottomLayoutPtz.cbBallGenZong};
        for (int i = 0; i < checks.length; i++) {
            checks[i].setOnCheckedChangeListener(new GunBallLtCheckedListener(this, i));
        }
        mViewBinding.bottomLayoutTalk.btnLiveTalk.setOnTouchListener(new GunBallLtTouchListener(this, 0));
        // The portrait hold button gets index 0 and the full-screen one gets 1, which also keeps
        // the overlay up.
        mViewBinding.ivFullTalkStart.setOnTouchListener(new GunBallLtTouchListener(this, 1));
        View[] zooms = {mViewBinding.bottomLayoutPtz.ivZoomIn, mViewBinding.bottomLayoutPtz.ivZoomOut,
                mViewBinding.bottomLayoutPtz.ivFocusIn, mViewBinding.bottomLayoutPtz.ivFocusOut};
        // All four zoom and focus buttons share index 2; onZoomTouch tells them apart by the view.
        for (View zoom : zooms) {
            zoom.setOnTouchListener(new GunBallLtTouchListener(this, 2));
        }
        mViewBinding.directionViewScreenFull.setDirectionListener(new GunBallLtMultiListener(this, 0));
        mViewBinding.bottomLayoutPtz.directionViewSweep.setDirectionListener(new GunBallLtMultiListener(this, 1));
        prePointAdapter.setOnItemClick(new GunBallLtMultiListener(this, 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Playback starts with visibility and is paired with the stops in onStop.
        mViewBinding.gunBallPlayerView1.start();
        mViewBinding.gunBallPlayerView2.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Recording stops before the players do, so both files are closed and handed to the album
        // while the streams still exist.
        if (isRecording) {
            stopRecord();
        }
        // Talk ends too, so neither a hold nor a phone call keeps running behind a hidden screen.
        stopSpeech();
        mViewBinding.gunBallPlayerView1.stop();
        mViewBinding.gunBallPlayerView2.stop();
    }

    @Override
    public void onDestroy() {
        // Clearing all four handlers drops pending runnables that would otherwise touch views or
        // dialogs after destroy.
        g4FlowDelayHandler.removeCallbacksAndMessages(null);
        dialogHandler.removeCallbacksAndMessages(null);
        talkWaitHandler.removeCallbacksAndMessages(null);
        opBarHandler.removeCallbacksAndMessages(null);
        keepTimeUtil.reset();
        // deviceHelper stays null if the page is destroyed before initData created it.
        if (deviceHelper != null) {
            deviceHelper.removeObserver();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In full screen, back turns the screen to portrait and onConfigurationChanged rebuilds
        // the layout; only back pressed in portrait leaves the page.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Full screen follows the real orientation, not the button, so turning the phone also
        // switches modes.
        isFullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        showScreenMode();
        mViewBinding.gunBallPlayerView1.onPlayerOnSizeChange(this, isFullScreen);
        mViewBinding.gunBallPlayerView2.onPlayerOnSizeChange(this, isFullScreen);
    }

    /** Portrait shows the bottom panels; full screen the overlay controls over the pictures. */
    private void showScreenMode() {
        // Every call resets the panels. Portrait shows only the home panel, landscape shows none,
        // and the full-screen talk layer always closes.
        int port = isFullScreen ? View.GONE : View.VISIBLE;
        mViewBinding.bottomLayoutHome.getRoot().setVisibility(port);
        mViewBinding.bottomLayoutTalk.getRoot().setVisibility(View.GONE);
        mViewBinding.bottomLayoutPtz.getRoot().setVisibility(View.GONE);
        mViewBinding.bottomLayoutSet.getRoot().setVisibility(View.GONE);
        mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
        if (isFullScreen) {
            // The second timer follows player 2 while both are large enough to be told apart.
            if (recordTimerView2 == null) {
                // Added to the root view once; later switches only change its visibility.
                recordTimerView2 = new CustomRecordTimerView(this);
                mViewBinding.clRootView.addView(recordTimerView2);
            }
            recordTimerView2.setVisibility(isRecording ? View.VISIBLE : View.GONE);
            // If a recording is running, the second timer is shown and started as soon as the page
            // turns to full screen.
            if (isRecording) {
                recordTimerView2.start();
            }
            // Full screen opens with the overlay visible and the 5 s hide countdown running.
            showOpBar();
        } else {
            // Portrait keeps the toolbar, hides the overlay controls and the full-screen pad, and
            // stops the second timer.
            mViewBinding.toolbar.setVisibility(View.VISIBLE);
            mViewBinding.llVideoControl2.setVisibility(View.GONE);
            mViewBinding.directionViewScreenFull.setVisibility(View.GONE);
            if (recordTimerView2 != null) {
                recordTimerView2.stop();
                recordTimerView2.setVisibility(View.GONE);
            }
        }
    }

    // ---- bottom panels and full-screen overlay ----

    private void showBottomLayout(View panel) {
        // Exactly one of the four panels stays visible. A view not in this list hides all four.
        View[] panels = {mViewBinding.bottomLayoutHome.getRoot(), mViewBinding.bottomLayoutTalk.getRoot(),
                mViewBinding.bottomLayoutPtz.getRoot(), mViewBinding.bottomLayoutSet.getRoot()};
        for (View p : panels) {
            p.setVisibility(p == panel ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Switching tabs also leaves preset edit mode and closes the sweep setup, so neither carries
     * over to the other tab.
     */
    private void showPrePointTab(boolean prePoint) {
        mViewBinding.bottomLayoutPtz.clCloudView.setVisibility(prePoint ? View.GONE : View.VISIBLE);
        mViewBinding.bottomLayoutPtz.viewBottomLineCloud.setVisibility(prePoint ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.bottomLayoutPtz.clPrePointSetView.setVisibility(prePoint ? View.VISIBLE : View.GONE);
        mViewBinding.bottomLayoutPtz.viewBottomLinePrePoint.setVisibility(prePoint ? View.VISIBLE : View.INVISIBLE);
        showPointEditMenuBar(false);
        mViewBinding.bottomLayoutPtz.clSweepLayout.setVisibility(View.GONE);
    }

    /** Shows the overlay controls of full screen and hides them again after 5 s. */
    private void showOpBar() {
        // In portrait the overlay controls stay hidden and no hide is scheduled.
        if (!isFullScreen) {
            return;
        }
        mViewBinding.toolbar.setVisibility(View.VISIBLE);
        mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
        // Removing the pending hide before reposting restarts the 5 s count on every use, so the
        // overlay stays while the user keeps tapping controls.
        opBarHandler.removeCallbacksAndMessages(null);
        opBarHandler.postDelayed(new GunBallLtTaskRunnable(this, 0), 5000);
    }

    private void hideOpBar() {
        // Does nothing in portrait, where the toolbar must stay; a hide posted before a switch to
        // portrait is dropped this way.
        if (!isFullScreen) {
            return;
        }
        mViewBinding.toolbar.setVisibility(View.GONE);
        mViewBinding.llVideoControl2.setVisibility(View.GONE);
        mViewBinding.directionViewScreenFull.setVisibility(View.GONE);
    }

    private void switchOpBar() {
        // Overlay visibility is read from llVideoControl2, which showOpBar and hideOpBar change
        // together with the toolbar.
        if (mViewBinding.llVideoControl2.getVisibility() == View.VISIBLE) {
            hideOpBar();
        } else {
            showOpBar();
        }
    }

    private boolean checkOnline() {
        // Only status 1 passes. Any other status shows the offline toast and returns false, so
        // callers just return.
        if (mCommonDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return false;
        }
        return true;
    }

    private boolean bothPlayersReady() {
        // Snapshot, record and quality change act on both lenses, so they wait until both are
        // ready.
        return mViewBinding.gunBallPlayerView1.isReady() && mViewBinding.gunBallPlayerView2.isReady();
    }

    // ---- player state, mute, quality ----

    private void onPlayerStateChanged(boolean ready) {
        // Each player calls this separately, and it acts only once both are ready. For example,
        // player 1 becoming ready while player 2 is still loading does nothing.
        if (!ready || !bothPlayersReady()) {
            return;
        }
        // Only the ball lens is heard; the gun lens stays silent.
        mViewBinding.gunBallPlayerView2.muteNoState(false, true);
        showPlayerMuteState();
        showVideoQuality();
        // The card thumbnail is taken once the picture has settled.
        dialogHandler.postDelayed(new GunBallLtTaskRunnable(this, 4), 3000);
    }

    private void onThumbnailDelayed() {
        // The thumbnail is taken from view 1 only.
        mViewBinding.gunBallPlayerView1.screenShotPreView();
    }

    private void showPlayerMuteState() {
        // Level 1 means muted. Both icons follow player 1, the lens that is heard.
        int level = mViewBinding.gunBallPlayerView1.isMute() ? 1 : 0;
        mViewBinding.bottomLayoutHome.ivMute.setImageLevel(level);
        mViewBinding.ivMute2.setImageLevel(level);
    }

    private void showVideoQuality() {
        // HD needs a player and channel 0 at quality 2. For example, quality 1 gives the SD text
        // and icon level 0 on both bars.
        boolean hd = mViewBinding.gunBallPlayerView1.getPlayer() != null
                && mCommonDevice.getChannelList().get(0).getStreamVideoQuality() == 2;
        String text = getString(hd ? R.string.hd_video : R.string.ld_video);
        mViewBinding.bottomLayoutHome.tvVideoQuality.setText(text);
        mViewBinding.tvVideoQuality2.setText(text);
        mViewBinding.bottomLayoutHome.ivRatio.setImageLevel(hd ? 1 : 0);
        mViewBinding.ivRatio2.setImageLevel(hd ? 1 : 0);
    }

    private void onMuteClick(View v) {
        // Only player 1 has to be ready, because only its sound is toggled.
        if (!checkOnline() || !mViewBinding.gunBallPlayerView1.isReady()) {
            return;
        }
        mViewBinding.gunBallPlayerView1.mute(!mViewBinding.gunBallPlayerView1.isMute());
        showPlayerMuteState();
    }

    /**
     * The Op variants run the same action and then keep the overlay up for another 5 s.
     */
    private void onMuteOpClick(View v) {
        onMuteClick(v);
        showOpBar();
    }

    /** Both lenses switch between the main (HD) and sub (SD) stream together. */
    private void onRatioClick(View v) {
        if (!checkOnline() || !bothPlayersReady()) {
            return;
        }
        // Player 2 follows only when player 1 has switched. It is given channel 0's new quality,
        // so both lenses end on the same stream, and that quality is also stored on the device.
        if (mViewBinding.gunBallPlayerView1.streamSwitch()) {
            int quality = mCommonDevice.getChannelList().get(0).getStreamVideoQuality();
            mViewBinding.gunBallPlayerView2.streamSwitch(quality);
            mCommonDevice.setStreamVideoQuality(quality);
        }
        // The labels refresh even when the switch did not happen, so they keep showing the real
        // quality.
        showVideoQuality();
    }

    private void onRatioOpClick(View v) {
        onRatioClick(v);
        showOpBar();
    }

    // ---- snapshot and record ----

    private void onScreenShotClick(View v) {
        if (!checkOnline() || !bothPlayersReady()) {
            return;
        }
        // The rationale dialog opens before the system request and is passed to the callback
        // together with the result.
        Dialog dl = PermissionMaskUtils.showTips(this, Permission.WRITE_EXTERNAL_STORAGE, getString(R.string.storage_premisson));
        XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new GunBallLtPermissionCallback(this, dl));
    }

    private void onScreenShotOpClick(View v) {
        onScreenShotClick(v);
        showOpBar();
    }

    private void onRecordClick(View v) {
        if (!checkOnline() || !bothPlayersReady()) {
            return;
        }
        // A press while recording stops at once; only starting asks for storage permission.
        if (isRecording) {
            stopRecord();
            return;
        }
        Dialog dl = PermissionMaskUtils.showTips(this, Permission.WRITE_EXTERNAL_STORAGE, getString(R.string.storage_premisson));
        XXPermissions.with(this).permission(Permission.WRITE_EXTERNAL_STORAGE)
                .request(new GunBallLtRecordPermissionCallback(this, dl));
    }

    private void onRecordOpClick(View v) {
        onRecordClick(v);
        showOpBar();
    }

    /**
     * Stops both files, resets the icons and timers, clears the flag and then gives each recorded
     * path to the album; an empty path is skipped.
     */
    private void stopRecord() {
        mViewBinding.gunBallPlayerView1.stopRecordingContent();
        mViewBinding.gunBallPlayerView2.stopRecordingContent();
        mViewBinding.bottomLayoutHome.ivRecord.setImageLevel(0);
        mViewBinding.ivRecord2.setImageLevel(0);
        mViewBinding.recordTimerView.stop();
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        if (recordTimerView2 != null) {
            recordTimerView2.stop();
            recordTimerView2.setVisibility(View.GONE);
        }
        isRecording = false;
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        if (!TextUtils.isEmpty(recordVideoPath1)) {
            SaveUtils.saveVideoToAlbum(this, recordVideoPath1);
        }
        if (!TextUtils.isEmpty(recordVideoPath2)) {
            SaveUtils.saveVideoToAlbum(this, recordVideoPath2);
        }
    }

    // ---- talk ----

    /** Hold to talk: talking lasts while the button is held down. */
    private boolean onTalkTouch(View v, MotionEvent event) {
        // DOWN while offline leaves the button unpressed and requests nothing. UP and CANCEL
        // always stop, so a finger dragged off the button still ends the talk.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (checkOnline()) {
                    v.setPressed(true);
                    isTalkBtnDown = true;
                    requestTalk();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                isTalkBtnDown = false;
                stopSpeech();
                break;
        }
        // Returning true consumes the whole gesture, so the later UP or CANCEL comes back here.
        return true;
    }

    private boolean onFullTalkTouch(View v, MotionEvent event) {
        boolean handled = onTalkTouch(v, event);
        showOpBar();
        return handled;
    }

    private void requestTalk() {
        // With the permission held, talk is scheduled at once; otherwise the rationale is shown
        // and the permission callback takes over.
        if (XXPermissions.isGranted(this, Permission.RECORD_AUDIO)) {
            startSpeech();
            return;
        }
        Dialog dl = PermissionMaskUtils.showTips(this, Permission.RECORD_AUDIO, getString(R.string.string_premisson_talk));
        XXPermissions.with(this).permission(Permission.RECORD_AUDIO).request(new GunBallLtTalkPermissionCallback(this, dl));
    }

    /** Talk starts after a 1 s hold; a press released earlier sends nothing. */
    final void startSpeech() {
        // Removing earlier posts keeps only one start pending. For example, a quick second press
        // restarts the full 1 s wait.
        talkWaitHandler.removeCallbacksAndMessages(null);
        talkWaitHandler.postDelayed(new GunBallLtTaskRunnable(this, 2), 1000);
    }

    private void onTalkHoldDelayed() {
        // Skips when speech is already on, or when neither the hold button is down nor a phone
        // call is active. A press released after 0.5 s has already cleared isTalkBtnDown.
        if (isTalking || (!isTalkBtnDown && !isPhoneTalking)) {
            return;
        }
        // Speech always goes through player 1.
        mViewBinding.gunBallPlayerView1.startSpeech();
        isTalking = true;
        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.talking));
        mViewBinding.tvFullTalkTips.setText(getString(R.string.talking));
    }

    private void stopSpeech() {
        // A pending start is cancelled first, so releasing before 1 s sends nothing. The labels
        // reset even when no talk began.
        talkWaitHandler.removeCallbacksAndMessages(null);
        if (isTalking) {
            mViewBinding.gunBallPlayerView1.stopSpeech();
            isTalking = false;
        }
        mViewBinding.bottomLayoutTalk.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
        mViewBinding.tvFullTalkTips.setText(getString(R.string.live_press_to_talk));
    }

    /** Phone mode: one tap starts talking, the next hangs up; the call time is shown meanwhile. */
    private void onTalkPhoneClick(View v) {
        // Being offline blocks starting a call but never hanging up.
        if (!isPhoneTalking) {
            if (!checkOnline()) {
                return;
            }
            isPhoneTalking = true;
            // Phone mode also goes through the 1 s delayed start, while the call timer starts
            // immediately.
            requestTalk();
            keepTimeUtil.start();
            mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setVisibility(View.VISIBLE);
        } else {
            isPhoneTalking = false;
            stopSpeech();
            keepTimeUtil.reset();
            mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setVisibility(View.GONE);
        }
        // Both the portrait and the full-screen labels, and the button icon, follow the new state.
        int text = isPhoneTalking ? R.string.static_talk_hangup : R.string.static_click_to_talk;
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhone.setText(text);
        mViewBinding.tvFullTalkTipsPhone.setText(text);
        mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setImageLevel(isPhoneTalking ? 1 : 0);
    }

    private void onTalkTimeChanged(String time) {
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhoneTime.setText(time);
        // The full-screen label shows the time only during a phone call in full screen; in other
        // cases it keeps its prompt text.
        if (isFullScreen && isPhoneTalking) {
            mViewBinding.tvFullTalkTipsPhone.setText(time);
        }
    }

    /** Switches the talk panel between hold-to-talk and phone mode, ending any talk first. */
    private void onTalkSwitchClick(View v) {
        // Hanging up first means a call never runs on behind the hidden phone button.
        if (isPhoneTalking) {
            onTalkPhoneClick(v);
        }
        // The current mode is read from btnLiveTalk's visibility: visible means hold mode, so the
        // switch goes to phone mode.
        boolean toPhone = mViewBinding.bottomLayoutTalk.btnLiveTalk.getVisibility() == View.VISIBLE;
        mViewBinding.bottomLayoutTalk.btnLiveTalk.setVisibility(toPhone ? View.GONE : View.VISIBLE);
        mViewBinding.bottomLayoutTalk.btnLiveTalkPhone.setVisibility(toPhone ? View.VISIBLE : View.GONE);
        mViewBinding.bottomLayoutTalk.tvLiveTalkPhone.setVisibility(toPhone ? View.VISIBLE : View.GONE);
        mViewBinding.bottomLayoutTalk.tvTalkSwitchButton.setText(toPhone ? R.string.static_switch_pressed_talk : R.string.static_switch_talk_to_phone);
    }

    private void onSpeechClick(View v) {
        if (checkOnline()) {
            showBottomLayout(mViewBinding.bottomLayoutTalk.getRoot());
        }
    }

    private void onTalkCloseClick(View v) {
        // Closing the talk panel ends any call and hold before the home panel returns.
        if (isPhoneTalking) {
            onTalkPhoneClick(v);
        }
        stopSpeech();
        showBottomLayout(mViewBinding.bottomLayoutHome.getRoot());
    }

    private void onFullTalkClick(View v) {
        if (checkOnline()) {
            mViewBinding.llLayoutFullTalk.setVisibility(View.VISIBLE);
            showOpBar();
        }
    }

    private void onFullTalkCloseClick(View v) {
        // Closing the full-screen talk layer ends talk the same way as the portrait panel.
        if (isPhoneTalking) {
            onTalkPhoneClick(v);
        }
        stopSpeech();
        mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
    }

    // ---- navigation ----

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onSettingsClick(View v) {
        // The device's permission flag decides whether settings may open; playback and the alarm
        // use matching checks.
        if (!mCommonDevice.isSettingsSupport()) {
            ToastUtil.showShort(getString(R.string.this_device_no_permissions));
            return;
        }
        IpcSettingActivity.startActivity(this, mCommonDevice);
    }

    private void onFullScreenClick(View v) {
        // Landscape is forced so the tap works even with rotation locked. After 2 s the user's
        // rotation setting applies again, so turning the phone can bring back portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The user's rotation setting takes over again once the turn is done.
        dialogHandler.postDelayed(new GunBallLtTaskRunnable(this, 1), 2000);
    }

    private void onRestoreUserOrientation() {
        // The delayed call can arrive after the page has closed; the orientation change is skipped
        // then.
        if (!isFinishing() && !isDestroyed()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    private void onPlaybackClick(View v) {
        if (!mCommonDevice.isPlaybackSupport()) {
            ToastUtil.showShort(getString(R.string.this_device_no_permissions));
            return;
        }
        LtPlayBackGunBallActivity.startActivity(this, mCommonDevice.getNickName(), mCommonDevice);
    }

    /** Sounds the camera's alarm (scare off). */
    private void onAlarmClick(View v) {
        if (!mCommonDevice.isSettingsSupport()) {
            ToastUtil.showShort(getString(R.string.this_device_no_permissions));
            return;
        }
        // The alarm needs both the settings permission and an online device; the answer goes to
        // the shared setting router.
        if (checkOnline()) {
            deviceHelper.scareOff(mCommonDevice, new GunBallLtMultiListener(this, 9));
        }
    }

    private void onAudioSetClick(View v) {
        AudioSetActivity.startActivity(this, mCommonDevice);
    }

    private void onLightClick(View v) {
        LightSetActivity.startActivity(this, mCommonDevice);
    }

    private void onOverStepClick(View v) {
        OverStepSetActivity2.startActivity(this, mCommonDevice);
    }

    private void onOsdSettingsClick(View v) {
        OSDSettingsActivity.startActivity(this, mCommonDevice);
    }

    private void onRegionInvadeClick(View v) {
        // Abilities come from the cache by iotId, and without them the page is not opened. They
        // are copied onto the device so the next page reads the same set.
        String abiJson = AbilityCache.getExtraCapabilities(mCommonDevice.getIotId());
        if (TextUtils.isEmpty(abiJson)) {
            ToastUtil.showShort(getString(R.string.device_no_support));
            return;
        }
        mCommonDevice.setExtraCapabilities(abiJson);
        RegionInvadeSetActivity3.startActivity(this, mCommonDevice);
    }

    private void onUpdateDeviceClick(View v) {
        DeviceInfoSetActivity.startActivity(this, mCommonDevice, true);
    }

    private void onDeviceInfoClick(View v) {
        DeviceInfoSetActivity.startActivity(this, mCommonDevice);
    }

    /** Alarm (defence) mode on and off. */
    private void onMonitoringModeClick(View v) {
        if (!checkOnline()) {
            return;
        }
        // The button's selected state is the only record of the mode here, and it flips before the
        // command. For example, an unselected button becomes selected and sends 1.
        boolean on = !mViewBinding.bottomLayoutSet.tvDefence.isSelected();
        mViewBinding.bottomLayoutSet.tvDefence.setSelected(on);
        deviceHelper.setMonitoringMode(on ? 1 : 0, new GunBallLtMultiListener(this, 9));
    }

    private void onMobileNetClick(View v) {
        AppNetUtil.startMobileNet(this, mCommonDevice);
    }

    // ---- PTZ ----

    private void onCloudClick(View v) {
        if (checkOnline()) {
            showBottomLayout(mViewBinding.bottomLayoutPtz.getRoot());
        }
    }

    private void onSetClick(View v) {
        showBottomLayout(mViewBinding.bottomLayoutSet.getRoot());
    }

    private void onCloseLayoutClick(View v) {
        showBottomLayout(mViewBinding.bottomLayoutHome.getRoot());
    }

    private void onShowCloudClick(View v) {
        showPrePointTab(false);
    }

    private void onShowPrePointClick(View v) {
        showPrePointTab(true);
    }

    /** The pad of full screen shows or hides from the PTZ button of the overlay. */
    private void onPtzSetClick(View v) {
        View pad = mViewBinding.directionViewScreenFull;
        pad.setVisibility(pad.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        showOpBar();
    }

    private void sendDirection(int h, int v) {
        if (checkOnline()) {
            mViewBinding.gunBallPlayerView1.setDirection(h, v);
        }
    }

    private void onDirectionScreenFull(int h, int v) {
        sendDirection(h, v);
        showOpBar();
    }

    private void onDirectionSweep(int h, int v) {
        sendDirection(h, v);
    }

    private void onDirectionPad(int h, int v) {
        sendDirection(h, v);
    }

    /** Hold a zoom or focus button: the lens moves until the button is let go. */
    private boolean onZoomTouch(View v, MotionEvent event) {
        // Each button has its own command code. For example, ivFocusIn sends 105, and any view
        // other than the first three gets 106.
        int cmd = v == mViewBinding.bottomLayoutPtz.ivZoomIn ? 8 : v == mViewBinding.bottomLayoutPtz.ivZoomOut ? 9
                : v == mViewBinding.bottomLayoutPtz.ivFocusIn ? 105 : 106;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setPressed(true);
            // A press sends the start only when online, without a toast. A release goes through
            // checkOnline, so an offline release shows the toast and sends no stop.
            if (mCommonDevice.getStatus() == 1) {
                deviceHelper.ptzControlZoomAndFocus(mCommonDevice, cmd, 1);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setPressed(false);
            if (checkOnline()) {
                deviceHelper.stopPtz();
            }
        }
        return true;
    }

    private void onInSpeedClick(View v) {
        setCloudSpeed(cloudSpeedValue + 1);
    }

    private void onDeSpeedClick(View v) {
        setCloudSpeed(cloudSpeedValue - 1);
    }

    /** PTZ speed 1..10. */
    private void setCloudSpeed(int speed) {
        // Offline or out-of-range requests change nothing. For example, + at speed 10 asks for 11
        // and is dropped.
        if (!checkOnline() || speed < 1 || speed > 10) {
            return;
        }
        cloudSpeedValue = speed;
        mViewBinding.bottomLayoutPtz.tvSpeedValue.setText(String.valueOf(speed));
        // The speed is written to the device before the command, so pages opened later read the
        // new value.
        mCommonDevice.setPtzStepInterval(speed);
        deviceHelper.setCloudSpeed(mCommonDevice, speed, new GunBallLtMultiListener(this, 9));
    }

    private void onResetPtzClick(View v) {
        MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.reset_ptz_whether),
                getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener(new GunBallLtMultiListener(this, 10));
    }

    private boolean onResetPtzConfirm(BaseDialog dialog, View v) {
        if (checkOnline()) {
            deviceHelper.resetPtz(new GunBallLtMultiListener(this, 9));
        }
        // Returning false lets the dialog close after the OK press.
        return false;
    }

    /** Shows the answer of a device setting. */
    private void onDeviceSetResult(CommonDevice device, boolean success, Object data) {
        ToastUtil.showShort(getString(success ? R.string.save_device_config_success : R.string.set_failed, ""));
    }

    private void onKeepOutChecked(CompoundButton button, boolean isChecked) {
        // isPressed separates a user tap from setChecked in initData, which would otherwise send a
        // command on opening.
        if (button.isPressed() && checkOnline()) {
            mCommonDevice.setLensCover(isChecked ? 1 : 0);
            deviceHelper.setLensCover(isChecked ? 1 : 0, new GunBallLtMultiListener(this, 9));
        }
    }

    private void onLowPowerChecked(CompoundButton button, boolean isChecked) {
        if (button.isPressed() && checkOnline()) {
            mCommonDevice.setWeakLightSwitch(isChecked ? 1 : 0);
            deviceHelper.setWeakLightSwitch(isChecked ? 1 : 0, new GunBallLtMultiListener(this, 9));
        }
    }

    private void onHumanTrackChecked(CompoundButton button, boolean isChecked) {
        if (button.isPressed() && checkOnline()) {
            mCommonDevice.setOpenHumanTrack(isChecked ? 1 : 0);
            deviceHelper.setHumanTrackSwitch(mCommonDevice, isChecked, new GunBallLtMultiListener(this, 9));
        }
    }

    /**
     * The three track boxes act as one choice: gun and ball apart (human 0, mode 0), linked
     * (human 1, mode 1) or ball tracking alone (human 1, mode 0). Unchecking the chosen box keeps
     * it chosen.
     */
    private void setTrackMode(CompoundButton button, boolean isChecked, int human, int mode) {
        // Calls from showTrackMode's setChecked are not presses and stop here, which keeps the
        // three boxes from triggering each other.
        if (!button.isPressed()) {
            return;
        }
        if (!checkOnline()) {
            // Offline, the boxes are set back to the device's stored pair, undoing the tap.
            showTrackMode(mCommonDevice.getIsOpenHumanTrack(), mCommonDevice.getGunballTrackMode());
            return;
        }
        mCommonDevice.setOpenHumanTrack(human);
        mCommonDevice.setGunballTrackMode(mode);
        // showTrackMode sets all three boxes from the pair, so the tapped box and the other two
        // agree. For example, tapping the linked box (1, 1) checks it and clears the other two.
        showTrackMode(human, mode);
        deviceHelper.setHumanGunBallTrack(mCommonDevice, human, mode, new GunBallLtMultiListener(this, 9));
    }

    private void showTrackMode(int human, int mode) {
        // Human 0 checks only the first box whatever the mode; human 1 picks the second or third
        // box by mode.
        mViewBinding.bottomLayoutPtz.cbGunBallLiangYong.setChecked(human == 0);
        mViewBinding.bottomLayoutPtz.cbGunBallLiangDong.setChecked(human == 1 && mode == 1);
        mViewBinding.bottomLayoutPtz.cbBallGenZong.setChecked(human == 1 && mode == 0);
    }

    private void onHumanTrackNormalChecked(CompoundButton button, boolean isChecked) {
        setTrackMode(button, isChecked, 0, 0);
    }

    private void onHumanTrackDongChecked(CompoundButton button, boolean isChecked) {
        setTrackMode(button, isChecked, 1, 1);
    }

    private void onHumanTrackGenZongChecked(CompoundButton button, boolean isChecked) {
        setTrackMode(button, isChecked, 1, 0);
    }

    /** Shows or hides the gun lens picture. */
    private void onCanDragCheckedChanged(CompoundButton button, boolean isChecked) {
        // Hiding the gun-lens view does not stop its player.
        mViewBinding.gunBallPlayerView2.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    // ---- sweep and cruise ----

    private void showPtzStateView() {
        // Status 3 marks sweep and 2 marks cruise; any other value leaves both unchecked.
        mViewBinding.bottomLayoutPtz.tvPointSweep.setChecked(mPtzStatus == 3);
        mViewBinding.bottomLayoutPtz.tvPointAutoStart.setChecked(mPtzStatus == 2);
    }

    private void onSweepSwitchClick(View v) {
        if (checkOnline()) {
            // Opens unless the camera is already sweeping; the response object is told which way
            // was asked.
            boolean open = mPtzStatus != 3;
            showPtzWait();
            deviceHelper.openSweep(mCommonDevice, open, new GunBallLtSweepSwitchResponse(this, open));
        }
    }

    private void onAutoStartClick(View v) {
        if (checkOnline()) {
            // Same toggle for cruise, keyed on status 2.
            boolean open = mPtzStatus != 2;
            showPtzWait();
            deviceHelper.setAutoSweep(mCommonDevice, open, new GunBallLtAutoStartSwitchResponse(this, open));
        }
    }

    /** The device's answer closes the wait dialog; without one it closes after 10 s. */
    private void showPtzWait() {
        WaitDialog.show(this, getString(R.string.save_device_info_waiting));
        // Posted on dialogHandler so onDestroy drops it along with the other delayed dialog work.
        dialogHandler.postDelayed(new GunBallLtTaskRunnable(this, 3), 10000);
    }

    private void onPtzWaitTimeout() {
        TipDialog.dismiss();
    }

    /** Sweep setup: left edge, then right edge, each taken where the ball lens points. */
    private void showSweepStep(int step) {
        // Step 0 closes the setup and restores the preset menu bar; step 1 shows the left-edge
        // buttons and step 2 the right-edge ones.
        mViewBinding.bottomLayoutPtz.clSweepLayout.setVisibility(step == 0 ? View.GONE : View.VISIBLE);
        mViewBinding.bottomLayoutPtz.llPrePointMenuBar.setVisibility(step == 0 ? View.VISIBLE : View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepNext.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        mViewBinding.bottomLayoutPtz.tvSetLeftOutLineBack.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepStart.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        mViewBinding.bottomLayoutPtz.tvSetRightOutLineBack.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
        mViewBinding.bottomLayoutPtz.tvSweepTips.setText(getString(step == 2 ? R.string.sweep_set_step2 : R.string.sweep_set_step1));
    }

    private void onSweepSetOpenClick(View v) {
        if (checkOnline()) {
            showSweepStep(1);
        }
    }

    private void onSweepLeftOutlineSetClick(View v) {
        if (checkOnline()) {
            // false marks the left edge and true the right; after the left edge, the setup moves
            // on to step 2.
            deviceHelper.setSweepOutLine(mCommonDevice, false, new GunBallLtMultiListener(this, 9));
            showSweepStep(2);
        }
    }

    private void onSweepLeftOutlineBackClick(View v) {
        showSweepStep(0);
    }

    private void onSweepRightOutlineSetClick(View v) {
        if (checkOnline()) {
            deviceHelper.setSweepOutLine(mCommonDevice, true, new GunBallLtMultiListener(this, 9));
            // The right edge ends the setup, and the panel returns to step 0.
            showSweepStep(0);
        }
    }

    private void onSweepRightOutlineBackClick(View v) {
        // Back from the right edge returns to the left-edge step without resending anything.
        showSweepStep(1);
    }

    private void onSweepSetCloseClick(View v) {
        showSweepStep(0);
    }

    // ---- presets ----

    private void onAddPrePointClick(View v) {
        addPrePoint();
    }

    private void addPrePoint() {
        if (!checkOnline()) {
            return;
        }
        // 16 is the preset limit. The check runs before both the busy notice and the name dialog.
        if (mPrePointBeans.size() >= 16) {
            ToastUtil.showShort(getString(R.string.morethan_16_prepoint));
            return;
        }
        // A cruise or sweep in progress must be stopped before a preset is added.
        if (mPtzStatus != 0) {
            // Status 2 reads as cruise, 3 as line scan and any other non-zero value as trajectory;
            // the word fills both slots of the message.
            String action = getString(mPtzStatus == 2 ? R.string.cruise : mPtzStatus == 3 ? R.string.line_scanning : R.string.trajectory);
            MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.add_prepoint_busy_tips, action, action),
                    getString(R.string.ok), getString(R.string.cancel))
                    .setOnOkButtonClickListener(new GunBallLtDialogCloseListener(1))
                    .setOnCancelButtonClickListener(new GunBallLtDialogCloseListener(1));
            return;
        }
        // The input opens prefilled with the default preset name.
        InputDialog.show(this, getString(R.string.add_prepoint), getString(R.string.plz_input_prepoint_name),
                getString(R.string.ok), getString(R.string.cancel))
                .setInputText(getString(R.string.ptz_preset))
                .setOnOkButtonClickListener((OnInputDialogButtonClickListener) new GunBallLtMultiListener(this, 0));
    }

    /** Name check shared by adding and renaming; false when the name is refused. */
    private boolean isPrePointNameValid(String name) {
        // Covers null as well as empty text.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(getString(R.string.plz_input_nickname));
            return false;
        }
        // For example, a 33-character name is refused.
        if (name.length() > 32) {
            ToastUtil.showShort(getString(R.string.limit_prepoint_name_tips));
            return false;
        }
        return true;
    }

    private boolean onAddPrePointConfirm(BaseDialog dialog, View v, String name) {
        if (!isPrePointNameValid(name)) {
            // Returning true keeps the input dialog open on a refused name so it can be corrected.
            return true;
        }
        // The lowest free preset number in 1..16.
        int value = 0;
        for (int i = 1; i <= 16 && value == 0; i++) {
            value = i;
            for (PrePointBean bean : mPrePointBeans) {
                if (bean.getPrePointValue() == i) {
                    value = 0;
                }
            }
        }
        // Stays 0 only when 1..16 are all taken. For example, with 1, 2 and 4 taken, i = 3 is the
        // first free number and ends the loop.
        if (value == 0) {
            ToastUtil.showShort(getString(R.string.morethan_16_prepoint));
            return false;
        }
        PrePointBean bean = new PrePointBean();
        bean.setPrePointValue(value);
        bean.setName(name);
        bean.setIotId(mCommonDevice.getIotId());
        // The new bean travels with its listener, so the device's answer can add exactly this
        // preset to the list.
        deviceHelper.setPrePoint(mCommonDevice, bean, new GunBallLtDeviceListener(this, bean));
        return false;
    }

    /** The preset is listed once the device confirmed it. */
    private void onPrePointSaved(PrePointBean bean, CommonDevice device, boolean success, Object data) {
        if (success) {
            // The adapter gets the same list again so the new cell appears.
            mPrePointBeans.add(bean);
            prePointAdapter.setData(mPrePointBeans);
            ToastUtil.showShort(getString(R.string.ptz_preset_set_success));
        } else {
            ToastUtil.showShort(getString(R.string.set_failed, ""));
        }
    }

    /** isFooter: the add cell after the presets; otherwise the preset at position. */
    private void onPrePointItemClick(int position, boolean isFooter) {
        // Edit mode is read from the edit bar's visibility, which showPointEditMenuBar keeps in
        // step.
        boolean editing = mViewBinding.bottomLayoutPtz.llPointEditMenuBar.getVisibility() == View.VISIBLE;
        if (isFooter) {
            if (editing) {
                ToastUtil.showShort(getString(R.string.pre_point_unedite_state));
            } else {
                addPrePoint();
            }
            return;
        }
        // A position past the list shows an error toast instead of indexing out of range.
        if (position >= mPrePointBeans.size()) {
            ToastUtil.showShort(getString(R.string.call_exception));
            return;
        }
        PrePointBean bean = mPrePointBeans.get(position);
        if (editing) {
            // In edit mode a tap only toggles selection; nothing is sent to the device.
            bean.setCheck(!bean.isCheck());
            prePointAdapter.notifyDataSetChanged();
        } else if (checkOnline()) {
            // Outside edit mode the camera turns to the preset's number.
            deviceHelper.callPrePoint(mCommonDevice, bean.getPrePointValue(), new GunBallLtMultiListener(this, 9));
        }
    }

    private void showPointEditMenuBar(boolean edit) {
        mViewBinding.bottomLayoutPtz.llPointEditMenuBar.setVisibility(edit ? View.VISIBLE : View.GONE);
        mViewBinding.bottomLayoutPtz.llPrePointMenuBar.setVisibility(edit ? View.GONE : View.VISIBLE);
        // Every switch clears all selections, so each edit starts with nothing chosen.
        for (PrePointBean bean : mPrePointBeans) {
            bean.setCheck(false);
            bean.setEditMode(edit);
        }
        prePointAdapter.notifyDataSetChanged();
    }

    private void onPointConfigClick(View v) {
        if (checkOnline()) {
            showPointEditMenuBar(true);
        }
    }

    private void onPointConfigFinishClick(View v) {
        showPointEditMenuBar(false);
    }

    private ArrayList<PrePointBean> getSelectPrePoints() {
        ArrayList<PrePointBean> list = new ArrayList<>();
        for (PrePointBean bean : mPrePointBeans) {
            if (bean.isCheck()) {
                list.add(bean);
            }
        }
        return list;
    }

    /** Renaming, like setting home, works on exactly one chosen preset. */
    private PrePointBean getOneSelectPrePoint() {
        ArrayList<PrePointBean> list = getSelectPrePoints();
        // Null for zero or several selections. For example, two checked presets give the toast and
        // null.
        if (list.size() != 1) {
            ToastUtil.showShort(getString(R.string.plz_select_one_pre_point));
            return null;
        }
        return list.get(0);
    }

    private void onRenamePointClick(View v) {
        PrePointBean bean = getOneSelectPrePoint();
        // The selection is checked before the online test, so the toast for a wrong selection
        // comes first.
        if (bean != null && checkOnline()) {
            InputDialog.show(this, getString(R.string.rename), getString(R.string.plz_input_prepoint_name),
                    getString(R.string.ok), getString(R.string.cancel))
                    .setInputText(bean.getName())
                    .setOnOkButtonClickListener((OnInputDialogButtonClickListener) new GunBallLtDeviceListener(this, bean));
        }
    }

    private boolean onPrePointRenameConfirmed(PrePointBean bean, BaseDialog dialog, View v, String name) {
        if (!isPrePointNameValid(name)) {
            return true;
        }
        // The name changes on the bean at once, before the device answers.
        bean.setName(name);
        deviceHelper.reNamePrePointName(bean, new GunBallLtMultiListener(this, 9));
        showPointEditMenuBar(false);
        return false;
    }

    private void onSetHomePointClick(View v) {
        PrePointBean bean = getOneSelectPrePoint();
        if (bean == null || !checkOnline()) {
            return;
        }
        // The chosen dwell time (s) is sent as shown, e.g. index 2 sends "30".
        String[] items = {"10", "20", "30", "40", "50", "60"};
        BottomMenu.show(this, getString(R.string.set_pre_point_home_time), items, (text, index) -> {
            for (PrePointBean point : mPrePointBeans) {
                // Only the chosen preset is marked as home here, and every other preset is set
                // back to 0.
                point.setHomePoint(point == bean ? 1 : 0);
            }
            deviceHelper.setHomePoint(bean, items[index], new GunBallLtMultiListener(this, 9));
            showPointEditMenuBar(false);
        });
    }

    private void onDeleteHomePointClick(View v) {
        if (checkOnline()) {
            for (PrePointBean point : mPrePointBeans) {
                // Every local home mark is cleared before the command is sent.
                point.setHomePoint(0);
            }
            deviceHelper.deleteHomePoint(new GunBallLtMultiListener(this, 9));
            showPointEditMenuBar(false);
        }
    }

    private void onDeleteChoicePrePointClick(View v) {
        if (!checkOnline()) {
            return;
        }
        // Without a selection, no question is asked.
        if (getSelectPrePoints().isEmpty()) {
            ToastUtil.showShort(getString(R.string.plz_select_pre_point_to_delete));
            return;
        }
        MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.whether_delete_pre_point),
                getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener(new GunBallLtMultiListener(this, 6))
                .setOnCancelButtonClickListener(new GunBallLtDialogCloseListener(0));
    }

    private boolean onDeleteChoicePrePointConfirm(BaseDialog dialog, View v) {
        // getSelectPrePoints returns a new list, so removing from mPrePointBeans inside this loop
        // leaves the iteration intact. Each preset leaves the list at once, and onPrePointDeleted
        // only shows the device's answer.
        for (PrePointBean bean : getSelectPrePoints()) {
            deviceHelper.deletePrePoint(mCommonDevice, bean, new GunBallLtMultiListener(this, 8));
            mPrePointBeans.remove(bean);
        }
        showPointEditMenuBar(false);
        prePointAdapter.setData(mPrePointBeans);
        // Returning false lets the confirm dialog close.
        return false;
    }

    private void onPrePointDeleted(CommonDevice device, boolean success, Object data) {
        ToastUtil.showShort(getString(success ? R.string.delete_suc : R.string.pre_point_delete_failed));
    }

    // ---- firmware ----

    private void checkFirewareUpdate() {
        // Only devices whose model data carries an OTA request are checked.
        if (mCommonDevice.getDeviceModelDTO() == null) {
            return;
        }
        LTOtaBeanReq req = mCommonDevice.getDeviceModelDTO().getLtOtaBeanReq();
        if (req != null) {
            deviceInfoSetViewModel.checkFirewareUpdate(req, mCommonDevice, new GunBallLtMultiListener(this, 0));
        }
    }

    /** Re "1" means newer firmware waits for this camera. */
    private void onFirewareCheckRsp(CommonLiveDataRsp rsp) {
        // Answers that arrive after closing, that failed, or that carry another data type are
        // ignored.
        if (isFinishing() || isDestroyed() || !rsp.isSuccess() || !(rsp.getData() instanceof LTOtaBeanRsp)) {
            return;
        }
        if ("1".equals(((LTOtaBeanRsp) rsp.getData()).getRe())) {
            MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.pls_update_firmware),
                    getString(R.string.ok), getString(R.string.cancel))
                    .setOnOkButtonClickListener(new GunBallLtMultiListener(this, 11))
                    .setOnCancelButtonClickListener(new GunBallLtDialogCloseListener(1));
        }
    }

    private boolean onFirmwareUpdateConfirm(BaseDialog dialog, View v) {
        // Opens the same update page as the settings panel's update entry.
        DeviceInfoSetActivity.startActivity(this, mCommonDevice, true);
        return false;
    }

    // ---- 4G card ----

    private void query4GInfo() {
        // Only 4G devices with an ICCID are queried.
        if (mCommonDevice.isIs4GDevice() && !TextUtils.isEmpty(mCommonDevice.getIccId())) {
            livePlayerViewModel.getIccIdStatus(mCommonDevice, new GunBallLtMultiListener(this, 0));
        }
    }

    private void onG4InfoQueried(G4DeviceResponse response) {
        // A failed or empty answer leaves the tips area as it was.
        if (response == null || !response.isSuccess() || response.getData() == null || isFinishing()) {
            return;
        }
        // The banner is rebuilt on each answer, with the old views in llSomeTips removed first.
        LayoutG4AdBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_g4_ad, null, false);
        mViewBinding.bottomLayoutHome.llSomeTips.removeAllViews();
        mViewBinding.bottomLayoutHome.llSomeTips.addView(binding.getRoot());
        mViewBinding.bottomLayoutHome.llSomeTips.setVisibility(View.VISIBLE);
        // The data is turned back into JSON so isThird and the nested type can be read by path. An
        // absent isThird, or "false" in any case, means the app's own plan.
        String json = new Gson().toJson(response.getData());
        Object isThird = JSONPath.eval(json, "$.isThird");
        if (isThird == null || "false".equalsIgnoreCase(isThird.toString())) {
            handleG4Charge(new Gson().fromJson(json, G4DataBean.class), binding);
        } else {
            // Third-party shops (WeChat mini program or H5 mall) sell the data plans.
            Object type = JSONPath.eval(json, "$.thirdData.type");
            // The type must match exactly after trimming, so " wxMiniApp " gives index 4; anything
            // else, including no type, gives 3.
            int index = type != null && "wxMiniApp".equals(type.toString().trim()) ? 4 : 3;
            binding.flNewG4ChargeLayout.setOnClickListener(new GunBallLtDeviceClickListener(this, mCommonDevice, index));
        }
    }

    private void handleG4Charge(G4DataBean bean, LayoutG4AdBinding binding) {
        // The charge type is reset before any early return.
        mCommonDevice.setG4ChargeType(0);
        if (bean == null || TextUtils.isEmpty(bean.getIccid())) {
            return;
        }
        // Cards of the "aiot99" provider with a main ICCID are charged on a third-party car platform.
        if ("aiot99".equals(bean.getProvider()) && !TextUtils.isEmpty(bean.getMainIccid())) {
            // Card details arrive asynchronously, and onG4CardInfoResult fills the banner.
            monitorViewModel.checkThirdCarInfo(bean, (s, r) -> onG4CardInfoResult(mCommonDevice, bean, binding, s, r));
            binding.flNewG4ChargeLayout.setOnClickListener(new GunBallLtDeviceClickListener(this, mCommonDevice, 2));
            return;
        }
        String clientKinds = bean.getClientKinds();
        // Activation is remembered per ICCID in a global map. It is true only when clientKinds
        // contains "Android", so null clientKinds gives false.
        GlobalVariable.isG4ActivatedMap.put(bean.getIccid(), clientKinds != null && clientKinds.contains("Android"));
        // Network type 2 with a card not marked active opens the activation dialog.
        if (mCommonDevice.getNetworkType() == 2 && !Boolean.TRUE.equals(GlobalVariable.isG4ActivatedMap.get(bean.getIccid()))) {
            showActiveDialog();
        }
        // almostExpired 0 shows dashes. Otherwise the values are shown with their visibility
        // codes; a surplus of 512 shows "512MB".
        if (bean.getAlmostExpired() == 0) {
            binding.tvFlowRemaining.setText("---");
            binding.tvDueTo.setText("---");
        } else {
            binding.tvFlowRemaining.setText(bean.getSurplusFlow() + "MB");
            binding.tvDueTo.setText(bean.getExpiryDate());
            showG4Visible(binding.tvFlowRemaining, bean.getSurplusVisible());
            showG4Visible(binding.tvDueTo, bean.getExpiryDateVisible());
        }
        // Unlimited plans cap the viewing time: the eye-protect dialog comes after it.
        g4FlowDelayHandler.removeCallbacksAndMessages(null);
        // A monitoring time of 0 posts no reminder. For example, 1800 s posts it 1 800 000 ms
        // later, and the long multiply avoids int overflow.
        if (bean.getOnlineMonitoringTime() != 0 && mCommonDevice.getNetworkType() == 2) {
            g4FlowDelayHandler.postDelayed(new GunBallLtRunnable(this, bean, 0), bean.getOnlineMonitoringTime() * 1000L);
        }
        // Plans with a time limit get router index 0 and others get 1.
        binding.flNewG4ChargeLayout.setOnClickListener(new GunBallLtDeviceClickListener(this, mCommonDevice,
                bean.getOnlineMonitoringTime() != 0 ? 0 : 1));
    }

    /** Codes 0 hide, 1 show and 2 show in red. */
    private static void showG4Visible(View view, int code) {
        // Any non-zero code shows the view; only 2 also turns a TextView red.
        view.setVisibility(code == 0 ? View.GONE : View.VISIBLE);
        if (code == 2 && view instanceof android.widget.TextView) {
            ((android.widget.TextView) view).setTextColor(Color.RED);
        }
    }

    private void onG4CardInfoResult(CommonDevice device, G4DataBean bean, LayoutG4AdBinding binding, boolean success, ThirdCardInfoBean result) {
        if (!success || result == null || isFinishing()) {
            return;
        }
        // Activation is stored under the ICCID that the card service returned.
        GlobalVariable.isG4ActivatedMap.put(result.getIccId(), !result.isUnActive());
        if (mCommonDevice.getNetworkType() == 2 && !Boolean.TRUE.equals(GlobalVariable.isG4ActivatedMap.get(bean.getIccid()))) {
            binding.tvFlowRemaining.setText("---");
            showActiveDialog();
        }
        // Numbers are shown only when the priority is present and not 10 and the traffic is
        // present and not -1. Traffic is the real amount times the unit, truncated, so 1.5 × 1024
        // shows 1536MB; a unit that is null or ≤ 0 counts as 1.
        if (result.prioritys != null && result.prioritys != 10 && result.packageTraffic != null && result.packageTraffic != -1) {
            int unit = result.trafficUnit == null || result.trafficUnit <= 0 ? 1 : result.trafficUnit;
            double real = result.packageTrafficReal == null ? 0 : result.packageTrafficReal;
            binding.tvFlowRemaining.setText((int) (real * unit) + "MB");
            binding.tvDueTo.setText(String.valueOf(result.packageEndTime));
        } else {
            // Otherwise the due date shows dashes and the reminder is posted with index 1, after
            // clearing any earlier one.
            binding.tvDueTo.setText("---");
            g4FlowDelayHandler.removeCallbacksAndMessages(null);
            if (device.getNetworkType() == 2 && bean.getOnlineMonitoringTime() != 0) {
                g4FlowDelayHandler.postDelayed(new GunBallLtRunnable(this, bean, 1), bean.getOnlineMonitoringTime() * 1000L);
            }
        }
    }

    final void showEyeProtectDialog(G4DataBean bean) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // An open dialog is dismissed first, so at most one is shown.
        if (eyeProtectDialog != null && eyeProtectDialog.isShowing()) {
            eyeProtectDialog.dismiss();
        }
        // The listener gets this plan, so its continue button can schedule the next reminder from
        // the same monitoring time.
        eyeProtectDialog = new EyeProtectDialog(this, new GunBallLtEyeProtectListener(this, bean));
        eyeProtectDialog.show();
    }

    private void showActiveDialog() {
        // OK opens the mobile-net page for this device; cancel goes to the exit handler below.
        MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.device_active_tips),
                getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener(new GunBallLtDeviceListener(this, mCommonDevice))
                .setOnCancelButtonClickListener(new GunBallLtMultiListener(this, 13));
    }

    /**
     * Returning false lets the dialog close while the next page opens.
     */
    private boolean onActiveDialogNetClick(CommonDevice device, BaseDialog dialog, View v) {
        AppNetUtil.startMobileNet(this, device);
        return false;
    }

    /** Without an activated card there is nothing to watch. */
    private boolean onActiveDialogExitClick(BaseDialog dialog, View v) {
        finish();
        return false;
    }

    private void onG4ChargeClick(CommonDevice device, View v) {
        // Every charge entry leads here, so each banner type opens the same mobile-net page.
        AppNetUtil.startMobileNet(this, device);
    }

    // ---- entry points of the GunBallLt* routers ----

    public static void callOnBackClick(GunBallLtActivity a, View v) { a.onBackClick(v); }
    /**
     * These static bridges, like the one above, let the router classes in this package reach the
     * private handlers. Each one forwards its arguments unchanged and returns the handler's result
     * where there is one.
     */
    public static void callOnSettingsClick(GunBallLtActivity a, View v) { a.onSettingsClick(v); }
    public static void callOnFullScreenClick(GunBallLtActivity a, View v) { a.onFullScreenClick(v); }
    public static void callOnSpeechClick(GunBallLtActivity a, View v) { a.onSpeechClick(v); }
    public static void callOnCloudClick(GunBallLtActivity a, View v) { a.onCloudClick(v); }
    public static void callOnSetClick(GunBallLtActivity a, View v) { a.onSetClick(v); }
    public static void callOnCloseLayoutClick(GunBallLtActivity a, View v) { a.onCloseLayoutClick(v); }
    public static void callOnMuteClick(GunBallLtActivity a, View v) { a.onMuteClick(v); }
    public static void callOnMuteOpClick(GunBallLtActivity a, View v) { a.onMuteOpClick(v); }
    public static void callOnRatioClick(GunBallLtActivity a, View v) { a.onRatioClick(v); }
    public static void callOnRatioOpClick(GunBallLtActivity a, View v) { a.onRatioOpClick(v); }
    public static void callOnRecordClick(GunBallLtActivity a, View v) { a.onRecordClick(v); }
    public static void callOnRecordOpClick(GunBallLtActivity a, View v) { a.onRecordOpClick(v); }
    public static void callOnScreenShotClick(GunBallLtActivity a, View v) { a.onScreenShotClick(v); }
    public static void callOnScreenShotOpClick(GunBallLtActivity a, View v) { a.onScreenShotOpClick(v); }
    public static void callOnPlaybackClick(GunBallLtActivity a, View v) { a.onPlaybackClick(v); }
    public static void callOnAlarmClick(GunBallLtActivity a, View v) { a.onAlarmClick(v); }
    public static void callOnPtzSetClick(GunBallLtActivity a, View v) { a.onPtzSetClick(v); }
    public static void callOnFullTalkClick(GunBallLtActivity a, View v) { a.onFullTalkClick(v); }
    public static void callOnFullTalkCloseClick(GunBallLtActivity a, View v) { a.onFullTalkCloseClick(v); }
    public static void callOnTalkPhoneClick(GunBallLtActivity a, View v) { a.onTalkPhoneClick(v); }
    public static void callOnTalkSwitchClick(GunBallLtActivity a, View v) { a.onTalkSwitchClick(v); }
    public static void callOnShowCloudClick(GunBallLtActivity a, View v) { a.onShowCloudClick(v); }
    public static void callOnShowPrePointClick(GunBallLtActivity a, View v) { a.onShowPrePointClick(v); }
    public static void callOnAddPrePointClick(GunBallLtActivity a, View v) { a.onAddPrePointClick(v); }
    public static void callOnInSpeedClick(GunBallLtActivity a, View v) { a.onInSpeedClick(v); }
    public static void callOnDeSpeedClick(GunBallLtActivity a, View v) { a.onDeSpeedClick(v); }
    public static void callOnResetPtzClick(GunBallLtActivity a, View v) { a.onResetPtzClick(v); }
    public static void callOnPointConfigClick(GunBallLtActivity a, View v) { a.onPointConfigClick(v); }
    public static void callOnPointConfigFinishClick(GunBallLtActivity a, View v) { a.onPointConfigFinishClick(v); }

    public static void callOnRenamePointClick(GunBallLtActivity a, View v) { a.onRenamePointClick(v); }
    public static void callOnSetHomePointClick(GunBallLtActivity a, View v) { a.onSetHomePointClick(v); }
    public static void callOnDeleteHomePointClick(GunBallLtActivity a, View v) { a.onDeleteHomePointClick(v); }
    public static void callOnDeleteChoicePrePointClick(GunBallLtActivity a, View v) { a.onDeleteChoicePrePointClick(v); }
    public static void callOnSweepSwitchClick(GunBallLtActivity a, View v) { a.onSweepSwitchClick(v); }
    public static void callOnAutoStartClick(GunBallLtActivity a, View v) { a.onAutoStartClick(v); }
    public static void callOnSweepSetOpenClick(GunBallLtActivity a, View v) { a.onSweepSetOpenClick(v); }
    public static void callOnSweepLeftOutlineSetClick(GunBallLtActivity a, View v) { a.onSweepLeftOutlineSetClick(v); }
    public static void callOnSweepLeftOutlineBackClick(GunBallLtActivity a, View v) { a.onSweepLeftOutlineBackClick(v); }
    public static void callOnSweepRightOutlineSetClick(GunBallLtActivity a, View v) { a.onSweepRightOutlineSetClick(v); }
    public static void callOnSweepRightOutlineBackClick(GunBallLtActivity a, View v) { a.onSweepRightOutlineBackClick(v); }
    public static void callOnSweepSetCloseClick(GunBallLtActivity a, View v) { a.onSweepSetCloseClick(v); }
    public static void callOnAudioSetClick(GunBallLtActivity a, View v) { a.onAudioSetClick(v); }
    public static void callOnLightClick(GunBallLtActivity a, View v) { a.onLightClick(v); }
    public static void callOnOverStepClick(GunBallLtActivity a, View v) { a.onOverStepClick(v); }
    public static void callOnOsdSettingsClick(GunBallLtActivity a, View v) { a.onOsdSettingsClick(v); }
    public static void callOnRegionInvadeClick(GunBallLtActivity a, View v) { a.onRegionInvadeClick(v); }
    public static void callOnMonitoringModeClick(GunBallLtActivity a, View v) { a.onMonitoringModeClick(v); }
    public static void callOnUpdateDeviceClick(GunBallLtActivity a, View v) { a.onUpdateDeviceClick(v); }
    public static void callOnMobileNetClick(GunBallLtActivity a, View v) { a.onMobileNetClick(v); }
    public static void callOnDeviceInfoClick(GunBallLtActivity a, View v) { a.onDeviceInfoClick(v); }
    public static void callOnTalkCloseClick(GunBallLtActivity a, View v) { a.onTalkCloseClick(v); }

    public static void callOnCanDragCheckedChanged(GunBallLtActivity a, CompoundButton b, boolean c) { a.onCanDragCheckedChanged(b, c); }
    public static void callOnKeepOutChecked(GunBallLtActivity a, CompoundButton b, boolean c) { a.onKeepOutChecked(b, c); }
    public static void callOnLowPowerChecked(GunBallLtActivity a, CompoundButton b, boolean c) { a.onLowPowerChecked(b, c); }
    public static void callOnHumanTrackChecked(GunBallLtActivity a, CompoundButton b, boolean c) { a.onHumanTrackChecked(b, c); }
    public static void callOnHumanTrackNormalChecked(GunBallLtActivity a, CompoundButton b, boolean c) { a.onHumanTrackNormalChecked(b, c); }
    public static void callOnHumanTrackDongChecked(GunBallLtActivity a, CompoundButton b, boolean c) { a.onHumanTrackDongChecked(b, c); }
    public static void callOnHumanTrackGenZongChecked(GunBallLtActivity a, CompoundButton b, boolean c) { a.onHumanTrackGenZongChecked(b, c); }

    public static boolean callOnTalkTouch(GunBallLtActivity a, View v, MotionEvent e) { return a.onTalkTouch(v, e); }
    public static boolean callOnFullTalkTouch(GunBallLtActivity a, View v, MotionEvent e) { return a.onFullTalkTouch(v, e); }
    public static boolean callOnZoomTouch(GunBallLtActivity a, View v, MotionEvent e) { return a.onZoomTouch(v, e); }

    public static void callHideOpBar(GunBallLtActivity a) { a.hideOpBar(); }
    public static void callOnRestoreUserOrientation(GunBallLtActivity a) { a.onRestoreUserOrientation(); }
    public static void callOnTalkHoldDelayed(GunBallLtActivity a) { a.onTalkHoldDelayed(); }
    public static void callOnPtzWaitTimeout(GunBallLtActivity a) { a.onPtzWaitTimeout(); }
    public static void callOnThumbnailDelayed(GunBallLtActivity a) { a.onThumbnailDelayed(); }

    /**
     * Both names call the same method; only the caller differs.
     */
    public static void callShowEyeProtectDialogForPlan(GunBallLtActivity a, G4DataBean b) { a.showEyeProtectDialog(b); }
    public static void callShowEyeProtectDialogForCarCard(GunBallLtActivity a, G4DataBean b) { a.showEyeProtectDialog(b); }

    /**
     * All five forward to onG4ChargeClick and so lead to the same page.
     */
    public static void callOnG4ChargeClickForTimedPlan(GunBallLtActivity a, CommonDevice d, View v) { a.onG4ChargeClick(d, v); }
    public static void callOnG4ChargeClickForPlan(GunBallLtActivity a, CommonDevice d, View v) { a.onG4ChargeClick(d, v); }
    public static void callOnG4ChargeClickForCarCard(GunBallLtActivity a, CommonDevice d, View v) { a.onG4ChargeClick(d, v); }
    public static void callOnG4ChargeClickForH5Mall(GunBallLtActivity a, CommonDevice d, View v) { a.onG4ChargeClick(d, v); }
    public static void callOnG4ChargeClickForMiniApp(GunBallLtActivity a, CommonDevice d, View v) { a.onG4ChargeClick(d, v); }

    public static boolean callOnPrePointRenameConfirmed(GunBallLtActivity a, PrePointBean b, BaseDialog d, View v, String s) { return a.onPrePointRenameConfirmed(b, d, v, s); }
    public static boolean callOnActiveDialogNetClick(GunBallLtActivity a, CommonDevice c, BaseDialog d, View v) { return a.onActiveDialogNetClick(c, d, v); }
    public static void callOnPrePointSaved(GunBallLtActivity a, PrePointBean b, CommonDevice d, boolean s, Object o) { a.onPrePointSaved(b, d, s, o); }

    public static void callOnPlayerStateChanged(GunBallLtActivity a, boolean ready) { a.onPlayerStateChanged(ready); }
    public static void callOnPrePointItemClick(GunBallLtActivity a, int p, boolean f) { a.onPrePointItemClick(p, f); }
    public static void callOnG4InfoQueried(GunBallLtActivity a, G4DeviceResponse r) { a.onG4InfoQueried(r); }
    public static void callOnFirewareCheckRsp(GunBallLtActivity a, CommonLiveDataRsp r) { a.onFirewareCheckRsp(r); }
    public static void callOnPrePointDeleted(GunBallLtActivity a, CommonDevice d, boolean s, Object o) { a.onPrePointDeleted(d, s, o); }
    public static void callOnDeviceSetResult(GunBallLtActivity a, CommonDevice d, boolean s, Object o) { a.onDeviceSetResult(d, s, o); }
    public static void callOnDirectionScreenFull(GunBallLtActivity a, int h, int v) { a.onDirectionScreenFull(h, v); }
    public static void callOnDirectionSweep(GunBallLtActivity a, int h, int v) { a.onDirectionSweep(h, v); }
    public static void callOnDirectionPad(GunBallLtActivity a, int h, int v) { a.onDirectionPad(h, v); }
    public static boolean callOnDeleteChoicePrePointConfirm(GunBallLtActivity a, BaseDialog d, View v) { return a.onDeleteChoicePrePointConfirm(d, v); }
    public static boolean callOnResetPtzConfirm(GunBallLtActivity a, BaseDialog d, View v) { return a.onResetPtzConfirm(d, v); }
    public static boolean callOnActiveDialogExitClick(GunBallLtActivity a, BaseDialog d, View v) { return a.onActiveDialogExitClick(d, v); }
    public static boolean callOnFirmwareUpdateConfirm(GunBallLtActivity a, BaseDialog d, View v) { return a.onFirmwareUpdateConfirm(d, v); }
    public static void callOnTalkTimeChanged(GunBallLtActivity a, String time) { a.onTalkTimeChanged(time); }
    public static boolean callOnAddPrePointConfirm(GunBallLtActivity a, BaseDialog d, View v, String s) { return a.onAddPrePointConfirm(d, v, s); }

    /** Cancel of the delete question: nothing is deleted. */
    public static boolean onDeletePrePointCancelClick(BaseDialog dialog, View v) {
        // The dialog is dismissed explicitly, and the false return adds no other handling.
        dialog.doDismiss();
        return false;
    }

    /** Buttons that only close their dialog (busy PTZ notice, firmware reminder). */
    public static boolean onCloseOnlyClick(BaseDialog dialog, View v) {
        // Shared by every button that only closes its dialog; no state on this screen changes.
        dialog.doDismiss();
        return false;
    }
}
