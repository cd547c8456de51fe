/*
 * Holds a cloud alarm event list as Gson reads it from JSON. The top-level object carries a single
 * eventList array, and each element becomes an EventListDTO whose fields match that element's keys
 * one to one. Nothing here parses, sorts or checks values. Callers read them through the getters,
 * and toString prints the whole tree, each event through its own toString.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudAlarmResponse {
    /**
     * The annotation fixes the JSON key, so renaming the field does not change which key Gson
     * reads. When the key is absent, the field stays null rather than becoming an empty list, so
     * callers must check for null before iterating.
     */
    @SerializedName("eventList")
    private List<EventListDTO> eventList;

    public List<EventListDTO> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventListDTO> eventList) {
        this.eventList = eventList;
    }

    /**
     * List.toString calls each element's toString, so the output nests the full text of every
     * EventListDTO.
     */
    @Override
    public String toString() {
        return "CloudAlarmResponse{" +
                "eventList=" + eventList +
                '}';
    }

    /**
     * Static so that Gson can create it without an enclosing CloudAlarmResponse instance. Every
     * field is a String or an Integer, so any key missing from an event leaves that field null.
     */
    public static class EventListDTO {
        @SerializedName("eventData")
        private String eventData;
        @SerializedName("eventDesc")
        private String eventDesc;
        @SerializedName("eventId")
        private String eventId;
        @SerializedName("eventPicId")
        private String eventPicId;
        @SerializedName("eventPicThumbUrl")
        private String eventPicThumbUrl;
        @SerializedName("eventPicUrl")
        private String eventPicUrl;
        @SerializedName("eventTime")
        private String eventTime;
        @SerializedName("eventTimeUTC")
        private String eventTimeUTC;
        /**
         * Integer rather than int, so an event without eventType keeps null here. Unboxing that
         * null into an int would throw NullPointerException.
         */
        @SerializedName("eventType")
        private Integer eventType;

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

        /**
         * Fields appear in a different order from their declaration. A null String field prints as
         * the quoted word null, e.g. eventId='null', while a null eventType prints as
         * eventType=null without quotes.
         */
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
