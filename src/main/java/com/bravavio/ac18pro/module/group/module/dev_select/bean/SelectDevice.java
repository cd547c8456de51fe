/*
 * Serializable bean for one device in a selection list. It holds the device identifiers, a display
 * nickname, a type label, an optional group name and a selected flag that the list adapter flips
 * in place when a row is tapped.
 */
package com.bravavio.ac18pro.module.group.module.dev_select.bean;

import java.io.Serializable;

/**
 * 可选择的设备对象类
 */
public class SelectDevice implements Serializable {
    /**
     * The adapter maps this value to a thumbnail file; null or empty shows the fallback image
     * instead.
     */
    private String iotId;
    private String deviceId;
    private String nickName;
    /**
     * 设备类别：枪球 录像机  摄像机
     */
    private String groupDevType;
    /**
     * Null or empty hides the group name line in the row.
     */
    private String groupName;

    /**
     * Starts false; the adapter toggles it on tap and reads it back to build the list of chosen
     * devices.
     */
    private boolean isSelect;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGroupDevType() {
        return groupDevType;
    }

    public void setGroupDevType(String groupDevType) {
        this.groupDevType = groupDevType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "SelectDevice{" +
                "iotId='" + iotId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", groupDevType='" + groupDevType + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
