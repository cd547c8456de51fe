/*
 * Gson model for an NVR audio-configuration reply, nested as XML_TOPSEE, then MESSAGE_BODY with
 * its Audio settings split into Capture and Encode, and MESSAGE_HEADER with channel, code and
 * flag. The static getAudioConfigString turns an AudioDTO back into an Audio XML fragment, so a
 * parsed reply can be changed through the setters and its audio part rendered as text. All values
 * are Strings and pass through unchanged in both directions.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

public class NvrAudioConfigResponse {


    /**
     * Gson fills this from the top-level XML_TOPSEE key. It stays null when the key is absent, and
     * so does every nested object whose key is missing.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    /**
     * Builds the fragment by appending text: a Capture element with Volume, VolumePlay, amplify
     * and ra_answer, then an Encode element with Enable, SampleRate, EncodeType and BitRate. Each
     * attribute sits on its own line and each element is self-closed. audioConfig and both its
     * Capture and Encode parts must be non-null, or a NullPointerException is thrown. A null
     * attribute value is appended as the text null.
     */
    public static String getAudioConfigString(XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO audioConfig) {
        StringBuilder audioConfigStringBuilder = new StringBuilder();
        XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.CaptureDTO capture = audioConfig.getCapture();
        audioConfigStringBuilder.append("<Audio>").append("\n");
        String volume = capture.getVolume();
        // For Volume "5", the output so far reads <Audio>, then <Capture, then Volume="5", each on
        // its own line. The Capture and Volume lines start with one space.
        audioConfigStringBuilder.append(" <Capture").append("\n")
                .append(" Volume=\"").append(volume).append("\"").append("\n");

        String volumePlay = capture.getVolumePlay();
        audioConfigStringBuilder.append(" VolumePlay=\"").append(volumePlay).append("\"").append("\n");

        String amplify = capture.getAmplify();
        audioConfigStringBuilder.append(" amplify=\"").append(amplify).append("\"").append("\n");

        String ra_answer = capture.getRaAnswer();
        audioConfigStringBuilder.append(" ra_answer=\"").append(ra_answer).append("\"").append("\n");

        audioConfigStringBuilder.append(" />").append("\n");

        // Encode attributes are written in the order Enable, SampleRate, EncodeType, BitRate,
        // which differs from the field order in EncodeDTO.
        XMLTOPSEEDTO.MESSAGEBODYDTO.AudioDTO.EncodeDTO encode = audioConfig.getEncode();
        String Enable = encode.getEnable();
        audioConfigStringBuilder.append(" <Encode").append("\n")
                .append(" Enable=\"").append(Enable).append("\"").append("\n");

        String sampleRate = encode.getSampleRate();
        audioConfigStringBuilder.append(" SampleRate=\"").append(sampleRate).append("\"").append("\n");

        String encodeType = encode.getEncodeType();
        audioConfigStringBuilder.append(" EncodeType=\"").append(encodeType).append("\"").append("\n");

        String bitRate = encode.getBitRate();
        audioConfigStringBuilder.append(" BitRate=\"").append(bitRate).append("\"").append("\n");

        audioConfigStringBuilder.append(" />").append("\n");
        // The closing tag has a leading space and no trailing newline, so the result ends exactly
        // at </Audio>.
        audioConfigStringBuilder.append(" </Audio>");

        return audioConfigStringBuilder.toString();
    }

    public XMLTOPSEEDTO getXmlTopsee() {
        return xmlTopsee;
    }

    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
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

        public MESSAGEHEADERDTO getMessageHeader() {
            return messageHeader;
        }

        public void setMessageHeader(MESSAGEHEADERDTO messageHeader) {
            this.messageHeader = messageHeader;
        }

        public static class MESSAGEBODYDTO {

            /**
             * Audio is the only body entry mapped. Gson ignores any other keys in MESSAGE_BODY.
             */
            @SerializedName("Audio")
            private AudioDTO audio;

            public AudioDTO getAudio() {
                return audio;
            }

            public void setAudio(AudioDTO audio) {
                this.audio = audio;
            }

            public static class AudioDTO {

                @SerializedName("Capture")
                private CaptureDTO capture;
                @SerializedName("Encode")
                private EncodeDTO encode;

                /**
                 * getAudioConfigString calls both getters without null checks, so a partial Audio
                 * object must be completed before it is converted.
                 */
                public CaptureDTO getCapture() {
                    return capture;
                }

                public void setCapture(CaptureDTO capture) {
                    this.capture = capture;
                }

                public EncodeDTO getEncode() {
                    return encode;
                }

                public void setEncode(EncodeDTO encode) {
                    this.encode = encode;
                }

                public static class CaptureDTO {

                    /**
                     * Keys are case-sensitive and must match the reply exactly: amplify and
                     * ra_answer are lower case, while Volume and VolumePlay are not.
                     */
                    @SerializedName("Volume")
                    private String volume;
                    @SerializedName("VolumePlay")
                    private String volumePlay;
                    @SerializedName("amplify")
                    private String amplify;
                    @SerializedName("ra_answer")
                    private String raAnswer;

                    public String getVolume() {
                        return volume;
                    }

                    public void setVolume(String volume) {
                        this.volume = volume;
                    }

                    public String getVolumePlay() {
                        return volumePlay;
                    }

                    public void setVolumePlay(String volumePlay) {
                        this.volumePlay = volumePlay;
                    }

                    public String getAmplify() {
                        return amplify;
                    }

                    public void setAmplify(String amplify) {
                        this.amplify = amplify;
                    }

                    public String getRaAnswer() {
                        return raAnswer;
                    }

                    public void setRaAnswer(String raAnswer) {
                        this.raAnswer = raAnswer;
                    }
                }

                public static class EncodeDTO {

                    /**
                     * These are handled the same way as the Capture fields: BitRate, SampleRate
                     * and the rest stay Strings and are not converted to numbers.
                     */
                    @SerializedName("BitRate")
                    private String bitRate;
                    @SerializedName("Enable")
                    private String enable;
                    @SerializedName("EncodeType")
                    private String encodeType;
                    @SerializedName("SampleRate")
                    private String sampleRate;

                    public String getBitRate() {
                        return bitRate;
                    }

                    public void setBitRate(String bitRate) {
                        this.bitRate = bitRate;
                    }

                    public String getEnable() {
                        return enable;
                    }

                    public void setEnable(String enable) {
                        this.enable = enable;
                    }

                    public String getEncodeType() {
                        return encodeType;
                    }

                    public void setEncodeType(String encodeType) {
                        this.encodeType = encodeType;
                    }

                    public String getSampleRate() {
                        return sampleRate;
                    }

                    public void setSampleRate(String sampleRate) {
                        this.sampleRate = sampleRate;
                    }
                }
            }
        }

        public static class MESSAGEHEADERDTO {

            /**
             * Header keys are mapped by name only. A reply without them leaves these fields null.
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

            public void setMsgChannel(String msgChannel) {
                this.msgChannel = msgChannel;
            }

            public String getMsgCode() {
                return msgCode;
            }

            public void setMsgCode(String msgCode) {
                this.msgCode = msgCode;
            }

            public String getMsgFlag() {
                return msgFlag;
            }

            public void setMsgFlag(String msgFlag) {
                this.msgFlag = msgFlag;
            }
        }
    }
}
