package glnk.media;

/**
 * Decoded frames handed out by GlnkAvDecData.
 */
public class GlnkAvDecDataListener {
    public void onVideoSizeCallBack(int width, int height) {
    }

    public void onYuvCallBack(byte[] y, byte[] u, byte[] v) {
    }

    public void onRgb565CallBack(byte[] rgb) {
    }
}
