/*
 * Models a response that Gson parses. The top level holds a numeric code, a message, a success
 * flag and a list of DataDTO entries; each entry pairs a friend's account fields with an iotId, an
 * identityId and a privilege string. A privileges list of key/status pairs sits beside them. Gson
 * reads and writes fields by reflection, so the @SerializedName values fix the keys, and
 * privileges, which has no annotation, takes its key from the field name.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SharedToMeResponse {
    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private List<DataDTO> data;
    @SerializedName("message")
    private String message;
    @SerializedName("success")
    private Boolean success;
    private ArrayList<Privilege> privileges;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Privilege> getPrivileges() {
        return privileges;
    }

    /**
     * A Boolean rather than a boolean, so it is null when "success" is absent, and a bare if on it
     * would throw NullPointerException during unboxing.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Named in the singular although it sets the privileges list; Gson fills fields directly, so
     * this name matters only to code that calls it.
     */
    public void setPrivilege(ArrayList<Privilege> privileges) {
        this.privileges = privileges;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public static class DataDTO {
        @SerializedName("friendAccountName")
        private String friendAccountName;
        @SerializedName("friendNickname")
        private String friendNickname;
        @SerializedName("friendOpenId")
        private String friendOpenId;
        @SerializedName("identityId")
        private String identityId;
        @SerializedName("iotId")
        private String iotId;
        /**
         * A single String for each entry, separate from the outer list of Privilege objects;
         * nothing here links the two.
         */
        @SerializedName("privilege")
        private String privilege;

        public String getFriendAccountName() {
            return friendAccountName;
        }

        public String getFriendNickname() {
            return friendNickname;
        }

        public String getFriendOpenId() {
            return friendOpenId;
        }

        public String getIdentityId() {
            return identityId;
        }

        public String getIotId() {
            return iotId;
        }

        public String getPrivilege() {
            return privilege;
        }

        public void setFriendAccountName(String friendAccountName) {
            this.friendAccountName = friendAccountName;
        }

        public void setFriendNickname(String friendNickname) {
            this.friendNickname = friendNickname;
        }

        public void setFriendOpenId(String friendOpenId) {
            this.friendOpenId = friendOpenId;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public void setPrivilege(String privilege) {
            this.privilege = privilege;
        }
    }

    /**
     * Public fields alongside accessors; Gson fills them from the keys "key" and "status".
     */
    public static class Privilege {
        public String key;

        public String status;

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

        /**
         * Concatenates the fields as they are, so key "a" with a null status yields
         * Privilege{key='a', status='null'}.
         */
        @Override
        public String toString() {
            return "Privilege{" +
                    "key='" + key + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }

}
