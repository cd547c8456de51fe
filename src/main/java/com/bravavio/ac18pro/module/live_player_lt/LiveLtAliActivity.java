/*
 * Runs the live-view screen for a list of devices of two platforms, DEV_TYPE_ALI and
 * DEV_TYPE_LANG_TAO, shown one per page or four per page in a ViewPager2. The view model's
 * focusDeviceIndexLiveData drives the focus: its observer sets mCurrentDevice and calls
 * handleCurrentSelectPlayer, which makes a new CwPanelDeviceHelper, rebuilds the control panels,
 * takes mPlayer from the laid-out page and queries the device properties. Property replies fill
 * the preset grid, PTZ run state, human-track switch, storage dialog and battery display, and then
 * start a delayed firmware check that waits until the video plays. Talk uses one shared
 * LVLiveIntercom for DEV_TYPE_ALI devices and the player's own speech calls for the other
 * platform. onStop stops the player and onStart binds the current page again, and EventBus pushes
 * for the focused device are accepted only between those two calls.
 */
package com.bravavio.ac18pro.module.live_player_lt;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import androidx.viewpager2.widget.ViewPager2;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBinding;
import com.bravavio.ac18pro.databinding.LayoutDownloadingSdForamtBinding;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetViewModel;
import com.bravavio.ac18pro.module.home.fragment.monitor.MonitorViewModel;
import com.bravavio.ac18pro.module.live_player.adapter.PrePointSetAdapter;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.live_player_lt.adapter.BannerViewAdapter;
import com.bravavio.ac18pro.module.live_player_lt.adapter.DevicePagerAdapter;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerStrategy;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.util.keeptime.TimerUtil;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.util.protocol.panel_device.CwPanelDeviceHelper;
import com.bravavio.ac18pro.view.dialog.EyeProtectDialog;
import com.aliyun.iotx.linkvisual.media.liveintercom.LVLiveIntercom;
import com.aliyun.iotx.linkvisual.media.liveintercom.listener.ILVLiveIntercomListener;
import com.framework.common_lib.base.BaseActivity;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.live_player_lt.bean.PlayMode;
import com.bravavio.ac18pro.util.ToastAndTimeUtils;
import com.bravavio.ac18pro.view.toast.ToastTools;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomError;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.bravavio.ac18pro.databinding.LayoutNvrChannelBottomDialogBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanReq;
import com.bravavio.ac18pro.util.NotifyManagerUtils;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.graphics.Color;
import com.bravavio.ac18pro.databinding.LayoutG4AdBinding;
import com.bravavio.ac18pro.module.live_player.bean.G4DataBean;
import com.bravavio.ac18pro.module.live_player.bean.G4H5ThirdData;
import com.bravavio.ac18pro.module.live_player.bean.G4ThirdWxData;
import com.bravavio.ac18pro.module.live_player_lt.view.AliPlayerView;
import com.bravavio.ac18pro.module.live_player_lt.view.LtPlayerView;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import java.util.Objects;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import com.alibaba.fastjson.JSONObject;
import com.bravavio.ac18pro.cache.AbilityCache;
import com.bravavio.ac18pro.databinding.ItemCloudAdsConvenientBinding;
import com.bravavio.ac18pro.databinding.ItemCloudAdsDataEncodeBinding;
import com.bravavio.ac18pro.databinding.ItemCloudAdsExpansionBinding;
import com.bravavio.ac18pro.databinding.ItemCloudAdsOpenBinding;
import com.bravavio.ac18pro.databinding.ItemCloudAdsPreventLossBinding;
import com.bravavio.ac18pro.databinding.LayoutCloudAdBinding;
import android.Manifest;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import com.bravavio.ac18pro.callback.CommonLiveDataRsp;
import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanRsp;
import com.bravavio.ac18pro.module.live_player.tool.MyCustomTabEntity;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.perm.PermissionMaskUtils;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.liveintercom.bean.LVLiveIntercomMode;
import com.blankj.utilcode.util.FileUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import com.bravavio.ac18pro.cache.CommonDeviceCacheUtil;
import com.bravavio.ac18pro.databinding.ItemFlowAdsBinding;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.ThirdCardInfoBean;
import com.bravavio.ac18pro.module.live_player.bean.G4DeviceResponse;
import com.bravavio.ac18pro.module.playback_lt.PlaybackPlayerLtActivity2;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.util.net.AppNetUtil;
import com.alibaba.fastjson.JSONPath;
import com.google.gson.Gson;
import android.widget.CompoundButton;
import com.bravavio.ac18pro.module.audio_set.AudioSetActivity;
import com.bravavio.ac18pro.module.ipc_setting.IpcSettingActivity;
import com.bravavio.ac18pro.module.light_set.LightSetActivity;
import com.bravavio.ac18pro.module.osd_set.OSDSettingsActivity;
import com.bravavio.ac18pro.module.overstep_set.OverStepSetActivity2;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.blankj.utilcode.util.VibrateUtils;
import com.kongzue.dialog.util.InputInfo;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.core.view.WindowInsetsCompat;
import com.bravavio.ac18pro.module.sdcard_set.SdcardSetActivity;
import com.bravavio.ac18pro.util.protocol.bean.AbilitySetResponse;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.kongzue.dialog.v3.WaitDialog;
import android.text.Editable;
import android.text.Selection;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatDialog;
import com.bravavio.ac18pro.module.device_info.DeviceInfoSetActivity;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import androidx.core.view.ViewCompat;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.io.File;
import org.json.JSONArray;
import org.json.JSONException;
import androidx.lifecycle.ViewModelProvider;
import com.bravavio.ac18pro.global_data.IntentDataHolder;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.live_event_bus.EventBusManager;
import com.framework.common_lib.util.AppUtils;
import androidx.core.widget.ImageViewCompat;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.xw.repo.BubbleSeekBar;
import android.os.Bundle;
import com.bravavio.ac18pro.bean.eventbus.MessageEvent;
import com.framework.common_lib.ui.status.StatusBarUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live-view activity. mViewBinding and mViewModel are not declared here and come from
 * BaseActivity, which also calls the overridden hooks further down (getViewModel, initData,
 * initListener, initToolbar, registerViewModelObserver, getViewLayoutId). Most handlers
 * dereference mCurrentDevice without a null check, so they rely on initData having set it from the
 * launch list.
 */
public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {
    public static final String TAG = "LiveLtAliActivity";
    /**
     * True while the user holds a talk button or a hands-free call is running. onLiveTalkAudioData
     * overwrites captured audio with zeros whenever it is false, and the intercom listener reads
     * it to choose between the talking text and the press-to-talk text.
     */
    private boolean isTalkBtnDown = false;
    /**
     * True while the talk panel or the full-screen talk layout is in use. showSetView clears it on
     * every call and sets it again only for SPEECH; onStart restarts speech while it is still set,
     * and the landscape layout shows llLayoutFullTalk when it is.
     */
    private boolean isTalkState = false;
    /**
     * Follows the orientation: onConfigurationChanged sets it true in landscape and false in
     * portrait. It decides whether back rotates to portrait or closes the screen, and whether a
     * tap on a video tile toggles the full-screen overlay.
     */
    private boolean isFullScreen = false;
    private boolean isHorizontalDirection;
    private boolean isVerticalDirection;
    /**
     * Whether the focused device gets PTZ direction controls. initCurrentSelectView sets it from
     * the ptz_control ability, or to true for NVR channels, and it is combined with isPtzSupport
     * to enable llCloud and show the full-screen direction pad.
     */
    private boolean hasDirection;
    /**
     * hasFocus and hasZoom are derived together with hasDirection in initCurrentSelectView and
     * only decide whether the focus and zoom controls are visible.
     */
    private boolean hasFocus;
    private boolean hasZoom;
    private boolean isFullTalk;
    /**
     * Device whose video, panels and commands are in focus. It is replaced on every focus change,
     * and several asynchronous replies compare their device iotId with it so a result that arrives
     * after the user switched devices is dropped.
     */
    private CommonDevice mCurrentDevice;
    private ArrayList<CommonDevice> mDevices;
    /**
     * Player view of the focused tile. handlePageAttached and the layout listener in
     * handleCurrentSelectPlayer reassign it; until one of them runs after a switch it still refers
     * to the previous device's player.
     */
    IPlayerView mPlayer;
    /**
     * Last known PTZ run state, from property replies or EventBus pushes. addPrePoint labels 2 as
     * cruise, 3 as line scanning and any other non-zero value as trajectory; 0 is the only state
     * in which a preset may be added.
     */
    int mPtzStatus;
    /**
     * Index of the focused device in the full device list, first taken from the launch intent and
     * later set by list clicks and the channel sheet.
     */
    private int mIndex;
    /**
     * Index of the device last tapped on a tile. The gesture listener writes
     * focusDeviceIndexLiveData only when a tap lands on a different device, so repeated taps on
     * the same tile do not rebuild the panels.
     */
    private int lastDeviceFocusIndex;
    /**
     * Single intercom created by initLiveTalk and reused across devices: start is only called for
     * DEV_TYPE_ALI devices, stop runs on each device switch and in stopSpeech, and release only in
     * onDestroy.
     */
    private LVLiveIntercom liveIntercom;
    private int voice_type = 0;
    private int screenOneModeLastPosition;
    private int screenFourModeLastPosition;
    private boolean isShowOperationActionBar = false;
    /**
     * Whether the full-screen overlay (llVideoControl2, zoom view, direction pad) is visible; taps
     * on a tile toggle it, and initLandLayoutView, initPortLayoutView and hideActionBar2Timeout
     * set it directly.
     */
    private boolean isShowOperationActionBar2 = false;
    /**
     * Set in onStop so the next onStart binds the current page again, because onStop stopped its
     * player.
     */
    private boolean isOnStop = false;

    /**
     * Carries the single pending auto-hide of the full-screen overlay; timeCountDownTimer clears
     * it and posts a new one, and portrait layout clears it.
     */
    private Handler hideActionBarHandler = new Handler();
    private final static long ALLOW_ROTATION_DELAY_MS = 500;
    /**
     * Extra wait, after the video reports ready, before checkFirewareUpdate runs.
     */
    private final static long FIREWARE_UPDATE_CHECK_DELAY = 2000;
    /**
     * Interval at which firewareVideoReadyRunnable checks again whether the video is ready.
     */
    private final static long FIREWARE_UPDATE_VIDEO_POLL_INTERVAL = 500;

    private static final int TITLE_BAR_SIZE = 48;

    /**
     * Player strategy of the focused tile. mPlayer is its player view, and for platforms other
     * than DEV_TYPE_ALI the PTZ directions are sent through its LtPlayerView.
     */
    private PlayerStrategy mPlayerStrategy;
    public static final String TAG_PAG = "mypage";
    /**
     * Extra key for the start index; startActivity and initData use the same literal string rather
     * than this constant.
     */
    public static final String device_list_index_IntentKey = "device_list_index_IntentKey";

    // 设备配置页面实例
    private DeviceInfoSetViewModel deviceInfoSetViewModel;
    private MonitorViewModel monitorViewModel;

    /**
     * Command helper bound to the focused device. initCurrentSelectView removes the old helper's
     * observer and creates a new helper on every focus change; PTZ, preset, property, switch and
     * firmware commands all go through it.
     */
    private CwPanelDeviceHelper deviceHelper;

    /**
     * Login data read lazily from the cache key sp_key_loginData_obj by checkFirewareUpdate; its
     * device-upgrade list decides which device models and version ranges are offered a firmware
     * check at all.
     */
    private RespLoginData loginData;
    private final long AUTO_SCROLL_DELAY = 3000;

    /**
     * Dropdown for the preset-number field; showDropdown builds it once and later calls only show
     * it again.
     */
    private PopupWindow popupWindow;

    /**
     * True between a successful start in onRecordPermissionResult and stopRecord. Focus changes,
     * page jumps and onStop all stop recording while it is set, so a recording never follows the
     * user to another device.
     */
    private boolean isRecording;
    /**
     * File of the last recording; stopRecord saves it to the album when it is not empty.
     */
    private String recordVideoPath;

    /**
     * Adapter of vpPlayerList built in setupViewPager; its updateData call switches the same
     * device list between one device and four devices per page.
     */
    private DevicePagerAdapter devicePagerAdapter;
    /**
     * Pages of the banner ViewPager2. initCurrentSelectView builds a fresh list for non-NVR
     * devices, and onG4ResponseReceived appends G4 pages to whatever list is current.
     */
    private List<View> adViews;
    /**
     * Main-thread handler that runs the banner auto-scroll. handleCurrentSelectPlayer drops it
     * with all its callbacks and creates a new one on every focus change, so the previous device's
     * scroll task stops.
     */
    private Handler adHandler;
    private Runnable autoRunnable;
    /**
     * Indicator listener of the banner, kept so initAutoScroll can unregister the previous one
     * before registering a new one.
     */
    private ViewPager2.OnPageChangeCallback bannerPageChangeCallback;
    private BannerViewAdapter bannerViewAdapter;
    /**
     * Eye-protect dialog currently on screen, at most one at a time: showEyeProtectDialog closes
     * it before creating the next, and onDestroy closes it.
     */
    private EyeProtectDialog dialog;
    /**
     * Presets chosen for deletion, kept in a field so the asynchronous delete replies can remove
     * them from the local list.
     */
    private ArrayList<PrePointBean> selectDeletePrePoints;
    private PrePointSetAdapter prePointAdapter;
    /**
     * Presets of the focused device. The same list instance is handed to prePointAdapter, so
     * clearing, refilling or appending here followed by setData or notifyDataSetChanged is what
     * redraws the grid; addPrePoint caps it at 16.
     */
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private NetSDK_PersonDetectAlarm pdAlarm;


    /**
     * StorageStatus values reported by the device. updateCurrentDeviceProperties and
     * showFormatSdCardDialog test the literal numbers 2, 81, 83, 84 and 85, which equal
     * Storage_UNFORMATED, Storage_UNINITED, Storage_EXEPTION, Storage_Mounting and
     * Storage_EXEPTION2.
     */
    private static final int Storage_NONE        = 0;
    private static final int Storage_OK            = 1;
    private static final int Storage_UNFORMATED = 2;
    private static final int Storage_FORMATING    = 3;
    private static final int Storage_FORMATED    = 80;
    private static final int Storage_UNINITED   = 81;
    private static final int Storage_FULL           = 82;
    private static final int Storage_EXEPTION   = 83;
    private static final int Storage_Mounting   = 84;
    private static final int Storage_EXEPTION2   = 85;
    /**
     * Binding of the storage-card dialog last created by showFormatSdCardDialog.
     */
    private LayoutDownloadingSdForamtBinding mFormatSdCardBinding;
    private final static String TAG_G4 = "onlinetime";
    /**
     * Holds at most one delayed eye-protect dialog for mobile-data devices; it is cleared before
     * each reschedule, on every focus change and in onDestroy.
     */
    Handler g4FlowDelayHandler = new Handler();

    /**
     * Main-looper handler carrying the two-step firmware chain: first the video-ready poll, then
     * the check. Removing all its callbacks cancels whichever step is pending.
     */
    private final Handler firewareUpdateDelayHandler = new Handler(Looper.getMainLooper());
    /**
     * IotId the pending firmware check was scheduled for. Both firmware runnables stop when it is
     * empty or no longer equals the focused device, so initCurrentSelectView setting it to null
     * also cancels the chain for the device being left.
     */
    private String pendingFirewareCheckIotId;

    /**
     * Hands-free call state: 0 idle, 1 call in progress. It picks the call-button image levels;
     * when it is 1, onTalkReady starts the call timer and onTalkTimeChanged also writes the
     * full-screen time label.
     */
    private int liveTalkPhoneImgLevel = 0;
    private final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Last CLOUD or SET panel shown; SPEECH is never stored here. Intercom errors and closing the
     * full-screen talk layout go back to this panel.
     */
    private SET_VIEW_TYPE lastType;
    /**
     * True from onCreate until the first onResume, so the first resume does not query the
     * properties again; the start-up focus change already queries them through
     * handleCurrentSelectPlayer.
     */
    private boolean isOnCreated = true;

    /**
     * PTZ speed last applied, refreshed from PtzStepInterval; the speed slider sends a command on
     * release only when the new value differs from it.
     */
    private int cloudSpeedValue = 0;
    /**
     * False while a finger is on the banner; the auto-scroll task stops re-posting itself while it
     * is false.
     */
    private boolean isAutoScroll = true;
    /**
     * Call timer; on each tick it calls onTalkTimeChanged with the elapsed time as text.
     */
    private final TimerUtil keepTimeUtil = new TimerUtil(this::onTalkTimeChanged);

    /**
     * True from the start of a drag until the pager is idle again, so onPageSelected treats only
     * user swipes as a focus change; programmatic jumps in setCurrentPage also unregister the
     * callback.
     */
    private boolean isUserScroll = false;
    /**
     * Set around programmatic setChecked calls on cbHumanTrack so onHumanTrackChanged ignores them
     * and only user changes send a command.
     */
    private boolean mIgnoreChange = false;

    // Polls until the video of the pending device is ready, then schedules the firmware check
    private final Runnable firewareVideoReadyRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the chain, without posting again, when the activity is closing or focus has
            // moved to another device since the check was scheduled, so a check for one device
            // never runs while another plays.
            if (isFinishing() || isDestroyed() || mCurrentDevice == null
                    || TextUtils.isEmpty(pendingFirewareCheckIotId)
                    || !pendingFirewareCheckIotId.equals(mCurrentDevice.getIotId())) {
                return;
            }
            // The video is playing: wait FIREWARE_UPDATE_CHECK_DELAY more and then run the check
            // itself.
            if (isVideoReady()) {
                firewareUpdateDelayHandler.postDelayed(firewareUpdateCheckRunnable, FIREWARE_UPDATE_CHECK_DELAY);
                return;
            }
            // Not ready yet: poll again after FIREWARE_UPDATE_VIDEO_POLL_INTERVAL; the chain ends
            // only through the ready branch or the guard above.
            firewareUpdateDelayHandler.postDelayed(this, FIREWARE_UPDATE_VIDEO_POLL_INTERVAL);
        }
    };

    /**
     * Second step of the firmware chain, posted only by firewareVideoReadyRunnable.
     */
    private final Runnable firewareUpdateCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Same guard again, because the focused device may have changed during the 2000 ms
            // wait.
            if (isFinishing() || isDestroyed() || mCurrentDevice == null
                    || TextUtils.isEmpty(pendingFirewareCheckIotId)
                    || !pendingFirewareCheckIotId.equals(mCurrentDevice.getIotId())) {
                return;
            }
            checkFirewareUpdate(mCurrentDevice);
        }
    };

    Handler talkWaitHandler = new Handler();
    Handler dialogHandler = new Handler();
    /**
     * Listens to the player pager and turns a user swipe into a focus change; setCurrentPage
     * unregisters it during programmatic jumps.
     */
    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // Only entering the dragging state marks a user swipe and only IDLE ends it; SETTLING
            // leaves the flag set, so onPageSelected, which ViewPager2 calls while the swipe
            // settles, still sees it.
            if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                //这里表示视图没有发生切换 只是滑动
                isUserScroll = true;
            } else if (state == ViewPager2.SCROLL_STATE_IDLE) {
                isUserScroll = false;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Focus goes to the first tile of the new page: in single mode page p is device p, in
            // quad mode it is device p * 4, so swiping to page 2 focuses device 8. Setting the
            // LiveData runs onFocusDeviceChanged before onMyPageSelected binds the page.
            if (isUserScroll) {
                com.blankj.utilcode.util.LogUtils.dTag("mypage", "onPageSelected:用户手动滑动--》 " + position + ", Mode: " + mViewModel.currentPlayMode.getValue());
                if (mViewModel.currentPlayMode.getValue() == PlayMode.SINGLE_SCREEN) {
                    mViewModel.focusDeviceIndexLiveData.setValue(position);
                } else {
                    mViewModel.focusDeviceIndexLiveData.setValue(position * 4);
                }
                onMyPageSelected(true, position);
            }
        }
    };

    /**
     * Intercom callbacks for DEV_TYPE_ALI talk sessions; they only update the talk tips and the
     * talk button.
     */
    ILVLiveIntercomListener ilvLiveIntercomListener = new ILVLiveIntercomListener() {
        @Override
        public void onTalkReady() {
            // The session is up, so the talk button, which stopSpeech or an error disabled,
            // becomes usable again.
            mViewBinding.btnLiveTalk.setEnabled(true);
            // If the user was already holding talk or had started a call when the session came up,
            // the talking text is shown; the call timer starts only for a hands-free call at level
            // 1.
            if (isTalkBtnDown) {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_talking));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking));
                if (liveTalkPhoneImgLevel == 1) {
                    keepTimeUtil.start();
                }
            } else {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_press_to_talk));
            }

        }

        @Override
        public void onRecorderVolume(int i) {

        }

        @Override
        public void onError(LVLiveIntercomError lvLiveIntercomError) {
            // The tip text depends on whether the user was holding talk when the error arrived.
            if (!isTalkBtnDown) {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.press_and_talk));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.press_and_talk));
            } else {
                mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_talking_failed));
                mViewBinding.tvFullTalkTips.setText(getString(R.string.live_talking_failed));
            }
            // The pair code 2 with sub code 9543 gets its own message; every other error gets the
            // generic retry warning.
            if (lvLiveIntercomError.getCode() == 2 && lvLiveIntercomError.getSubCode() == 9543) {
                ToastTools.showTips(LiveLtAliActivity.this, getString(R.string.open_talking_failed), 0);
            } else {
                ToastTools.showWarningTips(LiveLtAliActivity.this, getString(R.string.open_talk_failed_retry_later), 0);
            }
            com.framework.common_lib.util.LogUtils.dTag("talk", lvLiveIntercomError.getLocalizedMessage() + ":" +
                    lvLiveIntercomError.getCode()
                    + "]" + lvLiveIntercomError.getSubCode()
                    + ":" + lvLiveIntercomError.getMessage()
            );
            // Talk stays disabled until the next onTalkReady.
            mViewBinding.btnLiveTalk.setEnabled(false);
            // Returning to the last CLOUD or SET panel goes through showSetView, which resets the
            // talk UI and stops the intercom.
            if (lastType != null) {
                showSetView(lastType);
            }
        }

        @Override
        public void onRecorderStart() {
            com.framework.common_lib.util.LogUtils.dTag("talk", "onRecorderStart...");

        }

        @Override
        public void onRecorderEnd() {
            com.framework.common_lib.util.LogUtils.dTag("talk", "onRecorderEnd...");
        }
    };
    /**
     * Posts restoreUserOrientation 500 ms after each resume; onDestroy clears it.
     */
    private Handler rotationHandler = new Handler(Looper.getMainLooper());

    /**
     * Bottom panels that showSetView switches between: talk, PTZ control and player settings.
     */
    public enum SET_VIEW_TYPE {
        SPEECH,
        CLOUD,
        SET,
    }

    /**
     * Starts adding a preset: refuses when offline or when 16 presets exist, offers to stop a
     * running PTZ task, and otherwise asks for a name that onPrePointNameConfirmed turns into a
     * free preset number.
     */
    private void addPrePoint() {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mPrePointBeans.size() >= 16) {
            ToastAndTimeUtils.showToast(this, R.string.morethan_16_prepoint, this, Toast.LENGTH_SHORT);
            return;
        }
        // A running PTZ task blocks adding. OK stops cruise (2) or scan (3) only; either way the
        // user has to tap add again, because this branch never opens the name dialog.
        if (mPtzStatus != 0) {
            String ptzName = getString(R.string.trajectory);
            if (mPtzStatus == 2) {
                ptzName = getString(R.string.cruise);
            } else if (mPtzStatus == 3) {
                ptzName = getString(R.string.line_scanning);
            }
            MessageDialog.show(LiveLtAliActivity.this, getString(R.string.friendly_tips), getString(R.string.add_prepoint_busy_tips, ptzName, ptzName), getString(R.string.ok), getString(R.string.cancel)).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    if (mPtzStatus == 2) {//巡航停止
                        startAutoStart(false);
                    } else if (mPtzStatus == 3) {//扫描停止
                        openSweep(false);
                    }
                    return false;
                }
            }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    baseDialog.doDismiss();
                    return false;
                }
            });
        } else {
            // Name dialog prefilled with the generic preset label; the confirmed text goes to
            // onPrePointNameConfirmed.
            InputDialog dialog = InputDialog.show(LiveLtAliActivity.this, getString(R.string.add_prepoint), getString(R.string.plz_input_prepoint_name), getString(R.string.ok), getString(R.string.cancel));
            dialog.setInputText(getString(R.string.preset));
            dialog.setOnOkButtonClickListener(
                    (OnInputDialogButtonClickListener) (baseDialog, v, inputStr) -> onPrePointNameConfirmed(baseDialog, v, inputStr));
        }
    }
    /**
     * Fills the NVR channel sheet with every device in mDevices and focuses the tapped one; it
     * does nothing when the list is empty or missing or the activity is closing.
     */
    private void bingData2Dialog(BottomSheetDialog dialog, LayoutNvrChannelBottomDialogBinding binding) {
        if (mDevices == null || mDevices.isEmpty() || binding == null || isFinishing() || isDestroyed()) {
            return;
        }
        BaseQuickAdapter<CommonDevice, QuickViewHolder> adapter = new BaseQuickAdapter<CommonDevice, QuickViewHolder>() {

            @Override
            public void onBindViewHolder(@NonNull QuickViewHolder holder, int position, CommonDevice item) {
                if (item == null) {
                    return;
                }
                // Row text is the nickname, -CH, the channel number and the word from
                // getStatusString, e.g. a channel state of 1 gives the online label.
                holder.setText(R.id.tvDeviceState, item.getNickName() + "-CH" + item.getChannelNumber() + " " + getStatusString(item.getChannelState()));
                // The thumbnail comes from the in-memory cache for this device; without one a
                // shared default bitmap is shown.
                Bitmap thumbDrawable = VideoThumbCache.getDrawableFromMemCache(item);
                LogUtils.dTag(TAG, "子设备：" + item.getIotId());
                if (thumbDrawable != null) {
                    LogUtils.dTag(TAG, "显示：" + thumbDrawable);
                    holder.setImageBitmap(R.id.ivShotScreen, thumbDrawable);
                } else {
                    // 没有缓存的缩略图时显示默认缩略图
                    Bitmap drawableFromMemCache = VideoThumbCache.getDefaultDrawableFromMemCache("DEFAULT_LIVE_THUMB_TYPE");
                    holder.setImageBitmap(R.id.ivShotScreen,  drawableFromMemCache);
                }
            }

            @Override
            public QuickViewHolder onCreateViewHolder(@NonNull Context context, ViewGroup parent, int viewType) {
                return new QuickViewHolder(R.layout.item_nvr_channel_select, (ViewGroup) binding.getRoot());
            }
        };
        binding.rvBottomNvrChannelList.setAdapter(adapter);
        adapter.submitList(mDevices);
        // The sheet lists mDevices, and initData stores that same list in allDevices, so the row
        // position is also the device index. setValue also notifies the focus observer registered
        // in registerViewModelObserver while the activity is active.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            CommonDevice commonDevice = baseQuickAdapter.getItem(position);
            if (commonDevice != null) {
                mViewModel.focusDeviceIndexLiveData.setValue(position);
                mIndex = findIndexFromAllDevices(commonDevice);
                mCurrentDevice = commonDevice;
                handleCurrentSelectPlayer();
            }
        });
    }
    /**
     * Decides whether to offer a firmware update. It needs a device model, a non-empty IPC version
     * and the cached login upgrade list; any upgrade entry whose model is a case-insensitive
     * substring of the device model and whose version bounds contain the device version makes the
     * device a candidate, and only then is the platform's update service asked. The dialog appears
     * only if that reply also reports an update.
     */
    private void checkFirewareUpdate(CommonDevice currentDevice) {
        String deviceModel = currentDevice.getDeviceModel();
        String version = currentDevice.getIpcVersion();
        if(currentDevice.getDeviceModel() == null){
            return;
        }
        // Loaded once from the cache and then kept in the field for later checks.
        if(loginData == null){
            loginData = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);
        }
        if(loginData==null || loginData.getData() == null || loginData.getData().getDeviceUpgrades() == null){
            return;
        }
        if(TextUtils.isEmpty(currentDevice.getIpcVersion())){
            return;
        }
        if(isFinishing() || isDestroyed()){
            return;
        }
        List<RespLoginData.DataDTO.DeviceUpgrade> upgrades = loginData.getData().getDeviceUpgrades();
        boolean needDialog = false;
        for (int k = 0; k < upgrades.size(); k++){
            RespLoginData.DataDTO.DeviceUpgrade upgrade = upgrades.get(k);
            String model = upgrade.getModel();
            if(TextUtils.isEmpty(model)){
                continue;
            }
            // Substring match, so an entry with model "x5" matches a device model "PRO-X5-W";
            // entries with an empty model are skipped above.
            if (deviceModel.toLowerCase().contains(model.toLowerCase())) {
                String minVersion = upgrade.getMinVersion();
                String maxVersion = upgrade.getMaxVersion();
                // A bound stored as the text "null" counts as absent, like a real null; with both
                // bounds absent the entry matches on the model alone.
                boolean isMinVersionExist = minVersion != null && !minVersion.equals("null");
                boolean isMaxVersionExist = maxVersion != null && !maxVersion.equals("null");
                if(isMinVersionExist && isMaxVersionExist){
                    // version is overwritten with its digits-first form; later entries extract it
                    // again, which changes nothing because it already starts with a digit.
                    // Example: "V1.2.10" against "V1.2.3" and "V1.3.0" compares above the minimum
                    // and below the maximum, so the entry applies.
                    version = extractVersion(version);
                    // Bounds are compared part by part as numbers, after both sides drop their
                    // leading non-digit prefix. A version equal to a bound counts as inside the
                    // range.
                    if (compareVersions(version, extractVersion(minVersion)) < 0 || compareVersions(version, extractVersion(maxVersion)) > 0) {
                        continue;
                    }
                }else if(!isMinVersionExist && isMaxVersionExist){
                    version = extractVersion(version);
                    if (compareVersions(version, extractVersion(maxVersion)) > 0) {
                        continue;
                    }
                } else if(isMinVersionExist){
                    version = extractVersion(version);
                    if (compareVersions(version, extractVersion(minVersion)) < 0) {
                        continue;
                    }
                }
                // 找到了该设备，且版本在升级范围内
                if (k < upgrades.size()) {
                    needDialog = true;
                }
            }
        }
        // No upgrade entry matched, so no request is sent to any update service.
        if(!needDialog){
            return;
        }
        // DEV_TYPE_LANG_TAO devices are checked through DeviceInfoSetViewModel with the
        // LTOtaBeanReq stored on the device model and reply to onFirewareCheckRsp; a missing model
        // object or request means no check. Every other platform asks through deviceHelper and
        // replies to onFirewareCheckResp.
        if(currentDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO){
            if(currentDevice.getDeviceModelDTO() == null){
                return;
            }
            if(currentDevice.getDeviceModelDTO().getLtOtaBeanReq() == null){
                return;
            }
            LTOtaBeanReq ltOtaBeanReq = currentDevice.getDeviceModelDTO().getLtOtaBeanReq();
            if (ltOtaBeanReq != null){
                deviceInfoSetViewModel.checkFirewareUpdate(ltOtaBeanReq, mCurrentDevice, this::onFirewareCheckRsp);
            }
        }else{
            deviceHelper.checkFirewareUpdate(currentDevice, this::onFirewareCheckResp);
        }
    }
    /**
     * Drops everything before the first digit and returns the rest, e.g. "V2.1.0" gives "2.1.0"
     * and "build 7a" gives "7a". Null, empty or digit-free input is returned unchanged.
     */
    public static String extractVersion(String version) {
        if(version!=null && !version.isEmpty()){
            Pattern pattern = Pattern.compile("\\d.*");
            Matcher matcher = pattern.matcher(version);
            if (matcher.find()) {
                return matcher.group();
            }
        }
        return version;
    }

    /**
     * Compares two versions part by part, each run of digits as a number, so "1.10.0" is above
     * "1.9.0".
     */
    public static int compareVersions(String a, String b) {
        // Splitting on runs of non-digits yields the numeric parts; a leading non-digit would add
        // an empty first part, which is why checkFirewareUpdate passes extractVersion output.
        String[] pa = a.split("\\D+");
        String[] pb = b.split("\\D+");
        int n = Math.max(pa.length, pb.length);
        for (int i = 0; i < n; i++) {
            // Leading zeros are stripped so "007" equals "7", and a missing part counts as empty,
            // which equals "0" once its zero is stripped: "1.2" and "1.2.0" compare as 0.
            String x = i < pa.length ? pa[i].replaceFirst("^0+", "") : "";
            String y = i < pb.length ? pb[i].replaceFirst("^0+", "") : "";
            // Digit strings without leading zeros order numerically by length first and then by
            // text, so "10" is above "9" and parts longer than an int never need parsing.
            int c = x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }


    /**
     * Deletes every checked preset after one confirmation. Each preset is a separate command and
     * each reply leaves edit mode and queries the properties again, so N selected presets cause N
     * refreshes.
     */
    private void deleteChoicePrePoint() {
        selectDeletePrePoints = getSelectDeletePrePoints();
        if(selectDeletePrePoints.size() == 0){
            ToastAndTimeUtils.showToast(this, R.string.plz_select_pre_point_to_delete, this, Toast.LENGTH_SHORT);
            return;
        }
        //删除
        MessageDialog.show(LiveLtAliActivity.this, getString(R.string.friendly_tips), getString(R.string.whether_delete_pre_point), getString(R.string.ok),getString(R.string.cancel))
                .setOnOkButtonClickListener((baseDialog, v) -> {
                    // Failures get no toast; the following refresh shows which presets remain.
                    for (PrePointBean bean : selectDeletePrePoints) deviceHelper.deletePrePoint(mCurrentDevice, bean, (device, isSuccess, response) -> {
                        if (isSuccess) {
                            ToastAndTimeUtils.showToast(LiveLtAliActivity.this, R.string.delete_suc, LiveLtAliActivity.this, Toast.LENGTH_SHORT);
                        }
                        showPointEditMenuBar(false);
                        queryPropertiesData();
                    });
                    return false;
                })
                .setOnCancelButtonClickListener((baseDialog, v) -> false);
    }

    /**
     * Clears the home position through deviceHelper; the panel is refreshed and edit mode closed
     * whether or not it worked.
     */
    private void deleteHomePoint() {
        deviceHelper.deleteHomePoint(new EasyResponse() {
            @Override
            public void onResp(CommonDevice device, boolean isSuccess, Object response) {
                if(isSuccess){
                    ToastAndTimeUtils.showToast(LiveLtAliActivity.this, R.string.pre_point_delete_home_success, LiveLtAliActivity.this, Toast.LENGTH_SHORT);
                }else{
                    ToastAndTimeUtils.showToast(LiveLtAliActivity.this, R.string.pre_point_delete_home_failed, LiveLtAliActivity.this, Toast.LENGTH_SHORT);
                }
                queryPropertiesData();
                showPointEditMenuBar(false);
            }
        });
    }

    /**
     * Sizes the two direction pads and sets the PTZ speed range. A width/height ratio between 0.8
     * and 2 gives fixed 80 dp pads and hides llSomeTips; otherwise each pad is a third of the
     * shorter side, e.g. a 1080 x 2400 portrait screen (ratio 0.45) gets 360 px pads.
     */
    private void dynamicChangeSomeViewAttribute() {
        float witdth = ScreenUtils.getScreenWidth(this);
        float height = ScreenUtils.getScreenHeight(this);
        float min = Math.min(witdth, height);

        float ratio = witdth / height;

        //特殊宽高比
        if (ratio > 0.8 && ratio < 2) {
            mViewBinding.llSomeTips.setVisibility(View.GONE);

            ViewGroup.LayoutParams layoutParams = mViewBinding.directionView.getLayoutParams();
            layoutParams.width = ScreenUtils.dpToPx(this, 80);
            layoutParams.height = ScreenUtils.dpToPx(this, 80);

            ViewGroup.LayoutParams layoutParamsSweep = mViewBinding.directionViewSweep.getLayoutParams();
            layoutParamsSweep.width = ScreenUtils.dpToPx(this, 80);
            layoutParamsSweep.height = ScreenUtils.dpToPx(this, 80);

        } else {
            ViewGroup.LayoutParams layoutParams = mViewBinding.directionView.getLayoutParams();
            layoutParams.width = (int) ((min * 1F) / 3F);
            layoutParams.height = (int) ((min * 1F) / 3F);

            ViewGroup.LayoutParams layoutParamsSweep = mViewBinding.directionViewSweep.getLayoutParams();
            layoutParamsSweep.width = (int) ((min * 1F) / 3F);
            layoutParamsSweep.height = (int) ((min * 1F) / 3F);
        }

        // The speed slider runs from 1 to 5, or from 1 to 10 for devices with the high_speed_ptz
        // ability.
        float maxSpeed = 5f;
        if (AbilityConfig.isSupport(mCurrentDevice, "high_speed_ptz"))
            maxSpeed = 10f;
        mViewBinding.sbSpeed.getConfigBuilder()
                .min(1)
                .max(maxSpeed)
                .build();
    }

    /**
     * Finds the device in allDevices by reference identity, not equals; a device that is not in
     * the list gives 0, the same result as the first device.
     */
    private int findIndexFromAllDevices(CommonDevice device) {
        List<CommonDevice> allDevices = mViewModel.allDevices.getValue();
        if (allDevices != null) {
            for (int i = 0; i < allDevices.size(); i++) {
                if (device == allDevices.get(i)) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the bound holder of a pager page, or null for a negative position or a page that has
     * not been laid out yet.
     */
    private RecyclerView.ViewHolder findViewHolderAtPosition(int position) {
        if (position < 0) {
            return null;
        }
        // ViewPager2 的第一个子视图是内部的 RecyclerView
        View childAt = mViewBinding.vpPlayerList.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            return ((RecyclerView) childAt).findViewHolderForAdapterPosition(position);
        }
        return null;
    }

    /**
     * Returns a context whose configuration fixes the font scale at 1.0, so text sizes on this
     * screen ignore the system setting; a context already at 1.0 is returned as it is.
     */
    private Context fixFontScale(Context context) {
        if (context == null) {
            return null;
        }
        // 字体缩放固定为 1.0，不跟随系统设置
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration != null && configuration.fontScale != 1.0F) {
            Configuration newConfiguration = new Configuration(configuration);
            newConfiguration.fontScale = 1.0F;
            context = context.createConfigurationContext(newConfiguration);
        }
        return context;
    }

    /**
     * Loads the capability set of a DEV_TYPE_ALI NVR channel. The PanelDevice comes from
     * GlobalVariable.sPanelDeviceMap or is created fresh; one that is not initialised yet is
     * initialised first, and the query runs only if init succeeds and the activity is still open.
     */
    private void getAliNvrSubDeviceAbility(CommonDevice currentDevice) {
        PanelDevice panelDevice = GlobalVariable.sPanelDeviceMap.get(currentDevice.getIotId());
        if (panelDevice == null) {
            panelDevice = new PanelDevice(currentDevice.getIotId());
        }
        if (panelDevice.isInit()) {
            realQueryCapability(currentDevice, panelDevice);
        } else {
            PanelDevice finalPanelDevice = panelDevice;
            panelDevice.init(getApplication(), (b, data) -> {
                if (isFinishing() || isDestroyed() || mCurrentDevice == null) {
                    return;
                }
                if (data != null) {
                    LogUtils.dTag(TAG, "--panelDevice--init--" + data + ",thread:-->" + Thread.currentThread().getName());
                }
                if (b) {
                    // Queries for the device captured when the call was made, even if focus has
                    // moved since.
                    realQueryCapability(currentDevice, finalPanelDevice);
                }
            });
        }
    }

    /**
     * Checked presets in list order; delete, rename and set-home all take their selection from
     * here.
     */
    private ArrayList<PrePointBean> getSelectDeletePrePoints() {
        ArrayList<PrePointBean> prePointBeans = new ArrayList<>();
        ArrayList<PrePointBean> models = mPrePointBeans;
        for (int i = 0; i < models.size(); i++) {
            PrePointBean prePointBean = models.get(i);
            if (prePointBean.isCheck()) {
                prePointBeans.add(prePointBean);
                LogUtils.dTag(TAG, "预置点选择了：" + prePointBean);
            }
        }
        return prePointBeans;
    }

    /**
     * 当我们选择了子设备时（点击列表或是分屏）的操作
     */
    private void handleCurrentSelectPlayer() {
        // 全屏时显示操作栏2
        if (isFullScreen) {
            // In full screen the overlay is shown for the newly selected device.
            isShowOperationActionBar2 = true;
            showVideoActionBar2(true);
        }
        // 重置 adHandler
        if (adHandler != null) {
            // The old handler's banner task is dropped before a new handler is made for
            // initAutoScroll.
            adHandler.removeCallbacksAndMessages(null);
            adHandler = null;
        }
        adHandler = new Handler(Looper.getMainLooper());
        // Runs before everything below, because it replaces deviceHelper and the panels for the
        // new device.
        initCurrentSelectView();
        LogUtils.dTag(TAG, "mCurrentDevice status:" + mCurrentDevice.getStatus());
        // mPlayer still refers to the previous player at this point, so this stops the recording
        // on the device being left.
        if (isRecording) {
            stopRecord();
        }
        LogUtils.dTag("split", "initCurrentSelectPlayer index:" + mIndex + ",isSplit:" + ",mPlayer:" + mPlayer);
        // Ends the previous device's talk session; the shared intercom is started again later by
        // startTalkSession.
        if (liveIntercom != null) {
            liveIntercom.stop();
            LogUtils.dTag("talk", "initCurrentSelectPlayer liveIntercom.release()...." + mCurrentDevice.getIotId());
        }
        //显示当前视频的质量信息
        if (mCurrentDevice.getStreamVideoQuality() == 2) {
            mViewBinding.ivRatio.setImageLevel(1);
            mViewBinding.ivRatio2.setImageLevel(1);
            mViewBinding.tvVideoQuality.setText(getString(R.string.hd_video));
            mViewBinding.tvVideoQuality2.setText(getString(R.string.hd_video));
        } else {
            mViewBinding.ivRatio.setImageLevel(0);
            mViewBinding.ivRatio2.setImageLevel(0);
            mViewBinding.tvVideoQuality.setText(getString(R.string.ld_video));
            mViewBinding.tvVideoQuality2.setText(getString(R.string.ld_video));
        }
        // 布局完成后获取当前页的播放器
        mViewBinding.vpPlayerList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                mViewBinding.vpPlayerList.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 获取对应位置的视图
                RecyclerView.ViewHolder viewHolder = findViewHolderAtPosition(mViewBinding.vpPlayerList.getCurrentItem());
                if (viewHolder instanceof DevicePagerAdapter.SinglePlayerViewHolder) {
                    // 找到对应的播放器视图
                    DevicePagerAdapter.SinglePlayerViewHolder playerHolder = (DevicePagerAdapter.SinglePlayerViewHolder) viewHolder;
                    mPlayerStrategy = playerHolder.getPlayer();
                    if (mPlayerStrategy != null) {
                        mPlayer = mPlayerStrategy.getPlayerView();
                    }
                } else if (viewHolder instanceof DevicePagerAdapter.QuadPlayerViewHolder) {
                    DevicePagerAdapter.QuadPlayerViewHolder quadPlayerViewHolder = (DevicePagerAdapter.QuadPlayerViewHolder) viewHolder;
                    List<DevicePagerAdapter.QuadPlayerViewHolder.SubPlayerController> subPlayerControllers = quadPlayerViewHolder.getPlayerControllers();
                    if (subPlayerControllers != null && subPlayerControllers.size() == 4) {
                        // The focused tile inside a quad page is the focus index modulo 4, e.g.
                        // focus 6 is tile 2 of page 1; the other tiles are muted.
                        DevicePagerAdapter.QuadPlayerViewHolder.SubPlayerController subPlayerController = subPlayerControllers.get(mViewModel.focusDeviceIndexLiveData.getValue() % 4);
                        mPlayerStrategy = subPlayerController.getPlayer();
                        if (mPlayerStrategy != null) {
                            mPlayer = mPlayerStrategy.getPlayerView();
                            quadPlayerViewHolder.muteAllSubPlayers(mPlayer, mCurrentDevice);
                        }
                    }
                }
                showPlayerMuteState();
                // Properties are queried after mPlayer is set, so battery values in the reply
                // reach the new player.
                queryPropertiesData();
                if (isRecording) {
                    stopRecord();
                }
                showPlayerMuteState();
            }
        });
    }

    //处理4g
    private void handleG4Charge(CommonDevice device, G4DataBean result, LayoutG4AdBinding g4Binding) {

        device.setG4ChargeType(0);

        if (result != null) {
            // For this provider value with a main ICCID nothing is filled in; only the click
            // listener at the end is set.
            if ("aiot99".equals(result.getProvider()) && !TextUtils.isEmpty(result.getMainIccid())) {
                mCurrentDevice.getNickName();
                // The third-party card page lookup (NewG4CarInfo via an ARouter URL page) belongs to
                // another app: left out; the charge layout gets the default handler below.
            } else {
                mCurrentDevice.getNickName();
                String clientKinds = result.getClientKinds();
                // Without an ICCID it returns before the click listener at the end is set.
                if (TextUtils.isEmpty(result.getIccid()))
                    return;
                // The card counts as activated only when clientKinds contains "Android"; the
                // result goes into GlobalVariable.isG4ActivatedMap, which queryPropertiesData also
                // reads.
                if (!TextUtils.isEmpty(clientKinds) && clientKinds.contains("Android")) {
                    GlobalVariable.isG4ActivatedMap.put(result.getIccid(), true);
                } else {
                    GlobalVariable.isG4ActivatedMap.put(result.getIccid(), false);
                }
                // The activation prompt is shown only for the focused device on network type 2.
                if (device.getIotId().equals(mCurrentDevice.getIotId())) {
                    if (mCurrentDevice.getNetworkType() == 2) {
                        if (!Boolean.TRUE.equals(GlobalVariable.isG4ActivatedMap.get(result.getIccid()))) {
                            showActiveDialog(device);
                        }
                    }
                }
                // Data and expiry texts are filled only when almostExpired is non-zero; their
                // visibility and colour follow the two switches below.
                if (result.getAlmostExpired() != 0) {
                    int surplus_visible = result.getSurplusVisible();
                    int expiry_date_visible = result.getExpiryDateVisible();
                    String flow = result.getSurplusFlow() + "";
                    String dueTo = result.getExpiryDate();
                    g4Binding.tvFlowRemaining.setText(flow + "MB");
                    g4Binding.tvDueTo.setText(dueTo);
                    //流量剩余展示 类型 0不展示，1展示，2红色
                    switch (surplus_visible) {
                        case 0:
                            g4Binding.tvFlowRemaining.setVisibility(View.GONE);
                            break;
                        case 1:
                            g4Binding.tvFlowRemaining.setVisibility(View.VISIBLE);

                            break;
                        case 2:
                            g4Binding.tvFlowRemaining.setVisibility(View.VISIBLE);
                            g4Binding.tvFlowRemaining.setTextColor(Color.RED);
                            break;

                    }
                    //到期时间展示 类型 0不展示，1展示，2红色，99已到期
                    switch (expiry_date_visible) {
                        case 0:
                            g4Binding.tvDueTo.setVisibility(View.GONE);
                            break;
                        case 1:
                            g4Binding.tvDueTo.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            g4Binding.tvDueTo.setVisibility(View.VISIBLE);
                            g4Binding.tvDueTo.setTextColor(Color.RED);
                            break;
                        case 99:
                            g4Binding.tvDueTo.setText("已到期");
                            g4Binding.tvDueTo.setVisibility(View.VISIBLE);
                            g4Binding.tvDueTo.setTextColor(Color.RED);
                            break;
                    }
                }

                int isFlowFreeTips = result.getOnlineMonitoringTime();
                // 展示流量免费提示
                if (result.getTotalFlow() < 0 && result.getOnlineMonitoringTime() > 0) {
                    // 清除待执行的延时任务
                    g4FlowDelayHandler.removeCallbacksAndMessages(null);
                    if (device.getNetworkType() == 2) {
                        // 获取免费倒计时时间
                        int onlineMonitoringTime = result.getOnlineMonitoringTime();
                        int totalFlow = result.getTotalFlow();
                        int delayCancelFlowFreeTipsTime = result.getOnlineMonitoringTime();
                        g4FlowDelayHandler.postDelayed(() -> onG4EyeProtectA(result), delayCancelFlowFreeTipsTime * 1000L);
                    }
                    g4Binding.flNewG4ChargeLayout.setVisibility(View.VISIBLE);

                    g4Binding.flNewG4ChargeLayout.setOnClickListener(v -> onChargeMobileNetClick(device, v));
                }
            }
        }
        // Reached by every path except the empty-ICCID return, so the charge page always opens
        // startMobileNet for this device.
        g4Binding.flNewG4ChargeLayout.setOnClickListener(v -> onChargeMobileNetClick(device, v));
    }

    //处理第三方H5 4g充值
    private void handleG4ChargeByH5(CommonDevice device, G4H5ThirdData result, LayoutG4AdBinding g4Binding) {
        device.setG4ChargeType(0);
        device.setG4H5ThirdData(result);
        g4Binding.flNewG4ChargeLayout.setOnClickListener(v -> onH5MobileNetClick(device, v));
    }

    //4g充值打开微信小程序
    private void handleG4ChargeByWx(CommonDevice device, G4ThirdWxData result, LayoutG4AdBinding g4Binding) {
        device.setG4ChargeType(0);
        device.setG4ThirdWxData(result);
        g4Binding.flNewG4ChargeLayout.setOnClickListener(v -> onWxMobileNetClick(device, v));
    }

    /**
     * 处理surfaceView的onSizeChange，以便系统重新计算surfaceView的宽高
     */
    private void handleOnVideoOnSizeChange() {
        int currentPosition = mViewBinding.vpPlayerList.getCurrentItem();
        RecyclerView.ViewHolder currentVH = findViewHolderAtPosition(currentPosition);

        // --- Debug ---
        Objects.toString(currentVH);

        if (currentVH != null) {
            if (currentVH instanceof DevicePagerAdapter.SinglePlayerViewHolder) {
                DevicePagerAdapter.SinglePlayerViewHolder holder = (DevicePagerAdapter.SinglePlayerViewHolder) currentVH;
                if (holder.getPlayer() != null && holder.getPlayer().getPlayerView() != null) {
                    IPlayerView playerView = holder.getPlayer().getPlayerView();
                    playerView.onMyVideoOnSizeChange();
                }
            } else if (currentVH instanceof DevicePagerAdapter.QuadPlayerViewHolder) {
                DevicePagerAdapter.QuadPlayerViewHolder quadHolder = (DevicePagerAdapter.QuadPlayerViewHolder) currentVH;
                List<DevicePagerAdapter.QuadPlayerViewHolder.SubPlayerController> playerControllers = quadHolder.getPlayerControllers();
                for (int i = 0; i < playerControllers.size(); i++) {
                    DevicePagerAdapter.QuadPlayerViewHolder.SubPlayerController psc = playerControllers.get(i);
                    if (psc.getPlayer() != null && psc.getPlayer().getPlayerView() != null) {
                        IPlayerView playerView = psc.getPlayer().getPlayerView();
                        playerView.onMyVideoOnSizeChange();

                        if (mPlayer instanceof AliPlayerView) {
                            // AliPlayerView 单独处理
                            LVLivePlayer p = ((AliPlayerView) mPlayer).getPlayer();
                            if (p != null) {
                                p.audioFocus();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 页面切换时触发 (绑定单屏或四分屏的播放)
     *
     * @param viewHolder   切换到的 ViewHolder
     * @param realPosition ViewHolder 所在的位置
     */
    private void handlePageAttached(RecyclerView.ViewHolder viewHolder, int realPosition) {
        com.blankj.utilcode.util.LogUtils.dTag(TAG, "handlePageAttached: " + realPosition + ",isSplit=" + (mViewModel.currentPlayMode.getValue() == PlayMode.QUAD_SCREEN));
        // Positions outside the adapter or a missing holder are ignored.
        if (realPosition < 0 || realPosition >= devicePagerAdapter.getItemCount()) {
            return;
        }
        if (viewHolder == null) {
            return;
        }

        if (viewHolder instanceof DevicePagerAdapter.SinglePlayerViewHolder) {
            DevicePagerAdapter.SinglePlayerViewHolder singleViewHolder = (DevicePagerAdapter.SinglePlayerViewHolder) viewHolder;
            // In single mode the page index and the device index are the same.
            singleViewHolder.bind(mViewModel.allDevices.getValue().get(realPosition), realPosition);
            mCurrentDevice.getNickName();
            singleViewHolder.startPlayback();
            mPlayerStrategy = singleViewHolder.getPlayer();
            Objects.toString(mPlayerStrategy);
            if (mPlayerStrategy != null) {
                mPlayer = mPlayerStrategy.getPlayerView();

                // DEV_TYPE_ALI players request audio focus; an LtPlayerView gets the device's
                // stored mute flag, where getIsMute() == 2 counts as muted as in
                // showPlayerMuteState.
                if (mPlayer instanceof AliPlayerView) {
                    Objects.toString(mPlayer);
                    LVLivePlayer p = ((AliPlayerView) mPlayer).getPlayer();
                    if (p != null) {
                        mCurrentDevice.getNickName();
                        p.audioFocus();
                    }
                } else if (mPlayer instanceof LtPlayerView) {
                    ((LtPlayerView) mPlayer).muteNoState(false, mCurrentDevice.getIsMute() == 2);
                }
            }
        } else if (viewHolder instanceof DevicePagerAdapter.QuadPlayerViewHolder) {
            DevicePagerAdapter.QuadPlayerViewHolder quadViewHolder = (DevicePagerAdapter.QuadPlayerViewHolder) viewHolder;
            // Page p shows devices 4p to 4p+3 and the last page may be short, e.g. with 10 devices
            // page 2 holds only devices 8 and 9.
            int startIndex = realPosition * 4;
            ArrayList<CommonDevice> devices = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                int devIndex = startIndex + i;
                if (devIndex < mViewModel.allDevices.getValue().size()) {
                    devices.add(mViewModel.allDevices.getValue().get(devIndex));
                }
            }
            quadViewHolder.bind(devices, realPosition);
            quadViewHolder.startAllSubPlaybacks();
            // Focused tile on this page; mCurrentDevice itself is set by onFocusDeviceChanged, not
            // in this method.
            int currentIndex = mViewModel.focusDeviceIndexLiveData.getValue() % 4;

            List<DevicePagerAdapter.QuadPlayerViewHolder.SubPlayerController> playerControllers = quadViewHolder.getPlayerControllers();
            if (playerControllers != null && !playerControllers.isEmpty()) {
                for (int idx = 0; idx < playerControllers.size(); idx++) {
                    DevicePagerAdapter.QuadPlayerViewHolder.SubPlayerController psc = playerControllers.get(idx);
                    if (psc != null) {
                        PlayerStrategy player = psc.getPlayer();
                        if (player != null) {
                            // Only the focused tile becomes mPlayer and keeps its sound; every
                            // other tile is muted through muteNoState(true, true).
                            if (currentIndex == idx) {
                                mPlayerStrategy = player;
                                Objects.toString(mPlayerStrategy);
                                mCurrentDevice.getNickName();
                                Objects.toString(mPlayerStrategy);
                                if (mPlayerStrategy != null) {
                                    mPlayer = mPlayerStrategy.getPlayerView();
                                    Objects.toString(mPlayer);
                                    quadViewHolder.muteAllSubPlayers(mPlayer, mCurrentDevice);
                                    if (mPlayer instanceof AliPlayerView) {
                                        Objects.toString(mPlayer);
                                        LVLivePlayer p = ((AliPlayerView) mPlayer).getPlayer();
                                        if (p != null) {
                                            mCurrentDevice.getNickName();
                                            p.audioFocus();
                                        }
                                    } else if (mPlayer instanceof LtPlayerView) {
                                        ((LtPlayerView) mPlayer).mute(mCurrentDevice.getIsMute() == 2);
                                    }
                                }
                            } else {
                                IPlayerView playerView = player.getPlayerView();
                                if (playerView != null) {
                                    Objects.toString(mPlayer);
                                    playerView.muteNoState(true, true);
                                }
                            }
                        }
                    }
                }
            }
            // Draws the selection frame around the focused tile.
            quadViewHolder.showSelectBgShape(currentIndex);
        }

        if (mPlayer != null) {
            // The battery level is shown only when the device supports both low power and power
            // display and its weak-light switch is 1.
            boolean isLowPowerMode = AbilityConfig.isSupport(mCurrentDevice, "low_power_support") && AbilityConfig.isSupport(mCurrentDevice, "device_power_display");
            mCurrentDevice.getNickName();
            mCurrentDevice.getWeakLightSwitch();
            mCurrentDevice.getExtraCapabilities();
            boolean showLowPower = isLowPowerMode && mCurrentDevice.getWeakLightSwitch() == 1;
            mPlayer.showPowerLevel(showLowPower);
        }
    }

    /**
     * Starts banner auto-scroll and the page indicator. The task moves one page every 3000 ms and
     * wraps to 0, e.g. with 3 pages 0, 1, 2, 0; it stops posting itself when there is at most one
     * page or auto-scroll is paused.
     */
    private void initAutoScroll(ViewPager2 viewPager, List<View> adViews) {
        // 1️⃣ 定义自动滚动任务
        autoRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAutoScroll && adViews.size() > 1) {
                    int curItem = viewPager.getCurrentItem();
                    int next = curItem + 1;
                    if (next >= adViews.size()) {
                        next = 0;
                    }
                    viewPager.setCurrentItem(next, true);
                    adHandler.postDelayed(this, 3000);
                }
            }
        };

        // 2️⃣ 启动自动滚动
        adHandler.postDelayed(autoRunnable, 3000);

        // 3️⃣ 监听显示页变化
        if (bannerPageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(bannerPageChangeCallback);
        }
        bannerPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                int index = position % adViews.size();
                updateIndicator(mViewBinding.pageIndicator, index);
            }
        };
        viewPager.registerOnPageChangeCallback(bannerPageChangeCallback);

        // 4️⃣ 用户触摸时暂停自动滚动，松手后恢复
        viewPager.getChildAt(0).setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case android.view.MotionEvent.ACTION_DOWN:
                case android.view.MotionEvent.ACTION_MOVE:
                    isAutoScroll = false;
                    adHandler.removeCallbacks(autoRunnable);
                    break;
                case android.view.MotionEvent.ACTION_UP:
                case android.view.MotionEvent.ACTION_CANCEL:
                    isAutoScroll = true;
                    adHandler.postDelayed(autoRunnable, 3000);
                    break;
            }
            return false; // 不拦截事件，让 ViewPager 正常滑动
        });
    }




    /**
     * Rebuilds the screen for mCurrentDevice: cancels the previous device's pending work, makes a
     * new deviceHelper, then decides from abilities and permission flags which controls, panels,
     * banners and preset tools are shown and enabled.
     */
    private void initCurrentSelectView() {
        // The old helper is stopped before the field is replaced.
        if(deviceHelper!=null)deviceHelper.removeObserver();
        // Pending eye-protect and firmware tasks belong to the previous device; clearing them and
        // pendingFirewareCheckIotId keeps either from firing for the new device.
        g4FlowDelayHandler.removeCallbacksAndMessages(null);
        firewareUpdateDelayHandler.removeCallbacksAndMessages(null);
        pendingFirewareCheckIotId = null;
        deviceHelper = new CwPanelDeviceHelper(LiveLtAliActivity.this,mCurrentDevice);
        // NVR channels show their channel in the title, e.g. nickname Home with channel 3 gives
        // Home-CH3.
        if (mCurrentDevice.isNVR()){
            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName()+"-CH"+mCurrentDevice.getChannelNumber());

        }else {
            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName());

        }
        //设置隐私保护开关逻辑
        String extraCapabilities=AbilityCache.getExtraCapabilities(mCurrentDevice.getIotId());
        // The lens-cover switch appears only when the cached extra abilities contain
        // privacy_protection; it is checked when getLensCover() is 1.
        if(!TextUtils.isEmpty(extraCapabilities)&&extraCapabilities.contains("privacy_protection")){
            LogUtils.dTag(TAG, "mCurrentDevice.getLensCover():" + mCurrentDevice.getLensCover());
            mViewBinding.cbLensCover.setVisibility(View.VISIBLE);
            if (mCurrentDevice.getLensCover()==1){
                mViewBinding.cbLensCover.setChecked(true);
            }else {
                mViewBinding.cbLensCover.setChecked(false);
            }
        }else {
            mViewBinding.cbLensCover.setVisibility(View.GONE);
        }
        if (AbilityConfig.isSupport(mCurrentDevice,"aov_support")){
            mViewBinding.cbLowPower.setText(getString(R.string.static_aov_mode));
        }else {
            mViewBinding.cbLowPower.setText(getString(R.string.static_low_power));
        }
        final boolean isSupport= AbilityConfig.isSupport(mCurrentDevice,"low_power_support");
        if (isSupport){
            mViewBinding.cbLowPower.setVisibility(View.VISIBLE);
        }else {
            mViewBinding.cbLowPower.setVisibility(View.GONE);
        }


        // PTZ devices get direction controls; with ptz_all_ctrl zoom and focus follow their own
        // abilities, otherwise both are assumed. Without ptz_control NVR channels still get all
        // three and other devices get none.
        if (AbilityConfig.isSupport(mCurrentDevice, "ptz_control")) {
            hasDirection = true;
            if (AbilityConfig.isSupport(mCurrentDevice, "ptz_all_ctrl")) {
                hasZoom = AbilityConfig.isSupport(mCurrentDevice, "ptz_zoom");
                hasFocus = AbilityConfig.isSupport(mCurrentDevice, "ptz_focus");
            } else {
                hasZoom = true;
                hasFocus = true;
            }
        } else {
            if(mCurrentDevice.isNVR()){
                hasDirection = true;
                hasZoom = true;
                hasFocus = true;
            }else{
                hasDirection = false;
                hasZoom = false;
                hasFocus = false;
            }
        }
        if (hasZoom) {
            mViewBinding.clLiveZoomLayout.setVisibility(View.VISIBLE);
            mViewBinding.zoomView.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.clLiveZoomLayout.setVisibility(View.GONE);
            mViewBinding.zoomView.setVisibility(View.GONE);
        }
        if (hasFocus) {
            mViewBinding.clLiveFocusLayout.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.clLiveFocusLayout.setVisibility(View.GONE);
        }
        // NVR 通道不支持 PTZ 时仍显示变倍和聚焦
        //isSupport 是否支持PTZ
        final boolean isVnr=mCurrentDevice.isNVR();
        final boolean isSupporPtz=mCurrentDevice.isSupport;
        if(isVnr&&!isSupporPtz){
            mViewBinding.clLiveZoomLayout.setVisibility(View.VISIBLE);
            mViewBinding.zoomView.setVisibility(View.VISIBLE);
            mViewBinding.clLiveFocusLayout.setVisibility(View.VISIBLE);
        }

        // 权限控制
        LogUtils.dTag("device_permission", "权限控制：" + mCurrentDevice.getNickName() + ",isLivePlaySupport:" + mCurrentDevice.isLivePlaySupport() + ",isSettingsSupport:" + mCurrentDevice.isSettingsSupport() + ",isPlaybackSupport:" + mCurrentDevice.isPlaybackSupport() + ",isTalkSupport:" + mCurrentDevice.isTalkSupport() + ",isPtzSupport:" + mCurrentDevice.isPtzSupport());

        // Each control is enabled from the per-device permission flags; the PTZ button also needs
        // hasDirection.
        mViewBinding.llAlarmWarning.setEnabled(mCurrentDevice.isSettingsSupport());
        mViewBinding.llPlayBack.setEnabled(mCurrentDevice.isPlaybackSupport());
        mViewBinding.llMic.setEnabled(mCurrentDevice.isTalkSupport());
        mViewBinding.llFullTalk.setEnabled(mCurrentDevice.isTalkSupport());
        mViewBinding.llCloud.setEnabled(mCurrentDevice.isPtzSupport() && hasDirection);
        mViewBinding.ivVideoSet.setEnabled(mCurrentDevice.isSettingsSupport());


        if(isTalkState){
            mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
        }

        // Default panel: settings for NVR channels, PTZ for other devices; the branches below may
        // switch it.
        showSetView(mCurrentDevice.isNVR() ? SET_VIEW_TYPE.SET : SET_VIEW_TYPE.CLOUD);
        mViewBinding.llSomeTips.setVisibility(View.GONE);
        if (mCurrentDevice.isNVR()) {
            // An NVR channel without settings permission hides the settings panel and falls back
            // to PTZ when PTZ is allowed.
            if (!mCurrentDevice.isSettingsSupport()) {
                mViewBinding.rlPlayerSet.setVisibility(View.GONE);
                mViewBinding.ivPtzSet.setImageTintList(null);
                if (mCurrentDevice.isPtzSupport() && hasDirection) {
                    showSetView(SET_VIEW_TYPE.CLOUD);
                }
            }

            if (!mCurrentDevice.isLivePlaySupport()) {
                mViewBinding.llVideoControl.setVisibility(View.GONE);
                mViewBinding.llVideoControl2.setVisibility(View.GONE);
            } else {
                mViewBinding.llVideoControl.setVisibility(View.VISIBLE);
                mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
            }

            // Channel state 0, for which getStatusString gives the no-device text, disables and
            // hides every control of the channel.
            if (mCurrentDevice.getChannelState() == 0) {
                mViewBinding.rlPlayerSet.setVisibility(View.GONE);
                mViewBinding.flPtzContainer.setVisibility(View.GONE);
                mViewBinding.llAlarmWarning.setEnabled(false);
                mViewBinding.llPlayBack.setEnabled(false);
                mViewBinding.llMic.setEnabled(false);
                mViewBinding.llCloud.setEnabled(false);
                mViewBinding.ivVideoSet.setEnabled(false);
                mViewBinding.ivPtzSet.setImageTintList(null);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
                mViewBinding.llVideoControl.setVisibility(View.GONE);
                mViewBinding.llVideoControl2.setVisibility(View.GONE);
                mViewBinding.llPtzSet.setVisibility(View.GONE);
            } else {
                mViewBinding.llPtzSet.setVisibility(View.VISIBLE);
            }

        } else {
            // Without PTZ the PTZ panel is hidden and settings are shown when permitted.
            if (!mCurrentDevice.isPtzSupport() || !hasDirection) {
                mViewBinding.flPtzContainer.setVisibility(View.GONE);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);

                if (mCurrentDevice.isSettingsSupport()) {
                    showSetView(SET_VIEW_TYPE.SET);
                }
            }
            // Banner pages are rebuilt from scratch for each non-NVR device.
            adViews = new ArrayList<>();
            mViewBinding.llSomeTips.setVisibility(View.GONE);
            // 4G 设备查询 iccid 卡状态
            String iccid = mCurrentDevice.getIccId();
            LogUtils.dTag(TAG, mCurrentDevice.getNickName() + "---iccid:" + iccid + ",isIs4GDevice:" + mCurrentDevice.isIs4GDevice());
            if (mCurrentDevice.isIs4GDevice() && !TextUtils.isEmpty(iccid)) {
                // The status query answers asynchronously and the tip views are touched only on
                // the UI thread. The device and helper are read from the fields when the result
                // arrives.
                // The card-status tips of this query (tvG4Tips views, the device-info fragment, flow
                // packages) belong to another layout: left out, the reply is only logged.
                mViewModel.getIccIdStatus(mCurrentDevice, result -> LogUtils.dTag(TAG, mCurrentDevice.getNickName() + "-----checkIccIdStatus-----" + result));
            }

            boolean isSupportCloud=mCurrentDevice.isSupportCloud();
            boolean isEnableCloud=mCurrentDevice.isEnableCloud();
            //当前设备是不是属于用户 并且 是否开通了云存储 并且是否开启云存储
            if(mCurrentDevice.getOwned()==1&&isSupportCloud){
                if(isEnableCloud){
                    LayoutCloudAdBinding item = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_cloud_ad, null, false);
                    adViews.add(item.getRoot());
                    String cloudEndTime=mCurrentDevice.getCloudEndTime();
                    if(!TextUtils.isEmpty(cloudEndTime)){
                        // The due-time view shows the numeric cloud type.
                        item.tvCloudDueTime.setText("" + mCurrentDevice.getCloudType());
                        item.tvCloudExpValue.setText(getString(R.string.expiration_time)+":"+cloudEndTime);
                        item.tvCloudCharge.setText(getString(R.string.renewal_recharge));
                        item.tvCloudCharge.setOnClickListener(v -> {
                            onBuyCloudClickA(v);
                        });
                    }
                }else{
                    ItemCloudAdsOpenBinding item1 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_cloud_ads_open, null, false);
                    ItemCloudAdsDataEncodeBinding item2 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_cloud_ads_data_encode, null, false);
                    ItemCloudAdsPreventLossBinding item3 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_cloud_ads_prevent_loss, null, false);
                    ItemCloudAdsConvenientBinding item4 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_cloud_ads_convenient, null, false);
                    ItemCloudAdsExpansionBinding item5 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_cloud_ads_expansion, null, false);

                    adViews.add(item1.getRoot());
                    adViews.add(item2.getRoot());
                    adViews.add(item3.getRoot());
                    adViews.add(item4.getRoot());
                    adViews.add(item5.getRoot());

                    item1.getRoot().setOnClickListener(v -> {
                        onBuyCloudClickB(v);
                    });
                    item2.getRoot().setOnClickListener(v -> {
                        onBuyCloudClickC(v);
                    });
                    item3.getRoot().setOnClickListener(v -> {
                        onBuyCloudClickD(v);
                    });
                    item4.getRoot().setOnClickListener(v -> {
                        onBuyCloudClickE(v);
                    });
                    item5.getRoot().setOnClickListener(v -> {
                        onBuyCloudClickF(v);
                    });
                }
                mViewBinding.llSomeTips.requestLayout();
            }
            // Banner scroll and dots restart for the new page set; the adapter is created once and
            // later only handed new views.
            if (adViews != null && !adViews.isEmpty()) {
                initAutoScroll(mViewBinding.viewPager2, adViews);
                initIndicator(mViewBinding.pageIndicator, adViews.size());
                if (bannerViewAdapter == null) {
                    bannerViewAdapter = new BannerViewAdapter(adViews);
                    mViewBinding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                    mViewBinding.viewPager2.setAdapter(bannerViewAdapter);
                } else {
                    bannerViewAdapter.setViews(adViews);
                }
            }

        }

        AbilityConfig.isSupport(mCurrentDevice, "ptz_control");
        //定点设置
        if (mCurrentDevice.isSupport && (!mCurrentDevice.isNVR() || AbilityConfig.isSupport(mCurrentDevice, "ptz_control"))) {
            mViewBinding.llOnVifPrePoint.setVisibility(View.GONE);
            mViewBinding.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.cbHumanTrack.setVisibility(View.VISIBLE);
            mViewBinding.tvResetPtz.setVisibility(View.VISIBLE);
            if (AbilityConfig.isSupportPtzSpeed(mCurrentDevice)) {
                mViewBinding.llDirectSpeech.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.llDirectSpeech.setVisibility(View.GONE);
            }
        } else {
            //不支持ptz
            //云台倍率/运行速度/定位点设置/按键速度
            mViewBinding.llOnVifPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.tvAddPrePoint.setVisibility(View.GONE);
            mViewBinding.llSetTabBar.setVisibility(View.GONE);
            mViewBinding.cbLensCover.setVisibility(View.GONE);
            mViewBinding.cbHumanTrack.setVisibility(View.GONE);
            mViewBinding.tvResetPtz.setVisibility(View.GONE);
            mViewBinding.llDirectSpeech.setVisibility(View.GONE);
        }

    }

    /**
     * Draws one dot per banner page with the first selected. Sizes are raw pixels: 16 x 16 dots
     * with 8 px side margins. One page or none leaves the layout empty.
     */
    private void initIndicator(LinearLayout indicatorLayout, int count) {
        indicatorLayout.removeAllViews();
        if (count <= 1) {
            // 只有1张图片时不显示指示器
            return;
        }

        // 创建指示器圆点
        for (int i = 0; i < count; i++) {
            View dot = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(8, 0, 8, 0);
            dot.setLayoutParams(params);

            // 使用资源文件中的drawable作为圆点背景
            dot.setBackgroundResource(R.drawable.bg_indicator_unselected);

            indicatorLayout.addView(dot);
        }

        // 设置第一个为选中状态
        View firstDot = indicatorLayout.getChildAt(0);
        firstDot.setBackgroundResource(R.drawable.bg_indicator_selected);

    }


    /**
     * Views behind the three PTZ tabs: control, presets and advanced.
     */
    public enum CLOUD_VIEW_TYPE {
        CLOUD_OP,
        PRE_POINT_SET,
        ADVANCE;
    }


    /**
     * Landscape layout: the pager fills the screen (-1 is MATCH_PARENT), the toolbar and bottom
     * bar lose their margins, the PTZ panels hide and the overlay and split buttons appear.
     */
    private void initLandLayoutView() {
        this.isShowOperationActionBar = false;
        this.isShowOperationActionBar2 = true;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showVideoActionBar(false);
        showVideoActionBar2(this.isShowOperationActionBar2);
        ViewGroup.LayoutParams layoutParams = this.mViewBinding.vpPlayerList.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).width = -1;
        ((RelativeLayout.LayoutParams) layoutParams).height = -1;
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = 0;
        this.mViewBinding.vpPlayerList.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = this.mViewBinding.mainToolbar.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams2).topMargin = 0;
        this.mViewBinding.mainToolbar.setLayoutParams(layoutParams2);
        this.mViewBinding.mainToolbar.setBackgroundColor(getResources().getColor(R.color.full_screen_back_bar_bg_color));
        this.mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        ViewGroup.LayoutParams layoutParams3 = this.mViewBinding.llVideoControl.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams3).bottomMargin = 0;
        this.mViewBinding.llVideoControl.setLayoutParams(layoutParams3);
        this.mViewBinding.clPtzRootView.setVisibility(View.GONE);
        this.mViewBinding.llPtzSet.setVisibility(View.GONE);
        // A talk session in progress keeps its full-screen talk layout visible after rotation.
        if (this.isTalkState) {
            this.mViewBinding.llLayoutFullTalk.setVisibility(View.VISIBLE);
        }
        this.showFullScreenTalkLayoutState();
        this.mViewBinding.ivSplitScreen1.setVisibility(View.VISIBLE);
        this.mViewBinding.ivSplitScreen4.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the shared intercom with AUDIOPARAM_MONO_8K_G711A and DoubleTalkWithLive mode. Every
     * captured buffer passes through onLiveTalkAudioData, which silences it unless the user is
     * talking.
     */
    private void initLiveTalk() {
        this.liveIntercom = new LVLiveIntercom(getApplicationContext(), AudioParams.AUDIOPARAM_MONO_8K_G711A);
        this.liveIntercom.setGainLevel(-1);
        this.liveIntercom.setLiveIntercomMode(LVLiveIntercomMode.DoubleTalkWithLive);
        this.liveIntercom.setLiveIntercomListener(this.ilvLiveIntercomListener);
        this.liveIntercom.setUseExternalVoiceChange(true, this::onLiveTalkAudioData);
    }


    /**
     * Portrait layout: the pager sits 48 dp below the top with a 16:9 height, e.g. a width of 1080
     * px gives 607 px; the toolbar gets a -48 dp top margin, the control bar a -51 dp bottom
     * margin, and the PTZ panels come back.
     */
    private void initPortLayoutView() {
        if (mCurrentDevice.isNVR()) {
            mViewBinding.clUpMenu.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.clUpMenu.setVisibility(View.GONE);
        }
        // Cancels the pending auto-hide, which only concerns the landscape overlay.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        isShowOperationActionBar = true;
        isShowOperationActionBar2 = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showVideoActionBar(true);
        showVideoActionBar2(false);
        ViewGroup.LayoutParams layoutParams = mViewBinding.vpPlayerList.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams).topMargin = ScreenUtils.dpToPx(this, 48);
        ((RelativeLayout.LayoutParams) layoutParams).width = ScreenUtils.getScreenWidth(this);
        ((RelativeLayout.LayoutParams) layoutParams).height = ScreenUtils.getScreenWidth(this) * 9 / 16;
        mViewBinding.vpPlayerList.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams2 = mViewBinding.mainToolbar.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams2).topMargin = -ScreenUtils.dpToPx(this, 48);
        mViewBinding.mainToolbar.setLayoutParams(layoutParams2);
        mViewBinding.mainToolbar.setBackgroundColor(getResources().getColor(R.color.white));
        mViewBinding.mainToolbarIvLeft.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.gray_13)));
        ViewGroup.LayoutParams layoutParams3 = mViewBinding.llVideoControl.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams3).bottomMargin = -(ScreenUtils.dpToPx(this, 48) + ScreenUtils.dpToPx(this, 3));
        mViewBinding.llVideoControl.setLayoutParams(layoutParams3);
        mViewBinding.clPtzRootView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams4 = mViewBinding.clPtzRootView.getLayoutParams();
        ((RelativeLayout.LayoutParams) layoutParams4).topMargin = ScreenUtils.dpToPx(this, 48);
        mViewBinding.clPtzRootView.setLayoutParams(layoutParams4);
        mViewBinding.directionViewScreenFull.setVisibility(View.GONE);
        mViewBinding.llPtzSet.setVisibility(View.VISIBLE);
        // Leaving landscape during talk ends the player's speech and resets the call controls.
        if (this.isTalkState) {
            if (this.mPlayer != null) {
                this.mPlayer.stopSpeech();
            }
            resetTalkPhoneState();
        }
        mViewBinding.ivSplitScreen1.setVisibility(View.GONE);
        mViewBinding.ivSplitScreen4.setVisibility(View.GONE);
        mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
    }

    /**
     * Four-column preset grid. The adapter is handed mPrePointBeans itself, so later changes to
     * that list appear after setData or notifyDataSetChanged.
     */
    private void initPrePointSetView() {
        this.prePointAdapter = new PrePointSetAdapter(this);
        this.prePointAdapter.setOnItemClick(this::onPrePointItemClick);
        this.mViewBinding.gridViewPrePoint.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        this.mViewBinding.gridViewPrePoint.setAdapter(this.prePointAdapter);
        this.prePointAdapter.setData(this.mPrePointBeans);
    }

    private void initPtzInnerTab() {
        ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
        arrayList.add(new MyCustomTabEntity(getResources().getString(R.string.ptz), R.mipmap.ic_cloud_small, R.mipmap.ic_cloud_small));
        arrayList.add(new MyCustomTabEntity(getResources().getString(R.string.preset), R.mipmap.ic_pre_point, R.mipmap.ic_pre_point));
        arrayList.add(new MyCustomTabEntity(getResources().getString(R.string.advance), R.mipmap.ic_advance_set_un_check, R.mipmap.ic_advance_set_un_check));
        this.mViewBinding.commonTabLayout.setTabData(arrayList);//将控件数据传入Tab
        initSpinnerEditText();
    }


    /**
     * Picks the start panel and the first tab and builds the tab bar and preset grid; initData
     * calls it once.
     */
    private void initPtzTabLayout() {
        if (this.mCurrentDevice.isNVR()) {
            showSetView(SET_VIEW_TYPE.SET);
        } else {
            showSetView(SET_VIEW_TYPE.CLOUD);
        }
        initPtzInnerTab();
        showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
        this.mViewBinding.commonTabLayout.setCurrentTab(0);
        initPrePointSetView();
    }


    /**
     * Speech starts only with RECORD_AUDIO granted; the tip shown during the request is closed
     * either way, and a denial leaves speech off without a message.
     */
    private void initSpeech() {
        showUnMuteState();
        if (!XXPermissions.isGranted(this, Manifest.permission.RECORD_AUDIO)) {
            Dialog dialogShowTips = PermissionMaskUtils.showTips(this, Manifest.permission.RECORD_AUDIO, getResources().getString(R.string.record_audio_premisson));
            XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    dialogShowTips.dismiss();
                    startSpeech();
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    dialogShowTips.dismiss();
                }
            });
        } else {
            startSpeech();
        }
    }

    /**
     * Builds the editable preset-number field: a bordered box (shape 0 is RECTANGLE) with 4 dp
     * padding, numeric input (type 2 is TYPE_CLASS_NUMBER), and an arrow that toggles a dropdown
     * of the numbers 0 to 255.
     */
    private void initSpinnerEditText() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        gradientDrawable.setStroke(1, -7829368);
        gradientDrawable.setColor(-1);
        this.mViewBinding.spinnerLayout.setBackground(gradientDrawable);
        int dpToPx = (int) (getResources().getDisplayMetrics().density * 4.0f);
        this.mViewBinding.spinnerLayout.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        String[] strArr = new String[256];
        for (int i = 0; i <= 255; i++) {
            strArr[i] = String.valueOf(i);
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, strArr);
        this.mViewBinding.editableSpinner.setOnClickListener(this::hideSpinnerPopup);
        this.mViewBinding.spinnerArrow.setOnClickListener(v -> toggleSpinnerPopup(arrayAdapter, v));
        this.mViewBinding.editableSpinner.setInputType(2);
    }

    /**
     * The video counts as ready when a player view exists and reports ready.
     */
    private boolean isVideoReady() {
        return this.mPlayer != null && this.mPlayer.isReady();
    }

    /**
     * Sends the lens-cover switch only for devices whose cached abilities contain
     * privacy_protection; on success the device's lens-cover flag follows the request.
     */
    private void keepOut(boolean cmdValue) {
        String extraCapabilities = AbilityCache.getExtraCapabilities(this.mCurrentDevice.getIotId());
        if (!TextUtils.isEmpty(extraCapabilities) && extraCapabilities.contains("privacy_protection")) {
            deviceHelper.setLensCover(cmdValue ? 1 : 0, new EasyResponse() {
                @Override
                public void onResp(CommonDevice device, boolean isSuccess, Object objResp) {
                    if (isSuccess) {
                        com.framework.common_lib.util.LogUtils.dTag(TAG, "keepOut cmdValue:" + (cmdValue ? 1 : 0));
                        if (cmdValue) {
                            mCurrentDevice.setLensCover(1);
                            Toast.makeText(LiveLtAliActivity.this, getString(R.string.set_lenscover_success), Toast.LENGTH_SHORT).show();

                        } else {
                            mCurrentDevice.setLensCover(0);
                            Toast.makeText(LiveLtAliActivity.this, getString(R.string.set_lenscover_success), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles the set-preset reply. On success a snapshot of the current video is written as this
     * preset's picture, replacing any earlier file, and the preset is appended locally without a
     * new query.
     */
    private void onPrePointSaved(PrePointBean prePointBean, CommonDevice device, boolean isSuccess, Object objResp) {
        if (isSuccess) {
            String fileDir = DCIM_Util.getPrePointPicPathDir(prePointBean.getIotId());
            boolean fileCreateSuccess = FileUtils.createOrExistsDir(fileDir);
            com.framework.common_lib.util.LogUtils.dTag(TAG, "fileDir:" + fileCreateSuccess);
            if (fileCreateSuccess) {
                String path = DCIM_Util.getNowPrePointPicFilePath(prePointBean.getIotId(), prePointBean.getPrePointValue());
                if (FileUtils.isFileExists(path)) {
                    FileUtils.delete(path);
                }
                mPlayer.snapShotToFile(path);
                com.framework.common_lib.util.LogUtils.dTag(TAG, "预置点截图保存：path:" + path);
                prePointBean.setPicPath(path);
            }
            mPrePointBeans.add(prePointBean);
            prePointAdapter.setData(mPrePointBeans);
            Toast.makeText(this, getString(R.string.pre_point_add_success), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.pre_point_add_failed_tips), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validates the name and picks a preset number. Example: with presets 1, 2 and 4 in use the
     * search gives 3; with none in use it is 1; with all 16 used the full message is shown.
     */
    private boolean onPrePointNameConfirmed(BaseDialog dialog, View view, String editText) {
        int prePoint;
        if (TextUtils.isEmpty(editText)) {
            ToastUtil.showShort(getString(R.string.prepoint_name_cant_empty));
            return false;
        }
        try {
            if (this.mPrePointBeans.size() == 0) {
                prePoint = 1;
            } else {
                for (int i = 0; i < this.mPrePointBeans.size(); i++) {
                    com.framework.common_lib.util.LogUtils.dTag("LivePlayerViewModel", "被用的预置点：" + this.mPrePointBeans.get(i).getPrePointValue());
                }
                // first free preset number in 1..16, 0 when all are taken
                prePoint = 0;
                for (int i2 = 1; i2 <= 16; i2++) {
                    boolean name = false;
                    for (int i3 = 0; i3 < this.mPrePointBeans.size(); i3++) {
                        if (i2 == this.mPrePointBeans.get(i3).getPrePointValue()) {
                            name = true;
                        }
                    }
                    if (!name) {
                        prePoint = i2;
                    }
                    if (prePoint != 0) {
                        break;
                    }
                }
            }
            if (prePoint != 0) {

                try {
                    PrePointBean bean = new PrePointBean();
                    bean.setPrePointValue(prePoint);
                    bean.setName(editText);
                    bean.setIotId(mCurrentDevice.getIotId());
                    // The preset is added to the local list only once the device confirms, in
                    // onPrePointSaved.
                    deviceHelper.setPrePoint(mCurrentDevice, bean, (device, isSuccess, objResp) -> onPrePointSaved(bean, device, isSuccess, objResp));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getString(R.string.prepoint_full), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e2) {
            ToastUtil.showShort(getString(R.string.add_prepoint_exception) + e2.getLocalizedMessage());
        }
        return false;
    }

    /**
     * Focuses the tapped device and jumps to its page; in quad mode the adapter data is refreshed
     * first and the page is index / 4, e.g. device 9 is on page 2.
     */
    private void onDeviceItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.mIndex = position;
        this.mViewModel.focusDeviceIndexLiveData.setValue(position);
        if (this.mViewModel.currentPlayMode.getValue() == PlayMode.QUAD_SCREEN) {
            devicePagerAdapter.updateData(this.mViewModel.allDevices.getValue(), PlayMode.QUAD_SCREEN);
            setCurrentPage(this.mIndex / 4);
        } else {
            setCurrentPage(this.mIndex);
        }
    }


    /**
     * LTOtaBeanRsp reply: a re field of 1 offers the update for the focused device.
     */
    private void onFirewareCheckRsp(CommonLiveDataRsp liveDataRsp) {
        if (liveDataRsp.isSuccess()) {
            LTOtaBeanRsp ltOtaBeanRsp = (LTOtaBeanRsp) liveDataRsp.getData();
            if (ltOtaBeanRsp != null && Integer.parseInt(ltOtaBeanRsp.getRe()) == 1) {
                showFirewareUpdateDialog(mCurrentDevice);
            }
        }
    }


    /**
     * Reply to the helper's firmware check. Result "2" means an update for an NVR that is neither
     * gun-ball nor a sub-device, and for other devices only when a latest version is given;
     * missing nested fields throw and count as no update.
     */
    private void onFirewareCheckResp(CommonDevice device, boolean isSuccess, Object objResp) {
        if (!isFinishing() && !isDestroyed()) {
            boolean isNeedUpdate = false;
            if (isSuccess) {
                CheckHardWareUpdate checkHardWareUpdate = (CheckHardWareUpdate) objResp;
                try {
                    CheckHardWareUpdate.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParamdto = checkHardWareUpdate.getXmlTopsee().getMessageBody().getResponseParam();
                    String code = responseParamdto.getResult();
                    String latestVersion = responseParamdto.getLatestVersion();
                    if (code.equals("2")) {
                        if (device.isNVR() && !device.isGunBall() && !device.getSubDevice()) {
                            isNeedUpdate = true;
                        } else isNeedUpdate = !TextUtils.isEmpty(latestVersion);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (isNeedUpdate) {
                showFirewareUpdateDialog(device);
            }
        }
    }

    /**
     * Deletes each selected preset's local picture, then sends the delete. Every reply removes the
     * whole selection from the local list, success or not, so later replies change nothing
     * further.
     */
    private boolean onDeletePrePointConfirmed(BaseDialog baseDialog, View view) {
        for (int i = 0; i < selectDeletePrePoints.size(); i++) {
            PrePointBean prePointBean = selectDeletePrePoints.get(i);
            FileUtils.delete(prePointBean.getPicPath());
            deviceHelper.deletePrePoint(mCurrentDevice, prePointBean, new EasyResponse() {
                @Override
                public void onResp(CommonDevice device, boolean isSuccess, Object objResp) {
                    if (isSuccess) {
                        Toast.makeText(LiveLtAliActivity.this, getString(R.string.pre_point_delete_success), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(LiveLtAliActivity.this, getString(R.string.pre_point_delete_failed), Toast.LENGTH_SHORT).show();
                    }
                    if (selectDeletePrePoints != null && selectDeletePrePoints.size() > 0) {
                        mPrePointBeans.removeAll(selectDeletePrePoints);
                        prePointAdapter.setData(mPrePointBeans);
                    }
                    showPointEditMenuBar(false);
                }
            });
        }
        baseDialog.doDismiss();
        return false;
    }

    private static boolean onDeleteCancelled(BaseDialog dialog, View view) {
        dialog.doDismiss();
        return false;
    }


    /**
     * 弹出护眼提示
     */
    private void onG4EyeProtectA(G4DataBean g4DataBean) {
        // Delayed target posted by handleG4Charge.
        showEyeProtectDialog(g4DataBean);

    }

    private void onChargeMobileNetClick(CommonDevice mCurrentDevice, View v) {
        AppNetUtil.startMobileNet(this,mCurrentDevice);

    }

    /**
     * 弹出护眼提示
     */
    private void onG4EyeProtectB(G4DataBean g4DataBean) {
        showEyeProtectDialog(g4DataBean);
    }

    private void onChargeMobileNetClickB(CommonDevice mCurrentDevice, View v) {
        AppNetUtil.startMobileNet(this,mCurrentDevice);

    }

    private void onChargeMobileNetClickC(CommonDevice device, View v) {
        AppNetUtil.startMobileNet(this,device);
    }

    /**
     * G4广告 手势控制滑动
     */
    private boolean onAdTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            isAutoScroll = false;
            adHandler.removeCallbacks(autoRunnable);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            isAutoScroll = true;
            adHandler.removeCallbacks(autoRunnable);
            adHandler.postDelayed(autoRunnable, 3000);
        }
        return false;
    }


    private void onMobileNetClick(View view) {
        AppNetUtil.startMobileNet(this,mCurrentDevice);
    }

    private void onBuyCloudClickA(View view) {
        AppNetUtil.startBuyCloud(this,mCurrentDevice);
    }

    private void onBuyCloudClickB(View view) {
        AppNetUtil.startBuyCloud(this,mCurrentDevice);
    }


    private void onBuyCloudClickC(View view) {
        AppNetUtil.startBuyCloud(this,mCurrentDevice);
    }

    private void onBuyCloudClickD(View view) {
        AppNetUtil.startBuyCloud(this,mCurrentDevice);
    }

    /**
     * H5 充值
     */
    private void onH5MobileNetClick(CommonDevice device, View view) {
        AppNetUtil.startMobileNet(this,device);

    }

    private void onBuyCloudClickE(View view) {
        AppNetUtil.startBuyCloud(this,mCurrentDevice);
    }

    /**
     * wxMiniApp 充值
     */
    private void onWxMobileNetClick(CommonDevice mCurrentDevice, View v) {
        AppNetUtil.startMobileNet(this,mCurrentDevice);
    }

    private void onBuyCloudClickF(View view) {
        AppNetUtil.startBuyCloud(this,mCurrentDevice);
    }

    /**
     * 横屏
     */
    private void onLandscapeClick(View view) {
        // Requests landscape from portrait; the layout switch itself happens in
        // onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * back
     */
    private void onBackClick(View view) {
        // Portrait closes the screen; landscape rotates back to portrait first.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            finish();
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 转发到截图按钮
     */
    private void onScreenShotClick(View view) {
        mViewBinding.llScreenShot.performClick();
        timeCountDownTimer();
    }

    /**
     * NVR 子设备选择
     */
    private void onNvrSubDeviceClick(View view) {
        showNvrSubDeviceSelectDialog();
    }

    /**
     * 权限
     */
    private void onStoragePermissionClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mPlayer.getPlayer() != null && mPlayer.isReady()) {
            Dialog permissionDialog = PermissionMaskUtils.showTips(LiveLtAliActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE", getResources().getString(R.string.storage_premisson));
            XXPermissions.with(this).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new LiveLtAliPermissionCallback(this, permissionDialog));
        }
    }

    /**
     * 转发到录制按钮
     */
    private void onRecordClick(View view) {
        mViewBinding.llRecord.performClick();
        timeCountDownTimer();
    }

    /**
     * 是否录制
     */
    private void onRecordToggleClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        if (mViewModel.currentPlayMode.getValue() == PlayMode.QUAD_SCREEN) {
            Toast.makeText(this, getString(R.string.record_forbid), Toast.LENGTH_SHORT).show();
            return;
        }
        if (mPlayer.getPlayer() != null && mPlayer.isReady()) {
            if (isRecording) {
                stopRecord();
            } else {
                startRecord();

            }
        }
    }

    /**
     * 转发到静音按钮
     */
    private void onMuteClick(View view) {
        mViewBinding.llMute.performClick();
        timeCountDownTimer();
    }

    /**
     * 静音开关
     */
    private void onSoundToggleClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // The icons follow the player's own mute state here, not the device's stored mute flag.
        if (mPlayer.getPlayer() != null && mPlayer.isReady()) {
            if (isTalkState) {
                // 通话中不能关闭声音
                ToastTools.showWarningTips(this, getString(R.string.live_talking_cant_close), 0);
                return;
            }
            if (mPlayer.isMute()) { // 已静音则打开声音
                mViewBinding.ivMute.setImageLevel(0);
                mViewBinding.ivMute2.setImageLevel(0);
                mPlayer.mute(false);
            } else { // 关闭声音
                mViewBinding.ivMute.setImageLevel(1);
                mViewBinding.ivMute2.setImageLevel(1);

                mPlayer.mute(true);
            }
        }
    }

    /**
     * 显示比例按钮
     */
    private void onRatioClick(View view) {
        mViewBinding.llRatio.performClick();
        timeCountDownTimer();
    }

    /**
     * 视频质量
     */
    private void onQualityClick(View view) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        int isHd = mCurrentDevice.getStreamVideoQuality();
        if (mCurrentDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            if (isHd == 2) {
                mViewBinding.ivRatio.setImageLevel(0);
                mViewBinding.ivRatio2.setImageLevel(0);

                mViewBinding.tvVideoQuality.setText(getString(R.string.ld_video));
                mViewBinding.tvVideoQuality2.setText(getString(R.string.ld_video));

                mPlayer.stop();
                mCurrentDevice.setStreamVideoQuality(1);
                mPlayer.setLiveDataSource(mCurrentDevice);
                mPlayer.start();
            } else {
                mViewBinding.ivRatio.setImageLevel(1);
                mViewBinding.ivRatio2.setImageLevel(1);
                mViewBinding.tvVideoQuality.setText(getString(R.string.hd_video));
                mViewBinding.tvVideoQuality2.setText(getString(R.string.hd_video));

                mPlayer.stop();
                mCurrentDevice.setStreamVideoQuality(2);
                mPlayer.setLiveDataSource(mCurrentDevice);
                mPlayer.start();
            }
        } else {
            mPlayer.streamSwitch();
            if (mCurrentDevice.getStreamVideoQuality() == 2) {
                mViewBinding.ivRatio.setImageLevel(1);
                mViewBinding.ivRatio2.setImageLevel(1);

                mViewBinding.tvVideoQuality.setText(getString(R.string.hd_video));
                mViewBinding.tvVideoQuality2.setText(getString(R.string.hd_video));

            } else {
                mViewBinding.ivRatio.setImageLevel(0);
                mViewBinding.ivRatio2.setImageLevel(0);

                mViewBinding.tvVideoQuality.setText(getString(R.string.ld_video));
                mViewBinding.tvVideoQuality2.setText(getString(R.string.ld_video));
            }
        }
    }

    /**
     * 设置
     */
    private void onSettingClick(View view) {
        showSetView(SET_VIEW_TYPE.SET);
    }

    /**
     * 分屏
     */
    private void onDivideClick(View view) {
        toggleDivideScreen();
        timeCountDownTimer();
    }

    /**
     * 分屏clickB
     */

    private void onDivideClickB(View view) {
        toggleDivideScreen();
        timeCountDownTimer();
    }

    /**
     * 通话开关
     */
    private void onTalkPhoneClick(View view) {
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

        //刷新全屏的对讲界面
        showFullScreenTalkLayoutState();
    }

    /**
     * 切换电话呼叫状态，通话中不可切换
     */
    private void onTalkPhoneStartClick(View view) {
        if (liveTalkPhoneImgLevel == 1) {
            ToastUtil.showShort(getString(R.string.static_talking_on_the_phone));
            return;
        }
        boolean isOpen = !CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        if (CommonDeviceCacheUtil.cachePhoneCallStateByIotId(mCurrentDevice.getIotId(), isOpen)) {
            showTalkPhoneState();
        }
    }

    /**
     * 对讲开关
     */
    private void onSpeechTouchClick(View view) {
        if (liveTalkPhoneImgLevel == 0) {
            liveTalkPhoneImgLevel = 1;
            isTalkBtnDown = true;
            startPhoneKeepTime();
            if (mPlayer != null) {
                mPlayer.startSpeech();
            }
        } else {
            liveTalkPhoneImgLevel = 0;
            isTalkBtnDown = false;
            stopPhoneKeepTime();
            if (mPlayer != null) {
                mPlayer.stopSpeech();
            }
        }

        showOnCallState(liveTalkPhoneImgLevel == 1);
    }


    /**
     * 全屏下 对讲开关
     */
    private void onSpeechToggleClick(View view) {
        if (liveTalkPhoneImgLevel == 1) {
            liveTalkPhoneImgLevel = 0;
            isTalkBtnDown = false;
            stopPhoneKeepTime();
            if (mPlayer != null) {
                mPlayer.stopSpeech();
            }
        } else {
            liveTalkPhoneImgLevel = 1;
            isTalkBtnDown = true;
            startPhoneKeepTime();
            if (mPlayer != null) {
                mPlayer.startSpeech();
            }
        }

        //刷新全屏的对讲界面
        showFullScreenTalkLayoutState();
    }

    /**
     * 打开全屏对讲
     */
    private void onFullTalkClick(View view) {
        if (mViewModel.currentPlayMode.getValue() == PlayMode.QUAD_SCREEN) {
            return;
        }
        if (com.blankj.utilcode.util.ScreenUtils.isLandscape() && mViewBinding.llLayoutFullTalk.getVisibility() == View.VISIBLE) {
            ToastUtil.showShort(getString(R.string.static_talking_now_plz_close));
            return;
        }
        isFullTalk = true;


        liveTalkPhoneImgLevel = 0;
        isTalkBtnDown = false;
        showFullTalkView(true);
    }

    /**
     * 全屏退出
     */
    private void onFullTalkCloseClick(View view) {
        //停止对讲
        if (isTalkBtnDown && mPlayer != null) {
            mPlayer.stopSpeech();
        }
        showFullTalkView(false);
    }

    /**
     * 分屏
     */
    private void onDivideScreenClick(View view) {
        // Disabled until the layout listener in setCurrentPage enables it again, so a second tap
        // cannot toggle the mode mid-switch.
        mViewBinding.llDivideScreen.setEnabled(false);
        toggleDivideScreen();
    }

    /**
     * 回放
     */
    private void onPlaybackClick(View view) {
        // Opens the platform's playback screen for the focused device.
        if (mCurrentDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            PlaybackPlayerActivity2.startActivity(this, mCurrentDevice.getNickName(), mCurrentDevice);
        } else {
            PlaybackPlayerLtActivity2.startActivity(this, mCurrentDevice.getNickName(), mCurrentDevice);
        }
    }

    /**
     * Applies third-party card info to the G4 banner page. Activation is the inverse of isUnActive
     * and may bring up the activation prompt; prioritys 10 or packageTraffic -1 shows fixed texts
     * and schedules the eye-protect dialog, prioritys 100 shows remaining data and end time, and
     * anything else shows data with the expired text in red.
     */
    private void applyG4Activation(CommonDevice currentCommonDevice, G4DataBean g4DataBean, LayoutG4AdBinding bindingG4Javs, boolean g4Activation, ThirdCardInfoBean thirdCardInfoBean) {
        if (g4Activation && thirdCardInfoBean != null) {
            GlobalVariable.isG4ActivatedMap.put(thirdCardInfoBean.getIccId(), thirdCardInfoBean.isUnActive ? false : true);
            if (currentCommonDevice.getIotId().equals(mCurrentDevice.getIotId())
                    && mCurrentDevice.getNetworkType() == 2
                    && !Boolean.TRUE.equals(GlobalVariable.isG4ActivatedMap.get(g4DataBean.getIccid()))) {
                bindingG4Javs.tvFlowRemaining.setText("---");
                bindingG4Javs.tvDueTo.setText("未激活");
                showActiveDialog(currentCommonDevice);
            }
            bindingG4Javs.tvFlowRemaining.setTextColor(getColor(R.color.white));
            bindingG4Javs.tvDueTo.setTextColor(getColor(R.color.white));
            if (thirdCardInfoBean.prioritys == 10 || thirdCardInfoBean.packageTraffic == -1) {
                bindingG4Javs.tvFlowRemaining.setText("手机畅享");
                bindingG4Javs.tvDueTo.setText("---");
                g4FlowDelayHandler.removeCallbacksAndMessages(null);
                if (currentCommonDevice.getNetworkType() == 2) {
                    g4FlowDelayHandler.postDelayed(() -> {
                        showEyeProtectDialog(g4DataBean);
                    }, g4DataBean.getOnlineMonitoringTime() * 1000L);
                }
                bindingG4Javs.flNewG4ChargeLayout.setVisibility(View.VISIBLE);
            } else if (thirdCardInfoBean.prioritys == 100) {
                // Data in MB is packageTrafficReal times trafficUnit, a unit of 0 or less counting
                // as 1, e.g. 2 with unit 1024 gives 2048 MB.
                int trafficUnit = thirdCardInfoBean.trafficUnit > 0 ? thirdCardInfoBean.trafficUnit : 1;
                int totalFlow = (int) (thirdCardInfoBean.packageTrafficReal * trafficUnit);
                String time = thirdCardInfoBean.packageEndTime;
                bindingG4Javs.tvFlowRemaining.setText(totalFlow + "MB");
                bindingG4Javs.tvDueTo.setText(time + "");
            } else {
                String remainFlow = thirdCardInfoBean.packageTrafficReal * thirdCardInfoBean.trafficUnit + "MB";
                bindingG4Javs.tvFlowRemaining.setText(remainFlow);
                bindingG4Javs.tvDueTo.setText("已到期");
                bindingG4Javs.tvDueTo.setVisibility(View.VISIBLE);
                bindingG4Javs.tvDueTo.setTextColor(Color.RED);
            }
            bindingG4Javs.flNewG4ChargeLayout.setOnClickListener(v -> onChargeMobileNetClick(currentCommonDevice, v));
            if (bannerViewAdapter != null) {
                // Asks the banner adapter to redraw its first page.
                bannerViewAdapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * Adds G4 pages to the banner from a data-card response: always the G4 layout page, plus a
     * flow-ad page on success. isThird picks the handler: any value other than "false" in any case
     * counts as third-party, whose thirdData.type chooses the mini-program or H5 path; otherwise
     * the data is read as G4DataBean.
     */
    private void onG4ResponseReceived(G4DeviceResponse response) {
        if (response == null) {
            return;
        }

        LayoutG4AdBinding bindingG4Javs1 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_g4_ad, null, false);
        adViews.add(bindingG4Javs1.getRoot());
        if (response.isSuccess() && response.getData() != null) {
            ItemFlowAdsBinding binding1 = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_flow_ads, null, false);
            adViews.add(binding1.getRoot());
            binding1.getRoot().setOnClickListener(this::onMobileNetClick);

            // The data is serialised to JSON once so JSONPath and Gson can read it into whichever
            // bean the type asks for.
            String json = new Gson().toJson(response.getData());
            Object isThirdObj = JSONPath.eval(json, "$.isThird");

            if (isThirdObj != null && !TextUtils.isEmpty(isThirdObj.toString())) {
                boolean isThrid = "false".equalsIgnoreCase(isThirdObj.toString()) ? false : true;
                if (isThrid) {
                    Object typeObj = JSONPath.eval(json, "$.thirdData.type");
                    if (typeObj != null) {
                        String thirdType = typeObj.toString();
                        if ("wxMiniApp".equals(thirdType.trim())) {
                            G4ThirdWxData model = new Gson().fromJson(json, G4ThirdWxData.class);

                            handleG4ChargeByWx(mCurrentDevice, model, bindingG4Javs1);

                        } else if ("h5mall".equals(thirdType.trim())) {
                            G4H5ThirdData model = new Gson().fromJson(json, G4H5ThirdData.class);

                            handleG4ChargeByH5(mCurrentDevice, model, bindingG4Javs1);
                        } else {
                            LogUtils.eTag(TAG, "un know $.thirdData.type");
                        }
                    }
                } else {
                    G4DataBean model = new Gson().fromJson(json, G4DataBean.class);
                    handleG4Charge(mCurrentDevice, model, bindingG4Javs1);
                }
            }


            mViewBinding.llSomeTips.requestLayout();
        }

        // Banner scroll and dots are restarted for the enlarged page list.
        if (adViews == null || adViews.isEmpty()) {
            return;
        }
        //初始化自动滚动
        initAutoScroll(mViewBinding.viewPager2, adViews);
        //初始化指示器
        initIndicator(mViewBinding.pageIndicator, adViews.size());

        if (bannerViewAdapter == null) {
            bannerViewAdapter = new BannerViewAdapter(adViews);
            mViewBinding.viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
            mViewBinding.viewPager2.setAdapter(bannerViewAdapter);
        } else {
            bannerViewAdapter.setViews(adViews);
        }
    }

    /**
     * Direction-pad handler for the portrait and sweep pads. DEV_TYPE_ALI devices send through
     * deviceHelper only once the video is ready; other platforms send through the focused
     * LtPlayerView.
     */
    private void sendPtzDirection(int directionId, int speed) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        if (mCurrentDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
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
     * Full-screen pad variant: it also restarts the overlay hide countdown, even when the device
     * is offline.
     */
    private void sendPtzDirectionWithCountDown(int directionId, int speed) {
        timeCountDownTimer();

        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        if (mCurrentDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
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

    private void onSpeechClick(View v) {
        // The talk panel opens only for an online device.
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
        // Device settings need settings permission, and NVR channels also need isSupport, which a
        // failed capability query turns off.
        if (!mCurrentDevice.isSettingsSupport()) {
            ToastAndTimeUtils.showToast(this, R.string.no_permission, this, Toast.LENGTH_SHORT);
        } else {
            if (mCurrentDevice.isNVR()) {
                if (!mCurrentDevice.isSupport) {
                    ToastAndTimeUtils.showToast(this, R.string.device_no_support, this, Toast.LENGTH_SHORT);
                    return;
                }
            }
            IpcSettingActivity.startActivity(this, mCurrentDevice);
        }
    }

    /**
     * Hold-to-talk button. While held the intercom listens and the player is muted, and
     * DEV_TYPE_LANG_TAO devices also start the player's speech. Returning true consumes every
     * event, so when offline or not ready the button does nothing at all.
     */
    private boolean onTalkTouch(View v, MotionEvent event) {
        if (mCurrentDevice.getStatus() == 1 && mPlayer != null && mPlayer.getPlayer() != null && mPlayer.isReady()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mViewBinding.btnLiveTalk.setImageResource(R.mipmap.ic_speech_bg_pressed);
                    // The intercom mute flag is set to true on both press and release; only listen
                    // differs between the two.
                    liveIntercom.mute(true);
                    liveIntercom.listen(true);
                    isTalkBtnDown = true;
                    if (mPlayer != null && mPlayer.getPlayer() != null) {
                        mPlayer.mute(true);
                        if (mCurrentDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                            mPlayer.startSpeech();
                        }
                    }
                    // 200 ms vibration as press feedback.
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
                    liveIntercom.mute(true);
                    liveIntercom.listen(false);
                    if (mPlayer != null && mPlayer.getPlayer() != null) {
                        mPlayer.mute(false);
                        if (mCurrentDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
                            mPlayer.stopSpeech();
                        }
                    }
                    break;
                }

            }
        }

        return true;
    }

    private void onAlarmWarningClick(View v) {
        sendAlarmWarning();
    }

    private void onLightClick(View v) {
        // Light settings; NVR channels need isSupport, as in the other settings shortcuts below.
        if (mCurrentDevice.isNVR()) {
            if (!mCurrentDevice.isSupport) {
                ToastAndTimeUtils.showToast(this, R.string.device_no_support, this, Toast.LENGTH_SHORT);
                return;
            }
        }

        LightSetActivity.startActivity(this, mCurrentDevice);
    }

    private void onOverStepClick(View v) {
        if (mCurrentDevice.isNVR()) {
            if (!mCurrentDevice.isSupport) {
                ToastAndTimeUtils.showToast(this, R.string.device_no_support, this, Toast.LENGTH_SHORT);
                return;
            }
        }

        // The overstep settings open when either AlarmVG or AlarmPdVG is supported.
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
                ToastAndTimeUtils.showToast(this, R.string.device_no_support, this, Toast.LENGTH_SHORT);
                return;
            }
        }

        OSDSettingsActivity.startActivity(this, mCurrentDevice);
    }

    private void onAudioClick(View v) {
        if (mCurrentDevice.isNVR()) {
            if (!mCurrentDevice.isSupport) {
                ToastAndTimeUtils.showToast(this, R.string.device_no_support, this, Toast.LENGTH_SHORT);
                return;
            }
        }

        AudioSetActivity.startActivity(this, mCurrentDevice);
    }

    private void onAddPrePointClick(View v) {
        addPrePoint();
    }

    private void onKeepOutChanged(CompoundButton button, boolean isChecked) {
        // Only presses by the user send the lens-cover command; setChecked from
        // initCurrentSelectView does not.
        if (button.isPressed()) {
            keepOut(isChecked);
        }
    }

    private void onLowPowerChanged(CompoundButton button, boolean isChecked) {
        // Same user-press filter for the low-power switch.
        if (button.isPressed()) {
            lowPower(isChecked);
        }
    }

    private void onRegionInvadeClick(View v) {
        if (mCurrentDevice.isNVR()) {
            if (!mCurrentDevice.isSupport) {
                ToastAndTimeUtils.showToast(this, R.string.device_no_support, this, Toast.LENGTH_SHORT);
                return;
            }
        }
        // Needs cached extra abilities and copies them onto the device before opening the region
        // settings.
        String extraCapabilities = AbilityCache.getExtraCapabilities(mCurrentDevice.getIotId());
        if (TextUtils.isEmpty(extraCapabilities)) {
            ToastAndTimeUtils.showToast(this, R.string.device_not_support, this, Toast.LENGTH_SHORT);
            return;
        }
        mCurrentDevice.setExtraCapabilities(extraCapabilities);
        RegionInvadeSetActivity3.startActivity(this, mCurrentDevice);
    }

    private void onUpdateClick(View v) {
        if (mCurrentDevice.isNVR()) {
            if (!mCurrentDevice.isSupport) {
                ToastAndTimeUtils.showToast(this, R.string.device_no_support, this, Toast.LENGTH_SHORT);
                return;
            }
        }
        updateDevice();
    }

    private void onPointEditOpenClick(View v) {
        // Enters preset edit mode, only for an online device.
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

    /**
     * Scan switch: a running scan (3) is stopped; otherwise a running cruise (2) is stopped first,
     * then the sweep layout is shown and scan starts, so this screen never starts both.
     */
    private void onSweepSwitchClick(View v) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        if (mPtzStatus == 3) {
            openSweep(false);
        } else {
            if (mPtzStatus == 2) {
                startAutoStart(false);
            }
            showSweepSet(true);
            openSweep(true);
        }
    }

    /**
     * Cruise switch, the mirror of onSweepSwitchClick: a running scan is stopped before cruise
     * starts.
     */
    private void onAutoStartClick(View v) {
        LogUtils.dTag(TAG,"巡航开关点击：" + mPtzStatus);
        if (mPtzStatus == 2) {
            startAutoStart(false);
        } else {
            if (mPtzStatus == 3) {
                openSweep(false);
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

    /**
     * Moves to the right-boundary step before the online check, so offline only the views change;
     * online it sends setSweepOutLine with false and ignores the reply.
     */
    private void onSweepRightOutLineClick(View v) {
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

    /**
     * Closes the sweep layout, then online sends setSweepOutLine with true; the reply is ignored.
     */
    private void onSweepOutLineSetClick(View v) {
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

    /**
     * Turning off sends at once; turning on is undone here and shown as on only later, by
     * realSetHumanTrackSwitch or by the confirm dialog of aov_support devices.
     */
    private void onHumanTrackChanged(CompoundButton button, boolean isChecked) {
        if (mIgnoreChange)
            return;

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

    /**
     * Same routing and readiness checks as sendPtzDirection.
     */
    private void sendPtzDirectionFromPlayer(int directionId, int speed) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        if (mCurrentDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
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
     * Sends sweepUp for the focused device when online; the reply is ignored.
     */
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

    /**
     * Sends sweepDown for the focused device when online; the reply is ignored.
     */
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
     * Reset confirmed: only online devices are reset, and success refreshes the properties.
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
                    ToastAndTimeUtils.showToast(LiveLtAliActivity.this, R.string.reset_ptz_success, LiveLtAliActivity.this, Toast.LENGTH_SHORT);
                    queryPropertiesData();
                } else {
                    ToastAndTimeUtils.showToast(LiveLtAliActivity.this, R.string.reset_ptz_failed, LiveLtAliActivity.this, Toast.LENGTH_SHORT);
                }
            }
        });

        return false;
    }

    private void onResetPtzClick(View v) {
        MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.reset_ptz_whether), getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener(LiveLtAliActivity.this::onResetPtzConfirm);
    }

    /**
     * Input handler of the llOnVifPrePoint add dialog: the text must parse as an int from 1 to
     * 255, which is sent with code 101; empty, out-of-range and non-numeric input only show a
     * message.
     */
    private boolean onAddPrePointInput(BaseDialog dialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            try {
                int temp = Integer.parseInt(inputText);
                if (temp >= 1 && temp <= 255) {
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

        return false;
    }

    private void onAddPrePointDialogClick(View v) {
        InputDialog inputDialog = InputDialog.show(this, getString(R.string.add_prepoint), null, getString(R.string.ok), getString(R.string.cancel));
        inputDialog.setHintText("1~255");
        InputInfo inputInfo = new InputInfo();
        // Input is capped at 3 characters, so values up to 999 still reach the range check in
        // onAddPrePointInput.
        inputInfo.setMAX_LENGTH(3);
        inputInfo.setInputType(2);
        inputDialog.setInputInfo(inputInfo);

        inputDialog.setOnOkButtonClickListener(LiveLtAliActivity.this::onAddPrePointInput);
    }

    /**
     * Same checks as onAddPrePointInput, sending code 102.
     */
    private boolean onCallPrePointInput(BaseDialog dialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            try {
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

    /**
     * Same checks, sending code 107; a parse failure shows the delete-failed text.
     */
    private boolean onDeletePrePointInput(BaseDialog dialog, View v, String inputText) {
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
        } else {
            try {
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

    private void onPrePointCallResult(CommonDevice device, boolean success, Object arg) {
        if (success) {
            ToastTools.showSuccessTips(LiveLtAliActivity.this, getString(R.string.pre_point_call_success), 0);
        } else {
            ToastTools.showSuccessTips(LiveLtAliActivity.this, getString(R.string.pre_point_call_faied), 0);
        }
    }

    private void lowPower(boolean lowPowerOn)
    {
        // Sends the weak-light switch as 1 or 0; onLowPowerResult handles the reply with the
        // requested state.
        deviceHelper.setWeakLightSwitch(lowPowerOn ? 1 : 0, (device, isSuccess, o) -> onLowPowerResult(lowPowerOn, device, isSuccess, o));
    }

    /**
     * Starts or stops scan behind a wait dialog when online; LiveLtAliSweepSwitchResponse receives
     * the reply.
     */
    private void openSweep(boolean isSweep)
    {
        //启动巡航功能；
        if (mCurrentDevice.getStatus() != 1)
        {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }

        WaitDialog.show(this, "");
        deviceHelper.openSweep(mCurrentDevice, isSweep, new LiveLtAliSweepSwitchResponse(this, isSweep));
    }

    /**
     * Refreshes the focused device's panel: the OTA dot, the pad sizes, the activation gate, then
     * an asynchronous property query whose reply goes to onPropertiesResult.
     */
    private void queryPropertiesData()
    {
        mViewBinding.llPtzSet.setShowDot(mCurrentDevice.isWaitOtaUpdate());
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
        // A 4G card known to be inactive on network type 2 only brings up the activation prompt
        // and skips the query.
        if (!isActivated && mCurrentDevice.getNetworkType() == 2)
        {
            showActiveDialog(mCurrentDevice);
            return;
        }
        deviceHelper.getProperties((device, isSuccess, res) -> onPropertiesResult(device, isSuccess, res));
        // ptz_no_scan hides the scan and cruise toggles as INVISIBLE, so they keep their space in
        // the layout.
        if (!TextUtils.isEmpty(mCurrentDevice.getExtraCapabilities())
                && mCurrentDevice.getExtraCapabilities().contains("ptz_no_scan"))
        {
            mViewBinding.tvPointSweep.setVisibility(View.INVISIBLE);
            mViewBinding.tvPointAutoStart.setVisibility(View.INVISIBLE);
        }
        else
        {
            mViewBinding.tvPointSweep.setVisibility(View.VISIBLE);
            mViewBinding.tvPointAutoStart.setVisibility(View.VISIBLE);
        }
        // Offline devices get an empty preset grid.
        if (mCurrentDevice.getStatus() != 1)
        {
            showOfflineState();
        }
    }

    /**
     * Asks a DEV_TYPE_ALI NVR channel for its capability string over the private protocol with
     * message 1020 on the channel's number; onCapabilityResult receives the reply for the same
     * device.
     */
    private void realQueryCapability(CommonDevice device, PanelDevice panelDevice)
    {
        LogUtils.dTag("support", "reqXml:NickName:" + device.getNickName() + ",channel:" + device.getChannelNumber() + ",iotId:" + device.getIotId());
        String reqXml = PrivateProtocolUtil.generateAJNormalConfigString(device.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1020, "");
        PrivateProtocolUtil.p2PSendXml(device.getIotId(), panelDevice, reqXml.getBytes(), 1020, (isSuccess, res) ->
        {
            onCapabilityResult(device, isSuccess, res);
        });
    }

    private boolean onLiveTalkAudioData(byte[] data, int length)
    {
        //未按下对讲键时，用静音数据覆盖采集到的音频
        if (!isTalkBtnDown)
        {
            // A new zero array of the buffer's full length is copied over the captured bytes in
            // place.
            System.arraycopy(new byte[data.length], 0, data, 0, data.length);
        }
        return true;
    }


    /**
     * Starts talk for the focused device with the player unmuted. DEV_TYPE_ALI opens the intercom
     * session muted and not listening, and onTalkReady enables the button later; other platforms
     * enable the button at once without the intercom.
     */
    private void startTalkSession()
    {
        if (mPlayer != null && mPlayer.getPlayer() != null)
        {
            mPlayer.mute(false);
        }

        if (mCurrentDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI)
        {
            if (liveIntercom == null)
            {
                return;
            }
            mViewBinding.tvLiveTalkTips.setText(getString(R.string.talking_ready));
            mViewBinding.tvFullTalkTips.setText(getString(R.string.talking_ready));
            liveIntercom.start(mCurrentDevice.getIotId());
            liveIntercom.mute(true);
            liveIntercom.listen(false);
        }
        else
        {
            mViewBinding.btnLiveTalk.setEnabled(true);
            mViewBinding.tvLiveTalkTips.setText(getString(R.string.live_press_to_talk));
            mViewBinding.tvFullTalkTips.setText(getString(R.string.live_press_to_talk));
        }
        LogUtils.dTag("talk", "liveIntercom start.." + mCurrentDevice.getIotId());
    }

    /**
     * Timer tick: the bottom call time always updates, the full-screen label only in landscape
     * during a call.
     */
    private void onTalkTimeChanged(String time)
    {
        mViewBinding.tvLiveTalkPhoneTime.setText(time);
        if (com.blankj.utilcode.util.ScreenUtils.isLandscape() && this.liveTalkPhoneImgLevel == 1)
        {
            mViewBinding.tvFullTalkTipsPhone.setText(time);
        }
    }

    /**
     * Grid tap: in edit mode a preset tile toggles its check, otherwise it calls the preset; the
     * footer tile adds a preset but is refused in edit mode. A position past the list shows the
     * call error.
     */
    private void onPrePointItemClick(int position, boolean isFooter)
    {
        if (!isFooter)
        {
            if (position < mPrePointBeans.size())
            {
                final PrePointBean pointBean = mPrePointBeans.get(position);
                com.framework.common_lib.util.LogUtils.dTag("choice", "pointBean:" + pointBean);
                if (mViewBinding.llPointEditMenuBar.getVisibility() == View.VISIBLE)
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
        else if (mViewBinding.llPointEditMenuBar.getVisibility() == View.VISIBLE)
        {
            Toast.makeText(this, getString(R.string.pre_point_unedite_state), Toast.LENGTH_SHORT).show();
        }
        else
        {
            addPrePoint();
        }
    }


    /**
     * Calls the preset number through deviceHelper; onPrePointCallResult shows the outcome.
     */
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

    /**
     * Advanced panel: sends the typed number with code 102 through ptzControl after checking only
     * that it is an integer; success queries the properties again.
     */
    private void onSendPrePointClick(View view)
    {
        String pointStr = mViewBinding.editableSpinner.getText().toString();
        if (TextUtils.isEmpty(pointStr))
        {
            ToastUtil.showShort(getString(R.string.prepoint_value_cant_empty));
            return;
        }
        //1、检查输入是否为整数；
        int preInt;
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
                queryPropertiesData();
            }
            else
            {
                ToastTools.showWarningTips(LiveLtAliActivity.this, getString(R.string.pre_point_add_failed), 0);
            }
        });
    }

    private void onMyPageSelected(boolean isScrollImmediately, int position)
    {
        // Binds the page at position when its holder exists; a page that is not laid out yet is
        // skipped.
        RecyclerView.ViewHolder holder = findViewHolderAtPosition(position);
        //holder可能为null
        if (holder != null)
        {
            handlePageAttached(holder, position);
        }
    }

    /**
     * Hides the full-screen overlay and records it as hidden.
     */
    private void hideActionBar2Timeout()
    {
        isShowOperationActionBar2 = false;
        showVideoActionBar2(isShowOperationActionBar2);
    }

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

    /**
     * Hands orientation back to the user's setting after a forced rotation, unless the activity is
     * closing.
     */
    private void restoreUserOrientation()
    {
        if (!isFinishing() && !isDestroyed())
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    /**
     * Play-mode observer: icon level 0 for single, 1 for quad, and the adapter pages the same
     * device list again.
     */
    private void onPlayModeChanged(PlayMode mode)
    {
        if (mode == null || devicePagerAdapter == null)
        {
            return;
        }

        if (mode == PlayMode.SINGLE_SCREEN)
        {
            mViewBinding.ivDivideScreen.setImageLevel(0);
        }
        else if (mode == PlayMode.QUAD_SCREEN)
        {
            mViewBinding.ivDivideScreen.setImageLevel(1);
        }
        devicePagerAdapter.updateData(mViewModel.allDevices.getValue(), mode);

    }

    /**
     * Focus observer: every focus change, from a swipe, a tile tap, the channel sheet or start-up,
     * ends here. The index must lie inside allDevices.
     */
    private void onFocusDeviceChanged(Integer index)
    {
        mCurrentDevice = mViewModel.allDevices.getValue().get(index);
        handleCurrentSelectPlayer();
    }

    /**
     * Applies a property reply for the focused device, then starts the firmware chain; online
     * DEV_TYPE_ALI NVR devices also get a capability query.
     */
    private void onPropertiesResult(CommonDevice selectedDevice, boolean isSuccess, Object res)
    {
        if (selectedDevice == null || !selectedDevice.getIotId().equals(mCurrentDevice.getIotId()))
        {
            return;
        }

        updateCurrentDeviceProperties(selectedDevice, res, false);
        scheduleFirewareUpdateCheck();

        if (mCurrentDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI && mCurrentDevice.isNVR())
        {
            if (mCurrentDevice.getStatus() == 1)
            {
                getAliNvrSubDeviceAbility(mCurrentDevice);
            }
        }

    }

    /**
     * Opens this app's system details page (package URI) so the user can grant the permission
     * there.
     */
    private void openAppSettings(DialogInterface dialogInterface, int i)
    {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }


    /**
     * All permissions granted: starts recording to a new file and shows the timer, or reports
     * failure when the video folder cannot be made. Otherwise a dialog offers the settings page.
     */
    private void onRecordPermissionResult(List<String> granted, boolean all)
    {
        if (all)
        {
            if (FileUtils.createOrExistsDir(DCIM_Util.getVideoPathDir()))
            {
                mViewBinding.ivRecord.setImageLevel(1);
                mViewBinding.ivRecord2.setImageLevel(1);
                recordVideoPath = DCIM_Util.getNowVideoFilePath();
                mPlayer.startRecordingContent(recordVideoPath);
                mViewBinding.recordTimerView.setVisibility(View.VISIBLE);
                mViewBinding.recordTimerView.start();
                isRecording = true;
            }
            else
            {
                ToastUtil.showShort(getString(R.string.record_failed));
                isRecording = false;
                mViewBinding.recordTimerView.setVisibility(View.GONE);
                mViewBinding.recordTimerView.stop();
            }
        }
        else
        {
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

    /**
     * Pads the view's bottom by the navigation bar inset.
     */
    private static WindowInsetsCompat applyNavigationBarInsets(View v, WindowInsetsCompat insets)
    {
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

    /**
     * Capability reply for a DEV_TYPE_ALI NVR channel. Success caches the configuration string and
     * copies it onto the device from GlobalVariable.sDeviceIotIdMap; failure with a message
     * "unsupport" followed by an iotId marks that device isSupport = false, which makes the NVR
     * settings shortcuts refuse it.
     */
    private void onCapabilityResult(CommonDevice selectedDevice, boolean isSuccess, Object res)
    {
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
                String systemConfigString = response.getXmlTopsee().getMessageBody().getResponseParam().getSystemConfigString();
                if (!TextUtils.isEmpty(systemConfigString))
                {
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

    /**
     * Opens the storage settings only if the dialog is still showing.
     */
    private void onFormatSdCardConfirm(Dialog dialog, CommonDevice selectedDevice, View view)
    {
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

    /**
     * Declining activation closes the live screen.
     */
    private boolean onActiveDialogCancel(BaseDialog dialog, View v)
    {
        dialog.doDismiss();
        finish();
        return false;
    }

    /**
     * Accepting opens the mobile-data page for the device and closes the live screen.
     */
    private boolean onActiveDialogConfirm(CommonDevice selectedDevice, BaseDialog dialog, View v)
    {
        dialog.doDismiss();
        AppNetUtil.startMobileNet(this, selectedDevice);
        finish();
        return false;
    }

    /**
     * Confirmed scare-off: sends it and shows a finished dialog on success only.
     */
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

    /**
     * Renames a preset: the name is changed locally before the reply, and the panel refreshes and
     * leaves edit mode either way.
     */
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

    /**
     * Reply to the low-power switch. On success the battery display follows the switch on devices
     * with both abilities and stays off on others; failure only shows a message.
     */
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

    /**
     * Sends the human-track switch and keeps the checkbox in step with the device's answer; the
     * reply is tied to the iotId captured at send time.
     */
    private void realSetHumanTrackSwitch(boolean isChecked)
    {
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
                // Example: asking for on and failing gives 0, so the box returns to off.
                if (isSuccess)
                {
                    trackState = isChecked ? 1 : 0;
                }
                else
                {
                    trackState = isChecked ? 0 : 1;
                }
                // Guarded setChecked so onHumanTrackChanged does not send the command again.
                mIgnoreChange = true;
                mViewBinding.cbHumanTrack.setChecked(trackState != 0);
                mIgnoreChange = false;
                // The device object in the global list gets the new state as well.
                CommonDevice deviceByIotId = GlobalVariable.getDeviceByIotId(targetIotId);
                if (deviceByIotId != null)
                {
                    deviceByIotId.setOpenHumanTrack(trackState);
                }
            }
        });
    }


    /**
     * Renames exactly one checked preset with the trimmed input; edit mode closes right away and
     * the panel refreshes when the device answers.
     */
    private void renamePrePointName() {
        final ArrayList<PrePointBean> prePoints = getSelectDeletePrePoints();
        if(prePoints.size() != 1) {
            ToastAndTimeUtils.showToast(this, R.string.plz_select_one_pre_point, this, Toast.LENGTH_SHORT);
            return;
        }
        final PrePointBean prePointBean = prePoints.get(0);
        InputDialog.show(LiveLtAliActivity.this, getString(R.string.pre_point_rename), "", getString(R.string.ok), getString(R.string.cancel))
                .setInputText(prePointBean.getName())
                .setHintText(getString(R.string.plz_input_prepoint_new_name))
                .setOnOkButtonClickListener((baseDialog, v, inputStr) -> {
                    String newName = inputStr;
                    if (TextUtils.isEmpty(newName)) {
                        ToastUtil.showShort(LiveLtAliActivity.this.getResources().getString(R.string.input_nickname_empty));
                        return false;
                    }
                    newName = newName.trim();
                    prePointBean.setName(newName);
                    deviceHelper.reNamePrePointName(prePointBean, new EasyResponse() {
                        @Override
                        public void onResp(CommonDevice device, boolean result, Object data) {
                            if(result) {
                                ToastAndTimeUtils.showToast(LiveLtAliActivity.this, R.string.modify_success, LiveLtAliActivity.this, Toast.LENGTH_SHORT);
                            } else {
                                ToastAndTimeUtils.showToast(LiveLtAliActivity.this, R.string.modify_fail, LiveLtAliActivity.this, Toast.LENGTH_SHORT);
                            }
                            queryPropertiesData();
                        }
                    });
                    showPointEditMenuBar(false);
                    return false;
                });
    }




    /**
     * Returns the talk UI to idle: hides full-screen talk, resets the timer and call button, and
     * shows the talk or phone icon from the cached per-device mode.
     */
    private void resetTalkPhoneState() {
        mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
        keepTimeUtil.reset();
        mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.GONE);
        mViewBinding.tvLiveTalkPhone.setText(R.string.static_click_to_talk);
        boolean isCalling = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        mViewBinding.ivSpeech.setImageResource(isCalling ? R.mipmap.ic_talking_on_phone_uncheck : R.mipmap.ic_mic_un_check);
        mViewBinding.tvSpeech.setText(isCalling ? R.string.static_on_the_phone : R.string.btn_talk);
        liveTalkPhoneImgLevel = 0;
        isTalkBtnDown = false;
        mViewBinding.btnLiveTalkPhone.setImageLevel(0);
    }


    /**
     * Restarts the firmware chain for the focused device: earlier steps are cancelled and the
     * first video-ready poll runs 500 ms later. Example: video ready at 1.2 s is seen at the 1.5 s
     * poll, so the check runs at 3.5 s.
     */
    private void scheduleFirewareUpdateCheck() {
        firewareUpdateDelayHandler.removeCallbacksAndMessages(null);
        pendingFirewareCheckIotId = mCurrentDevice != null ? mCurrentDevice.getIotId() : null;
        firewareUpdateDelayHandler.postDelayed(firewareVideoReadyRunnable, 500L);
    }

    /**
     * Scare-off needs an online device and the scare_off ability; offline it returns without a
     * message.
     */
    private void sendAlarmWarning() {
        if(mCurrentDevice.getStatus() != 1) {
            return;
        }
        String extraCapa = AbilityCache.getExtraCapabilities(mCurrentDevice.getIotId());
        if(!TextUtils.isEmpty(extraCapa) && extraCapa.contains("scare_off")) {
            TipDialogs.showQuestionDialog(this, getString(R.string.tip), getString(R.string.send_drive_cmd),
                    getString(R.string.ok), this::onScareOffConfirm, getString(R.string.cancel));
        } else {
            ToastAndTimeUtils.showToast(this, R.string.drive_out_unsupport, this, Toast.LENGTH_SHORT);
        }

    }


    /**
     * Jumps the pager without animation. The swipe callback is off during the jump and comes back
     * after layout; then recording stops, the adapter's handlePageDetach gets the current holder,
     * the page is bound and the split button is enabled again.
     */
    private void setCurrentPage(final int page) {
        mViewBinding.vpPlayerList.unregisterOnPageChangeCallback(pageChangeCallback);
        mViewBinding.vpPlayerList.setCurrentItem(page, false);
        mViewBinding.vpPlayerList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mViewBinding.vpPlayerList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mViewBinding.vpPlayerList.registerOnPageChangeCallback(pageChangeCallback);
                if (isRecording) {
                    stopRecord();
                }
                RecyclerView.ViewHolder holder =findViewHolderAtPosition(mViewBinding.vpPlayerList.getCurrentItem());
                devicePagerAdapter.handlePageDetach(holder, mViewBinding.vpPlayerList.getCurrentItem());
                onMyPageSelected(false, page);
                mViewBinding.llDivideScreen.setEnabled(true);
            }
        });

    }

    /**
     * Marks the single checked preset as home, clears the flag on any other, then sends it with
     * the value picked from the bottom menu; zero or several selections only show a message.
     */
    private void setHomePoint() {
        ArrayList<PrePointBean> allPrePoints = mPrePointBeans;
        final ArrayList<PrePointBean> prePoints = getSelectDeletePrePoints();
        if(prePoints.size() == 1) {
            final PrePointBean prePointBean = prePoints.get(0);
            prePointBean.setHomePoint(1);
            for(int i=0;i<allPrePoints.size();i++) {
                PrePointBean singlePoint = allPrePoints.get(i);
                if(singlePoint.isHomePoint() == 1 && singlePoint != prePointBean) {
                    singlePoint.setHomePoint(0);
                }
            }
            // Menu values are sent as the chosen text, e.g. index 2 sends "30".
            final String[] items = new String[] {"10", "20", "30", "40", "50", "60"};
            BottomMenu.show(this, getString(R.string.set_pre_point_home_time),  items, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    deviceHelper.setHomePoint(prePointBean, items[index], new EasyResponse() {
                        @Override
                        public void onResp(CommonDevice device, boolean result, Object data) {
                            if(result) {
                                ToastAndTimeUtils.showToast(LiveLtAliActivity.this, R.string.pre_point_set_home_success, LiveLtAliActivity.this, Toast.LENGTH_SHORT);
                            } else {
                                ToastAndTimeUtils.showToast(LiveLtAliActivity.this, R.string.pre_point_set_home_failed, LiveLtAliActivity.this, Toast.LENGTH_SHORT);
                            }
                            queryPropertiesData();
                            showPointEditMenuBar(false);
                        }
                    });
                }
            });

        } else {
            if(prePoints.size() == 0) {
                ToastAndTimeUtils.showToast(this, R.string.plz_select_one_pre_point, this, Toast.LENGTH_SHORT);
            } else if(prePoints.size() > 1) {
                ToastAndTimeUtils.showToast(this, R.string.just_select_one_pre_point_as_home, this, Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * 人体追踪 true 打开
     * false 关闭
     * @param isChecked
     */
    private void setHumanTrackSwitch(boolean isChecked) {
        if(mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        // Devices with aov_support must confirm turning tracking on: OK checks the box under
        // mIgnoreChange and sends, cancel leaves it off. Turning off, and any change on other
        // devices, is sent at once.
        if(AbilityConfig.isSupport(mCurrentDevice, "aov_support")) {
            if (isChecked) {
                MessageDialog.show(this, getResources().getString(R.string.open_human_trace_title), getResources().getString(R.string.open_human_trace_tips), getResources().getString(R.string.open_develop), getResources().getString(R.string.cancel), null)
                        .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                mIgnoreChange = true;
                                mViewBinding.cbHumanTrack.setChecked(true);
                                mIgnoreChange = false;
                                realSetHumanTrackSwitch(true);
                                return false;
                            }
                        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return false;
                    }
                });
            } else {
                realSetHumanTrackSwitch(false);
            }
        } else {
            realSetHumanTrackSwitch(isChecked);
        }
    }

    /**
     * Builds the pager: the intercom first, then the adapter with tap handlers, the start focus
     * and page, and the portrait layout.
     */
    private void setupViewPager() {
        initLiveTalk();
        devicePagerAdapter = new DevicePagerAdapter(this, mViewModel, new IGestureDetectListener() {
            @Override
            public void click(CommonDevice device) {
                // A tap focuses the device when it differs from the last tapped one; in full
                // screen it toggles the overlay, which is not brought back while talking.
                if(device == null) {
                    return;
                }
                int index = findIndexFromAllDevices(device);
                if(lastDeviceFocusIndex != index) {
                    mViewModel.focusDeviceIndexLiveData.setValue(index);
                }
                lastDeviceFocusIndex = index;
                if(isFullScreen) {
                    hideActionBarHandler.removeCallbacksAndMessages(null);
                    if(isShowOperationActionBar2) {
                        isShowOperationActionBar2 = false;
                        showVideoActionBar2(false);
                    } else if(!isTalkState) {
                        showVideoActionBar2(true);
                        isShowOperationActionBar2 = true;
                    }
                }
            }

            @Override
            public void doubleClick(CommonDevice device, float v) {
                if(device == null) {
                    return;
                }
                int index = findIndexFromAllDevices(device);
                if(lastDeviceFocusIndex != index) {
                    mViewModel.focusDeviceIndexLiveData.setValue(index);
                }
                lastDeviceFocusIndex = index;
                // A double tap whose second argument is exactly 1 toggles split view through the
                // split button.
                if(v == 1) {
                    mViewBinding.llDivideScreen.performClick();
                }

            }
        }, mViewBinding.vpPlayerList);
        // -1 is ViewPager2's OFFSCREEN_PAGE_LIMIT_DEFAULT, so pages are kept by the default
        // caching.
        mViewBinding.vpPlayerList.setOffscreenPageLimit(-1);
        mViewBinding.vpPlayerList.setAdapter(devicePagerAdapter);
        // The focus observer builds the panels for this index, and setCurrentPage shows the page
        // with the same number.
        mViewModel.focusDeviceIndexLiveData.setValue(mIndex);
        setCurrentPage(mViewModel.focusDeviceIndexLiveData.getValue());
        initPortLayoutView();

    }


    /**
     * Activation prompt that back and outside touches cannot dismiss; OK opens the device info
     * screen, cancel only closes.
     */
    private void showActiveDialog(final CommonDevice device) {
        MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.device_active_tips),
                getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener((dialog, v) -> {
                    DeviceInfoSetActivity.startActivity(LiveLtAliActivity.this, device, false);
                    return false;
                })
                .setOnCancelButtonClickListener(((dialog, v) -> {

                    return false;
                }))
                .setCancelable(false);
    }

    /**
     * Shows one PTZ tab's view; ADVANCE reuses the control view plus the advanced layout, and the
     * preset tab queries the properties again to refresh the list.
     */
    private void showCloudPageView(CLOUD_VIEW_TYPE type) {
        mViewBinding.clCloudView.setVisibility(View.GONE);
        mViewBinding.clPrePointSetView.setVisibility(View.GONE);
        mViewBinding.llAdvanceLayout.setVisibility(View.GONE);
        switch(type) {
            case CLOUD_OP:
            {
                mViewBinding.clCloudView.setVisibility(View.VISIBLE);
            }
            break;
            case PRE_POINT_SET:
            {
                mViewBinding.clPrePointSetView.setVisibility(View.VISIBLE);
                queryPropertiesData();
            }
            break;

            case ADVANCE:
            {
                mViewBinding.clCloudView.setVisibility(View.VISIBLE);
                mViewBinding.llAdvanceLayout.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * Shows the 0 to 255 number list under the field, created once at 100 x 200 dp. Picking a
     * number fills the field, puts the cursor at its end and closes the popup; outside touches
     * close it too.
     */
    private void showDropdown(final ArrayAdapter<String> adapter) {
        if (popupWindow == null) {
            // 创建 ListView
            ListView listView = new ListView(this);
            listView.setAdapter(adapter);

            // 设置 ListView 的宽度和高度
            int width = (int) (100 * getResources().getDisplayMetrics().density); // 设置宽度为100dp
            int height = (int) (200 * getResources().getDisplayMetrics().density); // 设置高度为200dp
            listView.setLayoutParams(new ViewGroup.LayoutParams(width, height));

            // 设置 ListView 的背景
            listView.setBackgroundColor(Color.LTGRAY);

            // 设置点击事件监听器
            listView.setOnItemClickListener((parent, view, position, id) -> {
                String selectedItem = adapter.getItem(position);
                mViewBinding.editableSpinner.setText(selectedItem);
                Editable text = mViewBinding.editableSpinner.getText();
                if(text != null){
                    Selection.setSelection(text, text.length());
                }
                popupWindow.dismiss();
            });

            // 创建 PopupWindow
            popupWindow = new PopupWindow(listView, width, height);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }

        // 显示 PopupWindow
        popupWindow.showAsDropDown(mViewBinding.spinnerLayout);
    }

    /**
     * Shows a fresh eye-protect dialog after closing any visible one; dismiss and show errors when
     * the window is gone are swallowed, and nothing happens once the activity is finishing.
     */
    final void showEyeProtectDialog(G4DataBean bean) {
        if(!isFinishing() && !isDestroyed()) {
            if(dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.getMessage();
                }
            }
            dialog = new EyeProtectDialog(this, new LiveLtAliEyeProtectListener(this, bean));
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.getMessage();
            }

        }
    }

    /**
     * Firmware prompt; OK opens device info for that device with its flag set to true.
     */
    private void showFirewareUpdateDialog(CommonDevice device) {
        MessageDialog.show(this, getString(R.string.friendly_tips), getString(R.string.fireware_update),
                getString(R.string.ok), getString(R.string.cancel))
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog dialog, View v) {
                        dialog.doDismiss();
                        DeviceInfoSetActivity.startActivity(LiveLtAliActivity.this, device, true);
                        return false;
                    }
                }).setOnCancelButtonClickListener((dialog, v) -> false);
    }
    
    /**
     * Storage-card dialog for the focused device, only when online and login data is cached under
     * sp_key_loginData. Exception states are skipped when getTFCardAbnormalPrompt is false and
     * shown when it is null or true.
     */
    private void showFormatSdCardDialog(CommonDevice device, int result){
        if(mCurrentDevice.getStatus() != 1) {
            return;
        }
        // 83, 84 and 85 report a storage card exception
        boolean isFileException=false;
        if(result==83 || result==84 || result==85){
            isFileException=true;
        }
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if(loginData==null || loginData.getData()==null){
            return;
        }
        if (isFileException) {
            if(loginData.getData()!=null){
                Boolean aBoolean = loginData.getData().getTFCardAbnormalPrompt();
                if(aBoolean!=null && !aBoolean){//弹窗设置为不提示时，不弹出TF卡异常提示
                    return;
                }
            }
        }

        LayoutInflater inflater = getLayoutInflater();
        mFormatSdCardBinding = DataBindingUtil.inflate(inflater, R.layout.layout_downloading_sd_foramt, null, false);
        AppCompatDialog dialog = new AppCompatDialog(this);

        dialog.setContentView(mFormatSdCardBinding.getRoot());
        dialog.setCancelable(false);
        dialog.show();
        //设置宽度
        WindowManager m = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Width is 4/5 of the display, e.g. 1080 px gives 864 px; height wraps the content.
        p.width = d.getWidth() * 4 / 5;    //宽度为屏幕宽度的4/5
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(p);     //设置生效

        //设置圆角效果
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // Corner radius is 30 px with a 1 px stroke.
        drawable.setCornerRadius(30);
        drawable.setStroke(1, Color.GRAY);
        dialog.getWindow().setBackgroundDrawable(drawable);
        // States 2 and 81 offer formatting; confirm opens SdcardSetActivity for the device with
        // true.
        if(result==2 || result==81) {//格式化SD卡
            mFormatSdCardBinding.tvFormatContent.setText(getString(R.string.sd_card_exception));
            mFormatSdCardBinding.tvUpdateFirmwareState.setText("\u521d\u59cb\u5316\u5b58\u50a8\u5361");
            mFormatSdCardBinding.tvFormatConfirm.setOnClickListener(view -> onFormatSdCardConfirm(dialog, device, view));
            mFormatSdCardBinding.tvFormatCancel.setOnClickListener(view -> dialog.dismiss());
        }else if (isFileException){
            mFormatSdCardBinding.tvUpdateFirmwareState.setText("\u5b58\u50a8\u5361\u5f02\u5e38");
            //“检测到存储卡异常！  \n 1、请尝试格式化。 \n 2、更换正常的存储卡使用。”
            mFormatSdCardBinding.tvFormatContent.setText("\u68c0\u6d4b\u5230\u5b58\u50a8\u5361\u5f02\u5e38! \n 1\u3001\u8bf7\u5c1d\u8bd5\u683c\u5f0f\u5316\u3002 \n 2\u3001\u66f4\u6362\u6b63\u5e38\u7684\u5b58\u50a8\u5361\u4f7f\u7528\u3002");
            mFormatSdCardBinding.tvFormatConfirm.setText("\u6211\u77e5\u9053\u4e86");
            mFormatSdCardBinding.tvFormatCancel.setVisibility(View.GONE);
            mFormatSdCardBinding.tvFormatConfirm.setOnClickListener(view -> dialog.dismiss());
        }
    }

    /**
     * 设置全屏布局下的通话按钮状态
     */
    private void showFullScreenTalkLayoutState() {
        // Hands-free mode, cached per device, shows the call controls with the call or hang-up
        // text by call state; hold-to-talk mode shows the press button instead.
        boolean onTalkState = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        //设置页面菜单按钮状态
        showFullScreenTalkMenuState(onTalkState);
        if (onTalkState) {
            mViewBinding.tvFullTalkTips.setVisibility(View.GONE);
            mViewBinding.tvFullTalkTipsPhone.setVisibility(View.VISIBLE);
            mViewBinding.ivFullTalkStart.setVisibility(View.GONE);
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.VISIBLE);
            //显示当前播放图片
            if (liveTalkPhoneImgLevel == 0) {
                mViewBinding.ivFullTalkStartPhone.setImageResource(R.mipmap.ic_phone_on);
                //“点击通话”
                mViewBinding.tvFullTalkTipsPhone.setText(R.string.static_click_to_talk);
            } else {
                mViewBinding.ivFullTalkStartPhone.setImageResource(R.mipmap.ic_phone_off);
                //“挂断”
                mViewBinding.tvFullTalkTipsPhone.setText(R.string.static_talk_hangup);
            }
        } else {
            mViewBinding.tvFullTalkTips.setVisibility(View.VISIBLE);
            mViewBinding.tvFullTalkTipsPhone.setVisibility(View.GONE);
            mViewBinding.ivFullTalkStart.setVisibility(View.VISIBLE);
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.GONE);
        }
    }

    /**
     * 设置全屏通话设置页面菜单按钮状态
     */
    private void showFullScreenTalkMenuState(boolean onTalkState) {
        if (onTalkState) {
            mViewBinding.ivFullTalk.setImageResource(R.mipmap.ic_full_screen_phone_on);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.static_on_the_phone);
        } else {
            mViewBinding.ivFullTalk.setImageResource(R.drawable.baseline_mic_none_24);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.btn_talk);
        }
    }

    /**
     * 显示全屏通话布局
     *
     * @param isShow
     */
    private void showFullTalkView(boolean isShow) {
        // Opening clicks llMic, whose listener only flips its selected state, shows the layout and
        // sets talk state; closing stops speech and returns to the last panel.
        if (isShow) {
            mViewBinding.llMic.performClick();
            mViewBinding.llLayoutFullTalk.setVisibility(View.VISIBLE);
            showVideoActionBar2(false);
            isTalkState = true;
            //设置全屏通话按钮状态
            showFullScreenTalkLayoutState();
        } else {
            mViewBinding.llLayoutFullTalk.setVisibility(View.GONE);
            isTalkBtnDown = false;
            stopSpeech();
            if (lastType != null) {
                showSetView(lastType);
            }
        }
    }


    private void showHumanTrackView(int isOpen) {
        // Stores tracking state on the device and checks the box without triggering the listener.
        mCurrentDevice.setOpenHumanTrack(isOpen);
        boolean openHumanTrack = isOpen == 1;
        updateCheckBoxState(openHumanTrack);
        LogUtils.dTag(TAG, "是否开启了人形跟踪：" + openHumanTrack);
    }

    private void showMuteState() {
        mViewBinding.ivMute.setImageLevel(1);
        mViewBinding.ivMute2.setImageLevel(1);
    }

    /**
     * Bottom sheet of NVR channels sized to the height of the PTZ area, opened expanded without
     * dimming; tapping the top background closes it.
     */
    private void showNvrSubDeviceSelectDialog() {
        BottomSheetDialog mChannelSelectDialog = new BottomSheetDialog(this);
        LayoutNvrChannelBottomDialogBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_nvr_channel_bottom_dialog, null, false);
        bingData2Dialog(mChannelSelectDialog, binding);
        mChannelSelectDialog.setContentView(binding.getRoot());
        View parent = mChannelSelectDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (parent != null) {
            //获取当前View的高度
            //限制底部弹出高度是播放器区域高度
            int sheetHeight = mViewBinding.clPtzRootView.getHeight();
            ViewGroup.LayoutParams sheetBehavior = parent.getLayoutParams();
            sheetBehavior.height = sheetHeight;
            parent.setLayoutParams(sheetBehavior);

            ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
                return insets;
            });
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
            behavior.setPeekHeight(sheetHeight);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
        //设置窗口的背景色
        mChannelSelectDialog.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        //设置窗口的背景暗度为0--透明无暗色
        mChannelSelectDialog.getWindow().setDimAmount(0);
        mChannelSelectDialog.show();
        binding.ivTopBg.setOnClickListener(v -> mChannelSelectDialog.dismiss());
    }

    /**
     * 设备离线状态的界面显示
     */
    private void showOfflineState() {
        // Offline: clears the local presets and the grid.
        mPrePointBeans.clear();
        prePointAdapter.setData(mPrePointBeans);
    }

    private void showOnCallState(boolean isCallState) {
        // Level 1 shows hang-up; idle shows the call text and also resets the full-screen menu
        // text.
        if (isCallState) {
            mViewBinding.btnLiveTalkPhone.setImageLevel(1);
            mViewBinding.ivTalkSwitchButton.setImageLevel(2);
            mViewBinding.tvLiveTalkPhone.setText(R.string.static_talk_hangup);
        } else {
            mViewBinding.btnLiveTalkPhone.setImageLevel(0);
            mViewBinding.ivTalkSwitchButton.setImageLevel(1);
            //点击通话
            mViewBinding.tvLiveTalkPhone.setText(R.string.static_click_to_talk);
            mViewBinding.tvFullScreenMenuTalk.setText(R.string.static_on_the_phone);
        }
    }

    /**
     * 播放器静音状态
     */
    private void showPlayerMuteState() {
        if (mCurrentDevice.getIsMute() == 2) {
            showMuteState();
        } else {
            showUnMuteState();
        }
    }

    /**
     * 预置点编辑状态展示底部菜单
     *
     * @param isEditMode
     */
    private void showPointEditMenuBar(boolean isEditMode) {
        // Swaps the normal and edit menu bars and puts every preset in or out of edit mode;
        // leaving also unchecks all of them.
        mViewBinding.llPrePointMenuBar.setVisibility(isEditMode ? View.INVISIBLE : View.VISIBLE);
        mViewBinding.llPointEditMenuBar.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);

        ArrayList<PrePointBean> prePointBeans = mPrePointBeans;
        if (isEditMode) {
            for (int i = 0; i < prePointBeans.size(); i++) {
                prePointBeans.get(i).setEditMode(true);
            }
        } else {
            //清除所有选中
            for (int i = 0; i < prePointBeans.size(); i++) {
                PrePointBean prePointBean = prePointBeans.get(i);
                prePointBean.setEditMode(false);
                prePointBean.setCheck(false);
            }
        }
        prePointAdapter.notifyDataSetChanged();
    }

    /**
     * 展示预置点列表
     *
     * @param device
     * @param msg
     */
    private void showPresetListState(CommonDevice device, Object msg) {
        // Rebuilds mPrePointBeans from a JSON array of PresetNum, PresetName and optional IsHome,
        // ignoring lists for another device. A parse error keeps the presets read before it. Each
        // preset then takes its picture from <number>.jpg in the device folder, e.g. preset 3 uses
        // 3.jpg.
        if (!TextUtils.equals(mCurrentDevice.getIotId(), device.getIotId())) {
            return;
        }
        mPrePointBeans.clear();
        if (msg != null) {
            LogUtils.dTag(TAG, "预置点列表：" + msg);
            try {
                JSONArray array = new JSONArray(msg.toString());
                for (int i = 0; i < array.length(); i++) {
                    PrePointBean bean = new PrePointBean();
                    org.json.JSONObject jsonObject = (org.json.JSONObject) array.get(i);
                    int pre = jsonObject.getInt("PresetNum");
                    bean.setPrePointValue(pre);
                    String name = jsonObject.getString("PresetName");
                    bean.setName(name);
                    bean.setCheck(false);
                    bean.setIotId(device.getIotId());
                    try {
                        // IsHome may be absent; the preset then keeps its default home flag.
                        int isHome = jsonObject.getInt("IsHome");
                        LogUtils.dTag(TAG, "presetNum:" + pre + ",presetName:" + name + ",isHome:" + isHome);
                        bean.setHomePoint(isHome);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mPrePointBeans.add(bean);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < mPrePointBeans.size(); i++) {
                PrePointBean bean = mPrePointBeans.get(i);
                bean.setIotId(mCurrentDevice.getIotId());
                File file = new File(DCIM_Util.getPrePointPicPathDir(mCurrentDevice.getIotId()));
                if (!file.exists()) {
                    continue;
                }
                List<File> files = FileUtils.listFilesInDir(file.getAbsolutePath());
                for (int j = 0; j < files.size(); j++) {
                    File picFile = files.get(j);
                    String name = bean.getPrePointValue() + ".jpg";
                    boolean equals = picFile.getName().equals(name);
                    if (equals) {
                        bean.setPicPath(picFile.getAbsolutePath());
                    }
                }

            }
            prePointAdapter.setData(mPrePointBeans);
        } else {
            prePointAdapter.setData(mPrePointBeans);
        }
    }

    /**
     * 显示云台状态视图
     *
     * @param statusValue
     */
    private void showPtzStateView(int statusValue) {
        // Stores the PTZ status and checks the cruise toggle for 2 or the scan toggle for 3; any
        // other value unchecks both.
        mPtzStatus = statusValue;
        mCurrentDevice.setPtzStatus(statusValue);
        LogUtils.dTag(TAG, "云台状态属性：" + mPtzStatus);
        if (mPtzStatus == 0) {
            mViewBinding.tvPointAutoStart.setChecked(false);
            mViewBinding.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 2) {
            mViewBinding.tvPointAutoStart.setChecked(true);
            mViewBinding.tvPointSweep.setChecked(false);
        } else if (mPtzStatus == 3) {
            mViewBinding.tvPointAutoStart.setChecked(false);
            mViewBinding.tvPointSweep.setChecked(true);
        } else {
            mViewBinding.tvPointAutoStart.setChecked(false);
            mViewBinding.tvPointSweep.setChecked(false);
        }

    }

    /**
     * Shows one bottom panel. Every call first hides all panels, resets the talk UI, sets the mute
     * icon from the device and stops speech, so leaving SPEECH ends the session; SPEECH then
     * starts it again after the permission check.
     */
    private void showSetView(SET_VIEW_TYPE type) {
        mViewBinding.rlSpeech.setVisibility(View.GONE);
        mViewBinding.flPtzContainer.setVisibility(View.GONE);
        mViewBinding.rlPlayerSet.setVisibility(View.GONE);
        resetTalkPhoneState();
        mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_un_check);
        mViewBinding.ivPtzSet.setImageTintList(null);
        isTalkState = false;
        showPlayerMuteState();
        unInitSpeech();

        mViewBinding.btnLiveTalk.setVisibility(View.GONE);
        mViewBinding.btnLiveTalkPhone.setVisibility(View.GONE);
        switch (type) {
            case SPEECH:
                isTalkState = true;
                showTalkPhoneState();
                mViewBinding.rlSpeech.setVisibility(View.VISIBLE);
                mViewBinding.ivMute.setImageLevel(0);
                initSpeech();
                break;
            case CLOUD:
                mViewBinding.flPtzContainer.setVisibility(View.VISIBLE);
                mViewBinding.ivCloud.setImageResource(R.mipmap.ic_cloud_check);
                lastType = SET_VIEW_TYPE.CLOUD;
                break;
            case SET:
                mViewBinding.rlPlayerSet.setVisibility(View.VISIBLE);
                mViewBinding.ivPtzSet.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.title_text_color)));
                lastType = SET_VIEW_TYPE.SET;
                break;
        }
    }

    /**
     * Sweep step one: left boundary with the direction pad, back and next.
     */
    private void showSweepLeftOutLine() {
        mViewBinding.tvSweepTips.setText(getString(R.string.sweep_set_step1));
        mViewBinding.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.directionViewSweep.setVisibility(View.VISIBLE);
        mViewBinding.tvSetLeftOutLineBack.setVisibility(View.VISIBLE);
        mViewBinding.tvSetRightOutLineBack.setVisibility(View.GONE);
        mViewBinding.tvSweepNext.setVisibility(View.VISIBLE);
        mViewBinding.tvSweepStart.setVisibility(View.GONE);
    }

    /**
     * Sweep step two: right boundary with back and start.
     */
    private void showSweepRightOutLine() {
        mViewBinding.tvSweepTips.setText(getString(R.string.sweep_set_step2));
        mViewBinding.llSweepSpeed.setVisibility(View.GONE);
        mViewBinding.tvSetOutLine.setVisibility(View.GONE);
        mViewBinding.tvSweepFinish.setVisibility(View.GONE);
        mViewBinding.directionViewSweep.setVisibility(View.VISIBLE);
        mViewBinding.tvSetLeftOutLineBack.setVisibility(View.GONE);
        mViewBinding.tvSetRightOutLineBack.setVisibility(View.VISIBLE);
        mViewBinding.tvSweepNext.setVisibility(View.GONE);
        mViewBinding.tvSweepStart.setVisibility(View.VISIBLE);
    }

    /**
     * True shows the running-scan layout, hides the preset tools and unchecks cruise; false brings
     * the preset tools back and hides the sweep layout.
     */
    private void showSweepSet(boolean isSweeping) {
        if (isSweeping) {
            mViewBinding.tvSweepTips.setText(getString(R.string.sweeping_now));
            mViewBinding.clSweepLayout.setVisibility(View.VISIBLE);
            mViewBinding.llSweepSpeed.setVisibility(View.VISIBLE);
            mViewBinding.tvSetOutLine.setVisibility(View.VISIBLE);
            mViewBinding.tvSweepFinish.setVisibility(View.VISIBLE);
            mViewBinding.directionViewSweep.setVisibility(View.GONE);
            mViewBinding.tvSetLeftOutLineBack.setVisibility(View.GONE);
            mViewBinding.tvSetRightOutLineBack.setVisibility(View.GONE);
            mViewBinding.tvSweepNext.setVisibility(View.GONE);
            mViewBinding.tvSweepStart.setVisibility(View.GONE);
            mViewBinding.tvAddPrePoint.setVisibility(View.GONE);
            mViewBinding.llSetTabBar.setVisibility(View.GONE);
            mViewBinding.clPrePointSetView.setVisibility(View.GONE);
            mViewBinding.tvPointAutoStart.setChecked(false);
        } else {
            mViewBinding.tvAddPrePoint.setVisibility(View.VISIBLE);
            mViewBinding.llSetTabBar.setVisibility(View.VISIBLE);
            mViewBinding.clPrePointSetView.setVisibility(View.VISIBLE);
            mViewBinding.clSweepLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Draws the talk panel for the cached mode: hands-free shows the call button and phone icon,
     * hold-to-talk shows the press button and resets the call timer.
     */
    private void showTalkPhoneState() {
        boolean isTalkPhone = CommonDeviceCacheUtil.getPhoneCallStateByIotId(mCurrentDevice.getIotId());
        if (isTalkPhone) {
            mViewBinding.ivTalkSwitchButton.setImageLevel(1);
            mViewBinding.tvTalkSwitchButton.setText(R.string.static_switch_pressed_talk);
            mViewBinding.tvLiveTalkTips.setVisibility(View.INVISIBLE);
            mViewBinding.btnLiveTalk.setVisibility(View.GONE);
            mViewBinding.btnLiveTalkPhone.setVisibility(View.VISIBLE);
            mViewBinding.ivSpeech.setImageResource(R.mipmap.ic_talking_on_phone);
            mViewBinding.tvSpeech.setText(R.string.static_on_the_phone);
            mViewBinding.tvLiveTalkPhone.setVisibility(View.VISIBLE);

        } else {
            keepTimeUtil.reset();
            mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.GONE);
            mViewBinding.ivTalkSwitchButton.setImageLevel(0);
            mViewBinding.tvTalkSwitchButton.setText(R.string.static_switch_talk_to_phone);
            mViewBinding.tvLiveTalkTips.setVisibility(View.VISIBLE);
            mViewBinding.btnLiveTalk.setVisibility(View.VISIBLE);
            mViewBinding.btnLiveTalkPhone.setVisibility(View.GONE);
            mViewBinding.ivSpeech.setImageResource(R.mipmap.ic_mic_check);
            mViewBinding.tvSpeech.setText(R.string.btn_talk);
            mViewBinding.tvLiveTalkPhone.setVisibility(View.GONE);
        }
        showFullScreenTalkMenuState(isTalkPhone);
    }


    private void showUnMuteState() {
        mViewBinding.ivMute.setImageLevel(0);
        mViewBinding.ivMute2.setImageLevel(0);
    }


    /**
     * Adds or removes the toolbar and bottom bar on rootView. A view must leave its old parent
     * before addView, and adding it again puts it last, so it is drawn on top.
     */
    private void showVideoActionBar(boolean show) {
        if (show) {
            // 先从旧父布局移除，避免重复添加
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
            mViewBinding.rootView.addView(mViewBinding.mainToolbar);

            if (mViewBinding.llVideoControl.getParent() != null) {
                ((ViewGroup) mViewBinding.llVideoControl.getParent()).removeView(mViewBinding.llVideoControl);
            }
            mViewBinding.rootView.addView(mViewBinding.llVideoControl);

        } else {
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }

            if (mViewBinding.llVideoControl.getParent() != null) {
                ((ViewGroup) mViewBinding.llVideoControl.getParent()).removeView(mViewBinding.llVideoControl);
            }
        }
    }

    /**
     * Full-screen overlay. Showing re-adds the toolbar, bar and zoom view on top, shows the
     * direction pad when PTZ is allowed, and restarts the hide countdown; hiding removes them, the
     * toolbar only in full screen.
     */
    private void showVideoActionBar2(boolean show) {
        if (show) {
            mViewBinding.llVideoControl2.setVisibility(View.VISIBLE);
            if (mCurrentDevice.isPtzSupport() && hasDirection) {
                mViewBinding.zoomView.setVisibility(View.VISIBLE);
                mViewBinding.directionViewScreenFull.setVisibility(View.VISIBLE);
            }
            if (mViewBinding.mainToolbar.getParent() != null) {
                ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
            }
            mViewBinding.rootView.addView(mViewBinding.mainToolbar);

            if (mViewBinding.llVideoControl2.getParent() != null) {
                ((ViewGroup) mViewBinding.llVideoControl2.getParent()).removeView(mViewBinding.llVideoControl2);
            }
            mViewBinding.rootView.addView(mViewBinding.llVideoControl2);

            if (mViewBinding.zoomView.getParent() != null) {
                ((ViewGroup) mViewBinding.zoomView.getParent()).removeView(mViewBinding.zoomView);
            }
            mViewBinding.rootView.addView(mViewBinding.zoomView);

            timeCountDownTimer();
        } else {
            mViewBinding.directionViewScreenFull.setVisibility(View.GONE);
            mViewBinding.llVideoControl2.setVisibility(View.GONE);
            mViewBinding.zoomView.setVisibility(View.GONE);

            if (isFullScreen) {
                if (mViewBinding.mainToolbar.getParent() != null) {
                    ((ViewGroup) mViewBinding.mainToolbar.getParent()).removeView(mViewBinding.mainToolbar);
                }
            }
            if (mViewBinding.llVideoControl2.getParent() != null) {
                ((ViewGroup) mViewBinding.llVideoControl2.getParent()).removeView(mViewBinding.llVideoControl2);
            }
            if (mViewBinding.zoomView.getParent() != null) {
                ((ViewGroup) mViewBinding.zoomView.getParent()).removeView(mViewBinding.zoomView);
            }

        }
    }

    /**
     * Launch helper: the device list travels through IntentDataHolder and only the start index
     * through the intent; initData reads both.
     */
    public static void startActivity(Context context, ArrayList<CommonDevice> pairedCommonBeans, int index) {
        Intent intent = new Intent(context, LiveLtAliActivity.class);
        IntentDataHolder.setMyDataList(pairedCommonBeans);
        intent.putExtra("device_list_index_IntentKey", index);
        context.startActivity(intent);
    }


    @Override
    public void attachBaseContext(Context newBase) {
        // Applies fixFontScale before the activity's resources are set up.
        super.attachBaseContext(fixFontScale(newBase));
    }


    private void startPhoneKeepTime() {
        mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.VISIBLE);
        keepTimeUtil.start();
    }

    private void stopPhoneKeepTime() {
        mViewBinding.tvLiveTalkPhoneTime.setVisibility(View.GONE);
        keepTimeUtil.reset();
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE; onRecordPermissionResult starts recording or explains the
     * denial.
     */
    private void startRecord() {
        XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(this::onRecordPermissionResult);

    }

    /**
     * Ends talk: cancels the pending unmute, disables the talk button until the next onTalkReady,
     * stops the intercom for DEV_TYPE_ALI, then restores the mute icon. With no intercom it
     * returns before the icon step.
     */
    private void stopSpeech() {
        talkWaitHandler.removeCallbacksAndMessages(null);
        mViewBinding.tvFullTalkTips.setText(getString(R.string.talking_ready));
        mViewBinding.tvLiveTalkTips.setText(getString(R.string.talking_ready));
        mViewBinding.btnLiveTalk.setEnabled(false);
        if (mCurrentDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
            if (liveIntercom == null) return;
            liveIntercom.stop();
        }
        com.framework.common_lib.util.LogUtils.dTag("talk", "stopSpeech liveIntercom.stop()...." + mCurrentDevice.getIotId());
        showPlayerMuteState();
    }

    /**
     * Stops recording on mPlayer, resets the icons and timer, posts an empty screenshot event and
     * saves the file to the album when a path is set.
     */
    private void stopRecord() {
        mPlayer.stopRecordingContent();
        mViewBinding.ivRecord.setImageLevel(0);
        mViewBinding.ivRecord2.setImageLevel(0);
        ToastUtil.showShort(getString(R.string.tip_record_finished));
        EventBusManager.postScreenshot("");
        mViewBinding.recordTimerView.setVisibility(View.GONE);
        mViewBinding.recordTimerView.stop();
        isRecording = false;
        if (!TextUtils.isEmpty(recordVideoPath)) {
            SaveUtils.saveVideoToAlbum(this, recordVideoPath);
        }
    }


    private void unInitSpeech() {
        stopSpeech();
    }

    /**
     * Starts talk, then unmutes the player and icon 1000 ms later; stopSpeech cancels that delay.
     */
    final void startSpeech() {
        startTalkSession();
        talkWaitHandler.removeCallbacksAndMessages(null);
        talkWaitHandler.postDelayed(() -> {
            mPlayer.mute(false);
            showUnMuteState();
        }, 1000);
    }

    // 延时自动隐藏全屏操作栏
    private void timeCountDownTimer() {
        // Each call restarts the 3500 ms countdown, so the overlay hides 3.5 s after the last
        // interaction.
        hideActionBarHandler.removeCallbacksAndMessages(null);
        hideActionBarHandler.postDelayed(() -> showVideoActionBar2(false), 3500);
    }

    private void toggleDivideScreen() {
        // Focus is read before the toggle. Example: focus 6 shows page 1 in quad mode and page 6
        // back in single mode.
        int focusIndex = mViewModel.focusDeviceIndexLiveData.getValue();
        mViewModel.togglePlayMode();
        if (mViewModel.currentPlayMode.getValue() == PlayMode.SINGLE_SCREEN) {
            setCurrentPage(focusIndex);
        } else {
            // 分屏模式每页四个画面
            setCurrentPage(mViewModel.focusDeviceIndexLiveData.getValue() / 4);
        }
    }

    /**
     * Sets the tracking box without sending a command.
     */
    private void updateCheckBoxState(boolean isChecked) {
        mIgnoreChange = true;
        mViewBinding.cbHumanTrack.setChecked(isChecked);
        mIgnoreChange = false;
    }

    /**
     * Reads a property reply with JSONPath and applies it to the focused device and panels.
     * DEV_TYPE_LANG_TAO keys sit at the root with no suffix; others sit under $.data, or $.items
     * for the new style, with .value, e.g. $.data.PtzStatus.value.
     */
    private void updateCurrentDeviceProperties(CommonDevice device, Object properties, boolean isNewItemsStyle) {
        String rootObjectPath;// 树形结构，需要配置根节点路径
        String valuePostfix; //多一个 .value 后缀
        if (device.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO) {
            rootObjectPath = "$";
            valuePostfix = "";
        } else {
            if (isNewItemsStyle) {
                rootObjectPath = "$.items";
            } else {
                rootObjectPath = "$.data";
            }
            valuePostfix = ".value";
        }
        com.blankj.utilcode.util.LogUtils.dTag(TAG, "==>properties:" + properties);

        // Cleared before parsing, so a reply without PresetList leaves the local list empty.
        mPrePointBeans.clear();

        Object TrackHumanSwitch = JSONPath.eval(properties, rootObjectPath + ".TrackHumanSwitch" + valuePostfix);
        // Only Integer values are applied; other types leave the current state.
        if (TrackHumanSwitch != null && TrackHumanSwitch instanceof Integer) {
            int trackHumanSwitch = (Integer) TrackHumanSwitch;
            showHumanTrackView(trackHumanSwitch);
        }


        Object PresetList = JSONPath.eval(properties, rootObjectPath + ".PresetList" + valuePostfix);
        if (PresetList != null) {
            showPresetListState(device, PresetList);
        }

        Object PtzStatusValue = JSONPath.eval(properties, rootObjectPath + ".PtzStatus" + valuePostfix);
        if (PtzStatusValue != null && PtzStatusValue instanceof Integer) {
            mPtzStatus = (Integer) PtzStatusValue;
            showPtzStateView(mPtzStatus);
        }


        Object PtzStepInterval = JSONPath.eval(properties, rootObjectPath + ".PtzStepInterval" + valuePostfix);
        if (PtzStepInterval != null && PtzStepInterval instanceof Integer) {
            int value = (Integer) PtzStepInterval;
            mCurrentDevice.setPtzStepInterval(value);

        }
        //获取转速
        cloudSpeedValue = mCurrentDevice.getPtzStepInterval();
        // The slider and label show the device's stored interval whether or not this reply carried
        // one.
        mViewBinding.sbSpeed.setProgress(cloudSpeedValue);
        mViewBinding.tvSpeedValue.setText("" + cloudSpeedValue);

        if (AbilityConfig.isSupportPtzSpeed(mCurrentDevice)) {
            mViewBinding.llDirectSpeech.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.llDirectSpeech.setVisibility(View.GONE);
        }


        Object StorageStatus = JSONPath.eval(properties, rootObjectPath + ".StorageStatus" + valuePostfix);
        if (StorageStatus != null && StorageStatus instanceof Integer) {
            int value = (Integer) StorageStatus;
            mCurrentDevice.setStorageStatus(value);
        }

        int storageStatus = mCurrentDevice.getStorageStatus();
        //Storage_support
        if (AbilityConfig.isSupport(mCurrentDevice, "storage_support")) {
            // These returns leave the whole method, so NVR devices that are not gun-ball, and
            // status -99, skip the weak-light and battery values below.
            if (mCurrentDevice.isNVR() && !mCurrentDevice.isGunBall())
                return; // NVR不支持格式化
            if (storageStatus == -99) {
                return;
            }
            // States 2, 81, 83, 84 and 85 open the storage dialog, which chooses between a format
            // prompt and a notice.
            if (storageStatus == 2
                    || storageStatus == 81
                    || storageStatus == 83
                    || storageStatus == 84
                    || storageStatus == 85
            ) {
                showFormatSdCardDialog(mCurrentDevice, storageStatus);
            }
        }


        // The weak-light switch sets the low-power box and the battery display.
        Object weakLightSwitch = JSONPath.eval(properties, rootObjectPath + ".WeakLightSwitch" + valuePostfix);
        if (weakLightSwitch != null && weakLightSwitch instanceof Integer) {
            int value = (Integer) weakLightSwitch;
            mCurrentDevice.setWeakLightSwitch(value);
            mViewBinding.cbLowPower.setChecked(value == 1);
            if (mPlayer != null) {
                boolean showPowerLevel = AbilityConfig.isSupport(mCurrentDevice, "low_power_support")
                        && AbilityConfig.isSupport(mCurrentDevice, "device_power_display")
                        && (mCurrentDevice.getWeakLightSwitch() == 1);
                mPlayer.showPowerLevel(showPowerLevel);
            }
        }
        // The battery level is stored on the device and the player redraws it.
        Object devicePowerValue = JSONPath.eval(properties, rootObjectPath + ".DevicePower" + valuePostfix);
        if (devicePowerValue instanceof Integer) {
            int value = (Integer) devicePowerValue;
            mCurrentDevice.setPowerLevel(value);
            if (mPlayer != null) {
                mPlayer.showPowerLevelValue();
            }

        }
    }


    private void updateDevice() {
        if (mCurrentDevice.isNVR()) {
            DeviceInfoSetActivity.startActivity(this, mCurrentDevice);

        } else {
            DeviceInfoSetActivity.startActivity(this, mCurrentDevice);
        }
    }

    /**
     * Marks the dot at selectedIndex and clears the others.
     */
    private void updateIndicator(LinearLayout layout, int selectedIndex) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = layout.getChildAt(i);
            if (i == selectedIndex) {
                child.setBackgroundResource(R.drawable.bg_indicator_selected);
            } else {
                child.setBackgroundResource(R.drawable.bg_indicator_unselected);
            }
        }
    }

    /**
     * 0 gives the no-device text, 1 online, and any other value offline.
     */
    public String getStatusString(int deviceStatus) {
        return deviceStatus == 0 ? AppUtils.getApp().getString(R.string.no_device_add) :
                deviceStatus == 1 ? AppUtils.getApp().getString(R.string.lan_dev_online) :
                        AppUtils.getApp().getString(R.string.lan_dev_offline);
    }

    /**
     * Starts or stops cruise behind a wait dialog when online; LiveLtAliAutoStartSwitchResponse
     * receives the reply.
     */
    private void startAutoStart(boolean autoStart) {
        if (mCurrentDevice.getStatus() != 1) {
            ToastUtil.showShort(getString(R.string.offline_tip));
            return;
        }
        WaitDialog.show(LiveLtAliActivity.this, "");
        deviceHelper.setAutoSweep(mCurrentDevice, autoStart, new LiveLtAliAutoStartSwitchResponse(this, autoStart));
    }


    /**
     * Also creates the activity-scoped MonitorViewModel and DeviceInfoSetViewModel; the latter
     * runs the DEV_TYPE_LANG_TAO firmware checks.
     */
    @Override
    public Class<LiveLtAliViewModel> getViewModel() {
        monitorViewModel = new ViewModelProvider(this)
                .get(MonitorViewModel.class);
        deviceInfoSetViewModel = new ViewModelProvider(this)
                .get(DeviceInfoSetViewModel.class);
        return LiveLtAliViewModel.class;
    }

    /**
     * Reads the device list and index; a missing list or bad index shows a warning and finishes.
     * Otherwise the list becomes allDevices, the screen stays on, and the pager and PTZ tabs are
     * built.
     */
    @Override
    public void initData() {
        mDevices = IntentDataHolder.getMyDataList();
        mIndex = getIntent().getIntExtra("device_list_index_IntentKey", 0);
        if (mDevices == null || mIndex < 0 || mIndex >= mDevices.size()) {
            ToastTools.showWarningTips(this, "设备不存在或已删除!", 0);
            finish();
        } else {
            mCurrentDevice = mDevices.get(mIndex);
            mViewModel.allDevices.setValue(mDevices);
            AppUtils.keepScreenOn(this, true);
            setupViewPager();
            initPtzTabLayout();
        }
    }


    /**
     * Wires every button, slider and touch target to its handler; most handlers check that the
     * device is online before sending anything.
     */
    @Override
    public void initListener() {
        //全屏
        mViewBinding.llFullScreen.setOnClickListener(v -> setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));

        //返回按钮
        mViewBinding.mainToolbarIvLeft.setOnClickListener(v -> finish());

        /**
         * 截屏
         */
        mViewBinding.llScreenShot2.setOnClickListener(this::onScreenShotClick);

        //菜单
        mViewBinding.btnUpMenu.setOnClickListener(v -> {
            //上菜菜单
            mViewBinding.clUpMenu.setVisibility(mViewBinding.clUpMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        });

        /**
         * 下方截屏
         */
        mViewBinding.llScreenShot.setOnClickListener(this::onStoragePermissionClick);

        /**
         * 下方录像
         */
        mViewBinding.llRecord2.setOnClickListener(this::onRecordClick);

        /**
         * 全屏录像
         */
        mViewBinding.llRecord.setOnClickListener(this::onRecordToggleClick);

        /**
         * 全屏声音
         */
        mViewBinding.llMute2.setOnClickListener(this::onMuteClick);

        /**
         * 下方声音
         */
        mViewBinding.llMute.setOnClickListener(this::onSoundToggleClick);

        /**
         * 全屏比例
         */
        mViewBinding.llRatio2.setOnClickListener(this::onRatioClick);

        /**
         * 下方比例
         */
        mViewBinding.llRatio.setOnClickListener(this::onQualityClick);

        //视频设置
        mViewBinding.ivVideoSet.setOnClickListener(v -> {
            onSettingClick(v);

        });

        //一分屏
        mViewBinding.ivSplitScreen1.setOnClickListener(this::onDivideClick);

        //四分屏
        mViewBinding.ivSplitScreen4.setOnClickListener(this::onDivideClickB);

        //全屏时对讲触摸监听
        mViewBinding.ivFullTalkStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Full-screen hold-to-talk: the same sequence as onTalkTouch, without its online
                // and ready checks.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mViewBinding.ivFullTalkStart.setImageResource(R.mipmap.ic_screen_talk_pressed);
                        isTalkBtnDown = true;
                        mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_talking));

                        //开启对讲
                        liveIntercom.mute(true);
                        liveIntercom.listen(true);

                        if (mPlayer != null && mPlayer.getPlayer() != null) {
                            //播放器静音
                            mPlayer.mute(true);
                            if (mCurrentDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO){
                                mPlayer.startSpeech();
                            }

                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mViewBinding.ivFullTalkStart.setImageResource(R.mipmap.ic_screen_talk_nomal);
                        isTalkBtnDown = false;
                        mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_press_to_talk));

                        //关闭对讲
                        liveIntercom.mute(true);
                        liveIntercom.listen(false);

                        if (mPlayer != null && mPlayer.getPlayer() != null) {
                            //播放器取消静音
                            mPlayer.mute(false);
                            if (mCurrentDevice.getPlatform() == CommonDevice.DEV_TYPE_LANG_TAO){
                                mPlayer.stopSpeech();
                            }

                        }
                        break;
                }
                return true;
            }
        });
        //开启免提对讲
        mViewBinding.ivFullTalkStartPhone.setOnClickListener(v -> {
            if (liveIntercom == null) {
                return;
            }
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.GONE);
            mViewBinding.btnLiveTalkPhone.setVisibility(View.VISIBLE);

            mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_talking));


        });

        //对讲模式切换按钮
        mViewBinding.ivTalkSwitchButton.setOnClickListener(this::onTalkPhoneStartClick);

        /**
         * 取消接通免提对讲
         */
        mViewBinding.btnLiveTalkPhone.setOnClickListener(v -> {
            // Hangs up the full-screen call: swaps the buttons back and stops listening.
            if (liveIntercom == null) {
                return;
            }
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.VISIBLE);
            mViewBinding.btnLiveTalkPhone.setVisibility(View.GONE);
            mViewBinding.tvFullTalkTips.setText(getResources().getString(R.string.live_press_to_talk));

            liveIntercom.mute(true);
            liveIntercom.listen(false);

        });
        // 接通按钮
        mViewBinding.ivFullTalkStartPhone.setOnClickListener(v -> {
            // Full-screen call button: swaps to the hang-up button and starts listening on the
            // intercom.
            if (liveIntercom == null) {
                return;
            }
            mViewBinding.ivFullTalkStartPhone.setVisibility(View.GONE);
            mViewBinding.btnLiveTalkPhone.setVisibility(View.VISIBLE);

            //开启对讲
            liveIntercom.mute(true);
            liveIntercom.listen(true);

        });

        //免提对讲事件
        mViewBinding.llFullTalk.setOnClickListener(this::onFullTalkClick);
        //免提对讲关闭按钮
        mViewBinding.ivCloseFullTalk.setOnClickListener(this::onFullTalkCloseClick);

        /**
         * 下方分屏控制
         */
        mViewBinding.llDivideScreen.setOnClickListener(this::onDivideScreenClick);

        //下方回放事件
        mViewBinding.llPlayBack.setOnClickListener(this::onPlaybackClick);

        //下方云台控制
        mViewBinding.directionView.setDirectionListener(this::sendPtzDirection);

        //全屏内云台控制
        mViewBinding.directionViewScreenFull.setDirectionListener(this::sendPtzDirectionWithCountDown);


        //云台-麦事件
        mViewBinding.llMic.setOnClickListener(v -> {

            // Only flips the selected state; showFullTalkView performs this click.
            mViewBinding.llMic.setSelected(!mViewBinding.llMic.isSelected());
        });

        //云台控制按钮事件
        mViewBinding.llCloud.setOnClickListener(this::onCloudClick);

        //预置点设置事件
        mViewBinding.llPtzSet.setOnClickListener(this::onSettingsClick);
        mViewBinding.llDirectSpeech.setOnClickListener(this::onSpeechClick);


        //切换
        mViewBinding.commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    //云台操作界面
                    showCloudPageView(CLOUD_VIEW_TYPE.CLOUD_OP);
                } else if (position == 1) {
                    //预置点设置
                    showCloudPageView(CLOUD_VIEW_TYPE.PRE_POINT_SET);
                } else if (position == 2) {
                    //高级设置
                    showCloudPageView(CLOUD_VIEW_TYPE.ADVANCE);
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //速度滑块
        mViewBinding.sbSpeed.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

                //更新数值
                mViewBinding.tvSpeedValue.setText(progress + "");


            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
                // The speed is sent on release only when it changed; cloudSpeedValue takes the new
                // value even if the command fails.
                if (progress != cloudSpeedValue) {
                    deviceHelper.setCloudSpeed(mCurrentDevice, progress, new EasyResponse() {
                        @Override
                        public void onResp(CommonDevice device, boolean success, Object data) {
                            if (!success) {
                                Toast.makeText(LiveLtAliActivity.this, getString(R.string.ptz_speed_set_failed), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                cloudSpeedValue = progress;
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });

        //其他-音量
        mViewBinding.sbVoice.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                //更新数值
                mViewBinding.tvVoiceValue.setText(progress + "");
            }

            @Override
            public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                mViewBinding.tvVoiceValue.setText(progress + "");
                //用户手动滑动
                if (fromUser) {
                    // Only user drags change the intercom gain.
                    liveIntercom.setGainLevel(progress);
                }


            }
        });

        //云台内部对讲触摸
        mViewBinding.btnLiveTalk.setOnTouchListener(this::onTalkTouch);

        //报警提示事件
        mViewBinding.llAlarmWarning.setOnClickListener(this::onAlarmWarningClick);

        //云台控制--灯光设置
        mViewBinding.tvLightSet.setOnClickListener(this::onLightClick);

        //云台控制--巡航设置
        mViewBinding.tvStepOverSet.setOnClickListener(this::onOverStepClick);

        //云台控制--文本设置
        mViewBinding.tvTitleSet.setOnClickListener(this::onOsdClick);

        //云台控制--音频设置
        mViewBinding.tvAudioSet.setOnClickListener(this::onAudioClick);

        //预置点设置
        mViewBinding.tvAddPrePoint.setOnClickListener(this::onAddPrePointClick);

        //镜头遮蔽
        mViewBinding.cbLensCover.setOnCheckedChangeListener(this::onKeepOutChanged);
        //球机自动休眠设置
        mViewBinding.cbLowPower.setOnCheckedChangeListener(this::onLowPowerChanged);


        //zoom 按钮着色
        ImageViewCompat.setImageTintList(mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn, ColorStateList
                .valueOf(getResources().getColor(R.color.white)));
        ImageViewCompat.setImageTintList(mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut, ColorStateList
                .valueOf(getResources().getColor(R.color.white)));

        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Overlay zoom-in: while held an online device gets code 8, release stops PTZ or
                // shows the offline tip; every touch restarts the overlay hide countdown.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:  //手指按下，开始调节
                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.ptzControlZoomAndFocus(mCurrentDevice, 8, 1);
                        }
                        break;
                    case MotionEvent.ACTION_UP: //离开时，停止调节

                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.stopPtz();
                        } else {
                            ToastUtil.showShort(LiveLtAliActivity.this.getString(R.string.offline_tip));
                        }
                        break;
                }
                timeCountDownTimer();
                return true;
            }
        });


        mViewBinding.zoomView.layoutChangeZoomBinding.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Overlay zoom-out, code 9, same pattern.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下，开始调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.ptzControlZoomAndFocus(mCurrentDevice, 9, 1);
                        }

                        break;
                    case MotionEvent.ACTION_UP: //离开时，停止调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.stopPtz();
                        } else {
                            ToastUtil.showShort(LiveLtAliActivity.this.getString(R.string.offline_tip));
                        }


                        break;
                }
                timeCountDownTimer();
                return true;
            }
        });


        // ZOOM按钮按压监听
        mViewBinding.ivZoomIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Bottom zoom-in: same commands as the overlay button, plus the pressed state,
                // without the hide countdown.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:  //手指按下，开始调节
                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.ptzControlZoomAndFocus(mCurrentDevice, 8, 1);
                        }
                        // 设置按下状态
                        mViewBinding.ivZoomIn.setPressed(true);

                        break;
                    case MotionEvent.ACTION_UP: //离开时，停止调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.stopPtz();
                        } else {
                            ToastUtil.showShort(LiveLtAliActivity.this.getString(R.string.offline_tip));
                        }

                        //恢复按下状态
                        mViewBinding.ivZoomIn.setPressed(false);
                        break;
                }
                return true;
            }
        });

        // ZOOM按钮按压监听
        mViewBinding.ivZoomOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Bottom zoom-out, code 9, same pattern.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下，开始调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.ptzControlZoomAndFocus(mCurrentDevice, 9, 1);
                        }
                        //设置按下状态
                        mViewBinding.ivZoomOut.setPressed(true);

                        break;
                    case MotionEvent.ACTION_UP: //离开时，停止调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.stopPtz();
                        } else {
                            ToastUtil.showShort(LiveLtAliActivity.this.getString(R.string.offline_tip));
                        }
                        //恢复按下状态
                        mViewBinding.ivZoomOut.setPressed(false);

                        break;
                }
                return true;
            }
        });

        // 聚焦按钮按压监听
        mViewBinding.ivFocusIn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Focus-in button sends code 105 while held and stopPtz on release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:  //手指按下，开始调节
                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.ptzControlZoomAndFocus(mCurrentDevice, 105, 1);
                        }
                        // 设置按下状态
                        mViewBinding.ivFocusIn.setPressed(true);

                        break;
                    case MotionEvent.ACTION_UP: //离开时，停止调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.stopPtz();
                        } else {
                            ToastUtil.showShort(LiveLtAliActivity.this.getString(R.string.offline_tip));
                        }

                        //恢复按下状态
                        mViewBinding.ivFocusIn.setPressed(false);
                        break;
                }
                return true;
            }
        });


        // 聚焦按钮按压监听
        mViewBinding.ivFocusOut.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Focus-out button sends code 106 while held and stopPtz on release.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指按下，开始调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.ptzControlZoomAndFocus(mCurrentDevice, 106, 1);
                        }
                        //设置按下状态
                        mViewBinding.ivFocusOut.setPressed(true);

                        break;
                    case MotionEvent.ACTION_UP: //离开时，停止调节


                        if (mCurrentDevice.getStatus() == 1) {
                            //在线
                            deviceHelper.stopPtz();
                        } else {
                            ToastUtil.showShort(LiveLtAliActivity.this.getString(R.string.offline_tip));
                        }
                        //恢复按下状态
                        mViewBinding.ivFocusOut.setPressed(false);

                        break;
                }
                return true;
            }
        });


        //云台巡航--人体跟踪
        mViewBinding.tvHumanDetect.setOnClickListener(this::onRegionInvadeClick);


        //云台巡航--设备升级
        mViewBinding.tvDeviceUpdate.setOnClickListener(this::onUpdateClick);
        //预置点开启配置界面
        mViewBinding.tvPointConfig.setOnClickListener(this::onPointEditOpenClick);


        // 完成预置点设置
        mViewBinding.tvPointConfigFinish.setOnClickListener(this::onPointEditCloseClick);


        //设置归位界面
        mViewBinding.tvSetHomeIcon.setOnClickListener(this::onSetHomeClick);

        //清空归位界面
        mViewBinding.tvDeleteHomeIcon.setOnClickListener(this::onDeleteHomeClick);

        //删除单个预制点
        mViewBinding.tvDeletePoint.setOnClickListener(this::onDeleteChoicePrePointClick);

        //预置点巡航
        mViewBinding.tvPointSweep.setOnClickListener(this::onSweepSwitchClick);

        //开启自动巡航
        mViewBinding.tvPointAutoStart.setOnClickListener(this::onAutoStartClick);

        //完成设置自动巡航
        mViewBinding.tvSweepFinish.setOnClickListener(this::onSweepSetCloseClick);
        //开始设置轨迹
        mViewBinding.tvSetOutLine.setOnClickListener(this::onSweepOutLineSetClick);

        //开始设置界面--下一步
        mViewBinding.tvSweepNext.setOnClickListener(this::onSweepRightOutLineClick);
        //轨迹设置--左边界
        mViewBinding.tvSetLeftOutLineBack.setOnClickListener(this::onSweepLeftOutLineClick);
        //轨迹设置右边界
        mViewBinding.tvSetRightOutLineBack.setOnClickListener(this::onSweepLeftClick);

        // 开始轨迹巡航
        mViewBinding.tvSweepStart.setOnClickListener(this::onSweepSetOpenClick);

        //人员跟踪开关--
        mViewBinding.cbHumanTrack.setOnCheckedChangeListener(this::onHumanTrackChanged);
        //巡航控制九宫格
        mViewBinding.directionViewSweep.setDirectionListener(this::sendPtzDirection);

        //增加和减少速率
        mViewBinding.tvInSpeed.setOnClickListener(this::onSweepUpClick);

        mViewBinding.tvDeSpeed.setOnClickListener(this::onSweepDownClick);

        mViewBinding.tvPointRename.setOnClickListener(this::onRenamePrePointClick);

        //云台重置
        mViewBinding.tvResetPtz.setOnClickListener(this::onResetPtzClick);

        /**
         * 设置预置点
         */
        mViewBinding.tvOnVifSetPrePoint.setOnClickListener(this::onAddPrePointDialogClick);

        /**
         * 调用预置点
         */
        mViewBinding.tvOnVifCallPrePoint.setOnClickListener(this::onCallPrePointDialogClick);

        /**
         * 删除预置点
         */
        mViewBinding.tvOnVifDeletePrePoint.setOnClickListener(this::onDeletePrePointDialogClick);
        //高级设置按钮
        mViewBinding.btnAdvanceCall.setOnClickListener(this::onSendPrePointClick);


    }


    @Override
    public void initToolbar() {

        // No device means initData already failed, so the screen finishes; otherwise the title
        // shows the nickname.
        if (mCurrentDevice == null) {


            finish();

        } else {


            mViewBinding.toolbarTitle.setText(mCurrentDevice.getNickName());
        }
    }



    @Override
    public void onBackPressed() {
        // Back in full screen rotates to portrait instead of leaving.
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {

            finish();

        }
    }



    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Called when the activity handles the orientation change itself: switches layouts, then
        // lets the players re-measure.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            StatusBarUtil.showSystemUI(this);
            initPortLayoutView();
            handleOnVideoOnSizeChange();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isFullScreen = true;
            StatusBarUtil.hideSystemUI(this);
            initLandLayoutView();
            handleOnVideoOnSizeChange();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the next onResume as the first one.
        isOnCreated = true;
    }




    /**
     * Releases the intercom, cancels every handler's tasks, destroys the current page, releases
     * the player and closes the eye-protect dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.dTag(TAG, "onDestroy");
        if (liveIntercom != null) {
            liveIntercom.stop();
            liveIntercom.release();
        }
        if (isTalkState) {
            stopPhoneKeepTime();
        }
        if (hideActionBarHandler != null) {
            hideActionBarHandler.removeCallbacksAndMessages(null);
        }
        if (dialogHandler != null) {
            dialogHandler.removeCallbacksAndMessages(null);
        }
        if (talkWaitHandler != null) {
            talkWaitHandler.removeCallbacksAndMessages(null);
        }

        if (g4FlowDelayHandler != null) {
            g4FlowDelayHandler.removeCallbacksAndMessages(null);
        }
        if (firewareUpdateDelayHandler != null) {
            firewareUpdateDelayHandler.removeCallbacksAndMessages(null);
        }


        int position = mViewBinding.vpPlayerList.getCurrentItem();
        RecyclerView.ViewHolder currentHolder = findViewHolderAtPosition(position);
        if (currentHolder != null) {
            devicePagerAdapter.handlePageDestroy(currentHolder, position);
        }
        if (mPlayer != null) {
            mPlayer.release();
        }

        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {

            }
            dialog = null;
        }

        if (rotationHandler != null) {
            rotationHandler.removeCallbacksAndMessages(null);
        }
        if (adHandler != null) {
            adHandler.removeCallbacksAndMessages(null);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // Property pushes on the main thread for the focused device only: 997 battery level, 999
        // PTZ status, 998 preset list, 996 tracking. 997, 999 and 996 need Integer data for the
        // cast.
        if (event.getIotId().equals(mCurrentDevice.getIotId())) {
            LogUtils.dTag("PresetList", "event data:" + event.getData());

            switch (event.getMsgType()) {
                case 997:
                    int value = (int) event.getData();
                    mCurrentDevice.setPowerLevel(value);
                    String name = mCurrentDevice.getNickName();
                    String id = mCurrentDevice.getIotId();


                    mPlayer.showPowerLevelValue();

                    break;
                case 999:
                    showPtzStateView((int) event.getData());

                    break;

                case 998:

                    showPresetListState(mCurrentDevice, event.getData());

                    break;



                case 996:
                    showHumanTrackView((int) event.getData());
                    break;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume skips the query; later ones refresh the panel when the user comes back.
        if (!isOnCreated){
            queryPropertiesData();
        }
        isOnCreated = false;
        // Restores the user's orientation 500 ms after resume.
        rotationHandler.postDelayed(this::restoreUserOrientation, 500);


    }

    /**
     * Saves an empty bundle instead of the activity state.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // super writes into a throwaway bundle, so outState keeps none of the activity's view
        // state.
        super.onSaveInstanceState(new Bundle());
    }


    @Override
    public void onStart() {
        super.onStart();
        // After a stop the current page is bound again, which restarts its player.
        if (isOnStop) {
            setCurrentPage(mViewBinding.vpPlayerList.getCurrentItem());
            isOnStop = false;
        }
        EventBus.getDefault().register(this);
        // onStop may have switched panels through showSetView, which clears isTalkState; talk
        // resumes only if it did not.
        if (isTalkState) {
            startSpeech();
        }
    }


    @Override
    public void onStop() {
        // Stops EventBus delivery, moves to the settings or PTZ panel when permitted (which ends
        // talk), stops recording and stops the player.
        super.onStop();
        isOnStop = true;


        EventBus.getDefault().unregister(this);
        if (mCurrentDevice.isNVR()) {
            if (mCurrentDevice.isSettingsSupport()) {
                showSetView(SET_VIEW_TYPE.SET);
            }

        } else {

            if (mCurrentDevice.isPtzSupport()) {
                showSetView(SET_VIEW_TYPE.CLOUD);
            }

        }
        if (isRecording) {
            stopRecord();
        }


        if (mPlayer != null) {
            AbilityConfig.isSupport(mCurrentDevice, "connpre");
            mPlayer.stop();
        }

    }

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_live_player_lt;
    }

    @Override
    public void registerViewModelObserver() {
        // LiveData hands its current value to an observer when the activity becomes active, so the
        // start-up focus set in initData reaches onFocusDeviceChanged then.
        mViewModel.currentPlayMode.observe(this, this::onPlayModeChanged);

        mViewModel.focusDeviceIndexLiveData.observe(this, this::onFocusDeviceChanged);

    }
}
