// Stand-in for the Aliyun device-center log.
package com.aliyun.alink.business.devicecenter.log;

import android.util.Log;

public class ALog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
