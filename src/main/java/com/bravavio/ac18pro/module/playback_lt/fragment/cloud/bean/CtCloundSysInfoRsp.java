/*
 * Holds a cloud system-info reply as fastjson reads it. The top level has code, msg, Tick and a
 * Data array, each element is a DataDTO, and a DataDTO may nest a Token object read into a
 * TokenDTO. Several JSON keys differ from the Java field names in case or form (Data, Tick, Token,
 * is_upload_av, _ip), so every field names its key in alternateNames. All three classes implement
 * Serializable, so a parsed reply can travel through Java serialization as one object graph.
 * Nothing here validates or converts a value.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is a wrapper or reference type, so keys missing from the reply leave null instead of
 * 0 or false.
 */
public class CtCloundSysInfoRsp implements Serializable {

    /**
     * alternateNames adds keys that fastjson accepts when reading. It does not rename the property
     * on output, so writing this object back to JSON uses the Java names, such as data and tick.
     */
    @JSONField(alternateNames = "code")
    private Integer code;
    /**
     * The reply key Data, with a capital D, reaches this lower-case field through its alternate
     * name. The field stays null when the key is absent, so callers must check before indexing.
     */
    @JSONField(alternateNames = "Data")
    private List<DataDTO> data;
    @JSONField(alternateNames = "msg")
    private String msg;
    /**
     * The capitalised key Tick is read into this Integer. No code here interprets its value.
     */
    @JSONField(alternateNames = "Tick")
    private Integer tick;

    public Integer getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getTick() {
        return tick;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTick(Integer tick) {
        this.tick = tick;
    }

    /**
     * Static so that fastjson can instantiate it through the implicit no-argument constructor
     * without an outer instance. It implements Serializable because serializing the parent's data
     * list also serializes each element.
     */
    public static class DataDTO implements Serializable {
        @JSONField(alternateNames = "chn_no")
        private String chnNo;
        @JSONField(alternateNames = "config_prefix")
        private String configPrefix;
        @JSONField(alternateNames = "devno")
        private String devno;
        @JSONField(alternateNames = "exptime")
        private String exptime;
        /**
         * The is_* keys are read into Integer fields, not booleans. A caller compares the numbers
         * itself and must handle null when a key is absent.
         */
        @JSONField(alternateNames = "is_continue")
        private Integer isContinue;
        @JSONField(alternateNames = "is_upload_av")
        private Integer isUploadAv;
        @JSONField(alternateNames = "is_upload_pic_724")
        private Integer isUploadPic724;
        @JSONField(alternateNames = "is_upload_pic_alarm")
        private Integer isUploadPicAlarm;
        /**
         * The key is capitalised Message, distinct from the lower-case msg on the top level. Each
         * lands in its own field.
         */
        @JSONField(alternateNames = "Message")
        private String message;
        @JSONField(alternateNames = "owsp_prefix")
        private String owspPrefix;
        @JSONField(alternateNames = "save_days")
        private Integer saveDays;
        /**
         * Snake-case keys such as st_pk_id and save_days reach camel-case fields only through the
         * names listed in alternateNames.
         */
        @JSONField(alternateNames = "st_pk_id")
        private Integer stPkId;
        @JSONField(alternateNames = "status")
        private Integer status;
        @JSONField(alternateNames = "storagerid")
        private Integer storagerid;
        @JSONField(alternateNames = "stream_type")
        private Integer streamType;
        /**
         * fastjson builds a TokenDTO from the nested Token object. The field stays null when that
         * key is missing or set to null.
         */
        @JSONField(alternateNames = "Token")
        private TokenDTO token;
        @JSONField(alternateNames = "TokenServer")
        private String tokenServer;
        /**
         * The port is kept as Integer, so an absent key yields null. Unboxing it to an int would
         * throw NullPointerException.
         */
        @JSONField(alternateNames = "TokenServerPort")
        private Integer tokenServerPort;

        public String getChnNo() {
            return chnNo;
        }

        public String getConfigPrefix() {
            return configPrefix;
        }

        public String getDevno() {
            return devno;
        }

        public String getExptime() {
            return exptime;
        }

        public Integer getIsContinue() {
            return isContinue;
        }

        public Integer getIsUploadAv() {
            return isUploadAv;
        }

        public Integer getIsUploadPic724() {
            return isUploadPic724;
        }

        public Integer getIsUploadPicAlarm() {
            return isUploadPicAlarm;
        }

        public String getMessage() {
            return message;
        }

        public String getOwspPrefix() {
            return owspPrefix;
        }

        public Integer getSaveDays() {
            return saveDays;
        }

        public Integer getStPkId() {
            return stPkId;
        }

        public Integer getStatus() {
            return status;
        }

        public Integer getStoragerid() {
            return storagerid;
        }

        public Integer getStreamType() {
            return streamType;
        }

        public TokenDTO getToken() {
            return token;
        }

        public String getTokenServer() {
            return tokenServer;
        }

        public Integer getTokenServerPort() {
            return tokenServerPort;
        }

        public void setChnNo(String chnNo) {
            this.chnNo = chnNo;
        }

        public void setConfigPrefix(String configPrefix) {
            this.configPrefix = configPrefix;
        }

        public void setDevno(String devno) {
            this.devno = devno;
        }

        public void setExptime(String exptime) {
            this.exptime = exptime;
        }

        public void setIsContinue(Integer isContinue) {
            this.isContinue = isContinue;
        }

        public void setIsUploadAv(Integer isUploadAv) {
            this.isUploadAv = isUploadAv;
        }

        public void setIsUploadPic724(Integer isUploadPic724) {
            this.isUploadPic724 = isUploadPic724;
        }

        public void setIsUploadPicAlarm(Integer isUploadPicAlarm) {
            this.isUploadPicAlarm = isUploadPicAlarm;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOwspPrefix(String owspPrefix) {
            this.owspPrefix = owspPrefix;
        }

        public void setSaveDays(Integer saveDays) {
            this.saveDays = saveDays;
        }

        public void setStPkId(Integer stPkId) {
            this.stPkId = stPkId;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setStoragerid(Integer storagerid) {
            this.storagerid = storagerid;
        }

        public void setStreamType(Integer streamType) {
            this.streamType = streamType;
        }

        public void setToken(TokenDTO token) {
            this.token = token;
        }

        public void setTokenServer(String tokenServer) {
            this.tokenServer = tokenServer;
        }

        public void setTokenServerPort(Integer tokenServerPort) {
            this.tokenServerPort = tokenServerPort;
        }

        /**
         * Static and Serializable for the same reasons as DataDTO. Its fields take PascalCase keys
         * through alternateNames. The key _ip keeps its leading underscore in the field name and
         * in the accessors get_ip and set_ip.
         */
        public static class TokenDTO implements Serializable {
            @JSONField(alternateNames = "_ip")
            private String _ip;
            @JSONField(alternateNames = "AccessKeyId")
            private String accessKeyId;
            @JSONField(alternateNames = "Bucket")
            private String bucket;
            /**
             * CreateTime and Expiration are read as plain Integer numbers. Nothing here converts
             * them to dates or compares them with the current time.
             */
            @JSONField(alternateNames = "CreateTime")
            private Integer createTime;
            @JSONField(alternateNames = "EndPoint")
            private String endPoint;
            @JSONField(alternateNames = "Expiration")
            private Integer expiration;
            @JSONField(alternateNames = "Gid")
            private String gid;
            /**
             * Held as plain strings, these values are written out with the rest of the object
             * whenever the reply goes through Java serialization.
             */
            @JSONField(alternateNames = "SecretAccessKey")
            private String secretAccessKey;
            @JSONField(alternateNames = "SessionToken")
            private String sessionToken;

            public String getAccessKeyId() {
                return accessKeyId;
            }

            public String getBucket() {
                return bucket;
            }

            public Integer getCreateTime() {
                return createTime;
            }

            public String getEndPoint() {
                return endPoint;
            }

            public Integer getExpiration() {
                return expiration;
            }

            public String getGid() {
                return gid;
            }

            public String getSecretAccessKey() {
                return secretAccessKey;
            }

            public String getSessionToken() {
                return sessionToken;
            }

            public String get_ip() {
                return _ip;
            }

            public void setAccessKeyId(String accessKeyId) {
                this.accessKeyId = accessKeyId;
            }

            public void setBucket(String bucket) {
                this.bucket = bucket;
            }

            public void setCreateTime(Integer createTime) {
                this.createTime = createTime;
            }

            public void setEndPoint(String endPoint) {
                this.endPoint = endPoint;
            }

            public void setExpiration(Integer expiration) {
                this.expiration = expiration;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public void setSecretAccessKey(String secretAccessKey) {
                this.secretAccessKey = secretAccessKey;
            }

            public void setSessionToken(String sessionToken) {
                this.sessionToken = sessionToken;
            }

            public void set_ip(String _ip) {
                this._ip = _ip;
            }
        }
    }
}
