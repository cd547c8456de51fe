/*
 * Immutable pairing of a CommonDevice with a status string, both fixed in the constructor. There
 * are no setters, so a new status means building a new DeviceData.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.bravavio.ac18pro.bean.device.CommonDevice;

public class DeviceData {
    private final CommonDevice device;
    private final String status;

    /**
     * Stores both references exactly as passed; null is accepted for either, and toString then
     * prints null for it.
     */
    public DeviceData(CommonDevice device, String status) {
        this.device = device;
        this.status = status;
    }

    public CommonDevice getDevice() {
        return device;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "DeviceData{" +
                "device=" + device +
                ", status='" + status + '\'' +
                '}';
    }
}
