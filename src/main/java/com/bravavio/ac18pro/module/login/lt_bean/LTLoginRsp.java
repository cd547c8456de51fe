/*
 * Holds a parsed JSON reply that, besides code, msg and the two lists, carries the keys "PushOn",
 * "ctcloudhost", "pushmsg" and "token". Most fields use Gson's @SerializedName, but ownerid, SIP
 * and SPort carry only fastjson's @JSONField. Under Gson those three are matched by their Java
 * field names, which equal their JSON keys here, so they are still read. No class here defines
 * equals, hashCode or toString, so instances compare by identity.
 */
package com.bravavio.ac18pro.module.login.lt_bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LTLoginRsp {
    /**
     * Stored as a String rather than a boolean, so whatever text the reply holds under "PushOn" is
     * kept unparsed.
     */
    @SerializedName("PushOn")
    private String PushOn;
    @SerializedName("code")
    private Integer code;
    @SerializedName("ctcloudhost")
    private String ctcloudhost;
    @SerializedName("dlist")
    private List<DlistDTO> dlist;
    @SerializedName("msg")
    private String msg;
    @SerializedName("pushmsg")
    private String pushmsg;
    @SerializedName("stodevlist")
    private List<StodevlistDTO> stodevlist;
    @SerializedName("token")
    private String token;

    public Integer getCode() {
        return this.code;
    }

    public String getCtcloudhost() {
        return this.ctcloudhost;
    }

    public List<DlistDTO> getDlist() {
        return this.dlist;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getPushOn() {
        return this.PushOn;
    }

    public String getPushmsg() {
        return this.pushmsg;
    }

    public List<StodevlistDTO> getStodevlist() {
        return this.stodevlist;
    }

    public String getToken() {
        return this.token;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setCtcloudhost(String ctcloudhost) {
        this.ctcloudhost = ctcloudhost;
    }

    public void setDlist(List<DlistDTO> dlist) {
        this.dlist = dlist;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPushOn(String pushOn) {
        this.PushOn = pushOn;
    }

    public void setPushmsg(String pushmsg) {
        this.pushmsg = pushmsg;
    }

    public void setStodevlist(List<StodevlistDTO> stodevlist) {
        this.stodevlist = stodevlist;
    }

    public void setToken(String token) {
        this.token = token;
    }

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
        /**
         * The Java name differs from the key only in letter case, so the annotation is what ties
         * them together. With Gson's default naming, removing it would make Gson look for "gMlist"
         * and leave this field null.
         */
        @SerializedName("GMlist")
        private GMlistDTO gMlist;
        @SerializedName("gidtype")
        private Integer gidtype;
        /**
         * Declared as a String. Gson turns a JSON number or boolean here into its text, but a JSON
         * object or array under "group" fails the whole parse with a syntax error.
         */
        @SerializedName("group")
        private String group;
        @SerializedName("ownerflag")
        private Integer ownerflag;
        @JSONField(name = "ownerid")
        public String ownerid;
        /**
         * Boxed, so it is null when an element omits "pushflag".
         */
        @SerializedName("pushflag")
        private Integer pushflag;
        @SerializedName("storagerid")
        private Integer storagerid;
        @SerializedName("timezone")
        private Integer timezone;

        /**
         * Nested object of a dlist element. isForward is the only primitive, so a missing
         * "is_forward" reads as 0, while the Integer fields stay null.
         */
        public static class GMlistDTO {
            /**
             * Like ownerid, SIP and SPort rely on Gson matching their field names, which equal the
             * "SIP" and "SPort" keys.
             */
            @JSONField(name = "SIP")
            public String SIP;
            @JSONField(name = "SPort")
            private Integer SPort;
            @SerializedName("def_st_pk_id")
            private Integer defStPkId;
            /**
             * Declared as Object, so Gson keeps whatever JSON type arrives: a number becomes a
             * Double (2 reads as 2.0), a string stays a String, and an object becomes a map.
             * Callers must check the runtime type before using it, unlike the Integer gidtype on
             * DlistDTO.
             */
            @SerializedName("gid_type")
            private Object gidType;
            @SerializedName("is_forward")
            private int isForward;
            @SerializedName("online")
            private Integer online;
            @SerializedName("st_pk_id")
            private Integer stPkId;
            /**
             * The key is upper-case "WSID" while the field is named wsid, so this mapping depends
             * on the annotation.
             */
            @SerializedName("WSID")
            private Integer wsid;

            public Integer getDefStPkId() {
                return this.defStPkId;
            }

            public Object getGidType() {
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

            public Integer getStPkId() {
                return this.stPkId;
            }

            public Integer getWsid() {
                return this.wsid;
            }

            public void setDefStPkId(Integer defStPkId) {
                this.defStPkId = defStPkId;
            }

            public void setGidType(Object gidType) {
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

            public void setStPkId(Integer stPkId) {
                this.stPkId = stPkId;
            }

            public void setWsid(Integer wsid) {
                this.wsid = wsid;
            }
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

        /**
         * Returns the nested object read from "GMlist", or null when the element had none.
         */
        public GMlistDTO getGMlist() {
            return this.gMlist;
        }

        public Integer getGidtype() {
            return this.gidtype;
        }

        public String getGroup() {
            return this.group;
        }

        public Integer getOwnerflag() {
            return this.ownerflag;
        }

        public String getOwnerid() {
            return this.ownerid;
        }

        public Integer getPushflag() {
            return this.pushflag;
        }

        public Integer getStoragerid() {
            return this.storagerid;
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

        public void setGMlist(GMlistDTO gMlist) {
            this.gMlist = gMlist;
        }

        public void setGidtype(Integer gidtype) {
            this.gidtype = gidtype;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setOwnerflag(Integer ownerflag) {
            this.ownerflag = ownerflag;
        }

        public void setOwnerid(String ownerid) {
            this.ownerid = ownerid;
        }

        public void setPushflag(Integer pushflag) {
            this.pushflag = pushflag;
        }

        public void setStoragerid(Integer storagerid) {
            this.storagerid = storagerid;
        }

        public void setTimezone(Integer timezone) {
            this.timezone = timezone;
        }
    }

    /**
     * Reads the same eight keys as the other StodevlistDTO classes, through Gson. exptime and
     * regtime remain unparsed strings, and the Integer fields are null when their keys are absent.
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
