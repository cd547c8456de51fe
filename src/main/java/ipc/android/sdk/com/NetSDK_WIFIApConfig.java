/*
 * Converts a wireless access-point configuration to and from XML with XStream. The WIFIApConfig
 * element carries the plain settings as attributes. One nested WirelessEncrypt element holds the
 * encryption switch and type, plus WEPEncrypt and WPAEncrypt children in that order.
 * InnerConverter handles both directions. toXMLString, fromXML and the list variant each register
 * it and the aliases on the inherited mXStream before use. Unmarshalling reads children by
 * position, so it depends on the exact element order that marshal writes.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;
import android.os.Build;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.List;

/**
 * @ClassName: NetSDK_WIFIApConfig
 * @Description: 无线配置
 */
public class NetSDK_WIFIApConfig extends AbstractDataSerialBase {
	public String Enable; /** 网卡使能 **/
	/**
	 * "2.0" applies only to objects built in code. unmarshal overwrites it with the document's
	 * attribute, which is null if that attribute is absent.
	 */
	public String Version = "2.0"; /** 版本号 **/
	public String IPAddress; /** IP地址 **/
	public String Netmask; /** 子网掩码 **/
	public String MacAddress; /** 独立Mac地址 **/
	public String ChannelNumber; /** 信道号 **/
	public String Region;/** 区域 **/
	public String ESSID;/** 网络名 **/
	public String BitRate;/** 速率 **/
	/** 加密信息 **/
	public WirelessEncrypt encrypt;
	/** MAC模式 **/
	public String MacMode;

	@Override
	public String toXMLString() {
		if (mXStream == null) {
			return null;
		}

		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("WIFIApConfig", NetSDK_WIFIApConfig.class);
		String xm = mXStream.toXML(this);
		if (xm != null && mIsAddHead && !haveHead(xm))
			xm = mDefaultHead + xm;

		return xm;
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public Object fromXML(String xmlStr) {
		if (mXStream == null || xmlStr == null) {
			return null;
		}

		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("WIFIApConfig", NetSDK_WIFIApConfig.class);
		return mXStream.fromXML(xmlStr);
	}

	public class InnerConverter implements Converter {

		@Override
		@SuppressWarnings("rawtypes")
		public boolean canConvert(Class obj) {
			return obj.equals(NetSDK_WIFIApConfig.class);
		}

		@Override
		public void marshal(Object obj,
				HierarchicalStreamWriter writer, MarshallingContext ctx) {

			NetSDK_WIFIApConfig config = (NetSDK_WIFIApConfig) obj;

			// All root attributes are written before startNode opens the first child element.
			writer.addAttribute("Enable", config.Enable);
			writer.addAttribute("Version", config.Version);
			writer.addAttribute("IPAddress", config.IPAddress);
			writer.addAttribute("Netmask", config.Netmask);
			writer.addAttribute("MacAddress", config.MacAddress);
			writer.addAttribute("ChannelNumber", config.ChannelNumber);
			writer.addAttribute("Region", config.Region);
			writer.addAttribute("ESSID", config.ESSID);
			writer.addAttribute("BitRate", config.BitRate);
			writer.addAttribute("MacMode", config.MacMode);
			
			// encrypt, encrypt.wep and encrypt.wpa are dereferenced directly, so all three must be
			// set before marshalling.
			writer.startNode("WirelessEncrypt");
			writer.addAttribute("Enable", config.encrypt.Enable);
			writer.addAttribute("EncryptType", config.encrypt.EncryptType);
			
			writer.startNode("WEPEncrypt");
			writer.addAttribute("AuthMode", config.encrypt.wep.AuthMode);
			writer.addAttribute("KeyIndex", config.encrypt.wep.KeyIndex);
			writer.addAttribute("EncryptType", config.encrypt.wep.EncryptType);
			writer.addAttribute("KeyMode", config.encrypt.wep.KeyMode);
			writer.addAttribute("KeyValue", config.encrypt.wep.KeyValue);
			writer.endNode();
			
			writer.startNode("WPAEncrypt");
			writer.addAttribute("EncryptType", config.encrypt.wpa.EncryptType);
			writer.addAttribute("AuthMode", config.encrypt.wpa.AuthMode);
			writer.addAttribute("KeyValue", config.encrypt.wpa.KeyValue);
			writer.endNode();
			
			// Closes WirelessEncrypt. XStream opens and closes the WIFIApConfig element itself
			// around this converter.
			writer.endNode();
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext ctx) {
			NetSDK_WIFIApConfig config = new NetSDK_WIFIApConfig();
			config.Enable = reader.getAttribute("Enable");
			config.Version = reader.getAttribute("Version");
			config.IPAddress = reader.getAttribute("IPAddress");
			config.Netmask = reader.getAttribute("Netmask");
			config.MacAddress = reader.getAttribute("MacAddress");
			config.ChannelNumber = reader.getAttribute("ChannelNumber");
			config.Region = reader.getAttribute("Region");
			config.ESSID = reader.getAttribute("ESSID");
			config.BitRate = reader.getAttribute("BitRate");
			config.MacMode = reader.getAttribute("MacMode");
			
			// The first child of the root is taken to be WirelessEncrypt without checking its
			// name.
			reader.moveDown();

			// The nested classes are inner rather than static, so instances are created through
			// config.new and are bound to that config.
			config.encrypt = config.new WirelessEncrypt();
			config.encrypt.Enable = reader.getAttribute("Enable");
			config.encrypt.EncryptType = reader.getAttribute("EncryptType");
			
			// Inside WirelessEncrypt, the first child is read as WEPEncrypt. After moveUp, the
			// next child is read as WPAEncrypt.
			reader.moveDown();

			config.encrypt.wep = config.new WEPEncrypt();
			config.encrypt.wep.AuthMode = reader.getAttribute("AuthMode");
			config.encrypt.wep.KeyIndex = reader.getAttribute("KeyIndex");
			config.encrypt.wep.EncryptType = reader.getAttribute("EncryptType");
			config.encrypt.wep.KeyMode = reader.getAttribute("KeyMode");
			config.encrypt.wep.KeyValue = reader.getAttribute("KeyValue");
			
			reader.moveUp();				
			
			reader.moveDown();

			config.encrypt.wpa = config.new WPAEncrypt();
			config.encrypt.wpa.EncryptType = reader.getAttribute("EncryptType");
			config.encrypt.wpa.AuthMode = reader.getAttribute("AuthMode");
			config.encrypt.wpa.KeyValue = reader.getAttribute("KeyValue");
			
			// The two moveUp calls leave WPAEncrypt and then WirelessEncrypt, which puts the
			// reader back on the root where XStream expects it.
			reader.moveUp();
			reader.moveUp();

			return config;
		}

	}
	
	public class WirelessEncrypt{
		public String Enable;
		public String EncryptType;
		public WEPEncrypt wep;
		public WPAEncrypt wpa;
	}
	
	public class WPAEncrypt{
		public String EncryptType;
		public String AuthMode;
		public String KeyValue;
	}
	
	public class WEPEncrypt{
		public String AuthMode;
		public String KeyIndex;
		public String EncryptType;
		public String KeyMode;
		public String KeyValue;
	}
	
	@Override
	public String toXMLString(List<AbstractDataSerialBase> list, String node) {
		if (mXStream == null) {
			return null;
		}

		mXStream.registerConverter(new InnerConverter());
		// node becomes the alias for List.class. Each element is aliased WIFIApConfig and written
		// by InnerConverter, so it has the same layout as the single-object form.
		mXStream.alias(node, List.class);
		mXStream.alias("WIFIApConfig", NetSDK_WIFIApConfig.class);
		String xm = mXStream.toXML(list);
		if (xm != null && mIsAddHead && !haveHead(xm))
			xm = mDefaultHead + xm;

		return xm;
	}
}
