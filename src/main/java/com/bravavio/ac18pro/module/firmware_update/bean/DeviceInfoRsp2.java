/*
 * Plain data holder for the OTA state of one module of a device, with a getter and setter for each
 * field so a mapper or the caller can fill it.
 */
package com.bravavio.ac18pro.module.firmware_update.bean;

/**
 * OTA state of one device module; the "default" module carries the firmware version.
 */
public class DeviceInfoRsp2 {
    private String iotId;
    private String moduleCode;
    private String deviceVersion;
    // "1" an upgrade can start
    private String upgradeEnable;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getUpgradeEnable() {
        return upgradeEnable;
    }

    /**
     * The flag is kept as text, so checking for the enabling value "1" is a string comparison, not
     * a numeric one.
     */
    public void setUpgradeEnable(String upgradeEnable) {
        this.upgradeEnable = upgradeEnable;
    }
}
