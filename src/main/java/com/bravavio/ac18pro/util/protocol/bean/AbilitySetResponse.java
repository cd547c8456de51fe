package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

public class AbilitySetResponse {
    /**
     * iotId : <iot-id>
     * msgBody : {"XML_TOPSEE":{"MESSAGE_BODY":{"RESPONSE_PARAM":{"SystemConfigString":"<SystemConfig>\n <Module>\n <Sensor Cnt=\"2\"/>\n <Audio InputCnt=\"1\"\n OutputCnt=\"1\"\n AlarmInCnt=\"0\"\n AlarmOutCnt=\"0\"\n transChannel=\"0\"\n />\n <Video VideoInEncodeCnt=\"0\"\n VideoInDecodeCnt=\"0\"\n VideoOutCnt=\"0\"\n UsrDefLcdCnt=\"0\"\n UsrDefIconNum=\"0\"\n inSplitType=\"0\"\n outSplitType=\"0\"\n maxinSplitType=\"0\"\n maxOutSplitType=\"0\"\n bDspSplit=\"1\"\n />\n <Storage bInternalStorage=\"0\"\n bExternalStorage=\"0\"\n bLocalFileSystem=\"1\"\n bFtpClient=\"0\"\n bFtpsClient=\"0\"\n bEmailClient=\"0\"\n bNas=\"0\"\n bNetDisk=\"0\"\n netDiskType=\"\"\n />\n <Peripheral bRs232=\"0\"\n bRs485=\"0\"\n bSupportBackKeyb=\"0\"\n bUpsDelay=\"0\"\n bPtz=\"1\"\n bWifi=\"1\"\n bLight=\"1\"\n bRecord=\"1\"\n bUsb=\"0\"\n bAlarm=\"2\"\n bGbE=\"0\"\n bRj45=\"0\"\n bModem=\"0\"\n bGprs=\"0\"\n bIDCard=\"0\"\n bH3G=\"0\"\n bQRScanner=\"1\"\n bSupportDoor=\"0\"\n bCSCodec=\"0\"\n bSupportIoWakeUp=\"0\"\n PIRCnt=\"0\"\n battery=\"0\"\n />\n <Net NetCnt=\"1\"\n bWIFI=\"1\"\n bMobileNet=\"0\"\n />\n <Uart Cnt=\"0\"\n />\n <Basic OnvifAble=\"0\"\n VsipAble=\"1\"\n UpnpAble=\"0\"\n />\n <SplitMap>\n <SplitType type=\"0\" StreamCount=\"1\" DisplayMap=\"6\"/>\n </SplitMap>\n </Module>\n</SystemConfig>"}},"MESSAGE_HEADER":{"Msg_channel":"2","Msg_code":"1","Msg_flag":"118"}}
     */

    private String iotId;
    /**
     * This is declared as String, so it holds the body only when the JSON carries it as a string
     * value. Its contents are not parsed into xmlTopsee.
     */
    private String msgBody;
    /**
     * XML_TOPSEE is looked up beside iotId and msgBody at the top level of the JSON, not inside
     * msgBody.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    public String getIotId() {
        return iotId;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public XMLTOPSEEDTO getXmlTopsee() {
        return xmlTopsee;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    /**
     * Envelope holding a MESSAGE_BODY and a MESSAGE_HEADER, the same layout the other response
     * beans use.
     */
    public static class XMLTOPSEEDTO {
        /**
         * MESSAGE_BODY : {"RESPONSE_PARAM":{"SystemConfigString":"<SystemConfig>\n <Module>\n <Sensor Cnt=\"2\"/>\n <Audio InputCnt=\"1\"\n OutputCnt=\"1\"\n AlarmInCnt=\"0\"\n AlarmOutCnt=\"0\"\n transChannel=\"0\"\n />\n <Video VideoInEncodeCnt=\"0\"\n VideoInDecodeCnt=\"0\"\n VideoOutCnt=\"0\"\n UsrDefLcdCnt=\"0\"\n UsrDefIconNum=\"0\"\n inSplitType=\"0\"\n outSplitType=\"0\"\n maxinSplitType=\"0\"\n maxOutSplitType=\"0\"\n bDspSplit=\"1\"\n />\n <Storage bInternalStorage=\"0\"\n bExternalStorage=\"0\"\n bLocalFileSystem=\"1\"\n bFtpClient=\"0\"\n bFtpsClient=\"0\"\n bEmailClient=\"0\"\n bNas=\"0\"\n bNetDisk=\"0\"\n netDiskType=\"\"\n />\n <Peripheral bRs232=\"0\"\n bRs485=\"0\"\n bSupportBackKeyb=\"0\"\n bUpsDelay=\"0\"\n bPtz=\"1\"\n bWifi=\"1\"\n bLight=\"1\"\n bRecord=\"1\"\n bUsb=\"0\"\n bAlarm=\"2\"\n bGbE=\"0\"\n bRj45=\"0\"\n bModem=\"0\"\n bGprs=\"0\"\n bIDCard=\"0\"\n bH3G=\"0\"\n bQRScanner=\"1\"\n bSupportDoor=\"0\"\n bCSCodec=\"0\"\n bSupportIoWakeUp=\"0\"\n PIRCnt=\"0\"\n battery=\"0\"\n />\n <Net NetCnt=\"1\"\n bWIFI=\"1\"\n bMobileNet=\"0\"\n />\n <Uart Cnt=\"0\"\n />\n <Basic OnvifAble=\"0\"\n VsipAble=\"1\"\n UpnpAble=\"0\"\n />\n <SplitMap>\n <SplitType type=\"0\" StreamCount=\"1\" DisplayMap=\"6\"/>\n </SplitMap>\n </Module>\n</SystemConfig>"}}
         * MESSAGE_HEADER : {"Msg_channel":"2","Msg_code":"1","Msg_flag":"118"}
         */

        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO messageBody;
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO messageHeader;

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

        public static class MESSAGEBODYDTO {
            /**
             * RESPONSE_PARAM : {"SystemConfigString":"<SystemConfig>\n <Module>\n <Sensor Cnt=\"2\"/>\n <Audio InputCnt=\"1\"\n OutputCnt=\"1\"\n AlarmInCnt=\"0\"\n AlarmOutCnt=\"0\"\n transChannel=\"0\"\n />\n <Video VideoInEncodeCnt=\"0\"\n VideoInDecodeCnt=\"0\"\n VideoOutCnt=\"0\"\n UsrDefLcdCnt=\"0\"\n UsrDefIconNum=\"0\"\n inSplitType=\"0\"\n outSplitType=\"0\"\n maxinSplitType=\"0\"\n maxOutSplitType=\"0\"\n bDspSplit=\"1\"\n />\n <Storage bInternalStorage=\"0\"\n bExternalStorage=\"0\"\n bLocalFileSystem=\"1\"\n bFtpClient=\"0\"\n bFtpsClient=\"0\"\n bEmailClient=\"0\"\n bNas=\"0\"\n bNetDisk=\"0\"\n netDiskType=\"\"\n />\n <Peripheral bRs232=\"0\"\n bRs485=\"0\"\n bSupportBackKeyb=\"0\"\n bUpsDelay=\"0\"\n bPtz=\"1\"\n bWifi=\"1\"\n bLight=\"1\"\n bRecord=\"1\"\n bUsb=\"0\"\n bAlarm=\"2\"\n bGbE=\"0\"\n bRj45=\"0\"\n bModem=\"0\"\n bGprs=\"0\"\n bIDCard=\"0\"\n bH3G=\"0\"\n bQRScanner=\"1\"\n bSupportDoor=\"0\"\n bCSCodec=\"0\"\n bSupportIoWakeUp=\"0\"\n PIRCnt=\"0\"\n battery=\"0\"\n />\n <Net NetCnt=\"1\"\n bWIFI=\"1\"\n bMobileNet=\"0\"\n />\n <Uart Cnt=\"0\"\n />\n <Basic OnvifAble=\"0\"\n VsipAble=\"1\"\n UpnpAble=\"0\"\n />\n <SplitMap>\n <SplitType type=\"0\" StreamCount=\"1\" DisplayMap=\"6\"/>\n </SplitMap>\n </Module>\n</SystemConfig>"}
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
             * Holds the whole system configuration as one XML document inside a string. Nothing
             * here parses it, so callers read attributes such as Cnt or bPtz themselves.
             */
            public static class RESPONSEPARAMDTO {
                /**
                 * SystemConfigString : <SystemConfig>
                 * <Module>
                 * <Sensor Cnt="2"/>
                 * <Audio InputCnt="1"
                 * OutputCnt="1"
                 * AlarmInCnt="0"
                 * AlarmOutCnt="0"
                 * transChannel="0"
                 * />
                 * <Video VideoInEncodeCnt="0"
                 * VideoInDecodeCnt="0"
                 * VideoOutCnt="0"
                 * UsrDefLcdCnt="0"
                 * UsrDefIconNum="0"
                 * inSplitType="0"
                 * outSplitType="0"
                 * maxinSplitType="0"
                 * maxOutSplitType="0"
                 * bDspSplit="1"
                 * />
                 * <Storage bInternalStorage="0"
                 * bExternalStorage="0"
                 * bLocalFileSystem="1"
                 * bFtpClient="0"
                 * bFtpsClient="0"
                 * bEmailClient="0"
                 * bNas="0"
                 * bNetDisk="0"
                 * netDiskType=""
                 * />
                 * <Peripheral bRs232="0"
                 * bRs485="0"
                 * bSupportBackKeyb="0"
                 * bUpsDelay="0"
                 * bPtz="1"
                 * bWifi="1"
                 * bLight="1"
                 * bRecord="1"
                 * bUsb="0"
                 * bAlarm="2"
                 * bGbE="0"
                 * bRj45="0"
                 * bModem="0"
                 * bGprs="0"
                 * bIDCard="0"
                 * bH3G="0"
                 * bQRScanner="1"
                 * bSupportDoor="0"
                 * bCSCodec="0"
                 * bSupportIoWakeUp="0"
                 * PIRCnt="0"
                 * battery="0"
                 * />
                 * <Net NetCnt="1"
                 * bWIFI="1"
                 * bMobileNet="0"
                 * />
                 * <Uart Cnt="0"
                 * />
                 * <Basic OnvifAble="0"
                 * VsipAble="1"
                 * UpnpAble="0"
                 * />
                 * <SplitMap>
                 * <SplitType type="0" StreamCount="1" DisplayMap="6"/>
                 * </SplitMap>
                 * </Module>
                 * </SystemConfig>
                 */

                @SerializedName("SystemConfigString")
                private String systemConfigString;

                /**
                 * Returns the raw XML text with its line breaks. Attribute values inside are
                 * strings such as "0", "1" or "2", so a name starting with b does not mean the
                 * value is only 0 or 1.
                 */
                public String getSystemConfigString() {
                    return systemConfigString;
                }

                public void setSystemConfigString(String systemConfigString) {
                    this.systemConfigString = systemConfigString;
                }
            }
        }

        /**
         * All header values stay strings ("2", "1" and "118" in the sample), so compare them with
         * equals, not as numbers. This header carries Msg_channel where the audio replies carry
         * Msg_type.
         */
        public static class MESSAGEHEADERDTO {
            /**
             * Msg_channel : 2
             * Msg_code : 1
             * Msg_flag : 118
             */

            @SerializedName("Msg_channel")
            private String msgChannel;
            @SerializedName("Msg_code")
            private String msgCode;
            @SerializedName("Msg_flag")
            private String msgFlag;

            public String getMsgChannel() {
                return msgChannel;
            }

            public String getMsgCode() {
                return msgCode;
            }

            public String getMsgFlag() {
                return msgFlag;
            }

            public void setMsgChannel(String msgChannel) {
                this.msgChannel = msgChannel;
            }

            public void setMsgCode(String msgCode) {
                this.msgCode = msgCode;
            }

            public void setMsgFlag(String msgFlag) {
                this.msgFlag = msgFlag;
            }
        }
    }
}
