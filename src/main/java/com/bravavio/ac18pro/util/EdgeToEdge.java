package com.bravavio.ac18pro.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/**
 * Draws the activity under the status bar, the navigation bar and the display cutout.
 */
public class EdgeToEdge {
    /**
     * Enable edge-to-edge to handle window insets directly.
     */
    @SuppressLint("WrongConstant")
    public static void enable(Activity activity) {
        Window window = activity.getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 the window stops fitting the system bars, in place of the deprecated
            // layout flags used below.
            WindowInsetsApiHelper.disableDecorFitsSystemWindows(window);

            // Hidden system bars reappear transiently when swiped in.
            WindowInsetsController insetsController = window.getInsetsController();
            if (insetsController != null) {
                WindowInsetsApiHelper.setTransientBarsBehavior(insetsController);
            }
        } else {
            // Lay the content out behind the status and navigation bars.
            //noinspection deprecation
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // The attributes are changed here and then written back by setAttributes, so the cutout
        // mode applies.
        WindowManager.LayoutParams windowAttributes = window.getAttributes();

        // Let the window extend into the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowLayoutApiHelper.setCutoutModeShortEdges(windowAttributes);
        }

        window.setAttributes(windowAttributes);

        // Make the status and navigation bars transparent.
        //noinspection deprecation
        window.setStatusBarColor(Color.TRANSPARENT);
        //noinspection deprecation
        window.setNavigationBarColor(Color.TRANSPARENT);
    }
}
