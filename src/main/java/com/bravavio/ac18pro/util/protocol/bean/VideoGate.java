/*
 * Holds a device's line-crossing settings as typed fields and converts them to and from VideoGate
 * XML through the W3C DOM. fromXml overwrites this object's fields from the parsed text, using num
 * to turn missing or malformed numbers into per-field defaults, and returns the same object.
 * toXMLString serializes the current fields back in the same element order. The alarm time lists
 * are fixed four-slot arrays that readSpans fills in place and writeSpans writes in full. The
 * arming time is kept both as seven hour masks and as a Workday list. Both conversions print the
 * exception and return null on failure.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Line-crossing (VideoGate) settings, the XML shape of VideoGateResponse: the lines Line1..LineN
 * in percent of the view, the arming mode (0 off, 1 all day, 2 day, 3 night, 4 custom) with the
 * hour masks of TimeSpanCfg and EnableTimeList, and AlarmAction with the light, push and audio
 * modes and their four custom time spans each. Read with fromXml, written with toXMLString (828).
 */
public class VideoGate {
    /** Number of custom time rows the time pages show. */
    private static final int SPAN_COUNT = 4;

    /**
     * fromXml sets this to 1 when the root has no Enable attribute or its value is not a number.
     */
    public int Enable = 1;
    public int arming_flag;
    /** Decimal target-type bits; bit 0 is car mode. */
    public String Type = "0";
    /** day0..day6: 24-bit hour masks of the custom arming time. */
    public int[] timeSpanCfg = new int[7];
    /**
     * fromXml replaces this with one entry per LineN element in document order; it starts empty,
     * so no lines are written until it is set.
     */
    public Line[] lines = new Line[0];
    public List<SensitivityChildNodeBean> sensitivityChildNodeBeans = new ArrayList<>();
    public AlarmAction alarmAction = new AlarmAction();

    /**
     * Replaced with a new list by fromXml; setWorkdays stores the caller's list itself, so later
     * changes to that list appear in the next toXMLString.
     */
    private List<Workday> mWorkdays = new ArrayList<>();
    /** Size of the preview the lines were drawn on; not part of the XML. */
    private int videoViewWidth;
    private int videoViewHeight;

    /**
     * Each field is an integer read from the LineN attribute of the same name; missing or
     * malformed values read 0, except enable, which reads 1.
     */
    public static class Line {
        public int fromx, fromy, tox, toy;
        public int direction, enableDay, enableNight, sensitivity, type, enable;
    }

    public static class Workday {
        public String Day;
        public List<TimeSpan> mTimespans = new ArrayList<>();

        public static class TimeSpan {
            public String StartTime;
            public String EndTime;
        }
    }

    /** Sensitivity v of one target type t. */
    public static class SensitivityChildNodeBean {
        public int t;
        public int v;
    }

    /**
     * Integer modes for the alarm; when the XML has no AlarmAction element, num returns 0 for each
     * of them.
     */
    public static class AlarmAction {
        public int drawrect, draw_target, alarm_led, alarm_push, track_human, auto_zoom;
        public TimeSpanList timeSpanAlarmLed = new TimeSpanList();
        public TimeSpanList timeSpanAlarmPush = new TimeSpanList();
        public AudioPlayAction audioPlayAction = new AudioPlayAction();

        /**
         * Slots that a parse never fills keep "00:00:00" in a new object.
         */
        public static class TimeSpan {
            public String StartTime = "00:00:00";
            public String EndTime = "00:00:00";
        }

        /** Always SPAN_COUNT spans, one per row of the time pages. */
        public static class TimeSpanList {
            public TimeSpan[] timeSpans = new TimeSpan[SPAN_COUNT];

            /**
             * Pre-fills every slot, so readSpans can write into timeSpans[i] without a null check.
             */
            TimeSpanList() {
                for (int i = 0; i < SPAN_COUNT; i++) timeSpans[i] = new TimeSpan();
            }
        }

        /**
         * times and intervel default to 1; num uses the same defaults when their attributes are
         * missing.
         */
        public static class AudioPlayAction {
            public int enable, enableNight, enable_flag;
            public int times = 1;
            public int intervel = 1;
            public String fileName = "";
            public TimeSpanList audioTimeSpan = new TimeSpanList();
        }
    }

    public int getVideoViewWidth() {
        return videoViewWidth;
    }

    public void setVideoViewWidth(int videoViewWidth) {
        this.videoViewWidth = videoViewWidth;
    }

    public int getVideoViewHeight() {
        return videoViewHeight;
    }

    public void setVideoViewHeight(int videoViewHeight) {
        this.videoViewHeight = videoViewHeight;
    }

    /** The EnableTimeList written by toXMLString. */
    public void setWorkdays(List<Workday> workdays) {
        mWorkdays = workdays;
    }

    /**
     * Returns def for a null element, an empty or missing attribute, or text that is not an
     * integer. For example, Times="x" with def 1 gives 1, and " 5 " gives 5 after trim.
     */
    private static int num(Element e, String name, int def) {
        String v = e == null ? "" : e.getAttribute(name).trim();
        try {
            return v.isEmpty() ? def : Integer.parseInt(v);
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    /**
     * Direct element children only; a null tag accepts any element, and a null parent gives an
     * empty list.
     */
    private static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<>();
        if (parent != null) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE && (tag == null || ((Element) n).getTagName().equals(tag))) {
                    list.add((Element) n);
                }
            }
        }
        return list;
    }

    /**
     * First direct child with the tag, or null; unlike getElementsByTagName, it does not look
     * deeper.
     */
    private static Element child(Element parent, String tag) {
        List<Element> list = children(parent, tag);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Overwrites slots in place and never adds any. Extra TimeSpan elements beyond four are
     * ignored. With fewer, the remaining slots keep whatever they held before, which may come from
     * an earlier fromXml.
     */
    private static void readSpans(Element parent, AlarmAction.TimeSpanList to) {
        List<Element> spans = children(parent, "TimeSpan");
        for (int i = 0; i < spans.size() && i < SPAN_COUNT; i++) {
            to.timeSpans[i].StartTime = spans.get(i).getAttribute("StartTime");
            to.timeSpans[i].EndTime = spans.get(i).getAttribute("EndTime");
        }
    }

    /**
     * Always writes all four slots, then returns parent so the caller can append it in the same
     * expression.
     */
    private static Element writeSpans(Document doc, Element parent, AlarmAction.TimeSpanList spans) {
        for (AlarmAction.TimeSpan ts : spans.timeSpans) {
            Element e = doc.createElement("TimeSpan");
            e.setAttribute("StartTime", ts.StartTime);
            e.setAttribute("EndTime", ts.EndTime);
            parent.appendChild(e);
        }
        return parent;
    }

    /** Fills this object from a VideoGate XML and returns it; null when the text is no XML. */
    public VideoGate fromXml(String xml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            // Trimmed because whitespace before an XML declaration makes the parse fail.
            Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.trim().getBytes("gb2312"))).getDocumentElement();
            Enable = num(root, "Enable", 1);
            arming_flag = num(root, "arming_flag", 0);
            if (root.hasAttribute("Type")) Type = root.getAttribute("Type");
            List<Line> list = new ArrayList<>();
            for (Element e : children(root, null)) {
                // Takes any LineN tag in document order, whatever its number; elements with other
                // tags are skipped.
                if (!e.getTagName().matches("Line\\d+")) continue;
                Line line = new Line();
                line.fromx = num(e, "fromx", 0);
                line.fromy = num(e, "fromy", 0);
                line.tox = num(e, "tox", 0);
                line.toy = num(e, "toy", 0);
                line.direction = num(e, "direction", 0);
                line.enableDay = num(e, "EnableDay", 0);
                line.enableNight = num(e, "EnableNight", 0);
                line.sensitivity = num(e, "sensitivity", 0);
                line.type = num(e, "type", 0);
                // A line without an Enable attribute counts as enabled.
                line.enable = num(e, "Enable", 1);
                list.add(line);
            }
            lines = list.toArray(new Line[0]);
            Element cfg = child(root, "TimeSpanCfg");
            // A missing TimeSpanCfg or dayN reads 0xffffff, that is 16777215 with all 24 hour bits
            // set.
            for (int i = 0; i < timeSpanCfg.length; i++) timeSpanCfg[i] = num(cfg, "day" + i, 0xffffff);
            mWorkdays = new ArrayList<>();
            for (Element e : children(child(root, "EnableTimeList"), "Workday")) {
                Workday day = new Workday();
                day.Day = e.getAttribute("Day");
                for (Element s : children(e, "TimeSpan")) {
                    Workday.TimeSpan ts = new Workday.TimeSpan();
                    ts.StartTime = s.getAttribute("StartTime");
                    ts.EndTime = s.getAttribute("EndTime");
                    day.mTimespans.add(ts);
                }
                mWorkdays.add(day);
            }
            sensitivityChildNodeBeans = new ArrayList<>();
            // Every element child of SensitivityList counts, whatever its tag.
            for (Element e : children(child(root, "SensitivityList"), null)) {
                SensitivityChildNodeBean bean = new SensitivityChildNodeBean();
                bean.t = num(e, "t", 0);
                bean.v = num(e, "v", 0);
                sensitivityChildNodeBeans.add(bean);
            }
            Element action = child(root, "AlarmAction");
            // When action is null, num returns the defaults, so a missing AlarmAction resets these
            // modes to 0.
            alarmAction.drawrect = num(action, "drawrect", 0);
            alarmAction.draw_target = num(action, "draw_target", 0);
            alarmAction.alarm_led = num(action, "alarm_led", 0);
            alarmAction.alarm_push = num(action, "alarm_push", 0);
            alarmAction.track_human = num(action, "track_human", 0);
            alarmAction.auto_zoom = num(action, "auto_zoom", 0);
            readSpans(child(action, "AlarmLedTimeList"), alarmAction.timeSpanAlarmLed);
            readSpans(child(action, "AlarmPushTimeList"), alarmAction.timeSpanAlarmPush);
            Element audio = child(action, "AudioPlayAction");
            AlarmAction.AudioPlayAction play = alarmAction.audioPlayAction;
            play.enable = num(audio, "Enable", 0);
            play.enableNight = num(audio, "EnableNight", 0);
            play.enable_flag = num(audio, "enable_flag", 0);
            play.times = num(audio, "Times", 1);
            play.intervel = num(audio, "Intervel", 1);
            // Keeps the previous file name when there is no AudioPlayAction element.
            if (audio != null) play.fileName = audio.getAttribute("FileName");
            // A null audio element gives an empty list, so the four slots keep their values.
            readSpans(audio, play.audioTimeSpan);
            return this;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The VideoGate XML without declaration, in the element order of fromXml. */
    public String toXMLString() {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = doc.createElement("VideoGate");
            root.setAttribute("Enable", "" + Enable);
            root.setAttribute("arming_flag", "" + arming_flag);
            root.setAttribute("Type", Type);
            doc.appendChild(root);
            for (int i = 0; i < lines.length; i++) {
                Line line = lines[i];
                // Lines are renumbered by array position, so XML that held only Line3 is written
                // back as Line1.
                Element e = doc.createElement("Line" + (i + 1));
                e.setAttribute("fromx", "" + line.fromx);
                e.setAttribute("fromy", "" + line.fromy);
                e.setAttribute("tox", "" + line.tox);
                e.setAttribute("toy", "" + line.toy);
                e.setAttribute("EnableDay", "" + line.enableDay);
                e.setAttribute("EnableNight", "" + line.enableNight);
                e.setAttribute("sensitivity", "" + line.sensitivity);
                e.setAttribute("type", "" + line.type);
                e.setAttribute("direction", "" + line.direction);
                e.setAttribute("Enable", "" + line.enable);
                root.appendChild(e);
            }
            Element timeList = doc.createElement("EnableTimeList");
            for (Workday day : mWorkdays) {
                Element e = doc.createElement("Workday");
                e.setAttribute("Day", day.Day);
                for (Workday.TimeSpan ts : day.mTimespans) {
                    Element s = doc.createElement("TimeSpan");
                    s.setAttribute("StartTime", ts.StartTime);
                    s.setAttribute("EndTime", ts.EndTime);
                    e.appendChild(s);
                }
                timeList.appendChild(e);
            }
            root.appendChild(timeList);
            Element cfg = doc.createElement("TimeSpanCfg");
            // All seven masks are always written, day0 through day6.
            for (int i = 0; i < timeSpanCfg.length; i++) cfg.setAttribute("day" + i, "" + timeSpanCfg[i]);
            root.appendChild(cfg);
            Element sensitivities = doc.createElement("SensitivityList");
            for (SensitivityChildNodeBean bean : sensitivityChildNodeBeans) {
                Element e = doc.createElement("Sensitivity");
                e.setAttribute("t", "" + bean.t);
                e.setAttribute("v", "" + bean.v);
                sensitivities.appendChild(e);
            }
            root.appendChild(sensitivities);
            Element action = doc.createElement("AlarmAction");
            action.setAttribute("drawrect", "" + alarmAction.drawrect);
            action.setAttribute("draw_target", "" + alarmAction.draw_target);
            action.setAttribute("alarm_led", "" + alarmAction.alarm_led);
            action.setAttribute("alarm_push", "" + alarmAction.alarm_push);
            action.setAttribute("track_human", "" + alarmAction.track_human);
            action.setAttribute("auto_zoom", "" + alarmAction.auto_zoom);
            action.appendChild(writeSpans(doc, doc.createElement("AlarmLedTimeList"), alarmAction.timeSpanAlarmLed));
            action.appendChild(writeSpans(doc, doc.createElement("AlarmPushTimeList"), alarmAction.timeSpanAlarmPush));
            AlarmAction.AudioPlayAction play = alarmAction.audioPlayAction;
            Element audio = doc.createElement("AudioPlayAction");
            audio.setAttribute("Enable", "" + play.enable);
            audio.setAttribute("EnableNight", "" + play.enableNight);
            audio.setAttribute("enable_flag", "" + play.enable_flag);
            audio.setAttribute("Times", "" + play.times);
            audio.setAttribute("Intervel", "" + play.intervel);
            audio.setAttribute("FileName", play.fileName);
            action.appendChild(writeSpans(doc, audio, play.audioTimeSpan));
            root.appendChild(action);

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // No declaration and no encoding property are set, unlike the person-detection writer.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        // Returns null when serialization fails.
        return toXMLString();
    }
}
