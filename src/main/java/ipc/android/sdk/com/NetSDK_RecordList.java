/*
 * Builds request XML for three kinds of record search and parses the matching responses.
 * makeDateReqXml sends date mode, makeDistributeReqXml sends distribution mode for one calendar
 * day, and makeFilesReqXml sends file mode for a given time range. fromXML reads SearchMode from
 * the response root and fills just one of three holders: RecDate entries, Record runs decoded from
 * the Distribute string, or a file list parsed by NetSDK_Record_File_List. Page and PageTotal are
 * taken from the root only when both are present.
 */
package ipc.android.sdk.com;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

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
import org.w3c.dom.NodeList;

public class NetSDK_RecordList extends AbstractDataSerialBase implements Cloneable
{
    /**
     * One run of equal characters in the Distribute string. startMinute is the run's first index
     * and endMinute is the index just past its end.
     */
    public static class Record {
        public static final int RECORD_TYPE_ALARM    = 0;
        public static final int RECORD_TYPE_SCHEDULE = 1;

        public int recType;
        public int startMinute;
        public int endMinute;
    }

    /**
     * One DATE entry. UtcTime is parsed to a long, and DateStr is kept as text.
     */
    public static class RecDate {
        public long UtcTime;
        public String DateStr;
    }

    public final static int SEARCH_MODE_BY_FILES      = 0;
    public final static int SEARCH_MODE_REC_DISTRIBUTE = 1;
    public final static int SEARCH_MODE_REC_DATE = 10;
    /**
     * fromXML has no branch for this mode, so a response carrying it leaves all three lists empty.
     */
    public final static int SEARCH_MODE_REC_ALARM = 11;

    public int              Page      = 0;
    public int              PageTotal = 1;
    /**
     * fromXML overwrites this. A missing or non-numeric SearchMode becomes 0, which selects the
     * file branch.
     */
    public int              searchMode = SEARCH_MODE_REC_DISTRIBUTE;
    private List<Record> mRecordList = new ArrayList<Record>();
    private List<RecDate> mDateList = new ArrayList<RecDate>();
    private NetSDK_Record_File_List mFiles = new NetSDK_Record_File_List();

    /**
     * Never returns null. Any exception is printed and the object built so far is returned, so a
     * null or unparseable string yields searchMode 1 and empty lists.
     */
    public static NetSDK_RecordList fromXML(java.lang.String xmlString)
    {
        NetSDK_RecordList recList = new NetSDK_RecordList();
        try {
            DocumentBuilderFactory dbf  = DocumentBuilderFactory.newInstance();
            // Refuse DOCTYPE declarations so that no external entity is resolved
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // the parser does not know this feature
            }
            DocumentBuilder        db   = dbf.newDocumentBuilder();
            ByteArrayInputStream   bios = new ByteArrayInputStream(xmlString.getBytes());
            Document               doc  = db.parse(bios);
            Element   element = doc.getDocumentElement();

            try
            {
                String strMode = element.getAttribute("SearchMode");
                recList.searchMode = Integer.parseInt(strMode);
            } catch (Exception e) {
                // An absent attribute reads as an empty string, parseInt throws on it, and the
                // mode falls back to SEARCH_MODE_BY_FILES.
                recList.searchMode = 0;
            }

            //begin fill page info
            try
            {
                String strPage = element.getAttribute("Page");
                String strPageTotal = element.getAttribute("PageTotal");

                // Both values must be non-empty, otherwise Page stays 0 and PageTotal stays 1. If
                // Page parses but PageTotal does not, Page is updated while PageTotal keeps 1.
                if (!TextUtils.isEmpty(strPageTotal) && !TextUtils.isEmpty(strPage))
                {
                    recList.Page = Integer.parseInt(strPage);
                    recList.PageTotal = Integer.parseInt(strPageTotal);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (recList.searchMode == SEARCH_MODE_REC_DISTRIBUTE)
            {
                // A missing RECORD_DISTRIBUTE element throws at the next line, which ends parsing
                // with the record list empty.
                Element distributeNode = (Element)element.getElementsByTagName("RECORD_DISTRIBUTE").item(0);
                String distrString = distributeNode.getAttribute("Distribute");
                int i;
                int startMinute = 0;
                char curChar;
                char prevChar;

                recList.getRecordList().clear();

                //Append flag char so that we will get the last part
                StringBuffer sb = new StringBuffer(distrString);
                // The sentinel forces one final change of character, so the last run is recorded.
                // A run made of 'E' itself is not closed by it.
                sb.append("E");
                distrString = sb.toString();

                // Starting at 'C' means a leading run of 'C' opens nothing. Runs of 'C' never
                // become records, runs of 'B' become ALARM, and runs of any other character become
                // SCHEDULE. For "CCBBA", the padded "CCBBAE" gives ALARM from 2 to 4 and SCHEDULE
                // from 4 to 5.
                prevChar = 'C';
                for(i = 0; i<distrString.length(); ++i)
                {
                    curChar = distrString.charAt(i);
                    if (curChar != prevChar)
                    {
                        if (prevChar != 'C')
                        {
                            Record rec = new Record();
                            rec.recType = prevChar == 'B' ? Record.RECORD_TYPE_ALARM : Record.RECORD_TYPE_SCHEDULE;
                            rec.startMinute = startMinute;
                            rec.endMinute   = i;
                            recList.getRecordList().add(rec);
                        }
                        startMinute = i;
                        prevChar = curChar;
                    }
                }
            }
            else if (recList.searchMode == SEARCH_MODE_REC_DATE)
            {
                // Takes every DATE element at any depth beneath the root, in document order.
                NodeList nodes = element.getElementsByTagName("DATE");

                for(int i=0; i<nodes.getLength(); ++i)
                {
                    Element fileNode = (Element) nodes.item(i);

                    String utcTime = fileNode.getAttribute("UtcTime");
                    String dateStr = fileNode.getAttribute("DateStr");

                    RecDate rt = new RecDate();
                    try
                    {
                        // An unparseable UtcTime drops only that entry; the remaining dates are
                        // still read.
                        rt.UtcTime = Long.parseLong(utcTime);
                    } catch (Exception e)  {
                        e.printStackTrace();
                        continue;
                    }

                    rt.DateStr = dateStr;
                    recList.getDateList().add(rt);
                }
            }
            else if (recList.searchMode == SEARCH_MODE_BY_FILES)
            {
                // The whole response is parsed again through mFiles' XStream. A null result, such
                // as when the root is not RESPONSE_PARAM or no XStream is set, keeps the existing
                // empty list.
                NetSDK_Record_File_List files = (NetSDK_Record_File_List)recList.mFiles.fromXML(xmlString);
                if (files != null) {
                    recList.mFiles = files;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return recList;
    }

    /**
     * These getters return the live internal lists, so callers' changes alter this object.
     */
    public List<RecDate> getDateList() {
        return mDateList;
    }

    public List<Record> getRecordList() {
        return mRecordList;
    }

    public List<NetSDK_Record_File_List.FileInfo> getRecordFileList() {
        return mFiles.m_file_info_list;
    }

    /**
     * Sends only the mode, fixed filters and the page number, with no time range. Returns an empty
     * string if building or serialising throws.
     */
    public String makeDateReqXml(int page) {
        String dom = "";
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Element child;
            Document doc = null;

            doc = db.newDocument();
            child = doc.createElement("REQUEST_PARAM");
            doc.appendChild(child);

            child.setAttribute("SearchMode", String.valueOf(SEARCH_MODE_REC_DATE));
            child.setAttribute("RecordMode", "ALL");
            child.setAttribute("MediaType", "VIDEO");
            child.setAttribute("MinSize", "-1");
            child.setAttribute("MaxSize", "-1");
            child.setAttribute("Page", String.valueOf(page));

            //Write XML
            {
                TransformerFactory tfactory = TransformerFactory.newInstance();
                Transformer transform = tfactory.newTransformer();
                transform.setOutputProperty(OutputKeys.ENCODING, "gb2312");
                transform.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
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

        return "";
    }

    /**
     * Requests the first page, page 0.
     */
    public String makeDateReqXml(){
        return makeDateReqXml(0);
    }

    /**
     * The day is taken in the JVM default time zone: the Calendar only uses the given locale, and
     * the formatter uses defaults. The range runs from "yyyyMMdd 00:00:00" to "yyyyMMdd 23:59:59"
     * of that day.
     */
    public String makeDistributeReqXml(long UTCTime, Locale local) {
        String dom = "";
        try
        {
            DocumentBuilderFactory dbf  = DocumentBuilderFactory.newInstance();
            DocumentBuilder        db   = dbf.newDocumentBuilder();
            Element   child;
            Document doc  = null;

            doc = db.newDocument();
            child = doc.createElement("REQUEST_PARAM");
            doc.appendChild(child);

            Calendar cal = Calendar.getInstance(local);
            cal.setTime(new Date(UTCTime));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String startTime = sdf.format(cal.getTime()) + " 00:00:00";
            String endTime   = sdf.format(cal.getTime()) + " 23:59:59";

            // The literal "1" equals SEARCH_MODE_REC_DISTRIBUTE, the mode fromXML decodes through
            // the Distribute string.
            child.setAttribute("SearchMode", "1");
            child.setAttribute("RecordMode", "ALL");
            child.setAttribute("StartTime", startTime);
            child.setAttribute("EndTime", endTime);
            child.setAttribute("MediaType", "VIDEO");
            child.setAttribute("MinSize", "-1");
            child.setAttribute("MaxSize", "-1");
            child.setAttribute("Page", "0");

            //Write XML
            {
                TransformerFactory tfactory = TransformerFactory.newInstance();
                Transformer        transform= tfactory.newTransformer();
                transform.setOutputProperty(OutputKeys.ENCODING, "gb2312");
                transform.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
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

        return "";
    }


    /**
     * startTime and endTime are written exactly as given, and the page is fixed at 0.
     */
    public String makeFilesReqXml(String startTime, String endTime) {
        String dom = "";
        try
        {
            DocumentBuilderFactory dbf  = DocumentBuilderFactory.newInstance();
            DocumentBuilder        db   = dbf.newDocumentBuilder();
            Element   child;
            Document doc  = null;

            doc = db.newDocument();
            child = doc.createElement("REQUEST_PARAM");
            doc.appendChild(child);

            child.setAttribute("SearchMode", String.valueOf(SEARCH_MODE_BY_FILES));
            child.setAttribute("RecordMode", "ALL");
            child.setAttribute("StartTime", startTime);
            child.setAttribute("EndTime", endTime);
            child.setAttribute("MediaType", "VIDEO");
            child.setAttribute("MinSize", "-1");
            child.setAttribute("MaxSize", "-1");
            child.setAttribute("Page", "0");

            //Write XML
            {
                TransformerFactory tfactory = TransformerFactory.newInstance();
                Transformer        transform= tfactory.newTransformer();
                transform.setOutputProperty(OutputKeys.ENCODING, "gb2312");
                transform.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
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

        return "";
    }
}
