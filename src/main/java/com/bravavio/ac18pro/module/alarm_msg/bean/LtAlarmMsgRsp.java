/*
 * Gson maps an alarm-message list response onto this bean: a status code, a message, a total count
 * and a list of ListDTO records, each with a time, channel, event type, gid, id, image and gid
 * timestamp. Every field is a boxed type or String, so a key absent from the JSON leaves the field
 * null rather than zero.
 */
package com.bravavio.ac18pro.module.alarm_msg.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LtAlarmMsgRsp implements Serializable {

    @SerializedName("code")
    private Integer code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("total")
    private Integer total;
    @SerializedName("list")
    private List<ListDTO> list;

    public LtAlarmMsgRsp() {
    }

    public Integer getCode() {
        return code;
    }

    public List<ListDTO> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getTotal() {
        return total;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Nested static class implementing Serializable, since a List of it is a field of the
     * serializable outer response and each element must serialize too.
     */
    public static class ListDTO implements Serializable {

        @SerializedName("addTime")
        private String addTime;
        @SerializedName("channel")
        private Integer channel;
        /**
         * Null when the JSON lacks event_type; LTPushAlarmMsgCode.getAlarmTimelineType accepts
         * such a null and falls back to the blank record type.
         */
        @SerializedName("event_type")
        private Integer eventType;
        @SerializedName("gid")
        private String gid;
        @SerializedName("id")
        private Integer id;
        @SerializedName("img")
        private String img;
        @SerializedName("gid_timestamp")
        private String gidTimestamp;

        public ListDTO() {
        }

        public String getAddTime() {
            return addTime;
        }

        public Integer getChannel() {
            return channel;
        }

        public Integer getEventType() {
            return eventType;
        }

        public String getGid() {
            return gid;
        }

        public String getGidTimestamp() {
            return gidTimestamp;
        }

        public Integer getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public void setChannel(Integer channel) {
            this.channel = channel;
        }

        public void setEventType(Integer eventType) {
            this.eventType = eventType;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setGidTimestamp(String gidTimestamp) {
            this.gidTimestamp = gidTimestamp;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
