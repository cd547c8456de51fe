/*
 * Produces a client identifier by falling back through three sources: a usable Android ID, a
 * random UUID kept in private shared preferences, then a SHA-256 hash of build properties. Each
 * source can also be called on its own. The Android ID and combined methods return null for a null
 * context, and the hash method returns null only when SHA-256 is unavailable.
 */
package com.bravavio.ac18pro.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class LegacyDeviceIdUtil {

    private static final String TAG = "LegacyDeviceIdUtil";
    private static final String PREFS_FILE_NAME = "device_id_prefs";
    private static final String PREF_GENERATED_UUID = "generated_uuid";

    public static String generateIdFromHardware() {
        // Labels and values are joined with no separators, so the same build values always hash
        // the same, and any change to a value or label changes the hash.
        String rawHardwareInfo = "BRAND:" + Build.BRAND +
                "DEVICE:" + Build.DEVICE +
                "MANUFACTURER:" + Build.MANUFACTURER +
                "MODEL:" + Build.MODEL +
                "PRODUCT:" + Build.PRODUCT +
                "HARDWARE:" + Build.HARDWARE +
                "ID:" + Build.ID +
                "FINGERPRINT:" + Build.FINGERPRINT;
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-256");
            byte[] encodedHash = digester.digest(rawHardwareInfo.getBytes(StandardCharsets.UTF_8));

            StringBuilder hexString = new StringBuilder();
            // Each byte becomes two lowercase hex digits, giving 64 characters; 0xff & b maps
            // negative bytes into 0 to 255, so -1 becomes "ff", and 0x0A gives "a", padded to
            // "0a".
            for (byte b : encodedHash) {
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidIdLegacy(Context context) {
        if (context == null) {
            return null;
        }

        String id = null;
        try {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
            return null;
        }

        // Empty values and this fixed value are rejected and become null; DeviceIdHelper rejects
        // the same value.
        if (!TextUtils.isEmpty(id) && !"9774d56d682e549c".equals(id)) {
            return id;
        }

        return null;
    }

    /**
     * The class-level lock keeps two threads' first calls from generating different UUIDs. apply
     * updates the in-memory preferences immediately and writes to disk in the background.
     */
    private static synchronized String getGeneratedUUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
        String uuid = prefs.getString(PREF_GENERATED_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(PREF_GENERATED_UUID, uuid);
            editor.apply();
        }
        return uuid;
    }

    /**
     * Order is Android ID, then stored UUID, then hardware hash. The stored UUID is always
     * non-empty, so the hash path is not normally reached.
     */
    public static String getUniqueClientIdLegacy(Context context) {
        if (context == null) {
            return null;
        }

        String androidId = getAndroidIdLegacy(context);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }

        String generatedId = getGeneratedUUID(context);
        if (!TextUtils.isEmpty(generatedId)) {
            return generatedId;
        }

        return generateIdFromHardware();
    }
}
