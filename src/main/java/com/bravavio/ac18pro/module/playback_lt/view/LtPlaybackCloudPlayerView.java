/*
 * Plays one device's cloud recordings for a chosen day inside a zoomable surface, with its own
 * loading spinner, play/pause icon and toolbar. prepare releases any previous player, builds a new
 * GlnkCloudPlayer and GlnkAViewRender bound to an AView, sets the playback metadata (after
 * fetching a token when the device needs one), applies an optional start seek and starts playback.
 * Player and render callbacks are handed to main-looper handlers: mLtHandler fits the video matrix
 * and hides the spinner once frames arrive, and the search listener fills a table of recorded
 * periods used to find the next period start. seekTo either seeks directly or, after playback has
 * ended, restarts and applies the seek later, and both paths start a polling watch that reports
 * success or failure to the view model. release cancels pending seek work and drops the player and
 * render.
 */
package com.bravavio.ac18pro.module.playback_lt.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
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

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.PlaybackLtPlayerViewBinding;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.module.playback_lt.PlaybackPlayerLtViewModel;
import com.bravavio.ac18pro.module.playback_lt.fragment.cloud.CloudPlaybackViewModel2;
import com.bravavio.ac18pro.module.playback_lt.fragment.cloud.net.CtCloudTokenManager;
import com.bravavio.ac18pro.module.update.util.Md5Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.view.live_player_view.lt.ZoomLayout;
import com.bravavio.ac18pro.view.record.RecordIndicator;
import com.blankj.utilcode.util.LogUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.ScreenUtils;

import glnk.cloud.GlnkCloudPlayListener;
import glnk.cloud.GlnkCloudSearchListener;
import glnk.media.AView;
import glnk.media.GlnkAViewRender;
import glnk.media.GlnkCloudPlayer;
import glnk.media.OnVideoSizeChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The context passed to the constructors is cast to Activity by the back button, showToolbar and
 * the gesture handler, so the view must be inflated with an Activity context.
 */
public class LtPlaybackCloudPlayerView extends RelativeLayout {

    public static final String TAG_PAUSE = "ltplaypause";
    private CommonDevice commonDevice;
    public static final String TAG_PB = "ltplayback";
    private static String TAG = LtPlaybackCloudPlayerView.class.getSimpleName();
    /**
     * Of the codes below, mLtHandler's switch reacts to the VIDEO_SEARCH_PB responses (except
     * ITEM_RSP), MSG_USER_COUNT and IS_MOVING, alongside the literal codes 15, 16, 17, 18, 21, 22,
     * 32 and 38.
     */
    private static final int MSG_BASE = 0x1000;
    private static final int VIDEO_PLAY = 3;
    public static final int MSG_GET_BROCAST = 10011;
    public static final int MSG_DEV_MEM_COUNT = 10006;
    public static final int MSG_SENDDEV_MEM_COUNT = 10007;
    public static final int MSG_DEV_SD_EXP_INFO = 10008;
    public static final int MSG_USER_COUNT = 10004;
    public static final int MSG_ACCEPT_TIPS = 10010;
    public static final int MSG_SEND_USER_COUNT = 10005;
    public static final int MSG_TALKING_REQ_TIMEOUT = 10009;
    private static final int IS_MOVING = 0x100b;

    public static final int LIVE_TEST = 10003;
    public static final int LIVE_ONCTOL = 10001;
    public static final int LIVE_AUTH = 10000;
    private static final int LAYOUT_INIT = 2;
    // 云播相关协议
    private static final int VIDEO_SEARCH_PB_RSP = 0x1004;
    private static final int VIDEO_SEARCH_PB_ITEM_RSP = 0x1005;
    private static final int VIDEO_SEARCH_PB_CTRL_RSP = 0x1006;
    private static final int VIDEO_SEARCH_PB_PLAY_RSP = 0x1008;
    private static final int VIDEO_SEARCH_PB_PLAYEND = 0x1009;
    /**
     * A seek counts as reached once the position is within this many seconds of the target; see
     * isSeekReached for how direction changes the test.
     */
    private static final int SEEK_MATCH_TOLERANCE_SEC = 5;
    /**
     * The watch polls every 300 ms and checks the 8000 ms limit only when it polls, so it gives up
     * after about 27 polls. SEEK_MAX_RETRY caps both direct seek retries and deferred seek
     * attempts after a restart.
     */
    private static final long SEEK_CHECK_INTERVAL_MS = 300L;
    private static final long SEEK_TIMEOUT_MS = 8000L;
    private static final int SEEK_MAX_RETRY = 5;
    private ZoomLayout container;
    private ConstraintLayout clPlayer0;
    /**
     * Millisecond timestamps for the connection log lines appended to mInfoBuffer.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINESE);
    /**
     * Becomes true when the first video size or play response arrives, and is reset only by
     * prepare. It gates pause, resume, recording, snapshot and mute, and backs isPlaying, isReady
     * and isVideoReady, so it stays true while paused.
     */
    private boolean mbHasVideo = false;
    public TextView tvSpeedTips;
    /**
     * Reused by getCurrentPositionMs on each call; it holds the caller's date with the player
     * position's time of day.
     */
    private Calendar mPositionCalendar;
    private RecordIndicator recordIndicator;
    // 是否已经放完云端录像
    private boolean mbIsPlayEnd = false;
    /**
     * True from beginSeekWatch until finishSeek, or until control response 7 clears it. Pending
     * retry runnables stop once it is false.
     */
    private boolean mbIsSeekToIng;
    /**
     * Collects connection diagnostics text from mLtHandler. It is only appended to here.
     */
    private StringBuffer mInfoBuffer = new StringBuffer();
    private boolean isPause;
    private LtProtocolUtil protocolUtil;
    private CloudPlaybackViewModel2 viewModel;
    /**
     * Replaced on every prepare. Asynchronous callbacks compare a captured reference against this
     * field to drop results meant for an older player.
     */
    private GlnkCloudPlayer mGlnkPlayer;
    private PlaybackLtPlayerViewBinding binding;
    private Context context;
    private TextView tvLiveViewNoVideo;
    private ProgressBar pdLiveDataLoading;

    private ImageView ivPlayState;
    private ImageView ivPreView;
    private TextView tvVideoMask;
    private AView aView;
    private GlnkAViewRender mGlnkAViewRender;
    private PlaybackPlayerLtViewModel ltViewModel;
    private LinearLayout llToolBar;
    private IShowToolBar iShowToolBar;
    private IGestureDetectListener iGestureDetectListener;
    private boolean isShowToolbar;//是否显示了工具条
    private boolean isPauseByUser;
    /**
     * Seek target kept while the player restarts after the end of playback. It is cleared on a
     * successful seek, when retries run out, and by seekTo, prepare and release.
     */
    private Calendar mPendingSeekAfterRestart;
    // 重启播放后 seek 的重试次数
    private int mPendingSeekRetryCount = 0;
    // 云端录像时间段表: key=开始时间(secOfDay), value=结束时间(secOfDay)
    private final TreeMap<Integer, Integer> mCloudPeriods = new TreeMap<>();
    // seek检查相关
    private int mSeekTargetSecOfDay = -1;
    /**
     * SystemClock.elapsedRealtime() at the start of the current watch. This clock ignores
     * wall-clock changes, so the timeout cannot be skewed by them.
     */
    private long mSeekStartTimeMs = 0L;
    private int mSeekRetryCount = 0;
    /**
     * Runs the seek watch and also the anonymous retry runnables.
     * removeCallbacks(mSeekCheckRunnable) does not reach those retries, so they rely on their own
     * check of mbIsSeekToIng and the target.
     */
    private final Handler mSeekCheckHandler = new Handler(Looper.getMainLooper());
    /**
     * Position when the watch began (-1 if unknown) and whether the target lies ahead of it. Both
     * are used by isSeekReached.
     */
    private int mSeekStartPositionSec = -1;
    private boolean mSeekForward = true;
    /**
     * Polls until the position reaches the target, reporting success, or until SEEK_TIMEOUT_MS
     * passes, reporting failure. Otherwise it reposts itself every SEEK_CHECK_INTERVAL_MS. Both
     * outcomes go through finishSeek, which cancels further polls.
     */
    private final Runnable mSeekCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // finishSeek sets the target to -1, so a run already queued when a seek finished stops
            // here without rescheduling.
            if (mSeekTargetSecOfDay < 0) {
                return;
            }
            int currentSec = getCurrentPositionSecOfDay();
            // -1 means the position is not known yet; that is not treated as reached, and polling
            // continues until the timeout.
            if (currentSec >= 0 && isSeekReached(currentSec)) {
                int targetSec = mSeekTargetSecOfDay;
                finishSeek(true);
                return;
            }
            //seek超时了
            if (SystemClock.elapsedRealtime() - mSeekStartTimeMs > SEEK_TIMEOUT_MS) {
                int targetSec = mSeekTargetSecOfDay;
                finishSeek(false);
                return;
            }
            // The runnable reposts itself; only finishSeek or another removeCallbacks ends the
            // chain.
            mSeekCheckHandler.postDelayed(this, SEEK_CHECK_INTERVAL_MS);
        }
    };
    /**
     * Sends the new frame size to mLtHandler as message 15, so the matrix fitting and view changes
     * run on the main looper.
     */
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener = new OnVideoSizeChangedListener() {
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
    private final GlnkCloudPlayListener mGlnkCloudPlayListener = new GlnkCloudPlayListener() {
        @Override
        public void onPlayEnds(int result) {
            super.onPlayEnds(result);
            if (result == -7005) {
                // 播放结束
                mLtHandler.post(() -> showLoadingPlayer(false));
                // The listener is read into a local so that the null check and the posted
                // reference stay the same object, even if setOnPlayEndListener runs in between.
                final OnPlayEndListener listener = onPlayEndListener;
                if (listener != null) {
                    showBarHandler.post(listener::onPlayEnd);
                }
            }
        }
    };
    /**
     * Only period times are stored; push info and search end are passed to the base class without
     * further handling.
     */
    private final GlnkCloudSearchListener mGlnkCloudSearchListener = new GlnkCloudSearchListener() {
        @Override
        public void onCloudPeriodTime(int startHour, int startMin, int startSec, int endHour, int endMin, int endSec) {
            super.onCloudPeriodTime(startHour, startMin, startSec, endHour, endMin, endSec);

            // Converts to seconds of day, for example 01:02:03 becomes 3600 + 120 + 3 = 3723. A
            // second period with the same start replaces the earlier end.
            int startSecOfDay = startHour * 3600 + startMin * 60 + startSec;
            int endSecOfDay = endHour * 3600 + endMin * 60 + endSec;
            if (endSecOfDay > startSecOfDay) {
                // 只记录结束时间晚于开始时间的时间段
                mCloudPeriods.put(startSecOfDay, endSecOfDay);
            }
        }

        @Override
        public void onCloudPushInfo(long startTime, int durationInSecond, int isContinue, int totalFiles, String string) {
            super.onCloudPushInfo(startTime, durationInSecond, isContinue, totalFiles, string);
        }

        @Override
        public void onSearchEnds(int result) {
            super.onSearchEnds(result);
        }
    };
    private final Handler mLtHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // All cases run on the main looper, so they may touch views directly.
            super.handleMessage(msg);
            String tmpstr = "";
            switch (msg.what) {
                // mute(isMute) reapplies the stored mute choice now that mbHasVideo is true;
                // before this, mute would only show a toast. The view model then receives 1 as the
                // play state.
                case 15: {
                    mbHasVideo = true;
                    mute(isMute);
                    initMatrix(mGlnkAViewRender, aView);
                    showLoadingPlayer(false);
                    viewModel.videoPlayState.postValue(1);
                }
                break;
                case 16:
                    // Cases 16, 17, 22, 32 and 38 only append timestamped diagnostic lines to
                    // mInfoBuffer.
                    mInfoBuffer.append("\n[" + mDateFormat.format(System.currentTimeMillis()) + "]onConnecting");
                    break;

                case 17:
                    Bundle bundle = msg.getData();
                    int mode = bundle.getInt("mode");
                    String ip = bundle.getString("ip");
                    int port = bundle.getInt("port");

                    // A zero port logs only the state text in ip; any other port logs mode, ip and
                    // port.
                    if (port == 0)
                        tmpstr = "\nonState: " + ip;
                    else
                        tmpstr = String.format(
                                "\n[%s]onConnected\nmode: %d, ip: %s, port: %d",
                                mDateFormat.format(System.currentTimeMillis()), mode, ip, port);
                    mInfoBuffer.append(tmpstr);
                    break;
                case 22:
                    mInfoBuffer.append("\n[" + mDateFormat.format(System.currentTimeMillis()) + "]onReConnecting");
                    break;

                case 32:
                    Bundle bd = msg.getData();
                    int md = bd.getInt("mode");
                    String ipfwd = bd.getString("ip");
                    int pt = bd.getInt("port");

                    mInfoBuffer.append(String.format("\n[%s]onGetFwdAddr\nmode: %d, ip: %s, port: %d",
                            mDateFormat.format(System.currentTimeMillis()), md, ipfwd, pt));
                    break;
                case 21: {//暂时没有这个回调
                    Bundle bundle1 = msg.getData();
                    int mode1 = bundle1.getInt("mode");
                    String ip1 = bundle1.getString("ip");
                    int port1 = bundle1.getInt("port");
                }
                break;
                case 38: {
                    int timeoutResult = msg.arg1;
                    // Only timeout result 33 is logged; other values are ignored.
                    if (timeoutResult == 33) {
                        mInfoBuffer.append(String.format("\n[%s]4G timeout result: %d",
                                mDateFormat.format(System.currentTimeMillis()), timeoutResult));
                    }
                }
                break;
                case 18: {
                    int mask_result = msg.arg1;
                    // arg1 below 5 hides the mask; 5 or more stops the spinner and shows the limit
                    // message instead of video.
                    if (mask_result < 5) {
                        tvVideoMask.setVisibility(View.GONE);
                    } else {
                        showLoadingPlayer(false);
                        tvVideoMask.setVisibility(View.VISIBLE);
                        tvVideoMask.setText("当前同时播放人数已达上限请稍后重试。");
                    }

                    break;
                }
                case VIDEO_SEARCH_PB_RSP:
                    break;
                case VIDEO_SEARCH_PB_CTRL_RSP:
                    int iCtrlCmd = msg.arg2;
                    // 构造回调PB：7 搜索回调，拖动生效
                    if (7 == iCtrlCmd) {
                        mbIsSeekToIng = false;
                        showLoadingPlayer(false);
                    }
                    break;
                // Marks the end so that the next seekTo takes the restart path, and notifies the
                // end listener on showBarHandler.
                case VIDEO_SEARCH_PB_PLAYEND:
                    mbIsPlayEnd = true;
                    if (onPlayEndListener != null) {
                        showBarHandler.post(onPlayEndListener::onPlayEnd);
                    }
                    break;
                case VIDEO_SEARCH_PB_PLAY_RSP:
                    // A size of -1 means the render does not know the frame size yet, so fitting
                    // is left to message 15. Applying the pending seek here lets a deferred seek
                    // run as soon as playback responds, without waiting for the timer.
                    int width = mGlnkAViewRender.getVideoWidth();
                    int height = mGlnkAViewRender.getVideoHeigth();
                    isPause = false;
                    mbHasVideo = true;
                    if (width != -1 && height != -1) {
                        initMatrix(mGlnkAViewRender, aView);
                    }
                    showLoadingPlayer(false);
                    applyPendingSeekAfterRestart();
                    break;
                case MSG_USER_COUNT:
                    if (msg.arg1 < 5) {
                        tvVideoMask.setVisibility(View.GONE);
                    } else {
                        showLoadingPlayer(false);
                        tvVideoMask.setVisibility(View.VISIBLE);
                        tvVideoMask.setText("当前同时播放人数已达上限请稍后重试。");
                    }
                    break;
                case IS_MOVING:
                    mbIsMoving = true;
                    break;
            }
        }

    };

    /**
     * Reached from the 800 ms timer set in seekTo, from its own 500 ms retries and from the play
     * response. Whichever call comes after success or give-up finds nothing pending and returns.
     * With SEEK_MAX_RETRY of 5 there are at most 6 attempts, the last about 800 + 5 × 500 = 3300
     * ms after the restart.
     */
    private void applyPendingSeekAfterRestart() {
        if (mPendingSeekAfterRestart == null || mGlnkPlayer == null) {
            return;
        }
        int hour = mPendingSeekAfterRestart.get(Calendar.HOUR_OF_DAY);
        int minute = mPendingSeekAfterRestart.get(Calendar.MINUTE);
        int second = mPendingSeekAfterRestart.get(Calendar.SECOND);
        int result = mGlnkPlayer.seekTo(hour, minute, second);
        // Zero is the only result treated as success. The watch started here restarts the timeout
        // from this moment.
        if (result == 0) {
            mPendingSeekAfterRestart = null;
            mPendingSeekRetryCount = 0;
            // seek 成功后开始检查是否到达目标位置
            beginSeekWatch(hour * 3600 + minute * 60 + second);
            return;
        }

        // seek 失败时延迟重试，超过次数后放弃
        if (mPendingSeekRetryCount < SEEK_MAX_RETRY) {
            // On give-up below, only the spinner is hidden; the watch started by seekTo is left to
            // report the outcome when it times out.
            mPendingSeekRetryCount++;
            mPendingSeekHandler.postDelayed(mApplyPendingSeekRunnable, 500);
        } else {
            mPendingSeekAfterRestart = null;
            mPendingSeekRetryCount = 0;
            showLoadingPlayer(false);
        }
    }

    /**
     * Records where playback is and which way the seek goes before polling starts. For example, at
     * 3600 with target 3000 the seek is backward; with an unknown position (-1) it is treated as
     * forward.
     */
    private void beginSeekWatch(int targetSec) {
        int currentSec = getCurrentPositionSecOfDay();
        mSeekStartPositionSec = currentSec;
        mSeekForward = currentSec < 0 || targetSec >= currentSec;
        mSeekTargetSecOfDay = targetSec;
        mSeekStartTimeMs = SystemClock.elapsedRealtime();
        mbIsSeekToIng = true;
        // Removing first keeps a single watch chain running when seeks follow each other quickly.
        mSeekCheckHandler.removeCallbacks(mSeekCheckRunnable);
        mSeekCheckHandler.postDelayed(mSeekCheckRunnable, SEEK_CHECK_INTERVAL_MS);
    }

    /**
     * Resets all watch state before reporting, so a new seek started from a view-model observer
     * begins clean. videoSeekToState receives 1 for success and 0 for timeout.
     */
    private void finishSeek(boolean success) {
        mSeekTargetSecOfDay = -1;
        mbIsSeekToIng = false;
        mSeekRetryCount = 0;
        mSeekCheckHandler.removeCallbacks(mSeekCheckRunnable);
        if (success) {
            showLoadingPlayer(false);
        } else {
            showLoadingPlayer(false);
        }
        if (viewModel != null) {
            viewModel.videoSeekToState.postValue(success ? 1 : 0);
        }
    }

    /**
     * The player position is read as milliseconds since midnight of the played day and truncated
     * to whole seconds: 3,723,456 ms gives 3723. Zero or negative values count as unknown and give
     * -1.
     */
    private int getCurrentPositionSecOfDay() {
        if (mGlnkPlayer == null) {
            return -1;
        }
        int posMs = mGlnkPlayer.getCurrentPosition();
        if (posMs <= 0) {
            return -1;
        }
        return posMs / 1000;
    }

    /**
     * Forward: reached once current ≥ target − 5, so target 3723 is reached at 3718. Backward:
     * current ≤ target + 5 and it must also be below the start position, so a start already inside
     * the tolerance band, such as start 3720 and target 3718, does not count until the position
     * moves.
     */
    private boolean isSeekReached(int currentSecOfDay) {
        if (mSeekForward) {
            return currentSecOfDay >= mSeekTargetSecOfDay - SEEK_MATCH_TOLERANCE_SEC;
        }
        return currentSecOfDay <= mSeekTargetSecOfDay + SEEK_MATCH_TOLERANCE_SEC
                && (mSeekStartPositionSec < 0 || currentSecOfDay < mSeekStartPositionSec);
    }

    /**
     * Schedules another seekTo 400 ms later and recurses on failure until mSeekRetryCount reaches
     * SEEK_MAX_RETRY. seekTo resets the counter before the first retry, and finishSeek and prepare
     * reset it as well.
     */
    private void retrySeekIfNeed(int hour, int min, int sec) {
        if (mSeekRetryCount >= SEEK_MAX_RETRY || mGlnkPlayer == null) {
            return;
        }
        mSeekRetryCount++;
        mSeekCheckHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mGlnkPlayer == null || !mbIsSeekToIng) {
                    return;
                }
                // 只重试当前最新目标
                int targetSec = hour * 3600 + min * 60 + sec;
                // A newer seekTo replaces mSeekTargetSecOfDay, so retries for an older target end
                // here without seeking.
                if (targetSec != mSeekTargetSecOfDay) {
                    return;
                }
                int retCode = mGlnkPlayer.seekTo(hour, min, sec);
                if (retCode != 0) {
                    retrySeekIfNeed(hour, min, sec);
                }
            }
        }, 400);
    }

    private boolean mbIsMoving = false;

    /**
     * Lets the host follow toolbar visibility and play-button taps; clickPlayButton receives true
     * when the tap left playback paused.
     */
    public static interface IShowToolBar {
        void showToolBar(boolean isShow);

        void clickPlayButton(boolean isPlay);
    }

    public boolean isPlaying() {
        return mbHasVideo;
    }

    /**
     * Runs from the constructor, so the layout and the surface exist before any prepare call.
     */
    private void initSome(Context context) {
        this.context = context;
        initView(context);
        initData();
    }

    private void initData() {
        protocolUtil = LtProtocolUtil.getInstance();
    }

    public ImageView getIvPlayState() {
        return ivPlayState;
    }

    /**
     * Shared by the icon and toolbar auto-hide timers and by end-of-play notifications. Its
     * removeCallbacksAndMessages(null) calls drop every pending post on it, whichever of these it
     * was.
     */
    public Handler showBarHandler = new Handler(Looper.getMainLooper());
    //重新启动后跳转到指定时间点
    private final Handler mPendingSeekHandler = new Handler(Looper.getMainLooper());
    /**
     * A single instance, so that seekTo, prepare and release can cancel the deferred seek with
     * removeCallbacks.
     */
    private final Runnable mApplyPendingSeekRunnable = new Runnable() {
        @Override
        public void run() {
            applyPendingSeekAfterRestart();
        }
    };

    /**
     * The back button returns the activity to portrait and hides the toolbar.
     */
    private void setUpListener() {
        binding.mainToolbarIvLeft.setOnClickListener(l -> {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            showToolbar(false);//隐藏工具条
        });
        // The flag is flipped before acting, so the branch follows the new state. pbPause and
        // pbResume only touch the player when the device is online and video is present.
        ivPlayState.setOnClickListener(v -> {
            isPause = !isPause;
            if (isPause) {
                pbPause();
                pausePlayerView();
                isPauseByUser = true;//手动点击停止播放
            } else {
                pbResume();
                resumePlayerView(true);
            }
            if (iShowToolBar != null) {
                iShowToolBar.clickPlayButton(isPause);
            }
        });
    }

    /**
     * The toolbar appears only when the activity is full screen, and the play icon only once video
     * is ready. Each show cancels earlier timers and schedules showToolbar(false) after 5 s.
     * Hiding keeps the icon visible while paused.
     */
    public void showToolbar(boolean isShow) {
        this.isShowToolbar = isShow;
        if (isShow) {//显示toolbar
            if (com.blankj.utilcode.util.ScreenUtils.isFullScreen((Activity) context)) {
                llToolBar.setVisibility(VISIBLE);
            }
            if (commonDevice != null) {//有连接信息
                if (isReady()) {//已经可以播放了
                    ivPlayState.setVisibility(VISIBLE);
                }
            }
            showBarHandler.removeCallbacksAndMessages(null);
            showBarHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToolbar(false);
                }
            }, 5 * 1000);

        } else {
            llToolBar.setVisibility(GONE);
            if (!isPause) {//正在播放,隐藏播放button/正在播放按钮
                ivPlayState.setVisibility(GONE);
            }

        }
        if (iShowToolBar != null) {
            iShowToolBar.showToolBar(isShow);

        }
    }

    /**
     * Pending auto-hide posts are removed first so that the play icon stays on screen.
     */
    public void pausePlayerView() {
        showBarHandler.removeCallbacksAndMessages(null);
        ivPlayState.setVisibility(VISIBLE);
        Drawable myDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_play_circle_outline_24, null);
        ivPlayState.setImageDrawable(myDrawable);
    }

    /**
     * A visible icon is hidden. Otherwise, with showImmediately the pause icon is shown and hidden
     * after 5 s. pbResume passes false, so it only hides an icon.
     */
    public void resumePlayerView(boolean showImmediately) {
        showBarHandler.removeCallbacksAndMessages(null);
        if (ivPlayState.getVisibility() == VISIBLE) {
            ivPlayState.setVisibility(GONE);
        } else {
            if (showImmediately) {
                ivPlayState.setVisibility(VISIBLE);
                Drawable myDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.baseline_pause_circle_outline_24, null);
                ivPlayState.setImageDrawable(myDrawable);
                showBarHandler.postDelayed(() -> {
                    ivPlayState.setVisibility(GONE);
                }, 5 * 1000);
            }


        }
    }

    /**
     * Removes every child of v's parent, not only v.
     */
    private void removeViewParent(View v) {
        if (v != null) {
            ViewGroup pv = (ViewGroup) v.getParent();
            if (pv != null) {
                pv.removeAllViews();
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    private void initView(Context context) {
        // Inflates with attachToRoot true, so the layout becomes this view's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.playback_lt_player_view, this, true);
        container = binding.textureView00;
        ivPlayState = binding.ivPlayState;
        llToolBar = binding.llVideoToolbar;
        tvLiveViewNoVideo = binding.tvLiveViewNoVideo00;
        ivPreView = binding.ivPreView;
        tvVideoMask = binding.tvVideoMask;
        recordIndicator = binding.recordIndicator0;
        pdLiveDataLoading = binding.pdLiveDataLoading00;
        pdLiveDataLoading.setVisibility(View.VISIBLE);
        tvSpeedTips = binding.tvSpeedTips;
        tvSpeedTips.setVisibility(GONE);

        container.removeAllViews();
        // LayoutParams单位是像素
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // Uses the real display width, including system bars, and derives a 16:9 height with
        // integer division: a width of 1080 gives 9720 / 16 = 607.
        DisplayMetrics metrix = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrix);
        int mScreenWidth = metrix.widthPixels;
        int mScreenHeight = mScreenWidth * 9 / 16;

        LinearLayout.LayoutParams aviewLayoutParams = new LinearLayout.LayoutParams(mScreenWidth, mScreenHeight);
        aviewLayoutParams.width = mScreenWidth;
        aviewLayoutParams.height = mScreenHeight;
        aView = new AView(context);
        removeViewParent(aView);
        container.addView(aView, aviewLayoutParams);
        container.requestLayout();
        setUpListener();

    }

    /**
     * Full screen uses the whole screen size; otherwise a 16:9 box at screen width, for example
     * 1080 × 607 after the float result 607.5 is truncated. Nothing happens before prepare has
     * created a render.
     */
    public void onScreenChangeFullScreen(Activity activity, boolean isFullScreen) {
        if (mGlnkAViewRender != null) {

            if (isFullScreen) {//全屏
                ViewGroup.LayoutParams vl = aView.getLayoutParams();
                vl.width = ScreenUtils.getScreenWidth(activity);
                vl.height = ScreenUtils.getScreenHeight(activity);
                aView.setLayoutParams(vl);
            } else {//竖屏
                ViewGroup.LayoutParams vl = aView.getLayoutParams();
                vl.width = ScreenUtils.getScreenWidth(activity);
                vl.height = (int) (vl.width * 9.0f / 16);
                aView.setLayoutParams(vl);
            }
            // While the frame size is still unknown (-1), the video-size message applies it.
            if (mGlnkAViewRender.getVideoWidth() != -1 && mGlnkAViewRender.getVideoHeigth() != -1) {
                initMatrix(mGlnkAViewRender, aView);
            }
        }
    }

    /**
     * Resizes the surface the same way as onScreenChangeFullScreen and then refits the matrix when
     * the frame size is known.
     */
    public void onPlayerOnSizeChange(Activity activity, boolean isFullScreen) {
        if (mGlnkAViewRender != null) {
            if (isFullScreen) {//全屏
                ViewGroup.LayoutParams vl = aView.getLayoutParams();
                vl.width = ScreenUtils.getScreenWidth(activity);
                vl.height = ScreenUtils.getScreenHeight(activity);
                aView.setLayoutParams(vl);
            } else {//竖屏
                ViewGroup.LayoutParams vl = aView.getLayoutParams();
                vl.width = ScreenUtils.getScreenWidth(activity);
                vl.height = (int) (vl.width * 9.0f / 16);
                aView.setLayoutParams(vl);
            }
            // While the frame size is still unknown (-1), the video-size message applies it.
            if (mGlnkAViewRender.getVideoWidth() != -1 && mGlnkAViewRender.getVideoHeigth() != -1) {
                initMatrix(mGlnkAViewRender, aView);
            }
        }
    }

    public boolean isSeekToIng() {
        return mbIsSeekToIng;
    }

    /**
     * Unlike pbPause, this hides the play icon instead of showing it and leaves isPauseByUser
     * unchanged.
     */
    public void pauseForBackground() {
        if (commonDevice != null && commonDevice.getStatus() == 1) {
            if (mbHasVideo) {
                if (mGlnkPlayer != null) {
                    mGlnkPlayer.pausePlay();
                    isPause = true;
                    if (ivPlayState != null) {
                        showBarHandler.removeCallbacksAndMessages(null);
                        ivPlayState.setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * A start seek of 0 means playback begins where the player starts by default.
     */
    public void prepare(CommonDevice deviceBean, Calendar calendar, CloudPlaybackViewModel2 viewModel) {
        prepare(deviceBean, calendar, viewModel, 0);
    }

    /**
     * Expects a non-null device with a model DTO and a non-null calendar. Every flag, pending
     * seek, watch and period table is reset before a new player is built. If no cached login data
     * is found it returns after release and rebuild, with the spinner still showing and the player
     * not started.
     */
    public void prepare(CommonDevice deviceBean, Calendar calendar, CloudPlaybackViewModel2 viewModel, long startSeekMs) {
        this.commonDevice = deviceBean;
        this.viewModel = viewModel;
        this.mbHasVideo = false;
        this.mbIsPlayEnd = false;
        this.mbIsSeekToIng = false;
        this.isPause = false;
        this.isPauseByUser = false;
        hidePlayStateIcon();
        this.mPendingSeekAfterRestart = null;
        this.mPendingSeekRetryCount = 0;
        this.mPendingSeekHandler.removeCallbacks(mApplyPendingSeekRunnable);
        mSeekTargetSecOfDay = -1;
        mSeekRetryCount = 0;
        mSeekCheckHandler.removeCallbacks(mSeekCheckRunnable);
        // The search listener refills the table for the new player, so stale periods from the
        // previous day must not remain.
        this.mCloudPeriods.clear();
        showLoadingPlayer(true);
        binding.toolbarTitle.setText(commonDevice.getNickName());//设置标题
        LTLoginAndDeviceListModel.DlistDTO deviceModelDTO = commonDevice.getDeviceModelDTO();
        if (this.mGlnkPlayer != null) {
            this.mGlnkPlayer.release();
        }
        if (mGlnkAViewRender != null) {
            // The old render's listener is detached before release so that it cannot queue a size
            // message for the new session.
            mGlnkAViewRender.setOnVideoSizeChangedListener(null);//取消
            mGlnkAViewRender.release();
        }

        this.mGlnkPlayer = new GlnkCloudPlayer();
        mGlnkAViewRender = new GlnkAViewRender(context, aView);

        mGlnkAViewRender.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);

        mGlnkPlayer.setListener(mGlnkCloudPlayListener, mGlnkCloudSearchListener);
        String iotid = commonDevice.getIotId();
        String username = deviceModelDTO.getDevuser();
        String password = deviceModelDTO.getDevpwd();
        int channel = commonDevice.getChannelNumber();
        int streamType = commonDevice.getStreamVideoQuality();
        if (aView != null) {
            mGlnkPlayer.setGlnkAViewRender(mGlnkAViewRender);
            RespLoginData loginBean = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
            if (null == loginBean || null == loginBean.getData()) {
                return;
            }
            String openId = "";
            if (null != loginBean.getData()) {
                RespLoginData.DataDTO loginDataDTO = loginBean.getData();
                // Owned devices use the account's own open id; shared devices use the sharer's id
                // from the device bean.
                if (deviceBean.getOwned() == 1) {//拥有者
                    openId = loginDataDTO.getOpenId();
                } else {//分享者
                    openId = deviceBean.getFriendOpenId();
                }
            }
            final String finalOpenId = Md5Util.processOpenId(openId);
            // The date is built as yyyyMMdd; MONTH + 1 is needed because Calendar months are
            // zero-based.
            String date = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
            final boolean isSupportCtCloud = AbilityConfig.isSupport(commonDevice, "ctyun_cloud");
            mGlnkPlayer.setMetaData(iotid, 0, date, finalOpenId);
            // Captured so the token callbacks can tell whether prepare ran again before they
            // returned.
            final GlnkCloudPlayer targetPlayer = mGlnkPlayer;

            if (!isSupportCtCloud) {
                applyStartSeekBeforeStart(targetPlayer, calendar, startSeekMs);
                mGlnkPlayer.start();//启动播放器
                return;
            }

            // 支持天翼云的设备先获取token，再启动播放器
            CtCloudTokenManager.getInstance().getCtInfoToken(commonDevice.getDeviceId(), new CtCloudTokenManager.JsonCallback() {
                @Override
                public void onError(String errorMsg) {
                    // The error path posts to mLtHandler because it touches views and shows a
                    // toast.
                    mLtHandler.post(() -> {
                        if (targetPlayer != mGlnkPlayer) {
                            return;
                        }
                        showLoadingPlayer(false);
                        Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    });
                }

                @Override
                public void onResult(String token) {
                    // A token for a replaced player is ignored, so a stale session is never
                    // started.
                    if (targetPlayer != mGlnkPlayer) {
                        return;
                    }

                    targetPlayer.setCtCloudMetaData(token);
                    applyStartSeekBeforeStart(targetPlayer, calendar, startSeekMs);
                    targetPlayer.start();//启动播放器
                }
            });
        }
    }

    /**
     * 按当前选中日期和起始时间，在启动播放前设置 seek 位置。
     */
    private void applyStartSeekBeforeStart(GlnkCloudPlayer player, Calendar calendar, long startSeekMs) {
        // A zero or negative start means no seek. The calendar is cloned so that the caller's
        // object keeps its value, and the clone keeps the calendar's time zone, in which hour,
        // minute and second are read. The seek result is ignored and no watch is started.
        if (player == null || calendar == null || startSeekMs <= 0) {
            return;
        }
        Calendar seekDate = (Calendar) calendar.clone();
        seekDate.setTimeInMillis(startSeekMs);
        int hour = seekDate.get(Calendar.HOUR_OF_DAY);
        int minute = seekDate.get(Calendar.MINUTE);
        int second = seekDate.get(Calendar.SECOND);
        player.seekTo(hour, minute, second);
    }

    /**
     * Builds the render matrix from the frame size and the AView layout params, which must hold
     * pixel sizes. initView and the resize methods set them explicitly. The full-screen preference
     * defaults to true.
     */
    private void initMatrix(GlnkAViewRender glnkAViewRender, AView AView) {
        Matrix m = glnkAViewRender.getMatrix();
        int width = glnkAViewRender.getVideoWidth();
        int height = glnkAViewRender.getVideoHeigth();
        m.reset();
        int vw = AView.getLayoutParams().width;
        int vh = AView.getLayoutParams().height;
        // Video larger than the view: for 1920 × 1080 in 1080 × 607 the width excess (840) beats
        // the height excess (473). The default stretches by 0.5625 × 0.562. The uniform option
        // scales by 0.5625 to a height of 607.5 and shifts by (607 − 607.5) / 2 = −0.25.
        if (width > vw || height > vh) {
            if (width - vw > height - vh) {
                if (CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true)) {
                    m.postScale((float) vw / width, (float) vh / height);
                } else {
                    // Fits to view width with a uniform scale, then centres vertically in view
                    // pixels.
                    final float scaleValue = (float) vw / (1f * width);
                    m.postScale(scaleValue, scaleValue);
                    float translateValue = (vh - (height * scaleValue)) / 2f;
                    m.postTranslate(0, translateValue);
                }
            } else {
                if (CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true)) {
                    m.postScale((float) vw / width, (float) vh / height);
                } else {
                    // Height dominates here, so the uniform scale fits the view height and the
                    // frame is centred horizontally.
                    final float scaleValue = (float) vh / (1f * height);
                    m.postScale(scaleValue, scaleValue);
                    float translateValue = (vw - (scaleValue * width)) / 2f;
                    m.postTranslate(translateValue, 0);
                }

            }
        } else {
            // Smaller video is centred, then scaled about the view centre so the view is filled
            // exactly. For 640 × 360 in 1080 × 607, a shift of (220, 123.5) and then a scale of
            // 1.6875 about (540, 303) maps x = 0 to 540 + (220 − 540) × 1.6875 = 0.
            float dx = 0, dy = 0;
            if (vw > width) {
                dx = (vw - width) / 2f;
            }
            if (vh > height) {
                dy = (vh - height) / 2f;
            }
            m.postTranslate(dx, dy);
            m.postScale(vw / (1f * width), vh / (1f * height), vw / 2, vh / 2);
        }
        boolean b1 = tvVideoMask.getVisibility() == View.VISIBLE;
        boolean b2 = ivPreView.getVisibility() == View.VISIBLE;
        LogUtils.d(TAG, "initMatrix ====3333,b1=" + b1 + ",b2=" + b2);
        // Fitting means frames are showing, so the no-video text, spinner, mask and preview are
        // all removed.
        tvLiveViewNoVideo.setVisibility(GONE);
        showLoadingPlayer(false);
        if (tvVideoMask.getVisibility() == View.VISIBLE) {
            tvVideoMask.setVisibility(View.GONE);
        }
        if (ivPreView.getVisibility() == View.VISIBLE) {
            ivPreView.setVisibility(View.GONE);
        }

    }

    public boolean isReady() {
        return mbHasVideo;
    }

    public LtPlaybackCloudPlayerView(Context context) {
        this(context, null);
    }

    public LtPlaybackCloudPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LtPlaybackCloudPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSome(context);
    }

    public void setShowToolBar(IShowToolBar iShowToolBar) {
        this.iShowToolBar = iShowToolBar;
    }

    /**
     * Puts the player's time of day on the caller's date. For example, 3,723,456 ms becomes
     * 01:02:03.000 on customCalendar's day, returned as epoch milliseconds. It returns 0 when
     * there is no player or no position yet; customCalendar must not be null.
     */
    public long getCurrentPositionMs(Calendar customCalendar) {


        if (mGlnkPlayer != null) {
            if (mGlnkPlayer.getCurrentPosition() <= 0) {
                return 0;
            }
            int positionMs = mGlnkPlayer.getCurrentPosition();
            if (positionMs <= 0) {
                return 0;
            }

            int totalSeconds = positionMs / 1000;
            int hours = totalSeconds / 3600;
            int minutes = (totalSeconds / 60) % 60;
            int seconds = totalSeconds % 60;
            mPositionCalendar = (Calendar) customCalendar.clone();

            mPositionCalendar.set(Calendar.HOUR_OF_DAY, hours);
            mPositionCalendar.set(Calendar.MINUTE, minutes);
            mPositionCalendar.set(Calendar.SECOND, seconds);
            mPositionCalendar.set(Calendar.MILLISECOND, 0);
            return mPositionCalendar.getTimeInMillis();
        }
        return 0;
    }


    public void setOnPlayEndListener(OnPlayEndListener onPlayEndListener) {
        this.onPlayEndListener = onPlayEndListener;
    }

    private OnPlayEndListener onPlayEndListener;

    public static interface OnPlayEndListener {
        void onPlayEnd();
    }

    /**
     * Returns early when the device status is not 1. Otherwise it shows the spinner and restarts
     * the current player.
     */
    public void startPBPlay(Calendar calendarMorning) {
        if (commonDevice.getStatus() != 1) {//不在线
            return;
        }
        showLoadingPlayer(true);
        int yearTmp = calendarMorning.get(Calendar.YEAR);
        int monthTmp = calendarMorning.get(Calendar.MONTH);
        int dayTmp = calendarMorning.get(Calendar.DAY_OF_MONTH);
        int hourTmp = calendarMorning.get(Calendar.HOUR_OF_DAY);
        int minutesTmp = calendarMorning.get(Calendar.MINUTE);
        int secondsTmp = calendarMorning.get(Calendar.SECOND);
        startPBPlay();//开始播放
    }



    public void showLoadingPlayer(boolean isShow) {
        if (isShow) {
            pdLiveDataLoading.setVisibility(View.VISIBLE);
        } else {
            pdLiveDataLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a player from prepare; it starts whatever metadata prepare set.
     */
    public void startPBPlay() {

        mGlnkPlayer.start();
    }

    /**
     * A start result of 0 shows the recording indicator; any other result is shown in a toast.
     */
    public void startRecordingContent(String path) {
        if (mbHasVideo) {
            if (mGlnkPlayer != null) {
                int ret = mGlnkPlayer.startRecord(path, 1);
                if (ret == 0) {//成功
                    Toast.makeText(context, "开始录像", Toast.LENGTH_SHORT).show();
                    recordIndicator.Show();
                } else {
                    Toast.makeText(context, "record fail ret= " + ret, Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The indicator is hidden whenever a player exists, whether or not a recording was started.
     */
    public void stopRecordingContent() {
        if (mGlnkPlayer != null) {
            mGlnkPlayer.stopRecord();
            recordIndicator.Hide();
        }
    }

    /**
     * Saves the current frame at quality 100. It returns false with no toast when the player has
     * no frame, and with a "connecting" toast before video is ready.
     */
    public boolean snapShotToFile(String path) {
        if (mbHasVideo) {
            if (mGlnkPlayer != null) {
                Bitmap image = mGlnkPlayer.getFrame();
                if (image != null) {
                    return SaveUtils.saveBitmapToFile(image, 100, path);
                }
            } else {
                Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Cancels any deferred seek and any running watch, then shows the spinner. After the end of
     * playback it restarts and defers the seek by 800 ms; otherwise it seeks at once, resumes a
     * paused player and retries on failure. A watch for the new target starts on both paths.
     */
    public void seekTo(Calendar calendar) {
        mPendingSeekHandler.removeCallbacks(mApplyPendingSeekRunnable);
        this.mPendingSeekAfterRestart = null;
        this.mPendingSeekRetryCount = 0;
        mSeekCheckHandler.removeCallbacks(mSeekCheckRunnable);
        showLoadingPlayer(true);
        long yearTmp = calendar.get(Calendar.YEAR);
        int monthTmp = calendar.get(Calendar.MONTH) + 1;
        int dayTmp = calendar.get(Calendar.DAY_OF_MONTH);
        int hourTmp = calendar.get(Calendar.HOUR_OF_DAY);
        int minutesTmp = calendar.get(Calendar.MINUTE);
        int secondsTmp = calendar.get(Calendar.SECOND);
        if (mGlnkPlayer != null) {
            if (mbIsPlayEnd) {
                String name = Thread.currentThread().getName();
                startPBPlay();
                mbIsPlayEnd = false;//标识不在结束
                // The clone keeps later changes to the caller's calendar out of the pending seek.
                this.mPendingSeekAfterRestart = (Calendar) calendar.clone();
                this.mPendingSeekRetryCount = 0;
                // 重启播放后延迟再执行 seek
                mPendingSeekHandler.postDelayed(mApplyPendingSeekRunnable, 800);
            } else {
                int ret = mGlnkPlayer.seekTo(hourTmp, minutesTmp, secondsTmp);
                if (isPause) {
                    mGlnkPlayer.resumePlay();
                    isPause = false;
                }
                if (ret != 0) {
                    mSeekRetryCount = 0;
                    retrySeekIfNeed(hourTmp, minutesTmp, secondsTmp);
                }
            }
            // The watch starts even when the first seek failed, so running out of retries ends as
            // a timeout report of 0.
            beginSeekWatch(hourTmp * 3600 + minutesTmp * 60 + secondsTmp);
        }
    }

    /**
     * Also cancels pending auto-hide posts so that none can change the icon later.
     */
    public void hidePlayStateIcon() {
        if (null != ivPlayState) {
            showBarHandler.removeCallbacksAndMessages(null);
            ivPlayState.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only when the device is online with status 1, video is present and a player exists;
     * otherwise isPause is left unchanged.
     */
    public void pbPause() {
        if (commonDevice != null) {
            if (commonDevice.getStatus() == 1) {//在线
                if (mbHasVideo) {
                    if (mGlnkPlayer != null) {
                        mGlnkPlayer.pausePlay();
                        isPause = true;
                        pausePlayerView();
                    }
                }
            }
        }
    }


    /**
     * resumePlayerView(false) only hides a visible icon and never flashes the pause icon.
     */
    public void pbResume() {
        if (commonDevice != null) {
            if (commonDevice.getStatus() == 1) {//在线
                LogUtils.d(TAG, "startLtPlayer: =====" + commonDevice + ",pdLiveDataLoading:" + pdLiveDataLoading.hashCode() + ",mbHasVideo=" + mbHasVideo + ",mGlnkPlayer:" + mGlnkPlayer);
                if (mbHasVideo) {
                    if (mGlnkPlayer != null) {
                        mGlnkPlayer.resumePlay();
                        isPause = false;
                        resumePlayerView(false);
                    }
                }
            }
        }
    }

    public void pbSpeed(int speed) {
        if (mGlnkPlayer != null) {
            isReady();
        }
    }

    /**
     * stopTracking is called when muting and startTracking when unmuting. isMute changes only when
     * the call is applied; message 15 reapplies it once video arrives.
     */
    public void mute(boolean enable) {
        if (mbHasVideo && mGlnkPlayer != null) {
            if (enable) {
                mGlnkPlayer.stopTracking();
            } else {
                mGlnkPlayer.startTracking();
            }
            isMute = enable;
        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }

    }

    public boolean isMute() {
        return isMute;
    }

    private boolean isMute;//是否静音

    public boolean isPause() {
        return isPause;
    }

    /**
     * Changes only the flag; the player is neither paused nor resumed.
     */
    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    public boolean isVideoReady() {
        return mbHasVideo;
    }

    /**
     * Clears deferred and watched seeks so no callback touches the released player. The player and
     * render fields are cleared once released.
     */
    public void release() {
        // The deferred seek and the watch are cancelled first, so neither runs against the player
        // released below.
        mPendingSeekHandler.removeCallbacks(mApplyPendingSeekRunnable);
        this.mPendingSeekAfterRestart = null;
        mSeekTargetSecOfDay = -1;
        mbIsSeekToIng = false;
        mSeekCheckHandler.removeCallbacks(mSeekCheckRunnable);
        if (mGlnkPlayer != null) {
            mGlnkAViewRender.setOnVideoSizeChangedListener(null);
            if (mGlnkPlayer != null) {
                mGlnkPlayer.release();
                mGlnkPlayer = null;
            }
            mGlnkAViewRender.release();
            mGlnkAViewRender = null;
            // Drops a queued size message so that initMatrix cannot run after the render field is
            // set to null.
            mLtHandler.removeMessages(15);
        }
    }

    public boolean isPauseByUser() {
        return isPauseByUser;
    }

    public GlnkCloudPlayer getPlayer() {
        return mGlnkPlayer;
    }

    /**
     * Returns the next recorded period start in seconds of day, or -1 when none is left. With
     * periods 3600–7200 and 10800–14400, a start of 5000 lies inside the first period, so the
     * search continues from 7200 and gives 10800. A start of 8000 lies in a gap and also gives
     * 10800, and 15000 gives -1.
     */
    public int getNextCloudPeriodStartSec(int fromSec) {
        Map.Entry<Integer, Integer> current = mCloudPeriods.floorEntry(fromSec);
        Integer nextStart;
        // An end value equal to fromSec still counts as inside the period, so the result skips to
        // a start at or after that end.
        if (current != null && fromSec <= current.getValue()) {
            // 找“结束时间之后”的最近一个开始点
            nextStart = mCloudPeriods.ceilingKey(current.getValue());
        } else {
            // 当前不在录像段内，直接取下一个开始点
            nextStart = mCloudPeriods.higherKey(fromSec);
        }
        return nextStart == null ? -1 : nextStart;
    }

    public void setGestureDetectListener(IGestureDetectListener iGestureDetectListener) {
        this.iGestureDetectListener = iGestureDetectListener;
        // The wrapper forwards each gesture to the listener passed here first, so that listener
        // must not be null. In landscape a tap toggles the toolbar. In portrait, when not paused,
        // a tap flashes the pause icon once video is ready, and otherwise shows the play icon.
        container.setGestureDetectListener(new IGestureDetectListener() {
            @Override
            public void click(CommonDevice commonDevice) {
                LtPlaybackCloudPlayerView.this.iGestureDetectListener.click(commonDevice);
                boolean isLivePause = isPause;
                boolean isReady = isReady();
                if (com.alibaba.ailabs.tg.utils.ScreenUtils.isLandscape(getContext())) {//横屏
                    showToolbar(!isShowToolbar);
                } else {// 竖屏
                    if (!isPause) {//不是暂停状态
                        if (LtPlaybackCloudPlayerView.this.commonDevice != null && isReady()) {
                            resumePlayerView(true);
                        } else {
                            pausePlayerView();
                        }

                    }
                }

            }

            @Override
            public void doubleClick(CommonDevice commonDevice, float pivotX) {
                LtPlaybackCloudPlayerView.this.iGestureDetectListener.doubleClick(commonDevice, pivotX);

            }
        });
    }

    /**
     * Sets both pause flags without calling the player.
     */
    public void setPauseByUser(boolean pauseByUser) {
        isPause = pauseByUser;
        isPauseByUser = pauseByUser;
    }

    /**
     * Setting true makes the next seekTo restart playback and defer the seek.
     */
    public void setMbIsPlayEnd(boolean mbIsPlayEnd) {
        this.mbIsPlayEnd = mbIsPlayEnd;
    }
}
