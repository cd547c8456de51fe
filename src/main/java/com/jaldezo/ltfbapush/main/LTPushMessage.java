/*
 * Plain holder for one pushed alarm message: an ID, alarm time, alarm type, channel number and
 * gid, each a string with a getter and setter, and none of them checked.
 */
package com.jaldezo.ltfbapush.main;

public class LTPushMessage {
    private String LTMessageID;
    private String alarm_time;
    private String alarm_type;
    private String channel_no;
    private String gid;

    public String getAlarmTime() {
        return alarm_time;
    }

    public String getAlarmType() {
        return alarm_type;
    }

    public String getChannelNo() {
        return channel_no;
    }

    public String getGid() {
        return gid;
    }

    public String getLTMessageID() {
        return LTMessageID;
    }

    public void setAlarmTime(String alarm_time) {
        this.alarm_time = alarm_time;
    }

    public void setAlarmType(String alarm_type) {
        this.alarm_type = alarm_type;
    }

    public void setChannelNo(String channel_no) {
        this.channel_no = channel_no;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setLTMessageID(String LTMessageID) {
        this.LTMessageID = LTMessageID;
    }

    /**
     * Joins each field as name:value followed by a space, printing null for fields that were never
     * set.
     */
    @Override
    public String toString() {
        return "alarm_time:" + alarm_time + " " +
                "alarm_type:" + alarm_type + " " +
                "channel_no:" + channel_no + " " +
                "gid:" + gid + " " +
                "LTMessageID:" + LTMessageID + " ";
    }
}
