/*
 * Reply with a code and, in data, the deviceId to use instead of the scanned one.
 */
package com.bravavio.ac18pro.module.bind_device.bean;

/**
 * Real device id behind a scanned id.
 */
public class RealIdRsp {
    private Integer code;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String deviceId;

        public String getDeviceId() {
            return deviceId;
        }
    }
}
