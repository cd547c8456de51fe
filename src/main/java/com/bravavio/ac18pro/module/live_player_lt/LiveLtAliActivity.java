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

public class LiveLtAliActivity extends BaseActivity<ActivityLivePlayerLtBinding, LiveLtAliViewModel> {
    public static final String TAG = "LiveLtAliActivity";
    private boolean isTalkBtnDown = false;
    private boolean isTalkState = false;
    private boolean isFullScreen = false;
    private boolean isHorizontalDirection;
    private boolean isVerticalDirection;
    private boolean hasDirection;
    private boolean hasFocus;
    private boolean hasZoom;
    private boolean isFullTalk;
    private CommonDevice mCurrentDevice;
    private ArrayList<CommonDevice> mDevices;
    IPlayerView mPlayer;
    int mPtzStatus;
    private int mIndex;
    private int lastDeviceFocusIndex;
    private LVLiveIntercom liveIntercom;
    private int voice_type = 0;
    private int screenOneModeLastPosition;
    private int screenFourModeLastPosition;
    private boolean isShowOperationActionBar = false;
    private boolean isShowOperationActionBar2 = false;
    private boolean isOnStop = false;

    private Handler hideActionBarHandler = new Handler();
    private final static long ALLOW_ROTATION_DELAY_MS = 500;
    private final static long FIREWARE_UPDATE_CHECK_DELAY = 2000;
    private final static long FIREWARE_UPDATE_VIDEO_POLL_INTERVAL = 500;

    private static final int TITLE_BAR_SIZE = 48;

    private PlayerStrategy mPlayerStrategy;
    public static final String TAG_PAG = "mypage";
    public static final String device_list_index_IntentKey = "device_list_index_IntentKey";

    // 设备配置页面实例
    private DeviceInfoSetViewModel deviceInfoSetViewModel;
    private MonitorViewModel monitorViewModel;

    private CwPanelDeviceHelper deviceHelper;

    private RespLoginData loginData;
    /**
     * Final without an initializer, so every constructor must assign it.
     */
    private final long AUTO_SCROLL_DELAY;

    private PopupWindow popupWindow;

    private boolean isRecording;
    private String recordVideoPath;

    private DevicePagerAdapter devicePagerAdapter;
    private List<View> adViews;
    private Handler adHandler;
    private Runnable autoRunnable;
    private BannerViewAdapter bannerViewAdapter;
    private EyeProtectDialog dialog;
    private ArrayList<PrePointBean> selectDeletePrePoints;
    private PrePointSetAdapter prePointAdapter;
    private ArrayList<PrePointBean> mPrePointBeans = new ArrayList<>();
    private NetSDK_PersonDetectAlarm pdAlarm;


    /**
     * Storage state codes. The values are not contiguous (0–3, then 80–85), so they cannot be used
     * as an ordinal range.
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
    private LayoutDownloadingSdForamtBinding mFormatSdCardBinding;
    private final static String TAG_G4 = "onlinetime";
    Handler g4FlowDelayHandler = new Handler();

    /**
     * Bound to the main looper, so both firmware runnables run on the UI thread.
     */
    private final Handler firewareUpdateDelayHandler = new Handler(Looper.getMainLooper());
    /**
     * The iotId the queued firmware check belongs to. If it is null or empty, both runnables
     * return without doing anything.
     */
    private String pendingFirewareCheckIotId;

    private int liveTalkPhoneImgLevel = 0;
    /**
     * A single worker thread runs submitted tasks one at a time, in the order they were submitted.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    private SET_VIEW_TYPE lastType;
    private boolean isOnCreated = true;
    private int cloudSpeedValue;
    private boolean isAutoScroll;
    /**
     * Final without an initializer, so every constructor must assign it.
     */
    private final TimerUtil keepTimeUtil;

    private boolean isUserScroll = false;
    private boolean mIgnoreChange = false;

    // Polls until the video of the pending device is ready, then schedules the firmware check
    private final Runnable firewareVideoReadyRunnable = new Runnable() {
        @Override
        public void run() {
            // Ends the poll chain without re-posting if the activity is closing, no device is
            // current, or the user has switched away from the device the check was queued for.
            if (isFinishing() || isDestroyed() || mCurrentDevice == null
                    || TextUtils.isEmpty(pendingFirewareCheckIotId)
                    || !pendingFirewareCheckIotId.equals(mCurrentDevice.getIotId())) {
                return;
            }
            // When ready, wait FIREWARE_UPDATE_CHECK_DELAY (2000 ms) before checking; returning
            // here stops the polling.
            if (isVideoReady()) {
                firewareUpdateDelayHandler.postDelayed(firewareUpdateCheckRunnable, FIREWARE_UPDATE_CHECK_DELAY);
                return;
            }
            // Not ready yet, so try again in 500 ms. This repeats for as long as the guard above
            // passes.
            firewareUpdateDelayHandler.postDelayed(this, FIREWARE_UPDATE_VIDEO_POLL_INTERVAL);
        }
    };

    /**
     * Runs the firmware check for the current device once its video is ready and the delay has
     * passed.
     */
    private final Runnable firewareUpdateCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again because the device can change or the activity can close during the
            // 2000 ms delay.
            if (isFinishing() || isDestroyed() || mCurrentDevice == null
                    || TextUtils.isEmpty(pendingFirewareCheckIotId)
                    || !pendingFirewareCheckIotId.equals(mCurrentDevice.getIotId())) {
                return;
            }
            checkFirewareUpdate(mCurrentDevice);
        }
    };

    Handler talkWaitHandler = new Handler();

    Handler dialogHandler;
    ViewPager2.OnPageChangeCallback pageChangeCallback;
    ILVLiveIntercomListener ilvLiveIntercomListener;
    private Handler rotationHandler;

    public enum SET_VIEW_TYPE {
        SPEECH,
        CLOUD,
        SET,
    }
}
