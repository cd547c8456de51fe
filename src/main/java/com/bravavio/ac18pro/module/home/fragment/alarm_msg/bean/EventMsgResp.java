/*
 * Gson model for a page of event records: an eventList of EventListDTO entries, returned with
 * nextBeginTime and nextValid. Every field is a reference or boxed type, so a key missing from the
 * JSON leaves it null rather than a default value. Callers must null-check before unboxing.
 * Getters and setters only read and write fields; no parsing or validation happens here, and
 * toString serves logging.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventMsgResp {

    /**
     * Null when the response has no eventList key; an empty JSON array gives an empty list.
     */
    @SerializedName("eventList")
    private List<EventListDTO> eventList;
    /**
     * Long, not long, so a null from the JSON is kept; auto-unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("nextBeginTime")
    private Long nextBeginTime;
    /**
     * Reading this Boolean directly in an if unboxes it, so a missing nextValid throws instead of
     * counting as false.
     */
    @SerializedName("nextValid")
    private Boolean nextValid;

    public List<EventListDTO> getEventList() {
        return eventList;
    }

    public Long getNextBeginTime() {
        return nextBeginTime;
    }

    public Boolean getNextValid() {
        return nextValid;
    }

    public void setEventList(List<EventListDTO> eventList) {
        this.eventList = eventList;
    }

    public void setNextBeginTime(Long nextBeginTime) {
        this.nextBeginTime = nextBeginTime;
    }

    public void setNextValid(Boolean nextValid) {
        this.nextValid = nextValid;
    }

    @Override
    public String toString() {
        // Prints nextValid first and the list last; each entry prints through
        // EventListDTO.toString.
        return "EventMsgResp{" +
                "nextValid=" + nextValid +
                ", nextBeginTime=" + nextBeginTime +
                ", eventList=" + eventList +
                '}';
    }

    public static class EventListDTO {
        /**
         * 设备类型名称
         */
        private String deviceTypeName;
        @SerializedName("eventData")
        private String eventData;
        /**
         * 事件描述
         */
        @SerializedName("eventDesc")
        private String eventDesc;
        /**
         * 事件id
         */
        @SerializedName("eventId")
        private String eventId;
        /**
         * 图片id
         */
        @SerializedName("eventPicId")
        private String eventPicId;
        /**
         * The thumbnail URL, the full image URL and eventPicId are separate values, and none of
         * them is checked for emptiness here.
         */
        @SerializedName("eventPicThumbUrl")
        private String eventPicThumbUrl;
        /**
         * 事件图片地址
         */
        @SerializedName("eventPicUrl")
        private String eventPicUrl;
        /**
         * 事件发生时间
         */
        @SerializedName("eventTime")
        private String eventTime;
        /**
         * Same string type as eventTime, and no conversion between the two happens in this class.
         */
        @SerializedName("eventTimeUTC")
        private String eventTimeUTC;
        /**
         * 事件类型
         */
        @SerializedName("eventType")
        private Integer eventType;
        /**
         * 人脸用户id
         */
        @SerializedName("faceUserId")
        private String faceUserId;
        /**
         * intelligentData and intelligentTypeList are plain strings, so any list or object form
         * inside them must be parsed by the caller.
         */
        @SerializedName("intelligentData")
        private String intelligentData;
        @SerializedName("intelligentTypeList")
        private String intelligentTypeList;

        public String getDeviceTypeName() {
            return deviceTypeName;
        }

        public String getEventData() {
            return eventData;
        }

        public String getEventDesc() {
            return eventDesc;
        }

        public String getEventId() {
            return eventId;
        }

        public String getEventPicId() {
            return eventPicId;
        }

        public String getEventPicThumbUrl() {
            return eventPicThumbUrl;
        }

        public String getEventPicUrl() {
            return eventPicUrl;
        }

        public String getEventTime() {
            return eventTime;
        }

        public String getEventTimeUTC() {
            return eventTimeUTC;
        }

        /**
         * eventType is an Integer and may be null, so compare with equals or check for null before
         * unboxing.
         */
        public Integer getEventType() {
            return eventType;
        }

        public String getFaceUserId() {
            return faceUserId;
        }

        public String getIntelligentData() {
            return intelligentData;
        }

        public String getIntelligentTypeList() {
            return intelligentTypeList;
        }

        /**
         * Setters store whatever they are given, null included, with no checks.
         */
        public void setDeviceTypeName(String deviceTypeName) {
            this.deviceTypeName = deviceTypeName;
        }


        public void setEventData(String eventData) {
            this.eventData = eventData;
        }

        public void setEventDesc(String eventDesc) {
            this.eventDesc = eventDesc;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public void setEventPicId(String eventPicId) {
            this.eventPicId = eventPicId;
        }

        public void setEventPicThumbUrl(String eventPicThumbUrl) {
            this.eventPicThumbUrl = eventPicThumbUrl;
        }

        public void setEventPicUrl(String eventPicUrl) {
            this.eventPicUrl = eventPicUrl;
        }

        public void setEventTime(String eventTime) {
            this.eventTime = eventTime;
        }

        public void setEventTimeUTC(String eventTimeUTC) {
            this.eventTimeUTC = eventTimeUTC;
        }

        public void setEventType(Integer eventType) {
            this.eventType = eventType;
        }

        public void setFaceUserId(String faceUserId) {
            this.faceUserId = faceUserId;
        }

        public void setIntelligentData(String intelligentData) {
            this.intelligentData = intelligentData;
        }

        public void setIntelligentTypeList(String intelligentTypeList) {
            this.intelligentTypeList = intelligentTypeList;
        }

        @Override
        public String toString() {
            // Logs every field except deviceTypeName, in an order that differs from the
            // declarations.
            return "EventListDTO{" +
                    "eventId='" + eventId + '\'' +
                    ", eventTime='" + eventTime + '\'' +
                    ", eventTimeUTC='" + eventTimeUTC + '\'' +
                    ", eventType=" + eventType +
                    ", eventDesc='" + eventDesc + '\'' +
                    ", eventPicId='" + eventPicId + '\'' +
                    ", eventData='" + eventData + '\'' +
                    ", eventPicUrl='" + eventPicUrl + '\'' +
                    ", eventPicThumbUrl='" + eventPicThumbUrl + '\'' +
                    ", intelligentTypeList='" + intelligentTypeList + '\'' +
                    ", intelligentData='" + intelligentData + '\'' +
                    ", faceUserId='" + faceUserId + '\'' +
                    '}';
        }
    }
}
