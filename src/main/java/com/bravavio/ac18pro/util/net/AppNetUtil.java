/*
 * Helpers for device network features: opening system network settings, launching purchase pages
 * for cloud storage or mobile data, and mapping raw signal values to display levels. Both purchase
 * flows read the cached login data and pass the access token, open ID and device fields as query
 * parameters to an in-app web page. The mobile data flow instead picks its target from the
 * device's charge type, which can be a built-in web page, a WeChat mini-program or a third-party
 * H5 link. getWifiQualityLevel is a pure function with no shared state.
 */
package com.bravavio.ac18pro.util.net;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.live_player.bean.G4ThirdWxData;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.web_player.WebPlayerActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.common_lib.net.http.HttpUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class AppNetUtil {

    public static final String TAG = "AppNetUtil";
    public static final int WIFI = 1;
    public static final int G4 = 2;

    /** 服务端分配的客户端 ID */
    private static final String CLIENT_ID = "YOUR_CLIENT_ID";

    /**
     * SOURCE retention means the annotation is dropped at compile time and only serves as a marker
     * in the source.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceNetType {}

    public static void openNetworkSettings(Context context) {
            Intent intent;
            // From Android Q on, the Wi-Fi settings screen opens, and on older versions the
            // general wireless settings screen.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            }else{
                intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
            }
            // NEW_TASK is needed when the context is not an Activity, such as an application
            // context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
    }

    /**
     * 跳入云存储购买页
     *
     * @param context      上下文
     * @param commonDevice 设备信息
     */
    public static void startBuyCloud(Context context, CommonDevice commonDevice) {
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        String token = "";
        String openid = "";
        String deviceId = "";
        // The device ID is only read when login data exists, so without a login all three values
        // stay empty and the error toast shows.
        if (loginData != null && loginData.getData() != null) {
            openid = loginData.getData().getOpenId();
            token = loginData.getData().getAccessToken();
            deviceId = commonDevice.getDeviceId();
        }
        if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(deviceId)) {

            HashMap<String, String> parmsMaps = new HashMap<>();
            // The same client ID is sent as both Authorization and clientId.
            parmsMaps.put("Authorization", CLIENT_ID);
            parmsMaps.put("AnjToken", token);
            parmsMaps.put("openId", openid);
            parmsMaps.put("deviceId", deviceId);
            parmsMaps.put("iotId", commonDevice.getIotId());
            parmsMaps.put("deviceName", commonDevice.getNickName());
            parmsMaps.put("clientId", CLIENT_ID);

            WebPlayerActivity.startActivity(context, "", NetAPI.CLOUD_BUY + HttpUtils.mapToQueryParams(parmsMaps), commonDevice);
        } else {
            Toast.makeText(context, "数据异常！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 跳入流量店
     *
     * @param context      上下文
     * @param commonDevice 设备信息
     */
    public static void startMobileNet(Context context, CommonDevice commonDevice) {
        int chargeType = commonDevice.getG4ChargeType();
        // Charge type 0 opens the built-in data store page, 1 a WeChat mini-program, 2 a
        // third-party web page, and any other value shows a "not a built-in card" toast.
        if (chargeType == 0) {
            String iccId = commonDevice.getIccId();
            RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
            String token = "";
            String openid = "";
            String deviceId = "";
            if (loginData != null && loginData.getData() != null) {
                openid = loginData.getData().getOpenId();
                token = loginData.getData().getAccessToken();
                deviceId = commonDevice.getDeviceId();
            }
            if (!TextUtils.isEmpty(openid) && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(deviceId)) {

                HashMap<String, String> parmsMaps = new HashMap<>();
                parmsMaps.put("openId", openid);
                // The ICCID is not checked for emptiness, unlike the three values in the condition
                // above.
                parmsMaps.put("iccid", iccId);
                parmsMaps.put("Authorization", CLIENT_ID);
                parmsMaps.put("AnjToken", token);
                parmsMaps.put("deviceId", deviceId);
                parmsMaps.put("clientId", CLIENT_ID);

                WebPlayerActivity.startActivity(context, "", NetAPI.FLOW_BUY + HttpUtils.mapToQueryParams(parmsMaps), commonDevice);
            } else {
                Toast.makeText(context, "数据异常！", Toast.LENGTH_SHORT).show();
            }
        } else if (chargeType == 1) {
            try {
                // A missing third-party data object makes the calls below throw, and that is
                // caught and logged.
                G4ThirdWxData g4ThirdWxData = commonDevice.getG4ThirdWxData();
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, g4ThirdWxData.getThirdData().getId());
                if (!iwxapi.isWXAppInstalled()) {
                    ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).setBgColor(context.getResources().getColor(R.color.white)).show("未安装微信");
                } else {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = g4ThirdWxData.getThirdData().getUserName();
                    req.path = g4ThirdWxData.getThirdData().getPath();
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    // WeChat is only brought to the front if the mini-program request was
                    // accepted.
                    boolean sent = iwxapi.sendReq(req);
                    if (sent) {
                        iwxapi.openWXApp();
                    }
                }
            } catch (Exception e) {
                LogUtils.eTag(AppNetUtil.TAG, e.getLocalizedMessage());
            }
        } else if (chargeType == 2) {
            try {
                // The third-party path is used directly as the page URL, and a missing data object
                // is caught and logged.
                WebPlayerActivity.startActivity(context, "", commonDevice.getG4H5ThirdData().getThirdData().getPath(), commonDevice);
            } catch (Exception e) {
                LogUtils.eTag(AppNetUtil.TAG, e.getLocalizedMessage());
            }
        } else {
            Toast.makeText(context, "非内置卡！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 参考开发算法转换的网络级别
     */
    public static int getWifiQualityLevel(int signal, int moduleType) {
        int level;
        // WiFi
        if (moduleType == WIFI) {
            // Values of zero and above are read as a percentage, negative values as dBm, for
            // example 25 gives level 2 and -80 gives level 2, since -80 is at most -77 but above
            // -88.
            if (signal >= 0) {
                //将信号强度的百分比转换成对应的信号级别
                if (signal <= 10) {
                    level = 1;
                } else if (signal <= 30) {
                    level = 2;
                } else if (signal <= 50) {
                    level = 3;
                } else {
                    level = 4;
                }
            } else {
                // 信号强度为 dBm 值
                if (signal <= -88) {
                    level = 1;
                } else if (signal <= -77) {
                    level = 2;
                } else if (signal <= -55) {
                    level = 3;
                } else {
                    level = 4;
                }
            }
        } else if (moduleType == G4) { // 4G
            // The 4G bands run from 1 to 5, for example 70 falls in [65, 78) and gives 3, and 95
            // gives 5.
            if (signal < 50) {
                level = 1;
            } else if (signal >= 50 && signal < 65) {
                level = 2;
            } else if (signal >= 65 && signal < 78) {
                level = 3;
            } else if (signal >= 78 && signal < 89) {
                level = 4;
            } else {
                level = 5;
            }
        } else {
            // 未知模块类型时原样返回信号值
            level = signal;
        }
        return level;
    }
}
