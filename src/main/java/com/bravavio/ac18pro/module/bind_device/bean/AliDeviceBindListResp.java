package com.bravavio.ac18pro.module.bind_device.bean;

import java.util.List;

/**
 * One page of /uc/listBindingByAccount: the devices bound to (or shared with) the account and the
 * total count over all pages.
 */
public class AliDeviceBindListResp {
    private int total;
    private List<AliBindDevice> data;

    public int getTotal() {
        return total;
    }

    public List<AliBindDevice> getData() {
        return data;
    }

    public static class AliBindDevice {
        private String iotId;
        private String deviceName;
        private String productKey;
        private String nickName;
        // "GATEWAY" for an NVR, "DEVICE" otherwise
        private String nodeType;
        // 1 online
        private int status;
        // 1 the account's own device, 0 shared with it
        private int owned;
        // a channel of an NVR; a listing without the field holds main devices
        private Boolean subDevice = false;
        private String gmtModified;

        public String getIotId() {
            return iotId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getProductKey() {
            return productKey;
        }

        public String getNickName() {
            return nickName;
        }

        public String getNodeType() {
            return nodeType;
        }

        public int getStatus() {
            return status;
        }

        public int getOwned() {
            return owned;
        }

        public Boolean getSubDevice() {
            return subDevice;
        }

        public void setSubDevice(Boolean subDevice) {
            this.subDevice = subDevice;
        }

        public String getGmtModified() {
            return gmtModified;
        }
    }
}
