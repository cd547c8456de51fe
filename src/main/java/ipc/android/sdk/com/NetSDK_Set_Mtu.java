/*
 * Carries an MTU setting in two separate directions. The int constructor builds an outgoing XML
 * request with a mtu_value attribute, while fromXML parses a reply and keeps the root element's
 * mtu_value as a string in MtuValue. The two paths fill different fields, so toXmlString returns
 * null on an object made by fromXML or by the no-argument constructor.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NetSDK_Set_Mtu
{
    public String MtuValue;
    String sendStr = null;

    public NetSDK_Set_Mtu() {
    }

    public NetSDK_Set_Mtu( int mtu_value) {
        sendStr = "<REQUEST_PARAM\nmtu_value=\""+mtu_value+"\"\n/>";
    }

    public String toXmlString() {
        return sendStr;
    }

    public static Object fromXML(String xml) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();// 创建DocumentBuilderFactory对象
            // 禁止DOCTYPE声明，防止外部实体注入
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                dbf.setExpandEntityReferences(false);
            }
            DocumentBuilder db;//创建DocumentBuilder对象
            try {
                db = dbf.newDocumentBuilder();

                Document document = db.parse(new ByteArrayInputStream(xml.getBytes()));

                NetSDK_Set_Mtu set_mtu = new NetSDK_Set_Mtu();

                Element rootElement = document.getDocumentElement();
                // Read from the root element only; an absent attribute yields an empty string.
                set_mtu.MtuValue = rootElement.getAttribute("mtu_value");

                return set_mtu;
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when parsing fails or xml is null; the error is only printed.
        return null;
    }
}
