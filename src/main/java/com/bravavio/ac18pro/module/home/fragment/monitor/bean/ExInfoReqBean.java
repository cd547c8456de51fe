/*
 * Request body that fastjson serializes using the JSONField names, wrapping a list of per-device
 * entries. Each DevicesDTO carries an id, an iotId, a nickname, act, csKind and csType strings, a
 * findIccids flag and a list of IccidsDTO objects, each holding one iccid. Nothing is checked on
 * the way in. Every field is a nullable reference that stays null until its setter runs.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ExInfoReqBean {

    /**
     * The list is kept by reference, not copied, so entries added to it after setDevices still
     * appear when the bean is serialized.
     */
    @JSONField(name = "devices")
    private List<DevicesDTO> devices;

    public List<DevicesDTO> getDevices() {
        return devices;
    }

    public void setDevices(List<DevicesDTO> devices) {
        this.devices = devices;
    }

    /**
     * Static nested class, so entries can be created on their own and added to the devices list
     * without an outer ExInfoReqBean.
     */
    public static class DevicesDTO {
        @JSONField(name = "act")
        private String act;
        @JSONField(name = "csKind")
        private String csKind;
        @JSONField(name = "csType")
        private String csType;
        /**
         * Boxed Boolean with three states: true, false, or null when never set, in which case the
         * key is omitted from the JSON.
         */
        @JSONField(name = "findIccids")
        private Boolean findIccids;
        /**
         * A list of one-field objects rather than plain strings, so each element serializes as an
         * object, e.g. [{"iccid":"..."}], not as a bare string array.
         */
        @JSONField(name = "iccids")
        private List<IccidsDTO> iccids;
        @JSONField(name = "id")
        private String id;
        @JSONField(name = "iotId")
        private String iotId;
        @JSONField(name = "nickname")
        private String nickname;

        public String getAct() {
            return act;
        }

        public String getCsKind() {
            return csKind;
        }

        public String getCsType() {
            return csType;
        }

        public Boolean getFindIccids() {
            return findIccids;
        }

        public List<IccidsDTO> getIccids() {
            return iccids;
        }

        public String getId() {
            return id;
        }

        public String getIotId() {
            return iotId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public void setCsKind(String csKind) {
            this.csKind = csKind;
        }

        public void setCsType(String csType) {
            this.csType = csType;
        }

        public void setFindIccids(Boolean findIccids) {
            this.findIccids = findIccids;
        }

        public void setIccids(List<IccidsDTO> iccids) {
            this.iccids = iccids;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Wraps a single iccid string so it gets its own key inside each list element.
         */
        public static class IccidsDTO {
            @JSONField(name = "iccid")
            private String iccid;

            public String getIccid() {
                return iccid;
            }

            public void setIccid(String iccid) {
                this.iccid = iccid;
            }
        }
    }
}
