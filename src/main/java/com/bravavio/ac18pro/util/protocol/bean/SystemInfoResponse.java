/*
 * Holds a system-version response as Gson-mapped classes and can also build the same object tree
 * from the SDK's version-info XML. parseSystemVersionInfoData parses the XML with
 * NetSDK_SystemVersionInfo and copies its kernel and file-system version strings into the
 * XML_TOPSEE, MESSAGE_BODY, RESPONSE_PARAM path, so callers read both versions through the same
 * getter chain a Gson-built object offers.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import ipc.android.sdk.com.NetSDK_SystemVersionInfo;

public class SystemInfoResponse {

    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    /**
     * Public, unannotated and empty rather than null by default; Gson still binds it under the key
     * chanelNum, and parseSystemVersionInfoData leaves it empty.
     */
    public String chanelNum = "";

    public XMLTOPSEEDTO getXmlTopsee() {
        return xmlTopsee;
    }

    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    public String getChanelNum() {
        return chanelNum;
    }

    public void setChanelNum(String chanelNum) {
        this.chanelNum = chanelNum;
    }

    //解析SDK返回的SystemVersionInfo系统版本信息xml数据,空输入返回null
    public static SystemInfoResponse parseSystemVersionInfoData(String xml) {
        // TextUtils.isEmpty is true for both null and an empty string, so either input returns
        // null instead of an object.
        if (!TextUtils.isEmpty(xml)) {
            SystemInfoResponse systemInfoResponse = new SystemInfoResponse();
            // The SDK parse result is cast to NetSDK_SystemVersionInfo, and only its KernelVersion
            // and FileSystemVersion fields are used below.
            NetSDK_SystemVersionInfo systemVersionInfo = (NetSDK_SystemVersionInfo) new NetSDK_SystemVersionInfo().fromXML(xml);
            // Each level is created explicitly, so the getter chain down to the response
            // parameters is non-null for an object built here; the header is never set and stays
            // null.
            SystemInfoResponse.XMLTOPSEEDTO xmlTopsee = new SystemInfoResponse.XMLTOPSEEDTO();
            SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO messageBody = new SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO();
            SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParam = new SystemInfoResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO();
            responseParam.setKernelVersion(systemVersionInfo.KernelVersion);
            responseParam.setFileSystemVersion(systemVersionInfo.FileSystemVersion);
            messageBody.setResponseParam(responseParam);
            xmlTopsee.setMessageBody(messageBody);
            systemInfoResponse.setXmlTopsee(xmlTopsee);
            return systemInfoResponse;
        }
        return null;
    }

    public static class XMLTOPSEEDTO {

        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO messageBody;
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO messageHeader;

        public MESSAGEBODYDTO getMessageBody() {
            return messageBody;
        }

        public void setMessageBody(MESSAGEBODYDTO messageBody) {
            this.messageBody = messageBody;
        }

        public static class MESSAGEBODYDTO {

            @SerializedName("RESPONSE_PARAM")
            private RESPONSEPARAMDTO responseParam;

            public RESPONSEPARAMDTO getResponseParam() {
                return responseParam;
            }

            public void setResponseParam(RESPONSEPARAMDTO responseParam) {
                this.responseParam = responseParam;
            }

            public static class RESPONSEPARAMDTO {

                @SerializedName("FileSystemVersion")
                private String fileSystemVersion;
                @SerializedName("KernelVersion")
                private String kernelVersion;

                public String getFileSystemVersion() {
                    return fileSystemVersion;
                }

                public void setFileSystemVersion(String fileSystemVersion) {
                    this.fileSystemVersion = fileSystemVersion;
                }

                public String getKernelVersion() {
                    return kernelVersion;
                }

                public void setKernelVersion(String kernelVersion) {
                    this.kernelVersion = kernelVersion;
                }
            }
        }

        /**
         * These fields have no accessors, so they are filled or read only through Gson's field
         * reflection.
         */
        public static class MESSAGEHEADERDTO {

            @SerializedName("Msg_code")
            private String msgCode;
            @SerializedName("Msg_flag")
            private String msgFlag;
            @SerializedName("Msg_type")
            private String msgType;
        }
    }
}
