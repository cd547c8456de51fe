/*
 * Shows live video for one device (a gun-ball camera, an NVR channel or a single camera) inside a
 * zoomable container, and offers recording, snapshots, audio, talk, stream switching, PTZ and a
 * scare-off command through the player interface. Callers set the device with prepare or
 * setLiveDataSource and then call start, and startLtPlayer picks a player for the device kind,
 * attaches a render and starts the stream. When the render reports a video size, the listener
 * posts message 15 to the main-thread handler, which marks the view ready, fits the picture with
 * initMatrix, reapplies mute and later saves a thumbnail. Most actions check mbHasVideo first and
 * show a "connecting" toast until that first frame. Teardown goes through release, called from
 * stop, from the host lifecycle's onDestroy or by the caller, and it behaves differently for
 * devices that support pre-connection.
 */
package com.bravavio.ac18pro.module.gun_ball_live_lt.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliViewModel;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerCallback;
import com.bravavio.ac18pro.module.live_player_lt.util.ErrorCodeToStr;
import com.bravavio.ac18pro.module.live_player_lt.util.LtPlayerCache;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.util.ToastAndTimeUtils;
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
import com.blankj.utilcode.util.ScreenUtils;
import com.framework.common_lib.util.CacheUtils;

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
import java.util.Locale;

public class LtGunBallPlayerView extends RelativeLayout implements IPlayerView, DefaultLifecycleObserver {

    private static final String TAG = LtGunBallPlayerView.class.getSimpleName();
    private PlayerCallback callback;


    /**
     * Listener that initMatrix calls with true each time it fits the picture while a player
     * exists.
     */
    public interface IPlayerState {
        void onPlayerStateChange(boolean ready);
    }


    /**
     * Returns the current player, which is null before the first start and after a release of a
     * non-pre-connect player.
     */
    @Override
    public GlnkPlayer getPlayer(){
     return this.mGlnkPlayer;
    }
    /**
     * 当前播放窗口的设备信息
     */
    private CommonDevice commonDevice;

    /**
     * Target for the status log; every log refresh is skipped while it is null.
     */
    private TextView mTvPrintLog;      //日志输出框

    /**
     * Formats the timestamp at the start of each log line, e.g. 14:03:07.251.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINESE);

    /**
     * Cleared by handler message 33 and by 10009, the literal value of MSG_TALKING_REQ_TIMEOUT;
     * message 33 also removes any queued timeout.
     */
    public boolean mbIsTalkingReqing;
    /**
     * Of these codes, only MSG_TALKING_REQ_TIMEOUT (as the literal 10009) and MSG_USER_COUNT have
     * cases in mHandler.
     */
    public static final int LIVE_AUTH = 10000;           //直播-授权
    public static final int LIVE_ONCTOL = 10001;         //直播-控制
    public static final int LIVE_TEST = 10003;           //直播-测试
    public static final int MSG_USER_COUNT = 10004;      //直播-在线人数状态更新
    public static final int MSG_SEND_USER_COUNT = 10005; //直播-发起在线人数状态更新请求
    public static final int MSG_DEV_MEM_COUNT = 10006;   //直播-更新设备SD状态
    public static final int MSG_SENDDEV_MEM_COUNT = 10007;//直播-发起设备localstorage状态查询
    public static final int MSG_DEV_SD_EXP_INFO = 10008;//sd卡信息
    public static final int MSG_TALKING_REQ_TIMEOUT = 10009;//对讲请求超时
    public static final int MSG_ACCEPT_TIPS = 10010;
    public static final int MSG_GET_BROCAST = 10011;    //广播


    private static final int LAYOUT_INIT = 2;
    private static final int VIDEO_PLAY = 3;



    /**
     * 画面渲染
     */
    private AView aView;
    /**
     * sdk 渲染器
     */
    private GlnkAViewRender mGlnkAViewRender;
    /**
     * sdk 播放器
     */
    private GlnkPlayer mGlnkPlayer;
    /**
     * 缩放布局
     */
    private ZoomLayout container;
    /**
     * 画面状态提示语句
     */
    private TextView tvLiveViewNoVideo;

    /**
     * 画面状态遮罩层
     */
    private TextView tvVideoMask;
    /**
     * 预览图
     */
    private ImageView ivPreView;

    /**
     * Loading spinner, shown from initView and on message 16, and hidden by initMatrix and by each
     * no-video branch of startLtPlayer.
     */
    private ProgressBar pdLiveDataLoading;
    private View ivWakeUp;
    private View ivWakeUp1;
    private View ivWakeUp2;
    private ConstraintLayout clPlayer0;
    /**
     * Wake-up row, hidden whenever the picture is fitted or a no-video state is shown.
     */
    private LinearLayout llWakeUp00;

    /**
     * Set true by message 15, the first reported video size; isReady and isPlaying return it, and
     * record, mute, snapshot, talk and stream switching require it.
     */
    private boolean mbHasVideo = false;

    /**
     * Constructor context. It is used for toasts and error strings, and drive casts it to
     * AppCompatActivity.
     */
    private Context context;

    /**
     * Bound to the main looper, so SDK callbacks posted here touch views on the UI thread. Every
     * message is dropped while mGlnkPlayer is null, so status arriving after a full release is
     * ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mGlnkPlayer == null) {
                return;
            }
            switch (msg.what) {
                // Ends the talk request and removes the queued timeout so it cannot fire later.
                case 33:
                    mbIsTalkingReqing = false;
                    mHandler.removeMessages(MSG_TALKING_REQ_TIMEOUT);
                    break;
                case 10009:
                    mbIsTalkingReqing = false;//解锁
                    break;
                // Cases 32, 17 and 21 read port, ip and mode from the message bundle and append a
                // timestamped line to the log buffer.
                case 32:
                    Bundle bd = msg.getData();
                    int port = bd.getInt("port");
                    String ip = bd.getString("ip");
                    int mtype = bd.getInt("mode");

                    mStringBuffer.append(String.format("\n[%s]onGetFwdAddr\nmode: %d, ip: %s, port: %d",
                            ToastAndTimeUtils.formatNow(mDateFormat), mtype, ip, port));
                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;
                case 18:
                    // An unknown auth code yields a null string, so only the raw code is logged.
                    int errCode = msg.arg1;
                    String errStr = ErrorCodeToStr.getAuthErrStrByErrcode(errCode, context);
                    if (errStr != null) {
                        mStringBuffer.append(String.format("\n[%s]onAuthorized\nresult: %s [%d]",
                                ToastAndTimeUtils.formatNow(mDateFormat), errStr, errCode));
                    } else {
                        mStringBuffer.append(String.format("\n[%s]onAuthorized\nresult: %d",
                                ToastAndTimeUtils.formatNow(mDateFormat), errCode));
                    }

                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;
                case 17:
                    bd = msg.getData();
                    port = bd.getInt("port");
                    ip = bd.getString("ip");
                    mtype = bd.getInt("mode");
                    // With port 0 only the ip value is logged, without timestamp or mode.
                    if (port == 0) {
                        mStringBuffer.append("\nonState: " + ip);
                        if (mTvPrintLog != null) {
                            mTvPrintLog.setText(mStringBuffer.toString());
                        }
                    } else {

                        mStringBuffer.append(String.format("\n[%s]onConnected\nmode: %d, ip: %s, port: %d",
                                ToastAndTimeUtils.formatNow(mDateFormat), mtype, ip, port));
                        if (mTvPrintLog != null) {
                            mTvPrintLog.setText(mStringBuffer.toString());
                        }
                    }
                    break;
                case 21:
                    bd = msg.getData();
                    port = bd.getInt("port");
                    ip = bd.getString("ip");
                    mtype = bd.getInt("mode");

                    mStringBuffer.append(String.format("\n[%s]onModeChanged\nmode: %d, ip: %s, port: %d",
                            ToastAndTimeUtils.formatNow(mDateFormat), mtype, ip, port));
                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;
                case 20:
                    errCode = msg.arg1;
                    String dis = ErrorCodeToStr.getConnErrStrByErrcode(errCode, context);
                    if (dis != null) {
                        mStringBuffer.append(String.format("\n[%s]onDisconnected\nresult:%s [%d]",
                                ToastAndTimeUtils.formatNow(mDateFormat), dis, errCode));
                    } else {
                        mStringBuffer.append(String.format("\n[%s]onDisconnected\nresult: %d",
                                ToastAndTimeUtils.formatNow(mDateFormat), errCode));
                    }

                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;
                case 16:
                    mStringBuffer.append("\n[" + ToastAndTimeUtils.formatNow(mDateFormat) + "]onConnecting");
                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    // Connecting shows the spinner; initMatrix hides it again once video arrives.
                    pdLiveDataLoading.setVisibility(View.VISIBLE);
                    break;
                case 22:
                    mStringBuffer.append("\n[" + ToastAndTimeUtils.formatNow(mDateFormat) + "]onReConnecting");
                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;
                case 38:
                    // Only arg1 equal to 33 is logged; other values pass silently.
                    if (msg.arg1 == 33) {
                        mStringBuffer.append(String.format("\n[%s]4G timeout result: %d",
                                ToastAndTimeUtils.formatNow(mDateFormat), msg.arg1));
                        if (mTvPrintLog != null) {
                            mTvPrintLog.setText(mStringBuffer.toString());
                        }
                    }
                    break;
                // Posted by mOnVideoSizeChangedListener, with the width in arg1 and the height in
                // arg2.
                case 15:
                    int arg1 = msg.arg1;
                    int arg2 = msg.arg2;
                    mbHasVideo = true;
                    mStringBuffer.append(String.format("\n[%s]onDisplay: %dx%d",
                            ToastAndTimeUtils.formatNow(mDateFormat), arg1, arg2));
                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    //首次预览时长不展示了，只在开发者模式展示
                    tvUseTime.setVisibility(GONE);
                    // The load time appears only for pre-connect devices with the developer
                    // preference on; e.g. costMs 1234 prints "1.234".
                    if (isSupportPreConnect) {
                        boolean developModKey = AccountCache.getBoolean("is_open_develop_mod_key", false);
                        if (developModKey) {
                            String s = String.format(Locale.US, "%.3f", (costMs / 1000.0));
                            tvUseTime.setVisibility(VISIBLE);
                            tvUseTime.setText("耗时: " + s + " 秒");
                        }
                    }
                    tvVideoMask.setVisibility(GONE);
                    LogUtils.d(TAG, "出流了---》VIDEO_SIZE_CHANGE:" + "------1111----  " + mStringBuffer.toString());

                    // Split mode reapplies the last muteNoState value; otherwise the user's isMute
                    // choice is used.
                    if (isSplit) {
                        muteNoState(true, muteNoState);
                    } else {
                        muteNoState(false, isMute);
                    }
                    // initMatrix runs after this and, outside split mode, reapplies mute from the
                    // device flag, so that flag decides the final state.
                    initMatrix(mGlnkAViewRender, aView);

                    // The thumbnail grab waits 1.5 s after the first frame and is posted on a
                    // view, so it runs on the UI thread.
                    tvLiveViewNoVideo.postDelayed(() -> screenShotPreView()
                            , 1500);
                    break;
                // Removing before re-sending keeps at most one MSG_SEND_USER_COUNT queued, 2 s
                // after the latest update.
                case MSG_USER_COUNT: {//在线人数状态更新
                    removeMessages(MSG_SEND_USER_COUNT);
                    sendEmptyMessageDelayed(MSG_SEND_USER_COUNT, 2000);
                    break;
                }
            }
        }
    };

    /**
     * Collects every status line shown in the log view; nothing in this class clears it.
     */
    private StringBuffer mStringBuffer = new StringBuffer();
    private boolean isV10DeviceTimer = false;

    public LtGunBallPlayerView(Context context) {
        this(context, null);
    }

    public LtGunBallPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so init runs once per instance.
     */
    public LtGunBallPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Walks the ContextWrapper chain and returns the first context that is a LifecycleOwner, or
     * null when none is, e.g. when the view is built from a plain application context.
     */
    private LifecycleOwner findLifecycleOwner() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 是否显示电量的字样
     *
     * @param isShow true 显示  false 不显示
     */
    @Override
    public void showPowerLevel(boolean isShow) {
        // Visibility follows isShow only when the low-power-display preference is on; otherwise
        // the label stays hidden.
        if (AccountCache.getBoolean("show_low_power_level_key", false)) {
            if (isShow) {
                tvPowerLevel.setVisibility(View.VISIBLE);
            } else {
                tvPowerLevel.setVisibility(View.GONE);
            }
        } else {
            tvPowerLevel.setVisibility(View.GONE);
        }
    }

    /**
     * 显示电量的值
     */
    @Override
    public void showPowerLevelValue() {
        // The background drawable level is set to the same number as the text, e.g. 45 gives "45%"
        // and level 45.
        if (tvPowerLevel != null && commonDevice != null) {
            tvPowerLevel.setText(commonDevice.getPowerLevel() + "%");
            tvPowerLevel.getBackground().setLevel(commonDevice.getPowerLevel());
        }
    }

    /**
     * initView must run first, because everything else uses the child views it looks up.
     * Registering as a lifecycle observer makes onDestroy release the player together with the
     * host; without an owner that hook never fires and the caller must release.
     */
    private void init(Context context) {
        this.context = context;
        initView(context);

        protocolUtil = LtProtocolUtil.getInstance();

        LifecycleOwner lifecycleOwner = findLifecycleOwner();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }


    /**
     * Full screen copies the parent's size when both dimensions are concrete; MATCH_PARENT and
     * WRAP_CONTENT are negative, so the screen size is used instead. Portrait uses the screen
     * width at 16:9, e.g. 1080 gives 607.
     */
    public void onPlayerOnSizeChange(Activity activity, boolean isFullScreen) {
        if (mGlnkAViewRender != null) {

            if (isFullScreen) {
                ViewGroup.LayoutParams layoutParams = aView.getLayoutParams();
                ViewGroup.LayoutParams parentLayoutParams = getLayoutParams();
                if (parentLayoutParams.width >= 0 && parentLayoutParams.height >= 0) {
                    layoutParams.width = parentLayoutParams.width;
                    layoutParams.height = parentLayoutParams.height;
                } else {
                    layoutParams.width = com.framework.common_lib.util.ScreenUtils.getScreenWidth(activity);
                    layoutParams.height = com.framework.common_lib.util.ScreenUtils.getScreenHeight(activity);

                }
                aView.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = aView.getLayoutParams();
                layoutParams.width = com.framework.common_lib.util.ScreenUtils.getScreenWidth(activity);
                layoutParams.height = (int) (layoutParams.width * 9 / 16f);
                aView.setLayoutParams(layoutParams);
            }

            initMatrix(mGlnkAViewRender, aView);
        }
    }

    /**
     * Sizes the AView and sets the render matrix so the decoded frame fits it, then hides the
     * placeholders and reapplies mute. With a view model set, the size is recomputed from
     * orientation: portrait uses the screen width at 16:9, landscape the full screen. The casts of
     * getContext() to Activity require the view to have an activity as its context.
     */
    private void initMatrix(GlnkAViewRender render, AView view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (viewModel != null) {
            if (!ScreenUtils.isLandscape()) {
                layoutParams.width = com.framework.common_lib.util.ScreenUtils.getScreenWidth((Activity) getContext());
                layoutParams.height = (int) (layoutParams.width * 9 / 16f);
            } else {
                layoutParams.width = com.framework.common_lib.util.ScreenUtils.getScreenWidth((Activity) getContext());
                layoutParams.height = com.framework.common_lib.util.ScreenUtils.getScreenHeight((Activity) getContext());
            }
        }

        view.setLayoutParams(layoutParams);

        tvLiveViewNoVideo.setVisibility(View.GONE);
        pdLiveDataLoading.setVisibility(GONE);
        llWakeUp00.setVisibility(GONE);

        // Reads the requested layout sizes, not measured ones, so the matrix matches the size just
        // set even before layout.
        int viewWidth = view.getLayoutParams().width;
        int viewHeight = view.getLayoutParams().height;
        if (render != null) {
            //重置矩阵
            Matrix matrix = render.getMatrix();
            int videoWidth = render.getVideoWidth();
            int videoHeight = render.getVideoHeigth();
            matrix.reset();
            //视频尺寸小于view尺寸，无需放大，居中显示即可
            if (videoWidth <= viewWidth && videoHeight <= viewHeight) {
                // Small video: e.g. 640x360 in 1080x607 is shifted by (220, 123.5) and then scaled
                // by 1.6875 and about 1.686 around (540, 303), which moves its corner to about (0,
                // 0) so it fills the view.
                float torigionX = viewWidth > videoWidth ? (viewWidth - videoWidth) / 2f : 0;
                float torigionY = viewHeight > videoHeight ? (viewHeight - videoHeight) / 2f : 0;
                matrix.postTranslate(torigionX, torigionY);
                matrix.postScale(viewWidth / (videoWidth * 1f), viewHeight / (videoHeight * 1f), viewWidth / 2, viewHeight / 2);
            } else {
                // For larger video, the axis that exceeds the view by more decides the fit; e.g.
                // 1920x1080 in 1080x607 overflows by 840 against 473, so width leads.
                if ((videoWidth - viewWidth) > (videoHeight - viewHeight)) {
                    // With the full-screen preference (default true), each axis is scaled
                    // separately and the picture stretches to fill; otherwise it keeps its aspect
                    // ratio.
                    if (CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true)) {
                        //进行视频X，Y轴缩放
                        matrix.postScale((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
                    } else {
                        //等比缩放
                        float scaling = (viewWidth / (videoWidth * 1f));
                        // The scale comes first and the offset is computed in view pixels after
                        // scaling.
                        matrix.postScale(scaling, scaling);
                        // Uniform fit by width: e.g. scale 0.5625 gives a height of 607.5, so the
                        // vertical offset is (607 - 607.5) / 2 = -0.25.
                        matrix.postTranslate(0, (viewHeight - videoHeight * scaling) / 2);
                    }
                } else {
                    // Height leads here, so the uniform case centres horizontally instead.
                    if (CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true)) {
                        matrix.postScale((float) viewWidth / videoWidth, (float) viewHeight / videoHeight);
                    } else {
                        //等比缩放
                        float scale = (viewHeight / (videoHeight * 1f));
                        matrix.postScale(scale, scale);
                        matrix.postTranslate((viewWidth - videoWidth * scale) / 2, 0);
                    }
                }
            }
        }


        if (tvVideoMask.getVisibility() == View.VISIBLE) {
            tvVideoMask.setVisibility(View.GONE);
        }
        if (ivPreView.getVisibility() == View.VISIBLE) {
            ivPreView.setVisibility(View.GONE);
        }

        // commonDevice is read here without a null check, so it must be set before the first frame
        // arrives.
        LogUtils.d(TAG, "LtGunBallPlayerView VIDEO_SIZE_CHANGE handleMessage: " + commonDevice.getNickName() + ",is mute=" + commonDevice.getIsMute());
        if (mGlnkPlayer != null) {

            if (isSplit) {
                muteNoState(true, muteNoState);
            } else {
                muteNoState(false, commonDevice.getIsMute() == 2);
            }
            // Readiness is reported only while a player exists.
            if (this.iPlayerState != null) {
                this.iPlayerState.onPlayerStateChange(true);
            }
        }
    }


    /**
     * init the View
     */
    @SuppressLint("MissingInflatedId")
    private void initView(Context context) {
        // Inflates into this layout and attaches, so the children sit directly under this view.
        View root = LayoutInflater.from(context).inflate(R.layout.live_lt_gunball_player_view, LtGunBallPlayerView.this, true);
        container = root.findViewById(R.id.textureView00);
        tvLiveViewNoVideo = root.findViewById(R.id.tvLiveViewNoVideo00);
        ivPreView = root.findViewById(R.id.ivPreView);
        tvVideoMask = root.findViewById(R.id.tvVideoMask);
        tvUseTime = root.findViewById(R.id.tvUseTime);
        ivGunBallState = root.findViewById(R.id.ivGunBallState);
        llPtzLocation = root.findViewById(R.id.llPtzLocation);
        ivPtzLocation = root.findViewById(R.id.ivPtzLocation);
        tvPowerLevel = root.findViewById(R.id.tvPowerLevel);
        pdLiveDataLoading = root.findViewById(R.id.pdLiveDataLoading00);
        pdLiveDataLoading.setVisibility(VISIBLE);
        llWakeUp00 = root.findViewById(R.id.llWakeUp00);
        ivWakeUp = root.findViewById(R.id.ivWakeUp);
        ivWakeUp1 = root.findViewById(R.id.ivWakeUp1);
        ivWakeUp2 = root.findViewById(R.id.ivWakeUp2);

        viewSelect = root.findViewById(R.id.viewSelect);
        // Clears whatever the layout placed in the zoom container, so the new AView is its only
        // child.
        container.removeAllViews();

        // Uses the real display width, which includes system bars, and a 16:9 height, e.g. 1080
        // wide gives 607.
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int picWidth = metrics.widthPixels;
        int picHeight = picWidth * 9 / 16;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(picWidth, picHeight);
        layoutParams.width = picWidth;
        layoutParams.height = picHeight;

        aView = new AView(context);
        // addView throws if the child already has a parent; removeViewParent clears that whole
        // parent, not just this view.
        removeViewParent(aView);
        container.addView(aView, layoutParams);

        container.requestLayout();

        // The zoom container is linked to a pager only when one is already set.
        if (viewPager2 != null) {
            container.setViewPager2(viewPager2);
        }


    }


    /**
     * Called when the host lifecycle ends; see init for how this view is registered.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        releasePlayer();
    }

    /**
     * 播放器释放
     */
    private void releasePlayer() {
        // Clearing isGoPb first makes release detach a pre-connect player even if a playback
        // screen had been opened.
        isGoPb = false;
        release();
    }

    /**
     * Shared protocol helper fetched in init; drive sends the scare-off command through it.
     */
    private LtProtocolUtil protocolUtil;
    private RelativeLayout llPtzLocation;
    private ImageView ivPtzLocation;


    /**
     * Detaches a view by clearing all of its parent's children, so any siblings are removed as
     * well.
     */
    private void removeViewParent(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }
    }


    /**
     * Only whether it is set matters here: when non-null, initMatrix sizes the view from screen
     * orientation.
     */
    private LiveLtAliViewModel viewModel;

    /**
     * The cast throws ClassCastException for any view model other than LiveLtAliViewModel.
     */
    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = (LiveLtAliViewModel) viewModel;
    }


    /**
     * Must run before start. Stores the device, reads the "connpre" ability that selects
     * pre-connect handling, schedules the cached thumbnail as the mask background, and registers
     * the activity observer that release later removes.
     */
    @Override
    public void prepare(CommonDevice device) {
        commonDevice = device;
        isSupportPreConnect = AbilityConfig.isSupport(commonDevice, "connpre");
        File thumbFile = VideoThumbCache.getThumbFile(commonDevice);
        if (thumbFile != null && thumbFile.exists()) {
            com.framework.common_lib.util.LogUtils.dTag(VideoThumbCache.TAG, "big mod set bg:" + thumbFile.getAbsolutePath());
            // Posting waits for layout, because the thumbnail is scaled to the mask's size.
            tvVideoMask.post(() -> setThumbMask(thumbFile));
        }

        // Channel 0 gets the ball icon, any other channel the gun icon.
        ivGunBallState.setImageResource(device.getChannelNumber() == 0 ? R.mipmap.ic_gun_ball_ball : R.mipmap.ic_gun_ball_gun);
        App.getDispatcher().registerObserver(activityLifecycleObserver);
    }


    //是否支持预连接
    private boolean isSupportPreConnect;

    @Override
    public void start() {
        startLtPlayer();
    }

    private void retryRePlay(CommonDevice device) {
        startLtPlayer();
    }

    /**
     * Pre-connect devices only stop their stream; all others are fully released, as stopLtPlayer
     * shows.
     */
    @Override
    public void stop() {
        stopLtPlayer();
    }

    private String screenshotPath;
    private ImageView ivGunBallState;
    /**
     * Load-time label, hidden on each first frame and shown only in developer mode with
     * pre-connect.
     */
    private TextView tvUseTime;
    private TextView tvPowerLevel;
    /**
     * Selection outline toggled by showSelectBgShape.
     */
    private View viewSelect;

    /**
     * A non-pre-connect player is released and nulled, so the next start creates a new one. A
     * pre-connect player comes from LtSdkUtil and is kept: unless isGoPb is set, its stream stops
     * and its listeners and render are detached, while mGlnkPlayer stays assigned. The activity
     * observer is unregistered whenever this method runs.
     */
    @Override
    public void release() {
        if (mGlnkPlayer != null) {
            if (mGlnkAViewRender != null) {
                // Clearing the size listener first stops a late frame from posting message 15 into
                // a view being torn down.
                mGlnkAViewRender.setOnVideoSizeChangedListener(null);
            }
            if (!isSupportPreConnect) {
                mGlnkPlayer.setGlnkAViewRender(null);
                mGlnkPlayer.release();
                mGlnkPlayer = null;
            } else {
                // When isGoPb is true, the pre-connect player is left exactly as it is.
                if (!isGoPb) {
                    mGlnkPlayer.stopStream();
                    ((PreGlnkPlayer) mGlnkPlayer).setPreChannelListener(null);
                    ((PreGlnkPlayer) mGlnkPlayer).setPrePbListener(null);
                    ((PreGlnkPlayer) mGlnkPlayer).detachViewRender(mGlnkAViewRender);
                    mGlnkAViewRender = null;
                }
            }
        }

        App.getDispatcher().unregisterObserver(activityLifecycleObserver);
    }


    /**
     * preStartTime is stamped just before the stream starts; the first size callback turns the gap
     * into costMs, shown in developer mode.
     */
    private long preEndTime;
    private long preStartTime = -1;

    private long costMs;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener = new OnVideoSizeChangedListener() {


        // Passes width and height to the main-thread handler as message 15, so all view work
        // happens on the UI thread.
        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
            preEndTime = SystemClock.elapsedRealtime();
            costMs = preEndTime - preStartTime;
            Message msg = new Message();
            msg.what = 15;
            msg.arg1 = width;
            msg.arg2 = height;
            mHandler.sendMessage(msg);


        }
    };


    /**
     * Chooses what to show from device state and, for playable devices, builds or fetches a player
     * and starts the stream. The checks run in order: no device, NVR with status 2, NVR with
     * status 0, NVR channel without share permission, then any status other than 0 or 3 plays;
     * status 0 or 3 on other devices shows the offline text. Each no-video case hides the spinner,
     * the preview and the wake-up row.
     */
    public void startLtPlayer() {
        tvVideoMask.setVisibility(View.GONE);
        // The play branches read the user and password from dlistDTO without a null check, so a
        // playable device needs a model DTO.
        LTLoginAndDeviceListModel.DlistDTO dlistDTO = commonDevice == null ? null : commonDevice.getDeviceModelDTO();
        if (commonDevice == null) {
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_device));
            pdLiveDataLoading.setVisibility(GONE);
            ivPreView.setVisibility(GONE);
            llWakeUp00.setVisibility(GONE);
        } else {
            if (commonDevice.isNVR() && commonDevice.getStatus() == 2) {
                tvLiveViewNoVideo.setVisibility(View.VISIBLE);
                tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
                pdLiveDataLoading.setVisibility(GONE);
                ivPreView.setVisibility(GONE);
                llWakeUp00.setVisibility(GONE);
            } else if (commonDevice.isNVR() && commonDevice.getStatus() == 0) {
                tvLiveViewNoVideo.setVisibility(View.VISIBLE);
                tvLiveViewNoVideo.setText(getResources().getString(R.string.add));
                pdLiveDataLoading.setVisibility(GONE);
                ivPreView.setVisibility(GONE);
                llWakeUp00.setVisibility(GONE);
            } else

                if (commonDevice.isNVR() && commonDevice.isShareChannelDenied()) {
                    tvLiveViewNoVideo.setVisibility(View.VISIBLE);
                    tvLiveViewNoVideo.setText(getResources().getString(R.string.no_permission_nvr_channel));
                    pdLiveDataLoading.setVisibility(GONE);
                    ivPreView.setVisibility(GONE);
                    llWakeUp00.setVisibility(GONE);
                } else

                    //状态为0或3时不播放
                    if (commonDevice.getStatus() != 0 && commonDevice.getStatus() != 3) {
                        //有信号，但是等画面，显示加载动画
                        tvVideoMask.setVisibility(View.VISIBLE);
                        tvLiveViewNoVideo.setVisibility(GONE);
                        if (commonDevice.isGunBall()) {
                            // Pre-connect reuses the player from LtSdkUtil and stops any running
                            // stream and playback before rebinding it; otherwise the old player is
                            // released and a new one is created.
                            if (isSupportPreConnect) {
                                //pre
                                mGlnkPlayer = LtSdkUtil.getInstance().getPreGlnkPlayer(commonDevice);
                                ((PreGlnkPlayer) mGlnkPlayer).stopStream();
                                ((PreGlnkPlayer) mGlnkPlayer).stopPlayback();
                            } else {
                                stopLtPlayer();
                                mGlnkPlayer = new GlnkPlayer();
                            }
                            // A new render is made on each start, bound to the current AView and
                            // reporting sizes to the shared listener.
                            mGlnkAViewRender = new GlnkAViewRender(context, aView);
                            mGlnkAViewRender.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
                            String did = commonDevice.getIotId();
                            String user = dlistDTO.getDevuser();
                            int ch = commonDevice.getChannelNumber();

                            //stream_type 1=子码流（流畅），2=主码流（高清） sdk ：0=主码流，1=子码流
                            int stream_type = commonDevice.getStreamVideoQuality();

                            // For a channel under a parent device, the parent's quality wins.
                            if (commonDevice.getParentDevice() != null)
                                stream_type = commonDevice.getParentDevice().getStreamVideoQuality();

                            showPowerLevelValue();

                            mGlnkPlayer.setTalkVolue(4.0);
                            mGlnkPlayer.setTrackVolue(4.0);

                            if (aView != null) {
                                LogUtils.d(TAG, "mGlnkPlayer startLtPlayer: " + commonDevice.getNickName());
                                // Timing starts here, so costMs covers only the time from stream
                                // start to the first frame.
                                preStartTime = SystemClock.elapsedRealtime();
                                mGlnkPlayer.setGlnkAViewRender(mGlnkAViewRender);
                                // Quality 2 (main) maps to SDK stream 0 and anything else to 1.
                                // Pre-connect passes only channel and stream; otherwise
                                // setMetaData supplies id, user, password, channel and stream
                                // before start.
                                if (isSupportPreConnect) {
                                    ((PreGlnkPlayer) mGlnkPlayer).startLive(ch, stream_type == 2 ? 0 : 1);
                                } else {
                                    mGlnkPlayer.setMetaData(did, user, dlistDTO.getDevpwd(), ch, stream_type == 2 ? 0 : 1, 2);
                                    mGlnkPlayer.start();
                                }

                                // Mute flag 2 stops audio tracking; any other value starts it with
                                // argument 3.
                                if (commonDevice.getIsMute() == 2) {
                                    mGlnkPlayer.stopTracking();
                                } else {
                                    mGlnkPlayer.startTracking2(3);
                                }
                            }

                        } else if (commonDevice.isNVR()) {//NVR

                            // For an NVR the container is emptied and a new AView is created, and
                            // LtPlayerCache supplies the player and render, with the size listener
                            // and view model passed in. This path does not read stream quality and
                            // requests SD mode for the channel after attaching.
                            container.removeAllViews();
                            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                            DisplayMetrics metrics = new DisplayMetrics();
                            windowManager.getDefaultDisplay().getRealMetrics(metrics);
                            int picWidth = metrics.widthPixels;
                            int picHeight = picWidth * 9 / 16;
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(picWidth, picHeight);
                            layoutParams.width = picWidth;
                            layoutParams.height = picHeight;
                            aView = new AView(getContext());
                            //pre


                            LtPlayerCache.PlayerHolder holder = LtPlayerCache.getPlayer(context.getApplicationContext(), false, commonDevice, null, mOnVideoSizeChangedListener, viewModel, aView);

                            // With pre-connect the player comes from LtSdkUtil, while the render
                            // still comes from the cache holder.
                            if (isSupportPreConnect) {
                                mGlnkPlayer = LtSdkUtil.getInstance().getPreGlnkPlayer(commonDevice);
                            } else {
                                mGlnkPlayer = holder.mGlnkPlayer;
                            }
                            mGlnkAViewRender = holder.mGlnkAViewRender;

                            removeViewParent(aView);
                            container.addView(aView);

                            if (viewPager2 != null) {
                                container.setViewPager2(viewPager2);
                            }

                            {
                                // Builds a video-mode request for this channel in SD mode and
                                // sends it serialized with command 431.
                                _TLV_V_VideoModeRequest mode = new _TLV_V_VideoModeRequest();
                                mode.channel = (short) commonDevice.getChannelNumber();
                                mode.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_SD;

                                mGlnkPlayer.sendData(431, mode.serialize());
                            }
                            if (commonDevice.getIsMute() == 2) {
                                mGlnkPlayer.stopTracking();
                            } else {
                                mGlnkPlayer.startTracking2(3);
                            }

                        } else {//单通道相机
                            // Single camera: the same flow as gun-ball, but stream quality is read
                            // only from the device itself, never from a parent.
                            stopLtPlayer();
                            if (isSupportPreConnect) {
                                mGlnkPlayer = LtSdkUtil.getInstance().getPreGlnkPlayer(commonDevice);
                            } else {
                                mGlnkPlayer = new GlnkPlayer();
                            }

                            mGlnkAViewRender = new GlnkAViewRender(context, aView);
                            mGlnkAViewRender.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
                            String did = commonDevice.getIotId();
                            String user = dlistDTO.getDevuser();
                            int ch = commonDevice.getChannelNumber();

                            //stream_type 1=子码流（流畅），2=主码流（高清） sdk ：0=主码流，1=子码流
                            int stream_type = commonDevice.getStreamVideoQuality();

                            showPowerLevelValue();

                            mGlnkPlayer.setTalkVolue(4.0);
                            mGlnkPlayer.setTrackVolue(4.0);

                            if (aView != null) {
                                LogUtils.d(TAG, "mGlnkPlayer startLtPlayer: " + commonDevice.getNickName());
                                preStartTime = SystemClock.elapsedRealtime();
                                mGlnkPlayer.setGlnkAViewRender(mGlnkAViewRender);
                                if (isSupportPreConnect) {
                                    ((PreGlnkPlayer) mGlnkPlayer).startLive(ch, stream_type == 2 ? 0 : 1);
                                } else {
                                    mGlnkPlayer.setMetaData(did, user, dlistDTO.getDevpwd(), ch, stream_type == 2 ? 0 : 1, 2);
                                    mGlnkPlayer.start();
                                }

                                if (commonDevice.getIsMute() == 2) {
                                    mGlnkPlayer.stopTracking();
                                } else {
                                    mGlnkPlayer.startTracking2(3);
                                }

                            }

                        }
                    } else {
                        tvLiveViewNoVideo.setVisibility(View.VISIBLE);
                        tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
                        pdLiveDataLoading.setVisibility(GONE);
                        ivPreView.setVisibility(GONE);
                        llWakeUp00.setVisibility(GONE);

                    }

        }
    }


    /**
     * Deferred with post so the target has a size; it returns without change if the device or view
     * is missing or not yet laid out.
     */
    private void showPlayerBg(ImageView ivBackgroud, CommonDevice device) {
        ivPreView.post(new Runnable() {
            @Override
            public void run() {
                if (device == null || ivBackgroud == null || ivBackgroud.getWidth() <= 0 || ivBackgroud.getHeight() <= 0)
                    return;
                File downloadFile = VideoThumbCache.getThumbFile(device);
                if (downloadFile != null && downloadFile.exists()) {
                    ivBackgroud.setBackground(VideoThumbCache.getBitmapByViewSize(ivBackgroud, downloadFile));
                }


            }
        });


    }

    /**
     * 播放整体状态
     */
    private IPlayerState iPlayerState;
    private ViewPager2 viewPager2;

    /**
     * Replaces the device without touching the player; it takes effect on the next start.
     */
    @Override
    public void setLiveDataSource(CommonDevice device) {
        commonDevice = device;
    }


    /**
     * Requires a first frame; a non-zero return from startRecord is shown in a toast with the
     * code.
     */
    @Override
    public void startRecordingContent(String screenshot) {
        if (mbHasVideo && mGlnkPlayer != null) {
            int ret = mGlnkPlayer.startRecord(screenshot, 1);
            if (ret != 0) {
                Toast.makeText(context, "record fail ret= " + ret, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing before a player exists; unlike recording start, it does not require a frame.
     */
    @Override
    public void stopRecordingContent() {
        if (mGlnkPlayer == null) {
            return;
        }
        mGlnkPlayer.stopRecord();
    }

    public void talk() {

    }

    public void setting() {

    }

    public void playback() {

    }

    public void audio() {

    }

    public void message() {

    }

    /**
     * Works only after the first frame: it switches audio tracking and updates isMute and the
     * device flag (2 muted, 1 not), which initMatrix reads back on later refits.
     */
    @Override
    public void mute(boolean bMute) {
        if (mbHasVideo && mGlnkPlayer != null) {
            if (bMute) {
                mGlnkPlayer.stopTracking();
            } else {
                mGlnkPlayer.startTracking2(3);
            }
            isMute = bMute;
            commonDevice.setIsMute(bMute ? 2 : 1);
        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * isSplit and muteNoState keep the last muteNoState call, so the handler and initMatrix can
     * reapply it when video appears.
     */
    private boolean isSplit;
    private boolean muteNoState;

    /**
     * 静音控制，不影响 isMute 状态
     */
    @Override
    public void muteNoState(boolean isSplit, boolean bMute) {
        // Unlike mute, this works without video and leaves isMute and the device flag unchanged.
        this.isSplit = isSplit;
        muteNoState = bMute;
        if (mGlnkPlayer != null) {
            if (bMute) {
                mGlnkPlayer.stopTracking();
            } else {
                mGlnkPlayer.startTracking2(3);
            }
        }
    }

    /**
     * 截图核心方法
     *
     * @param path 路径
     */
    public void snapShot(String path) {
        // Saves the current frame at quality 100; a null frame is skipped without a message.
        if (mbHasVideo && mGlnkPlayer != null) {
            Bitmap mLivePlayBitmap = mGlnkPlayer.getFrame();
            if (mLivePlayBitmap != null) {
                SaveUtils.saveBitmapToFile(mLivePlayBitmap, 100, path);
            }
        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void snapShotToFile(String path) {
        //这里的逻辑走的非模板地址，即用户指定
        snapShot(path);
    }


    @Override
    public boolean isMute() {
        return isMute;
    }

    private boolean isMute;

    /**
     * Starts talk and sets the talk volume only when video is present; it returns false on every
     * path.
     */
    @Override
    public boolean startSpeech() {
        if (mGlnkPlayer != null && mbHasVideo) {
            mGlnkPlayer.startTalking();
            mGlnkPlayer.setTalkVolue(4.0);
        }
        return false;
    }

    /**
     * Stops talk whenever a player exists, even before video; it returns false on every path.
     */
    @Override
    public boolean stopSpeech() {
        if (mGlnkPlayer != null) {
            mGlnkPlayer.stopTalking();
        }
        return false;
    }

    /**
     * Ready means a video size has been reported at least once.
     */
    @Override
    public boolean isReady() {
        return mbHasVideo;
    }

    /**
     * Returns the same value as isReady.
     */
    public boolean isPlaying() {
        return mbHasVideo;
    }

    /**
     * Pre-connect keeps the player and stops only its stream; other devices release everything,
     * including the observer.
     */
    public void stopLtPlayer() {
        if (!isSupportPreConnect) {
            release();
        } else {
            if (mGlnkPlayer != null)
                mGlnkPlayer.stopStream();
        }
    }

    /**
     * The listener receives true from initMatrix; passing null stops the notifications.
     */
    public void setPlayerState(IPlayerState iPlayerState) {
        this.iPlayerState = iPlayerState;
    }

    /**
     * Called from prepare; the background changes only when the thumbnail decodes to a drawable.
     */
    private void setThumbMask(File downloadFile) {
        Drawable bitmapByViewSize = VideoThumbCache.getBitmapByViewSize(tvVideoMask, downloadFile);
        if (bitmapByViewSize != null) {
            tvVideoMask.setBackground(bitmapByViewSize);
        }
    }

    /**
     * Toggles quality: current 2 (main, HD) switches to SD and stores 1; anything else switches to
     * HD and stores 2. For NVR channels the parent's quality is read, and the new value is written
     * back to it, so both stay aligned.
     */
    @Override
    public boolean streamSwitch() {
        if (mbHasVideo && mGlnkPlayer != null) {

            //获取当前码流  1=子码流（流畅），2=主码流（高清）
            int videoQuality = commonDevice.getStreamVideoQuality();
            //如果父设备存在，则是走的NVR的逻辑，获取NVR的流类型
            CommonDevice poortDevice = commonDevice.getParentDevice();
            if (poortDevice != null) {
                videoQuality = poortDevice.getStreamVideoQuality();
            }
            _TLV_V_VideoModeRequest mode = new _TLV_V_VideoModeRequest();
            mode.channel = (short) commonDevice.getChannelNumber();

            if (videoQuality == 2) {//主码流 IPC、NVR
                mode.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_SD;
                commonDevice.setStreamVideoQuality(1);
            } else {//子码流 IPC、NVR
                mode.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_HD;
                commonDevice.setStreamVideoQuality(2);
            }

            if (commonDevice.getParentDevice() != null) {
                commonDevice.getParentDevice().setStreamVideoQuality(commonDevice.getStreamVideoQuality());
            }

            // Uses the same command 431 as the NVR start path; the stored quality changes before
            // the request is sent, whatever its outcome.
            mGlnkPlayer.sendData(431, mode.serialize());
            return true;
        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * @param type 1=子码流（流畅），其他=主码流（高清）
     */
    @Override
    public boolean streamSwitch(int type) {
        // Sets an explicit quality: type 1 gives SD and stores 1, any other value gives HD and
        // stores 2; the parent is synced as in the toggle version.
        if (mbHasVideo && mGlnkPlayer != null) {
            _TLV_V_VideoModeRequest mode = new _TLV_V_VideoModeRequest();
            mode.channel = (short) commonDevice.getChannelNumber();

            if (type == 1) {//子码流 IPC、NVR
                mode.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_SD;
                commonDevice.setStreamVideoQuality(1);
            } else {//主码流 IPC、NVR
                mode.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_HD;
                commonDevice.setStreamVideoQuality(2);
            }

            if (commonDevice.getParentDevice() != null) {
                commonDevice.getParentDevice().setStreamVideoQuality(commonDevice.getStreamVideoQuality());
            }

            mGlnkPlayer.sendData(431, mode.serialize());
            return true;
        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
            return false;
        }
    }


    /**
     * Exposes the PTZ location row and icon to callers; this class only looks them up in initView.
     */
    public ImageView getIvPtzLocation() {
        return ivPtzLocation;
    }

    public RelativeLayout getLlPtzLocation() {
        return llPtzLocation;
    }


    /**
     * Forwards a raw PTZ command with second argument 5.
     */
    public void setPtz(int ptzCmd) {
        if (mGlnkPlayer != null)
            mGlnkPlayer.sendPTZCmd(ptzCmd, 5);
    }

    private IGestureDetectListener iGestureDetectListener;

    /**
     * Also handed to the zoom container, which receives the gestures; container exists from
     * construction, so this can be called any time afterwards.
     */
    public void setGestureDetectListener(IGestureDetectListener iGestureDetectListener) {
        this.iGestureDetectListener = iGestureDetectListener;
        container.setGestureDetectListener(iGestureDetectListener);
    }

    /**
     * Only single-axis moves map to codes 9 to 12; diagonals or no direction send 0, with the same
     * second argument 5 as setPtz.
     */
    public void setDirection(int leftRight, int upDown) {
        int ptzcode;
        if (leftRight == DirectionView.PtzAction.Direction.None && upDown == DirectionView.PtzAction.Direction.Up) {//上
            ptzcode = 9;
        } else if (leftRight == DirectionView.PtzAction.Direction.None && upDown == DirectionView.PtzAction.Direction.Down) {//下
            ptzcode = 10;
        } else if (leftRight == DirectionView.PtzAction.Direction.Left && upDown == DirectionView.PtzAction.Direction.None) {//左
            ptzcode = 11;
        } else if (leftRight == DirectionView.PtzAction.Direction.Right && upDown == DirectionView.PtzAction.Direction.None) {//右
            ptzcode = 12;
        } else {
            ptzcode = 0;
        }

        if (mGlnkPlayer != null) {
            mGlnkPlayer.sendPTZCmd(ptzcode, 5);
        }
    }

    /**
     * Requires the context to be an AppCompatActivity. When the credential string contains the
     * scare-off function, a confirm dialog appears; on OK a scare-off XML for the device channel
     * is wrapped with control code 1112 and sent, then a finished dialog is shown right after
     * sending. Otherwise an unsupported-action dialog is shown.
     */
    public void drive(String credential) {
        if (credential.contains(NetSDK_SysControlString.FUNCTION_SCARE_OFF)) {
            TipDialogs.showQuestionDialog((AppCompatActivity) context, context.getString(R.string.tip), context.getString(R.string.send_drive_cmd), context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String xmlString = new NetSDK_ScareOff(1, 1, 1).toXmlString();
                    String powerswithXml = PrivateProtocolUtil.generateAJNormalConfigString(commonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1112, xmlString);

                    LTLoginAndDeviceListModel.DlistDTO dlistDTO = commonDevice.getDeviceModelDTO();

                    protocolUtil.sendGlobalChanelData(dlistDTO, powerswithXml, 0);

                    //友好提示用户
                    TipDialogs.showNormalInfoDialog((AppCompatActivity) context, context.getString(R.string.tip), context.getString(R.string.scare_finished));
                }
            }, context.getString(R.string.cancel));
        } else {
            TipDialogs.showNormalInfoDialog((AppCompatActivity) context, context.getString(R.string.tip), context.getString(R.string.no_support_action));
        }


    }

    /**
     * Refreshes the device's cached thumbnail from the live frame. It makes sure the screenshot
     * folder exists, deletes the previous thumbnail, saves the frame at quality 65 to a new path,
     * and on success stamps a new snapshot version and records the path in VideoThumbCache. The
     * old file is deleted before the save, so a failed save leaves no thumbnail file.
     */
    public void screenShotPreView() {
        if (mGlnkPlayer != null && commonDevice != null && !TextUtils.isEmpty(commonDevice.getIotId())) {
            boolean createOrExistsDir = FileUtils.createOrExistsDir(DCIM_Util.getLiveScreenShotPathDir());
            if (!createOrExistsDir) {
                return;
            }
            String screenshotPath = VideoThumbCache.getPicPathByIotId(commonDevice);
            LogUtils.dTag(VideoThumbCache.TAG, "screenshotPath:" + screenshotPath);
            Bitmap bitmap = mGlnkPlayer.getFrame();
            if (bitmap != null) {

                //删除预览图
                if (!TextUtils.isEmpty(screenshotPath) && FileUtils.isFileExists(screenshotPath)) {
                    LogUtils.dTag("snt", "删除缩略图状态：" + FileUtils.delete(screenshotPath));
                }

                String nowLiveScreenShotPicFilePath = DCIM_Util.getNowLiveScreenShotPicFilePath(commonDevice);
                boolean saveBitmapToFile = SaveUtils.saveBitmapToFile(bitmap,
                        65,
                        nowLiveScreenShotPicFilePath);
                LogUtils.dTag("snt", "生成缩略图状态：" + saveBitmapToFile);
                if (saveBitmapToFile) {
                    commonDevice.setSnapshotVersion(System.currentTimeMillis());
                    VideoThumbCache.saveThumb(commonDevice, nowLiveScreenShotPicFilePath);
                }
            }
        }
    }


    public void setPlayerCallback(PlayerCallback playerCallback) {
        this.callback = playerCallback;
    }

    /**
     * Set by the activity observer when a playback or quick-preview activity resumes, and then
     * release leaves a pre-connect player untouched; releasePlayer clears it.
     */
    private boolean isGoPb = false;

    ActivityLifecycleObserver activityLifecycleObserver = new ActivityLifecycleObserver() {

        @Override
        public void onResumed(Activity activity) {
            // Matches on simple class names, so renaming either activity changes this check.
            if ("PlaybackPlayerLtActivity2".equals(activity.getClass().getSimpleName())
                    || "QuickPreviewActivity".equals(activity.getClass().getSimpleName())
            ) {
                isGoPb = true;
            }
        }
    };

    /**
     * Refits with the given mode using this layout's current size; it needs a render, so call it
     * only after start.
     */
    public void scaleMode(int mScaleType) {
        initMatrixScaleMode(mGlnkAViewRender, aView, mScaleType);
    }

    /**
     * Mode 1 stretches both axes; any other mode keeps the aspect ratio. It uses getWidth and
     * getHeight of this layout, which are 0 before layout.
     */
    private void initMatrixScaleMode(GlnkAViewRender render, AView view, int mScaleType) {

        //重置矩阵
        Matrix matrix = render.getMatrix();
        int VideoWidth = render.getVideoWidth();
        int VideoHeight = render.getVideoHeigth();
        matrix.reset();

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (mScaleType == 1) {//填充
            matrix.postScale(viewWidth / (VideoWidth * 1f), viewHeight / (VideoHeight * 1f));
            matrix.postTranslate(0, 0);
        } else {
            // For smaller video the smaller scale wins; e.g. 640x480 in 1080x607 gives 1.6875
            // against 1.265, so 1.265 is used, the width becomes 809 and the left offset about
            // 135.
            if (VideoWidth <= viewWidth && VideoHeight <= viewHeight) {
                //等比缩放
                float scaleX = viewWidth / (VideoWidth * 1f);
                float scaleY = viewHeight / (VideoHeight * 1f);
                if (scaleX > scaleY) {
                    matrix.postScale(scaleY, scaleY);
                    matrix.postTranslate((viewWidth - VideoWidth * scaleY) / 2, 0);
                } else {
                    matrix.postScale(scaleX, scaleX);
                    matrix.postTranslate(0, (viewHeight - VideoHeight * scaleX) / 2);
                }


            } else {
                // Larger video uses the same overflow rule as initMatrix, but here the aspect
                // ratio is always kept.
                if ((VideoWidth - viewWidth) > (VideoHeight - viewHeight)) {
                    float scale = viewWidth / (VideoWidth * 1f);
                    matrix.postScale(scale, scale);
                    matrix.postTranslate(0, (viewHeight - VideoHeight * scale) / 2);
                } else {
                    float scale = (viewHeight / (VideoHeight * 1f));
                    matrix.postScale(scale, scale);
                    matrix.postTranslate((viewWidth - VideoWidth * scale) / 2, 0);
                }
            }
        }
    }

    /**
     * Re-runs the normal fit with the current render and AView.
     */
    @Override
    public void onMyVideoOnSizeChange() {
        initMatrix(mGlnkAViewRender, aView);
    }

    /**
     * Shows the selection outline when selected and hides it otherwise.
     */
    public void showSelectBgShape(boolean isSelected) {
        viewSelect.setVisibility(isSelected ? VISIBLE : GONE);
    }

}
