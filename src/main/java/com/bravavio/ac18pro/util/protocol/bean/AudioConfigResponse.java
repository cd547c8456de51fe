/*
 * Models the device's audio configuration reply for Gson and rebuilds an XML fragment from it. The
 * classes mirror the JSON nesting: XML_TOPSEE holds MESSAGE_BODY and MESSAGE_HEADER, the body
 * holds Audio, and Audio holds Capture and Encode. Each class is a plain holder whose
 * @SerializedName keys give the JSON names, and every value is kept as a string.
 * getAudioConfigString walks the same Audio node through its getters, so values changed through
 * the setters show up in its output.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

public class AudioConfigResponse {
    /**
     * XML_TOPSEE : {"MESSAGE_BODY":{"Audio":{"Capture":{"Channels":"1","BitsPerSample":"16","SampleRate":"8000","Volume":"80","VolumePlay":"70","amplify":"0","ra_answer":"0","aec_enable":"0","mute_ptz_turn":"0"},"Encode":{"Enable":"1","SampleRate":"8000","EncodeType":"1","BitRate":"128000"}}},"MESSAGE_HEADER":{"Msg_flag":"86","Msg_type":"2","Msg_code":"2"}}
     */

    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    /**
     * Builds an <Audio> element with one <Capture> and one <Encode> child, each attribute on its
     * own line in a fixed order, with values inserted verbatim. A null audioDTO, capture or encode
     * throws NullPointerException, while a null field is written as the text null. For example,
     * Channels "1" yields the line  Channels="1".
     */
    public static String getAudioConfigString(XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO audioDTO) {
        String audioConfigString = "<Audio>\n";
        // Capture attributes are appended first so they come before Encode; the attribute names
        // match CaptureDTO's JSON keys, including the lowercase ones.
        XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO captureDTO = audioDTO.getCapture();
        audioConfigString += " <Capture\n" +
                " Channels=\"" + captureDTO.getChannels() + "\"\n" +
                " BitsPerSample=\"" + captureDTO.getBitsPerSample() + "\"\n" +
                " SampleRate=\"" + captureDTO.getSampleRate() + "\"\n" +
                " Volume=\"" + captureDTO.getVolume() + "\"\n" +
                " VolumePlay=\"" + captureDTO.getVolumePlay() + "\"\n" +
                " amplify=\"" + captureDTO.getAmplify() + "\"\n" +
                " ra_answer=\"" + captureDTO.getRaAnswer() + "\"\n" +
                " aec_enable=\"" + captureDTO.getAecEnable() + "\"\n" +
                " mute_ptz_turn=\"" + captureDTO.getMutePtzTurn() + "\"\n" +
                " />\n";
        // Encode reuses the attribute name SampleRate but reads EncodeDTO's own value, which can
        // differ from the capture rate.
        XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.EncodeDTO encodeDTO = audioDTO.getEncode();
        audioConfigString += " <Encode\n" +
                " Enable=\"" + encodeDTO.getEnable() + "\"\n" +
                " SampleRate=\"" + encodeDTO.getSampleRate() + "\"\n" +
                " EncodeType=\"" + encodeDTO.getEncodeType() + "\"\n" +
                " BitRate=\"" + encodeDTO.getBitRate() + "\"\n" +
                " />\n";
        // The closing tag has a leading space, unlike the opening <Audio> line.
        audioConfigString += " </Audio>";
        return audioConfigString;
    }

    /**
     * Returns null when the parsed JSON had no XML_TOPSEE key, because Gson leaves absent fields
     * at their default.
     */
    public XMLTOPSEEDTO getXmlTopsee() {
        return xmlTopsee;
    }

    /**
     * Replaces the whole envelope; the setter keeps the given reference and does not copy it.
     */
    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    /**
     * Envelope holding the reply's body and header; in the sample the header carries Msg_flag 86,
     * Msg_type 2 and Msg_code 2 as strings.
     */
    public static class XMLTOPSEEDTO {
        /**
         * MESSAGE_BODY : {"Audio":{"Capture":{"Channels":"1","BitsPerSample":"16","SampleRate":"8000","Volume":"80","VolumePlay":"70","amplify":"0","ra_answer":"0","aec_enable":"0","mute_ptz_turn":"0"},"Encode":{"Enable":"1","SampleRate":"8000","EncodeType":"1","BitRate":"128000"}}}
         * MESSAGE_HEADER : {"Msg_flag":"86","Msg_type":"2","Msg_code":"2"}
         */

        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO messageBody;
        /**
         * Header and body are filled independently, and each only when its key is present.
         */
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

        /**
         * Holds only the Audio node; getAudioConfigString takes that node, not the body.
         */
        public static class MESSAGEBODYDTO {
            /**
             * Audio : {"Capture":{"Channels":"1","BitsPerSample":"16","SampleRate":"8000","Volume":"80","VolumePlay":"70","amplify":"0","ra_answer":"0","aec_enable":"0","mute_ptz_turn":"0"},"Encode":{"Enable":"1","SampleRate":"8000","EncodeType":"1","BitRate":"128000"}}
             */

            @SerializedName("Audio")
            private AudioDTO audio;

            public AudioDTO getAudio() {
                return audio;
            }

            /**
             * Replacing the Audio node swaps the Capture and Encode pair together.
             */
            public void setAudio(AudioDTO audio) {
                this.audio = audio;
            }

            /**
             * Groups the capture and encode settings that getAudioConfigString turns into the
             * <Capture> and <Encode> elements.
             */
            public static class AudioDTO {
                /**
                 * Capture : {"Channels":"1","BitsPerSample":"16","SampleRate":"8000","Volume":"80","VolumePlay":"70","amplify":"0","ra_answer":"0","aec_enable":"0","mute_ptz_turn":"0"}
                 * Encode : {"Enable":"1","SampleRate":"8000","EncodeType":"1","BitRate":"128000"}
                 */

                @SerializedName("Capture")
                private CaptureDTO capture;
                /**
                 * getAudioConfigString reads Encode after Capture, and both must be set for it to
                 * finish.
                 */
                @SerializedName("Encode")
                private EncodeDTO encode;

                public CaptureDTO getCapture() {
                    return capture;
                }

                public EncodeDTO getEncode() {
                    return encode;
                }

                public void setCapture(CaptureDTO capture) {
                    this.capture = capture;
                }

                public void setEncode(EncodeDTO encode) {
                    this.encode = encode;
                }

                /**
                 * Capture settings, all held as strings even where the sample shows numbers such
                 * as SampleRate 8000 or Volume 80, so callers parse them before arithmetic and
                 * pass text to the setters.
                 */
                public static class CaptureDTO {
                    /**
                     * Channels : 1
                     * BitsPerSample : 16
                     * SampleRate : 8000
                     * Volume : 80
                     * VolumePlay : 70
                     * amplify : 0
                     * ra_answer : 0
                     * aec_enable : 0
                     * mute_ptz_turn : 0
                     */

                    @SerializedName("Channels")
                    private String channels;
                    @SerializedName("BitsPerSample")
                    private String bitsPerSample;
                    @SerializedName("SampleRate")
                    private String sampleRate;
                    @SerializedName("Volume")
                    private String volume;
                    @SerializedName("VolumePlay")
                    private String volumePlay;
                    @SerializedName("amplify")
                    private String amplify;
                    @SerializedName("ra_answer")
                    private String raAnswer;
                    @SerializedName("aec_enable")
                    private String aecEnable;
                    @SerializedName("mute_ptz_turn")
                    private String mutePtzTurn;

                    public String getChannels() {
                        return channels;
                    }

                    public String getBitsPerSample() {
                        return bitsPerSample;
                    }

                    public String getSampleRate() {
                        return sampleRate;
                    }

                    public String getVolume() {
                        return volume;
                    }

                    public String getVolumePlay() {
                        return volumePlay;
                    }

                    public String getAmplify() {
                        return amplify;
                    }

                    public String getRaAnswer() {
                        return raAnswer;
                    }

                    public String getAecEnable() {
                        return aecEnable;
                    }

                    public String getMutePtzTurn() {
                        return mutePtzTurn;
                    }

                    /**
                     * Each setter replaces one value with no check, and the next
                     * getAudioConfigString call reflects it.
                     */
                    public void setChannels(String channels) {
                        this.channels = channels;
                    }

                    public void setBitsPerSample(String bitsPerSample) {
                        this.bitsPerSample = bitsPerSample;
                    }

                    public void setSampleRate(String sampleRate) {
                        this.sampleRate = sampleRate;
                    }

                    public void setVolume(String volume) {
                        this.volume = volume;
                    }

                    public void setVolumePlay(String volumePlay) {
                        this.volumePlay = volumePlay;
                    }

                    public void setAmplify(String amplify) {
                        this.amplify = amplify;
                    }

                    public void setRaAnswer(String raAnswer) {
                        this.raAnswer = raAnswer;
                    }

                    public void setAecEnable(String aecEnable) {
                        this.aecEnable = aecEnable;
                    }

                    public void setMutePtzTurn(String mutePtzTurn) {
                        this.mutePtzTurn = mutePtzTurn;
                    }
                }

                /**
                 * Encode settings, also held as strings; in the sample BitRate is 128000 and
                 * EncodeType is 1, and this class treats both as plain text.
                 */
                public static class EncodeDTO {
                    /**
                     * Enable : 1
                     * SampleRate : 8000
                     * EncodeType : 1
                     * BitRate : 128000
                     */

                    @SerializedName("Enable")
                    private String enable;
                    @SerializedName("SampleRate")
                    private String sampleRate;
                    @SerializedName("EncodeType")
                    private String encodeType;
                    /**
                     * BitRate is copied to the output as text, so no range check applies here.
                     */
                    @SerializedName("BitRate")
                    private String bitRate;

                    public String getEnable() {
                        return enable;
                    }

                    public String getSampleRate() {
                        return sampleRate;
                    }

                    public String getEncodeType() {
                        return encodeType;
                    }

                    public String getBitRate() {
                        return bitRate;
                    }

                    /**
                     * Enable is written back verbatim; the sample's 1 is only text here.
                     */
                    public void setEnable(String enable) {
                        this.enable = enable;
                    }

                    public void setSampleRate(String sampleRate) {
                        this.sampleRate = sampleRate;
                    }

                    public void setEncodeType(String encodeType) {
                        this.encodeType = encodeType;
                    }

                    public void setBitRate(String bitRate) {
                        this.bitRate = bitRate;
                    }
                }
            }
        }

        /**
         * Reply header. Its keys come in a different order from those of the other replies, which
         * has no effect because Gson matches keys by name.
         */
        public static class MESSAGEHEADERDTO {
            /**
             * Msg_flag : 86
             * Msg_type : 2
             * Msg_code : 2
             */

            @SerializedName("Msg_flag")
            private String msgFlag;
            @SerializedName("Msg_type")
            private String msgType;
            @SerializedName("Msg_code")
            private String msgCode;

            public String getMsgFlag() {
                return msgFlag;
            }

            public String getMsgType() {
                return msgType;
            }

            public String getMsgCode() {
                return msgCode;
            }

            /**
             * Header setters only store text; nothing here interprets the message codes.
             */
            public void setMsgFlag(String msgFlag) {
                this.msgFlag = msgFlag;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }

            public void setMsgCode(String msgCode) {
                this.msgCode = msgCode;
            }
        }
    }
}
