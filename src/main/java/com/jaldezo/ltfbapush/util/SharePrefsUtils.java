/*
 * Caches one push token per provider, plus a JSON parse flag, in a single private
 * SharedPreferences file. Each setter opens the file, writes one key and calls apply(), which
 * queues the disk write asynchronously while later reads in the same process see the new value at
 * once. Each getter reads its own key and returns null, or false for the flag, until the matching
 * setter has stored a value. The accessors share only the file and need no particular call order.
 */
package com.jaldezo.ltfbapush.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefsUtils {
    /**
     * This name is shared by every key; changing it makes values already stored unreachable.
     */
    private final static String SP_SDK_NAME = "LTGAPushService";
    private final static String HMS_TOKEN = "hms_token";
    private final static String VIVO_TOKEN = "vivo_token";
    private final static String OPPO_TOKEN = "oppo_token";
    private final static String ALI_TOKEN = "ali_token";
    private final static String XIAOMI_TOKEN = "xiaomi_token";
    /**
     * The FCM token is stored under the key "gcm_token"; changing this string would orphan tokens
     * already saved on devices.
     */
    private final static String FCM_TOKEN = "gcm_token";
    private final static String IS_JSON_PARSE_TYPE = "is_json_parse_type";

    public static void setHwTokenCache(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Passing a null token to putString removes the key, so the getter returns null
        // afterwards.
        editor.putString(HMS_TOKEN, token);
        editor.apply();
    }

    public static String getHwTokenCache(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        // Returns null until setHwTokenCache has stored a token.
        return preferences.getString(HMS_TOKEN, null);
    }

    public static void setVivoTokenCache(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(VIVO_TOKEN, token);
        editor.apply();
    }

    public static String getVivoTokenCache(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        return preferences.getString(VIVO_TOKEN, null);
    }

    public static void setOppoTokenCache(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(OPPO_TOKEN, token);
        editor.apply();
    }

    public static String getOppoTokenCache(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        return preferences.getString(OPPO_TOKEN, null);
    }

    public static void setAliTokenCache(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(ALI_TOKEN, token);
        editor.apply();
    }

    public static String getAliTokenCache(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        return preferences.getString(ALI_TOKEN, null);
    }

    public static void setMiTokenCache(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(XIAOMI_TOKEN, token);
        editor.apply();
    }

    public static String getMiTokenCache(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        return preferences.getString(XIAOMI_TOKEN, null);
    }

    public static void setFcmTokenCache(Context context, String token) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(FCM_TOKEN, token);
        editor.apply();
    }

    public static String getFcmTokenCache(Context context) {
        // Unlike the other accessors, this one accepts a null context and returns null instead of
        // dereferencing it.
        if (context == null) {
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return null;
        }
        return preferences.getString(FCM_TOKEN, null);
    }

    public static void setJsonParseType(Context context, Boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // putBoolean takes a primitive, so the Boolean is unboxed; value must not be null or a
        // NullPointerException is thrown.
        editor.putBoolean(IS_JSON_PARSE_TYPE, value);
        editor.apply();
    }

    public static boolean isJsonParseType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SP_SDK_NAME, Context.MODE_PRIVATE);
        // Reads false until setJsonParseType has stored a value.
        return preferences.getBoolean(IS_JSON_PARSE_TYPE, false);
    }
}
