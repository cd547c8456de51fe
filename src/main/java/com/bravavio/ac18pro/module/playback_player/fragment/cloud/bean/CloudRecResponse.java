/*
 * Maps one page of a Gson-parsed recording query reply: the flag and start value for a following
 * page, and a list of recording entries. GetCloudRecordHelper parses each reply into this class,
 * appends getRecordFileList to its running list, and uses isNextValid to decide whether to request
 * the next page number. The nested RecordFileListDTO keeps every value as delivered, with times as
 * strings and sizes and types as Integer.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudRecResponse {
    /**
     * Read back only through getNextBeginTime. GetCloudRecordHelper pages by page number instead,
     * so it does not use this value.
     */
    @SerializedName("nextBeginTime")
    private Integer nextBeginTime;
    @SerializedName("nextValid")
    private Boolean nextValid;
    /**
     * A null or empty list makes GetCloudRecordHelper stop paging and report success with the
     * records it has collected so far.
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
     * Returns the Boolean as a primitive. In GetCloudRecordHelper, true sends another request for
     * pageNo + 1, and false delivers the gathered list to the callback.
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
     * One recording entry. The local and UTC begin and end times are separate strings, and nothing
     * here checks that they agree or that begin comes before end.
     */
    public static class RecordFileListDTO {
        @SerializedName("endTimeUTC")
        private String endTimeUTC;
        @SerializedName("fileName")
        private String fileName;
        @SerializedName("streamType")
        private Integer streamType;
        /**
         * Integer, so an absent fileSize is null; the unit is whatever the reply uses.
         */
        @SerializedName("fileSize")
        private Integer fileSize;
        @SerializedName("beginTimeUTC")
        private String beginTimeUTC;
        @SerializedName("recordType")
        private Integer recordType;
        @SerializedName("snapshotUrl")
        private String snapshotUrl;
        @SerializedName("beginTime")
        private String beginTime;
        @SerializedName("endTime")
        private String endTime;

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

        @Override
        public String toString() {
            // beginTimeUTC is printed last, after endTime, rather than next to endTimeUTC in the
            // order the fields are declared.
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
