/*
 * Runs a factory test through native code and reports its progress to a Java listener. The
 * constructor picks a Looper, builds an EventHandler on it and then calls native_setup; native
 * code reports events by calling the static onCmdMsgCallBack with a JSON string. That string is
 * posted to the handler thread, parsed there and routed by its "name" field to the matching
 * FactoryAutoTestListener method. A message that arrives while no listener is set, or while
 * mNativeContext is zero, is logged and dropped.
 */
package glnk.client;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import glnk.util.LogMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class FactoryAutoTest {
	
	/**
	 * The only what value used: onCmdMsgCallBack posts with it, and handleMessage treats anything
	 * else as unknown.
	 */
	private static final int HANDLER_MSG = 0;	
	private static String TAG = "FactoryAutoTest-java";
	private EventHandler mEventHandler = null;	
	private FactoryAutoTestListener mFactoryAutoTestListener = null;	
	private long mNativeContext = 0;//底层上下文(c)
	private long mNativeListenContext = 0;
	
	public static class EventHandler extends Handler {
		
		private FactoryAutoTest mGlnkCloudSearch;

		public EventHandler(FactoryAutoTest c, Looper looper) {
			super(looper);
			mGlnkCloudSearch = c;
		}

		@Override
		public void handleMessage(Message msg) {
			// No Java code here assigns mNativeContext, so whether messages get through depends on
			// its value being non-zero.
			if (mGlnkCloudSearch.mNativeContext == 0) {
				LogMgr.printf_E(TAG, "mNativeContext is null,error");
				return;
			}
			if (mGlnkCloudSearch.mFactoryAutoTestListener == null) {
				LogMgr.printf_E(TAG, "mGlnkCloudSearchListener is null,error");
				return;
			}			
			switch (msg.what) {
			case HANDLER_MSG:	
				String jsonStr = (String) msg.obj;
				try {
					JSONObject jObj = new JSONObject(jsonStr);
					String strName = jObj.getString("name");
					// The "name" field selects the event; for example
					// {"name":"onItemStartCallBack","euFACTORY_TEST_ITEM":2} calls onItemStart(2).
					if (strName.equals("onConnFLowCallBack")){					
						int nEuFactoryTestFlow = jObj.getInt("euFACTORY_TEST_FLOW");
						mGlnkCloudSearch.mFactoryAutoTestListener.onConnFlow(nEuFactoryTestFlow);
					}else if (strName.equals("onItemStartCallBack")){
						int nEuFactoryTestItem = jObj.getInt("euFACTORY_TEST_ITEM");						
						mGlnkCloudSearch.mFactoryAutoTestListener.onItemStart(nEuFactoryTestItem);
					}else if (strName.equals("onItemResultCallBack")){
						int nEuFactoryTestItem = jObj.getInt("euFACTORY_TEST_ITEM");						
						int nEuFactoryTestResult = jObj.getInt("euFACTORY_TEST_RESULT");
						// getString and getInt throw JSONException when a key is missing, so an
						// incomplete message reaches the catch below and no listener method is
						// called.
						String pRspData = jObj.getString("pRspData");									
						mGlnkCloudSearch.mFactoryAutoTestListener.onItemResult(nEuFactoryTestItem, nEuFactoryTestResult, pRspData);
					}else if (strName.equals("onEndCallBack")){
						mGlnkCloudSearch.mFactoryAutoTestListener.onEnds();
					}else	
						LogMgr.printf_E(TAG, "unknow name = " + strName);	
				} catch (JSONException e) {		
					e.printStackTrace();
					LogMgr.printf_E(TAG, "err json = " + jsonStr);
				}   
				break;
			default:				
				LogMgr.printf_E(TAG, "unknow msg what = " + msg.what);		
				break;
			}
		}
	}
	
	/**
	 * 连接流程 
	 */
	public static int FACTORY_TEST_FLOW_CONN_ING =				0;
	public static int FACTORY_TEST_FLOW_CONN_ED = 				1;
	public static int FACTORY_TEST_FLOW_CONN_FAIL = 			2;
	public static int FACTORY_TEST_FLOW_CONN_TO = 				3;
	public static int FACTORY_TEST_FLOW_CONN_AUTH_FAIL = 		4;
	public static int FACTORY_TEST_FLOW_CONN_AUTH_SUCC = 		5;
	public static int FACTORY_TEST_FLOW_CONN_DISCONN = 			6;
	
	
	/**
	 * 测试结果
	 */
	public static int FACTORY_TEST_RESULT_SUCCESS = 			0;
	public static int FACTORY_TEST_RESULT_FAIL = 				1;
	public static int FACTORY_TEST_RESULT_TIMEOUT = 			2;
		
	/**
	 * 测试项目
	 */
	public static int FACTORY_TEST_ITEM_ABILITY = 0;					//功能测试
	/**
	 * The item codes are not listed in numeric order: the 4G test is 1, placed between 0 and 2.
	 */
	public static int FACTORY_TEST_ITEM_PTZ_UD = 2;					//云台上下测试
	public static int FACTORY_TEST_ITEM_PTZ_LR = 3;					//云台左右测试	
	public static int FACTORY_TEST_ITEM_4G = 1;							//4G测试
	
	public static int FACTORY_TEST_ITEM_IRCUT = 4;						//红外灯切换器测试
	public static int FACTORY_TEST_ITEM_LED_RED = 5;						//红色灯测试	
	public static int FACTORY_TEST_ITEM_LED_WHITE = 6;					//白色灯测试	
	public static int FACTORY_TEST_ITEM_TF = 7;
	public static int FACTORY_TEST_ITEM_SPEAKER = 8;					//喇叭测试	
	
	public FactoryAutoTest() {
		Looper looper;						
		// Prefers the constructing thread's Looper so that listener calls run on that thread;
		// otherwise it falls back to the main Looper, and with neither, native events are
		// discarded in onCmdMsgCallBack.
		if ((looper = Looper.myLooper()) != null) {//local looper
			mEventHandler = new EventHandler(this, looper);
		} else if ((looper = Looper.getMainLooper()) != null) {//main looper
			mEventHandler = new EventHandler(this, looper);			
		} else {
			mEventHandler = null;
		}
		// mEventHandler is already set when native_setup receives this instance.
		native_setup(this);
	}
	
	
	/**
	 * 底层回调调用接口，JSON格式的消息转发到EventHandler处理
	 * @param testObj			FactoryAutoTest实例
	 * @param userData			JSON字符串
	 */
	private static void onCmdMsgCallBack(Object testObj, Object userData) {		
		// The object must be a FactoryAutoTest; any other type throws ClassCastException here.
		FactoryAutoTest mFactoryAutoTest = (FactoryAutoTest) testObj;
		if (mFactoryAutoTest == null) {
			LogMgr.printf_E(TAG, "glnkCloudAVStream is null,error");
			return;
		}
		EventHandler handler = mFactoryAutoTest.mEventHandler;
		if (handler != null) {
			// userData goes in as the message obj, and handleMessage later casts it to String.
			Message m = handler.obtainMessage(HANDLER_MSG,
					0, 0, userData);
			handler.sendMessage(m);
		}				
	}
	
	
	/**
	 * 释放
	 */
	public void release() {
		// Messages already queued still reach handleMessage, but with the listener cleared they
		// are logged and dropped.
		native_release();
		mEventHandler = null;
		mFactoryAutoTestListener = null;
	}
	
	
	/**
	 * 获取底层上下文
	 */
	public long getChannelContext(){
		return mNativeContext;
	}	
	
	
	/**
	 * 设置回调接口
	 */
	public void setListener(FactoryAutoTestListener fatl){
		mFactoryAutoTestListener = fatl;
	}	
	
	
	/**
	 * 设置唯一id，密码，开发者信息
	 */
	public int setMetaData(String s1, String s2, String s3){
		// getBytes uses the platform default charset, and a null argument throws
		// NullPointerException before native code is reached.
		return native_setMetaData(s1.getBytes(), s2.getBytes(), s3.getBytes());
	}	
	
	
	/**
	 * 设置测试项目
	 */
	public int setItemType(int nItemType){
		return native_setItemType(nItemType);
	}	

	
	/**
	 * 开始
	 */
	public int start(){
		return native_start();
	}
	
	
	private final native int native_setItemType(int nItemType);
	
	
	private final native int native_setMetaData(byte[] s1, byte[] s2, byte[] s3);
	
	
	private final native int native_start();
	
	
	private final native void native_setup(Object object);
	
	
	private final native void native_release();

}
