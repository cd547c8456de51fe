/*
 * Shows one device's live stream in a tile, using the LinkVisual LVLivePlayer. Video draws into a
 * zoomable texture view, with loading, status and battery overlays on top. prepare first picks
 * between a status message and a new player. The choice depends on NVR channel state, online
 * status, live-play permission and 4G activation. prepare then wires gestures and a PanelDevice
 * property query for the battery badge, and start() configures the stream and begins playback.
 * Player errors draw on a retry budget in retryCount, which start() refills. The view watches its
 * activity's lifecycle and frees the player and panel device on destroy.
 */
package com.bravavio.ac18pro.module.live_player_lt.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliViewModel;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerCallback;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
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
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import java.io.File;
import java.util.Objects;

/**
 * 使用长连接播放
 */
public class AliPlayerView extends RelativeLayout implements DefaultLifecycleObserver, IPlayerView {
    /**
     * Log tag for player lifecycle messages (init, ready, stop, release), kept apart from TAG.
     */
    public static final String X_LIVE = "xlive";
    public static final String TAG = AliPlayerView.class.getSimpleName();
    private Context context;
    private ZoomableTextureView textureView;
    CommonDevice commonDevice;
    LVLivePlayer player;
    ProgressBar pdLiveDataLoading;
    TextView tvLiveViewNoVideo;
    private View viewSelect;
    private String mIotId;
    private boolean isFullScreen;
    private PanelDevice panelDevice;
    private PlayerCallback callback;
    private LiveLtAliViewModel viewModel;
    private TextView tvPowerLevel;
    private IGestureDetectListener gestureDetectListener;
    private ConstraintLayout clPlayer0;
    private boolean isNvr;
    private boolean isShow4Screen = true;
    /**
     * Automatic retries left for the current playback. start() sets it to RE_CONNECT_TIMES and
     * each onError lowers it, so it can drop below zero.
     */
    int retryCount = 5;
    private static final int RE_CONNECT_TIMES = 5;
    /**
     * Shown once retries run out. onSingleTapConfirmed compares the on-screen text with this exact
     * string to decide whether a tap retries, so changing only one of the two wordings breaks
     * tap-to-retry.
     */
    String retryString = "连接失败，点击重试!";
    /**
     * A single stored instance, so the delayed retry posted in onError can be cancelled by
     * removeCallbacks in release.
     */
    private final Runnable retryRunnable = this::retryRePlay;

    @Override
    public void setViewModel(ViewModel viewModel) {
    }

    public AliPlayerView(Context context) {
        this(context, null);
    }

    public AliPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an AppCompatActivity, because the cast throws ClassCastException
     * otherwise. Registering as a lifecycle observer makes the activity's destroy call release(),
     * so the caller does not have to.
     */
    public AliPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
        initData();
        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
        appCompatActivity.getLifecycle().addObserver(this);
    }

    /**
     * 判断是否为低功耗，除了显示属性，还需要判断 设备能力
     * 低功耗支持（low_power_support）和 device_power_display 都有权限
     */
    private boolean hasPowerLevelAbility(CommonDevice commonDevice) {
        // Both ability flags must be set. The device's own WeakLightSwitch property is checked
        // separately, in the panel property callback.
        return AbilityConfig.isSupport(commonDevice, "device_power_display")
                && AbilityConfig.isSupport(commonDevice, "low_power_support");
    }

    /**
     * Resets the tile and creates a new LVLivePlayer bound to textureView only when every check
     * passes. It never starts playback, so start() must follow. It reads the commonDevice field as
     * well as the device parameter, which is why prepare assigns the field first.
     */
    private void initPlayer(Context context, CommonDevice device) {
        LogUtils.dTag(X_LIVE, "---initPlayer---" + player);
        //缩略图放置处
        File thumbFile = VideoThumbCache.getThumbFile(commonDevice);
        // A cached thumbnail, if present, stands in as the tile background until video arrives.
        if (thumbFile != null && thumbFile.exists()) {
            String thumbFileAbsolutePath = thumbFile.getAbsolutePath();
            LogUtils.dTag(VideoThumbCache.TAG, "big mod set bg:" + thumbFileAbsolutePath);
            // Posted to run later on the UI thread, since the drawable is built against clPlayer0,
            // which may not have been laid out yet.
            clPlayer0.post(() -> {
                setThumbBackground(thumbFile);
            });
        }

        // The same power number feeds the label and the background drawable's level, for example
        // 80 gives "80%" and level 80.
        tvPowerLevel.setText(commonDevice.getPowerLevel() + "%");
        tvPowerLevel.getBackground().setLevel(commonDevice.getPowerLevel());
        // A previous player is released here only for an online device. For any other status the
        // old instance stays in place.
        if (player != null && commonDevice.getStatus() == 1) {
            player.stop();
            player.release();
            player = null;
        }
        if (device != null) {
            device.getIotId();
            device.isNVR();
            device.getChannelState();
        }
        pdLiveDataLoading.setVisibility(GONE);
        tvLiveViewNoVideo.setText(getResources().getString(R.string.no_device_add));
        // Defaults to active. Only a 4G device with an ICCID that has an entry in isG4ActivatedMap
        // can turn it false, and that value is copied onto the device.
        boolean isActive = true;
        if (commonDevice.isIs4GDevice() && !TextUtils.isEmpty(commonDevice.getIccId())) {
            Boolean isActiveNow = GlobalVariable.isG4ActivatedMap.get(commonDevice.getIccId());
            if (isActiveNow != null) {
                isActive = isActiveNow;
                commonDevice.setActive(isActive);
            }

        }

        // Checks run in order and the first match wins. NVR channel state 2 shows offline and
        // state 0 shows no device added. Next come a status other than 1, missing live-play
        // support, and an inactive device on network type 2. For example, an NVR with channel
        // state 2 reports offline even when its status is 1.
        boolean isNVRNoDevice = device.isNVR() && device.getChannelState() == 2;
        if (isNVRNoDevice) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
        } else if (device.isNVR() && device.getChannelState() == 0) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_device_add));
        } else if (device.getStatus() != 1) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
        } else if (!device.isLivePlaySupport()) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_permission));
        } else if (!isActive && commonDevice.getNetworkType() == 2) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText("未激活");
        } else {
            stop();
            tvLiveViewNoVideo.setVisibility(GONE);
            pdLiveDataLoading.setVisibility(VISIBLE);
            player = new LVLivePlayer(context.getApplicationContext());
            commonDevice.getNickName();
            commonDevice.getChannelNumber();

            // The saved preference, default true, selects fill scaling, and false selects fit.
            boolean isShowFullScreenPreview = CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true);
            player.setVideoScalingMode(isShowFullScreenPreview ? LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL : LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT);

            player.setTextureView(textureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
            player.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onVideoSizeChanged(int width, int height) {

                }

                @Override
                public void onRenderedFirstFrame(int elapsedMs) {
                    // On the first rendered frame the old stored screenshot is deleted and a new
                    // one is written. Only a successful snapshot bumps the snapshot version and
                    // goes to VideoThumbCache. A failed one leaves the old file deleted and
                    // nothing saved.
                    LogUtils.dTag(X_LIVE, "---player onRenderedFirstFrame---" + (elapsedMs / 1000.0) + "s," + commonDevice.getNickName());
                    LogUtils.dTag(TAG, "==============》onRenderedFirstFrame：" + elapsedMs);
                    if (device != null) {
                        String iotId = device.getIotId();
                        if (!TextUtils.isEmpty(iotId)) {
                            boolean folderExists = FileUtils.createOrExistsDir(DCIM_Util.getLiveScreenShotPathDir());
                            if (folderExists) {
                                //已经连接上，截屏咯
                                String screenshotPath = VideoThumbCache.getPicPathByIotId(device);
                                LogUtils.dTag(VideoThumbCache.TAG, "screenshotPath:" + screenshotPath);
                                if (!TextUtils.isEmpty(screenshotPath) && FileUtils.isFileExists(screenshotPath)) {
                                    FileUtils.delete(screenshotPath);
                                }
                                //拼接文件路径
                                String newScreenshotPicPath = DCIM_Util.getNowLiveScreenShotPicFilePath(device);
                                LVPlayerCode lvPlayerCode = player.snapShotToFile(newScreenshotPicPath);
                                LogUtils.dTag(VideoThumbCache.TAG, "缩略图获取状态：" + lvPlayerCode.toString());
                                if (lvPlayerCode == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                    commonDevice.setSnapshotVersion(System.currentTimeMillis());
                                    //通知缓存本地缩略图
                                    VideoThumbCache.saveThumb(device, newScreenshotPicPath);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onVideoJitterBufferEmpty() {

                }

                @Override
                public void onSeiInfoUpdate(byte[] seiInfo, int length, long ts) {

                }

                @Override
                public void onStandardSeiInfoUpdate(byte[] standardSeiInfo, int length, long seiTimeStamp) {

                }

                @Override
                public void onError(LVPlayerError error) {
                    // Each error shows the message view. Code 6 with "device offline" only shows
                    // offline and spends no retry. The other branches lower retryCount.
                    LogUtils.dTag(TAG, "播放出错：" + error.getCode() + "," + error.getMessage() + "," + error.getLocalizedMessage());
                    tvLiveViewNoVideo.setVisibility(VISIBLE);
                    if (error.getCode() == 6 && "device offline".equals(error.getMessage())) {
                        tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
                    } else if (error.getCode() == 6 && "auth error".equals(error.getMessage())) {
                        // Starting from 5, the auth errors seen at 5, 4 and 3 each schedule a
                        // retry one second later. The fourth, seen at 2, calls App.authorFailed
                        // instead.
                        if (retryCount <= 2) {
                            App.authorFailed();
                        } else {
                            tvLiveViewNoVideo.postDelayed(retryRunnable, 1000);
                            tvLiveViewNoVideo.setText("正在连接中...");
                        }
                        retryCount--;
                    } else {
                        // Other errors retry at once while the budget is positive. From 5 that
                        // gives five immediate retries (at 5 down to 1). The sixth error, at 0,
                        // shows retryString for tap-to-retry.
                        if (retryCount <= 0) {
                            tvLiveViewNoVideo.setText(retryString);
                        } else {
                            retryRePlay();
                            tvLiveViewNoVideo.setText("正在连接中...");
                        }
                        retryCount--;
                    }
                }

                @Override
                public void onPlayerStateChange(LVPlayerState playerState) {
                    LogUtils.dTag(TAG, "play state= " + playerState.name());
                    // STATE_READY has no break and falls through to STATE_ENDED, so both hide the
                    // spinner and the message. Other states leave the overlays as they are.
                    switch (playerState) {
                        case STATE_BUFFERING:
                            pdLiveDataLoading.setVisibility(VISIBLE);
                            tvLiveViewNoVideo.setVisibility(GONE);
                            break;
                        case STATE_READY:
                            LogUtils.dTag(X_LIVE, "---player ready---" + player + "," + commonDevice.getNickName());
                        case STATE_ENDED:
                            pdLiveDataLoading.setVisibility(GONE);
                            tvLiveViewNoVideo.setVisibility(GONE);
                            break;
                    }

                }
            });
        }
    }

    /**
     * Resets the existing player and applies the same source, reconnect, decoder, drawing and mute
     * settings start() uses, then calls start(). Keeping retryCount across that call means
     * repeated retries keep counting down toward the limits in onError instead of refilling. It
     * does nothing without a player, and exceptions are only printed.
     */
    final void retryRePlay() {
        if (player != null) {
            try {
                LogUtils.dTag(TAG, "retryRePlay---出错重连---");
                player.reset();
                int streamVideoQuality = commonDevice.getStreamVideoQuality();
                int muteState = commonDevice.getIsMute();
                // Stream quality 2 selects the major stream and any other value the minor one. A
                // mute state of 2 means muted.
                player.setLiveDataSource(commonDevice.getIotId(), streamVideoQuality == 2 ? LVStreamType.LV_STREAM_TYPE_MAJOR : LVStreamType.LV_STREAM_TYPE_MINOR, 3000);
                player.setReconnectCount(3);
                player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
                player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
                player.mute(muteState == 2);
                int remaining = retryCount;
                start();
                retryCount = remaining;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initPlayerListener(CommonDevice device) {
        // Gesture callbacks pass the device given to prepare to the gesture listener.
        textureView.setOnZoomableTextureListener(new ZoomableTextureView.OnZoomableTextureListener() {
            @Override
            public boolean onDoubleTap(ZoomableTextureView view, MotionEvent e) {

                if (gestureDetectListener != null) {
                    gestureDetectListener.doubleClick(device, view.getScale());
                }
                // The listener gets the scale from before any reset. A zoomed view snaps back to
                // 1.0 and the tap is reported unhandled, while at 1.0 it returns true.
                if (view.getScale() != 1.0f) {
                    view.setZoomScale(true, 1.0f);
                    return false;
                }
                return true;
            }

            @Override
            public void onLongPress(ZoomableTextureView view, MotionEvent e) {
            }

            @Override
            public boolean onSingleTapConfirmed(ZoomableTextureView view, MotionEvent e) {
                // Tap-to-retry works only when a gesture listener is set and the message reads
                // exactly retryString. Called from here, retryRePlay keeps the spent budget, so
                // another non-auth failure goes straight back to the retry message.
                if (gestureDetectListener != null) {
                    gestureDetectListener.click(device);
                    if (tvLiveViewNoVideo.getVisibility() == VISIBLE && retryString.equals(tvLiveViewNoVideo.getText().toString())) {
                        retryRePlay();
                    }
                }
                return false;
            }

            @Override
            public void onScaleChanged(ZoomableTextureView view, float newScale) {

            }
        });
        // Only for an online device. Any earlier PanelDevice is uninitialised before a new one is
        // made, and properties are read once after init succeeds. DevicePower updates the stored
        // level and label. WeakLightSwitch equal to 1, plus both abilities, asks showPowerLevel to
        // show the badge; any other integer hides it.
        if (commonDevice != null && commonDevice.getStatus() == 1) {
            if (panelDevice != null) {
                panelDevice.uninit();
            }
            panelDevice = new PanelDevice(commonDevice.getIotId());
            panelDevice.init(AppUtils.getApp(), (success, response) -> {
                if (success) {
                    panelDevice.getProperties((isSuccess, data) -> {
                        // Values count only when they parse as Integer. A missing value or another
                        // type leaves the current state unchanged.
                        Object devicePowerEval = JSONPath.eval(data, "$.data.DevicePower.value");
                        if (devicePowerEval != null && devicePowerEval instanceof Integer) {
                            int powerLevel = (int) devicePowerEval;
                            commonDevice.setPowerLevel(powerLevel);
                            showPowerLevelValue();
                        }
                        Object eval = JSONPath.eval(data, "$.data.WeakLightSwitch.value");
                        LogUtils.dTag(TAG, "查询到低功耗状态：" + eval);
                        if (eval != null && eval instanceof Integer) {
                            int showPower = (int) eval;
                            boolean isLowPowerDevice = hasPowerLevelAbility(commonDevice) && showPower == 1;
                            showPowerLevel(isLowPowerDevice);
                        }
                    });
                }
            });
        }
    }

    /**
     * Inflates the tile layout into this view and caches the child views. Every other method
     * assumes these references are set.
     */
    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.live_ali_player_view, this, true);
        textureView = view.findViewById(R.id.textureView00);
        tvPowerLevel = view.findViewById(R.id.tvPowerLevel);
        clPlayer0 = view.findViewById(R.id.clPlayer0);
        tvLiveViewNoVideo = view.findViewById(R.id.tvLiveViewNoVideo00);
        pdLiveDataLoading = view.findViewById(R.id.pdLiveDataLoading00);
        viewSelect = view.findViewById(R.id.viewSelect);
    }

    /**
     * A null drawable leaves the current background unchanged.
     */
    private void setThumbBackground(File file) {
        Drawable drawable = VideoThumbCache.getBitmapByViewSize(clPlayer0, file);
        if (drawable != null) {
            clPlayer0.setBackground(drawable);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
    }

    private void initData() {

    }

    public ZoomableTextureView getTextureView() {
        return textureView;
    }

    @Override
    public void setLiveDataSource(CommonDevice commonDevice) {
        //这里将拿到你传过来的设备
        this.commonDevice = commonDevice;
    }

    @Override
    public void prepare(CommonDevice commonDevice) {
        // Order matters: the field must be set before initPlayer, which reads it.
        // initPlayerListener runs afterwards, so gestures and the panel query see the same device.
        this.commonDevice = commonDevice;
        initPlayer(context, commonDevice);
        initPlayerListener(commonDevice);
    }

    @Override
    public boolean isMute() {
        // A mute state of 2 means muted, matching what mute() stores.
        return this.commonDevice.getIsMute() == 2;
    }

    @Override
    public LVLivePlayer getPlayer() {
        return player;
    }

    @Override
    public boolean streamSwitch(int quality) {
        return false;
    }

    @Override
    public boolean isReady() {
        // Ready means the player exists and reports STATE_READY. Buffering or ended players count
        // as not ready.
        if (player == null) {
            return false;
        }
        return player.getPlayerState() == LVPlayerState.STATE_READY;
    }

    @Override
    public void mute(boolean isMute) {
        Objects.toString(player);
        // Only a ready player is muted. Otherwise a toast appears and the stored mute state is not
        // changed. The stored value uses 2 for muted and 1 for unmuted, and start() applies it
        // again.
        if (!isReady()) {
            ToastUtils.showShort("播放器未就绪！");
            return;
        }
        player.mute(isMute);
        commonDevice.setIsMute(isMute ? 2 : 1);
    }

    @Override
    public void muteNoState(boolean isStatePlayer, boolean isMute) {
        // Changes only the player's audio and writes nothing to the device, so the next start()
        // restores the stored mute state.
        if (player == null) {
            return;
        }
        player.mute(isMute);
        String nickName = commonDevice.getNickName();
    }

    @Override
    public void onMyVideoOnSizeChange() {
    }

    @Override
    public void startRecordingContent(String filePath) {
        // Recording, stopping and snapshots all require STATE_READY and show the same toast
        // otherwise.
        if (!isReady()) {
            ToastUtils.showShort("播放器未就绪！");
            return;
        }
        player.startRecordingContent(filePath);
    }

    @Override
    public void stopRecordingContent() {
        if (!isReady()) {
            ToastUtils.showShort("播放器未就绪！");
            return;
        }
        player.stopRecordingContent();
    }

    @Override
    public void snapShotToFile(String toFile) {
        if (!isReady()) {
            ToastUtils.showShort("播放器未就绪！");
            return;
        }
        player.snapShotToFile(toFile);
    }

    @Override
    public void release() {
        // Cancels any pending delayed retry first, so it cannot run against the released player.
        // The listener is detached before release, so no further callbacks reach this view.
        tvLiveViewNoVideo.removeCallbacks(retryRunnable);
        if (player != null) {
            LogUtils.dTag(X_LIVE, "---player release---" + player + "," + commonDevice.getNickName());
            player.setPlayerListener(null);
            player.release();
            String nickName = commonDevice.getNickName();
            int channelNumber = commonDevice.getChannelNumber();
        }
        if (panelDevice != null) {
            panelDevice.uninit();
        }
        //把引用置空
        if (gestureDetectListener != null) {
            gestureDetectListener = null;
        }

        // Stops the spinner's animation explicitly when its drawable is animatable.
        if (pdLiveDataLoading != null) {
            Drawable drawable = pdLiveDataLoading.getIndeterminateDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).stop();
            }
        }
    }

    @Override
    public boolean streamSwitch() {
        return false;
    }

    @Override
    public void start() {
        // Every start() restores the retry budget to RE_CONNECT_TIMES (5) before connecting;
        // retryRePlay puts its remaining budget back after the call.
        retryCount = RE_CONNECT_TIMES;
        // Playback begins only with a player and an online device (status 1). If configuration
        // throws, the exception is printed and player1.start() is still called.
        LVLivePlayer player1 = player;
        CommonDevice login = commonDevice;
        if (player1 != null && login.getStatus() == 1) {
            LogUtils.dTag("block00", "---player start---" + player + "," + commonDevice.getNickName() + ",iotId:" + commonDevice.getIotId());
            try {
                int streamVideoQuality = commonDevice.getStreamVideoQuality();
                int muteState = commonDevice.getIsMute();
                player.setLiveDataSource(commonDevice.getIotId(), streamVideoQuality == 2 ? LVStreamType.LV_STREAM_TYPE_MAJOR : LVStreamType.LV_STREAM_TYPE_MINOR, 3000);
                player.setReconnectCount(3);
                player.setDecoderStrategy(LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST);
                player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
                commonDevice.getNickName();
                player.mute(muteState == 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            player1.start();
            String nickName = commonDevice.getNickName();
            int channelNumber = commonDevice.getChannelNumber();
        }
    }

    @Override
    public void stop() {
        // Stops playback but keeps the instance, so start() can configure and start it again.
        if (player != null) {
            LogUtils.dTag(X_LIVE, "---player stop---" + player + "," + commonDevice.getNickName());
            player.stop();
            String nickName = commonDevice.getNickName();
            int channelNumber = commonDevice.getChannelNumber();
        }
    }

    @Override
    public boolean startSpeech() {
        return false;
    }

    @Override
    public boolean stopSpeech() {
        return false;
    }

    @Override
    public void showPowerLevel(boolean isShow) {
        // The account-level setting, default false, gates the badge. While it is off the badge
        // stays hidden whatever isShow says.
        boolean isShowLowPowerLevel = AccountCache.getBoolean("show_low_power_level_key", false);
        if (isShowLowPowerLevel) {
            if (isShow) {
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
        // Returns early until both the label and the device exist, then refreshes the text and
        // drawable level from the stored power level.
        if (tvPowerLevel == null || commonDevice == null) {
            return;
        }
        String nickname = commonDevice.getNickName();
        int powerLevel = commonDevice.getPowerLevel();
        tvPowerLevel.setText(commonDevice.getPowerLevel() + "%");
        tvPowerLevel.getBackground().setLevel(commonDevice.getPowerLevel());
    }

    public void showSelectBgShape(boolean isSelectVisible) {
        // Shows or hides the selection highlight layer over the tile.
        viewSelect.setVisibility(isSelectVisible ? VISIBLE : GONE);
    }

    public void setPlayerCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Single taps neither notify nor retry without this listener. release() clears it.
     */
    public void setGestureDetectListener(IGestureDetectListener gestureDetectListener) {
        this.gestureDetectListener = gestureDetectListener;
    }
}
