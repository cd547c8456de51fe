/*
 * One alarm message with a fixed 168-byte layout. It reads ten ints in order: year, month, day,
 * week day, hour, minute, second, alarm code, flag and level. The remaining 128 bytes are raw
 * payload kept as a ByteBuffer. The class only decodes: objectToByteBuffer returns null.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**##ABSTRACT
 *@note
 *  报警 消息体
 *
 */
public class NetSDK_AlarmItem extends AbstractDataSerialBase{
    /**
     * Codes run consecutively from 1 to 36. ALARM_CODE_END (37) is one past the last, so a valid
     * code lies strictly between BEGIN and END.
     */
    public static final int ALARM_CODE_BEGIN = 0;

    public static final int ALARM_CODE_LINKDOWN = ALARM_CODE_BEGIN + 1;
    public static final int ALARM_CODE_LINKUP = ALARM_CODE_BEGIN + 2;
    public static final int ALARM_CODE_USB_PLUG = ALARM_CODE_BEGIN + 3;
    public static final int ALARM_CODE_USB_UNPLUG = ALARM_CODE_BEGIN + 4;

    public static final int ALARM_CODE_SD0_PLUG = ALARM_CODE_BEGIN + 5;
    public static final int ALARM_CODE_SD0_UNPLUG = ALARM_CODE_BEGIN + 6;
    public static final int ALARM_CODE_SD1_PLUG = ALARM_CODE_BEGIN + 7;
    public static final int ALARM_CODE_SD1_UNPLUG = ALARM_CODE_BEGIN + 8;

    public static final int ALARM_CODE_USB_FREESPACE_LOW = ALARM_CODE_BEGIN + 9;
    public static final int ALARM_CODE_SD0_FREESPACE_LOW = ALARM_CODE_BEGIN + 10;
    public static final int ALARM_CODE_SD1_FREESPACE_LOW = ALARM_CODE_BEGIN + 11;

    public static final int ALARM_CODE_VIDEO_LOST = ALARM_CODE_BEGIN + 12;
    public static final int ALARM_CODE_VIDEO_COVERD = ALARM_CODE_BEGIN + 13;
    public static final int ALARM_CODE_MOTION_DETECT = ALARM_CODE_BEGIN + 14;
    public static final int ALARM_CODE_GPIO3_HIGH2LOW = ALARM_CODE_BEGIN + 15;

    public static final int ALARM_CODE_GPIO3_LOW2HIGH = ALARM_CODE_BEGIN + 16;
    public static final int ALARM_CODE_STORAGE_FREESPACE_LOW = ALARM_CODE_BEGIN + 17;

    public static final int ALARM_CODE_RECORD_START = ALARM_CODE_BEGIN + 18;

    public static final int ALARM_CODE_RECORD_FINISHED = ALARM_CODE_BEGIN + 19;
    public static final int ALARM_CODE_RECORD_FAILED = ALARM_CODE_BEGIN + 20;
    public static final int ALARM_CODE_GPS_INFO = ALARM_CODE_BEGIN + 21;
    public static final int ALARM_CODE_EMERGENCY_CALL = ALARM_CODE_BEGIN + 22;
    public static final int ALARM_CODE_JPEG_CAPTURED = ALARM_CODE_BEGIN + 23;
    public static final int ALARM_CODE_RS485_DATA=ALARM_CODE_BEGIN+24;
    public static final int ALARM_CODE_SAME_IP=ALARM_CODE_BEGIN+25;
    public static final int ALARM_CODE_HW130_PIR = ALARM_CODE_BEGIN + 26;
    public static final int ALARM_CODE_LPR = ALARM_CODE_BEGIN + 27;
    public static final int ALARM_CODE_AUDIO_BABYCRY = ALARM_CODE_BEGIN + 28;
    public static final int ALARM_CODE_AUDIO_LSA = ALARM_CODE_BEGIN + 29;
    public static final int ALARM_CODE_VIDEO_FORMAT_CHANGED = ALARM_CODE_BEGIN + 30;
    public static final int ALARM_CODE_VIDEO_GATE = ALARM_CODE_BEGIN + 31;
    public static final int ALARM_CODE_RESET_TO_FACTORY=ALARM_CODE_BEGIN+32;
    public static final int ALARM_CODE_MOTION_DETECT_DISAPPEAR=ALARM_CODE_BEGIN+33;
    public static final int ALARM_CODE_IO_ALARM=ALARM_CODE_BEGIN+34;
    public static final int ALARM_CODE_IO_ALARM_FINISH=ALARM_CODE_BEGIN+35;
    public static final int ALARM_CODE_VIDEO_PD = ALARM_CODE_BEGIN + 36;
    public static final int ALARM_CODE_END = ALARM_CODE_BEGIN + 37;





    public int alarm_year;
    public int alarm_month;
    public int alarm_day;
    public int alarm_wday;
    public int alarm_hour;
    public int alarm_minute;
    public int alarm_second;

    public int alarm_code;
    public int flag;
    public int level;

    public ByteBuffer data;

    public static Object createObjectByByteBuffer(ByteBuffer bb) {
        NetSDK_AlarmItem item = new NetSDK_AlarmItem();

        return item.byteBufferToObject(bb);
    }

    @Override
    public Object byteBufferToObject(ByteBuffer bb) {
        // Each trailing number is the cumulative byte offset after that read.
        alarm_year = bb.getInt();//4
        alarm_month = bb.getInt();//8
        alarm_day = bb.getInt();//12
        alarm_wday = bb.getInt();//16
        alarm_hour = bb.getInt();//20
        alarm_minute = bb.getInt();//24
        alarm_second = bb.getInt();//28
        alarm_code = bb.getInt();//32
        flag = bb.getInt();//36
        level = bb.getInt();//40
        // 40 header bytes + 128 payload bytes = 168, matching sizeOf.
        byte[] datas = new byte[128];
        bb.get(datas);
        // A wrapped buffer starts big-endian whatever order bb had, so readers of data must set
        // the order themselves.
        data = ByteBuffer.wrap(datas);
        return this;
    }

    @Override
    public int sizeOf() {
        return 168;
    }

    @Override
    public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
        return null;
    }

}
