/*
 * Process-wide cache that maps a category ID to its device list, shared through one instance
 * created when InstanceHolder is first loaded, which happens on the first getInstance call.
 */
package com.bravavio.ac18pro.module.quick_preview.util;

import com.bravavio.ac18pro.bean.device.CommonDevice;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceCache {

    public static final class InstanceHolder {
        static final DeviceCache instance = new DeviceCache();

        private InstanceHolder() {}
    }

    public static DeviceCache getInstance() {
        return InstanceHolder.instance;
    }

    private DeviceCache() {}

    /**
     * Plain HashMap; getDevices returns null for an unknown or cleared category, and putDevices
     * replaces any earlier list stored under that ID.
     */
    private final Map<Integer, List<CommonDevice>> cache = new HashMap<>();

    public void clearDevices(int categoryID) {
        cache.remove(categoryID);
    }

    public List<CommonDevice> getDevices(int categoryID) {
        return cache.get(categoryID);
    }

    public void putDevices(int categoryID, List<CommonDevice> devices) {
        cache.put(categoryID, devices);
    }

}
