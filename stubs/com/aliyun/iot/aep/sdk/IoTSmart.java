// Stand-in for the Aliyun IoT AEP SDK's IoTSmart: init and its settings are recorded, nothing is started.
package com.aliyun.iot.aep.sdk;

import android.app.Application;

public class IoTSmart {
    public static InitConfig initConfig;
    public static String productScope;
    public static boolean debug;

    /**
     * The application is ignored and nothing starts; only the config is kept, where the SDK's init
     * sets itself up with both.
     */
    public static void init(Application app, InitConfig config) {
        initConfig = config;
    }

    public static void setProductScope(String scope) {
        productScope = scope;
    }

    public static void setDebug(boolean open) {
        debug = open;
    }

    public static class InitConfig {
        public int regionType;
        public String productEnv;
        public boolean debug;
        public PushConfig pushConfig;
        public AppKeyConfig appKeyConfig;

        public InitConfig setRegionType(int regionType) {
            this.regionType = regionType;
            return this;
        }

        public InitConfig setProductEnv(String productEnv) {
            this.productEnv = productEnv;
            return this;
        }

        public InitConfig setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public InitConfig setPushConfig(PushConfig pushConfig) {
            this.pushConfig = pushConfig;
            return this;
        }

        public InitConfig setAppKeyConfig(AppKeyConfig appKeyConfig) {
            this.appKeyConfig = appKeyConfig;
            return this;
        }
    }

    public static class PushConfig {
        public String xiaomiAppId;
        public String xiaomiAppkey;
        public String oppoAppKey;
        public String oppoAppSecret;
    }

    public static class AppKeyConfig {
        public String appKey;
        public String appSecret;
    }
}
