/*
 * Reads app and device details from the Android platform: a deprecated token made from the app
 * label and the first available device identifier, the app label itself, manifest meta-data from
 * an activity or the application, and a UUID built from Build fields. getAppToken relies on
 * getApplicationName for its prefix. The other methods stand alone, and the class keeps no state
 * between calls.
 */
package com.jaldezo.ltfbapush.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

/**
 * Describe: 通用工具类
 */
public class PackageUtil {
    private static final String TAG = "PackageUtil";

    /**
     * 获取设备的唯一标识，deviceId
     *
     * @param context 上下文
     *
     * @return String
     * 一组编码标识，由两段组成
     * 第一段的值为"APP名称（app名称长于等于8个字符则取前7个，否则直接取app名称）"
     * 第二段以“/”分割，值为设备唯一性标识
     * 无法获取设备标识时返回空字符串
     * @deprecated
     */
    @Deprecated
    public static String getAppToken(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            // The telephony device ID is tried first; a SecurityException, for example from a
            // missing phone-state permission, counts as no identifier.
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            deviceId = null;
        }
        if (deviceId == null || deviceId.length() <= 0) {
            // ANDROID_ID is the second source, used only when the telephony ID is null or empty.
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        if (deviceId == null || deviceId.length() <= 0) {
            //获取mac地址
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The Wi-Fi MAC address is the last source; removing colons leaves 12 hex digits with
            // no separators.
            String mac = wm.getConnectionInfo().getMacAddress();
            deviceId = mac.replace(":", "");
        }

        // All three sources came back empty, so no token is built.
        if (deviceId == null || deviceId.length() <= 0) {
            return "";
        }

        // 截取app名字
        String appName = PackageUtil.getApplicationName(context);
        // For example, an 11-character label "PushDemoApp" becomes "PushDem", while a 7-character
        // label is kept whole; the result then reads like "PushDem/" plus the trimmed identifier.
        if (appName.length() >= 8) {
            appName = appName.substring(0, 7);
        }

        return appName + "/" + deviceId.trim();
    }

    /***
     * 获取应用的name
     * @param context 上下文
     */
    public static String getApplicationName(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = context.getApplicationContext().getPackageManager();
            // The application context's PackageManager resolves this package's ApplicationInfo,
            // whose label is returned below.
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        // getApplicationLabel returns a CharSequence, which is cast to String here.
        return (String) packageManager.getApplicationLabel(applicationInfo);
    }

    /**
     * 从Activity中的meta-data获取指定的数据
     *
     * @param activity activity
     * @param key      meta-data的key
     * @param defValue 默认值
     *
     * @return String
     */
    public static String getMetaDataFromActivity(Activity activity, String key,
                                                 String defValue) {
        PackageManager packageManager = activity.getPackageManager();
        ComponentName componentName = activity.getComponentName();
        try {
            // GET_META_DATA is required; without it info.metaData is left null and the default
            // would always be returned.
            ActivityInfo info = packageManager.getActivityInfo(componentName,
                    PackageManager.GET_META_DATA);
            if (info.metaData != null
                    && info.metaData.containsKey(key)) {
                // Bundle.getString returns null when the stored value is not a string, such as
                // integer meta-data, so here a present non-string key yields null rather than
                // defValue.
                return info.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A component that cannot be resolved falls through to return defValue.
            e.getMessage();
        }
        return defValue;
    }

    /**
     * 从Application中的meta-data获取指定的数据
     *
     * @param context context
     * @param key     meta-data的key
     * @param defValue  默认值
     *
     * @return String
     */
    public static String getMetaDataFromApplication(Context context, String key, String defValue) {
        // Using the application context makes the package name and PackageManager refer to the
        // app, whatever kind of context was passed.
        context = context.getApplicationContext();
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey(key)) {
                Object value = info.metaData.get(key);
                // String.valueOf turns any meta-data type into text, e.g. an integer 100 becomes
                // "100" and a boolean becomes "true", unlike the activity variant.
                return String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        return defValue;
    }

    /**
     * 根据设备的Build信息生成伪唯一标识
     *
     * @return String UUID格式的标识
     */
    public static String getUniquePsuedoID() {
        // "35" 加上各项Build信息长度的个位数
        String m_szDevIDShort = "35" + (Build.BOARD.length() % 10)
                + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
                + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
                + (Build.HOST.length() % 10) + (Build.ID.length() % 10)
                + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10)
                + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10)
                + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);

        // 通过反射读取Build.SERIAL，失败时使用固定字符串"serial"
        String serial;
        try {
            // Build.SERIAL is read by reflection; a missing field, an access error or a null value
            // goes to the catch branch.
            serial = Build.class.getField("SERIAL").get(null).toString();
            // Each int hashCode is widened to a long for the UUID's high and low halves, so
            // identical Build values give an identical UUID on every call.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
                    .toString();
        } catch (Exception e) {
            // With the fixed "serial" string, devices whose Build lengths give the same digits
            // also share the same UUID.
            serial = "serial";
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
                    .toString();
        }
    }
}
