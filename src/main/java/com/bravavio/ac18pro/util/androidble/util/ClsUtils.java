package com.bravavio.ac18pro.util.androidble.util;

import android.bluetooth.BluetoothGatt;

import java.lang.reflect.Method;

/**
 * Calls on Bluetooth objects that the SDK hides.
 */
public class ClsUtils {

    /**
     * 清除GATT缓存: calls the hidden BluetoothGatt.refresh() so that the next connection discovers
     * the services anew. Returns false where the method is missing or fails.
     */
    public static boolean refreshDeviceCache(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }
        try {
            Method refresh = gatt.getClass().getMethod("refresh");
            return (Boolean) refresh.invoke(gatt);
        } catch (Exception e) {
            return false;
        }
    }
}
