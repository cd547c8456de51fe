/*
 * Searches cloud recordings through native code and reports results to a GlnkCloudSearchListener.
 * Native code calls onCmdMsgCallBack with the SoftReference given to native_setup. Each JSON
 * string is posted to EventHandler on the constructing thread's looper or the main looper, which
 * reads its "name" field and calls the matching listener method with values taken from the JSON.
 * stop clears the handler and listener before releasing native state, so callbacks made during
 * release post nothing.
 */
package glnk.cloud;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import glnk.util.LogMgr;

import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * class GlnkCloudSearch
 * <h1>录像搜索接口</h1>
 *
 */
public class GlnkCloudSearch {

    private static String TAG = "GlnkCloudSearch-java";  
    private EventHandler mEventHandler = null;
    /**
     * The only message code; handleMessage logs any other code and ignores it.
     */
    private static final int HANDLER_MSG = 0; 
    private GlnkCloudSearchListener mGlnkCloudSearchListener = null; 

    public static int CLOUD_CONFIG_TYPE_IFRAME = 0x01;       //关键帧索引
    public static int CLOUD_CONFIG_TYPE_ALARM = 0x02;        //报警画面
    public static int CLOUD_CONFIG_TYPE_THUMBNAIL = 0x03;    //略缩图
    public static int CLOUD_CONFIG_TYPE_ALARM_VIDEO = 0x04;  //云报警视频

    /**
     * handleMessage drops every message while this is 0.
     */
    private long mNativeContext = 0;       //Accessed by native methods
    private long mNativeListenContext = 0; //release this var in native code

    /**
     * Constuctor
     */
    public GlnkCloudSearch() {
        // Uses the calling thread's looper if it has one and otherwise the main looper, so
        // listener calls run on that thread.
        Looper looper = Looper.myLooper();
        if (null != looper) {
            mEventHandler = new EventHandler(this, looper);
        } else if (null != (looper = Looper.getMainLooper())) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        // A SoftReference is passed here, and onCmdMsgCallBack casts its argument to
        // SoftReference, so the two must stay in step.
        native_setup(new SoftReference(this));
    }

    private static void onCmdMsgCallBack(Object obj, Object objCmdMsg) {        
        // A cleared reference means the object is gone; the message is logged and dropped.
        GlnkCloudSearch glnkCloudSearch = (GlnkCloudSearch)((SoftReference)obj).get();
        if (null == glnkCloudSearch) {
            LogMgr.printf_E(TAG, "glnkCloudAVStream is null,error");
            return ;
        }
        EventHandler handler = glnkCloudSearch.mEventHandler;
        // The JSON string rides as msg.obj and is parsed later on the looper thread.
        if (handler != null) {
            Message msg = handler.obtainMessage(HANDLER_MSG, 0, 0, objCmdMsg);
            handler.sendMessage(msg);
        }        
    }

    /**
     * setListener
     */
    public void setListener(GlnkCloudSearchListener glnkCloudSearchListener) {
        mGlnkCloudSearchListener = glnkCloudSearchListener;
    }

    /**
     * start
     */
    public int start() {
        return native_start();
    }

    /**
     * stop
     */
    public void stop() {
        // The handler and listener are cleared before native_release, so callbacks during or after
        // release post no messages, and messages already queued stop at the null-listener check.
        mEventHandler = null;
        mGlnkCloudSearchListener = null;
        native_release();
    }

    /**
     * getChannelContext
     */
    public long getChannelContext() {
        return mNativeContext;
    }

    /**
     * setMetaData(iot使用)
     */
    public int setMetaData(String key, int nSearchType, String value, int nPartBegin, String authCode) {
        // Strings are converted with the default charset, while nSearchType and nPartBegin pass
        // through unchanged.
        return native_setMetaData(key.getBytes(), nSearchType, value.getBytes(), nPartBegin, authCode.getBytes());
    }

    /**
     * setCtCloudMetaData
     */
    public int setCtCloudMetaData(String param){
        return native_setCtCloudMetaData(param.getBytes());
    }    

    private final native void native_setup(Object glnkSearch_this);

    private final native int native_start();

    private final native void native_release();

    private final native int native_setMetaData(byte[] key, int nSearchType, byte[] value,int nPartBegin,  byte[] authCode);  

    private final native int native_setCtCloudMetaData(byte[] param);  

    public static class EventHandler extends Handler {
        private GlnkCloudSearch mGlnkCloudSearch = null;

        public EventHandler(GlnkCloudSearch glnkCloudSearch, Looper looper) {
            super(looper);
            mGlnkCloudSearch = glnkCloudSearch;
        }

        @Override
        public void handleMessage(Message msg) {
            // Both checks run before the message code is read; without a listener, every event is
            // dropped.
            if (mGlnkCloudSearch.mNativeContext == 0) {
                LogMgr.printf_E(TAG, "mNativeContext is null,error");
                return;
            }


            if (mGlnkCloudSearch.mGlnkCloudSearchListener == null) {
                LogMgr.printf_E(TAG, "mGlnkCloudSearchListener is null,error");
                return;
            }    

            if(msg.what == HANDLER_MSG) {
                String json = (String) msg.obj;
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    // The "name" field picks the listener call. A missing field throws
                    // JSONException, which is caught below and logged together with the raw text.
                    String name = jsonObj.getString("name");
                    if (name.equals("onSearchDataRate")) {
                        int bytesPersecond = jsonObj.getInt("bytesPersecond");
                        mGlnkCloudSearch.mGlnkCloudSearchListener.onSearchDataRate(bytesPersecond);
                    } else if (name.equals("onCloudPeriodCount")) {
                        int periodCount = jsonObj.getInt("nCount");
                        mGlnkCloudSearch.mGlnkCloudSearchListener.onCloudPeriodCount(periodCount);
                    } else if (name.equals("onCloudPeriodTime")){
                        int begHour   = jsonObj.getInt("nBegHour");
                        int begMin    = jsonObj.getInt("nBegMin");
                        int begSec    = jsonObj.getInt("nBegSec");
                        int endHour   = jsonObj.getInt("nEndHour");
                        int endMin    = jsonObj.getInt("nEndMin");
                        int endSec    = jsonObj.getInt("nEndSec");
                        mGlnkCloudSearch.mGlnkCloudSearchListener.onCloudPeriodTime(
                            begHour,begMin,begSec,endHour,endMin,endSec);
                    } else if (name.equals("onCloudPushInfo")) {
                        // utcTime is read as a long, pAlarmPicName as a string, and the other
                        // fields as ints.
                        long utcTime = jsonObj.getLong("utcTime");
                        int nAlarmType = jsonObj.getInt("nAlarmType");
                        int nChanNo = jsonObj.getInt("nChannelNo");
                        int nVirChannelNum = jsonObj.getInt("nVirChannelNo");
                        String alarmPicName = jsonObj.getString("pAlarmPicName");
                        mGlnkCloudSearch.mGlnkCloudSearchListener.onCloudPushInfo(
                            utcTime,nAlarmType,nChanNo,nVirChannelNum,alarmPicName);
                    } else if (name.equals("onSearchEnds")){
                        int result = jsonObj.getInt("result");
                        mGlnkCloudSearch.mGlnkCloudSearchListener.onSearchEnds(result);
                    } else if (name.equals("onDataRate")) {
                        int bytesPersecond = jsonObj.getInt("bytesPersecond");
                        mGlnkCloudSearch.mGlnkCloudSearchListener.onSearchDataRate(bytesPersecond);
                    } else if (name.equals("onEnds")){
                        int result = jsonObj.getInt("result");
                        mGlnkCloudSearch.mGlnkCloudSearchListener.onSearchEnds(result);
                    } else {
                        LogMgr.printf_E(TAG, "unknow name = "+name);
                    }                    
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogMgr.printf_E(TAG, "err json = "+json);
                }                  
            } else {
                LogMgr.printf_E(TAG, "unknow msg what = "+msg.what);
            }
        }
    }
}
