// Stand-in for the TopOn/AnyThink (Taku) ad SDK entry point. No ad network is reached here, so
// the settings are accepted and every ad load answers "no fill".
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
    }

    public static void start() {
    }

    public static void deniedUploadDeviceInfo(String... keys) {
    }

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setPersonalizedAdStatus(int status) {
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static boolean isCnSDK() {
        return false;
    }
}
