/*
 * Request body that names a friend by open id, a device by iotId, and a list of key/status
 * privilege pairs, with JSON keys fixed by @SerializedName. The class and its PrivilegeDTO are
 * Serializable, so the whole object graph, including the ArrayList, can pass through Java
 * serialization.
 */
package com.bravavio.ac18pro.module.share_device.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DevicePermissionRequest implements Serializable {
    @SerializedName("friendOpenId")
    private String friendOpenId;
    @SerializedName("iotId")
    private String iotId;
    @SerializedName("privilege")
    private ArrayList<PrivilegeDTO> privilege;

    public String getFriendOpenId() {
        return friendOpenId;
    }

    public String getIotId() {
        return iotId;
    }

    public ArrayList<PrivilegeDTO> getPrivilege() {
        return privilege;
    }

    public void setFriendOpenId(String friendOpenId) {
        this.friendOpenId = friendOpenId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setPrivilege(ArrayList<PrivilegeDTO> privilege) {
        this.privilege = privilege;
    }

    public static class PrivilegeDTO implements Serializable {
        @SerializedName("key")
        private String key;
        @SerializedName("status")
        private String status;
        public PrivilegeDTO(){

        }
        /**
         * Sets key and status directly, so a privilege entry can be built in one call, e.g. new
         * PrivilegeDTO(key, status), and added to the list passed to setPrivilege.
         */
        public PrivilegeDTO(String k,String s){
            this.key = k;
            this.status = s;
        }
        public String getKey() {
            return key;
        }

        public String getStatus() {
            return status;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
