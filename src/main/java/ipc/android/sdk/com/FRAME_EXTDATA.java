/*
 * 16-byte frame side-data record: an int key flag, a double timestamp and an int user-data value,
 * read and written in that order. The layout is fixed by SIZE.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**##ABSTRACT
 *@note
 *  附加帧数据
 */
public class FRAME_EXTDATA extends AbstractDataSerialBase{

    /**
     * 4-byte int + 8-byte double + 4-byte int = 16.
     */
    public static final int SIZE=16;
    private int bIsKey;
    private double timestamp;
    private int pUserData;

    public static Object createObjectByByteBuffer(ByteBuffer bb) {
        FRAME_EXTDATA item = new FRAME_EXTDATA();

        return item.byteBufferToObject(bb);
    }

    @Override
    public Object byteBufferToObject(ByteBuffer bb) {
        // Uses the caller's buffer order and position and advances it by 16 bytes, so the caller
        // must set the byte order first.
        bIsKey = bb.getInt();
        timestamp = bb.getDouble();
        pUserData = bb.getInt();

        return this;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public int getbIsKey() {
        return bIsKey;
    }

    @Override
    public int sizeOf() {
        return SIZE;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        ByteBuffer bb = ByteBuffer.allocate(SIZE);
        bb.order(byteOrder);
        bb.putInt(bIsKey);
        bb.putDouble(timestamp);
        // pUserData is written back exactly as it was read; no setter exists for it.
        bb.putInt(pUserData);
        bb.rewind();

        return bb;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public void setbIsKey(int bIsKey) {
        this.bIsKey = bIsKey;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("{FRAME_EXTDATA:[");
        sb.append("bIsKey=").append(bIsKey).append(",");
        sb.append("timestamp=").append(timestamp);
        sb.append("]}");


        return sb.toString();
    }

}
