// Stand-in for the Aliyun LinkSDK ALCS CoAP stack: only its log level is kept.
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAP {
    public static int logLevel;

    public static void setLogLevelEx(int level) {
        logLevel = level;
    }
}
