/*
 * Reply with a code, a message and a list of records, each holding a type, a username, a time and
 * an address.
 */
package com.bravavio.ac18pro.module.device_location.bean;

import java.util.List;

/**
 * Reset (location push) records of a device.
 */
public class DeviceLastLocation {
    private Integer code;
    private String msg;
    private List<ListDTO> list;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListDTO> getList() {
        return list;
    }

    /** type 1 = factory reset, 2 = bound by username; addTM in seconds. */
    public static class ListDTO {
        private int type;
        private String username;
        private Long addTM;
        private String address;

        public int getType() {
            return type;
        }

        public String getUsername() {
            return username;
        }

        /**
         * Boxed, so a record without the field gives null rather than 0; it is in seconds, so
         * multiply by 1000 for a Java millisecond time.
         */
        public Long getAddTM() {
            return addTM;
        }

        public String getAddress() {
            return address;
        }
    }
}
