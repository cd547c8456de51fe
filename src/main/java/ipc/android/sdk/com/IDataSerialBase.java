package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

/**
 * A configuration object that travels as XML or as a binary structure.
 */
public interface IDataSerialBase {
    Object fromXML(byte[] xmlBytes);

    Object fromXML(byte[] xmlBytes, String userList);

    byte[] toXML();

    byte[] toXML(List<AbstractDataSerialBase> objects, String userList);

    Object byteBufferToObject(ByteBuffer bb);

    int sizeOf();

    ByteBuffer objectToByteBuffer(ByteOrder byteOrder);
}
