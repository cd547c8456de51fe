/*
 * Singleton that runs a camera preview through the old Camera API and, alongside it, a MediaCodec
 * H.264 encoder that shares its width and height. Callers set size, fps, camera id, surface,
 * callback and bitrate first, then call startPerview and start. The camera delivers each preview
 * frame to onPreviewFrame, which encodes only while an encoder is running. Codec-config output is
 * kept and put in front of later key frames. Camera and encoder methods are synchronized on the
 * instance, so stopping never overlaps the handling of a frame.
 */
package com.jaldezo.ltcodec;

import android.hardware.Camera;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Shows the camera preview on a SurfaceView and, while encoding, turns each preview frame into
 * H.264 that goes to the CameraEncoderH264Callback (used for two-way video).
 */
public class LTCameraCodec implements Camera.PreviewCallback {
    private static final LTCameraCodec INSTANCE = new LTCameraCodec();

    private int mWidth = 640, mHeight = 480, mPreviewFps = 15, mCameraId;
    private int mBitRate = 500000, mFrameRate = 15, mIFrameInterval = 2;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    private MediaCodec mEncoder;
    private CameraEncoderH264Callback mCallback;
    private volatile boolean mEncoding;
    private long mFrames;
    private byte[] mConfig;

    public static LTCameraCodec getInstance() {
        return INSTANCE;
    }

    /** mirror is accepted for the caller's sake; frames are encoded as the camera gives them. */
    public void setCamera(int width, int height, int previewFps, int cameraId, boolean mirror) {
        // The encoder format uses these same sizes, so set them before both startPerview and
        // start; onPreviewFrame derives the luma size from them.
        mWidth = width;
        mHeight = height;
        mPreviewFps = previewFps;
        mCameraId = cameraId;
    }

    public void install(SurfaceView view) {
        mHolder = view.getHolder();
    }

    public void setCameraEncoderH264Callback(CameraEncoderH264Callback callback) {
        mCallback = callback;
    }

    public void setEncodeMetaData(int bitRate, int frameRate, int iFrameInterval) {
        mBitRate = bitRate;
        mFrameRate = frameRate;
        mIFrameInterval = iFrameInterval;
    }

    public synchronized void startPerview() {
        try {
            // The id is clamped to the last camera: id 1 on a phone with one camera opens camera
            // 0.
            mCamera = Camera.open(Math.min(mCameraId, Camera.getNumberOfCameras() - 1));
            Camera.Parameters p = mCamera.getParameters();
            p.setPreviewSize(mWidth, mHeight);
            p.setPreviewFrameRate(mPreviewFps);
            mCamera.setParameters(p);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // A failure while opening or setting up releases a half-opened camera so a later
            // startPerview can open it again; the caller just gets no preview.
            releaseCamera();
        }
    }

    public synchronized void stopPerview() {
        if (mCamera != null) {
            // The callback is cleared first so no further frame reaches onPreviewFrame once the
            // preview stops.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
        }
    }

    public synchronized void releaseCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /** Starts the encoder; path is not used, frames only go to the callback. */
    public synchronized void start(String path) {
        try {
            // NV12 input at the preview size, with bitrate, frame rate and key-frame interval
            // taken from setEncodeMetaData.
            MediaFormat f = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidth, mHeight);
            f.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            f.setInteger(MediaFormat.KEY_BIT_RATE, mBitRate);
            f.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate);
            f.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mIFrameInterval);
            mEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            mEncoder.configure(f, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mEncoder.start();
            // The frame counter restarts so presentation times start at zero in each session.
            mFrames = 0;
            mEncoding = true;
        } catch (IOException | RuntimeException e) {
            // A partly created codec is released and encoding stays off, so preview frames are
            // ignored.
            if (mEncoder != null) {
                mEncoder.release();
            }
            mEncoder = null;
            mEncoding = false;
        }
    }

    public boolean isEncoding() {
        return mEncoding;
    }

    public synchronized void stop() {
        // The flag is cleared before the encoder goes, so isEncoding readers and new frames see
        // the stop at once.
        mEncoding = false;
        if (mEncoder != null) {
            mEncoder.stop();
            mEncoder.release();
            mEncoder = null;
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] c = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /** NV21 from the camera becomes NV12 (the U and V bytes swap) for the encoder. */
    @Override
    public synchronized void onPreviewFrame(byte[] nv21, Camera camera) {
        if (!mEncoding || mEncoder == null) {
            return;
        }
        // At 640x480 the first 307200 bytes are luma; interleaved chroma pairs follow, and each
        // pair is swapped until no full pair remains.
        int ySize = mWidth * mHeight;
        for (int i = ySize; i + 1 < nv21.length; i += 2) {
            byte v = nv21[i];
            nv21[i] = nv21[i + 1];
            nv21[i + 1] = v;
        }
        int in = mEncoder.dequeueInputBuffer(10000);
        if (in >= 0) {
            ByteBuffer buf = mEncoder.getInputBuffer(in);
            buf.clear();
            buf.put(nv21, 0, Math.min(nv21.length, buf.remaining()));
            // Timestamp in microseconds: at 15 fps frame 3 gets 3 * 1000000 / 15 = 200000.
            // Math.max keeps a frame rate of 0 from dividing by zero.
            mEncoder.queueInputBuffer(in, 0, buf.position(), mFrames++ * 1000000L / Math.max(mFrameRate, 1), 0);
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Drains every output that is ready without waiting, so encoded frames may arrive a few
        // input frames late.
        for (int out; (out = mEncoder.dequeueOutputBuffer(info, 0)) >= 0; ) {
            // The bytes are copied out before the buffer goes back to the codec for reuse.
            byte[] frame = new byte[info.size];
            mEncoder.getOutputBuffer(out).get(frame);
            mEncoder.releaseOutputBuffer(out, false);
            boolean key = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                // Codec config is only stored here and never delivered on its own.
                mConfig = frame;
            } else if (mCallback != null) {
                // key frames carry the SPS/PPS in front, so a receiver can start at any of them
                mCallback.onEncodeH264Callback(key && mConfig != null ? concat(mConfig, frame) : frame, key);
            }
        }
    }
}
