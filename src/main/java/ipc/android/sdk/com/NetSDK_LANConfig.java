/*
 * Holds a device's LAN settings and moves them between three forms: a fixed 1540-byte binary
 * record, an XML element whose attributes carry each field, and a readable toString.
 * byteBufferToObject and objectToByteBuffer use the same field order (MAC, DHCP flag, IP, netmask,
 * gateway, DNS1, DNS2), so one reads what the other writes. The XML path goes through XStream with
 * InnerConverter and needs the inherited mXStream to be set.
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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class NetSDK_LANConfig extends AbstractDataSerialBase {
	/**
	 * Six 256-byte string slots plus one 4-byte int: 6*256+4 = 1540.
	 */
	public final static int SIZE = 256 * 6 + 4;
	private String MACAddress;  //硬件地址
	
	private int dhcpEnable; //dhcp 开关 1：开 0：关
	
	private String IPAddress; //ip
	
	private String netMask;//子网掩码
	
	private String gateWay;//网关
	
	private String DNS1;//dns 1
	
	private String DNS2; //dns 2
	
	public static Object createObjectByByteBuffer(ByteBuffer buffer){
		return new NetSDK_LANConfig().byteBufferToObject(buffer);
	}
	
	@Override
	public Object byteBufferToObject(ByteBuffer buffer) {
		// Reads from the buffer's current position and advances it by SIZE bytes; a buffer with
		// fewer remaining bytes makes get throw BufferUnderflowException.
		byte[] dataPart = new byte[256];
		buffer.get(dataPart);
		// trim drops the slot's zero padding, since NUL is below the space character, along with
		// any surrounding spaces.
		MACAddress = new String(dataPart).trim();
		
		// The int is read in the buffer's own byte order, which the caller must set to match the
		// sender.
		dhcpEnable = buffer.getInt();
		
		dataPart = new byte[256];
		buffer.get(dataPart);
		IPAddress = new String(dataPart).trim();
		
		dataPart = new byte[256];
		buffer.get(dataPart);
		netMask = new String (dataPart).trim();
		
		dataPart = new byte[256];
		buffer.get(dataPart);
		gateWay = new String(dataPart).trim();

		dataPart = new byte[256];
		buffer.get(dataPart);
		DNS1 = new String(dataPart).trim();
		
		dataPart = new byte[256];
		buffer.get(dataPart);
		DNS2 = new String(dataPart).trim();
		return this;
	}
	public String getDNS1() {
		return DNS1;
	}

	public String getDNS2() {
		return DNS2;
	}

	public int getDhcpEnable() {
		return dhcpEnable;
	}

	public String getGateWay() {
		return gateWay;
	}

	public String getIPAddress() {
		return IPAddress;
	}

	public String getMACAddress() {
		return MACAddress;
	}

	public String getNetMask() {
		return netMask;
	}
	
	@Override
	public ByteBuffer objectToByteBuffer(ByteOrder byteOrder) {
		// Every string field must be non-null here, since getBytes is called on each one.
		ByteBuffer buffer = ByteBuffer.allocate(SIZE);
		buffer.order(byteOrder);
		// Each string goes through getBufByLen with 256, the slot width byteBufferToObject reads
		// back.
		buffer.put(getBufByLen(MACAddress.getBytes(), 256));
		buffer.putInt(dhcpEnable);
		buffer.put(getBufByLen(IPAddress.getBytes(), 256));
		buffer.put(getBufByLen(netMask.getBytes(), 256));
		buffer.put(getBufByLen(gateWay.getBytes(), 256));
		buffer.put(getBufByLen(DNS1.getBytes(), 256));
		buffer.put(getBufByLen(DNS2.getBytes(), 256));
		// Rewinding puts the position back at 0 so the caller can read the record from its start.
		buffer.rewind();
		return buffer;
	}

	public void setDNS1(String dNS1) {
		DNS1 = dNS1;
	}

	public void setDNS2(String dNS2) {
		DNS2 = dNS2;
	}

	public void setDhcpEnable(int dhcpEnable) {
		this.dhcpEnable = dhcpEnable;
	}

	public void setGateWay(String gateWay) {
		this.gateWay = gateWay;
	}

	public void setIPAddress(String iPAddress) {
		IPAddress = iPAddress;
	}

	public void setMACAddress(String mACAddress) {
		MACAddress = mACAddress;
	}

	public void setNetMask(String netMask) {
		this.netMask = netMask;
	}

	@Override
	public String toString() {
		
		return new StringBuffer("{NetSDK_LANConfig:[MACAddress=").append(this.MACAddress)
				.append(",dhcpEnable=").append(this.dhcpEnable)
				.append(",IPAddress=").append(this.IPAddress)
				.append(",netMask=").append(this.netMask)
				.append(",gateWay=").append(this.gateWay)
				.append(",DNS1=").append(this.DNS1)
				.append(",DNS2=").append(this.DNS2).append("]}")
				.toString();
	}
	
	/**
	 * Unlike NetSDK_GB28181Config, the fields sit as attributes on the LANConfig root itself, so
	 * unmarshal reads them straight from the root reader.
	 */
	public Object fromXML(String xmlStr) {
		if (mXStream == null)
			return null;

		if (xmlStr == null )	return null ;
		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("LANConfig", NetSDK_LANConfig.class);
		// A parse failure surfaces as the StreamException thrown by createReader.
		HierarchicalStreamReader reader = createReader(xmlStr);
		if (!"LANConfig".equals(reader.getNodeName()))
			return null;
		return new InnerConverter().unmarshal(reader, null);
	}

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
	public String toXMLString() {
		if(mXStream==null)
			return null;
		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("LANConfig", NetSDK_LANConfig.class);
		String result = mXStream.toXML(this);
		// The default head is added only when mIsAddHead is set and haveHead finds none present.
		if(result!=null&&mIsAddHead&&!haveHead(result))
			result=mDefaultHead+result;
		return result;
	}

	public class InnerConverter implements Converter
	{
		public void marshal(Object arg0, HierarchicalStreamWriter writer,MarshallingContext arg2)
		{
			NetSDK_LANConfig inner = (NetSDK_LANConfig) arg0;
			// Writes attributes on the current node, which XStream has opened as the LANConfig
			// element given by the alias; no child node is added.
			writer.addAttribute("MacAddress", inner.MACAddress);
			writer.addAttribute("DHCP", String.valueOf(inner.dhcpEnable));
			writer.addAttribute("IPAddress", inner.IPAddress);
			writer.addAttribute("Netmask", inner.netMask);
			writer.addAttribute("Gateway", inner.gateWay);
			writer.addAttribute("DNS1", inner.DNS1);
			writer.addAttribute("DNS2", inner.DNS2);

		}

		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext arg1)
		{
			NetSDK_LANConfig result = new NetSDK_LANConfig();

			result.MACAddress = reader.getAttribute("MacAddress");
			// DHCP must be a number; otherwise parseInt throws and nothing here catches it.
			result.dhcpEnable = Integer.parseInt(reader.getAttribute("DHCP"));
			result.IPAddress = reader.getAttribute("IPAddress");
			result.netMask = reader.getAttribute("Netmask");
			result.gateWay = reader.getAttribute("Gateway");
			result.DNS1 = reader.getAttribute("DNS1");
			result.DNS2 = reader.getAttribute("DNS2");

			return result;
		}
		public boolean canConvert(Class clazz)
		{
			return clazz.equals(NetSDK_LANConfig.class) ;
		}

	}

	@Override
	public int sizeOf() {
		return SIZE;
	}
}
