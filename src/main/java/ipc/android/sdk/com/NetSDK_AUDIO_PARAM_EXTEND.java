/*
 * Extended audio settings, all kept as strings. The class writes them as hand-built XML: an Audio
 * root holding Capture, Encode and Play elements, each with attributes. fromXML parses that XML
 * back with DOM into this same instance. It does not use XStream.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NetSDK_AUDIO_PARAM_EXTEND {
	String Enable;
	String EncodeType;
	String SampleRate;
	String BitRate;
	String Volume;
	/**
	 * VolumePlay appears twice in the XML, as a Capture attribute and as the Volume attribute of
	 * Play.
	 */
	String VolumePlay;
	String amplify;
	String aec_enable;
	String mute_ptz_turn;
	public String getMute_ptz_turn() {
		return mute_ptz_turn;
	}

	public void setMute_ptz_turn(String mute_ptz_turn) {
		this.mute_ptz_turn = mute_ptz_turn;
	}

	public String getAec_enable() {
		return aec_enable;
	}

	public void setAec_enable(String aec_enable) {
		this.aec_enable = aec_enable;
	}

	public String getAmplify() {
		return amplify;
	}

	public void setAmplify(String amplify) {
		this.amplify = amplify;
	}

	public String getVolumePlay() {
		return VolumePlay;
	}

	public void setVolumePlay(String volumePlay) {
		VolumePlay = volumePlay;
	}

	public String getVolume() {
		return Volume;
	}

	public void setVolume(String volume) {
		Volume = volume;
	}

	public String getSampleRate() {
		return SampleRate;
	}

	public void setSampleRate(String sampleRate) {
		SampleRate = sampleRate;
	}

	public String getBitRate() {
		return BitRate;
	}

	public void setBitRate(String bitRate) {
		BitRate = bitRate;
	}

	public String  getEncodeType() {
		return EncodeType;
	}

	public void setEncodeType(String encodeType) {
		EncodeType = encodeType;
	}

	public String getEnable() {
		return Enable;
	}

	public void setEnable(String enable) {
		Enable = enable;
	}

	
	/**
	 * A field that was never set is written as the text null, because StringBuffer.append(null)
	 * does that.
	 */
	public String toXMLString(){
		StringBuffer sb = new StringBuffer();
		sb.append("<Audio> \n");
		sb.append(getCaptureXMLString()).append(" \n").
		append("<Encode \n").
		append("Enable=\"").
		append(getEnable()).
		append("\" \n").
		append("SampleRate=\"").
		append(getSampleRate()).
		append("\" \n").
		append("EncodeType=\"").
		append(getEncodeType()).
		append("\" \n").
		append("BitRate=\"").
		append(getBitRate()).
		append("\" \n").
		append("/> \n").
		append("<Play \n").
		append("Volume=\"").
		append(getVolumePlay()).
		append("\" \n").
		append("/> \n").
		append("</Audio>");

		return sb.toString();
	}
	
	/**
	 * Produces only the Encode element, with the same attributes that toXMLString uses.
	 */
	public String audio_encode_toXml(){
		StringBuffer sb = new StringBuffer();
		sb.append("<Encode \n").
		append("Enable=\"").
		append(getEnable()).
		append("\" \n").
		append("SampleRate=\"").
		append(getSampleRate()).
		append("\" \n").
		append("EncodeType=\"").
		append(getEncodeType()).
		append("\" \n").
		append("BitRate=\"").
		append(getBitRate()).
		append("\" \n").
		append("/>");

		return sb.toString();
	}
	public String getCaptureXMLString(){
		StringBuffer sb = new StringBuffer();
		sb.append("<Capture \n").
		append("Volume=\"").
		append(getVolume()).
		append("\" \n").
		append("VolumePlay=\"").
		append(getVolumePlay()).
		append("\" \n").
		append("amplify=\"").
		append(getAmplify()).
		append("\" \n").
		append("aec_enable=\"").
		append(getAec_enable()).
		append("\" \n").
		append("mute_ptz_turn=\"").
		append(getMute_ptz_turn()).
		append("\" \n").
		append("/>");

		return sb.toString();
	}
	 /**
	  * Fills this instance and returns it, or returns null when the Capture or Encode element is
	  * missing or parsing fails. Only the first matching element of each name is read, in document
	  * order.
	  */
	 public Object fromXML(String xml) {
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
	            DocumentBuilder builder = dbf.newDocumentBuilder();
	            // Encodes the string with the platform default charset. A null xml throws here and
	            // ends in the catch, which returns null.
	            Document document = builder.parse(new ByteArrayInputStream(xml.getBytes()));
	            int index = 0;
	            Element root = document.getDocumentElement();
	            NodeList nodeList = null;
		            nodeList = root.getElementsByTagName("Capture");
		            if (nodeList.getLength()>0) {
		            	Element element = (Element) nodeList.item(index++);
		            	// getAttribute returns an empty string when the attribute is absent, so
		            	// Volume is reset to "" instead of keeping its old value.
		            	setVolume(element.getAttribute("Volume"));
			            if (element.hasAttribute("VolumePlay")) {
			            	setVolumePlay(element.getAttribute("VolumePlay"));
						}
			            if (element.hasAttribute("amplify")) {
			            	setAmplify(element.getAttribute("amplify"));
						}
			            if (element.hasAttribute("aec_enable")) {
			            	setAec_enable(element.getAttribute("aec_enable"));
						}
			            if (element.hasAttribute("mute_ptz_turn")) {
			            	setMute_ptz_turn(element.getAttribute("mute_ptz_turn"));
						}
		            }else{
		            	// Fields set from Capture stay changed even though null is returned, and
		            	// the same holds at the Encode check below.
		            	return null;
		            }
		            
		            
		            nodeList = root.getElementsByTagName("Encode");
		            if (nodeList.getLength()>0) {
		            	index = 0;
		            	Element element = (Element) nodeList.item(index++);
		            	setEnable(element.getAttribute(("Enable")));
		            	setSampleRate(element.getAttribute("SampleRate"));
		            	setEncodeType(element.getAttribute("EncodeType"));
		            	setBitRate(element.getAttribute("BitRate"));
					}else{
						return null;
					}
		        
		            
		            // Play is optional. When present, its Volume overwrites the VolumePlay just
		            // read from Capture, because it is parsed later.
		            nodeList = root.getElementsByTagName("Play");
		            if (nodeList.getLength()>0) {
		            	index = 0;
		            	Element element = (Element) nodeList.item(index++);
		            	if (element.hasAttribute("Volume")) {
			            	setVolumePlay(element.getAttribute(("Volume")));
						}
					}
		            obj = this;
	       
	        } catch (Exception e) {
	            e.printStackTrace();
	            obj = null;
	        }

	        return obj;
	    }
}
