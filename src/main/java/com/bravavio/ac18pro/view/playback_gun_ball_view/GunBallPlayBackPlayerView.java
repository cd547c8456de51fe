/*
 * Plays back one day of a device's locally stored recordings inside an inflated layout that holds
 * a texture view, a loading spinner, a message text and a gun/ball channel icon. setCurrentDevice
 * must run first, because it sets the device and its time zone and builds the player with its
 * listeners; until then start and seekTo show a toast, and pause, resume, stop and release do
 * nothing. start turns an absolute millisecond time into a whole-day window in the device time
 * zone plus an offset into that window, and getCurrentPositionTimestamp adds the window start back
 * onto the player position. seekTo first moves the requested time onto a recorded interval and
 * then calls start. Player errors other than device offline schedule retries that restart from the
 * last requested time; once those retries are used up, the message becomes tappable to retry.
 */
package com.bravavio.ac18pro.view.playback_gun_ball_view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.aliyun.iotx.linkvisual.media.player.LVVodPlayer;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class GunBallPlayBackPlayerView extends RelativeLayout {
    public static final String TAG = GunBallPlayBackPlayerView.class.getSimpleName();

    private Context context;

    private CommonDevice commonDevice;

    private LVVodPlayer mPlayer;

    private CustomZoomableTextureView textureView;

    private TextView tvLiveViewNoVideo, tvSpeedTips;

    private CustomRecordTimerView recordTimerView;

    private ProgressBar pdLiveDataLoading;

    /**
     * Last requested playback time in epoch milliseconds. start and seekTo overwrite it, retries
     * restart from it, and the completion listener compares it with the end of the last record.
     */
    private long currentTime;

    /**
     * Start of the day window handed to the player, in milliseconds. It stays 0 until start
     * reaches the player, and while it is 0 getCurrentPositionTimestamp returns 0.
     */
    private long playWindowStartMs;

    /**
     * Recordings of the played day. Their begin and end times are compared against currentTime /
     * 1000, so they are in seconds.
     */
    private List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList;

    /**
     * Used until setCurrentDevice or setDeviceTimeZone replaces it.
     */
    private TimeZone deviceTimeZone = DeviceTimeZoneUtil.getTimeZone(8);

    private Handler handler;

    private static final int RE_CONNECT_TIMES = 5;

    /**
     * Remaining retry budget. seekTo resets it to RE_CONNECT_TIMES, and each non-offline error
     * decrements it.
     */
    private int retryCount = RE_CONNECT_TIMES;

    private ConstraintLayout clPlayer0;

    private ImageView ivGunBallState;

    //出错提示
    private String ERROR = "播放出错，点击重试！";

    public GunBallPlayBackPlayerView(Context context) {
        super(context);
        initSome(context);
    }

    public GunBallPlayBackPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSome(context);
    }

    public GunBallPlayBackPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSome(context);
    }

    private void initSome(Context context) {
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true makes the layout a child of this view, so the lookups
        // below search this view's own tree.
        View contentView = LayoutInflater.from(context).inflate(R.layout.playback_gun_ball_player_layout, this, true);

        textureView = contentView.findViewById(R.id.textureView00);
        clPlayer0 = contentView.findViewById(R.id.clPlayer0);

        tvLiveViewNoVideo = contentView.findViewById(R.id.tvLiveViewNoVideo00);
        pdLiveDataLoading = contentView.findViewById(R.id.pdLiveDataLoading00);
        recordTimerView = contentView.findViewById(R.id.recordTimerView);
        tvSpeedTips = contentView.findViewById(R.id.tvSpeedTips);
        ivGunBallState = contentView.findViewById(R.id.ivGunBallState);
        tvLiveViewNoVideo.setOnClickListener(v -> {
            // Retries only while the message is visible and shows exactly the ERROR text, so taps
            // on the offline or no-recording messages do nothing.
            if (tvLiveViewNoVideo.getVisibility() == VISIBLE && ERROR.equals(tvLiveViewNoVideo.getText().toString())) {
                retryRePlay();
            }
        });
        // Main-looper handler that runs the delayed retries posted from onError.
        handler = new Handler(Looper.getMainLooper());

        textureView.setOnClickListener(v -> {

        });
    }

    /**
     * 播放重连
     */
    private void retryRePlay() {
        // Does nothing before a player exists. Otherwise it resets the player and replays the
        // stored list from currentTime through start; any exception is only printed.
        if (mPlayer != null) {
            try {
                LogUtils.dTag(TAG, "retryRePlay---出错重连---" + "currentTime:" + currentTime);
                mPlayer.reset();
                //再回放一次
                start(recordFileList, currentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取当前播放位置的时间戳
     *
     * @return 当前播放位置的时间戳（注意这里是毫秒），未播放时为 0
     */
    public long getCurrentPositionTimestamp() {
        // The player position is treated as an offset from the window start. For example, with the
        // window starting at W ms and a reported position of 90,000, the result is W + 90,000. A
        // position of 0 or below yields 0.
        if (mPlayer != null && playWindowStartMs > 0) {
            long currentPositionMs = mPlayer.getCurrentPositionMs();
            if (currentPositionMs <= 0) {
                return 0;
            }
            return currentPositionMs + playWindowStartMs;
        }
        return 0;
    }

    public LVVodPlayer getPlayer() {
        return mPlayer;
    }

    public CustomRecordTimerView getRecordTimerView() {
        return recordTimerView;
    }

    public TextView getTvSpeedTips() {
        return tvSpeedTips;
    }

    public CustomZoomableTextureView getZoomableTextureView() {
        return textureView;
    }

    /**
     * 播放器是否准备了
     */
    public boolean isVideoReady() {
        return mPlayer != null && mPlayer.getPlayerState() == LVPlayerState.STATE_READY;
    }

    /**
     * 暂停
     */
    public void pause() {
        if (commonDevice == null) {
            return;
        }

        // Pausing happens only from STATE_READY; the player is left alone in every other state.
        if (mPlayer != null && mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.pause();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (commonDevice == null) {
            return;
        }

        // The listener and pending retries are cleared first so no callback reaches this view after release.
        handler.removeCallbacksAndMessages(null);
        mPlayer.setPlayerListener(null);
        mPlayer.release();
    }

    /**
     * 恢复播放
     */
    public void resume() {
        if (commonDevice == null) {
            return;
        }

        // Resuming happens only from STATE_READY, mirroring pause.
        if (mPlayer != null && mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
                mPlayer.resume();
        }

    }

    /**
     * 让播放器seek到指定时间戳
     *
     * @param recordFileList 当前录像文件列表
     * @param currentTime    当前时间戳
     */
    public void seekTo(List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList, long currentTime) {
        // The list, time and retry budget are stored before the player check, so even a rejected
        // seek changes the state that later retries use.
        this.recordFileList = recordFileList;
        this.currentTime = currentTime;
        retryCount = RE_CONNECT_TIMES;
        LogUtils.dTag(TAG, "-----seekTo:" + this.currentTime);
        tvLiveViewNoVideo.setVisibility(View.GONE);

        if (commonDevice == null || mPlayer == null) {
            Toast.makeText(getContext(), "播放器未就绪", Toast.LENGTH_SHORT).show();
            return;
        }

        // Converts to seconds to match the record bounds; 3,600,500 ms becomes 3600.
        int currentSecond = (int) (this.currentTime / 1000);

        //默认无录像文件
        boolean hasFile = false;
        for (int i = 0; i < recordFileList.size(); i++) {
            PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordFileList.get(i);
            // Intervals are half-open: with a record spanning 100–200, second 200 falls outside
            // it.
            if (currentSecond >= recordListDTO.getBeginTime() && currentSecond < recordListDTO.getEndTime()) {
                //有文件
                hasFile = true;
                start(recordFileList, this.currentTime);
            }
        }
        if (!hasFile) {
            //当前时间没有录像文件
            PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordFileList.get(0);
            //如果比最小的区间开始时间还要小
            if (currentSecond <= recordListDTO.getBeginTime() || recordFileList.size() == 1) {
                // Multiplying by 1000L widens to long before the multiplication, so the second
                // values do not overflow int.
                this.currentTime = recordListDTO.getBeginTime() * 1000L;
                start(recordFileList, this.currentTime);
            } else if (currentSecond >= recordFileList.get(recordFileList.size() - 1).getEndTime()) {
                //如果比最大的区间还大 则显示无录像
                tvLiveViewNoVideo.setVisibility(VISIBLE);
                tvLiveViewNoVideo.setText("无录像");
            } else {
                //如果当前选择的时间在两个区间之间，则直接取下一个区间的start_time x*1000获取时间戳
                for (int i = 0; i < recordFileList.size(); i++) {
                    PlayBackRecord.DataDTO.RecordListDTO recordListDTOCurrent = recordFileList.get(i);
                    int currentEndTime = recordListDTOCurrent.getEndTime();
                    // Keeps i + 1 in range, since the last record has no successor to form a gap
                    // with. With records [100,200) and [300,400) and second 250, the loop finds
                    // 200 ≤ 250 < 300 and starts at 300,000 ms.
                    if (i + 1 <= recordFileList.size() - 1) {
                        recordListDTOCurrent = recordFileList.get(i + 1);
                        int nextStartTime = recordListDTOCurrent.getBeginTime();
                        if (currentSecond >= currentEndTime && currentSecond < nextStartTime) {
                            this.currentTime = nextStartTime * 1000L;
                            start(recordFileList, this.currentTime);
                            break;
                        }
                    }
                }
            }
        }
    }

    public void setCurrentDevice(Context context, CommonDevice currentDevice) {
        this.context = context;
        this.commonDevice = currentDevice;
        // The time zone is taken from the device before the player is built, so later start calls
        // compute the day window in the device's zone.
        deviceTimeZone = DeviceTimeZoneUtil.getTimeZone(commonDevice);
        initPlayer(context, currentDevice);
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setDeviceTimeZone(TimeZone deviceTimeZone) {
        // A null zone is ignored and the previous one kept.
        if (deviceTimeZone != null) {
            this.deviceTimeZone = deviceTimeZone;
        }
    }

    /**
     * 开始播放
     */
    public void start(List<PlayBackRecord.DataDTO.RecordListDTO> recordFileList, long currentTime) {
        this.recordFileList = recordFileList;
        this.currentTime = currentTime;
        LogUtils.dTag(TAG, "-----start:" + DateTimeUtil.formatDateTime(this.currentTime) + currentTime);
        tvLiveViewNoVideo.setVisibility(View.GONE);

        if (commonDevice == null || mPlayer == null) {
            Toast.makeText(getContext(), "播放器未就绪", Toast.LENGTH_SHORT).show();
            return;
        }
        // The stopped-drawing mode is set before stop, so it governs what the view shows while the
        // new source loads.
        mPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
        mPlayer.stop();

        // Both day bounds are treated as seconds here, since they are multiplied by 1000L to get
        // milliseconds.
        int startTimestamp = DateTimeUtil.getDateTimeMillisAtCurrentDayFirstTime(this.currentTime, deviceTimeZone);
        int endTimestamp = DateTimeUtil.getDateTimeMillisAtCurrentDayEndTime(this.currentTime, deviceTimeZone);
        //毫秒
        playWindowStartMs = startTimestamp * 1000L;
        // Millisecond offset into the day. If the day starts at S seconds and currentTime is S ×
        // 1000 + 45,000, the offset is 45,000.
        long startOffset = this.currentTime - playWindowStartMs;
        LogUtils.dTag(TAG, "枪球开始播放：当天视频" + recordFileList.size() + "条，," +
                "beginTime:" + DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss",
                deviceTimeZone).format(new Date(playWindowStartMs)) + ",endTime:" +
                DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", deviceTimeZone).
                        format(new Date(endTimestamp * 1000L)) + ",offset:" + startOffset + ",iotId:" + commonDevice.getIotId());

        // The window bounds go to the player in seconds and the offset in milliseconds.
        mPlayer.setDataSourceByLocalRecordTime(commonDevice.getIotId(), startTimestamp, endTimestamp, startOffset, 99);
        mPlayer.start();
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (commonDevice == null) {
            return;
        }

        // Stops only from STATE_READY.
        if (mPlayer.getPlayerState() == LVPlayerState.STATE_READY) {
            mPlayer.stop();
        }
    }

    private void initPlayer(Context context, CommonDevice commonDevice) {
        LogUtils.dTag(TAG, "---------initPlayer-----------");
        // The player is built on the application context, not on the context passed in.
        mPlayer = new LVVodPlayer(context.getApplicationContext());
        mPlayer.setTextureView(textureView);
        tvLiveViewNoVideo.setVisibility(View.GONE);

        int channelNumber = commonDevice.getChannelNumber();
        LogUtils.dTag(TAG, "channelNumber=" + channelNumber);
        //通道 1 球机，其他 枪机
        ivGunBallState.setImageResource(channelNumber == 1 ? R.mipmap.ic_gun_ball_ball : R.mipmap.ic_gun_ball_gun);
        mPlayer.setPlayerListener(new ILVPlayerListener() {
            @Override
            public void onError(LVPlayerError error) {
                LogUtils.dTag(TAG, "error:" + error.getLocalizedMessage() + ",code:" + error.getCode());
                // Offline is recognised only by code 6 together with that exact message. That case
                // shows the offline text and leaves the retry budget unchanged.
                if (error.getCode() == 6 && "device offline".equals(error.getLocalizedMessage())) {
                    tvLiveViewNoVideo.setVisibility(VISIBLE);
                    tvLiveViewNoVideo.setText("设备离线");
                } else {
                    // With a budget of 5, the first five errors each schedule one retry 1500 ms
                    // later and the sixth shows ERROR. Clearing the handler first keeps at most
                    // one retry pending when errors arrive in quick succession.
                    if (retryCount <= 0) {
                        tvLiveViewNoVideo.setVisibility(VISIBLE);
                        tvLiveViewNoVideo.setText(ERROR);
                    } else {
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(() -> retryRePlay(), 1500);
                        tvLiveViewNoVideo.setText("正在建立安全连接...");
                    }
                    retryCount--;
                }
            }

            @Override
            public void onPlayerStateChange(LVPlayerState lVPlayerState) {
                LogUtils.dTag(TAG, "play state= " + lVPlayerState.name());
                switch (lVPlayerState) {
                    case STATE_BUFFERING:
                        pdLiveDataLoading.setVisibility(VISIBLE);
                        break;
                    case STATE_READY:
                        pdLiveDataLoading.setVisibility(View.GONE);
                        // A static flag on the fragment. If the page is hidden by the time the
                        // player becomes ready, playback is paused at once.
                        if (CardPlaybackFragment.isHidden) {
                            //页面已隐藏时准备好后立即暂停
                            pause();
                        }
                        break;
                    case STATE_ENDED:
                        pdLiveDataLoading.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onVideoJitterBufferEmpty() {
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
            }

            @Override
            public void onRenderedFirstFrame(int elapsedTimeInMs) {
                LogUtils.dTag(TAG, "onRenderedFirstFrame elapsedTimeInMs:" + (elapsedTimeInMs / 1000.0) + "s");
                // Audio focus is requested once the first frame renders, unless the player already
                // holds it.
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
        });

        mPlayer.setVodCompletionListener(() -> {
            LogUtils.dTag(TAG, "setVodCompletionListener---");
            PlayBackRecord.DataDTO.RecordListDTO recordListDTO = recordFileList.get(recordFileList.size() - 1);
            // Compares the last requested time, not the live position, with the end of the last
            // record, converted to milliseconds; the no-recording message appears only when it is
            // at or past that end.
            if (currentTime >= recordListDTO.getEndTime() * 1000L) {
                tvLiveViewNoVideo.setVisibility(View.VISIBLE);
                tvLiveViewNoVideo.setText("无录像");
            }
        });

        // The decoder comes from a global flag. Scaling comes from a cached preference that
        // defaults to true, which means fill; false means fit.
        mPlayer.setDecoderStrategy(GlobalVariable.isLV_HARDWARE_FIRST ?
                LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST :
                LVDecoderStrategy.LV_DECODER_STRATEGY_FORCE_SOFT);
        boolean fillContent = CacheUtils.getBoolean("sp_key_is_show_full_screen_preview", true);
        mPlayer.setVideoScalingMode(fillContent ? LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FILL :
                LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT);
        mPlayer.setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode.LV_ALWAYS_KEEP_LAST_FRAME);
    }
}
