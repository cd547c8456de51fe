/*
 * Holds a nested reply object that Gson fills from JSON, and converts one Capture record between
 * XML and a Java bean. The outer classes only wrap their JSON keys. The work happens in the static
 * parseXml, which reads the first Capture element's attributes into a new CaptureDTO, and in
 * getLightSetCapture, which writes a CaptureDTO back out as a self-closing Capture element with
 * one attribute per line. Every setting is kept as a String, with no conversion or range checks,
 * so the text that comes in is the text that goes out. Both conversions are static and keep no
 * state, so they can be called in any order.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Top-level holder for a reply whose JSON root key is XML_TOPSEE; its only content is the nested
 * XMLTOPSEEDTO. The XML writer is a static member here rather than on CaptureDTO, so callers reach
 * it as LightConfigResponse.getLightSetCapture(capture).
 */
public class LightConfigResponse {
    /**
     * Fixed label equal to the simple class name.
     */
    public static final String TAG = "LightConfigResponse";

    /**
     * Gson fills this from the XML_TOPSEE key. It stays null when that key is missing, so a chain
     * such as getXmlTopsee().getMessageBody() throws a NullPointerException for such a reply.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    /**
     * Returns the stored reference as it is, with no copy, so changes made through it show up in
     * this response.
     */
    public XMLTOPSEEDTO getXmlTopsee() {
        return xmlTopsee;
    }

    /**
     * Replaces the whole nested object; the previous header and body are no longer reachable from
     * this response.
     */
    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    /**
     * Builds the text of a self-closing Capture element from captureDTO. It always writes 44
     * attributes in a fixed order and adds aov_mode and aov_fps only when they are not null, for
     * at most 46. Example: with brightness "50", the result begins "<Capture\nBrightness=\"50\"\n"
     * and ends with "/>". A null captureDTO throws a NullPointerException at the first getter, and
     * this method does not catch it.
     */
    public static String getLightSetCapture(XMLTOPSEEDTO.MESSAGEBODYDTO.CaptureDTO captureDTO){
        // One builder collects the whole element; the method stores nothing, and the string
        // returned at the end is its only result.
        StringBuilder stringBuilder = new StringBuilder();
        // The tag name and the attributes are separated by newlines rather than spaces. XML allows
        // any whitespace between attributes, so parseXml reads this output the same way as a
        // single-line element.
        stringBuilder.append("<Capture\n");
        // For each attribute written unconditionally, StringBuilder appends a null value as the
        // four letters null, so a missing brightness becomes Brightness="null" rather than being
        // left out.
        stringBuilder.append("Brightness=\"").append(captureDTO.getBrightness()).append("\"\n");
        stringBuilder.append("Contrast=\"").append(captureDTO.getContrast()).append("\"\n");
        stringBuilder.append("Saturation=\"").append(captureDTO.getSaturation()).append("\"\n");
        stringBuilder.append("Sharpness=\"").append(captureDTO.getSharpness()).append("\"\n");
        // The value comes from getTVSystem, whose backing field is tVSystem. The attribute name
        // written here must match the one parseXml checks for, or the value is lost on a round
        // trip.
        stringBuilder.append("TVSystem=\"").append(captureDTO.getTVSystem()).append("\"\n");
        stringBuilder.append("forct_antiflicker=\"").append(captureDTO.getForctAntiflicker()).append("\"\n");
        stringBuilder.append("cropxpix=\"").append(captureDTO.getCropxpix()).append("\"\n");
        stringBuilder.append("cropypix=\"").append(captureDTO.getCropypix()).append("\"\n");
        stringBuilder.append("HFlip=\"").append(captureDTO.getHFlip()).append("\"\n");
        stringBuilder.append("VFlip=\"").append(captureDTO.getVFlip()).append("\"\n");
        stringBuilder.append("rotate=\"").append(captureDTO.getRotate()).append("\"\n");
        // The wire name is WB_RGB while the accessor is getWbRgb. Each written name follows the
        // wire spelling and matches both the field's @SerializedName and the key that parseXml
        // reads.
        stringBuilder.append("WB_RGB=\"").append(captureDTO.getWbRgb()).append("\"\n");
        stringBuilder.append("BackLight=\"").append(captureDTO.getBackLight()).append("\"\n");
        stringBuilder.append("HLC=\"").append(captureDTO.getHlc()).append("\"\n");
        stringBuilder.append("TNF=\"").append(captureDTO.getTnf()).append("\"\n");
        stringBuilder.append("SNF=\"").append(captureDTO.getSnf()).append("\"\n");
        stringBuilder.append("IrcutMode=\"").append(captureDTO.getIrcutMode()).append("\"\n");
        stringBuilder.append("IrcutSensitivity=\"").append(captureDTO.getIrcutSensitivity()).append("\"\n");
        stringBuilder.append("IrcutOpenLedDelay=\"").append(captureDTO.getIrcutOpenLedDelay()).append("\"\n");
        stringBuilder.append("led_brightness_mode=\"").append(captureDTO.getLedBrightnessMode()).append("\"\n");
        stringBuilder.append("led_brightness_value=\"").append(captureDTO.getLedBrightnessValue()).append("\"\n");
        stringBuilder.append("led_brightness_alarm=\"").append(captureDTO.getLedBrightnessAlarm()).append("\"\n");
        stringBuilder.append("IrcutNightStartTime=\"").append(captureDTO.getIrcutNightStartTime()).append("\"\n");
        stringBuilder.append("IrcutNightEndTime=\"").append(captureDTO.getIrcutNightEndTime()).append("\"\n");
        stringBuilder.append("IrcutKeepColor=\"").append(captureDTO.getIrcutKeepColor()).append("\"\n");
        stringBuilder.append("led_mode=\"").append(captureDTO.getLedMode()).append("\"\n");
        stringBuilder.append("ispadvmode=\"").append(captureDTO.getIspadvmode()).append("\"\n");
        // bManualGain is written with its lowercase b exactly as parseXml expects it. XML
        // attribute names are case-sensitive, so BManualGain would be a different attribute.
        stringBuilder.append("bManualGain=\"").append(captureDTO.getBManualGain()).append("\"\n");
        stringBuilder.append("gainValue=\"").append(captureDTO.getGainValue()).append("\"\n");
        stringBuilder.append("WDRMode=\"").append(captureDTO.getWDRMode()).append("\"\n");
        stringBuilder.append("WDRValue=\"").append(captureDTO.getWDRValue()).append("\"\n");
        stringBuilder.append("DfrogFlag=\"").append(captureDTO.getDfrogFlag()).append("\"\n");
        stringBuilder.append("DfrogValue=\"").append(captureDTO.getDfrogValue()).append("\"\n");
        stringBuilder.append("WDRStartTime=\"").append(captureDTO.getWDRStartTime()).append("\"\n");
        stringBuilder.append("WDREndTime=\"").append(captureDTO.getWDREndTime()).append("\"\n");
        stringBuilder.append("shutter_mode=\"").append(captureDTO.getShutterMode()).append("\"\n");
        stringBuilder.append("shutter_mode_night=\"").append(captureDTO.getShutterModeNight()).append("\"\n");
        stringBuilder.append("shutter_speed_day=\"").append(captureDTO.getShutterSpeedDay()).append("\"\n");
        stringBuilder.append("shutter_speed_night=\"").append(captureDTO.getShutterSpeedNight()).append("\"\n");
        stringBuilder.append("isp_mode_color=\"").append(captureDTO.getIspModeColor()).append("\"\n");
        stringBuilder.append("isp_mode_night=\"").append(captureDTO.getIspModeNight()).append("\"\n");
        // videoEncodeMode sits among the unconditional attributes, so it is written even when it
        // is null.
        stringBuilder.append("videoEncodeMode=\"").append(captureDTO.getVideoEncodeMode()).append("\"\n");
        stringBuilder.append("light_off_sensitivity=\"").append(captureDTO.getLightOffSensitivity()).append("\"\n");
        // This is the last unconditional attribute. Any line added between here and the aov checks
        // is also written every time, null or not.
        stringBuilder.append("face_exposure_sensitivity=\"").append(captureDTO.getFaceExposureSensitivity()).append("\"\n");
        // The check is for null only. An empty string still passes and is written as aov_mode="",
        // which is the value parseXml gives for an attribute that is present but empty.
        if (captureDTO.getAovMode() != null) {
            stringBuilder.append("aov_mode=\"").append(captureDTO.getAovMode()).append("\"\n");
        }
        // aov_fps is checked on its own, independently of aov_mode, so either one can appear in
        // the output without the other.
        if (captureDTO.getAovFps() != null) {
            stringBuilder.append("aov_fps=\"").append(captureDTO.getAovFps()).append("\"\n");
        }
        // Closes the element. aov_mode and aov_fps are written only when set, so a Capture that
        // goes through parseXml and then this method keeps those two values.
        stringBuilder.append("/>");
        // The result has no XML declaration and no trailing newline; the string ends right after
        // "/>".
        return stringBuilder.toString();
    }

    /**
     * Middle layer matching the JSON object under XML_TOPSEE, with MESSAGE_BODY and MESSAGE_HEADER
     * keys. Each field is null when its key is absent from that object.
     */
    public static class XMLTOPSEEDTO {

        /**
         * Holds the Capture settings; it is null if the JSON has no MESSAGE_BODY key.
         */
        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO messageBody;

        /**
         * Holds the three header strings; it is null if the JSON has no MESSAGE_HEADER key.
         */
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO messageHeader;

        /**
         * Returns the body reference directly, possibly null; callers that go on to getCapture
         * need to check it.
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
         * Header of the reply, with three strings read from Msg_code, Msg_flag and Msg_type.
         * Nothing in this class checks or interprets their values.
         */
        public static class MESSAGEHEADERDTO {

            /**
             * Kept as a String exactly as Gson reads it; any comparison against expected codes
             * happens outside this class.
             */
            @SerializedName("Msg_code")
            private String msgCode;

            @SerializedName("Msg_flag")
            private String msgFlag;

            @SerializedName("Msg_type")
            private String msgType;

            public String getMsgCode() {
                return msgCode;
            }

            public String getMsgFlag() {
                return msgFlag;
            }

            public String getMsgType() {
                return msgType;
            }

            public void setMsgCode(String msgCode) {
                this.msgCode = msgCode;
            }

            public void setMsgFlag(String msgFlag) {
                this.msgFlag = msgFlag;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }
        }

        /**
         * Body wrapper holding a single Capture object. A JSON array under the Capture key does
         * not fit this single-object field, and Gson rejects it with a syntax error.
         */
        public static class MESSAGEBODYDTO {

            /**
             * Null when the body has no Capture key, and also when a caller has not set one before
             * passing this object on.
             */
            @SerializedName("Capture")
            private CaptureDTO capture;

            public CaptureDTO getCapture() {
                return capture;
            }

            public void setCapture(CaptureDTO capture) {
                this.capture = capture;
            }

            /**
             * Flat bean with one String per Capture attribute. Gson fills it from the JSON Capture
             * object, parseXml from an XML Capture element, and getLightSetCapture writes it back
             * out as XML. Every field starts null and stays null unless a JSON key or an XML
             * attribute supplies it.
             */
            public static class CaptureDTO {

                @SerializedName("Brightness")
                private String brightness;
                @SerializedName("Contrast")
                private String contrast;
                @SerializedName("Saturation")
                private String saturation;
                @SerializedName("Sharpness")
                private String sharpness;
                /**
                 * The field name starts with a lowercase t, while the accessors are getTVSystem
                 * and setTVSystem. Gson maps by the annotation, so the field's spelling does not
                 * affect the TVSystem key.
                 */
                @SerializedName("TVSystem")
                private String tVSystem;
                @SerializedName("forct_antiflicker")
                private String forctAntiflicker;
                @SerializedName("cropxpix")
                private String cropxpix;
                @SerializedName("cropypix")
                private String cropypix;
                /**
                 * hFlip and vFlip follow the same pattern: a lowercase first letter on the field,
                 * and HFlip and VFlip on the wire and in the accessors.
                 */
                @SerializedName("HFlip")
                private String hFlip;
                @SerializedName("VFlip")
                private String vFlip;
                @SerializedName("rotate")
                private String rotate;
                @SerializedName("WB_RGB")
                private String wbRgb;
                @SerializedName("BackLight")
                private String backLight;
                @SerializedName("HLC")
                private String hlc;
                @SerializedName("TNF")
                private String tnf;
                @SerializedName("SNF")
                private String snf;
                @SerializedName("IrcutMode")
                private String ircutMode;
                @SerializedName("IrcutSensitivity")
                private String ircutSensitivity;
                @SerializedName("IrcutOpenLedDelay")
                private String ircutOpenLedDelay;
                @SerializedName("led_brightness_mode")
                private String ledBrightnessMode;
                @SerializedName("led_brightness_value")
                private String ledBrightnessValue;
                @SerializedName("led_brightness_alarm")
                private String ledBrightnessAlarm;
                @SerializedName("IrcutNightStartTime")
                private String ircutNightStartTime;
                @SerializedName("IrcutNightEndTime")
                private String ircutNightEndTime;
                @SerializedName("IrcutKeepColor")
                private String ircutKeepColor;
                @SerializedName("led_mode")
                private String ledMode;
                @SerializedName("ispadvmode")
                private String ispadvmode;
                /**
                 * bManualGain keeps its wire spelling as the field name, and its accessors are
                 * getBManualGain and setBManualGain.
                 */
                @SerializedName("bManualGain")
                private String bManualGain;
                @SerializedName("gainValue")
                private String gainValue;
                /**
                 * The wDR fields keep a lowercase w on the field name, while their keys and
                 * accessors use WDR.
                 */
                @SerializedName("WDRMode")
                private String wDRMode;
                @SerializedName("WDRValue")
                private String wDRValue;
                @SerializedName("DfrogFlag")
                private String dfrogFlag;
                @SerializedName("DfrogValue")
                private String dfrogValue;
                @SerializedName("WDRStartTime")
                private String wDRStartTime;
                @SerializedName("WDREndTime")
                private String wDREndTime;
                @SerializedName("shutter_mode")
                private String shutterMode;
                @SerializedName("shutter_mode_night")
                private String shutterModeNight;
                @SerializedName("shutter_speed_day")
                private String shutterSpeedDay;
                @SerializedName("shutter_speed_night")
                private String shutterSpeedNight;
                @SerializedName("isp_mode_color")
                private String ispModeColor;
                @SerializedName("isp_mode_night")
                private String ispModeNight;

                /**
                 * Declared apart from the fields above it, but handled the same way. It has no
                 * null check in either method, so getLightSetCapture always writes it.
                 */
                @SerializedName("videoEncodeMode")
                private String videoEncodeMode;

                /**
                 * aov_mode and aov_fps are filled by Gson and by parseXml. getLightSetCapture
                 * emits them only when they are not null.
                 */
                @SerializedName("aov_mode")
                private String aovMode;
                @SerializedName("aov_fps")
                private String aovFps;
                /**
                 * These last two fields are declared after the aov fields but written before them
                 * by getLightSetCapture. The XML output order comes from that method, not from the
                 * order of the fields here.
                 */
                @SerializedName("light_off_sensitivity")
                private String lightOffSensitivity;
                @SerializedName("face_exposure_sensitivity")
                private String faceExposureSensitivity;


                /**
                 * Builds a new CaptureDTO from the first element named Capture anywhere in
                 * xmlString, copying each known attribute that is present. Any failure is caught
                 * below, printed, and turned into a null return, so callers must check for null.
                 * Failures include text that is not well-formed XML, a null xmlString, and the
                 * absence of a Capture element. In that last case item(0) gives null and the first
                 * hasAttribute throws a NullPointerException. Example: <Capture Brightness="50"
                 * Contrast=""/> gives brightness "50", contrast "", and every other field null.
                 */
                public static CaptureDTO parseXml(String xmlString) {
                    try {
                        // A new factory is created on each call and nothing is cached between
                        // calls, so the settings below apply only to this parse.
                        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                        // Entity references are kept as reference nodes rather than being replaced
                        // by their text.
                        dbFactory.setExpandEntityReferences(false);
                        // Both features are set before newDocumentBuilder is called, because a
                        // builder takes the factory's configuration when it is created; a builder
                        // made earlier would not see them.
                        try {
                            // With these two features off, external entities declared in a DTD are
                            // not loaded during parsing.
                            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                        } catch (ParserConfigurationException ignored) {
                            // not every parser supports these features
                        }
                        // Can throw ParserConfigurationException, which the outer catch turns into
                        // a null return.
                        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                        // Reads the whole string into an in-memory DOM tree. Malformed input
                        // throws SAXException here, which the outer catch handles.
                        Document doc = dBuilder.parse(new ByteArrayInputStream(xmlString.getBytes()));
                        // getElementsByTagName searches the whole tree in document order, so the
                        // Capture element can sit at any depth, for example inside a MESSAGE_BODY
                        // element. Any later Capture elements are ignored. The cast holds because
                        // this list contains only elements.
                        Element element = (Element) doc.getElementsByTagName("Capture").item(0);

                        // The bean starts with every field null, and only the attributes found
                        // below overwrite them.
                        CaptureDTO capture = new CaptureDTO();

                        // hasAttribute is tested first because getAttribute returns an empty
                        // string for a missing attribute. Without the check, absent attributes
                        // would become "" instead of null, and getLightSetCapture would then write
                        // aov_mode="" where it now leaves the attribute out.
                        if (element.hasAttribute("Brightness")) {
                            capture.setBrightness(element.getAttribute("Brightness"));
                        }
                        if (element.hasAttribute("Contrast")) {
                            capture.setContrast(element.getAttribute("Contrast"));
                        }
                        if (element.hasAttribute("Saturation")) {
                            capture.setSaturation(element.getAttribute("Saturation"));
                        }
                        if (element.hasAttribute("Sharpness")) {
                            capture.setSharpness(element.getAttribute("Sharpness"));
                        }
                        if (element.hasAttribute("TVSystem")) {
                            capture.setTVSystem(element.getAttribute("TVSystem"));
                        }
                        if (element.hasAttribute("forct_antiflicker")) {
                            capture.setForctAntiflicker(element.getAttribute("forct_antiflicker"));
                        }
                        if (element.hasAttribute("cropxpix")) {
                            capture.setCropxpix(element.getAttribute("cropxpix"));
                        }
                        if (element.hasAttribute("cropypix")) {
                            capture.setCropypix(element.getAttribute("cropypix"));
                        }
                        if (element.hasAttribute("HFlip")) {
                            capture.setHFlip(element.getAttribute("HFlip"));
                        }
                        if (element.hasAttribute("VFlip")) {
                            capture.setVFlip(element.getAttribute("VFlip"));
                        }
                        if (element.hasAttribute("rotate")) {
                            capture.setRotate(element.getAttribute("rotate"));
                        }
                        if (element.hasAttribute("WB_RGB")) {
                            capture.setWbRgb(element.getAttribute("WB_RGB"));
                        }
                        if (element.hasAttribute("BackLight")) {
                            capture.setBackLight(element.getAttribute("BackLight"));
                        }
                        if (element.hasAttribute("HLC")) {
                            capture.setHlc(element.getAttribute("HLC"));
                        }
                        if (element.hasAttribute("TNF")) {
                            capture.setTnf(element.getAttribute("TNF"));
                        }
                        if (element.hasAttribute("SNF")) {
                            capture.setSnf(element.getAttribute("SNF"));
                        }
                        // Names are matched exactly and case-sensitively, so IrcutMode and
                        // ircutmode are different. An attribute spelled any other way than the
                        // name written by getLightSetCapture is skipped without notice.
                        if (element.hasAttribute("IrcutMode")) {
                            capture.setIrcutMode(element.getAttribute("IrcutMode"));
                        }
                        if (element.hasAttribute("IrcutSensitivity")) {
                            capture.setIrcutSensitivity(element.getAttribute("IrcutSensitivity"));
                        }
                        if (element.hasAttribute("IrcutOpenLedDelay")) {
                            capture.setIrcutOpenLedDelay(element.getAttribute("IrcutOpenLedDelay"));
                        }
                        if (element.hasAttribute("led_brightness_mode")) {
                            capture.setLedBrightnessMode(element.getAttribute("led_brightness_mode"));
                        }
                        if (element.hasAttribute("led_brightness_value")) {
                            capture.setLedBrightnessValue(element.getAttribute("led_brightness_value"));
                        }
                        if (element.hasAttribute("led_brightness_alarm")) {
                            capture.setLedBrightnessAlarm(element.getAttribute("led_brightness_alarm"));
                        }
                        if (element.hasAttribute("IrcutNightStartTime")) {
                            capture.setIrcutNightStartTime(element.getAttribute("IrcutNightStartTime"));
                        }
                        if (element.hasAttribute("IrcutNightEndTime")) {
                            capture.setIrcutNightEndTime(element.getAttribute("IrcutNightEndTime"));
                        }
                        if (element.hasAttribute("IrcutKeepColor")) {
                            capture.setIrcutKeepColor(element.getAttribute("IrcutKeepColor"));
                        }
                        if (element.hasAttribute("led_mode")) {
                            capture.setLedMode(element.getAttribute("led_mode"));
                        }
                        if (element.hasAttribute("ispadvmode")) {
                            capture.setIspadvmode(element.getAttribute("ispadvmode"));
                        }
                        if (element.hasAttribute("bManualGain")) {
                            capture.setBManualGain(element.getAttribute("bManualGain"));
                        }
                        if (element.hasAttribute("gainValue")) {
                            capture.setGainValue(element.getAttribute("gainValue"));
                        }
                        if (element.hasAttribute("WDRMode")) {
                            capture.setWDRMode(element.getAttribute("WDRMode"));
                        }
                        if (element.hasAttribute("WDRValue")) {
                            capture.setWDRValue(element.getAttribute("WDRValue"));
                        }
                        if (element.hasAttribute("DfrogFlag")) {
                            capture.setDfrogFlag(element.getAttribute("DfrogFlag"));
                        }
                        if (element.hasAttribute("DfrogValue")) {
                            capture.setDfrogValue(element.getAttribute("DfrogValue"));
                        }
                        if (element.hasAttribute("WDRStartTime")) {
                            capture.setWDRStartTime(element.getAttribute("WDRStartTime"));
                        }
                        if (element.hasAttribute("WDREndTime")) {
                            capture.setWDREndTime(element.getAttribute("WDREndTime"));
                        }
                        if (element.hasAttribute("shutter_mode")) {
                            capture.setShutterMode(element.getAttribute("shutter_mode"));
                        }
                        if (element.hasAttribute("shutter_mode_night")) {
                            capture.setShutterModeNight(element.getAttribute("shutter_mode_night"));
                        }
                        if (element.hasAttribute("shutter_speed_day")) {
                            capture.setShutterSpeedDay(element.getAttribute("shutter_speed_day"));
                        }
                        if (element.hasAttribute("shutter_speed_night")) {
                            capture.setShutterSpeedNight(element.getAttribute("shutter_speed_night"));
                        }
                        if (element.hasAttribute("isp_mode_color")) {
                            capture.setIspModeColor(element.getAttribute("isp_mode_color"));
                        }
                        if (element.hasAttribute("isp_mode_night")) {
                            capture.setIspModeNight(element.getAttribute("isp_mode_night"));
                        }

                        // This check follows the same pattern, and the value is written back
                        // unconditionally by getLightSetCapture.
                        if (element.hasAttribute("videoEncodeMode")) {
                            capture.setVideoEncodeMode(element.getAttribute("videoEncodeMode"));
                        }

                        // The two aov attributes are read here and written back by
                        // getLightSetCapture when present.
                        if (element.hasAttribute("aov_mode")) {
                            capture.setAovMode(element.getAttribute("aov_mode"));
                        }
                        // Read independently of aov_mode, so a Capture element may carry only one
                        // of the two.
                        if (element.hasAttribute("aov_fps")) {
                            capture.setAovFps(element.getAttribute("aov_fps"));
                        }
                        // The order of these checks does not matter, because each one sets only
                        // its own field.
                        if (element.hasAttribute("light_off_sensitivity")) {
                            capture.setLightOffSensitivity(element.getAttribute("light_off_sensitivity"));
                        }
                        if (element.hasAttribute("face_exposure_sensitivity")) {
                            capture.setFaceExposureSensitivity(element.getAttribute("face_exposure_sensitivity"));
                        }

                        // Attributes on the element that none of the checks name are dropped, so
                        // they do not reach getLightSetCapture's output.
                        return capture;
                    } catch (Exception e) {
                        // The stack trace goes to standard error and the exception is not
                        // rethrown, so a null return is the only failure signal the caller gets.
                        e.printStackTrace();
                        return null;
                    }
                }


                /**
                 * Each getter returns the stored String as it is, which is null when neither the
                 * JSON nor the XML supplied a value. getLightSetCapture reads every attribute
                 * through these getters.
                 */
                public String getBrightness() {
                    return brightness;
                }

                public String getContrast() {
                    return contrast;
                }

                public String getSaturation() {
                    return saturation;
                }

                public String getSharpness() {
                    return sharpness;
                }

                public String getTVSystem() {
                    return tVSystem;
                }

                public String getForctAntiflicker() {
                    return forctAntiflicker;
                }

                public String getCropxpix() {
                    return cropxpix;
                }

                public String getCropypix() {
                    return cropypix;
                }

                public String getHFlip() {
                    return hFlip;
                }

                public String getVFlip() {
                    return vFlip;
                }

                public String getRotate() {
                    return rotate;
                }

                public String getWbRgb() {
                    return wbRgb;
                }

                public String getBackLight() {
                    return backLight;
                }

                public String getHlc() {
                    return hlc;
                }

                public String getTnf() {
                    return tnf;
                }

                public String getSnf() {
                    return snf;
                }

                public String getIrcutMode() {
                    return ircutMode;
                }

                public String getIrcutSensitivity() {
                    return ircutSensitivity;
                }

                public String getIrcutOpenLedDelay() {
                    return ircutOpenLedDelay;
                }

                public String getLedBrightnessMode() {
                    return ledBrightnessMode;
                }

                public String getLedBrightnessValue() {
                    return ledBrightnessValue;
                }

                public String getLedBrightnessAlarm() {
                    return ledBrightnessAlarm;
                }

                public String getIrcutNightStartTime() {
                    return ircutNightStartTime;
                }

                public String getIrcutNightEndTime() {
                    return ircutNightEndTime;
                }

                public String getIrcutKeepColor() {
                    return ircutKeepColor;
                }

                public String getLedMode() {
                    return ledMode;
                }

                public String getIspadvmode() {
                    return ispadvmode;
                }

                public String getBManualGain() {
                    return bManualGain;
                }

                public String getGainValue() {
                    return gainValue;
                }

                public String getWDRMode() {
                    return wDRMode;
                }

                public String getWDRValue() {
                    return wDRValue;
                }

                public String getDfrogFlag() {
                    return dfrogFlag;
                }

                public String getDfrogValue() {
                    return dfrogValue;
                }

                public String getWDRStartTime() {
                    return wDRStartTime;
                }

                public String getWDREndTime() {
                    return wDREndTime;
                }

                public String getShutterMode() {
                    return shutterMode;
                }

                public String getShutterModeNight() {
                    return shutterModeNight;
                }

                public String getShutterSpeedDay() {
                    return shutterSpeedDay;
                }

                public String getShutterSpeedNight() {
                    return shutterSpeedNight;
                }

                public String getIspModeColor() {
                    return ispModeColor;
                }

                public String getIspModeNight() {
                    return ispModeNight;
                }

                public String getVideoEncodeMode() {
                    return videoEncodeMode;
                }

                /**
                 * A null from here is what makes getLightSetCapture leave out aov_mode entirely.
                 */
                public String getAovMode() {
                    return aovMode;
                }

                /**
                 * Like getAovMode, a null from here makes getLightSetCapture leave out aov_fps.
                 */
                public String getAovFps() {
                    return aovFps;
                }

                public String getLightOffSensitivity() {
                    return lightOffSensitivity;
                }

                public String getFaceExposureSensitivity() {
                    return faceExposureSensitivity;
                }

                /**
                 * Setters store the given value without checks. null is accepted and, for every
                 * field except the two aov fields, later appears as "null" in getLightSetCapture's
                 * output.
                 */
                public void setBrightness(String brightness) {
                    this.brightness = brightness;
                }

                public void setContrast(String contrast) {
                    this.contrast = contrast;
                }

                public void setSaturation(String saturation) {
                    this.saturation = saturation;
                }

                public void setSharpness(String sharpness) {
                    this.sharpness = sharpness;
                }

                public void setTVSystem(String tVSystem) {
                    this.tVSystem = tVSystem;
                }

                public void setForctAntiflicker(String forctAntiflicker) {
                    this.forctAntiflicker = forctAntiflicker;
                }

                public void setCropxpix(String cropxpix) {
                    this.cropxpix = cropxpix;
                }

                public void setCropypix(String cropypix) {
                    this.cropypix = cropypix;
                }

                public void setHFlip(String hFlip) {
                    this.hFlip = hFlip;
                }

                public void setVFlip(String vFlip) {
                    this.vFlip = vFlip;
                }

                public void setRotate(String rotate) {
                    this.rotate = rotate;
                }

                public void setWbRgb(String wbRgb) {
                    this.wbRgb = wbRgb;
                }

                public void setBackLight(String backLight) {
                    this.backLight = backLight;
                }

                public void setHlc(String hlc) {
                    this.hlc = hlc;
                }

                public void setTnf(String tnf) {
                    this.tnf = tnf;
                }

                public void setSnf(String snf) {
                    this.snf = snf;
                }

                public void setIrcutMode(String ircutMode) {
                    this.ircutMode = ircutMode;
                }

                public void setIrcutSensitivity(String ircutSensitivity) {
                    this.ircutSensitivity = ircutSensitivity;
                }

                public void setIrcutOpenLedDelay(String ircutOpenLedDelay) {
                    this.ircutOpenLedDelay = ircutOpenLedDelay;
                }

                public void setLedBrightnessMode(String ledBrightnessMode) {
                    this.ledBrightnessMode = ledBrightnessMode;
                }

                public void setLedBrightnessValue(String ledBrightnessValue) {
                    this.ledBrightnessValue = ledBrightnessValue;
                }

                public void setLedBrightnessAlarm(String ledBrightnessAlarm) {
                    this.ledBrightnessAlarm = ledBrightnessAlarm;
                }

                public void setIrcutNightStartTime(String ircutNightStartTime) {
                    this.ircutNightStartTime = ircutNightStartTime;
                }

                public void setIrcutNightEndTime(String ircutNightEndTime) {
                    this.ircutNightEndTime = ircutNightEndTime;
                }

                public void setIrcutKeepColor(String ircutKeepColor) {
                    this.ircutKeepColor = ircutKeepColor;
                }

                public void setLedMode(String ledMode) {
                    this.ledMode = ledMode;
                }

                public void setIspadvmode(String ispadvmode) {
                    this.ispadvmode = ispadvmode;
                }

                public void setBManualGain(String bManualGain) {
                    this.bManualGain = bManualGain;
                }

                public void setGainValue(String gainValue) {
                    this.gainValue = gainValue;
                }

                public void setWDRMode(String wDRMode) {
                    this.wDRMode = wDRMode;
                }

                public void setWDRValue(String wDRValue) {
                    this.wDRValue = wDRValue;
                }

                public void setDfrogFlag(String dfrogFlag) {
                    this.dfrogFlag = dfrogFlag;
                }

                public void setDfrogValue(String dfrogValue) {
                    this.dfrogValue = dfrogValue;
                }

                public void setWDRStartTime(String wDRStartTime) {
                    this.wDRStartTime = wDRStartTime;
                }

                public void setWDREndTime(String wDREndTime) {
                    this.wDREndTime = wDREndTime;
                }

                public void setShutterMode(String shutterMode) {
                    this.shutterMode = shutterMode;
                }

                public void setShutterModeNight(String shutterModeNight) {
                    this.shutterModeNight = shutterModeNight;
                }

                public void setShutterSpeedDay(String shutterSpeedDay) {
                    this.shutterSpeedDay = shutterSpeedDay;
                }

                public void setShutterSpeedNight(String shutterSpeedNight) {
                    this.shutterSpeedNight = shutterSpeedNight;
                }

                public void setIspModeColor(String ispModeColor) {
                    this.ispModeColor = ispModeColor;
                }

                public void setIspModeNight(String ispModeNight) {
                    this.ispModeNight = ispModeNight;
                }

                public void setVideoEncodeMode(String videoEncodeMode) {
                    this.videoEncodeMode = videoEncodeMode;
                }

                /**
                 * Passing null here makes getLightSetCapture leave out aov_mode, while passing ""
                 * keeps it as aov_mode="".
                 */
                public void setAovMode(String aovMode) {
                    this.aovMode = aovMode;
                }

                /**
                 * Passing null here makes getLightSetCapture leave out aov_fps, independently of
                 * aov_mode.
                 */
                public void setAovFps(String aovFps) {
                    this.aovFps = aovFps;
                }

                public void setLightOffSensitivity(String lightOffSensitivity) {
                    this.lightOffSensitivity = lightOffSensitivity;
                }

                public void setFaceExposureSensitivity(String faceExposureSensitivity) {
                    this.faceExposureSensitivity = faceExposureSensitivity;
                }
            }
        }
    }
}
