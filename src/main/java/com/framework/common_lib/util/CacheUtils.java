/*
 * Static wrappers over MMKV's default instance: typed cache and get pairs for booleans, ints,
 * strings and Parcelables, plus cacheObject and getObject, which store any object as a Gson JSON
 * string under the key. initMMKV must run first, as defaultMMKV works only after MMKV.initialize.
 */
package com.framework.common_lib.util;

import android.content.Context;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

/**
 * Key-value cache of the app in MMKV's default store. Parcelables are stored as parcels;
 * cacheObject stores any object as JSON.
 */
public class CacheUtils {
    /**
     * One shared Gson instance, which Gson allows across threads.
     */
    private static final Gson GSON = new Gson();

    public static void initMMKV(Context context) {
        MMKV.initialize(context);
    }

    private static MMKV kv() {
        return MMKV.defaultMMKV();
    }

    public static boolean cache(String key, boolean value) {
        return kv().encode(key, value);
    }

    public static void cache(String key, int value) {
        kv().encode(key, value);
    }

    public static boolean cache(String key, String value) {
        return kv().encode(key, value);
    }

    public static void cache(String key, Parcelable value) {
        kv().encode(key, value);
    }

    public static void cacheObject(String key, Object value) {
        // The value is stored as a plain string, so getString on the same key returns the JSON
        // text, e.g. {"a":1} for an object whose field a is 1.
        kv().encode(key, GSON.toJson(value));
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false.
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return kv().decodeBool(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return kv().decodeInt(key, defValue);
    }

    public static String getString(String key) {
        // Returns null when the key is missing.
        return kv().decodeString(key);
    }

    public static <T extends Parcelable> T getParcelable(String key, Class<T> clazz) {
        return kv().decodeParcelable(key, clazz);
    }

    /**
     * The object cacheObject stored under the key, or null when there is none.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = kv().decodeString(key);
        return json == null ? null : GSON.fromJson(json, clazz);
    }

    public static void removeKey(String key) {
        kv().removeValueForKey(key);
    }
}
