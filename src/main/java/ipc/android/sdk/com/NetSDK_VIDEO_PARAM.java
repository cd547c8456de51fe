/*
 * Packs video or audio stream parameters into a fixed 540-byte binary record and reads them back,
 * in the byte order the caller chooses. objectToByteBuffer and byteBufferToObject use the same
 * field sequence. That sequence differs from the declaration order, because vol_length and
 * duration come after vol_data.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * @ClassName: NetSDK_VIDEO_PARAM
 * @Description: 视频或音频参数
 */
public class NetSDK_VIDEO_PARAM extends AbstractDataSerialBase {

	/**
	 * 540 = 256 codec bytes + five ints (20) + 256 vol_data bytes + two ints (8).
	 */
	public static final int SIZE = 540;

	String codec; // 编码格式（如：mpeg2、mpeg4、h264等)
	int width; // 分辨率宽
	int height;// 分辨率高
	int colorbits; // 色阶
	int framerate; // 帧率
	int bitrate; // 比特率
	int duration; // 间隔
	String vol_data;// VOL 头数据
	int vol_length;// VOL头长度
	

	@Override
	public int sizeOf() {
		return SIZE;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder order) {

		ByteBuffer elem;

		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.order(order);

		try {
			// codec and vol_data each get a 256-byte slot. If either string is null, the exception
			// is only printed, and the partly written buffer is still returned.
			elem = this.getBufByLen(codec.getBytes(), 256);
			buffer.put(elem);
			buffer.putInt(width);
			buffer.putInt(height);
			buffer.putInt(colorbits);
			buffer.putInt(framerate);
			buffer.putInt(bitrate);
			elem = this.getBufByLen(vol_data.getBytes(), 256);
			buffer.put(elem);
			buffer.putInt(vol_length);
			buffer.putInt(duration);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// rewind sets the position back to 0, so the caller reads the record from its first byte.
		buffer.rewind();
		return buffer;
	}

	@Override
	public Object byteBufferToObject(ByteBuffer buffer) {

		byte[] b = null;

		// Reading starts at the caller's current position, advances it by 540 bytes and uses that
		// buffer's own byte order.
		b = new byte[256];
		buffer.get(b);
		// new String uses the platform default charset, and trim removes the zero padding as well
		// as any spaces.
		this.codec = new String(b).trim();
		this.width = buffer.getInt();
		this.height = buffer.getInt();
		this.colorbits = buffer.getInt();
		this.framerate = buffer.getInt();
		this.bitrate = buffer.getInt();
		b = new byte[256];
		buffer.get(b);
		this.vol_data = new String(b).trim();
		this.vol_length = buffer.getInt();
		this.duration = buffer.getInt();

		return this;
	}

	/**
	 * Lets a caller such as the state message decode a nested record in place, at the buffer's
	 * current position.
	 */
	public static Object createObjectByByteBuffer(ByteBuffer obj) {
		NetSDK_VIDEO_PARAM vip = new NetSDK_VIDEO_PARAM();
		return vip.byteBufferToObject(obj);
	}

	public int getBitrate() {
		return bitrate;
	}

	public String getCodec() {
		return codec;
	}

	public int getColorbits() {
		return colorbits;
	}

	public int getDuration() {
		return duration;
	}

	public int getFramerate() {
		return framerate;
	}

	public int getHeight() {
		return height;
	}

	public String getVol_data() {
		return vol_data;
	}

	public int getVol_length() {
		return vol_length;
	}

	public int getWidth() {
		return width;
	}

	public void setBitrate(int bitrate) {
		this.bitrate = bitrate;
	}

	public void setCodec(String codec) {
		this.codec = codec;
	}

	public void setColorbits(int colorbits) {
		this.colorbits = colorbits;
	}

	public void setFramerate(int framerate) {
		this.framerate = framerate;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setVol_data(String vol_data) {
		this.vol_data = vol_data;
	}

	public void setVol_length(int vol_length) {
		this.vol_length = vol_length;
	}

	public void setWidth(int width) {
		this.width = width;
	}
	
	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();

		buff.append("{NetSDK_VIDEO_PARAM:");
		buff.append("[codec=");
		buff.append(codec);
		buff.append(",width=");
		buff.append(width);
		buff.append(",height=");
		buff.append(height);
		buff.append(",colorbits=");
		buff.append(colorbits);
		buff.append(",framerate=");
		buff.append(framerate);
		buff.append(",bitrate=");
		buff.append(bitrate);
		buff.append(",vol_data=");
		buff.append(vol_data);
		buff.append(",vol_length=");
		buff.append(vol_length);
		buff.append(",");
		buff.append(")]}");

		return buff.toString();
	}
}
