/*
 * Two-level cache of ability JSON strings per device id: a concurrent in-memory map in front of
 * the MMKV store named ability_cache. Writes go to both levels through updateDevice, and reads try
 * memory first, then copy a non-empty disk hit back into memory.
 */
package com.bravavio.ac18pro.cache;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AbilityCache {

    private static final Map<String, String> sAbilityMemoryCache = new ConcurrentHashMap<>();
    private static final String DEVICE_PRE = "ability_cache_";

    private static final MMKV mmkv = MMKV.mmkvWithID("ability_cache");

    /**
     * Clears memory only, so MMKV entries survive and the next lookup reloads them from disk.
     */
    public static void clearCache() {
        sAbilityMemoryCache.clear();
    }

    public static String getExtraCapabilities(String iotId) {
        //从内存中去
        String ability = sAbilityMemoryCache.get(iotId);
        if (!TextUtils.isEmpty(ability)) {
            return ability;
        }
        //从本地
        ability = mmkv.decodeString(DEVICE_PRE + "_" + iotId);
        if (!TextUtils.isEmpty(ability)) {
            sAbilityMemoryCache.put(iotId, ability);
        }
        return ability;
    }

    public static void saveAbility(String uuid, String jsonStr) {
        updateDevice(uuid, jsonStr);
    }

    private static void saveToLocalCache(String deviceId, String abilityJson) {
        if (deviceId != null) {
            if (TextUtils.isEmpty(deviceId)) {
                return;
            }
            //保存本地
            mmkv.encode(DEVICE_PRE + "_" + deviceId, abilityJson);
        }
    }

    public static void updateDevice(String deviceId, String abilityJson) {
        // A null or empty id or JSON is ignored, so this path can never blank out a stored
        // ability.
        if (deviceId != null && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(abilityJson)) {
            sAbilityMemoryCache.put(deviceId, abilityJson);
            saveToLocalCache(deviceId, abilityJson);
        }
    }


}
