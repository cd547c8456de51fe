package com.bravavio.ac18pro.module.firmware_update.bean;

/**
 * Answer of /living/ota/progress/get: progress in percent and the upgrade state
 * (TO_BE_UPGRADED, UPGRADING, SUCCEEDED, FAILED).
 */
public class GetProgressFirmwareRsp {
    private Integer step;
    private String status;

    public Integer getStep() {
        return step;
    }

    public String getStatus() {
        return status;
    }
}
