/*
 * Represents a motion-detection alarm setup and converts it to and from a MotionDetectAlarm XML
 * element with the DOM API instead of the base class's XStream. The static fromXML reads the
 * root's attributes, then the weekly schedule under EnableTimeList as Workday objects holding
 * TimeSpan pairs, then the AudioPlayAction element under AlarmAction. toXMLString writes the same
 * three parts back in that order, using the same attribute names. All values are kept as Strings
 * exactly as read, with no range or format checks.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import ipc.android.sdk.com.AbstractDataSerialBase;

import java.io.StringReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class NetSDK_MotionDetectAlarm extends AbstractDataSerialBase implements Cloneable {
    /**
     * Root attributes are copied verbatim. When fromXML finds an attribute missing, the field
     * holds "", because DOM getAttribute returns an empty string rather than null.
     */
    public String Enable;
    public String BlockCount;
    public String BlockConfig;
    public String Sensitivity;
    public String AlarmThreshold;
    public String DayNightSwitch;
    public String NightSensitivity;
    public String NightAlarmThreshold;
    public String NightStartTime;
    public String NightEndTime;
    /**
     * Workdays keep document order, and toXMLString writes them back in list order as one Workday
     * element each.
     */
    public List<Workday> mWorkdays = new ArrayList<Workday>();
    /**
     * Created with its own defaults. An object parsed from XML without an AudioPlayAction element
     * still serialises Enable="0", Times="1", FileName="" and Intervel="1".
     */
    public AudioPlayAction audioPlayAction = new AudioPlayAction();

    public String channelNum = "-1";

    /**
     * Swallows ParserConfigurationException so that a parser which does not know a feature can
     * still be used; the factory then keeps that feature's default setting.
     */
    private static void setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value) {
        try {
            factory.setFeature(feature, value);
        } catch (ParserConfigurationException e) {
            // feature not supported by this parser
        }
    }

    public static Object fromXML(String strXml) {
        Object mObject = null;
        try {
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
            // External entities and external DTD loading are switched off before the builder is
            // created, because a builder takes the factory's settings at the moment it is created.
            setFeatureIfSupported(builderFactory, "http://xml.org/sax/features/external-general-entities", false);
            setFeatureIfSupported(builderFactory, "http://xml.org/sax/features/external-parameter-entities", false);
            setFeatureIfSupported(builderFactory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            InputSource inputSource = new InputSource(new StringReader(strXml));
            Document document = builder.parse(inputSource);
            NetSDK_MotionDetectAlarm alarm = new NetSDK_MotionDetectAlarm();
            NodeList nodelist;
            Element root = document.getDocumentElement();
            alarm.Enable = root.getAttribute("Enable");
            alarm.BlockCount = root.getAttribute("BlockCount");
            alarm.BlockConfig = root.getAttribute("BlockConfig");
            alarm.Sensitivity = root.getAttribute("Sensitivity");
            alarm.AlarmThreshold = root.getAttribute("AlarmThreshold");
            alarm.DayNightSwitch = root.getAttribute("DayNightSwitch");
            alarm.NightSensitivity = root.getAttribute("NightSensitivity");
            alarm.NightAlarmThreshold = root.getAttribute("NightAlarmThreshold");
            alarm.NightStartTime = root.getAttribute("NightStartTime");
            alarm.NightEndTime = root.getAttribute("NightEndTime");

            // Only the first EnableTimeList found anywhere in the document is read. If there is
            // none, mWorkdays stays empty.
            nodelist = document.getElementsByTagName("EnableTimeList");
            Node sectionNode = nodelist.item(0);
            if (sectionNode != null) {
                Node node = sectionNode.getFirstChild();
                for (; node != null; node = node.getNextSibling()) {
                    // Text nodes such as indentation whitespace sit between elements, so only
                    // element children become Workday and TimeSpan objects. The child's tag name
                    // is not checked, so any element at this level counts as a day.
                    if (node.getNodeType() == Node.ELEMENT_NODE) {
                        Workday workday = new Workday();
                        workday.Day = ((Element) node).getAttribute("Day");
                        NodeList nodeList = node.getChildNodes();
                        for (int k = 0; k < nodeList.getLength(); k++) {
                            Node item = nodeList.item(k);
                            if (item.getNodeType() == Node.ELEMENT_NODE) {
                                Workday.TimeSpan timeSpan = new Workday.TimeSpan();
                                timeSpan.StartTime = ((Element) item).getAttribute("StartTime");
                                timeSpan.EndTime = ((Element) item).getAttribute("EndTime");
                                workday.mTimespans.add(timeSpan);
                            }
                        }
                        alarm.mWorkdays.add(workday);
                    }
                }
            }

            // AlarmAction is parsed inside its own try. A failure here is printed, and the alarm
            // with its root fields and schedule is still returned.
            try {
                Node action = root.getElementsByTagName("AlarmAction").item(0);
                if (action != null) {
                    NodeList nodeList = action.getChildNodes();
                    for (int i = 0; i < nodeList.getLength(); i++) {
                        Node item = nodeList.item(i);
                        if (item.getNodeType() == Node.ELEMENT_NODE) {
                            // If several AudioPlayAction children exist, each one overwrites the
                            // same fields, so the last one wins.
                            if (item.getNodeName().equals("AudioPlayAction")) {
                                alarm.audioPlayAction.Enable = ((Element) item).getAttribute("Enable");
                                alarm.audioPlayAction.Times = ((Element) item).getAttribute("Times");
                                alarm.audioPlayAction.FileName = ((Element) item).getAttribute("FileName");
                                alarm.audioPlayAction.Intervel = ((Element) item).getAttribute("Intervel");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mObject = (Object) alarm;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mObject;
    }

    @Override
    public String toXMLString() {
        String strXML = null;
        DocumentBuilderFactory builderFactory = null;
        DocumentBuilder builder = null;
        Document doc = null;
        Transformer transformer = null;
        StringWriter strWtr = null;
        PrintWriter prtWtr = null;
        try {
            builderFactory = DocumentBuilderFactory.newInstance();
            builder = builderFactory.newDocumentBuilder();
            doc = builder.newDocument();
            Element rootElement = doc.createElement("MotionDetectAlarm");

            rootElement.setAttribute("Enable", Enable);
            rootElement.setAttribute("BlockCount", BlockCount);
            rootElement.setAttribute("BlockConfig", BlockConfig);
            rootElement.setAttribute("Sensitivity", Sensitivity);
            rootElement.setAttribute("AlarmThreshold", AlarmThreshold);
            rootElement.setAttribute("DayNightSwitch", DayNightSwitch);
            rootElement.setAttribute("NightSensitivity", NightSensitivity);
            rootElement.setAttribute("NightAlarmThreshold", NightAlarmThreshold);
            rootElement.setAttribute("NightStartTime", NightStartTime);
            rootElement.setAttribute("NightEndTime", NightEndTime);
            doc.appendChild(rootElement);

            // EnableTimeList is always added, even when it is empty, so parsing the output again
            // yields an empty schedule rather than a missing one.
            Element RootNode = doc.createElement("EnableTimeList");

            for (int i = 0; i < mWorkdays.size(); i++) {
                Workday workday = mWorkdays.get(i);
                Element EnableDayNode = doc.createElement("Workday");
                EnableDayNode.setAttribute("Day", workday.Day);

                for (Workday.TimeSpan timeSpan : workday.mTimespans) {
                    Element timeSpanNode = doc.createElement("TimeSpan");
                    timeSpanNode.setAttribute("StartTime", timeSpan.StartTime);
                    timeSpanNode.setAttribute("EndTime", timeSpan.EndTime);
                    EnableDayNode.appendChild(timeSpanNode);
                }

                RootNode.appendChild(EnableDayNode);
            }
            rootElement.appendChild(RootNode);

            // AlarmAction always holds exactly one AudioPlayAction, built from the audioPlayAction
            // field.
            Element AlarmActionNode = doc.createElement("AlarmAction");
            Element AudioPlayActionNode = doc.createElement("AudioPlayAction");
            AudioPlayActionNode.setAttribute("Enable", audioPlayAction.Enable);
            AudioPlayActionNode.setAttribute("Times", audioPlayAction.Times);
            AudioPlayActionNode.setAttribute("FileName", audioPlayAction.FileName);
            AudioPlayActionNode.setAttribute("Intervel", audioPlayAction.Intervel);
            AlarmActionNode.appendChild(AudioPlayActionNode);
            rootElement.appendChild(AlarmActionNode);

            transformer = TransformerFactory.newInstance().newTransformer();
            // gb2312 is only declared in the header, because the text goes to a StringWriter. The
            // returned String carries the declaration, and no bytes are produced here.
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            // mIsAddHead from the base class decides whether the XML declaration is kept; when it
            // is false, the declaration is dropped.
            if (!mIsAddHead) {
                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            }
            strWtr = new StringWriter();
            prtWtr = new PrintWriter(strWtr);
            transformer.transform(new DOMSource(doc), new StreamResult(prtWtr));
            strXML = strWtr.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strXML;
    }

    /**
     * Day and the TimeSpan times are copied as raw attribute text, and their format is not checked
     * here.
     */
    public static class Workday {
        public String Day;
        public List<TimeSpan> mTimespans = new ArrayList<TimeSpan>();

        public static class TimeSpan {
            public String StartTime;
            public String EndTime;
        }
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * NetSDK_MotionDetectAlarm, which the field initializer above provides.
     */
    public class AudioPlayAction {
        public String Enable = "0";
        public String Times = "1";
        public String FileName = "";
        public String Intervel = "1";
    }

}
