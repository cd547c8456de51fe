// Stand-in for Xiaomi MiPush: the reg id is made locally, once per process.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.UUID;

public class MiPushClient {
    private static String regId;

    public static synchronized String getRegId(Context context) {
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        return regId;
    }
}
