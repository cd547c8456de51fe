/*
 * Holds the outcome of one device bind in ResultDTO, which is filled only through setters: the
 * device id, whether the bind succeeded, a type text and the nickname given to the device.
 */
package com.bravavio.ac18pro.module.bind_device.bean;

/**
 * Body of /api/users/device/bindNotify: tells the account server how a device bind ended.
 */
public class BindNotifyBeanReq {

    public static class ResultDTO {
        // productKey@deviceName
        private String deviceId;
        private boolean status;
        private String type;
        private String nickname;

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
