/*
 * Holds a device's RTMP push settings as strings and converts them to and from XML, where they are
 * attributes of one StreamAccess element under a MediaStreamConfig root. The static fromXML builds
 * a new instance from the first StreamAccess element it finds. toXMLString writes the current
 * fields back out under the same attribute names, so one method's output can be read by the other.
 * Both use the JDK DOM parser and transformer, and on any failure they print the stack trace and
 * return null.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NetSDK_MediaStreamConfig extends AbstractDataSerialBase implements Cloneable
{
	public final static String RTMP_TYPE_STANDARD="0";
	public final static String RTMP_TYPE_COMPATIPLE="1";
	
	/**
	 * These defaults apply only to instances made with new; fromXML replaces every field with the
	 * attribute text, which is an empty string when the attribute is absent.
	 */
	public String rtmp_enable="0";
	public String rtmp_port="1935";
	public String rtmp_streamno="1";
	public String rtmp_type=RTMP_TYPE_STANDARD;
	public String rtmp_server="";
	public String rtmp_appname="";
	public String rtmp_streamid="";
	
	public static Object fromXML(String strXml)
	{
		Document doc = null;
		NetSDK_MediaStreamConfig snapConfig=null;
		try {

			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// The string is turned into bytes with the platform default charset before parsing.
			doc = builder.parse(new ByteArrayInputStream(strXml.getBytes()));
			
			snapConfig = new NetSDK_MediaStreamConfig();
			Element root = doc.getDocumentElement();
			Node snap = root.getElementsByTagName("StreamAccess").item(0);
			
			// If no StreamAccess element exists, item(0) gives null and the first getAttribute
			// call throws, which the catch turns into a null result.
			Element elem = (Element) snap;
			
			snapConfig.rtmp_enable = elem.getAttribute("enable_rtmp");
			snapConfig.rtmp_port = elem.getAttribute("rtmp_port");
			snapConfig.rtmp_streamno  = elem.getAttribute("streamno");
			snapConfig.rtmp_type  = elem.getAttribute("rtmp_type");
			snapConfig.rtmp_server  = elem.getAttribute("rtmp_server");
			snapConfig.rtmp_appname  = elem.getAttribute("rtmp_appname");
			snapConfig.rtmp_streamid  = elem.getAttribute("rtmp_streamid");
			
			return snapConfig;
		}
		 catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public String toXMLString()
	{
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.newDocument();
			Node configNode = doc.createElement("MediaStreamConfig");
			doc.appendChild(configNode);

			Element elem = doc.createElement("StreamAccess");
			configNode.appendChild(elem);
			
			
			elem.setAttribute("enable_rtmp", rtmp_enable);
			elem.setAttribute("rtmp_port", rtmp_port);
			elem.setAttribute("streamno", rtmp_streamno);
			elem.setAttribute("rtmp_type", rtmp_type);
			elem.setAttribute("rtmp_server", rtmp_server);
			elem.setAttribute("rtmp_appname", rtmp_appname);
			elem.setAttribute("rtmp_streamid", rtmp_streamid);
			
			// 生成xml
	        TransformerFactory tf = TransformerFactory.newInstance();
	        Transformer transformer = tf.newTransformer();
	        //设置xml编码
	        transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
	        //如果设置为false，则不加上<?xml version="1.0" encoding="gb2312".....
	        if(!mIsAddHead)
	        	transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");  
	        
	        // The transformer writes characters into a StringWriter, so the gb2312 setting only
	        // names the encoding in the declaration and the returned value is still a Java String.
	        StringWriter sw = new StringWriter();
	        PrintWriter pw = new PrintWriter(sw);
	        transformer.transform(new DOMSource(doc), new StreamResult(pw));
	        
	        return sw.toString();
	        
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
}
