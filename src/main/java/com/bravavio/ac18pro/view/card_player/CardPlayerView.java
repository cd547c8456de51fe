/*
 * Plays back recordings stored on a device's memory card through an LVVodPlayer drawn onto a
 * zoomable texture view, and manages the loading, error and pause overlays and an auto-hiding
 * control bar. setCurrentDevice must run first: it creates the player, and until then start,
 * seekTo, pause, resume and stop do nothing or only show a toast. seekTo maps a requested
 * millisecond time onto the day's record list and calls start. start loads the whole device-local
 * day as one source at an offset. The player listener drives the loading spinner, retries after
 * errors and shows the end-of-video message, using the shared fields recordFileList, currentTime
 * and retryCount.
 */
package com.bravavio.ac18pro.view.card_player;

import static com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState.STATE_READY;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackFragment;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.bravavio.ac18pro.view.live_player_view.CustomZoomableTextureView;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.blankj.utilcode.util.ScreenUtils;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class CardPlayerView extends RelativeLayout {
    public static final String TAG = CardPlayerView.class.getSimpleName();
    LVVodPlayer mPlayer;
    private Context context;
    ProgressBar pdLiveDataLoading;
    TextView tvLiveViewNoVideo;
    private ImageView ivPlayState;
    private LinearLayout llToolBar;
    private TextView tvBack, tvTitle;
    private CustomZoomableTextureView textureView;
    private CommonDevice commonDevice;
    private List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList;
    private ConstraintLayout clPlayer0;
    /**
     * Default zone used until setCurrentDevice or setDeviceTimeZone replaces it; start uses it to
     * find the day's bounds.
     */
    private TimeZone deviceTimeZone = DeviceTimeZoneUtil.getTimeZone(8);
    Handler handler;
    private static final int RE_CONNECT_TIMES = 5;
    /**
     * Counts down once per non-offline error; seekTo resets it, but start and retryRePlay do not.
     */
    int retryCount = RE_CONNECT_TIMES;//加载出错再加载5次
    String ERROR = AppUtils.getApp().getString(R.string.play_error_plz_try_again);
    /**
     * Last requested playback time in epoch milliseconds, set by start, seekTo and setCurrentTime;
     * the player does not update it as playback advances.
     */
    private long currentTime;/*当前毫秒时间,*/
    /** 当天播放窗口起始时间戳 (毫秒)**/
    private long playWindowStartMs;
    private boolean fullScreen = false;
    private boolean isShowToolbar = false;
    //是否暂停中,默认播放
    private boolean isPause;
    /**
     * Set when the user pauses with the play button; resuming does not clear it, so only
     * setPauseByUser does.
     */
    private boolean isPauseByUser;
    /**
     * Runs the toolbar's 5-second auto-hide on the main thread, apart from the retry handler, so
     * each can be cancelled alone.
     */
    Handler showBarHandler = new Handler(Looper.getMainLooper());
    /**
     * Posted on the play icon by resumePlayerView and cancelled on pause so the icon stays visible
     * while paused.
     */
    private final Runnable hidePlayStateRunnable = () -> ivPlayState.setVisibility(GONE);

    public CardPlayerView(Context context) {
        super(context);
        initSome(context);
    }

    public CardPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSome(context);
    }

    public CardPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSome(context);
    }

    /**
     * 初始化播放器
     */
    private void initPlayer(Context context, CommonDevice commonDevice) {
        // Creates the player, binds it to the texture view and sets the title. It also sets
        // listeners, decoder, scaling and last-frame mode. setCurrentDevice calls it.
        LogUtils.dTag(TAG, "---------initPlayer-----------");
        mPlayer = new LVVodPlayer(context.getApplicationContext());
        mPlayer.setTextureView(textureView);
        tvLiveViewNoVideo.setVisibility(GONE);
        tvTitle.setText(commonDevice.getNickName() + "");
        mPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void onError(LVPlayerError error) {
                // Code 6 with the exact message "device offline" shows the offline text and does
                // not use up a retry. Any other error schedules retryRePlay after 1.5 s while
                // retries remain. Starting at 5, errors 1 to 5 each retry, and the sixth shows
                // ERROR, which the error text's click handler checks for.
                LogUtils.dTag(TAG, "error:" + error.getLocalizedMessage() + ",code:" + error.getCode());
                if (error.getCode() == 6 && "device offline".equals(error.getLocalizedMessage())) {
                    tvLiveViewNoVideo.setVisibility(VISIBLE);
                    tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
                } else {
                    if (retryCount <= 0) {
                        tvLiveViewNoVideo.setVisibility(VISIBLE);
                        tvLiveViewNoVideo.setText(ERROR);
                    } else {
                        // Drops any retry already pending, so errors in quick succession lead to
                        // only one replay.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(CardPlayerView.this::retryRePlay, 1500);
                        tvLiveViewNoVideo.setText(getResources().getString(R.string.connecting_steam));
                    }
                    retryCount--;
                }
            }

            /***
             * 卡播放状态回调
             * @param stateEnum
             */
            @Override
            public void onPlayerStateChange(LVPlayerState stateEnum) {
                // Shows the spinner only while buffering. Once ready, it pauses at once if the
                // static CardPlaybackFragment.isHidden flag is set, so a hidden page does not keep
                // playing.
                LogUtils.dTag(TAG, "play state= " + stateEnum.name());
                switch (stateEnum) {
                    case STATE_ENDED://播放结束
                        pdLiveDataLoading.setVisibility(GONE);
                        break;
                    case STATE_BUFFERING://缓冲中
                        pdLiveDataLoading.setVisibility(VISIBLE);
                        break;
                    case STATE_READY:
                        pdLiveDataLoading.setVisibility(GONE);
                        //回放页面隐藏时暂停播放
                        if (CardPlaybackFragment.isHidden) {
                            pause();
                        }
                        break;
                }
            }

            @Override
            public void onRenderedFirstFrame(int msTime) {
                // Takes audio focus when the first frame appears, unless the player already holds
                // it.
                LogUtils.dTag(TAG, "onRenderedFirstFrame elapsedTimeInMs:" + msTime / 1000.0 + "s");
                if (!mPlayer.isAudioFocus()) {
                    mPlayer.audioFocus();
                }
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] data, int length, long timestamp) {
            }

            @Override
            public void onSeiInfoUpdate(byte[] data, int length, long timestamp) {
                LogUtils.dTag(TAG, "timeStamp:" + timestamp);
            }

            @Override
            public void onVideoJitterBufferEmpty() {
            }
        });
        /***
         * 卡播放视频播放结束回调
         */
        mPlayer.setVodCompletionListener(() -> {
            LogUtils.dTag(TAG, "setVodCompletionListener---");
            // Compares the last requested time with the end of the last record, not the live
            // position. For example, with a last record ending at 400 s, a currentTime of 400000
            // ms or more shows the no-video message. An earlier time leaves the overlay hidden.
            PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordFileList.get(recordFileList.size() - 1);
            if (currentTime >= recordListDTO.getEndTime() * 1000L) {
                tvLiveViewNoVideo.setVisibility(VISIBLE);
                tvLiveViewNoVideo.setText(getResources().getString(R.string.no_video_stream));
            }
        });
        // Hardware-first or forced software decoding, chosen by a global flag.
        mPlayer.setDecoderStrategy(GlobalVariable.isLV_HARDWARE_FIRST ? LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST : LVDecoderStrategy.LV_DECODER_STRATEGY_FORCE_SOFT);
        //视频渲染是播放画面填充模式，默认为铺满
        boolean isVideoFill = CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true);
        // Fill or fit scaling comes from a cached preference and defaults to fill.
        mPlayer.setVideoScalingMode(isVideoFill ? LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL : LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT);
        //设置播放内部停止时视频画面保持显示最后一帧
        mPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
    }

    /***
     * 出错重连
     */
    final void retryRePlay() {
        // Resets the player, then restarts from the stored list and time. Any exception is caught
        // and printed, so a failed retry leaves the view as it was.
        if (mPlayer != null) {
            try {
                LogUtils.dTag(TAG, "retryRePlay---出错重连---currentTime:" + currentTime);
                mPlayer.reset();
                start(recordFileList, currentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initSome(Context context) {
        // All three constructors come here, so each inflates the layout the same way.
        initView(context);
    }

    /***
     * 切换是否全屏时，播放控制栏是否显示
     * @param isFullScreen
     */
    public void onScreenChangeFullScreen(boolean isFullScreen) {
        // Only entering fullscreen shows the toolbar; leaving it keeps the current state.
        fullScreen = isFullScreen;
        if (isFullScreen) {
            showToolbar(true);
        }
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the layout to this view, so the lookups below find children inside it.
        View view = inflater.inflate(R.layout.card_player_layout, this, true);
        textureView = view.findViewById(R.id.textureView00);
        ivPlayState = view.findViewById(R.id.ivPlayState);
        llToolBar = view.findViewById(R.id.llVideoToolbar);
        tvBack = view.findViewById(R.id.main_toolbar_iv_left);
        tvTitle = view.findViewById(R.id.toolbar_title);
        clPlayer0 = view.findViewById(R.id.clPlayer0);
        tvLiveViewNoVideo = view.findViewById(R.id.tvLiveViewNoVideo00);
        pdLiveDataLoading = view.findViewById(R.id.pdLiveDataLoading00);
        // Tapping the message retries only when it shows the ERROR text, not the offline or
        // no-video text.
        tvLiveViewNoVideo.setOnClickListener((v) -> {
            if (tvLiveViewNoVideo.getVisibility() == VISIBLE && ERROR.equals(tvLiveViewNoVideo.getText().toString()))
                retryRePlay();//加载出错时重新加载
        });
        handler = new Handler(Looper.getMainLooper());
        // fullScreen is false here, so the controls start hidden.
        showToolbar(fullScreen);
        textureView.setOnClickListener((v) -> {
            if (isShowToolbar) showToolbar(false);
            else showToolbar(true);
        });
        tvBack.setOnClickListener(v -> {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Casts the constructor's context to Activity, so the view must be inflated with an
            // Activity context.
            showToolbar(false);//退出时主动隐藏控制栏
        });
        // Toggles pause and resume. Both act only when the player is ready, so otherwise isPause
        // does not change, and the listener receives the state that resulted.
        ivPlayState.setOnClickListener((v) -> {
            if (isPause) {
                resume();
            } else {
                pause();
                isPauseByUser = true;
            }
            if (iShowToolBar != null) iShowToolBar.clickPlayButton(isPause);
        });
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // pausePlayerView runs only after an actual pause, so the icon shows a paused state only
        // then.
        if (commonDevice == null || mPlayer == null) return;
        if (mPlayer.getPlayerState() == STATE_READY) {
            //仅限播放状态下可操作
            mPlayer.pause();
            pausePlayerView();
        }
    }

    public void pausePlayerView() {
        // Cancels any pending hide so the play icon stays on screen for the whole pause.
        ivPlayState.removeCallbacks(hidePlayStateRunnable);
        ivPlayState.setVisibility(VISIBLE);
        ivPlayState.setImageDrawable(getResources().getDrawable(R.drawable.baseline_play_circle_outline_24));
        isPause = true;
    }

    /**
     * 释放播放器
     */
    public void release() {
        // Clears queued retries and toolbar or icon hides before the null check, so they never run
        // after release, even if no player was made.
        handler.removeCallbacksAndMessages(null);
        showBarHandler.removeCallbacksAndMessages(null);
        ivPlayState.removeCallbacks(hidePlayStateRunnable);
        if (commonDevice == null || mPlayer == null) return;
        // Detaches the listener first, so release does not trigger the error retry path.
        mPlayer.setPlayerListener(null);
        mPlayer.release();
    }

    /**
     * 恢复监控播放
     */
    public void resume() {
        // Has the same guards as pause: it needs a device, a player and the ready state.
        if (commonDevice == null || mPlayer == null) return;
        if (mPlayer.getPlayerState() == STATE_READY) {
            //仅限播放状态下可操作
            mPlayer.resume();
            resumePlayerView();
        }
    }

    public void resumePlayerView() {
        // Switches to the pause icon and hides it after one second. It does not make the icon
        // visible itself.
        ivPlayState.setImageDrawable(getResources().getDrawable(R.drawable.baseline_pause_circle_outline_24));
        isPause = false;
        ivPlayState.removeCallbacks(hidePlayStateRunnable);
        ivPlayState.postDelayed(hidePlayStateRunnable, 1000);
    }

    /**
     * 跳转到指定时间播放：
     * 在某段视频内直接播放；在第一段之前播放第一段；在最后一段之后提示无视频；
     * 在两段之间时接上后一段视频
     *
     * @param recDay 卡时间
     */
    public void seekTo(List<PlayBackRecord.DataDTO.RecordListDTO> recDay, long currentTime) {
        // Stores the list and time before the guards, so a later retry uses this request even if
        // playback cannot start now.
        this.recordFileList = recDay;
        this.currentTime = currentTime;
        retryCount = RE_CONNECT_TIMES;//重置重连次数
        LogUtils.dTag(TAG, "-----seekTo:" + currentTime);
        tvLiveViewNoVideo.setVisibility(GONE);
        if (commonDevice == null || mPlayer == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.unknown_mistake), Toast.LENGTH_SHORT).show();
            return;
        }
        // Record bounds are in seconds, so the millisecond time is truncated to compare against
        // them.
        int currentLongTime = (int) (currentTime / 1000);
        boolean isExist = false;
        for (int i = 0; i < recDay.size(); i++) {
            PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recDay.get(i);
            //在视频区间内可正常播放
            if (currentLongTime >= recordListDTO.getBeginTime() && currentLongTime < recordListDTO.getEndTime()) {
                isExist = true;
                start(recDay, this.currentTime);
            }
        }
        //无视频时
        if (!isExist) {
            // Assumes a non-empty list. A time at or before the first record's begin, or any
            // unmatched time with a single record, jumps to the first record's begin.
            PlayBackRecord.DataDTO.RecordListDTO firstRecordListDTO = recDay.get(0);
            if (currentLongTime <= firstRecordListDTO.getBeginTime() || recDay.size() == 1) {
                //未找到，直接播放第一个录像片段
                this.currentTime = firstRecordListDTO.getBeginTime() * 1000L;
                start(recDay, this.currentTime);
                return;
            }

            //当前时间>=最后一条视频的结束点，无视频播放
            PlayBackRecord.DataDTO.RecordListDTO lastRecordListDTO = recDay.get(recDay.size() - 1);
            if (currentLongTime >= lastRecordListDTO.getEndTime()) {
                tvLiveViewNoVideo.setVisibility(VISIBLE);
                tvLiveViewNoVideo.setText(getResources().getString(R.string.no_video_stream));
                return;
            }

            // Gap search, which assumes records are in time order. Example: records [100,200) and
            // [300,400) s with currentTime 250000 ms give 250. That time is in no record, after
            // 100 and before 400. At i = 0 it lies in [200,300), so playback starts at 300000 ms.
            for (int i = 0; i < recDay.size(); i++) {
                int startTime = recDay.get(i).getEndTime();
                int nextStartTime = -1;
                if (i + 1 <= recDay.size() - 1) {
                    PlayBackRecord.DataDTO.RecordListDTO recDayDTO = recDay.get(i + 1);
                    nextStartTime = recDayDTO.getBeginTime();
                    if (currentLongTime >= startTime && currentLongTime < nextStartTime) {
                        //两段视频之间无视频时，接上后面的视频
                        this.currentTime = recDayDTO.getBeginTime() * 1000L;
                        start(recDay, this.currentTime);
                        break;
                    }
                }
            }
        }
    }

    /**
     * start---
     * 先都走这个start方法
     * @param recDay 卡片段时间
     */
    public void start(List<PlayBackRecord.DataDTO.RecordListDTO> recDay, long currentTime) {
        // Stores the list and time first so retries and the completion check see them even when
        // the guard returns.
        this.recordFileList = recDay;
        this.currentTime = currentTime;
        tvLiveViewNoVideo.setVisibility(GONE);
        if (commonDevice == null || mPlayer == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.unknown_mistake), Toast.LENGTH_SHORT).show();
            return;
        }
        //设置播放内部停止时视频画面保持显示最后一帧
        mPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
        // Stops any current stream before loading a new source, so playback restarts from the new
        // offset.
        mPlayer.stop();//停止了当前播放器
        // The day bounds are handled as seconds in the device's zone, since they are multiplied by
        // 1000 to give milliseconds.
        int beginTime = DateTimeUtil.getDateTimeMillisAtCurrentDayFirstTime(currentTime, deviceTimeZone);
        int endTime = DateTimeUtil.getDateTimeMillisAtCurrentDayEndTime(currentTime, deviceTimeZone);
        playWindowStartMs = beginTime * 1000L;
        // The offset is in milliseconds from the day's start. For example, if the day begins at S
        // seconds and currentTime is S*1000 + 3600000, the offset is 3600000, one hour in.
        long offset = currentTime - playWindowStartMs;
        LogUtils.dTag(TAG, "卡开始播放：当天视频" + recDay.size() + "条，,beginTime:" + DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", deviceTimeZone).format(new Date(playWindowStartMs)) + ",endTime:" + DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", deviceTimeZone).format(new Date(endTime * 1000L)) + ",offset:" + offset + ",iotId:" + commonDevice.getIotId());
        mPlayer.setDataSourceByLocalRecordTime(commonDevice.getIotId(), beginTime, endTime, offset, 99);
        mPlayer.start();
    }

    public void stop() {
        if (commonDevice == null || mPlayer == null) return;
        // Like pause, stop only acts once the player is ready.
        if (mPlayer.getPlayerState() == STATE_READY) {
            //仅限播放状态下可操作
            mPlayer.stop();
        }
    }

    /**
     * Changes only the stored time that retries and the completion check use; it does not seek.
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * 当前播放时间：毫秒
     * @return
     */
    public long getCurrentPositionTimestamp() {
        // Returns 0 before the first start and while the player reports no positive position.
        // Otherwise it adds the position to the day start that start gave the source.
        if (mPlayer == null || playWindowStartMs <= 0) {
            return 0;
        }
        long positionMs = mPlayer.getCurrentPositionMs();
        if (positionMs <= 0) return 0;
        return playWindowStartMs + positionMs;
    }

    /**
     * Must come before any playback call. It also sets the context that showToolbar casts to
     * Activity and takes the time zone from the device.
     */
    public void setCurrentDevice(Context context, CommonDevice commonDevice) {
        this.context = context;
        this.commonDevice = commonDevice;
        this.deviceTimeZone = DeviceTimeZoneUtil.getTimeZone(commonDevice);
        initPlayer(context, commonDevice);
    }

    /**
     * A null zone is ignored and the current one is kept.
     */
    public void setDeviceTimeZone(TimeZone timezone) {
        if (timezone != null) {
            this.deviceTimeZone = timezone;
        }
    }

    private IShowToolBar iShowToolBar;

    public interface IShowToolBar {
        void showToolBar(boolean isShow);

        /***
         * 点击播放/暂停按钮
         */
        void clickPlayButton(boolean isPause);
    }

    public void setShowToolBar(IShowToolBar iShowToolBar) {
        this.iShowToolBar = iShowToolBar;
    }

    /***
     * 显示或隐藏播放控制栏，显示5秒后自动隐藏
     * @param isShowToolbar
     */
    public void showToolbar(boolean isShowToolbar) {
        // Showing restarts the 5-second auto-hide timer each time. The bar appears only when the
        // Activity is fullscreen, and the play icon only once the player is ready.
        this.isShowToolbar = isShowToolbar;
        if (isShowToolbar) {
            if (ScreenUtils.isFullScreen((Activity) context))
                llToolBar.setVisibility(VISIBLE);//全屏时显示控制栏
            if (commonDevice == null || mPlayer == null || mPlayer.getPlayerState() != STATE_READY) {
            } else {
                ivPlayState.setVisibility(VISIBLE);
            }
            showBarHandler.removeCallbacksAndMessages(null);
            showBarHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToolbar(false);
                }
            }, 5000);
        } else {
            // 隐藏控制栏
            llToolBar.setVisibility(GONE);
            // A paused player keeps its play icon visible so the user can resume.
            if (!isPause) ivPlayState.setVisibility(GONE);
        }
        if (iShowToolBar != null) iShowToolBar.showToolBar(isShowToolbar);
    }

    public ImageView getIvPlayState() {
        return ivPlayState;
    }

    public LVVodPlayer getPlayer() {
        return mPlayer;
    }

    public void setPauseByUser(boolean pauseByUser) {
        isPauseByUser = pauseByUser;
    }

    public boolean isPauseByUser() {
        return isPauseByUser;
    }

    /**
     * True only when a player exists and is in the ready state, the same state pause, resume and
     * stop require.
     */
    public boolean isVideoReady() {
        return mPlayer != null && mPlayer.getPlayerState() == STATE_READY;
    }
}
