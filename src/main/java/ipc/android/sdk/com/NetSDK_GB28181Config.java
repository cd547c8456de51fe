/*
 * Maps a GB28181 settings record to and from XML through XStream. Writing puts the fields as
 * attributes on a single GB28181 child under a GB28181Config root. Reading parses the text into a
 * DOM, checks for that root, and lets InnerConverter copy the first GB28181 child's attributes
 * back. Both directions need the inherited mXStream to be set and return null otherwise, and each
 * call registers the converter and alias again before use.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.io.StreamException;
import com.thoughtworks.xstream.io.xml.DomReader;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class NetSDK_GB28181Config extends AbstractDataSerialBase {

	/**
	 * enable, nstreams and nChannelNum keep these defaults when the GB28181Config root has no
	 * GB28181 child, since unmarshal then returns the fresh object untouched.
	 */
	public int enable = 0;
	public int nstreams = 0;
	public int nChannelNum = 1;
	public String hcId;
	public String hcIp;
	public String hcName;
	public String hcPwd;
	public int hcPort;

	public String lcId;
	public String lcName;
	public String lcPwd;
	public int lcPort;
	public String camId;
	public String alarmId;

	public Object fromXML(String xmlStr) {
		if (mXStream == null)
		return null;

		if (xmlStr == null )	return null ;
		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("GB28181Config", NetSDK_GB28181Config.class);
		// A malformed document makes createReader throw a StreamException, which fromXML does not
		// catch.
		HierarchicalStreamReader reader = createReader(xmlStr);
		if (!"GB28181Config".equals(reader.getNodeName()))
			return null;
		return new InnerConverter().unmarshal(reader, null);
	}

	/**
	 * The DomReader starts positioned on the document's root element, which is the node fromXML
	 * compares against GB28181Config.
	 */
	private static HierarchicalStreamReader createReader(String xmlStr) {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// the parser does not support these features
		}
		try {
			Document doc = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xmlStr)));
			return new DomReader(doc);
		} catch (Exception e) {
			throw new StreamException(e);
		}
	}

	@Override
	public String toString() {
		return toXMLString();
	}

	@Override
	public String toXMLString() {
		if(mXStream==null)
			return null;
		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("GB28181Config", NetSDK_GB28181Config.class);
		// The alias makes GB28181Config the root element name and InnerConverter.marshal supplies
		// its single child, so the output has the shape unmarshal expects.
		String result = mXStream.toXML(this);
		// The default head is prepended only when mIsAddHead is set and haveHead finds none
		// already present.
		if(result!=null&&mIsAddHead&&!haveHead(result))
			result=mDefaultHead+result;
		return result;
	}

	public class InnerConverter implements Converter
	{
		public void marshal(Object arg0, HierarchicalStreamWriter writer,MarshallingContext arg2)
		{
			NetSDK_GB28181Config inner = (NetSDK_GB28181Config) arg0;
			// For enable 1 and hcPort 5060 the child carries Enable="1" and hcPort="5060"; int
			// fields are written with String.valueOf, strings as they are.
			writer.startNode("GB28181");
			writer.addAttribute("Enable", String.valueOf(inner.enable));
			writer.addAttribute("nstreams", String.valueOf(inner.nstreams));
			writer.addAttribute("nChannelNum", String.valueOf(inner.nChannelNum));
			writer.addAttribute("hcId", inner.hcId);
			writer.addAttribute("hcIp", inner.hcIp);
			writer.addAttribute("hcName", inner.hcName);
			writer.addAttribute("hcPwd", inner.hcPwd);
			writer.addAttribute("hcPort", String.valueOf(inner.hcPort));
			writer.addAttribute("lcId", inner.lcId);
			writer.addAttribute("lcName", inner.lcName);
			writer.addAttribute("lcPwd", inner.lcPwd);
			writer.addAttribute("lcPort", String.valueOf(inner.lcPort));
			writer.addAttribute("camId", inner.camId);
			writer.addAttribute("alarmId", inner.alarmId);

			writer.endNode();
		}

		public Object unmarshal(HierarchicalStreamReader reader,UnmarshallingContext arg1)
		{
			reader.getNodeName();
			NetSDK_GB28181Config result = new NetSDK_GB28181Config();

			// fromXML passes the root reader in, so unmarshal repeats the root-name check for
			// callers that reach it another way.
			if (!reader.getNodeName().equals("GB28181Config"))
			return null;

			try
			{
				while(reader.hasMoreChildren())
				{
					// Each step enters the next child; only a child named GB28181 is read, and the
					// first one found ends the loop by returning.
					reader.moveDown();
					if(reader.getNodeName().equals("GB28181"))
					{
						// Integer.parseInt throws on a missing or non-numeric attribute. The catch
						// below then returns null rather than a partly filled result.
						result.enable = Integer.parseInt(reader.getAttribute("Enable"));
						result.nstreams = Integer.parseInt(reader.getAttribute("nstreams"));
						result.nChannelNum = Integer.parseInt(reader.getAttribute("nChannelNum"));

						result.hcId = reader.getAttribute("hcId");
						result.hcIp = reader.getAttribute("hcIp");
						result.hcName = reader.getAttribute("hcName");
						result.hcPwd = reader.getAttribute("hcPwd");
						result.hcPort = Integer.parseInt(reader.getAttribute("hcPort"));
						result.lcId = reader.getAttribute("lcId");
						result.lcName = reader.getAttribute("lcName");
						result.lcPwd = reader.getAttribute("lcPwd");
						result.lcPort = Integer.parseInt(reader.getAttribute("lcPort"));
						result.camId = reader.getAttribute("camId");
						result.alarmId = reader.getAttribute("alarmId");

						return result ;
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			return result;
		}
		public boolean canConvert(Class clazz)
		{
			// Matches the exact class only, not subclasses.
			return clazz.equals(NetSDK_GB28181Config.class) ;
		}

	}
}
