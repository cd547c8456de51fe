/*
 * Holds the device's replies to firmware update requests and turns them to and from XML through
 * XStream. Each nested type registers its own converter and maps the root tag RESPONSE_PARAM to
 * itself before every read or write, so either call works without any earlier setup call. The
 * converters read and write only attributes of that root element, with no child nodes. On output
 * the doubled underscores in the tag name are folded back, and the default header from the base
 * class may be prepended.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;
import android.os.Build;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class NetSDK_OTA extends AbstractDataSerialBase implements Cloneable {
	/**
	 * Reply to an update check: the result code, the newest version offered and its release notes,
	 * all kept as strings.
	 */
	public static class NetSDK_CheckUpdate extends AbstractDataSerialBase implements Cloneable
	{
		@Override
		public Object clone() throws CloneNotSupportedException {		
			return super.clone();
		}
		/**
		 * Stays "-1" until a reply is read; after unmarshalling it is null if the reply had no
		 * Result attribute, since XStream's getAttribute returns null for an absent attribute.
		 */
		public String  Result = "-1";
		public String  LatestVersion="";
		public String  ReleaseNotes="";
		
		/**
		 * Returns the object XStream builds, not this instance, or null when mXStream or the input
		 * is missing; the converter and alias are set again on every call, so results do not
		 * depend on which method ran before.
		 */
		@TargetApi(Build.VERSION_CODES.GINGERBREAD)
		public Object fromXML(String xml) 
		{	
			if(mXStream == null || xml==null)
				return null;
			
			mXStream.registerConverter(new NetSDK_CheckUpdateConverter());
			mXStream.alias("RESPONSE_PARAM", NetSDK_CheckUpdate.class);

			return mXStream.fromXML(xml);
		}
		
		@Override
		public String toXMLString() 
		{
			if(mXStream == null)
				return null;
			mXStream.registerConverter(new NetSDK_CheckUpdateConverter());
			mXStream.alias("RESPONSE_PARAM", NetSDK_CheckUpdate.class);
			String xml = mXStream.toXML(this);
			if(xml != null){
				// XStream writes each underscore in a name as two, so RESPONSE_PARAM would come
				// out doubled; this turns the root tag name back. Attribute values are kept as
				// they are.
				xml = xml.replaceAll("(</?)RESPONSE__PARAM", "$1RESPONSE_PARAM");
				// The default header is prepended only when mIsAddHead is set and haveHead finds
				// none in the text.
				if(mIsAddHead && !haveHead(xml)){
					xml = mDefaultHead + xml;
				}
			}
			return xml;
		}
		
		/**
		 * Inner, non-static class, so it can only be created from an enclosing instance, as
		 * fromXML and toXMLString do here.
		 */
		public class NetSDK_CheckUpdateConverter implements Converter{

			@Override
			public boolean canConvert(Class type) {
				return type.equals(NetSDK_CheckUpdate.class);
			}

			@Override
			public void marshal(Object source, HierarchicalStreamWriter writer,
					MarshallingContext context) {
				NetSDK_CheckUpdate _NetSDK_CheckUpdate = (NetSDK_CheckUpdate)source;

				writer.addAttribute("Result", _NetSDK_CheckUpdate.Result);
				writer.addAttribute("LatestVersion",_NetSDK_CheckUpdate.LatestVersion);
				writer.addAttribute("ReleaseNotes",_NetSDK_CheckUpdate.ReleaseNotes);
			}

			@Override
			public Object unmarshal(HierarchicalStreamReader reader,
					UnmarshallingContext context) {
				NetSDK_CheckUpdate _NetSDK_CheckUpdate = new NetSDK_CheckUpdate();
				// Any other root name yields null rather than a partly filled object; absent
				// attributes become null fields.
				if(reader.getNodeName().equals("RESPONSE_PARAM")){
					_NetSDK_CheckUpdate.Result = reader.getAttribute("Result");
					_NetSDK_CheckUpdate.LatestVersion = reader.getAttribute("LatestVersion");
					_NetSDK_CheckUpdate.ReleaseNotes = reader.getAttribute("ReleaseNotes");
					return _NetSDK_CheckUpdate;
				}else{
					return null;
				}
			}
		}
	}
	
	/**
	 * Reply to a start-upgrade or progress request, carrying only a result code.
	 */
	public static class NetSDK_StartUpgradeOrProgress extends AbstractDataSerialBase implements Cloneable
	{
		@Override
		public Object clone() throws CloneNotSupportedException {		
			return super.clone();
		}
		public String  Result = "-1";
		
		@TargetApi(Build.VERSION_CODES.GINGERBREAD)
		public Object fromXML(String xml) 
		{	
			if(mXStream == null || xml==null)
				return null;
			
			mXStream.registerConverter(new NetSDK_StartUpgradeConverter());
			mXStream.alias("RESPONSE_PARAM", NetSDK_StartUpgradeOrProgress.class);

			return mXStream.fromXML(xml);
		}
		
		@Override
		public String toXMLString() 
		{
			if(mXStream == null)
				return null;
			mXStream.registerConverter(new NetSDK_StartUpgradeConverter());
			mXStream.alias("RESPONSE_PARAM", NetSDK_StartUpgradeOrProgress.class);
			String xml = mXStream.toXML(this);
			if(xml != null){
				// Collapses every pair of underscores anywhere in the output, tag names and
				// attribute values alike, so RESPONSE__PARAM becomes RESPONSE_PARAM.
				xml = xml.replaceAll("__", "_");
				if(mIsAddHead && !haveHead(xml)){
					xml = mDefaultHead + xml;
				}
			}
			return xml;
		}
		
		public class NetSDK_StartUpgradeConverter implements Converter{

			@Override
			public boolean canConvert(Class type) {
				return type.equals(NetSDK_StartUpgradeOrProgress.class);
			}

			@Override
			public void marshal(Object source, HierarchicalStreamWriter writer,
					MarshallingContext context) {
				NetSDK_StartUpgradeOrProgress _NetSDK_StartUpgradeOrProgress = (NetSDK_StartUpgradeOrProgress)source;

				writer.addAttribute("Result", _NetSDK_StartUpgradeOrProgress.Result);
			}

			@Override
			public Object unmarshal(HierarchicalStreamReader reader,
					UnmarshallingContext context) {
				NetSDK_StartUpgradeOrProgress _NetSDK_StartUpgradeOrProgress = new NetSDK_StartUpgradeOrProgress();
				// As in the check-update converter, a root other than RESPONSE_PARAM gives null,
				// and a missing Result attribute sets Result to null.
				if(reader.getNodeName().equals("RESPONSE_PARAM")){
					_NetSDK_StartUpgradeOrProgress.Result = reader.getAttribute("Result");
					return _NetSDK_StartUpgradeOrProgress;
				}else{
					return null;
				}
			}
		}
	}


}
