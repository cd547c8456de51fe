/*
 * Gson target for an MTU reply: the JSON object under XML_TOPSEE splits into a MESSAGE_BODY, whose
 * RESPONSE_PARAM carries mtu_value, and a MESSAGE_HEADER with Msg_code, Msg_flag and Msg_type.
 * Every leaf is held as a String, so any numeric conversion happens outside these classes.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

public class MtuResponse {


    /**
     * The SerializedName keys must match the reply's JSON exactly, while the Java field names are
     * free. A reply without this key leaves the field null, so chained getters need a null check
     * at each level.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO XMLTOPSEE;


    public XMLTOPSEEDTO getXMLTOPSEE() {
        return XMLTOPSEE;
    }

    public void setXMLTOPSEE(XMLTOPSEEDTO XMLTOPSEE) {
        this.XMLTOPSEE = XMLTOPSEE;
    }

    public static class XMLTOPSEEDTO {

        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO MESSAGEBODY;
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO MESSAGEHEADER;

        public MESSAGEBODYDTO getMESSAGEBODY() {
            return MESSAGEBODY;
        }

        public void setMESSAGEBODY(MESSAGEBODYDTO MESSAGEBODY) {
            this.MESSAGEBODY = MESSAGEBODY;
        }

        public MESSAGEHEADERDTO getMESSAGEHEADER() {
            return MESSAGEHEADER;
        }

        public void setMESSAGEHEADER(MESSAGEHEADERDTO MESSAGEHEADER) {
            this.MESSAGEHEADER = MESSAGEHEADER;
        }

        public static class MESSAGEBODYDTO {

            @SerializedName("RESPONSE_PARAM")
            private RESPONSEPARAMDTO RESPONSEPARAM;

            public RESPONSEPARAMDTO getRESPONSEPARAM() {
                return RESPONSEPARAM;
            }

            public void setRESPONSEPARAM(RESPONSEPARAMDTO RESPONSEPARAM) {
                this.RESPONSEPARAM = RESPONSEPARAM;
            }

            public static class RESPONSEPARAMDTO {

                /**
                 * Kept as the raw String sent in the reply. A value such as "1400" is not parsed
                 * here, and the field stays null when the key is absent.
                 */
                @SerializedName("mtu_value")
                private String mtuValue;

                public String getMtuValue() {
                    return mtuValue;
                }

                public void setMtuValue(String mtuValue) {
                    this.mtuValue = mtuValue;
                }
            }
        }

        public static class MESSAGEHEADERDTO {

            /**
             * Header fields are plain Strings too. Gson fills only the keys that are present and
             * leaves the rest null.
             */
            @SerializedName("Msg_code")
            private String MsgCode;
            @SerializedName("Msg_flag")
            private String MsgFlag;
            @SerializedName("Msg_type")
            private String MsgType;

            public String getMsgCode() {
                return MsgCode;
            }

            public void setMsgCode(String MsgCode) {
                this.MsgCode = MsgCode;
            }

            public String getMsgFlag() {
                return MsgFlag;
            }

            public void setMsgFlag(String MsgFlag) {
                this.MsgFlag = MsgFlag;
            }

            public String getMsgType() {
                return MsgType;
            }

            public void setMsgType(String MsgType) {
                this.MsgType = MsgType;
            }
        }
    }
}
