// Stand-in for the ZoomableTextureView of the LAN player (ua.polohalo.zoomabletextureview; no
// registry serves it): a TextureView that reports taps and saves what it shows. Frames come to
// Render() as native frame handles of the vendor decoder, which only its native renderer can
// draw; this stand-in draws nothing itself, so view mode and frames have no effect here.
package ua.polohalo.zoomabletextureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.FileOutputStream;
import java.io.IOException;

public class ZoomableTextureView extends TextureView {
    public ZoomableTextureView(Context context) {
        this(context, null);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Taps on the video go to the listener. */
    public void setListener(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setViewMode(int viewMode) {
    }

    public void Render(byte[] frame, int type, int arg, int width, int height) {
    }

    /** Saves the shown picture as JPEG to picPath and a quarter-size copy to thumbPath (either may be null). */
    public boolean shotScreen(String picPath, String thumbPath) {
        Bitmap bitmap = getBitmap();
        if (bitmap == null) return false;
        try {
            if (picPath != null) save(bitmap, picPath);
            if (thumbPath != null) {
                save(Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 4),
                        Math.max(1, bitmap.getHeight() / 4), true), thumbPath);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void save(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
