/*
 * Holds one notification setting from JSON: an event's id and name, whether notices for it are on,
 * and a device iotId. Gson fills the three annotated fields. iotId has no annotation and starts as
 * an empty string rather than null.
 */
package com.bravavio.ac18pro.module.message_push_set.bean;

import com.google.gson.annotations.SerializedName;

public class NoticeSetBean {

    private String iotId = "";
    @SerializedName("noticeEnabled")
    private Boolean noticeEnabled;
    @SerializedName("eventId")
    private String eventId;

    @SerializedName("eventName")
    private String eventName;

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getIotId() {
        return iotId;
    }

    public Boolean getNoticeEnabled() {
        return noticeEnabled;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setNoticeEnabled(Boolean noticeEnabled) {
        this.noticeEnabled = noticeEnabled;
    }

    @Override
    public String toString() {
        // The text leaves out iotId, so two beans for different devices can print the same.
        return "NoticeSetBean{" +
                "noticeEnabled=" + noticeEnabled +
                ", eventId='" + eventId + '\'' +
                ", eventName='" + eventName + '\'' +
                '}';
    }
}
