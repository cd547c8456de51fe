package com.bravavio.ac18pro.module.firmware_update.bean;

import java.io.Serializable;

/**
 * Answer of /living/ota/firmware/file/get: the device's upgrade state (TO_BE_UPGRADED marks an
 * update), its current and the offered firmware version and the release notes.
 */
public class CheckFirmwareRsp implements Serializable {
    private String status;
    private String currentVersion;
    private String firmwareVersion;
    private String details;

    public String getStatus() {
        return status;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
