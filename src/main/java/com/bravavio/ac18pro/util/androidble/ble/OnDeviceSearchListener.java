/*
 * Receives scan results: onDeviceFound for each matching advertisement, and onDiscoveryOutTime
 * when the scan time runs out.
 */
package com.bravavio.ac18pro.util.androidble.ble;

import com.bravavio.ac18pro.util.androidble.BLEDevice;

public interface OnDeviceSearchListener {

    /**
     * 发现了新设备
     *
     * @param device  发现的设备
     */
    void onDeviceFound(BLEDevice device);

    /**
     * 蓝牙扫描超时时间到
     */
    void onDiscoveryOutTime();
}
