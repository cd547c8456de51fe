/*
 * Provides the Java side of the native NetSDKJNI library. A single lazily created instance exposes
 * native calls for login, live and replay streaming, PTZ, configuration, upgrade and file
 * transfer, keyed by the long handles that LoginDev and RealPlay return. Results from the native
 * side come back through the private CallBackJNI methods. Each of those forwards to the single
 * IDirectConnectCB set with setIDirectConnectCB and returns -1 while none is set. The library
 * loads when the class is initialised, and native init runs on the first getInstance call.
 */
package ipc.android.sdk.impl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FunclibAgent {

    static {
        // Loading in the static initializer binds the native methods before any instance exists;
        // if the library cannot be found, initialising the class fails with UnsatisfiedLinkError.
        System.loadLibrary("NetSDKJNI");
    }
    
	private static FunclibAgent sFunclibAgent = null;
	
	public static FunclibAgent getInstance(){
		// The first call creates the instance and runs native init; later calls return that same
		// instance without running init again.
		if(sFunclibAgent == null){
			sFunclibAgent = new FunclibAgent();
			sFunclibAgent.init();
		}
		return sFunclibAgent;
	}
	
	private FunclibAgent(){		
	}

	private native int init();
	
	public void release(){
		StopAllRealPlay();
        LogoutAll();
	}
	/**
	 * Like release, this stops all playback and logs out, but it also calls native Cleanup
	 * afterwards.
	 */
	public void release2(){
		StopAllRealPlay();
        LogoutAll();
		Cleanup();

	}
	
	public interface IDirectConnectCB
	{
		public int StatusEvent(long iHandle, int cmd, ByteBuffer buf);
		public int RealData(long iHandle, int iDataType, byte[] byBuf, int iBufSize, int iWidth, int iHeight);
		public int ReplayData(long iHandle, int iDataType, byte[] byBuf, int iBufSize, int iWidth, int iHeight);
		public int AUXResponse(long iHandle, int cmd, String resp);
	}
	
	private IDirectConnectCB m_directConnectCB = null;
	
	public void setIDirectConnectCB(IDirectConnectCB cb)
	{
	    m_directConnectCB = cb;
	}
	
	/**
	 * Decodes the raw response bytes as GB2312 text; a decoding failure or an exception thrown by
	 * the callback is printed and reported as -1.
	 */
	private int AuxResponseCallBackJNI(long lHandle, int version, byte[] strAux) {
		if (m_directConnectCB == null)
		{
			return -1;
		}
		
		int nRet = 0;
		
		try
		{
			String strAuxInfo = new String(strAux, "gb2312");
			
			nRet = m_directConnectCB.AUXResponse(lHandle,version,strAuxInfo);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			nRet = -1;
		}
		
		return nRet;
	}

	private int RealDataCallBackJNI(long lHandle, int dataType, byte[] data, int bufSize, int width, int height) {
		if (m_directConnectCB == null)
		{
			return -1;
		}
		
		return m_directConnectCB.RealData(lHandle, dataType, data, bufSize, width, height);
	}
	
	private int ReplayDataCallBackJNI(long lHandle, int dataType, byte[] data, int bufSize, int width, int height) {
		if (m_directConnectCB == null)
		{
			return -1;
		}
		
		return m_directConnectCB.ReplayData(lHandle, dataType, data, bufSize, width, height);
	}

	private int StatusEventCallBackJNI(long lHandle, int dataType, byte[] data) {
		if (m_directConnectCB == null)
		{
			return -1;
		}
		
	    // wrap shares the supplied array rather than copying it, and native byte order lets the
	    // callback read multi-byte fields in the order the native side wrote them.
	    ByteBuffer byteBuff = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
	    
		return m_directConnectCB.StatusEvent(lHandle, dataType, byteBuff);
	}

	private native void Cleanup();
	
	public native  long LoginDev(String strIp, int port, final String strUsername, final String strPassword);
	
	public native int LogOutDev(long handle);
	
	public native int LogoutAll();
	
	public native int StopAllRealPlay();

	public native long RealPlay(int mode, String strIp, String strRealPlayHttpUrl, final String strUrl, byte[] chenHandle);
	
	public native int StopRealPlay(long lVideoHandle);
	
	public native int ReplayControl(long loginHandle, long iHandle, long frameRate);

	public native int ReplayStartOrSeek(long lHandle, long time);	

	public native  int PTZControlEx(long lHandle,String strCmd);
	
	private native int SetDevConfig1(long lHandle,int command, byte[] strConfigBuffer);
	
	private native int SystemControl1(long lHandle,int command, byte[] strConfigBuffer);
	
	public native int Upgrade(long lHandle, String strFile);	
	
	public native int UploadOEMMp3(long lHandle, String strFile);
	
	public native int CancelUpgrade(long lHandle);
	
	public native int DownloadFile(long lHandle, int type, String remoteFile, String strFile);
	
	public native  int GetDevConfig(long lHandle, int command);

	public native int UploadConf(long lHandle, String strFile);
	
	public native int MyDecrypt(String strDest, String strSrc);
	
	/**
	 * Encodes the text as GB2312 into an array 4 bytes longer than the content, leaving zero bytes
	 * after it for the native side. For "ab" the array is 6 bytes: a, b, 0, 0, 0, 0. A null string
	 * throws inside the try; the exception is printed and null goes to the native call.
	 */
	public int SetDevConfig(long lHandle, int command, String strConfigBuffer){
		byte[] buff = null;
		try{
			if(strConfigBuffer != null) buff = strConfigBuffer.getBytes();
			byte[] contents = strConfigBuffer.getBytes("gb2312");
			buff = new byte[contents.length+4];
			System.arraycopy(contents, 0, buff, 0, contents.length);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return SetDevConfig1(lHandle, command, buff);
	}

	/**
	 * Prepares the buffer in the same way as SetDevConfig, then passes it to the native
	 * SystemControl1.
	 */
	public int SystemControl(long lHandle, int command, String strConfigBuffer){
		byte[] buff = null;
		try{
			if(strConfigBuffer != null) buff = strConfigBuffer.getBytes();
			byte[] contents = strConfigBuffer.getBytes("gb2312");
			buff = new byte[contents.length+4];
			System.arraycopy(contents, 0, buff, 0, contents.length);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return SystemControl1(lHandle, command, buff);
	}


}
