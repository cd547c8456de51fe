/*
 * Maps a device's video gate configuration message onto nested static DTO classes, which Gson
 * fills from the keys given by @SerializedName. A root wrapper holds a header with message type,
 * flag and code, and a body whose VideoGateDTO carries four fixed line records, alarm actions and
 * per-day time spans, all as strings. VideoGateDTO also holds fields without @SerializedName: a
 * LineBean list, a Workday list and the pixel size of the video view. getVideoGateConfigString
 * combines those fields with the parsed AlarmAction tree into a VideoGate XML fragment, converting
 * line endpoints from view pixels to percentages. The fixed Line1 to Line4 records and TimeSpanCfg
 * travel with the message but never reach that output.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.bravavio.ac18pro.view.stepover.bean.LineBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level Gson target. Its only state is the root wrapper object; the static serializer below
 * works on a VideoGateDTO passed to it, not on this instance.
 */
public class VideoGateResponse {

    /**
     * Bound to the root key of the JSON text. Gson leaves it null if that key is absent, and the
     * same holds at each nested level, so code walking down to the VideoGate body meets a possible
     * null at every step.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO XMLTOPSEE;

    public XMLTOPSEEDTO getXMLTOPSEE() {
        return XMLTOPSEE;
    }

    public void setXMLTOPSEE(XMLTOPSEEDTO XMLTOPSEE) {
        this.XMLTOPSEE = XMLTOPSEE;
    }

    /**
     * Builds the XML in a fixed order: one LineN element per LineBean, then EnableTimeList with
     * one Workday element per workday and its TimeSpan children, then AlarmAction with its IO
     * outputs and audio action. The DTO needs a non-null line list, workday list, AlarmAction,
     * IOOutputAction, OutputChannelAction list and AudioPlayAction, because each is dereferenced
     * without a check. Values are concatenated as-is, so a null String getter result shows up as
     * the text null inside the quotes.
     */
    public static String getVideoGateConfigString(XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO videoGateDTO) {
        // Grown by repeated concatenation, with each += creating a new String. The result begins
        // directly with the opening VideoGate tag and has no XML declaration before it.
        String value = "";

        //<VideoGate>
        value += "<VideoGate>\n";

        // Pixel size of the view the lines were drawn on. Both act as float divisors below: with a
        // width of 0, a positive x becomes Infinity and Math.round returns Integer.MAX_VALUE,
        // while 0 divided by 0 is NaN and rounds to 0.
        int videoViewWidth = videoGateDTO.getVideoViewWidth();
        int videoViewHeight = videoGateDTO.getVideoViewHeight();

        List<LineBean> lines = videoGateDTO.getmLineBeans();
        // Numbering follows list order and starts at 1, so index 0 writes Line1 and index 2 writes
        // Line3. The loop sets no upper bound, so a list longer than four writes Line5 and beyond,
        // unlike the four fixed LineN fields.
        for (int i = 0; i < lines.size(); i++) {
            // Each endpoint coordinate is divided by the view size as a float, scaled to 0 to 100
            // and rounded with Math.round, which takes halves upward. A start x of 230 on a
            // 500-wide view gives 0.46, then 46. A y of 25 on a 200-high view gives 12.5, written
            // as 13. Points outside the view give values below 0 or above 100, and these are
            // written unchanged.
            LineBean lineBean = lines.get(i);
            //<Line1 fromx="46" fromy="7" tox="6" toy="66" />
            int fromx = Math.round((lineBean.getStartPoint().getPointCenterX() * 1.0f / videoViewWidth) * 100);
            // Y coordinates are divided by the height and x coordinates by the width, so a
            // non-square view scales the two axes differently. A centred point is still 50 on
            // both.
            int fromy = Math.round((lineBean.getStartPoint().getPointCenterY() * 1.0f / videoViewHeight) * 100);
            int tox = Math.round((lineBean.getEndPoint().getPointCenterX() * 1.0f / videoViewWidth) * 100);
            int toy = Math.round((lineBean.getEndPoint().getPointCenterY() * 1.0f / videoViewHeight) * 100);
            // The attributes after toy are copied straight from LineBean getters with no
            // conversion; the EnableNight attribute takes its value from getEnableLight. Each
            // element is self-closing and ends with a newline.
            value += "<" + "Line" + (i + 1) + " fromx=\"" + fromx + "\" fromy=\"" + fromy + "\" tox=\"" + tox + "\" toy=\"" + toy + "\" EnableDay=\"" + lineBean.getEnableDay() + "\" EnableNight=\"" + lineBean.getEnableLight() + "\" sensitivity=\"" + lineBean.getSensitivity() + "\" type=\"" + lineBean.getType() + "\" direction=\"" + lineBean.getDirection() + "\"/>\n";
        }

        //EnableTimeList
        value += "<EnableTimeList>\n";
        // Uses the stored list itself, not a copy. An empty list still writes the EnableTimeList
        // open and close tags, so that element appears in every output.
        List<VideoGateResponse.Workday> workdays = videoGateDTO.getWorkdays();
        // Workday elements keep list order. Duplicate Day values are written as separate elements,
        // because nothing merges or checks them.
        for (int i = 0; i < workdays.size(); i++) {
            VideoGateResponse.Workday workday = workdays.get(i);
            // Day is written from the public field exactly as stored, with no range or format
            // check. A null Day becomes Day="null".
            value += "<Workday Day=\"" + workday.Day + "\">\n";
            // Reads the public mTimespans field directly. An empty list writes a Workday element
            // with no children, and a list set to null stops the build at size().
            for (int j = 0; j < workday.mTimespans.size(); j++) {
                VideoGateResponse.Workday.TimeSpan timespan = workday.mTimespans.get(j);
                // StartTime and EndTime are copied as text, so the time format the caller stored
                // is the format that appears in the XML.
                value += "<TimeSpan StartTime=\"" + timespan.StartTime + "\" EndTime=\"" + timespan.EndTime + "\"/>\n";
            }
            value += "</Workday>\n";
        }
        value += "</EnableTimeList>\n";


        // Alarm actions: flags, IO outputs and audio playback
        value += "<AlarmAction drawrect=\"" + videoGateDTO.getAlarmAction().getDrawrect() + "\" draw_target=\"" + videoGateDTO.getAlarmAction().getDrawTarget() + "\" light_twinkle=\"" + videoGateDTO.getAlarmAction().getLightTwinkle() + "\" alarm_led=\"" + videoGateDTO.getAlarmAction().getAlarmLed() + "\" alarm_push=\"" + videoGateDTO.getAlarmAction().getAlarmPush() + "\" notify_alarmserver=\"" + videoGateDTO.getAlarmAction().getNotifyAlarmserver() + "\">\n";

        // The AlarmAction element opened just above stays open here, so that IOOutputAction and
        // AudioPlayAction become its children. It is closed only after both have been written.
        value += "<IOOutputAction>\n";
        // Reached through AlarmAction and IOOutputAction. In parsed data this is the
        // OutputChannelAction array, and it stays null when that key was absent.
        List<VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO.IOOutputActionDTO.OutputChannelActionDTO> outputChannelActionList = videoGateDTO.getAlarmAction().getIOOutputAction().getOutputChannelAction();
        for (int j = 0; j < outputChannelActionList.size(); j++) {
            VideoGateResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.VideoGateDTO.AlarmActionDTO.IOOutputActionDTO.OutputChannelActionDTO actionDTO = outputChannelActionList.get(j);
            // Each channel element ends with a space before the newline. Channels keep list order,
            // and Enable and PortIndex pass through as the strings that were parsed or set.
            value += "<OutputChannelAction Enable=\"" + actionDTO.getEnable() + "\" PortIndex=\"" + actionDTO.getPortIndex() + "\"/> \n";
        }
        value += "</IOOutputAction>\n";

        // Times and Intervel are written unchanged from their String fields, so no numeric check
        // or conversion happens here. The attribute names match the keys used when parsing.
        value += "<AudioPlayAction Enable=\"" + videoGateDTO.getAlarmAction().getAudioPlayAction().getEnable() + "\" EnableNight=\"" + videoGateDTO.getAlarmAction().getAudioPlayAction().getEnableNight() + "\" Times=\"" + videoGateDTO.getAlarmAction().getAudioPlayAction().getTimes() + "\" Intervel=\"" + videoGateDTO.getAlarmAction().getAudioPlayAction().getIntervel() + "\" FileName=\"" + videoGateDTO.getAlarmAction().getAudioPlayAction().getFileName() + "\"/>\n";
        // Closing tags run in reverse of opening order, AlarmAction before VideoGate. Swapping
        // these two lines would produce wrongly nested XML.
        value += "</AlarmAction>\n";
        // The final closing tag is the only appended piece without a trailing newline.
        value += "</VideoGate>";
        return value;
    }


    /**
     * Root wrapper that pairs the message header with its body. Both are plain references that
     * Gson fills and leaves null when missing.
     */
    public static class XMLTOPSEEDTO {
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

        /**
         * Bound to MESSAGE_BODY; holds the VideoGate payload.
         */
        @SerializedName("MESSAGE_BODY")
        private MESSAGEBODYDTO MESSAGEBODY;

        /**
         * Bound to MESSAGE_HEADER; holds the message type, flag and code strings.
         */
        @SerializedName("MESSAGE_HEADER")
        private MESSAGEHEADERDTO MESSAGEHEADER;

        /**
         * Body wrapper around a single payload. getVideoGate returns the VideoGateDTO type that
         * getVideoGateConfigString takes as input.
         */
        public static class MESSAGEBODYDTO {
            @SerializedName("VideoGate")
            private VideoGateDTO VideoGate;

            public VideoGateDTO getVideoGate() {
                return VideoGate;
            }

            public void setVideoGate(VideoGateDTO VideoGate) {
                this.VideoGate = VideoGate;
            }

            /**
             * Holds two views of one configuration. Gson-mapped fields cover Line1 to Line4,
             * AlarmAction and TimeSpanCfg; unannotated fields cover the line list, workday list
             * and view size. Only AlarmAction and the unannotated fields feed the serializer.
             * Within this file, the LineN records and TimeSpanCfg are read only by toString.
             */
            public static class VideoGateDTO {
                /**
                 * Filled from the Line4 key. Each LineN field has its own class of the same shape,
                 * so code written for one line type cannot accept the others.
                 */
                @SerializedName("Line4")
                private Line4DTO Line4;

                public Line4DTO getLine4() {
                    return Line4;
                }

                public void setLine4(Line4DTO Line4) {
                    this.Line4 = Line4;
                }

                /**
                 * Keeps every attribute as a String exactly as parsed, coordinates included.
                 * Nothing here converts fromx, fromy, tox or toy from percentages back to pixels.
                 */
                public static class Line4DTO {
                    @SerializedName("direction")
                    private String direction;
                    @SerializedName("EnableDay")
                    private String EnableDay;
                    @SerializedName("sensitivity")
                    private String sensitivity;
                    @SerializedName("fromx")
                    private String fromx;
                    @SerializedName("tox")
                    private String tox;
                    @SerializedName("type")
                    private String type;
                    @SerializedName("fromy")
                    private String fromy;
                    @SerializedName("toy")
                    private String toy;
                    @SerializedName("EnableNight")
                    private String EnableNight;
                    public String getDirection() {
                        return direction;
                    }

                    public void setDirection(String direction) {
                        this.direction = direction;
                    }

                    public String getEnableDay() {
                        return EnableDay;
                    }

                    public void setEnableDay(String EnableDay) {
                        this.EnableDay = EnableDay;
                    }

                    /**
                     * Reads the field bound to the EnableNight key. The accessor pair is named
                     * EnableLight, but the JSON key and the field are EnableNight.
                     */
                    public String getEnableLight() {
                        return EnableNight;
                    }

                    /**
                     * Writes the same EnableNight field that getEnableLight reads.
                     */
                    public void setEnableLight(String EnableLight) {
                        this.EnableNight = EnableLight;
                    }

                    public String getSensitivity() {
                        return sensitivity;
                    }

                    public void setSensitivity(String sensitivity) {
                        this.sensitivity = sensitivity;
                    }

                    public String getFromx() {
                        return fromx;
                    }

                    public void setFromx(String fromx) {
                        this.fromx = fromx;
                    }

                    public String getTox() {
                        return tox;
                    }

                    public void setTox(String tox) {
                        this.tox = tox;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getFromy() {
                        return fromy;
                    }

                    public void setFromy(String fromy) {
                        this.fromy = fromy;
                    }

                    public String getToy() {
                        return toy;
                    }

                    public void setToy(String toy) {
                        this.toy = toy;
                    }

                    /**
                     * Lists the string fields except EnableDay and EnableNight.
                     */
                    @Override
                    public String toString() {
                        return "Line4DTO{" +
                                ", sensitivity='" + sensitivity + '\'' +
                                ", fromx='" + fromx + '\'' +
                                ", tox='" + tox + '\'' +
                                ", type='" + type + '\'' +
                                ", fromy='" + fromy + '\'' +
                                ", toy='" + toy + '\'' +
                                ", direction='" + direction + '\'' +
                                '}';
                    }
                }

                /**
                 * Bound to AlarmAction. Unlike the LineN and TimeSpanCfg fields, this object is
                 * read by getVideoGateConfigString, so it must be set, by parsing or by the
                 * setter, before that call.
                 */
                @SerializedName("AlarmAction")
                private AlarmActionDTO AlarmAction;

                public AlarmActionDTO getAlarmAction() {
                    return AlarmAction;
                }

                public void setAlarmAction(AlarmActionDTO AlarmAction) {
                    this.AlarmAction = AlarmAction;
                }

                /**
                 * Alarm reactions kept as parsed strings: six flag fields plus nested IO output
                 * and audio playback objects. The serializer writes all of them back into the
                 * AlarmAction element.
                 */
                public static class AlarmActionDTO {
                    @SerializedName("IOOutputAction")
                    private IOOutputActionDTO IOOutputAction;
                    @SerializedName("AudioPlayAction")
                    private AudioPlayActionDTO AudioPlayAction;
                    @SerializedName("notify_alarmserver")
                    private String notifyAlarmserver;
                    @SerializedName("drawrect")
                    private String drawrect;
                    @SerializedName("light_twinkle")
                    private String lightTwinkle;
                    @SerializedName("draw_target")
                    private String drawTarget;
                    @SerializedName("alarm_led")
                    private String alarmLed;
                    /**
                     * alarm_led and alarm_push follow the same pattern as the other flags. The
                     * serializer writes them as attributes of the same name.
                     */
                    @SerializedName("alarm_push")
                    private String alarmPush;

                    public String getAlarmLed() {
                        return alarmLed;
                    }

                    public void setAlarmLed(String alarmLed) {
                        this.alarmLed = alarmLed;
                    }

                    public String getAlarmPush() {
                        return alarmPush;
                    }

                    public void setAlarmPush(String alarmPush) {
                        this.alarmPush = alarmPush;
                    }

                    public IOOutputActionDTO getIOOutputAction() {
                        return IOOutputAction;
                    }

                    public void setIOOutputAction(IOOutputActionDTO IOOutputAction) {
                        this.IOOutputAction = IOOutputAction;
                    }

                    public AudioPlayActionDTO getAudioPlayAction() {
                        return AudioPlayAction;
                    }

                    public void setAudioPlayAction(AudioPlayActionDTO AudioPlayAction) {
                        this.AudioPlayAction = AudioPlayAction;
                    }

                    public String getNotifyAlarmserver() {
                        return notifyAlarmserver;
                    }

                    public void setNotifyAlarmserver(String notifyAlarmserver) {
                        this.notifyAlarmserver = notifyAlarmserver;
                    }

                    public String getDrawrect() {
                        return drawrect;
                    }

                    public void setDrawrect(String drawrect) {
                        this.drawrect = drawrect;
                    }

                    public String getLightTwinkle() {
                        return lightTwinkle;
                    }

                    public void setLightTwinkle(String lightTwinkle) {
                        this.lightTwinkle = lightTwinkle;
                    }

                    public String getDrawTarget() {
                        return drawTarget;
                    }

                    public void setDrawTarget(String drawTarget) {
                        this.drawTarget = drawTarget;
                    }

                    /**
                     * Wraps the OutputChannelAction array. Gson builds the list from that key and
                     * leaves it null when the key is absent.
                     */
                    public static class IOOutputActionDTO {
                        @SerializedName("OutputChannelAction")
                        private List<OutputChannelActionDTO> OutputChannelAction;

                        public List<OutputChannelActionDTO> getOutputChannelAction() {
                            return OutputChannelAction;
                        }

                        public void setOutputChannelAction(List<OutputChannelActionDTO> OutputChannelAction) {
                            this.OutputChannelAction = OutputChannelAction;
                        }


                        /**
                         * One output port entry. PortIndex and Enable are strings, so no order,
                         * range or duplicate check applies to them here.
                         */
                        public static class OutputChannelActionDTO {
                            @SerializedName("Enable")
                            private String Enable;
                            @SerializedName("PortIndex")
                            private String PortIndex;

                            public String getEnable() {
                                return Enable;
                            }

                            public void setEnable(String Enable) {
                                this.Enable = Enable;
                            }

                            public String getPortIndex() {
                                return PortIndex;
                            }

                            /**
                             * Assigns the field without this., which works because the parameter
                             * name differs from the field only in letter case.
                             */
                            public void setPortIndex(String portIndex) {
                                PortIndex = portIndex;
                            }

                            @Override
                            public String toString() {
                                return "OutputChannelActionDTO{" +
                                        "PortIndex='" + PortIndex + '\'' +
                                        ", Enable='" + Enable + '\'' +
                                        '}';
                            }
                        }

                        @Override
                        public String toString() {
                            return "IOOutputActionDTO{" +
                                    "OutputChannelAction=" + OutputChannelAction +
                                    '}';
                        }
                    }

                    /**
                     * Audio playback settings, all kept as strings. The serializer writes all five
                     * fields as attributes of the AudioPlayAction element.
                     */
                    public static class AudioPlayActionDTO {
                        @SerializedName("Times")
                        private String Times;
                        @SerializedName("FileName")
                        private String FileName;
                        @SerializedName("Enable")
                        private String Enable;
                        /**
                         * Bound to the key Intervel, spelled as it appears in the message, and
                         * written back under the same name.
                         */
                        @SerializedName("Intervel")
                        private String Intervel;
                        @SerializedName("EnableNight")
                        private String EnableNight;

                        public String getTimes() {
                            return Times;
                        }

                        public void setTimes(String Times) {
                            this.Times = Times;
                        }

                        public String getFileName() {
                            return FileName;
                        }

                        public void setFileName(String FileName) {
                            this.FileName = FileName;
                        }

                        public String getEnable() {
                            return Enable;
                        }

                        public void setEnable(String Enable) {
                            this.Enable = Enable;
                        }

                        public String getIntervel() {
                            return Intervel;
                        }

                        public void setIntervel(String Intervel) {
                            this.Intervel = Intervel;
                        }

                        public String getEnableNight() {
                            return EnableNight;
                        }

                        public void setEnableNight(String EnableNight) {
                            this.EnableNight = EnableNight;
                        }

                        @Override
                        public String toString() {
                            return "AudioPlayActionDTO{" +
                                    "Times='" + Times + '\'' +
                                    ", FileName='" + FileName + '\'' +
                                    ", Enable='" + Enable + '\'' +
                                    ", Intervel='" + Intervel + '\'' +
                                    ", EnableNight='" + EnableNight + '\'' +
                                    '}';
                        }
                    }

                    /**
                     * Nested DTOs print through their own toString. alarmLed and alarmPush are not
                     * included.
                     */
                    @Override
                    public String toString() {
                        return "AlarmActionDTO{" +
                                "IOOutputAction=" + IOOutputAction +
                                ", AudioPlayAction=" + AudioPlayAction +
                                ", notifyAlarmserver='" + notifyAlarmserver + '\'' +
                                ", drawrect='" + drawrect + '\'' +
                                ", lightTwinkle='" + lightTwinkle + '\'' +
                                ", drawTarget='" + drawTarget + '\'' +
                                '}';
                    }
                }

                /**
                 * Bound to TimeSpanCfg. Its seven day strings are parsed, but EnableTimeList is
                 * built only from the workday list, so schedule changes reach the XML only through
                 * setWorkdays or the list returned by getWorkdays.
                 */
                @SerializedName("TimeSpanCfg")
                private TimeSpanCfgDTO TimeSpanCfg;

                public TimeSpanCfgDTO getTimeSpanCfg() {
                    return TimeSpanCfg;
                }

                public void setTimeSpanCfg(TimeSpanCfgDTO TimeSpanCfg) {
                    this.TimeSpanCfg = TimeSpanCfg;
                }

                /**
                 * Keys day0 to day6 map one string each, stored without parsing. Nothing in this
                 * class splits them into the TimeSpan objects that Workday uses.
                 */
                public static class TimeSpanCfgDTO {
                    @SerializedName("day6")
                    private String day6;
                    @SerializedName("day4")
                    private String day4;
                    @SerializedName("day5")
                    private String day5;
                    @SerializedName("day2")
                    private String day2;
                    @SerializedName("day3")
                    private String day3;
                    @SerializedName("day0")
                    private String day0;
                    @SerializedName("day1")
                    private String day1;

                    public String getDay6() {
                        return day6;
                    }

                    public void setDay6(String day6) {
                        this.day6 = day6;
                    }

                    public String getDay4() {
                        return day4;
                    }

                    public void setDay4(String day4) {
                        this.day4 = day4;
                    }

                    public String getDay5() {
                        return day5;
                    }

                    public void setDay5(String day5) {
                        this.day5 = day5;
                    }

                    public String getDay2() {
                        return day2;
                    }

                    public void setDay2(String day2) {
                        this.day2 = day2;
                    }

                    public String getDay3() {
                        return day3;
                    }

                    public void setDay3(String day3) {
                        this.day3 = day3;
                    }

                    public String getDay0() {
                        return day0;
                    }

                    public void setDay0(String day0) {
                        this.day0 = day0;
                    }

                    public String getDay1() {
                        return day1;
                    }

                    public void setDay1(String day1) {
                        this.day1 = day1;
                    }

                    @Override
                    public String toString() {
                        return "TimeSpanCfgDTO{" +
                                "day6='" + day6 + '\'' +
                                ", day4='" + day4 + '\'' +
                                ", day5='" + day5 + '\'' +
                                ", day2='" + day2 + '\'' +
                                ", day3='" + day3 + '\'' +
                                ", day0='" + day0 + '\'' +
                                ", day1='" + day1 + '\'' +
                                '}';
                    }
                }

                /**
                 * Line1 record mapped from its own key. getVideoGateConfigString writes its Line1
                 * element from the first LineBean instead of from this field.
                 */
                @SerializedName("Line1")
                private Line1DTO Line1;

                public Line1DTO getLine1() {
                    return Line1;
                }

                public void setLine1(Line1DTO Line1) {
                    this.Line1 = Line1;
                }

                /**
                 * Same fields, keys and accessors as Line4DTO, declared as a separate type.
                 */
                public static class Line1DTO {
                    @SerializedName("direction")
                    private String direction;
                    @SerializedName("EnableDay")
                    private String EnableDay;
                    @SerializedName("sensitivity")
                    private String sensitivity;
                    @SerializedName("fromx")
                    private String fromx;
                    @SerializedName("tox")
                    private String tox;
                    @SerializedName("type")
                    private String type;
                    @SerializedName("fromy")
                    private String fromy;
                    @SerializedName("toy")
                    private String toy;
                    @SerializedName("EnableNight")
                    private String EnableNight;

                    public String getDirection() {
                        return direction;
                    }

                    public void setDirection(String direction) {
                        this.direction = direction;
                    }

                    public String getEnableDay() {
                        return EnableDay;
                    }

                    public void setEnableDay(String EnableDay) {
                        this.EnableDay = EnableDay;
                    }

                    /**
                     * As in the other LineN classes, the EnableLight accessors reach the
                     * EnableNight field.
                     */
                    public String getEnableLight() {
                        return EnableNight;
                    }

                    public void setEnableLight(String EnableLight) {
                        this.EnableNight = EnableLight;
                    }

                    public String getSensitivity() {
                        return sensitivity;
                    }

                    public void setSensitivity(String sensitivity) {
                        this.sensitivity = sensitivity;
                    }

                    public String getFromx() {
                        return fromx;
                    }

                    public void setFromx(String fromx) {
                        this.fromx = fromx;
                    }

                    public String getTox() {
                        return tox;
                    }

                    public void setTox(String tox) {
                        this.tox = tox;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getFromy() {
                        return fromy;
                    }

                    public void setFromy(String fromy) {
                        this.fromy = fromy;
                    }

                    public String getToy() {
                        return toy;
                    }

                    public void setToy(String toy) {
                        this.toy = toy;
                    }

                    @Override
                    public String toString() {
                        return "Line1DTO{" +
                                ", sensitivity='" + sensitivity + '\'' +
                                ", fromx='" + fromx + '\'' +
                                ", tox='" + tox + '\'' +
                                ", type='" + type + '\'' +
                                ", fromy='" + fromy + '\'' +
                                ", toy='" + toy + '\'' +
                                ", direction='" + direction + '\'' +
                                '}';
                    }
                }

                /**
                 * Mapped from Line2 and never passed to the serializer, which numbers lines by
                 * their position in the list.
                 */
                @SerializedName("Line2")
                private Line2DTO Line2;

                public Line2DTO getLine2() {
                    return Line2;
                }

                public void setLine2(Line2DTO Line2) {
                    this.Line2 = Line2;
                }

                public static class Line2DTO {
                    @SerializedName("direction")
                    private String direction;
                    @SerializedName("EnableDay")
                    private String EnableDay;
                    @SerializedName("sensitivity")
                    private String sensitivity;
                    @SerializedName("fromx")
                    private String fromx;
                    @SerializedName("tox")
                    private String tox;
                    @SerializedName("type")
                    private String type;
                    @SerializedName("fromy")
                    private String fromy;
                    @SerializedName("toy")
                    private String toy;
                    @SerializedName("EnableNight")
                    private String EnableNight;

                    public String getDirection() {
                        return direction;
                    }

                    public void setDirection(String direction) {
                        this.direction = direction;
                    }

                    public String getEnableDay() {
                        return EnableDay;
                    }

                    public void setEnableDay(String EnableDay) {
                        this.EnableDay = EnableDay;
                    }

                    public String getEnableLight() {
                        return EnableNight;
                    }

                    public void setEnableLight(String EnableLight) {
                        this.EnableNight = EnableLight;
                    }

                    public String getSensitivity() {
                        return sensitivity;
                    }

                    public void setSensitivity(String sensitivity) {
                        this.sensitivity = sensitivity;
                    }

                    public String getFromx() {
                        return fromx;
                    }

                    public void setFromx(String fromx) {
                        this.fromx = fromx;
                    }

                    public String getTox() {
                        return tox;
                    }

                    public void setTox(String tox) {
                        this.tox = tox;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getFromy() {
                        return fromy;
                    }

                    public void setFromy(String fromy) {
                        this.fromy = fromy;
                    }

                    public String getToy() {
                        return toy;
                    }

                    public void setToy(String toy) {
                        this.toy = toy;
                    }

                    @Override
                    public String toString() {
                        return "Line2DTO{" +
                                ", sensitivity='" + sensitivity + '\'' +
                                ", fromx='" + fromx + '\'' +
                                ", tox='" + tox + '\'' +
                                ", type='" + type + '\'' +
                                ", fromy='" + fromy + '\'' +
                                ", toy='" + toy + '\'' +
                                ", direction='" + direction + '\'' +
                                '}';
                    }
                }

                /**
                 * Mapped from Line3. After parsing, it holds the device's third line as strings in
                 * percentage form.
                 */
                @SerializedName("Line3")
                private Line3DTO Line3;

                public Line3DTO getLine3() {
                    return Line3;
                }

                public void setLine3(Line3DTO Line3) {
                    this.Line3 = Line3;
                }

                public static class Line3DTO {
                    @SerializedName("direction")
                    private String direction;
                    @SerializedName("EnableDay")
                    private String EnableDay;
                    @SerializedName("sensitivity")
                    private String sensitivity;
                    @SerializedName("fromx")
                    private String fromx;
                    @SerializedName("tox")
                    private String tox;
                    @SerializedName("type")
                    private String type;
                    @SerializedName("fromy")
                    private String fromy;
                    @SerializedName("toy")
                    private String toy;
                    @SerializedName("EnableNight")
                    private String EnableNight;

                    public String getDirection() {
                        return direction;
                    }

                    public void setDirection(String direction) {
                        this.direction = direction;
                    }

                    public String getEnableDay() {
                        return EnableDay;
                    }

                    public void setEnableDay(String EnableDay) {
                        this.EnableDay = EnableDay;
                    }

                    public String getEnableLight() {
                        return EnableNight;
                    }

                    public void setEnableLight(String EnableLight) {
                        this.EnableNight = EnableLight;
                    }

                    public String getSensitivity() {
                        return sensitivity;
                    }

                    public void setSensitivity(String sensitivity) {
                        this.sensitivity = sensitivity;
                    }

                    public String getFromx() {
                        return fromx;
                    }

                    public void setFromx(String fromx) {
                        this.fromx = fromx;
                    }

                    public String getTox() {
                        return tox;
                    }

                    public void setTox(String tox) {
                        this.tox = tox;
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getFromy() {
                        return fromy;
                    }

                    public void setFromy(String fromy) {
                        this.fromy = fromy;
                    }

                    public String getToy() {
                        return toy;
                    }

                    public void setToy(String toy) {
                        this.toy = toy;
                    }

                    @Override
                    public String toString() {
                        return "Line3DTO{" +
                                ", sensitivity='" + sensitivity + '\'' +
                                ", fromx='" + fromx + '\'' +
                                ", tox='" + tox + '\'' +
                                ", type='" + type + '\'' +
                                ", fromy='" + fromy + '\'' +
                                ", toy='" + toy + '\'' +
                                ", direction='" + direction + '\'' +
                                '}';
                    }
                }

                /**
                 * Gson runs the implicit no-argument constructor, so this list starts empty and
                 * stays empty after parsing unless the text has an mWorkdays key. The serializer
                 * needs it to be non-null.
                 */
                private List<Workday> mWorkdays = new ArrayList<>();
                /**
                 * Lines in view-pixel coordinates. Their order in this list decides each line's
                 * LineN number in the XML.
                 */
                private List<LineBean> mLineBeans = new ArrayList<>();
                /**
                 * Width and height in the same pixel units as the LineBean point centres. Both
                 * stay 0 until set, and at 0 the percentage step divides by zero.
                 */
                private int videoViewWidth;
                private int videoViewHeight;

                public int getVideoViewHeight() {
                    return videoViewHeight;
                }

                public void setVideoViewHeight(int videoViewHeight) {
                    this.videoViewHeight = videoViewHeight;
                }

                public int getVideoViewWidth() {
                    return videoViewWidth;
                }

                public void setVideoViewWidth(int videoViewWidth) {
                    this.videoViewWidth = videoViewWidth;
                }

                /**
                 * Returns the stored list itself, so adding to it or removing from it changes what
                 * the next serialization writes.
                 */
                public List<LineBean> getmLineBeans() {
                    return mLineBeans;
                }

                /**
                 * Replaces the list reference. If set to null, the next serialization fails at
                 * lines.size().
                 */
                public void setmLineBeans(List<LineBean> mLineBeans) {
                    this.mLineBeans = mLineBeans;
                }

                public List<Workday> getWorkdays() {
                    return mWorkdays;
                }

                /**
                 * Replaces the workday list that the serializer iterates. The list and its Workday
                 * objects are used as passed, not copied.
                 */
                public void setWorkdays(List<Workday> workdays) {
                    mWorkdays = workdays;
                }

                /**
                 * Covers only the Gson-mapped fields; the line list, workday list and view size
                 * are left out.
                 */
                @Override
                public String toString() {
                    return "VideoGateDTO{" +
                            "Line4=" + Line4 +
                            ", AlarmAction=" + AlarmAction +
                            ", TimeSpanCfg=" + TimeSpanCfg +
                            ", Line1=" + Line1 +
                            ", Line2=" + Line2 +
                            ", Line3=" + Line3 +
                            '}';
                }
            }
        }

        /**
         * Header strings from Msg_type, Msg_flag and Msg_code, kept as text. Nothing in this file
         * reads them.
         */
        public static class MESSAGEHEADERDTO {
            @SerializedName("Msg_type")
            private String MsgType;
            @SerializedName("Msg_flag")
            private String MsgFlag;
            @SerializedName("Msg_code")
            private String MsgCode;

            public String getMsgType() {
                return MsgType;
            }

            public void setMsgType(String MsgType) {
                this.MsgType = MsgType;
            }

            public String getMsgFlag() {
                return MsgFlag;
            }

            public void setMsgFlag(String MsgFlag) {
                this.MsgFlag = MsgFlag;
            }

            public String getMsgCode() {
                return MsgCode;
            }

            public void setMsgCode(String MsgCode) {
                this.MsgCode = MsgCode;
            }
        }
    }

    /**
     * Schedule entry for one day, with public fields and no Gson annotations.
     * getVideoGateConfigString reads Day and mTimespans directly to write each Workday element.
     */
    public static class Workday {
        /**
         * Written verbatim into the Day attribute, so its format is whatever the caller stored.
         */
        public String Day;
        /**
         * Starts as an empty ArrayList. TimeSpan objects appended here become TimeSpan children in
         * the order they were added.
         */
        public List<TimeSpan> mTimespans = new ArrayList<>();

        @Override
        public String toString() {
            return "Workday{" +
                    "Day='" + Day + '\'' +
                    ", mTimespans=" + mTimespans +
                    '}';
        }

        /**
         * One time range, with its start and end kept as strings. Neither this class nor the
         * serializer checks that StartTime comes before EndTime.
         */
        public static class TimeSpan {
            /**
             * Both fields start null. Left unset, they appear in the XML as the text null.
             */
            public String StartTime;
            public String EndTime;

            @Override
            public String toString() {
                return "TimeSpan{" +
                        "StartTime='" + StartTime + '\'' +
                        ", EndTime='" + EndTime + '\'' +
                        '}';
            }
        }
    }
}
