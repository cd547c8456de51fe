/*
 * Maps a recording configuration between XML and four nested groups: Common storage settings,
 * ScheduleRecord with a list of Workday entries each holding TimeSpan ranges, MotionDetectRecord,
 * and the MotionDetectCapture settings held in an AlarmCaptureConfig. fromXML parses a document
 * and fills each group from the first element with that group's tag anywhere under the root.
 * toXMLString rebuilds a RecordConfig root using the same element and attribute names, so an
 * object read by fromXML can be written back. All values stay strings exactly as they appear in
 * the attributes. The base-class flag mIsAddHead decides whether the XML declaration is written.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringReader;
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

public class NetSDK_RecordConfig extends AbstractDataSerialBase implements Cloneable
{
    /**
     * One Day entry taken from a child of EnableTimeList, with its time ranges kept in document
     * order.
     */
    public static class Workday
    {
        public static class TimeSpan
        {
            public String StartTime;
            public String EndTime;
        }

        public String Day;

        /**
         * fromXML fills this list in child order, and toXMLString writes one TimeSpan element per
         * entry in the same order.
         */
        public List<TimeSpan> mTimespans = new ArrayList<TimeSpan>();
    }

    public static class Common
    {
        public String LocalEnable;
        public String StorageSequence;
        public String RemoteEnable;
        public String MountParam;
        public String StoragePolicy;
        public String RecordFileSize;
        /**
         * This spelling matches the attribute name that both fromXML and toXMLString use, so
         * changing it on one side breaks round trips.
         */
        public String recordFileKeeyDays;
        public String timelapseEnable;
    }

    public static class ScheduleRecord
    {
        public String Stream;
        public String FileFormat;
        public String MediaType;
        public String LocalStore;
        public String RemoteStore;
        public String JpegInterval;
        public String FtpUpload;
        public String EmailUpload;

        /**
         * Stays empty when the ScheduleRecord element has no EnableTimeList.
         */
        public List<Workday> EnableTimeList = new ArrayList<Workday>();
    }

    public static class MotionDetectRecord
    {
        public String Stream;
        public String FileFormat;
        public String MediaType;
        public String PreRecordTime;
        public String RecordTime;
        public String LocalStore;
        public String RemoteStore;
        public String FtpUpload;
        public String EmailUpload;
    }
    
    public static class AlarmCaptureConfig
    {
        public String PreTakeTime;
        public String sendoutInterval;
        public String TotalTakeTime;
        public String LocalStore;
        public String RemoteStore;
        public String FtpUpload;
        public String EmailUpload;
        public String Stream;
    }

    /**
     * fromXML sets all four groups. toXMLString dereferences every one of them, so each must be
     * non-null before it is called, or it returns null.
     */
    public Common common;
    public ScheduleRecord scheduleRecord;
    public MotionDetectRecord motionDetectRecord;
    public AlarmCaptureConfig motionCaptureCfg;

    /**
     * Returns a NetSDK_RecordConfig typed as Object, or null. Null comes back when parsing fails
     * or when any of Common, ScheduleRecord, MotionDetectRecord or MotionDetectCapture is missing:
     * item(0) then yields null, the next getAttribute throws, and the inner catch prints the
     * exception. A missing attribute gives an empty string, not null.
     */
    public static Object fromXML(java.lang.String _xml)
    {
        // 获取DocumentBuilderFactory实例
        DocumentBuilderFactory dbf  = null;
        try
        {
            // 获取DocumentBuilder
            DocumentBuilder db     = null;
            Document        doc    = null;
            Element         root   = null;

            try
            {
                dbf  = DocumentBuilderFactory.newInstance();
                // Refuse DOCTYPE declarations so that no external entity is resolved
                try {
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e) {
                    // the parser does not know this feature
                }
                db   = dbf.newDocumentBuilder();
                // Parsing from a StringReader hands the parser characters directly, so no byte
                // conversion takes place.
                doc = db.parse(new InputSource(new StringReader(_xml)));

                NetSDK_RecordConfig mNetSDK_RecordConfig = new NetSDK_RecordConfig();

                // 获取根节点
                Node xmlNodes;
                Element element;
                root = doc.getDocumentElement();

                //get common
                Element commonNode = (Element)root.getElementsByTagName("Common").item(0);
                mNetSDK_RecordConfig.common = new Common();
                mNetSDK_RecordConfig.common.LocalEnable = commonNode.getAttribute("LocalEnable");
                mNetSDK_RecordConfig.common.StorageSequence = commonNode.getAttribute("StorageSequence");
                mNetSDK_RecordConfig.common.RemoteEnable = commonNode.getAttribute("RemoteEnable");
                mNetSDK_RecordConfig.common.MountParam = commonNode.getAttribute("MountParam");
                mNetSDK_RecordConfig.common.StoragePolicy = commonNode.getAttribute("StoragePolicy");
                mNetSDK_RecordConfig.common.RecordFileSize = commonNode.getAttribute("RecordFileSize");
                mNetSDK_RecordConfig.common.timelapseEnable = commonNode.getAttribute("timelapseEnable");
                mNetSDK_RecordConfig.common.recordFileKeeyDays = commonNode.getAttribute("recordFileKeeyDays");

                //get ScheduleRecord
                element = (Element)root.getElementsByTagName("ScheduleRecord").item(0);
                mNetSDK_RecordConfig.scheduleRecord = new ScheduleRecord();
                mNetSDK_RecordConfig.scheduleRecord.Stream = element.getAttribute("Stream");
                mNetSDK_RecordConfig.scheduleRecord.FileFormat = element.getAttribute("FileFormat");
                mNetSDK_RecordConfig.scheduleRecord.MediaType = element.getAttribute("MediaType");
                mNetSDK_RecordConfig.scheduleRecord.LocalStore = element.getAttribute("LocalStore");
                mNetSDK_RecordConfig.scheduleRecord.RemoteStore = element.getAttribute("RemoteStore");
                mNetSDK_RecordConfig.scheduleRecord.JpegInterval = element.getAttribute("JpegInterval");
                mNetSDK_RecordConfig.scheduleRecord.FtpUpload = element.getAttribute("FtpUpload");
                mNetSDK_RecordConfig.scheduleRecord.EmailUpload = element.getAttribute("EmailUpload");

                int listlen;

                //get EnableTimeList
                Node spreadNode = null;
                // The search is limited to the ScheduleRecord element. Without an EnableTimeList
                // the schedule list is left empty instead of failing.
                spreadNode = element.getElementsByTagName("EnableTimeList").item(0);
                if (spreadNode!=null) {
                    // Siblings are walked by hand and only element nodes are taken, which skips
                    // the whitespace text between tags. Every element child becomes a Workday,
                    // whatever its tag name.
                    xmlNodes = spreadNode.getFirstChild();
                    while (xmlNodes != null) {
                        if (xmlNodes.getNodeType() == Node.ELEMENT_NODE) {
                            Workday workday = new Workday();
                            workday.Day = ((Element)xmlNodes).getAttribute("Day");
                            NodeList children = xmlNodes.getChildNodes();
                            for (int i=0; i<children.getLength(); ++i) {
                                Node n = children.item(i);
                                // The same text-node skip applies here. Every element child
                                // becomes a TimeSpan, so a Workday with one child carrying
                                // StartTime="a" and EndTime="b" gives a single span holding "a"
                                // and "b".
                                if (n.getNodeType() != Node.ELEMENT_NODE)
                                    continue;

                                Workday.TimeSpan timespan = new Workday.TimeSpan();
                                timespan.StartTime = ((Element)n).getAttribute("StartTime");
                                timespan.EndTime = ((Element)n).getAttribute("EndTime");
                                workday.mTimespans.add(timespan);
                            }

                            mNetSDK_RecordConfig.scheduleRecord.EnableTimeList.add(workday);
                            listlen = mNetSDK_RecordConfig.scheduleRecord.EnableTimeList.size();
                        }

                        xmlNodes = xmlNodes.getNextSibling();
                    }
                }

                //get MotionDetectRecord
                element = (Element)root.getElementsByTagName("MotionDetectRecord").item(0);
                mNetSDK_RecordConfig.motionDetectRecord = new MotionDetectRecord();
                mNetSDK_RecordConfig.motionDetectRecord.Stream = element.getAttribute("Stream");
                mNetSDK_RecordConfig.motionDetectRecord.FileFormat = element.getAttribute("FileFormat");
                mNetSDK_RecordConfig.motionDetectRecord.MediaType = element.getAttribute("MediaType");
                mNetSDK_RecordConfig.motionDetectRecord.PreRecordTime = element.getAttribute("PreRecordTime");
                mNetSDK_RecordConfig.motionDetectRecord.RecordTime = element.getAttribute("RecordTime");
                mNetSDK_RecordConfig.motionDetectRecord.LocalStore = element.getAttribute("LocalStore");
                mNetSDK_RecordConfig.motionDetectRecord.RemoteStore = element.getAttribute("RemoteStore");
                mNetSDK_RecordConfig.motionDetectRecord.FtpUpload = element.getAttribute("FtpUpload");
                mNetSDK_RecordConfig.motionDetectRecord.EmailUpload = element.getAttribute("EmailUpload");
                
                //get MotionDetectCapture
                element = (Element)root.getElementsByTagName("MotionDetectCapture").item(0);
                mNetSDK_RecordConfig.motionCaptureCfg = new AlarmCaptureConfig();
                mNetSDK_RecordConfig.motionCaptureCfg.PreTakeTime = element.getAttribute("PreTakeTime");
                mNetSDK_RecordConfig.motionCaptureCfg.sendoutInterval = element.getAttribute("sendoutInterval");
                mNetSDK_RecordConfig.motionCaptureCfg.TotalTakeTime = element.getAttribute("TotalTakeTime");
                mNetSDK_RecordConfig.motionCaptureCfg.LocalStore = element.getAttribute("LocalStore");
                mNetSDK_RecordConfig.motionCaptureCfg.RemoteStore = element.getAttribute("RemoteStore");
                mNetSDK_RecordConfig.motionCaptureCfg.FtpUpload = element.getAttribute("FtpUpload");
                mNetSDK_RecordConfig.motionCaptureCfg.EmailUpload = element.getAttribute("EmailUpload");
                mNetSDK_RecordConfig.motionCaptureCfg.Stream = element.getAttribute("Stream");

                return mNetSDK_RecordConfig;
            } catch (Exception e)  {
                e.printStackTrace();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a fresh DOM on every call from the four group fields and serialises it. It returns
     * null if any group is null or if serialisation throws, since both handlers only print the
     * exception.
     */
    @Override
    public String toXMLString()
    {
        // 获取DocumentBuilderFactory实例
        try
        {
            // 获取DocumentBuilder
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();

            try
            {
                Element child;
                Document doc = null;

                doc = db.newDocument();
                // The root is named RecordConfig, and fromXML finds its groups by tag at any depth
                // beneath it.
                Node parent = doc.createElement("RecordConfig");
                doc.appendChild(parent);

                //Add common
                child = doc.createElement("Common");
                parent.appendChild(child);
                child.setAttribute("LocalEnable", common.LocalEnable);
                child.setAttribute("StorageSequence", common.StorageSequence);
                child.setAttribute("RemoteEnable", common.RemoteEnable);
                child.setAttribute("MountParam", common.MountParam);
                child.setAttribute("StoragePolicy", common.StoragePolicy);
                child.setAttribute("RecordFileSize", common.RecordFileSize);
                child.setAttribute("timelapseEnable", common.timelapseEnable);
                child.setAttribute("recordFileKeeyDays", common.recordFileKeeyDays);

                //Add ScheduleRecord
                child = doc.createElement("ScheduleRecord");
                parent.appendChild(child);
                child.setAttribute("Stream", scheduleRecord.Stream);
                child.setAttribute("FileFormat", scheduleRecord.FileFormat);
                child.setAttribute("MediaType", scheduleRecord.MediaType);
                child.setAttribute("LocalStore", scheduleRecord.LocalStore);
                child.setAttribute("RemoteStore", scheduleRecord.RemoteStore);
                child.setAttribute("JpegInterval", scheduleRecord.JpegInterval);
                child.setAttribute("FtpUpload", scheduleRecord.FtpUpload);
                child.setAttribute("EmailUpload", scheduleRecord.EmailUpload);
                // EnableTimeList is always written, even when the list is empty, so a reparse
                // yields an empty schedule list.
                Node node1 = doc.createElement("EnableTimeList");
                child.appendChild(node1);
                int len = scheduleRecord.EnableTimeList.size();
                for (int i=0; i<scheduleRecord.EnableTimeList.size(); ++i) {
                    Workday workday = scheduleRecord.EnableTimeList.get(i);

                    child = doc.createElement("Workday");
                    child.setAttribute("Day", workday.Day);
                    // workdayNode keeps the Workday element because child is overwritten by each
                    // TimeSpan created in the loop below.
                    Node workdayNode = child;
                    for (Workday.TimeSpan timespan : workday.mTimespans) {
                        child = doc.createElement("TimeSpan");
                        child.setAttribute("StartTime", timespan.StartTime);
                        child.setAttribute("EndTime", timespan.EndTime);
                        workdayNode.appendChild(child);
                    }
                    // Each Workday is attached after its spans, so the output keeps list-index
                    // order.
                    node1.appendChild(workdayNode);
                }

                //Add MotionDetectRecord
                child = doc.createElement("MotionDetectRecord");
                parent.appendChild(child);
                child.setAttribute("Stream", motionDetectRecord.Stream);
                child.setAttribute("FileFormat", motionDetectRecord.FileFormat);
                child.setAttribute("MediaType", motionDetectRecord.MediaType);
                child.setAttribute("PreRecordTime", motionDetectRecord.PreRecordTime);
                child.setAttribute("RecordTime", motionDetectRecord.RecordTime);
                child.setAttribute("LocalStore", motionDetectRecord.LocalStore);
                child.setAttribute("RemoteStore", motionDetectRecord.RemoteStore);
                child.setAttribute("FtpUpload", motionDetectRecord.FtpUpload);
                child.setAttribute("EmailUpload", motionDetectRecord.EmailUpload);
                
                //Add MotionDetectCapture
                child = doc.createElement("MotionDetectCapture");
                parent.appendChild(child);
                child.setAttribute("PreTakeTime", motionCaptureCfg.PreTakeTime);
                child.setAttribute("sendoutInterval", motionCaptureCfg.sendoutInterval);
                child.setAttribute("TotalTakeTime", motionCaptureCfg.TotalTakeTime);
                child.setAttribute("LocalStore", motionCaptureCfg.LocalStore);
                child.setAttribute("RemoteStore", motionCaptureCfg.RemoteStore);
                child.setAttribute("FtpUpload", motionCaptureCfg.FtpUpload);
                child.setAttribute("EmailUpload", motionCaptureCfg.EmailUpload);
                child.setAttribute("Stream", motionCaptureCfg.Stream);

                //Write XML
                String dom = "";
                {
                    TransformerFactory tfactory = TransformerFactory.newInstance();
                    Transformer transform = tfactory.newTransformer();
                    // Output goes to a character writer, so this setting only names gb2312 in the
                    // declaration. The returned String has not been encoded into any charset.
                    transform.setOutputProperty(OutputKeys.ENCODING, "gb2312");
                    // When mIsAddHead is false, the <?xml ...?> declaration is left out of the
                    // result.
                    if (! mIsAddHead) {
                        transform.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                    }
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw);
                    StreamResult result = new StreamResult(pw);
                    DOMSource source = new DOMSource(doc);
                    transform.transform(source, result);
                    dom = sw.toString();
                }

                return dom;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
