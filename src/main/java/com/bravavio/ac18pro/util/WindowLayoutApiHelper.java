/*
 * Static wrappers for API calls that need Android P, each annotated RequiresApi so the caller
 * checks the SDK level first; EdgeToEdge uses the cutout one.
 */
package com.bravavio.ac18pro.util;

import android.media.session.MediaSessionManager;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

public abstract class WindowLayoutApiHelper {
    @RequiresApi(Build.VERSION_CODES.P)
    public static MediaSessionManager.RemoteUserInfo createRemoteUserInfo(String packageName,
                                                                   int uid, int pid) {
        // Builds an identity of a remote media controller from its package name, uid and pid.
        return new MediaSessionManager.RemoteUserInfo(packageName, uid, pid);
    }

    @RequiresApi(Build.VERSION_CODES.P)
    public static PrecomputedText.Params.Builder createPrecomputedParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    @RequiresApi(Build.VERSION_CODES.P)
    public static void setCutoutModeShortEdges(@NonNull WindowManager.LayoutParams attributes) {
        // Lets the window lay out into a display cutout on the short edges of the screen. The
        // caller still has to apply the attributes to the window, as EdgeToEdge does with
        // setAttributes.
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
