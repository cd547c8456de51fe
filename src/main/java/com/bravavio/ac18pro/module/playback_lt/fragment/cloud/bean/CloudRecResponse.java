/*
 * Models a cloud recording list reply as Gson parses it. The top level carries the nextValid flag,
 * a nextBeginTime number and a recordFileList array, and each array element maps to one
 * RecordFileListDTO. Begin and end times arrive as strings in both a plain and a UTC form and stay
 * unparsed. Nothing here orders, filters or validates the records.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudRecResponse {
    /**
     * Stored as a Boolean, so a reply without this key leaves null. See isNextValid for what that
     * means when the value is read.
     */
    @SerializedName("nextValid")
    private Boolean nextValid;
    /**
     * A JSON number outside the int range makes Gson fail the whole parse rather than clamp the
     * value. A missing key leaves null.
     */
    @SerializedName("nextBeginTime")
    private Integer nextBeginTime;
    /**
     * Null, not an empty list, when the reply omits recordFileList.
     */
    @SerializedName("recordFileList")
    private List<RecordFileListDTO> recordFileList;

    public Integer getNextBeginTime() {
        return nextBeginTime;
    }

    public List<RecordFileListDTO> getRecordFileList() {
        return recordFileList;
    }

    /**
     * Unboxes nextValid into a primitive boolean. If the reply had no nextValid key, this call
     * throws NullPointerException instead of returning false.
     */
    public boolean isNextValid() {
        return nextValid;
    }

    public void setNextBeginTime(Integer nextBeginTime) {
        this.nextBeginTime = nextBeginTime;
    }

    public void setNextValid(Boolean nextValid) {
        this.nextValid = nextValid;
    }

    public void setRecordFileList(List<RecordFileListDTO> recordFileList) {
        this.recordFileList = recordFileList;
    }

    @Override
    public String toString() {
        return "CloudRecResponse{" +
                "nextValid=" + nextValid +
                ", nextBeginTime=" + nextBeginTime +
                ", recordFileList=" + recordFileList +
                '}';
    }

    /**
     * Static nested so that Gson can build it without an enclosing instance. Each field mirrors
     * one key of a record entry, and any key the entry lacks stays null.
     */
    public static class RecordFileListDTO {
        @SerializedName("beginTime")
        private String beginTime;
        @SerializedName("beginTimeUTC")
        private String beginTimeUTC;
        @SerializedName("endTime")
        private String endTime;
        @SerializedName("endTimeUTC")
        private String endTimeUTC;
        @SerializedName("fileName")
        private String fileName;
        /**
         * Held as Integer, so a size above 2147483647 fails the Gson parse just as an oversized
         * nextBeginTime does. An absent key gives null, not 0.
         */
        @SerializedName("fileSize")
        private Integer fileSize;
        @SerializedName("recordType")
        private Integer recordType;
        @SerializedName("snapshotUrl")
        private String snapshotUrl;
        /**
         * streamType and recordType are passed through as raw numbers. No code here maps them to
         * meanings.
         */
        @SerializedName("streamType")
        private Integer streamType;

        public String getBeginTime() {
            return beginTime;
        }

        public String getBeginTimeUTC() {
            return beginTimeUTC;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getEndTimeUTC() {
            return endTimeUTC;
        }

        public String getFileName() {
            return fileName;
        }

        public Integer getFileSize() {
            return fileSize;
        }

        public Integer getRecordType() {
            return recordType;
        }

        public String getSnapshotUrl() {
            return snapshotUrl;
        }

        public Integer getStreamType() {
            return streamType;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setBeginTimeUTC(String beginTimeUTC) {
            this.beginTimeUTC = beginTimeUTC;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEndTimeUTC(String endTimeUTC) {
            this.endTimeUTC = endTimeUTC;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileSize(Integer fileSize) {
            this.fileSize = fileSize;
        }

        public void setRecordType(Integer recordType) {
            this.recordType = recordType;
        }

        public void setSnapshotUrl(String snapshotUrl) {
            this.snapshotUrl = snapshotUrl;
        }

        public void setStreamType(Integer streamType) {
            this.streamType = streamType;
        }

        /**
         * Fields print in a different order from their declaration. A null String prints as the
         * quoted word null, e.g. fileName='null'.
         */
        @Override
        public String toString() {
            return "RecordFileListDTO{" +
                    "endTimeUTC='" + endTimeUTC + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", streamType=" + streamType +
                    ", fileSize=" + fileSize +
                    ", recordType=" + recordType +
                    ", snapshotUrl='" + snapshotUrl + '\'' +
                    ", beginTime='" + beginTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", beginTimeUTC='" + beginTimeUTC + '\'' +
                    '}';
        }
    }
}
