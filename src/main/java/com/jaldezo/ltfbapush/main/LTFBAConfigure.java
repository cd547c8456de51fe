/*
 * Holds push-service settings as static fields with getters and setters, so every caller in the
 * process shares one copy. A few flags are public volatile fields that threads read directly; the
 * rest are plain statics with no synchronization. sendDebugInfo sends a local broadcast only when
 * DEBUG is on and the package-private applicationContext has been assigned.
 */
package com.jaldezo.ltfbapush.main;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Description: 设置的参数保存类
 */

public class LTFBAConfigure {

    private static final String TAG = "LTFBAPushService";
    //第三方渠道的activity名字
    private static String thirdChannelActivity;

    //是否接入FCM第三方渠道
    public static volatile boolean OPEN_FCM_PUSH_CHANNEL = true;

    //是否接入阿里第三方渠道
    public static volatile boolean OPEN_ALI_PUSH_CHANNEL = true;

    //用户账户
    private static String user_account = "";

    //当前用户所选系统
    private static String lt_system_id = "";

    //手机的imei 或 uuid是一机一码
    private static String phone_imei = "";

    //手机系统语言
    private static String phone_lang = "1";

    //推送的频道id  推送系统隔离
    private static String push_channel_id = "13283021";

    //推送模式
    private static int push_mode = 1;

    /**
     * Gates sendDebugInfo; while false, debug messages are dropped without any broadcast.
     */
    public static boolean DEBUG = false;

    /**
     * Default endpoint returned by getAlarmSetUrl until setAlarmSetUrl replaces it.
     */
    private static String ALARM_SET_URL = "https://lbs.pushhost.example/pda_more_api.php";

    /**
     * This field and the package and FCM fields below have no initializer, so their getters return
     * null until the matching setter runs.
     */
    private static String app_expansion;

    private static String package_name;
    private static String fcm_project_num;
    private static String fcm_access_key;
    /**
     * Receivers must register for this action with LocalBroadcastManager and read the text from
     * the "DEBUG_MSG" extra.
     */
    public static final String DEBUG_ACTION = "LTGA_PUSH_DEBUG_MSG";

    //parse json 是否支持最新的json格式
    private static boolean b_new_json_format = false;

    //用于发送调试广播的上下文
    static Context applicationContext;

    /**
     * Set through isDetectRepeatMessage; volatile, so a write on one thread is visible to readers
     * on other threads.
     */
    public static volatile boolean IS_FILTERING_REPEAT_MESSAGE = false;

    /**
     * App调试信息 回传
     */
    public static void sendDebugInfo(String msg) {
        // Both checks are needed: LocalBroadcastManager.getInstance needs a context, and a null
        // applicationContext would otherwise fail here.
        if (DEBUG && applicationContext != null) {
            Intent intent = new Intent();
            intent.setAction(DEBUG_ACTION);
            intent.putExtra("DEBUG_MSG", msg);
            // LocalBroadcastManager delivers only to receivers registered in the same app process,
            // never to other apps.
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent);
        }
    }

    public static String getAlarmSetUrl() {
        return ALARM_SET_URL;
    }

    public static String getFcmAccessKey() {
        return fcm_access_key;
    }

    public static String getFcmProjectNum() {
        return fcm_project_num;
    }

    public static String getThirdChannelActivity() {
        return thirdChannelActivity;
    }

    public static void setThirdChannelActivity(String thirdChannelActivity) {
        LTFBAConfigure.thirdChannelActivity = thirdChannelActivity;
    }

    public static String getUserAccount() {
        return user_account;
    }

    public static void setUserAccount(String user_account) {
        LTFBAConfigure.user_account = user_account;
    }

    public static int getPushMode() {
        return push_mode;
    }

    public static void setPushMode(int push_mode) {
        LTFBAConfigure.push_mode = push_mode;
    }

    public static String getLtSystemID() {
        return lt_system_id;
    }

    public static void setLtSystemID(String lt_system_id) {
        LTFBAConfigure.lt_system_id = lt_system_id;
    }

    public static String getLTPhoneImei() {
        return phone_imei;
    }

    public static void setLTPhoneImei(String phone_imei) {
        LTFBAConfigure.phone_imei = phone_imei;
    }

    public static String getPhoneLang() {
        return phone_lang;
    }

    public static void setPhoneLang(String phone_lang) {
        LTFBAConfigure.phone_lang = phone_lang;
    }

    public static String getPushChannelID() {
        return push_channel_id;
    }

    public static void setPushChannelID(String push_channel_id) {
        LTFBAConfigure.push_channel_id = push_channel_id;
    }

    public static String getAppExpansion() {
        return app_expansion;
    }

    public static void setAppExpansion(String app_expansion) {
        LTFBAConfigure.app_expansion = app_expansion;
    }

    public static String getAppPkgName() {
        return package_name;
    }

    public static void setAppPkgName(String package_name) {
        LTFBAConfigure.package_name = package_name;
    }

    /**
     * Despite its name, this sets the repeat-message filtering flag; it does not query it.
     */
    public static void isDetectRepeatMessage(boolean b_filtering_repeat) {
        IS_FILTERING_REPEAT_MESSAGE = b_filtering_repeat;
    }

    public static void setAlarmSetUrl(String alarmSetUrl) {
        ALARM_SET_URL = alarmSetUrl;
    }

    public static void setFcmAccessKey(String fcm_access_key) {
        LTFBAConfigure.fcm_access_key = fcm_access_key;
    }

    public static void setFcmProjectNum(String fcm_project_num) {
        LTFBAConfigure.fcm_project_num = fcm_project_num;
    }

    /**
     * 启用新的Json 格式
     */
    public static void enableNewJsonFormat(boolean b_new_json_format) {
        // Only stores the flag; code that parses JSON reads it through isNewJsonFormat.
        LTFBAConfigure.b_new_json_format = b_new_json_format;
    }

    public static boolean isNewJsonFormat() {
        return b_new_json_format;
    }
}
