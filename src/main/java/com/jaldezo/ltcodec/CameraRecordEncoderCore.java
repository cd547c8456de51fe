/*
 * Wraps an Android MediaCodec H.264 encoder that takes frames from an input Surface and hands each
 * encoded frame to a callback as a byte array. The constructor configures and starts the codec.
 * The caller renders into getInputSurface(), calls drainEncoder repeatedly (passing true once at
 * the end) and then calls release. The first codec-config output is kept in pps_sps_header and
 * prepended to every key frame before delivery. When the static DEBUG flag is set, the same bytes
 * are also appended to a .h264 file derived from the given file.
 */
package com.jaldezo.ltcodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

public class CameraRecordEncoderCore {

    private final static String TAG = "RecordEncoderCore";
    /**
     * Static, so setDebug affects every instance; when true, drainEncoder also appends its output
     * to videoBinaryFile.
     */
    private static boolean DEBUG;

    /**
     * Set by the constructor to the given path with its extension replaced by .h264; stays null
     * when no file was given, which makes writeOutputFile do nothing.
     */
    private File videoBinaryFile;
    private final static int FRAME_RATE = 30;               // 30fps
    private static final int BIT_RATE = 1000000;            // 1Mbps
    private static final int I_FRAME_INTERVAL = 5;          // 5 seconds between I-frames
    /**
     * Wait passed to dequeueOutputBuffer, in microseconds: 10000 µs is a 10 ms poll.
     */
    private static final int TIMEOUT_USEC = 10000;

    private MediaCodec mVideoEncoder;
    private MediaCodec.BufferInfo mVideoBufferInfo;
    private Surface mInputSurface;// 编码使用的surface
    private CameraEncoderH264Callback mH264Callback;

    /**
     * Codec-config bytes from the first BUFFER_FLAG_CODEC_CONFIG output; null until then and again
     * after release.
     */
    private byte[] pps_sps_header;

    /**
     * Copies the bytes between position and limit into a new array, leaving the buffer's position
     * at its limit.
     */
    private byte[] conver(ByteBuffer sps){
        byte[] frame = new byte[sps.limit()-sps.position()];
        int index=0;
        while (sps.remaining()>0){
            frame[index++]= sps.get();
        }
        return frame;
    }


    /**
     * Builds a new heap buffer of header plus the frame's remaining bytes, rewound to position 0
     * so it can be written out whole; a 20-byte header and a 500-byte frame give a 520-byte
     * buffer. It consumes the passed buffer, so the caller passes a duplicate.
     */
    private ByteBuffer packHeader(ByteBuffer byteBuffer) {
        byte[] temp = pps_sps_header;
        int frameSize = temp.length+byteBuffer.remaining();
        ByteBuffer frame = ByteBuffer.allocate(frameSize);
        frame.put(temp);
        frame.put(byteBuffer);
        frame.position(0);
        frame.limit(frameSize);
        return frame;
    }

    /**
     * Same concatenation as packHeader, but into a byte array for the callback; it advances the
     * passed buffer to its limit.
     */
    private byte[] packHeader2(ByteBuffer byteBuffer) {
        byte[] temp = pps_sps_header;
        int frameSize = temp.length+byteBuffer.remaining();
        byte[] frame = new byte[frameSize];
        System.arraycopy(pps_sps_header, 0, frame, 0, pps_sps_header.length);
        int offset = pps_sps_header.length;
        while (byteBuffer.remaining()>0){
            frame[offset ++] = byteBuffer.get();
        }
        return frame;
    }

    /**
     * Only the first config buffer is kept; later ones are ignored until release clears the field.
     */
    private void saveEncodeConfig(ByteBuffer sps){
        if (pps_sps_header==null){
            pps_sps_header = new byte[sps.remaining()];
            int index=0;
            while (sps.remaining()>0){
                pps_sps_header[index++]= sps.get();
            }
        }
    }

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    /**
     * Appends the buffer's remaining bytes to videoBinaryFile, opening and closing a stream on
     * each call. If createNewFile returns false nothing is written, but an IOException from it is
     * only printed and the write is still tried. Write errors are printed, not thrown.
     */
    private void writeOutputFile(ByteBuffer packet) {
        if (videoBinaryFile == null){
            return;
        }
        if (!videoBinaryFile.exists()){
            try {
                if (!videoBinaryFile.createNewFile()){
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(videoBinaryFile, true);
            FileChannel channel = outputStream.getChannel();
            channel.write(packet);
            channel.close();
            outputStream.flush();
            outputStream.close();
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Surface color format makes frames arrive through the input surface rather than through input
     * buffers. createInputSurface sits between configure and start, as MediaCodec requires. If any
     * of these steps throws, the codec is released before the exception propagates.
     */
    public CameraRecordEncoderCore(int width, int height, int bitRate, int frameRate, int interval, File videoBinaryFile) throws IOException {
        int mColorFormat = 0;
        String mime = MediaFormat.MIMETYPE_VIDEO_AVC;
        MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);        //传输大小
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, interval);
        mColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormat);

        // 创建编码器
        mVideoBufferInfo = new MediaCodec.BufferInfo();
        mVideoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC); // 设为h264
        try {
            mVideoEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);// 设置编码格式
            mInputSurface = mVideoEncoder.createInputSurface();
            mVideoEncoder.start();
        } catch (RuntimeException e) {
            mVideoEncoder.release();
            throw e;
        }
        if (null != videoBinaryFile) {
            String name = videoBinaryFile.getAbsolutePath();
            // replace only the file's own extension, not dots in directory names
            int dot = name.lastIndexOf('.');
            // Only a dot after the last separator counts: /data/rec.mp4 becomes /data/rec.h264,
            // while /data/v.1/rec becomes /data/v.1/rec.h264.
            String base = dot > name.lastIndexOf(File.separatorChar) ? name.substring(0, dot) : name;
            String path = base + ".h264";
            this.videoBinaryFile = new File(path);
        }
    }

    /**
     * Pulls every output buffer that is currently available. With endOfStream false it returns at
     * the first 10 ms timeout. With true it first signals end of input and then keeps polling
     * until a buffer carries BUFFER_FLAG_END_OF_STREAM. Returns at once after release.
     */
    public void drainEncoder(boolean endOfStream) {
        if (mVideoEncoder == null) {
            return;
        }
        if (endOfStream) {
            mVideoEncoder.signalEndOfInputStream();
        }
        ByteBuffer[] encoderOutputBuffers = mVideoEncoder.getOutputBuffers();
        while (true) {
            int outputBufferIndex = mVideoEncoder.dequeueOutputBuffer(mVideoBufferInfo,TIMEOUT_USEC);
            if (outputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) {
                    break;      // out of while
                } else {
                    // no output available yet, keep spinning until EOS
                }
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                // not expected for an encoder
                encoderOutputBuffers = mVideoEncoder.getOutputBuffers();
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // nothing to do on a format change
            } else if (outputBufferIndex < 0) {
                // let's ignore it
            } else {
                // Index into the array from getOutputBuffers, which is refreshed whenever
                // INFO_OUTPUT_BUFFERS_CHANGED is returned.
                ByteBuffer encoderOutputBuffer = encoderOutputBuffers[outputBufferIndex];
                if (encoderOutputBuffer == null) {
                    throw new RuntimeException("encoderOutputBuffer " + outputBufferIndex +
                            " was null");
                }
                if ((mVideoBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    if (DEBUG){
                        encoderOutputBuffer.position(mVideoBufferInfo.offset);
                        encoderOutputBuffer.limit(mVideoBufferInfo.offset + mVideoBufferInfo.size);
                        writeOutputFile(encoderOutputBuffer);
                    }
                    // Position and limit are set again because the debug write above consumed the
                    // buffer.
                    encoderOutputBuffer.position(mVideoBufferInfo.offset);
                    encoderOutputBuffer.limit(mVideoBufferInfo.offset + mVideoBufferInfo.size);
                    saveEncodeConfig(encoderOutputBuffer);
                    // Zeroing size keeps the config bytes from also being delivered as a frame
                    // below; the buffer is still released.
                    mVideoBufferInfo.size = 0;
                }

                if (mVideoBufferInfo.size != 0) {
                    encoderOutputBuffer.position(mVideoBufferInfo.offset);
                    encoderOutputBuffer.limit(mVideoBufferInfo.offset + mVideoBufferInfo.size);

                    boolean isKeyFrame = (mVideoBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;

                    if (isKeyFrame){
                        if (DEBUG){
                            // duplicate() shares the bytes but keeps its own position, so this
                            // write does not consume the data that packHeader2 reads next.
                            ByteBuffer frame = packHeader(encoderOutputBuffer.duplicate());
                            writeOutputFile(frame);
                        }
                        byte[] data = packHeader2(encoderOutputBuffer);
                        if (mH264Callback != null) {
                            mH264Callback.onEncodeH264Callback(data,true);
                        }
                    }else {
                        if (DEBUG)
                            writeOutputFile(encoderOutputBuffer.duplicate());
                        byte[] data = conver(encoderOutputBuffer);
                        if (mH264Callback != null) {
                            mH264Callback.onEncodeH264Callback(data,false);
                        }
                    }
                    if (DEBUG){
                        int bufferSize = mVideoBufferInfo.size;
                        long time = mVideoBufferInfo.presentationTimeUs;
                    }
                }
                // The frame bytes have already been copied into new arrays here, since the codec
                // may reuse the buffer once it is released.
                mVideoEncoder.releaseOutputBuffer(outputBufferIndex, false);
                if ((mVideoBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break;      // out of while
                }
            }
        }
    }


    public Surface getInputSurface() {
        return mInputSurface;
    }

    /**
     * Stops and releases the codec, after which drainEncoder returns at once, and overwrites the
     * stored header with zeros before dropping it.
     */
    public void release() {
        if (mVideoEncoder != null) {
            mVideoEncoder.stop();
            mVideoEncoder.release();
            mVideoEncoder = null;
        }
        if (pps_sps_header !=null){
            Arrays.fill(pps_sps_header,(byte)0);
            pps_sps_header=null;
        }
    }

    public void setCameraEncoderH264Callback(CameraEncoderH264Callback callback) {
        this.mH264Callback = callback;
    }
}
