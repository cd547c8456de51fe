/*
 * Carries a device time setting as strings (time zone, an optional UTC time, and the date and
 * clock parts) and maps it to and from the attributes of a RESPONSE_PARAM element. fromXML and
 * toXMLString each register TimeConfigConverter and the alias on the inherited mXStream before
 * parsing or writing. The converter handles every attribute by name.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class NetSDK_TimeConfig extends AbstractDataSerialBase implements Cloneable {
	public String TimeZone = "";//时区
	public String UTCTime = "";//UTC时间,缺省时为空串
	public String Year = "";
	public String Month = "";
	public String Day = "";
	public String Hour = "";
	public String Minute = "";
	public String Second = "";
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	@TargetApi(9)
	public Object fromXML(String result){
		if(mXStream == null || result == null){
			return null;
		}
		
		mXStream.registerConverter(new TimeConfigConverter());
		mXStream.alias("RESPONSE_PARAM",NetSDK_TimeConfig.class);
		
		return mXStream.fromXML(result);
	}

	@Override
	public String toXMLString() {
		if(mXStream == null){
			return null;
		}
		
		mXStream.registerConverter(new TimeConfigConverter());
		mXStream.alias("RESPONSE_PARAM",NetSDK_TimeConfig.class);
		
		String result = mXStream.toXML(this);
        if (null != result) {
        	// XStream writes the underscore in RESPONSE_PARAM as a double underscore; this turns
        	// each "__" in the whole output back into a single one.
        	result = result.replaceAll("__", "_");
            String headString = mDefaultHead;
            // A default header is prepended only when mIsAddHead is set and haveHead reports that
            // the output lacks one.
            if (mIsAddHead) {

                if (!haveHead(result)) {
                    result = headString + result;
                }
            }
        }
        return result;
	}
	
	public class TimeConfigConverter implements Converter {

		public boolean canConvert(Class clazz) {
			return clazz.equals(NetSDK_TimeConfig.class);
		}
		
		// 序列化时，对象到xml      
		public void marshal(Object obj, HierarchicalStreamWriter writer,      
		        MarshallingContext context) {
			NetSDK_TimeConfig timeConfig = (NetSDK_TimeConfig)obj;
			
			// All eight fields are written as attributes even when they are empty, so an empty
			// UTCTime appears as UTCTime="".
			writer.addAttribute("TimeZone", timeConfig.TimeZone);    
			writer.addAttribute("UTCTime", timeConfig.UTCTime);    
			writer.addAttribute("Year", timeConfig.Year);    
			writer.addAttribute("Month", timeConfig.Month);
			writer.addAttribute("Day", timeConfig.Day);
			writer.addAttribute("Hour", timeConfig.Hour);
			writer.addAttribute("Minute", timeConfig.Minute);
			writer.addAttribute("Second", timeConfig.Second);
		}
		
		// 反序列化时，xml到对象      
		public Object unmarshal(HierarchicalStreamReader reader,      
		        UnmarshallingContext context) {   
			NetSDK_TimeConfig timeConfig = new NetSDK_TimeConfig();    
			String nodeName =  reader.getNodeName();    
			if(nodeName.equals("RESPONSE_PARAM")){//属性
				timeConfig.TimeZone = reader.getAttribute("TimeZone");
				timeConfig.UTCTime = reader.getAttribute("UTCTime");
				// UTCTime alone gets a fallback: a missing attribute yields "" instead of null,
				// matching its default. The other fields become null when their attribute is
				// absent.
				if (timeConfig.UTCTime == null) {
					timeConfig.UTCTime = "";
				}
				timeConfig.Year = reader.getAttribute("Year");    
				timeConfig.Month = reader.getAttribute("Month");
				timeConfig.Day = reader.getAttribute("Day");
				timeConfig.Hour = reader.getAttribute("Hour");
				timeConfig.Minute = reader.getAttribute("Minute");
				timeConfig.Second = reader.getAttribute("Second");
			}
			else{
				// A root other than RESPONSE_PARAM gives null, and fromXML returns that null.
				return null;
			}
			
			return timeConfig;
		}
	}
}
