/*
 * Carries a reply with a code, a success flag and one DataDTO per device holding its iotId,
 * deviceId, status, end time and package name, all read through getters only.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import java.util.List;

/**
 * Cloud-storage status of devices.
 */
public class CloudStatusResponse {
    private Integer code;
    private boolean success;
    /**
     * May be null when the reply has no data.
     */
    private List<DataDTO> data;

    public Integer getCode() {
        return code;
    }

    public boolean getSuccess() {
        return success;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String iotId;
        private String deviceId;
        /**
         * A primitive, so a missing status reads as false.
         */
        private boolean status;
        private String endTime;
        private String packageName;

        public String getIotId() {
            return iotId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public boolean getStatus() {
            return status;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
