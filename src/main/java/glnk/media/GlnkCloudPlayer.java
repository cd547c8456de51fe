package glnk.media;

import android.graphics.Bitmap;

import glnk.cloud.GlnkCloudAVStream;
import glnk.cloud.GlnkCloudPlayListener;
import glnk.cloud.GlnkCloudSearchListener;
import glnk.util.LogMgr;

import java.lang.ref.WeakReference;

/**
 * Connects the cloud stream, the renderer and the decoded-data channel to the native player by
 * handing over their native contexts.
 */
public class GlnkCloudPlayer {

	private static String TAG 				= "GlnkCloudSearchAndPlay";
	private GlnkCloudAVStream mGlnkCloudAVStream;
	private GlnkAViewRender mGlnkAViewRender;
	private long mNativeContext;
	
	private GlnkAvDecData mGlnkAvDecData;
	public GlnkCloudPlayer()
	{
		mGlnkAViewRender 	= null;
		mNativeContext 		= 0;
		mGlnkCloudAVStream 	= new GlnkCloudAVStream();
		mGlnkAvDecData 		= null;
		
		native_setup(new WeakReference<GlnkCloudPlayer>(this));
	}
	
	/**
	 * 设置回放渲染对象
	 * @param gar                   渲染对象
	 * @return                      无
	 */
	public void setGlnkAViewRender(GlnkAViewRender gar)
	{
		// Only the first renderer is kept; later calls are ignored.
		if (null != mGlnkAViewRender)
		{
			LogMgr.printf_E(TAG, "is no null,drop it");
			return;
		}
		mGlnkAViewRender = gar;
		
		native_setViewRender(gar.getChannelContext());
		// The stream context is passed here and in setGlnkAvDecDataListener, so it is set
		// whichever of the two is configured first.
		native_setCloudAVStream(mGlnkCloudAVStream.getChannelContext());
	}
	
	/**
	 * 获取当前播放器的本地上下文
	 * @param 无
	 * @return long 当前播放器的本地上下文
	 */
	public long getChannelContext()
	{
		return mNativeContext;
	}
	
	/**
	 * 设置播放获取回调数据格式
	 * @param listener                    设置播放过程中的回调通知接口对象
	 * @param rgbOrYuv                    设置想要收到的回调数据格式
	 * @return void                       无
	 */
	public void setGlnkAvDecDataListener(GlnkAvDecDataListener listener,int rgbOrYuv)
	{
		// Only the first listener is accepted. The GlnkAvDecData created here belongs to this
		// player and is released with it.
		if (null != mGlnkAvDecData)
		{
			LogMgr.printf_E(TAG, "mGlnkAvDecData is no null,drop it");
			return;
		}
		mGlnkAvDecData = new GlnkAvDecData();
		mGlnkAvDecData.setGlnkServiceListener(listener);
		// rgbOrYuv is passed on as given. GlnkAvDecData defines DECDATA_TYPE_YUV and
		// DECDATA_TYPE_RGB565.
		native_setDecDataCallBack(mGlnkAvDecData.getChannelContext(),rgbOrYuv);
		
		native_setCloudAVStream(mGlnkCloudAVStream.getChannelContext());
	}
	
	
	/**
	 * 释放本地资源
	 * @param void                        无
	 * @return void                       无
	 */
	public void release()
	{
		// The stream is stopped before the native player is released. The renderer and data
		// channel, whose contexts the native player holds, are released only after it.
		if (null != mGlnkCloudAVStream)
		{
			mGlnkCloudAVStream.stop();
			mGlnkCloudAVStream = null;
		}
		native_release();
		if (null != mGlnkAViewRender)
		{
			mGlnkAViewRender.release();
			mGlnkAViewRender = null;
		}
		
		if (null != mGlnkAvDecData)
		{
			mGlnkAvDecData.release();
			mGlnkAvDecData = null;
		}
	}
	
    /**
	 * 获取播放过程中的回放数据
	 * @param void                       无
	 * @return                            当前一帧Bitmap
	 */
	public Bitmap getFrame()
	{
		if (null != mGlnkAViewRender)
		{
			return mGlnkAViewRender.getFrame();
		}
		return null;
	}
	/**
	 * 启动回放
	 * @param void                       无
	 * @return int                        本地启动结果
	 */
	public int start()
	{
		// The stream is started before the native player.
		mGlnkCloudAVStream.start();
		return native_start();
	}
	
	/**
	 * 设置播放监听
	 * @param plistener       回放控制触发的事件回调接口
	 * @param slistener       搜索流程触发的事件回调接口
	 * @return void           无
	 */
	public void setListener(GlnkCloudPlayListener plistener, GlnkCloudSearchListener slistener)
	{
		mGlnkCloudAVStream.setListener(plistener, slistener);
	}

	/**
	 * 设置特殊的meta信息
	 * @param metaData                        特殊的meta信息
	 */
	public int setCtCloudMetaData(String metaData)
	{
		return mGlnkCloudAVStream.setCtCloudMetaData(metaData);
	}

	/**
	 * 设置meta信息
	 * @param type
	 * @param channel
	 * @param begin
	 * @param end
	 */
	public int setMetaData(String type, int channel, String begin, String end)
	{
		return mGlnkCloudAVStream.setMetaData(type, channel, begin, end);
	}

	/**
	 * 暂停回放
	 * @param void                       无
	 * @return void                       无
	 */
	public void pausePlay()
	{
		if (null != mGlnkCloudAVStream)
		{
			mGlnkCloudAVStream.pausePlay();
		}
	}
	
	/**
	 * 恢复回放
	 * @param void                       无
	 * @return void                       无
	 */
	public void resumePlay()
	{
		if (null != mGlnkCloudAVStream)
		{
			mGlnkCloudAVStream.resumePlay();
		}
	}
	
	/**
	 * 设置回放的起止时间（时、分、秒）
	 */
	public int setPlayInterval(int sh, int sm, int ss, int eh, int em, int es)
	{
		return mGlnkCloudAVStream.setPlayInterval(sh, sm, ss, eh, em, es);
	}

	/**
	 * 拖动回放
	 * @param unit                   单位
	 * @param value                  时间
	 * @param channel                通道
	 */
	public int seekTo(int unit, int value, int channel)
	{
		return mGlnkCloudAVStream.seekTo(unit, value, channel);
	}
	
	/**
	 * 获取当前播放位置的时间戳
	 * @return int			时间戳，未设置渲染对象时为0
	 */
	public int getCurrentPosition()
	{
		// Returns 0 when no renderer is set, which includes after release.
		int ret = 0;
		if (null == mGlnkAViewRender)
		{
			LogMgr.printf_E(TAG, "is release get ts fail");
			return ret;
		}
		
		ret = native_getCurTimestamp();
		
		return ret;
	}
    
	/**
	 * 开始回放同步流程跟踪
	 */
	public int startTracking()
	{
		return mGlnkCloudAVStream.startTracking();
	}

	/**
	 * 停止回放同步流程跟踪
	 */
	public void stopTracking()
	{
		mGlnkCloudAVStream.stopTracking();
	}
	
	/**
	 * @category 录像接口
	 */
	
	
	/**
	 * 功能描述: 开始录像
	 *
	 * @param   filePath 录像文件路径
	 * @param   recordType  录像类型
	 * @return  失败-1
	 */
	public int startRecord(String filePath,int recordType)
	{
		if (null == mGlnkAViewRender) {
			LogMgr.printf_E(TAG, "GlnkRecord mGlnkAViewRender is null");
			return -1;
		}
		
		// Height stays below 1 until the renderer has received a size event.
		if (mGlnkAViewRender.getVideoHeigth() < 1) {
			LogMgr.printf_E(TAG, "GlnkRecord is no video now,can not record");
			return -1;
		}
		
		// Height is passed before width.
		return mGlnkCloudAVStream.startRecord(mGlnkAViewRender.getVideoHeigth(), mGlnkAViewRender.getVideoWidth(), filePath,recordType);
	}
	
	/**
	 * 功能描述: 停止录像
	 *
	 * @param 无
	 * @return  无
	 */
	public void stopRecord()
	{
		mGlnkCloudAVStream.stopRecord();
	}
	
	/**
     * @category 以下本地库接口
     */
   
	private final native void native_setup(Object cloudsearchandplayer_this);
	private final native void native_release();
	private final native void native_setViewRender(long glnkAViewRender);
	private final native void native_setDecDataCallBack(long glnkAvDecData,int type);
	private final native void native_setCloudAVStream(long glnkCloudAVStream);
	private final native int native_start();
	private final native int native_getCurTimestamp();
}
