/*
 * Wraps one native audio/video channel to a device. Java methods pass their arguments straight to
 * native methods, while native code reports back through the private static callbacks, which reach
 * the channel only through a weak reference. Each callback packs its data into a Message for
 * EventHandler, which runs on the looper chosen at construction and calls the DataChannelListener.
 * Command events arrive as JSON strings whose name field selects the listener method, and media
 * frames are parked in DataChannelAVBuff, with one frame popped per HANDLER_AV message. Received
 * PCM can play through a GlnkAudioTrack, and two-way talk captures microphone PCM with a
 * GlnkAudioRecord and sends it to native code. Both need the sample rate and channel count, which
 * come from a stream-format callback, a successful double-audio reply or setAudioInfo.
 */
package glnk.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import glnk.audiodevice.GlnkAudioRecord;
import glnk.audiodevice.GlnkAudioRecordListener;
import glnk.audiodevice.GlnkAudioTrack;
import glnk.util.FileOperater;
import glnk.util.LogMgr;
import glnk.util.TransBigBuffToDevListener;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

public class DataChannel {	
	static {
		// All native libraries load inside one try, so the first UnsatisfiedLinkError skips the
		// rest of the list and is only printed. The class still initialises, and a later call to
		// any native_ method whose library did not load throws UnsatisfiedLinkError at that point.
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

	/**
	 * Listener whose methods are the DataChannelListener defaults. setDataChannelListener puts it
	 * in place of null, so a caller can clear the listener without handleMessage reaching its
	 * null-listener branch.
	 */
	private static final DataChannelListener EMPTY_LISTENER = new DataChannelListener() {
	};

	private static String TAG = "DataChannel-java";
	/**
	 * Incremented by each constructor and decremented by stop(), so it counts channels created but
	 * not yet stopped across all instances.
	 */
	private static int datachannelCount = 0;
	
	/**
	 * Values held in connectState. It starts as UNCONNECTED, and handleMessage moves it to
	 * CONNECTED, DISCONNECTED or CONNECTING on the onConnected, onDisconnected and onReConnecting
	 * events. Nothing in this class sets it back to UNCONNECTED.
	 */
	public static final int UNCONNECTED  = 0;	
	public static final int CONNECTED    = 1;	
	public static final int DISCONNECTED = 2;	
	public static final int CONNECTING   = 3;	
	
	public static final int PlayCommandStart    = 1;
	public static final int PlayCommandPause    = 2;
	public static final int PlayCommandResume   = 3; 
	public static final int PlayCommandStop     = 4;
	public static final int PlayCommandPlus     = 5;
	public static final int PlayCommandMinus    = 6;
	public static final int PlayCommandSeek     = 7;
	
	/**
	 * Queue between the native callback threads and the handler thread. onAVStreamCallBack and
	 * updateAvBuff push frames, and each HANDLER_AV message pops one. stop() releases it and sets
	 * it to null, after which frames are no longer queued.
	 */
	private DataChannelAVBuff mDataChannelAVBuff = null;	
	/**
	 * Carries native callbacks onto a looper thread. It is null only when the constructor finds no
	 * looper at all; in that case callbacks are logged and dropped, or dropped silently for
	 * command messages.
	 */
	private EventHandler mEventHandler = null;	
	/**
	 * Volatile because setDataChannelListener or stop() write it on the caller's thread while
	 * handleMessage reads it on the looper thread.
	 */
	private volatile DataChannelListener mDataChannelListener = EMPTY_LISTENER;	
	/**
	 * Never assigned by Java code in this class. handleMessage ignores every message while it is
	 * 0, and getChannelContext returns it as it is.
	 */
	private long mNativeContext = 0;
	
	@SuppressWarnings("unused")
	private long mNativeListenContext = 0;
	/**
	 * Message what codes. Each static callback sets one of these, and handleMessage switches on it
	 * to choose how the payload is unpacked: obj for command JSON, a Bundle for byte payloads, and
	 * nothing for AV messages.
	 */
	private static final int HANDLER_MSG = 0;
	private static final int HANDLER_AV  = 1;
	private static final int HANDLER_IOCTRL  = 2;
	private static final int STREAM_INFO = 3;
	private static final int HANDLER_IOCTRL_MANU  = 4;
	private static final int HANDLER_DOWNLOAD_FILE  = 5;
	
	/**
	 * Playback track, created by startTracking2 and cleared by releaseTracking or stopTracking.
	 * Clearing happens under this object's monitor, which pushAudioTrack also holds while it
	 * pushes PCM.
	 */
	private GlnkAudioTrack mGlnkAudioTrack = null;
	/**
	 * Microphone recorder for two-way talk. It stays non-null from a successful startAudioRecord
	 * until stopAudioRecord, and startAudioRecord and setTalkEnabled use that to tell whether
	 * capture is running.
	 */
	private GlnkAudioRecord mGlnkAudioRecord = null;
	/**
	 * Audio format shared by the track and the recorder. It stays 0 until a stream format, a
	 * successful double-audio open or setAudioInfo fills it in, and startTracking2 and
	 * startAudioRecord refuse to run while the rate is below 1.
	 */
	private int mAudioSampleRate = 0;
	private int mAudioChannels = 0;
	/**
	 * Direct buffer one audio frame long, created by startTracking2 and registered with native
	 * code. updateAvBuff reads its backing array and rewinds it after each refresh.
	 */
	private ByteBuffer mAudioTrackByteBuffer = null;

	/**
	 * Set true when the onAuthorized event is handled, whatever its result code, and set false on
	 * onDisconnected. It is written on the handler thread and may be read from any thread.
	 */
	public volatile boolean onAuthorized = false;

	/**
	 * Written only by handleMessage on the handler thread and read through getConnectState.
	 */
	private int connectState = UNCONNECTED;
	
	/**
	 * Optional second receiver of onSendBigDataRsp events, notified after the main listener.
	 */
	private TransBigBuffToDevListener mTransBigBuffToDevListener = null;
	
	public DataChannel() {
		// event handler and listener
		Looper looper;
		// Callbacks are delivered on the constructing thread's looper if it has one, and otherwise
		// on the main looper. If neither exists, mEventHandler stays null and no callback reaches
		// a listener.
		if ((looper = Looper.myLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else if ((looper = Looper.getMainLooper()) != null) {
			mEventHandler = new EventHandler(this, looper);
		} else {
			mEventHandler = null;
		}

		// The buffer and handler are both in place before native_setup hands the native side its
		// reference, so no callback that depends on that reference can find them unset.
		mDataChannelAVBuff = new DataChannelAVBuff();
				
		datachannelCount++;

		// Native code gets only a WeakReference, so it does not keep this object alive. Every
		// static callback dereferences it and returns early once the channel has been collected.
		native_setup(new WeakReference<>(this));
		
		native_setNeedCallBackPcm(1);
	}
	
	public void setTransBigBuffToDevListener(TransBigBuffToDevListener listener){
		this.mTransBigBuffToDevListener = listener;
	}
	
	/**
	 * Static class that holds a strong reference to its channel, so a queued message keeps the
	 * channel reachable until it is handled. handleMessage turns each message into at most one
	 * listener call, plus any state updates.
	 */
	public static class EventHandler extends Handler {
		private DataChannel mDataChannel;

		public EventHandler(DataChannel avClient, Looper looper) {
			super(looper);
			mDataChannel = avClient;
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages are dropped while the native context is still 0.
			if (mDataChannel.mNativeContext == 0) {
				return;
			}
			if (msg.what == HANDLER_MSG) {
				String strJson = (String) msg.obj;
			}

			// After stop() the listener field is null, so any late message is logged and discarded
			// here.
			if (mDataChannel.mDataChannelListener == null) {
				LogMgr.printf_E(TAG, "mDataChannelListener is null,error");

				return;
			}

			switch (msg.what) {
			case HANDLER_MSG:
				// parse json
				String strJson = (String) msg.obj;
				// Every command event is a JSON object whose name field selects a branch. A
				// missing or mistyped key makes getInt or getString throw JSONException, which is
				// caught below, so that event reaches no listener and changes no state.
				try {
					JSONObject jsonObj = new JSONObject(strJson);
					String name = jsonObj.getString("name");

					if (name.equals("onConnecting")) {
						mDataChannel.mDataChannelListener.onConnecting();
					} else if (name.equals("onGetFwdAddr")) {
						int nMode = jsonObj.getInt("mode");
						String strIp = jsonObj.getString("ip");
						int nPort = jsonObj.getInt("port");
						mDataChannel.mDataChannelListener.onGetFwdAddr(nMode,
								strIp, nPort);
					} else if (name.equals("onConnected")) {
						int nMode = jsonObj.getInt("mode");
						String strIp = jsonObj.getString("ip");
						int nPort = jsonObj.getInt("port");

						mDataChannel.mDataChannelListener.onConnected(nMode,
								strIp, nPort);
						// connectState changes only after the listener returns, so getConnectState
						// called from inside onConnected still reports the earlier state.
						mDataChannel.connectState = CONNECTED;
					} else if (name.equals("onAuthorized")) {
						int result = jsonObj.getInt("result");

						mDataChannel.mDataChannelListener.onAuthorized(result);
						// The flag is set after the listener call and regardless of the result; a
						// result of 0, for example, still sets it true.
						mDataChannel.onAuthorized = true;
					}else if(name.equals("AuthorizedReverse")){
						int reverse = jsonObj.getInt("reverse");

						mDataChannel.mDataChannelListener.onAuthorizedReverse(reverse);						
					} else if (name.equals("onModeChanged")) {
						int nMode = jsonObj.getInt("mode");
						String strIp = jsonObj.getString("ip");
						int nPort = jsonObj.getInt("port");

						mDataChannel.mDataChannelListener.onModeChanged(nMode,
								strIp, nPort);
					} else if (name.equals("onDisconnected")) {
						int nErrCode = jsonObj.getInt("errcode");

						mDataChannel.mDataChannelListener
								.onDisconnected(nErrCode);
						// A disconnect resets both connectState and the authorised flag, after the
						// listener has been given the error code.
						mDataChannel.connectState = DISCONNECTED;
						mDataChannel.onAuthorized = false;
					} else if (name.equals("onDataRate")) {
						int nRate = jsonObj.getInt("bytesPersecond");

						if (mDataChannel.mDataChannelListener != null)
							mDataChannel.mDataChannelListener.onDataRate(nRate);
					}
					else if (name.equals("onReConnecting")) {
						mDataChannel.mDataChannelListener.onReConnecting();
						// Only a reconnect sets CONNECTING. The first onConnecting event leaves
						// connectState unchanged.
						mDataChannel.connectState = CONNECTING;
					} else if (name.equals("onKeepliveResp")) {
						int result = jsonObj.getInt("result");

						mDataChannel.mDataChannelListener
								.onKeepliveResp(result);
					} else if (name.equals("onTalkingResp")) {
						int result = jsonObj.getInt("result");

						mDataChannel.mDataChannelListener
								.onTalkingResp(result);

						// A result of 1 starts microphone capture after the listener has been
						// told. startAudioRecord logs and does nothing if the sample rate is still
						// below 1 or a recorder already exists.
						if (result == 1) {
							// start audio record tell up/bottom talk record
							mDataChannel.startAudioRecord();
						}
					} else if (name.equals("onPBSearchRsp")) {
						int rspResult = jsonObj.getInt("result");
						int fileCount = jsonObj.getInt("count");

						mDataChannel.mDataChannelListener.onPBSearchRsp(
								rspResult, fileCount);
					} else if (name.equals("onPBSearchItem")) {
						// Each part of the start and end time arrives as its own integer field and
						// is passed to onPBSearchItem unchanged, in the same order.
						int recordType = jsonObj.getInt("recordType");
						int startYear = jsonObj.getInt("startYear");
						int startMonth = jsonObj.getInt("startMonth");
						int startDay = jsonObj.getInt("startDay");
						int startHour = jsonObj.getInt("startHour");
						int startMinute = jsonObj.getInt("startMinute");
						int startSecond = jsonObj.getInt("startSecond");
						int startMs = jsonObj.getInt("startMs");

						int endYear = jsonObj.getInt("endYear");
						int endMonth = jsonObj.getInt("endMonth");
						int endDay = jsonObj.getInt("endDay");
						int endHour = jsonObj.getInt("endHour");
						int endMinute = jsonObj.getInt("endMinute");
						int endSecond = jsonObj.getInt("endSecond");
						int endMs = jsonObj.getInt("endMs");

						mDataChannel.mDataChannelListener.onPBSearchItem(
								recordType, startYear, startMonth, startDay,
								startHour, startMinute, startSecond, startMs,
								endYear, endMonth, endDay, endHour, endMinute,
								endSecond, endMs);
					} else if (name.equals("onPBPlayRsp")) {
						int rspResult = jsonObj.getInt("result");
						int nFileDuration = jsonObj.getInt("fileDuration");

						mDataChannel.mDataChannelListener.onPBPlayRsp(
								rspResult, nFileDuration);
					} else if (name.equals("onPBCtrlRsp")) {
						int rspResult = jsonObj.getInt("result");
						int nCtrlCmd = jsonObj.getInt("nCtrlCmd");

						mDataChannel.mDataChannelListener.onPBCtrlRsp(
								rspResult, nCtrlCmd);
					} else if (name.equals("onPBEnds")) {
						int rspResult = jsonObj.getInt("reverse");
						mDataChannel.mDataChannelListener.onPBEnds(rspResult);
					} else if (name.equals("onVideoModeChangeRsp")) {
						boolean bIsH265 = jsonObj.getBoolean("bIsH265");
						int nHeight = jsonObj.getInt("nHeight");
						int nWidth = jsonObj.getInt("nWidth");

						mDataChannel.mDataChannelListener
								.onVideoModeChangeRsp(bIsH265, nHeight, nWidth);
					} else if (name.equals("onStartStreamRsp")) {
						int result = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener
								.onStartStreamRsp(result);
					} else if (name.equals("onStopStreamRsp")) {
						int result = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener
								.onStopStreamRsp(result);
					} else if (name.equals("onPtzCtrlRsp")) {
						int result = jsonObj.getInt("nResult");
						int reserse = jsonObj.getInt("nReserse");

						mDataChannel.mDataChannelListener.onPtzCtrlRsp(result,
								reserse);
					} else if (name.equals("onSdAlarmItemRsp")) {
						int nChannelNo = jsonObj.getInt("nChannelNo");
						int nAlarmType = jsonObj.getInt("nAlarmType");
						int nHour = jsonObj.getInt("nHour");
						int nMin = jsonObj.getInt("nMin");
						int nSec = jsonObj.getInt("nSec");

						mDataChannel.mDataChannelListener.onSdAlarmItemRsp(
								nChannelNo, nAlarmType, nHour, nMin, nSec);
					} else if (name.equals("onSdAlarmRsp")) {
						int nCount = jsonObj.getInt("nCount");

						mDataChannel.mDataChannelListener.onSdAlarmRsp(nCount);
					} else if (name.equals("onDoubleVideoRsp")) {
						// All seven fields are read before branching, so every key must be present
						// on both paths. nAction 1 calls onOpenDoubleVideoRsp with the audio
						// format, and any other value calls onCloseDoubleVideoRsp.
						int nAction = jsonObj.getInt("nAction");
						int nDevErrCode = jsonObj.getInt("nDevErrCode");
						int result = jsonObj.getInt("result");
						int nAudioChannels = jsonObj.getInt("nAudioChannels");
						int nAudioWaveFormat = jsonObj
								.getInt("nAudioWaveFormat");
						int nAudioSampleRate = jsonObj
								.getInt("nAudioSampleRate");
						int nVideoCodec = jsonObj.getInt("nVideoCodec");

						if (nAction == 1) {
							mDataChannel.mDataChannelListener
									.onOpenDoubleVideoRsp(result, nDevErrCode,
											nAudioSampleRate, nAudioChannels);
						} else {
							mDataChannel.mDataChannelListener
									.onCloseDoubleVideoRsp(result, nDevErrCode);
						}

					}else if (name.equals("onSendBigDataRsp")) {
						int nBuffFlow = jsonObj.getInt("nBuffFlow");
						int nResult = jsonObj.getInt("nResult");
						int nBuffIndex = jsonObj.getInt("nBuffIndex");
						int nBuffRecvLen = jsonObj.getInt("nBuffRecvLen");

						mDataChannel.mDataChannelListener.onSendBigDataRsp(nBuffFlow, nResult, nBuffIndex, nBuffRecvLen);
						// The same reply also goes to the TransBigBuffToDevListener, after the
						// main listener, and only when one has been set.
						if (mDataChannel.mTransBigBuffToDevListener != null) {
							mDataChannel.mTransBigBuffToDevListener.onSendBigDataRsp(nBuffFlow, nResult, nBuffIndex, nBuffRecvLen);
						}
					}
					else if (name.equals("onFirmwareVersionRsp")) {
						String data = jsonObj.getString("data");

						mDataChannel.mDataChannelListener.onFirmwareVersionRsp(data);
					}else if (name.equals("onStartFirmwareUpdateRsp")) {
						int nType = jsonObj.getInt("nType");
						int nSize = jsonObj.getInt("nSize");
						int nCurrLen = jsonObj.getInt("nCurrLen");
						int nReverse = jsonObj.getInt("nReverse");

						mDataChannel.mDataChannelListener.onStartFirmwareUpdateRsp(nType, nSize, nCurrLen,nReverse);
					}
					else if (name.equals("onStopFirmwareUpdateRsp")) {
						int nResult = jsonObj.getInt("nResult");
						int nReverse = jsonObj.getInt("nReverse");

						mDataChannel.mDataChannelListener.onStopFirmwareUpdateRsp(nResult, nReverse);
					}
					else if (name.equals("onInnerAbilityRsp")) {
						String data = jsonObj.getString("data");

						mDataChannel.mDataChannelListener.onInnerAbilityRsp(data);
					}
					else if (name.equals("onStartFirmwareUpdateRsp")) {
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onStartFirmwareUpdateRsp(nResult);
					}
					else if(name.equals("onRebootRsp")){
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onRebootRsp(nResult);
					}
					else if(name.equals("onPbDateCountRsp")){
						int nCount = jsonObj.getInt("nCount");

						mDataChannel.mDataChannelListener.onPbDateCountRsp(nCount);
					}
					else if(name.equals("onPbDateItemRsp")){
						int nYear = jsonObj.getInt("nYear");
						int nMonth = jsonObj.getInt("nMonth");
						int nDay = jsonObj.getInt("nDay");

						mDataChannel.mDataChannelListener.onPbDateItemRsp(nYear, nMonth, nDay);
					}
					else if(name.equals("onDevVersionRsp")){
						int nMainVer = jsonObj.getInt("nMainVer");
						int nSubVer = jsonObj.getInt("nSubVer");

						mDataChannel.mDataChannelListener.onDevVersionRsp(nMainVer, nSubVer);
					}
					else if(name.equals("onDevRebootRecRsp")){
						String data = jsonObj.getString("data");

						mDataChannel.mDataChannelListener.onDevRebootRecRsp(data);
					}
					else if(name.equals("onDevStatisticsRsp")){
						int nReqType = jsonObj.getInt("nReqType");
						int nInCount = jsonObj.getInt("nInCount");
						int nOutCount = jsonObj.getInt("nOutCount");

						mDataChannel.mDataChannelListener.onDevStatisticsRsp(nReqType, nInCount, nOutCount);
					}
					else if(name.equals("onUserCountRsp")){
						int nUserCount = jsonObj.getInt("nUserCount");
						int nConnCount = jsonObj.getInt("nConnCount");

						mDataChannel.mDataChannelListener.onUserCountRsp(nUserCount, nConnCount);
					}
					else if(name.equals("onDevMemCountRsp")){
						int nCount = jsonObj.getInt("nCount");

						mDataChannel.mDataChannelListener.onDevMemCountRsp(nCount);
					}
					else if(name.equals("onDevAbilityRsp")){
						String data = jsonObj.getString("data");

						mDataChannel.mDataChannelListener.onDevAbilityRsp(data);
					}
					else if(name.equals("onFactoryResetRsp")){
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onFactoryResetRsp(nResult);
					}
					else if(name.equals("onDevSdExpInfoRsp")){
						int nExpDelete = jsonObj.getInt("nExpDelete");
						int nExpWrite = jsonObj.getInt("nExpWrite");
						int nExpRead = jsonObj.getInt("nExpRead");
						int nExpOther = jsonObj.getInt("nExpOther");
						int nLastWriteNomalTs = jsonObj.getInt("nLastWriteNomalTs");

						mDataChannel.mDataChannelListener.onDevSdExpInfoRsp(nExpOther);
					}
					else if(name.equals("onDevSdStateCountRsp")){
						int nCount = jsonObj.getInt("nCount");

						mDataChannel.mDataChannelListener.onDevSdStateCountRsp(nCount);
					}
					else if(name.equals("onDevSdStateItemRsp")){
						int nStorageID = jsonObj.getInt("nStorageID");
						int nStorageCap = jsonObj.getInt("nStorageCap");
						int nStorageCapRemain = jsonObj.getInt("nStorageCapRemain");

						mDataChannel.mDataChannelListener.onDevSdStateItemRsp(nStorageID, nStorageCap,nStorageCapRemain);
					}
					else if(name.equals("onDevSdFormatRsp")){
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onDevSdFormatRsp(nResult);
					}
					else if(name.equals("onDevRunStateRsp")){
						String json = jsonObj.getString("pJson");

						mDataChannel.mDataChannelListener.onDevRunStateRsp(json);
					}
					else if(name.equals("onDevSystemPwdRsp")){
						String pwd = jsonObj.getString("pPwd");

						mDataChannel.mDataChannelListener.onDevSystemPwdRsp(pwd);
					}
					else if(name.equals("onDevLogSwitchRsp")){
						String result = jsonObj.getString("pResult");

						mDataChannel.mDataChannelListener.onDevLogSwitchRsp(result);
					}
					else if(name.equals("onDevCmdTopRsp")){
						String result = jsonObj.getString("pResult");

						mDataChannel.mDataChannelListener.onDevCmdTopRsp(result);
					}
					else if(name.equals("onDevOnvifGetRsp")){
						int nState = jsonObj.getInt("nState");

						mDataChannel.mDataChannelListener.onDevOnvifGetRsp(nState);
					}
					else if(name.equals("onDevOnvifSetRsp")){
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onDevOnvifSetRsp(nResult);
					}
					else if(name.equals("onDevLogCloudRsp")){
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onDevLogCloudRsp(nResult);
					}
					else if(name.equals("onDevPtzAutoSetRsp")){
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onDevPtzAutoSetRsp(nResult);
					}
					else if(name.equals("onDevPtzAutoGetRsp")){
						int nIsOpen = jsonObj.getInt("nIsOpen");
						int nIntervalS = jsonObj.getInt("nIntervalS");

						mDataChannel.mDataChannelListener.onDevPtzAutoGetRsp(nIsOpen, nIntervalS);
					}
					else if(name.equals("onDevHumanTrackGetRsp")){
						int nIsOpen = jsonObj.getInt("nIsOpen");

						mDataChannel.mDataChannelListener.onDevHumanTrackGetRsp(nIsOpen);
					}
					else if(name.equals("onDevHumanTrackSetRsp")){
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onDevHumanTrackSetRsp(nResult);
					}
					else if(name.equals("onDevSaveLogToFileGetRsp")){
						int nIsOpen = jsonObj.getInt("nIsOpen");

						mDataChannel.mDataChannelListener.onDevSaveLogToFileGetRsp(nIsOpen);
					}
					else if(name.equals("onDevSaveLogToFileSetRsp")){
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onDevSaveLogToFileSetRsp(nResult);
					}
					else if(name.equals("onDevMzOpenlockRsp")){
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onDevMzOpenlockRsp(nResult);
					}
					else if(name.equals("onDevAlarmSwGetRsp")){
						int nAlarmType = jsonObj.getInt("nAlarmType");
						int nSensitivity = jsonObj.getInt("nSensitivity");
						String pBegTime = jsonObj.getString("pBegTime");
						String pEndTime = jsonObj.getString("pEndTime");
						int nIsEnable = jsonObj.getInt("nIsEnable");

						mDataChannel.mDataChannelListener.onDevAlarmSwGetRsp(nAlarmType, nSensitivity, pBegTime, pEndTime, nIsEnable);
					}
					else if(name.equals("onDevAlarmSwSetRsp")){
						int nAlarmType = jsonObj.getInt("nAlarmType");
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onDevAlarmSwSetRsp(nAlarmType, nResult);
					}
					else if(name.equals("onDevAlarmSwIntervalGetRsp")){
						int nIntervalS = jsonObj.getInt("nIntervalS");

						mDataChannel.mDataChannelListener.onDevAlarmSwIntervalGetRsp(nIntervalS);
					}
					else if(name.equals("onDevAlarmSwIntervalSetRsp")){
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onDevAlarmSwIntervalSetRsp(nResult);
					}
					else if(name.equals("onDevAlarmSwMasterGetRsp")){
						int nIsOpen = jsonObj.getInt("nIsOpen");

						mDataChannel.mDataChannelListener.onDevAlarmSwMasterGetRsp(nIsOpen);
					}
					else if(name.equals("onDevAlarmSwMasterSetRsp")){
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onDevAlarmSwMasterSetRsp(nResult);
					}
					else if(name.equals("onDevDDStateTips")){
						int nState = jsonObj.getInt("nState");
						int nVirNo = jsonObj.getInt("nVirNo");
						String pAlarmTime = jsonObj.getString("pAlarmTime");
						String pImgePath = jsonObj.getString("pImgePath");

						mDataChannel.mDataChannelListener.onDevDDStateTips(nState, nVirNo, pAlarmTime, pImgePath);
					}
					else if(name.equals("onDDDevBrocastCallBack")){
						int nAlarmType = jsonObj.getInt("nAlarmType");								
						int nVirNo = jsonObj.getInt("nVirNo");
						String szDevAlarmTime = jsonObj.getString("szDevAlarmTime");
						String szImgePath = jsonObj.getString("szImgePath");
						mDataChannel.mDataChannelListener.onDDDevBrocastCallBack(nAlarmType, nVirNo, szDevAlarmTime, szImgePath);
					}
					else if(name.equals("onDDOpenLockCallBack")){
						int result = jsonObj.getInt("nResult");								
						mDataChannel.mDataChannelListener.onDDOpenLockCallBack(result);
					}
					else if(name.equals("onDDCallingAskFreeCallBack")){
						String result = jsonObj.getString("pResult");								
						mDataChannel.mDataChannelListener.onDDCallingAskFreeCallBack(result);
					}
					else if (name.equals("onDDCallingAcceptCallBack")) {
						String pResult = jsonObj.getString("pResult");
						String pReson = jsonObj.getString("pReson");

						mDataChannel.mDataChannelListener.onDDCallingAcceptCallBack(pResult,pReson);
					}
					else if (name.equals("onDDCallingRefuseCallBack")) {
						String pResult = jsonObj.getString("pResult");
						String pReson = jsonObj.getString("pReson");

						mDataChannel.mDataChannelListener.onDDCallingRefuseCallBack(pResult,pReson);
					}
					else if (name.equals("onDDCallingAliveCallBack")) {
						String pResult = jsonObj.getString("pResult");
						String pReson = jsonObj.getString("pReson");

						mDataChannel.mDataChannelListener.onDDCallingAliveCallBack(pResult,pReson);
					}
					else if (name.equals("onDDCallingEndCallBack")) {
						String pResult = jsonObj.getString("pResult");
						String pReson = jsonObj.getString("pReson");

						mDataChannel.mDataChannelListener.onDDCallingEndCallBack(pResult,pReson);
					}
					else if (name.equals("onDDForceUpdateCallBack")) {
						String pResult = jsonObj.getString("pResult");

						mDataChannel.mDataChannelListener.onDDForceUpdateCallBack(pResult);
					}
					else if(name.equals("onDevLuminusGetRsp")){
						int nResult = jsonObj.getInt("nResult");
						// The four light values are read as long, which matches the long
						// parameters of onDevLuminusGetRsp and sendLuminusSet.
						long nOffValue = jsonObj.getLong("nOffValue");	
						long nOnValue = jsonObj.getLong("nOnValue");	
						long nAverageValue = jsonObj.getLong("nAverageValue");	
						long nCurrValue = jsonObj.getLong("nCurrValue");	

						mDataChannel.mDataChannelListener.onDevLuminusGetRsp(nResult, nOffValue, nOnValue, nAverageValue, nCurrValue);
					}
					else if (name.equals("onDDForceUpdateCallBack")) {
						String pResult = jsonObj.getString("pResult");

						mDataChannel.mDataChannelListener.onDDForceUpdateCallBack(pResult);
					}					
					else if (name.equals("onAutoPtzDebugCfgGetCallBack")) {
						int nResult = jsonObj.getInt("nResult");
						int nOffsetValue = jsonObj.getInt("nOffsetValue");
						int nMovSleepMs = jsonObj.getInt("nMovSleepMs");

						mDataChannel.mDataChannelListener.onAutoPtzDebugCfgGetCallBack(nResult,nOffsetValue, nMovSleepMs);
					}					
					else if (name.equals("onAutoPtzDebugCfgSetCallBack")) {
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onAutoPtzDebugCfgSetCallBack(nResult);
					}
					else if (name.equals("onRealLogTransDataCallBack")) {
						String data = jsonObj.getString("data");

						mDataChannel.mDataChannelListener.onRealLogTransDataCallBack(data);
					}
					else if (name.equals("onRealLogTransRspCallBack")) {
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onRealLogTransRspCallBack(nResult);
					}
					else if (name.equals("onTempGetRspCallBack")) {
						int nResult = jsonObj.getInt("nResult");
						int nTempValue = jsonObj.getInt("nTempValue");

						mDataChannel.mDataChannelListener.onTempGetRspCallBack(nResult, nTempValue);
					}
					else if (name.equals("onAlarmLedSetRspCallBack")) {
						int nResult = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onAlarmLedSetRspCallBack(nResult);
					}
					else if (name.equals("onAlarmLedGetRspCallBack")) {
						int nResult = jsonObj.getInt("nResult");
						int nIsOpen = jsonObj.getInt("nIsOpen");
						int nTimeOutS = jsonObj.getInt("nTimeOutS");

						mDataChannel.mDataChannelListener.onAlarmLedGetRspCallBack(nResult,nIsOpen);
					}
					else if (name.equals("onDevSdcardExpLogRsp")) {
						String data = jsonObj.getString("data");

						mDataChannel.mDataChannelListener.onDevSdcardExpLogRsp(data);
					}
					else if (name.equals("onDevPriCmdRspCallBack")) {
						String data = jsonObj.getString("data");

						mDataChannel.mDataChannelListener.onDevPriCmdRspCallBack(data);
					}
					else if (name.equals("onDoubleVideoOpenRspCallBack")) {
						String result = jsonObj.getString("pResult");

						mDataChannel.mDataChannelListener.
							onDoubleVideoOpenRspCallBack(result);
					}
					else if (name.equals("onDoubleVideoCloseRspCallBack")) {
						String result = jsonObj.getString("pResult");

						mDataChannel.mDataChannelListener.onDoubleVideoCloseRspCallBack(result);
					}
					else if (name.equals("onSyncTimeRsp")) {
						int result = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onSyncTimeRsp(result);
					}
					else if (name.equals("onChangePwdRsp")) {
						int result = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onChangePwdRsp(result);
					}
					else if (name.equals("onImageOptGetRsp")) {
						int bVertical = jsonObj.getInt("bVertical");
						int bHorizontal = jsonObj.getInt("bHorizontal");

						mDataChannel.mDataChannelListener.onImageOptGetRsp(bVertical,bHorizontal);
					}
					else if (name.equals("onImageOptSetRsp")) {
						int result = jsonObj.getInt("nResult");

						mDataChannel.mDataChannelListener.onImageOptSetRsp(result);
					}
					else if (name.equals("onHcDevStateRsp")) {
						int charging = jsonObj.getInt("charging");
						int signLevel = jsonObj.getInt("signLevel");
						int electriicity = jsonObj.getInt("electriicity");
						int temperature = jsonObj.getInt("temperature");
						int humidity = jsonObj.getInt("humidity");
						int zoomRate = jsonObj.getInt("zoomRate");

						mDataChannel.mDataChannelListener.onHcDevStateRsp(charging,signLevel,electriicity,temperature,humidity,zoomRate);
					}
					else if (name.equals("onHcNightModeGetRsp")) {
						int nMode = jsonObj.getInt("nMode");
						int nKey = jsonObj.getInt("nKey");
						int nReverse = jsonObj.getInt("nReverse");

						mDataChannel.mDataChannelListener.onHcNightModeGetRsp(nMode,nKey,nReverse);
					}
					else if (name.equals("onHcNightModeSetRsp")) {
						int nResult = jsonObj.getInt("nResult");
						int nReverse = jsonObj.getInt("nReverse");

						mDataChannel.mDataChannelListener.onHcNightModeSetRsp(nResult, nReverse);
					}
					else if (name.equals("onDoubleAudioOpenRspCallBack")) {
						String pResult = jsonObj.getString("pResult");
						int nSampleRate = jsonObj.getInt("nSampleRate");
						int nChnNumber = jsonObj.getInt("nChnNumber");

						// Only the exact string success updates the cached format and starts
						// recording, and this happens before the listener is told. For example, a
						// reply with 8000 and 1 makes startAudioRecord open the recorder at 8000
						// with one channel.
						if (pResult.equals("success")) {
							mDataChannel.mAudioSampleRate = nSampleRate;
							mDataChannel.mAudioChannels = nChnNumber;
							mDataChannel.startAudioRecord();	
						}
						
						mDataChannel.mDataChannelListener.onDoubleAudioOpenRspCallBack(pResult);
					}
					else if (name.equals("onDoubleAudioCloseRspCallBack")) {
						String pResult = jsonObj.getString("pResult");
					
						mDataChannel.mDataChannelListener.onDoubleAudioCloseRspCallBack(pResult);
					}else if (name.equals("onDevBindStateRspCallBack")) {
						int nBindState = jsonObj.getInt("nBindState");
						String pAreaNodeName = jsonObj.getString("pAreaNodeName");
						String pMainAccount = jsonObj.getString("pMainAccount");

						mDataChannel.mDataChannelListener.onDevBindStateRspCallBack(nBindState, pAreaNodeName, pMainAccount);
					}
					else {
						// Names without a branch are logged and otherwise ignored.
						LogMgr.printf_E(TAG, "unknow name = " + name);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					LogMgr.printf_E(TAG, "err json = " + strJson);
				}

				break;
			case HANDLER_IOCTRL:
				// The keys data and type match those written by onIOCtrlCallBack.
				Bundle ioctrlBundle = msg.getData();

				byte[] iocttrlData = ioctrlBundle.getByteArray("data");
				int nType = ioctrlBundle.getInt("type");
				
				mDataChannel.mDataChannelListener.onIOCtrl(nType, iocttrlData);

				break;
			case HANDLER_DOWNLOAD_FILE:
				// The keys match those written by onDownloadFileCallBack. The listener receives
				// the bytes with the result, the buffer index and the file size.
				Bundle downLoadData = msg.getData();

				byte[] _pData = downLoadData.getByteArray("data");
				int nResult = downLoadData.getInt("nResult");
				int nDataLen = downLoadData.getInt("nDataLen");
				int nBuffIndex = downLoadData.getInt("nBuffIndex");
				int nFileSize = downLoadData.getInt("nFileSize");
				
				mDataChannel.mDataChannelListener.onDownLoadFileRspV4(_pData, nResult, nBuffIndex,nFileSize);

				break;
			case HANDLER_IOCTRL_MANU:
				Bundle manuBundle = msg.getData();

				// The single data key is written by onIOCtrlManuCallBack.
				byte[] manuData = manuBundle.getByteArray("data");

				mDataChannel.mDataChannelListener.onIOCtrlByManu(manuData);

				break;
			case STREAM_INFO:
				Bundle streamInfoBundle = msg.getData();

				byte[] streamInfo = streamInfoBundle.getByteArray("data");

				// The raw format bytes go to the listener first. GlnkStreamFormat then parses
				// them, and the audio rate and channel count are cached for a later startTracking2
				// or startAudioRecord.
				mDataChannel.mDataChannelListener.onAVStreamFormat(streamInfo);
				
				GlnkStreamFormat mGlnkStreamFormat = GlnkStreamFormat.getGlnkStreamFormat(streamInfo);
				mDataChannel.mAudioSampleRate = mGlnkStreamFormat.getAudioSampleRate();
				mDataChannel.mAudioChannels = mGlnkStreamFormat.getAudioChannels();
				break;
			case HANDLER_AV:
				// After stop() the queue is null and any AV message still arriving is logged and
				// ignored.
				if (mDataChannel.mDataChannelAVBuff == null) {
					LogMgr.printf_E(TAG, "mDataChannelAVBuff is null,error");

					return;
				}

				// Each HANDLER_AV message pops one node, which matches the one push its sender
				// made. A null node is skipped without logging.
				DataChannelAVBuff.AVBuffNode node = mDataChannel.mDataChannelAVBuff.pop();

				if (node != null) {
					if (node.m_nAVType == 1) {//audio 
						mDataChannel.mDataChannelListener.onAudioData(
								node.mAVData, node.m_nTimestamp);
					} else if (node.m_nAVType == 3) {//audioPcm
					 // Queued PCM is offered to the playback track first, if one exists by now,
					 // and is then reported to the listener with its timestamp.
					 mDataChannel.pushAudioTrack(node.mAVData);

					 mDataChannel.mDataChannelListener.onAudioDataPcm(	node.mAVData, node.m_nTimestamp);

					} else if (node.m_nAVType == 2) {// video
						// Any positive m_nIsIFrame counts as an I-frame.
						boolean bIsIFrame = node.m_nIsIFrame > 0 ? true : false;

						mDataChannel.mDataChannelListener.onVideoData(
								node.mAVData, node.m_nFrameIndex,
								node.m_nTimestamp, bIsIFrame);
					}
					else {
						LogMgr.printf_E(TAG, "unknow avtype = "
								+ node.m_nAVType);
					}
				}
				break;
			default:
				LogMgr.printf_E(TAG, "unknow msg what = " + msg.what);
				break;
			}
		}
	}

	/**
	 * Receives the JSON command string, which travels as the message's obj. Unlike the other
	 * callbacks, it does not log a missing handler.
	 */
	private static void onCmdMsgCallBack(Object dataChannel_ref, Object msg) {
		DataChannel dataChannel = (DataChannel) ((WeakReference) dataChannel_ref)
				.get();
		if (dataChannel == null) {
			LogMgr.printf_E(TAG, "3333dataChannel is null,error");

			return;
		}

		if (dataChannel.mEventHandler != null) {
			// obtainMessage takes a pooled Message already aimed at this handler, so sendMessage
			// queues it on the looper chosen in the constructor.
			Message cmdMsg = dataChannel.mEventHandler.obtainMessage(
					DataChannel.HANDLER_MSG, 0, 0, msg);
			dataChannel.mEventHandler.sendMessage(cmdMsg);
		}
	}
	/**
	 * Packs the download reply into a Bundle under the keys the HANDLER_DOWNLOAD_FILE case reads,
	 * because a Message carries one obj but several values are needed here.
	 */
	private static void onDownloadFileCallBack(Object dataChannel_ref,
			byte[] _pData, int nDataLen, int nResult,int nBuffIndex, int nFileSize) {
		DataChannel dataChannel = (DataChannel) ((WeakReference) dataChannel_ref)
				.get();
		if (dataChannel == null) {
			LogMgr.printf_E(TAG, "2222dataChannel is null,error");

			return;
		}

		if (dataChannel.mEventHandler == null) {
			LogMgr.printf_E(TAG, "dataChannel  mEventHandler is null,error");

			return;
		}

		Message iocttrlMsg = new Message();

		Bundle argData = new Bundle();
		argData.putByteArray("data", _pData);
		argData.putInt("nResult", nResult);
		argData.putInt("nDataLen", nDataLen);	
		argData.putInt("nBuffIndex", nBuffIndex);	
		argData.putInt("nFileSize", nFileSize);			

		iocttrlMsg.setData(argData);

		iocttrlMsg.what = DataChannel.HANDLER_DOWNLOAD_FILE;
		
		dataChannel.mEventHandler.sendMessage(iocttrlMsg);
	}	
	/**
	 * Packs the ioctrl payload and its type into a Bundle for the handler thread. The key names
	 * must stay in step with the HANDLER_IOCTRL case.
	 */
	private static void onIOCtrlCallBack(Object dataChannel_ref,
			byte[] iocttrlData, int nType) {
		DataChannel dataChannel = (DataChannel) ((WeakReference) dataChannel_ref)
				.get();
		if (dataChannel == null) {
			LogMgr.printf_E(TAG, "2222dataChannel is null,error");

			return;
		}

		if (dataChannel.mEventHandler == null) {
			LogMgr.printf_E(TAG, "dataChannel  mEventHandler is null,error");

			return;
		}

		Message iocttrlMsg = new Message();

		Bundle argData = new Bundle();
		argData.putByteArray("data", iocttrlData);
		argData.putInt("type", nType);

		iocttrlMsg.setData(argData);

		iocttrlMsg.what = DataChannel.HANDLER_IOCTRL;
		dataChannel.mEventHandler.sendMessage(iocttrlMsg);
	}

	/**
	 * Same pattern as onIOCtrlCallBack, but with only a data key, read by the HANDLER_IOCTRL_MANU
	 * case.
	 */
	private static void onIOCtrlManuCallBack(Object dataChannel_ref,
			byte[] iocttrlData) {
		DataChannel dataChannel = (DataChannel) ((WeakReference) dataChannel_ref)
				.get();
		if (dataChannel == null) {
			LogMgr.printf_E(TAG, "2222dataChannel is null,error");

			return;
		}

		if (dataChannel.mEventHandler == null) {
			LogMgr.printf_E(TAG, "dataChannel  mEventHandler is null,error");

			return;
		}

		Message iocttrlMsg = new Message();

		Bundle argData = new Bundle();
		argData.putByteArray("data", iocttrlData);

		iocttrlMsg.setData(argData);

		iocttrlMsg.what = DataChannel.HANDLER_IOCTRL_MANU;
		dataChannel.mEventHandler.sendMessage(iocttrlMsg);
	}

	/**
	 * Forwards the raw stream-format bytes. The handler both reports them and parses them, and
	 * that is where the cached audio parameters are set.
	 */
	private static void onStreamInfoCallBack(Object dataChannel_ref,
			byte[] iocttrlData) {
		DataChannel dataChannel = (DataChannel) ((WeakReference) dataChannel_ref)
				.get();
		if (dataChannel == null) {
			LogMgr.printf_E(TAG, "111dataChannel is null,error");

			return;
		}

		if (dataChannel.mEventHandler == null) {
			LogMgr.printf_E(TAG, "dataChannel  mEventHandler is null,error");

			return;
		}

		Message streamInfoMsg = new Message();

		Bundle argData = new Bundle();
		argData.putByteArray("data", iocttrlData);

		streamInfoMsg.setData(argData);
		streamInfoMsg.what = DataChannel.STREAM_INFO;
		dataChannel.mEventHandler.sendMessage(streamInfoMsg);
	}
	
	/**
	 * Checks avtype first, because the handler routes only type 1 audio, type 2 video and type 3
	 * PCM. A valid frame is queued, and one HANDLER_AV message is sent for it.
	 */
	private static void onAVStreamCallBack(Object dataChannel_ref,
			byte[] avData, int avtype, int frameNo, int timestamp,
			int nIsIFrame) {
		DataChannel dataChannel = (DataChannel) ((WeakReference) dataChannel_ref)
				.get();
		if (dataChannel == null) {
			LogMgr.printf_E(TAG, "44444dataChannel is null,error");

			return;
		}

		if (avtype != 1 && avtype != 2 && avtype != 3) {
			LogMgr.printf_E(TAG, "unknow avtype = " + avtype);

			return;
		}

		 // The frame is queued before the message is sent, so the pop triggered by that message
		 // has a node to take.
		 if (dataChannel.mDataChannelAVBuff != null) {
		 dataChannel.mDataChannelAVBuff.push_back(avData, avtype, frameNo,
		 timestamp, nIsIFrame);
		 }		 

		if (dataChannel.mEventHandler != null) {
			Message avMsg = dataChannel.mEventHandler.obtainMessage(
					DataChannel.HANDLER_AV, 0, 0, null);
			dataChannel.mEventHandler.sendMessage(avMsg);
		}
	}

	/**
	 * Carries only frame metadata, because the PCM itself is already in mAudioTrackByteBuffer. It
	 * runs updateAvBuff directly on the calling thread instead of going through the handler.
	 */
	private static void onNotifyAvRefresh(Object dataChannel_ref, int avtype,
			int frameNo, int timestamp, int nIsIFrame) {
		DataChannel dataChannel = (DataChannel) ((WeakReference) dataChannel_ref)
				.get();
		if (dataChannel == null) {
			LogMgr.printf_E(TAG, "000dataChannel is null,error");

			return;
		}

		dataChannel.updateAvBuff(avtype, frameNo, timestamp, nIsIFrame);
	}
	

	/**
	 * Does nothing until startTracking2 has created the shared buffer, and nothing after stop()
	 * has cleared either field.
	 */
	private void updateAvBuff(int avtype,
			int frameNo, int timestamp, int nIsIFrame) {
		
		if(mDataChannelAVBuff != null && mAudioTrackByteBuffer != null)
		{
			// PCM not taken by the audio track is queued for the listener
			if(!pushAudioTrack(mAudioTrackByteBuffer.array())){
				// The copy is tagged as type 3 so the handler routes it to onAudioDataPcm. array()
				// hands over the whole backing array whatever the buffer's position.
				mDataChannelAVBuff.push_back(mAudioTrackByteBuffer.array(), 3, frameNo, timestamp,
						 nIsIFrame);
				
				if (mEventHandler != null) {				
					Message avMsg = mEventHandler.obtainMessage(
							DataChannel.HANDLER_AV, 0, 0, null);
					mEventHandler.sendMessage(avMsg);			
				}				
			}			
			
			// Rewinding sets the position back to 0 for the next frame and leaves the contents
			// unchanged.
			mAudioTrackByteBuffer.rewind();			
		}
	}
	 
	 /**
	  * Passes the protocol number and payload to native code and returns its result unchanged.
	  */
	 public int sendData(int nProtocol, byte[] data) {
		 return native_sendData(nProtocol, data);
	 }
	
	 /**
	  * Sends one encoded video frame with its frame number and returns the native result.
	  */
	 public int sendVideoData(byte[] data, int nFrameNo) {
		 return native_sendVideoData(data, nFrameNo);
	 }

	/**
	 * Starts microphone capture for two-way talk using the cached format. The handler calls it on
	 * a talking result of 1 or a successful double-audio open, and it can also be called directly.
	 */
	public void startAudioRecord() {
		if (mAudioSampleRate < 1) {
			LogMgr.printf_E(TAG, "is no play,can not record mAudioSampleRate = " + mAudioSampleRate);
			return;
		}
		
		if (mGlnkAudioRecord != null) {
			LogMgr.printf_E(TAG, "is start now,do not start again");
			return;
		}
				
		mGlnkAudioRecord = new GlnkAudioRecord();
		// A negative result discards the recorder, so a later call can try again.
		int ret = mGlnkAudioRecord.InitRecording(mAudioChannels, mAudioSampleRate);

		if (ret < 0) {
			LogMgr.printf_E(TAG, "InitRecording fail");
			mGlnkAudioRecord = null;
			return;
		}

		// The listener is attached before StartRecording, so the first captured buffer already
		// goes to native_sendAudioDataPcm.
		mGlnkAudioRecord.setGlnkAudioRecordListener(mGlnkAudioRecordListener);

		mGlnkAudioRecord.StartRecording();
		
		// Tells an active playback track that two-way talk is on. stopAudioRecord turns this off
		// again.
		if (mGlnkAudioTrack != null) {	
			mGlnkAudioTrack.setbIsDoubleTalk(true);
		}
	}
	
	/**
	 * Releases the recorder and clears the field so startAudioRecord can run again. When nothing
	 * is recording, it only logs.
	 */
	private void stopAudioRecord() {
		if (mGlnkAudioRecord == null) {
			LogMgr.printf_E(TAG, "stopAudioRecord fail,null");
			return;
		}
		mGlnkAudioRecord.releaseRecord();
		mGlnkAudioRecord = null;

		if (mGlnkAudioTrack != null) {	
			mGlnkAudioTrack.setbIsDoubleTalk(false);
		}
	}

	public void setTalkEnabled(boolean enabled) {
		// Has no effect unless a recorder exists.
		if (mGlnkAudioRecord == null) {
			return;
		}
		mGlnkAudioRecord.setTalkEnabled(enabled);
	}

	/**
	 * Holds the same monitor as releaseTracking and the block in stopTracking, so a push from a
	 * native thread cannot overlap releasing the track. A false return means there is no track,
	 * and updateAvBuff then queues the PCM for the listener instead.
	 */
	private synchronized boolean pushAudioTrack(byte[] pcmData) {
		if (mGlnkAudioTrack != null) {
			mGlnkAudioTrack.pushPcmData(pcmData);
			return true;
		}
		return false;
	}

	private synchronized void releaseTracking() {
		if (mGlnkAudioTrack != null) {
			mGlnkAudioTrack.releasePlayout();
			mGlnkAudioTrack = null;
		}
	}

	/**
	 * Same as startTracking2 with type 0.
	 */
	public int startTracking() {
		return startTracking2(0);
	}

	/**
	 * Returns -1 when the rate is unknown, a track already exists or InitPlayout fails. Otherwise
	 * it returns startPlayout's result, and only 0 keeps the track and the shared buffer.
	 */
	public int startTracking2(int nType) {
		if (mAudioSampleRate < 1) {
			LogMgr.printf_E(TAG, "is no play,can not tracking");
			return -1;
		}

		if (mGlnkAudioTrack != null) {
			LogMgr.printf_E(TAG, "is play,cat not starttracking again");
			return -1;
		}

		mGlnkAudioTrack = new GlnkAudioTrack(nType);
		// The track is built from the cached channel count and sample rate. Any non-zero
		// InitPlayout result drops it.
		if (mGlnkAudioTrack.InitPlayout(mAudioChannels, mAudioSampleRate) != 0) {
			mGlnkAudioTrack = null;
			return -1;
		}

		// Native audio callbacks are switched on before playout starts, and switched off again
		// below if starting fails.
		setNeedCallBackAudio(1);

		// The field is checked again because stopTracking is public and can set it to null.
		if (mGlnkAudioTrack == null) {
			return -1;
		}

		int ret = mGlnkAudioTrack.startPlayout();
		if (ret == 0) {
			// shared with native code, which fills it before onNotifyAvRefresh
			mAudioTrackByteBuffer = ByteBuffer.allocateDirect(mGlnkAudioTrack.getOneAudioLen());
			// Native code keeps this buffer's address, and each successful start registers a new
			// buffer.
			native_CacheDirectBufferAddress(mAudioTrackByteBuffer);
		} else {
			// On a failed start, callbacks are turned off before the track is released.
			setNeedCallBackAudio(0);
			releaseTracking();
		}
		return ret;
	}

	/**
	 * Turns native audio callbacks off before releasing the track, and releases it under the same
	 * monitor as pushAudioTrack. mAudioTrackByteBuffer is left as it was.
	 */
	public void stopTracking() {
		if (mGlnkAudioTrack != null) {
			setNeedCallBackAudio(0);
			synchronized (this) {
				mGlnkAudioTrack.releasePlayout();
				mGlnkAudioTrack = null;
			}
		}
	}

	/**
	 * Only switches native audio callbacks on or off. The track itself stays as it is.
	 */
	public void setTrackEnabled(boolean enabled) {
		if (enabled) {
			setNeedCallBackAudio(1);
		} else {
			setNeedCallBackAudio(0);
		}
	}


	FileOperater mFileOperater = null;
	/**
	 * Creates the FileOperater on first use and reuses it for later calls, always writing to the
	 * same fixed path.
	 */
	public void writePcmData(byte[] pcmData) {

		if (mFileOperater == null) {
			mFileOperater = new FileOperater();
		}

		mFileOperater.writeData(pcmData,
				"/mnt/sdcard/Download/test_recvcallback_pcm-java-2");
	}
	/**
	 * Forwards each buffer of recorded PCM to native code through setAudioDataPcm, after the base
	 * listener's own onPcmData has run.
	 */
	public GlnkAudioRecordListener mGlnkAudioRecordListener = new GlnkAudioRecordListener() {
		public void onPcmData(byte[] pPcmData) {
			super.onPcmData(pPcmData);
			setAudioDataPcm(pPcmData);
		}
	};
	public int setAudioDataPcm(byte[] pcmData) {
		return native_sendAudioDataPcm(pcmData);
	}
	
	
	public int setAudioData(byte[] opusData) {
		return native_sendAudioData(opusData);
	}
	
	/**
	 * Overrides the cached format. Only tracks and recorders started afterwards use it, and a
	 * later stream-format or double-audio reply can overwrite it again.
	 */
	public void setAudioInfo(int nSampleRate,int nChannels){
		mAudioSampleRate = nSampleRate;
		mAudioChannels = nChannels;
	}

	/**
	 * Returns the state last set by handleMessage. It reflects only events the handler has already
	 * processed, not anything still queued.
	 */
	@SuppressWarnings("unused")
	public int getConnectState() {
		return connectState;
	}
	
	public void setTrackVolue(double value){
		native_setTrackVolue(value);
	}

	public void setTalkVolue(double value){
		native_setTalkVolue(value);
	}
	
	/**
	 * Null is replaced by EMPTY_LISTENER, so events are still consumed without reaching the log as
	 * errors.
	 */
	@SuppressWarnings("unused")
	public void setDataChannelListener(DataChannelListener listener) {
		mDataChannelListener = listener == null ? EMPTY_LISTENER : listener;
	}

	public void setReconnectable(boolean reconnect) {
		native_setReconnectable(reconnect);
	}

	public void setForceFwd(boolean isFwd) {
		native_setForceFwd(isFwd);
	}

	public void setAuthMode(int authMode) {
		native_setAuthMode(authMode);
	}

	public void setNoEncodeVersion() {
		native_setNoEncodeVersion();
	}
	
	/**
	 * Returns the native result unchanged. Connection progress is reported separately through the
	 * HANDLER_MSG events.
	 */
	public int start() {
		return native_start();
	}

	@SuppressWarnings("unused")
	public int stopFirmwareUpdate() {
		return native_stopFirmwareUpdate();
	}	
	
	public int startFactoryReset() {
		return native_startFactoryReset();
	}	

	@SuppressWarnings("unused")
	public int startReboot() {
		return native_startReboot();
	}
	
	@SuppressWarnings("unused")
	public int startFirmwareUpdate() {
		return native_startFirmwareUpdate();
	}
	

	/**
	 * This and the other pb methods below pass every argument to their native counterparts
	 * unchanged and return the native result. Replies come back as the onPB and onPbDate events.
	 */
	@SuppressWarnings("unused")
	public int pbCtrl(int type, int value, int type2, int value2) {
		return native_pbCtrl(type, value, type2, value2);
	}	
	
	@SuppressWarnings("unused")
	public int pbSeekto(int s_year, int s_month, int s_day, int s_hour, int s_minute, int s_second) {
		return native_pbSeekto(s_year, s_month, s_day, s_hour, s_minute, s_second);
	}

	@SuppressWarnings("unused")
	public int pbMinus(int multip) {
		return native_pbMinus(multip);
	}
	
	@SuppressWarnings("unused")
	public int pbPlus(int multip) {
		return native_pbPlus(multip);
	}
	@SuppressWarnings("unused")
	public int pbResume() {
		return native_pbResume();
	}

	@SuppressWarnings("unused")
	public int pbPause() {
		return native_pbPause();
	}

    @SuppressWarnings("unused")
	public int pbPlay(int type,int id,int offset,int len,int playCnt,int channelNo,int channelNum,int flag) {
		return native_pbPlay(type,id,offset,len,playCnt,channelNo,channelNum,flag);
	}

	@SuppressWarnings("unused")
	public int setPbPlayParam(int type,int id,int offset,int len,int playCnt,int channel,int cmd) {
		return native_setPbPlayParam(type,id,offset,len,playCnt,channel,cmd);
	}

	public int pbSearchDate(int nChannelNo) {
		return native_pbSearchDate(nChannelNo);
	}

	public int pbSearchAlarm(int start_year,
			int start_month, int start_day,
			int start_hour,
			int start_minute) {
		return native_pbSearchAlarm(start_year ,
			 start_month,  start_day,
			 start_hour,
			 start_minute);
	}

	public int pbSearch(int start_year,
			int start_month, int start_day,
			int start_hour, int start_minute,
			int start_second, int start_ms, int end_year,
			int end_month, int end_day, int end_hour,
			int end_minute, int end_second, int end_ms) {
		return native_pbSearch(start_year,
				 start_month,  start_day,
				 start_hour,  start_minute,
				 start_second,  start_ms,  end_year,
				 end_month,  end_day,  end_hour,
				 end_minute,  end_second,  end_ms);
	}
	
	public int sendPTZCmd(int code, int speed) {
		return native_sendPTZCmd(code, speed);
	}

	/**
	 * Sends only the native request. Microphone capture starts later, when the onTalkingResp event
	 * reports result 1.
	 */
	public int startTalking() {
		return native_startTalking();
	}

	/**
	 * Releases local capture first and then tells the native side to stop talking. Without a
	 * recorder, stopAudioRecord only logs.
	 */
	public void stopTalking() {
		stopAudioRecord();
		native_stopTalking();
	}

	@SuppressWarnings("unused")
	public int startRecord(int year, int month, String data, int flag) {
		// The data string is encoded with the platform default charset before it reaches native
		// code, and a null data throws NullPointerException.
		return native_startRecord(year, month, data.getBytes(), flag);
	}

	@SuppressWarnings("unused")
	public void stopRecord() {
		native_stopRecord();
	}
	
	
	public void setUseAvBuff(int sec) {
		native_setUseAvBuff(sec);
	}	

	/**
	 * Tears down in this order: end talking, release the native channel, stop playback, free the
	 * AV queue, clear the listener and shared buffer, and then drop queued messages so none of
	 * them reaches the listener.
	 */
	public void stop() {
		stopTalking();
		native_release();
		
		datachannelCount--;
		
		releaseTracking();		
		
		if (mDataChannelAVBuff != null) {
			mDataChannelAVBuff.release();
			mDataChannelAVBuff = null;
		}
		
		mDataChannelListener = null;
		
		mAudioTrackByteBuffer = null;
		
		if (mEventHandler != null) {			
			// removeCallbacksAndMessages(null) removes every pending message of this handler. A
			// message sent after this point finds a null listener or a null queue and is
			// discarded.
			mEventHandler.removeCallbacksAndMessages(null);
		}
	}
	
	/**
	 * Returns the raw native context value, which is 0 unless native code has set it.
	 */
	public long getChannelContext(){
		return mNativeContext;
	}
	
	public void startStream(int nStreamType, int nStreamChnl,
			int nSubLiveCrypt) {
		native_startStream(nStreamType, nStreamChnl, nSubLiveCrypt);
	}

	public void stopStream() {
		native_stopStream();
	}

	public int setMetaData(String userName, String serviceId, String passwd,
			int userRole, int serviceType, int waitblock) {
		// Each string is converted with getBytes using the platform default charset. A null
		// argument throws NullPointerException before any native call is made.
		return native_setMetaData(userName.getBytes(), serviceId.getBytes(),
				passwd.getBytes(), userRole, serviceType, waitblock);
	}
	
	/**
	 * Turns native audio callbacks on with 1 and off with 0. startTracking2, stopTracking and
	 * setTrackEnabled all go through this method.
	 */
	public void setNeedCallBackAudio(int bNeedCallBackAudio) {
		native_setNeedCallBackAudio(bNeedCallBackAudio);
	
	}
	
	public void setLongConnFlag(int bUseLongConn) {
		native_setLongConnFlag(bUseLongConn);
	}
	
	public int sendPriCmdReq(String cmd) {
		return native_sendPriCmdReq(cmd);
	}

	public int sendLogSwitch(int nType, int open) {
		return native_sendLogSwitch(nType, open);
	}

	public int sendLogUploadToCloud(){
		return native_sendLogUploadToCloud();
	}
	
	public int sendSetOnvif(int nType){
		return native_sendSetOnvif(nType);
	}

	public int sendGetOnvif(){
		return native_sendGetOnvif();
	}
	
	public int sendSaveLogToFileSet(int open){
		return native_sendSaveLogToFileSet(open);
	}
	
	public int sendSaveLogToFileGet(){
		return native_sendSaveLogToFileGet();
	}
	
	public int sendAlarmLedCtrlSet(int open){
		// Always passes 30 for the native timeOutS parameter.
		return native_sendAlarmLedCtrlSet(open, 30);
	}
	
	public int sendAlarmLedCtrlGet(){
		return native_sendAlarmLedCtrlGet();
	}
	
	public int sendPtzAutoSet(int open,int intervalS){
		return native_sendPtzAutoSet(open,intervalS);
	}
	
	public int sendPtzAutoGet(){
		return native_sendPtzAutoGet();
	}
	
	public int sendGetSdExpInfo(){
		return native_sendGetSdExpInfo();
	}
	
	public int sendHumanTrackSet(int open){
		return native_sendHumanTrackSet(open);
	}
	
	public int sendHumanTrackGet(){
		return native_sendHumanTrackGet();
	}
	
	public int sendMzOpenLock(){
		return native_sendMzOpenLock();
	}
	
	/**
	 * The begin and end times are passed as strings, unchanged. The reply arrives as the
	 * onDevAlarmSwSetRsp event.
	 */
	public int sendAlarmSwAlarmSet(int alarmType,int sensitivity,String begTime,String endTime,int enable){
		return native_sendAlarmSwAlarmSet(alarmType, sensitivity, begTime, endTime, enable);
	}
	
	public int sendAlarmSwAlarmGet(int alarmType){
		return native_sendAlarmSwAlarmGet(alarmType);
	}
	
	public int sendAlarmSwIntervalSet(int intervalS){
		return native_sendAlarmSwIntervalSet(intervalS);
	}
	
	public int sendAlarmSwIntervalGet(){
		return native_sendAlarmSwIntervalGet();
	}

	public int sendAlarmSwMasterSet(int open){
		return native_sendAlarmSwMasterSet(open);
	}
	public int sendAlarmSwMasterGet(){
		return native_sendAlarmSwMasterGet();
	}

	public int sendLuminusSet(long nOffValue, long nOnValue) {
		return native_sendLuminusSet(nOffValue,nOnValue);
	}
	
	public int sendLuminusGet(){
		return native_sendLuminusGet();	
	}
	
	public int sendGetDevMem(){
		return native_sendGetDevMem();
	}

	public int sendGetUserCount(){
		return native_sendGetUserCount();
	}

	/**
	 * The reply arrives as onDoubleVideoOpenRspCallBack or onDoubleVideoRsp; neither path changes
	 * any Java-side audio state.
	 */
	public int sendDoubleVideoOpenReq(int nBitRate,int nFrameRate,int nDoubleVideoPwd,int nPlay){
		return native_sendDoubleVideoOpenReq(nBitRate,nFrameRate,nDoubleVideoPwd,nPlay);
	}

	public int sendDoubleVideoCloseReq(){
		return native_sendDoubleVideoCloseReq();
	}
	
	public int sendGetTemp(){
		return native_sendGetTemp();
	}

	public int sendGetSystemPwd(){
		return native_sendGetSystemPwd();
	}


	public int sendsyncTime(int year,int month,int day,int hour,int min){
		return native_sendsyncTime(year,month,day,hour,min);
	}


	public int sendManuData(byte[] _pData){
		return native_sendManuData(_pData);
	}

	public int sendAutoPtzDebugCfgSet(int nOffsetValue,int nMovSleepMs){
		return native_sendAutoPtzDebugCfgSet(nOffsetValue, nMovSleepMs);
	}

	public int sendAutoPtzDebugCfgGet(){
		return native_sendAutoPtzDebugCfgGet();
	}

	public int doordellForceUpdate(){
		return native_doordellForceUpdate();
	}

	/**
	 * The doorbell calling replies arrive as the onDDCalling events and reach the listener as
	 * strings.
	 */
	public int doordellCallingAskFree(){
		return native_doordellCallingAskFree();
	}

	public int doordellCallingAccept(int nRecPty,String channelId){
		return native_doordellCallingAccept(nRecPty, channelId);
	}

	public int doordellCallingRefuse(String channelId){
		return native_doordellCallingRefuse(channelId);
	}

	public int doordellCallingAlive(String channelId){
		return native_doordellCallingAlive(channelId);
	}

	public int doordellCallingEnd(String channelId){
		return native_doordellCallingEnd(channelId);
	}

	// 开锁请求
	public int doordellOpenLock(String token,int autoid, String transid, String authkey){
		return native_doordellOpenLock(token, autoid, transid, authkey);
	}

	public int getFirmwareVersion(){
		return native_getFirmwareVersion();
	}

	public byte[] aiotTransDataCompress(byte[] data,int uncompressLen){
		return native_aiotTransDataCompress(data, uncompressLen);
	}
	
	/**
	 * Taking the length as an int array lets native code write a value back into it for the caller
	 * to read afterwards.
	 */
	public byte[] aiotTransDataDecompress(byte[] data,int[] uncompressLen){
		return native_aiotTransDataDecompress(data, uncompressLen);
	}

	public int sendDownLoadFile(String fileName,int nModulel , int nChannelNo) {
		return native_sendDownLoadFile(fileName,nModulel,nChannelNo);
	}	
	public int setMetaData3(String hcpRspJson, String strRecLoginJson,
			String strSetHcpAddrJson) {
		// As in setMetaData, the three JSON strings reach native code as default-charset bytes,
		// and a null argument throws NullPointerException.
		return native_setMetaData3(hcpRspJson.getBytes(), strRecLoginJson.getBytes(),
				strSetHcpAddrJson.getBytes());
	}

	public int sendGetDevSdStateInfo() {
		return native_sendGetDevSdStateInfo();
	}

	public int sendSdFormat(int nIndex) {
		return native_sendSdFormat(nIndex);
	}

	public int sendGetDevAbility() {
		return native_sendGetDevAbility();
	}

	public int sendGetDevRunState() {
		return native_sendGetDevRunState();
	}

	public int sendGetDevRebootRec() {
		return native_sendGetDevRebootRec();
	}

	public int sendChangeDevPasswd(String pSrcPwd, String pNewPwd,String pUserName) {
		return native_sendChangeDevPasswd(pSrcPwd,pNewPwd,pUserName);
	}

	public int sendGetBindState() {
		return native_sendGetBindState();
	}
	
	public int sendGetStatistics(int nReqType) {
		return native_sendGetStatistics(nReqType);
	}

	public int sendSdcardExpLogGet() {
		return native_sendSdcardExpLogGet();
	}

	public int sendRealLogCtrl(int open) {
		return native_sendRealLogCtrl(open);
	}

	public int sendDevCmdOfTop() {
		return native_sendDevCmdOfTop();
	}
	
	/**
	 * The per-buffer replies to the big-data calls come back as onSendBigDataRsp events, which are
	 * also delivered to any TransBigBuffToDevListener.
	 */
	public int sendBigDataBegin(int nBigDataTypeId, byte[] pPassthroughData) {	
		return native_sendBigDataBegin(nBigDataTypeId, pPassthroughData);
	}
	
	public int sendBigDataEnd() {
		return native_sendBigDataEnd();
	}
	
	public int sendBigDataIng(byte[] pData, int nDataSize, int nBuffId) {
		return native_sendBigDataIng(pData, nDataSize, nBuffId);
	}

	public int hcSendGetDevStateReq() {
		return native_hcSendGetDevStateReq();
	}

	public int hcSendGetDevNightModeReq() {
		return native_hcSendGetDevNightModeReq();
	}

	public int hcSendSetDevNightModeReq(int nReverse, int nMode, int nKey) {
		return native_hcSendSetDevNightModeReq(nReverse, nMode, nKey);
	}

	public int sendImageOptSet(int bVertical, int bHorizontal) {
		 return native_sendImageOptSet(bVertical, bHorizontal);
	}

	public int sendImageOptGet() {
		 return native_sendImageOptGet();
	}

	public int sendDoubleAudioOpenReq() {
		// Sends only the request. Recording starts when the onDoubleAudioOpenRspCallBack event
		// reports success and supplies the audio format.
		return native_sendDoubleAudioOpenReq();
	}
	/**
	 * Releases the local recorder before the native close request, so capture stops whatever the
	 * request returns.
	 */
	public int sendDoubleAudioCloseReq() {
		stopAudioRecord();
		return native_sendDoubleAudioCloseReq();
		
	}
	
	/*native method*/
	private final native void native_stopStream();
	private final native void native_startStream(int nStreamType,int nStreamChnl, int nSubLiveCrypt);
	private final native void native_release();
	/**
	 * Receives the WeakReference built in the constructor, which the static callbacks later
	 * dereference.
	 */
	private final native void native_setup(Object dataChannel_this);
	private final native void native_setReconnectable(boolean reconnect);
	private final native void native_setForceFwd(boolean isFwd);
	private final native void native_setAuthMode(int authMode);
	private final native int native_setNoEncodeVersion();
	private final native int native_setMetaData(byte[] userName, byte[] serviceId, byte[] passwd, int userRole, int serviceType, int waitblock);
	private final native int native_setMetaData2(String userName, int nServerCrypt, byte[] serviceId, byte[] userTag, byte[] passwd, int userRole, int serviceType);
	private final native void native_setNeedCallBackAudio(int bNeedCallBackAudio);
	private final native void native_setNeedCallBackPcm(int nNeedCallBackPcm);
	private final native void native_setUseAvBuff(int nSec);
	private final native void native_setLongConnFlag(int bUseLongConn);
	private final native int native_start();
	private final native int native_pbCtrl(int nType, int nValue, int nType2, int nValue2);
	private final native int native_setPbPlayParam(int filelenght,int fileOffset,int startTime, int endTime,int speed, int time, int playType);
	private final native int native_pbPlay(int pb_type,int file_id,int audio_on,int play_pos,int playCount,int time,int szFrame,int srchFlag);
    private final native int native_pbSeekto(int s_year,int s_month,int s_day,int s_hour,int s_minute,int s_second);
	private final native int native_pbMinus(int nMultip);
	private final native int native_pbPlus(int nMultip);
	private final native int native_pbResume();
	private final native int native_pbPause();
	private final native int native_pbSearchAlarm(int start_year,
			int start_month, int start_day,
			int start_hour,int start_minute);
	private final native int native_pbSearch(int start_year,
		int start_month, int start_day, int start_hour, int start_minute,
		int start_second, int start_ms, int end_year, int end_month,
		int end_day, int end_hour, int end_minute, int end_second,
		int end_ms);	
	private final native int native_sendPTZCmd(int ptz_code, int speed);
	private final native void native_setTrackVolue(double volume);
	private final native void native_setTalkVolue(double playout);
	private final native int native_startTalking();
	private final native void native_stopTalking();	
	private final native int native_startRecord(int year,  int month, byte[] strUUID, int nRecordType);
    private final native void native_stopRecord();
    private final native int native_startFactoryReset();
    private final native int native_hcSendGetDevStateReq();
    private final native int native_hcSendGetDevNightModeReq();
    private final native int native_hcSendSetDevNightModeReq(int nReverse, int nMode, int nKey);
    private final native int native_sendSetOnvif(int nType);
    private final native int native_sendGetOnvif();
    private final native int native_sendAudioData(byte[] _opusData);
    private final native int native_sendAudioDataPcm(byte[] _pcmData);
    private final native int native_sendVideoData(byte[] _opusData,int nFrameNo);    
    private final native int native_sendData(int nProtocol,byte[] data);
    private final native int native_sendPriCmdReq(String cmd);
    private final native int native_sendLogSwitch(int nType, int open);
    private final native int native_sendLogUploadToCloud();
    private final native int native_sendLuminusSet(long nOffValue,long nOnValue);
    private final native int native_sendLuminusGet();
    private final native int native_sendPtzAutoSet(int open,int intervalS);
    private final native int native_sendPtzAutoGet();
    private final native int native_sendAlarmSwAlarmSet(int alarmType,int sensitivity,String begTime,String endTime,int enable);
    private final native int native_sendAlarmSwAlarmGet(int alarmType);
    private final native int native_sendAlarmSwIntervalSet(int intervalS);
    private final native int native_sendAlarmSwIntervalGet();
    private final native int native_sendAlarmSwMasterSet(int open);
    private final native int native_sendAlarmSwMasterGet();
    private final native int native_sendMzOpenLock();
    private final native int native_sendSaveLogToFileSet(int open);
    private final native int native_sendSaveLogToFileGet();
    private final native int native_sendAlarmLedCtrlSet(int open,int timeOutS);
    private final native int native_sendAlarmLedCtrlGet();
    private final native int native_sendHumanTrackSet(int open);
    private final native int native_sendHumanTrackGet();
    private final native int native_sendGetSdExpInfo();
    private final native int native_sendGetDevMem();
    private final native int native_sendDoubleVideoOpenReq(int nBitRate,int nFrameRate,int nDoubleVideoPwd,int nPlay);
    private final native int native_sendDoubleVideoCloseReq();
    private final native int native_sendGetUserCount();
    private final native int native_sendGetTemp();
    private final native int native_sendGetSystemPwd();
    private final native int native_sendsyncTime(int year,int month,int day,int hour,int min);
    private final native int native_sendSdcardExpLogGet();
    private final native int native_sendManuData(byte[] _pData);
    private final native int native_sendAutoPtzDebugCfgSet(int nOffsetValue ,int nMovSleepMs);
    private final native int native_sendAutoPtzDebugCfgGet();
    private final native int native_doordellForceUpdate();
    private final native int native_doordellCallingAskFree();
    private final native int native_doordellCallingAccept(int nRecPty,String channelId);
    private final native int native_doordellCallingRefuse(String channelId);
    private final native int native_doordellCallingAlive(String channelId);
  	private final native int native_doordellCallingEnd(String channelId);
  	private final native int native_doordellOpenLock(String token,int autoid, String transid, String authkey);
  	private final native int native_startFirmwareUpdate();
  	private final native int native_getFirmwareVersion();
  	private final native byte[] native_aiotTransDataDecompress(byte[] aisSource,int [] destLen);
  	private final native byte[] native_aiotTransDataCompress(byte[] infoObjJsonStr,int infoObjJsonStrBufferLen);
  	private final native int native_sendDownLoadFile(String fileName,int nModulel , int nChannelNo);
  	/**
  	 * Called by startTracking2 with each new direct buffer after a successful start.
  	 */
  	private final native void native_CacheDirectBufferAddress(ByteBuffer byteBuffer);
  	private final native int native_stopFirmwareUpdate();
  	private final native int native_startReboot();
  	private final native int native_pbSearchDate(int nChannelNo);
  	private final native int native_setMetaData3(byte[] hcpRspJson,byte[] strRecLoginJson, byte[] strSetHcpAddrJson);
  	private final native int native_sendChangeDevPasswd(String pSrcPwd, String pNewPwd,String pUserName);
  	private final native int native_sendGetDevSdStateInfo();
  	private final native int native_sendSdFormat(int nIndex);
  	private final native int native_sendGetDevAbility();
  	private final native int native_sendGetDevRunState();
  	private final native int native_sendGetDevRebootRec();
	private final native int native_sendGetBindState();
	private final native int native_sendGetStatistics(int nReqType);
	private final native int native_sendRealLogCtrl(int open);
	private final native int native_sendDevCmdOfTop();
	private final native int native_sendImageOptSet(int bVertical, int bHorizontal);
	private final native int native_sendImageOptGet();
	private final native int native_sendDoubleAudioOpenReq();
	private final native int native_sendDoubleAudioCloseReq();
	private final native int native_sendBigDataBegin(int nBigDataTypeId, byte[] pPassthroughData);
	private final native int native_sendBigDataEnd();
	private final native int native_sendBigDataIng(byte[] pData, int nDataSize, int nBuffId);
}
