/*
 * Plays one device's cloud-stored recordings for a day through an LVVodPlayer drawn into a
 * zoomable texture view, inside a RelativeLayout. Callers must call setCurrentDevice first, which
 * creates the player and its listeners. The public start then turns a dragged timestamp into a
 * record and an offset and hands them to the private start, which stops the player, sets the cloud
 * file source and starts it. When a file finishes, the completion listener moves on to the next
 * record; on errors the main-thread handler schedules delayed retries from currentTime. Tapping
 * the video toggles a toolbar and a play/pause icon, which hide again after five seconds.
 */
package com.bravavio.ac18pro.view.cloud_player;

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
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.CloudPlaybackFragment;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.view.card_player.CardPlayerView;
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

import java.util.List;

public class CloudPlayerView extends RelativeLayout {

    public static final String TAG = CloudPlayerView.class.getSimpleName();
    /**
     * Each non-retry start copies this back into retryCount, so every start called from outside
     * gets a fresh set of retries.
     */
    private static final int RE_CONNECT_TIMES = 5;  //最多连接五次
    /**
     * Created only in initPlayer, so it stays null until setCurrentDevice has been called.
     */
    LVVodPlayer mPlayer;
    private CustomZoomableTextureView textureView;
    private ImageView ivPlayState;

    private Context context;
    private CommonDevice commonDevice;
    /**
     * The list and index are set by the private start; the completion listener reads both to pick
     * the next file.
     */
    private List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList;
    private PlayBackRecord.DataDTO.RecordListDTO currentCloudVideo;
    private int currentIndex;
    /**
     * Tracks the icon's paused state, not the player's. pausePlayerView sets it and
     * resumePlayerView clears it; the icon tap and the toolbar hide logic read it.
     */
    private boolean isPause;
    private boolean isPauseByUser;
    /**
     * Timestamp in milliseconds that retryRePlay restarts from. This class changes it only in the
     * public start and in setCurrentTime.
     */
    private long currentTime;
    ProgressBar pdLiveDataLoading;
    TextView tvLiveViewNoVideo;
    /**
     * Serves as both the error text shown and the marker the label's click listener compares
     * against before it retries.
     */
    String ERROR = AppUtils.getApp().getString(R.string.play_error_plz_try_again);

    private boolean fullScreen = false;
    private LinearLayout llToolBar;
    private TextView tvTitle;
    private TextView tvBack;
    private boolean isShowToolbar = false;
    private ConstraintLayout clPlayer0;
    private CardPlayerView.IShowToolBar iShowToolBar;
    int retryCount = RE_CONNECT_TIMES;

    public CloudPlayerView(Context context) {
        super(context);
        initSome(context);
    }

    public CloudPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSome(context);
    }

    public CloudPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSome(context);
    }


    private void initPlayer(Context context, CommonDevice commonDevice) {
        mPlayer = new LVVodPlayer(context.getApplicationContext());
        mPlayer.setTextureView(textureView);
        //初始化一些控件标题的值
        tvTitle.setText(commonDevice.getNickName() + "");
        tvLiveViewNoVideo.setVisibility(GONE);
        mPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                // Errors do not stop the player here. Each one either schedules a retry or, once
                // the budget is used up, shows the tappable error text.
                LogUtils.dTag(TAG, "error:" + error.getLocalizedMessage() + ",code:" + error.getCode());
                if (retryCount <= 0) {
                    tvLiveViewNoVideo.setVisibility(VISIBLE);
                    tvLiveViewNoVideo.setText(ERROR);
                } else {
                    // Clearing pending callbacks first means a burst of errors leads to just one
                    // replay, 1.5 s after the last error.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(() -> {
                        retryRePlay();
                    }, 1500);
                    tvLiveViewNoVideo.setText(getResources().getString(R.string.connecting_steam));
                }
                // The count drops after the check. Starting from 5, the errors seen at 5, 4, 3, 2
                // and 1 each schedule a retry, and the sixth error shows ERROR.
                retryCount--;
            }

            @Override
            public void onPlayerStateChange(LVPlayerState playerState) {
                LogUtils.dTag(TAG, "play state= " + playerState.name());
                switch (playerState) {
                    case STATE_BUFFERING:
                        pdLiveDataLoading.setVisibility(View.VISIBLE);
                        break;
                    case STATE_READY:
                        pdLiveDataLoading.setVisibility(View.GONE);
                        // While CloudPlaybackFragment.isHidden is true, playback is paused as soon
                        // as the stream becomes ready.
                        if (CloudPlaybackFragment.isHidden) {
                            pause();
                        }
                        break;
                    case STATE_ENDED:
                        pdLiveDataLoading.setVisibility(View.GONE);
                        break;
                }

            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            @Override
            public void onSeiInfoUpdate(byte[] seiInfoData, int seiInfoDataLen, long seiTimestamp) {
                LogUtils.dTag(TAG, "timeStamp:" + seiTimestamp);
            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] seiInfoData, int seiInfoDataLen, long seiTimestamp) {

            }

            @Override
            public void onVideoJitterBufferEmpty() {
            }

            @Override
            public void onRenderedFirstFrame(int elapsedTimeInMs) {
                // 播放器首屏渲染计时，单位ms
                LogUtils.dTag(TAG, "onRenderedFirstFrame elapsedTimeInMs:" + (elapsedTimeInMs / 1000.0) + "s");
                // Audio focus is requested once the first frame renders, if the player does not
                // already hold it.
                if (!mPlayer.isAudioFocus()) {
                    mPlayer.audioFocus();
                }
            }
        });
        //这个是播放完一个视频走的方法
        mPlayer.setVodCompletionListener(() -> {
            LogUtils.dTag(TAG, "setVodCompletionListener---");
            // Example: with 3 records and currentIndex 1, the next file is index 2, played from
            // offset 0. Once index 2 ends, the no-stream text is shown.
            if (currentIndex < recordFileList.size() - 1) {
                currentIndex += 1;
                currentCloudVideo = recordFileList.get(currentIndex);
                start(recordFileList, currentIndex, 0);
            } else {
                tvLiveViewNoVideo.setVisibility(View.VISIBLE);
                tvLiveViewNoVideo.setText(getResources().getString(R.string.no_video_stream));
            }
        });
        // GlobalVariable.isLV_HARDWARE_FIRST selects hardware-first decoding; otherwise decoding
        // is forced to software.
        mPlayer.setDecoderStrategy(GlobalVariable.isLV_HARDWARE_FIRST ? LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST : LVDecoderStrategy.LV_DECODER_STRATEGY_FORCE_SOFT);
        // The cached preference defaults to true, which gives FILL scaling; false gives FIT.
        mPlayer.setVideoScalingMode(CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true) ? LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL : LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT);
        mPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
    }


    private void initSome(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this view, so the child lookups below search its own
        // hierarchy.
        View view = LayoutInflater.from(context).inflate(R.layout.cloud_player_layout, this, true);
        textureView = view.findViewById(R.id.textureView00);
        ivPlayState = view.findViewById(R.id.ivPlayState);
        llToolBar = view.findViewById(R.id.llVideoToolbar);
        tvBack = view.findViewById(R.id.main_toolbar_iv_left);
        tvTitle = view.findViewById(R.id.toolbar_title);
        clPlayer0 = view.findViewById(R.id.clPlayer0);
        tvLiveViewNoVideo = view.findViewById(R.id.tvLiveViewNoVideo00);
        pdLiveDataLoading = view.findViewById(R.id.pdLiveDataLoading00);
        // A tap retries only while the label shows ERROR, not while it shows the connecting or
        // no-stream text.
        tvLiveViewNoVideo.setOnClickListener(v -> {
            if (tvLiveViewNoVideo.getVisibility() == VISIBLE && ERROR.equals(tvLiveViewNoVideo.getText().toString())) {
                retryRePlay();
            }
        });
        // The retry handler is bound to the main looper, so retries and the view changes they make
        // run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // fullScreen is false at this point, so the toolbar starts hidden. The hide path never
        // reads context, which setCurrentDevice has not set yet.
        showToolbar(fullScreen);
        textureView.setOnClickListener(v -> {
            if (isShowToolbar) {
                showToolbar(false);
            } else {
                showToolbar(true);
            }
        });
        tvBack.setOnClickListener(v -> {
            onBackClick(context, v);
        });
        // Only this tap sets isPauseByUser. Resuming here leaves it set, so callers clear it
        // through setPauseByUser.
        ivPlayState.setOnClickListener(v -> {
            if (isPause) {
                resume(); // 继续播放
            } else {
                pause(); // 暂停播放
                isPauseByUser = true;
            }
        });
    }

    /**
     * The context is cast to Activity, so this view must be hosted by one. Going back forces
     * portrait orientation and hides the toolbar.
     */
    private void onBackClick(Context context, View v) {
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showToolbar(false);
    }

    public boolean isVideoReady() {
        return mPlayer != null && mPlayer.getPlayerState() == LVPlayerState.STATE_READY;
    }

    public void stop() {
        // The player is stopped only when it is in STATE_READY; in any other state this does
        // nothing.
        if (commonDevice != null && mPlayer != null && mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.stop();
        }
    }

    public void pause() {
        // Outside STATE_READY this does nothing, so neither the icon nor isPause changes.
        if (commonDevice != null && mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.pause();
            pausePlayerView();
        }
    }

    /**
     * Only the icon and the flag change here; the player is left as it is.
     */
    public void pausePlayerView() {
        ivPlayState.setVisibility(VISIBLE);
        ivPlayState.setImageDrawable(getResources().getDrawable(R.drawable.baseline_play_circle_outline_24));
        isPause = true;
    }

    public void resume() {
        if (commonDevice != null && mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.resume();
            resumePlayerView();
        }
    }

    public void resumePlayerView() {
        ivPlayState.setImageDrawable(getResources().getDrawable(R.drawable.baseline_pause_circle_outline_24));
        isPause = false;
        // The no-arg Handler binds to the calling thread's Looper, so this must run on a thread
        // that has one. The icon hides after 1 s unless playback has been paused again by then.
        new Handler().postDelayed(() -> {
            if (!isPause) {
                ivPlayState.setVisibility(GONE);
            }
        }, 1000);
    }

    /**
     * Pending retries and toolbar auto-hides are cancelled first, so none of them runs against a
     * released player. The listener is detached before release.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        showBarHandler.removeCallbacksAndMessages(null);
        if (commonDevice != null && mPlayer != null) {
            mPlayer.setPlayerListener(null);
            mPlayer.release();
        }
    }

    public PlayBackRecord.DataDTO.RecordListDTO getCurrentCloudVideo() {
        return currentCloudVideo;
    }

    /**
     * Leaving full screen does not hide the toolbar; it still goes away through the five-second
     * auto-hide.
     */
    public void onScreenChangeFullScreen(boolean changeFullScreen) {
        this.fullScreen = changeFullScreen;
        if (changeFullScreen) {
            showToolbar(true);
        }
    }

    public boolean isPauseByUser() {
        return isPauseByUser;
    }

    public void setPauseByUser(boolean pauseByUser) {
        isPauseByUser = pauseByUser;
    }

    public ImageView getIvPlayState() {
        return ivPlayState;
    }

    public LVVodPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * 设置当前拖动的时间
     *
     * @param currentTime 当前拖动的时间
     */
    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Each call creates a new player through initPlayer. The context is also the one that
     * showToolbar and onBackClick cast to Activity.
     */
    public void setCurrentDevice(Context context, CommonDevice commonDevice) {
        this.context = context;
        this.commonDevice = commonDevice;
        //SDK播放器初始化
        initPlayer(context, commonDevice);
    }

    /**
     * 拖动后更改播放开始时间
     *
     * @param list         录像文件列表
     * @param currentTime1 当前拖动的位置的时间
     * @param isRetry      是否是内部出错重连
     */
    public void start(List<PlayBackRecord.DataDTO.RecordListDTO> list, long currentTime1, boolean isRetry) {
        currentTime = currentTime1;
        currentCloudVideo = null;//重置为空，尽量保证列表和当前选择的视频数据的同步
        if (!isRetry) {
            retryCount = RE_CONNECT_TIMES;//如果当前的是手动调用方法，那么将重新连接次数设置为可以连接的次数
        }
        // Integer division drops the milliseconds, so 150999 ms and 150000 ms both map to second
        // 150.
        int second = (int) (currentTime1 / 1000);
        for (int i = 0; i < list.size(); i++) {
            PlayBackRecord.DataDTO.RecordListDTO recordBean = list.get(i);
            if (second >= recordBean.getBeginTime() && second < recordBean.getEndTime()) {
                currentCloudVideo = recordBean;
                String log = "当前拖动位置：拖动的位置的时间："
                        + DateTimeUtil.formatDateTime(second * 1000L)
                        + ",文件播放起始时间："
                        + DateTimeUtil.formatDateTime(recordBean.getBeginTime() * 1000L)
                        + ",文件偏移时间："
                        + (currentTime1 - recordBean.getBeginTime() * 1000L)
                        + ",文件名："
                        + currentCloudVideo.getFileName();
                LogUtils.dTag(TAG, log);
                //拖动了一定偏移位置播放
                start(list, i, currentTime1 - (recordBean.getBeginTime() * 1000L));
                // Only the first record containing the time is played.
                break;
            }
        }
        if (currentCloudVideo == null) {
            //比第一条开始时间还小
            PlayBackRecord.DataDTO.RecordListDTO startRecord = list.get(0);
            // This branch is taken only when the time is after the first record's begin and the
            // list holds more than one record. With a single record, any miss falls back to
            // playing it from 0.
            if (second > startRecord.getBeginTime() && list.size() != 1) {
                //比最后一条的结束时间大或者等于,从最后一条开始
                PlayBackRecord.DataDTO.RecordListDTO endRecord = list.get(list.size() - 1);
                if (second >= endRecord.getEndTime()) {
                    currentCloudVideo = endRecord;
                    start(list, list.size() - 1, 0L);
                    return;
                }
                //落在两条录像之间的空隙，从下一条开始
                for (int i = 0; i < list.size(); i++) {
                    int endTime = list.get(i).getEndTime();
                    if (i + 1 <= list.size() - 1) {
                        PlayBackRecord.DataDTO.RecordListDTO nextRecord = list.get(i + 1);
                        int startTime = nextRecord.getBeginTime();
                        // The time is in the gap when it is at or after this record's end and
                        // before the next record's begin. The next record then plays from its
                        // start.
                        if (second >= endTime && second < startTime) {
                            //比当前一条的结束时间大，比下一条的开始时间小
                            currentCloudVideo = nextRecord;
                            start(list, i + 1, 0L);
                            break;
                        }
                    }
                }
            } else {
                currentCloudVideo = startRecord;
                start(list, 0, 0L);
            }
        }
    }

    /**
     * @param list     数据列表
     * @param index    当前选择的数据标记
     * @param position 偏移位置
     */
    private void start(List<PlayBackRecord.DataDTO.RecordListDTO> list, int index, long position) {
        // The list, index and current record are updated even when commonDevice is null and only
        // the toast is shown.
        recordFileList = list;
        currentIndex = index;
        currentCloudVideo = recordFileList.get(currentIndex);
        tvLiveViewNoVideo.setVisibility(GONE);
        if (commonDevice != null) {
            mPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
            // The previous stream is stopped before the new source is set, with the last frame
            // kept on screen.
            mPlayer.stop();
            LogUtils.dTag(TAG, "云存开始播放：当天视频" + list.size() + "条，当前播放第" + (index + 1) + "条," + "beginTime:" + currentCloudVideo.getBeginTime() + ",endTime:" + currentCloudVideo.getEndTime() + ",offset:" + position);
            //设置播放地址
            mPlayer.setDataSourceByCloudRecordFileName(commonDevice.getIotId(), currentCloudVideo.getFileName(), position);
            //开始播放
            mPlayer.start();
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.unknown_mistake), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The toolbar appears only in full screen, and the play icon only while the player is ready.
     * Every show reposts the 5 s hide, so repeated taps keep the toolbar up. Hiding keeps the icon
     * visible while paused. Showing needs the context from setCurrentDevice.
     */
    public void showToolbar(boolean show) {
        this.isShowToolbar = show;
        if (show) {
            if (ScreenUtils.isFullScreen((Activity) context)) {
                llToolBar.setVisibility(VISIBLE);
            }
            if (commonDevice != null) {
                if (mPlayer != null && mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                    ivPlayState.setVisibility(VISIBLE);
                }
            }
            showBarHandler.removeCallbacksAndMessages(null);
            showBarHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToolbar(false);
                }
            }, 5000);
        } else {
            llToolBar.setVisibility(GONE);
            if (!isPause) {
                ivPlayState.setVisibility(GONE);
            }
        }
        if (iShowToolBar != null) {
            iShowToolBar.showToolBar(show);
        }
    }

    /**
     * Field initialisers run before the constructor body, so this handler already exists when
     * initView runs.
     */
    Handler showBarHandler = new Handler(Looper.getMainLooper());

    /**
     * The player is reset, then the timestamp lookup runs again with isRetry true, so the retry
     * budget is not refilled. Any exception, including one from a list that was never set, is
     * printed and dropped.
     */
    final void retryRePlay() {
        if (mPlayer != null) {
            try {
                LogUtils.dTag(TAG, "retryRePlay---出错重连---");
                mPlayer.reset();
                start(recordFileList, currentTime, true);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * The listener type here is CardPlayerView.IShowToolBar; showToolbar calls it on every show
     * and hide.
     */
    public void setShowToolBar(CardPlayerView.IShowToolBar iShowToolBar) {
        this.iShowToolBar = iShowToolBar;
    }

    public interface IShowToolBar {
        void showToolBar(boolean show);
    }

    /**
     * Assigned in initView and used only for the delayed error retries.
     */
    Handler handler;
}
