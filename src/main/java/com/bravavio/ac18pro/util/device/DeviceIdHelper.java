/*
 * Supplies one stable device identifier per install, cached through CacheUtils under a single key.
 * The first getDeviceId call reads the Android ID, replaces an empty or listed invalid value with
 * a random UUID, then stores the result. Later calls return the cached value until resetDeviceId
 * removes the key, after which the next call derives a fresh one.
 */
package com.bravavio.ac18pro.util.device;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.framework.common_lib.util.CacheUtils;

import java.util.UUID;

public class DeviceIdHelper {
    private static final String SP_KEY_DEVICE_ID = "device_unique_id";
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";

    private DeviceIdHelper() {
    }

    /**
     * Returns an empty string, never null, for a null context, a missing value or any exception,
     * so callers test only for emptiness.
     */
    private static String getAndroidId(Context context) {
        if (context == null) return "";
        try {
            String androidId = Settings.Secure.getString(
                    context.getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );
            return TextUtils.isEmpty(androidId) ? "" : androidId;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        String cachedDeviceId = CacheUtils.getString(SP_KEY_DEVICE_ID);
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        String deviceId = getAndroidId(context);
        // 校验已知无效的 Android ID
        if (TextUtils.isEmpty(deviceId) || INVALID_ANDROID_ID.equals(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        // Caching here keeps a generated UUID stable across calls; without it each call on such a
        // device would yield a new random id.
        CacheUtils.cache(SP_KEY_DEVICE_ID, deviceId);
        return deviceId;
    }

    public static boolean hasCachedDeviceId() {
        return !TextUtils.isEmpty(CacheUtils.getString(SP_KEY_DEVICE_ID));
    }

    /**
     * After this, hasCachedDeviceId reports false until getDeviceId runs again.
     */
    public static void resetDeviceId() {
        CacheUtils.removeKey(SP_KEY_DEVICE_ID);
    }
}
