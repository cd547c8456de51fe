/*
 * Carries one electronic zoom value in either direction: fromXML reads the current multiple from a
 * reply's root element, and the int constructor builds a request string that toXmlString hands
 * back.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

 //电子变倍
public class NetSDK_Ele_Zoom {

	public  String CurrentMultiple;
	
	/**
	 * Set only by the int constructor, so it stays null after the no-arg constructor or fromXML
	 * and toXmlString then returns null.
	 */
	String sendStr;

	private static final String ROOT = "ele_zoom";

	public NetSDK_Ele_Zoom() {
	}

	/**
	 * Any parse failure, including a null xmlStr, ends in the outer catch and yields null; the
	 * root element's name is not checked.
	 */
	public static Object fromXML(String xmlStr) {

		try {
			NetSDK_Ele_Zoom vec = null;
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// keep external entities out of the parsed document
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the parser does not support these features
			}
			DocumentBuilder builder = null;
			Document doc = null;
			try {
				builder = factory.newDocumentBuilder();
				doc = builder.parse(new ByteArrayInputStream(xmlStr.getBytes()));
				vec = new NetSDK_Ele_Zoom();
				Element root = doc.getDocumentElement();

				vec.CurrentMultiple = root.getAttribute("cur_multiple");

			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			}
			return vec;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String toXmlString() {

		return sendStr;
	}
	
	public 	NetSDK_Ele_Zoom (int multi) {
		// For multi 3 this gives <REQUEST_PARAM, a newline, ele_zoom="3", a newline and />.
		sendStr = "<" + "REQUEST_PARAM" + "\n" + ROOT + "=\"" + multi + "\"\n" + "/>";
	}

}
