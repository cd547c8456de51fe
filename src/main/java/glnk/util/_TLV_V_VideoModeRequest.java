package glnk.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Body of message 431 (0x1AF), the request to switch a channel's live stream between HD and SD:
 * device id (4 bytes), channel (1), mode (1), two reserved bytes, little-endian.
 */
public class _TLV_V_VideoModeRequest {
    public static final short OWSP_VIEWMODE_HD = 0;
    public static final short OWSP_VIEWMODE_SD = 1;

    public int deviceId;
    public short channel;
    public short mode;

    public byte[] serialize() {
        return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(deviceId).put((byte) channel).put((byte) mode).array();
    }
}
