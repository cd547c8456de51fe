/*
 * Returns the application's package name from the given Context, logging it at debug level before
 * handing it back.
 */
package com.aliyun.iotx.iot.common;

import android.content.Context;
import android.util.Log;

public class AppUtils {

    private static final String TAG = "AppUtils";

    public static String getPackageName(Context context) {
        String packageName = context.getPackageName();
        Log.d(TAG, "package name：" + packageName);
        return packageName;
    }
}
