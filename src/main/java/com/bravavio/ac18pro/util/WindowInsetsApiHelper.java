/*
 * Wraps insets calls that exist only from Android R as static methods annotated with RequiresApi,
 * so callers such as EdgeToEdge must check the SDK level before calling them.
 */
package com.bravavio.ac18pro.util;

import android.os.Build;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 按API级别调用的窗口insets相关方法
 */

public abstract class WindowInsetsApiHelper {
    @RequiresApi(Build.VERSION_CODES.R)
    public static void enableDecorFitsSystemWindows(@NonNull Window window) {
        // true lets the framework inset the content for system bars, while the false in
        // disableDecorFitsSystemWindows lets the app draw behind them.
        window.setDecorFitsSystemWindows(true);
    }

    @RequiresApi(Build.VERSION_CODES.R)
    public static void setTransientBarsBehavior(@NonNull WindowInsetsController controller) {
        // Bars hidden by the app come back briefly after a swipe from the screen edge.
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @RequiresApi(Build.VERSION_CODES.R)
    public static void disableDecorFitsSystemWindows(@NonNull Window window) {
        window.setDecorFitsSystemWindows(false);
    }

    @RequiresApi(Build.VERSION_CODES.R)
    public static void setLightStatusBarAppearance(
            @NonNull WindowInsetsController controller) {
        // Passing the flag as both value and mask sets only the light-status-bar bit and leaves
        // the other appearance bits unchanged.
        controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
