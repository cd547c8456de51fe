/*
 * Builds the values used to register this app for push notifications. getMyMobileToken makes a
 * timestamped key string, getPhoneLang turns the default locale's language into a numeric code,
 * and pushParamInfo puts that code into a JSON object together with the app's device id and fixed
 * fields.
 */
package com.bravavio.ac18pro.module.login.util;

import com.bravavio.ac18pro.util.device.DeviceIdHelper;
import com.bravavio.ac18pro.util.getui.bean.LTPushData;
import com.alibaba.fastjson.JSONObject;
import com.framework.common_lib.util.AppUtils;

import java.util.Locale;

public class PushParamUtil {

    //获取密钥
    public static String getMyMobileToken(String skey){
        // The result is "AJ/", then skey, then the current time in milliseconds; for skey "k" at
        // time 123 it returns "AJ/k123", so two calls rarely give the same string.
        StringBuilder appKey = new StringBuilder();

        appKey.append("AJ/");
        appKey.append(skey);

        String times = String.valueOf(System.currentTimeMillis());
        StringBuilder appKeys = new StringBuilder().append(appKey);
        appKeys.append(times);
        return appKeys.toString();
    }

    // Maps the phone language to the push server's language code; unknown languages give -1
    public static Integer getPhoneLang(){
        Locale locale = Locale.getDefault();
        // getLanguage gives the bare language code without country, so both en_US and en_GB become
        // "en" and map to 2.
        String lang = locale.getLanguage().toLowerCase(Locale.getDefault());
        switch (lang){
            case "zh":
                return 1;
            case "en":
                return 2;
            case "ru":
                return 4;
            case "pl":
                return 5;
            case "it":
                return 6;
            case "nl":
                return 7;
            case "sh":
                return 8;
            case "fa":
                return 11;
            case "ja":
                return 10;
            case "pt":
                return 9;
            default:
                return -1;
        }

    }
    public static JSONObject pushParamInfo(String stoken){

        // plang holds -1 when the phone language has no mapping in getPhoneLang.
        JSONObject object = new JSONObject();
        object.put("token","YOUR_PUSH_TOKEN");//密钥
        object.put("plang", getPhoneLang());//语言
        object.put("ptype",3);//手机app类型
        // The stoken value is the running app's device id with "A_" in front of it.
        object.put("stoken","A_"+ DeviceIdHelper.getDeviceId(AppUtils.getApp()));//设备id
        object.put("appkey","YOUR_APP_KEY");//app key
        object.put("sys_id", LTPushData.LOG_SYS_ID);
        object.put("pem","0");
        object.put("push_mode",1);
        object.put("push_platform",11);

        return object;

    }


}
