/*
 * Bridges Java callers to a native device-connection library. A static block loads the shared
 * libraries and records whether they all loaded. A single lazily created instance passes a weak
 * reference of itself to native_setup. Callers must run init before start, and most other public
 * methods hand their arguments straight to a matching native method. Native events come into the
 * two private static callbacks, which turn them into Messages for EventHandler. That handler then
 * calls the registered GlnkServiceListener on its Looper's thread.
 */
package glnk.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import glnk.util.LogMgr;
import glnk.util.NetWorkChange;
import glnk.util.NetWorkChangeListener;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one instance is meant to exist at a time: the constructor is private and callers go through
 * getInstance.
 */
public class GlnkService {
	private static String TAG = "GlnkService-java";
    private EventHandler mEventHandler = null;
    private GlnkServiceListener mGlnkServiceListener = null;
    /**
     * handleMessage drops every message while this is still zero.
     */
    private long mNativeContext = 0; // accessed by native methods
    private Context mContext = null;
    /**
     * Set by init and checked by start, which refuses to run until it is true.
     */
    private  Boolean mbIsInit = false;
    private Boolean mbIsStart = false;
    private NetWorkChange mNetWorkChange = null;
    /**
     * Holds the last value given to native_setAccountInfo. It starts empty, so the first non-empty
     * account always reaches native code.
     */
    private String msAccount = "";
    /**
     * Becomes false as soon as any library in the static block fails to load.
     */
    private static boolean mbSpported = true;
    
    
    public static final int CLI_HUACHUANG_LBS = 1;
    public static final int CLI_JALDEZO_4_CONTINENTS = 2;
	public static final int GLNK_LOG_NONE = 0; //不打日志
	public static final int GLNK_LOG_ERROR = 1; //只打印错误日志
	public static final int GLNK_LOG_ALL = 2; //打印所有日志
	public static final int CLOUD_JALDEZO_GEN = 0; //超云普通用户（企业版除外）
	//超云相关
	public static final int CLOUD_JALDEZO_VIP_CN = 1; //超云VIP中国具体分环境
	public static final int CLOUD_JALDEZO_VIP_US = 2; //超云VIP美国具体分环境
	public static final int CLOUD_JALDEZO_VIP_US_ADMIN = 4;//超云VIP美国 归属管理员可见
    public static final int CLOUD_JALDEZO_VIP_CN_ADMIN = 3;//超云VIP中国 归属管理员可见
    public static final int CLOUD_JALDEZO_VIP_EU = 5;//超云VIP　欧洲
    public static final int CLOUD_JALDEZO_VIP_EU_ADMIN = 6;//超云VIP　欧洲 归属管理员可见
    public static final int CLOUD_JALDEZO_VIP_SG = 7;//超云VIP　新加坡
    public static final int CLOUD_JALDEZO_VIP_SG_ADMIN = 8;//超云VIP　新加坡 归属管理员可见
    public static final int CLOUD_JALDEZO_VIP_TEST = 9;//超云VIP 测试归属  
    public static final int CLOUD_JALDEZO_VIP_TEST_ADMIN = 10;//超云VIP 测试归属  管理员可见
    /**
     * Runs the parent's handling first and only then tells native code that connectivity changed.
     */
    private NetWorkChangeListener mNetWorkChangeLitener = new NetWorkChangeListener(){
        @Override 
    	public void onNetWorkChanged(){
    		super.onNetWorkChanged();
    		native_networkChange();
    		LogMgr.printf_E(TAG,"onNetWorkChanged now");
    	}
    };

    static {
    	// Libraries load one by one in this order. The first UnsatisfiedLinkError skips the rest
    	// of the list and clears the supported flag.
    	mbSpported = true;
        try{
            System.loadLibrary("glnkav");
            System.loadLibrary("avcodec");
        	System.loadLibrary("avfilter");
        	System.loadLibrary("avformat");
        	System.loadLibrary("avutil");
            System.loadLibrary("swresample");
            System.loadLibrary("swscale");
        	System.loadLibrary("avdevice");
            System.loadLibrary("postproc");
            System.loadLibrary("anativehelper");
            LogMgr.printf_E(TAG,"find lib success");

        }catch(java.lang.UnsatisfiedLinkError  eNoClass){
        	eNoClass.printStackTrace();
			LogMgr.printf_E(TAG, "UnsatisfiedLinkError");
			mbSpported = false;
        }
        
    }
    
    /**
     * Callers can check this before touching the service, because calling a native method whose
     * library did not load throws UnsatisfiedLinkError.
     */
    public static  boolean supported(){
    	return mbSpported; 
    }

    /**
     * Unlike delGID, this discards the int returned by native_addGID.
     */
    public void addGid(String msgStr,int type,boolean bUseCannel){
	   native_addGID(msgStr,type,bUseCannel);
	}

    public int getStateByDevId(String msgStr){
		return native_getStateByDevId(msgStr );
	}
	
	public int delGID(String msgStr){
		return native_delGID(msgStr);
	}
	
	
	
	private static GlnkService instance;
	/**
	 * A zero-length array used only as the monitor for creating and clearing the singleton and for
	 * setting the listener.
	 */
	private static byte[] slock = new byte[0];

	private GlnkService() {
		mbIsInit = false;
		mbIsStart = false;
		mNetWorkChange = null;
		Looper looper;
		// The handler binds to the calling thread's Looper when it has one, otherwise to the main
		// Looper. For example, a service created on a plain worker thread delivers listener
		// callbacks on the main thread.
		if ((looper = Looper.myLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else if ((looper = Looper.getMainLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else {
			// With no handler, postEventFromNative drops common events instead of posting them.
			mEventHandler = null;
		}
		mbIsInit = false;
		// Native code gets only a weak reference. The static callbacks unwrap it with get() and
		// return quietly once the service has been collected.
		native_setup(new WeakReference<GlnkService>(this));
	}

	/**
	 * The check and the construction both happen under slock, so two threads cannot each build an
	 * instance. After release clears the field, the next call builds a new service and runs
	 * native_setup again.
	 */
	public static GlnkService getInstance() {
		synchronized (slock) {
			if (instance == null) {
				instance = new GlnkService();
			}
		}
		return instance;
	}

	public int init(Context context) {
		// A repeated init returns 1 without reaching native code, and the Context from the first
		// call is kept.
		if (mbIsInit==true) {
			LogMgr.printf_E(TAG, "is init ,do not init again");
			return 1;
		}

		// The network watcher is created and registered only once, so its changes reach
		// native_networkChange through mNetWorkChangeLitener.
		if(mNetWorkChange == null) {
			mNetWorkChange = new NetWorkChange(context);
			mNetWorkChange.setNetWorkChangeListener(mNetWorkChangeLitener);
			mNetWorkChange.init();
		}
		mbIsInit = true;
		mContext = context;
		// The cache path is set before native_init, under the app's private files directory:
		// <filesDir>/glnk_cache.
		setLbsNodeCachePath(context.getFilesDir().getAbsolutePath()+"/glnk_cache");		
		// The return value comes from native_init; only the already-initialised case returns 1
		// from Java.
		return native_init(context);
	}
	
	public boolean isInit() {
		return mbIsStart;
	}
	
	
	/**
	 * Steps run in order: clear the start flag, detach and drop the network watcher, call
	 * native_release, then clear the singleton under slock so getInstance builds a fresh service.
	 */
	public  void release(){
		mbIsStart = false;
		if( mNetWorkChange!=null){
			mNetWorkChange.release();
			mNetWorkChange.setNetWorkChangeListener(null);
			mNetWorkChange = null;
		}
		native_release();
		synchronized (slock) {
			if(instance!=null){
				instance = null;
			}
		}
	}

	/**
	 * 当前服务器让本库连接的IP，用于替换库默认的LBS
	 * 
	 * @param msgStr
	 * @return 设置成功返回0，否则返回错误值
	 */
    public int setDefaultLbs(String msgStr){
	   return  native_setDefaultLbs(msgStr);
	}
    
	/**
	 * 设置打印日志输出的路径
	 * 
	 * @param msgStr
	 */
    public void setLogFilePath(String msgStr){
       native_setLogFilePath(msgStr);
	}
    
    /**
     * 设置亲情通SDK密钥
     */
    public void setSDKKey(String pszSDKKey){
    	 native_setSDKKey(pszSDKKey);
    }
	

	/**
	 * 设置打印日志开关
	 * 
	 * @param nSwitch
	 *            0 不打印，1 出错日志，2 所有日志
	 */
    public void setLogSwitch(int nSwitch){
       native_setLogSwitch(nSwitch);
	}
    
    public void networkChange(){
       native_networkChange();
	}
	
	/**
	 * 设置直连类型， 用于判断本地直连，
	 * 
	 * @param nType
	 *            1 直连的是dvr背夹上的路由 ，0 或者 2 直连的是dvr自己的路由
	 */
    public int setLanConnType(int nType){
	   return  native_setLanConnType(nType);
	}
	
	/**
     * 设置是否直连优先
     * @param nOnlyLan
	 *            0 本地网络与公网都连 1 只连本地
     */
    public void setOnlyLan(int nOnlyLan){
	   native_setOnlyLan(nOnlyLan);
	}
	
    /**
	 * 获取sdk 的编译日期
	 * 
	 * @return SDK的编译日期
	 */
    public String getGlnkBuildDate(){
	   return  native_getGlnkBuildDate();
	}
    
	/**
	 * 获取设备详细信息
	 * 
	 * @param msgStr
	 */
    public int getDevExtInfo(String msgStr){
	   return  native_getDevExtInfo(msgStr);
	}
    
    /**
     * 设置设备的时区
     * @param msgStr
     * @param num
     */
    public int setDevTimeZone(String msgStr,int num){
  	   return  native_setDevTimeZone(msgStr,num);
  	}
	
	/**
	 * 获取设备连接的服务器信息
	 * 
	 * @param msgStr
	 * @return 设备连接的服务器信息
	 */
    public String getSvrConnInfo(String msgStr){
	   return  native_getSvrConnInfo(msgStr);
	}

	/**
	 * 获取设备连接的进度
	 * 
	 * @param msgStr
	 * @return 设备连接的进度
	 */
    public String getDevConnProcess(String msgStr){
	   return  native_getDevConnProcess(msgStr);
	}
	
	/**
     * 用于对设备发送重启命令，通过GOOSVR转发
     * param msgStr 设备GID
     */
    public int sendMsgToDevByGoosvrOfReboot(String msgStr,String szNewAccount,String szOldMainAccount){
  	   return  native_sendMsgToDevByGoosvrOfReboot(msgStr,szNewAccount,szOldMainAccount );
  	}
	
	/**
     * 开启线程日志记录，需要用native 接口
     */
    public void openLogFile(){
       native_openLogFile();
	}
    /**
     * 关闭线程日志记录
     */
    public void closeLogFile(){
       native_closeLogFile();
	}
	
    /**
     * 用于reset CloudAuth
     */
    
    public int resetCloudAuth(){
    	// The native call returns nothing, so this method returns 0 whatever happens.
    	native_resetCloudAuth();
   	   return 0;
   	}
    /**
     * 用于设置第三库使用
     * @param nType eBI_OSMP=1,
     */
    public int setLibPlatForm(int nType ){
    	return  native_setLibPlatForm(nType );
  	}
    /**
     * 用于设置SDK库的图片报警和EVENT报警的节点服务器
     * @param szUniqName 节点名
     * @return N/A
     */
    public void setAreaNodeName(String szUniqName){
    	native_setAreaNodeName(szUniqName);
    }

    /**
     * 设置LBS节点缓存路径
     */
    public void setLbsNodeCachePath(String sPath){
    	native_setLbsNodeCachePath(sPath);
    }
	
	/**
     * SDK库连接云服务器帐号ID信息
     * @param sMsgStr 超云帐号
     * @return N/A
     */
    public void setAccountInfo(String sMsgStr){
  	  // Passing the very same String object again returns early, without calling native code.
  	  if(msAccount == sMsgStr)
  	  		return ;
  	  msAccount = sMsgStr;
  	  native_setAccountInfo(sMsgStr);
  	}
    
    /**
     * 添加设备并指定服务器地址和端口
     */
    public int addGidWithSvrPort(String msgStr, int num, String sSvrAddr, int nSvrPort, int nPPP, boolean bserver){
    	return native_addGidWithSvrPort(msgStr, num, sSvrAddr, nSvrPort, nPPP, bserver);
    }
    
	/**
	 * Static so that it holds the service only through its own field. Every message needs that
	 * service's listener to do anything.
	 */
	public static class EventHandler extends Handler {

		private GlnkService service;

		public EventHandler(GlnkService mSuber, Looper loop) {
			super(loop);
			service = mSuber;
		}

		@Override
		public void handleMessage(Message msg) {
			// Events that arrive while the native context is zero are logged and discarded.
			if (service.mNativeContext == 0) {
				LogMgr.printf_E(TAG, "GlnkService went away with unhandled events");
				return;
			}
			// Copies the listener into a local, so all calls below go to one object even if
			// setGlnkServiceListener runs meanwhile.
			GlnkServiceListener  lisenser = service.mGlnkServiceListener;
			if(service.mGlnkServiceListener==null){
				LogMgr.printf_E(TAG, "mGlnkServiceListener is null");
				return ;
			}
			// Common messages carry a JSON string in obj; its "name" field picks the callback and
			// the keys to read. For example, {"name":"dev_status","gid":"A1","status":1} ends in
			// onChanged("A1", 1).
			if (msg.what == GLNKSERVER_HAND_MSG_COMMON) {
				String m_jsonStr = (String) msg.obj;
				try {
					JSONObject obj = new JSONObject(m_jsonStr);
					String name = obj.getString("name");
					if(name.equals("dev_status")){
						String gid = obj.getString("gid");
						int status = obj.getInt("status");
						// The empty-string concatenation turns a null gid into the text "null"
						// rather than passing null.
						lisenser.onChanged(""+gid,status);
					}else if(name.equals("onCloudAuthCallBack")){
						String gidlist = obj.getString("gidlist");
						int result = obj.getInt("result");
						lisenser.onCloudAuthResult(result,gidlist);
					}else if(name.equals("onSdkKeyAuthResultCallBack")){
						String gidlist = obj.getString("pregidlist");
						int result = obj.getInt("result");
						lisenser.onSdkKeyAuthResult(result,gidlist);
					}else if(name.equals("onDevLbsSvrTs")){
						String gid = obj.getString("pGid");
						int ts = obj.getInt("nTs");
						lisenser.onDevLbsSvrTimeStamp(ts,gid);
					}else if(name.equals("onWebAlarmReportCallBack")){
						String domain = obj.getString("pDomain");
						int port = obj.getInt("nPort");
						lisenser.onDevDoorDellWebDomain(domain,port);
					}else if(name.equals("onDevAbilityCallBack")){
						String gid = obj.getString("pGid");
						String devlist = obj.getString("pDevFuncList");
						lisenser.onDevAbilityCallBack(gid,devlist);
					}else if(name.equals("gooSvrAlarmPush")){
						String gid = obj.getString("pGid");
						String data = obj.getString("pAlarm");
						lisenser.onGooSvrAlarmPushCallBack(gid,data);
					}else if(name.equals("onGooSvrTransRebootRsp")){
						String gid = obj.getString("pGid");
						int gooresult = obj.getInt("nGooResult");
						int devresult = obj.getInt("nDevResult");
						lisenser.onGooSvrTransRebootRsp(gid,gooresult,devresult);
					}else if(name.equals("onGooSvrDDStateTips")){
						int state = obj.getInt("nState");
						int chnno = obj.getInt("nChannelNo");
						int virno = obj.getInt("nVirNo");
						String nAlarmTime = obj.getString("pAlarmTime");
						String msGid = obj.getString("pGid");
						String msImagePath = obj.getString("pImgePath");
						lisenser.onGooSvrDDStateTips(msGid, chnno,state,virno,nAlarmTime,msImagePath);
					}else if(name.equals("gooDevExtInfoCb")){
						int nOfflineSvrTime = obj.getInt("nOfflineSvrTs");
						String gid = obj.getString("gid");
						lisenser.gooDevExtInfoCb(gid, nOfflineSvrTime);
					} else if(name.equals("onDevBindSateCallBack")){
						String gid = obj.getString("pGid");
						// The "pAreaNodeName" value goes to the listener's second argument, and
						// "pMainAccount" goes to its third.
						String developerAccount = obj.getString("pAreaNodeName");
						String devBindUcaccount = obj.getString("pMainAccount");
						lisenser.onDevBindSateCallBack(gid, developerAccount, devBindUcaccount);
					} else {
						LogMgr.printf_E(TAG,"unknow name = " + name);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LogMgr.printf_E(TAG,"err json = " + m_jsonStr);
				}
			} else if (msg.what == GLNKSERVER_HAND_MSG_GOOTRANS) {
            	Bundle data = msg.getData();
            	byte[] gid = data.getByteArray("gid");
            	int nTlvCode = data.getInt("nTlvCode");
            	int nGooResult = data.getInt("nGooResult");
            	int nDevResult = data.getInt("nDevResult");
            	byte[] tlvData = data.getByteArray("tlvData");
            	int nTlvDataLen = data.getInt("nTlvDataLen");
                lisenser.onGooSvrTransMsgRsp(gid, nTlvCode, nGooResult, nDevResult, tlvData, nTlvDataLen);
			} else {
				LogMgr.printf_E(TAG,"unspport msg what = " + msg.what);
			}
		}
	}
	/**
	 * Writes under slock, while handleMessage reads the field without the lock.
	 */
	public void setGlnkServiceListener(GlnkServiceListener l){
		synchronized (slock) {
			mGlnkServiceListener = l;
		}
	}
	
	private final native void native_setup(Object glnkserver_this);
	private final native void native_release();
	private final native int native_addGID(String msgStr, int num, boolean bflgat);
	private final native int native_addGidWithSvrPort(String msgStr, int num,String sSvrAddr,int nSvrPort,int nPPP,boolean bserver);
	private final native int native_delGID(String msgStr);
	private final native int native_getStateByDevId(String devId);
	private final native int native_setDefaultLbs(String msgStr);
	private final native void native_setLogFilePath(String msgStr);
	private native void native_setLogSwitch(int nSwitch);
	private final native void native_setSDKKey(String sdkKey);
	private final native void native_networkChange();
	private final native int native_setLanConnType(int nType);
	private final native String native_getGlnkBuildDate();
	private final native int native_getDevExtInfo(String msgStr);
	private final native int native_setDevTimeZone(String msgStr,int num);
	private final native String native_getDevConnProcess(String msgStr);
	private final native String native_getSvrConnInfo(String msgStr);
	private final native int native_sendMsgToDevByGoosvrOfReboot(String msgStr,String newaccount,String oldaccount );
	private final native void native_closeLogFile();
	private final native void native_openLogFile();
	private final native int native_init(Context context);
	private final native int native_start();
	private final native void native_resetCloudAuth();
	private final native int native_setLocalIp(String pLocalIp);
	private final native void native_setOnlyLan(int nOnlyLan);
	private final native void native_setLbsNodeCachePath(String sPath);
	
	private final native void native_setAccountInfo(String localAccount);
	private final native int native_setLibPlatForm(int nType);
	private final native void native_setAreaNodeName(String szUniqName );
	
	/**
	 * Returns 1 if init has not run or start already ran; otherwise it returns native_start's
	 * result. The flag is set before the native call, so a second start is refused even if the
	 * first native start fails.
	 */
	public int start() {
		if (mbIsInit == false) {
			LogMgr.printf_E(TAG, "is no init ,please init first");
			return 1;
		}
		if (mbIsStart == true) {
			LogMgr.printf_E(TAG,"is start ,do not start again");
			return 1;
		}
		
		mbIsStart =true;
		
	    TimeZone tz = TimeZone.getDefault();
	    // Daylight saving is judged for the current moment in the device's default zone and sent
	    // as 1 or 0. A zone in summer time at start sends 1 and keeps it until start runs again.
	    if (tz.inDaylightTime(new Date(System.currentTimeMillis()))) {
	    	native_set_daylight_saving_time(1);
	    	LogMgr.printf_E(TAG,"in Daylight saving time");
	    }else{
	    	native_set_daylight_saving_time(0);
	    	LogMgr.printf_E(TAG,"not in Daylight saving time");
	    }
	   return native_start();	
	}
private final native int native_set_daylight_saving_time(int isdaylight);

	
	/**
	 * Message codes for EventHandler: 10000 for JSON events and 10001 for transfer responses.
	 */
	public static int GLNKSERVER_HAND_MSG_COMMON = 10000;                                                            
	public static int GLNKSERVER_HAND_MSG_GOOTRANS = (GLNKSERVER_HAND_MSG_COMMON+1);
	/**
	 * uioBackThis must be a WeakReference<GlnkService>, like the one given to native_setup. A
	 * cleared reference drops the event. The arguments are copied into a Bundle so that the
	 * listener runs on the handler's thread, not on the caller's.
	 */
	private static void onGooSvrTransMsgRsp(Object uioBackThis, byte[] gid, int nTlvCode, int nGooResult, int nDevResult, byte[] tlvData, int nTlvDataLen){
		GlnkService eventData = ((WeakReference<GlnkService>) uioBackThis).get();
	    if (eventData == null) {
	        return ;
	    }
	    Message m = new Message();
	    Bundle b = new Bundle();
	    b.putByteArray("gid", gid);
	    b.putInt("nTlvCode", nTlvCode);
	    b.putInt("nGooResult", nGooResult);
	    b.putInt("nDevResult", nDevResult);
	    b.putByteArray("tlvData", tlvData);
	    b.putInt("nTlvDataLen", nTlvDataLen);
	    m.setData(b);
	    m.what = GLNKSERVER_HAND_MSG_GOOTRANS;
	    eventData.mEventHandler.sendMessage(m);
	}
	
	
	/**
	 * Wraps args unchanged as the obj of a COMMON message, with arg1 and arg2 set to 0.
	 * handleMessage casts it to String, so args must be JSON text.
	 */
	private static void postEventFromNative(Object uioBackThis, Object args) {
		GlnkService eventData = ((WeakReference<GlnkService>) uioBackThis).get();
		if (eventData == null) {
			return;
		}

		if (eventData.mEventHandler != null) {
			Message m = eventData.mEventHandler.obtainMessage(GLNKSERVER_HAND_MSG_COMMON, 0,0, args);
			eventData.mEventHandler.sendMessage(m);
		}
	}

}
