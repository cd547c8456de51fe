/*
 * Models a JSON response whose body carries a VideoPD configuration, as a tree of Gson-mapped
 * classes, and turns that VideoPD node back into an XML fragment. Gson fills the tree from keys
 * that follow the @SerializedName values: XML_TOPSEE, then MESSAGE_BODY and MESSAGE_HEADER, then
 * VideoPD with its polygon, schedule and alarm-action objects. Every leaf value is kept as a
 * String exactly as received, so no numeric parsing or range checking happens here. The static
 * getVideoPdString walks the same tree and writes each field into a fixed XML layout, so every
 * nested object it touches must be present.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the response. Its only state is the XML_TOPSEE node, and the setters store the given
 * reference as is, so nothing here validates or copies what is stored.
 */
public class SmartAnalyseResponse {

    /**
     * Gson binds the top-level key XML_TOPSEE to this field through the annotation, not the Java
     * name; if the key is absent the field stays null and getXmlTopsee returns null.
     */
    @SerializedName("XML_TOPSEE")
    private XMLTOPSEEDTO xmlTopsee;

    public XMLTOPSEEDTO getXmlTopsee() {
        return xmlTopsee;
    }

    public void setXmlTopsee(XMLTOPSEEDTO xmlTopsee) {
        this.xmlTopsee = xmlTopsee;
    }

    /**
     * Envelope holding a body and a header, each bound to its own JSON key, so either may be null
     * when its key is missing.
     */
    public static class XMLTOPSEEDTO {

        /**
         * MESSAGE_BODY and MESSAGE_HEADER are independent; a response carrying only a header
         * leaves messageBody null and the VideoPD path unreachable.
         */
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

        /**
         * Body wrapper that holds only the VideoPD node, which is the input getVideoPdString
         * expects.
         */
        public static class MESSAGEBODYDTO {

            @SerializedName("VideoPD")
            private VideoPDDTO videoPD;

            public VideoPDDTO getVideoPD() {
                return videoPD;
            }

            public void setVideoPD(VideoPDDTO videoPD) {
                this.videoPD = videoPD;
            }

            /**
             * VideoPD settings: flag, threshold and geometry values as Strings plus four nested
             * objects (alarm action, enable-time list, polygon, time-span config). Java names
             * differ from the wire keys, for example enableDay versus EnableDay, so renaming a
             * Java field keeps binding intact, while changing an annotation value changes which
             * key is read.
             */
            public static class VideoPDDTO {

                /**
                 * Source of every AlarmAction attribute and of both its child elements in
                 * getVideoPdString.
                 */
                @SerializedName("AlarmAction")
                private AlarmActionDTO alarmAction;
                /**
                 * EnableDay and EnableNight are copied verbatim into the VideoPD start tag; a null
                 * value is written as the literal text null, because Java string concatenation
                 * renders null that way.
                 */
                @SerializedName("EnableDay")
                private String enableDay;
                @SerializedName("EnableNight")
                private String enableNight;
                @SerializedName("EnableTimeList")
                private EnableTimeListDTO enableTimeList;
                /**
                 * height, width, xPos and yPos keep lower-case wire keys and are emitted in the
                 * order xPos, yPos, width, height, regardless of the order they are declared in.
                 */
                @SerializedName("height")
                private String height;
                @SerializedName("minTargetRate")
                private String minTargetRate;
                @SerializedName("nonMotionFilter")
                private String nonMotionFilter;
                /**
                 * Region outline; getVideoPdString dereferences it without a check, so a response
                 * lacking Polygon makes that method throw NullPointerException.
                 */
                @SerializedName("Polygon")
                private PolygonDTO polygon;
                /**
                 * Sensitivity and Threshold are plain Strings, so any range rule applies wherever
                 * they are interpreted, not here; the writer emits Threshold before Sensitivity.
                 */
                @SerializedName("Sensitivity")
                private String sensitivity;
                @SerializedName("Threshold")
                private String threshold;
                /**
                 * Per-day settings held as seven separate Strings and written as attributes of one
                 * TimeSpanCfg element.
                 */
                @SerializedName("TimeSpanCfg")
                private TimeSpanCfgDTO timeSpanCfg;
                @SerializedName("Type")
                private String type;
                @SerializedName("width")
                private String width;
                /**
                 * The Java names xPos and yPos yield accessors getXPos and setXPos; Gson reads and
                 * writes the field directly through the annotation, so the capitalisation of the
                 * methods has no effect on binding.
                 */
                @SerializedName("xPos")
                private String xPos;
                @SerializedName("yPos")
                private String yPos;

                public AlarmActionDTO getAlarmAction() {
                    return alarmAction;
                }

                public void setAlarmAction(AlarmActionDTO alarmAction) {
                    this.alarmAction = alarmAction;
                }

                public String getEnableDay() {
                    return enableDay;
                }

                public void setEnableDay(String enableDay) {
                    this.enableDay = enableDay;
                }

                public String getEnableNight() {
                    return enableNight;
                }

                public void setEnableNight(String enableNight) {
                    this.enableNight = enableNight;
                }

                public EnableTimeListDTO getEnableTimeList() {
                    return enableTimeList;
                }

                public void setEnableTimeList(EnableTimeListDTO enableTimeList) {
                    this.enableTimeList = enableTimeList;
                }

                public String getHeight() {
                    return height;
                }

                public void setHeight(String height) {
                    this.height = height;
                }

                public String getMinTargetRate() {
                    return minTargetRate;
                }

                public void setMinTargetRate(String minTargetRate) {
                    this.minTargetRate = minTargetRate;
                }

                public String getNonMotionFilter() {
                    return nonMotionFilter;
                }

                public void setNonMotionFilter(String nonMotionFilter) {
                    this.nonMotionFilter = nonMotionFilter;
                }

                public PolygonDTO getPolygon() {
                    return polygon;
                }

                public void setPolygon(PolygonDTO polygon) {
                    this.polygon = polygon;
                }

                public String getSensitivity() {
                    return sensitivity;
                }

                public void setSensitivity(String sensitivity) {
                    this.sensitivity = sensitivity;
                }

                public String getThreshold() {
                    return threshold;
                }

                public void setThreshold(String threshold) {
                    this.threshold = threshold;
                }

                public TimeSpanCfgDTO getTimeSpanCfg() {
                    return timeSpanCfg;
                }

                public void setTimeSpanCfg(TimeSpanCfgDTO timeSpanCfg) {
                    this.timeSpanCfg = timeSpanCfg;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getWidth() {
                    return width;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public String getXPos() {
                    return xPos;
                }

                public void setXPos(String xPos) {
                    this.xPos = xPos;
                }

                public String getYPos() {
                    return yPos;
                }

                public void setYPos(String yPos) {
                    this.yPos = yPos;
                }

                /**
                 * Actions tied to an alarm: eight String flags plus nested audio-play and
                 * IO-output objects. getVideoPdString writes the eight Strings as attributes of
                 * AlarmAction and the two objects as its child elements.
                 */
                public static class AlarmActionDTO {

                    /**
                     * Keys here mix snake_case such as alarm_led with PascalCase such as
                     * AudioPlayAction; each annotation must match the JSON exactly, since Gson
                     * matches keys case-sensitively.
                     */
                    @SerializedName("alarm_led")
                    private String alarmLed;
                    @SerializedName("AudioPlayAction")
                    private AudioPlayActionDTO audioPlayAction;
                    @SerializedName("auto_zoom")
                    private String autoZoom;
                    @SerializedName("draw_human")
                    private String drawHuman;
                    @SerializedName("drawrect")
                    private String drawrect;
                    @SerializedName("IOOutputAction")
                    private IOOutputActionDTO iOOutputAction;
                    @SerializedName("light_twinkle")
                    private String lightTwinkle;
                    @SerializedName("notify_alarmserver")
                    private String notifyAlarmserver;
                    @SerializedName("rect_twinkle")
                    private String rectTwinkle;
                    @SerializedName("track_human")
                    private String trackHuman;

                    public String getAlarmLed() {
                        return alarmLed;
                    }

                    public void setAlarmLed(String alarmLed) {
                        this.alarmLed = alarmLed;
                    }

                    public AudioPlayActionDTO getAudioPlayAction() {
                        return audioPlayAction;
                    }

                    public void setAudioPlayAction(AudioPlayActionDTO audioPlayAction) {
                        this.audioPlayAction = audioPlayAction;
                    }

                    public String getAutoZoom() {
                        return autoZoom;
                    }

                    public void setAutoZoom(String autoZoom) {
                        this.autoZoom = autoZoom;
                    }

                    public String getDrawHuman() {
                        return drawHuman;
                    }

                    public void setDrawHuman(String drawHuman) {
                        this.drawHuman = drawHuman;
                    }

                    public String getDrawrect() {
                        return drawrect;
                    }

                    public void setDrawrect(String drawrect) {
                        this.drawrect = drawrect;
                    }

                    public IOOutputActionDTO getIOOutputAction() {
                        return iOOutputAction;
                    }

                    public void setIOOutputAction(IOOutputActionDTO iOOutputAction) {
                        this.iOOutputAction = iOOutputAction;
                    }

                    public String getLightTwinkle() {
                        return lightTwinkle;
                    }

                    public void setLightTwinkle(String lightTwinkle) {
                        this.lightTwinkle = lightTwinkle;
                    }

                    public String getNotifyAlarmserver() {
                        return notifyAlarmserver;
                    }

                    public void setNotifyAlarmserver(String notifyAlarmserver) {
                        this.notifyAlarmserver = notifyAlarmserver;
                    }

                    public String getRectTwinkle() {
                        return rectTwinkle;
                    }

                    public void setRectTwinkle(String rectTwinkle) {
                        this.rectTwinkle = rectTwinkle;
                    }

                    public String getTrackHuman() {
                        return trackHuman;
                    }

                    public void setTrackHuman(String trackHuman) {
                        this.trackHuman = trackHuman;
                    }

                    /**
                     * Audio settings written as a single self-closing AudioPlayAction element with
                     * attributes in the order Enable, Times, Intervel, FileName.
                     */
                    public static class AudioPlayActionDTO {

                        /**
                         * This Enable and the Enable in OutputChannelActionDTO share a key name
                         * but sit in separate classes, so each binds only within its own JSON
                         * object.
                         */
                        @SerializedName("Enable")
                        private String enable;
                        @SerializedName("Times")
                        private String times;
                        /**
                         * Intervel is the exact spelling both read from JSON and written as the
                         * XML attribute; changing one side alone breaks the round trip between the
                         * two formats.
                         */
                        @SerializedName("Intervel")
                        private String intervel;
                        @SerializedName("FileName")
                        private String fileName;

                        public String getEnable() {
                            return enable;
                        }

                        public void setEnable(String enable) {
                            this.enable = enable;
                        }

                        public String getTimes() {
                            return times;
                        }

                        public void setTimes(String times) {
                            this.times = times;
                        }

                        public String getIntervel() {
                            return intervel;
                        }

                        public void setIntervel(String intervel) {
                            this.intervel = intervel;
                        }

                        public String getFileName() {
                            return fileName;
                        }

                        public void setFileName(String fileName) {
                            this.fileName = fileName;
                        }
                    }

                    /**
                     * Wrapper whose only content is the output-channel list. A null list, from a
                     * missing key, makes getVideoPdString throw when it asks for the size, while
                     * an empty list yields an empty IOOutputAction element.
                     */
                    public static class IOOutputActionDTO {
                        @SerializedName("OutputChannelAction")
                        private List<OutputChannelActionDTO> outputChannelAction;

                        public List<OutputChannelActionDTO> getOutputChannelAction() {
                            return outputChannelAction;
                        }

                        public void setOutputChannelAction(List<OutputChannelActionDTO> outputChannelAction) {
                            this.outputChannelAction = outputChannelAction;
                        }

                        /**
                         * One output-channel entry; getVideoPdString takes Enable from each entry
                         * and numbers its PortIndex from the entry's position in the list.
                         */
                        public static class OutputChannelActionDTO {

                            @SerializedName("Enable")
                            private String enable;
                            @SerializedName("PortIndex")
                            private String portIndex;

                            public String getEnable() {
                                return enable;
                            }

                            public void setEnable(String enable) {
                                this.enable = enable;
                            }

                            public String getPortIndex() {
                                return portIndex;
                            }

                            public void setPortIndex(String portIndex) {
                                this.portIndex = portIndex;
                            }
                        }
                    }
                }

                /**
                 * Schedule holder with exactly one Workday, written as an EnableTimeList element
                 * with one Workday and one TimeSpan child.
                 */
                public static class EnableTimeListDTO {

                    @SerializedName("Workday")
                    private WorkdayDTO workday;

                    public WorkdayDTO getWorkday() {
                        return workday;
                    }

                    public void setWorkday(WorkdayDTO workday) {
                        this.workday = workday;
                    }

                    /**
                     * Day label plus a single time window. Gson rejects a JSON array under
                     * TimeSpan here, because the field is one object, not a list.
                     */
                    public static class WorkdayDTO {

                        /**
                         * Carried as a String and written unchanged as the Day attribute of the
                         * Workday element.
                         */
                        @SerializedName("Day")
                        private String day;
                        @SerializedName("TimeSpan")
                        private TimeSpanDTO timeSpan;

                        public String getDay() {
                            return day;
                        }

                        public void setDay(String day) {
                            this.day = day;
                        }

                        public TimeSpanDTO getTimeSpan() {
                            return timeSpan;
                        }

                        public void setTimeSpan(TimeSpanDTO timeSpan) {
                            this.timeSpan = timeSpan;
                        }

                        /**
                         * Start and end are raw Strings with no ordering check between them; the
                         * writer emits StartTime before EndTime, although the fields are declared
                         * the other way round.
                         */
                        public static class TimeSpanDTO {

                            @SerializedName("EndTime")
                            private String endTime;
                            @SerializedName("StartTime")
                            private String startTime;

                            public String getEndTime() {
                                return endTime;
                            }

                            public void setEndTime(String endTime) {
                                this.endTime = endTime;
                            }

                            public String getStartTime() {
                                return startTime;
                            }

                            public void setStartTime(String startTime) {
                                this.startTime = startTime;
                            }
                        }
                    }
                }

                /**
                 * Point list plus a separate count String; nothing in this class ties pointCnt to
                 * the length of the list.
                 */
                public static class PolygonDTO {

                    @SerializedName("Point")
                    private List<PointDTO> point;
                    /**
                     * The writer copies PointCnt as received rather than counting the list: a
                     * response with PointCnt 4 and three Point entries produces PointCnt="4"
                     * followed by three Point lines.
                     */
                    @SerializedName("PointCnt")
                    private String pointCnt;

                    public List<PointDTO> getPoint() {
                        return point;
                    }

                    public void setPoint(List<PointDTO> point) {
                        this.point = point;
                    }

                    public String getPointCnt() {
                        return pointCnt;
                    }

                    public void setPointCnt(String pointCnt) {
                        this.pointCnt = pointCnt;
                    }

                    /**
                     * One vertex with String coordinates inserted unchanged; x 10 and y 20 become
                     * a Point element with x="10" and y="20", separated by two spaces.
                     */
                    public static class PointDTO {

                        @SerializedName("x")
                        private String x;
                        @SerializedName("y")
                        private String y;

                        public String getX() {
                            return x;
                        }

                        public void setX(String x) {
                            this.x = x;
                        }

                        public String getY() {
                            return y;
                        }

                        public void setY(String y) {
                            this.y = y;
                        }
                    }
                }

                /**
                 * Seven named day slots instead of an array, so the writer lists each one by name;
                 * a missing key leaves its slot null, and it is written as null.
                 */
                public static class TimeSpanCfgDTO {

                    @SerializedName("day0")
                    private String day0;
                    @SerializedName("day1")
                    private String day1;
                    @SerializedName("day2")
                    private String day2;
                    @SerializedName("day3")
                    private String day3;
                    @SerializedName("day4")
                    private String day4;
                    @SerializedName("day5")
                    private String day5;
                    @SerializedName("day6")
                    private String day6;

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

                    public String getDay6() {
                        return day6;
                    }

                    public void setDay6(String day6) {
                        this.day6 = day6;
                    }
                }
            }
        }

        /**
         * Header fields are bound by Gson, but getVideoPdString reads none of them.
         */
        public static class MESSAGEHEADERDTO {

            @SerializedName("Msg_code")
            private String msgCode;
            @SerializedName("Msg_flag")
            private String msgFlag;
            @SerializedName("Msg_type")
            private String msgType;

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

            public String getMsgType() {
                return msgType;
            }

            public void setMsgType(String msgType) {
                this.msgType = msgType;
            }
        }
    }

    //将VideoPD数据转换成xml格式字符串,输出端口PortIndex从1开始编号
    public  static String getVideoPdString(XMLTOPSEEDTO.MESSAGEBODYDTO.VideoPDDTO ob){
        // A null Polygon throws here and a null Point list throws at the size call below, both
        // before any output is built; an empty list produces no Point lines.
        List<XMLTOPSEEDTO.MESSAGEBODYDTO.VideoPDDTO.PolygonDTO.PointDTO> pointlist = ob.getPolygon().getPoint();
        // Collects one line per vertex, in list order, to be placed between the Polygon start and
        // end tags.
        StringBuffer point_sb = new StringBuffer();
        for (int i = 0; i <pointlist.size() ; i++) {
            // Re-fetches each point through the getter chain instead of pointlist; both refer to
            // the same list object, so the output is the same.
            point_sb.append("<Point x=\""+ob.getPolygon().getPoint().get(i).getX()+"\"  y=\""+ob.getPolygon().getPoint().get(i).getY()+"\"/>\n");
        }

        // The size is read before the loop; a null AlarmAction, IOOutputAction or
        // OutputChannelAction list throws NullPointerException on this line.
        int outchannelactionsize = ob.getAlarmAction().getIOOutputAction().getOutputChannelAction().size();
        List<XMLTOPSEEDTO.MESSAGEBODYDTO.VideoPDDTO.AlarmActionDTO.IOOutputActionDTO.OutputChannelActionDTO> OutputChannelAction = ob.getAlarmAction().getIOOutputAction().getOutputChannelAction();
        StringBuffer action_sb = new StringBuffer();
        // Entries with Enable 1, 0, 1 give three lines with PortIndex 1, 2 and 3 in that order, so
        // reordering the list renumbers the ports.
        for (int i = 0; i <outchannelactionsize ; i++) {
            action_sb.append("<OutputChannelAction Enable=\"" + OutputChannelAction.get(i).getEnable() +
                    "\" PortIndex=\""+(i+1)+"\" /> \n");
        }
        // Builds the whole fragment in one expression with a fixed child order: Polygon,
        // EnableTimeList, TimeSpanCfg, then AlarmAction wrapping IOOutputAction and
        // AudioPlayAction. EnableTimeList, Workday, TimeSpan, TimeSpanCfg and AudioPlayAction are
        // dereferenced without checks, so each must be non-null. Values go inside double quotes
        // with no conversion; the newlines inside the Workday and TimeSpan tags sit between
        // attributes, where XML treats them as whitespace.
        String Key_XMLCFG_str = "<VideoPD EnableDay=\"" + ob.getEnableDay() + "\" EnableNight=\"" + ob.getEnableNight()
                + "\" Type=\"" + ob.getType() + "\" Threshold=\"" + ob.getThreshold()
                + "\" Sensitivity=\"" + ob.getSensitivity() + "\" minTargetRate=\"" + ob.getMinTargetRate()
                + "\" nonMotionFilter=\"" + ob.getNonMotionFilter()
                + "\" xPos=\"" + ob.getXPos() + "\" yPos=\"" + ob.getYPos()
                + "\" width=\"" + ob.getWidth() + "\" height=\"" + ob.getHeight()
                + "\">\n" +
                "<Polygon PointCnt=\"" + ob.getPolygon().getPointCnt() + "\">\n" +
                point_sb +
                "</Polygon>\n" +
                "<EnableTimeList>\n" +
                "<Workday\nDay=\"" + ob.getEnableTimeList().getWorkday().getDay() + "\"\n>\n" +
                "<TimeSpan\nStartTime=\"" + ob.getEnableTimeList().getWorkday().getTimeSpan().getStartTime() + "\"\n" +
                "EndTime=\"" + ob.getEnableTimeList().getWorkday().getTimeSpan().getEndTime() + "\"\n/>\n" +
                "</Workday>\n" +
                "</EnableTimeList>\n" +
                "<TimeSpanCfg  day0=\"" + ob.getTimeSpanCfg().getDay0() + "\"  " +
                "day1=\"" + ob.getTimeSpanCfg().getDay1() + "\"  " +
                "day2=\"" + ob.getTimeSpanCfg().getDay2() + "\"  " +
                "day3=\"" + ob.getTimeSpanCfg().getDay3() + "\"  " +
                "day4=\"" + ob.getTimeSpanCfg().getDay4() + "\"  " +
                "day5=\"" + ob.getTimeSpanCfg().getDay5() + "\"  " +
                "day6=\"" + ob.getTimeSpanCfg().getDay6() + "\"  " +
                "/>\n" +
                "<AlarmAction drawrect=\"" + ob.getAlarmAction().getDrawrect() + "\" " +
                "draw_human=\"" + ob.getAlarmAction().getDrawHuman() + "\" " +
                "track_human=\"" + ob.getAlarmAction().getTrackHuman() + "\" " +
                "auto_zoom=\"" + ob.getAlarmAction().getAutoZoom() + "\" " +
                "rect_twinkle=\"" + ob.getAlarmAction().getRectTwinkle() + "\"  " +
                "light_twinkle=\"" + ob.getAlarmAction().getLightTwinkle() + "\" " +
                "notify_alarmserver=\"" + ob.getAlarmAction().getNotifyAlarmserver() + "\" " +
                "alarm_led=\"" + ob.getAlarmAction().getAlarmLed() + "\">\n" +
                "<IOOutputAction>\n" +
                action_sb+
                "</IOOutputAction>\n" +
                "<AudioPlayAction Enable=\"" + ob.getAlarmAction().getAudioPlayAction().getEnable() + "\" " +
                "Times=\"" + ob.getAlarmAction().getAudioPlayAction().getTimes() + "\" " +
                "Intervel=\"" + ob.getAlarmAction().getAudioPlayAction().getIntervel() + "\" " +
                "FileName=\"" + ob.getAlarmAction().getAudioPlayAction().getFileName() + "\" />\n" +
                "</AlarmAction>\n" +
                "</VideoPD>";
        // The VideoPD element is the root of the returned text, with no XML declaration and no
        // XML_TOPSEE or message elements around it.
        return Key_XMLCFG_str;
    }

}
