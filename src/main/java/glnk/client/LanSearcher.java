/*
 * Wraps a native LAN search. The constructor registers this instance through native_setup, start
 * calls native_start, and results arrive through private callbacks that forward them to the
 * listener.
 */
package glnk.client;

import android.content.Context;

public class LanSearcher {
	private Context mContext;
	private LanSearcherListener mLanSearcherListener;
	private long mNativeContext = 0;//底层上下文(c)

	public LanSearcher(Context context, LanSearcherListener listener) {
		mContext = context;
		mLanSearcherListener = listener;
		native_setup(this);
	}

	private void onLanSearchResult(String userId, String passwd, int type, int port){
		if(mLanSearcherListener != null){
			// type and port are received but not passed on to the listener.
			mLanSearcherListener.onSearched(userId, passwd);
		}
	}
	
	private void onLanSearchFinish(){
		if(mLanSearcherListener != null){
			mLanSearcherListener.onSearchFinish();
		}
	}
	
	public void release() {
		native_release();
	}	
	
	public int start(){
		// Always starts with option flags set to 0.
		return native_start(0);
	}
	
	private final native int native_start(int optionFlags);
	
	private final native void native_setup(Object context);

	private final native void native_release();

}
