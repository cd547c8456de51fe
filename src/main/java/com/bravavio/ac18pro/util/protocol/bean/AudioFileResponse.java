/*
 * Models, for Gson, a device reply that lists stored audio files. XML_TOPSEE wraps MESSAGE_BODY
 * and MESSAGE_HEADER. The body's RESPONSE_PARAM carries a FileCount and a RECORD_FILE array, which
 * Gson maps into a List of RECORDFILEDTO with each entry's length, description, path and duration.
 * Every value is held as a string, and the classes only store what Gson or a caller gives them.
 * DUserItem is a separate holder with three public fields and sits outside that tree.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AudioFileResponse {
    /**
     * XML_TOPSEE : {"MESSAGE_BODY":{"RESPONSE_PARAM":{"FileCount":"5","RECORD_FILE":[{"FileLength":"21760","UnicodeDesc":"6b627c6021574c5a62135370c570","FilePath":"/var/disk/sda1/C0400105/record/printaudio/00.g726","FileDuration":"5"},{"FileLength":"36480","UnicodeDesc":"58f954ed5c3162298f598be3633c5230","FilePath":"/var/disk/sda1/C0400105/record/printaudio/02.g726","FileDuration":"10"},{"FileLength":"32128","UnicodeDesc":"9ad87ea661cb6d886d25670964ed","FilePath":"/var/disk/sda1/C0400105/record/printaudio/03.g726","FileDuration":"9"},{"FileLength":"53120","UnicodeDesc":"6b4329516d8b8bd573593011516c5171927352ff","FilePath":"/var/disk/sda1/C0400105/record/printaudio/04.g726","FileDuration":"15"},{"FileLength":"37120","UnicodeDesc":"4ef36f60","FilePath":"/var/disk/sda1/C0400105/record/printaudio/05.g726","FileDuration":"10"}]}},"MESSAGE_HEADER":{"Msg_type":"2","Msg_code":"2","Msg_flag":"90"}}
     */

    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    /**
     * Returns null when the reply had no XML_TOPSEE key.
     */
    public XMLTOPSEEDTO getXmlTopsee() {
        return xmlTopsee;
    }

    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    /**
     * Envelope for the file-list reply; the sample header has Msg_type 2, Msg_code 2 and Msg_flag
     * 90.
     */
    public static class XMLTOPSEEDTO {
        /**
         * MESSAGE_BODY : {"RESPONSE_PARAM":{"FileCount":"5","RECORD_FILE":[{"FileLength":"21760","UnicodeDesc":"6b627c6021574c5a62135370c570","FilePath":"/var/disk/sda1/C0400105/record/printaudio/00.g726","FileDuration":"5"},{"FileLength":"36480","UnicodeDesc":"58f954ed5c3162298f598be3633c5230","FilePath":"/var/disk/sda1/C0400105/record/printaudio/02.g726","FileDuration":"10"},{"FileLength":"32128","UnicodeDesc":"9ad87ea661cb6d886d25670964ed","FilePath":"/var/disk/sda1/C0400105/record/printaudio/03.g726","FileDuration":"9"},{"FileLength":"53120","UnicodeDesc":"6b4329516d8b8bd573593011516c5171927352ff","FilePath":"/var/disk/sda1/C0400105/record/printaudio/04.g726","FileDuration":"15"},{"FileLength":"37120","UnicodeDesc":"4ef36f60","FilePath":"/var/disk/sda1/C0400105/record/printaudio/05.g726","FileDuration":"10"}]}}
         * MESSAGE_HEADER : {"Msg_type":"2","Msg_code":"2","Msg_flag":"90"}
         */

        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO messageBody;
        /**
         * Gson fills the header independently of the body, so either one can be null.
         */
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO messageHeader;

        /**
         * Returns null when MESSAGE_BODY was missing, so callers check it before reading
         * RESPONSE_PARAM.
         */
        public MESSAGEBODYDTO getMessageBody() {
            return messageBody;
        }

        public MESSAGEHEADERDTO getMessageHeader() {
            return messageHeader;
        }

        public void setMessageBody(MESSAGEBODYDTO messageBody) {
            this.messageBody = messageBody;
        }

        public void setMessageHeader(MESSAGEHEADERDTO messageHeader) {
            this.messageHeader = messageHeader;
        }

        /**
         * Holds RESPONSE_PARAM, the level where the count and the file array are found.
         */
        public static class MESSAGEBODYDTO {
            /**
             * RESPONSE_PARAM : {"FileCount":"5","RECORD_FILE":[{"FileLength":"21760","UnicodeDesc":"6b627c6021574c5a62135370c570","FilePath":"/var/disk/sda1/C0400105/record/printaudio/00.g726","FileDuration":"5"},{"FileLength":"36480","UnicodeDesc":"58f954ed5c3162298f598be3633c5230","FilePath":"/var/disk/sda1/C0400105/record/printaudio/02.g726","FileDuration":"10"},{"FileLength":"32128","UnicodeDesc":"9ad87ea661cb6d886d25670964ed","FilePath":"/var/disk/sda1/C0400105/record/printaudio/03.g726","FileDuration":"9"},{"FileLength":"53120","UnicodeDesc":"6b4329516d8b8bd573593011516c5171927352ff","FilePath":"/var/disk/sda1/C0400105/record/printaudio/04.g726","FileDuration":"15"},{"FileLength":"37120","UnicodeDesc":"4ef36f60","FilePath":"/var/disk/sda1/C0400105/record/printaudio/05.g726","FileDuration":"10"}]}
             */

            @SerializedName("RESPONSE_PARAM")
            private RESPONSEPARAMDTO responseParam;

            public RESPONSEPARAMDTO getResponseParam() {
                return responseParam;
            }

            public void setResponseParam(RESPONSEPARAMDTO responseParam) {
                this.responseParam = responseParam;
            }

            /**
             * File listing. The count and the array arrive under separate keys, and nothing here
             * ties fileCount to the size of recordFile; the sample has count 5 with five entries.
             */
            public static class RESPONSEPARAMDTO {
                /**
                 * FileCount : 5
                 * RECORD_FILE : [{"FileLength":"21760","UnicodeDesc":"6b627c6021574c5a62135370c570","FilePath":"/var/disk/sda1/C0400105/record/printaudio/00.g726","FileDuration":"5"},{"FileLength":"36480","UnicodeDesc":"58f954ed5c3162298f598be3633c5230","FilePath":"/var/disk/sda1/C0400105/record/printaudio/02.g726","FileDuration":"10"},{"FileLength":"32128","UnicodeDesc":"9ad87ea661cb6d886d25670964ed","FilePath":"/var/disk/sda1/C0400105/record/printaudio/03.g726","FileDuration":"9"},{"FileLength":"53120","UnicodeDesc":"6b4329516d8b8bd573593011516c5171927352ff","FilePath":"/var/disk/sda1/C0400105/record/printaudio/04.g726","FileDuration":"15"},{"FileLength":"37120","UnicodeDesc":"4ef36f60","FilePath":"/var/disk/sda1/C0400105/record/printaudio/05.g726","FileDuration":"10"}]
                 */

                @SerializedName("FileCount")
                private String fileCount;
                /**
                 * Gson builds a List of RECORDFILEDTO from the JSON array. The list is null when
                 * RECORD_FILE is absent and empty for an empty array.
                 */
                @SerializedName("RECORD_FILE")
                private List<RECORDFILEDTO> recordFile;

                /**
                 * FileCount is text, so parse it before using it as a number, for example "5" to
                 * 5.
                 */
                public String getFileCount() {
                    return fileCount;
                }

                /**
                 * Returns the stored list itself, so changes made through it alter this object.
                 */
                public List<RECORDFILEDTO> getRecordFile() {
                    return recordFile;
                }

                public void setFileCount(String fileCount) {
                    this.fileCount = fileCount;
                }

                /**
                 * Stores the given list reference as it is.
                 */
                public void setRecordFile(List<RECORDFILEDTO> recordFile) {
                    this.recordFile = recordFile;
                }

                /**
                 * One stored file. FileLength and FileDuration are numeric text, such as 21760 and
                 * 5 in the sample; no units are defined here, so parse them before comparing.
                 */
                public static class RECORDFILEDTO {
                    /**
                     * FileLength : 21760
                     * UnicodeDesc : 6b627c6021574c5a62135370c570
                     * FilePath : /var/disk/sda1/C0400105/record/printaudio/00.g726
                     * FileDuration : 5
                     */

                    @SerializedName("FileLength")
                    private String fileLength;
                    /**
                     * UnicodeDesc is a string of hex digits, a multiple of four digits long in the
                     * sample; it is kept raw, and any decoding is left to the caller.
                     */
                    @SerializedName("UnicodeDesc")
                    private String unicodeDesc;
                    /**
                     * FilePath is an absolute path string, stored exactly as received.
                     */
                    @SerializedName("FilePath")
                    private String filePath;
                    @SerializedName("FileDuration")
                    private String fileDuration;

                    public String getFileLength() {
                        return fileLength;
                    }

                    public String getUnicodeDesc() {
                        return unicodeDesc;
                    }

                    public String getFilePath() {
                        return filePath;
                    }

                    public String getFileDuration() {
                        return fileDuration;
                    }

                    /**
                     * Setters store the text unchecked.
                     */
                    public void setFileLength(String fileLength) {
                        this.fileLength = fileLength;
                    }

                    public void setUnicodeDesc(String unicodeDesc) {
                        this.unicodeDesc = unicodeDesc;
                    }

                    public void setFilePath(String filePath) {
                        this.filePath = filePath;
                    }

                    public void setFileDuration(String fileDuration) {
                        this.fileDuration = fileDuration;
                    }
                }
            }
        }

        /**
         * Reply header; Gson matches its keys by name, so their order in the JSON has no effect.
         */
        public static class MESSAGEHEADERDTO {
            /**
             * Msg_type : 2
             * Msg_code : 2
             * Msg_flag : 90
             */

            @SerializedName("Msg_type")
            private String msgType;
            @SerializedName("Msg_code")
            private String msgCode;
            @SerializedName("Msg_flag")
            private String msgFlag;

            public String getMsgType() {
                return msgType;
            }

            public String getMsgCode() {
                return msgCode;
            }

            public String getMsgFlag() {
                return msgFlag;
            }

            /**
             * Header setters only store text; nothing here interprets the message codes.
             */
            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public void setMsgCode(String msgCode) {
                this.msgCode = msgCode;
            }

            public void setMsgFlag(String msgFlag) {
                this.msgFlag = msgFlag;
            }
        }
    }

    public static class DUserItem {
        public String devno;
        public String langtaoid;
        public String userid;
    }
}
