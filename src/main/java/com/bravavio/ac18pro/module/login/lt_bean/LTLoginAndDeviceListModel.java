/*
 * Models a JSON reply carrying a code, a message and two lists, mapped by fastjson through
 * @JSONField names; the outer class and its nested classes implement Serializable. Each class here
 * defines value equality. The outer equals compares its four fields, and comparing the lists calls
 * DlistDTO.equals and StodevlistDTO.equals element by element, with DlistDTO also comparing its
 * nested GMList. Each hashCode hashes the fields its own equals compares, so instances can serve
 * as keys in hash-based collections as long as they are not changed while stored there.
 */
package com.bravavio.ac18pro.module.login.lt_bean;

import com.bravavio.ac18pro.module.device_info.bean.LTOtaBeanReq;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class LTLoginAndDeviceListModel implements Serializable {
    /**
     * Boxed, so an absent "code" stays null, and equals then matches it only against another null
     * code.
     */
    @JSONField(name = "code")
    private Integer code;
    @JSONField(name = "dlist")
    private List<DlistDTO> dlist;
    @JSONField(name = "msg")
    private String msg;
    @JSONField(name = "stodevlist")
    private List<StodevlistDTO> stodevlist;

    /**
     * Null, or any object that is not an LTLoginAndDeviceListModel, fails the instanceof test and
     * gives false. Objects.equals treats two null fields as equal. For the lists it relies on
     * List.equals, which needs the same size and pairwise equal elements in the same order, so
     * lists [a, b] and [b, a] are unequal.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof LTLoginAndDeviceListModel)) {
            return false;
        }
        LTLoginAndDeviceListModel model = (LTLoginAndDeviceListModel) obj;
        if (!Objects.equals(this.code, model.code)) {
            return false;
        }
        if (!Objects.equals(this.msg, model.msg)) {
            return false;
        }
        if (!Objects.equals(this.dlist, model.dlist)) {
            return false;
        }
        if (!Objects.equals(this.stodevlist, model.stodevlist)) {
            return false;
        }
        return true;
    }

    public Integer getCode() {
        return this.code;
    }

    public List<DlistDTO> getDlist() {
        return this.dlist;
    }

    public String getMsg() {
        return this.msg;
    }

    public List<StodevlistDTO> getStodevlist() {
        return this.stodevlist;
    }

    /**
     * Hashes the same four fields that equals compares. A null field adds 0, and a list's hash
     * comes from its elements, so editing an element inside a list changes this value.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{this.code, this.msg, this.dlist, this.stodevlist});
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
     * msg is wrapped in single quotes while code is not. Each list prints through its own
     * toString, which calls DlistDTO.toString or StodevlistDTO.toString for every element, and a
     * null list prints as null: for example LTLoginAndDeviceListModel{code=0, msg='ok',
     * dlist=null, stodevlist=[]}.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LTLoginAndDeviceListModel{code=");
        sb.append(this.code);
        sb.append(", msg='");
        sb.append(this.msg);
        sb.append('\'');
        sb.append(", dlist=");
        sb.append(this.dlist);
        sb.append(", stodevlist=");
        sb.append(this.stodevlist);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Record for one element of "dlist". Most fields are public and can be assigned directly as
     * well as through the setters. GMlist and ltOtaBeanReq are private and are reachable only
     * through their accessors.
     */
    public static class DlistDTO implements Serializable {
        /**
         * Nested object read from the "GMlist" key. It is null when the element has none, and
         * equals then matches it only against another null.
         */
        @JSONField(name = "GMlist")
        private GMList GMlist;
        @JSONField(name = "chanums")
        public Integer chanums;
        @JSONField(name = "devname")
        public String devname;
        @JSONField(name = "devno")
        public String devno;
        @JSONField(name = "devpwd")
        public String devpwd;
        @JSONField(name = "devuser")
        public String devuser;
        @JSONField(name = "did")
        public Integer did;
        @JSONField(name = "gidtype")
        public Integer gidtype;
        private LTOtaBeanReq ltOtaBeanReq;
        @JSONField(name = "ownerflag")
        public Integer ownerflag;
        /**
         * ownerid is mapped and has accessors, but equals, hashCode and toString all skip it, so
         * two records that differ only in ownerid are equal.
         */
        @JSONField(name = "ownerid")
        public String ownerid;
        @JSONField(name = "storagerid")
        public Integer storagerid;
        @JSONField(name = "timezone")
        public Integer timezone;

        /**
         * Nested object of a dlist element. gidType, isForward and stPkId are primitive ints, so a
         * missing key leaves 0 rather than null. online and SPort are boxed and stay null when
         * missing.
         */
        public static class GMList implements Serializable {
            @JSONField(name = "SIP")
            public String SIP;
            @JSONField(name = "SPort")
            private Integer SPort;
            @JSONField(name = "gid_type")
            private int gidType;
            @JSONField(name = "is_forward")
            private int isForward;
            @JSONField(name = "online")
            private Integer online;
            @JSONField(name = "st_pk_id")
            private int stPkId;

            /**
             * Compares the three int fields with != first, then the boxed and string fields with
             * Objects.equals. A null online therefore equals only another null online.
             */
            public boolean equals(Object obj) {
                if (!(obj instanceof GMList)) {
                    return false;
                }
                GMList gmList = (GMList) obj;
                if (this.gidType != gmList.gidType || this.isForward != gmList.isForward || this.stPkId != gmList.stPkId) {
                    return false;
                }
                if (!Objects.equals(this.online, gmList.online)) {
                    return false;
                }
                if (!Objects.equals(this.SIP, gmList.SIP)) {
                    return false;
                }
                if (!Objects.equals(this.SPort, gmList.SPort)) {
                    return false;
                }
                return true;
            }

            public int getGidType() {
                return this.gidType;
            }

            public int getIsForward() {
                return this.isForward;
            }

            public Integer getOnline() {
                return this.online;
            }

            public String getSIP() {
                return this.SIP;
            }

            public Integer getSPort() {
                return this.SPort;
            }

            public int getStPkId() {
                return this.stPkId;
            }

            public int hashCode() {
                // Boxes the three ints with Integer.valueOf so they fit the Object array. The
                // field set matches the one equals uses, so equal GMList objects get equal hashes.
                return Objects.hash(new Object[]{Integer.valueOf(this.gidType), Integer.valueOf(this.isForward), Integer.valueOf(this.stPkId), this.online, this.SIP, this.SPort});
            }

            public void setGidType(int gidType) {
                this.gidType = gidType;
            }

            public void setIsForward(int isForward) {
                this.isForward = isForward;
            }

            public void setOnline(Integer online) {
                this.online = online;
            }

            public void setSIP(String sip) {
                this.SIP = sip;
            }

            public void setSPort(Integer sPort) {
                this.SPort = sPort;
            }

            public void setStPkId(int stPkId) {
                this.stPkId = stPkId;
            }
        }

        /**
         * Compares twelve fields, including the nested GMList through GMList.equals and
         * ltOtaBeanReq through that type's own equals. ownerid is not among them.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof DlistDTO)) {
                return false;
            }
            DlistDTO dlistDTO = (DlistDTO) obj;
            if (!Objects.equals(this.GMlist, dlistDTO.GMlist)) {
                return false;
            }
            if (!Objects.equals(this.devname, dlistDTO.devname)) {
                return false;
            }
            if (!Objects.equals(this.devno, dlistDTO.devno)) {
                return false;
            }
            if (!Objects.equals(this.devpwd, dlistDTO.devpwd)) {
                return false;
            }
            if (!Objects.equals(this.devuser, dlistDTO.devuser)) {
                return false;
            }
            if (!Objects.equals(this.did, dlistDTO.did)) {
                return false;
            }
            if (!Objects.equals(this.ownerflag, dlistDTO.ownerflag)) {
                return false;
            }
            if (!Objects.equals(this.gidtype, dlistDTO.gidtype)) {
                return false;
            }
            if (!Objects.equals(this.chanums, dlistDTO.chanums)) {
                return false;
            }
            if (!Objects.equals(this.timezone, dlistDTO.timezone)) {
                return false;
            }
            if (!Objects.equals(this.ltOtaBeanReq, dlistDTO.ltOtaBeanReq)) {
                return false;
            }
            if (!Objects.equals(this.storagerid, dlistDTO.storagerid)) {
                return false;
            }
            return true;
        }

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

        public GMList getGMlist() {
            return this.GMlist;
        }

        public Integer getGidtype() {
            return this.gidtype;
        }

        public LTOtaBeanReq getLtOtaBeanReq() {
            return this.ltOtaBeanReq;
        }

        public Integer getOwnerflag() {
            return this.ownerflag;
        }

        public String getOwnerid() {
            return this.ownerid;
        }

        public Integer getStoragerid() {
            return this.storagerid;
        }

        public Integer getTimezone() {
            return this.timezone;
        }

        public int hashCode() {
            // Hashes the same twelve fields that equals compares. Keeping the two field sets
            // identical is what keeps equal records hashing alike.
            return Objects.hash(new Object[]{this.GMlist, this.devname, this.devno, this.devpwd, this.devuser, this.did, this.ownerflag, this.gidtype, this.chanums, this.timezone, this.ltOtaBeanReq, this.storagerid});
        }

        /**
         * True only when gidtype holds 2. gidtype is unboxed with intValue(), so calling this on a
         * record whose gidtype is null throws NullPointerException; check getGidtype() first when
         * the key may be missing.
         */
        public boolean isGunBall() {
            return this.gidtype.intValue() == 2;
        }

        /**
         * Same test with the value 1. A gidtype of 0, 3 or any value other than 1 and 2 makes both
         * isNVR and isGunBall return false.
         */
        public boolean isNVR() {
            return this.gidtype.intValue() == 1;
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

        public void setGMlist(GMList gmList) {
            this.GMlist = gmList;
        }

        public void setGidtype(Integer gidtype) {
            this.gidtype = gidtype;
        }

        public void setLtOtaBeanReq(LTOtaBeanReq ltOtaBeanReq) {
            this.ltOtaBeanReq = ltOtaBeanReq;
        }

        public void setOwnerflag(Integer ownerflag) {
            this.ownerflag = ownerflag;
        }

        public void setOwnerid(String ownerid) {
            this.ownerid = ownerid;
        }

        public void setStoragerid(Integer storagerid) {
            this.storagerid = storagerid;
        }

        public void setTimezone(Integer timezone) {
            this.timezone = timezone;
        }

        /**
         * Prints ten scalar fields and leaves out GMlist, ltOtaBeanReq and ownerid. String fields
         * are single-quoted, so a null devname prints as devname='null'.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("DlistDTO{devname='");
            sb.append(this.devname);
            sb.append('\'');
            sb.append(", devno='");
            sb.append(this.devno);
            sb.append('\'');
            sb.append(", devpwd='");
            sb.append(this.devpwd);
            sb.append('\'');
            sb.append(", devuser='");
            sb.append(this.devuser);
            sb.append('\'');
            sb.append(", did=");
            sb.append(this.did);
            sb.append(", ownerflag=");
            sb.append(this.ownerflag);
            sb.append(", gidtype=");
            sb.append(this.gidtype);
            sb.append(", chanums=");
            sb.append(this.chanums);
            sb.append(", timezone=");
            sb.append(this.timezone);
            sb.append(", storagerid=");
            sb.append(this.storagerid);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Record for one element of "stodevlist". All fields are private, and exptime and regtime are
     * kept as the raw strings from the reply.
     */
    public static class StodevlistDTO implements Serializable {
        @JSONField(name = "devno")
        private String devno;
        @JSONField(name = "exptime")
        private String exptime;
        @JSONField(name = "regtime")
        private String regtime;
        @JSONField(name = "rid")
        private Integer rid;
        @JSONField(name = "status")
        private Integer status;
        @JSONField(name = "storagename")
        private String storagename;
        @JSONField(name = "storagerid")
        private Integer storagerid;
        @JSONField(name = "targettype")
        private Integer targettype;

        /**
         * Compares all eight fields with Objects.equals, so null matches only null. The time
         * strings compare as text, so the same moment written in two formats counts as different.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof StodevlistDTO)) {
                return false;
            }
            StodevlistDTO stodevlistDTO = (StodevlistDTO) obj;
            if (!Objects.equals(this.devno, stodevlistDTO.devno)) {
                return false;
            }
            if (!Objects.equals(this.exptime, stodevlistDTO.exptime)) {
                return false;
            }
            if (!Objects.equals(this.regtime, stodevlistDTO.regtime)) {
                return false;
            }
            if (!Objects.equals(this.rid, stodevlistDTO.rid)) {
                return false;
            }
            if (!Objects.equals(this.status, stodevlistDTO.status)) {
                return false;
            }
            if (!Objects.equals(this.storagename, stodevlistDTO.storagename)) {
                return false;
            }
            if (!Objects.equals(this.storagerid, stodevlistDTO.storagerid)) {
                return false;
            }
            if (!Objects.equals(this.targettype, stodevlistDTO.targettype)) {
                return false;
            }
            return true;
        }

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

        public int hashCode() {
            // Uses the same eight fields as equals, so equal records hash alike.
            return Objects.hash(new Object[]{this.devno, this.exptime, this.regtime, this.rid, this.status, this.storagename, this.storagerid, this.targettype});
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

        /**
         * String fields are quoted and numbers are not, for example StodevlistDTO{devno='x',
         * exptime='y', regtime='z', rid=1, status=0, storagename='s', storagerid=2, targettype=0}.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("StodevlistDTO{devno='");
            sb.append(this.devno);
            sb.append('\'');
            sb.append(", exptime='");
            sb.append(this.exptime);
            sb.append('\'');
            sb.append(", regtime='");
            sb.append(this.regtime);
            sb.append('\'');
            sb.append(", rid=");
            sb.append(this.rid);
            sb.append(", status=");
            sb.append(this.status);
            sb.append(", storagename='");
            sb.append(this.storagename);
            sb.append('\'');
            sb.append(", storagerid=");
            sb.append(this.storagerid);
            sb.append(", targettype=");
            sb.append(this.targettype);
            sb.append('}');
            return sb.toString();
        }
    }
}
