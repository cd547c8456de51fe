/*
 * Holds a parsed JSON reply as plain fields: a numeric code, a message and two lists of nested
 * records under the keys "dlist" and "stodevlist". Gson fills the fields through the
 * @SerializedName keys and reads each array element into a DlistDTO or a StodevlistDTO. Callers
 * then read the values back through the getters. No method checks or changes a value, so every
 * field holds what the reply held, or null.
 */
package com.bravavio.ac18pro.module.login.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RespLoginDataAIot99 {
    /**
     * Boxed Integer rather than int, so a reply without a "code" key leaves null here instead of
     * 0. Unboxing it, as in getCode() == 0, would then throw NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * Gson builds this list from the JSON array "dlist", one DlistDTO per element. An absent key
     * leaves it null, while an empty array gives an empty list, so callers must tell the two
     * apart.
     */
    @SerializedName("dlist")
    private List<DlistDTO> dlist;
    @SerializedName("msg")
    private String msg;
    /**
     * Same handling as dlist, except that each element of the "stodevlist" array becomes a
     * StodevlistDTO.
     */
    @SerializedName("stodevlist")
    private List<StodevlistDTO> stodevlist;

    public Integer getCode() {
        return this.code;
    }

    /**
     * Returns the stored list object itself, so changes made through it alter this instance.
     */
    public List<DlistDTO> getDlist() {
        return this.dlist;
    }

    public String getMsg() {
        return this.msg;
    }

    public List<StodevlistDTO> getStodevlist() {
        return this.stodevlist;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setDlist(List<DlistDTO> dlist) {
        this.dlist = dlist;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStodevlist(List<StodevlistDTO> stodevlist) {
        this.stodevlist = stodevlist;
    }

    /**
     * Flat record for one element of "dlist". Every numeric key is a boxed Integer, so each is
     * null when the element omits it. Unlike the lt_bean variants, it has no nested object and no
     * equals or hashCode, so two copies holding the same values compare unequal.
     */
    public static class DlistDTO {
        @SerializedName("chanums")
        private Integer chanums;
        @SerializedName("devname")
        private String devname;
        @SerializedName("devno")
        private String devno;
        @SerializedName("devpwd")
        private String devpwd;
        @SerializedName("devuser")
        private String devuser;
        @SerializedName("did")
        private Integer did;
        @SerializedName("gidtype")
        private Integer gidtype;
        @SerializedName("ownerflag")
        private Integer ownerflag;
        @SerializedName("timezone")
        private Integer timezone;

        public Integer getChanums() {
            return this.chanums;
        }

        public String getDevname() {
            return this.devname;
        }

        public String getDevno() {
            return this.devno;
        }

        public String getDevpwd() {
            return this.devpwd;
        }

        public String getDevuser() {
            return this.devuser;
        }

        public Integer getDid() {
            return this.did;
        }

        public Integer getGidtype() {
            return this.gidtype;
        }

        public Integer getOwnerflag() {
            return this.ownerflag;
        }

        public Integer getTimezone() {
            return this.timezone;
        }

        public void setChanums(Integer chanums) {
            this.chanums = chanums;
        }

        public void setDevname(String devname) {
            this.devname = devname;
        }

        public void setDevno(String devno) {
            this.devno = devno;
        }

        public void setDevpwd(String devpwd) {
            this.devpwd = devpwd;
        }

        public void setDevuser(String devuser) {
            this.devuser = devuser;
        }

        public void setDid(Integer did) {
            this.did = did;
        }

        public void setGidtype(Integer gidtype) {
            this.gidtype = gidtype;
        }

        public void setOwnerflag(Integer ownerflag) {
            this.ownerflag = ownerflag;
        }

        public void setTimezone(Integer timezone) {
            this.timezone = timezone;
        }
    }

    /**
     * Record for one element of "stodevlist". exptime and regtime stay as the raw strings from the
     * reply, with no date parsing here. rid, status, storagerid and targettype are null when their
     * keys are missing.
     */
    public static class StodevlistDTO {
        @SerializedName("devno")
        private String devno;
        @SerializedName("exptime")
        private String exptime;
        @SerializedName("regtime")
        private String regtime;
        @SerializedName("rid")
        private Integer rid;
        @SerializedName("status")
        private Integer status;
        @SerializedName("storagename")
        private String storagename;
        @SerializedName("storagerid")
        private Integer storagerid;
        @SerializedName("targettype")
        private Integer targettype;

        public String getDevno() {
            return this.devno;
        }

        public String getExptime() {
            return this.exptime;
        }

        public String getRegtime() {
            return this.regtime;
        }

        public Integer getRid() {
            return this.rid;
        }

        public Integer getStatus() {
            return this.status;
        }

        public String getStoragename() {
            return this.storagename;
        }

        public Integer getStoragerid() {
            return this.storagerid;
        }

        public Integer getTargettype() {
            return this.targettype;
        }

        public void setDevno(String devno) {
            this.devno = devno;
        }

        public void setExptime(String exptime) {
            this.exptime = exptime;
        }

        public void setRegtime(String regtime) {
            this.regtime = regtime;
        }

        public void setRid(Integer rid) {
            this.rid = rid;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setStoragename(String storagename) {
            this.storagename = storagename;
        }

        public void setStoragerid(Integer storagerid) {
            this.storagerid = storagerid;
        }

        public void setTargettype(Integer targettype) {
            this.targettype = targettype;
        }
    }
}
