/*
 * Holds a device's person-detection settings as public fields and converts them to and from
 * VideoPD XML through the W3C DOM. fromXML builds a new object from the text. It reads the root
 * attributes, then the polygon points, the EnableTimeList workdays, the TimeSpanCfg masks and the
 * SensitivityList entries. When an AlarmAction block is present, it also reads that block with its
 * LED, push and audio time lists. toXMLString writes the same elements back, in the same order,
 * from the current field values, so a parsed object can be edited and sent back. Both methods
 * print the exception and return null when anything in them throws.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import ipc.android.sdk.com.AbstractDataSerialBase;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Person (region invasion) detection settings, a VideoPD root read with command 808 and written
 * with 829. Day/night switches and the arming, light, push and audio time modes (0 off, 1 all day,
 * 2 day, 3 night, 4 custom) are attributes; the custom times sit in child lists.
 */
public class NetSDK_PersonDetectAlarm extends AbstractDataSerialBase implements Cloneable {
    /** Detection target types; the index is the t of a sensitivity child node. */
    public enum AI_TYPE_BIT {
        AI_TYPE_BIT_CAR(0), AI_TYPE_BIT_HUMAN(4);

        /**
         * The values are 0 and 4 and are not consecutive, so callers need getIndex rather than
         * ordinal(): HUMAN has ordinal 1 but index 4.
         */
        private final int index;

        AI_TYPE_BIT(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    /**
     * One polygon corner from a Point element; the coordinates stay strings and are written back
     * unchanged.
     */
    public static class Point {
        public String x;
        public String y;
    }

    /**
     * One Workday element of EnableTimeList: its Day attribute and its TimeSpan children in
     * document order.
     */
    public static class Workday {
        public String Day;
        public List<TimeSpan> mTimespans = new ArrayList<TimeSpan>();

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
     * Inner, non-static class, so each instance belongs to an enclosing NetSDK_PersonDetectAlarm.
     * These defaults stand only while the XML has no AudioPlayAction element; when it has one,
     * each absent attribute overwrites its default with "".
     */
    public class AudioPlayAction {
        public String Enable = "0";
        public String EnableNight = "0";
        public String Times = "1";
        public String FileName = "";
        public String Intervel = "1";
        public String enable_flag = "0";
        public List<Workday.TimeSpan> audioTimespan = new ArrayList<Workday.TimeSpan>();
    }

    /**
     * Stays "1" when the root has no Enable attribute, whereas the other root strings below become
     * "" in that case.
     */
    public String Enable = "1";
    public String EnableDay = "";
    public String EnableNight = "";
    public String Threshold = "";
    public String Sensitivity = "";
    public String Type = "";
    public String nonMotionFilter = "";
    public String arming_flag = "";
    /** Patrol time; null when the device sends none. */
    public String track_time;
    /**
     * toXMLString derives PointCnt from this list's size.
     */
    public List<Point> mPolygonPoints = new ArrayList<Point>();
    public List<Workday> mWorkdays = new ArrayList<Workday>();
    /** "day0".."day6" -> 24-bit hour mask of the custom arming time. */
    public HashMap<String, Integer> TimeSpanCfg = new HashMap<String, Integer>();
    /**
     * Filled from every element child of SensitivityList whatever its tag, and written back as
     * Sensitivity elements.
     */
    public List<SensitivityChildNodeBean> sensitivityChildNodeBeans = new ArrayList<SensitivityChildNodeBean>();

    /**
     * Read as true unless the attribute is exactly "0", so a missing drawrect reads true, while
     * the other flags below need "1" to be true.
     */
    public boolean drawrect = false;
    public boolean draw_human_enable = false;
    public boolean track_human_enable = false;
    /**
     * Stored in the auto_zoom attribute of AlarmAction, both when reading and when writing.
     */
    public boolean change_time_track_enable = false;
    public boolean light_twinkle_enable = false;
    /**
     * Copied verbatim; keeps "0" only when AlarmAction is absent, otherwise a missing attribute
     * reads "".
     */
    public String alarm_led_enable = "0";
    public String alarm_push = "0";
    public List<Workday.TimeSpan> timespanAlarmLed = new ArrayList<Workday.TimeSpan>();
    public List<Workday.TimeSpan> timespanAlarmPush = new ArrayList<Workday.TimeSpan>();
    public AudioPlayAction audioPlayAction = new AudioPlayAction();

    /** Not part of the XML: the channel the config belongs to, and the live view's defence state. */
    public String channelNum = "-1";
    public boolean isOpenDefence;

    /**
     * Searches all descendants, not just direct children, via getElementsByTagName, and returns
     * the first match in document order, or null when there is none.
     */
    private static Element first(Element parent, String tag) {
        NodeList list = parent.getElementsByTagName(tag);
        return list.getLength() > 0 ? (Element) list.item(0) : null;
    }

    /**
     * Returns direct element children only, skipping text and comment nodes; a null parent gives
     * an empty list, so callers can pass a null result of first() straight in.
     */
    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<Element>();
        if (parent != null) {
            for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) list.add((Element) n);
            }
        }
        return list;
    }

    /**
     * Appends to the list rather than replacing it; children with any tag other than TimeSpan are
     * skipped, and an absent StartTime or EndTime reads "".
     */
    private static void readSpans(Element parent, List<Workday.TimeSpan> to) {
        for (Element e : children(parent)) {
            if (!e.getTagName().equals("TimeSpan")) continue;
            Workday.TimeSpan ts = new Workday.TimeSpan();
            ts.StartTime = e.getAttribute("StartTime");
            ts.EndTime = e.getAttribute("EndTime");
            to.add(ts);
        }
    }

    /**
     * Writes one TimeSpan per entry in list order; an empty list writes none.
     */
    private static void writeSpans(Document doc, Element parent, List<Workday.TimeSpan> spans) {
        for (Workday.TimeSpan ts : spans) {
            Element e = doc.createElement("TimeSpan");
            e.setAttribute("StartTime", ts.StartTime);
            e.setAttribute("EndTime", ts.EndTime);
            parent.appendChild(e);
        }
    }

    /** Returns the parsed config, or null when the text is no XML. Absent attributes read "". */
    public static Object fromXML(String strXml) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Entity references stay as reference nodes instead of being replaced by their text.
            factory.setExpandEntityReferences(false);
            // A StringReader feeds the parser characters, so no byte decoding takes place here.
            Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(strXml)));
            Element root = doc.getDocumentElement();
            NetSDK_PersonDetectAlarm ret = new NetSDK_PersonDetectAlarm();
            if (root.hasAttribute("Enable")) ret.Enable = root.getAttribute("Enable");
            ret.EnableDay = root.getAttribute("EnableDay");
            ret.EnableNight = root.getAttribute("EnableNight");
            ret.Threshold = root.getAttribute("Threshold");
            ret.Sensitivity = root.getAttribute("Sensitivity");
            ret.Type = root.getAttribute("Type");
            ret.nonMotionFilter = root.getAttribute("nonMotionFilter");
            ret.arming_flag = root.getAttribute("arming_flag");
            // Keeps a missing track_time as null, distinct from "", so toXMLString can leave it
            // out again.
            ret.track_time = root.hasAttribute("track_time") ? root.getAttribute("track_time") : null;

            // Every element child of Polygon becomes a point whatever its tag; a missing Polygon
            // leaves the list empty, and the PointCnt attribute is not read.
            for (Element e : children(first(root, "Polygon"))) {
                Point p = new Point();
                p.x = e.getAttribute("x");
                p.y = e.getAttribute("y");
                ret.mPolygonPoints.add(p);
            }
            for (Element e : children(first(root, "EnableTimeList"))) {
                Workday day = new Workday();
                day.Day = e.getAttribute("Day");
                readSpans(e, day.mTimespans);
                ret.mWorkdays.add(day);
            }
            Element cfg = first(root, "TimeSpanCfg");
            if (cfg != null) {
                NamedNodeMap attrs = cfg.getAttributes();
                for (int i = 0; i < attrs.getLength(); i++) {
                    Node a = attrs.item(i);
                    // Every attribute name becomes a key, not only day0..day6. For example,
                    // day3="16777215" stores 16777215, which has all 24 hour bits set. A value
                    // that is not a whole number throws, and the catch then makes the whole parse
                    // return null.
                    ret.TimeSpanCfg.put(a.getNodeName(), Integer.parseInt(a.getNodeValue().trim()));
                }
            }
            for (Element e : children(first(root, "SensitivityList"))) {
                SensitivityChildNodeBean bean = new SensitivityChildNodeBean();
                // A missing t or v reads "", which Integer.parseInt rejects, so the whole parse
                // returns null.
                bean.t = Integer.parseInt(e.getAttribute("t"));
                bean.v = Integer.parseInt(e.getAttribute("v"));
                ret.sensitivityChildNodeBeans.add(bean);
            }

            Element action = first(root, "AlarmAction");
            if (action != null) {
                // Example: drawrect="" or a missing drawrect gives true, while draw_human="" gives
                // false.
                ret.drawrect = !"0".equals(action.getAttribute("drawrect"));
                ret.draw_human_enable = "1".equals(action.getAttribute("draw_human"));
                ret.track_human_enable = "1".equals(action.getAttribute("track_human"));
                ret.change_time_track_enable = "1".equals(action.getAttribute("auto_zoom"));
                ret.light_twinkle_enable = "1".equals(action.getAttribute("light_twinkle"));
                ret.alarm_led_enable = action.getAttribute("alarm_led");
                ret.alarm_push = action.getAttribute("alarm_push");
                // first() also searches inside nested elements; when the list is absent it returns
                // null, and readSpans then adds nothing.
                readSpans(first(action, "AlarmLedTimeList"), ret.timespanAlarmLed);
                readSpans(first(action, "AlarmPushTimeList"), ret.timespanAlarmPush);
                Element audio = first(action, "AudioPlayAction");
                if (audio != null) {
                    ret.audioPlayAction.Enable = audio.getAttribute("Enable");
                    ret.audioPlayAction.EnableNight = audio.getAttribute("EnableNight");
                    ret.audioPlayAction.Times = audio.getAttribute("Times");
                    ret.audioPlayAction.FileName = audio.getAttribute("FileName");
                    ret.audioPlayAction.Intervel = audio.getAttribute("Intervel");
                    ret.audioPlayAction.enable_flag = audio.getAttribute("enable_flag");
                    // The TimeSpan elements directly under AudioPlayAction form the audio custom
                    // time.
                    readSpans(audio, ret.audioPlayAction.audioTimespan);
                }
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toXMLString() {
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document doc = builder.newDocument();
            Element root = doc.createElement("VideoPD");
            root.setAttribute("Enable", Enable);
            root.setAttribute("EnableDay", EnableDay);
            root.setAttribute("EnableNight", EnableNight);
            root.setAttribute("Threshold", Threshold);
            root.setAttribute("Sensitivity", Sensitivity);
            root.setAttribute("Type", Type);
            root.setAttribute("nonMotionFilter", nonMotionFilter);
            root.setAttribute("arming_flag", arming_flag);
            // Omitted when null, which mirrors how fromXML reads an absent track_time.
            if (track_time != null) root.setAttribute("track_time", track_time);
            doc.appendChild(root);

            Element polygon = doc.createElement("Polygon");
            // Derived from the list size; fromXML ignores it and counts the child elements
            // instead.
            polygon.setAttribute("PointCnt", String.valueOf(mPolygonPoints.size()));
            for (Point p : mPolygonPoints) {
                Element e = doc.createElement("Point");
                e.setAttribute("x", p.x);
                e.setAttribute("y", p.y);
                polygon.appendChild(e);
            }
            root.appendChild(polygon);

            Element timeList = doc.createElement("EnableTimeList");
            for (Workday day : mWorkdays) {
                Element e = doc.createElement("Workday");
                e.setAttribute("Day", day.Day);
                writeSpans(doc, e, day.mTimespans);
                timeList.appendChild(e);
            }
            root.appendChild(timeList);

            // Written only when the map has entries, so a config that arrived without TimeSpanCfg
            // is sent back without it.
            if (!TimeSpanCfg.isEmpty()) {
                Element cfg = doc.createElement("TimeSpanCfg");
                for (Map.Entry<String, Integer> day : TimeSpanCfg.entrySet()) {
                    cfg.setAttribute(day.getKey(), String.valueOf(day.getValue()));
                }
                root.appendChild(cfg);
            }

            Element sensitivities = doc.createElement("SensitivityList");
            for (SensitivityChildNodeBean bean : sensitivityChildNodeBeans) {
                Element e = doc.createElement("Sensitivity");
                e.setAttribute("t", String.valueOf(bean.t));
                e.setAttribute("v", String.valueOf(bean.v));
                sensitivities.appendChild(e);
            }
            root.appendChild(sensitivities);

            Element action = doc.createElement("AlarmAction");
            // Booleans go out as "1" or "0"; on reading back, only drawrect treats a value other
            // than "0" as true.
            action.setAttribute("drawrect", drawrect ? "1" : "0");
            action.setAttribute("draw_human", draw_human_enable ? "1" : "0");
            action.setAttribute("track_human", track_human_enable ? "1" : "0");
            action.setAttribute("auto_zoom", change_time_track_enable ? "1" : "0");
            action.setAttribute("light_twinkle", light_twinkle_enable ? "1" : "0");
            action.setAttribute("alarm_led", alarm_led_enable);
            action.setAttribute("alarm_push", alarm_push);
            Element led = doc.createElement("AlarmLedTimeList");
            writeSpans(doc, led, timespanAlarmLed);
            action.appendChild(led);
            Element push = doc.createElement("AlarmPushTimeList");
            writeSpans(doc, push, timespanAlarmPush);
            action.appendChild(push);
            // Always written, even when the parsed XML had no AudioPlayAction, using the defaults
            // of AudioPlayAction.
            Element audio = doc.createElement("AudioPlayAction");
            audio.setAttribute("Enable", audioPlayAction.Enable);
            audio.setAttribute("EnableNight", audioPlayAction.EnableNight);
            audio.setAttribute("Times", audioPlayAction.Times);
            audio.setAttribute("FileName", audioPlayAction.FileName);
            audio.setAttribute("Intervel", audioPlayAction.Intervel);
            audio.setAttribute("enable_flag", audioPlayAction.enable_flag);
            writeSpans(doc, audio, audioPlayAction.audioTimespan);
            action.appendChild(audio);
            root.appendChild(action);

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Names gb2312 as the encoding; since the output goes to a StringWriter, the result is
            // characters and the encoding only shows in the declaration.
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            // mIsAddHead is inherited from AbstractDataSerialBase; when it is false, the XML
            // declaration is left out.
            if (!mIsAddHead) {
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            }
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
