/*
 * Carries three version strings (kernel, file system, MCU) and converts them to and from a
 * RESPONSE_PARAM element whose attributes have the same names. Both fromXML and toXMLString
 * register VersionInfoConverter and the alias on the inherited mXStream before use, and the
 * converter maps each field to one attribute.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class NetSDK_SystemVersionInfo extends AbstractDataSerialBase implements Cloneable{
	public String KernelVersion = "";
	public String FileSystemVersion = "";
	public String McuVersion = "";
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	@TargetApi(9)
	public Object fromXML(String result){
		if(mXStream == null || result == null){
			return null;
		}
		
		mXStream.registerConverter(new VersionInfoConverter());
		mXStream.alias("RESPONSE_PARAM",NetSDK_SystemVersionInfo.class);
		
		// Returns a new object built by the converter, or null when the root is not
		// RESPONSE_PARAM.
		return mXStream.fromXML(result);
	}

	@Override
	public String toXMLString() {
		if(mXStream == null){
			return null;
		}
		
		mXStream.registerConverter(new VersionInfoConverter());
		mXStream.alias("RESPONSE_PARAM",NetSDK_SystemVersionInfo.class);
		
		String result = mXStream.toXML(this);
        if (null != result) {
        	// XStream escapes '_' in names as "__", and this turns the root tag name back into
        	// RESPONSE_PARAM. Only the tag is touched, so attribute values are kept as they are.
        	result = result.replaceAll("(</?)RESPONSE__PARAM", "$1RESPONSE_PARAM");
            // A header from mDefaultHead is prepended only when mIsAddHead is set and haveHead
            // finds none already in the output.
            String headString = mDefaultHead;
            if (mIsAddHead) {

                if (!haveHead(result)) {
                    result = headString + result;
                }
            }
        }
        return result;
	}
	
	public class VersionInfoConverter implements Converter {

		public boolean canConvert(Class clazz) {
			return clazz.equals(NetSDK_SystemVersionInfo.class);
		}
		
		// 序列化时，对象到xml      
		public void marshal(Object obj, HierarchicalStreamWriter writer,      
		        MarshallingContext context) {
			// Writes the three values as attributes of the root, in this order, with no child
			// elements.
			NetSDK_SystemVersionInfo versionInfo = (NetSDK_SystemVersionInfo)obj;
			
			writer.addAttribute("KernelVersion", versionInfo.KernelVersion);    
			writer.addAttribute("FileSystemVersion", versionInfo.FileSystemVersion);
			writer.addAttribute("McuVersion", versionInfo.McuVersion);
		}
		
		// 反序列化时，xml到对象      
		public Object unmarshal(HierarchicalStreamReader reader,      
		        UnmarshallingContext context) {   
			NetSDK_SystemVersionInfo info = new NetSDK_SystemVersionInfo();    
			String nodeName =  reader.getNodeName();    
			// Attributes missing from the XML come back as null, replacing the empty-string
			// defaults.
			if(nodeName.equals("RESPONSE_PARAM")){//属性
				info.KernelVersion = reader.getAttribute("KernelVersion");
				info.FileSystemVersion = reader.getAttribute("FileSystemVersion");
				info.McuVersion = reader.getAttribute("McuVersion");
			}
			else{
				return null;
			}
			
			return info;
		}
	}
}
