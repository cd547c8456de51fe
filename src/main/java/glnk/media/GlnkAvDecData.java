/*
 * Receives decoded video from native code, either as three YUV planes or as one RGB565 byte array,
 * and hands it to a GlnkAvDecDataListener on a looper thread. The static native hooks copy the
 * bytes into Java-owned buffers, then post a message with no payload to EventHandler, which runs
 * on the constructing thread's looper or the main looper and passes those same buffers to the
 * listener. Copying and delivery each take the mIsDecDataOp try-lock through beginDecDataOp, so a
 * write is dropped while a delivery runs and a delivery is skipped while a write runs. Size
 * changes bypass the buffers and go straight through the handler.
 */
package glnk.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import glnk.util.FileOperater;
import glnk.util.LogMgr;

import java.lang.ref.WeakReference;

public class GlnkAvDecData {
	
    public static final int DECDATA_TYPE_YUV = 1;
    public static final int DECDATA_TYPE_RGB565 = 2;
	
	/**
	 * Message what codes posted by the static native hooks and switched on in handleMessage.
	 */
	private static final int HANDLER_YUV = 1;
	private static final int HANDLER_RGB = 2;
	private static final int HANDLER_VIDEOSIZE = 3;
	
    private static String TAG = "GlnkAvDecData-java";
    
	private long mNativeContext;
	private int mAudioSampleRate;
	private int mAudioChannels;
	private EventHandler mEventHandler;
	private GlnkAvDecDataListener mListener;
	private byte[] mYDataBuff;
	private byte[] mUDataBuff;
	private byte[] mVDataBuff;
	private byte[] mRgbBuff;
	
	//flag set while the yuv or rgb buffers are being written or delivered
	private volatile boolean mIsDecDataOp;
	
	private FileOperater mFileOperater;
	public GlnkAvDecData() {
		mNativeContext 		= 0;
		mAudioSampleRate 	= 0;
		mAudioChannels 		= 0;
		mEventHandler 		= null;
		
		Looper looper;
		if ((looper = Looper.myLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else if ((looper = Looper.getMainLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else {
			mEventHandler = null;
		}
		
		mListener = null;
		mIsDecDataOp = false;
		mYDataBuff = null;
		mUDataBuff = null;
		mVDataBuff = null;
		mFileOperater = null;
		mRgbBuff = null;
		
		native_setup(new WeakReference<GlnkAvDecData>(this));
	}
	
	/**
	 * Holds a strong reference to its GlnkAvDecData; messages carry no data, only which buffer set
	 * to deliver.
	 */
	public static class EventHandler extends Handler
	{
		private GlnkAvDecData glnkAvDecData;
		public EventHandler(GlnkAvDecData avDecData, Looper looper)
		{
			super(looper);
			this.glnkAvDecData = avDecData;
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			// Messages that arrive with a zero native context are dropped without logging.
			if (0 == glnkAvDecData.mNativeContext)
			{
				return;
			}
			
			if (null == glnkAvDecData.mListener)
			{
				LogMgr.printf_E(TAG, "mDataChannelListener is null,error");
				return;
			}
						
			switch(msg.what)
			{
				case HANDLER_YUV:
				{
					glnkAvDecData.callBackYuv();
					break;
				}
				case HANDLER_RGB:
				{
					glnkAvDecData.callBackRgb();
					break;
				}
				case HANDLER_VIDEOSIZE:
				{
					int w = msg.arg1;
					int h = msg.arg2;
						
					glnkAvDecData.mListener.onVideoSizeCallBack(w,h);
					break;
				}
				default:
				{
					LogMgr.printf_E(TAG, "unknow msg what = " + msg.what);
					break;
				}
			}
		}	
	}
	
	private void callBackYuv() {
		if (null == mYDataBuff)
		{
			LogMgr.printf_E(TAG, "mYDataBuff is null,error");
			return;
		}
		if (!beginDecDataOp())
		{
			LogMgr.printf_E(TAG, "yuv buff is writing,cannot callback");
			return;
		}
		// The listener gets the internal arrays themselves; once the flag is cleared the next
		// native write can overwrite them in place, so they are valid only during the callback.
		mListener.onYuvCallBack(mYDataBuff, mUDataBuff, mVDataBuff);
		mIsDecDataOp = false;
	}
	
	private void callBackRgb() {
		if (null == mRgbBuff)
		{
			LogMgr.printf_E(TAG, "mRgbBuff is null,error");
			return;
		}
		
		if (!beginDecDataOp())
		{
			LogMgr.printf_E(TAG, "rgb buff is writing,cannot callback");
			return;
		}
		mListener.onRgb565CallBack(mRgbBuff);
	    mIsDecDataOp = false;
	}
	
	/**
	 * Synchronized test-and-set: only one caller at a time gets true, and that caller must reset
	 * mIsDecDataOp to false when done, which the volatile write makes visible to other threads.
	 */
	private synchronized boolean beginDecDataOp() {
		if (mIsDecDataOp) {
			return false;
		}
		mIsDecDataOp = true;
		return true;
	}
	
	/**
	 * A null plane throws on the length read; an empty plane returns before copying, yet the hook
	 * still posts a message, so the listener then gets the previous buffers again, or nothing if
	 * none exist yet.
	 */
	public void copyYuvDataBuff(byte[] yiqu,byte[] uiqu,byte[] viqu) {
		int ysize = yiqu.length;
		int usize = uiqu.length;
		int vsize = viqu.length;
		if (ysize < 1 || usize < 1 || vsize < 1) {
			return;
		}
		
		if (!beginDecDataOp())
		{
			LogMgr.printf_E(TAG, "yuv buff is callbacking,cannot write");
			return;
		}
		
		// Reallocation is keyed on the Y plane length alone; when it changes, all three buffers
		// are rebuilt at the new sizes.
		if (null == mYDataBuff || mYDataBuff.length != ysize ) {
			mYDataBuff = null;
			mUDataBuff = null;
			mVDataBuff = null;
			mYDataBuff = new byte[ysize];
			mUDataBuff = new byte[usize];
			mVDataBuff = new byte[vsize];
		}
		
		System.arraycopy(yiqu, 0, mYDataBuff, 0, ysize);
		System.arraycopy(uiqu, 0, mUDataBuff, 0, usize);
		System.arraycopy(viqu, 0, mVDataBuff, 0, vsize);
		
		mIsDecDataOp = false;
	}
	
	/**
	 * Same rules as the YUV copy: an empty array returns early and a busy lock drops this frame.
	 */
	private void copyRgbData(byte[] rgb) {
		int rlen = rgb.length;
		if (rlen < 1) {
			return;
		}
		
		if (!beginDecDataOp())
		{
			LogMgr.printf_E(TAG, "rgb buff is callbacking,cannot write");
			return;
		}
		
		// The buffer is reused while the length stays the same, so a listener holding it sees it
		// overwritten by the next frame.
		if (null == mRgbBuff || mRgbBuff.length != rlen ) {
			mRgbBuff = null;
			mRgbBuff = new byte[rlen];
		}
		
		System.arraycopy(rgb, 0, mRgbBuff, 0, rlen);
		mIsDecDataOp = false;
	}
	
	/**
	 * Writes the Y, U and V planes, in that order, to one fixed path through a FileOperater
	 * created on first use.
	 */
	public void saveYuvBuff(byte[] yiqu,byte[] uiqu,byte[] viqu) {
		if (null == mFileOperater) {
			mFileOperater = new FileOperater();
		}
		
		mFileOperater.writeData(yiqu, "/mnt/sdcard/Download/test_inter_yuv");
		mFileOperater.writeData(uiqu, "/mnt/sdcard/Download/test_inter_yuv");
        mFileOperater.writeData(viqu, "/mnt/sdcard/Download/test_inter_yuv");
	}
	
	public long getChannelContext()
	{
		return mNativeContext;
	}
	
	
	public void setGlnkServiceListener (GlnkAvDecDataListener listener) {
		mListener = listener;
	}
	
	/**
	 * Buffers are dropped after the native release; a message still queued then stops at the
	 * zero-context check or the null-buffer checks in callBackYuv and callBackRgb.
	 */
	public void release() {
		native_release();
		mYDataBuff = null;
		mUDataBuff = null;
		mVDataBuff = null;
		mRgbBuff   = null;
	}
	
	/**
	 * The copy happens before the message is posted so the handler finds the data. If several
	 * frames arrive before the handler runs, each message delivers the latest buffers, so earlier
	 * frames are lost and the last one can be delivered more than once.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	private static void onYuvDataCallBack(Object weakRef, byte[] yiqu, byte[] uiqu, byte[] viqu)
	{
		GlnkAvDecData glnkAvDecData = ((WeakReference<GlnkAvDecData>) weakRef).get();
		if (null == glnkAvDecData)
		{
			LogMgr.printf_E(TAG, "glnkAvDecData is null,error");
			return;
		}
		//save yuv data buff
		glnkAvDecData.copyYuvDataBuff(yiqu,uiqu,viqu);
		if (null != glnkAvDecData.mEventHandler)
		{
			Message m = glnkAvDecData.mEventHandler.obtainMessage(HANDLER_YUV, 0, 0, null);
			glnkAvDecData.mEventHandler.sendMessage(m);
		}
	}
	
	@SuppressWarnings({ "unchecked", "unused" })
	private static void onRgbDataCallBack(Object weakRef, byte[] data)
	{
		GlnkAvDecData glnkAvDecData = ((WeakReference<GlnkAvDecData>) weakRef).get();
		if (null == glnkAvDecData)
		{
			LogMgr.printf_E(TAG, "dataChannel is null,error");
			return;
		}		
		glnkAvDecData.copyRgbData(data);
		if (null != glnkAvDecData.mEventHandler)
		{
			Message m = glnkAvDecData.mEventHandler.obtainMessage(HANDLER_RGB, 0, 0, null);
			glnkAvDecData.mEventHandler.sendMessage(m);
		}
	}
	
	/**
	 * Width goes into arg1 and height into arg2, which handleMessage reads back in that order.
	 */
	@SuppressWarnings("unchecked")
	private static void onVideoSizeCallBack(Object weakRef, int width, int height)
	{
		GlnkAvDecData glnkAvDecData = ((WeakReference<GlnkAvDecData>) weakRef).get();
		if (null == glnkAvDecData)
		{
			LogMgr.printf_E(TAG, "glnkAvDecData is null,error");
			return;
		}		

		if (null != glnkAvDecData.mEventHandler)
		{
			Message m = glnkAvDecData.mEventHandler.obtainMessage(HANDLER_VIDEOSIZE, width, height, null);
			glnkAvDecData.mEventHandler.sendMessage(m);
		}
	}
	
	/**
	 * @category 内部本地库接口
	 */
	private final native void native_setup(Object glnkAvDecData_this);
	
	private final native void native_release();
	
}
