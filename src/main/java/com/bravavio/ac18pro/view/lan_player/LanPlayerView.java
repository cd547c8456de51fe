/*
 * Plays back one day of a device's card recordings in a view that inflates its own layout. The
 * layout holds a zoomable texture, a loading spinner, a status text and a toolbar.
 * setCurrentDevice must come first: it builds the LVVodPlayer and its listener. Until then
 * commonDevice is null, so pause, resume, stop and release return early, and start and seekTo show
 * an error toast. seekTo picks a playable time from the record list and passes it to start, which
 * works out the day bounds and the offset and starts the player. Errors drive a retry loop limited
 * by retryCount, and the toolbar hides itself five seconds after being shown.
 */
package com.bravavio.ac18pro.view.lan_player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.fragment.card.CardPlaybackFragment;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.blankj.utilcode.util.ScreenUtils;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;

import java.util.List;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

public class LanPlayerView extends RelativeLayout {

    public static final String TAG = "LanPlayerView";
    private LVVodPlayer mPlayer;
    private ZoomableTextureView textureView;
    private ProgressBar pdLiveDataLoading;
    private ConstraintLayout clPlayer0;


    private TextView tvTitle;
    private TextView tvBack;

    private CommonDevice commonDevice;
    private List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList;
    private long currentTime;

    /**
     * This is the number of automatic retries after a playback error before the error text
     * appears. retryCount counts down from it, and seekTo refills it.
     */
    private static final int RE_CONNECT_TIMES = 5;
    private int retryCount = RE_CONNECT_TIMES;

    private TextView tvLiveViewNoVideo;
    /**
     * This is set true on STATE_READY. It turns false on buffering, on end and on any error.
     */
    private boolean isVideoReady;

    private LinearLayout llToolBar;
    /**
     * setCurrentDevice stores this context, and showToolbar casts it to Activity when the toolbar
     * is shown.
     */
    private Context context;
    /**
     * This string is read once, when the view is built. The status text is compared with it to
     * tell the state after retries run out from the offline or no-stream messages.
     */
    private String ERROR = AppUtils.getApp().getString(R.string.play_error_plz_try_again);
    /**
     * This main-thread handler carries only the delayed retries, so clearing it cancels a pending
     * retry without touching the toolbar timer.
     */
    private Handler handler;

    private boolean fullScreen = false;//是否全屏
    private boolean isShowToolbar = false;
    private IShowToolBar iShowToolBar;
    /**
     * This separate handler carries the toolbar auto-hide timer, so it can be cleared apart from
     * the retry handler.
     */
    Handler showBarHandler = new Handler(Looper.getMainLooper());

    public LanPlayerView(Context context) {
        super(context);
        initSome(context);
    }

    public LanPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initSome(context);
    }

    public LanPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSome(context);
    }

    private void initSome(Context context) {
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.lan_player_layout, this, true);
        textureView = view.findViewById(R.id.textureView00);
        llToolBar = view.findViewById(R.id.llVideoToolbar);
        tvBack = view.findViewById(R.id.main_toolbar_iv_left);
        tvTitle = view.findViewById(R.id.toolbar_title);
        // 初始化控件
        clPlayer0 = (ConstraintLayout) view.findViewById(R.id.clPlayer0);
        tvLiveViewNoVideo = (TextView) view.findViewById(R.id.tvLiveViewNoVideo00);
        pdLiveDataLoading = view.findViewById(R.id.pdLiveDataLoading00);

        // A tap retries only while the text shows the generic error, that is, after the automatic
        // retries have run out. The offline and no-stream messages ignore taps.
        tvLiveViewNoVideo.setOnClickListener(v -> {
            if (tvLiveViewNoVideo.getVisibility() == VISIBLE && ERROR.equals(tvLiveViewNoVideo.getText().toString())) {
                retryRePlay();
            }
        });
        handler = new Handler(Looper.getMainLooper());

        // fullScreen is still false here, so the toolbar starts hidden.
        showToolbar(fullScreen);
        // Tapping the video toggles the toolbar, and showing it also restarts the five-second
        // auto-hide.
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

    }

    /**
     * This cast needs the view to have been created with an Activity context. The method forces
     * portrait orientation and hides the toolbar.
     */
    private void onBackClick(Context context, View v) {
        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        showToolbar(false);
    }


    // 初始化播放器
    private void initPlayer(Context context, CommonDevice device) {

        LogUtils.dTag(TAG, "---------initPlayer-----------");
        // 创建播放器实例
        mPlayer = new LVVodPlayer(context.getApplicationContext());
        // 设置播放器 TextureView
        mPlayer.setTextureView(textureView);
        tvLiveViewNoVideo.setVisibility(View.GONE);
        // Appending an empty string turns a null nickname into the text "null" rather than passing
        // null to setText.
        tvTitle.setText(device.getNickName()+"");
        // 设置播放器的监听
        mPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                isVideoReady = false;
                LogUtils.dTag(TAG, "error:" + error.getLocalizedMessage() + ",code:" + error.getCode());
                // Error code 6 with the message "device offline" shows the offline text. It
                // schedules no retry and leaves retryCount as it is.
                if (error.getCode() == 6 && "device offline".equals(error.getLocalizedMessage())) {
                    tvLiveViewNoVideo.setVisibility(VISIBLE);
                    tvLiveViewNoVideo.setText(getResources().getString(R.string.offline));
                } else {
                    // Other errors retry after 1.5 s until retryCount runs out. Starting from 5,
                    // the first five errors each schedule a retry and the sixth shows the error
                    // text.
                    if (retryCount <= 0) {
                        showError();
                    } else {
                        // Clearing pending callbacks first stops a burst of errors from queuing
                        // several overlapping retries.
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(() -> {
                            retryRePlay();
                        }, 1500);
                        // This only changes the text; the status view's visibility is left as it
                        // is.
                        tvLiveViewNoVideo.setText(getResources().getString(R.string.connecting_steam));
                    }
                    // Both branches decrement the count, so once used up it keeps falling below
                    // zero. Every later error then shows the error text until seekTo resets it.
                    retryCount--;
                }

            }

            @Override
            public void onVideoSizeChanged(int width, int height) {

            }

            @Override
            public void onRenderedFirstFrame(int elapsedTimeInMs) {
                //回掉渲染方法
                LogUtils.dTag(TAG, "onRenderedFirstFrame elapsedTimeInMs:" + (elapsedTimeInMs / 1000.0) + "s");
                //设置自动获取音频焦点
                if (!mPlayer.isAudioFocus()) {
                    mPlayer.audioFocus();
                }
            }

            @Override
            public void onPlayerStateChange(LVPlayerState playerState) {
                LogUtils.dTag(TAG, "play state= " + playerState.name());
                switch (playerState) {
                    case STATE_BUFFERING:
                        pdLiveDataLoading.setVisibility(VISIBLE);
                        isVideoReady = false;
                        break;

                    case STATE_READY:
                        isVideoReady = true;

                        pdLiveDataLoading.setVisibility(View.GONE);
                        // 如果Fragment隐藏，则暂停播放
                        if (CardPlaybackFragment.isHidden) {
                            pause();
                        }

                        break;


                    case STATE_ENDED:
                        isVideoReady = false;
                        pdLiveDataLoading.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onSeiInfoUpdate(byte[] data, int dataLength, long timestamp) {
                LogUtils.dTag(TAG, "timeStamp:" + timestamp);

            }

            @Override
            public void onStandardSeiInfoUpdate(byte[] data, int dataLength, long timestamp) {

            }

            @Override
            public void onVideoJitterBufferEmpty() {

            }

        });
        //设置播完完成的回掉
        mPlayer.setVodCompletionListener(() -> {
            LogUtils.dTag(TAG, "setVodCompletionListener---");
            PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordFileList.get(recordFileList.size() - 1);
            if (currentTime >= recordListDTO.getEndTime() * 1000L) { // 秒 变 毫秒
                tvLiveViewNoVideo.setVisibility(VISIBLE);
                tvLiveViewNoVideo.setText(getResources().getString(R.string.no_video_stream));
            }
        });

        // 设置解码策略
        mPlayer.setDecoderStrategy(GlobalVariable.isLV_HARDWARE_FIRST ? LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST : LVDecoderStrategy.LV_DECODER_STRATEGY_FORCE_SOFT);
        //改变高宽比后的缩放模式
        mPlayer.setVideoScalingMode(LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT);
        //播放界面销毁时的显示模式
        mPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);

    }


    /**
     * The host can react to toolbar visibility through this interface. showToolbar calls it on
     * every show or hide, including the automatic hide.
     */
    public interface IShowToolBar {
        void showToolBar(boolean isShow);
    }

    public void setShowToolBar(IShowToolBar showToolBar) {
        this.iShowToolBar = showToolBar;
    }

    /**
     * Call this before start or seekTo. It stores the context that showToolbar uses and builds a
     * new player for the device.
     */
    public void setCurrentDevice(Context context1, CommonDevice device) {
        context = context1;
        this.commonDevice = device;
        initPlayer(context1, commonDevice);

    }

    private void showError() {
        tvLiveViewNoVideo.setVisibility(VISIBLE);
        tvLiveViewNoVideo.setText(ERROR);
    }

    /**
     * This resets the player and restarts from the stored record list and time. Exceptions are
     * printed and not rethrown.
     */
    private void retryRePlay() {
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

    public LVVodPlayer getPlayer() {
        return mPlayer;
    }

    public boolean isVideoReady() {
        return isVideoReady;
    }

    /**
     * Entering full screen shows the toolbar and starts its auto-hide. Leaving full screen changes
     * nothing here.
     */
    public void onScreenChangeFullScreen(boolean isFullScreen) {
        fullScreen = isFullScreen;
        if (fullScreen) {
            showToolbar(true);
        }
    }

    /**
     * This pauses only from STATE_READY; in any other state, or with no device set, it does
     * nothing.
     */
    public void pause() {
        if (null == commonDevice) {
            return;
        }
        if (null != mPlayer) {
            if (mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                mPlayer.pause();
            }
        }
    }

    // 销毁播放器
    public void release() {
        if (null == commonDevice) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        showBarHandler.removeCallbacksAndMessages(null);
        mPlayer.setPlayerListener(null);
        mPlayer.release();
    }

    public void resume() {
        if (null == commonDevice) {
            return;
        }
        if (null != mPlayer) {
            if (mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                mPlayer.resume();
            }
        }
    }

    /**
     * This turns a requested time in milliseconds into a playable one, then calls start. Record
     * begin and end times are in seconds. The first, last and gap checks treat the records as
     * ordered by time, and the list must be non-empty.
     */
    public void seekTo(List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList, long currentTime) {
        this.recordFileList = recordFileList;
        this.currentTime = currentTime;
        // Each new seek refills the automatic retry budget.
        retryCount = RE_CONNECT_TIMES;
        LogUtils.dTag(TAG, "-----seekTo:" + currentTime);
        tvLiveViewNoVideo.setVisibility(View.GONE);
        // 检查播放器和设备是否存在
        if (commonDevice == null || mPlayer == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.unknown_mistake), Toast.LENGTH_SHORT).show();
            return;
        }

        // The request is truncated to whole seconds to compare with the record bounds.
        int tempTime = (int) (this.currentTime / 1000);
        boolean isIn = false;
        // A time inside a record, with the end excluded, starts playback at that time. For
        // example, record 100–200 s and a request at 150 s start at 150000 ms. The loop does not
        // break, so each matching record calls start.
        for (int i = 0; i < recordFileList.size(); i++) {
            PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordFileList.get(i);
            int beginTimeTemp = recordListDTO.getBeginTime();
            int endTime = recordListDTO.getEndTime();
            if (tempTime >= beginTimeTemp && tempTime < endTime) {
                isIn = true;
                start(recordFileList, this.currentTime);
            }
        }
        if (!isIn) {
            PlayBackRecord.DataDTO.RecordListDTO recordListDTOFirst = recordFileList.get(0);
            // A time before the first record, or any miss in a one-record list, jumps to the first
            // record's beginning. For example, a record at 1000–2000 s and a request at 500 s
            // start at 1000000 ms.
            if (tempTime <= recordListDTOFirst.getBeginTime() || recordFileList.size() == 1) {
                this.currentTime = recordListDTOFirst.getBeginTime() * 1000L; //视频第一个
                start(recordFileList, this.currentTime);
                return;
            }

            PlayBackRecord.DataDTO.RecordListDTO recordListDTOLast = recordFileList.get(recordFileList.size() - 1);
            // At or after the last record's end there is nothing to play, so only the no-stream
            // text is shown.
            if (tempTime >= recordListDTOLast.getEndTime()) {
                tvLiveViewNoVideo.setVisibility(VISIBLE);
                tvLiveViewNoVideo.setText(getResources().getString(R.string.no_video_stream));
                return;
            }
            // Otherwise the time falls in a gap between record j's end and record j+1's beginning,
            // and playback jumps to the later record. For example, records at 100–200 s and
            // 300–400 s with a request at 250 s start at 300000 ms.
            for (int j = 0; j < recordFileList.size(); j++) {
                int endTimeTemp = recordFileList.get(j).getEndTime();
                int nextPosition = j + 1;
                // The last index has no following record, so it is skipped.
                if (nextPosition > recordFileList.size() - 1) {
                    continue;
                }
                PlayBackRecord.DataDTO.RecordListDTO recordListDTONext = recordFileList.get(nextPosition);
                int beginTime = recordListDTONext.getBeginTime();
                if (tempTime >= endTimeTemp && tempTime < beginTime) {
                    this.currentTime = recordListDTONext.getBeginTime() * 1000L; // 间隔的后一个视频开头
                    start(recordFileList, this.currentTime);
                    return;
                }

            }
        }
    }


    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * The toolbar becomes visible only when the Activity is full screen. Either way, the auto-hide
     * timer restarts and the listener is told true. Each show replaces any earlier timer.
     */
    public void showToolbar(boolean isShow) {
        isShowToolbar = isShow;
        if (isShow) {
            if (ScreenUtils.isFullScreen((Activity) context)) {
                llToolBar.setVisibility(VISIBLE);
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
        }
        if (iShowToolBar != null) {
            iShowToolBar.showToolBar(isShow);
        }
    }

    // 从指定时间开始播放当天的卡录像
    public void start(List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList, long currentTime) {
        this.recordFileList = recordFileList;
        this.currentTime = currentTime;
        LogUtils.dTag(TAG, "-----start:" + currentTime);
        tvLiveViewNoVideo.setVisibility(View.GONE);
        // 检查播放器和设备是否存在
        if (commonDevice == null || mPlayer == null) {
            Toast.makeText(getContext(), getResources().getString(R.string.unknown_mistake), Toast.LENGTH_SHORT).show();
            return;
        }
        //停止当前播放
        mPlayer.stop();

        // These bounds mark the day that holds currentTime. They are treated as seconds, since
        // beginTime is multiplied by 1000 below.
        int beginTime = DateTimeUtil.getDateTimeMillisAtCurrentDayFirstTime(currentTime);
        int endTime = DateTimeUtil.getDateTimeMillisAtCurrentDayEndTime(currentTime);
        // This is the offset in milliseconds from the start of the day. For example, a day
        // starting at 1000000 s and a currentTime of 1000060000 ms give 60000 ms.
        long progress = currentTime - beginTime * 1000L;

        LogUtils.dTag(TAG, "卡开始播放：当天视频" + recordFileList.size() + "条，" + ",beginTime:" + beginTime + ",endTime:" + endTime + ",offset:" + progress + ",iotId:" + commonDevice.getIotId());
        // The player gets the device iotId, the day's bounds in seconds and the offset in
        // milliseconds.
        mPlayer.setDataSourceByLocalRecordTime(commonDevice.getIotId(), beginTime, endTime, progress, 99);
        // 开始播放
        mPlayer.start();
    }


    // 停止播放
    public void stop() {
        // This does nothing without a device, or when the player is not in STATE_READY.
        if (null == commonDevice) {
            return;
        }
        if (mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.stop();
        }
    }

}
