/*
 * Audio parameter block with a fixed 276-byte layout: a 256-byte codec name followed by five ints
 * for sample rate, bits per sample, channels, frame rate and bit rate. It is read from and written
 * to ByteBuffers in that order.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**##ABSTRACT
 *@note
 *  音频参数
 */
public class NetSDK_AUDIO_PARAM extends AbstractDataSerialBase {
    /**
     * 256 bytes of codec text plus five 4-byte ints = 276.
     */
    public static final int SIZE = 256 + 4 * 5;

    String codec;
    int samplerate;
    int bitspersample;
    int channels;
    int framerate;
    int bitrate;

    public static Object createObjectByByteBuffer(ByteBuffer bb) {
        NetSDK_AUDIO_PARAM item = new NetSDK_AUDIO_PARAM();

        return item.byteBufferToObject(bb);
    }

    @Override
    public Object byteBufferToObject(ByteBuffer bb) {
        byte[] bytesCodec = new byte[256];
        bb.get(bytesCodec);
        // Decodes with the platform default charset. trim drops the zero padding, because NUL is
        // below space; for example "AAC" plus 253 zero bytes becomes "AAC".
        codec = new String(bytesCodec).trim();
        samplerate = bb.getInt();
        bitspersample = bb.getInt();
        channels = bb.getInt();
        framerate = bb.getInt();
        bitrate = bb.getInt();
        return this;
    }

    public int getBitrate() {
        return bitrate;
    }

    public int getBitspersample() {
        return bitspersample;
    }

    public int getChannels() {
        return channels;
    }

    public String getCodec() {
        return codec;
    }

    public int getFramerate() {
        return framerate;
    }

    public int getSamplerate() {
        return samplerate;
    }

    @Override
    public int sizeOf() {
        return SIZE;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        ByteBuffer bb = ByteBuffer.allocate(SIZE);
        bb.order(byteOrder);
        // codec must be set first. getBufByLen pads it to exactly 256 bytes, and a codec longer
        // than 256 bytes overflows.
        bb.put(getBufByLen(codec.getBytes(), 256));
        bb.putInt(samplerate);
        bb.putInt(bitspersample);
        bb.putInt(channels);
        bb.putInt(framerate);
        bb.putInt(bitrate);
        bb.rewind();

        return bb;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setBitspersample(int bitspersample) {
        this.bitspersample = bitspersample;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    public void setSamplerate(int samplerate) {
        this.samplerate = samplerate;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("{NetSDK_AUDIO_PARAM:[");
        sb.append("codec=").append(codec).append(",");
        sb.append("samplerate=").append(samplerate).append(",");
        sb.append("bitspersample=").append(bitspersample).append(",");
        sb.append("channels=").append(channels).append(",");
        sb.append("framerate=").append(framerate).append(",");
        sb.append("bitrate=").append(bitrate).append(",");
        sb.append(")");
        sb.append("]}");


        return sb.toString();
    }
}
