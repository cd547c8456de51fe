/*
 * Wraps a native feature-code authorization. The constructor stores the listener and passes this
 * instance to native_setup; doTask hands the code bytes and signature to native code; the result
 * comes back through the private onFeatureAuthResult, which nothing in Java calls.
 */
package glnk.client;

import android.content.Context;

public class GlnkFeatureAuth {
	private Context mContext;
	private GlnkFeatureAuthListener mGlnkFeatureAuthListener;
	private long mNativeContext = 0;//底层上下文(c)

	
	public GlnkFeatureAuth(Context context, GlnkFeatureAuthListener listener) {
		mContext = context;
		mGlnkFeatureAuthListener = listener;
		native_setup(this);		
	}	
	
	
	/**
	 * 功能码鉴权结果回调
	 * @param errCode
	 * @param subErrCode
	 * @param attributeBuffer
	 */
	private void onFeatureAuthResult(int errCode, int subErrCode, String attributeBuffer){
		if(mGlnkFeatureAuthListener != null){
			// The fourth listener argument is always an empty string from this path.
			mGlnkFeatureAuthListener.onFeatureAuthResult(errCode, subErrCode, attributeBuffer, "");	
		}
	}
	
	
	/**
	 * 
	 * @param data 功能码
	 * @param sign 签名
	 * @return
	 */
	public int doTask(byte[] data, String sign){
		return native_doTask(data, sign);
	}	
	
	
	public void release() {
		native_release();
	}		
	
	
	
	private final native int native_doTask(byte[] data, String sign);
	
	
	private final native void native_setup(Object context);
	
	
	private final native void native_release();

}
