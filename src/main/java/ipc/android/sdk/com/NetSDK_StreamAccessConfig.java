/*
 * Maps five int settings to and from a fixed 20-byte binary record, four bytes each, in the order
 * auth, videoPort, rtpoverrtsp, ptzPort, webPort. byteBufferToObject reads them in that order from
 * the buffer's current position, using whatever byte order the buffer already has.
 * objectToByteBuffer writes them in the same order with the byte order the caller passes.
 * createObjectByByteBuffer fills a new instance through byteBufferToObject.
 */
package ipc.android.sdk.com;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NetSDK_StreamAccessConfig extends AbstractDataSerialBase {
	public static final int SIZE = 20;

	/* byte 0,1,2,3 */
	private int auth;

	/* byte 4,5,6,7 */
	private int videoPort;

	/* byte 8,9,10,11 */
	private int rtpoverrtsp;

	/* byte 12,13,14,15 */
	private int ptzPort;

	/* byte 16,17,18,19 */
	private int webPort;

	public NetSDK_StreamAccessConfig () {
	}

	public int getAuth () {
		return this.auth;
	}

	public int getPtzPort () {
		return this.ptzPort;
	}

	public int getRtpoverrtsp () {
		return this.rtpoverrtsp;
	}

	public int getVideoPort () {
		return this.videoPort;
	}

	public int getWebPort () {
		return this.webPort;
	}

	public void setAuth (int auth) {
		this.auth = auth;
	}

	public void setPtzPort (int ptzPort) {
		this.ptzPort = ptzPort;
	}

	public void setRtpoverrtsp (int rtpOverRtsp) {
		this.rtpoverrtsp = rtpOverRtsp;
	}

	public void setVideoPort (int videoPort) {
		this.videoPort = videoPort;
	}

	public void setWebPort (int webPort) {
		this.webPort = webPort;
	}

	public static Object createObjectByByteBuffer(ByteBuffer bb) {
		NetSDK_StreamAccessConfig cfg = new NetSDK_StreamAccessConfig();
		return cfg.byteBufferToObject(bb);
	}

	@Override
	public Object byteBufferToObject(ByteBuffer bb) {
		// Needs at least SIZE bytes remaining, or getInt throws BufferUnderflowException; on
		// success the position moves forward by 20.
		auth = bb.getInt();
		videoPort = bb.getInt();
		rtpoverrtsp = bb.getInt();
		ptzPort = bb.getInt();
		webPort = bb.getInt();

		return this;
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		ByteBuffer bb = ByteBuffer.allocate(SIZE);

		// Must be set before the puts. For example, the int 1 is stored as 00 00 00 01 big-endian
		// and as 01 00 00 00 little-endian.
		bb.order(byteOrder);

		bb.putInt(auth);
		bb.putInt(videoPort);
		bb.putInt(rtpoverrtsp);
		bb.putInt(ptzPort);
		bb.putInt(webPort);

		((Buffer) bb).rewind();
		// After the rewind, the position is 0 and all 20 bytes are readable from the start.
		return bb;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("{NetSDK_StreamAccessConfig:[");

		/* auth */
		sb.append("auth=").append(auth);

		/* videoPort */
		sb.append(",");
		sb.append("videoPort=").append(videoPort);

		/* rtpoverrtsp */
		sb.append(",");
		sb.append("rtpoverrtsp=").append(rtpoverrtsp);

		/* ptzPort */
		sb.append(",");
		sb.append("ptzPort=").append(ptzPort);

		/* webPort */
		sb.append(",");
		sb.append("webPort=").append(webPort);

		sb.append("]}");

		return sb.toString();
	}
}
