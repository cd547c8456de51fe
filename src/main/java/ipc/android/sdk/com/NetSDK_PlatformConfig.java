/*
 * Carries one platform connection setting, with an enable flag, server, port, user name and
 * password, and maps it to and from XML with XStream. The PlatformConfig root holds one child
 * element whose attributes are the five values. The converter is registered and the alias set
 * before each read or write, and the default header from the base class may be prepended on
 * output.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class NetSDK_PlatformConfig extends AbstractDataSerialBase {

	/**
	 * Null until a read fills it; marshalling creates an empty one when it is absent.
	 */
	public TopseeConfig config;

	public Object fromXML(String xml) 
	{
		if(mXStream == null || xml == null)
			return null;
		
		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("PlatformConfig", NetSDK_PlatformConfig.class);

		return mXStream.fromXML(xml);
	}

	@Override
	public String toXMLString() {
		if(mXStream == null)
			return null;
		
		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("PlatformConfig", NetSDK_PlatformConfig.class);
		String xml = mXStream.toXML(this);
		if(xml!=null)
		{
			if(mIsAddHead&&!haveHead(xml))
			{
				xml = mDefaultHead+xml;
			}
		}
		return xml;
	}

	public class InnerConverter implements Converter 
	{
		@SuppressWarnings("rawtypes")
		@Override
		public boolean canConvert(Class type) 
		{
			return type.equals(NetSDK_PlatformConfig.class);
		}

		@Override
		public void marshal(Object source, HierarchicalStreamWriter writer,
				MarshallingContext context) 
		{
			NetSDK_PlatformConfig config = (NetSDK_PlatformConfig)source;
			// The holder is created on the source object itself, so marshalling changes a config
			// that had none; null fields are written as empty strings and come back as "" rather
			// than null.
			if(config.config == null)
				config.config = new TopseeConfig();
			writer.startNode("TopseeConfig");
			writer.addAttribute("Enable", config.config.Enable == null ? "" : config.config.Enable);
			writer.addAttribute("Server", config.config.Server == null ? "" : config.config.Server);
			writer.addAttribute("Port", config.config.Port == null ? "" : config.config.Port);
			writer.addAttribute("Username", config.config.Username == null ? "" : config.config.Username);
			writer.addAttribute("Password", config.config.Password == null ? "" : config.config.Password);
			writer.endNode();
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) 
		{
			NetSDK_PlatformConfig _NetSDK_PlatformConfig = new NetSDK_PlatformConfig();
			// Steps into the first child without checking its name, so whatever element comes
			// first supplies the values; attributes missing there stay null.
			reader.moveDown();
			_NetSDK_PlatformConfig.config = new TopseeConfig();
			_NetSDK_PlatformConfig.config.Enable = reader.getAttribute("Enable");
			_NetSDK_PlatformConfig.config.Server = reader.getAttribute("Server");
			_NetSDK_PlatformConfig.config.Port = reader.getAttribute("Port");
			_NetSDK_PlatformConfig.config.Username = reader.getAttribute("Username");
			_NetSDK_PlatformConfig.config.Password = reader.getAttribute("Password");
			return _NetSDK_PlatformConfig;
		}
	}

	public class TopseeConfig {

		public String Enable;
		public String Server;
		public String Port;
		public String Username;
		public String Password;
	}
}
