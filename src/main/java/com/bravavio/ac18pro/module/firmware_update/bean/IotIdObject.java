package com.bravavio.ac18pro.module.firmware_update.bean;

/**
 * One entry of the "devices" list sent to /living/ota/confirm.
 */
public class IotIdObject {
    private final String iotId;

    public IotIdObject(String iotId) {
        this.iotId = iotId;
    }

    public String getIotId() {
        return iotId;
    }
}
