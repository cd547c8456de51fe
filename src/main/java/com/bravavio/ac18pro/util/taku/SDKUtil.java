/*
 * Starts an ad SDK once per process, only after the stored 'is_agree_privacy' flag is true. Calls
 * made before consent return without setting isInitialized, so they can be repeated later. The
 * latch is set before setup runs, so any later call returns at once.
 */
package com.bravavio.ac18pro.util.taku;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;

public class SDKUtil {

    public static final String BannerPlacementId = "YOUR_BANNER_PLACEMENT_ID";
    public static final String SplashPlacementId = "YOUR_SPLASH_PLACEMENT_ID";

    private static final String TakuAppID = "YOUR_TAKU_APP_ID";
    private static final String TakuAppKey = "YOUR_TAKU_APP_KEY";

    public static boolean isInitialized = false;

    public static void initSDK(Context context) {
        if (isInitialized) {
            return;
        }
        //判断是否同意隐私协议
        if (!CacheUtils.getBoolean("is_agree_privacy", false)) {
            return;
        }
        isInitialized = true;
        // Application.getProcessName needs API 28. WebView cannot share one data directory across
        // processes, so each secondary process gets its own process name as a suffix.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            String packageName = context.getPackageName();
            if (!packageName.equals(processName)) {
                //非主进程时为 WebView 设置单独的数据目录
                WebView.setDataDirectorySuffix(processName);
            }
        }

        new TTAdConfig.Builder()
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return false;
                    }
                });

        //Disable uploading GAID
        ATSDK.deniedUploadDeviceInfo("gaid");
        //Network log debugging only in debug builds
        ATSDK.setNetworkLogDebug(AppUtils.isDebug());

        ATSDK.getSDKVersionName();
        ATSDK.isCnSDK();
        /**
         * Set the consent for personalized advertising : 1
         * Set the consent for non-personalized advertising : 2
         */
        ATSDK.setPersonalizedAdStatus(1);
        //SDK Init
        ATSDK.init(context, TakuAppID, TakuAppKey);
        ATSDK.start();

    }
}
