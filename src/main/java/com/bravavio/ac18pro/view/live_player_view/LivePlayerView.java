/*
 * Shows one device's live video in a tile. setCurrentDevice picks a device from a list. initPlayer
 * then either shows why that device can't play or builds an LVLivePlayer bound to the texture
 * view. initPlayerListener wires tap and double-tap gestures and asks the device panel for battery
 * and low-power properties. Neither of these starts playback; start() does, and it also refills
 * the automatic retry budget that the error callback spends. The player, the shown device and the
 * panel device live in shared fields, and both player and panel are freed when the hosting
 * activity's lifecycle reaches onDestroy.
 */
package com.bravavio.ac18pro.view.live_player_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;

import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iotx.linkvisual.media.player.LVLivePlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVStreamType;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.blankj.utilcode.util.FileUtils;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;

import java.io.File;
import java.util.ArrayList;

public class LivePlayerView extends RelativeLayout implements DefaultLifecycleObserver {
    public static final String TAG = LivePlayerView.class.getSimpleName();
    public static final String X_LIVE = "xlive";
    private ConstraintLayout clPlayer0;
    private View viewSelect;
    private ZoomableTextureView textureView;
    private LVLivePlayer player;
    private boolean isShow4Screen = true;
    private boolean isFullScreen;
    private boolean isNvr;
    private String mIotId;
    private int mIndex;
    private ArrayList<CommonDevice> mDevices;
    private TextView tvLiveViewNoVideo;
    private ProgressBar pdLiveDataLoading;
    private IGestureDetectListener gestureDetectListener;
    private Context context;
    private TextView tvPowerLevel;
    /**
     * Automatic reconnects still allowed after a playback error. start() refills it to
     * RE_CONNECT_TIMES and onError spends one per error, so it goes negative once exhausted.
     */
    private int retryCount = RE_CONNECT_TIMES;
    private static final int RE_CONNECT_TIMES = 5;
    /**
     * Besides being shown, this text is compared with the no-video label on single tap. A match
     * means the automatic retries are used up, so the tap triggers a manual replay.
     */
    private String retryString = AppUtils.getApp().getString(R.string.play_error_plz_try_again);
    /**
     * Set by setCurrentDevice before initPlayer runs. start, stop, release and retryRePlay
     * dereference it whenever a player exists, so it must be non-null by then.
     */
    private CommonDevice commonDevice; // 当前所显示的设备，这个改变了，就要变
    /**
     * Replaced each time initPlayerListener runs for an online device, after uninit of the
     * previous one. onDestroy uninits it.
     */
    private PanelDevice panelDevice;

    public LivePlayerView(Context context) {
        this(context, null);
    }

    public LivePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context must be an AppCompatActivity: it is cast so this view can observe the
        // activity lifecycle, and any other context throws ClassCastException here.
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
        initData();
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }

    private void initData() {

    }

    /**
     * Plain substring test on the extra-capabilities string; a null or empty string counts as no
     * ability.
     */
    private boolean hasPowerLevelAbility(CommonDevice commonDevice) {
        return !TextUtils.isEmpty(commonDevice.getExtraCapabilities()) && commonDevice.getExtraCapabilities().contains("device_power_display");
    }

    /**
     * Tears down any current player, resets the labels, then runs the device through a chain of
     * checks in which the first failing check sets the message. Only a device that passes all of
     * them gets a new, configured player, which is not started here.
     */
    private void initPlayer(Context context, final CommonDevice device, int index) {
        LogUtils.dTag(X_LIVE, "---initPlayer---" + player);
        //设置预览图片，第一次安装时，是空的。
        File thumbFile = VideoThumbCache.getThumbFile(device);
        if (thumbFile != null && thumbFile.exists()) {
            LogUtils.dTag(VideoThumbCache.TAG, "big mod set bg:" + thumbFile.getAbsolutePath());
            // Posted to the view's message queue so it runs later on the UI thread, after the
            // current pass. The thumbnail is scaled to clPlayer0's size.
            clPlayer0.post(() -> setThumbBackground(thumbFile));
        }
        //初始化电源状态
        if (commonDevice != null) {
            // Reads the commonDevice field, not the device parameter; setCurrentDevice assigns
            // both to the same list entry first.
            tvPowerLevel.setText(commonDevice.getPowerLevel() + "%"); // 设置电源
            Drawable background = tvPowerLevel.getBackground();
            int powerLevel = commonDevice.getPowerLevel();
            background.setLevel(powerLevel);
        }

        // An existing player is always torn down before the new device is shown.
        if (player != null) {
            // Stopped and released before the reference is dropped, so the old stream does not
            // keep running behind the new device.
            player.stop();
            player.release();
            player = null;
        }
        // Defaults for every branch below: spinner hidden and the not-added text, which the
        // null-device branch shows unchanged.
        pdLiveDataLoading.setVisibility(View.GONE);
        tvLiveViewNoVideo.setText(getResources().getString(R.string.no_device_add));
        /*
         * NVR是否有未添加的通道，目前代码逻辑是有就显示
         * 1、未添加
         * 2、未上线
         * 3、无权限
         * 4、4G设备未开通流量服务
         * 5、播放错误，查看日志
         */
        if (device == null) {
            // Order decides the message. For example, an NVR channel with channel state 2 reports
            // offline before status, permission or plan are checked; a non-NVR device with status
            // other than 1 reports offline before permission.
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
        } else if (device.isNVR() && device.getChannelState() == 2) {
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
        } else if (device.isNVR() && device.getChannelState() == 0) {
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_device_add));
        } else if (device.getStatus() != 1) {  //在线状态
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
        } else if (!device.isLivePlaySupport()) { //播放权限
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_permission));
        } else if (!isActiveDevice(device)) { //没有激活的套餐
            tvLiveViewNoVideo.setVisibility(View.VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.static_no_combo_buy));
        } else {
            stop();
            tvLiveViewNoVideo.setVisibility(View.GONE);
            pdLiveDataLoading.setVisibility(View.VISIBLE);
            // Built on the application context, and the texture view is attached before the
            // listener and data source are set.
            player = new LVLivePlayer(context.getApplicationContext());
            player.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL);
            player.setTextureView(textureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
            player.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onPlayerStateChange(LVPlayerState lvPlayerState) {
                    LogUtils.dTag(TAG, "play state= " + lvPlayerState.name());
                    // Buffering shows the spinner and hides the message. Ready and ended both
                    // clear the spinner and message.
                    switch (lvPlayerState) {
                        case STATE_BUFFERING:
                            pdLiveDataLoading.setVisibility(View.VISIBLE);
                            tvLiveViewNoVideo.setVisibility(View.GONE);
                            break;
                        case STATE_READY:
                            // No break: STATE_READY falls through into STATE_ENDED on purpose, so
                            // both get the same UI.
                            LogUtils.dTag(X_LIVE, "---player ready---" + player + "," + commonDevice.getNickName());
                        case STATE_ENDED:
                            pdLiveDataLoading.setVisibility(View.GONE);
                            tvLiveViewNoVideo.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(LVPlayerError lvPlayerError) {
                    LogUtils.dTag(TAG, "播放出错：" + lvPlayerError.getCode() + "," + lvPlayerError.getMessage() + "," + lvPlayerError.getLocalizedMessage());
                    tvLiveViewNoVideo.setVisibility(View.VISIBLE);
                    // Error code 6 is split by exact message text. "device offline" shows offline;
                    // "auth error" blanks the label and reports the auth failure app-wide without
                    // retrying. Any other error goes to the retry path below.
                    if (lvPlayerError.getCode() == 6 && "device offline".equals(lvPlayerError.getMessage())) {
                        tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
                    } else if (lvPlayerError.getCode() == 6 && "auth error".equals(lvPlayerError.getMessage())) {
                        tvLiveViewNoVideo.setText("");
                        //token 过期。播放提示，授权错误。
                        App.authorFailed();
                    } else {
                        // Worked trace: start() sets retryCount to 5. Errors seen at 5, 4, 3, 2
                        // and 1 each trigger retryRePlay, and each leaves one less afterwards. The
                        // sixth error sees 0, shows retryString and leaves -1. From then on, only
                        // a tap replays.
                        if (retryCount <= 0) {
                            tvLiveViewNoVideo.setText(retryString);
                        } else {
                            // start() resets the counter, keep the remaining automatic retries
                            int remainingRetries = retryCount;
                            // retryRePlay calls start(), which would reset retryCount to 5. Saving
                            // and restoring it around the call keeps the budget shrinking, so
                            // errors can't loop forever.
                            retryRePlay();
                            retryCount = remainingRetries;
                            tvLiveViewNoVideo.setText(getResources().getString(R.string.connecting_steam));
                        }
                        // Runs on both branches, so the count also keeps dropping below zero while
                        // the retry text is shown.
                        retryCount--;
                        //其他错误，点击，重连。
                    }
                }

                @Override
                public void onRenderedFirstFrame(int elapsedRealtimeMs) {
                    LogUtils.dTag(X_LIVE, "---player onRenderedFirstFrame---" + (elapsedRealtimeMs / 1000.0) + "s," + commonDevice.getNickName());
                    LogUtils.dTag(TAG, "==============》onRenderedFirstFrame：" + elapsedRealtimeMs);
                    // On the first rendered frame, the frame replaces the device's cached
                    // thumbnail. The old file is deleted first, then a snapshot is written to a
                    // new timestamped path. The cache is updated only if the snapshot succeeds.
                    if (device != null
                            && !TextUtils.isEmpty(device.getIotId())
                            && FileUtils.createOrExistsDir(DCIM_Util.getLiveScreenShotPathDir())) {
                        // 1.删除旧的。
                        String screenShotPath = VideoThumbCache.getPicPathByIotId(device);
                        LogUtils.dTag(VideoThumbCache.TAG, "screenshotPath:" + screenShotPath);
                        if (!TextUtils.isEmpty(screenShotPath)
                                && FileUtils.isFileExists(screenShotPath)) {
                            FileUtils.delete(screenShotPath);
                        }
                        // 2.保存新的。
                        String liveScreenShotPicFilePath = DCIM_Util.getNowLiveScreenShotPicFilePath(device);
                        LVPlayerCode lvPlayerCode = player.snapShotToFile(liveScreenShotPicFilePath);
                        LogUtils.dTag(VideoThumbCache.TAG, "缩略图获取状态：" + lvPlayerCode.toString());
                        if (lvPlayerCode == LVPlayerCode.LV_PLAYER_SUCCESS) {
                            // Bumps the version on the shared device object so that other users of
                            // the thumbnail can tell it changed.
                            commonDevice.setSnapshotVersion(System.currentTimeMillis());
                            VideoThumbCache.saveThumb(device, liveScreenShotPicFilePath);
                        }
                    }
                }

                @Override
                public void onVideoSizeChanged(int width, int height) {
                }

                @Override
                public void onSeiInfoUpdate(byte[] seiInfo, int streamType, long pts) {

                }

                @Override
                public void onStandardSeiInfoUpdate(byte[] data, int length, long timestamp) {

                }

                @Override
                public void onVideoJitterBufferEmpty() {

                }
            });
            try {
                // Stream quality 2 selects the major stream and any other value the minor one;
                // isMute 2 mutes. retryRePlay repeats these settings, so the two places must
                // change together.
                int streamVideoQuality = device.getStreamVideoQuality();
                int isMute = device.getIsMute();
                player.setLiveDataSource(device.getIotId(), streamVideoQuality == 2 ? LVStreamType.LV_STREAM_TYPE_MAJOR : LVStreamType.LV_STREAM_TYPE_MINOR, 3000);
                player.setReconnectCount(3);
                player.setDecoderStrategy(GlobalVariable.isLV_HARDWARE_FIRST ? LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST : LVDecoderStrategy.LV_DECODER_STRATEGY_FORCE_SOFT);
                player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
                player.mute(isMute == 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Gestures report the tile index given to setCurrentDevice. The panel query only runs when the
     * current device is online (status 1).
     */
    private void initPlayerListener(int index) {
        textureView.setOnZoomableTextureListener(new ZoomableTextureView.OnZoomableTextureListener() {
            @Override
            public void onScaleChanged(ZoomableTextureView v, float newScale) {

            }

            @Override
            public boolean onSingleTapConfirmed(ZoomableTextureView v, MotionEvent ev) {
                // With no gesture listener set, a tap does nothing, including the manual replay
                // below.
                if (gestureDetectListener != null) {
                    gestureDetectListener.click(index);
                    // The replay is manual only once the label shows retryString, which onError
                    // sets only after automatic retries are exhausted.
                    if (tvLiveViewNoVideo.getVisibility() == View.VISIBLE
                            && retryString.equals(tvLiveViewNoVideo.getText().toString())) {
                        retryRePlay();
                    }
                }
                return false;
            }

            @Override
            public void onLongPress(ZoomableTextureView v, MotionEvent ev) {

            }

            @Override
            public boolean onDoubleTap(ZoomableTextureView v, MotionEvent ev) {
                // The listener receives the scale as it was before this tap resets it.
                if (gestureDetectListener != null) {
                    gestureDetectListener.doubleClick(index, v.getScale());
                }
                // Zoomed in: the tap resets the scale to 1 and returns false. At scale 1 it
                // returns true.
                if (v.getScale() != 1) {
                    v.setZoomScale(true, 1);
                    return false;
                }
                return true;
            }
        });
        if (commonDevice != null && commonDevice.getStatus() == 1) {
            if (panelDevice != null) {
                panelDevice.uninit();
            }
            panelDevice = new PanelDevice(commonDevice.getIotId());
            // Asynchronous: init must succeed before properties are read, and the results arrive
            // in callbacks that update the power views.
            panelDevice.init(AppUtils.getApp(), (isInitSuccess, initResult) -> {
                if (isInitSuccess) {
                    panelDevice.getProperties((isSuccess, out) -> {
                        //{"code":200,"data":{"DevicePower":{"value":68,"timestamp":"1632375739353"}},"id":"123"}
                        Object eval = JSONPath.eval(out, "$.data.DevicePower.value");
                        // Only Integer values are applied; a missing or non-integer DevicePower
                        // leaves the stored level unchanged.
                        if (eval != null && eval instanceof Integer) {
                            int powerLevel = (int) eval;
                            commonDevice.setPowerLevel(powerLevel);
                            showPowerLevelValue(commonDevice);
                        }
                        Object weakLightSwitch = JSONPath.eval(out, "$.data.WeakLightSwitch.value");
                        LogUtils.dTag(TAG, "查询到低功耗状态：" + weakLightSwitch);
                        if (weakLightSwitch != null && weakLightSwitch instanceof Integer) {
                            int weakLight = (int) weakLightSwitch;
                            // Example: capabilities containing "device_power_display" and
                            // WeakLightSwitch 1 show the badge. WeakLightSwitch 0, or no
                            // capability, hides it.
                            int powerLevelValue = hasPowerLevelAbility(commonDevice) && weakLight == 1 ? View.VISIBLE : View.GONE;
                            showPowerLevel(powerLevelValue == View.VISIBLE);
                        }
                    });
                }
            });
        }
    }

    /** Saves the current frame to the album and toasts the result. */
    public void screenshot() {
        // Stays false unless the player exists, the album directory exists or can be made, the
        // snapshot succeeds and the album save succeeds. A toast is shown in every case.
        boolean ok = false;
        if (player != null && FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
            String path = DCIM_Util.getNowPicFilePath();
            // && short-circuits, so the album save is not tried after a failed snapshot.
            ok = player.snapShotToFile(path) == LVPlayerCode.LV_PLAYER_SUCCESS
                    && SaveUtils.saveImgFileToAlbum(getContext(), path);
        }
        Toast.makeText(getContext(), ok ? R.string.screenshot_success : R.string.screenshot_failed, Toast.LENGTH_SHORT).show();
    }

    public LVLivePlayer getPlayer() {
        return player;
    }

    public ZoomableTextureView getTextureView() {
        return textureView;
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.live_item_layout, this, true);
        textureView = view.findViewById(R.id.textureView00);
        tvPowerLevel = view.findViewById(R.id.tvPowerLevel);
        clPlayer0 = view.findViewById(R.id.clPlayer0);
        tvLiveViewNoVideo = view.findViewById(R.id.tvLiveViewNoVideo00);
        pdLiveDataLoading = view.findViewById(R.id.pdLiveDataLoading00);
        viewSelect = view.findViewById(R.id.viewSelect);
    }

    /**
     * The listener is detached before release, so the old player's callbacks no longer touch this
     * view's widgets. The player field itself keeps its reference.
     */
    public void release() {
        if (player != null) {
            LogUtils.dTag(X_LIVE, "---player release---" + player + "," + commonDevice.getNickName());
            player.setPlayerListener(null);
            player.release();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
        if (panelDevice != null) {
            panelDevice.uninit();
        }
    }

    /**
     * Callbacks for the tile's gestures; index is the position passed to setCurrentDevice.
     */
    public interface IGestureDetectListener {
        void doubleClick(int index, float scale);

        void click(int index);
    }

    /**
     * 只管初始化所有的数据，
     *
     * @param context
     * @param mDevices
     * @param index
     * @param gestureDetectListener
     */
    public void setCurrentDevice(Context context, ArrayList<CommonDevice> mDevices, int index, IGestureDetectListener gestureDetectListener) {
        this.context = context;
        this.mDevices = mDevices;
        this.mIndex = index;
        // An index past the list end leaves commonDevice and the player as they were, but the
        // gesture listener and panel setup below still run.
        if (index < mDevices.size()) {
            this.commonDevice = mDevices.get(index);
            initPlayer(context, mDevices.get(index), index);
        }
        this.gestureDetectListener = gestureDetectListener;
        // Runs after commonDevice is set, so the panel query targets the device just chosen.
        initPlayerListener(index);
    }

    public void setSelectBgShape(boolean isSelect) {
        viewSelect.setVisibility(isSelect ? VISIBLE : GONE);
    }


    public void showPowerLevel(boolean isShow) {
        if (isShow) {
            tvPowerLevel.setVisibility(VISIBLE);
        } else {
            tvPowerLevel.setVisibility(GONE);
        }
    }

    /**
     * Null-safe counterpart of the power display in initPlayer. It is called from the panel
     * callback once a new level has been stored.
     */
    public void showPowerLevelValue(CommonDevice commonDevice) {
        if (tvPowerLevel != null && commonDevice != null) {
            tvPowerLevel.setText(commonDevice.getPowerLevel() + "%"); // 设置电源
            Drawable powerBg = tvPowerLevel.getBackground();
            int powerLevel = commonDevice.getPowerLevel();
            powerBg.setLevel(powerLevel);
        }
    }

    /**
     * Refills the retry budget, then starts only if a player exists, the device status is 1 and
     * isActiveDevice allows it. Otherwise it silently does nothing.
     */
    public void start() {
        retryCount = RE_CONNECT_TIMES;
        boolean isActive = isActiveDevice(commonDevice);
        if (player != null) {
            if (commonDevice.getStatus() == 1) { //只有在线状态，才能进入到播放应该播放
                if (isActive) { //套餐未激活，也不让你播放
                    LogUtils.dTag("block00", "---player start---" + player + "," + commonDevice.getNickName() + ",iotId:" + commonDevice.getIotId());
                    player.start();
                }
            }
        }
    }

    public void stop() {
        if (player != null) {
            LogUtils.dTag(X_LIVE, "---player stop---" + player + "," + commonDevice.getNickName());
            player.stop();
        }
    }


    /**
     * 必须是4G
     * 1、ccid 未激活，就是没有套餐。
     *
     * @param commonDevice
     * @return true 可以播放
     */
    private boolean isActiveDevice(CommonDevice commonDevice) {
        // Returns true except for a 4G-capable device on network type 2 whose non-empty ICCID has
        // an entry in the activation map, in which case the map's value decides. For example, an
        // ICCID missing from the map still counts as playable.
        boolean isActive = true;
        //处理是4G 设备，并且ccid 没有激活
        //套餐是否激活，4G设备，才做判断。
        if (commonDevice != null && commonDevice.isIs4GDevice()) {
            int networkType = commonDevice.getNetworkType();
            if (networkType != 2) {
                //非4G网络，直接可以播放
            } else {
                if (!TextUtils.isEmpty(commonDevice.getIccId())) {//4G套餐，是否激活
                    Boolean isActived = GlobalVariable.isG4ActivatedMap.get(commonDevice.getIccId());
                    if (isActived != null) {
                        return isActived;
                    }
                }
            }
        }
        return isActive;
    }

    private void setThumbBackground(File thumbFile) {
        // Skipped when no drawable can be decoded, keeping the current background.
        Drawable thumbDrawable = VideoThumbCache.getBitmapByViewSize(clPlayer0, thumbFile);
        if (thumbDrawable != null) {
            clPlayer0.setBackground(thumbDrawable);
        }
    }

    /**
     * Resets the existing player and reapplies the data source and options from the current
     * commonDevice, then calls start(). start() refills retryCount, which onError counters by
     * restoring its saved value. Exceptions are only printed.
     */
    private void retryRePlay() {
        if (player != null) { //播放错误,出现异常错误。直接重新尝试播放。
            try {
                LogUtils.dTag(TAG, "retryRePlay---出错重连---");
                // reset comes before setLiveDataSource so the source can be set again on the same
                // player instance.
                player.reset();
                int streamVideoQuality = commonDevice.getStreamVideoQuality();
                int isMute = commonDevice.getIsMute();
                player.setLiveDataSource(commonDevice.getIotId(), streamVideoQuality == 2 ? LVStreamType.LV_STREAM_TYPE_MAJOR : LVStreamType.LV_STREAM_TYPE_MINOR, 3000);
                player.setReconnectCount(3);
                player.setDecoderStrategy(GlobalVariable.isLV_HARDWARE_FIRST ? LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST : LVDecoderStrategy.LV_DECODER_STRATEGY_FORCE_SOFT);
                player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
                player.mute(isMute == 2);
                start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
