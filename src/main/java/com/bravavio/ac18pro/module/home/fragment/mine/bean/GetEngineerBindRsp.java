/*
 * Holds a bind reply: a top-level code, success flag and message around a DataDTO with the binding
 * details. There are only getters, so nothing here sets the fields, and until they are filled they
 * keep Java defaults.
 */
package com.bravavio.ac18pro.module.home.fragment.mine.bean;

/**
 * Engineer binding of a device.
 */
public class GetEngineerBindRsp {
    /**
     * Boxed, so an absent code reads as null, while an absent success reads as false.
     */
    private Integer code;
    private boolean success;
    private String message;
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String status;
        /**
         * Kept as the raw string, and no date parsing happens here.
         */
        private String bindDatetime;
        private String phone;
        private String authCode;
        private String userId;
        private String deviceId;
        private Integer ttl;

        public String getStatus() {
            return status;
        }

        public String getBindDatetime() {
            return bindDatetime;
        }

        public String getPhone() {
            return phone;
        }

        public String getAuthCode() {
            return authCode;
        }

        public String getUserId() {
            return userId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public Integer getTtl() {
            return ttl;
        }
    }
}
