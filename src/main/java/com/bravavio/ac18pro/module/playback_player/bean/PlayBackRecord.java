/*
 * Models a recording search reply in three nested levels: a result code, a data object, and the
 * list of recordings inside it. Readers must go through getData() and then getRecordList(), and
 * both stay null until they are set.
 */
package com.bravavio.ac18pro.module.playback_player.bean;

import java.util.List;

/** A searched record list: the card and cloud view models fill it, the players read it. */
public class PlayBackRecord {

    /**
     * An int, so it reads 0 when it is never set.
     */
    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Null until setRecordList is called; nothing here replaces it with an empty list.
         */
        private List<RecordListDTO> recordList;

        public List<RecordListDTO> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListDTO> recordList) {
            this.recordList = recordList;
        }

        /** One recording; begin and end are in seconds. */
        public static class RecordListDTO {

            /**
             * These are boxed Integers, so a record without a time holds null and unboxing it
             * throws. A record with begin 3600 and end 3720 spans 120 seconds.
             */
            private Integer beginTime;
            private Integer endTime;
            private int type;
            private String fileName;
            private Integer size;
            /** Event type of an alarm recording; keys AlarmMsgUtil's colour map. */
            public char alarmType;


            public Integer getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(Integer beginTime) {
                this.beginTime = beginTime;
            }

            public Integer getEndTime() {
                return endTime;
            }

            public void setEndTime(Integer endTime) {
                this.endTime = endTime;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            /**
             * Size has a setter but no getter in this class.
             */
            public void setSize(Integer size) {
                this.size = size;
            }
        }
    }
}
