/*
 * Shows a live camera stream inside a RelativeLayout: it inflates the player layout, adds an AView
 * sized 16:9 to the screen width, and once a device is set through prepare or setLiveDataSource,
 * start builds a fresh GlnkPlayer and render bound to that view. SDK callbacks from the
 * DataChannelListener and OnVideoSizeChangedListener are packed into Message objects and posted to
 * a main-thread Handler. That handler appends timestamped events to a log buffer, and on a video
 * size report it marks video as present, applies the stored mute state, fits the picture and saves
 * a thumbnail. The mbHasVideo flag set there gates snapshots, recording, muting and stream
 * switching, and release clears it along with the player.
 */
package com.bravavio.ac18pro.module.live_player_lt.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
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

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerCallback;
import com.bravavio.ac18pro.module.live_player_lt.util.ErrorCodeToStr;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.bravavio.ac18pro.view.dialog.TipDialogs;
import com.bravavio.ac18pro.view.live_player_view.lt.ZoomLayout;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.bravavio.ac18pro.view.record.RecordIndicator;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;

import glnk.client.DataChannelListener;
import glnk.media.AView;
import glnk.media.GlnkAViewRender;
import glnk.media.GlnkPlayer;
import glnk.media.OnVideoSizeChangedListener;
import glnk.util._TLV_V_VideoModeRequest;

import ipc.android.sdk.com.NetSDK_ScareOff;
import ipc.android.sdk.com.NetSDK_SysControlString;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Expected call order is prepare or setLiveDataSource, then start, then stop or release; start
 * releases any player still running, so calling it twice restarts the stream rather than opening a
 * second one.
 */
public class LtCommonPlayerView extends RelativeLayout implements IPlayerView {
    private static String TAG = "LtCommonPlayerView";
    private Context context;
    /**
     * Null whenever no stream is active: assigned in startLtPlayer and set back to null in
     * release, so each public action checks it before calling into the SDK.
     */
    private GlnkPlayer mGlnkPlayer;
    /**
     * Bound to aView in startLtPlayer and not cleared by release, so initMatrix and scaleMode read
     * the matrix and video size of the most recent render.
     */
    private GlnkAViewRender mGlnkAViewRender;
    private AView aView;
    /**
     * Becomes true on a video size report and false on release; it is what isReady and isPlaying
     * return and what the snapshot, record, mute and stream-switch paths require.
     */
    private boolean mbHasVideo = false;
    private IGestureDetectListener iGestureDetectListener;

    /**
     * These public codes share mHandler's what-space with the SDK event codes 15 to 38 used below,
     * so a new code must not collide with either set.
     */
    public static final int LIVE_AUTH = 0x2710;
    public static final int LIVE_ONCTOL = 0x2711;
    public static final int LIVE_TEST = 0x2713;
    public static final int MSG_USER_COUNT = 0x2714;
    public static final int MSG_SEND_USER_COUNT = 0x2715;
    public static final int MSG_DEV_MEM_COUNT = 0x2716;
    public static final int MSG_SENDDEV_MEM_COUNT = 0x2717;
    public static final int MSG_DEV_SD_EXP_INFO = 0x2718;
    public static final int MSG_TALKING_REQ_TIMEOUT = 0x2719;
    public static final int MSG_ACCEPT_TIPS = 0x271A;
    public static final int MSG_GET_BROCAST = 0x271B;


    /**
     * Stored by setPlayerCallback for the owner of this view.
     */
    private PlayerCallback callback;
    // 对讲
    public boolean mbIsTalkingReqing;
    /**
     * Last mute state applied through mute or read from the device on the first frame; returned by
     * isMute.
     */
    private boolean isMute;
    private static final int VIDEO_PLAY = 3;


    /**
     * Runs from the three-argument constructor after super, by which point all field initializers
     * (handler, date format, log buffer) have run, so initView can use them.
     */
    private void init(Context context) {
        this.context = context;
        initView(context);


        // Shared singleton; only drive uses it here, to send the scare-off command.
        protocolUtil = LtProtocolUtil.getInstance();
    }

    /**
     * Bound to the main looper because SDK callbacks arrive on other threads; every view change
     * triggered by the stream therefore runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String errStr;
            int errcode;
            // Once release has set the player to null, every queued message is dropped here,
            // including talk timeouts and user-count messages still waiting in the queue.
            if (mGlnkPlayer == null) {
                return;
            }
            // Codes 15 to 38 come from the listeners in this class; the MSG_ constants are posted
            // either by those listeners or by this handler itself.
            switch (msg.what) {
                // 视频尺寸变化，已出流
                case 15:
                    int width = msg.arg1;
                    int height =  msg.arg2;
                    // Set before mute is called because mute returns without acting while
                    // mbHasVideo is false.
                    mbHasVideo = true;
                    mStringBuffer.append(String.format("\n[%s]onDisplay: %dx%d", mDateFormat.format(new Date()), width, height));
                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    LogUtils.d(TAG, "出流了---》VIDEO_SIZE_CHANGE:------1111----  " + mStringBuffer.toString());
                    // A stored mute value of 2 means muted, the same encoding mute writes back (2
                    // muted, 1 unmuted), so a device muted last session starts muted again.
                    isMute = commonDevice.getIsMute() == 0x2;
                    mute(isMute);
                    // Fits the picture to the view and hides the loading spinner, offline text,
                    // wake-up row, mask and preview image.
                    initMatrix(mGlnkAViewRender, aView);
                    // Captures the first displayed frame as the device thumbnail; the player is
                    // non-null here because of the check at the top of the handler.
                    screenShotPreView();
                    break;
                // 连接中
                case 16:
                    mStringBuffer.append("\n[" + mDateFormat.format(new Date()) + "]onConnecting");
                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    // The spinner comes back on every connecting event, and initMatrix hides it
                    // again on the next size report.
                    pdLiveDataLoading.setVisibility(View.VISIBLE);
                    break;
                // 已连接
                case 17:
                    Bundle bundle = msg.getData();
                    int port = bundle.getInt("port");
                    String ip = bundle.getString("ip");
                    int mode = bundle.getInt("mode");
                    // A port of 0 is logged as a bare state line using the ip text; any other port
                    // is logged as a full connection with mode, ip and port.
                    if (port == 0) {
                        mStringBuffer.append("\nonState: " + ip);
                        if (mTvPrintLog != null) {
                            mTvPrintLog.setText(mStringBuffer.toString());
                        }
                    } else {
                        mStringBuffer.append(String.format("\n[%s]onConnected\nmode: %d, ip: %s, port: %d", mDateFormat.format(new Date()), mode, ip, port));
                        if (mTvPrintLog != null) {
                            mTvPrintLog.setText(mStringBuffer.toString());
                        }
                    }
                    break;
                // 鉴权结果
                case 18:
                    errcode = msg.arg1;
                    // A null result means the code has no text, so only the number is logged; the
                    // same pattern is used for disconnect codes below.
                    String result = ErrorCodeToStr.getAuthErrStrByErrcode(errcode, context);
                    if (result != null) {
                        mStringBuffer.append(String.format("\n[%s]onAuthorized\nresult: %s [%d]", mDateFormat.format(new Date()), result, errcode));
                    } else {
                        mStringBuffer.append(String.format("\n[%s]onAuthorized\nresult: %d", mDateFormat.format(new Date()), errcode));
                    }
                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;
                // 断开连接
                case 20:
                    errcode = msg.arg1;
                    errStr = ErrorCodeToStr.getConnErrStrByErrcode(errcode, context);
                    if (errStr != null) {
                        mStringBuffer.append(String.format("\n[%s]onDisconnected\nresult:%s [%d]", mDateFormat.format(new Date()), errStr, errcode));
                    } else {
                        mStringBuffer.append(String.format("\n[%s]onDisconnected\nresult: %d", mDateFormat.format(new Date()), errcode));
                    }
                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;
                // 重连中
                case 22:
                    mStringBuffer.append("\n[" + mDateFormat.format(new Date()) + "]onReConnecting");
                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;
                // 连接模式变化
                case 21:
                    Bundle bundle2 = msg.getData();
                    int port2 = bundle2.getInt("port");
                    String ip2 = bundle2.getString("ip");
                    int mode2 = bundle2.getInt("mode");
                    mStringBuffer.append(String.format("\n[%s]onModeChanged\nmode: %d, ip: %s, port: %d", mDateFormat.format(new Date()), mode2, ip2, port2));
                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;
                // 转发地址
                case 32:
                    Bundle bundle3 = msg.getData();
                    int port3 = bundle3.getInt("port");
                    String ip3 = bundle3.getString("ip");
                    int mode3 = bundle3.getInt("mode");
                    mStringBuffer.append(String.format("\n[%s]onGetFwdAddr\nmode: %d, ip: %s, port: %d", mDateFormat.format(new Date()), mode3, ip3, port3));
                    if (mTvPrintLog != null) {
                        mTvPrintLog.setText(mStringBuffer.toString());
                    }
                    break;
                // 对讲请求应答
                case 33:
                    // The reply has arrived, so the request flag drops and any pending timeout is
                    // removed; without the removal a later MSG_TALKING_REQ_TIMEOUT would still
                    // run.
                    mbIsTalkingReqing = false;
                    mHandler.removeMessages(MSG_TALKING_REQ_TIMEOUT);
                    break;
                // 4G 超时
                case 38:
                    int nError = msg.arg1;
                    // Only this one error value is logged; every other value passed with code 38
                    // leaves no trace.
                    if(nError == 0x21){
                        mStringBuffer.append(String.format("\n[%s]4G timeout result: %d", mDateFormat.format(new Date()), nError));
                        if (mTvPrintLog != null) {
                            mTvPrintLog.setText(mStringBuffer.toString());
                        }
                    }
                    break;

                case MSG_TALKING_REQ_TIMEOUT:
                    mbIsTalkingReqing = false;
                    break;

                case MSG_USER_COUNT:
                    // Debounces user-count replies: each reply cancels the pending
                    // MSG_SEND_USER_COUNT and schedules it 2000 ms later, so replies at 0 ms and
                    // 1500 ms produce a single message at 3500 ms.
                    removeMessages(MSG_SEND_USER_COUNT);
                    sendEmptyMessageDelayed(MSG_SEND_USER_COUNT, 2000);
                    break;

            }
        }
    };

    /**
     * Callbacks run on SDK threads, so each one packs its arguments into a Message for mHandler:
     * single ints go in arg1 and arg2, grouped values go in a Bundle whose keys must match what
     * the handler cases read.
     */
    private DataChannelListener mDataChannelListener = new DataChannelListener() {
        @Override
        public void onConnecting() {
            LogUtils.d(TAG, "DataChannelListener onConnecting: ");
            mHandler.sendEmptyMessage(16);
        }

        @Override
        public void onConnected(int mode, String ip, int port) {
            // The keys "mode", "ip" and "port" are read back under these exact names by case 17;
            // the same holds for codes 21 and 32 below.
            Message msg = new Message();
            Bundle callbackBundle = new Bundle();
            callbackBundle.putInt("mode", mode);
            callbackBundle.putString("ip", ip);
            callbackBundle.putInt("port", port);
            msg.setData(callbackBundle);
            msg.what = 17;
            mHandler.sendMessage(msg);
            LogUtils.d(TAG, "DataChannelListener onConnected: " + mode);
        }

        @Override
        public void onModeChanged(int mode, String ip, int port) {
            Message msg = new Message();
            Bundle callbackBundle = new Bundle();
            callbackBundle.putInt("mode", mode);
            callbackBundle.putString("ip", ip);
            callbackBundle.putInt("port", port);
            msg.setData(callbackBundle);
            msg.what = 21;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onGetFwdAddr(int mode, String ip, int port) {
            super.onGetFwdAddr(mode, ip, port);
            Message msg = new Message();
            Bundle callbackBundle = new Bundle();
            callbackBundle.putInt("mode", mode);
            callbackBundle.putString("ip", ip);
            callbackBundle.putInt("port", port);
            msg.setData(callbackBundle);
            msg.what = 32;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onIOCtrl(int i, byte[] bytes) {
            // Packs the control type and raw payload under "type" and "data" with code 23.
            Message msg = new Message();
            Bundle callbackBundle = new Bundle();
            callbackBundle.putInt("type", i);
            callbackBundle.putByteArray("data", bytes);
            msg.setData(callbackBundle);
            msg.what = 23;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onAuthorized(int i) {
            Message msg = new Message();
            msg.arg1= i;
            msg.what = 18;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDisconnected(int i) {
            Message msg = new Message();
            msg.arg1= i;
            msg.what = 20;
            mHandler.sendMessage(msg);
            LogUtils.e(TAG, "onDisconnected = " + i);
        }

        @Override
        public void onDataRate(int i) {
            // Forwards the data-rate value in arg1 with code 19.
            Message msg = new Message();
            msg.arg1= i;
            msg.what = 19;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onReConnecting() {
            mHandler.sendEmptyMessage(22);
        }

        @Override
        public void onUserCountRsp(int user, int sendUser) {
            super.onUserCountRsp(user, sendUser);
            // The total user count goes in arg1 and the sending-user count in arg2; the handler
            // only uses the arrival itself to restart the 2000 ms debounce.
            Message message = new Message();
            message.arg1 = user;
            message.arg2 = sendUser;
            message.what = MSG_USER_COUNT;
            mHandler.sendMessage(message);
        }
        @Override
        public void onAuthorizedReverse(int nErrCode) {
            super.onAuthorizedReverse(nErrCode);
            // The reverse-auth error code becomes handler case 38, where only one value is logged.
            Message message = new Message();
            message.arg1 = nErrCode;
            message.what = 38;
            mHandler.sendMessage(message);
        }

        @Override
        public void onKeepliveResp(int nStatus){
            super.onKeepliveResp(nStatus);
        }

        @Override
        public void onPtzCtrlRsp(int nResult, int nReserse){
            super.onPtzCtrlRsp(nResult, nReserse);
            // Result and reserve values travel in a Bundle under "nResult" and "nReserse" with
            // code 37.
            Message message = new Message();
            Bundle callbackBundle = new Bundle();
            callbackBundle.putInt("nResult", nResult);
            callbackBundle.putInt("nReserse", nReserse);
            message.setData(callbackBundle);
            message.what = 37;
            mHandler.sendMessage(message);
        }

        @Override
        public void onIOCtrlByManu(byte[] pData){
            super.onIOCtrlByManu(pData);
            // Decodes the bytes with the platform default charset before putting the text in the
            // Bundle under "sData".
            String result = new String(pData);
            Message message = new Message();
            Bundle callbackBundle = new Bundle();
            callbackBundle.putString("sData", result);
            message.setData(callbackBundle);
            message.what = 24;
            mHandler.sendMessage(message);
        }
        @Override
        public void onDevStatisticsRsp(int nYear,int nMonth, int  nDay){
            super.onDevStatisticsRsp(nYear, nMonth, nDay);
        }
        @Override
        public void onDDOpenLockCallBack(int reslut){
            super.onDDOpenLockCallBack(reslut);
            // Posted to the main thread because Toast needs a Looper thread; a result of 1 is
            // shown as success and any other value is shown with its number.
            mHandler.post(() -> {
                if (reslut == 1){
                    Toast.makeText(context, "open lock success", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context, "open lock fail,re = "+reslut, Toast.LENGTH_SHORT).show();
                }
            });
        }
        @Override
        public void onDDForceUpdateCallBack(String version){
            super.onDDForceUpdateCallBack(version);
            mHandler.post(() -> Toast.makeText(context, "update "+version, Toast.LENGTH_SHORT).show());
        }

        @Override
        public void onDDCallingEndCallBack(String id, String type){
            super.onDDCallingEndCallBack(id, type);
        }
        @Override
        public void onDDCallingRefuseCallBack(String id, String type){
            super.onDDCallingRefuseCallBack(id, type);
            mHandler.post(() -> Toast.makeText(context, "CallingRefus "+id, Toast.LENGTH_SHORT).show());
        }

        @Override
        public void onDDCallingAskFreeCallBack(String id){
            super.onDDCallingAskFreeCallBack(id);
            mHandler.post(() -> Toast.makeText(context, "askforfree "+id, Toast.LENGTH_SHORT).show());
        }
        @Override
        public void onDDCallingAcceptCallBack(String id, String type){
            super.onDDCallingAcceptCallBack(id, type);
        }

        @Override
        public void onDDCallingAliveCallBack(String id, String type){
            super.onDDCallingAliveCallBack(id, type);
            mHandler.post(() -> Toast.makeText(context, "get alive "+id, Toast.LENGTH_SHORT).show());
        }
        @Override
        public void onDevAbilityRsp(String result){
            super.onDevAbilityRsp(result);
        }
        @Override
        public void onDevVersionRsp(int major, int minor){
            super.onDevVersionRsp(major, minor);
        }
        @Override
        public void onStartStreamRsp(int nResult){
            super.onStartStreamRsp(nResult);
        }
        @Override
        public void onStopStreamRsp(int nResult){
            super.onStopStreamRsp(nResult);
        }

        @Override
        public void onDevRebootRecRsp(String result){
            super.onDevRebootRecRsp(result);
        }

        @Override
        public void onDevMemCountRsp(int count){
            super.onDevMemCountRsp(count);
            // Forwards the count in arg1 under the public MSG_DEV_MEM_COUNT code.
            Message msg = new Message();
            msg.arg1 = count;
            msg.what = MSG_DEV_MEM_COUNT;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDevSdExpInfoRsp(int status){
            super.onDevSdExpInfoRsp(status);
            // Forwards the status in arg1 under the public MSG_DEV_SD_EXP_INFO code.
            Message msg = new Message();
            msg.arg1 = status;
            msg.what = MSG_DEV_SD_EXP_INFO;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onInnerAbilityRsp(String result){
            super.onInnerAbilityRsp(result);
        }

        @Override
        public void onTalkingResp(int result) {
            super.onTalkingResp(result);
            // The talk result rides in arg1 with code 33; case 33 clears the pending-request state
            // without reading it.
            Message msg = new Message();
            msg.arg1 = result;
            msg.what = 33;
            mHandler.sendMessage(msg);
        }


    };


    /**
     * Chains to the three-argument constructor, which is the only one that calls init.
     */
    public LtCommonPlayerView(Context context) {
        this(context, null);
    }

    public LtCommonPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * super must run first so that initView can inflate the layout with this view as its parent.
     */
    public LtCommonPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private ConstraintLayout clPlayer0;
    private RecordIndicator recordIndicator;
    private TextView tvPowerLevel;
    /**
     * 在线状态提示
     */
    private TextView tvLiveViewNoVideo;
    private ProgressBar pdLiveDataLoading;
    private LinearLayout llWakeUp00;
    private View ivWakeUp;
    private View ivWakeUp1;
    private View ivWakeUp2, viewSelect;
    private ImageView ivPreView;
    private TextView tvVideoMask;
    private TextView mTvPrintLog;
    /**
     * Formats each log line's time down to milliseconds; the locale is fixed so the output does
     * not follow the device language.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINESE);
    private ZoomLayout container;
    /**
     * Collects the whole session's event log; each event appends one line, and the full text is
     * written to mTvPrintLog when that view exists.
     */
    private StringBuffer mStringBuffer = new StringBuffer();
    private boolean isV10DeviceTimer = false;
    private ViewModel viewModel;
    private ViewPager2 viewPager2;
    private LtProtocolUtil protocolUtil;
    private String screenshotPath;

    private static final int LAYOUT_INIT = 0x2;
    private CommonDevice commonDevice;

    @SuppressLint("MissingInflatedId")
    private void initView(Context context) {
        //      获取xml页面 view，init方法
        View v = LayoutInflater.from(context).inflate(R.layout.live_lt_player_view, this, true);
        container = v.findViewById(R.id.textureView00);
        tvLiveViewNoVideo = v.findViewById(R.id.tvLiveViewNoVideo00);
        ivPreView = v.findViewById(R.id.ivPreView);
        tvVideoMask = v.findViewById(R.id.tvVideoMask);
        recordIndicator = v.findViewById(R.id.recordIndicator0);

        tvPowerLevel = v.findViewById(R.id.tvPowerLevel);
        pdLiveDataLoading = v.findViewById(R.id.pdLiveDataLoading00);
        // The spinner starts visible and stays visible until the first size report or until
        // startLtPlayer finds the device offline.
        pdLiveDataLoading.setVisibility(VISIBLE);
        llWakeUp00 = v.findViewById(R.id.llWakeUp00);
        ivWakeUp = v.findViewById(R.id.ivWakeUp);
        ivWakeUp1 = v.findViewById(R.id.ivWakeUp1);
        ivWakeUp2 = v.findViewById(R.id.ivWakeUp2);
        viewSelect = v.findViewById(R.id.viewSelect);


        // Clears whatever the layout placed in the container, so the AView added below is its only
        // child.
        container.removeAllViews();

        // 按屏幕宽度以 16:9 放置播放视图
        {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

            DisplayMetrics dm = new DisplayMetrics();
            // Real metrics include the system bars; for a real width of 1080 the height becomes
            // 1080 * 9 / 16 = 607, as integer division drops the .5.
            wm.getDefaultDisplay().getRealMetrics(dm);
            int w = dm.widthPixels;
            int h = w * 9 / 16;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
            lp.width = w;
            lp.height = h;

            aView = new AView(context);
            // A newly created AView has no parent, so this does nothing here; it only matters if
            // the view were already attached somewhere.
            removeViewParent(aView);
            container.addView(aView, lp);
            container.requestLayout();
            // At construction viewPager2 is still null, so in practice the pager reaches the
            // container through setViewPager2.
            if (viewPager2 != null) {
                container.setViewPager2(viewPager2);
            }
        }
    }

    /**
     * Removes every child of the parent, not just the given view.
     */
    private void removeViewParent(View aView) {
        if (aView != null) {
            ViewGroup mAViewParent = (ViewGroup) aView.getParent();
            if (mAViewParent != null) {
                mAViewParent.removeAllViews();
            }
        }
    }

    private OnVideoSizeChangedListener mOnVideoSizeChangedListener = new OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
            Message msg = new Message();
            msg.what = 15;
            msg.arg1 = width;
            msg.arg2 = height;
            mHandler.sendMessage(msg);
        }
    };

    /**
     * 根据视频尺寸调整画面矩阵，并隐藏加载提示
     */
    private void initMatrix(GlnkAViewRender glnkAViewRender, AView aView) {
        // Sizes come from the AView layout params set in initView, not from the measured size; the
        // matrix is reset, then translated and scaled along one of three branches chosen by how
        // the video compares with the view.
        int viewWidth, viewHeight;
        // Re-setting the same params requests a new layout pass for the AView.
        aView.setLayoutParams(aView.getLayoutParams());
        tvLiveViewNoVideo.setVisibility(View.GONE);
        pdLiveDataLoading.setVisibility(View.GONE);
        llWakeUp00.setVisibility(View.GONE);

        viewWidth = aView.getLayoutParams().width;
        viewHeight = aView.getLayoutParams().height;
        if (null != glnkAViewRender) {
            Matrix matrix = glnkAViewRender.getMatrix();
            int videoWidth = glnkAViewRender.getVideoWidth();
            int videoHeight = glnkAViewRender.getVideoHeigth();
            matrix.reset();
            // Both video sides fit: the frame is centred, then scaled about the view centre;
            // 640x360 in 1080x607 translates by (220, 123.5) and scales by 1.6875 and about 1.686
            // around (540, 303).
            if (videoWidth <= viewWidth && videoHeight <= viewHeight) {
                matrix.postTranslate(viewWidth > videoWidth ? (viewWidth - videoWidth) / 2.0f : 0,
                        viewHeight > videoHeight ? (viewHeight - videoHeight) / 2.0f : 0);
                matrix.postScale(viewWidth / (videoWidth * 1.0f),
                        viewHeight / (videoHeight * 1.0f), viewWidth / 2, viewHeight / 2);
            } else if (videoWidth - viewWidth > videoHeight - viewHeight) {
                float scale = viewWidth / (1.0f * videoWidth);
                float offset = (viewHeight - videoHeight * scale) / 2.0f;
                matrix.postTranslate(0, offset);
                matrix.postScale(scale, viewHeight / (1.0f * videoHeight));
            } else {
                float scale = viewWidth / (1.0f * videoWidth);
                float offset = (viewWidth - videoWidth * scale) / 2.0f;
                matrix.postTranslate(offset, 0);
                matrix.postScale(scale,
                        viewHeight / (1.0f * videoHeight));
            }
        }
        // The mask and preview cover the view until real frames arrive, so both are hidden once
        // the picture is fitted.
        if (tvVideoMask.getVisibility() == View.VISIBLE) {
            tvVideoMask.setVisibility(View.GONE);
        }
        if (ivPreView.getVisibility() == View.VISIBLE) {
            ivPreView.setVisibility(View.GONE);
        }
        LogUtils.d(TAG, "LtPlayerView VIDEO_SIZE_CHANGE handleMessage: " + commonDevice.getNickName() + ",is mute=" + commonDevice.getIsMute());
        if (mGlnkPlayer != null) {
            // Applies the stored mute state to the SDK again without writing it back to the
            // device, and regardless of mbHasVideo.
            muteNoState(false, commonDevice.getIsMute() == 0x2);
        }
    }

    /**
     * scaleMode=1 填充, 否则为适应窗体
     */
    private void initMatrixScaleMode(GlnkAViewRender glnkAViewRender, AView aView, int scaleMode) {
        // Unlike initMatrix, this reads the current size of this layout from getWidth and
        // getHeight, so it needs a completed layout pass to get non-zero values.
        final Matrix matrix = glnkAViewRender.getMatrix();
        final int width;
        final int height;

        width = glnkAViewRender.getVideoWidth();
        height = glnkAViewRender.getVideoHeigth();
        matrix.reset();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (scaleMode == 1) {
            // Fill mode stretches each axis on its own; 640x480 in 1080x607 scales x by 1.6875 and
            // y by about 1.265, so the aspect ratio is lost.
            matrix.postScale(viewWidth / (width * 1.0f), viewHeight / (height * 1.0f));
            matrix.postTranslate(0, 0);
        } else {
            // Fit mode keeps the aspect ratio by using one scale for both axes and centring along
            // the axis with spare room.
            if (width <= viewWidth && height <= viewHeight) {
                float rateX = viewWidth / (1.0f * width);
                float rateY = viewHeight / (1.0f * height);
                // The smaller rate wins; for 640x480 in 1080x607 rateY of about 1.265 is used and
                // the picture is shifted right by (1080 - 809.4) / 2, about 135.3.
                if (rateX > rateY) {
                    matrix.postScale(rateY, rateY);
                    matrix.postTranslate((viewWidth - width * rateY) / 2.0f, 0);
                } else {
                    matrix.postScale(rateX, rateX);
                    matrix.postTranslate(0, (viewHeight - height * rateX) / 2.0f);
                }
            } else if (width - viewWidth > height - viewHeight) {
                float scale = viewWidth / (1.0f * width);
                float offset = (viewHeight - height * scale) / 2.0f;
                matrix.postScale(scale, scale);
                matrix.postTranslate(0, offset);

            } else {
                float scale = viewHeight / (1.0f * height);
                float offset = (viewWidth - width * scale) / 2.0f;
                matrix.postScale(scale, scale);
                matrix.postTranslate(offset, 0);

            }
        }
    }

    private void retryRePlay(CommonDevice commonDevice) {
        // Restarts with the device stored by prepare; startLtPlayer releases the old player before
        // opening a new one.
        startLtPlayer();
    }

    private void showPlayerBg(ImageView ivBackgroud, CommonDevice commonDevice) {

        // Posted so it runs after layout; before that the image has zero size and the thumbnail is
        // skipped.
        ivPreView.post(new Runnable() {
            @Override
            public void run() {
                if (commonDevice != null) {
                    if (ivBackgroud != null && ivBackgroud.getWidth() > 0 && ivBackgroud.getHeight() > 0) {
                        File thumbFile = VideoThumbCache.getThumbFile(commonDevice);
                        if (thumbFile != null && thumbFile.exists()) {
                            // The cached thumbnail is decoded to match the view size before it is
                            // set as the background.
                            ivBackgroud.setBackground(VideoThumbCache.getBitmapByViewSize(ivBackgroud, thumbFile));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void prepare(CommonDevice commonDevice) {
        this.commonDevice = commonDevice;
    }

    @Override
    public void start() {
        startLtPlayer();
    }

    /**
     * Checks the device first, then opens a new stream: each early return shows a status text and
     * hides the spinner, preview and wake-up row.
     */
    public void startLtPlayer() {
        tvVideoMask.setVisibility(View.GONE);
        // start without a prior prepare ends here with the no-device text.
        if(commonDevice == null){
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_device));
            pdLiveDataLoading.setVisibility(View.GONE);
            ivPreView.setVisibility(View.GONE);
            llWakeUp00.setVisibility(View.GONE);
            return;
        }
        LogUtils.d(TAG, "startLtPlayer: " + "=====" + commonDevice.getNickName() + ",pdLiveDataLoading:" + pdLiveDataLoading.hashCode());
        LTLoginAndDeviceListModel.DlistDTO deviceModelDTO = commonDevice.getDeviceModelDTO();
        // Checked in this order: NVR with status 2 shows offline, NVR with status 0 shows the add
        // text, an NVR with a denied shared channel shows the permission text, and any other
        // device with status 0 shows offline.
        if (commonDevice.isNVR()
                && commonDevice.getStatus() == 2) {
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));

            pdLiveDataLoading.setVisibility(View.GONE);
            ivPreView.setVisibility(View.GONE);
            llWakeUp00.setVisibility(View.GONE);
            return;
        } else if (commonDevice.isNVR()
                && commonDevice.getStatus() == 0) {
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.add));

            pdLiveDataLoading.setVisibility(View.GONE);
            ivPreView.setVisibility(View.GONE);
            llWakeUp00.setVisibility(View.GONE);
            return;
        } else if (commonDevice.isNVR()
                && commonDevice.isShareChannelDenied()) {
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_permission_nvr_channel));

            pdLiveDataLoading.setVisibility(View.GONE);
            ivPreView.setVisibility(View.GONE);
            llWakeUp00.setVisibility(View.GONE);
            return;
        } else if (commonDevice.getStatus() == 0) {
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));

            pdLiveDataLoading.setVisibility(View.GONE);
            ivPreView.setVisibility(View.GONE);
            llWakeUp00.setVisibility(View.GONE);
            return;
        }
        // The mask stays up until initMatrix hides it on the first size report.
        tvVideoMask.setVisibility(View.VISIBLE);
        tvLiveViewNoVideo.setVisibility(View.GONE);
        // Releases any previous player so only one stream is tied to aView at a time.
        stopLtPlayer();
        mGlnkPlayer = new GlnkPlayer();
        mGlnkPlayer.setDataChannelListener(mDataChannelListener);
        // The new render draws into the AView created in initView, and its size listener feeds
        // handler code 15.
        mGlnkAViewRender = new GlnkAViewRender(context, aView);
        mGlnkAViewRender.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mGlnkPlayer.setGlnkAViewRender(mGlnkAViewRender);

        String devId = commonDevice.getIotId();
        String devUser = deviceModelDTO.getDevuser();
        int nChannel = commonDevice.getChannelNumber();
        int streamVideoQuality = commonDevice.getStreamVideoQuality();
        LogUtils.d(TAG, "setMetaData gid=" + devId + ",devuser=" + devUser
                + ",channelNumber=" + nChannel + ",streamVideoQuality=" + streamVideoQuality);
        // A stored quality of 2 passes 0 as the fifth metadata argument and any other value passes
        // 1; the last argument is 2 in both cases.
        if (commonDevice.getStreamVideoQuality() == 2) {
            mGlnkPlayer.setMetaData(devId, devUser, deviceModelDTO.getDevpwd(), nChannel, 0, 2);
        } else {
            mGlnkPlayer.setMetaData(devId, devUser, deviceModelDTO.getDevpwd(), nChannel, 1, 2);
        }


        // Updates the battery text before connecting, from the values already stored on the
        // device.
        showPowerLevelValue();
        mGlnkPlayer.setTalkVolue(4.0);
        mGlnkPlayer.setTrackVolue(4.0);
        if (aView != null) {
            LogUtils.d(TAG, "mGlnkPlayer startLtPlayer: " + commonDevice.getNickName());
            // Forwarding is forced when the device's isForward value is above zero.
            mGlnkPlayer.setForceFwd(commonDevice.isForward > 0);
            mGlnkPlayer.start();
        }
    }

    @Override
    public void onMyVideoOnSizeChange() {
        initMatrix(mGlnkAViewRender, aView);
    }

    @Override
    public void stop() {
        stopLtPlayer();
    }

    public void stopLtPlayer() {
        release();
    }

    @Override
    public void release() {
        // The size listener is detached first so no further code-15 messages arrive; then the
        // stream is stopped, the render unbound and the player released.
        if (mGlnkPlayer != null) {
            mGlnkAViewRender.setOnVideoSizeChangedListener(null);
            mGlnkPlayer.stopStream();
            mGlnkPlayer.setGlnkAViewRender(null);
            mGlnkPlayer.release();
            mGlnkPlayer = null;
        }
        // Cleared even when no player existed, so snapshot, record, mute and stream switching
        // refuse until the next size report.
        mbHasVideo = false;
    }

    /**
     * 返回播放控制器
     */
    @Override
    public GlnkPlayer getPlayer() {
        return mGlnkPlayer;
    }

    /**
     * 播放状态，切换流媒体 标清；普清；
     */
    @Override
    public boolean streamSwitch() {
        // Before the first frame or after release, this shows the connecting toast and returns
        // false.
        if (!mbHasVideo || mGlnkPlayer == null) {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A stored quality of 2 requests SD mode and any other value requests HD; both are sent
        // for the device's channel as data type 431.
        if (commonDevice.getStreamVideoQuality() == 2) {
            _TLV_V_VideoModeRequest videoMode = new _TLV_V_VideoModeRequest();
            videoMode.channel = (short) commonDevice.getChannelNumber();
            videoMode.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_SD;
            mGlnkPlayer.sendData(431, videoMode.serialize());
        } else {
            _TLV_V_VideoModeRequest videoMode = new _TLV_V_VideoModeRequest();
            videoMode.channel = (short) commonDevice.getChannelNumber();
            videoMode.mode = _TLV_V_VideoModeRequest.OWSP_VIEWMODE_HD;
            mGlnkPlayer.sendData(431, videoMode.serialize());
        }
        return true;
    }

    @Override
    public boolean streamSwitch(int index) {
        return false;
    }


    public void screenShotPreView() {
        // Runs only for a device with an IoT id and when the screenshot directory exists or can be
        // created.
        if (commonDevice != null
                && !TextUtils.isEmpty(commonDevice.getIotId())
                && FileUtils.createOrExistsDir(DCIM_Util.getLiveScreenShotPathDir())) {
            // 播放其后，获取屏幕当前帧。
            final String screenshotPath = VideoThumbCache.getPicPathByIotId(commonDevice);
            LogUtils.dTag(VideoThumbCache.TAG, "screenshotPath:" + screenshotPath);
            // 删除本地原缩略图
            if (!TextUtils.isEmpty(screenshotPath) && FileUtils.isFileExists(screenshotPath)) {
                FileUtils.delete(screenshotPath);
            }
            // 获取当前帧。
            String nowLiveScreenShotPicFilePath = DCIM_Util.getNowLiveScreenShotPicFilePath(commonDevice);
            Bitmap bitmap = mGlnkPlayer.getFrame();
            if (bitmap != null) {
                // Saved with a compression value of 65, lower than the 100 used by snapShot,
                // because this image is only a thumbnail.
                boolean result = SaveUtils.saveBitmapToFile(bitmap, 65, nowLiveScreenShotPicFilePath);
                LogUtils.dTag(VideoThumbCache.TAG, "缩略图获取状态：" + result);
                if (result) {
                    // The snapshot version is bumped to the current time before the thumbnail is
                    // stored, so the version changes on every save.
                    commonDevice.setSnapshotVersion(System.currentTimeMillis());
                    VideoThumbCache.saveThumb(commonDevice, nowLiveScreenShotPicFilePath);
                }
            }
        }
    }

    @Override
    public void setLiveDataSource(CommonDevice commonDevice) {
        prepare(commonDevice);
    }

    public void setting() {

    }

    @Override
    public boolean isReady() {
        // Same value as isPlaying: true from the first size report until release.
        return mbHasVideo;
    }

    /**
     * 截屏保存到指定路径
     *
     * @param path 图片路径
     */
    @Override
    public void snapShotToFile(String path) {
        snapShot(path);
    }

    public void snapShot(String photoPath) {
        // Saves the current frame to the given path and also to the album; a null frame is skipped
        // silently, and without video only the connecting toast is shown.
        if (mbHasVideo && mGlnkPlayer != null) {
            Bitmap bmp = mGlnkPlayer.getFrame();
            if (bmp != null) {
                SaveUtils.saveBitmapToFile(bmp, 100, photoPath);
                SaveUtils.saveBitmapToAlbum(this.getContext(), bmp, photoPath);
            }
        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 开始通话
     */
    @Override
    public boolean startSpeech() {
        // Talking starts only once video is present, and the talk volume is set to 4.0 again each
        // time.
        if (mGlnkPlayer != null) {
            if (!mbHasVideo) {
                return false;
            }

            mGlnkPlayer.startTalking();
            mGlnkPlayer.setTalkVolue(4.0);
            return true;
        }
        return false;
    }

    @Override
    public boolean stopSpeech() {
        if (mGlnkPlayer != null) {

            // Stops talking when a player exists; the return value does not depend on whether one
            // does.
            mGlnkPlayer.stopTalking();
        }
        return false;
    }

    public void talk() {

    }

    public void audio() {

    }

    /* 电量 */

    /**
     * 显示低电量
     */
    @Override
    public void showPowerLevel(boolean b) {
        // The low-power label is shown only when the stored preference is on and the caller passes
        // true; otherwise it is hidden.
        if (AccountCache.getBoolean("show_low_power_level_key", false)) {
            if (b) {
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
            // Shows the power level as a percentage and also uses it as the background drawable
            // level, so a power of 80 gives the text "80%" and level 80.
            tvPowerLevel.setText(commonDevice.getPowerLevel() + "%");
            tvPowerLevel.getBackground().setLevel(commonDevice.getPowerLevel());
        }
    }

    /**
     * 开始录像
     *
     * @param path 路径
     */
    @Override
    public void startRecordingContent(String path) {
        // Recording needs video; a return of 0 from startRecord means it started and shows the
        // indicator, and any other value is shown in a toast.
        if (mbHasVideo && mGlnkPlayer != null) {
            int ret = mGlnkPlayer.startRecord(path,1);
            if (ret == 0) {
                Toast.makeText(context, "开始录像", Toast.LENGTH_SHORT).show();
                recordIndicator.Show();
            } else {
                Toast.makeText(context, "record fail ret= " + ret, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "连接中,请稍后...", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void stopRecordingContent() {
        if (mGlnkPlayer == null) {
            return;
        }
        // Stops recording and hides the indicator, even if recording never started.
        mGlnkPlayer.stopRecord();
        recordIndicator.Hide();
    }

    /**
     * 播放消息
     */
    public void message() {

    }

    /**
     * 播放录像
     */
    public void playback() {

    }

    @Override
    public void mute(boolean isMute) {
        // Returns before any state changes when there is no video, which is why case 15 calls this
        // again once video has arrived.
        if (!mbHasVideo || mGlnkPlayer == null) {
            return;
        }
        if (mGlnkPlayer != null) {

            if (isMute) {
                mGlnkPlayer.stopTracking();
            } else {
                // Unmuting restarts audio tracking; muting stops it.
                mGlnkPlayer.startTracking2(3);
            }
            this.isMute = isMute;
            // Writes the device mute value as 2 for muted and 1 for unmuted, the same encoding
            // case 15 reads back.
            commonDevice.setIsMute(isMute ? 2 : 1);
        }
    }

    @Override
    public void muteNoState(boolean playing, boolean isMute) {
        // Same SDK calls as mute, but the isMute field and the device value are not written, and
        // mbHasVideo is not checked.
        if (mGlnkPlayer != null) {

            if (isMute) {
                mGlnkPlayer.stopTracking();
            } else {
                mGlnkPlayer.startTracking2(3);
            }

        }
    }

    public void setGestureDetectListener(IGestureDetectListener listener) {
        iGestureDetectListener = listener;
        // container is assigned in initView during construction, so this can be called any time
        // after the view is built.
        container.setGestureDetectListener(iGestureDetectListener);
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setViewPager2(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
        // Passes the pager to the zoom container, which initView could not do because the pager
        // was still null then.
        container.setViewPager2(viewPager2);
    }

    @Override
    public boolean isMute() {
        return isMute;
    }

    public boolean isPlaying() {
        return mbHasVideo;
    }

    public void scaleMode(int scaleMode){
        // Recomputes the matrix of the last render using this layout's current size; scaleMode 1
        // fills and any other value fits.
        initMatrixScaleMode(mGlnkAViewRender,aView,scaleMode);
    }

    public void drive(String type){
        // Requires a context that is an AppCompatActivity, since both dialogs cast it; any type
        // string without the scare-off function gets the not-supported dialog.
        if(type.contains(NetSDK_SysControlString.FUNCTION_SCARE_OFF)){
            TipDialogs.showQuestionDialog((AppCompatActivity) context, context.getString(R.string.tip), context.getString(R.string.send_drive_cmd),
                    context.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The scare-off XML is wrapped with the device channel, the
                            // "SYSTEM_CONTROL_MESSAGE" name and code 1112, then sent over the
                            // global channel using the device's model data.
                            NetSDK_ScareOff scareOff = new NetSDK_ScareOff(1,1,1);
                            String scareOffString = scareOff.toXmlString();
                            String scareOffCommand = PrivateProtocolUtil.generateAJNormalConfigString(commonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1112, scareOffString);
                            LTLoginAndDeviceListModel.DlistDTO modelDTO = commonDevice.getDeviceModelDTO();
                            protocolUtil.sendGlobalChanelData(modelDTO, scareOffCommand, 0);
                            // The finished dialog is shown right after sending, without waiting
                            // for a reply from the device.
                            TipDialogs.showNormalInfoDialog((AppCompatActivity) context, context.getString(R.string.tip), context.getString(R.string.scare_finished));
                        }
                    }, context.getString(R.string.cancel));

        }else {
            TipDialogs.showNormalInfoDialog((AppCompatActivity) context, context.getString(R.string.tip), context.getString(R.string.no_support_action));
        }
    }

    public void setPtz(int nOperation) {
        // The player is read into a local once, so the null check and the send use the same
        // reference.
        GlnkPlayer player = mGlnkPlayer;
        if (player != null) {
            int i = nOperation;
            player.sendPTZCmd(i, 5);
        }
    }

    public void setDirection(int horizontal, int vertical) {
        int ret;
        ret = 0;
        // Only the four pure directions map to commands: (None, Up) gives 9, (None, Down) 10,
        // (Left, None) 11 and (Right, None) 12; diagonal or empty input keeps 0 and is still sent.
        if (horizontal == DirectionView.PtzAction.Direction.None && vertical == DirectionView.PtzAction.Direction.Up) {
            ret = 9;
        } else if (horizontal == DirectionView.PtzAction.Direction.None && vertical == DirectionView.PtzAction.Direction.Down) {
            ret = 10;
        } else if (horizontal == DirectionView.PtzAction.Direction.Left && vertical == DirectionView.PtzAction.Direction.None) {
            ret = 11;
        } else if (horizontal == DirectionView.PtzAction.Direction.Right && vertical == DirectionView.PtzAction.Direction.None) {
            ret = 12;
        }

        GlnkPlayer player = mGlnkPlayer;
        if (player != null) {
            player.sendPTZCmd(ret, 5);
        }
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void showSelectBgShape(boolean show){
        // Shows or hides the selection marker over this player.
        viewSelect.setVisibility(show?VISIBLE:GONE);
    }

}
