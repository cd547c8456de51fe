/*
 * Sends one file to a device in chunks over a DataChannel, paced by the device's replies. start
 * checks its inputs, reads the file length, installs the reply listener and sends a begin message.
 * Each reply stores its flow code and result in fields and posts a message, so doTask runs on the
 * handler's Looper thread. doTask sends the next chunk after a successful flow 1 or 2 reply, sends
 * the end message once the file reader returns -1, and reports the end on flow 3 or on any failed
 * result. stop detaches the listener and zeroes mNativeContext, so messages already queued are
 * dropped.
 */
package glnk.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import glnk.client.DataChannel;

public class TransBigBuffToDev {

	private static final String TAG = "TransBigBuffToDev-java";
	
	private DataChannel mDataChannel  = null;
	private String      msFileName    = null;
	private String      msFilePath    = null;
	private EventHandler mEventHandler = null;
	private FileOperater mFileOperater = null;
	/**
	 * 1 while a transfer may run and 0 after stop; EventHandler skips doTask when it is 0.
	 */
	private long mNativeContext = 1;
	/**
	 * Set by start and cleared by stop or by any ending reply, so a second start is refused while
	 * a transfer is open.
	 */
	private boolean mbIsDoTask = false;
	private int     mnFileLen  = 0;
	private String msObsFilePath = null;
	/**
	 * doTask calls this on every reply, so it has to be set before start.
	 */
	private TransBigBuffToDevProcessListener mTransBigBuffToDevProcessListener = null;
	public int mnRecvBuffFlow = 0;
	public int mnRecvResult = 0;
	private int mnRecvBuffIndex = 0;
	
	/**
	 * Only copies the reply into fields and hands off to mEventHandler, so doTask reads those
	 * fields on the Looper thread.
	 */
	private TransBigBuffToDevListener mTransBigBuffToDevListener = new TransBigBuffToDevListener(){

		@Override
		public void onSendBigDataRsp(int nFlow, int nResult, int nParam1, int nParam2) {
			super.onSendBigDataRsp(nFlow, nResult, nParam1, nParam2);
			mnRecvBuffFlow = nFlow;
			mnRecvResult   = nResult;
			mnRecvBuffIndex = nParam2;
			mEventHandler.sendEmptyMessage(0);
		}
		
	};
	byte[] mFileBuff = null;
	/**
	 * Sequence number sent with each chunk; it starts at 1 and counts up by one per chunk.
	 */
	private int mnMyBuffIndex = 1;
	/**
	 * Bytes handed to sendBigDataIng so far; it drives the progress percentage.
	 */
	private int mnSendCount = 0;
    public TransBigBuffToDev(DataChannel data,String fileDir,String fileName)
	{
		// 优先使用当前线程的 Looper，否则使用主线程的 Looper
		Looper myLooper = Looper.myLooper();
    	if (myLooper != null) {
    		mEventHandler = new EventHandler(this, myLooper);
    	} else {
    		myLooper = Looper.getMainLooper();
    	    if (myLooper != null) {
    	    	mEventHandler = new EventHandler(this, myLooper);
    	    } else {
    	    	mEventHandler = null;
    	    }
    	}
    	msFileName = fileName;
    	mDataChannel = data;
    	msFilePath = fileDir;
    	msObsFilePath = msFilePath + "/" + msFileName;
	}
    
    public void setTransBigBuffToDevProcessListener(TransBigBuffToDevProcessListener listener)
    {
    	mTransBigBuffToDevProcessListener = listener;
    }
    
    /*
	     return :
	     0 : success
	     -1 : param error
	     -2 : file no exist ,read file len error
     * */
    public int start()
    {
    	int nRes = 0;
    	do
    	{
    		if(msFileName == null)
			{
    			LogMgr.printf_E(TAG, "msFileName is null");
				nRes = -1;
				break;
			}
			if(msFilePath == null)
			{
				LogMgr.printf_E(TAG, "msFilePath is null");
				nRes = -1;
				break;
			}
			if(mDataChannel == null)
			{
				LogMgr.printf_E(TAG, "mDataChannel is null");
				nRes = -1;
				break;
			}
			if(mbIsDoTask)
			{
				LogMgr.printf_E(TAG, "is do task now......!!!!");
				nRes = -1;
				break;
			}
			int nFileLen = 0;
			if(null == mFileOperater)
			{
				mFileOperater = new FileOperater();
			}
			nFileLen = mFileOperater.getFileLen(msObsFilePath);
			if(nFileLen < 1)
			{
				LogMgr.printf_E(TAG, "file is null,or is no exist");
				nRes = -2;
				break;
			}
			mnFileLen = nFileLen;
			// Resets the per-transfer counters so that a stopped object can be started again.
			mnRecvBuffFlow = 0;
			mnMyBuffIndex = 1;
			mnSendCount = 0;
			mNativeContext = 1;
			mDataChannel.setTransBigBuffToDevListener(mTransBigBuffToDevListener);
			// The name bytes use the platform default charset of the no-argument
			// String.getBytes().
			mDataChannel.sendBigDataBegin(nFileLen, msFileName.getBytes());
			mbIsDoTask = true;
			nRes = 0;
    	}while(false);
		return nRes;
		
    }
	public void stop()
	{
		mbIsDoTask = false;
		mNativeContext = 0;
		mDataChannel.setTransBigBuffToDevListener(null);
		if(mFileOperater != null)
		{
			mFileOperater.close();
			mFileOperater = null;
		}
		mFileBuff = null;
	}
	private void doTask()
	{
		// Flow 1 is handled as the reply to the begin message (startTrans, then the first chunk),
		// flow 2 as the reply to a chunk, and flow 3 as the final reply.
		if(mnRecvBuffFlow == 1)
		{
			if(mnRecvResult == 0)
			{
				mTransBigBuffToDevProcessListener.startTrans();
				sendFileData();
			}
			else
			{
				mTransBigBuffToDevProcessListener.onTransEnds(mnRecvResult);
				mbIsDoTask = false;
			}
		}
		else if(mnRecvBuffFlow == 2)
		{
			if(mnRecvResult == 0)
			{
				// Widening to long keeps the product from overflowing int. With mnSendCount 51250
				// and mnFileLen 102500, this gives 5125000 / 102500 = 50, whereas 30,000,000 bytes
				// times 100 would exceed the int range.
				int nProcess = (int)(((long)mnSendCount*100)/mnFileLen);
				mTransBigBuffToDevProcessListener.onProcess(nProcess);
				sendFileData();
			}
			else
			{
				mTransBigBuffToDevProcessListener.onTransEnds(mnRecvResult);
				mbIsDoTask = false;
			}
		}
		else if(mnRecvBuffFlow == 3)
		{
			mTransBigBuffToDevProcessListener.onTransEnds(mnRecvResult);
			mbIsDoTask = false;
		}
		else
		{
			LogMgr.printf_E(TAG, "error ,unkown flow = " + mnRecvBuffFlow);
		}
	}
	private void sendFileData()
	{
		if(null == mFileBuff)
		{
			// Allocated once per transfer and reused for every chunk; stop clears it, so the next
			// start allocates a new buffer.
			mFileBuff = new byte[25625];
		}
		int nReadFileLen = mFileOperater.readData(msObsFilePath, mFileBuff);
		
		// A read of 0, or any negative value other than -1, sends nothing.
		if(nReadFileLen > 0)
		{
			mDataChannel.sendBigDataIng(mFileBuff, nReadFileLen, mnMyBuffIndex++);
			mnSendCount += nReadFileLen;
			LogMgr.printf_D(TAG, "read to file nReadFileLen = " + nReadFileLen);
		}
		else if(nReadFileLen == -1)
		{
			LogMgr.printf_D(TAG, "read to file end now mnSendCount = " + mnSendCount);
			mDataChannel.sendBigDataEnd();
		}
	}
	 public static class EventHandler extends Handler {

	        private TransBigBuffToDev mTransBigBuffToDev;

	        public EventHandler(TransBigBuffToDev p2p, Looper looper) {
	            super(looper);
	            mTransBigBuffToDev = p2p;
	        }
	    	@Override
	        public void handleMessage(Message msg) {
	            // Replies that arrive after stop are ignored here; the content of the message
	            // itself is never read.
	            if (mTransBigBuffToDev.mNativeContext == 0) {
	                return;
	            }
	            mTransBigBuffToDev.doTask();
	    	}
	 }
}
