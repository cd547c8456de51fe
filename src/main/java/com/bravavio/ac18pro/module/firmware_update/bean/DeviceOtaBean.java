package com.bravavio.ac18pro.module.firmware_update.bean;

import java.util.ArrayList;

/**
 * One entry of /living/ota/devices/list: the OTA state of the devices of one product.
 */
public class DeviceOtaBean {
    private ArrayList<DeviceInfoRsp2> deviceInfo;

    public ArrayList<DeviceInfoRsp2> getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(ArrayList<DeviceInfoRsp2> deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
