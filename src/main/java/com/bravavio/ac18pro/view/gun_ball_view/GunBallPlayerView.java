/*
 * Shows one channel of a device as a live video tile, with a status overlay, a channel icon, a
 * battery readout and gesture handling. setCurrentDevice stores the main device, the channel list
 * and the index, then calls initPlayer and initPlayerListener. initPlayer either shows a reason
 * the channel cannot play or builds and configures an LVLivePlayer without starting it. The owner
 * must call start() to begin playback and release() to tear the player down. Player errors share
 * retryCount with the tap-to-retry path, and retryRePlay rebuilds the data source on the existing
 * player.
 */
package com.bravavio.ac18pro.view.gun_ball_view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.account_cache.AccountCache;
import com.bravavio.ac18pro.util.dcim.DCIM_Util;
import com.bravavio.ac18pro.util.dcim.SaveUtils;

import com.bravavio.ac18pro.util.video_thumb.VideoThumbCache;
import com.alibaba.fastjson.JSONPath;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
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
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import java.io.File;
import java.util.ArrayList;

public class GunBallPlayerView extends RelativeLayout {

    public static final String TAG = GunBallPlayerView.class.getSimpleName();

    /**
     * Device whose stream quality setting picks the major or minor stream for every channel tile.
     */
    private CommonDevice mainDevice;
    /**
     * Channel being played. initPlayer, retryRePlay and start read it, so it must be set before
     * they run.
     */
    private CommonDevice commonDevice;

    private ZoomableTextureView textureView;
    private TextView tvPowerLevel;
    private ConstraintLayout clPlayer0;
    private TextView tvLiveViewNoVideo;
    private ProgressBar pdLiveDataLoading;
    private View viewSelect;
    private ImageView ivGunBallState;
    private PanelDevice panelDevice;

    private boolean isFullScreen;
    private boolean isNvr;
    private String mIotId;

    private LVLivePlayer player;
    private boolean hasFrame;

    private ArrayList<CommonDevice> mDevices;
    private boolean isShow4Screen = true;
    private Context context;
    private IGestureDetectListener gestureDetectListener;

    private int mIndex;
    private IPlayerState iPlayerState;
    private RelativeLayout llPtzLocation;
    private ImageView ivPtzLocation;
    /**
     * Retry budget shared by auth errors and other player errors. start() resets it to
     * RE_CONNECT_TIMES.
     */
    private int retryCount = RE_CONNECT_TIMES;
    private static final int RE_CONNECT_TIMES = 5;
    /**
     * Read once when the view is built. It is also the marker that onSingleTapConfirmed compares
     * against to decide whether a tap should retry.
     */
    private String retryString = AppUtils.getApp().getString(R.string.play_error_plz_try_again);
    /**
     * Kept as a single instance so that release() can cancel the exact runnable posted by the
     * auth-error path.
     */
    private final Runnable retryRunnable = this::retryRePlay;

    public GunBallPlayerView(Context context) {
        this(context,null);
    }

    public GunBallPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GunBallPlayerView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        initView(context,attrs);
        initData();
    }

    private void initData() {

    }

    private void initView(Context context, AttributeSet attrs) {
        // With attachToRoot true, inflate returns this view, so every lookup below searches this
        // tile's own subtree.
        View mView = LayoutInflater.from(context).inflate(R.layout.gun_ball_player_layout, this, true);
        textureView = mView.findViewById(R.id.textureView00);
        tvPowerLevel = mView.findViewById(R.id.tvPowerLevel);
        clPlayer0 = mView.findViewById(R.id.clPlayer0);
        tvLiveViewNoVideo = mView.findViewById(R.id.tvLiveViewNoVideo00);
        pdLiveDataLoading = mView.findViewById(R.id.pdLiveDataLoading00);
        viewSelect = mView.findViewById(R.id.viewSelect);
        ivGunBallState = mView.findViewById(R.id.ivGunBallState);
        llPtzLocation = mView.findViewById(R.id.llPtzLocation);
        ivPtzLocation = mView.findViewById(R.id.ivPtzLocation);
    }

    /**
     * The check is a substring test, so any capability string containing the token counts. A null
     * or empty string gives false.
     */
    private boolean hasPowerLevelAbility(CommonDevice mDevice) {
        if (!TextUtils.isEmpty(mDevice.getExtraCapabilities()) && mDevice.getExtraCapabilities().contains("device_power_display")) {
            return true;
        }
        return false;
    }


    /**
     * Sets the thumbnail background, parent battery and channel icon first. It then shows one
     * overlay reason or creates a new player. Playback does not start here; start() does that.
     */
    private void initPlayer(Context context, CommonDevice mCommonDevice, final int playIndex) {
        File thumbFile = VideoThumbCache.getThumbFile(commonDevice);
        if (null != thumbFile && thumbFile.exists()){
            LogUtils.dTag(VideoThumbCache.TAG,"big mod set bg:" + thumbFile.getAbsolutePath());
            // Posted so the bitmap is sized from clPlayer0 after the view has had a chance to be
            // measured.
            clPlayer0.post(() -> {
                //file转bitmap
                Drawable ivBg = VideoThumbCache.getBitmapByViewSize(clPlayer0, thumbFile);
                if (null != ivBg){
                    clPlayer0.setBackground(ivBg);
                }
            });
        }
        if (null != commonDevice.getParentDevice()){
            tvPowerLevel.setText(commonDevice.getParentDevice().getPowerLevel() + "%");
            tvPowerLevel.getBackground().setLevel(commonDevice.getParentDevice().getPowerLevel());
        }
        // Any previous player is stopped, released and dropped, so calling this again never leaves
        // two players bound to textureView.
        if (player != null){
            player.stop();
            player.release();
            player = null;
        }
        int channelNumber = mCommonDevice.getChannelNumber();
        LogUtils.dTag(TAG,"channelNumber="+channelNumber);
        //根据不同通道设置不同的状态图标
        ivGunBallState.setImageResource(channelNumber == 1 ? R.mipmap.ic_gun_ball_ball : R.mipmap.ic_gun_ball_gun);

        pdLiveDataLoading.setVisibility(GONE);
        tvLiveViewNoVideo.setText(getResources().getString(R.string.no_device_add));
        // The checks run in order and the first match wins. An NVR channel in state 2 shows
        // offline and in state 0 shows no device. Any device whose status is not 1 shows offline,
        // and one without live support shows no permission. Only when none match is a player
        // created.
        if (mCommonDevice.isNVR() && mCommonDevice.getChannelState() == 2) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
        } else if (mCommonDevice.isNVR() && mCommonDevice.getChannelState() == 0) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_device_add));
        } else if (mCommonDevice.getStatus() != 1) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
        } else if (!mCommonDevice.isLivePlaySupport()) {
            tvLiveViewNoVideo.setVisibility(VISIBLE);
            tvLiveViewNoVideo.setText(getResources().getString(R.string.no_permission));
        }else {
            stop();
            tvLiveViewNoVideo.setVisibility(GONE);
            pdLiveDataLoading.setVisibility(VISIBLE);

            player = new LVLivePlayer(context.getApplicationContext());
            // 设置缩放模式
            boolean isLvFull = CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true);
            player.setVideoScalingMode(isLvFull ? LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL : LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT);
            player.setTextureView(textureView, LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE);
            player.setPlayerListener(new ILVPlayerListener() {
                @Override
                public void onError(LVPlayerError lvPlayerError) {

                    LogUtils.dTag(TAG, "播放出错：" + lvPlayerError.getCode() + "," + lvPlayerError.getMessage() + "," + lvPlayerError.getLocalizedMessage());
                    tvLiveViewNoVideo.setVisibility(VISIBLE);
                    // Error code 6 is split by message. "device offline" only shows the offline
                    // text. "auth error" retries after a one-second delay while retryCount is
                    // above 2, then calls App.authorFailed. With the starting value 5, the first
                    // three auth errors retry at 5, 4 and 3, and the fourth calls authorFailed.
                    if (lvPlayerError.getCode() == 6 && "device offline".equals(lvPlayerError.getMessage())) {
                        //设备离线
                        tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
                    } else if (lvPlayerError.getCode() == 6 && "auth error".equals(lvPlayerError.getMessage())) {
                        //鉴权失败
                        if (retryCount > 2){
                            tvLiveViewNoVideo.postDelayed(retryRunnable, 1000);
                            tvLiveViewNoVideo.setText("正在连接中...");
                        }else {
                            App.authorFailed();
                        }
                        retryCount--;
                    } else {
                        // For other errors, a count of 5 down to 1 triggers an immediate
                        // retryRePlay, giving five retries. At 0 or below, the retryString text
                        // appears, and that text turns on tap-to-retry.
                        if (retryCount <= 0){
                            tvLiveViewNoVideo.setText(retryString);
                        }else {
                            // retryRePlay restarts the player directly, so retryCount keeps
                            // counting down with the decrement below.
                            retryRePlay();
                            tvLiveViewNoVideo.setText(getResources().getString(R.string.connecting_steam));
                        }
                        retryCount--;
                    }
                }

                @Override
                public void onPlayerStateChange(LVPlayerState lvPlayerState) {

                    LogUtils.dTag(TAG, "play state= " + lvPlayerState.name());
                    // The outside listener hears every state before the overlay is updated. READY
                    // and ENDED hide both the spinner and the text, BUFFERING shows the spinner,
                    // and any other state leaves the views as they are.
                    if (iPlayerState != null) {
                        iPlayerState.onPlayerStateChange(lvPlayerState);
                    }
                    switch (lvPlayerState) {
                        case STATE_READY:
                        case STATE_ENDED:
                            pdLiveDataLoading.setVisibility(GONE);
                            tvLiveViewNoVideo.setVisibility(GONE);
                            break;
                        case STATE_BUFFERING:
                            pdLiveDataLoading.setVisibility(View.VISIBLE);
                            tvLiveViewNoVideo.setVisibility(GONE);
                            break;
                    }
                }

                @Override
                public void onVideoSizeChanged(int width, int height) {

                }

                @Override
                public void onVideoJitterBufferEmpty() {

                }

                @Override
                public void onSeiInfoUpdate(byte[] data, int length, long timestamp) {

                }

                @Override
                public void onStandardSeiInfoUpdate(byte[] data, int length, long timestamp) {

                }

                @Override
                public void onRenderedFirstFrame(int elapsedTimeInMs) {
                    LogUtils.dTag(TAG, "==============》onRenderedFirstFrame：" + elapsedTimeInMs);
                    // Once a frame is drawn, the cached thumbnail is replaced. The old screenshot
                    // file is deleted, and a new one is written to a fresh path. Only a successful
                    // snapshot bumps the snapshot version and is saved as the thumbnail, so a
                    // failure leaves no thumbnail.
                    hasFrame = true;
                    if (null != mCommonDevice && !TextUtils.isEmpty(mCommonDevice.getIotId())) {
                        if (FileUtils.createOrExistsDir(DCIM_Util.getLiveScreenShotPathDir())) {
                            //生成截图文件
                            String screenshotPath = VideoThumbCache.getPicPathByIotId(mCommonDevice);
                            LogUtils.dTag(VideoThumbCache.TAG, "screenshotPath:" + screenshotPath);
                            if (!TextUtils.isEmpty(screenshotPath) && FileUtils.isFileExists(screenshotPath)){
                                FileUtils.delete(screenshotPath);
                            }
                            String livePicFilePath = DCIM_Util.getNowLiveScreenShotPicFilePath(mCommonDevice);
                            LVPlayerCode code = player.snapShotToFile(livePicFilePath);
                            LogUtils.dTag(VideoThumbCache.TAG, "缩略图获取状态：" + code.toString());
                            if (code == LVPlayerCode.LV_PLAYER_SUCCESS) {
                                commonDevice.setSnapshotVersion(System.currentTimeMillis());
                                VideoThumbCache.saveThumb(mCommonDevice, livePicFilePath);
                            }
                        }
                    }
                }
            });

            // Any exception here is only printed, so the player can stay assigned without a data
            // source.
            try {
                // 设置播放为直播
                // 判断清晰度
                int streamVideoQuality = mainDevice.getStreamVideoQuality();

                //判断是否静音
                int isMute = mCommonDevice.getIsMute();
                // A quality of 2 selects the major stream, and any other value selects the minor
                // one. A mute value of 2 mutes audio.
                player.setLiveDataSource(mCommonDevice.getIotId(), (streamVideoQuality == 2 ? LVStreamType.LV_STREAM_TYPE_MAJOR : LVStreamType.LV_STREAM_TYPE_MINOR), 3000);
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
     * Gesture callbacks read gestureDetectListener when each event fires, so it may be assigned
     * after this listener is installed.
     */
    private void initPlayerListener(int playIndex) {
        textureView.setOnZoomableTextureListener(new ZoomableTextureView.OnZoomableTextureListener() {
            @Override
            public boolean onDoubleTap(ZoomableTextureView textureView, MotionEvent e) {

                if (gestureDetectListener != null) {
                    // The listener receives the scale from before the reset. A zoomed view is
                    // snapped back to 1.0 and returns false, while an unzoomed view returns true.
                    gestureDetectListener.doubleClick(playIndex, textureView.getScale());
                }
                if (textureView.getScale() != 1.0f) {
                    textureView.setZoomScale(true, 1.0f);
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public void onLongPress(ZoomableTextureView zoomableTextureView, MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapConfirmed(ZoomableTextureView zoomableTextureView, MotionEvent motionEvent) {

                // The retry on tap only runs when a gesture listener is set. It also needs the
                // overlay to be visible and showing exactly retryString. retryCount is not reset
                // here, so if this retry fails the count is already 0 or less and the retry text
                // comes back at once.
                if (gestureDetectListener != null) {
                    gestureDetectListener.click(playIndex);
                    //如果显示错误信息，并且错误信息为重试，则重试
                    if(tvLiveViewNoVideo.getVisibility() == VISIBLE && retryString.equals(tvLiveViewNoVideo.getText().toString())) {
                        retryRePlay();
                    }
                }
                return false;
            }

            @Override
            public void onScaleChanged(ZoomableTextureView zoomableTextureView, float v) {

            }
        });
        //通道1时查询父设备的电量和低功耗状态
        CommonDevice mBleCamera = null != commonDevice ? commonDevice.getParentDevice() : null;
        if (null != commonDevice && commonDevice.getChannelNumber() == 1){
            if (null != mBleCamera && mBleCamera.getStatus() == 1){
                panelDevice = new PanelDevice(mBleCamera.getIotId());
                panelDevice.init(AppUtils.getApp(), new IPanelCallback() {
                    @Override
                    public void onComplete(boolean isSuccess, Object result) {

                        if (isSuccess){
                            panelDevice.getProperties(new IPanelCallback() {
                                @Override
                                public void onComplete(boolean isSuccess, Object result) {

                                    // Only Integer values are used. A missing path or any other
                                    // type leaves the stored battery level and the badge
                                    // unchanged.
                                    Object batCap = JSONPath.eval(result, "$.data.DevicePower.value");
                                    if (batCap instanceof Integer){
                                        mBleCamera.setPowerLevel((Integer) batCap);
                                        showPowerLevelValue(mBleCamera);
                                    }
                                    Object mObject = JSONPath.eval(result, "$.data.WeakLightSwitch.value");
                                    LogUtils.dTag(TAG,"查询到低功耗状态：" + mObject);
                                    if (mObject instanceof Integer){
                                        int powerModel = (int) mObject;
                                        // Low-power mode counts as on only when the parent has the
                                        // power-display capability and the value is 1. Otherwise
                                        // the badge is hidden, subject to showPowerLevel's account
                                        // setting.
                                        boolean isOpen = hasPowerLevelAbility(mBleCamera) ? powerModel == 1 : false;
                                        showPowerLevel(isOpen);
                                    }
                                }
                            });
                    }

                    }
                });
            }

        }

    }

    /**
     * 异常重播
     */
    private void retryRePlay() {
        // This does nothing until initPlayer has created a player. reset clears the previous
        // source so the settings below can be applied again, matching initPlayer's setup.
        if(null != player) {
            try {
                LogUtils.dTag(TAG, "retryRePlay---出错重连---");
                player.reset();
                // 设置播放为直播
                // 判断清晰度
                int streamVideoQuality = mainDevice.getStreamVideoQuality();

                //判断是否静音
                int isMute = commonDevice.getIsMute();
                player.setLiveDataSource(commonDevice.getIotId(), (streamVideoQuality == 2 ? LVStreamType.LV_STREAM_TYPE_MAJOR : LVStreamType.LV_STREAM_TYPE_MINOR), 3000);
                player.setReconnectCount(3);
                player.setDecoderStrategy(GlobalVariable.isLV_HARDWARE_FIRST ? LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST : LVDecoderStrategy.LV_DECODER_STRATEGY_FORCE_SOFT);
                player.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
                player.mute(isMute == 2);
                // The player is restarted only when the channel is online. Otherwise it stays
                // configured but idle.
                if (commonDevice.getStatus() == 1) player.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public ImageView getIvPtzLocation() {
        return ivPtzLocation;
    }

    public RelativeLayout getLlPtzLocation() {
        return llPtzLocation;
    }

    /** True once the player has drawn its first frame. */
    public boolean isHasFrame() {
        return hasFrame;
    }

    /** Saves the current frame to the album; showTips toasts the result. */
    public void takeSnapshot(boolean showTips) {
        boolean ok = false;
        // The snapshot only counts as a success if the directory exists or is created, the player
        // writes the file, and the file is copied into the album.
        if (player != null && FileUtils.createOrExistsDir(DCIM_Util.getPicPathDir())) {
            String path = DCIM_Util.getNowPicFilePath();
            ok = player.snapShotToFile(path) == LVPlayerCode.LV_PLAYER_SUCCESS
                    && SaveUtils.saveImgFileToAlbum(getContext(), path);
        }
        if (showTips) {
            Toast.makeText(getContext(), ok ? R.string.screenshot_success : R.string.screenshot_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public LVLivePlayer getPlayer() {
        return player;
    }

    public ZoomableTextureView getTextureView() {
        return textureView;
    }

    public void release() {
        // The pending auth-retry runnable is cancelled first so it cannot reconfigure a released
        // player. The listener is cleared so no callbacks reach this view during release.
        tvLiveViewNoVideo.removeCallbacks(retryRunnable);
        if (player != null) {
            player.setPlayerListener(null);
            player.release();
        }
    }

    /**
     * If mIndex is past the end of the list, no player is built and commonDevice keeps its
     * previous value or stays null. initPlayerListener still runs and handles a null commonDevice.
     */
    public void setCurrentDevice(Context context, CommonDevice mainDevice, ArrayList<CommonDevice> mDevices, int mIndex, IGestureDetectListener gestureDetectListener) {
        this.context = context;
        this.mainDevice = mainDevice;
        this.mDevices = mDevices;
        this.mIndex = mIndex;
        if (mIndex < mDevices.size()){
            commonDevice = mDevices.get(mIndex);
            initPlayer(context, mDevices.get(mIndex), mIndex);
        }
        this.gestureDetectListener = gestureDetectListener;
        initPlayerListener(mIndex);
    }

    public void setPlayerState(IPlayerState iPlayerState) {
        this.iPlayerState = iPlayerState;
    }

    public void setSelectBgShape(boolean isShow){
        viewSelect.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showPowerLevel(boolean isShow){
        // The account setting overrides isShow. When the setting is off, the badge is always
        // hidden.
        if (AccountCache.getBoolean("show_low_power_level_key", false)){
            if (isShow){
                tvPowerLevel.setVisibility(VISIBLE);
            }else {
                tvPowerLevel.setVisibility(GONE);
            }
        }else {
            tvPowerLevel.setVisibility(GONE);
        }
    }

    public void showPowerLevelValue(CommonDevice bleCamera){
        // The same percentage is used for the text and as the background drawable level, so the
        // drawable can reflect the charge. A null device is ignored.
        if (null != tvPowerLevel && null != bleCamera){
            tvPowerLevel.setText(bleCamera.getPowerLevel() + "%");
            tvPowerLevel.getBackground().setLevel(bleCamera.getPowerLevel());
        }
    }

    public void start() {
        // Each explicit start gives the player a full retry budget again. Playback begins only if
        // the player exists and the channel status is 1.
        retryCount = RE_CONNECT_TIMES;
        //以设备的状态为准
        if (player != null && commonDevice.getStatus() == 1) player.start();
    }

    public void stop() {
        if (player != null) player.stop();
    }

    /**
     * Callbacks receive the tile index passed to setCurrentDevice, so one listener can serve
     * several tiles.
     */
    public interface IGestureDetectListener{
        void click(int index);
        void doubleClick(int index, float scale);
    }

    /**
     * Receives every player state before this view updates its own overlay.
     */
    public interface IPlayerState{
        void onPlayerStateChange(LVPlayerState lvPlayerState);
    }
}
