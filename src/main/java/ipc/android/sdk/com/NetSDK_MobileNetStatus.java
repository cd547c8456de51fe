/*
 * Holds a cellular modem's identity and status as a single Network4GStatus XML element whose
 * attributes carry every field: text fields for the modem and SIM, and integer service, dial, SIM
 * and signal states. fromXML and toXMLString register InnerConverter and the alias on the
 * inherited XStream before each use. The converter writes every field as an attribute and reads
 * them back. When reading, it replaces missing text with an empty string and unreadable numbers
 * with the field defaults.
 */
package ipc.android.sdk.com;

import android.text.TextUtils;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

public class NetSDK_MobileNetStatus extends AbstractDataSerialBase
{
	/**
	 * Service state codes stored in nSvrStatus.
	 */
	public final static int G4_SERVICE_NO = 0x0;
	public final static int G4_SERVICE_LIMITED = 0x1;
	public final static int G4_SERVICE_AVAILABLE = 0x2;
	public final static int G4_SERVICE_LIMITED_REGIONAL = 0x3;
	public final static int G4_SERVICE_POWER_SAVE = 0x4;
	
	/**
	 * Dial state codes for nDialStatus, followed by SIM presence codes for nSimStatus.
	 */
	public final static int G4_DIAL_NO = 0x0;
	public final static int G4_DIALED = 0x1;
	
	public final static int G4_SIM_UNAVILABLE = 0x0;
	public final static int G4_SIM_AVILABLE = 0x1;
	
	public String Manufacturer = "";    //设备厂商
	public String Model = "";			//设备型号
	public String ICCID = "";			//ICCID
	public String IMEI = "";			//IMEI
	public String IMSI = "";			//IMSI	
	public String WorkMode = "";        //设备工作模式
	public String Operator = "";        //运营商	
	public int nSvrStatus = G4_SERVICE_NO;  //服务状态
	public int nDialStatus = G4_DIAL_NO;    //拨号状态
	public int nSimStatus = G4_SIM_UNAVILABLE;	   //SIM卡存在状态
	/**
	 * The default 80 is also the value kept when the attribute is missing or not an integer while
	 * reading.
	 */
	public int nSignalLevel = 80;   //信号强度
	
	public Object fromXML(String xml){
		if(mXStream != null && xml != null){
			mXStream.registerConverter(new InnerConverter());
			mXStream.alias("Network4GStatus", NetSDK_MobileNetStatus.class);
			return mXStream.fromXML(xml);
		}
		return null;
	}
	
	@Override
	public String toXMLString()
	{
		if(mXStream == null)
			return null;
		
		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("Network4GStatus", NetSDK_MobileNetStatus.class);
		String xmlString = mXStream.toXML(this);
		
		if(xmlString != null)
		{
			// The inherited default header is prepended only when the flag asks for one and
			// haveHead finds none.
			if(mIsAddHead && !haveHead(xmlString))
				xmlString = mDefaultHead + xmlString;
		}
		
		return xmlString;
	}
	
	public class InnerConverter implements Converter
	{
		@Override
		public boolean canConvert(Class clazz)
		{
			return clazz.equals(NetSDK_MobileNetStatus.class);
		}

		@Override
		public void marshal(Object obj, HierarchicalStreamWriter writer,
				MarshallingContext context)
		{
			NetSDK_MobileNetStatus status = (NetSDK_MobileNetStatus) obj;
			
			writer.addAttribute("Manufacturer", status.Manufacturer);
			writer.addAttribute("Model", status.Model);
			writer.addAttribute("ICCID", status.ICCID);
			writer.addAttribute("IMEI", status.IMEI);
			writer.addAttribute("IMSI", status.IMSI);
			writer.addAttribute("WorkMode", status.WorkMode);
			writer.addAttribute("Operator", status.Operator);
			// Integers are written as decimal text so parseIntAttribute can read them back.
			writer.addAttribute("nSvrStatus", String.valueOf(status.nSvrStatus));
			writer.addAttribute("nDialStatus", String.valueOf(status.nDialStatus));
			writer.addAttribute("nSimStatus", String.valueOf(status.nSimStatus));
			writer.addAttribute("nSignalLevel", String.valueOf(status.nSignalLevel));
		}

		/**
		 * Returns defValue when the attribute is missing or not a decimal integer, because
		 * Integer.valueOf throws NumberFormatException for both and the catch prints it. For
		 * example, nSignalLevel="abc" leaves the level at 80, while "65" gives 65.
		 */
		private int parseIntAttribute(HierarchicalStreamReader reader, String name, int defValue)
		{
			try
			{
				return Integer.valueOf(reader.getAttribute(name));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return defValue;
			}
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context)
		{
			NetSDK_MobileNetStatus status = new NetSDK_MobileNetStatus();
			
			status.Manufacturer= reader.getAttribute("Manufacturer");
			status.Model = reader.getAttribute("Model");
			status.ICCID = reader.getAttribute("ICCID");
			status.IMEI = reader.getAttribute("IMEI");
			status.IMSI = reader.getAttribute("IMSI");
			status.WorkMode = reader.getAttribute("WorkMode");
			status.Operator = reader.getAttribute("Operator");
			
			// getAttribute returns null for an absent attribute; these checks turn null into an
			// empty string so the text fields match a fresh instance.
			if(TextUtils.isEmpty(status.Manufacturer))
				status.Manufacturer = "";
			if(TextUtils.isEmpty(status.Model))
				status.Model = "";
			if(TextUtils.isEmpty(status.ICCID))
				status.ICCID = "";
			if(TextUtils.isEmpty(status.IMEI))
				status.IMEI = "";
			if(TextUtils.isEmpty(status.IMSI))
				status.IMSI = "";
			if(TextUtils.isEmpty(status.WorkMode))
				status.WorkMode = "";
			if(TextUtils.isEmpty(status.Operator))
				status.Operator = "";
			
			try
			{
				// Each default comes from the fresh instance, so a failed parse keeps the constant
				// set at construction, such as G4_SERVICE_NO.
				status.nSvrStatus = parseIntAttribute(reader, "nSvrStatus", status.nSvrStatus);
				status.nDialStatus = parseIntAttribute(reader, "nDialStatus", status.nDialStatus);
				status.nSimStatus = parseIntAttribute(reader, "nSimStatus", status.nSimStatus);
				status.nSignalLevel = parseIntAttribute(reader, "nSignalLevel", status.nSignalLevel);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			return status;
		}	
	}
}
