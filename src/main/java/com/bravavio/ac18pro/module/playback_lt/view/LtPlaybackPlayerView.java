/*
 * Hosts the video surface for playing back one device's recordings and drives an SDK player
 * through pause, resume, seek, speed, recording, snapshots and teardown. prepare connects a render
 * bound to an AView inside the zoom container to one of two players: the pre-connected player from
 * LtSdkUtil, or a freshly started GlnkPlayer. Each SDK callback becomes a Message on a main-looper
 * Handler. Its switch updates the shared flags (video present, seeking, ended, authorization
 * result), the loading, mask and icon views, and the view-model states. The caller sets the view
 * model, calls prepare, starts or seeks playback once authorization reports 1, and calls release
 * at the end.
 */
package com.bravavio.ac18pro.module.playback_lt.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.PlaybackLtPlayerViewBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.module.playback_lt.PlaybackPlayerLtViewModel;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.jaldezo.LtSdkUtil;
import com.bravavio.ac18pro.util.lifecycle.ActivityLifecycleObserver;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.view.live_player_view.lt.ZoomLayout;
import com.bravavio.ac18pro.view.record.RecordIndicator;
import com.blankj.utilcode.util.LogUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.ScreenUtils;

import glnk.client.DataChannelListener;
import glnk.media.AView;
import glnk.media.GlnkAViewRender;
import glnk.media.GlnkPlayer;
import glnk.media.OnVideoSizeChangedListener;
import glnk.media.PreGlnkPlayer;
import glnk.media.PrePbListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LtPlaybackPlayerView extends RelativeLayout {

    private static String TAG = "LtPlaybackPlayerView";
    public static final String TAG_PB = "ltplayback";
    public static final String TAG_PAUSE = "ltplaypause";
    /**
     * Base for the playback message codes, which come out as 4100 to 4105. That keeps them apart
     * from the small SDK event codes 15 to 38 and the 10000-range codes that go through the same
     * mLtHandler.
     */
    private static final int MSG_BASE = 4096;

    public static final int LIVE_AUTH = 10000;    //用户权限鉴权

    public static final int LIVE_ONCTOL = 10001;

    public static final int LIVE_TEST = 10003;    //本地测试

    /**
     * Posted by both listeners' user-count callbacks with the bitmap value in arg1 and the user
     * count in arg2; the handler compares arg1 against 5.
     */
    public static final int MSG_USER_COUNT = 10004;

    public static final int MSG_SEND_USER_COUNT = 10005;

    public static final int MSG_DEV_MEM_COUNT = 10006;    //设备内存

    public static final int MSG_SENDDEV_MEM_COUNT = 10007;

    public static final int MSG_DEV_SD_EXP_INFO = 10008;

    public static final int MSG_TALKING_REQ_TIMEOUT = 10009;

    public static final int MSG_ACCEPT_TIPS = 10010;

    public static final int MSG_GET_BROCAST = 10011;

    private static final int VIDEO_SEARCH_PB_RSP  =   MSG_BASE+4;

    private static final int VIDEO_PLAY	=	3;

    private static final int VIDEO_SEARCH_PB_ITEM_RSP   =   MSG_BASE+5;

    /**
     * Arrives as 4102 with the control type in arg1 and the result in arg2; only result 7 ends a
     * pending seek.
     */
    private static final int VIDEO_SEARCH_PB_CTRL_RSP   =   MSG_BASE+6;

    /**
     * Arrives as 4104 from both listeners when playback starts; the handler then counts video as
     * present and playback as not paused.
     */
    private static final int VIDEO_SEARCH_PB_PLAY_RSP   =   MSG_BASE+8;

    /**
     * Arrives as 4105 and sets mbIsPlayEnd, so the next seekTo restarts playback through
     * startPBPlay instead of calling pbSeekto.
     */
    private static final int VIDEO_SEARCH_PB_PLAYEND   =   MSG_BASE+9;

    /**
     * 0x100b is 4107; handling it only sets mbIsMoving.
     */
    private static final int IS_MOVING = 0x100b;

    private static final int LAYOUT_INIT = 2;


    private Context context;
    private GlnkPlayer mGlnkPlayer;
    private GlnkAViewRender mGlnkAViewRender;//视图
    private AView aView;//视图
    private ConstraintLayout clPlayer0;
    private ZoomLayout container;
    /**
     * isPause tracks what the play-state icon shows. isMute is the audio state that mute reapplies
     * whenever video arrives or the matrix is rebuilt.
     */
    private boolean isPause, isMute;
    private LinearLayout llToolBar;
    private TextView tvLiveViewNoVideo, tvVideoMask;
    private ProgressBar pdLiveDataLoading;
    private RecordIndicator recordIndicator;
    /**
     * Timestamps the connection log lines appended to mInfoBuffer.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINESE);

    private PlaybackLtPlayerViewBinding binding;
    private CommonDevice commonDevice;
    private IGestureDetectListener iGestureDetectListener;

    /**
     * Set by the first size-change or play-response message and never reset in this class. It
     * gates mute, snapshots, recording, speed changes, pause, resume, isPlaying and isReady.
     */
    private boolean mbHasVideo = false;
    /**
     * True from a seek request until a control response with result 7, a play response or
     * seekToTimeoutRun clears it.
     */
    private boolean mbIsSeekToIng;
    private boolean isShowToolbar;
    /**
     * Stays -1 until the first authorization result. Playback start and resume act only when it
     * equals 1. The listener callbacks write it directly, and handler case 18 writes it again.
     */
    private int mnAuthResult = -1;
    private boolean mbIsPlayEnd = false;
    /**
     * Connection log filled by handler cases 16, 17, 22 and 32, and by case 38 when the status is
     * 33.
     */
    private StringBuffer mInfoBuffer = new StringBuffer();
    private boolean mbIsMoving = false;


    // message codes are the ones posted by the listeners below
    private final Handler mLtHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The Handler is bound to the main looper, so every case below runs on the main
            // thread, whatever thread posted the message.
            switch (msg.what) {
                case 15: { // video size changed
                    // The size in arg1 and arg2 is not read; initMatrix asks the render for it.
                    // mute(isMute) reapplies the saved audio state now that mbHasVideo is true, so
                    // it no longer takes its toast branch.
                    mbHasVideo = true;
                    mute(isMute);
                    initMatrix(mGlnkAViewRender, aView);
                    showLoadingPlayer(false);
                    // This dereferences the viewModel field, so setViewModel must have run before
                    // this message arrives.
                    viewModel.videoPlayState.postValue(1);
                    break;
                }
                case 16: { // connecting
                    mInfoBuffer.append("\n[" + mDateFormat.format(new Date()) + "]onConnecting");
                    break;
                }
                case 17: { // connected
                    Bundle b = msg.getData();
                    int port = b.getInt("port");
                    String ip = b.getString("ip");
                    int mode = b.getInt("mode");
                    // A port of 0 is logged as a bare state line that carries only the ip.
                    if (port == 0) {
                        mInfoBuffer.append("\nonState: " + ip);
                    } else {
                        mInfoBuffer.append(String.format("\n[%s]onConnected\nmode: %d, ip: %s, port: %d",
                                mDateFormat.format(new Date()), mode, ip, port));
                    }
                    break;
                }
                case 18: { // authorized
                    int nStatus = msg.arg1;
                    mnAuthResult = nStatus;
                    viewModel.videoAuthorState.postValue(nStatus);
                    // A status of 5 or more is treated as the concurrent-viewer limit: the spinner
                    // stops and the mask shows the limit notice. Any lower status hides the mask.
                    if (nStatus >= 5) {
                        showLoadingPlayer(false);
                        tvVideoMask.setVisibility(VISIBLE);
                        tvVideoMask.setText("当前同时播放人数已达上限请稍后重试。");
                    } else {
                        tvVideoMask.setVisibility(GONE);
                    }
                    break;
                }
                case 19: { // data rate
                    // Only a visible spinner is considered. It hides when the rate exceeds
                    // STREAM_ACTIVE_RATE_THRESHOLD (10240) and it has been up longer than 2000 ms.
                    // For example, rate 20000 at 1500 ms after showing keeps it, and the same rate
                    // at 2500 ms hides it. If the spinner is never hidden this way,
                    // loadingTimeoutRun closes it after 10 s.
                    if (pdLiveDataLoading.getVisibility() == View.VISIBLE) {
                        if (msg.arg1 > STREAM_ACTIVE_RATE_THRESHOLD
                                && SystemClock.elapsedRealtime() - loadingShowTimestamp > LOADING_MIN_SHOW_MS) {
                            showLoadingPlayer(false);
                        }
                    }
                    break;
                }
                case 20: { // disconnected
                    showLoadingPlayer(false);
                    break;
                }
                case 21: { // mode changed
                    Bundle b = msg.getData();
                    b.getInt("port");
                    b.getString("ip");
                    b.getInt("mode");
                    break;
                }
                case 22: { // reconnecting
                    mInfoBuffer.append("\n[" + mDateFormat.format(new Date()) + "]onReConnecting");
                    break;
                }
                case 32: { // forward address
                    Bundle b = msg.getData();
                    int port = b.getInt("port");
                    String ip = b.getString("ip");
                    int mode = b.getInt("mode");
                    mInfoBuffer.append(String.format("\n[%s]onGetFwdAddr\nmode: %d, ip: %s, port: %d",
                            mDateFormat.format(new Date()), mode, ip, port));
                    break;
                }
                case 38: { // reverse authorization
                    int nStatus = msg.arg1;
                    // Only status 33 is logged; other reverse-authorization statuses pass
                    // silently.
                    if (nStatus == 33) {
                        mInfoBuffer.append(String.format("\n[%s]4G timeout result: %d",
                                mDateFormat.format(new Date()), nStatus));
                    }
                    break;
                }
                case VIDEO_SEARCH_PB_CTRL_RSP: {
                    // arg2 holds the result from onPBCtrlRsp and arg1 the control type. Any result
                    // other than 7 leaves the seek pending until seekToTimeoutRun runs.
                    int seekRet = msg.arg2;
                    if (seekRet == 7) {
                        mbIsSeekToIng = false;
                        mLtHandler.removeCallbacks(seekToTimeoutRun);  // 命令已返回，取消超时
                        viewModel.videoSeekToState.postValue(1);
                        showLoadingPlayer(false);
                    }
                    break;
                }
                case IS_MOVING: {
                    mbIsMoving = true;
                    break;
                }
                case MSG_USER_COUNT: {
                    int nResult = msg.arg1;
                    if (nResult >= 5) {
                        viewModel.videoAuthorState.postValue(5);
                        showLoadingPlayer(false);
                        tvVideoMask.setVisibility(VISIBLE);
                        tvVideoMask.setText("当前同时播放人数已达上限请稍后重试。");
                    } else {
                        tvVideoMask.setVisibility(GONE);
                    }
                    break;
                }
                case VIDEO_SEARCH_PB_PLAY_RSP: {
                    // A play response counts as the end of any seek, so the seek flag and its
                    // timeout are cleared here too.
                    isPause = false;
                    mbHasVideo = true;
                    mbIsSeekToIng = false;
                    mLtHandler.removeCallbacks(seekToTimeoutRun);
                    int videoWidth = mGlnkAViewRender.getVideoWidth();
                    int videoHeight = mGlnkAViewRender.getVideoHeigth();
                    // The render reports -1 while the frame size is unknown; the matrix is then
                    // left for message 15 to build.
                    if (videoWidth != -1 && videoHeight != -1) {
                        initMatrix(mGlnkAViewRender, aView);
                    }
                    showLoadingPlayer(false);
                    viewModel.videoPlayState.postValue(1);
                    break;
                }
                case VIDEO_SEARCH_PB_PLAYEND: {
                    // The next seekTo checks this flag and calls startPBPlay, then clears it.
                    mbIsPlayEnd = true;
                    showLoadingPlayer(false);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Runs SEEK_TO_TIMEOUT_MS after seekTo. If no response has cleared mbIsSeekToIng by then, the
     * flag is dropped and the spinner hidden so the UI does not wait forever.
     */
    private final Runnable seekToTimeoutRun = new Runnable() {
        @Override
        public void run() {
            if (mbIsSeekToIng) {
                mbIsSeekToIng = false;
                showLoadingPlayer(false);
            }
        }
    };
    /**
     * Posted by showLoadingPlayer(true) and cancelled by every showLoadingPlayer call. It
     * therefore fires only when the spinner stayed up for LOADING_TIMEOUT_MS with no further call.
     */
    private final Runnable loadingTimeoutRun = new Runnable() {
        @Override
        public void run() {
            if (pdLiveDataLoading.getVisibility() == View.VISIBLE) {
                showLoadingPlayer(false);
            }
        }
    };
    /**
     * elapsedRealtime at the last time the spinner was shown; handler case 19 reads it to enforce
     * LOADING_MIN_SHOW_MS.
     */
    private long loadingShowTimestamp = 0;

    private static final long LOADING_MIN_SHOW_MS = 2000;    // loading 菊花最短展示时长(ms)，除错误场景不允许被较快码率事件隐藏
    private static final long LOADING_TIMEOUT_MS = 10000;    // loading 菊花最长展示时长(ms)，超时未隐藏由本地兜底关闭
    private static final long SEEK_TO_TIMEOUT_MS = 8000;    // mbIsSeekToIng 超时(ms)，超时后视为 seek 失败恢复 UI

    /** 码率超过该阈值视为有效流 */
    private static final int STREAM_ACTIVE_RATE_THRESHOLD = 10 * 1024;

    /**
     * Holds the calendar object that getCurrentPositionMs got from DeviceTimeZoneUtil.getCalendar
     * and filled in.
     */
    private Calendar mPositionCalendar;
    /**
     * Set when an activity whose simple class name is LiveLtAliActivity resumes; nothing in this
     * class sets it back to false. When it is true, release keeps the render attached to the
     * pre-connected player.
     */
    private boolean isGoLive = false;
    ActivityLifecycleObserver activityLifecycleObserver = new ActivityLifecycleObserver() {
        @Override
        public void onResumed(Activity activity) {
            if ("LiveLtAliActivity".equals(activity.getClass().getSimpleName())) {
                isGoLive = true;
            }
        }
    };
    private PlaybackPlayerLtViewModel ltViewModel;
    /**
     * The toolbar auto-hide and the play-icon auto-hide both post here. Any
     * removeCallbacksAndMessages(null) on it cancels both.
     */
    public Handler showBarHandler = new Handler(Looper.getMainLooper());
    /**
     * Read from the device's connpre ability in prepare. It picks the PreGlnkPlayer path or the
     * plain GlnkPlayer path in prepare, release, startPBPlay, stopStream and clearListener.
     */
    private boolean isSupportPreConnectPb;
    private IShowToolBar iShowToolBar;
    private ImageView ivPreView, ivPlayState;
    private PlaybackPlayerLtViewModel viewModel;
    /**
     * Set by a user pause through the play icon or by setPauseByUser. Only setPauseByUser clears
     * it.
     */
    private boolean isPauseByUser;
    private LtProtocolUtil protocolUtil;
    public TextView tvSpeedTips;

    public LtPlaybackPlayerView(Context context) {
        this(context, null);
    }

    public LtPlaybackPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here. initSome inflates the layout, creates the AView and
     * registers the lifecycle observer, which only release unregisters.
     */
    public LtPlaybackPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSome(context);
    }

    private void initData() {
        protocolUtil = LtProtocolUtil.getInstance();
    }

    /**
     * Rebuilds the render matrix so the decoded frame fits the AView's layout-param size, then
     * clears the no-video text, spinner, mask and preview. It needs the render to know the frame
     * size, so callers check for -1 first.
     */
    private void initMatrix(GlnkAViewRender mGlnkAViewRender, AView aView) {

        mute(isMute);

        // Stored preference, default true: when true each axis is stretched on its own; when false
        // the aspect ratio is kept and the frame is centred with bars.
        boolean isFullScreenPreview = CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true);
        Matrix matrix = mGlnkAViewRender.getMatrix();

        int videoWidth = mGlnkAViewRender.getVideoWidth();
        int videoHeight = mGlnkAViewRender.getVideoHeigth();

        matrix.reset();
        // Layout params are used rather than the measured size, so the size set by initView or
        // onPlayerOnSizeChange counts even before layout has run.
        int width = aView.getLayoutParams().width;
        int height = aView.getLayoutParams().height;

        // A frame no larger than the view is centred, then scaled about the view centre. For
        // example, a 1080x608 view and a 640x360 frame give tranX 220 and tranY 124, with scales
        // 1.6875 and about 1.689 around (540, 304). That maps the frame corner (220, 124) to (0,
        // 0), so the frame fills the view.
        if (videoWidth <= width && videoHeight <= height) {
            float tranX = 0;
            float tranY = 0;
            if (width > videoWidth) {
                tranX = (width - videoWidth) / 2.0f;
            }

            if (height > videoHeight) {
                tranY = (height - videoHeight) / 2.0f;
            }
            matrix.postTranslate(tranX, tranY);
            matrix.postScale((float) width / (videoWidth * 1.0f), (float) height / (videoHeight * 1.0f), width / 2, height / 2);
        } else {
            //video的二边比container大,二边要压缩到container的大小
            if (videoWidth - width > videoHeight - height) {
                // Taken when the frame overflows more horizontally than vertically. For example, a
                // 1080x608 view and a 1920x1080 frame give 840 > 472. With stretching off, the
                // scale is 0.5625, the scaled height 607.5, and tranY (608 - 607.5) / 2 = 0.25
                // centres it vertically.
                if (isFullScreenPreview) {
                    matrix.postScale((float) width / videoWidth, (float) height / videoHeight);
                } else {
                    float scale = width / (videoWidth * 1.0f);
                    matrix.postScale(scale, scale);
                    float tranY = (height - (scale * videoHeight)) / 2;
                    matrix.postTranslate(0, tranY);
                }

            } else {
                // Taken when vertical overflow is larger or equal. Without stretching, the height
                // sets the scale and tranX centres the narrower frame horizontally.
                if (isFullScreenPreview) {
                    matrix.postScale((float) width / videoWidth, (float) height / videoHeight);
                } else {
                    float scale = height / (videoHeight * 1.0f);
                    matrix.postScale(scale, scale);

                    float tranX = (width - (scale * videoWidth)) / 2;
                    matrix.postTranslate(tranX, 0);
                }
            }
        }

        boolean b1 = tvVideoMask.getVisibility() == VISIBLE;
        boolean b2 = ivPreView.getVisibility() == VISIBLE;
        LogUtils.d(TAG, "initMatrix ====3333,b1=" + b1 + ",b2=" + b2);
        // A built matrix means a frame is ready, so every placeholder overlay is cleared.
        tvLiveViewNoVideo.setVisibility(GONE);
        showLoadingPlayer(false);
        if (tvVideoMask.getVisibility() == VISIBLE) tvVideoMask.setVisibility(GONE);
        if (ivPreView.getVisibility() == VISIBLE) ivPreView.setVisibility(GONE);
    }

    private void initSome(Context context) {
        this.context = context;
        initView(context);
        initData();
    }


    @SuppressLint("MissingInflatedId")
    private void initView(Context context) {
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playback_lt_player_view, this, true);
        container = binding.textureView00;

        ivPlayState = binding.ivPlayState;
        llToolBar = binding.llVideoToolbar;
        tvLiveViewNoVideo = binding.tvLiveViewNoVideo00;

        ivPreView = binding.ivPreView;
        tvVideoMask = binding.tvVideoMask;

        recordIndicator = binding.recordIndicator0;

        pdLiveDataLoading = binding.pdLiveDataLoading00;
        pdLiveDataLoading.setVisibility(VISIBLE);
        tvSpeedTips = binding.tvSpeedTips;
        tvSpeedTips.setVisibility(GONE);

        // Empties the zoom container so the AView created below is its only child.
        container.removeAllViews();


        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics gives the full physical display size, without subtracting system bars,
        // for the current orientation.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int  screenWidth = metrics.widthPixels;

        // Builds a 16:9 box from the screen width with integer maths, which truncates: 1080 gives
        // 9720 / 16 = 607.
        int height = screenWidth* 9 / 16;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, height);
        int initWidth = screenWidth;
        int initHeight = height;
        layoutParams.width = initWidth;
        layoutParams.height = initHeight;
        aView = new AView(context);
        removeViewParent(aView);
        container.addView(aView, layoutParams);


        container.requestLayout();
        setUpListener();

    }


    /**
     * Removes every child of the parent, not only this view. A freshly created AView has no
     * parent, so the call in initView removes nothing.
     */
    private void removeViewParent(View child) {
        if (child != null) {
            ViewGroup parent = (ViewGroup) child.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }

    private void setUpListener() {
        binding.mainToolbarIvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the context to Activity, forces portrait and hides the toolbar.
                Activity activity = (Activity) context;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                showToolbar(false);
            }
        });

        ivPlayState.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPause is flipped before the player calls, and their guard checks do not roll
                // it back. Pausing also shows the play icon. Resuming passes true to
                // resumePlayerView.
                boolean isSuspend = isPause;
                isPause = !isSuspend;
                if (!isSuspend) {
                    pbPause();
                    pausePlayerView();
                    isPauseByUser = true;
                } else {
                    pbResume();
                    resumePlayerView(true);
                }
                // The listener receives the pause state as it is after the toggle.
                if (iShowToolBar != null) iShowToolBar.clickPlayButton(isPause);

            }
        });
        // Registered once per view here and unregistered in release.
        App.getDispatcher().registerObserver(activityLifecycleObserver);
    }


    /**
     * Removes the pre-connect playback listener so later SDK callbacks stop reaching this view's
     * handler; with the plain player it does nothing.
     */
    public void clearListener() {
        if (mGlnkPlayer != null && isSupportPreConnectPb) {
            ((PreGlnkPlayer) mGlnkPlayer).setPrePbListener(null);
        }
    }

    /**
     * Combines the player's packed date with its position, read as milliseconds into that day, in
     * the device's time-zone calendar. The date holds the year in the high 16 bits, the month in
     * bits 8 to 15 and the day in the low 8 bits. For example, a position of 3723500 ms becomes
     * 3723 s, so hour 1, minute 2, second 3, and the milliseconds are dropped. Returns 0 when
     * there is no player or when the date or position is not positive.
     */
    public long getCurrentPositionMs() {
        if (mGlnkPlayer == null)
            return 0;
        int date = mGlnkPlayer.getCurrentDate();
        if (date <= 0)
            return 0;
        int year, month, day;
        year = (date >> 16) & 0xFFFF;
        month = (date >> 8) & 0xFF;
        day = date & 0xFF;
        int totalTime = mGlnkPlayer.getCurrentPosition();
        if (totalTime <= 0)
            return 0;

        totalTime /= 1000;
        int hour = totalTime / 3600;
        int minute = totalTime / 60 % 60;
        int second = totalTime % 60;
        Calendar calendar = DeviceTimeZoneUtil.getCalendar(commonDevice);
        mPositionCalendar = calendar;
        // 设置时间
        calendar.set(year, month - 1, day, hour, minute, second);
        mPositionCalendar.set(Calendar.MILLISECOND, 0);
        // 返回 13 位的毫秒数
        return mPositionCalendar.getTimeInMillis();
    }

    public ImageView getIvPlayState() {
        return ivPlayState;
    }


    public GlnkPlayer getPlayer() {
        return mGlnkPlayer;
    }

    public boolean isMbIsSeekToIng() {
        return mbIsSeekToIng;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isPauseByUser() {
        return isPauseByUser;
    }

    /**
     * Returns mbHasVideo, which stays true through pause, seek and stop once video has arrived.
     */
    public boolean isPlaying() {
        return mbHasVideo;
    }

    public boolean isReady() {
        return mbHasVideo;
    }


    /**
     * Needs video and a player; otherwise a connecting toast shows and isMute stays unchanged. If
     * the player has lost its render it is reattached first. Muting stops audio tracking, and
     * unmuting starts it on the music stream.
     */
    public void mute(boolean mute) {
        if (!mbHasVideo || mGlnkPlayer == null) {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
            return;
        }
        GlnkAViewRender render = mGlnkPlayer.getGlnkAViewRender();
        if (render == null) {
            getPlayer().setGlnkAViewRender(mGlnkAViewRender);
        }
        if (mute) {
            mGlnkPlayer.stopTracking();
        } else {
            mGlnkPlayer.startTracking2(AudioManager.STREAM_MUSIC);
        }

        isMute = mute;

    }

    /**
     * true sizes the AView to the full screen; false sizes it to a 16:9 box at screen width, so
     * 1080 wide gives 607. Nothing happens before prepare has created the render.
     */
    public void onPlayerOnSizeChange(Activity activity, boolean toWhat) {
        if (mGlnkAViewRender != null) {
            if (toWhat) {
                ViewGroup.LayoutParams layoutParams = aView.getLayoutParams();
                int screenWidth = ScreenUtils.getScreenWidth(activity);
                int screenHeight = ScreenUtils.getScreenHeight(activity);
                layoutParams.width = screenWidth;
                layoutParams.height = screenHeight;
                aView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = aView.getLayoutParams();
                int screenWidth = ScreenUtils.getScreenWidth(activity);
                int screenHeight = (int) (screenWidth * 9.0f / 16.0f);
                layoutParams.width = screenWidth;
                layoutParams.height = screenHeight;
                aView.setLayoutParams(layoutParams);
            }
            // While the frame size is still unknown (-1), the video-size message applies it.
            if (mGlnkAViewRender.getVideoWidth() != -1 && mGlnkAViewRender.getVideoHeigth() != -1) {
                this.initMatrix(mGlnkAViewRender, aView);
            }
        }
    }

    /**
     * Clearing the shared handler cancels any pending toolbar or icon hide, so the play icon stays
     * on screen while paused.
     */
    public void pausePlayerView() {
        showBarHandler.removeCallbacksAndMessages(null);
        ivPlayState.setVisibility(VISIBLE);
        ivPlayState.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_play_circle_outline_24, null));
    }

    /**
     * Acts only for a device with status 1 that has video and a player.
     */
    public void pbPause() {
        if (commonDevice == null || commonDevice.getStatus() != 1 || !mbHasVideo || mGlnkPlayer == null)
            return;

        mGlnkPlayer.pbPause();
        pausePlayerView();
    }

    public void pbResume() {
        if (commonDevice == null || commonDevice.getStatus() != 1) {
            return;
        }
        LogUtils.d(TAG, "startLtPlayer: =====" + this.commonDevice + ",pdLiveDataLoading:" + pdLiveDataLoading.hashCode() + ",mnAuthResult=" + mnAuthResult + ",mbHasVideo=" + mbHasVideo + ",mGlnkPlayer:" + mGlnkPlayer);
        // Resumes only after authorization result 1 with video and a player; otherwise nothing
        // changes, isPause included.
        if (mnAuthResult == 1) {
            if (mbHasVideo && mGlnkPlayer != null) {
                mGlnkPlayer.pbResume();
                isPause = false;
                // false only hides a visible icon and never shows the pause icon.
                resumePlayerView(false);
            }
        }
    }

    /**
     * speedIndex goes to pbPlus unchanged; the call is ignored before video arrives.
     */
    public void pbSpeed(int speedIndex) {
        if (mGlnkPlayer == null || !isReady()) return;
        mGlnkPlayer.pbPlus(speedIndex);
    }

    /**
     * Status 1 builds the player; any other status shows the offline text and hides the spinner,
     * preview and mask. The pre-connect path reuses the player from LtSdkUtil, stops its stream
     * and playback, and routes its callbacks to mLtHandler. The plain path creates a GlnkPlayer
     * with mDataChannelListener and starts it with the device credentials. Playback itself begins
     * later through startPBPlay.
     */
    public void prepare(CommonDevice commonDevice, PlaybackPlayerLtViewModel viewModel) {
        this.commonDevice = commonDevice;
        isSupportPreConnectPb = AbilityConfig.isSupport(commonDevice, "connpre");
        int status = commonDevice.getStatus();
        if (status == 1) {
            ltViewModel = viewModel;
            LTLoginAndDeviceListModel.DlistDTO deviceModelDTO = this.commonDevice.getDeviceModelDTO();
            if (isSupportPreConnectPb) {
                PreGlnkPlayer preGlnkPlayer = LtSdkUtil.getInstance().getPreGlnkPlayer(this.commonDevice);
                mGlnkPlayer = preGlnkPlayer;

                // Stops whatever the reused player was streaming or playing before this view's
                // listener goes in.
                preGlnkPlayer.stopStream();
                preGlnkPlayer.stopPlayback();
                preGlnkPlayer.setPrePbListener(new PrePbListener() {
                    @Override
                    public void onConnected(int mode, String ip, int port) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("mode", mode);
                        bundle.putString("ip", ip);
                        bundle.putInt("port", port);
                        message.setData(bundle);
                        message.what = 17;
                        mLtHandler.sendMessage(message);
                    }

                    @Override
                    public void onConnecting() {
                    }

                    @Override
                    public void onAuthorized(int result) {
                        Message message = new Message();
                        message.arg1 = result;
                        message.what = 18;
                        mLtHandler.sendMessage(message);
                        mnAuthResult = result;
                    }

                    @Override
                    public void onDisconnected(int result) {
                        Message message = new Message();
                        message.arg1 = result;
                        message.what = 20;
                        mLtHandler.sendMessage(message);

                    }

                    @Override
                    public void onUserCountRsp(int bitmap, int userCount) {
                        Message message = new Message();
                        message.arg1 = bitmap;
                        message.arg2 = userCount;
                        message.what = LtPlaybackPlayerView.MSG_USER_COUNT;
                        mLtHandler.sendMessage(message);
                    }

                    @Override
                    public void onPBPlayRsp(int result, int disableFlag) {
                        // The mask updates are posted before the play-response message, so the
                        // handler applies them first. The result goes in arg1 and disableFlag in
                        // arg2. This callback uses the viewModel parameter, not the field.
                        Message message = mLtHandler.obtainMessage(VIDEO_SEARCH_PB_PLAY_RSP, result, disableFlag);
                        if (result >= 5) {
                            viewModel.videoAuthorState.postValue(5);
                            mLtHandler.post(() -> {
                                showLoadingPlayer(false);
                                tvVideoMask.setVisibility(VISIBLE);
                                tvVideoMask.setText("当前同时播放人数已达上限请稍后重试。");
                            });
                        } else {
                            mLtHandler.post(() -> tvVideoMask.setVisibility(GONE));
                        }
                        mLtHandler.sendMessage(message);
                    }


                    @Override
                    public void onPBCtrlRsp(int ctrlType, int result) {
                        Message message = mLtHandler.obtainMessage(VIDEO_SEARCH_PB_CTRL_RSP, ctrlType, result);
                        mLtHandler.sendMessage(message);

                    }

                    @Override
                    public void onPBEnds(int disableFlag) {
                        mLtHandler.sendEmptyMessage(VIDEO_SEARCH_PB_PLAYEND);
                    }

                });
                // The reused player's stored result goes through message 18 and into mnAuthResult,
                // the same path onAuthorized takes, so startPBPlay can check it.
                int result = preGlnkPlayer.getResult();

                Message message = new Message();
                message.arg1 = result;
                message.what = 18;
                mLtHandler.sendMessage(message);

                mnAuthResult = result;
            } else {
                mGlnkPlayer = new GlnkPlayer();
                mGlnkPlayer.setDataChannelListener(mDataChannelListener);
            }
            // 创建 GlnkAViewRender 并设置给 GlnkPlayer
            mGlnkAViewRender = new GlnkAViewRender(context, aView);
            // A size change posts message 15, which builds the matrix and marks video as present.
            mGlnkAViewRender.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);

            String iotId = this.commonDevice.getIotId();
            String user = deviceModelDTO.getDevuser();
            int channel = this.commonDevice.getChannelNumber();

            if (aView != null) {
                mGlnkPlayer.setGlnkAViewRender(mGlnkAViewRender);
                if (!isSupportPreConnectPb) {
                    // Only the plain player is configured and started here; the pre-connected
                    // player is not started by prepare.
                    mGlnkPlayer.setMetaData(iotId, user, deviceModelDTO.getDevpwd(), channel, 2, 2);
                    // A positive isForward value turns forced forwarding on.
                    mGlnkPlayer.setForceFwd(this.commonDevice.isForward > 0);
                    mGlnkPlayer.start();
                }

            }
        } else {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            pdLiveDataLoading.setVisibility(GONE);
            ivPreView.setVisibility(GONE);
            tvVideoMask.setVisibility(GONE);
            tvLiveViewNoVideo.setText("设备离线");
        }


    }

    /**
     * The pre-connect path stops playback and drops the listener, and detaches the render unless
     * isGoLive is set. The plain path stops the stream, drops the data listener and releases the
     * player. The lifecycle observer is unregistered either way.
     */
    public void release() {

        if (mGlnkPlayer != null) {
            // Removing the listener stops late size changes from posting message 15 after release.
            mGlnkAViewRender.setOnVideoSizeChangedListener(null);

            if (isSupportPreConnectPb) {
                ((PreGlnkPlayer) mGlnkPlayer).stopPlayback();
                ((PreGlnkPlayer) mGlnkPlayer).setPrePbListener(null);
                if (!isGoLive) {
                    ((PreGlnkPlayer) mGlnkPlayer).detachViewRender(null);
                    mGlnkAViewRender = null;
                }
            } else {
                mGlnkPlayer.stopStream();
                mGlnkPlayer.setDataChannelListener(null);
                mGlnkPlayer.release();
                if (mGlnkPlayer != null) mGlnkPlayer.setGlnkAViewRender(null);
            }

        }
        App.getDispatcher().unregisterObserver(activityLifecycleObserver);
    }


    /**
     * A visible icon is simply hidden. Otherwise true shows the pause icon for 5 s and false does
     * nothing further.
     */
    public void resumePlayerView(boolean bt) {
        showBarHandler.removeCallbacksAndMessages(null);
        if (ivPlayState.getVisibility() == View.VISIBLE) {
            ivPlayState.setVisibility(GONE);
        } else if (bt) {
            ivPlayState.setVisibility(VISIBLE);
            ivPlayState.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_pause_circle_outline_24, null));
            showBarHandler.postDelayed(() -> {
                ivPlayState.setVisibility(GONE);
            }, 5000);
        }
    }

    /**
     * Shows the spinner, then either restarts playback after an end or calls pbSeekto, where a
     * return of 0 hides the spinner at once. In both cases mbIsSeekToIng is set and the 8 s
     * timeout is re-armed. A result-7 control response, a play response or the timeout clears it.
     * Without a player only the spinner shows, and loadingTimeoutRun closes it after 10 s.
     */
    public void seekTo(Calendar calendar) {
        if (commonDevice.getStatus() != 1) {
            return;
        }
        showLoadingPlayer(true);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // 返回 0-11
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        if (mGlnkPlayer != null) {
            if (mbIsPlayEnd) {
                // playback already ended, so start a new one instead of seeking
                startPBPlay(year, month, date, hour, minute, second);
                mbIsPlayEnd = false;
            } else {
                int i = mGlnkPlayer.pbSeekto(year, month, date, hour, minute, second);
                if (i == 0) {
                    showLoadingPlayer(false);
                }
            }
            mbIsSeekToIng = true;
            // Removing first leaves a single pending timeout when seeks come back to back.
            mLtHandler.removeCallbacks(seekToTimeoutRun);
            mLtHandler.postDelayed(seekToTimeoutRun, SEEK_TO_TIMEOUT_MS);
        }
    }

    public void setGestureDetectListener(IGestureDetectListener iGestureDetectListener) {
        this.iGestureDetectListener = iGestureDetectListener;
        // Wraps the caller's listener. A tap is forwarded, then toggles the toolbar in landscape.
        // In portrait while not paused, it flashes the pause icon once video is ready, or shows
        // the play icon before that. In portrait while paused it changes nothing more.
        container.setGestureDetectListener(new IGestureDetectListener() {
            @Override
            public void click(CommonDevice device) {
                iGestureDetectListener.click(device);
                boolean landscape = com.alibaba.ailabs.tg.utils.ScreenUtils.isLandscape(getContext());
                //全屏模式手动控制显示隐藏
                if (landscape) {
                    showToolbar(!isShowToolbar);
                } else if (!isPause) {
                    if (commonDevice != null && isReady()) {
                        resumePlayerView(true);
                    } else pausePlayerView();

                }
            }

            @Override
            public void doubleClick(CommonDevice device, float x) {
                // Double taps are only forwarded.
                iGestureDetectListener.doubleClick(device, x);

            }
        });
    }

    public void setMbIsPlayEnd(boolean mbIsPlayEnd) {
        this.mbIsPlayEnd = mbIsPlayEnd;
    }

    public void setPause(boolean pause) {
        isPause = pause;
    }

    /**
     * Sets both flags, so after a pause by the user the next play-icon tap resumes.
     */
    public void setPauseByUser(boolean pauseByUser) {
        this.isPauseByUser = pauseByUser;
        this.isPause = pauseByUser;
    }

    public void setShowToolBar(IShowToolBar iShowToolBar) {
        this.iShowToolBar = iShowToolBar;
    }

    /**
     * Must be called before player messages arrive, since several handler cases dereference this
     * field.
     */
    public void setViewModel(PlaybackPlayerLtViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * @param bt true 显示loading
     *           false 关闭loading
     */
    public void showLoadingPlayer(boolean bt) {
        // Every call cancels the pending timeout. Showing restarts the 10 s timeout and records
        // the show time that the 2 s minimum uses.
        mLtHandler.removeCallbacks(loadingTimeoutRun);
        pdLiveDataLoading.setVisibility(bt ? VISIBLE : GONE);
        if (bt) {
            loadingShowTimestamp = SystemClock.elapsedRealtime();
            // 启动 10s 硬超时兜底，防止 UI 停留在 loading 状态
            mLtHandler.postDelayed(loadingTimeoutRun, LOADING_TIMEOUT_MS);
        }

    }

    /**
     * Shows or hides the toolbar; a shown toolbar hides itself after 5 s.
     *
     * @param bt
     */
    public void showToolbar(boolean bt) {
        // The toolbar row appears only in full screen, and the play icon only once video is ready.
        // Hiding keeps the icon visible while paused so a tap can resume.
        isShowToolbar = bt;
        if (bt) {
            boolean fullScreen = com.blankj.utilcode.util.ScreenUtils.isFullScreen((Activity) context);
            if (fullScreen) {
                llToolBar.setVisibility(VISIBLE);
            }
            if (commonDevice != null && isReady()) {
                ivPlayState.setVisibility(VISIBLE);
            }
            // Clearing the shared handler restarts the 5 s countdown on each call and also cancels
            // a pending play-icon hide.
            showBarHandler.removeCallbacksAndMessages(null);
            showBarHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToolbar(false);
                }
            }, 5000);
        } else {
            llToolBar.setVisibility(GONE);
            if (!isPause) {
                ivPlayState.setVisibility(GONE);
            }
        }
        // The listener hears about every show and hide, including the automatic one.
        if (iShowToolBar != null) iShowToolBar.showToolBar(bt);

    }

    /** The current frame, or null while no video has arrived. */
    public Bitmap getScreenShot() {
        return mbHasVideo && mGlnkPlayer != null ? mGlnkPlayer.getFrame() : null;
    }

    /**
     * Saves the current frame at quality 100. Returns false when there is no video, no player or
     * no frame; otherwise returns what SaveUtils reports.
     */
    public boolean snapShotToFile(String filePath) {
        if (!mbHasVideo || mGlnkPlayer == null) {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
            return false;
        }
        Bitmap bitmap = mGlnkPlayer.getFrame();
        if (bitmap == null) return false;
        return SaveUtils.saveBitmapToFile(bitmap, 100, filePath);
    }

    public void startPBPlay(Calendar calendar) {

        // The spinner shows even when the next overload's authorization check skips the start;
        // loadingTimeoutRun then closes it after 10 s.
        if (commonDevice.getStatus() != 1) return;
        showLoadingPlayer(true);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // 返回 0-11
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        startPBPlay(year, month, date, hour, minute, second);


    }

    /**
     * Acts only after authorization result 1. The pre-connect path stops any stream, reattaches
     * the render and calls startPlayback; the plain player uses pbPlay with the same arguments.
     */
    public void startPBPlay(int year, int month, int date, int hour, int minute, int second) {

        if (mnAuthResult == 1) {
            if (isSupportPreConnectPb) {
                mGlnkPlayer.stopStream();
                mGlnkPlayer.setGlnkAViewRender(mGlnkAViewRender);
                ((PreGlnkPlayer) mGlnkPlayer).startPlayback(0, commonDevice.getChannelNumber(), year, month, date, hour, minute, second);
            } else {
                mGlnkPlayer.pbPlay(0, commonDevice.getChannelNumber(), year, month, date, hour, minute, second);

            }
        }
    }

    /**
     * A startRecord return of 0 shows the start toast and the record indicator; any other value
     * appears in a failure toast.
     */
    public void startRecordingContent(String filePath) {
        if (!mbHasVideo || mGlnkPlayer == null) {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
            return;
        }
        int i = mGlnkPlayer.startRecord(filePath, 1);
        if (i == 0) {
            Toast.makeText(context, "开始录像", Toast.LENGTH_SHORT).show();
            recordIndicator.Show();
        } else Toast.makeText(context, "record fail ret= " + i, Toast.LENGTH_SHORT).show();

    }

    public void stopRecordingContent() {
        if (mGlnkPlayer == null) return;
        mGlnkPlayer.stopRecord();
        recordIndicator.Hide();
    }

    /**
     * Stops playback through the call that matches the player kind and shows the no-recording
     * text. mbHasVideo and the other flags are left as they are.
     */
    public void stopStream() {
        if (mGlnkPlayer == null) return;
        if (isSupportPreConnectPb) {
            ((PreGlnkPlayer) mGlnkPlayer).stopPlayback();
        } else {
            mGlnkPlayer.pbStop();
        }
        tvLiveViewNoVideo.setVisibility(VISIBLE);
        tvLiveViewNoVideo.setText("无录像");


    }

    /**
     * Callbacks to the host screen: showToolBar for each visibility change, and clickPlayButton
     * with the pause state after a play-icon tap.
     */
    public interface IShowToolBar {
        void showToolBar(boolean bt);

        void clickPlayButton(boolean isSuspend);
    }

    /**
     * Width and height go into arg1 and arg2, though handler case 15 reads the size from the
     * render instead.
     */
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener = new OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
            Message message = new Message();
            message.what = 15;
            message.arg1 = width;
            message.arg2 = height;
            mLtHandler.sendMessage(message);
        }
    };

    /**
     * Plain-player callbacks. Each event this view uses is posted to mLtHandler under the codes
     * above, so handling happens on the main looper.
     */
    private DataChannelListener mDataChannelListener = new DataChannelListener() {
        @Override
        public void onConnected(int mode, String ip, int port) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("mode", mode);
            bundle.putString("ip", ip);
            bundle.putInt("port", port);
            message.setData(bundle);
            message.what = 17;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onConnecting() {
            mLtHandler.sendEmptyMessage(16);

        }

        @Override
        public void onReConnecting() {
            mLtHandler.sendEmptyMessage(22);
        }

        @Override
        public void onModeChanged(int mode, String ip, int port) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("mode", mode);
            bundle.putString("ip", ip);
            bundle.putInt("port", port);
            message.setData(bundle);
            message.what = 21;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onUserCountRsp(int bitmap, int user_count) {
            super.onUserCountRsp(bitmap, user_count);
            Message message = new Message();
            message.arg1 = bitmap;
            message.arg2 = user_count;
            message.what = MSG_USER_COUNT;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onAudioData(byte[] data, int type) {
            super.onAudioData(data, type);
        }

        @Override
        public void onAudioDataPcm(byte[] data, int timestamp) {
            super.onAudioDataPcm(data, timestamp);
        }

        // Puts the control type and raw bytes in the bundle under message 23.
        @Override
        public void onIOCtrl(int type, byte[] data) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putByteArray("data", data);
            message.setData(bundle);
            message.what = 23;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onDevVersionRsp(int subCmd, int nFlag) {
            super.onDevVersionRsp(subCmd, nFlag);
        }

        @Override
        public void onDevMemCountRsp(int nResult) {
            super.onDevMemCountRsp(nResult);
            Message msg = new Message();
            msg.arg1 = nResult;
            msg.what = MSG_DEV_MEM_COUNT;
            mLtHandler.sendMessage(msg);
        }

        @Override
        public void onInnerAbilityRsp(String jsonString) {
            super.onInnerAbilityRsp(jsonString);
        }

        // Every rate report becomes message 19, which may end a spinner that has been up at least
        // 2 s.
        @Override
        public void onDataRate(int rate) {
            Message message = new Message();
            message.arg1 = rate;
            message.what = 19;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onPtzCtrlRsp(int result, int param) {
            super.onPtzCtrlRsp(result, param);
            Message withdata = new Message();
            Bundle tob = new Bundle();
            tob.putInt("nResult", result);
            tob.putInt("nReserse", param);
            withdata.setData(tob);
            withdata.what = 37;
            mLtHandler.sendMessage(withdata);
        }

        @Override
        public void onSdAlarmItemRsp(int nErrCode, int nStartTime, int nEndTime, int nChannel, int nbSdAlarm) {
            super.onSdAlarmItemRsp(nErrCode, nStartTime, nEndTime, nChannel, nbSdAlarm);

        }

        @Override
        public void onIOCtrlByManu(byte[] bytes) {
            super.onIOCtrlByManu(bytes);
            String s = new String(bytes);
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("sData", s);
            msg.setData(bundle);
            msg.what = 24;
            mLtHandler.sendMessage(msg);
        }

        @Override
        public void onKeepliveResp(int result) {
            super.onKeepliveResp(result);
        }

        @Override
        public void onStartStreamRsp(int result) {
            super.onStartStreamRsp(result);


        }

        @Override
        public void onStopStreamRsp(int result) {
            super.onStopStreamRsp(result);
        }

        // Posts 4104 with the result in arg1 and the flag in arg2; the handler's play-response
        // case reads neither.
        @Override
        public void onPBPlayRsp(int result, int disableFlag) {
            Message message = mLtHandler.obtainMessage(VIDEO_SEARCH_PB_PLAY_RSP, result, disableFlag);
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onPBSearchRsp(int result, int totalTime) {
            // search results are not used by this view
        }

        @Override
        public void onPBCtrlRsp(int ctrlType, int result) {
            super.onPBCtrlRsp(ctrlType, result);
            Message message = mLtHandler.obtainMessage(VIDEO_SEARCH_PB_CTRL_RSP, ctrlType, result);
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onPBEnds(int result) {
            super.onPBEnds(result);
            mLtHandler.sendEmptyMessage(VIDEO_SEARCH_PB_PLAYEND);
        }

        @Override
        public void onPBSearchItem(int nIndex, int nWeek, int nYear, int nMonth, int nDay, int nHour, int nMinute, int nSecond, int nYear2, int nMonth2, int nDay2, int nHour2, int nMinute2, int nSecond2, int nType) {
        }

        @Override
        public void onDevRebootRecRsp(String recInfo) {
            super.onDevRebootRecRsp(recInfo);
        }

        // mnAuthResult is also set here directly, so startPBPlay can see it before the handler
        // runs case 18.
        @Override
        public void onAuthorized(int authResult) {
            Message message = new Message();
            message.arg1 = authResult;
            message.what = 18;
            mLtHandler.sendMessage(message);

            mnAuthResult = authResult;

        }

        // The disconnect code travels in arg1; case 20 only hides the spinner.
        @Override
        public void onDisconnected(int code) {
            Message message = new Message();
            message.arg1 = code;
            message.what = 20;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onDDOpenLockCallBack(int nResult) {
            super.onDDOpenLockCallBack(nResult);
        }

        // Reverse-authorization status goes to case 38, which logs only status 33.
        @Override
        public void onAuthorizedReverse(int nStatus) {
            super.onAuthorizedReverse(nStatus);
            Message message = new Message();
            message.arg1 = nStatus;
            message.what = 38;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onDevSdExpInfoRsp(int nResult) {
            super.onDevSdExpInfoRsp(nResult);
            Message message = new Message();
            message.arg1 = nResult;
            message.what = MSG_DEV_SD_EXP_INFO;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onDevStatisticsRsp(int cmd, int num, int status) {
            super.onDevStatisticsRsp(cmd, num, status);
        }

        @Override
        public void onTalkingResp(int msg_id) {
            super.onTalkingResp(msg_id);
            Message message = new Message();
            message.arg1 = msg_id;
            message.what = 33;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onDevAbilityRsp(String jsonString) {
            super.onDevAbilityRsp(jsonString);
        }

        // Forwarding address details go to case 32 for the connection log.
        @Override
        public void onGetFwdAddr(int mode, String ip, int port) {
            super.onGetFwdAddr(mode, ip, port);
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("mode", mode);
            bundle.putString("ip", ip);
            bundle.putInt("port", port);
            message.setData(bundle);
            message.what = 32;
            mLtHandler.sendMessage(message);
        }

    };
}
