// Stand-in for the Aliyun LinkVisual recording player (see LVBasePlayer): keeps the position in
// the recording by the clock and the playback speed, and ends it when its length is played.
package com.aliyun.iotx.linkvisual.media.player;

import android.content.Context;
import android.os.SystemClock;

import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVVodPlayerCompletionListener;

public class LVVodPlayer extends LVBasePlayer {
    private String fileName;
    private long durationMs, positionMs, since = -1;
    private float speed = 1f;
    private ILVVodPlayerCompletionListener completionListener;
    private final Runnable end = this::onEnd;

    public LVVodPlayer(Context context) {
    }

    /** A span of the device's card recordings; begin and end are in seconds. */
    public void setDataSourceByLocalRecordTime(String iotId, int beginTime, int endTime, long seekToMs, int recordType) {
        this.iotId = iotId;
        fileName = null;
        durationMs = (endTime - beginTime) * 1000L;
        positionMs = seekToMs;
    }

    public void setDataSourceByCloudRecordFileName(String iotId, String fileName, long seekToMs) {
        this.iotId = iotId;
        this.fileName = fileName;
        durationMs = IoTCloud.get().recordLengthMs(iotId, fileName);
        positionMs = seekToMs;
    }

    @Override
    String source() {
        return fileName;
    }

    public void setVodCompletionListener(ILVVodPlayerCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void start() {
        super.start();
        if (state == LVPlayerState.STATE_READY) run();
    }

    public void pause() {
        positionMs = getCurrentPositionMs();
        since = -1;
        main.removeCallbacks(end);
    }

    public void resume() {
        if (state == LVPlayerState.STATE_READY && since < 0) run();
    }

    @Override
    public void stop() {
        pause();
        super.stop();
    }

    public void seekTo(long ms) {
        positionMs = Math.max(0, Math.min(ms, durationMs));
        if (since >= 0) run();
    }

    public long getCurrentPositionMs() {
        if (since < 0) return positionMs;
        return Math.min(durationMs, positionMs + (long) ((SystemClock.elapsedRealtime() - since) * speed));
    }

    public LVPlayerCode setPlaybackSpeed(float speed) {
        if (speed <= 0) return LVPlayerCode.LV_PLAYER_ERROR_INVALID_ARGUMENT;
        positionMs = getCurrentPositionMs();
        this.speed = speed;
        if (since >= 0) run();
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    /**
     * Playback here is only a timer. run notes the elapsed-realtime start and schedules end after
     * the remaining length divided by the speed, so 8000 ms left at speed 2 ends in 4000 ms. The
     * LinkVisual player itself streams and renders the recording.
     */
    private void run() {
        since = SystemClock.elapsedRealtime();
        main.removeCallbacks(end);
        main.postDelayed(end, (long) ((durationMs - positionMs) / speed));
    }

    private void onEnd() {
        positionMs = durationMs;
        since = -1;
        setState(LVPlayerState.STATE_ENDED);
        main.post(() -> {
            if (completionListener != null) completionListener.onCompletion();
        });
    }
}
