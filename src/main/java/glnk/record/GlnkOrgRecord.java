package glnk.record;

import java.lang.ref.WeakReference;

/**
 * Reads a recording saved in the device's original stream format and feeds it to the native
 * player that GlnkOrgRecordPlayer binds to getChannelContext().
 */
public class GlnkOrgRecord {
    static {
        System.loadLibrary("glnkav");
    }

    private long mNativeContext = 0; // written by native code
    private GlnkOrgRecordListener mListener;

    public GlnkOrgRecord() {
        native_setup(new WeakReference<>(this));
    }

    public long getChannelContext() {
        return mNativeContext;
    }

    public void setListener(GlnkOrgRecordListener listener) {
        mListener = listener;
    }

    public int start(String dir) {
        return native_start(dir);
    }

    public void pausePlay() {
        native_pausePlay();
    }

    public void resumePlay() {
        native_resumePlay();
    }

    public int startRecord(int height, int width, String fileName, int flag) {
        return native_startRecord(height, width, fileName, flag);
    }

    public void stopRecord() {
        native_stopRecord();
    }

    public int startTracking() {
        return native_startTracking();
    }

    public void stopTracking() {
        native_stopTracking();
    }

    public void release() {
        mListener = null;
        native_release();
    }

    private native void native_setup(Object weakThis);
    private native void native_release();
    private native int native_start(String dir);
    private native void native_pausePlay();
    private native void native_resumePlay();
    private native int native_startRecord(int height, int width, String fileName, int flag);
    private native void native_stopRecord();
    private native int native_startTracking();
    private native void native_stopTracking();
}
