// Stand-in for the OpenCV loader helper (org.opencv.OpenCV of the WeChatQRCode library; no
// registry serves it). It loads OpenCV's native library, which the zxing-based detector stand-in
// does not need, so there is nothing to load.
package org.opencv;

import android.content.Context;

public final class OpenCV {
    private OpenCV() {
    }

    public static void initAsync(Context context) {
    }
}
