/*
 * Models an alarm message list. The outer object wraps a list of DataDTO entries read from the
 * JSON key "data", plus one flag for the whole response. Each DataDTO pairs fields named by
 * @SerializedName with display-side fields that carry no JSON name and start at their defaults:
 * nickName, picUrl, eventType, isGunBall, isNvr, alarmColorId and duration. An entry may hold one
 * nested ExtDataDTO with device details. Both DataDTO and ExtDataDTO define value equality over
 * every field, so two entries match only when their message fields and display fields all agree;
 * toString prints a smaller set.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean;

import androidx.annotation.ColorRes;

import com.bravavio.ac18pro.R;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class AlarmRspData {

    /**
     * Gson fills this from the "data" key; if the key is absent the list stays null, and an empty
     * JSON array gives an empty list.
     */
    @SerializedName(value = "data")
    private List<DataDTO> data;
    private boolean isNvr;


    public List<DataDTO> getData() {
        return data;
    }

    public boolean isNvr() {
        return isNvr;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setNvr(boolean nvr) {
        isNvr = nvr;
    }

    /**
     * Prints only the list, with each entry formatted by DataDTO.toString; a null list shows as
     * data=null.
     */
    @Override
    public String toString() {
        return "AlarmRspData{" +
                "data=" + data +
                '}';
    }

    /**
     * Boxed Long and Integer fields stay null when their key is missing. Unboxing getIsRead(),
     * getTag(), getId(), getGmtCreate() or getGmtModified() into a primitive then throws
     * NullPointerException.
     */
    public static class DataDTO {
        @SerializedName("deviceType")
        private String deviceType;
        @SerializedName("eventId")
        private String eventId;
        @SerializedName("gmtModified")
        private Long gmtModified;
        @SerializedName("isRead")
        private Integer isRead;
        @SerializedName("keyId")
        private String keyId;
        @SerializedName("messageId")
        private String messageId;
        @SerializedName("gmtCreate")
        private Long gmtCreate;
        @SerializedName("type")
        private String type;
        @SerializedName("title")
        private String title;
        @SerializedName("body")
        private String body;
        @SerializedName("target")
        private String target;
        @SerializedName("iotId")
        private String iotId;
        @SerializedName("messageType")
        private String messageType;
        @SerializedName("extData")
        private ExtDataDTO extData;
        @SerializedName("targetValue")
        private String targetValue;
        @SerializedName("tag")
        private Integer tag;
        @SerializedName("id")
        private Long id;
        private String nickName;
        private String picUrl;
        private Integer eventType;

        /**
         * Both flags default to false and change only through setGunBall and setNvr; they take
         * part in equals and hashCode but not in toString.
         */
        private boolean isGunBall = false;
        //是否是nvr上的摄像头
        private boolean isNvr = false;
        /**
         * Holds a color resource id, not an ARGB value, so it must be resolved through resources
         * before painting. It is public, may be overwritten directly, and every new entry starts
         * with R.color.colorEventPd.
         */
        @ColorRes
        public int alarmColorId = R.color.colorEventPd;

        /**
         * Starts at 0 and is written only through setDuration; this class fixes no unit for it.
         */
        private int duration = 0;


        public String getBody() {
            return body;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public int getDuration() {
            return duration;
        }

        public String getEventId() {
            return eventId;
        }

        public Integer getEventType() {
            return eventType;
        }

        public ExtDataDTO getExtData() {
            return extData;
        }

        public Long getGmtCreate() {
            return gmtCreate;
        }

        public Long getGmtModified() {
            return gmtModified;
        }

        public Long getId() {
            return id;
        }

        public String getIotId() {
            return iotId;
        }

        public Integer getIsRead() {
            return isRead;
        }

        public String getKeyId() {
            return keyId;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getMessageType() {
            return messageType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public Integer getTag() {
            return tag;
        }

        public String getTarget() {
            return target;
        }

        public String getTargetValue() {
            return targetValue;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }


        public boolean isGunBall() {
            return isGunBall;
        }

        public boolean isNvr() {
            return isNvr;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setEventType(Integer eventType) {
            this.eventType = eventType;
        }

        public void setExtData(ExtDataDTO extData) {
            this.extData = extData;
        }

        public void setGmtCreate(Long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public void setGmtModified(Long gmtModified) {
            this.gmtModified = gmtModified;
        }

        public void setGunBall(boolean gunBall) {
            isGunBall = gunBall;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public void setIsRead(Integer isRead) {
            this.isRead = isRead;
        }

        public void setKeyId(String keyId) {
            this.keyId = keyId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNvr(boolean nvr) {
            isNvr = nvr;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setTag(Integer tag) {
            this.tag = tag;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setTargetValue(String targetValue) {
            this.targetValue = targetValue;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Compares all 24 fields, display-side ones included, using Objects.equals so that two
         * nulls count as equal. For example, two entries with the same messageId but durations 0
         * and 15 are unequal. The nested extData is compared with ExtDataDTO.equals, field by
         * field.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) return true;
            if (!(object instanceof DataDTO)) return false;
            DataDTO dataDTO = (DataDTO) object;
            return alarmColorId == dataDTO.alarmColorId && duration == dataDTO.duration && isNvr == dataDTO.isNvr && isGunBall == dataDTO.isGunBall && Objects.equals(deviceType, dataDTO.deviceType) && Objects.equals(eventId, dataDTO.eventId) && Objects.equals(gmtModified, dataDTO.gmtModified) && Objects.equals(isRead, dataDTO.isRead) && Objects.equals(keyId, dataDTO.keyId) && Objects.equals(messageId, dataDTO.messageId) && Objects.equals(gmtCreate, dataDTO.gmtCreate) && Objects.equals(type, dataDTO.type) && Objects.equals(title, dataDTO.title) && Objects.equals(body, dataDTO.body) && Objects.equals(target, dataDTO.target) && Objects.equals(iotId, dataDTO.iotId) && Objects.equals(messageType, dataDTO.messageType) && Objects.equals(extData, dataDTO.extData) && Objects.equals(targetValue, dataDTO.targetValue) && Objects.equals(id, dataDTO.id) && Objects.equals(tag, dataDTO.tag) && Objects.equals(eventType, dataDTO.eventType) && Objects.equals(nickName, dataDTO.nickName) && Objects.equals(picUrl, dataDTO.picUrl);
        }

        /**
         * Hashes the same 24 fields that equals compares, which keeps the equals/hashCode
         * contract. Every field is mutable, so changing one after the entry goes into a HashSet,
         * or is used as a HashMap key, leaves it in the wrong bucket.
         */
        @Override
        public int hashCode() {
            return Objects.hash(deviceType, eventId, gmtModified, isRead, keyId, messageId, gmtCreate, type, title, body, target, iotId, messageType, extData, targetValue, id, tag, alarmColorId, eventType, nickName, duration, picUrl, isNvr, isGunBall);
        }

        /**
         * Leaves out isNvr, isGunBall, alarmColorId, duration, eventType and nickName, so two
         * entries can print the same text yet be unequal.
         */
        @Override
        public String toString() {
            return "DataDTO{" +
                    "deviceType='" + deviceType + '\'' +
                    ", eventId='" + eventId + '\'' +
                    ", gmtModified=" + gmtModified +
                    ", isRead=" + isRead +
                    ", keyId='" + keyId + '\'' +
                    ", messageId='" + messageId + '\'' +
                    ", gmtCreate=" + gmtCreate +
                    ", type='" + type + '\'' +
                    ", title='" + title + '\'' +
                    ", body='" + body + '\'' +
                    ", target='" + target + '\'' +
                    ", iotId='" + iotId + '\'' +
                    ", messageType='" + messageType + '\'' +
                    ", extData=" + extData +
                    ", targetValue='" + targetValue + '\'' +
                    ", id=" + id +
                    ", tag=" + tag +
                    ", picUrl='" + picUrl + '\'' +
                    '}';
        }

        /**
         * Device details nested inside one message, with all seven fields JSON-mapped. This
         * nickName is separate from the entry's own nickName field, and nothing here keeps the two
         * in step.
         */
        public static class ExtDataDTO {
            @SerializedName("iotId")
            private String iotId;
            @SerializedName("extParam")
            private String extParam;
            @SerializedName("nickName")
            private String nickName; //设备昵称
            @SerializedName("icon")
            private String icon;  //设备图标
            @SerializedName("productKey")
            private String productKey;
            @SerializedName("productName")
            private String productName;  //产品名称
            @SerializedName("categoryId")
            private Integer categoryId;



            public Integer getCategoryId() {
                return categoryId;
            }

            public String getExtParam() {
                return extParam;
            }

            public String getIcon() {
                return icon;
            }

            public String getIotId() {
                return iotId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getProductKey() {
                return productKey;
            }

            public String getProductName() {
                return productName;
            }

            public void setCategoryId(Integer categoryId) {
                this.categoryId = categoryId;
            }

            public void setExtParam(String extParam) {
                this.extParam = extParam;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIotId(String iotId) {
                this.iotId = iotId;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setProductKey(String productKey) {
                this.productKey = productKey;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            /**
             * Null-tolerant, field-by-field equality over all seven fields, the same set that
             * hashCode hashes.
             */
            @Override
            public boolean equals(Object object) {
                if (this == object) return true;
                if (!(object instanceof ExtDataDTO)) return false;
                ExtDataDTO that = (ExtDataDTO) object;
                return Objects.equals(iotId, that.iotId) && Objects.equals(extParam, that.extParam) && Objects.equals(nickName, that.nickName) && Objects.equals(icon, that.icon) && Objects.equals(productKey, that.productKey) && Objects.equals(productName, that.productName) && Objects.equals(categoryId, that.categoryId);
            }

            @Override
            public int hashCode() {
                return Objects.hash(iotId, extParam, nickName, icon, productKey, productName, categoryId);
            }

            /**
             * Prints every field, so the device details appear in full inside the extData part of
             * DataDTO.toString output.
             */
            @Override
            public String toString() {
                return "ExtDataDTO{" +
                        "iotId='" + iotId + '\'' +
                        ", extParam='" + extParam + '\'' +
                        ", nickName='" + nickName + '\'' +
                        ", icon='" + icon + '\'' +
                        ", productKey='" + productKey + '\'' +
                        ", productName='" + productName + '\'' +
                        ", categoryId=" + categoryId +
                        '}';
            }
        }
    }
}
