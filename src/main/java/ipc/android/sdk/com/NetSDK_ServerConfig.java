/*
 * Converts between XML text and a set of FTP and SMTP settings, all kept as strings. fromXML
 * parses with DOCTYPE declarations refused. It reads every FTPConfig element into FTPList, the
 * first SMTPList element's attributes into the smtp_ fields, and every SMTPConfig element into
 * SMTPList. toXMLString builds a ServerConfig root holding one FTPList and one SMTPList element.
 * It then writes that document out with a gb2312 encoding declaration, which is dropped when
 * mIsAddHead is false.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;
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
import org.w3c.dom.NodeList;

public class NetSDK_ServerConfig extends AbstractDataSerialBase implements Cloneable {
    /**
     * One FTP target, taken from the attributes of an FTPConfig element; an absent attribute comes
     * back from getAttribute as an empty string, not null.
     */
    public static class CFTPConfig {
        public String Index;
        public String ServerIP;
        public String ServerPort;
        public String Username;
        public String Password;
        public String FilePath;
        public String FileSize;
    }

    /**
     * Filled in document order by fromXML and written in list order by toXMLString.
     */
    public List<CFTPConfig> FTPList = new ArrayList<>();

    /**
     * One recipient entry from an SMTPConfig element; the server settings shared by all entries
     * live in the smtp_ fields instead.
     */
    public static class CSMTPConfig {
        public String Index;
        public String ToEmail;
        public String CcEmail;
        public String Subject;
    }

    /**
     * Server-level SMTP settings, read from and written to attributes of the SMTPList element
     * itself rather than its children.
     */
    public String smtp_ServerIP;
    public String smtp_ServerPort;
    public String smtp_Auth;
    public String smtp_Username;
    public String smtp_Password;
    public String smtp_EncryptPwd;
    public String smtp_FromEmail;

    public List<CSMTPConfig> SMTPList = new ArrayList<>();

    /**
     * Returns a new NetSDK_ServerConfig, or null when the text cannot be parsed, including a null
     * xml. A failure inside the FTP or SMTP block only prints the trace, and the object is still
     * returned with that part empty or partly filled.
     */
    public static Object fromXML(String xml) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();// 创建DocumentBuilderFactory对象
            // 禁止DOCTYPE声明，防止外部实体注入
            try {
                // Refusing any DOCTYPE stops entity declarations from being processed; a parser
                // without this feature falls back to not expanding entity references.
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                dbf.setExpandEntityReferences(false);
            }
            DocumentBuilder db;//创建DocumentBuilder对象
            db = dbf.newDocumentBuilder();

            // getBytes uses the platform default charset, while the parser decodes by the encoding
            // in the XML declaration, or UTF-8 when there is none.
            Document document = db.parse(new ByteArrayInputStream(xml.getBytes()));

            NetSDK_ServerConfig serverConfig = new NetSDK_ServerConfig();

            Element rootElement = document.getDocumentElement();

            try {
                // getElementsByTagName searches all descendants of the root, so FTPConfig elements
                // are collected wherever they sit, not only under FTPList.
                NodeList ftpConfigNodes = rootElement.getElementsByTagName("FTPConfig");
                for (int idx = 0; idx < ftpConfigNodes.getLength(); idx++) {
                    Element configNode = (Element) ftpConfigNodes.item(idx);
                    CFTPConfig config = new CFTPConfig();
                    config.Index = configNode.getAttribute("Index");
                    config.ServerIP = configNode.getAttribute("ServerIP");
                    config.ServerPort = configNode.getAttribute("ServerPort");
                    config.Username = configNode.getAttribute("Username");
                    config.Password = configNode.getAttribute("Password");
                    config.FilePath = configNode.getAttribute("FilePath");
                    config.FileSize = configNode.getAttribute("FileSize");
                    serverConfig.FTPList.add(config);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                NodeList smptListNode = rootElement.getElementsByTagName("SMTPList");

                // Only the first SMTPList element is read. If there is none, item(0) is null and
                // the next line throws. The catch below then leaves the smtp_ fields null and
                // SMTPList empty, and the SMTPConfig loop is skipped.
                Element configNode = (Element) smptListNode.item(0);

                serverConfig.smtp_ServerIP = configNode.getAttribute("ServerIP");
                serverConfig.smtp_ServerPort = configNode.getAttribute("ServerPort");
                serverConfig.smtp_Auth = configNode.getAttribute("Auth");
                serverConfig.smtp_Username = configNode.getAttribute("Username");
                serverConfig.smtp_Password = configNode.getAttribute("Password");
                serverConfig.smtp_EncryptPwd = configNode.getAttribute("EncryptPwd");
                serverConfig.smtp_FromEmail = configNode.getAttribute("FromEmail");

                // Searched from the root like the FTP entries, so SMTPConfig elements outside
                // SMTPList are picked up too.
                NodeList smtpConfigNodes = rootElement.getElementsByTagName("SMTPConfig");
                for (int idx = 0; idx < smtpConfigNodes.getLength(); idx++) {
                    configNode = (Element) smtpConfigNodes.item(idx);
                    CSMTPConfig config = new CSMTPConfig();
                    config.Index = configNode.getAttribute("Index");
                    config.ToEmail = configNode.getAttribute("ToEmail");
                    config.CcEmail = configNode.getAttribute("CcEmail");
                    config.Subject = configNode.getAttribute("Subject");

                    serverConfig.SMTPList.add(config);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return serverConfig;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Rebuilds a fresh document from the current fields on each call and returns it as text, or
     * null if building or transforming fails.
     */
    @Override
    public String toXMLString() {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder;
            builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();

            Element serverConfig = document.createElement("ServerConfig");
            document.appendChild(serverConfig);

            // The FTPList element is always written, with no children when FTPList is empty.
            Element ftpList = document.createElement("FTPList");
            serverConfig.appendChild(ftpList);

            for (int idx=0; idx<FTPList.size(); idx++) {
                CFTPConfig config = FTPList.get(idx);
                Element ftpConfig = document.createElement("FTPConfig");
                ftpConfig.setAttribute("Index", config.Index);
                ftpConfig.setAttribute("ServerIP", config.ServerIP);
                ftpConfig.setAttribute("ServerPort", config.ServerPort);
                ftpConfig.setAttribute("Username", config.Username);
                ftpConfig.setAttribute("Password", config.Password);
                ftpConfig.setAttribute("FilePath", config.FilePath);
                ftpConfig.setAttribute("FileSize", config.FileSize);

                ftpList.appendChild(ftpConfig);
            }

            // The smtp_ settings go on SMTPList itself, where fromXML reads them, and each
            // SMTPConfig entry becomes its child.
            Element smtpList = document.createElement("SMTPList");
            smtpList.setAttribute("ServerIP", smtp_ServerIP);
            smtpList.setAttribute("ServerPort", smtp_ServerPort);
            smtpList.setAttribute("Auth", smtp_Auth);
            smtpList.setAttribute("Username", smtp_Username);
            smtpList.setAttribute("Password", smtp_Password);
            smtpList.setAttribute("FromEmail", smtp_FromEmail);
            serverConfig.appendChild(smtpList);

            for (int idx=0; idx<SMTPList.size(); idx++) {
                CSMTPConfig config = SMTPList.get(idx);
                Element smtpConfig = document.createElement("SMTPConfig");
                smtpConfig.setAttribute("Index", config.Index);
                smtpConfig.setAttribute("ToEmail", config.ToEmail);
                smtpConfig.setAttribute("CcEmail", config.CcEmail);
                smtpConfig.setAttribute("Subject", config.Subject);

                smtpList.appendChild(smtpConfig);
            }

            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            // Only the declared encoding changes, since the output is collected as a Java String;
            // bytes made from it must use gb2312 to match the declaration.
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");// 设置文档的编码
            // mIsAddHead comes from the base class; when it is false, the leading XML declaration
            // is left out.
            if(!mIsAddHead) transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

            // The PrintWriter only wraps sw, so after transform, sw.toString holds the whole
            // output.
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            StreamResult result = new StreamResult(pw);
            DOMSource source = new DOMSource(document);
            transformer.transform(source, result);

            return sw.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
