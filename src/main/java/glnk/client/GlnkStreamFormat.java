package glnk.client;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The stream format block that the device sends before its frames, little-endian: video channel,
 * audio channel, data type and a reserved byte; the video format (codec id, bit rate, width,
 * height, frame rate, colour depth, frame interval, reserved: 16 bytes); the audio format
 * (samples per second, bit rate, wave format, channel count, ...).
 */
public class GlnkStreamFormat {
    static final int AUDIO_OFFSET = 4 + 16;

    private int mAudioSampleRate;
    private int mAudioChannels;

    /**
     * A block too short to hold the audio format gives 0 for both, which the callers treat as
     * "no audio format known".
     */
    public static GlnkStreamFormat getGlnkStreamFormat(byte[] data) {
        GlnkStreamFormat format = new GlnkStreamFormat();
        if (data != null && data.length >= AUDIO_OFFSET + 12) {
            ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            format.mAudioSampleRate = bb.getInt(AUDIO_OFFSET);
            format.mAudioChannels = bb.getShort(AUDIO_OFFSET + 10) & 0xFFFF;
        }
        return format;
    }

    public int getAudioSampleRate() {
        return mAudioSampleRate;
    }

    public int getAudioChannels() {
        return mAudioChannels;
    }
}
