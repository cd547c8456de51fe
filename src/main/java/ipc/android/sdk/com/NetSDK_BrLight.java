/*
 * Builds a REQUEST_PARAM request with a br_light attribute. The static fromXML parses a response
 * and returns a new instance with only AlarmLed filled.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NetSDK_BrLight {
	
	public String AlarmLed;
	String sendStr;

	/**
	 * Leaves sendStr null, so toXmlString returns null for instances made this way, including
	 * those built by fromXML.
	 */
	public NetSDK_BrLight(){
	}
	
	public NetSDK_BrLight(int brLight){
		String head = "<REQUEST_PARAM\nbr_light=\"";
		String tail = "\"\n/>";
		sendStr =  head + brLight + tail;
	}

	public String toXmlString(){
		return sendStr;
	}
	public static Object fromXML(String xml) {
        Object obj = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // keep external entities out of the parsed document where the parser allows it
            try {
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // feature not supported by this parser
            }
            // A builder configuration failure is printed and leaves obj null.
            try {
                DocumentBuilder builder = dbf.newDocumentBuilder();
                Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
                Element root = document.getDocumentElement();
                NetSDK_BrLight resp = new NetSDK_BrLight();
                // Read from the root element only; it is an empty string when the attribute is
                // absent.
                resp.AlarmLed = root.getAttribute("alarm_led");
                obj = (Object) resp;
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }
}
