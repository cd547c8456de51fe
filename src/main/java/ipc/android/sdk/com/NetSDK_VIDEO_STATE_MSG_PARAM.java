/*
 * Frames a video signal state message as an 8-byte stream id followed by the 540-byte video
 * parameter record. Both encoding and decoding of the nested part go through NetSDK_VIDEO_PARAM.
 */
package ipc.android.sdk.com;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * @ClassName: NetSDK_VIDEO_STATE_MSG_PARAM 
 * @Description: 视频信号状态
 */
public class NetSDK_VIDEO_STATE_MSG_PARAM extends AbstractDataSerialBase {

	public static final int SIZE = 540;

	private long stream_id; // 音视频ID号
	private NetSDK_VIDEO_PARAM video_param; // 参数
	
	public NetSDK_VIDEO_STATE_MSG_PARAM(){}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	/**
	 * 转换成ByteBuffer类型
	 */
	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder order) {

		// video_param must be set. Its buffer comes back rewound, so remaining() is the full 540
		// bytes and this buffer is 8 + 540 = 548 bytes.
		ByteBuffer param = video_param.objectToByteBuffer(order);
		ByteBuffer buffer = ByteBuffer.allocate(8 + param.remaining());
		buffer.order(order);

		buffer.putLong(stream_id);
		// 数据
		buffer.put(param);

		// Rewound so the caller reads from the stream id onward.
		buffer.rewind();
		return buffer;
	}

	@Override
	public Object byteBufferToObject(ByteBuffer buffer) {
		// The stream id is read first, which leaves the buffer positioned at the nested record
		// when NetSDK_VIDEO_PARAM decodes it.
		this.stream_id = buffer.getLong();
		this.video_param = (NetSDK_VIDEO_PARAM) NetSDK_VIDEO_PARAM
				.createObjectByByteBuffer(buffer);
		return this;
	}

	public static Object createObjectByByteBuffer(ByteBuffer obj) {
		NetSDK_VIDEO_STATE_MSG_PARAM av_state = new NetSDK_VIDEO_STATE_MSG_PARAM();
		return av_state.byteBufferToObject(obj);
	}

	public long getStream_id() {
		return stream_id;
	}

	public void setStream_id(long stream_id) {
		this.stream_id = stream_id;
	}

	public NetSDK_VIDEO_PARAM getVideo_param() {
		return video_param;
	}

	public void setVideo_param(NetSDK_VIDEO_PARAM video_param) {
		this.video_param = video_param;
	}

	@Override
	public String toString() {
		StringBuffer buff = new StringBuffer();

		buff.append("{NetSDK_VIDEO_STATE_MSG_PARAM:");
		buff.append("[stream_id=");
		buff.append(stream_id);
		buff.append(",video_param=");
		buff.append(video_param);
		buff.append(",");
		buff.append(")]}");

		return buff.toString();
	}
}
