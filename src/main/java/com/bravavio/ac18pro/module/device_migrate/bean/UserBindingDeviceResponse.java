package com.bravavio.ac18pro.module.device_migrate.bean;

import java.util.List;

/**
 * Devices bound to the signed-in account.
 */
public class UserBindingDeviceResponse {
    private Integer code;
    private boolean success;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public DataDTO getData() {
        return data;
    }

    /** types holds "transfer" when deviceIds ("productKey@deviceName") wait to be moved here. */
    public static class DataDTO {
        private List<String> types;
        private List<String> deviceIds;

        public List<String> getTypes() {
            return types;
        }

        public List<String> getDeviceIds() {
            return deviceIds;
        }
    }
}
