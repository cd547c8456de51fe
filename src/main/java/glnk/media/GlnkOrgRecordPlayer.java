/*
 * Plays back a recording through a native player. GlnkOrgRecord reads the recording found under
 * the directory given to start, and native code sends its audio and video to an attached
 * GlnkAViewRender, a GlnkAvDecData callback, or both. Each sink setter registers that sink's
 * native context and the record's context with the native player. Pause, resume, recording and
 * tracking go straight to the record, and release tears down the record, the native player and the
 * sinks, in that order.
 */
package glnk.media;

import android.graphics.Bitmap;

import glnk.record.GlnkOrgRecord;
import glnk.record.GlnkOrgRecordListener;
import glnk.util.LogMgr;

import java.lang.ref.WeakReference;

public class GlnkOrgRecordPlayer {
	private static String TAG="GlnkOrgRecordPlayer-java";
	private GlnkOrgRecord mGlnkOrgRecord=null;
	private GlnkAViewRender mGlnkAViewRender=null;
	private long mNativeContext = 0; // accessed by native methods
	private GlnkAvDecData mGlnkAvDecData=null;
	public GlnkOrgRecordPlayer(){
		mGlnkOrgRecord=new GlnkOrgRecord();
		// native_setup receives a weak reference, which by itself does not keep the player from
		// being garbage collected.
		native_setup(new WeakReference<GlnkOrgRecordPlayer>(this));
	}
	public long getChannelContext(){
		return mNativeContext;
	}
	/**
	 * Returns 0 once release has nulled the record; otherwise returns the native player's current
	 * timestamp.
	 */
	public int getCurTimestamp(){
		if(mGlnkOrgRecord==null){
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
	public void pausePlay(){
		mGlnkOrgRecord.pausePlay();
	}
	/**
	 * The record is nulled before native_release, so any later getCurTimestamp call returns 0
	 * without reaching the native side.
	 */
	public void release(){
		mGlnkOrgRecord.release();
		mGlnkOrgRecord=null;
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
	public void resumePlay(){
		mGlnkOrgRecord.resumePlay();
	}
	/**
	 * Once a render is set, later calls are logged and ignored. The record's context is registered
	 * here as well as in setGlnkAvDecDataListener, so attaching either sink links the record to
	 * the native player.
	 */
	public void setGlnkAViewRender(GlnkAViewRender aviewRender){
		if(mGlnkAViewRender!=null){
			LogMgr.printf_E(TAG, "is no null,drop it");
			return ;
		}
		mGlnkAViewRender=aviewRender;
		native_setViewRender(aviewRender.getChannelContext());
		native_setGlnkGetRecordOrgAV(mGlnkOrgRecord.getChannelContext());
	}
	public void setGlnkAvDecDataListener(GlnkAvDecDataListener listener,int flag){
		if(mGlnkAvDecData!=null){
			LogMgr.printf_E(TAG, "mGlnkAvDecData is no null,drop it");
			return ;
		}
		mGlnkAvDecData=new GlnkAvDecData();
		mGlnkAvDecData.setGlnkServiceListener(listener);
		native_setDecDataCallBack(mGlnkAvDecData.getChannelContext(),flag);
		native_setGlnkGetRecordOrgAV(mGlnkOrgRecord.getChannelContext());
	}
	public void setListener(GlnkOrgRecordListener listener){
		mGlnkOrgRecord.setListener(listener);
	}
	/**
	 * The record is started on dir first. The result returned is native_start's; the record's own
	 * start result is not checked.
	 */
	public int start(String dir){
		mGlnkOrgRecord.start(dir);
		return native_start();
	}
	public int startRecord(String fileName,int flag){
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
		return mGlnkOrgRecord.startRecord(height, width, fileName,flag);
	}
	public int startTracking(){
		return mGlnkOrgRecord.startTracking();
	}
	public void stopRecord(){
		mGlnkOrgRecord.stopRecord();
	}
	public void stopTracking(){
		mGlnkOrgRecord.stopTracking();
	}
	
	
	
	
	
	
	private native final int native_getCurTimestamp();
	private native final void native_release();
	private native final void native_setDecDataCallBack(long channelContext,int flag);
	private native final void native_setGlnkGetRecordOrgAV(long channelContext);
	private native final void native_setViewRender(long channelContext);
	private native final void native_setup(Object oThis);
	private native final int native_start();

}
