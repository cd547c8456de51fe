// Stand-in for the Alibaba tbrest LogUtil: logs an error with its throwable.
package com.alibaba.sdk.android.tbrest.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg, Throwable t) {
        Log.e("tbrest", msg, t);
    }
}
