/*
 * Holds a Gson-mapped event list. Each JSON key named in a @SerializedName annotation fills the
 * field below it, and CloudAlarmResponse only wraps a list of EventListDTO entries. The two
 * toString methods nest, so printing the outer object prints every entry.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson fills eventList from the "eventList" key. When the key is absent, the field and
 * getEventList stay null, and an empty JSON array gives an empty list.
 */
public class CloudAlarmResponse {

    @SerializedName("eventList")
    private List<EventListDTO> eventList;

    public List<EventListDTO> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventListDTO> eventList) {
        this.eventList = eventList;
    }

    @Override
    public String toString() {
        // Concatenating eventList calls the list's toString, which calls EventListDTO.toString for
        // each entry; a null list prints as "null".
        return "CloudAlarmResponse{" +
                "eventList=" + eventList +
                '}';
    }

    /**
     * One event entry. Every value is stored exactly as the JSON gives it, with times kept as
     * strings, so any parsing or time-zone work belongs to the code that reads them.
     */
    public static class EventListDTO {
        @SerializedName("eventPicThumbUrl")
        private String eventPicThumbUrl;
        @SerializedName("eventId")
        private String eventId;
        @SerializedName("eventDesc")
        private String eventDesc;
        @SerializedName("eventData")
        private String eventData;
        @SerializedName("eventTime")
        private String eventTime;
        @SerializedName("eventPicId")
        private String eventPicId;
        /**
         * Declared as Integer rather than int, so a missing or null eventType stays null and a
         * reader has to check for null before unboxing.
         */
        @SerializedName("eventType")
        private Integer eventType;
        /**
         * The UTC form is stored beside eventTime as a separate string; nothing here converts one
         * into the other or checks that they agree.
         */
        @SerializedName("eventTimeUTC")
        private String eventTimeUTC;
        @SerializedName("eventPicUrl")
        private String eventPicUrl;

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

        public Integer getEventType() {
            return eventType;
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

        @Override
        public String toString() {
            return "EventListDTO{" +
                    "eventPicThumbUrl='" + eventPicThumbUrl + '\'' +
                    ", eventId='" + eventId + '\'' +
                    ", eventDesc='" + eventDesc + '\'' +
                    ", eventData='" + eventData + '\'' +
                    ", eventTime='" + eventTime + '\'' +
                    ", eventPicId='" + eventPicId + '\'' +
                    ", eventType=" + eventType +
                    ", eventTimeUTC='" + eventTimeUTC + '\'' +
                    ", eventPicUrl='" + eventPicUrl + '\'' +
                    '}';
        }
    }
}
