/*
 * Downloads a file through native code and reports progress to a GlnkCloudDownFileListener. Native
 * code calls the static callbacks with the WeakReference given to native_setup. File length and
 * the end result are posted in arg1 of Messages to EventHandler on the constructing thread's
 * looper or the main looper, while file data goes to the listener directly on the thread that
 * invoked the callback. release clears only the handler, so later length and end callbacks post
 * nothing, but the listener stays set.
 */
package glnk.cloud;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import glnk.util.LogMgr;

import java.lang.ref.WeakReference;

/** 
 * class GlnkCloudDownLoadFile
 * <h1>iot文件下载</h1>
 *
 */
public class GlnkCloudDownLoadFile {

    private static String TAG = "GlnkCloudDownFile-java";  
    private EventHandler mEventHandler = null;
    /**
     * Message codes; both carry their integer payload in arg1.
     */
    private static final int HANDLER_FILE_LEN = 0; 
    private static final int HANDLER_ONENDS = 1; 
    private GlnkCloudDownFileListener mGlnkCloudDownFileListener = null;

    /**
     * handleMessage drops every message while this is 0, and getChannelContext returns it.
     */
    private long mNativeContext = 0;
    private long mNativeListenContext = 0; //release this var in native code

    /**
     * Constuctor
     */
    public GlnkCloudDownLoadFile() {
        // Uses the calling thread's looper if it has one and otherwise the main looper; onFileLen
        // and onEnds then run on that thread.
        Looper looper = Looper.myLooper();
        if (null != looper) {
            mEventHandler = new EventHandler(this, looper);
        } else if (null != (looper = Looper.getMainLooper())) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }

        // The static callbacks cast their first argument back to a WeakReference of this class and
        // return early once it is cleared.
        native_setup(new WeakReference(this));
    }

    /**
     * onFileLenCallBack
     */
    private static void onFileLenCallBack(Object glnkCloudDownFile_ref,int nFileLen) {
        GlnkCloudDownLoadFile glnkCloudDownFile = (GlnkCloudDownLoadFile)((WeakReference)glnkCloudDownFile_ref).get();
        if (null == glnkCloudDownFile) {
            LogMgr.printf_E(TAG, "glnkCloudDownFile is null,error");
            return ;
        }        
        EventHandler handler = glnkCloudDownFile.mEventHandler;
        if (handler != null) {
            // The length is an int, so it travels in arg1 with no object attached.
            Message msg = handler.obtainMessage(HANDLER_FILE_LEN, nFileLen, 0, null);
            handler.sendMessage(msg);
        }        
    }

    /**
     * onFileDataCallBack
     */
    private static void onFileDataCallBack(Object glnkCloudDownFile_ref,
        byte[] data ) {
        // Unlike length and end events, data is not queued: onFileDataCallBack2 calls the listener
        // on whichever thread invoked this callback, passing the array as received.
        GlnkCloudDownLoadFile glnkCloudDownFile = (GlnkCloudDownLoadFile)((WeakReference)glnkCloudDownFile_ref).get();
        if (null == glnkCloudDownFile) {
            LogMgr.printf_E(TAG, "glnkCloudDownFile is null,error");
            return ;
        }        
        glnkCloudDownFile.onFileDataCallBack2(data);
    }

    /**
     * onFileDataCallBack2
     */
    public void onFileDataCallBack2(byte[] data) {
        // Returns quietly when no listener is set. The handler's context and listener checks do
        // not apply here, so data reaches the listener even while mNativeContext is 0.
        if (null != mGlnkCloudDownFileListener) {
            mGlnkCloudDownFileListener.onFileData(data);
        }
    }       

    /**
     * onEndsCallBack
     */
    private static void onEndsCallBack(Object glnkCloudDownFile_ref,int result) {
        GlnkCloudDownLoadFile glnkCloudDownFile = (GlnkCloudDownLoadFile)((WeakReference)glnkCloudDownFile_ref).get();
        if (null == glnkCloudDownFile) {
            LogMgr.printf_E(TAG, "glnkCloudDownFile is null,error");
            return ;
        }        
        EventHandler handler = glnkCloudDownFile.mEventHandler;
        if (handler != null) {
            // The result code travels in arg1 and reaches onEnds unchanged.
            Message msg = handler.obtainMessage(HANDLER_ONENDS, result, 0, null);
            handler.sendMessage(msg);
        }   
    }

    /**
     * setListener
     */
    public void setListener(GlnkCloudDownFileListener listener) {
        mGlnkCloudDownFileListener = listener;
    }

    /**
     * start
     */
    public int start() {
        return native_start();
    }

    /**
     * release
     */
    public void release() {
        // Native state is released before the handler is dropped; messages already queued still
        // run and reach the listener if mNativeContext is nonzero.
        native_release();
        mEventHandler = null;
    }

    public int doTask(String url, String savePath){
        // Both strings are converted to default-charset bytes, and a null argument throws
        // NullPointerException here.
        return native_doTask(url.getBytes(), savePath.getBytes());
    }

    public long getChannelContext() {
        return mNativeContext;
    }

    private final native void native_setup(Object glnkCloudDownFile_this); 
    private final native void native_release();
    private final native int native_start();
    private final native int native_doTask(byte[] url, byte[] savePath);

    public static class EventHandler extends Handler {
        private GlnkCloudDownLoadFile mGlnkCloudDownLoadFile = null;

        public EventHandler(GlnkCloudDownLoadFile glnkCloudDownLoadFile, Looper looper) {
            super(looper);
            mGlnkCloudDownLoadFile = glnkCloudDownLoadFile;
        }

        @Override
        public void handleMessage(Message msg) {
            // Both checks run before the message code is read; without a listener, every length
            // and end event is dropped.
            if (mGlnkCloudDownLoadFile.mNativeContext == 0) {
                LogMgr.printf_E(TAG, "mNativeContext is null,error");
                return;
            }

            if (mGlnkCloudDownLoadFile.mGlnkCloudDownFileListener == null) {
                LogMgr.printf_E(TAG, "mGlnkCloudPlayListener is null,error");
                return;
            }      
            if(msg.what == HANDLER_FILE_LEN) {
                int nFileLen = msg.arg1;
                mGlnkCloudDownLoadFile.mGlnkCloudDownFileListener.onFileLen(nFileLen);
            } else if (msg.what == HANDLER_ONENDS) {
                int result= msg.arg1;
                mGlnkCloudDownLoadFile.mGlnkCloudDownFileListener.onEnds(result);
            } else {
                LogMgr.printf_E(TAG, "unknow msg what = "+msg.what);
            }
        }
    }
}
