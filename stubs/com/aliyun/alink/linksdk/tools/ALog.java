// Stand-in for the Aliyun LinkSDK ALog: writes to android.util.Log above the level set.
package com.aliyun.alink.linksdk.tools;

import android.util.Log;

public class ALog {
    public static final byte LEVEL_DEBUG = 1;
    public static final byte LEVEL_ERROR = 4;
    private static byte level = LEVEL_DEBUG;

    public static void setLevel(byte l) {
        level = l;
    }

    public static void d(String tag, String msg) {
        if (level <= LEVEL_DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (level <= LEVEL_ERROR) Log.e(tag, String.valueOf(msg));
    }
}
