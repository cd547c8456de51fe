package com.bravavio.ac18pro.module.add_device.config_network.start_config_network.net;

/**
 * A device bound to the account on the IoT cloud, as its binding list returns it.
 */
public class AliDeviceInfo {
    private String iotId;
    private String productKey;
    private String deviceName;
    /** 1 when the account owns the device, 0 when it is shared to it. */
    private int owned;
    /** Last change of the binding, in milliseconds. */
    private long gmtModified;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getOwned() {
        return owned;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }

    public long getGmtModified() {
        return gmtModified;
    }

    public void setGmtModified(long gmtModified) {
        this.gmtModified = gmtModified;
    }
}
