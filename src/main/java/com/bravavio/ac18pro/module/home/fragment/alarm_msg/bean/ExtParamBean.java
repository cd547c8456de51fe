/*
 * Gson model for an alarm's extra parameters: an event id, alarm and event types, and two event
 * time values. All fields are boxed, so absent keys stay null, and the class only stores and
 * returns them.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean;

import com.google.gson.annotations.SerializedName;

public class ExtParamBean {

    /**
     * 事件id
     */
    @SerializedName("eventId")
    private String eventId;
    /**
     * 告警类型
     */
    @SerializedName("alarmType")
    private Integer alarmType;

    /**
     * 事件类型
     */
    @SerializedName("eventType")
    private Integer eventType;
    /**
     * 事件时间 utc
     */
    @SerializedName("eventTimeUtc")
    private Long eventTimeUtc;

    /**
     * Integer, unlike the Long eventTimeUtc, so values above 2147483647 don't fit; Gson rejects
     * such a number instead of truncating it.
     */
    @SerializedName("eventTimestamp")
    private Integer eventTimestamp;

    public Integer getAlarmType() {
        return alarmType;
    }

    public String getEventId() {
        return eventId;
    }

    public Long getEventTimeUtc() {
        return eventTimeUtc;
    }

    public Integer getEventTimestamp() {
        return eventTimestamp;
    }

    public Integer getEventType() {
        return eventType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventTimeUtc(Long eventTimeUtc) {
        this.eventTimeUtc = eventTimeUtc;
    }

    public void setEventTimestamp(Integer eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setEventType(Integer eventType) {
        this.eventType = eventType;
    }
}
