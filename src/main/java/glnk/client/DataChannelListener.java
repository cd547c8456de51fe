/*
 * Base class for channel events in which every method has an empty body, so a subclass overrides
 * only the callbacks it needs and every other event is ignored. Each event has its own signature,
 * with values passed as separate parameters such as error codes, counts, strings and raw byte
 * buffers rather than one message object.
 */
package glnk.client;

public abstract class DataChannelListener {

	/**
	 * The format arrives as a raw byte buffer; nothing in this class parses it.
	 */
	public void onAVStreamFormat(byte[] formatBuf) {
		
	}
	
	public void onVideoModeChangeRsp(boolean isSuccess, int nModeValue, int nMaxBitRate) {
		
	}
	
	//视频数据
	/*
	 * bIsIFrame为true表示I帧，为false表示非I帧
	 */
	public void onVideoData(byte[] bufData, int nTimestamp, int nFrameIndex, boolean bIsIFrame) {
		
	}
	
	//音频数据
	public void onAudioData(byte[] bufData, int nTimestamp) {
		
	}
	
	/**
	 * PCM variant of onAudioData, with the same buffer and timestamp parameters.
	 */
	public void onAudioDataPcm(byte[] bufData, int nTimestamp){
		
	}
	
	public void onDataRate(int nDataRate){
		
	}
	
	/**
	 * Takes only an error code and a total count; the details of each entry have their own
	 * callback, onPBSearchItem.
	 */
	public void onPBSearchRsp(int nRspErrorCode,int nTotalNum)
	{
		
	}
	
	/**
	 * Two date-time groups: the first is nYEAR, nMON, nDAY1, NHOUR1, NMIN1, NSEC1 and the second
	 * runs from NYEAR2 to NMIN2 with no seconds parameter, so an override cannot receive seconds
	 * for the second group.
	 */
	public void onPBSearchItem(int nID,int nSID,int nType,int nIsExp,int nYEAR,int nMON,int nDAY1,int NHOUR1,int NMIN1
			,int NSEC1,int NYEAR2,int nMON2,int nDAY2,int NHOUR2,int NMIN2){
		
	}
	
	public void onPBPlayRsp(int nRspErrorCode,int nSEQID){
		
	}
	
	public void onPBCtrlRsp(int nRspErrorCode,int command){
		
	}
	
	public void onPBEnds(int nSID){
		
	}
	
	public void onImageOptGetRsp(int nRspErrorCode, int nOptValue){
		
	}
	
	public void onImageOptSetRsp(int nRspErrorCode){
		
	}
	
	public void onPtzCtrlRsp(int nRspErrorCode, int command){
		
	}
	
	public void onGetFwdAddr(int nRspErrorCode, String strFwdAddr, int nFwdPort){
		
	}
	
	public void onSendBigDataRsp(int nRspErrorCode, int dataType, int xoff, int pktid){
		
	}
	
	public void onAlarmLedGetRspCallBack(int nRspErrorCode, int nLedState){
		
	}
	public void onAlarmLedSetRspCallBack(int nRspErrorCode){
		
	}	
	/**
	 * The chunk buffer comes with its offset, the total length and the buffer length as separate
	 * ints.
	 */
	public void onDownLoadFileRspV4(byte[] bufData, int nOffset, int nTotalLength, int nBufLength){
		
	}
	
	public void onTempGetRspCallBack(int nRspErrorCode, int nCurrentCaptureTemper){
		
	}
	
	/**
	 * Overloaded by the single-argument onStartFirmwareUpdateRsp further down; Java picks the
	 * method by signature, so overriding one of the two does not affect the other.
	 */
	public void onStartFirmwareUpdateRsp(int nErrorCode, int nAllPkgCount, int nResumeBrkPoint, int pkgSize){
		
	}
	
	public void onSdAlarmRsp(int nRspErrorCode){
		
	}
	
	public void onSdAlarmItemRsp(int nRspErrorCode, int nAlarmLength, int t0, int duration, int alarmType){
		
	}
	
	public void onRebootRsp(int nRspErrorCode){
		
	}
	
	public void onAutoPtzDebugCfgGetCallBack(int nRspErrorCode, int mCaptureStatus, int mScanStatus){
		
	}
	public void onAutoPtzDebugCfgSetCallBack(int nRspErrorCode){
	}
		
	/**
	 * Carries two separate error values, nRspErrorCode and nErrorCode, which are passed through
	 * unchanged.
	 */
	public void onHcNightModeGetRsp(int nRspErrorCode, int nBlackWhite, int nErrorCode){
	}
	
	public void onHcNightModeSetRsp(int nRspErrorCode, int nErrorCode){
	}
	
	public void onHcDevStateRsp(int nRspErrorCode, int nVerHoriValue, int nNightMode, int nAlarmType, int nLedBrightness, int nMotionDet){
	}
	
	public void onDoubleAudioOpenRspCallBack(String strChnId){
	}
	
	public void onDoubleAudioCloseRspCallBack(String strChnId){
	}	
	
	/**
	 * Reply by channel number with bit rate and cache limits; onDoubleVideoOpenRspCallBack is a
	 * different callback that takes only a channel id string.
	 */
	public void onOpenDoubleVideoRsp(int nRspErrorCode, int nVideoChNum, int nMaxBitRate, int nMaxCacheFrame){
	}
	
	public void onCloseDoubleVideoRsp(int nRspErrorCode, int nVideoChNum){
	}
	
	public void onDoubleVideoOpenRspCallBack(String strChnId){
	}
	
	public void onDoubleVideoCloseRspCallBack(String strChnId){
	}
	
	/**
	 * The DD callbacks pass call and device identifiers as strings. An override must match these
	 * parameter lists exactly, or it becomes a new overload that this class never calls.
	 */
	public void onDDDevBrocastCallBack(int nRspErrorCode, int nErrorCode, String callId, String devId){
		
	}
	
	public void onDDOpenLockCallBack(int nRspErrorCode){
		
	}
	
	public void onDDCallingAcceptCallBack(String callId, String devId){
		
	}
	
	public void onDDCallingAliveCallBack(String callId, String devId){
		
	}
	
	public void onDDCallingEndCallBack(String callId, String devId){
		
	}
	
	public void onDDCallingRefuseCallBack(String callId, String devId){
		
	}
	
	public void onDDCallingAskFreeCallBack(String devId){
		
	}
	
	public void onDDForceUpdateCallBack(String devId){
		
	}		

	public void onDevDDStateTips(int nRspErrorCode, int mCallState, String devId, String devIdPW){
		
	}
	public void onDevBindStateRspCallBack(int nRspErrorCode, String devId, String bindMode){
		
	}
	public void onDevPtzAutoGetRsp(int nRspErrorCode, int nPtzAuto){
		
	}
	public void onDevPtzAutoSetRsp(int nRspErrorCode){
		
	}
	public void onDevRebootRecRsp(String response){
		
	}
	public void onDevMzOpenlockRsp(int nRspErrorCode){
		
	}
	public void onDevVersionRsp(int nRspErrorCode, int nVersionValue){
		
	}
	public void onDevRunStateRsp(String response){
		
	}
	/**
	 * Unlike most replies here, its four values are long rather than int.
	 */
	public void onDevLuminusGetRsp(int nRspErrorCode, long nLuminusVal, long nKeepVolume, long alarmIntvl, long alarmVol){
		
	}
	public void onDevAlarmSwMasterGetRsp(int nRspErrorCode){
		
	}
	public void onDevAlarmSwMasterSetRsp(int nRspErrorCode){
		
	}
	/**
	 * Several Get replies, including this one, take a single int named verifyCodeState instead of
	 * an error code.
	 */
	public void onDevAlarmSwIntervalGetRsp(int verifyCodeState){
		
	}
	public void onDevAlarmSwIntervalSetRsp(int nRspErrorCode){
		
	}
	public void onDevOnvifGetRsp(int verifyCodeState){
		
	}
	public void onDevOnvifSetRsp(int nRspErrorCode){
		
	}
	public void onDevCmdTopRsp(String response){
		
	}
	public void onDevSystemPwdRsp(String response){
		
	}
	public void onDevSdcardExpLogRsp(String response){
		
	}
	public void onDevLogSwitchRsp(String response){
		
	}
	public void onDevSaveLogToFileGetRsp(int verifyCodeState){
		
	}
	public void onDevLogCloudRsp(int nRspErrorCode){		
	}
	public void onDevSaveLogToFileSetRsp(int nRspErrorCode){
			
	}
	public void onDevHumanTrackGetRsp(int verifyCodeState){
		
	}
	public void onDevHumanTrackSetRsp(int nRspErrorCode){
		
	}
	public void onDevSdExpInfoRsp(int nRspErrorCode){
		
	}
	public void onDevSdFormatRsp(int nRspErrorCode){
		
	}
	/**
	 * The start and end times arrive as strings, while the enable flag and the interval are ints.
	 */
	public void onDevAlarmSwGetRsp(int nRspErrorCode, int enable, String starttime, String endtime, int interval){
		
	}
	public void onDevAlarmSwSetRsp(int nRspErrorCode, int verifyCodeState){
		
	}
	public void onDevAbilityRsp(String response){
		
	}
	public void onDevStatisticsRsp(int nRspErrorCode, int bytesSend, int bytesRecv){
		
	}
	/**
	 * Takes only the count; each state entry comes through onDevSdStateItemRsp.
	 */
	public void onDevSdStateCountRsp(int count){
		
	}
	public void onDevSdStateItemRsp(int retCode, int stateType, int stateCode){	
	}
	
	public void onRealLogTransRspCallBack(int nRspErrorCode){
		
	}
	
	/**
	 * Takes only the count; each year and month pair comes through onPbDateItemRsp.
	 */
	public void onPbDateCountRsp(int count){
		
	}
	
	public void onPbDateItemRsp(int nRspErrorCode, int year, int month){
		
	}
	
	public void onDevPriCmdRspCallBack(String response){
		
	}
	
	public void onDevMemCountRsp(int nRspErrorCode){
		
	}
	
	public void onInnerAbilityRsp(String response){
		
	}
	

	public void onRealLogTransDataCallBack(String logData){
		
	}
	
	public void onFirmwareVersionRsp(String firmwareVersion){
		
	}
	
	public void onFactoryResetRsp(int nRspErrorCode){
		
	}
	
	public void onChangePwdRsp(int nRspErrorCode){
		
	}
	
	public void onUserCountRsp(int nRspErrorCode, int userCount){
		
	}

	public void onKeepliveResp(int nRspErrorCode){
		
	}
	
	public void onTalkingResp(int nRspErrorCode){
		
	}
	public void onStartStreamRsp(int nRspErrorCode){
		
	}
	
	public void onStopStreamRsp(int nRspErrorCode){
		
	}
	
	public void onSyncTimeRsp(int nRspErrorCode){
		
	}
	
	public void onStartFirmwareUpdateRsp(int nRspErrorCode){
		
	}
	
	public void onStopFirmwareUpdateRsp(int nRspErrorCode, int nUpdateErrorCode){
		
	}

	/**
	 * onConnecting and onReConnecting take no arguments, while onConnected and onDisconnected
	 * carry a DTLS error code.
	 */
	public void onConnecting(){
		
	}
	
	public void onReConnecting(){
		
	}
	/**
	 * Besides the DTLS error code, it reports an outside address as a string and a port as an int.
	 */
	public void onConnected(int nDtlsErrorCode, String mOutAddr, int nOutPort){
		
	}
	
	public void onDisconnected(int nDtlsErrorCode){
		
	}
	
	public void onAuthorized(int nAuthorizedErrorCode){
		
	}
	
	public void onAuthorizedReverse(int nAuthorizedErrorCode){
		
	}
	
	/**
	 * Raw payload with a type code; onIOCtrlByManu receives a payload without any type.
	 */
	public void onIOCtrl(int nIOCtrlType, byte[] bufData){
		
	}
	
	public void onIOCtrlByManu(byte[] bufData){
		
	}
	
	
	public void onModeChanged(int nEventId, String mUserId, int nEventType){
		
	}
}
