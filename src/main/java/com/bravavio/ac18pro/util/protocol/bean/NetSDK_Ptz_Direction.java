/*
 * Carries five PTZ settings for a REQUEST_PARAM element in two ways. The int constructor formats
 * an outgoing XML string at once, and the static fromXML parses an incoming element into the
 * public String fields. The two paths share no state: the constructor sets only sendStr and leaves
 * the fields null, while fromXML fills the fields and leaves sendStr null.
 */
package com.bravavio.ac18pro.util.protocol.bean;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NetSDK_Ptz_Direction {

    /**
     * Set only by the int constructor. toXmlString returns it unchanged, so it is null for objects
     * made any other way.
     */
    String sendStr;
    public String level_direction;

    public String vert_direction;

    public String auto_home;

    public String auto_calibration;

    public String low_power_control;

    public NetSDK_Ptz_Direction() {
        super();
    }

    public NetSDK_Ptz_Direction(int level_direction, int vert_direction,
            int auto_home, int auto_calibration, int low_power_control) {
        super();
        // Builds the element by concatenation, with each attribute on its own line. For example,
        // (1, 0, 0, 0, 0) gives level_direction="1" and the other four as "0", closed by a
        // self-closing />.
        this.sendStr = "<REQUEST_PARAM" + "\n"
                + "level_direction=\"" + level_direction + "\"" + "\n"
                + "vert_direction=\"" + vert_direction + "\"" + "\n"
                + "auto_home=\"" + auto_home + "\"" + "\n"
                + "auto_calibration=\"" + auto_calibration + "\"" + "\n"
                + "low_power_control=\"" + low_power_control + "\"" + "\n/>";
    }

    public String toXmlString() {

        return sendStr;

    }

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
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory
                    .newInstance();
            setFeatureIfSupported(builderFactory, "http://xml.org/sax/features/external-general-entities", false);
            setFeatureIfSupported(builderFactory, "http://xml.org/sax/features/external-parameter-entities", false);
            setFeatureIfSupported(builderFactory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // 初始化DOM模型解析器
            DocumentBuilder builder;

            try {
                builder = builderFactory.newDocumentBuilder();

                // The String is turned into bytes with the platform default charset before it is
                // parsed.
                byte[] data = strXml.getBytes();
                // 将字节数组读入缓冲区的字节输入流类。
                ByteArrayInputStream inputStream = new ByteArrayInputStream(data);

                // 解析指定输入流的内容
                Document document = builder.parse(inputStream);
                NetSDK_Ptz_Direction sMSearchInfo = new NetSDK_Ptz_Direction();

                // Attributes are read from the root whatever its tag name is. DOM returns "" for
                // an absent attribute.
                Element root = document.getDocumentElement();
                sMSearchInfo.level_direction = root
                        .getAttribute("level_direction");
                sMSearchInfo.vert_direction = root
                        .getAttribute("vert_direction");
                sMSearchInfo.auto_home = root.getAttribute("auto_home");
                sMSearchInfo.auto_calibration = root
                        .getAttribute("auto_calibration");
                sMSearchInfo.low_power_control = root
                        .getAttribute("low_power_control");

                mObject = (Object) sMSearchInfo;

            } catch (ParserConfigurationException e) {

                e.printStackTrace();

            }

        } catch (Exception e) {

            // Parse errors, and a null strXml (getBytes on null throws), end up here, and null is
            // returned.
            e.printStackTrace();

        }

        return mObject;
    }

}
