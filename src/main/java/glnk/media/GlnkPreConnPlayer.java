/*
 * Wraps a session handle (mNativeContext) from the native glnkav library. The constructor creates
 * it, nearly every public method forwards to a native call only while it is nonzero, and release()
 * stops talking and tracking before freeing and zeroing it. Outgoing talk captures mic PCM through
 * GlnkAudioRecord and pushes each block to native code. Incoming audio plays through a
 * GlnkAudioTrack fed by onReceiveAudioPcm, and startTracking2 needs onAudioInfo to have reported a
 * sample rate first. onVideoSize stores the frame size that startRecord and the TextureView
 * scaling transform both read.
 */
package glnk.media;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import glnk.audiodevice.GlnkAudioRecord;
import glnk.audiodevice.GlnkAudioRecordListener;
import glnk.audiodevice.GlnkAudioTrack;

/**
 * Wraps the native glnkav library for connecting to devices,
 * talking to them, and playing their live and recorded media streams.
 *
 */
public class GlnkPreConnPlayer extends GlnkPlayer {
    public GlnkPreConnPlayer() {
        // The no-argument form always throws, so every instance must be built with the id, token
        // and deviceId constructor.
        throw new AssertionError("Use the other constructor instead.");
    }

    public GlnkPreConnPlayer(String id, String token,
            String deviceId, boolean isTcpFirst) {
        // If native_create returns 0, every guarded method below returns its failure value or does
        // nothing.
        mNativeContext = native_create(id, token, deviceId, isTcpFirst);
    }

    public int setSurface(Surface surface) {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_setSurface(mNativeContext, surface);
    }

    private static final String TAG = "GlnkPreConnPlayer";

    static {
        // Catching the link error lets the class still load; any later native call would then
        // throw UnsatisfiedLinkError instead.
        try {
            System.loadLibrary("glnkav");
        } catch (UnsatisfiedLinkError e) {
            Log.e(TAG, "Failed to load native library glnkav", e);
        }
    }

    /**
     * Zero means no session, either because creation failed or because release() ran. release()
     * zeroes it under the instance lock, which the mic callback also takes before using it.
     */
    private long mNativeContext = 0;
    private GlnkAudioRecord mAudioRecord;
    private GlnkAudioTrack mGlnkAudioTrack;
    /**
     * Stays 0 until onAudioInfo runs. With 0, startTracking2 refuses to start, while startTalking
     * falls back to 8000 Hz.
     */
    private int mAudioSampleRate;
    /**
     * Stays 0 until onAudioInfo runs, in which case startTalking falls back to one channel.
     */
    private int mAudioChannels;
    private GlnkPreConnConnectionListener mConnectionListener = null;
    private GlnkPreConnPlayerListener mPlayerListener = null;
    private TextureView mTextureView = null;
    private Surface mScreenSurface = null;
    /**
     * Set only by onVideoSize. It is passed to native_startRecord and must be positive, along with
     * mVideoWidth, before any scaling transform is applied.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;

    public int connect() {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_connect(mNativeContext);
    }

    public int disconnect() {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_disconnect(mNativeContext);
    }

    @Override
    public int start() {
        // start, start1 and start2 all throw here; streams are begun with startLive or
        // startPlayback instead.
        throw new AssertionError("Use the other start method instead.");
    }

    @Override
    public int start1() {
        throw new AssertionError("Use the other start method instead.");
    }

    @Override
    public int start2() {
        throw new AssertionError("Use the other start method instead.");
    }

    public int startLive(int streamType, int channel) {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_startLive(mNativeContext, streamType, channel);
    }

    /**
     * The start time is passed to native code as six separate calendar fields, unchanged.
     */
    public int startPlayback(int streamType, int startYear, int startMonth,
            int startDay, int startHour, int startMinute, int startSecond,
            int channel) {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_startPlayback(mNativeContext, streamType, startYear,
                startMonth, startDay, startHour, startMinute, startSecond,
                channel);
    }

    public int stopLive() {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_stopLive(mNativeContext);
    }

    public int stopPlayback() {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_stopPlayback(mNativeContext);
    }


    @Override
    public int startTalking() {
        if (mNativeContext == 0) {
            return -1;
        }

        // Only one recorder may exist at a time; a second call returns -1 before touching native
        // state.
        if (mAudioRecord != null) {
            return -1;
        }

        // Native talk is opened first, so a native failure returns its code without ever creating
        // a recorder.
        int retVal = native_startTalking(mNativeContext);
        if (retVal < 0) {
            return retVal;
        }

        mAudioRecord = new GlnkAudioRecord();
        // Example: before onAudioInfo has run, the rate is 0 and the channel count is 0, so the
        // mic opens at 8000 Hz mono.
        int sampleRate = mAudioSampleRate > 0 ? mAudioSampleRate : 8000;
        int audioChannels = mAudioChannels > 0 ? mAudioChannels : 1;

        // If the mic cannot initialise, native talk is stopped again so the Java and native sides
        // stay in step.
        if (mAudioRecord.InitRecording(audioChannels, sampleRate) < 0) {
            mAudioRecord = null;
            native_stopTalking(mNativeContext);
            return -1;
        }

        mAudioRecord.setGlnkAudioRecordListener(new GlnkAudioRecordListener() {
            @Override
            public void onPcmData(byte[] pcm) {
                // Locking on the player means a PCM block is either sent while the handle is valid
                // or dropped after release() has zeroed it, never sent to a freed handle.
                synchronized (GlnkPreConnPlayer.this) {
                    if (mNativeContext != 0) {
                        native_sendAudioDataPcm(mNativeContext, pcm);
                    }
                }
            }
        });
        mAudioRecord.StartRecording();

        return 0;
    }

    @Override
    public void stopTalking() {
        if (mNativeContext == 0) {
            return;
        }

        // The mic is released before native talk stops, so no new PCM blocks are produced
        // afterwards.
        if (mAudioRecord != null) {
            mAudioRecord.releaseRecord();
            mAudioRecord = null;
        }

        native_stopTalking(mNativeContext);
    }

    @Override
    public int sendData(int dataType, byte[] data) {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_sendData(mNativeContext, dataType, data);
    }

    @Override
    public int startRecord(String path, int type) {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_startRecord(mNativeContext, mVideoWidth, mVideoHeight,
                path, type);
    }

    @Override
    public void stopRecord() {
        if (mNativeContext == 0) {
            return;
        }
        native_stopRecord(mNativeContext);
    }

    @Override
    public int startTracking() {
        // Delegates with type 0.
        return startTracking2(0);
    }

    @Override
    public int startTracking2(int type) {
        if (mNativeContext == 0) {
            return -1;
        }

        // Unlike talking there is no default rate here, so playback cannot start until onAudioInfo
        // has reported a sample rate of at least 1.
        if ( mAudioSampleRate < 1 ) {
            return -1;
        }

        // Only one track may exist at a time; a second start returns -1.
        if (mGlnkAudioTrack != null) {
            return -1;
        }

        mGlnkAudioTrack = new GlnkAudioTrack(type);
        // Any nonzero result from InitPlayout discards the track and reports -1.
        if (mGlnkAudioTrack.InitPlayout(mAudioChannels, mAudioSampleRate) != 0) {
            mGlnkAudioTrack = null;
            return -1;
        }

        if (mGlnkAudioTrack.startPlayout() != 0) {
            mGlnkAudioTrack.releasePlayout();
            mGlnkAudioTrack = null;
            return -1;
        }

        // Prime the track with silent buffers
        int audioLen = mGlnkAudioTrack.getOneAudioLen();
        // Java zero-fills the new array, so each of the ten pushes queues one getOneAudioLen-sized
        // block of silence ahead of the real data.
        byte[] temp = new byte[audioLen];
        for (int i = 0; i < 10; i++) {
            mGlnkAudioTrack.pushPcmData(temp);
        }

        // Volume is forced to 40 on every start, before native tracking begins, replacing any
        // earlier setTrackVolume value.
        setTrackVolume(40);

        int ret = native_startTracking(mNativeContext, type);
        // On native failure the local track is released, so mGlnkAudioTrack is null again and a
        // later call can retry.
        if (ret < 0) {
            mGlnkAudioTrack.releasePlayout();
            mGlnkAudioTrack = null;
        }
        return ret;
    }

    @Override
    public void stopTracking() {
        if (mNativeContext == 0) {
            return;
        }

        // Clearing the track first makes onReceiveAudioPcm drop any PCM that still arrives.
        if (mGlnkAudioTrack != null) {
            mGlnkAudioTrack.releasePlayout();
            mGlnkAudioTrack = null;
        }
        native_stopTracking(mNativeContext);
    }

    /**
     * Sets the local mic state.
     *
     * @param on set mic on if true, off if false
     */
    @Override
    public void setTalkEnabled(boolean on) {
        // Affects only an active recorder. Before startTalking this does nothing, and the value is
        // not remembered for later.
        if (mAudioRecord != null) {
            mAudioRecord.setTalkEnabled(on);
        }
    }

    public void setTalkVolume(double volume) {
        if (mNativeContext == 0) {
            return;
        }
        native_setTalkVolume(mNativeContext, volume);
    }

    public void setTrackEnabled(boolean enabled) {
        if (mNativeContext == 0) {
            return;
        }
        // Re-enabling resumes native tracking with type 0 only while a GlnkAudioTrack still
        // exists. Disabling stops native tracking but keeps the local track, so a later
        // setTrackEnabled(true) can resume it.
        if (enabled && mGlnkAudioTrack != null) {
            native_startTracking(mNativeContext, 0);
        } else if (!enabled) {
            native_stopTracking(mNativeContext);
        }
    }

    public void setTrackVolume(double volume) {
        if (mNativeContext == 0) {
            return;
        }
        native_setTrackVolume(mNativeContext, volume);
    }

    @Override
    public int pbSeekto(int year, int month, int day,
            int hour, int minute, int second) {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_pbSeek(mNativeContext, year, month,
                day, hour, minute, second);
    }

    @Override
    public int pbPause() {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_pbPause(mNativeContext);
    }

    @Override
    public int pbResume() {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_pbResume(mNativeContext);
    }

    @Override
    public int pbPlus(int speed) {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_pbPlus(mNativeContext, speed);
    }

    @Override
    public int sendPTZCmd(int cmdType, int cmd) {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_sendPTZCmd(mNativeContext, cmdType, cmd);
    }

    @Override
    public boolean switchStream(int streamType, int channel) {
        if (mNativeContext == 0) {
            return false;
        }
        int retCode = native_switchStream(mNativeContext, streamType, channel);
        // Any non-negative native code counts as success.
        return retCode >= 0;
    }

    @Override
    public Bitmap getFrame() {
        if (mNativeContext == 0) {
            return null;
        }
        return native_getFrame(mNativeContext);
    }

    public long getCurrentTimestamp() {
        if (mNativeContext == 0) {
            return 0;
        }
        return native_getCurrentTimestamp(mNativeContext);
    }

    public int getVideoWidth() {
        // Returns 0 until onVideoSize has run.
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    @Override
    public int sendManuData(byte[] data) {
        if (mNativeContext == 0) {
            return -1;
        }
        return native_sendManuData(mNativeContext, data);
    }

    @Override
    public void release() {
        if (mNativeContext != 0) {
            // Both stop calls return early once the handle is zero, so they must run before it is
            // cleared.
            stopTalking();
            stopTracking();
            // This takes the same lock as the mic callback, so a PCM send in progress finishes
            // before the handle is freed.
            synchronized (this) {
                native_release(mNativeContext);
                mNativeContext = 0;
            }
        }
    }

    /**
     * Sets the listener for connection-related messages.
     *
     * @param listener monitoring session listener that works with this client
     */
    public void setConnectionListener(GlnkPreConnConnectionListener listener) {
        // The listener is stored even without a handle, but native registration happens only while
        // the handle is nonzero.
        mConnectionListener = listener;
        if (mNativeContext != 0) {
            native_setConnectionListener(mNativeContext, listener);
        }
    }

    /**
     * Sets the listener for streaming messages.
     *
     * @param listener monitoring session listener that works with this client
     */
    public void setPlayerListener(GlnkPreConnPlayerListener listener) {
        mPlayerListener = listener;
        if (mNativeContext != 0) {
            native_setPlayerListener(mNativeContext, listener);
        }
    }

    /**
     * Overwrites the format read by the next startTracking2 or startTalking; a track or recorder
     * already running keeps its old settings.
     */
    private void onAudioInfo(int rateHz, int channelCount) {
        mAudioSampleRate = rateHz;
        mAudioChannels = channelCount;
    }

    private void onReceiveAudioPcm(byte[] pcmBytes, int len) {
        if (mGlnkAudioTrack == null) {
            return;
        }
        // Dropped when no track is active; otherwise the whole array is pushed and len is not
        // consulted.
        mGlnkAudioTrack.pushPcmData(pcmBytes);
    }

    private native long native_create(String id, String token,
            String deviceId, boolean isTcpFirst);
    private native void native_release(long nativeContext);
    private native int native_setSurface(
            long nativeContext, Surface surface);
    private native int native_stopLive(
            long nativeContext);
    private native int native_stopPlayback(
            long nativeContext);
    private native int native_stopTalking(
            long nativeContext);
    private native int native_startLive(
            long nativeContext, int streamType, int channel);
    private native int native_startTalking(
            long nativeContext);
    private native int native_sendAudioDataPcm(
            long nativeContext, byte[] audioData);
    private native void native_setConnectionListener(
            long nativeContext, GlnkPreConnConnectionListener listener);
    private native void native_setPlayerListener(
            long nativeContext, GlnkPreConnPlayerListener listener);
    private native int native_sendData(
            long nativeContext, int dataType, byte[] iotData);
    private native int native_connect(long nativeContext);
    private native int native_disconnect(long nativeContext);
    private native void native_setWindowSize(
            long nativeContext, int width, int height);
    private native void native_setTalkVolume(
            long nativeContext, double volume);
    private native void native_setTrackVolume(
            long nativeContext, double volume);
    private native long native_getCurrentTimestamp(
            long nativeContext);
    private native int native_startPlayback(
            long nativeContext, int streamType,
            int fileNameYear, int fileNameMon, int fileNameDay,
            int fileNameHour, int fileNameMin, int fileNameSec,
            int channel);
    private native int native_startTracking(
            long nativeContext, int type);
    private native int native_stopTracking(
            long nativeContext);
    private native int native_pbSeek(
            long nativeContext, int year, int mon, int day,
            int hour, int min, int sec);
    private native int native_pbResume(long nativeContext);
    private native int native_pbPause(long nativeContext);
    private native int native_pbPlus(long nativeContext, int factor);
    private native int native_sendPTZCmd(
            long nativeContext, int cmdType, int cmd);
    private native int native_switchStream(
            long nativeContext, int streamType,
            int channel);
    private native Bitmap native_getFrame(long nativeContext);
    private native int native_startRecord(
            long nativeContext,
            int width, int height, String path, int type);
    private native void native_stopRecord(long nativeContext);
    private native int native_sendManuData(
            long nativeContext, byte[] data);

    /**
     * Renders onto the given TextureView's surface, or detaches the surface when null.
     */
    public int setTextureView(TextureView surface, GlnkVideoRotationMode rotate) {
        // With no handle this returns -1 without storing the view.
        if (mNativeContext == 0) {
            return -1;
        }

        // The view is stored before the null check, so passing null also stops the scaling
        // transform from being applied.
        mTextureView = surface;
        if (surface == null) {
            // Native code detaches first, and only then is the old Surface released.
            int detachRet = native_setSurface(mNativeContext, null);
            if (mScreenSurface != null) {
                mScreenSurface.release();
                mScreenSurface = null;
            }
            return detachRet;
        }

        SurfaceTexture st = surface.getSurfaceTexture();
        if (st == null) {
            // A TextureView has no SurfaceTexture until its surface is available. In that case
            // this returns -1, but the view is still stored.
            return -1;
        }
        Surface screenSurface = new Surface(st);
        // The new Surface goes to native code before the old one is released. mScreenSurface is
        // replaced even when ret is negative.
        int ret = native_setSurface(mNativeContext, screenSurface);
        if (mScreenSurface != null) {
            mScreenSurface.release();
        }
        mScreenSurface = screenSurface;

        int surfaceWidth = surface.getWidth();
        int surfaceHeight = surface.getHeight();

        // Native code gets the view's size at the moment of this call.
        native_setWindowSize(mNativeContext, surfaceWidth, surfaceHeight);
        return ret;
    }

    private boolean mScaleFill = false;

    /**
     * Only the flag is kept; the transform is rebuilt from the stored video size.
     */
    public void setScaleFill(boolean isFill, int width, int height) {
        mScaleFill = isFill;
        applyTextureScale();
    }

    private void applyTextureScale() {
        // Does nothing until a view is attached and onVideoSize has given positive dimensions, so
        // it must be called again once they are known.
        if (mTextureView == null || mVideoWidth <= 0 || mVideoHeight <= 0) {
            return;
        }
        // The work is posted to the view's message queue because setTransform must run on its UI
        // thread.
        mTextureView.post(() -> updateTextureTransform());
    }

    // Centers the video in the view, cropping to fill or fitting inside
    private void updateTextureTransform() {
        View surface = mTextureView;
        if (surface == null) {
            return;
        }
        int viewWidth = surface.getWidth();
        int viewHeight = mTextureView.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        float scaleW = viewWidth / (float) mVideoWidth;
        float scaleH = viewHeight / (float) mVideoHeight;
        // Example: with a 1080x1920 view and 1920x1080 video, scaleW is 0.5625 and scaleH about
        // 1.778. Fill picks 1.778, giving about 3413x1920 content with dx about -1167 and dy 0,
        // which crops the sides. Fit picks 0.5625, giving 1080x607.5 content with dx 0 and dy
        // 656.25, which letterboxes top and bottom.
        if (mScaleFill) {
            float scale = Math.max(scaleW, scaleH);
            float dx = (viewWidth - mVideoWidth * scale) / 2f;
            float dy = (viewHeight - mVideoHeight * scale) / 2f;
            matrix.setScale(scale, scale);
            matrix.postTranslate(dx, dy);
        } else {
            float scale = Math.min(scaleW, scaleH);
            float dx = (viewWidth - mVideoWidth * scale) / 2f;
            float dy = (viewHeight - mVideoHeight * scale) / 2f;
            matrix.setScale(scale, scale);
            matrix.postTranslate(dx, dy);
        }
        mTextureView.setTransform(matrix);
    }

    private void onVideoSize(int width, int height) {
        // Only stores the size; an existing transform is not recomputed until setScaleFill runs
        // again.
        mVideoWidth = width;
        mVideoHeight = height;
    }
}
