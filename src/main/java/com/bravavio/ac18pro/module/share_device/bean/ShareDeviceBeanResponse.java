/*
 * Wraps the list of bindings in a single data field, which getData returns as null until it is
 * filled. Each DataDTO holds an account's identity id and alias, the device's iot id, the friend's
 * open id and nickname, a privilege and a creation time. identityId has only a getter, and iotId
 * has only a setter.
 */
package com.bravavio.ac18pro.module.share_device.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Page of /uc/listBindingByDev: the accounts a device is bound to. Each entry travels between the
 * share screens as a Serializable extra; privilege, nickname and date are merged in from the
 * share service's permission records.
 */
public class ShareDeviceBeanResponse {
    private ArrayList<DataDTO> data;

    public ArrayList<DataDTO> getData() {
        return data;
    }

    /**
     * All seven fields are Strings, so the whole entry serialises with the intent extra it travels
     * in.
     */
    public static class DataDTO implements Serializable {
        /**
         * identityId can only be read here; the alias, nickname, open id, privilege and date can
         * be overwritten after the entry is built.
         */
        private String identityId;
        private String identityAlias;
        private String iotId;
        private String friendOpenId;
        private String friendNick;
        private String privilege;
        private String createdDatetime;

        public String getIdentityId() {
            return identityId;
        }

        public String getIdentityAlias() {
            return identityAlias;
        }

        public void setIdentityAlias(String identityAlias) {
            this.identityAlias = identityAlias;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public String getFriendOpenId() {
            return friendOpenId;
        }

        public void setFriendOpenId(String friendOpenId) {
            this.friendOpenId = friendOpenId;
        }

        public String getFriendNick() {
            return friendNick;
        }

        public void setFriendNick(String friendNick) {
            this.friendNick = friendNick;
        }

        public String getPrivilege() {
            return privilege;
        }

        public void setPrivilege(String privilege) {
            this.privilege = privilege;
        }

        public String getCreatedDatetime() {
            return createdDatetime;
        }

        public void setCreatedDatetime(String createdDatetime) {
            this.createdDatetime = createdDatetime;
        }
    }
}
