/*
 * Shows one camera's live video inside a RelativeLayout. prepare() or setLiveDataSource() supplies
 * the device, and start() then picks what to display from the device status. When the device can
 * play, start() builds or reuses a GlnkPlayer that draws into an AView through a GlnkAViewRender.
 * SDK callbacks from mDataChannelListener and mOnVideoSizeChangedListener are only packed into
 * Messages; mHandler handles them on the main thread, appending a timestamped event log, tracking
 * authorization and, on the first frame size, laying out the view, fitting the render matrix,
 * reapplying mute and saving a thumbnail. Mute, talk, record, snapshot, PTZ and stream-quality
 * calls all act on the current mGlnkPlayer. setViewModel must come before start() for NVR devices,
 * whose branch reads viewModel.currentPlayMode without a null check.
 */
package com.bravavio.ac18pro.module.live_player_lt.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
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
import com.bravavio.ac18pro.module.live_player_lt.bean.PlayMode;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerCallback;
import com.bravavio.ac18pro.module.live_player_lt.util.ErrorCodeToStr;
import com.bravavio.ac18pro.module.live_player_lt.util.LtPlayerCache;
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
import com.blankj.utilcode.util.ScreenUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.ThreadUtils;

import glnk.client.DataChannelListener;
import glnk.media.AView;
import glnk.media.GlnkAViewRender;
import glnk.media.GlnkPlayer;
import glnk.media.OnVideoSizeChangedListener;
import glnk.media.PreChannelLiveListener;
import glnk.media.PreGlnkPlayer;
import glnk.util._TLV_V_VideoModeRequest;

import ipc.android.sdk.com.NetSDK_ScareOff;
import ipc.android.sdk.com.NetSDK_SysControlString;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Implements DefaultLifecycleObserver so that, once init has registered it with the hosting
 * LifecycleOwner, that owner's onDestroy releases the player through releasePlayer.
 */
public class LtPlayerView extends RelativeLayout implements IPlayerView, DefaultLifecycleObserver {

    //region var
    public static final int LIVE_AUTH = 10000;
    /**
     * These message codes start at 10000, which keeps them apart from the small SDK event numbers
     * (15 to 38) that mHandler switches on in the same handler.
     */
    public static final int LIVE_ONCTOL = 10001;
    public static final int LIVE_TEST = 10003;
    public static final int MSG_USER_COUNT = 10004;
    public static final int MSG_SEND_USER_COUNT = 10005;
    public static final int MSG_DEV_MEM_COUNT = 10006;
    public static final int MSG_SENDDEV_MEM_COUNT = 10007;
    public static final int MSG_DEV_SD_EXP_INFO = 10008;
    /**
     * mHandler handles this code by clearing mbIsTalkingReqing; case 33 removes any pending copy
     * when the talk response arrives first.
     */
    public static final int MSG_TALKING_REQ_TIMEOUT = 10009;
    public static final int MSG_ACCEPT_TIPS = 10010;
    public static final int MSG_GET_BROCAST = 10011;

    static final String TAG = LtPlayerView.class.getSimpleName();
    /**
     * Formats the HH:mm:ss.SSS stamp of each log entry and is used only inside mHandler, so it
     * always runs on the main looper.
     */
    SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINESE);
    /**
     * Set true only by message 15 (first video size); nothing in this class sets it back to false.
     * isPlaying, isReady, mute, startSpeech, snapShot and startRecordingContent all depend on it.
     */
    boolean mbHasVideo = false;

    /**
     * Holds one of three players: a fresh GlnkPlayer per start, the device's PreGlnkPlayer from
     * LtSdkUtil when pre-connect is supported, or the player from LtPlayerCache for NVR channels.
     * mHandler drops every message while it is null.
     */
    GlnkPlayer mGlnkPlayer;
    /**
     * Kept separately so it can be re-bound with setGlnkAViewRender whenever the player's
     * getGlnkAViewRender() returns null (case 15, mute, muteNoState).
     */
    GlnkAViewRender mGlnkAViewRender;//视频渲染器
    /**
     * Set by case 18 and cleared by case 20; only streamSwitch reads it, and only for players
     * without pre-connect.
     */
    boolean isAuthed = false;//是否认证成功
    /**
     * Cleared by the talk response (case 33) or by MSG_TALKING_REQ_TIMEOUT; nothing in this class
     * sets it to true.
     */
    public boolean mbIsTalkingReqing;//点按对讲的请求状态

    ProgressBar pdLiveDataLoading;//加载菊花图
    private ImageView ivPreView;
    private View viewSelect;

    TextView tvLiveViewNoVideo;//加载提示
    TextView tvVideoMask;//遮罩
    /**
     * Shown only in developer mode for pre-connect devices, with costMs converted to seconds.
     */
    TextView tvUseTime;//耗时
    /**
     * The background drawable's level follows the battery percentage in showPowerLevelValue.
     */
    private TextView tvPowerLevel;//低电量显示

    /**
     * Forwarded to container by setViewPager2 and by the NVR branch of startLtPlayer, which
     * rebuilds the AView, whenever it is non-null.
     */
    private ViewPager2 viewPager2;

    private View ivWakeUp;
    private View ivWakeUp1;
    private View ivWakeUp2;
    private LinearLayout llWakeUp00;
    /**
     * Device being shown, set by prepare or setLiveDataSource. Its getIsMute() uses 2 for muted
     * and 1 for unmuted (see mute), and getStreamVideoQuality() uses 2 for the high-definition
     * stream (see streamSwitch).
     */
    CommonDevice commonDevice;
    /**
     * Surface the renderer draws into. The NVR branch of startLtPlayer replaces it with a new
     * AView; other devices keep the one created in initView.
     */
    AView aView;
    /**
     * Optional log view that is only checked for null here. Each log update skips it while it is
     * null, but mStringBuffer still accumulates.
     */
    TextView mTvPrintLog;
    private ConstraintLayout clPlayer0;
    /**
     * Mute flag for the non-split case, taken from the device in prepare and updated by mute();
     * case 15 reapplies it when isSplit is false.
     */
    boolean isMute;
    /**
     * Chooses which saved flag case 15 and initMatrix reapply. It also chooses which LtPlayerCache
     * key release removes for NVR devices.
     */
    boolean isSplit;

    private ZoomLayout container;
    /**
     * Event log built by mHandler, one timestamped entry per handled SDK callback.
     */
    StringBuffer mStringBuffer = new StringBuffer();
    Context context;

    /**
     * Path of the thumbnail last written by screenShotPreView.
     */
    private String screenshotPath;

    /**
     * Flag last passed to muteNoState, reapplied when video starts in split mode.
     */
    boolean muteNoState;

    /**
     * Taken from the device's "connpre" ability in prepare. It decides whether the shared
     * PreGlnkPlayer is reused and merely detached, or a fresh GlnkPlayer is created and released.
     */
    boolean isSupportPreConnect;//是否支持预连接

    private static final int LAYOUT_INIT = 0X2;
    private static final int VIDEO_PLAY = LAYOUT_INIT + 1;

    /**
     * Used only by drive, which sends its command over the global channel rather than through
     * mGlnkPlayer.
     */
    private LtProtocolUtil protocolUtil;
    /**
     * Supplies currentPlayMode. initMatrix skips resizing when it is null, but the NVR branch of
     * startLtPlayer dereferences it.
     */
    private LiveLtAliViewModel viewModel;
    private IGestureDetectListener iGestureDetectListener;
    //endregion

    public LtPlayerView(Context context) {
        this(context, null);
    }

    public LtPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LtPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor ends here, so inflation, protocol setup and lifecycle registration
        // happen once per instance.
        init(context);
    }

    /**
     * Walks the ContextWrapper chain from the view's context, unwrapping getBaseContext() each
     * step, and returns the first LifecycleOwner found. It returns null when the chain reaches a
     * context that is not a ContextWrapper without meeting an owner.
     */
    private LifecycleOwner findLifecycleOwner() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof LifecycleOwner) {
                return ((LifecycleOwner) context);
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void init(Context context) {
        this.context = context;
        initView(context);

        protocolUtil = LtProtocolUtil.getInstance();

        // With no owner found, nothing observes the lifecycle, so the player is released only by
        // explicit stop() or release() calls.
        LifecycleOwner owner = findLifecycleOwner();
        if (owner != null) owner.getLifecycle().addObserver(this);
    }

    @SuppressLint("MissingInflatedId")
    private void initView(Context context) {
        // attachToRoot is true, so the returned view is this layout itself and the lookups below
        // search its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.live_lt_player_view, this, true);
        container = view.findViewById(R.id.textureView00);
        tvLiveViewNoVideo = view.findViewById(R.id.tvLiveViewNoVideo00);
        ivPreView = view.findViewById(R.id.ivPreView);
        tvVideoMask = view.findViewById(R.id.tvVideoMask);
        tvUseTime = view.findViewById(R.id.tvUseTime);
        tvPowerLevel = view.findViewById(R.id.tvPowerLevel);
        pdLiveDataLoading = view.findViewById(R.id.pdLiveDataLoading00);
        // The spinner stays visible until initMatrix hides it on the first frame, or until a
        // status branch of startLtPlayer hides it.
        pdLiveDataLoading.setVisibility(VISIBLE);
        llWakeUp00 = (LinearLayout) view.findViewById(R.id.llWakeUp00);
        ivWakeUp = view.findViewById(R.id.ivWakeUp);
        ivWakeUp1 = view.findViewById(R.id.ivWakeUp1);
        ivWakeUp2 = view.findViewById(R.id.ivWakeUp2);
        viewSelect = view.findViewById(R.id.viewSelect);
        // Empties the ZoomLayout before the AView is added, so the AView is its only child.
        container.removeAllViews();
        // Sizes the AView from the real display width, which includes system bars, at 16:9 using
        // integer arithmetic. For example, 1080 px wide gives 1080*9/16 = 607 px high.
        WindowManager mWm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDm = new DisplayMetrics();
        Display display = mWm.getDefaultDisplay();
        display.getRealMetrics(mDm);
        int mWidth = mDm.widthPixels;
        int mHeight = mWidth * 9 / 16;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mHeight);
        params.width = mWidth;
        params.height = mHeight;
        aView = new AView(context);
        removeViewParent(aView);
        container.addView(aView, params);
        container.requestLayout();
        if (viewPager2 != null) {
            container.setViewPager2(viewPager2);
        }
    }

    /**
     * Single main-looper handler for all SDK events: listener methods only post Messages, and each
     * case here matches the what code its listener posts. Messages are ignored entirely while
     * mGlnkPlayer is null, including the internal MSG_ codes.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mGlnkPlayer == null) {
                return;
            }
            switch (msg.what) {
                // Posted by onGetFwdAddr with mode, ip and port in the Bundle; it is only logged.
                case 32: //onGetFwdAddr
                    BaseBundle data = msg.getData();
                    int port = data.getInt("port");
                    String ip = data.getString("ip");
                    int mode = data.getInt("mode");
                    mStringBuffer.append(String.format("\n[%s]onGetFwdAddr\nmode: %d, ip: %s, port: %d", mDateFormat.format(new Date()), mode, ip, port));
                    if (mTvPrintLog != null) mTvPrintLog.setText(mStringBuffer.toString());
                    break;
                // Posted by onConnected. A port of 0 is logged as a bare state line carrying only
                // the ip string, instead of a full connection record.
                case 17: //onConnected
                    BaseBundle _data = msg.getData();
                    int _mode = _data.getInt("mode");
                    int _port = _data.getInt("port");
                    String _ip = _data.getString("ip");
                    if (_port == 0) {
                        mStringBuffer.append("\nonState: " + _ip);
                        if (mTvPrintLog != null) mTvPrintLog.setText(mStringBuffer.toString());
                    } else {
                        mStringBuffer.append(String.format("\n[%s]onConnected\nmode: %d, ip: %s, port: %d", mDateFormat.format(new Date()), _mode, _ip, _port));
                        if (mTvPrintLog != null) mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;

                case 18: //onAuthorized
                    // Marks the player authorized whatever the result code. ErrorCodeToStr only
                    // turns the code into text, and the raw number is logged alone when it has no
                    // text.
                    int res = msg.arg1;
                    String authErrStrByErrcode = ErrorCodeToStr.getAuthErrStrByErrcode(res, context);
                    if(authErrStrByErrcode!=null){
                        mStringBuffer.append(String.format("\n[%s]onAuthorized\nresult: %s [%d]", mDateFormat.format(new Date()), authErrStrByErrcode, res));
                    }else{
                        mStringBuffer.append(String.format("\n[%s]onAuthorized\nresult: %d", mDateFormat.format(new Date()), res));
                    }
                    if (mTvPrintLog != null) mTvPrintLog.setText(mStringBuffer.toString());
                    isAuthed = true;
                    break;
                // Only result 33 is logged, as a 4G timeout; every other result is ignored.
                case 38: //onAuthorizedReverse
                    res = msg.arg1;
                    if (res == 33) {
                        mStringBuffer.append(String.format("\n[%s]4G timeout result: %d", mDateFormat.format(new Date()), res));
                        if (mTvPrintLog != null) mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;
                // Clearing isAuthed makes streamSwitch refuse again for non-pre-connect players
                // until the next case 18.
                case 20: //onDisconnected
                    res = msg.arg1;
                    String connErrStrByErrcode = ErrorCodeToStr.getConnErrStrByErrcode(res, context);
                    if(connErrStrByErrcode!=null){
                        mStringBuffer.append(String.format("\n[%s]onDisconnected\nresult:%s [%d]", mDateFormat.format(new Date()), connErrStrByErrcode, res));
                    }else{
                        mStringBuffer.append(String.format("\n[%s]onDisconnected\nresult: %d", mDateFormat.format(new Date()), res));
                    }
                    if (mTvPrintLog != null) mTvPrintLog.setText(mStringBuffer.toString());
                    isAuthed = false;
                    break;
                // First-frame path, posted by mOnVideoSizeChangedListener with width in arg1 and
                // height in arg2. The steps run in order: set mbHasVideo, hide the mask, re-bind
                // the renderer if the player lost it, reapply mute, size the view and fit the
                // matrix in initMatrix, then 1.5 s later save a frame as the thumbnail.
                case 15: //视频尺寸变化，已出流
                    int w = msg.arg1;
                    int h = msg.arg2;
                    mbHasVideo = true;
                    mStringBuffer.append(String.format("\n[%s]onDisplay: %dx%d", mDateFormat.format(new Date()), w, h));
                    if (mTvPrintLog != null) mTvPrintLog.setText(mStringBuffer.toString());

                    tvUseTime.setVisibility(View.GONE);
                    if (isSupportPreConnect) {
                        if (AccountCache.getBoolean("is_open_develop_mod_key", false)) {
                            //开发者模式显示出流耗时
                            double costSecond = costMs / 1000.0;
                            // costMs runs from preStartTime, stamped just before the player
                            // starts, to the size callback. For example, 2345 ms becomes 2.345 s,
                            // always shown with three decimals and a dot because of Locale.US.
                            String costSecondFormat = String.format(Locale.US, "%.3f", costSecond);
                            tvUseTime.setVisibility(View.VISIBLE);
                            tvUseTime.setText("耗时: " + costSecondFormat + " 秒");
                        }
                    }
                    tvVideoMask.setVisibility(View.GONE);

                    LogUtils.d(TAG, "出流了---》VIDEO_SIZE_CHANGE:------1111----  " + mStringBuffer.toString());
                    GlnkAViewRender glnkAViewRender = mGlnkPlayer.getGlnkAViewRender();
                    if (glnkAViewRender == null) {  //渲染器为空时重新绑定
                        getPlayer().setGlnkAViewRender(mGlnkAViewRender);
                    }
                    // In split mode the flag from the last muteNoState call wins; otherwise
                    // isMute, set by prepare or mute(), is reapplied. Both calls go through
                    // muteNoState, which also records isSplit again.
                    if (isSplit) {
                        muteNoState(true, muteNoState);
                    } else {
                        muteNoState(false, isMute);
                    }
                    // initMatrix reapplies mute a second time for pre-connect players, using the
                    // device's stored flag.
                    initMatrix(mGlnkAViewRender, aView);
                    // Posting on a view runs the thumbnail capture on the main thread 1500 ms
                    // later. screenShotPreView returns early if the player or device is gone by
                    // then.
                    tvLiveViewNoVideo.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                           screenShotPreView();
                        }
                    }, 1500);
                    break;

                // A connecting event shows the spinner again; it is hidden on the next first
                // frame.
                case 16: //onConnecting
                    mStringBuffer.append("\n[" + mDateFormat.format(new Date()) + "]onConnecting");
                    if (mTvPrintLog != null) mTvPrintLog.setText(mStringBuffer.toString());
                    pdLiveDataLoading.setVisibility(View.VISIBLE);

                    break;
                case 22: //onReConnecting
                    mStringBuffer.append("\n[" + mDateFormat.format(new Date()) + "]onReConnecting");
                    if (mTvPrintLog != null) mTvPrintLog.setText(mStringBuffer.toString());
                    break;
                case 21: //onModeChanged
                    Bundle onModeChangedData = msg.getData();
                    int onModeChangedPort = onModeChangedData.getInt("port");
                    String onModeChangedIp = onModeChangedData.getString("ip");
                    int onModeChangedMode = onModeChangedData.getInt("mode");
                    mStringBuffer.append(String.format("\n[%s]onModeChanged\nmode: %d, ip: %s, port: %d", mDateFormat.format(new Date()), onModeChangedMode, onModeChangedIp, onModeChangedPort));
                    if (mTvPrintLog != null) mTvPrintLog.setText(mStringBuffer.toString());
                    break;
                case 23: //onIOCtrl
                    Bundle dataIOCtrl = msg.getData();
                    int type = dataIOCtrl.getInt("type");
                    byte[] data1 = dataIOCtrl.getByteArray("data");
                    if (type == 432) {
                        String tag2 = TAG;
                    }

                    break;
                // Ends the pending talk request and removes the queued timeout, so a late
                // MSG_TALKING_REQ_TIMEOUT cannot clear a newer request.
                case 33: //onTalkingResp
                    mbIsTalkingReqing = false;
                    mHandler.removeMessages(MSG_TALKING_REQ_TIMEOUT);
                    break;
                // Debounces user-count reports: each report restarts a 2 s timer for
                // MSG_SEND_USER_COUNT. For example, reports at 0 s and 1.5 s produce one message
                // at 3.5 s, which then reaches the default branch here.
                case MSG_USER_COUNT:
                    mHandler.removeMessages(MSG_SEND_USER_COUNT);
                    mHandler.sendEmptyMessageDelayed(MSG_SEND_USER_COUNT, 2000);
                    break;
                case MSG_TALKING_REQ_TIMEOUT:
                    mbIsTalkingReqing = false;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Stamps preEndTime and costMs with elapsedRealtime, the same monotonic clock as preStartTime,
     * then passes the size to mHandler as message 15. It is attached to each renderer made in
     * startLtPlayer and handed to LtPlayerCache for NVR channels; release detaches it.
     */
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener = new OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
            preEndTime = SystemClock.elapsedRealtime();
            costMs = preEndTime-preStartTime;
            Message msg = new Message();
            msg.what = 15;
            msg.arg1 = width;
            msg.arg2 = height;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Receives connection and device events, but setDataChannelListener is called only in the
     * non-NVR, non-pre-connect branch of startLtPlayer. Most methods copy their arguments into a
     * Message for mHandler; a few show toasts directly through ThreadUtils.runOnMainThread.
     */
    private DataChannelListener mDataChannelListener = new DataChannelListener() {
        // Result 5 shows the too-many-viewers mask and hides the spinner; other results change
        // nothing. onLiveFailed gives pre-connect players the same handling.
        public void onStartStreamRsp(int i) {
            super.onStartStreamRsp(i);
            String tag = TAG;
            commonDevice.getIotId();
            if (i == 5) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        tvVideoMask.setVisibility(VISIBLE);
                        pdLiveDataLoading.setVisibility(View.GONE);
                        tvVideoMask.setText("观看用户过多");
                    }
                });

            }
        }

        public void onStopStreamRsp(int i) {
            super.onStopStreamRsp(i);
        }

        @Override
        public void onKeepliveResp(int i) {
            super.onKeepliveResp(i);
        }

        @Override
        public void onDDOpenLockCallBack(int res) {
            super.onDDOpenLockCallBack(res);
            // A result of 1 reports success; any other value is shown together with its code.
            if (res == 1) {
                 ThreadUtils.runOnMainThread(() -> Toast.makeText(context,"open lock success",Toast.LENGTH_SHORT).show());
            } else {
                 ThreadUtils.runOnMainThread(() -> Toast.makeText(context,"open lock fail,re = "+res,Toast.LENGTH_SHORT).show());
            }
        }

        @Override
        public void onDDForceUpdateCallBack(String s) {
            super.onDDForceUpdateCallBack(s);
            ThreadUtils.runOnMainThread(() -> Toast.makeText(context,"update "+s,Toast.LENGTH_SHORT).show());
        }

        @Override
        public void onDDCallingEndCallBack(String phone, String reason) {
            super.onDDCallingEndCallBack(phone, reason);
        }

        @Override
        public void onDDCallingAliveCallBack(String phone, String reason) {
            super.onDDCallingAliveCallBack(phone, reason);
            ThreadUtils.runOnMainThread(() -> Toast.makeText(context,"get alive "+phone,Toast.LENGTH_SHORT).show());

        }

        @Override
        public void onDDCallingAskFreeCallBack(String phone) {
            super.onDDCallingAskFreeCallBack(phone);
            ThreadUtils.runOnMainThread(() -> Toast.makeText(context,"askforfree "+phone,Toast.LENGTH_SHORT).show());
        }

        @Override
        public void onDDCallingRefuseCallBack(String msgid, String time) {
            super.onDDCallingRefuseCallBack(msgid, time);
            ThreadUtils.runOnMainThread(() -> Toast.makeText(context,"CallingRefus "+msgid,Toast.LENGTH_SHORT).show());
        }

        @Override
        public void onDDCallingAcceptCallBack(String msgid, String time) {
            super.onDDCallingAcceptCallBack(msgid, time);

        }

        // Posts message 18, carrying the result in arg1, for mHandler to log and mark the player
        // authorized.
        @Override
        public void onAuthorized(int nResult) {
            Message msg = new Message();
            msg.arg1 = nResult;
            msg.what = 18;
            mHandler.sendMessage(msg);
            String tag = TAG;
        }

        @Override
        public void onAuthorizedReverse(int nResult) {
            super.onAuthorizedReverse(nResult);
            Message msg = new Message();
            msg.arg1 = nResult;
            msg.what = 38;
            mHandler.sendMessage(msg);
            String tag = TAG;
        }

        // Posts message 17 with mode, ip and port in a Bundle, since a Message's int args cannot
        // carry the ip string.
        @Override
        public void onConnected(int nMode, String strIP, int nPort) {
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putInt("mode", nMode);
            data.putString("ip", strIP);
            data.putInt("port", nPort);
            msg.setData(data);
            msg.what = 17;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onGetFwdAddr(int Mode, String IP, int port) {
            super.onGetFwdAddr(Mode, IP, port);
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putInt("mode", Mode);
            data.putString("ip", IP);
            data.putInt("port", port);
            msg.setData(data);
            msg.what = 32;
            mHandler.sendMessage(msg);
            String tag = TAG;
        }

        @Override
        public void onUserCountRsp(int userCount, int groupMember) {
            super.onUserCountRsp(userCount, groupMember);
            Message msg = new Message();
            msg.arg1 = userCount;
            msg.arg2 = groupMember;
            msg.what = MSG_USER_COUNT;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDevSdExpInfoRsp(int devSDExpInfo) {
            super.onDevSdExpInfoRsp(devSDExpInfo);
            Message msg = new Message();
            msg.arg1 = devSDExpInfo;
            msg.what = MSG_DEV_SD_EXP_INFO;
            mHandler.sendMessage(msg);
            String tag = TAG;
        }

        @Override
        public void onDevMemCountRsp(int devMemCount) {
            super.onDevMemCountRsp(devMemCount);
            Message msg = new Message();
            msg.arg1 = devMemCount;
            msg.what = MSG_DEV_MEM_COUNT;
            mHandler.sendMessage(msg);
        }

        public void onConnecting() {
            mHandler.sendEmptyMessage(16);
        }

        public void onReConnecting() {
            String tag = TAG;
            mHandler.sendEmptyMessage(22);
        }

        public void onDisconnected(int nResult) {
            Message msg = new Message();
            msg.arg1 = nResult;
            msg.what = 20;
            mHandler.sendMessage(msg);
            LogUtils.e(TAG, "onDisconnected = " + nResult);
        }

        public void onModeChanged(int nMode, String strIP, int nPort) {
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putInt("mode", nMode);
            data.putString("ip", strIP);
            data.putInt("port", nPort);
            msg.setData(data);
            msg.what = 21;
            mHandler.sendMessage(msg);
            String tag = TAG;
        }

        // Posts message 19 with the byte count in arg1; mHandler has no case for 19, so it reaches
        // the default branch.
        public void onDataRate(int nBytes) {
            Message msg = new Message();
            msg.arg1 = nBytes;
            msg.what = 19;
            mHandler.sendMessage(msg);
        }

        public void onIOCtrl(int nType, byte[] byData) {
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putInt("type", nType);
            data.putByteArray("data", byData);
            msg.setData(data);
            msg.what = 23;
            mHandler.sendMessage(msg);
        }

        // Turns the bytes into a String with the platform default charset before posting it as
        // message 24.
        public void onIOCtrlByManu(byte[] sData) {
            super.onIOCtrlByManu(sData);
            String s = new String(sData);
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("sData", s);
            msg.setData(data);
            msg.what = 24;
            mHandler.sendMessage(msg);
            String tag = TAG;
        }

        public void onTalkingResp(int nResult) {
            super.onTalkingResp(nResult);
            Message msg = new Message();
            msg.arg1 = nResult;
            msg.what = 33;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onInnerAbilityRsp(String strAbility) {
            super.onInnerAbilityRsp(strAbility);
            String tag = TAG;
        }

        @Override
        public void onDevAbilityRsp(String s) {
            super.onDevAbilityRsp(s);
            String tag = TAG;
        }

        @Override
        public void onDevVersionRsp(int lastDevVersionId, int curDevVersionId) {
            super.onDevVersionRsp(lastDevVersionId, curDevVersionId);
            String tag = TAG;
        }

        @Override
        public void onDevRebootRecRsp(String s) {
            super.onDevRebootRecRsp(s);
            String tag = TAG;
        }

        @Override
        public void onDevStatisticsRsp(int nOnLineCount, int nRequestCount, int nSendDataCount) {
            super.onDevStatisticsRsp(nOnLineCount, nRequestCount, nSendDataCount);
        }

        // Posts message 37 with both values in a Bundle; mHandler has no case for 37.
        public void onPtzCtrlRsp(int nResult, int nReserse) {
            super.onPtzCtrlRsp(nResult, nReserse);
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putInt("nResult", nResult);
            data.putInt("nReserse", nReserse);
            msg.setData(data);
            msg.what = 37;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Starts at -1 and is set only just before a player starts in startLtPlayer, so costMs
     * measures the time from start to first frame.
     */
    private long preStartTime = -1;
    private long preEndTime;
    long costMs;

    @Override
    public GlnkPlayer getPlayer() {
        return mGlnkPlayer;
    }

    //region private func
    /**
     * 出流后根据屏幕方向和播放模式重新设置AView的宽高，
     * 再按视频宽高调整mGlnkAViewRender的矩阵
     */

    final void initMatrix(GlnkAViewRender glnkAViewRender, AView aView) {
        // The AView's existing params are edited in place. When viewModel is null they keep their
        // current values: display width at 16:9 from initView, or the params the NVR branch gave
        // the rebuilt AView.
        ViewGroup.LayoutParams viewParams = aView.getLayoutParams();

        if (viewModel != null) {
            // In landscape, single-screen fills the whole screen and any other mode takes half of
            // each dimension, for example 2400x1080 becomes 1200x540. getContext() must be an
            // Activity for these casts.
            if (ScreenUtils.isLandscape()) {    //横屏
                if (viewModel.currentPlayMode.getValue() == PlayMode.SINGLE_SCREEN) {
                    viewParams.width = com.framework.common_lib.util.ScreenUtils.getScreenWidth((Activity) getContext());
                    viewParams.height = com.framework.common_lib.util.ScreenUtils.getScreenHeight((Activity) getContext());
                } else {
                    viewParams.width = com.framework.common_lib.util.ScreenUtils.getScreenWidth((Activity) getContext()) / 2;
                    viewParams.height = com.framework.common_lib.util.ScreenUtils.getScreenHeight((Activity) getContext()) / 2;
                }
            } else {    //竖屏
                if (viewModel.currentPlayMode.getValue() == PlayMode.SINGLE_SCREEN) {
                    viewParams.width = com.framework.common_lib.util.ScreenUtils.getScreenWidth((Activity) getContext());
                } else {
                    viewParams.width = com.framework.common_lib.util.ScreenUtils.getScreenWidth((Activity) getContext()) / 2;
                }
                viewParams.height = (int) (viewParams.width * 9 / 16f);
            }
        }
        aView.setLayoutParams(viewParams);
        tvLiveViewNoVideo.setVisibility(View.GONE);
        pdLiveDataLoading.setVisibility(View.GONE);
        llWakeUp00.setVisibility(View.GONE);

        int w = aView.getLayoutParams().width;
        int h = aView.getLayoutParams().height;
        if (glnkAViewRender != null) { //出流后
            // The matrix is reset on each call, so repeated calls, for example after rotation, do
            // not compound.
            Matrix matrix = glnkAViewRender.getMatrix();
            // 宽高不变，只是偏移和缩放
            final int videoWidth = glnkAViewRender.getVideoWidth();
            final int videoHeight = glnkAViewRender.getVideoHeigth();
            matrix.reset();
            // If the video fits within the view, it is translated to the centre and then scaled
            // about the view centre to fill it. For example, 640x360 in 1080x607 gives dx 220 and
            // dy 123.5, then scales of 1.6875 and about 1.686.
            if ((videoWidth <= w    //视频宽小于view宽
                    && videoHeight <= h)//视频高<view高
                    || (videoWidth == w //视频宽 == view宽
                    && videoHeight == h)//视频高 == view高
            ) {
                float scale;
                float dx = 0, dy = 0;

                if (w > videoWidth) {
                    dx = (w - videoWidth) / 2.0f;
                }

                if (h > videoHeight) {
                    dy = (h - videoHeight) / 2F;
                }
                matrix.postTranslate(dx, dy);

                scale = w / (videoWidth * 1.0f);
                matrix.postScale(scale, h / (videoHeight * 1.0f), w / 2, h / 2);
            } else {
                // If the video is larger in some dimension, the side that overflows more picks the
                // branch; the sp_key_is_show_full_screen_preview setting defaults to true. For
                // example, 1920x1080 in 1080x607 overflows 840 against 473, and full-screen mode
                // scales by 0.5625 and about 0.562.
                if (videoWidth - w > videoHeight - h) { //宽度超出更多
                    if (CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true)) { //全屏预览
                        matrix.postScale(w / (videoWidth * 1f), h / (videoHeight * 1f));
                    } else {
                        float scale = w / (videoWidth * 1.0f);
                        matrix.postTranslate(0, (videoHeight * scale - h) / 2);
                        matrix.postScale(w / (videoWidth * 1.0f), h / (videoHeight * 1.0f));
                    }
                } else {
                    if (CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true)) { //全屏预览
                        matrix.postScale(w / (videoWidth * 1f), h / (videoHeight * 1f));
                    } else {
                        float scale = h / (videoHeight * 1.0f);
                        matrix.postScale(scale, scale);
                        matrix.postTranslate((videoWidth * scale - w) / 2, 0);
                    }
                }
            }
        }

        if (tvVideoMask.getVisibility() == VISIBLE) {   //出流后隐藏遮罩
            tvVideoMask.setVisibility(View.GONE);
        }

        if (ivPreView.getVisibility() == VISIBLE) {     //出流后隐藏预览图
            ivPreView.setVisibility(View.GONE);
        }
        LogUtils.d(TAG, "LtPlayerView VIDEO_SIZE_CHANGE handleMessage: " + commonDevice.getNickName()
                + ",is mute=" + commonDevice.getIsMute());
        // Pre-connect players reapply mute from the device's stored flag (2 means muted) rather
        // than from isMute.
        if (mGlnkPlayer != null && isSupportPreConnect) {
            if (isSplit) {
                muteNoState(true, muteNoState);
            } else {
                muteNoState(false, commonDevice.getIsMute() == 2);
            }
        }
    }

    /**
     * Uses this view's own getWidth and getHeight, not the AView params, and needs a renderer, so
     * call it only after startLtPlayer. Type 1 stretches each axis independently. Otherwise, a
     * video that fits is scaled uniformly by the smaller ratio and centred on the other axis:
     * 640x360 in 1000x800 scales by 1.5625 and shifts down by dy = (800-562.5)/2 = 118.75.
     */
    private void initMatrixScaleMode(GlnkAViewRender glnkAViewRender, AView aView, int scaleType) {
        Matrix matrix = glnkAViewRender.getMatrix();
        // 宽高不变，只是偏移和缩放
        final int videoWidth = glnkAViewRender.getVideoWidth();
        final int videoHeight = glnkAViewRender.getVideoHeigth();
        matrix.reset();
        int w = getWidth();
        int h = getHeight();
        if (scaleType == 1) {       //拉伸
            matrix.postScale(w / (videoWidth * 1.0f), h / (videoHeight * 1.0f));
            matrix.postTranslate(0, 0);
        } else if ((videoWidth <= w    //视频宽小于view宽
                && videoHeight <= h)//视频高<view高
        ) {
            if ((w / (videoWidth * 1.0f)) > (h / (1.0f * videoHeight))) {   //按高度等比缩放
                matrix.postScale(h / (1.0f * videoHeight), h / (1.0f * videoHeight));
                float dx = (w - h / (1.0f * videoHeight) * videoWidth) / 2;
                matrix.postTranslate(dx, 0);
            } else {    //按宽度等比缩放
                matrix.postScale(w / (videoWidth * 1.0f), w / (videoWidth * 1.0f));
                float dy = (h - w / (1.0f * videoWidth) * videoHeight) / 2;
                matrix.postTranslate(0, dy);
            }
        } else {
            // For a video larger than the view, it scales uniformly by the ratio of the side that
            // overflows more, then translates by half the scaled excess on the other axis. For
            // example, 1920x1080 in 1000x500 scales by 0.5208, giving a height of 562.5 and dy
            // 31.25.
            if (videoWidth - w > videoHeight - h) { //宽度超出更多
                float scale = w / (videoWidth * 1.0f);
                matrix.postScale(scale, scale);
                float dy = (videoHeight * scale - h) / 2.0f;
                matrix.postTranslate(0, dy);
            } else {
                float scale = h / (videoHeight * 1.0f);
                matrix.postScale(scale, scale);
                float dx = (videoWidth * scale - w) / 2;
                matrix.postTranslate(dx, 0);
            }
        }
    }

    /**
     * isGoPb is cleared first, so a lifecycle destroy fully stops a pre-connect player even if
     * playback or quick preview was opened earlier.
     */
    private void releasePlayer() {
        isGoPb = false;
        release();
    }
    //endregion


    private void removeViewParent(View view) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
        }

    }


    /**
     * The argument is not used; the player restarts with the current commonDevice field.
     */
    private void retryRePlay(CommonDevice commonDevice) {
        startLtPlayer();
    }

    public void setViewPager2(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
        if (viewPager2 != null && container != null) {
            container.setViewPager2(viewPager2);
        }
    }

    /**
     * The work is posted so the ImageView has been laid out. It returns without change when the
     * view has zero size, the device is null or no cached thumbnail file exists.
     */
    private void showPlayerBg(ImageView ivBackgroud, CommonDevice commodev) {
        ivPreView.post(new Runnable() {
            @Override
            public void run() {
                if (commodev == null || ivBackgroud == null || ivBackgroud.getWidth() <= 0 || ivBackgroud.getHeight() <= 0) {
                    return;
                }

                File thumbFile = VideoThumbCache.getThumbFile(commodev);

                if (thumbFile != null && thumbFile.exists()) {
                    Drawable bitmapByViewSize = VideoThumbCache.getBitmapByViewSize(ivBackgroud, thumbFile);
                    ivBackgroud.setBackground(bitmapByViewSize);
                }

            }
        });
    }


    @Override
    public boolean streamSwitch(int streamType) {
        return false;
    }

    /**
     * 在高清和流畅码流之间切换
     */
    @Override
    public boolean streamSwitch() {
        // Pre-connect players only need to exist, while other players must also be authorized
        // (case 18). Quality 2 switches to SD and stores 1; any other value switches to HD and
        // stores 2. The device is updated before the request is sent.
        if (isSupportPreConnect) {
            if (mGlnkPlayer == null) {
                Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else {
            if (!isAuthed || mGlnkPlayer == null) {
                Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // 切换请求(流畅或高清)
        int streamVideoQuality = commonDevice.getStreamVideoQuality();
        _TLV_V_VideoModeRequest request = new _TLV_V_VideoModeRequest();
        request.channel = (short) commonDevice.getChannelNumber();
        if (streamVideoQuality == 2) {     //高清->流畅
            request.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_SD;
            commonDevice.setStreamVideoQuality(1);
        } else {    //流畅->高清
            request.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_HD;
            commonDevice.setStreamVideoQuality(2);
        }
        // Sends the serialized request as data type 431, the same type the NVR branch of
        // startLtPlayer uses for its initial SD request.
        mGlnkPlayer.sendData(431, request.serialize());
        return true;
    }

    @Override
    public boolean isMute() {
        return isMute;
    }

    @Override
    public void snapShotToFile(String path) {
        snapShot(path);
    }

    public void showSelectBgShape(boolean isSelect) {
        if (isSelect) {
            viewSelect.setVisibility(VISIBLE);
        } else {
            viewSelect.setVisibility(GONE);
        }
    }

    public void setting() {

    }

    public void talk() {

    }

    public void playback() {

    }

    public void audio() {

    }

    public void message() {

    }

    @Override
    public void showPowerLevel(boolean showPower) {
        // The account setting show_low_power_level_key (default false) overrides the request;
        // while it is off, the label is always hidden.
        if (AccountCache.getBoolean("show_low_power_level_key", false)) {
            if (showPower) {
                tvPowerLevel.setVisibility(View.VISIBLE);
            } else {
                tvPowerLevel.setVisibility(View.GONE);
            }
        } else {
            tvPowerLevel.setVisibility(View.GONE);
        }

    }

    @Override
    public void showPowerLevelValue() {
        if (tvPowerLevel == null) return;
        if (commonDevice == null) return;
        // The percentage is passed unchanged as the drawable level; the method returns early if
        // the label or the device is missing.
        tvPowerLevel.setText(commonDevice.getPowerLevel() + "%");
        tvPowerLevel.getBackground().setLevel(commonDevice.getPowerLevel());
    }

    /**
     * Set when a playback or quick-preview activity resumes while the observer is registered.
     * While it is true, release leaves a pre-connect player streaming and attached.
     */
    private boolean isGoPb = false;

    /**
     * Registered in prepare and unregistered in release. It matches activities by simple class
     * name, so only those two exact names set isGoPb.
     */
    ActivityLifecycleObserver activityLifecycleObserver = new ActivityLifecycleObserver() {

        @Override
        public void onResumed(Activity acty) {
            if ("PlaybackPlayerLtActivity2".equals(acty.getClass().getSimpleName()) || "QuickPreviewActivity".equals(acty.getClass().getSimpleName())) {
                isGoPb = true;
            }
        }


    };


    //关闭静音
    @Override
    public void mute(boolean change) {
        // Does nothing until video has arrived. true calls stopTracking and stores 2 on the
        // device; false calls startTracking2(3) and stores 1, and isMute follows either way.
        if (commonDevice == null) return;
        if (mbHasVideo && mGlnkPlayer != null) {
            GlnkAViewRender glnkAViewRender = mGlnkPlayer.getGlnkAViewRender();
            if (glnkAViewRender == null) {  //渲染器为空时重新绑定
                getPlayer().setGlnkAViewRender(mGlnkAViewRender);
            }
            if (change) {
                mGlnkPlayer.stopTracking();
            } else {
                mGlnkPlayer.startTracking2(3);
            }
            isMute = change;
            commonDevice.setIsMute(change ? 2 : 1);
        }
    }

    @Override
    public void muteNoState(boolean isSplit, boolean change) {
        if (commonDevice == null) return;
        this.isSplit = isSplit;
        this.muteNoState = change;
        if (mGlnkPlayer != null) {

            GlnkAViewRender glnkAViewRender = mGlnkPlayer.getGlnkAViewRender();
            if (glnkAViewRender == null) {  //渲染器为空时重新绑定
                getPlayer().setGlnkAViewRender(mGlnkAViewRender);
            }
            if (change) {
                mGlnkPlayer.stopTracking();
            } else {
                mGlnkPlayer.startTracking2(3);
            }
        }
    }

    public boolean isPlaying() {
        return mbHasVideo;
    }


    //region impl func
    @Override
    public void prepare(CommonDevice commonDevice) {
        // Must run before start: it captures the device, its mute flag (2 means muted) and its
        // connpre ability, then registers the activity observer that sets isGoPb.
        this.commonDevice = commonDevice;
        isMute = commonDevice.getIsMute() == 2;
        isSupportPreConnect = AbilityConfig.isSupport(commonDevice, "connpre");


        File thumbFile = VideoThumbCache.getThumbFile(this.commonDevice);
        // 如果有缩略图，直接加载缩略图作为默认背景
        if (thumbFile != null && thumbFile.exists()) {
            com.framework.common_lib.util.LogUtils.dTag(VideoThumbCache.TAG, "big mod set bg:" + thumbFile.getAbsolutePath());
            // Posted so tvVideoMask has its laid-out size before the thumbnail is scaled to it; a
            // null drawable leaves the background unchanged.
            tvVideoMask.post(new Runnable() {
                @Override
                public void run() {
                    Drawable bitmapByViewSize = VideoThumbCache.getBitmapByViewSize(tvVideoMask, thumbFile);
                    if (bitmapByViewSize != null) {
                        tvVideoMask.setBackground(bitmapByViewSize);
                    }
                }
            });
        }
        App.getDispatcher().registerObserver(activityLifecycleObserver);

    }

    @Override
    public void release() {
        // NVR channels belong to LtPlayerCache, keyed "key_0" outside split mode or "key_" plus
        // the channel mod 4 inside it, so channel 6 gives "key_2". Only the cache entry is
        // removed, and mGlnkPlayer keeps its reference.
        if (commonDevice != null) {
            if (commonDevice.isNVR()) {
                if (mGlnkAViewRender != null) {
                    mGlnkAViewRender.setOnVideoSizeChangedListener(null);
                }
                LtPlayerCache.remove(!isSplit ? "key_0" : "key_" + commonDevice.getChannelNumber() % 4);
            } else if (mGlnkPlayer != null) {
                if (mGlnkAViewRender != null) {
                    mGlnkAViewRender.setOnVideoSizeChangedListener(null);
                }
                // Pre-connect players come from LtSdkUtil and are not released here. Unless isGoPb
                // is set, they are stopped and stripped of listeners and renderer, while
                // mGlnkPlayer stays assigned.
                if (isSupportPreConnect) {
                    // 进入回放或快速预览页面时保留预连接播放器
                    if (!isGoPb) {
                        mGlnkPlayer.stopStream();
                        ((PreGlnkPlayer) mGlnkPlayer).setPreChannelListener(null);
                        ((PreGlnkPlayer) mGlnkPlayer).setPrePbListener(null);
                        ((PreGlnkPlayer) mGlnkPlayer).setPreChannelLiveListener(null);
                        ((PreGlnkPlayer) mGlnkPlayer).detachViewRender(null);
                        mGlnkAViewRender = null;
                    }
                } else {
                    // The renderer is unbound before release. Once mGlnkPlayer is null, mHandler
                    // ignores every later SDK message.
                    mGlnkPlayer.setGlnkAViewRender(null);
                    mGlnkPlayer.release();
                    mGlnkPlayer = null;
                }
            }
        }
        // Runs for every device type, so an isGoPb change after release no longer arrives until
        // prepare registers the observer again.
        App.getDispatcher().unregisterObserver(activityLifecycleObserver);
    }

    @Override
    public boolean startSpeech() {
        // Talk starts only once video has arrived, with talk volume fixed at 4; the method returns
        // false in every case.
        if (mGlnkPlayer != null && mbHasVideo) {
            mGlnkPlayer.startTalking();
            mGlnkPlayer.setTalkVolue(4);
        }
        return false;
    }

    @Override
    public boolean stopSpeech() {
        if (mGlnkPlayer != null) {
            mGlnkPlayer.stopTalking();
        }
        return false;
    }

    @Override
    public void stopRecordingContent() {
        if (mGlnkPlayer == null) {
            return;
        }
        mGlnkPlayer.stopRecord();
    }

    public void snapShot(String absoluteFile) {
        // User snapshots are saved at quality 100, against 65 for thumbnails. A null frame is
        // skipped silently, and the toast appears only when there is no video or no player.
        if (mbHasVideo && mGlnkPlayer != null) {
            Bitmap bmp = mGlnkPlayer.getFrame();
            if (bmp != null) {
                SaveUtils.saveBitmapToFile(bmp, 100, absoluteFile);
            }
        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void startRecordingContent(String absoluteFile) {
        if (mbHasVideo && mGlnkPlayer != null) {
            String saveFile = absoluteFile;
            // A return value of 0 counts as success; any other value is shown in the toast.
            int ret = mGlnkPlayer.startRecord(saveFile, 1);
            if (ret == 0) {
                Toast.makeText(context, "开始录像", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "record fail ret= " + ret, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }
    }

    //endregion

    //region lifecycle func

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // The hosting owner's destroy routes through releasePlayer, so isGoPb is cleared before
        // release runs.
        releasePlayer();
    }
    //endregion

    public void setPtz(int value) {
        if (mGlnkPlayer != null) {
            // Passes the caller's command value straight through, with a fixed second argument of
            // 5, the same as setDirection.
            mGlnkPlayer.sendPTZCmd(value, 5);
        }
    }

    /**
     * 1 --- 拉伸
     * 其他 --- 等比例
     */
    public void scaleMode(int scaleMode) {
        // Needs mGlnkAViewRender, which exists only after startLtPlayer has created or fetched it.
        initMatrixScaleMode(mGlnkAViewRender, aView, scaleMode);
    }

    @Override
    public void onMyVideoOnSizeChange() {
        // Recomputes the AView size and render matrix, for example after the screen orientation or
        // play mode changes.
        initMatrix(mGlnkAViewRender, aView);
    }

    public void screenShotPreView() {
        // Replaces the device's cached thumbnail with the current frame. It needs a player, a
        // non-empty iotId and an existing or creatable screenshot directory.
        if (mGlnkPlayer == null || commonDevice == null || TextUtils.isEmpty(commonDevice.getIotId())) {
            return;
        }
        if (!FileUtils.createOrExistsDir(DCIM_Util.getLiveScreenShotPathDir())) {
            return;
        }

        //利于缓存管理和重复使用，所以iotId-png
        screenshotPath = VideoThumbCache.getPicPathByIotId(commonDevice);

        LogUtils.dTag(VideoThumbCache.TAG, "screenshotPath:" + screenshotPath);

        Bitmap bmp = mGlnkPlayer.getFrame();
        if (bmp != null) {

            // The old file at the id-based path is deleted whether or not the new write succeeds.
            if (!TextUtils.isEmpty(screenshotPath) && FileUtils.isFileExists(screenshotPath)) {
                boolean delete = FileUtils.delete(screenshotPath);//每次都删除已有的
                LogUtils.dTag("snt", "删除缩略图状态：" + delete);
            }

            screenshotPath = DCIM_Util.getNowLiveScreenShotPicFilePath(commonDevice);

            boolean saveBitmapToFile = SaveUtils.saveBitmapToFile(bmp, 65, screenshotPath);
            LogUtils.dTag("snt", "生成缩略图状态：" + saveBitmapToFile);

            // The snapshot version and VideoThumbCache entry change only when the new file was
            // written, so a failed write leaves no cache entry pointing at a missing file.
            if (saveBitmapToFile) {
                commonDevice.setSnapshotVersion(System.currentTimeMillis());
                VideoThumbCache.saveThumb(commonDevice, screenshotPath);
            }
        }

    }


    @Override
    public void start() {
        startLtPlayer();
    }


    /**
     * Branches are checked in order: NVR with status 2 shows offline, NVR with status 0 shows the
     * add prompt, and an NVR without channel permission shows the permission text. Any device
     * whose status is neither 0 nor 3 then plays, or shows "未激活" if inactive; everything else
     * shows offline.
     */
    public void startLtPlayer() {
        // Hides the mask up front; only the playable branch shows it again, until case 15 or
        // initMatrix hides it on the first frame.
        tvVideoMask.setVisibility(View.GONE);
        if (commonDevice == null) {
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_device));
            pdLiveDataLoading.setVisibility(View.GONE);
            ivPreView.setVisibility(View.GONE);
            llWakeUp00.setVisibility(View.GONE);
            return;
        }
        LTLoginAndDeviceListModel.DlistDTO deviceModelDTO = commonDevice.getDeviceModelDTO();

        if (commonDevice.isNVR() && commonDevice.getStatus() == 2) {
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
            pdLiveDataLoading.setVisibility(View.GONE);
            ivPreView.setVisibility(View.GONE);
            llWakeUp00.setVisibility(View.GONE);
        } else if (commonDevice.isNVR()
                && commonDevice.getStatus() == 0) {
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.add));
            pdLiveDataLoading.setVisibility(View.GONE);
            ivPreView.setVisibility(View.GONE);
            llWakeUp00.setVisibility(View.GONE);
        } else if (commonDevice.isNVR() &&
                commonDevice.isShareChannelDenied()
        ) {
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_permission_nvr_channel));
            pdLiveDataLoading.setVisibility(View.GONE);
            ivPreView.setVisibility(View.GONE);
            llWakeUp00.setVisibility(View.GONE);

        } else if (commonDevice.getStatus() != 0 &&
                commonDevice.getStatus() != 3) {
            if (!commonDevice.isActive()) {
                tvLiveViewNoVideo.setVisibility(View.VISIBLE);
                pdLiveDataLoading.setVisibility(View.GONE);
                tvLiveViewNoVideo.setText("未激活");
            } else {
                tvVideoMask.setVisibility(View.VISIBLE);
                tvLiveViewNoVideo.setVisibility(View.GONE);

                // The rebuilt AView is added to container without the computed 16:9 params, so it
                // takes the container's default layout params.
                if (commonDevice.isNVR()) {//nvr
                    container.hashCode();
                    container.removeAllViews();
                    WindowManager mWm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics mDm = new DisplayMetrics();
                    Display display = mWm.getDefaultDisplay();
                    display.getRealMetrics(mDm);
                    int mWidth = mDm.widthPixels;
                    int mHeight = mWidth * 9 / 16;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth, mHeight);
                    params.width = mWidth;
                    params.height = mHeight;
                    aView = new AView(getContext());
                    // The holder from LtPlayerCache depends on the quad-screen flag and receives
                    // the size listener and the new AView. With pre-connect, the device's
                    // PreGlnkPlayer replaces the holder's player after its stream and playback are
                    // stopped, but the holder's renderer is still used.
                    LtPlayerCache.PlayerHolder player = LtPlayerCache.getPlayer(context.getApplicationContext(), viewModel.currentPlayMode.getValue() == PlayMode.QUAD_SCREEN, commonDevice, null, mOnVideoSizeChangedListener, viewModel, aView);
                    if (isSupportPreConnect) {
                        mGlnkPlayer = LtSdkUtil.getInstance().getPreGlnkPlayer(commonDevice);
                        mGlnkPlayer.stopStream();
                        ((PreGlnkPlayer) mGlnkPlayer).stopPlayback();
                    } else {
                        mGlnkPlayer = player.mGlnkPlayer;
                    }
                    mGlnkAViewRender = player.mGlnkAViewRender;
                    commonDevice.getIotId();
                    String devname = deviceModelDTO.devname;
                    int channelNumber = commonDevice.getChannelNumber();
                    int status = commonDevice.getStatus();
                    commonDevice.getStreamVideoQuality();
                    removeViewParent(aView);

                    container.addView(aView);
                    if (viewPager2 != null) {
                        container.setViewPager2(viewPager2);
                    }
                    // NVR channels always request the SD stream here, whatever quality the device
                    // has stored.
                    _TLV_V_VideoModeRequest request = new _TLV_V_VideoModeRequest();
                    request.channel = (short) commonDevice.getChannelNumber();
                    request.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_SD;

                    mGlnkPlayer.sendData(431, request.serialize());
                    commonDevice.getIsMute();
                    commonDevice.getNickName();
                    // Applies the stored mute at once, so a muted device never starts audio
                    // tracking while it waits for the first frame.
                    if (commonDevice.getIsMute() == 2) {
                        mGlnkPlayer.stopTracking();
                    }
                } else {    //非nvr
                    // Pre-connect reuses the device's PreGlnkPlayer after stopping any stream or
                    // playback it holds. Otherwise stopLtPlayer releases the previous player
                    // before a new GlnkPlayer gets mDataChannelListener.
                    if (isSupportPreConnect) {
                        PreGlnkPlayer preGlnkPlayer = LtSdkUtil.getInstance().getPreGlnkPlayer(commonDevice);
                        mGlnkPlayer = preGlnkPlayer;
                        preGlnkPlayer.stopStream();
                        preGlnkPlayer.stopPlayback();
                    } else {
                        stopLtPlayer();
                        mGlnkPlayer = new GlnkPlayer();
                        mGlnkPlayer.setDataChannelListener(mDataChannelListener);
                    }
                    String tag = TAG;
                    aView.getWidth();
                    int height = aView.getHeight();
                    int measuredWidth = aView.getMeasuredWidth();
                    int measuredHeight = aView.getMeasuredHeight();
                    // Each start creates a new renderer on the current AView and attaches the size
                    // listener that leads to message 15.
                    mGlnkAViewRender = new GlnkAViewRender(context, aView);
                    mGlnkAViewRender.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);

                    String iotId = commonDevice.getIotId();
                    String devuser = deviceModelDTO.getDevuser();
                    String kcpPass = deviceModelDTO.getDevpwd();
                    int channelNumber = commonDevice.getChannelNumber();
                    int streamVideoQuality = commonDevice.getStreamVideoQuality();

                    showPowerLevelValue();

                    mGlnkPlayer.setTalkVolue(4);
                    mGlnkPlayer.setTrackVolue(4);


                    if (aView != null) {
                        LogUtils.d(TAG, "mGlnkPlayer startLtPlayer: " + commonDevice.getNickName());
                        // Stamped just before the renderer is bound and the stream starts, so
                        // costMs covers connect plus first frame.
                        preStartTime = SystemClock.elapsedRealtime();
                        mGlnkPlayer.setGlnkAViewRender(mGlnkAViewRender);
                        // Stored quality 2 maps to stream argument 0 and anything else to 1 on
                        // both paths. Pre-connect calls startLive on the channel; otherwise
                        // setMetaData supplies id, user, password, channel, stream and 2, then
                        // start() connects.
                        if (isSupportPreConnect) {
                            ((PreGlnkPlayer) mGlnkPlayer).setPreChannelLiveListener(
                                    new PreChannelLiveListener() {
                                        @Override
                                        public void onLiveSuccess() {
                                            String tag = TAG;
                                        }

                                        @Override
                                        public void onLiveFailed(int result) {
                                            String tag = TAG;
                                            commonDevice.getIotId();
                                            // Result 5 shows the too-many-viewers mask and hides
                                            // the spinner, mirroring onStartStreamRsp for plain
                                            // players.
                                            if (result == 5) {
                                                ThreadUtils.runOnMainThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tvVideoMask.setVisibility(VISIBLE);
                                                        pdLiveDataLoading.setVisibility(View.GONE);
                                                        tvVideoMask.setText("观看用户过多");
                                                    }
                                                });

                                            }
                                        }
                                    }
                            );
                            ((PreGlnkPlayer) mGlnkPlayer).startLive(channelNumber, streamVideoQuality == 2 ? 0 : 1);
                        } else {
                            mGlnkPlayer.setMetaData(iotId, devuser, deviceModelDTO.getDevpwd()
                                    , channelNumber, streamVideoQuality == 2 ? 0 : 1, 2);
                            mGlnkPlayer.start();
                        }
                        commonDevice.getIsMute();
                        commonDevice.getNickName();
                        if (commonDevice.getIsMute() == 2) {
                            mGlnkPlayer.stopTracking();
                        }
                    }
                }

            }
        } else {
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
            pdLiveDataLoading.setVisibility(View.GONE);
            ivPreView.setVisibility(View.GONE);
            llWakeUp00.setVisibility(View.GONE);

        }

    }

    @Override
    public void stop() {
        stopLtPlayer();
    }

    public void stopLtPlayer() {
        // Both settings end in release(), which itself separates pre-connect players from plain
        // ones.
        if (!isSupportPreConnect) {
            release();
        } else {
            release();
        }
    }

    @Override
    public boolean isReady() {
        return mbHasVideo;
    }

    public void drive(String type) {
        // Acts only when type contains the scare-off function name. On confirmation, it wraps a
        // NetSDK_ScareOff(1, 1, 1) XML body as a SYSTEM_CONTROL_MESSAGE config with code 1112 for
        // the device channel and sends it over the global channel. The finished dialog shows
        // without waiting for a reply, and context must be an AppCompatActivity.
        if (type.contains(NetSDK_SysControlString.FUNCTION_SCARE_OFF)) {
            TipDialogs.showQuestionDialog((AppCompatActivity) context, context.getString(R.string.tip), context.getString(R.string.send_drive_cmd), context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    NetSDK_ScareOff scareOff = new NetSDK_ScareOff(1, 1, 1);
                    String content = scareOff.toXmlString();
                    String command = PrivateProtocolUtil.generateAJNormalConfigString(commonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1112, content);
                    LTLoginAndDeviceListModel.DlistDTO deviceModelDTO = commonDevice.getDeviceModelDTO();
                    protocolUtil.sendGlobalChanelData(deviceModelDTO, command, 0);
                    TipDialogs.showNormalInfoDialog((AppCompatActivity) context, context.getString(R.string.tip), context.getString(R.string.scare_finished));
                }
            }, context.getString(R.string.cancel));
        } else {
            TipDialogs.showNormalInfoDialog((AppCompatActivity) context, context.getString(R.string.tip), context.getString(R.string.no_support_action));
        }

    }

    public void setDirection(int horizontal, int vertical) {
        // A single pure direction maps to 9 (up), 10 (down), 11 (left) or 12 (right). A diagonal
        // or no direction leaves action 0, which is still sent when a player exists.
        int action = 0;
        if (horizontal == DirectionView.PtzAction.Direction.None && vertical == DirectionView.PtzAction.Direction.Up) {
            action = 9;
        } else if (horizontal == DirectionView.PtzAction.Direction.None && vertical == DirectionView.PtzAction.Direction.Down) {
            action = 10;
        } else if (horizontal == DirectionView.PtzAction.Direction.Left && vertical == DirectionView.PtzAction.Direction.None) {
            action = 11;
        } else if (horizontal == DirectionView.PtzAction.Direction.Right && vertical == DirectionView.PtzAction.Direction.None) {
            action = 12;
        }
        if (mGlnkPlayer != null) {
            mGlnkPlayer.sendPTZCmd(action, 5);
        }
    }


    @Override
    public void setLiveDataSource(CommonDevice commonDevice) {
        // Unlike prepare, this does not refresh isMute or isSupportPreConnect, and does not
        // register the activity observer.
        this.commonDevice = commonDevice;
    }


    @Override
    public void setViewModel(ViewModel viewModel) {
        // The cast requires a LiveLtAliViewModel; any other ViewModel type throws
        // ClassCastException.
        this.viewModel = (LiveLtAliViewModel) viewModel;
    }

    public void setGestureDetectListener(IGestureDetectListener iGestureDetectListener) {
        this.iGestureDetectListener = iGestureDetectListener;
        // container exists from initView in the constructor, so this can be called at any time
        // after construction.
        container.setGestureDetectListener(iGestureDetectListener);
    }

    private PlayerCallback callback;

    public void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }
}
