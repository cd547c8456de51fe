/*
 * Holds the three values sent when an engineer binds a device: the authorization code, the target
 * user id and the device id. engineerBindDevice reads all three into the request body, and any
 * field may be replaced through its setter before that call.
 */
package com.bravavio.ac18pro.module.after_sales.bean;

public class EngineerCodeData {

    private String authCode;
    private String targetUserId;
    private String deviceId;

    public EngineerCodeData(String authCode, String targetUserId, String deviceId) {
        this.authCode = authCode;
        this.targetUserId = targetUserId;
        this.deviceId = deviceId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }
}
