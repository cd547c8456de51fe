/*
 * Holds a video connection's port, transport flag and channel as three 32-bit ints and packs them
 * into or out of a 12-byte buffer in that fixed order. createObjectByByteBuffer builds a new
 * instance from the buffer's current position.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_USER_VIDEOINFO extends AbstractDataSerialBase {

    public static final int SIZE = 12;
    int nVideoPort; //视频通道端口
    /**
     * Kept as an int flag, not a boolean, and serialized as 4 bytes like the other fields.
     */
    int bIsTcp;//视频连接方式 true：TCP ; false:UDP
    int nVideoChannle;//设备视频通道(指定操作哪一路视频)

    public static Object createObjectByByteBuffer(ByteBuffer buffer) {
        return new NetSDK_USER_VIDEOINFO().byteBufferToObject(buffer);
    }

    @Override
    public Object byteBufferToObject(ByteBuffer buffer) {
        // Uses the caller's buffer byte order and advances its position by 12; with fewer than 12
        // bytes remaining, getInt throws BufferUnderflowException.
        nVideoPort=buffer.getInt();
        bIsTcp=buffer.getInt();
        nVideoChannle=buffer.getInt();
        return this;
    }

    public int getbIsTcp() {
        return bIsTcp;
    }

    public int getnVideoChannle() {
        return nVideoChannle;
    }

    public int getnVideoPort() {
        return nVideoPort;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder endianness) {
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);
        buffer.order(endianness);
        buffer.putInt(nVideoPort);
        buffer.putInt(bIsTcp);
        buffer.putInt(nVideoChannle);

        // Rewinding sets the position back to 0 so the caller can read the 12 bytes just written.
        buffer.rewind();
        return buffer;
    }



    public void setbIsTcp(int bIsTcp) {
        this.bIsTcp = bIsTcp;
    }

    public void setnVideoChannle(int nVideoChannle) {
        this.nVideoChannle = nVideoChannle;
    }

    public void setnVideoPort(int nVideoPort) {
        this.nVideoPort = nVideoPort;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer("{NetSDK_USER_VIDEOINFO:[");
        buffer.append("nVideoPort=").append(nVideoPort).append(",");
        buffer.append("bIsTcp=").append(bIsTcp).append(",");
        buffer.append("nVideoChannle=").append(nVideoChannle).append(",");
        buffer.append(")]}");
        return buffer.toString();
    }

    @Override
    public int sizeOf() {
        return SIZE;
    }
}
