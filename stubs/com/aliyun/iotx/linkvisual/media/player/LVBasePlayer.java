// Stand-in for the common part of the Aliyun LinkVisual players: a renderer that decodes
// nothing. It keeps its settings, checks its source against the IoTCloud stand-in, and reports
// buffering -> ready (video size, first frame) to its listener on the main thread.
package com.aliyun.iotx.linkvisual.media.player;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.aliyun.iotx.linkvisual.media.player.bean.LVDecoderStrategy;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerCode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerError;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerState;
import com.aliyun.iotx.linkvisual.media.player.bean.LVPlayerStoppedDrawingMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoRotationMode;
import com.aliyun.iotx.linkvisual.media.player.bean.LVVideoScalingMode;
import com.aliyun.iotx.linkvisual.media.player.listener.ILVPlayerListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

abstract class LVBasePlayer {
    static final Handler main = new Handler(Looper.getMainLooper());
    ILVPlayerListener listener;
    LVPlayerState state = LVPlayerState.STATE_IDLE;
    String iotId;
    /**
     * The size stays fixed at 1920x1080 and is reported on every start, where the real player
     * reports the resolution of the stream it decodes.
     */
    int width = 1920, height = 1080;
    boolean mute, audioFocus;
    String recordingPath;
    TextureView textureView;
    LVVideoRotationMode rotation = LVVideoRotationMode.LV_VIDEO_ROTATE_0_CLOCKWISE;
    LVVideoScalingMode scalingMode = LVVideoScalingMode.LV_VIDEO_SCALING_MODE_FIT;
    LVDecoderStrategy decoderStrategy = LVDecoderStrategy.LV_DECODER_STRATEGY_HARDWARE_FIRST;
    LVPlayerStoppedDrawingMode stoppedDrawingMode = LVPlayerStoppedDrawingMode.LV_ALWAYS_BLACK;

    public void setPlayerListener(ILVPlayerListener listener) {
        this.listener = listener;
    }

    public void setTextureView(TextureView view) {
        textureView = view;
    }

    public void setTextureView(TextureView view, LVVideoRotationMode mode) {
        textureView = view;
        rotation = mode;
    }

    public void setVideoScalingMode(LVVideoScalingMode mode) {
        scalingMode = mode;
    }

    public void setDecoderStrategy(LVDecoderStrategy strategy) {
        decoderStrategy = strategy;
    }

    public void setPlayerStoppedDrawingMode(LVPlayerStoppedDrawingMode mode) {
        stoppedDrawingMode = mode;
    }

    public LVPlayerState getPlayerState() {
        return state;
    }

    public void mute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void audioFocus() {
        audioFocus = true;
    }

    public boolean isAudioFocus() {
        return audioFocus;
    }

    /** Buffering, then ready if the device is bound and online, else an error. */
    public void start() {
        if (iotId == null) {
            error(LVPlayerError.SOURCE_ERROR, "no data source");
            return;
        }
        long begin = SystemClock.elapsedRealtime();
        setState(LVPlayerState.STATE_BUFFERING);
        String reason = IoTCloud.get().unplayable(iotId, source());
        if (reason != null) {
            error(LVPlayerError.SOURCE_ERROR, reason);
            setState(LVPlayerState.STATE_IDLE);
            return;
        }
        setState(LVPlayerState.STATE_READY);
        main.post(() -> {
            if (listener != null && state == LVPlayerState.STATE_READY) {
                listener.onVideoSizeChanged(width, height);
                // The time given here runs only from start to this posted callback, since no frame
                // is decoded or drawn, unlike the real player, whose first-frame time runs to the
                // first rendered frame.
                listener.onRenderedFirstFrame((int) (SystemClock.elapsedRealtime() - begin));
            }
        });
    }

    /** The recording this player asks for (null for live video). */
    String source() {
        return null;
    }

    public void stop() {
        recordingPath = null;
        setState(LVPlayerState.STATE_IDLE);
    }

    public void reset() {
        stop();
        iotId = null;
    }

    public void release() {
        stop();
        listener = null;
        textureView = null;
    }

    /** What the texture view shows (or a blank frame of the video size); null unless ready. */
    public Bitmap snapShot() {
        if (state != LVPlayerState.STATE_READY) return null;
        Bitmap bitmap = textureView == null ? null : textureView.getBitmap();
        return bitmap != null ? bitmap : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** Writes snapShot() as JPEG. */
    public LVPlayerCode snapShotToFile(String path) {
        Bitmap bitmap = snapShot();
        if (bitmap == null || path == null) return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return LVPlayerCode.LV_PLAYER_SUCCESS;
        } catch (IOException e) {
            return LVPlayerCode.LV_PLAYER_ERROR_INVALID_ARGUMENT;
        }
    }

    /** Starts a recording file at path; no frames are decoded, so it stays empty. */
    public LVPlayerCode startRecordingContent(String path) {
        if (state != LVPlayerState.STATE_READY || recordingPath != null || path == null) return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
        try {
            new File(path).createNewFile();
        } catch (IOException e) {
            return LVPlayerCode.LV_PLAYER_ERROR_INVALID_ARGUMENT;
        }
        recordingPath = path;
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    public LVPlayerCode stopRecordingContent() {
        if (recordingPath == null) return LVPlayerCode.LV_PLAYER_ERROR_INVALID_OPERATION;
        recordingPath = null;
        return LVPlayerCode.LV_PLAYER_SUCCESS;
    }

    void setState(LVPlayerState s) {
        if (state == s) return;
        state = s;
        main.post(() -> {
            if (listener != null) listener.onPlayerStateChange(s);
        });
    }

    void error(int code, String msg) {
        main.post(() -> {
            if (listener != null) listener.onError(new LVPlayerError(code, msg));
        });
    }
}
