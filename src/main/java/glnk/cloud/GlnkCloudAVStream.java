/*
 * Plays back cloud recordings by linking a native stream engine to Java listeners on a looper
 * thread. Native code calls the static callbacks with the reference given to native_setup. Those
 * callbacks queue audio and video frames into a DataChannelAVBuff, or wrap JSON command strings
 * and stream-format bytes into Messages for EventHandler. The handler runs on the constructing
 * thread's looper, or on the main looper. It pops frames and passes them to GlnkCloudPlayListener,
 * routes JSON events to the play or search listener, and stores the audio format that
 * startTracking needs before it can open a GlnkAudioTrack. stop tears down recording, native
 * state, audio, the buffer and the listeners.
 */
package glnk.cloud;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import glnk.audiodevice.GlnkAudioTrack;
import glnk.client.DataChannelAVBuff;
import glnk.client.GlnkStreamFormat;
import glnk.util.LogMgr;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * class GlnkCloudAVStream 
 * <h1>录像回放接口</h1>
 *
 */
public class GlnkCloudAVStream {

    private static String TAG = "GlnkCloudAVStream-java";
    /**
     * Handler bound in the constructor; the callbacks post to it, and stop sets it to null so
     * later callbacks post nothing.
     */
    private EventHandler mEventHandler = null;
    /**
     * Message codes shared by the callbacks and EventHandler.handleMessage: JSON command text, a
     * queued frame, and stream-format bytes carried in a Bundle.
     */
    private static final int HANDLER_MSG = 0;
    private static final int HANDLER_AV = 1;
    private static final int STREAM_INFO = 2;
    /**
     * Frame queue filled by onAVStreamCallBack and drained one node per HANDLER_AV message in the
     * handler; it is null after stop.
     */
    private DataChannelAVBuff mDataChannelAVBuff = null;
    /**
     * Both listeners must be set before any message is handled, because handleMessage drops every
     * message while either one is null, even frames meant only for the play listener.
     */
    private GlnkCloudSearchListener mGlnkCloudSearchListener = null;
    private GlnkCloudPlayListener mGlnkCloudPlayListener = null;

    /**
     * handleMessage drops every message while this is 0, and getChannelContext returns it
     * unchanged.
     */
    private long mNativeContext = 0;       //Accessed by native methods
    private long mNativeListenContext = 0; //release this var in native code

    /**
     * Non-null only between a successful startTracking and the next stopTracking; while it is set,
     * type 3 frames go to it instead of to onAudioDataPcm.
     */
    private GlnkAudioTrack mGlnkAudioTrack = null;

    /**
     * Filled from the stream-format bytes in the STREAM_INFO branch; a rate below 1 makes
     * startTracking refuse to start.
     */
    private int mAudioSampleRate = 0;
    private int mAudioChannels = 0;

    /**
     * Constuctor
     */
    public GlnkCloudAVStream() {
        // Prefers the calling thread's looper, so listener calls run on that thread, and otherwise
        // falls back to the main looper; with neither, the handler stays null and the callbacks
        // post nothing.
        Looper looper = Looper.myLooper();
        if (null != looper) {
            mEventHandler = new EventHandler(this, looper);
        } else if (null != (looper = Looper.getMainLooper())) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        mDataChannelAVBuff = new DataChannelAVBuff();
        // The static callbacks cast their first argument to a WeakReference of this class and
        // return early once it has been cleared.
        native_setup(new WeakReference(this));
    }

    /**
     * onAVStreamCallBack
     */
    private static void onAVStreamCallBack(Object glnkCloudAVStream_ref,
            byte[] data, int nAVType, int nTimestamp, int nFrameIndex, int nIsIFrame) {
        // Queues the frame and posts a HANDLER_AV message instead of calling the listener, so
        // delivery happens on the handler's looper rather than on the thread that invoked this
        // callback.
        GlnkCloudAVStream glnkCloudAVStream = (GlnkCloudAVStream)((WeakReference)glnkCloudAVStream_ref).get();
        if (null == glnkCloudAVStream) {
            LogMgr.printf_E(TAG, "glnkCloudAVStream is null,error");
            return ;
        }
        // Only types 1 (sent to onAudioData), 2 (video) and 3 (sent to the audio track or
        // onAudioDataPcm) are queued; any other type is logged and never reaches the buffer.
        if (nAVType!=1 && nAVType!=2 && nAVType!=3) {
            LogMgr.printf_E(TAG, "unknow avtype = "+nAVType);
            return ;
        }
        DataChannelAVBuff dataChannelAVBuff = glnkCloudAVStream.mDataChannelAVBuff;
        if (dataChannelAVBuff != null) {
            dataChannelAVBuff.push_back(data, nAVType, nTimestamp, nFrameIndex, nIsIFrame);
        }

        // One message is posted per pushed frame and the handler pops one node per message, so the
        // message itself carries no data.
        EventHandler handler = glnkCloudAVStream.mEventHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage(HANDLER_AV, 0, 0, null);
            handler.sendMessage(msg);
        }
        return ;
    }

    /**
     * onCmdMsgCallBack
     */
    private static void onCmdMsgCallBack(Object glnkCloudAVStream_ref, 
            Object objCmdMsg){
        // Forwards the command object from native code as msg.obj; parsing and routing happen
        // later in handleMessage on the looper.
        GlnkCloudAVStream glnkCloudAVStream = (GlnkCloudAVStream)((WeakReference)glnkCloudAVStream_ref).get();
        if (null == glnkCloudAVStream) {
            LogMgr.printf_E(TAG, "glnkCloudAVStream is null,error");
            return ;
        }
        EventHandler handler = glnkCloudAVStream.mEventHandler;
        if (handler != null) {
            Message msg = handler.obtainMessage(HANDLER_MSG, 0, 0, objCmdMsg);
            handler.sendMessage(msg);
        }        
    }

    /**
     * Stores the stream-format bytes in a Bundle under the key "data", which the STREAM_INFO
     * branch of handleMessage reads back, so the two keys must match.
     */
    private static void onStreamInfoCallBack(Object glnkCloudAVStream_ref,byte[] streamFormat) {
        GlnkCloudAVStream glnkCloudAVStream = (GlnkCloudAVStream)((WeakReference)glnkCloudAVStream_ref).get();
        if (null == glnkCloudAVStream) {
            LogMgr.printf_E(TAG, "glnkCloudAVStream is null,error");
            return ;
        }
        EventHandler handler = glnkCloudAVStream.mEventHandler;
        if (handler == null) {
            LogMgr.printf_E(TAG, "glnkCloudAVStream  mEventHandler is null,error");
            return;
        }
        Message m = new Message();
        Bundle b = new Bundle();
        b.putByteArray("data", streamFormat); 
        m.setData(b);
        m.what = STREAM_INFO;
        handler.sendMessage(m);

    }

    /**
     * setListener
     */
    public void setListener(GlnkCloudPlayListener glnkCloudPlayListener,
        GlnkCloudSearchListener glnkCloudSearchListener) {
        // Either listener may be passed as null, but handleMessage then drops every message until
        // both are set.
        mGlnkCloudPlayListener = glnkCloudPlayListener;
        mGlnkCloudSearchListener = glnkCloudSearchListener;
    }

    /**
     * start
     */
    public int start() {
        // Returns native_start's code unchanged; nothing here checks it.
        return native_start();
    }

    /**
     * stop
     */
    public void stop() {
        // Recording stops and native state is released before the audio track and buffer, and then
        // the fields are cleared. Messages already queued then stop at the null-listener check,
        // and because the buffer is null, onAVStreamCallBack no longer queues frames.
        stopRecord();
        native_release();
        stopTracking();
        if (mDataChannelAVBuff != null) {
            mDataChannelAVBuff.release();
        }
        mEventHandler = null;
        mDataChannelAVBuff = null;
        mGlnkCloudPlayListener = null;
        mGlnkCloudSearchListener = null;
    }

    /**
     * setMetaData(iot使用)
     */
    public int setMetaData(String key, int index, String value, String authCode){
        // String arguments become bytes in the platform default charset (UTF-8 on Android), and a
        // null argument throws NullPointerException here.
        return native_setMetaData(key.getBytes(), index, value.getBytes(), authCode.getBytes());
    }

    /**
     * setCtCloudMetaData
     */
    public int setCtCloudMetaData(String param){
        return native_setCtCloudMetaData(param.getBytes());
    }

    /**
     * cloudPicPthToUrl
     */
    public String cloudPicPthToUrl(String filePath,String channelId){
        // Unlike the other wrappers, this passes the Java strings straight to native code without
        // converting them to bytes.
        return native_cloudPicPathToUrl(filePath,channelId);
    }    

    /**
     * setPlayInterval
     */
    public int setPlayInterval(int beginHour,int beginMinute,int beginSecond,int endHour,int endMinute,int endSecond){
        // Each bound of the interval is given as hour, minute and second; the native return code
        // is passed through.
        return native_setPlayInterval(beginHour,beginMinute,beginSecond,endHour,endMinute,endSecond);
    }    

    /**
     * pausePlay
     */
    public void pausePlay() {
        native_pausePlay();
    }

    /**
     * resumePlay
     */
    public void resumePlay() {
        native_resumePlay();
    }

    /**
     * seekTo
     */
    public int seekTo(int hour,int minute,int second) {
        // The position uses the same hour, minute and second form as setPlayInterval.
        return native_seekTo(hour,minute,second);
    }

    /**
     * getChannelContext
     */
    public long getChannelContext() {
        return mNativeContext;
    }

    /**
     * startRecord
     */
    public int startRecord(int handle, int nType, String fileName, int recVer) {
        // fileName is converted to default-charset bytes, while handle, nType and recVer pass
        // through as given.
        return native_startRecord(handle,nType,fileName.getBytes(),recVer);
    }

    /**
     * stopRecord
     */
    public void stopRecord() {
        native_stopRecord();
    }

    /**
     * pushAudioTrack
     */
    private boolean pushAudioTrack(byte[] data) {
        // Returns whether the audio track took the frame. On false the caller hands it to
        // onAudioDataPcm instead, so each type 3 frame goes to exactly one of the two.
        if (mGlnkAudioTrack != null) {
            mGlnkAudioTrack.pushPcmData(data);
            return true;
        }
        return false;
    }

    /**
     * startTracking
     */
    public int startTracking() {
        // The sample rate stays 0 until a STREAM_INFO message has been handled, so a call made
        // before the stream format arrives returns -1.
        if (mAudioSampleRate <1) {
            LogMgr.printf_E(TAG, "is no play,can not tracking");            
            return -1;
        }
        // Only one track exists at a time; stopTracking must run first before tracking can restart
        // with a newer format.
        if (mGlnkAudioTrack != null) {
            LogMgr.printf_E(TAG, "is play,cat not starttracking again");
            return -1;
        }
        mGlnkAudioTrack = new GlnkAudioTrack(AudioManager.STREAM_MUSIC);
        // If init fails, the track is dropped without releasePlayout and -1 is returned.
        if (mGlnkAudioTrack.InitPlayout(mAudioChannels,mAudioSampleRate) != 0) {
            mGlnkAudioTrack = null;
            return -1;
        }
        int ret = mGlnkAudioTrack.startPlayout();
        // A failed start releases the track through stopTracking but returns startPlayout's own
        // nonzero code rather than -1.
        if (ret != 0) {
            stopTracking();
        }
        return ret;
    }

    /**
     * stopTracking
     */
    public void stopTracking() {
        // Does nothing when no track is open, so stop can call it without checking.
        if (mGlnkAudioTrack != null) {
            mGlnkAudioTrack.releasePlayout();
            mGlnkAudioTrack = null;
        }
    }

    private final native void native_setup(Object glnkCloudAVStream_this);

    private final native int native_start();

    private final native void native_release();

    private final native int native_setMetaData(byte[] key, int index, byte[] value, byte[] authCode);     

    private final native int native_setCtCloudMetaData(byte[] param);  

    private final native String native_cloudPicPathToUrl(String filePath,String channelId);    

    private final native int native_setPlayInterval(int beginHour,int beginMinute,int beginSecond,int endHour,int endMinute,int endSecond);  

    private final native void native_pausePlay();

    private final native void native_resumePlay();

    private final native int native_seekTo(int hour,int minute,int second);

    private final native int native_startRecord(int handle, int nType,byte[] fileName, int recVer);

    private final native void native_stopRecord();

    /**
     * Holds a strong reference to the stream, reads its fields directly, and runs on the looper
     * chosen in the constructor.
     */
    public static class EventHandler extends Handler {
        private GlnkCloudAVStream mGlnkCloudAVStream = null;

        public EventHandler(GlnkCloudAVStream glnkCloudAVStream, Looper looper) {
            super(looper);
            mGlnkCloudAVStream = glnkCloudAVStream;
        }

        @Override
        public void handleMessage(Message msg) {
            // All three checks run before the message type is examined. A missing search listener
            // therefore also blocks audio and video frames, and for HANDLER_AV the node is left in
            // the buffer rather than popped.
            if (mGlnkCloudAVStream.mNativeContext == 0) {
                LogMgr.printf_E(TAG, "mNativeContext is null,error");
                return;
            }

            if (mGlnkCloudAVStream.mGlnkCloudPlayListener == null) {
                LogMgr.printf_E(TAG, "mGlnkCloudPlayListener is null,error");
                return;
            }   

            if (mGlnkCloudAVStream.mGlnkCloudSearchListener == null) {
                LogMgr.printf_E(TAG, "mGlnkCloudSearchListener is null,error");
                return;
            }    

            if (msg.what == HANDLER_AV) {
                if (mGlnkCloudAVStream.mDataChannelAVBuff == null) {
                    LogMgr.printf_E(TAG, "mDataChannelAVBuff is null,error");
                    return;
                }
                // Pops exactly one node per message; a null node is ignored.
                DataChannelAVBuff.AVBuffNode avBuffNode = mGlnkCloudAVStream.mDataChannelAVBuff.pop();
                if (avBuffNode != null) {
                    // Type 1 goes to onAudioData directly. Type 3 goes to the audio track when
                    // tracking is active and otherwise to onAudioDataPcm. Type 2 is video.
                    if (avBuffNode.m_nAVType == 1) {
                        mGlnkCloudAVStream.mGlnkCloudPlayListener.onAudioData(avBuffNode.mAVData,avBuffNode.m_nTimestamp);
                    } else if (avBuffNode.m_nAVType == 3) {
                        if (mGlnkCloudAVStream.pushAudioTrack(avBuffNode.mAVData) ==false ) {
                            mGlnkCloudAVStream.mGlnkCloudPlayListener.onAudioDataPcm(avBuffNode.mAVData,avBuffNode.m_nTimestamp);
                        }                        
                    } else if (avBuffNode.m_nAVType == 2) {
                        boolean isIFrame = false;
                        // Any positive nIsIFrame counts as a key frame, and 0 or a negative value
                        // does not.
                        if (avBuffNode.m_nIsIFrame > 0) {
                            isIFrame = true;
                        }
                        mGlnkCloudAVStream.mGlnkCloudPlayListener.onVideoData(avBuffNode.mAVData,avBuffNode.m_nFrameIndex,avBuffNode.m_nTimestamp,isIFrame);
                    } else {
                        LogMgr.printf_E(TAG, "unknow avtype = "+avBuffNode.m_nAVType);
                    }

                }

            } else if(msg.what == HANDLER_MSG) {
                // msg.obj is the object passed to onCmdMsgCallBack and is cast to a String before
                // parsing.
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    // The "name" field selects the listener method: search events go to the search
                    // listener, and onDataRate and onEnds go to the play listener. A missing field
                    // throws JSONException, which is logged together with the raw text.
                    String name = jsonObj.getString("name");
                    if (name.equals("onSearchDataRate")) {
                        int bytesPersecond = jsonObj.getInt("bytesPersecond");
                        mGlnkCloudAVStream.mGlnkCloudSearchListener.onSearchDataRate(bytesPersecond);
                    } else if (name.equals("onCloudPeriodCount")) {
                        int periodCount = jsonObj.getInt("nCount");
                        mGlnkCloudAVStream.mGlnkCloudSearchListener.onCloudPeriodCount(periodCount);
                    } else if (name.equals("onCloudPeriodTime")){
                        int begHour   = jsonObj.getInt("nBegHour");
                        int begMin    = jsonObj.getInt("nBegMin");
                        int begSec    = jsonObj.getInt("nBegSec");
                        int endHour   = jsonObj.getInt("nEndHour");
                        int endMin    = jsonObj.getInt("nEndMin");
                        int endSec    = jsonObj.getInt("nEndSec");
                        mGlnkCloudAVStream.mGlnkCloudSearchListener.onCloudPeriodTime(
                            begHour,begMin,begSec,endHour,endMin,endSec);
                    } else if (name.equals("onSearchEnds")){
                        int result = jsonObj.getInt("result");
                        mGlnkCloudAVStream.mGlnkCloudSearchListener.onSearchEnds(result);
                    } else if (name.equals("onDataRate")) {
                        int bytesPersecond = jsonObj.getInt("bytesPersecond");
                        mGlnkCloudAVStream.mGlnkCloudPlayListener.onPlayDataRate(bytesPersecond);
                    } else if (name.equals("onEnds")){
                        int result = jsonObj.getInt("result");
                        mGlnkCloudAVStream.mGlnkCloudPlayListener.onPlayEnds(result);
                    } else {
                        LogMgr.printf_E(TAG, "unknow name = "+name);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogMgr.printf_E(TAG, "err json = "+json);
                }                  
            } else if (msg.what == STREAM_INFO) {
                Bundle d = msg.getData();
                byte[] streamFormat = d.getByteArray("data");
                // The raw bytes reach the listener before they are parsed; the sample rate and
                // channel count are then stored for the next startTracking, and a track that is
                // already open keeps its old settings.
                mGlnkCloudAVStream.mGlnkCloudPlayListener.onAVStreamFormat(streamFormat);
                GlnkStreamFormat glnkStreamFormat = GlnkStreamFormat.getGlnkStreamFormat(streamFormat);
                mGlnkCloudAVStream.mAudioSampleRate = glnkStreamFormat.getAudioSampleRate();
                mGlnkCloudAVStream.mAudioChannels = glnkStreamFormat.getAudioChannels();
            } else {
                LogMgr.printf_E(TAG, "unknow msg what = "+msg.what);
            }
        }
    }
}
