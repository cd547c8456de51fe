/*
 * Holds a device's media capabilities as lists of video and audio capability records, with every
 * field kept as a string. fromXML and both toXMLString methods set up the shared inherited XStream
 * on each call by registering MediaVideoConfigConverter and the aliases, so the converter decides
 * how the class maps to XML. Reading expects a RESPONSE_PARAM root whose VideoCap and AudioCap
 * children each carry a CapList attribute. CapList packs records separated by ';', with fields
 * separated by ','. Each complete record becomes one list entry.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;
import android.os.Build;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体能力
 */
public class NetSDK_Media_Capability extends AbstractDataSerialBase
{
	//视频码流的类型：	0 VBR	1 CBR	2 CVBR
	public final static int VIDEO_CAP_VBR_VBR=0;
	public final static int VIDEO_CAP_VBR_CBR=1;
	public final static int VIDEO_CAP_VBR_CVBR=2;
	
	public final static int VIDEO_MAIN_STREAM = 0; //主码流
	public final static int VIDEO_SUB_STREAM = 1; //辅码流
	
	/**
	 * One video record, filled in field order from eleven comma-separated values.
	 */
	public class VideoCap
	{
		public String resolution;         	// 分辨率
		public String codec;              	// 编码模式
		public String stream_type;        	// 流类型
		public String bit_rate;           	// 比特率
		public String min_bit_rate;       	// 最小比特率
		public String max_bit_rate;       	// 最大比特率
		public String frame_rate;         	// 帧率
		public String min_frame_rate;     	// 最小帧率
		public String max_frame_rate;     	// 最大帧率
		public String bit_rate_control;   	// 比特率模式, VBR/CBR
		public String is_default;			// 是否为推荐配置
	};
	
	public class AudioCap
	{
		public String codec;         		//编码类型
		public String channel;        		//声道数
		public String bit;            		//采样精度
		public String sample_rate;    		//采样率（语音有效）
		public String code_rate;      		//压缩率（语音有效）
		public String num;            		//列表项数
	};
	
	public List<VideoCap> videoCaps = new ArrayList<VideoCap>();
	public List<AudioCap> audioCaps = new ArrayList<AudioCap>();
		
	/**
	 * Returns null when the inherited XStream or the input is null; the RESPONSE_PARAM alias makes
	 * XStream pick MediaVideoConfigConverter for the root element.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)public Object fromXML(String xml){
		if(mXStream != null && xml != null){
			mXStream.registerConverter(new MediaVideoConfigConverter());
			mXStream.alias("RESPONSE_PARAM", NetSDK_Media_Capability.class);
			return mXStream.fromXML(xml);
		}
		return null;
	}
	
	/**
	 * 默认empty tag为_
	 */
	@Override
	public String toXMLString()
	{
		if(mXStream == null)
			return null;
		
		mXStream.registerConverter(new MediaVideoConfigConverter());
		mXStream.alias("UserConfig", List.class);
		mXStream.alias("Account", NetSDK_Media_Capability.class);

		// The root element is written as Account because of the alias above.
		String xmlString = mXStream.toXML(this);
		
		if(xmlString != null){
			// XStream writes an underscore in element and attribute names as a doubled underscore,
			// so this maps them back to single ones.
			xmlString = xmlString.replaceAll("__", "_");
			
			// mDefaultHead is prepended only when the inherited flag asks for a header and
			// haveHead does not find one already.
			if(mIsAddHead && !haveHead(xmlString))
				xmlString = mDefaultHead + xmlString;
		}
		
		return xmlString;
	}
	
	@Override
	public String toXMLString(List<AbstractDataSerialBase> compsList,String rootName)
	{
		if(mXStream == null)
			return null;
		
		mXStream.registerConverter(new MediaVideoConfigConverter());
		// The list's root element takes the caller's rootName, and each item of this class is
		// written as Account.
		mXStream.alias(rootName, List.class);
		mXStream.alias("Account", NetSDK_Media_Capability.class);
		String xmlString = mXStream.toXML(compsList);
		
		if(xmlString != null)
		{
			xmlString = xmlString.replaceAll("__", "_");
			
			if(mIsAddHead && !haveHead(xmlString))
				xmlString = mDefaultHead + xmlString;
		}
		
		return xmlString;
	}
	
	/**
	 * 媒体能力转换器
	 *
	 */
	public class MediaVideoConfigConverter implements Converter
	{
		@Override
		public boolean canConvert(Class clazz)
		{
			return clazz.equals(NetSDK_Media_Capability.class);
		}

		@Override
		public void marshal(Object obj, HierarchicalStreamWriter writer,
				MarshallingContext context)
		{
			NetSDK_Media_Capability mediaCap = (NetSDK_Media_Capability) obj;
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context)
		{
			NetSDK_Media_Capability mediaCap = new NetSDK_Media_Capability();

			String rootNode = reader.getNodeName();
			
			// Any other root gives a null result instead of an object.
			if(!rootNode.equals("RESPONSE_PARAM"))
				return null;
			
			while(reader.hasMoreChildren())
			{
				reader.moveDown();
				if(reader.getNodeName().equals("VideoCap"))
				{
					String strCapList = reader.getAttribute("CapList");
					// For example, a CapList of two records joined by ';' yields two entries,
					// while an empty CapList splits into one empty record, which the checks below
					// drop.
					String[] capsArray = strCapList.split(";");
					for(int k=0; k<capsArray.length; k++)
					{
						String[] record = capsArray[k].split(",");
						VideoCap cap = new VideoCap();
						// A record with fewer than eleven fields throws on the missing index; the
						// catch skips it because the add comes after every assignment, and the
						// loop goes on with the next record.
						try
						{
							cap.resolution = record[0];
							cap.codec = record[1];
							cap.stream_type = record[2];
							cap.bit_rate = record[3];
							cap.min_bit_rate = record[4];
							cap.max_bit_rate = record[5];
							cap.frame_rate = record[6];
							cap.min_frame_rate = record[7];
							cap.max_frame_rate = record[8];
							cap.bit_rate_control = record[9];
							cap.is_default = record[10];
							
							mediaCap.videoCaps.add(cap);
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				else if(reader.getNodeName().equals("AudioCap"))
				{
					String strCapList = reader.getAttribute("CapList");
					String[] capsArray = strCapList.split(";");
					for(int k=0; k<capsArray.length; k++)
					{
						String[] record = capsArray[k].split(",");
						// Audio records with fewer than six fields are skipped outright, and any
						// fields past the sixth are ignored.
						if(record.length < 6)
							continue;
						AudioCap cap = new AudioCap();
						cap.codec = record[0];
						cap.channel = record[1];
						cap.bit = record[2];
						cap.sample_rate = record[3];
						cap.code_rate = record[4];
						cap.num = record[5];
						
						mediaCap.audioCaps.add(cap);
					}
				}
				
				// moveUp returns to the root so hasMoreChildren checks the next sibling; children
				// other than VideoCap and AudioCap are stepped over unchanged.
				reader.moveUp();
			}
			
			return mediaCap;
		}	
	}
	
}
