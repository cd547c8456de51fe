/*
 * Describes the header of a stream packet: frame and key-frame timestamps, packet sequence,
 * payload size, packet, frame and stream type bytes, stream index and frame index.
 * byteBufferToObject and objectToByteBuffer handle the fields in one fixed order, so the two
 * methods must change together. createObjectByByteBuffer runs byteBufferToObject on a new
 * instance, and the remaining members are plain accessors.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_UpdPackHead extends AbstractDataSerialBase {
    public static final int SIZE = 20;

    private long frame_timestamp;
    private long keyframe_timestamp;
    private short pack_seq;
    private short payload_size;
    private byte pack_type;
    private byte frame_type;
    private byte stream_type;
    private byte stream_index;
    private int frame_index;

    public static Object createObjectByByteBuffer(ByteBuffer buffer) {
        return new NetSDK_UpdPackHead().byteBufferToObject(buffer);
    }

    @Override
    public Object byteBufferToObject(ByteBuffer buffer) {
        // Reads 28 bytes from the buffer's current position in its current byte order: two 8-byte
        // longs, two 2-byte shorts, four single bytes and one 4-byte int. Java integer types are
        // signed, so a payload size of 40000 on the wire reads as -25536, and a type byte of 200
        // reads as -56.
        frame_timestamp=buffer.getLong();
        keyframe_timestamp=buffer.getLong();
        pack_seq=buffer.getShort();
        payload_size=buffer.getShort();
        pack_type=buffer.get();
        frame_type=buffer.get();
        stream_type=buffer.get();
        stream_index=buffer.get();
        frame_index=buffer.getInt();
        return this;
    }

    public int getFrame_index() {
        return frame_index;
    }

    public long getFrame_timestamp() {
        return frame_timestamp;
    }

    public byte getFrame_type() {
        return frame_type;
    }

    public long getKeyframe_timestamp() {
        return keyframe_timestamp;
    }

    public short getPack_seq() {
        return pack_seq;
    }

    public byte getPack_type() {
        return pack_type;
    }

    public short getPayload_size() {
        return payload_size;
    }

    public byte getStream_index() {
        return stream_index;
    }

    public byte getStream_type() {
        return stream_type;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder endianness) {
        // 28 bytes is exactly what the nine puts need, written in the same order
        // byteBufferToObject reads them; the byte order is set before the first put so every
        // multi-byte field uses it.
        ByteBuffer buffer = ByteBuffer.allocate(28);
        buffer.order(endianness);
        buffer.putLong(frame_timestamp);
        buffer.putLong(keyframe_timestamp);
        buffer.putShort(pack_seq);
        buffer.putShort(payload_size);
        buffer.put(pack_type);
        buffer.put(frame_type);
        buffer.put(stream_type);
        buffer.put(stream_index);
        buffer.putInt(frame_index);

        // Position goes back to 0 so the returned buffer can be read from its start.
        buffer.rewind();
        return buffer;
    }



    public void setFrame_index(int frame_index) {
        this.frame_index = frame_index;
    }

    public void setFrame_timestamp(long frame_timestamp) {
        this.frame_timestamp = frame_timestamp;
    }

    public void setFrame_type(byte frame_type) {
        this.frame_type = frame_type;
    }

    public void setKeyframe_timestamp(long keyframe_timestamp) {
        this.keyframe_timestamp = keyframe_timestamp;
    }

    public void setPack_seq(short pack_seq) {
        this.pack_seq = pack_seq;
    }

    public void setPack_type(byte pack_type) {
        this.pack_type = pack_type;
    }

    public void setPayload_size(short payload_size) {
        this.payload_size = payload_size;
    }

    public void setStream_index(byte stream_index) {
        this.stream_index = stream_index;
    }

    public void setStream_type(byte stream_type) {
        this.stream_type = stream_type;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{NetSDK_UpdPackHead:[");
        buffer.append("frame_timestamp=").append(frame_timestamp).append(",");
        buffer.append("keyframe_timestamp=").append(keyframe_timestamp).append(",");
        buffer.append("pack_seq=").append(pack_seq).append(",");
        buffer.append("payload_size=").append(payload_size).append(",");
        buffer.append("pack_type=").append(pack_type).append(",");
        buffer.append("frame_type=").append(frame_type).append(",");
        buffer.append("stream_type=").append(stream_type).append(",");
        buffer.append("stream_index=").append(stream_index).append(",");
        buffer.append("frame_index=").append(frame_index).append("]}");
        return buffer.toString();
    }

    @Override
    public int sizeOf() {
        return SIZE;
    }
}
