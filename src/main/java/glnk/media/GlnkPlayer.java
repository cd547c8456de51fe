/*
 * Combines a device DataChannel with a native player. The channel carries commands and the live or
 * playback stream, and the native player, bound to the channel's context in start, decodes that
 * stream into an attached GlnkAViewRender or GlnkAvDecData callback. Most public methods forward
 * to the channel and return its int result, and many of them first return -1 when the channel is
 * null, as it is after release or with the int constructor. setMetaData and setMetaData3 push the
 * stream type to the native side, and pbPlus pushes the playback speed, before the channel is
 * used. release stops the channel and frees the native player and the sinks.
 */
package glnk.media;

import android.graphics.Bitmap;

import glnk.client.DataChannel;
import glnk.client.DataChannelListener;
import glnk.util.LogMgr;
import glnk.util._TLV_V_VideoModeRequest;

import java.lang.ref.WeakReference;

public class GlnkPlayer {
	static{//装载三方库	
		try {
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
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
	}
	/* DataTypechannel  ALAV*/
    public static final int DATATYPE_VIDEO = 0;
    public static final int DATATYPE_AUDEO = 1;
    public static final int DATATYPE_AV    = 2;
    
     /* stream type*/
    public static final int STREAMYTPE_MAIN = 0;
    public static final int STREAMTYPE_SUB  = 1;
    public static final int STREAMTYPE_PB   = 2;
    /**
     * STREAMTYPE_SETING is the stream type that setMetaData3 pushes to the native player.
     */
    public static final int STREAMTYPE_SETING = 3;
    
    /* local record type*/
    public static final int LOCAL_RECORD_TYPE_MP4 = 1;
    public static final int LOCAL_RECORD_TYPE_ORG = 2;
    
	private static String TAG="GlnkPlayer-java";
	/**
	 * Null after release or when the player is built with the int constructor. Methods that check
	 * it then return -1 or do nothing.
	 */
	protected DataChannel mDataChannel=null;
	/**
	 * Set by setGlnkAViewRender. Its presence also gates getCurrentDate, getCurrentPosition and
	 * startRecord.
	 */
	protected GlnkAViewRender mGlnkAViewRender=null;
	protected long mNativeContext = 0; // accessed by native methods
	/**
	 * Created by setGlnkAvDecDataListener; there is at most one per player until release.
	 */
	protected GlnkAvDecData mGlnkAvDecData=null;
	public GlnkPlayer(){
		mDataChannel=new DataChannel();
		// native_setup receives a weak reference, which alone does not keep the player from being
		// garbage collected.
		native_setup(new WeakReference<GlnkPlayer>(this));
	}
	/**
	 * Leaves every field at its default and skips native_setup, so no channel or native player
	 * exists; the null-guarded methods return -1.
	 */
	public GlnkPlayer(int flag){
	}
	/*************DataChannel*****************/
	public int  doordellCallingAccept(int agreeType, String sessionId) {
        return mDataChannel.doordellCallingAccept(agreeType, sessionId);
    }

    public int  doordellCallingAlive(String sessionId) {
        return mDataChannel.doordellCallingAlive(sessionId);
    }

    public int  doordellCallingAskFree() {
        return mDataChannel.doordellCallingAskFree();
    }

    public int  doordellCallingEnd(String sessionId) {
        return mDataChannel.doordellCallingEnd(sessionId);
    }

    public int doordellCallingRefuse(String sessionId) {
        return mDataChannel.doordellCallingRefuse(sessionId);
    }

    public int doordellForceUpdate() {
        return mDataChannel.doordellForceUpdate();
    }

    public int doordellOpenLock(String sessionId,int timeout, String openCode, String magicData){
        return mDataChannel.doordellOpenLock(sessionId, timeout, openCode, magicData);
    }
    public long getChannelContext(){
		return mNativeContext;
	}
    /**
     * Returns 0 whenever no render is attached, including after release, even if the native player
     * is running; otherwise returns the native current date.
     */
    public int getCurrentDate(){
    	if(mGlnkAViewRender==null){
			LogMgr.printf_E(TAG,"is release get ts fail");
			return 0;
		}
		return native_getCurDate();	
    }
	/**
	 * Uses the same render guard as getCurrentDate; the position is the native current timestamp.
	 */
	public int getCurrentPosition(){
		if(mGlnkAViewRender==null){
			LogMgr.printf_E(TAG,"is release get ts fail");
			return 0;
		}
		return native_getCurTimestamp();		
	}
	public Bitmap getFrame(){
		if(mGlnkAViewRender!=null){
			return mGlnkAViewRender.getFrame();
		}
		return null;
	}
	public GlnkAViewRender getGlnkAViewRender(){
		return mGlnkAViewRender;
	}
    /**
     * The night mode getters forward without a null check, while the setter returns -1 when there
     * is no channel.
     */
    public int hcSendGetDevNightModeReq(){
        return mDataChannel.hcSendGetDevNightModeReq();
    }
    public int hcSendGetDevStateReq(){
        return mDataChannel.hcSendGetDevStateReq();
    }
    public int hcSendSetDevNightModeReq(int nCamera,int nMode,int nPicture) {
    	if(mDataChannel==null){
    		return -1;
    	}
        return mDataChannel.hcSendSetDevNightModeReq(nCamera, nMode, nPicture);
    }
	public int pbMinus(int speed) {
        return mDataChannel.pbMinus(speed);
    }
	public int pbPause() {
		if(mDataChannel==null){
			LogMgr.printf_E(TAG,"mDataChannel is null");
			return -1;
		}
		return mDataChannel.pbPause();
	}
	/**
	 * Forwards a playback request for the given channel, stream, record type and begin/end
	 * date-time range; returns -1 when there is no channel.
	 */
	public int pbPlay(int nChangelId,
            int nStreamType, int nRecordType,
            int nBeginDate, int nBeginTime,
            int nEndDate, int nEndTime,
            int isAutoClose) {
		if(mDataChannel==null){
			LogMgr.printf_E(TAG,"mDataChannel is null");
			return -1;
		}
		return mDataChannel.pbPlay(nChangelId, nStreamType, nRecordType, 
				nBeginDate, nBeginTime, nEndDate, nEndTime, isAutoClose);
	}
	/**
	 * The native player gets the new speed first, even when the channel is null and the call
	 * returns -1.
	 */
	public int pbPlus(int speed) {
		native_setPbPlus(speed);
        return mDataChannel == null?-1:mDataChannel.pbPlus(speed);
    }
    public int pbResume() {
        if(mDataChannel == null)
        {
            LogMgr.printf_E(TAG,"mDataChannel is null");
            return -1;
        }
        return mDataChannel.pbResume();
    }
    /**
     * Forwards all fourteen search and paging values to the channel unchanged and in the same
     * order.
     */
    public int pbSearch(int nChangelId,
            int nStreamType, int nRecordType,
            int nBeginDate, int nBeginTime,
            int nEndDate,int nEndTime,
            int nType,
            int nCount,
            int nHour, int nMinute, int nCurValidPage,
            int nMemCount, int nPageTotal) {
    	if(mDataChannel==null){
			LogMgr.printf_E(TAG,"mDataChannel is null");
			return -1;
		}
		return mDataChannel.pbSearch(nChangelId, nStreamType, nRecordType, 
				nBeginDate, nBeginTime, nEndDate, nEndTime, nType, 
				nCount, nHour, nMinute, nCurValidPage, nMemCount, nPageTotal);

    }
    public int pbSearchAlarm(int nChangeId, int nStreamType, int nAlarmId, int nAlarmType,int isAutoClose) {
    	if(mDataChannel==null){
			LogMgr.printf_E(TAG,"mDataChannel is null");
			return -1;
		}
		return mDataChannel.pbSearchAlarm(nChangeId, nStreamType, nAlarmId, nAlarmType, isAutoClose);
    }
    public int pbSearchDate(int nChangeId) {
    	if(mDataChannel==null){
			LogMgr.printf_E(TAG,"mDataChannel is null");
			return -1;
		}
    	return mDataChannel.pbSearchDate(nChangeId);
    }
    public int pbSeekto(int nStreamType, int nRecordType,
            int nPlayTime, int nPlayDate,
            int nEndDate, int nEndTime) {
    	if(mDataChannel==null){
			LogMgr.printf_E(TAG,"mDataChannel is null");
			return -1;
		}
		return mDataChannel.pbSeekto(nStreamType, nRecordType, nPlayTime, 
				nPlayDate, nEndDate, nEndTime);
    }
    /**
     * Stopping goes through the generic pbCtrl call with fixed arguments rather than a dedicated
     * stop call.
     */
    public int pbStop() {
    	if(mDataChannel==null){
			LogMgr.printf_E(TAG,"mDataChannel is null");
			return -1;
		}
    	return mDataChannel.pbCtrl(4,0,0,0);
    }
    /**
     * Stops and drops the channel first, then frees the native player, then the render and the
     * decode sink. Each object is null-checked, so a second call only repeats native_release.
     */
    public void release(){
		if(mDataChannel!=null){
			mDataChannel.stop();
			mDataChannel=null;
		}
		native_release();
		if(mGlnkAViewRender!=null){
			mGlnkAViewRender.release();
			mGlnkAViewRender=null;
		}
		if(mGlnkAvDecData!=null){
			mGlnkAvDecData.release();
			mGlnkAvDecData=null;
		}
	}
    /**
     * The alarm, LED, PTZ, log and settings requests below each forward to the channel and return
     * its result. Only some of them first check for a null channel and return -1.
     */
    public int sendAlarmLedCtrlGet() {
        return mDataChannel.sendAlarmLedCtrlGet();
    }
    public int sendAlarmLedCtrlSet(int nAlarmLedctrlState) {
        return mDataChannel.sendAlarmLedCtrlSet(nAlarmLedctrlState);
    }
    public int sendAlarmSwAlarmGet(int chnId){
    	if(mDataChannel==null){
    		return -1;
    	}
    	return mDataChannel.sendAlarmSwAlarmGet(chnId);
    }
    public int sendAlarmSwAlarmSet(int chnId,int alarmType,String picturePath,
     String domain, int interval) {
    	return mDataChannel.sendAlarmSwAlarmSet(chnId, alarmType, picturePath,domain, interval);
    }
    public int sendAlarmSwIntervalGet(){
    	return mDataChannel.sendAlarmSwIntervalGet();
    }
    public int sendAlarmSwIntervalSet(int interval){
    	return mDataChannel.sendAlarmSwIntervalSet(interval);
    }
    private int sendAlarmSwMasterGet(){
    	return mDataChannel.sendAlarmSwMasterGet();
    }
    private int sendAlarmSwMasterSet(int nEnable) {
        return mDataChannel.sendAlarmSwMasterSet(nEnable);
    }
    public int sendAutoPtzDebugCfgGet() {
    	return mDataChannel.sendAutoPtzDebugCfgGet();
    }
    public int sendAutoPtzDebugCfgSet(int timeout,int startTime) {
     return mDataChannel.sendAutoPtzDebugCfgSet(timeout, startTime);
    }
    public int sendChangeDevPasswd(String oldPasswd, String newPasswd,
    		String authCode) {
    	return mDataChannel.sendChangeDevPasswd(oldPasswd, newPasswd, authCode);
    }
    /**
     * Raw message path: msgType and the payload are passed unchanged. switchStream uses it for the
     * video mode request.
     */
    public int sendData(int msgType, byte[] data){
    	if(mDataChannel==null){
    		return -1;
    	}
    	return mDataChannel.sendData(msgType, data);
    }
    public int sendDownLoadFile(String filePathName, int nPlayTime, int nPlayDate){
    	 return mDataChannel.sendDownLoadFile(filePathName, nPlayTime, nPlayDate);
    }
    public int sendGetBindState(){
    	return mDataChannel.sendGetBindState();
    }
    public int sendGetDevAbility(){
    	return mDataChannel.sendGetDevAbility();
    }
    public int sendGetDevMem(){
    	return mDataChannel.sendGetDevMem();
    }
    public int sendGetDevRebootRec() {
        return mDataChannel != null?mDataChannel.sendGetDevRebootRec():-1;
    }
    public int sendGetOnvif() {
        return mDataChannel.sendGetOnvif();
    }
	public int sendGetSdExpInfo() {
		return mDataChannel.sendGetSdExpInfo();
	}
	public int sendGetStatistics(int reqType) {
		return mDataChannel!=null?mDataChannel.sendGetStatistics(reqType):-1;
	}
    public int sendGetUserCount(){
    	return mDataChannel.sendGetUserCount();
    }
    public int sendHumanTrackGet() {
    	return mDataChannel.sendHumanTrackGet();
    }
    public int sendHumanTrackSet(int nEnable) {
    	return mDataChannel.sendHumanTrackSet(nEnable);
    }
    public int sendImageOptGet() {
    	return mDataChannel==null?-1:mDataChannel.sendImageOptGet();
    }
    public int sendImageOptSet(int filterType, int interval) {
    	return mDataChannel==null?-1:mDataChannel.sendImageOptSet(filterType, interval);
    }
    public int sendLogUploadToCloud(){
    	return mDataChannel.sendLogUploadToCloud();
    }
    public int sendLuminusGet() {
    	return mDataChannel.sendLuminusGet();
    }
    public int sendLuminusSet(long light, long photosensitivity) {
    	return mDataChannel.sendLuminusSet(light, photosensitivity);
    }
    public int sendManuData(byte[] uproom_message){
    	if(mDataChannel==null){
    		return -1;
    	}
    	return mDataChannel.sendManuData(uproom_message);
    }
    public int sendMzOpenLock() {
        return mDataChannel.sendMzOpenLock();
    }
	public int sendPTZCmd(int cmd,int speed) {
		return mDataChannel==null?-1:mDataChannel.sendPTZCmd(cmd, speed);
	}
	public int sendPtzAutoGet() {
		return mDataChannel.sendPtzAutoGet();
	}
	public int sendPtzAutoSet(int nEnbale, int nIntent) {
		return mDataChannel.sendPtzAutoSet(nEnbale, nIntent);
	}
    public int sendRealLogCtrl(int nEnable){
    	return mDataChannel.sendRealLogCtrl(nEnable);
    }
    public int sendSaveLogToFileGet() {
        return mDataChannel.sendSaveLogToFileGet();
    }
    public int sendSaveLogToFileSet(int nEnable) {
        return mDataChannel.sendSaveLogToFileSet(nEnable);
    }
    public int sendSetOnvif(int nOpen){
    	return mDataChannel.sendSetOnvif(nOpen);
    }
    /**
     * The date and minute-level time are forwarded unchanged; no seconds are sent.
     */
    public int sendsyncTime(int year, int month, int day,
			int hour, int minute) {
    	return mDataChannel.sendsyncTime(year, month, day, hour, minute);
    }
    /**
     * Does nothing when there is no channel.
     */
    public void setAuthMode(int authModel) {
    	if(mDataChannel!=null){
    		mDataChannel.setAuthMode(authModel);
    	}
		
	}
	public void setDataChannelListener(DataChannelListener listener){
		mDataChannel.setDataChannelListener(listener);
	}
	public void setForceFwd(boolean isForce){
		if(mDataChannel!=null){
			mDataChannel.setForceFwd(isForce);
		} 
	}
	/**
	 * Once a render is set, later calls are logged and dropped. Passing null while no render is
	 * set clears the native render link by passing context 0.
	 */
	public void setGlnkAViewRender(GlnkAViewRender aviewRender){
		if(mGlnkAViewRender!=null){
			LogMgr.printf_E(TAG, "is no null,drop it");
			return ;
		}
		mGlnkAViewRender=aviewRender;
		if(mGlnkAViewRender!=null){
			native_setViewRender(aviewRender.getChannelContext());
			if(mGlnkAViewRender!=null&&mGlnkAViewRender!=aviewRender){
				mGlnkAViewRender.release();
			} 
		}
		else{
			native_setViewRender(0);
		}
	}
	/**
	 * Only the first call takes effect: it creates a GlnkAvDecData, gives it the listener and
	 * registers its native context with flag. Later calls are logged and ignored.
	 */
	public void setGlnkAvDecDataListener(GlnkAvDecDataListener listener,int flag){
		if(mGlnkAvDecData!=null){
			LogMgr.printf_E(TAG, "mGlnkAvDecData is no null,drop it");
			return ;
		}
		mGlnkAvDecData=new GlnkAvDecData();
		mGlnkAvDecData.setGlnkServiceListener(listener);
		native_setDecDataCallBack(mGlnkAvDecData.getChannelContext(),flag);
	}
	public void setLongConnFlag(int value){
		mDataChannel.setLongConnFlag(value);
	}
	/**
	 * The stream type reaches the native player before the channel check, so it is set even when
	 * -1 is returned. The other values go to the channel unchanged.
	 */
	public int setMetaData(String args0, String args1, String args2, int args3,
			int streamType, int flag) {
		native_setStreamType(streamType);
		return mDataChannel==null?-1: mDataChannel.setMetaData(args0, args1, args2, args3, streamType,flag);
	}
	/**
	 * Works like setMetaData but fixes the native stream type to STREAMTYPE_SETING.
	 */
	public int  setMetaData3(String args0, String args1, String args2){
		native_setStreamType(STREAMTYPE_SETING);
		return mDataChannel==null?-1:mDataChannel.setMetaData3(args0, args1,args2);
	}
	public void setNoEncodeVersion(){
		mDataChannel.setNoEncodeVersion();
	}
	public int setPbPlayParam(int nEndTime,
            int nPlayStatus, int nIsFinded,
            int nPlaySpeed, int nPlaySubState,
            int currentPlayTime,
            int flag) {
		return mDataChannel==null?-1:mDataChannel.setPbPlayParam(nEndTime, nPlayStatus,
				nIsFinded, nPlaySpeed, nPlaySubState, currentPlayTime,flag);
	}
	public void setReconnectable(boolean isConnect){
		if(mDataChannel!=null){
			mDataChannel.setReconnectable(isConnect);
		}
		
	}
	/**
	 * setTalkEnabled has no null check, while the two volume setters below skip the call when
	 * there is no channel.
	 */
	public void setTalkEnabled(boolean isTalk){
		mDataChannel.setTalkEnabled(isTalk);
	}
	public void setTalkVolue(double value ){
		if(mDataChannel!=null){
			mDataChannel.setTalkVolue(value);
		}
	}
	public void setTrackVolue(double value ){
		if(mDataChannel!=null){
			mDataChannel.setTrackVolue(value);
		}
	}
	public void setUseAvBuff(int value){
		mDataChannel.setUseAvBuff(value);
	}
	/**
	 * Binds the channel's native context to the native player before the channel starts, so the
	 * player is already linked when the channel begins. Returns -1 with no channel; otherwise
	 * returns native_start's result, and the channel's start result is not checked.
	 */
	public int  start(){
		if(mDataChannel==null){
			return -1;
		}
		native_setDataChannel(mDataChannel.getChannelContext());
		mDataChannel.setNeedCallBackAudio(0);
		mDataChannel.start();
		return native_start();
	}
	/**
	 * start1 and start2 split start into its channel half and its native half, so calling start1
	 * then start2 repeats start's order. start1 returns the channel's start result instead.
	 */
	public int  start1(){
		native_setDataChannel(mDataChannel.getChannelContext());
		mDataChannel.setNeedCallBackAudio(0);
		return mDataChannel.start();
	}
	public int  start2(){
		return native_start();
	}
	/**
	 * Recording needs an attached render that reports a video height of at least 1, and the height
	 * is passed before the width. With no render, or a render reporting height 0, it returns -1
	 * without touching the channel.
	 */
	public int startRecord(String dir,int isOrg){
		if(mGlnkAViewRender==null){
			LogMgr.printf_E(TAG, "GlnkRecord mGlnkAViewRender is null");
			return -1;
		}
		int height=mGlnkAViewRender.getVideoHeigth();
		int width=mGlnkAViewRender.getVideoWidth();
		if(height<1){
			LogMgr.printf_E(TAG, "GlnkRecord is no video now,can not record");
			return -1;
		}
		return mDataChannel==null?-1:mDataChannel.startRecord(height, width, dir,isOrg);
	}
	public void startStream(int changelId, int nStreamType,int streamDivideNum){
		mDataChannel.startStream(changelId, nStreamType, streamDivideNum);
	}
	public int  startTalking(){
		return mDataChannel.startTalking();
	}
	public int startTracking(){
		return mDataChannel==null?-1:mDataChannel.startTracking();
	}
	public int  startTracking2(int time){
		return mDataChannel==null?-1:mDataChannel.startTracking2(time);
	}
	public void stopRecord(){
		mDataChannel.stopRecord();
	}
	public void stopStream(){
		mDataChannel.stopStream();
	}
	public void stopTalking(){
		mDataChannel.stopTalking();
	}
	public void stopTracking(){
		mDataChannel.stopTracking();
	}
	/**
	 * viewMode 1 selects SD mode; any other value, for example 0 or 2, selects HD. The request is
	 * serialized and sent as a raw message, and a negative send result gives false, as does a null
	 * channel.
	 */
	public boolean switchStream(int channel, int viewMode) {
		 if(mDataChannel == null)
	        {
	            LogMgr.printf_E(TAG,"mDataChannel is null");
	            return false;
	        }
	        byte[] data     = null;
	        _TLV_V_VideoModeRequest moduleReq = new _TLV_V_VideoModeRequest();
	        moduleReq.channel = (short)channel;
	        moduleReq.mode    = (viewMode==1?_TLV_V_VideoModeRequest.OWSP_VIEWMODE_SD:_TLV_V_VideoModeRequest.OWSP_VIEWMODE_HD);
	        data    = moduleReq.serialize();
	        // 431: video mode request message type
	        if(   mDataChannel.sendData(431, data)<0)
	        {
	            return false;
	        }
	        return true;
	}
	  public native final int native_getCurDate();
	  public native final int native_getCurTimestamp();
	  public native final void native_release();
	  public native final void native_setDataChannel(long channelContext);
	  public native final void native_setDecDataCallBack(long channelContext,int flag);
	  public native final void native_setNullDataChannel(long channelContext);
	  public native final int native_setPbPlus(int speed);
	  public native final int native_setStreamType(int streamType);
	  public native final void native_setViewRender(long channelContext);
	  public native final void native_setup(Object oThis);
	  public native final int native_start();
	  public native final int native_stop(); 
	  

	
}
