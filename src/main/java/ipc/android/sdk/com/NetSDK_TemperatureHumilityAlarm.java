/*
 * Holds temperature, humidity and VOC alarm thresholds plus a list of output-port actions, and
 * converts them to and from XML with the DOM and Transformer APIs rather than XStream. toXMLString
 * builds a Temp_humidity root that carries every scalar field as an attribute, with one
 * IOOutputAction child holding an OutputChannelAction element per list entry. The static fromXML
 * reads the same attributes from whatever root the document has, and rebuilds the list from the
 * first IOOutputAction element found. Both methods catch every exception, print its stack trace
 * and return null.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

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
import org.w3c.dom.NodeList;

public class NetSDK_TemperatureHumilityAlarm extends AbstractDataSerialBase implements Cloneable {

	/**
	 * These defaults stay in place until fromXML or a caller overwrites them; toXMLString sends
	 * each one as its decimal text.
	 */
	public int temp_enable = 0;
	public int temp_upper_limit = 90;
	public int temp_lower_limit = 10;
	public int temp_range_lower = -50;
	public int temp_range_upper = 100;
	public int humidity_enable = 0;
	public int humidity_upper_limit = 30;
	public int humidity_lower_limit = 10;
	public int humidity_range_lower = 0;
	public int humidity_range_upper = 100;
	public int voc_enable = 0;
	public int voc_good = 300;
	public int voc_TracePollution = 1500;
	public int voc_LightPollution = 3000;
	public int voc_ModeratePollution = 5000;
	public int voc_HeavyPollution = 5;

	/**
	 * Order is kept: entries are written in list order and read back in document order, so an
	 * index here matches the element's position.
	 */
	public List<OutputChannelAction> mOutputChannelActions = new ArrayList<OutputChannelAction>();
	
	/**
	 * This is a static nested class, so fromXML can create entries without an enclosing instance.
	 */
	public static  class OutputChannelAction {
		public int Enable = 0;
		public int PortIndex = 1;
	}
	
	@Override
	public String toXMLString() {
		try {
            // 创建解析器工厂
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

            // 创建解析器
            DocumentBuilder builder = factory.newDocumentBuilder();

            
            Document document = builder.newDocument();
            // 根元素
            Element tempHumidity = document.createElement("Temp_humidity");
            tempHumidity.setAttribute("temp_enable", String.valueOf(temp_enable));
            tempHumidity.setAttribute("temp_upper_limit", String.valueOf(temp_upper_limit));
            tempHumidity.setAttribute("temp_lower_limit", String.valueOf(temp_lower_limit));
            tempHumidity.setAttribute("temp_range_lower", String.valueOf(temp_range_lower));
            tempHumidity.setAttribute("temp_range_upper", String.valueOf(temp_range_upper));
            
            tempHumidity.setAttribute("humidity_enable", String.valueOf(humidity_enable));
            tempHumidity.setAttribute("humidity_upper_limit", String.valueOf(humidity_upper_limit));
            tempHumidity.setAttribute("humidity_lower_limit", String.valueOf(humidity_lower_limit));
            tempHumidity.setAttribute("humidity_range_lower", String.valueOf(humidity_range_lower));
            tempHumidity.setAttribute("humidity_range_upper", String.valueOf(humidity_range_upper));
            
            tempHumidity.setAttribute("voc_enable", String.valueOf(voc_enable));
            tempHumidity.setAttribute("voc_good", String.valueOf(voc_good));
            tempHumidity.setAttribute("voc_TracePollution", String.valueOf(voc_TracePollution));
            tempHumidity.setAttribute("voc_LightPollution", String.valueOf(voc_LightPollution));
            tempHumidity.setAttribute("voc_ModeratePollution", String.valueOf(voc_ModeratePollution));
            tempHumidity.setAttribute("voc_HeavyPollution", String.valueOf(voc_HeavyPollution));
            // A document may have only one root element, so IOOutputAction is attached beneath
            // Temp_humidity further down rather than to the document itself.
            document.appendChild(tempHumidity);
            
            // IOOutputAction is written even when the list is empty, as an empty element, so a
            // reader always finds it.
            Element ioOutputActions = document.createElement("IOOutputAction");
            for(int i = 0; i < mOutputChannelActions.size();i++) {
                OutputChannelAction action = mOutputChannelActions.get(i);
                Element actionEle = document.createElement("OutputChannelAction");
                actionEle.setAttribute("Enable", String.valueOf(action.Enable));
                actionEle.setAttribute("PortIndex", String.valueOf(action.PortIndex));
                ioOutputActions.appendChild(actionEle);
            }
            tempHumidity.appendChild(ioOutputActions);
           
            // 创建TransformerFactory对象
            TransformerFactory tff = TransformerFactory.newInstance();

            // 创建 Transformer对象
            Transformer tf = tff.newTransformer();
            // Output goes to a StringWriter, so no bytes are produced here; gb2312 appears as the
            // encoding named in the XML declaration.
            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            // The XML declaration is dropped only when mIsAddHead is false, so the inherited flag
            // controls whether a header appears.
            if (!mIsAddHead) {
				tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			}
            StringWriter writer = new StringWriter();
            PrintWriter out = new PrintWriter(writer);
            tf.transform(new DOMSource(document), new StreamResult(out));
			
            // Example: with the defaults and one action of Enable 1 and PortIndex 2, the root
            // carries temp_upper_limit="90" and the child list holds an OutputChannelAction with
            // Enable="1" PortIndex="2".
            return writer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
		return null;
	}
	
	/**
	 * This method is static, so it is called on the class and returns either a new object or null.
	 * A null xmlString throws inside the try and also ends as null.
	 */
	public static Object fromXML(String xmlString){
		try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // 不展开实体引用
            factory.setExpandEntityReferences(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(new ByteArrayInputStream(xmlString.getBytes()));

            NetSDK_TemperatureHumilityAlarm temp_humid = new NetSDK_TemperatureHumilityAlarm();
            // The root's name is not checked, so any root element is read as if it were
            // Temp_humidity.
            Element tempHumidity = document.getDocumentElement();
            // getAttribute returns an empty string for a missing attribute, and Integer.parseInt
            // rejects it. So one absent or non-numeric attribute makes the whole call return null.
            temp_humid.temp_enable = Integer.parseInt(tempHumidity.getAttribute("temp_enable"));
            temp_humid.temp_upper_limit = Integer.parseInt(tempHumidity.getAttribute("temp_upper_limit"));
            temp_humid.temp_lower_limit = Integer.parseInt(tempHumidity.getAttribute("temp_lower_limit"));
            temp_humid.temp_range_lower = Integer.parseInt(tempHumidity.getAttribute("temp_range_lower"));
            temp_humid.temp_range_upper = Integer.parseInt(tempHumidity.getAttribute("temp_range_upper"));

            temp_humid.humidity_enable = Integer.parseInt(tempHumidity.getAttribute("humidity_enable"));
            temp_humid.humidity_upper_limit = Integer.parseInt(tempHumidity.getAttribute("humidity_upper_limit"));
            temp_humid.humidity_lower_limit = Integer.parseInt(tempHumidity.getAttribute("humidity_lower_limit"));
            temp_humid.humidity_range_lower = Integer.parseInt(tempHumidity.getAttribute("humidity_range_lower"));
            temp_humid.humidity_range_upper = Integer.parseInt(tempHumidity.getAttribute("humidity_range_upper"));

            temp_humid.voc_enable = Integer.parseInt(tempHumidity.getAttribute("voc_enable"));
            temp_humid.voc_good = Integer.parseInt(tempHumidity.getAttribute("voc_good"));
            temp_humid.voc_TracePollution = Integer.parseInt(tempHumidity.getAttribute("voc_TracePollution"));
            temp_humid.voc_LightPollution = Integer.parseInt(tempHumidity.getAttribute("voc_LightPollution"));
            temp_humid.voc_ModeratePollution = Integer.parseInt(tempHumidity.getAttribute("voc_ModeratePollution"));
            temp_humid.voc_HeavyPollution = Integer.parseInt(tempHumidity.getAttribute("voc_HeavyPollution"));

            // Only the first IOOutputAction anywhere in the document is used; when there is none,
            // the list stays empty.
            NodeList nodeList = document.getElementsByTagName("IOOutputAction");
            Node IoNode = nodeList.item(0);
             if(IoNode != null) {
                for (Node n = IoNode.getFirstChild(); n != null; n = n.getNextSibling()) {
                    // Text nodes such as whitespace between elements are skipped; any element
                    // child is read as an action, whatever its tag name.
                    if (n.getNodeType() == Node.ELEMENT_NODE) {
                        Element e = (Element) n;
                    	OutputChannelAction action = new OutputChannelAction();
                    	action.Enable = Integer.parseInt(e.getAttribute("Enable"));
                    	action.PortIndex = Integer.parseInt(e.getAttribute("PortIndex"));
                    	temp_humid.mOutputChannelActions.add(action);
                    }
                }
             }
            return temp_humid;
        } catch (Exception e) {
            e.printStackTrace();
        }
		return null;
	}

}
