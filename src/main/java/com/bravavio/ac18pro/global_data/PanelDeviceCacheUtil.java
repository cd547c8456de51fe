/*
 * Caches PanelDevice handles by iot id in a plain HashMap, creating one on first request without
 * calling init.
 */
package com.bravavio.ac18pro.global_data;

import android.text.TextUtils;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;

import java.util.HashMap;

public class PanelDeviceCacheUtil {
    public static final String TAG = "PanelDeviceCacheUtil";


    private static HashMap<String, PanelDevice> panelDeviceHashMap = new HashMap<>();

    public static PanelDevice getPanelDeviceByIotId(String iotId) {
        if (TextUtils.isEmpty(iotId)) return null;
        var panelDevice = panelDeviceHashMap.get(iotId);
        // This cache is separate from GlobalVariable.sPanelDeviceMap, so the two can hold
        // different instances for the same iot id, and the HashMap is not synchronized.
        if (panelDevice == null) {
            panelDevice = new PanelDevice(iotId);
            panelDeviceHashMap.put(iotId, panelDevice);
        }
        return panelDevice;
    }

}
