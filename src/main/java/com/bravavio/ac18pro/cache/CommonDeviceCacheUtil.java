/*
 * Caches CommonDevice objects per iotId in a HashMap backed by the MMKV store device_cache, where
 * each device is kept as Gson JSON under device_cache__ plus the id. Lookups go to memory, then
 * disk, then a freshly created device that is written to both levels, so callers always get a
 * non-null object. Per-device phone-call flags are kept separately through CacheUtils, and
 * clearAll and remove leave them untouched.
 */
package com.bravavio.ac18pro.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.framework.common_lib.util.CacheUtils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public class CommonDeviceCacheUtil {
    public static final String TAG = "CommonDeviceCacheUtil";
    private static final boolean need_local_cache = true;
    private static final MMKV mmkv = MMKV.mmkvWithID("device_cache");
    private static final HashMap<String, CommonDevice> memoryCache = new HashMap<>();
    /**
     * The exclusion applies to serialization only: the six named fields are never written to disk,
     * so a device rebuilt from stored JSON lacks whatever they held until they are set again.
     */
    private static final Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            String name = fieldAttributes.getName();
            if ("parentDevice".equals(name)) return true;
            if ("channelList".equals(name)) return true;
            if ("deviceModelDTO".equals(name)) return true;
            if ("prePointList".equals(name)) return true;
            if ("g4ThirdWxData".equals(name)) return true;
            if ("g4H5ThirdData".equals(name)) return true;
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }
    }).create();

    private static final String DEVICE_PRE = "device_cache_";
    private static final String PHONE_CALL_STATE_PRE = "phone_call_state_pre";

    /**
     * 保存是否在通话中状态
     */
    public static boolean cachePhoneCallStateByIotId(String iotId, boolean state) {
        // An empty id returns false without storing anything; otherwise the result of
        // CacheUtils.cache is returned.
        return !TextUtils.isEmpty(iotId) && CacheUtils.cache(PHONE_CALL_STATE_PRE + iotId, state);
    }

    public static void clearAll() {
        memoryCache.clear();
        if (need_local_cache) {
            // Wipes every key in this MMKV instance, not only the entry of one device.
            mmkv.clearAll();
        }
    }

    @NonNull
    public static CommonDevice getCommonDeviceByIotId(String iotId) {
        //从内存找,如果找到,直接返回
        CommonDevice device = memoryCache.get(iotId);
        if (device != null) {
            return device;
        }
        if (need_local_cache) {
            //从本地找,如果找到,保存到内存,然后返回
            String json = mmkv.decodeString(DEVICE_PRE + "_" + iotId);
            // If parsing fails, device stays null and control falls through to the creation branch
            // below, which overwrites the unreadable entry with a new, nearly empty device.
            if (!TextUtils.isEmpty(json)) {
                try {
                    device = gson.fromJson(json, CommonDevice.class);
                } catch (Exception e) {
                    //设备json无法解析,
                    device = null;
                }

                if (device != null) {
                    //解析成功,保存内存,不保存本地
                    try {
                        memoryCache.put(iotId, device);
                        return device;
                    } catch (Exception e) {
                    }
                }
            }
        }
        //内存和磁盘都没找到,新建
        if (device == null) {
            // The new device carries only its iotId and is stored in memory and on disk before
            // returning, so repeated calls for an unknown id return the same instance.
            device = new CommonDevice();
            device.setIotId(iotId);
            //保存内存和本地
            memoryCache.put(iotId, device);
            if (need_local_cache) {
                saveToLocal(iotId, device);
            }
        }
        return device;
    }

    /**
     * 获取通话状态
     */
    public static boolean getPhoneCallStateByIotId(String iotId) {
        // An empty id yields false without reading the store.
        return !TextUtils.isEmpty(iotId) && CacheUtils.getBoolean(PHONE_CALL_STATE_PRE + iotId);
    }

    public static void remove(String iotId) {
        memoryCache.remove(iotId);
        mmkv.removeValueForKey(DEVICE_PRE + "_" + iotId);
    }

    /**
     * Serialization or write errors are swallowed, so the memory copy may then be the only one.
     */
    private static void saveToLocal(String iotId, CommonDevice device) {
        try {
            String json = gson.toJson(device);
            mmkv.encode(DEVICE_PRE + "_" + iotId, json);
        } catch (Exception e) {
        }
    }

    public static void updateDevice(CommonDevice device) {
        if (device != null && !TextUtils.isEmpty(device.getIotId())) {
            String iotId = device.getIotId();
            // The caller's object itself is kept, so later changes to it are visible to every
            // reader of this cache until it is replaced.
            memoryCache.put(iotId, device);
            if (need_local_cache) {
                //根据是否存在local标志,来处理是否同时保存内存和本地
                saveToLocal(iotId, device);
            }
        }
    }
}
