/*
 * Maps a fixed 1480-byte notification record to and from a ByteBuffer: a 32-byte device id, a
 * 4-byte int result and a 1440-byte info text. byteBufferToObject reads the three fields in that
 * order from the buffer's current position. objectToByteBuffer writes them back in the same order,
 * sizing each array through getBufByLen, then rewinds so the caller reads from offset 0.
 */
package ipc.android.sdk.com;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NotifyInfo extends AbstractDataSerialBase{
	/**
	 * 32 + 4 + 1440 = 1476 bytes are written, so the last 4 bytes of the 1480-byte buffer stay
	 * zero.
	 */
	public static final int SIZE = 1480;
	byte[] szDevId;
	int   nResult;
	byte[] szInfo;
	public static Object createObjectByByteBuffer(ByteBuffer buf){
		return new NotifyInfo().byteBufferToObject(buf);
	}
	
	@Override
	public Object byteBufferToObject(ByteBuffer buf) {
		// Reading consumes 1476 bytes and advances the position; the int is read in the buffer's
		// current byte order, so the caller must set the order first.
		szDevId = new byte[32];
		buf.get(szDevId);
		nResult = buf.getInt();
		szInfo = new byte[1440];
		buf.get(szInfo);
		return this;
	}
	

	
	public String getNotifyStr(){
		// new String keeps the NUL padding after the text, and trim removes it because it drops
		// every character at or below the space character; decoding uses the platform default
		// charset.
		return new String(this.szInfo).trim();
	}
	
	public byte[] getSzDevId() {
		return szDevId;
	}

	public byte[] getSzInfo() {
		return szInfo;
	}

	public int getnResult() {
		return nResult;
	}

	public NotifyInfo() {
	}

	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder order) {
		ByteBuffer buf=ByteBuffer.allocate(SIZE);
		buf.order(order);
		buf.put(getBufByLen(szDevId,32));
		buf.putInt(nResult);
		buf.put(getBufByLen(szInfo,1440));
		buf.rewind();
		return buf;
	}

	public void setSzDevId(byte[] szDevId) {
		this.szDevId = szDevId;
	}

	public void setSzInfo(byte[] szInfo) {
		this.szInfo = szInfo;
	}

	public void setnResult(int nResult) {
		this.nResult = nResult;
	}


	@Override
	public String toString() {
		StringBuffer strb=new StringBuffer("{NotifyInfo:");
		strb.append("[");
		strb.append("szDevId=").append(new String(szDevId).trim()).append(".");
		strb.append(",nResult=").append(nResult);
		strb.append(",szInfo=").append(new String(szInfo).trim());
		strb.append("]").append("}");
		return strb.toString();
	}

	public NotifyInfo(byte[] szDevId, int nResult, byte[] szInfo) {
		super();
		this.szDevId = szDevId;
		this.nResult = nResult;
		this.szInfo = szInfo;
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

}
