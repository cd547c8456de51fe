/*
 * Shows one device's live video stream using the glnk GlnkPlayer, drawn into an AView that sits
 * inside a ZoomLayout. prepare stores the device and registers a lifecycle observer. startLtPlayer
 * then either shows a status text or builds a player and render and starts the stream. The
 * render's size callbacks are posted to mHandler, which runs player events on the main thread; its
 * onDisplay case marks video as present, applies the audio state, fits the frame transform and
 * saves a thumbnail. Recording, snapshots, mute and stream switching act only once mbHasVideo is
 * set and a player exists; otherwise they show a "connecting" toast.
 */
package com.bravavio.ac18pro.module.live_player_lt.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModel;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliViewModel;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerCallback;
import com.bravavio.ac18pro.module.live_player_lt.util.ErrorCodeToStr;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.jaldezo.LtSdkUtil;
import com.bravavio.ac18pro.util.lifecycle.ActivityLifecycleObserver;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.live_player_view.lt.ZoomLayout;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;

import glnk.media.AView;
import glnk.media.GlnkAViewRender;
import glnk.media.GlnkPlayer;
import glnk.media.OnVideoSizeChangedListener;
import glnk.media.PreGlnkPlayer;
import glnk.util._TLV_V_VideoModeRequest;

import ipc.android.sdk.com.NetSDK_ScareOff;
import ipc.android.sdk.com.NetSDK_SysControlString;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Implements IPlayerView so the screen can drive it through start, stop, release, mute, speech,
 * recording and snapshot calls, each of which goes to the current GlnkPlayer.
 */
public class LtMutePlayerView extends RelativeLayout implements IPlayerView {
    private static final String TAG = LtMutePlayerView.class.getSimpleName();
    /**
     * Public flag for a pending talk request; the handler clears it on MSG_TALKING_REQ_TIMEOUT,
     * and also on event 33, which also cancels the pending timeout.
     */
    public boolean mbIsTalkingReqing;
    private IGestureDetectListener iGestureDetectListener;
    /**
     * Holds either a new GlnkPlayer or a PreGlnkPlayer borrowed from LtSdkUtil, chosen by
     * isSupportPreConnect; on the non-preconnect path release sets it back to null, and most
     * methods check for null before use.
     */
    private GlnkPlayer mGlnkPlayer;
    /**
     * Set true by the first onDisplay message; it is the gate for isReady, isPlaying,
     * streamSwitch, recording, snapshots, mute and startSpeech.
     */
    private boolean mbHasVideo = false;
    /**
     * A new render is created on each playable startLtPlayer and bound to aView; its size changes
     * arrive through mOnVideoSizeChangedListener.
     */
    private GlnkAViewRender mGlnkAViewRender;
    /**
     * Created once in initView, with layout params of screen width by a 16:9 height; initMatrix
     * reads those params as the window size.
     */
    private AView aView;
    private ImageView ivPreView;
    /**
     * ZoomLayout that holds aView and receives the gesture listener and the ViewPager2.
     */
    private ZoomLayout container;
    //当前播放视频的对象
    private CommonDevice commonDevice;
    private TextView tvLiveViewNoVideo, tvVideoMask, tvPowerLevel;

    private View viewSelect;
    //加载中图标
    private ProgressBar pdLiveDataLoading;
    private LinearLayout llWakeUp00;
    private View ivWakeUp, ivWakeUp1, ivWakeUp2;
    /**
     * Last split flag passed to muteNoState; initMatrix reads it to choose between the stored
     * muteNoState value and the device's own mute flag.
     */
    private boolean isSplit;
    //静音状态
    private boolean muteNoState;
    //是否静音
    private boolean isMute;
    //page容器
    private ViewPager2 viewPager2;

    private static final int VIDEO_PLAY = 3;
    private PlayerCallback callback;

    private ConstraintLayout clPlayer0;
    private Context context;

    private LiveLtAliViewModel viewModel;
    private static final int LAYOUT_INIT = 2;

    private LtProtocolUtil protocolUtil;

    /**
     * Chooses between borrowing a PreGlnkPlayer and creating a new GlnkPlayer in startLtPlayer,
     * and between detaching and fully releasing in release; prepare sets it to false.
     */
    private boolean isSupportPreConnect;
    private String screenshotPath;
    /**
     * Time stamps for the event lines added to mStringBuffer, in hour:minute:second.millis form.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINESE);

    public static final int LIVE_AUTH = 10000;
    public static final int LIVE_ONCTOL = 10001;
    public static final int LIVE_TEST = 10003;
    /**
     * The handler answers this by removing any pending MSG_SEND_USER_COUNT and queuing a new one 2
     * s later, so a burst of requests becomes a single message 2 s after the last one.
     */
    public static final int MSG_USER_COUNT = 10004;
    public static final int MSG_SEND_USER_COUNT = 10005;
    public static final int MSG_DEV_MEM_COUNT = 10006;
    public static final int MSG_SENDDEV_MEM_COUNT = 10007;
    public static final int MSG_DEV_SD_EXP_INFO = 10008;

    /**
     * Queued as a delayed message by talk code; when it fires, the handler only clears
     * mbIsTalkingReqing.
     */
    public static final int MSG_TALKING_REQ_TIMEOUT = 10009;
    public static final int MSG_ACCEPT_TIPS = 10010;
    public static final int MSG_GET_BROCAST = 10011;

    /**
     * Optional log view for mStringBuffer; every handler case checks it for null before writing.
     */
    private TextView mTvPrintLog;

    /**
     * Handles player events on the main looper, keyed by the numeric event ids named in each case
     * comment. It returns at once when mGlnkPlayer is null, so events that arrive after a full
     * release are dropped.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mGlnkPlayer == null) {
                return;
            }
            int what = msg.what;
            switch (what) {
                // Posted by mOnVideoSizeChangedListener with the frame width and height in arg1
                // and arg2; this is the first point at which video is known to be showing.
                case 15: { // onDisplay
                    int arg1 = msg.arg1;
                    int arg2 = msg.arg2;
                    mbHasVideo = true;
                    mStringBuffer.append(String.format("\n[%s]onDisplay: %dx%d",
                            new Object[]{mDateFormat.format(new Date()),
                                    arg1, arg2}));
                    if (mTvPrintLog != null)
                        mTvPrintLog.setText(mStringBuffer.toString());
                    tvVideoMask.setVisibility(View.GONE);
                    // Sets isSplit and muteNoState to true and stops audio tracking. initMatrix
                    // then reapplies audio from those two fields, so it calls muteNoState(true,
                    // true) again and the sound stays off after each onDisplay.
                    muteNoState(true, true);
                    initMatrix(mGlnkAViewRender, aView);
                    // Saves the current frame as the device thumbnail each time onDisplay runs.
                    screenShotPreView();
                }
                break;
                // The forwarding address is only logged; nothing else changes.
                case 32: { // onGetFwdAddr
                    Bundle bundle = msg.getData();
                    int port = bundle.getInt("port");
                    String ip = bundle.getString("ip");
                    int mode = bundle.getInt("mode");
                    mStringBuffer.append(String.format("\n[%s]onGetFwdAddr\nmode: %d, ip: %s, port: %d",
                            new Object[]{mDateFormat.format(new Date()),
                                    mode, ip, port}));
                    if (mTvPrintLog != null)
                        mTvPrintLog.setText(mStringBuffer.toString());
                }
                break;
                case 16: { // onConnecting
                    mStringBuffer.append("\n" + "[" + mDateFormat.format(new Date()) + "]onConnecting");
                    if (mTvPrintLog != null)
                        mTvPrintLog.setText(mStringBuffer.toString());
                    // Shows the spinner again during a connect; initMatrix hides it once frames
                    // arrive.
                    pdLiveDataLoading.setVisibility(View.VISIBLE);
                }
                break;
                case 17: { // onConnected
                    Bundle bundle = msg.getData();
                    int port = bundle.getInt("port");
                    String ip = bundle.getString("ip");
                    int mode = bundle.getInt("mode");
                    // A port of 0 means the "ip" entry holds a state string, not an address, so it
                    // is logged as onState without a time stamp.
                    if (port == 0) {
                        mStringBuffer.append("\nonState: " + ip);
                        if (mTvPrintLog != null)
                            mTvPrintLog.setText(mStringBuffer.toString());
                    } else {
                        mStringBuffer.append(String.format("\n[%s]onConnected\nmode: %d, ip: %s, port: %d",
                                new Object[]{mDateFormat.format(new Date()),
                                        mode, ip, port}));
                        if (mTvPrintLog != null)
                            mTvPrintLog.setText(mStringBuffer.toString());
                    }
                }
                break;
                case 21: { // onModeChanged
                    Bundle bundle = msg.getData();
                    int port = bundle.getInt("port");
                    String ip = bundle.getString("ip");
                    int mode = bundle.getInt("mode");
                    mStringBuffer.append(String.format("\n[%s]onModeChanged\nmode: %d, ip: %s, port: %d",
                            new Object[]{mDateFormat.format(new Date()),
                                    mode, ip, port}));
                    if (mTvPrintLog != null)
                        mTvPrintLog.setText(mStringBuffer.toString());
                }
                break;
                case 20: { // onDisconnected
                    int result = msg.arg1;
                    // Maps the code to localized text; a null result means there is no known text,
                    // and only the raw number is logged.
                    String disconnectErrCode = ErrorCodeToStr.getConnErrStrByErrcode(result, context);
                    if (disconnectErrCode != null) {
                        mStringBuffer.append(String.format("\n[%s]onDisconnected\nresult:%s [%d]",
                                new Object[]{mDateFormat.format(new Date()),
                                        disconnectErrCode, result}));

                    } else
                        mStringBuffer.append(String.format("\n[%s]onDisconnected\nresult: %d",
                                new Object[]{mDateFormat.format(new Date()),
                                        result}));
                    if (mTvPrintLog != null)
                        mTvPrintLog.setText(mStringBuffer.toString());
                }
                break;
                case 22: { // onReConnecting
                    mStringBuffer.append("\n" + "[" + mDateFormat.format(new Date()) + "]onReConnecting");
                    if (mTvPrintLog != null)
                        mTvPrintLog.setText(mStringBuffer.toString());
                }
                break;
                case 18: { // onAuthorized
                    int err = msg.arg1;
                    // Same mapping for authorization results; a null text falls back to the bare
                    // code.
                    String err_str = ErrorCodeToStr.getAuthErrStrByErrcode(err, context);
                    if (err_str != null)
                        mStringBuffer.append(String.format("\n[%s]onAuthorized\nresult: %s [%d]",
                                new Object[]{mDateFormat.format(new Date()),
                                        err_str, err}));

                    else
                        mStringBuffer.append(String.format("\n[%s]onAuthorized\nresult: %d",
                                new Object[]{mDateFormat.format(new Date()),
                                        err}));
                    if (mTvPrintLog != null)
                        mTvPrintLog.setText(mStringBuffer.toString());
                }
                break;
                case 23: // 设备数据
                    Bundle b = msg.getData();
                    int nDataType = b.getInt("type");
                    byte[] psBuf = b.getByteArray("data");
                    break;
                case MSG_USER_COUNT:
                    // Replaces any pending send so repeated counts collapse into one delayed
                    // message.
                    mHandler.removeMessages(MSG_SEND_USER_COUNT);
                    mHandler.sendEmptyMessageDelayed(MSG_SEND_USER_COUNT, 2 * 1000);
                    break;
                case MSG_TALKING_REQ_TIMEOUT:
                    mbIsTalkingReqing = false;
                    break;
                case 33:
                    // The talk request has ended, so the pending timeout is cancelled and cannot
                    // fire later.
                    mbIsTalkingReqing = false;
                    mHandler.removeMessages(MSG_TALKING_REQ_TIMEOUT);
                    break;
                case 38: // 错误
                    int nerrorcode = msg.arg1;
                    // Only error 33 is logged, labelled as a 4G timeout; other codes are ignored.
                    if (nerrorcode == 33) {
                        mStringBuffer.append(String.format("\n[%s]4G timeout result: %d",
                                new Object[]{mDateFormat.format(new Date()),
                                        nerrorcode}));
                        if (mTvPrintLog != null)
                            mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Holds the time-stamped event lines shown in mTvPrintLog. It is declared after mHandler, but
     * that is harmless: messages are only handled after the constructor has run every field
     * initializer.
     */
    private StringBuffer mStringBuffer = new StringBuffer();


    /**
     * Turns each size change into message 15 so the display work in mHandler runs on the main
     * thread.
     */
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener = new OnVideoSizeChangedListener() {

        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
            //防止回调有多次，把回调动作放到mHandler处理
            Message msg = new Message();
            msg.what = 15;
            msg.arg1 = width;
            msg.arg2 = height;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Chains to the three-argument constructor, so init runs exactly once whichever constructor
     * inflation or code uses.
     */
    public LtMutePlayerView(Context context) {
        this(context, null);
    }

    public LtMutePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LtMutePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Views are inflated and aView is created before the protocol helper is fetched; the player
     * itself is not made until startLtPlayer.
     */
    private void init(Context context) {
        this.context = context;
        initView(context);
        protocolUtil = LtProtocolUtil.getInstance();
    }

    /**
     * Builds the render matrix that maps the decoded frame onto aView's layout size. It resets the
     * matrix first so repeated calls do not stack. Both the oversize and the undersize branches
     * end with the non-uniform scale winWidth/videoWidth by winHeight/videoHeight, so the frame is
     * stretched to fill the window. It then hides the status views and reapplies audio.
     */
    private void initMatrix(GlnkAViewRender render, AView aView) {

        aView.setLayoutParams(aView.getLayoutParams());
        tvLiveViewNoVideo.setVisibility(View.GONE);
        pdLiveDataLoading.setVisibility(View.GONE);
        llWakeUp00.setVisibility(View.GONE);
        int winWidth = aView.getLayoutParams().width;
        int winHeight = aView.getLayoutParams().height;
        if (render != null) {
            Matrix mat = render.getMatrix();
            int videoWidth = render.getVideoWidth();
            int videoHeight = render.getVideoHeigth();

            mat.reset();
            // commonDevice must already be set (by prepare or setLiveDataSource), since it is read
            // here without a null check.
            LogUtils.d(TAG, commonDevice.getNickName() + ",ch=" + commonDevice.getChannelNumber() + "  videoWidth = " + videoWidth + ",videoHeight = " + videoHeight + ",winWidth=" + winWidth + ",winHeight=" + winHeight);

            if ((videoWidth > winWidth) || (videoHeight > winHeight)) {

                // Example: a 1920x1080 frame in a 1080x607 window overflows by 840 horizontally
                // and 473 vertically, so this branch runs: scale is 0.5625, dy is (607-607.5)/2 =
                // -0.25, then the frame is scaled by 0.5625 by 607/1080.
                if ((videoWidth - winWidth) > (videoHeight - winHeight)) {
                    //宽度对准，高度拉伸填满窗口
                    float scale = winWidth / (1.0f * videoWidth);
                    float dy = (winHeight - videoHeight * scale) / 2.0f;
                    mat.postTranslate(0, dy);
                    mat.postScale(scale, winHeight / (1.0f * videoHeight));
                } else {
                    //宽度对准，高度拉伸填满窗口
                    float scale = winWidth / (1.0f * videoWidth);
                    float dx = (winWidth - videoWidth * scale) / 2.0f;
                    mat.postTranslate(dx, 0);
                    mat.postScale(scale, winHeight / (1.0f * videoHeight));
                }
            } else {
                //居中后拉伸填满窗口
                float dx = 0, dy = 0;
                if (winWidth > videoWidth)
                    dx = (winWidth - videoWidth) / 2.0f;
                if (winHeight > videoHeight)
                    dy = (winHeight - videoHeight) / 2.0f;
                mat.postTranslate(dx, dy);
                float scalex = winWidth / (1.0f * videoWidth);
                float scaley = winHeight / (1.0f * videoHeight);
                mat.postScale(scalex, scaley, winWidth / 2, winHeight / 2);
            }
        }
        int visibility1 = tvVideoMask.getVisibility();
        int visibility = ivPreView.getVisibility();

        // The thumbnail mask and preview image stay up until real frames render, and are hidden
        // here.
        if (tvVideoMask.getVisibility() == View.VISIBLE) {
            tvVideoMask.setVisibility(View.GONE);
        }
        if (ivPreView.getVisibility() == View.VISIBLE) {
            ivPreView.setVisibility(View.GONE);
        }

        LogUtils.d(TAG, "LtPlayerView VIDEO_SIZE_CHANGE handleMessage: " + commonDevice.getNickName() + ",is mute=" + commonDevice.getIsMute());

        // In split mode the stored muteNoState value is reapplied; otherwise the device flag is
        // used, where 2 means muted (the same value mute() writes).
        if (mGlnkPlayer != null) {
            if (isSplit) {
                muteNoState(true, muteNoState);
            } else {
                muteNoState(false, commonDevice.getIsMute() == 2);
            }
        }
    }

    /**
     * render must be non-null, so startLtPlayer must already have run. Unlike initMatrix, the
     * window size here is this view's measured size. Mode 1 stretches to fill; any other mode
     * keeps the aspect ratio and centres the frame along the spare axis.
     */
    private void initMatrixScaleMode(GlnkAViewRender render, AView aView, int scaleMode) {

        Matrix mat = render.getMatrix();
        int videoWidth = render.getVideoWidth();
        int videoHeigth = render.getVideoHeigth();

        mat.reset();

        int winWidth = getWidth();
        int winHeight = getHeight();
        if (scaleMode == 1) {
            //拉伸填满窗口
            float scale = winWidth / (1.0f * videoWidth);
            mat.postScale(scale, winHeight / (1.0f * videoHeigth));
            mat.postTranslate(0, 0);

        } else {
            // Example: a 640x360 frame in a 1080x800 view gives widthRatio 1.6875 and heightRatio
            // 2.22, so the width-aligned branch scales both axes by 1.6875 and moves down by
            // (800-607.5)/2 = 96.25.
            if ((videoWidth <= winWidth) && (videoHeigth <= winHeight)) {
                // 原始尺寸，高和宽都小，按比例放大
                float widthRatio = winWidth / (1.0f * videoWidth);
                float heightRatio = winHeight / (1.0f * videoHeigth);
                if (widthRatio > heightRatio) {
                    //高度对准
                    float dx = (winWidth - videoWidth * heightRatio) / 2.0f;
                    mat.postScale(heightRatio, heightRatio);
                    mat.postTranslate(dx, 0);
                } else {
                    //宽度对准
                    float dy = (winHeight - videoHeigth * widthRatio) / 2.0f;
                    mat.postScale(widthRatio, widthRatio);
                    mat.postTranslate(0, dy);
                }
            } else {
                // For an oversized frame, the axis that overflows by more pixels decides which
                // side is aligned; the scale stays uniform.
                if ((videoWidth - winWidth) > (videoHeigth - winHeight)) {
                    //按比例缩小，宽度对准
                    float scale = winWidth / (1.0f * videoWidth);
                    float dy = (winHeight - videoHeigth * scale) / 2.0f;
                    mat.postScale(scale, scale);
                    mat.postTranslate(0, dy);
                } else {
                    //按比例缩小，高度对准
                    float scale = winHeight / (1.0f * videoHeigth);
                    float dx = (winWidth - videoWidth * scale) / 2.0f;
                    mat.postScale(scale, scale);
                    mat.postTranslate(dx, 0);
                }
            }
        }
    }

    @SuppressLint("MissingInflatedId")
    private void initView(Context context) {
        View playerView = LayoutInflater.from(context).inflate(R.layout.live_lt_player_view, this, true);
        container = playerView.findViewById(R.id.textureView00);
        tvLiveViewNoVideo = playerView.findViewById(R.id.tvLiveViewNoVideo00);
        ivPreView = playerView.findViewById(R.id.ivPreView);
        tvVideoMask = playerView.findViewById(R.id.tvVideoMask);
        tvPowerLevel = playerView.findViewById(R.id.tvPowerLevel);

        pdLiveDataLoading = playerView.findViewById(R.id.pdLiveDataLoading00);
        pdLiveDataLoading.setVisibility(VISIBLE);
        llWakeUp00 = playerView.findViewById(R.id.llWakeUp00);
        ivWakeUp = playerView.findViewById(R.id.ivWakeUp);
        ivWakeUp1 = playerView.findViewById(R.id.ivWakeUp1);
        ivWakeUp2 = playerView.findViewById(R.id.ivWakeUp2);
        viewSelect = playerView.findViewById(R.id.viewSelect);
        container.removeAllViews();
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        int width = metrics.widthPixels;
        int height = width * 9 / 16;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutParams.width = width;
        layoutParams.height = height;
        aView = new AView(context);
        removeViewParent(aView);
        container.addView(aView, layoutParams);
        container.requestLayout();
        if (viewPager2 != null)
            container.setViewPager2(viewPager2);

    }

    /**
     * The drawable is scaled to tvVideoMask's current size; when it is null, the placeholder set
     * by prepare stays.
     */
    private void setThumbBackground(File file) {

        Drawable drawable = VideoThumbCache.getBitmapByViewSize(tvVideoMask, file);
        if (drawable != null) {
            tvVideoMask.setBackground(drawable);
        }
    }

    /**
     * Removes every child of the view's parent, not only the view itself.
     */
    private void removeViewParent(View view) {

        if (view != null) {
            ViewGroup viewParent = (ViewGroup) view.getParent();
            if (viewParent != null)
                viewParent.removeAllViews();
        }
    }

    private void retryRePlay(CommonDevice mLiveTestDevice) {
        startLtPlayer();
    }

    /**
     * Posting to ivPreView delays the work until after layout, so the width and height checks can
     * pass; a view of zero size gets no background.
     */
    private void showPlayerBg(ImageView ivBackgroud, CommonDevice device) {
        ivPreView.post(new Runnable() {
            @Override
            public void run() {
                if (device != null && null != ivBackgroud && ivBackgroud.getWidth() > 0 && ivBackgroud.getHeight() > 0) {
                    File file = VideoThumbCache.getThumbFile(device);
                    if (file != null && file.exists()) {
                        ivBackgroud.setBackground(VideoThumbCache.getBitmapByViewSize(ivBackgroud, file));
                    }
                }
            }
        });

    }

    private boolean isV10DeviceTimer = false;

    @Override
    public boolean isReady() {
        return mbHasVideo;
    }

    public boolean isPlaying() {
        return mbHasVideo;
    }

    @Override
    public void start() {
        startLtPlayer();
    }

    @Override
    public void stop() {
        stopLtPlayer();
    }

    /**
     * On the normal path it stops the stream, releases the player, detaches the render and nulls
     * the player, which also makes mHandler drop later events. On the preconnect path the borrowed
     * PreGlnkPlayer is kept; its stream and listeners are cleared only when isGoPb is false. The
     * lifecycle observer is unregistered on every call, even when there is no player.
     */
    @Override
    public void release() {
        Objects.toString(commonDevice);
        if (mGlnkPlayer != null) {
            boolean nvr = commonDevice.isNVR();
            int hashCode = mGlnkPlayer.hashCode();
            int channelNumber = commonDevice.getChannelNumber();
            int status = commonDevice.getStatus();
            if (mGlnkAViewRender != null) {
                mGlnkAViewRender.setOnVideoSizeChangedListener(null);
            }
            if (isSupportPreConnect) {
                // isGoPb is set by activityLifecycleObserver when one of two named activities
                // resumes; in that case the preconnected stream is left running.
                if (!isGoPb) {
                    mGlnkPlayer.stopStream();
                    ((PreGlnkPlayer) mGlnkPlayer).setPreChannelListener(null);
                    ((PreGlnkPlayer) mGlnkPlayer).setPrePbListener(null);
                    ((PreGlnkPlayer) mGlnkPlayer).detachViewRender(null);
                    mGlnkAViewRender = null;
                }
            } else {
                mGlnkPlayer.stopStream();
                mGlnkPlayer.release();
                mGlnkPlayer.setGlnkAViewRender(null);
                mGlnkPlayer = null;
            }
            //隐藏动画
            if (pdLiveDataLoading != null) {
                Drawable drawable = pdLiveDataLoading.getIndeterminateDrawable();
                if (drawable instanceof Animatable) {
                    ((Animatable) drawable).stop();
                }
            }

        }
        // Pairs with the registration in prepare; startLtPlayer reaches this through stopLtPlayer
        // as well.
        App.getDispatcher().unregisterObserver(activityLifecycleObserver);
    }

    @Override
    public boolean streamSwitch() {
        if (mbHasVideo && mGlnkPlayer != null) {
            if (commonDevice.getStreamVideoQuality() == 2) {
                _TLV_V_VideoModeRequest videoModeRequest = new _TLV_V_VideoModeRequest();
                videoModeRequest.channel = (short) commonDevice.getChannelNumber();
                videoModeRequest.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_SD;
                mGlnkPlayer.sendData(0x1AF, videoModeRequest.serialize());
            } else {
                _TLV_V_VideoModeRequest videoModeRequest = new _TLV_V_VideoModeRequest();
                videoModeRequest.channel = (short) commonDevice.getChannelNumber();
                videoModeRequest.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_HD;
                mGlnkPlayer.sendData(0x1AF, videoModeRequest.serialize());
            }
            return true;
        }
        Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        return false;
    }

    @Override
    public boolean streamSwitch(int streamType) {
        return false;
    }

    @Override
    public void prepare(CommonDevice commonDevice) {
        commonDevice.getNickName();
        this.commonDevice = commonDevice;
        isSupportPreConnect = false;
        tvVideoMask.setBackground(getResources().getDrawable(R.drawable.empty_list, null));
        File thumbFile = VideoThumbCache.getThumbFile(this.commonDevice);
        if (thumbFile != null && thumbFile.exists()) {
            com.framework.common_lib.util.LogUtils.dTag(VideoThumbCache.TAG, "big mod set bg:" + thumbFile.getAbsolutePath());
            tvVideoMask.post(() -> setThumbBackground(thumbFile));
        }
        App.getDispatcher().registerObserver(activityLifecycleObserver);
    }

    @Override
    public void onMyVideoOnSizeChange() {
        initMatrix(mGlnkAViewRender, aView);
    }

    @Override
    public boolean startSpeech() {

        if (mGlnkPlayer != null && mbHasVideo) {
            mGlnkPlayer.startTalking();
            mGlnkPlayer.setTalkVolue(4);
        }
        return false;
    }

    public void showSelectBgShape(boolean show) {
        viewSelect.setVisibility(show ? VISIBLE : GONE);
    }

    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.callback = playerCallback;
    }

    @Override
    public void startRecordingContent(String path) {

        if (mbHasVideo && mGlnkPlayer != null) {
            int ret = mGlnkPlayer.startRecord(path, 1);
            if (ret == 0) {
                Toast.makeText(context, "开始录像", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "record fail ret= " + ret, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void stopRecordingContent() {

        if (mGlnkPlayer == null) return;
        mGlnkPlayer.stopRecord();
    }

    @Override
    public void snapShotToFile(String fileDir) {
        snapShot(fileDir);
    }

    @Override
    public boolean stopSpeech() {

        if (mGlnkPlayer != null) {
            mGlnkPlayer.stopTalking();
        }
        return false;
    }

    @Override
    public void mute(boolean isMute) {
        String nickName = commonDevice.getNickName();
        if (mbHasVideo && mGlnkPlayer != null) {
            GlnkAViewRender glnkAViewRender = mGlnkPlayer.getGlnkAViewRender();
            Objects.toString(mGlnkAViewRender);
            Objects.toString(glnkAViewRender);
            if (glnkAViewRender == null) {
                getPlayer().setGlnkAViewRender(mGlnkAViewRender);
            }
            if (isMute) {
                mGlnkPlayer.stopTracking();
            } else {
                mGlnkPlayer.startTracking2(3);
            }
            this.isMute = isMute;
            commonDevice.setIsMute(isMute ? 2 : 1);
        } else {
            nickName = commonDevice.getNickName();
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean isMute() {
        return isMute;
    }

    @Override
    public void muteNoState(boolean isSplit, boolean isMute) {
        this.isSplit = isSplit;
        this.muteNoState = isMute;
        String nickName = commonDevice.getNickName();
        if (mGlnkPlayer != null) {

            GlnkAViewRender glnkAViewRender = mGlnkPlayer.getGlnkAViewRender();
            Objects.toString(mGlnkAViewRender);
            Objects.toString(glnkAViewRender);
            if (glnkAViewRender == null) {
                getPlayer().setGlnkAViewRender(mGlnkAViewRender);
            }
            if (isMute) {
                mGlnkPlayer.stopTracking();
            } else {
                mGlnkPlayer.startTracking2(3);
            }

            nickName = commonDevice.getNickName();
        }
    }

    /**
     * Saves the current frame at quality 100, both to filePath and to the photo album; a null
     * frame saves nothing.
     */
    public void snapShot(String filePath) {
        if (mbHasVideo && mGlnkPlayer != null) {
            Bitmap bitmap = mGlnkPlayer.getFrame();
            if (bitmap != null) {
                SaveUtils.saveBitmapToFile(bitmap, 100, filePath);
                SaveUtils.saveBitmapToAlbum(getContext(), bitmap, filePath);
                bitmap.toString();
            }

        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps single-axis moves to PTZ codes: up 9, down 10, left 11, right 12. For example, None
     * with Up sends 9. Diagonal or neutral input leaves ctl at 0, which is still sent. Speed is
     * always 5.
     */
    public void setDirection(int angleX, int angleY) {
        int ctl = 0;
        if (angleX == DirectionView.PtzAction.Direction.None && angleY == DirectionView.PtzAction.Direction.Up) {
            //上
            ctl = 9;
        } else if (angleX == DirectionView.PtzAction.Direction.None && angleY == DirectionView.PtzAction.Direction.Down) {
            //下
            ctl = 10;
        } else if (angleX == DirectionView.PtzAction.Direction.Left && angleY == DirectionView.PtzAction.Direction.None) {
            //左
            ctl = 11;
        } else if (angleX == DirectionView.PtzAction.Direction.Right && angleY == DirectionView.PtzAction.Direction.None) {
            //右
            ctl = 12;
        }
        if (mGlnkPlayer != null)
            mGlnkPlayer.sendPTZCmd(ctl, 5);
    }

    /**
     * 云台控制
     */
    public void setPtz(int ctl) {

        if (mGlnkPlayer != null)
            mGlnkPlayer.sendPTZCmd(ctl, 5);
    }

    public void setting() {
    }

    public void playback() {
    }

    public void talk() {
    }

    public void message() {

    }

    public void audio() {

    }

    /**
     * Only commands that contain the scare-off function are handled; anything else shows a
     * not-supported dialog. context must be an AppCompatActivity because of the casts.
     */
    public void drive(String cmdStr) {
        if (cmdStr.contains(NetSDK_SysControlString.FUNCTION_SCARE_OFF)) {
            TipDialogs.showQuestionDialog((AppCompatActivity) context, context.getString(R.string.tip), context.getString(R.string.send_drive_cmd), context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Builds the scare-off XML, wraps it in a SYSTEM_CONTROL_MESSAGE config string
                    // for the channel with code 1112, and sends it over the global channel. The
                    // finished dialog appears right after sending, without waiting for any reply.
                    String s = new NetSDK_ScareOff(1, 1, 1).toXmlString();
                    String driveStr = PrivateProtocolUtil.generateAJNormalConfigString(commonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1112, s);
                    LTLoginAndDeviceListModel.DlistDTO deviceModelDTO = commonDevice.getDeviceModelDTO();
                    protocolUtil.sendGlobalChanelData(deviceModelDTO, driveStr, 0);

                    TipDialogs.showNormalInfoDialog((AppCompatActivity) context, context.getString(R.string.tip), context.getString(R.string.scare_finished));
                }
            }, context.getString(R.string.cancel));
        } else {
            TipDialogs.showNormalInfoDialog((AppCompatActivity) context, context.getString(R.string.tip), context.getString(R.string.no_support_action));
        }
    }

    /**
     * 画面缩放
     */
    public void scaleMode(int mode) {
        // Applies the chosen scale mode through initMatrixScaleMode, which needs a render to
        // exist.
        initMatrixScaleMode(mGlnkAViewRender, aView, mode);
    }

    public void setGestureDetectListener(IGestureDetectListener iGestureDetectListener) {
        // container exists from the constructor, so the listener is passed to the ZoomLayout at
        // once.
        this.iGestureDetectListener = iGestureDetectListener;
        container.setGestureDetectListener(iGestureDetectListener);
    }

    /**
     * Matches activities by simple class name; a resume of either one sets isGoPb, which changes
     * how release treats a preconnected player.
     */
    ActivityLifecycleObserver activityLifecycleObserver = new ActivityLifecycleObserver() {
        @Override
        public void onResumed(Activity activity) {
            if ("LiveLtAliActivity".equals(activity.getClass().getSimpleName()) || "GunBallLtActivity".equals(activity.getClass().getSimpleName())) {
                isGoPb = true;
            }
        }
    };

    private boolean isGoPb = false;


    /**
     * Picks a status text when the device is missing or unusable, or otherwise starts streaming.
     * The NVR checks come before the general status check, so an NVR with status 0 shows "add"
     * rather than "offline". Status 3 counts as offline for any device.
     */
    public void startLtPlayer() {
        Objects.toString(commonDevice);
        int hashCode = pdLiveDataLoading.hashCode();
        // The mask is hidden first and shown again only on the playable path, where onDisplay
        // hides it once frames arrive.
        tvVideoMask.setVisibility(View.GONE);

        LTLoginAndDeviceListModel.DlistDTO deviceModelDTO = commonDevice == null ? null : commonDevice.getDeviceModelDTO();
        if (commonDevice == null) {

            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_device));
            pdLiveDataLoading.setVisibility(GONE);
            ivPreView.setVisibility(GONE);
            llWakeUp00.setVisibility(GONE);
            return;
        }

        if (commonDevice.isNVR() && commonDevice.getStatus() == 2) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
            pdLiveDataLoading.setVisibility(GONE);
            ivPreView.setVisibility(GONE);
            llWakeUp00.setVisibility(GONE);
        } else if (commonDevice.isNVR() && commonDevice.getStatus() == 0) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.add));
            pdLiveDataLoading.setVisibility(GONE);
            ivPreView.setVisibility(GONE);
            llWakeUp00.setVisibility(GONE);
        } else if (commonDevice.isNVR() && commonDevice.isShareChannelDenied()) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_permission_nvr_channel));
            pdLiveDataLoading.setVisibility(GONE);
            ivPreView.setVisibility(GONE);
            llWakeUp00.setVisibility(GONE);
        } else if (commonDevice.getStatus() == 0 || commonDevice.getStatus() == 3) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
            pdLiveDataLoading.setVisibility(GONE);
            ivPreView.setVisibility(GONE);
            llWakeUp00.setVisibility(GONE);
        } else {
            tvVideoMask.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setVisibility(View.GONE);
            // A borrowed PreGlnkPlayer may still be streaming live or playback, so both are
            // stopped before it is reused.
            if (isSupportPreConnect) {
                LtSdkUtil ltSdkUtil = LtSdkUtil.getInstance();
                PreGlnkPlayer preGlnkPlayer = ltSdkUtil.getPreGlnkPlayer(commonDevice);
                mGlnkPlayer = preGlnkPlayer;

                preGlnkPlayer.stopStream();
                preGlnkPlayer.stopPlayback();
            } else {
                // Releases any earlier player before a new one is created; release also
                // unregisters the lifecycle observer that prepare registered.
                stopLtPlayer();
                mGlnkPlayer = new GlnkPlayer();
            }
            // A new render per start, bound to the same aView; its size callback drives the
            // onDisplay path.
            mGlnkAViewRender = new GlnkAViewRender(context, aView);
            mGlnkAViewRender.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
            final String deviceId = commonDevice.getIotId();
            final String conUserName = deviceModelDTO.getDevuser();
            final String conPassword = deviceModelDTO.getDevpwd();
            int channel = commonDevice.getChannelNumber();
            int videoQuality = commonDevice.getStreamVideoQuality();

            showPowerLevelValue();

            mGlnkPlayer.setTalkVolue(4);
            mGlnkPlayer.setTrackVolue(4);

            if (aView != null) {

                LogUtils.d(TAG, "mGlnkPlayer startLtPlayer: " + commonDevice.getNickName());
                mGlnkPlayer.setGlnkAViewRender(mGlnkAViewRender);
                if (isSupportPreConnect) {
                    ((PreGlnkPlayer) mGlnkPlayer).startLive(channel, videoQuality == 2 ? 0 : 1);
                } else {
                    // Connects with the device's iot id, its stored user name and password, and
                    // the channel; a stored quality of 2 maps to 0 and any other value to 1.
                    mGlnkPlayer.setMetaData(deviceId, conUserName, deviceModelDTO.getDevpwd(), channel, videoQuality == 2 ? 0 : 1, 2);
                    mGlnkPlayer.start();
                }

                // A device stored as muted (2) gets audio tracking stopped right after the stream
                // starts.
                if (commonDevice.getIsMute() == 2) {
                    mGlnkPlayer.stopTracking();
                }

            }
        }
    }

    /**
     * Reads the device name before releasing, so commonDevice must be set.
     */
    public void stopLtPlayer() {

        String nickName = commonDevice.getNickName();
        release();
    }

    @Override
    public void showPowerLevel(boolean show) {

        if (AccountCache.getBoolean("show_low_power_level_key", false)) {
            if (show) {
                tvPowerLevel.setVisibility(VISIBLE);
            } else {
                tvPowerLevel.setVisibility(GONE);
            }
        } else {
            tvPowerLevel.setVisibility(GONE);
        }
    }

    @Override
    public void showPowerLevelValue() {
        if (tvPowerLevel != null && commonDevice != null) {
            tvPowerLevel.setText(commonDevice.getPowerLevel() + "%");
            tvPowerLevel.getBackground().setLevel(commonDevice.getPowerLevel());
        }
    }

    public AView getaView() {
        return aView;
    }

    @Override
    public void setLiveDataSource(CommonDevice mCommonDevice) {
        this.commonDevice = mCommonDevice;
    }

    @Override
    public void setViewModel(ViewModel mViewModel) {
        if (mViewModel != null)
            this.viewModel = (LiveLtAliViewModel) mViewModel;
    }

    public void setViewPager2(ViewPager2 vp2) {
        this.viewPager2 = vp2;
        if (vp2 != null)
            container.setViewPager2(vp2);
    }

    /**
     * Needs a player and a device with a non-empty iot id. It deletes the old thumbnail file,
     * grabs the current frame and saves it at quality 65. On success it stamps a new snapshot
     * version and stores the path in VideoThumbCache. If the frame is null, the old file is gone
     * and no new one is written.
     */
    public void screenShotPreView() {

        if (!(mGlnkPlayer != null && commonDevice != null && !TextUtils.isEmpty(commonDevice.getIotId()))) {
            return;
        }

        if (FileUtils.createOrExistsDir(DCIM_Util.getLiveScreenShotPathDir())) {

            String picPath = VideoThumbCache.getPicPathByIotId(commonDevice);
            LogUtils.dTag(VideoThumbCache.TAG, "screenshotPath:" + picPath);
            if (!TextUtils.isEmpty(picPath) && FileUtils.isFileExists(picPath)) {
                boolean oResult = FileUtils.delete(picPath);
            }
            String picFilePath = DCIM_Util.getNowLiveScreenShotPicFilePath(commonDevice);

            Bitmap bitmap = mGlnkPlayer.getFrame();
            if (bitmap != null) {
                boolean saved = SaveUtils.saveBitmapToFile(bitmap, 65, picFilePath);
                LogUtils.dTag(VideoThumbCache.TAG, "缩略图获取状态：" + saved);
                if (saved) {
                    commonDevice.setSnapshotVersion(System.currentTimeMillis());
                    VideoThumbCache.saveThumb(commonDevice, picFilePath);
                }
            }
        }
    }

    @Override
    public GlnkPlayer getPlayer() {
        return this.mGlnkPlayer;
    }

}
