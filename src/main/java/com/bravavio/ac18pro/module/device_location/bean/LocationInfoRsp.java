package com.bravavio.ac18pro.module.device_location.bean;

/**
 * Last location a device reported: lat/lon as decimal strings, radius in metres, updateTM in
 * seconds.
 */
public class LocationInfoRsp {
    private Integer code;
    private String msg;
    private String lat;
    private String lon;
    private Integer radius;
    private String address;
    private Long updateTM;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public Integer getRadius() {
        return radius;
    }

    public String getAddress() {
        return address;
    }

    public Long getUpdateTM() {
        return updateTM;
    }
}
