/*
 * Carries pan and tilt direction values in two separate ways. fromXML reads the level_direction
 * and vert_direction attributes of a received document's root element into a new instance. The int
 * constructor builds a REQUEST_PARAM element by string concatenation, and toXmlString returns that
 * string. Instances made by fromXML or by the no-arg constructor leave sendStr null, so
 * toXmlString returns null for them.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NetSDK_Ptz_Direction {
    public String	level_direction;
    public String   vert_direction;
    /**
     * Set only by the int constructor; every other instance keeps it null.
     */
    String	sendStr;

    public NetSDK_Ptz_Direction()
    {
    }

    /**
     * Returns null when parsing fails, including when _xml is null, because the resulting
     * NullPointerException is caught by the outer handler. A missing attribute is read as an empty
     * string.
     */
    public static Object fromXML(java.lang.String _xml)
    {
        // 获取DocumentBuilderFactory实例
        DocumentBuilderFactory dbf  = null;
        try {
            dbf  = DocumentBuilderFactory.newInstance();
            // Refuse DOCTYPE declarations so that no external entity is resolved
            try {
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // the parser does not know this feature
            }

            // 获取DocumentBuilder
            DocumentBuilder db     = null;
            Document        doc    = null;
            Element         root   = null;
            NetSDK_Ptz_Direction mNetSDK_Ptz_Direction = null;

            try {
                // 获取Document对象
                db = dbf.newDocumentBuilder();

                // 把要解析的xml转换为输入流，以便DOM解析器解析它
                ByteArrayInputStream mByte = new ByteArrayInputStream(_xml.getBytes());

                doc = db.parse(mByte);

                mNetSDK_Ptz_Direction = new NetSDK_Ptz_Direction();

                // 获取根节点
                root = doc.getDocumentElement();
                mNetSDK_Ptz_Direction.level_direction = root.getAttribute("level_direction");
                mNetSDK_Ptz_Direction.vert_direction = root.getAttribute("vert_direction");
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
            // If building the parser throws ParserConfigurationException, no instance has been
            // created yet, so null is returned here.
            return mNetSDK_Ptz_Direction;
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public java.lang.String	toXmlString()
    {
        return sendStr;
    }

    public NetSDK_Ptz_Direction(int level_direction,int vert_direction)
    {
        // For (1, -1) this yields <REQUEST_PARAM, then level_direction="1", then
        // vert_direction="-1" and />, each on its own line.
        sendStr =
                "" + "<REQUEST_PARAM"
                + "\nlevel_direction=" + "\"" + level_direction + "\""
                + "\nvert_direction=" + "\"" + vert_direction + "\""
                + "\n" + "/>";
    }
}
