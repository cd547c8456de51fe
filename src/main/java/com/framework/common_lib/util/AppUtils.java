/*
 * Static helpers about the running app and device: the Application, found by reflection and
 * cached, whether the app is debuggable, a package's version name, the orientation, the system
 * language, and keeping an activity's screen on.
 */
package com.framework.common_lib.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.WindowManager;

import java.util.Locale;

public class AppUtils {
    /**
     * When set, requests go out over plain http (see DynamicSchemeInterceptor).
     */
    public static volatile boolean isHttp = false;

    private static Application sApp;

    /**
     * The running Application, taken from the process's ActivityThread.
     */
    @SuppressLint("PrivateApi")
    public static Application getApp() {
        if (sApp == null) {
            try {
                // ActivityThread.currentApplication is a hidden platform method reached by
                // reflection; a non-null result is cached in sApp, so later calls skip the lookup.
                sApp = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                // A failed lookup becomes an unchecked IllegalStateException, so callers such as
                // isDebug handle no checked exception.
                throw new IllegalStateException("no application", e);
            }
        }
        return sApp;
    }

    public static boolean isDebug() {
        // True when the installed app's ApplicationInfo carries FLAG_DEBUGGABLE.
        return (getApp().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The versionName of the given package, or "" when it is not installed.
     */
    public static String getAppVersionName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isLand(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isSystemLanguageChinese(Context context) {
        // Only the first, preferred locale of the configuration counts; any Chinese variant such
        // as zh-TW matches, since only the language is compared.
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "zh".equals(locale.getLanguage());
    }

    public static void keepScreenOn(Activity activity, boolean keepOn) {
        if (activity == null) {
            return;
        }
        if (keepOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
