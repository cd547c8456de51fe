/*
 * Device record that Gson maps through the SerializedName keys. It holds an icon, a name, a net
 * type, a numeric status and the iotId of one device.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable so Java serialization can write and restore an instance. Its fields are
 * Strings and an int, which need no extra serialization code.
 */
public class OtaStatusBean implements Serializable {

    @SerializedName("deviceIcon")
    private String deviceIcon;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("deviceNetType")
    private String deviceNetType;
    /**
     * A primitive int, so when the JSON has no deviceStatus key Gson leaves it at 0. A stored 0
     * therefore cannot be told apart from a missing value.
     */
    @SerializedName("deviceStatus")
    private int deviceStatus;
    @SerializedName("iotId")
    private String iotId;

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceNetType() {
        return deviceNetType;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public String getIotId() {
        return iotId;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceNetType(String deviceNetType) {
        this.deviceNetType = deviceNetType;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }
}
