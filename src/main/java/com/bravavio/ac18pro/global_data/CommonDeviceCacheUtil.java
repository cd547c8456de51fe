/*
 * Keeps one CommonDevice per iotId in a process-wide in-memory map and creates a stub on the first
 * lookup. It also stores a per-device phone call flag through CacheUtils, under a key made of a
 * fixed prefix plus the iotId.
 */
package com.bravavio.ac18pro.global_data;

import android.text.TextUtils;
import android.util.Log;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.framework.common_lib.util.CacheUtils;

import java.util.HashMap;

public class CommonDeviceCacheUtil {
    public static final String TAG = CommonDeviceCacheUtil.class.getSimpleName();

    private static final String PHONE_CALL_STATE_PRE = "phone_call_state_pre";
    /**
     * Static and shared by all callers; only getCommonDeviceByIotId adds entries, and this class
     * never removes any.
     */
    private static HashMap<String, CommonDevice> commonDeviceHashMap = new HashMap<>();

    public static CommonDevice getCommonDeviceByIotId(String iotId) {
        if (TextUtils.isEmpty(iotId)) {
            return null;
        }
        // A miss creates a CommonDevice with only its iotId set and stores it, so every later call
        // with that id returns that same object.
        CommonDevice cachedCommonDevice = commonDeviceHashMap.get(iotId);
        if (null == cachedCommonDevice) {
            cachedCommonDevice = new CommonDevice();
            cachedCommonDevice.setIotId(iotId);
            commonDeviceHashMap.put(iotId, cachedCommonDevice);
            Log.d(TAG, "getCommonDeviceByIotId: 内存中没有，重新创建！");
        } else {
            Log.d(TAG, "getCommonDeviceByIotId: 内存中有，直接返回！");
        }
        return cachedCommonDevice;
    }

    /**
     * A null or empty iotId stores nothing and returns false; otherwise the result is whatever
     * CacheUtils.cache reports.
     */
    public static boolean cachePhoneCallStateByIotId(String iotId,boolean phoneCallState){
        if(!TextUtils.isEmpty(iotId)){
            return CacheUtils.cache(PHONE_CALL_STATE_PRE+iotId,phoneCallState);
        }
        return false;
    }

    /**
     * Reads the key written by cachePhoneCallStateByIotId; a null or empty id returns false
     * without a lookup.
     */
    public static boolean getPhoneCallStateByIotId(String iotId){
        if(!TextUtils.isEmpty(iotId)){
            return CacheUtils.getBoolean(PHONE_CALL_STATE_PRE+iotId);
        }else{
            return false;
        }
    }
}
