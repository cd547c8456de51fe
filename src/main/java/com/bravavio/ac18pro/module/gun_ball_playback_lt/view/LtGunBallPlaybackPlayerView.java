/*
 * Hosts one device channel's recorded-video playback: it inflates a layout with a 16:9 zoomable
 * surface, drives a glnk player on it, and mirrors player events into its own views and a
 * PlaybackPlayerLtViewModel. prepare must run first. Depending on the device's connpre ability it
 * picks either a shared pre-connected PreGlnkPlayer or a new GlnkPlayer with a data-channel
 * listener, and both kinds feed the same main-looper handler. Authorization, video-size, play,
 * seek and end events arriving there set the flags (mnAuthResult, mbHasVideo, mbIsSeekToIng,
 * mbIsPlayEnd) that guard start, seek, pause, resume, mute, snapshot and recording. A loading
 * spinner is shown around start and seek, and is hidden by events or by timeouts. release ends
 * playback and unregisters the lifecycle observer added at construction.
 */
package com.bravavio.ac18pro.module.gun_ball_playback_lt.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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
import java.util.TimeZone;

/**
 * Construction inflates the layout and registers a lifecycle observer through initSome. release()
 * is the only place that unregisters that observer.
 */
public class LtGunBallPlaybackPlayerView extends RelativeLayout {
    private static String TAG = "LtGunBallPlaybackPlayerView";

    public static final String TAG_PB = "ltplayback";
    public static final String TAG_PAUSE = "ltplaypause";

    public static final int LIVE_AUTH = 10000;       // 验证结果
    public static final int LIVE_ONCTOL = 10001;
    public static final int LIVE_TEST = 10003;       // net test

    public static final int MSG_USER_COUNT = 10004;         // 用户有效数
    public static final int MSG_SEND_USER_COUNT = 10005;
    public static final int MSG_DEV_MEM_COUNT = 10006;
    public static final int MSG_SENDDEV_MEM_COUNT = 10007;
    public static final int MSG_DEV_SD_EXP_INFO = 10008;            //sd卡状态

    public static final int MSG_TALKING_REQ_TIMEOUT = 10009;         //双向对讲请求超时
    public static final int MSG_ACCEPT_TIPS = 10010;
    public static final int MSG_GET_BROCAST = 10011;         //获取广播信息

    /**
     * Playback message codes sit above 4096: for example, VIDEO_SEARCH_PB_CTRL_RSP is 4102 and
     * IS_MOVING is 4107. This keeps them apart from the small connection-event codes the listeners
     * send.
     */
    private static final int MSG_BASE = 4096;
    private static final int VIDEO_SEARCH_PB_RSP = MSG_BASE + 4;
    private static final int VIDEO_SEARCH_PB_ITEM_RSP = MSG_BASE + 5;
    private static final int VIDEO_SEARCH_PB_CTRL_RSP = MSG_BASE + 6;
    private static final int VIDEO_SEARCH_PB_PLAY_RSP = MSG_BASE + 8;
    private static final int VIDEO_SEARCH_PB_PLAYEND = MSG_BASE + 9;
    private static final int IS_MOVING = MSG_BASE + 11;
    private static final int LAYOUT_INIT = 2;
    private static final int VIDEO_PLAY = 3;
    /**
     * Used by the onDataRate case: 10 * 1024 = 10240, and a reported rate above it counts as a
     * flowing stream.
     */
    private static final int STREAM_ACTIVE_RATE_THRESHOLD = 10 * 1024;

    /**
     * Once shown, the spinner stays at least 2 s before a data-rate report may hide it.
     * loadingTimeoutRun hides it after 10 s regardless.
     */
    private static final long LOADING_MIN_SHOW_MS = 2000L;
    private static final long LOADING_TIMEOUT_MS  = 10_000L;

    private ConstraintLayout clPlayer0;
    private ZoomLayout container;
    private AView aView;
    private ProgressBar pdLiveDataLoading;
    private RecordIndicator recordIndicator;
    private PlaybackLtPlayerViewBinding binding;
    private ImageView ivPlayState, ivPreView, ivGunBallState;
    private TextView tvLiveViewNoVideo;
    private TextView tvVideoMask;
    /**
     * Mirrors the play/pause button. A play response sets it false, onPlayButtonClick flips it,
     * and setPause overwrites it from outside.
     */
    private boolean isPause = false;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINESE);
    /**
     * Accumulates timestamped connection-event lines (forward address, connecting, connected,
     * reconnecting) written by the handler.
     */
    private StringBuffer mInfoBuffer = new StringBuffer();
    /**
     * Becomes true on the first video-size or play response. Until then, mute, snapshot,
     * recording, pbPause, pbResume and pbSpeed all refuse to act.
     */
    private boolean mbHasVideo = false;
    private GlnkAViewRender mGlnkAViewRender;
    private GlnkPlayer mGlnkPlayer;
    /**
     * Holds -1 until an authorization result arrives. Playback start, pause and resume run only
     * when it equals 1, and results of 5 or more bring up the viewer-limit mask.
     */
    private int mnAuthResult = -1;
    /**
     * True from seekTo until a matching control or play response arrives, or until
     * seekToTimeoutRun fires 8 s later.
     */
    private boolean mbIsSeekToIng;
    private boolean isMute;
    private PlaybackPlayerLtViewModel viewModel;
    private boolean mbIsMoving = false;
    private boolean isPauseByUser;
    private LtProtocolUtil protocolUtil;
    /**
     * Zone used to turn the device date and playback position into epoch milliseconds.
     * setDeviceTimeZone replaces it only with a non-null zone.
     */
    private TimeZone deviceTimeZone = DeviceTimeZoneUtil.getTimeZone(8);
    /**
     * Set when the device reports the end of playback. The next seekTo then restarts playback
     * through startPBPlay instead of seeking, and clears it.
     */
    private boolean mbIsPlayEnd = false;
    private IGestureDetectListener iGestureDetectListener;
    private Context context;
    public TextView tvSpeedTips;
    private CommonDevice commonDevice;

    /**
     * Chosen in prepare from the device's connpre ability. It decides whether mGlnkPlayer is the
     * shared PreGlnkPlayer or a private GlnkPlayer, and start, stop, listener clearing and release
     * all branch on it.
     */
    private boolean isSupportPreConnectPb;

    /**
     * Every listener callback is turned into a Message on the main looper, so the work in this
     * switch runs on the main thread in arrival order.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mLtHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 32:    // onGetFwdAddr
                    mInfoBuffer.append(String.format("\n[%s]onGetFwdAddr\nmode: %d, ip: %s, port: %d",
                            mDateFormat.format(new Date()),
                            msg.getData().getInt("mode"),
                            msg.getData().getString("ip"),
                            msg.getData().getInt("port")));
                    break;
                // Only reverse-authorization result 33 is logged; any other value passes through
                // without effect.
                case 38:    // onAuthorizedReverse
                    if (msg.arg1 == 33) {
                        mInfoBuffer.append(String.format("\n[%s]4G timeout result: %d",
                                mDateFormat.format(new Date()), msg.arg1));
                    }
                    break;
                // First frame size is known. mbHasVideo is set before mute so that mute's no-video
                // guard passes and the stored isMute gets applied; then initMatrix fits the frame
                // and the view model is told playback is running.
                case 15:    // 视频尺寸变化
                    mbHasVideo = true;

                    mute(isMute);

                    initMatrix(mGlnkAViewRender, aView);

                    showLoadingPlayer(false);
                    viewModel.videoPlayState.postValue(1);
                    break;
                case 17:    // onConnected
                    if (msg.getData().getInt("port") == 0) {
                        mInfoBuffer.append("\nonState: " + msg.getData().getString("ip"));
                    } else {
                        mInfoBuffer.append(String.format("\n[%s]onConnected\nmode: %d, ip: %s, port: %d",
                                mDateFormat.format(new Date()),
                                msg.getData().getInt("mode"),
                                msg.getData().getString("ip"),
                                msg.getData().getInt("port")));
                    }
                    break;
                // The result is stored and published. A value of 5 or more stops the spinner and
                // shows the viewer-limit mask; anything lower hides the mask.
                case 18: {  // onAuthorized
                    int result = msg.arg1;
                    mnAuthResult = result;
                    viewModel.videoAuthorState.postValue(result);

                    if (result >= 5) {
                        showLoadingPlayer(false);
                        tvVideoMask.setVisibility(VISIBLE);
                        tvVideoMask.setText("当前同时播放人数已达上限请稍后重试。");
                    } else {
                        tvVideoMask.setVisibility(GONE);
                    }
                    break;
                }
                // The spinner is hidden only while visible, when the rate exceeds 10240 and it has
                // been up longer than 2000 ms. For example, a rate of 20000 reported 1500 ms after
                // showing leaves it up, while the same rate at 2500 ms hides it.
                case 19:    // onDataRate
                    if (pdLiveDataLoading.getVisibility() == VISIBLE) {
                        if (msg.arg1 > STREAM_ACTIVE_RATE_THRESHOLD
                                && SystemClock.elapsedRealtime() - loadingShowTimestamp > LOADING_MIN_SHOW_MS) {
                            showLoadingPlayer(false);
                        }
                    }
                    break;
                case 22:    // onReConnecting
                    mInfoBuffer.append(String.format("\n[%s]onReConnecting",
                            mDateFormat.format(new Date())));
                    break;
                // A disconnect only stops the spinner; no reconnect is started from here.
                case 20:    // onDisconnected
                    showLoadingPlayer(false);
                    break;
                case 16:    // onConnecting
                    mInfoBuffer.append(String.format("\n[%s]onConnecting",
                            mDateFormat.format(new Date())));
                    break;
                // arg2 carries the seekTime value from onPBCtrlRsp. Only when it equals 7 is the
                // seek treated as finished: the seek timeout is cancelled, state 1 is posted and
                // the spinner is hidden.
                case VIDEO_SEARCH_PB_CTRL_RSP:
                    if (msg.arg2 == 7) {
                        mbIsSeekToIng = false;
                        mLtHandler.removeCallbacks(seekToTimeoutRun);
                        viewModel.videoSeekToState.postValue(1);
                        showLoadingPlayer(false);
                    }
                    break;
                // Recording the end lets the next seekTo restart playback instead of seeking in a
                // finished stream.
                case VIDEO_SEARCH_PB_PLAYEND:
                    mbIsPlayEnd = true;
                    showLoadingPlayer(false);
                    break;
                case IS_MOVING:
                    mbIsMoving = true;
                    break;
                // A play response ends any pending seek and clears the pause flag. The matrix is
                // applied only once the render reports a frame size other than -1; otherwise the
                // later video-size message (case 15) applies it.
                case VIDEO_SEARCH_PB_PLAY_RSP: {
                    isPause = false;
                    mbHasVideo = true;
                    mbIsSeekToIng = false;
                    mLtHandler.removeCallbacks(seekToTimeoutRun);
                    mute(isMute);

                    int nW = mGlnkAViewRender.getVideoWidth();
                    int nH = mGlnkAViewRender.getVideoHeigth();
                    if (nW != -1 && nH != -1) {
                        initMatrix(mGlnkAViewRender, aView);
                    }
                    showLoadingPlayer(false);
                    viewModel.videoPlayState.postValue(1);
                    break;
                }
                // arg1 is the video viewer count from onUserCountRsp. A count of 5 or more is
                // published as authorization state 5 and shows the same limit mask as case 18.
                case MSG_USER_COUNT:
                    if (msg.arg1 >= 5) {
                        viewModel.videoAuthorState.postValue(5);
                        showLoadingPlayer(false);
                        tvVideoMask.setVisibility(VISIBLE);
                        tvVideoMask.setText("当前同时播放人数已达上限请稍后重试。");
                    } else {
                        tvVideoMask.setVisibility(GONE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posted 8000 ms after each seekTo. If no response has cleared mbIsSeekToIng by then, it drops
     * the flag and hides the spinner.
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

    // 双保险：无论何种情况，loading 最多显示 LOADING_TIMEOUT_MS 后强制隐藏
    private final Runnable loadingTimeoutRun = new Runnable() {
        // showLoadingPlayer cancels and reposts this runnable, so the 10 s count always restarts
        // from the latest showing.
        @Override public void run() {
            if (pdLiveDataLoading.getVisibility() == VISIBLE) {
                showLoadingPlayer(false);
            }
        }
    };
    /**
     * Taken from elapsedRealtime, so the 2 s minimum is measured on a monotonic clock that
     * wall-clock changes do not move.
     */
    private long loadingShowTimestamp = 0L;

    /**
     * pausePlayerView and resumePlayerView both clear all callbacks and messages pending on this
     * handler.
     */
    public Handler showBarHandler = new Handler(Looper.getMainLooper());

    public LtGunBallPlaybackPlayerView(Context context) {
        this(context, null);
    }

    public LtGunBallPlaybackPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so initialisation runs once per instance
     * whatever path creates the view.
     */
    public LtGunBallPlaybackPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSome(context);
    }


    private void initSome(Context context) {
        this.context = context;
        initView(context);
        initData();
    }

    private void initData() {
        protocolUtil = LtProtocolUtil.getInstance();
    }

    @SuppressLint("MissingInflatedId")
    private void initView(Context context) {
        // Inflating with attachToRoot true adds the layout as this view's child. The binding then
        // supplies every view reference used later.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playback_lt_player_view, this, true);
        container = binding.textureView00;
        ivPlayState = binding.ivPlayState;
        tvLiveViewNoVideo = binding.tvLiveViewNoVideo00;
        ivPreView = binding.ivPreView;
        tvVideoMask = binding.tvVideoMask;
        recordIndicator = binding.recordIndicator0;
        pdLiveDataLoading = binding.pdLiveDataLoading00;
        // The spinner is set visible directly, so no 10 s timeout is armed for this first showing.
        // Only a video event, a response, or an offline device in prepare hides it.
        pdLiveDataLoading.setVisibility(VISIBLE);
        tvSpeedTips = binding.tvSpeedTips;
        ivGunBallState = binding.ivGunBallState;
        tvSpeedTips.setVisibility(GONE);

        // The video surface is sized to the real screen width at 16:9. For example, 1080 px wide
        // gives 1080 * 9 / 16 = 607 px, because the division is on integers.
        container.removeAllViews();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics display = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(display);
        int width = display.widthPixels;
        int height = width * 9 / 16;
        LinearLayout.LayoutParams svParmas = new LinearLayout.LayoutParams(width, height);
        svParmas.width = width;
        svParmas.height = height;

        aView = new AView(context);
        removeViewParent(aView);
        container.addView(aView, svParmas);
        container.requestLayout();
        setUpListener();
        ivPlayState.setVisibility(GONE);
    }

    private void setUpListener() {
        //播放暂停
        ivPlayState.setOnClickListener(this::onPlayButtonClick);
        // Registered with the app-wide dispatcher so that isGoPb learns when one of two named
        // activities resumes.
        App.getDispatcher().registerObserver(activityLifecycleObserver);
    }


    /**
     * Calls pbResume when paused and pbPause otherwise. isPauseByUser records only user-started
     * pauses, and isPause flips after the call on every click.
     */
    private void onPlayButtonClick(View v) {
        if (isPause) {
            pbResume();
        } else {
            pbPause();
            isPauseByUser = true;
        }
        isPause = !isPause;
    }


    /**
     * Only cancels what is pending on showBarHandler. The player itself is resumed by pbResume.
     */
    public void resumePlayerView() {
        showBarHandler.removeCallbacksAndMessages(null);
    }

    private boolean isGoPb = false;
    /**
     * isGoPb is set to true only here, when GunBallLtActivity or QuickPreviewActivity resumes.
     * release then skips detaching the pre-connected player's render.
     */
    ActivityLifecycleObserver activityLifecycleObserver = new ActivityLifecycleObserver() {
        @Override
        public void onResumed(Activity activity) {
            if ("GunBallLtActivity".equals(activity.getClass().getSimpleName()) ||
                    "QuickPreviewActivity".equals(activity.getClass().getSimpleName())) {
                isGoPb = true;
            }
        }
    };

    /**
     * Only cancels what is pending on showBarHandler. The player itself is paused by pbPause.
     */
    public void pausePlayerView() {
        showBarHandler.removeCallbacksAndMessages(null);
    }

    public void setMbIsPlayEnd(boolean mbIsPlayEnd) {
        this.mbIsPlayEnd = mbIsPlayEnd;
    }

    public ImageView getIvPlayState() {
        return ivPlayState;
    }

    public GlnkPlayer getPlayer() {
        return mGlnkPlayer;
    }

    /**
     * Needs video and a player; otherwise it toasts a connecting notice and leaves isMute
     * unchanged. true stops audio tracking, and false starts it again with startTracking2(3).
     */
    public void mute(boolean enable) {
        if (!mbHasVideo || mGlnkPlayer == null) {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (enable) {
            mGlnkPlayer.stopTracking();
        } else {
            mGlnkPlayer.startTracking2(3);
        }

        isMute = enable;
    }

    public boolean isMute() {
        return isMute;
    }

    public boolean isPlaying() {
        return mbHasVideo;
    }

    public boolean isReady() {
        return mbHasVideo;
    }

    /**
     * Status 1 counts as online. Any other status shows the offline notice and skips all player
     * setup, including the viewModel assignment. Either way the gun/ball badge is shown.
     */
    public void prepare(CommonDevice commonDevice, PlaybackPlayerLtViewModel viewModel) {
        this.commonDevice = commonDevice;
        isSupportPreConnectPb = AbilityConfig.isSupport(commonDevice, "connpre");
        if (commonDevice.getStatus() == 1) {
            this.viewModel = viewModel;
            LTLoginAndDeviceListModel.DlistDTO deviceModelDTO = this.commonDevice.getDeviceModelDTO();
            if (isSupportPreConnectPb) {
                // Pre-connected path: reuses the SDK's PreGlnkPlayer for this device. Its live
                // stream and any earlier playback are stopped before this view's listener is
                // attached.
                PreGlnkPlayer preGlnkPlayer = LtSdkUtil.getInstance().getPreGlnkPlayer(this.commonDevice);
                mGlnkPlayer = preGlnkPlayer;
                preGlnkPlayer.stopStream();
                preGlnkPlayer.stopPlayback();
                // Forwards each callback to mLtHandler with the same codes that
                // mDataChannelListener uses, so both player kinds share one switch.
                preGlnkPlayer.setPrePbListener(new PrePbListener() {
                    @Override
                    public void onAuthorized(int result) {
                        Message message = new Message();
                        message.arg1 = result;
                        message.what = 18;
                        mLtHandler.sendMessage(message);
                        mnAuthResult = result;
                    }

                    @Override
                    public void onConnected(int nMode, String sIp, int nPort) {
                        Message message = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putInt("mode", nMode);
                        bundle.putString("ip", sIp);
                        bundle.putInt("port", nPort);
                        message.setData(bundle);
                        message.what = 17;
                        mLtHandler.sendMessage(message);
                    }

                    @Override
                    public void onDisconnected(int i) {
                        Message message = new Message();
                        message.arg1 = i;
                        message.what = 20;
                        mLtHandler.sendMessage(message);
                    }

                    @Override
                    public void onPBCtrlRsp(int result, int seekTime) {
                        Message message = mLtHandler.obtainMessage(VIDEO_SEARCH_PB_CTRL_RSP, result, seekTime);
                        mLtHandler.sendMessage(message);
                    }

                    @Override
                    public void onPBEnds(int nResult) {
                        mLtHandler.sendEmptyMessage(VIDEO_SEARCH_PB_PLAYEND);
                    }

                    @Override
                    public void onPBPlayRsp(int status, int value) {
                        Message message = mLtHandler.obtainMessage(VIDEO_SEARCH_PB_PLAY_RSP, status, value);
                        if (status >= 5) {
                            viewModel.videoAuthorState.postValue(5);
                            showLoadingPlayer(false);
                            tvVideoMask.setVisibility(VISIBLE);
                            tvVideoMask.setText("当前同时播放人数已达上限请稍后重试。");
                        } else {
                            tvVideoMask.setVisibility(GONE);
                        }
                        mLtHandler.sendMessage(message);
                    }

                    @Override
                    public void onUserCountRsp(int nVideoCount, int nTaiCount) {
                        Message message = new Message();
                        message.arg1 = nVideoCount;
                        message.arg2 = nTaiCount;
                        message.what = MSG_USER_COUNT;
                        mLtHandler.sendMessage(message);
                    }

                    @Override
                    public void onConnecting() {
                    }
                });
                // 预连接播放器已完成验证，直接投递其验证结果
                int result = preGlnkPlayer.getResult();
                // mnAuthResult is also set right away, so a startPBPlay call made before the
                // message is handled already sees the result.
                Message message = new Message();
                message.arg1 = result;
                message.what = 18;
                mLtHandler.sendMessage(message);
                mnAuthResult = result;
            } else {
                // Private player path: connection events arrive through mDataChannelListener, and
                // the connection is started below with setMetaData and start.
                mGlnkPlayer = new GlnkPlayer();
                mGlnkPlayer.setDataChannelListener(mDataChannelListener);
            }
            // The render wraps aView. Its size-change callback becomes message 15, which fits the
            // matrix and marks video as present.
            mGlnkAViewRender = new GlnkAViewRender(context, aView);
            mGlnkAViewRender.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);

            String iotId = this.commonDevice.getIotId();
            String devuser = deviceModelDTO.getDevuser();
            String devpwd = deviceModelDTO.getDevpwd();
            int channelNumber = this.commonDevice.getChannelNumber();
            int streamVideoQuality = this.commonDevice.getStreamVideoQuality();
            LogUtils.d(TAG, "setMetaData gid=" + iotId + ",devuser=" + devuser
                    + ",channelNumber=" + channelNumber + ",streamVideoQuality=" + streamVideoQuality);
            mGlnkPlayer.setTalkVolue(4.0);
            mGlnkPlayer.setTrackVolue(4.0);
            if (aView != null) {
                LogUtils.d(TAG, "mGlnkPlayer startLtPlayer: " + this.commonDevice.getNickName());
                // Only the private player is bound to the render and started here. The
                // pre-connected player is bound in startPBPlay, right after its stream is stopped
                // again.
                if (!isSupportPreConnectPb) {
                    mGlnkPlayer.setGlnkAViewRender(mGlnkAViewRender);
                    mGlnkPlayer.setMetaData(iotId, devuser, devpwd, channelNumber, 2, 2);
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
        ivGunBallState.setVisibility(VISIBLE);
        // Channel 0 gets the ball icon; any other channel number gets the gun icon.
        ivGunBallState.setImageResource(commonDevice.getChannelNumber() == 0 ? R.mipmap.ic_gun_ball_ball
                : R.mipmap.ic_gun_ball_gun);
    }

    /**
     * Tears down according to the player kind chosen in prepare. The shared PreGlnkPlayer has its
     * playback stopped and listener removed, and keeps its render when isGoPb is set; a private
     * GlnkPlayer is stopped, loses its listener and is released. The observer is unregistered in
     * every case, even when prepare never ran.
     */
    public void release() {
        if (mGlnkPlayer != null) {
            mGlnkAViewRender.setOnVideoSizeChangedListener(null);
            if (isSupportPreConnectPb) {
                ((PreGlnkPlayer) mGlnkPlayer).stopPlayback();
                ((PreGlnkPlayer) mGlnkPlayer).setPrePbListener(null);
                if (!isGoPb) {
                    ((PreGlnkPlayer) mGlnkPlayer).detachViewRender(null);
                    mGlnkAViewRender = null;
                }
            } else {
                mGlnkPlayer.stopStream();
                mGlnkPlayer.setDataChannelListener(null);
                mGlnkPlayer.release();
            }
            if (mGlnkPlayer != null) {
                mGlnkPlayer.setGlnkAViewRender(null);
            }
        }
        App.getDispatcher().unregisterObserver(activityLifecycleObserver);
    }

    /**
     * Fits the decoded frame into aView's layout size. A frame no larger than the view is centred,
     * then scaled about the view centre to fill it. For example, 640x360 in 1080x607 is moved by
     * (220, 123.5) and scaled by 1.6875 and about 1.686 around (540, 303), so its left and right
     * edges land on 0 and 1080.
     */
    private void initMatrix(GlnkAViewRender glnkAViewRender, AView aView) {
        mute(isMute);
        Matrix matrix = glnkAViewRender.getMatrix();
        int nW = glnkAViewRender.getVideoWidth();
        int nH = glnkAViewRender.getVideoHeigth();

        matrix.reset();
        int viewW = aView.getLayoutParams().width;
        int viewH = aView.getLayoutParams().height;
        if (nW <= viewW && nH <= viewH) {
            matrix.postTranslate(viewW > nW ? (viewW - nW) / 2f : 0, viewH > nH ? (viewH - nH) / 2f : 0);
            matrix.postScale(viewW / (nW * 1f), viewH / (nH * 1f), viewW / 2, viewH / 2);
        } else {
            // For larger frames, the side with more overflow picks the branch. For example,
            // 1920x1080 in 1080x607 overflows 840 wide against 473 high, so it takes the wide
            // branch.
            if ((nW - viewW) > (nH - viewH)) {
                // 宽图，全屏模式
                if (CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true)) {
                    // The full-screen preference (default true) scales each axis on its own:
                    // 0.5625 across and about 0.562 down for that example.
                    matrix.postScale(viewW / (nW * 1f), viewH / (nH * 1f));
                } else {    // 宽图，不压缩模式
                    // Otherwise both axes use the width ratio and the frame is centred vertically.
                    // The example frame becomes 1080 * 0.5625 = 607.5 tall and is shifted by (607
                    // - 607.5) / 2 = -0.25.
                    matrix.postScale(viewW / (nW * 1f), viewW / (nW * 1f));
                    matrix.postTranslate(0, (viewH - nH * viewW / (nW * 1f)) / 2f);
                }
            } else {
                // 长图
                if (CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true)) { // 全屏模式
                    matrix.postScale(viewW / (nW * 1f), viewH / (nH * 1f));
                } else {    // 不拉伸
                    // The tall case keeps aspect with the height ratio and centres horizontally by
                    // half the spare width.
                    float sh = viewH / (nH * 1f);
                    matrix.postScale(sh, sh);
                    matrix.postTranslate((viewW - nW * viewH / (nH * 1f)) / 2f, 0);
                }
            }
        }

        boolean b1 = tvVideoMask.getVisibility() == VISIBLE;
        boolean b2 = ivPreView.getVisibility() == VISIBLE;
        LogUtils.d(TAG, "initMatrix ====3333,b1=" + b1 + ",b2=" + b2);

        // Once a frame is fitted, the no-video text, spinner, limit mask and preview image are all
        // hidden.
        tvLiveViewNoVideo.setVisibility(GONE);
        showLoadingPlayer(false);

        if (tvVideoMask.getVisibility() == VISIBLE) {
            tvVideoMask.setVisibility(GONE);
        }

        if (ivPreView.getVisibility() == VISIBLE) {
            ivPreView.setVisibility(GONE);
        }
    }


    /**
     * Clears every child of v's current parent, not just v. A null view, or one with no parent, is
     * left as is.
     */
    private void removeViewParent(View v) {
        if (v == null) return;
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
    }

    // 当前回放位置对应的设备时间（毫秒）
    public long getCurrentPositionMs() {
        // Combines the packed device date with the playback position. The year comes from the high
        // 16 bits, the month and day from the next two bytes, and the position in ms is read as a
        // time of day. For example, 3723500 ms gives 3723 s, that is 01:02:03, with the fraction
        // dropped. Returns 0 when there is no player or when the date or position is not positive.
        if (mGlnkPlayer == null) return 0;

        int date = mGlnkPlayer.getCurrentDate();
        int position = mGlnkPlayer.getCurrentPosition();
        int curDate = mGlnkPlayer.native_getCurDate();
        long time = mGlnkPlayer.native_getCurTimestamp();

        if (date <= 0) return 0;
        int year = (date >> 16) & 0xFFFF;
        int month = (date >> 8) & 0xFF;
        int day = (date) & 0xFF;

        int sec = mGlnkPlayer.getCurrentPosition();
        if (sec <= 0) return 0;
        int second = sec / 1000;
        int hour = second / 60 / 60;
        int minute = second / 60 % 60;
        int mSecond = second % 60;
        Calendar calendar = Calendar.getInstance(deviceTimeZone);
        // Calendar months are 0-based, so the device month is reduced by one. The result is epoch
        // milliseconds in deviceTimeZone.
        calendar.set(year, month - 1, day, hour, minute, mSecond);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Returns false when there is no video or player, or when the player yields no frame.
     * Otherwise the frame is saved at quality 100 and SaveUtils' result is returned.
     */
    public boolean snapShotToFile(String fileUrl) {
        if (!mbHasVideo || mGlnkPlayer == null) {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
            return false;
        }
        Bitmap bitmapFrame = mGlnkPlayer.getFrame();
        if (bitmapFrame == null) {
            return false;
        }

        return SaveUtils.saveBitmapToFile(bitmapFrame, 100, fileUrl);
    }

    /**
     * A return code of 0 from startRecord counts as success. Any other code is shown in a toast
     * and nothing else changes.
     */
    public void startRecordingContent(String fileUrl) {
        if (!mbHasVideo || mGlnkPlayer == null) {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
            return;
        }
        int ret = mGlnkPlayer.startRecord(fileUrl, 1);
        if (ret != 0) {
            Toast.makeText(context, "record fail ret= " + ret, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Needs only a player, not video, so it can be called even when recording never started.
     */
    public void stopRecordingContent() {
        if (mGlnkPlayer == null) {
            return;
        }
        mGlnkPlayer.stopRecord();
    }

    /**
     * Does nothing before prepare has created the render. In landscape, a fixed size on this view
     * (non-negative width and height) wins; MATCH_PARENT and WRAP_CONTENT are negative, so they
     * fall back to the full screen size. Portrait uses the screen width at 16:9, e.g. 1080 gives
     * 607 after the int cast.
     */
    public void onPlayerOnSizeChange(Activity activity, boolean landscape) {
        if (mGlnkAViewRender == null) return;
        if (landscape) {
            ViewGroup.LayoutParams layoutParams = aView.getLayoutParams();
            ViewGroup.LayoutParams lp = getLayoutParams();
            if ((lp.width >= 0) && (lp.height >= 0)) {
                //如果是固定的宽高,就使用预览的宽高
                layoutParams.width = lp.width;
                layoutParams.height = lp.height;
            } else {//否则就使用铺满屏幕的宽高
                layoutParams.width = ScreenUtils.getScreenWidth(activity);
                layoutParams.height = ScreenUtils.getScreenHeight(activity);
            }
            aView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = aView.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(activity);
            layoutParams.height = (int) (layoutParams.width * 9.0f / 16.0f);
            aView.setLayoutParams(layoutParams);
        }
        // The matrix reads the layout params just set, so it has to be recomputed after every size
        // change. While the frame size is still unknown (-1), the video-size message applies it.
        if (mGlnkAViewRender.getVideoWidth() != -1 && mGlnkAViewRender.getVideoHeigth() != -1) {
            initMatrix(mGlnkAViewRender, aView);
        }
    }


    /**
     * ======================================= 回放播放控制 =======================================
     */
    public void startPBPlay(Calendar calendar) {
        // Fields are read in the calendar's own time zone, and MONTH is raised by one because
        // Calendar months start at 0. The spinner is shown before the overload checks
        // authorization, so without result 1 only the 10 s timeout hides it.
        if (commonDevice.getStatus() != 1) {
            return;
        }
        showLoadingPlayer(true);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        startPBPlay(year, month, day, hourOfDay, minute, second);
    }

    /**
     * Requires an online device, authorization result 1, video and a player; with any of these
     * missing it does nothing.
     */
    public void pbPause() {
        if (commonDevice.getStatus() != 1) {
            return;
        }
        if (mnAuthResult == 1 && mbHasVideo && mGlnkPlayer != null) {
            mGlnkPlayer.pbPause();
            pausePlayerView();
        }
    }

    public void pbResume() {
        if (commonDevice.getStatus() != 1) {
            return;
        }
        LogUtils.d(TAG, "startLtPlayer: =====" + commonDevice.getNickName() + ",pdLiveDataLoading:" + pdLiveDataLoading.hashCode()
                + ",mnAuthResult=" + mnAuthResult + ",mbHasVideo=" + mbHasVideo + ",mGlnkPlayer:" + mGlnkPlayer);
        // Same guards as pbPause, so resuming before authorization or video is silently skipped.
        if (mnAuthResult == 1 && mbHasVideo && mGlnkPlayer != null) {
            mGlnkPlayer.pbResume();
            resumePlayerView();
        }
    }

    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    /**
     * Passes the value to pbPlus unchanged, once video has arrived.
     */
    public void pbSpeed(int speed) {
        if (mGlnkPlayer == null || !isReady()) return;
        mGlnkPlayer.pbPlus(speed);
    }


    /********************************************* Message *********************************************/

    private OnVideoSizeChangedListener mOnVideoSizeChangedListener = new OnVideoSizeChangedListener() {
        // Width and height travel in arg1 and arg2, but case 15 re-reads the size from the render
        // instead.
        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
            Message msg = new Message();
            msg.what = 15;
            msg.arg1 = width;
            msg.arg2 = height;
            mLtHandler.sendMessage(msg);
        }
    };

    /**
     * Used only by the private GlnkPlayer. Each callback builds a Message for mLtHandler, and the
     * Bundle keys mode, ip and port are the ones the handler reads for codes 17 and 32.
     */
    private DataChannelListener mDataChannelListener = new DataChannelListener() {
        @Override
        public void onPBCtrlRsp(int result, int seekTime) {
            super.onPBCtrlRsp(result, seekTime);
            Message message = mLtHandler.obtainMessage(VIDEO_SEARCH_PB_CTRL_RSP, result, seekTime);
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onPBPlayRsp(int status, int value) {
            Message message = mLtHandler.obtainMessage(VIDEO_SEARCH_PB_PLAY_RSP, status, value);
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onPBEnds(int nResult) {
            super.onPBEnds(nResult);
            mLtHandler.sendEmptyMessage(VIDEO_SEARCH_PB_PLAYEND);
        }

        @Override
        public void onConnecting() {
            mLtHandler.sendEmptyMessage(16);
        }

        @Override
        public void onConnected(int nMode, String sIp, int nPort) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("mode", nMode);
            bundle.putString("ip", sIp);
            bundle.putInt("port", nPort);
            message.setData(bundle);
            message.what = 17;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onModeChanged(int i, String sIp, int nPort) {
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("mode", i);
            bundle.putString("ip", sIp);
            bundle.putInt("port", nPort);
            message.setData(bundle);
            message.what = 21;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onDisconnected(int i) {
            Message message = new Message();
            message.arg1 = i;
            message.what = 20;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onReConnecting() {
            mLtHandler.sendEmptyMessage(22);
        }

        @Override
        public void onAudioData(byte[] bytes, int i) {
            super.onAudioData(bytes, i);
        }

        @Override
        public void onAudioDataPcm(byte[] bytes, int i) {
            super.onAudioDataPcm(bytes, i);
        }

        @Override
        public void onDataRate(int i) {
            Message message = new Message();
            message.arg1 = i;
            message.what = 19;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onAuthorized(int result) {
            Message message = new Message();
            message.arg1 = result;
            message.what = 18;
            mLtHandler.sendMessage(message);
            // Written directly as well as posted, so the pause, resume and start guards see the
            // result before the handler runs.
            mnAuthResult = result;
        }

        @Override
        public void onUserCountRsp(int nVideoCount, int nTaiCount) {
            super.onUserCountRsp(nVideoCount, nTaiCount);
            Message message = new Message();
            message.arg1 = nVideoCount;
            message.arg2 = nTaiCount;
            message.what = MSG_USER_COUNT;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onPBSearchItem(int i, int year, int month, int day, int startH, int startM, int startS, int stopH, int stopM, int stopS, int reserved1, int reserved2, int flag, int type, int totalPageNum) {
        }

        @Override
        public void onPBSearchRsp(int nSearchType, int nResult) {
            if (!AbilityConfig.isSupport(commonDevice, "aov_support")) {
                if (nSearchType == 1 && nResult == 0) {
                    // 回放无记录
                    return;
                }
            }
        }

        @Override
        public void onKeepliveResp(int result) {
            super.onKeepliveResp(result);
        }

        @Override
        public void onSdAlarmItemRsp(int phone1, int phone2, int phone3, int phone4, int result) {
            super.onSdAlarmItemRsp(phone1, phone2, phone3, phone4, result);
        }

        @Override
        public void onPtzCtrlRsp(int nResult, int nReserse) {
            super.onPtzCtrlRsp(nResult, nReserse);
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("nResult", nResult);
            bundle.putInt("nReserse", nReserse);
            msg.setData(bundle);
            msg.what = 37;
            mLtHandler.sendMessage(msg);
        }

        @Override
        public void onIOCtrl(int nType, byte[] pUserData) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("type", nType);
            bundle.putByteArray("data", pUserData);
            msg.setData(bundle);
            msg.what = 23;
            mLtHandler.sendMessage(msg);
        }

        @Override
        public void onIOCtrlByManu(byte[] bytes) {
            super.onIOCtrlByManu(bytes);

            String sData = new String(bytes);
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("sData", sData);
            msg.setData(bundle);
            msg.what = 24;
            mLtHandler.sendMessage(msg);
        }

        @Override
        public void onStartStreamRsp(int result) {
            super.onStartStreamRsp(result);
        }

        @Override
        public void onStopStreamRsp(int result) {
            super.onStopStreamRsp(result);
        }

        @Override
        public void onTalkingResp(int result) {
            super.onTalkingResp(result);
            Message message = new Message();
            message.arg1 = result;
            message.what = 33;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onDDCallingEndCallBack(String s, String s1) {
            super.onDDCallingEndCallBack(s, s1);
        }

        @Override
        public void onDDCallingAcceptCallBack(String s, String s1) {
            super.onDDCallingAcceptCallBack(s, s1);
        }

        @Override
        public void onDDCallingRefuseCallBack(String s, String s1) {
            super.onDDCallingRefuseCallBack(s, s1);
        }

        @Override
        public void onDDCallingAskFreeCallBack(String s) {
            super.onDDCallingAskFreeCallBack(s);
        }

        @Override
        public void onDDCallingAliveCallBack(String s, String s1) {
            super.onDDCallingAliveCallBack(s, s1);
        }

        @Override
        public void onAuthorizedReverse(int result) {
            super.onAuthorizedReverse(result);
            Message message = new Message();
            message.arg1 = result;
            message.what = 38;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onDDForceUpdateCallBack(String s) {
            super.onDDForceUpdateCallBack(s);
        }

        @Override
        public void onInnerAbilityRsp(String s) {
            super.onInnerAbilityRsp(s);
        }

        @Override
        public void onDevAbilityRsp(String s) {
            super.onDevAbilityRsp(s);
        }

        @Override
        public void onDevVersionRsp(int rspErrorCode, int versionValue) {
            super.onDevVersionRsp(rspErrorCode, versionValue);
        }

        @Override
        public void onDevStatisticsRsp(int rate, int flow, int trun) {
            super.onDevStatisticsRsp(rate, flow, trun);
        }

        @Override
        public void onDevMemCountRsp(int result) {
            super.onDevMemCountRsp(result);
            Message message = new Message();
            message.arg1 = result;
            message.what = MSG_DEV_MEM_COUNT;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onDevRebootRecRsp(String s) {
            super.onDevRebootRecRsp(s);
        }

        @Override
        public void onDevSdExpInfoRsp(int result) {
            super.onDevSdExpInfoRsp(result);
            Message message = new Message();
            message.arg1 = result;
            message.what = MSG_DEV_SD_EXP_INFO;
            mLtHandler.sendMessage(message);
        }

        @Override
        public void onDDOpenLockCallBack(int i) {
            super.onDDOpenLockCallBack(i);
        }

        @Override
        public void onGetFwdAddr(int mode, String sIp, int port) {
            super.onGetFwdAddr(mode, sIp, port);
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putInt("mode", mode);
            bundle.putString("ip", sIp);
            bundle.putInt("port", port);
            message.setData(bundle);
            message.what = 32;
            mLtHandler.sendMessage(message);

        }
    };


    /**
     * Runs only after authorization result 1. The pre-connected player first has its live stream
     * stopped and the render bound, then plays through startPlayback; the private player uses
     * pbPlay. Both take 0, then the device channel, then the date and time with a 1-based month.
     */
    public void startPBPlay(int year, int month, int day, int hourOfDay, int minute, int second) {
        if (mnAuthResult == 1) {
            if (isSupportPreConnectPb) {
                mGlnkPlayer.stopStream();
                mGlnkPlayer.setGlnkAViewRender(mGlnkAViewRender);
                ((PreGlnkPlayer) mGlnkPlayer).startPlayback(0, commonDevice.getChannelNumber(), year, month, day, hourOfDay, minute, second);
            } else {
                mGlnkPlayer.pbPlay(0, commonDevice.getChannelNumber(), year, month, day, hourOfDay, minute, second);
            }
        }
    }


    public void setDeviceTimeZone(TimeZone timeZone) {
        if (timeZone != null) {
            deviceTimeZone = timeZone;
        }
    }

    public void setViewModel(PlaybackPlayerLtViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Only reveals the no-record text. It stays until stopStream or initMatrix hides it.
     */
    public void showNoRecord() {
        tvLiveViewNoVideo.setVisibility(VISIBLE);
        tvLiveViewNoVideo.setText("无录像");
    }

    public void stopStream() {
        // The no-record text is hidden first, even when there is no player to stop.
        tvLiveViewNoVideo.setVisibility(GONE);
        if (mGlnkPlayer == null) {
            return;
        }
        if (isSupportPreConnectPb) {
            ((PreGlnkPlayer) mGlnkPlayer).stopPlayback();
        } else {
            mGlnkPlayer.pbStop();
        }
    }


    /**
     * Only the pre-connected player has its listener removed here. The private player's
     * data-channel listener is left until release.
     */
    public void clearListener() {
        if (mGlnkPlayer != null) {
            if (isSupportPreConnectPb) {
                ((PreGlnkPlayer) mGlnkPlayer).setPrePbListener(null);
            }
        }
    }

    /**
     * Any pending timeout is cancelled first, so at most one is pending and hiding leaves none
     * behind. Showing stamps loadingShowTimestamp and arms the 10 s timeout.
     */
    public void showLoadingPlayer(boolean isShow) {
        mLtHandler.removeCallbacks(loadingTimeoutRun);
        pdLiveDataLoading.setVisibility(isShow ? VISIBLE : GONE);
        if (isShow) {
            loadingShowTimestamp = SystemClock.elapsedRealtime();
            // 启动双保险超时
            mLtHandler.postDelayed(loadingTimeoutRun, LOADING_TIMEOUT_MS);
        }
    }

    /**
     * Unlike mute, this stores the flag even before video arrives. The handler's video-size and
     * play-response cases later apply it through mute(isMute).
     */
    public void setMuteState(boolean isMute) {
        this.isMute = isMute;
        if (mbHasVideo && mGlnkPlayer != null) {
            if (isMute) {
                mGlnkPlayer.stopTracking();
            } else {
                mGlnkPlayer.startTracking2(3);
            }
        }
    }

    /**
     * Wraps the caller's listener for the zoom container. A click is forwarded first; then, if not
     * paused and in portrait, either outcome only clears showBarHandler. Double clicks are
     * forwarded unchanged.
     */
    public void setGestureDetectListener(IGestureDetectListener iGestureDetectListener) {
        this.iGestureDetectListener = iGestureDetectListener;
        container.setGestureDetectListener(new IGestureDetectListener() {
            @Override
            public void click(CommonDevice device) {
                iGestureDetectListener.click(device);

                if (isPause) {
                    return;
                }

                if (!com.alibaba.ailabs.tg.utils.ScreenUtils.isLandscape(getContext())) {
                    if (!isPause) {
                        if (commonDevice != null && isReady()) {
                            resumePlayerView();
                        } else {
                            pausePlayerView();
                        }
                    }
                }
            }

            @Override
            public void doubleClick(CommonDevice device, float scaleSizePercent) {
                iGestureDetectListener.doubleClick(device, scaleSizePercent);
            }
        });
    }

    public boolean isMbIsSeekToIng() {
        return mbIsSeekToIng;
    }

    /**
     * Needs an online device. After an end-of-playback event, the position is replayed through
     * startPBPlay; otherwise pbSeekto moves the running playback. Without a player, only the
     * spinner is shown.
     */
    public void seekTo(Calendar calendar) {
        if (commonDevice.getStatus() != 1) {
            return;
        }
        showLoadingPlayer(true);
        // 设置播放时间点
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        if (mGlnkPlayer != null) {
            if (mbIsPlayEnd) {
                startPBPlay(year, month, day, hourOfDay, minute, second);
                mbIsPlayEnd = false;
            } else {
                mGlnkPlayer.pbSeekto(year, month, day, hourOfDay, minute, second);
            }

            // The flag and the 8000 ms timeout are re-armed on every seek, so a burst of seeks
            // leaves only the last timeout pending.
            mbIsSeekToIng = true;
            mLtHandler.removeCallbacks(seekToTimeoutRun);
            mLtHandler.postDelayed(seekToTimeoutRun, 8000);
        }
    }
}
