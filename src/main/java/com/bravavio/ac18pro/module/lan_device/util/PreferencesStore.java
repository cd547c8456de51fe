/*
 * Keeps small pieces of app state in Android SharedPreferences, with each group in its own named
 * preferences file opened in private mode. Most groups pair a Get method with a Set method: the
 * Get method builds a holder object from stored entries and uses a fallback for any key never
 * written, and the Set method copies the holder's fields back through one editor and apply(). The
 * nested classes carry both the entry keys, as static constants, and the values, as public fields,
 * so readers and writers agree on keys only through those constants. Per-device status and
 * capability entries are keyed by a caller-supplied id string, and one group stores a
 * LanSettingCtrl object as Gson JSON. The class keeps no state between calls; each method reopens
 * its preferences file from the Context it is given.
 */
package com.bravavio.ac18pro.module.lan_device.util;

import static android.content.Context.MODE_PRIVATE;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.util.device.LanSettingCtrl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static, so callers use it without an instance; the Context argument is needed
 * only to reach the preferences files.
 */
public class PreferencesStore {

    /**
     * These constants name preferences files. Because each group has its own file, the same key
     * can appear in two groups without clashing: AutoLoginInfo and LanUserCfg both store
     * "username" and "password".
     */
    public static final String AppConfigName = "AppConfig";
    public static final String AlarmConfigName = "AlarmConfig";
    public static final String IpcVideoPlayCfg = "IpcVideoPlayCfg";
    public static final String LastLoginInfo = "LastLoginInfo";
    /**
     * Unlike its neighbours, this is a key inside the LastLoginInfo file, not a file name.
     */
    public static final String LastLoginUsername = "LastLoginUsername";
    public static final String InitApp = "InitApp";
    public static final String AreaInfo = "AreaInfo";
    public static final String AutoLoginInfoName = "AutoLoginInfo";
    public static final String AppLoginInfo = "AppLoginInfo";
    public static final String LanUserCfgName = "LanUserCfg";
    /**
     * 获取APP配置
     * @param context 上下文
     * @return 配置实例
     */
    public static CAppConfig GetAppConfig(Context context){
        // Activity.MODE_PRIVATE is the constant Activity inherits from Context, so this opens the
        // same file that SetAppConfig writes with MODE_PRIVATE.
        SharedPreferences preferences = context.getSharedPreferences(AppConfigName, Activity.MODE_PRIVATE);

        CAppConfig information = new CAppConfig();
        // An absent key falls back to the second argument, not to the CAppConfig field
        // initializers. On a fresh install, isFirstUsage and isAnouncementWillShow therefore read
        // as true even though the fields start as false.
        information.isFirstUsage = preferences.getBoolean(CAppConfig.isFirstUsageKey, true);
        information.isAnouncementWillShow = preferences.getBoolean(CAppConfig.isAnouncementWillShowKey, true);
        information.homePageIconMode = preferences.getInt(CAppConfig.homePageIconModeKey, 0);
        information.lastCheckUpgradeTime = preferences.getLong(CAppConfig.LastCheckUpgradeTimeKey, 0);
        information.isUdpRelayMode = preferences.getBoolean(CAppConfig.isUdpRelayModeKey, false);
        information.weChatAppId = preferences.getString(CAppConfig.weChatAppIdKey, "");
        return information;
    }
    /**
     * Puts all six fields into one editor so they are committed together. apply() updates the
     * in-memory preferences at once and writes to disk in the background, so a GetAppConfig call
     * made right after sees the new values. The result is always 0 and reports no write outcome.
     */
    public static int SetAppConfig(Context context, CAppConfig config){
        SharedPreferences.Editor editor = context.getSharedPreferences(AppConfigName, MODE_PRIVATE).edit();
        editor.putBoolean(CAppConfig.isFirstUsageKey, config.isFirstUsage);
        editor.putBoolean(CAppConfig.isAnouncementWillShowKey, config.isAnouncementWillShow);
        editor.putInt(CAppConfig.homePageIconModeKey, config.homePageIconMode);
        editor.putLong(CAppConfig.LastCheckUpgradeTimeKey, config.lastCheckUpgradeTime);
        editor.putBoolean(CAppConfig.isUdpRelayModeKey, config.isUdpRelayMode);
        // With the SharedPreferences editor, putting a null string removes the key, so a null
        // weChatAppId reads back as the empty-string default.
        editor.putString(CAppConfig.weChatAppIdKey, config.weChatAppId);
        editor.apply();
        return 0;
    }

    /**
     * Stores one string under LastLoginUsername; GetLastLoginName reads it back, or returns "" if
     * it was never set.
     */
    public static int SetLastLoginInfo(Context context,String info){
        SharedPreferences.Editor editor = context.getSharedPreferences(LastLoginInfo, MODE_PRIVATE).edit();
        editor.putString(LastLoginUsername,info);
        editor.apply();
        return 0;
    }

    public static String GetLastLoginName(Context context){
        SharedPreferences preferences = context.getSharedPreferences(LastLoginInfo, Activity.MODE_PRIVATE);
       return preferences.getString(LastLoginUsername,"");
    }

    /**
     * A plain holder whose initializers only matter for instances built by callers; GetAppConfig
     * overwrites every field.
     */
    public static class CAppConfig{
        public static final String isFirstUsageKey = "isFirstUsage";
        public static final String isAnouncementWillShowKey = "isAnouncementWillShow";
        public static final String homePageIconModeKey = "homePageIconMode";
        public static final String LastCheckUpgradeTimeKey = "lastCheckUpgradeTime";
        public static final String isUdpRelayModeKey = "isUdpRelayMode";
        public static final String weChatAppIdKey = "weChatAppId";
        public boolean isFirstUsage = false;
        public boolean isAnouncementWillShow = false;
        public int homePageIconMode = 0;
        public long lastCheckUpgradeTime = 0;
        public boolean isUdpRelayMode = false;
        public String weChatAppId = "";
    }

    /**
     * 获取报警选项
     * @param context 上下文
     * @return 配置实例
     */
    public static CAlarmConfig GetAlarmConfig(Context context){
        SharedPreferences preferences = context.getSharedPreferences(AlarmConfigName, Activity.MODE_PRIVATE);

        CAlarmConfig information = new CAlarmConfig();
        // When nothing is saved, alarms are enabled with popups on and sound and vibration off.
        information.enable = preferences.getBoolean(CAlarmConfig.enableKey, true);
        information.sound = preferences.getBoolean(CAlarmConfig.soundKey, false);
        information.vibrator = preferences.getBoolean(CAlarmConfig.vibratorKey, false);
        information.popup = preferences.getBoolean(CAlarmConfig.popupKey, true);
        // If unset, alarmDuration defaults to 30 and wakeupDuration to ALARM_DURATION_5M, which is
        // 5 * 60 = 300. This read replaces the field initializer of 60.
        information.alarmDuration = preferences.getInt(CAlarmConfig.alarmDurationKey, CAlarmConfig.ALARM_DURATION_30S);
        information.wakeupDuration = preferences.getInt(CAlarmConfig.wakeupDurationKey, CAlarmConfig.ALARM_DURATION_5M);
        // The fallback is read from GlobalVariable.isAuxChnSupport at call time, so until a value
        // is saved the result follows whatever that flag holds at the moment of the call.
        information.auxChnEnable = preferences.getBoolean(CAlarmConfig.auxChnKey, GlobalVariable.isAuxChnSupport);
        return information;
    }
    public static int SetAlarmConfig(Context context, CAlarmConfig config){
        SharedPreferences.Editor editor = context.getSharedPreferences(AlarmConfigName, MODE_PRIVATE).edit();
        editor.putBoolean(CAlarmConfig.enableKey, config.enable);
        editor.putBoolean(CAlarmConfig.soundKey, config.sound);
        editor.putBoolean(CAlarmConfig.vibratorKey, config.vibrator);
        editor.putBoolean(CAlarmConfig.popupKey, config.popup);
        editor.putInt(CAlarmConfig.alarmDurationKey, config.alarmDuration);
        editor.putInt(CAlarmConfig.wakeupDurationKey, config.wakeupDuration);
        editor.putBoolean(CAlarmConfig.auxChnKey, config.auxChnEnable);
        editor.apply();
        return 0;
    }

    public static class CAlarmConfig{
        /**
         * The keys are package-private, so only code in this package can address these entries
         * directly; other callers go through the Get and Set methods.
         */
        static final String enableKey = "enable";
        static final String soundKey = "sound";
        static final String vibratorKey = "vibrator";
        static final String popupKey = "popup";
        static final String alarmDurationKey = "alarmDuration";
        static final String wakeupDurationKey = "wakeupDuration";
        static final String auxChnKey = "auxChn";

        public static final int ALARM_DURATION_30S = 30;
        public static final int ALARM_DURATION_1M = 60;
        /**
         * Every constant from here on is a multiple of ALARM_DURATION_1M (60); for example,
         * ALARM_DURATION_2H = 2 * 60 * 60 = 7200.
         */
        public static final int ALARM_DURATION_2M = 2 * ALARM_DURATION_1M;
        public static final int ALARM_DURATION_5M = 5 * ALARM_DURATION_1M;
        public static final int ALARM_DURATION_10M = 10 * ALARM_DURATION_1M;
        public static final int ALARM_DURATION_20M = 20 * ALARM_DURATION_1M;
        public static final int ALARM_DURATION_30M = 30 * ALARM_DURATION_1M;
        public static final int ALARM_DURATION_1H = 60 * ALARM_DURATION_1M;
        public static final int ALARM_DURATION_2H = 2 * 60 * ALARM_DURATION_1M;

        public boolean enable;
        public boolean sound;
        public boolean vibrator;
        public boolean popup;
        public int alarmDuration;
        /**
         * The 60 applies only to holders created directly; GetAlarmConfig always sets
         * wakeupDuration from storage or its 300 default.
         */
        public int wakeupDuration = 60;
        public boolean auxChnEnable;
    }

    public static class CAutoLoginInfo{
        public static final String isAutoLogKey = "isAutoLog";
        public static final String logTypeKey = "logType";
        public static final String userNameKey = "username";
        public static final String passwordKey = "password";
        public boolean isAutoLog;
        public int logType = 0;
        public String username;
        public String password;
        public String lastuser;
    }

    /**
     * Fills isAutoLog, logType, username and password; strings come back as "" and flags as false
     * or 0 when nothing was saved.
     */
    public static CAutoLoginInfo GetAutoLoginInfo(Context context){
        SharedPreferences preferences = context.getSharedPreferences(AutoLoginInfoName, Activity.MODE_PRIVATE);

        CAutoLoginInfo information = new CAutoLoginInfo();
        information.isAutoLog = preferences.getBoolean(CAutoLoginInfo.isAutoLogKey, false);
        information.logType = preferences.getInt(CAutoLoginInfo.logTypeKey, 0);
        information.username = preferences.getString(CAutoLoginInfo.userNameKey, "");
        information.password = preferences.getString(CAutoLoginInfo.passwordKey, "");
        return information;
    }
    /**
     * Takes the values as separate arguments rather than a CAutoLoginInfo, and writes all four
     * under the AutoLoginInfo file's keys. It always returns 0.
     */
    public static int SetAutoLoginInfo(Context context, boolean isAutoLog, int logType, String username, String password){
        SharedPreferences.Editor editor = context.getSharedPreferences(AutoLoginInfoName, MODE_PRIVATE).edit();
        editor.putBoolean(CAutoLoginInfo.isAutoLogKey, isAutoLog);
        editor.putInt(CAutoLoginInfo.logTypeKey, logType);
        editor.putString(CAutoLoginInfo.userNameKey, username);
        editor.putString(CAutoLoginInfo.passwordKey, password);
        editor.apply();
        return 0;
    }

    public static class CLanUserDefaultConfig {
        public static final String usernameKey = "username";
        public static final String passwordKey = "password";
        public String username;
        public String password;
    }

    public static CLanUserDefaultConfig GetLanUserDefaultConfig(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(LanUserCfgName, Activity.MODE_PRIVATE);

        CLanUserDefaultConfig information = new CLanUserDefaultConfig();
        // Fixed fallback credentials are returned until the user saves their own. Because a stored
        // null removes the key, both strings come back non-null.
        information.username = preferences.getString(CLanUserDefaultConfig.usernameKey, "admin");
        information.password = preferences.getString(CLanUserDefaultConfig.passwordKey, "123456");

        return information;
    }

    /**
     * Overwrites both entries at once; a later GetLanUserDefaultConfig returns these values
     * instead of the fallbacks.
     */
    public static int SetLanUserDefaultConfig(Context context, CLanUserDefaultConfig config) {
        SharedPreferences.Editor editor = context.getSharedPreferences(LanUserCfgName, MODE_PRIVATE).edit();

        editor.putString(CLanUserDefaultConfig.usernameKey, config.username);
        editor.putString(CLanUserDefaultConfig.passwordKey, config.password);
        editor.apply();
        return 0;
    }



    public static class IpcVideoPlayConfig {
        public static final String typeKey = "type";
        public int type;
    }

    public static IpcVideoPlayConfig GetIpcVideoPlayMode(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(IpcVideoPlayCfg, Activity.MODE_PRIVATE);

        IpcVideoPlayConfig config = new IpcVideoPlayConfig();
        // The play type is a bare int that defaults to 0 when it has never been saved; its meaning
        // is up to the callers.
        config.type = preferences.getInt(IpcVideoPlayConfig.typeKey, 0);

        return config;
    }

    public static int SetIpcVideoPlayMode(Context context, IpcVideoPlayConfig ipcVideoPlayConfig) {
        SharedPreferences.Editor editor = context.getSharedPreferences(IpcVideoPlayCfg, MODE_PRIVATE).edit();

        editor.putInt(IpcVideoPlayConfig.typeKey, ipcVideoPlayConfig.type);
        editor.apply();
        return 0;

    }
    /**
     * Reads the "application_init" entry from the InitApp file and returns "" until setInitApp has
     * stored a value.
     */
    public static String getInitApp(Context ctx) {
        String config = "";
        SharedPreferences preferences = ctx.getSharedPreferences(InitApp,
                Activity.MODE_PRIVATE);

        config = preferences.getString("application_init", "");
        return config;

    }

    /**
     * Stores sn under "application_init", replacing any earlier value.
     */
    public static void setInitApp(Context ctx, String sn) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(InitApp,
                MODE_PRIVATE).edit();
        editor.putString("application_init", sn);
        editor.apply();
    }

    public static AreaInfoConfig getArea(Context ctx) {
        AreaInfoConfig configArea = new AreaInfoConfig();
        SharedPreferences preferences = ctx.getSharedPreferences(AreaInfo,
                Activity.MODE_PRIVATE);
        // The value is stored under the key "areaInfo" (the constant AreaInfoConfig.area); the
        // field named getArea is a plain String that holds it.
        configArea.getArea = preferences.getString(AreaInfoConfig.area, "");

        return configArea;
    }

    /**
     * Writes only that one entry; a null getArea removes it, so getArea then returns "".
     */
    public static void setArea(Context ctx, AreaInfoConfig configArea) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(AreaInfo,
                MODE_PRIVATE).edit();
        editor.putString(AreaInfoConfig.area, configArea.getArea);
        editor.apply();
    }

    public static class AreaInfoConfig {
        public static final String area = "areaInfo";
        public String getArea = "";
    }
    /**
     * Reads six string entries, each "" when absent. expiresIn and expiration stay as strings and
     * are not parsed here.
     */
    public static LoginConfig getLoginbackInfo(Context ctx) {
        LoginConfig configArea = new LoginConfig();
        SharedPreferences preferences = ctx.getSharedPreferences(AppLoginInfo,
                Activity.MODE_PRIVATE);
        configArea.getAuthCode = preferences.getString(LoginConfig.authCode, "");
        configArea.getAccessToken = preferences.getString(LoginConfig.accessToken, "");
        configArea.getRefreshToken = preferences.getString(LoginConfig.refreshToken, "");
        configArea.getOpenId = preferences.getString(LoginConfig.openId, "");
        configArea.getExpiresIn = preferences.getString(LoginConfig.expiresIn, "");
        configArea.getExpiration = preferences.getString(LoginConfig.expiration, "");

        return configArea;
    }

    /**
     * All six fields are written in one apply(), so a partially updated set is never visible to
     * getLoginbackInfo.
     */
    public static void setLoginbackInfo(Context ctx, LoginConfig configArea) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(AppLoginInfo,
                MODE_PRIVATE).edit();
        editor.putString(LoginConfig.authCode, configArea.getAuthCode);
        editor.putString(LoginConfig.accessToken, configArea.getAccessToken);
        editor.putString(LoginConfig.refreshToken, configArea.getRefreshToken);
        editor.putString(LoginConfig.openId, configArea.getOpenId);
        editor.putString(LoginConfig.expiresIn, configArea.getExpiresIn);
        editor.putString(LoginConfig.expiration, configArea.getExpiration);
        editor.apply();
    }

    public static class LoginConfig {
        public static final String authCode = "authCode";
        public static final String accessToken = "accessToken";
        public static final String refreshToken = "refreshToken";
        public static final String openId = "openId";
        public static final String expiresIn = "expiresIn";
        public static final String expiration = "expiration";
        public String getAuthCode = "";
        public String getAccessToken = "";
        public String getRefreshToken = "";
        public String getOpenId = "";
        public String getExpiresIn = "";
        public String getExpiration = "";
    }


    /**
     * Each device id is its own key in the "nvrStatus" file; an id that was never set returns "".
     */
    public static String getNvrStatus(Context ctx,String id) {
        String config = "";
        SharedPreferences preferences = ctx.getSharedPreferences("nvrStatus",
                Activity.MODE_PRIVATE);

        config = preferences.getString(id, "");
        return config;

    }
    /**
     * Replaces the status for this id only; the statuses of other ids are untouched.
     */
    public static void setNvrStatus(Context ctx, String sdid,String status) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("nvrStatus",
                MODE_PRIVATE).edit();
        editor.putString(sdid , status);
        editor.apply();
    }
    /**
     * Reads four entries keyed by sdid plus a suffix and returns them in this order: offon,
     * augSup, duraDay, per. For example, after setCaps(ctx, "A1", "1", "2", "3", "4") the keys are
     * "A1", "A1sup", "A1night" and "A1day", and the result is ["1", "2", "3", "4"].
     */
    public static List<String> getCaps(Context ctx, String sdid) {
        List<String> capsNvr = new ArrayList<>();
        SharedPreferences preferences = ctx.getSharedPreferences("CapsNvr",
                Activity.MODE_PRIVATE);
        String offon = preferences.getString(sdid , "");
        String augSup = preferences.getString(sdid + "sup" , "");
        String duraDay = preferences.getString(sdid + "night" , "");
        String per = preferences.getString(sdid + "day" , "");
        // If any one of the four is missing or empty, the method returns null rather than a
        // partial list, so callers must check for null before indexing.
        if (TextUtils.isEmpty(offon)||TextUtils.isEmpty(augSup)|| TextUtils.isEmpty(duraDay)|| TextUtils.isEmpty(per))
        {
            return null;
        }else {
            capsNvr.add(offon);
            capsNvr.add(augSup);
            capsNvr.add(duraDay);
            capsNvr.add(per);
            return capsNvr;
        }

    }
    /**
     * Writes the four values under the same suffixed keys that getCaps reads. duraDay goes under
     * "night" and per under "day", so these pairings must stay in step with getCaps.
     */
    public static void setCaps(Context ctx, String sdid,String offon,String augSup,String duraDay,String per) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("CapsNvr",
                MODE_PRIVATE).edit();
        editor.putString(sdid , offon);
        // The "sup" entry holds augSup as passed, so an empty augSup makes getCaps return null.
        editor.putString(sdid + "sup" , augSup);
        editor.putString(sdid + "night" , duraDay);
        editor.putString(sdid + "day" , per);
        editor.apply();
    }
    /**
     * The method shares the name of the type it returns, which Java allows because method and type
     * names live in separate namespaces. Gson rebuilds the object from the JSON that setDev stored
     * under "ctrl" in the "devSet" file.
     */
    public static LanSettingCtrl LanSettingCtrl(Context ctx){

        String config = "";
        SharedPreferences preferences = ctx.getSharedPreferences("devSet",Activity.MODE_PRIVATE);

        config = preferences.getString("ctrl","");
        if(config != "")
            return new Gson().fromJson(config,LanSettingCtrl.class);
        else
            return null;
    }
    /**
     * Serializes the whole object with Gson and replaces any earlier JSON, so only the most recent
     * LanSettingCtrl is kept.
     */
    public static void setDev(Context ctx, LanSettingCtrl ctrl) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences("devSet",MODE_PRIVATE).edit();
        Gson gson = new Gson();
        String ctrlStr = gson.toJson(ctrl);
        editor.putString("ctrl", ctrlStr);
        editor.apply();
    }
}
