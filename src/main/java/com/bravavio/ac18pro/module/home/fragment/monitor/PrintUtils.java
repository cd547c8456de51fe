/*
 * Walks device groups, either a map of named lists or a single list, and reads each device's
 * nickname in order; null or empty input returns at once.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor;

import com.bravavio.ac18pro.bean.device.CommonDevice;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class PrintUtils {
    public static void printGroup(Map<String, List<CommonDevice>> deviceAll) {
        if (deviceAll != null && !deviceAll.isEmpty()) {
            deviceAll.keySet().forEach(new Consumer<String>() {
                @Override
                public void accept(String s) {
                    // Looks up each key's list from the map while iterating the key set.
                    List<CommonDevice> commonDevices = deviceAll.get(s);
                    for (int i = 0; i < commonDevices.size(); i++) {
                        String s1 = commonDevices.get(i).getNickName();
                    }
                }
            });
        }
    }

    /**
     * Same walk as the map overload, over one flat list.
     */
    public static void printGroup(List<CommonDevice> deviceList) {
        if (deviceList != null && !deviceList.isEmpty()) {
            for (int i = 0; i < deviceList.size(); i++) {
                String s1 = deviceList.get(i).getNickName();
            }
        }
    }
}
