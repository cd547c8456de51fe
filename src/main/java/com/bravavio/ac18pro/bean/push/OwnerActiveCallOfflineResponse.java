/*
 * Holds a push message payload that fastjson reads and writes: top-level text and number fields, a
 * msg_id, and a nested ext object carried by ExtDTO. Each field is tied by its @JSONField to one
 * JSON key. The accessors only get or set that field, with no checks or conversion, so a key
 * missing from the JSON leaves its field null.
 */
package com.bravavio.ac18pro.bean.push;

import com.alibaba.fastjson.annotation.JSONField;

public class OwnerActiveCallOfflineResponse {

    @JSONField(name = "activity")
    private String activity;
    @JSONField(name = "ext")
    private ExtDTO ext;
    /**
     * The JSON key is snake_case while the field is camelCase; the annotation, not the field name,
     * decides which key is matched, so keep the two in step when renaming.
     */
    @JSONField(name = "notification_channel")
    private String notificationChannel;
    /**
     * Numbers use wrapper types, so remind, type and open stay null when their keys are absent;
     * unboxing them into an int without a null check throws NullPointerException.
     */
    @JSONField(name = "remind")
    private Integer remind;
    @JSONField(name = "type")
    private Integer type;
    @JSONField(name = "content")
    private String content;
    @JSONField(name = "open")
    private Integer open;
    @JSONField(name = "title")
    private String title;
    /**
     * Long rather than Integer, so ids above 2147483647 still fit.
     */
    @JSONField(name = "msg_id")
    private Long msgId;

    public String getActivity() {
        return activity;
    }

    public String getContent() {
        return content;
    }

    public ExtDTO getExt() {
        return ext;
    }

    public Long getMsgId() {
        return msgId;
    }

    public String getNotificationChannel() {
        return notificationChannel;
    }

    public Integer getOpen() {
        return open;
    }

    public Integer getRemind() {
        return remind;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExt(ExtDTO ext) {
        this.ext = ext;
    }

    public void setMsgId(Long msgId) {
        this.msgId = msgId;
    }

    public void setNotificationChannel(String notificationChannel) {
        this.notificationChannel = notificationChannel;
    }

    public void setOpen(Integer open) {
        this.open = open;
    }

    public void setRemind(Integer remind) {
        this.remind = remind;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Nested object for the ext key; fastjson fills it from the inner JSON object, and getExt()
     * returns null when ext is absent.
     */
    public static class ExtDTO {
        @JSONField(name = "alarmType")
        private Integer alarmType;
        @JSONField(name = "eventId")
        private String eventId;
        /**
         * eventTimeUtc is a Long while eventTimestamp below is an Integer, which only holds values
         * from -2147483648 to 2147483647; keep that range in mind before changing either type.
         */
        @JSONField(name = "eventTimeUtc")
        private Long eventTimeUtc;
        @JSONField(name = "eventTimestamp")
        private Integer eventTimestamp;
        @JSONField(name = "eventType")
        private Integer eventType;
        @JSONField(name = "iotId")
        private String iotId;
        @JSONField(name = "noticeMusic")
        private String noticeMusic;
        @JSONField(name = "openPath")
        private String openPath;
        /**
         * strongReminder and noticeMusic are kept as plain strings; nothing here parses or checks
         * their contents.
         */
        @JSONField(name = "strongReminder")
        private String strongReminder;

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

        public String getIotId() {
            return iotId;
        }

        public String getNoticeMusic() {
            return noticeMusic;
        }

        public String getOpenPath() {
            return openPath;
        }

        public String getStrongReminder() {
            return strongReminder;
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

        public void setIotId(String iotId) {
            this.iotId = iotId;
        }

        public void setNoticeMusic(String noticeMusic) {
            this.noticeMusic = noticeMusic;
        }

        public void setOpenPath(String openPath) {
            this.openPath = openPath;
        }

        public void setStrongReminder(String strongReminder) {
            this.strongReminder = strongReminder;
        }
    }
}
