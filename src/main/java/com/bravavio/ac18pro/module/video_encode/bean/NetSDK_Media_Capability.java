/*
 * Parses a device's media capability reply into lists of video and audio capability records, using
 * an XStream converter registered on the inherited mXStream. fromXML aliases the RESPONSE_PARAM
 * root to this class, so XStream hands parsing to MediaVideoConfigConverter.unmarshal. That method
 * reads the CapList attribute of each VideoCap and AudioCap child, splits it into records on ';'
 * and fields on ',', and fills a fresh instance. The converter writes nothing when marshalling, so
 * an instance of this class serialises through either toXMLString as an empty element.
 */
package com.bravavio.ac18pro.module.video_encode.bean;

import android.annotation.TargetApi;
import android.os.Build;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import ipc.android.sdk.com.AbstractDataSerialBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取设备媒体参数能力（VideoCap.AudioCap）
 */
public class NetSDK_Media_Capability extends AbstractDataSerialBase {

	public static final int VIDEO_CAP_VBR_VBR = 0;
	public static final int VIDEO_CAP_VBR_CBR = 1;
	public static final int VIDEO_CAP_VBR_CVBR = 2;

	public static final int VIDEO_MAIN_STREAM = 0;
	public static final int VIDEO_SUB_STREAM = 1;

	/**
	 * Inner, not static, so it needs an enclosing instance, which fromXML and toXMLString supply
	 * from the current object. It accepts only this exact class, because canConvert compares with
	 * equals rather than isAssignableFrom.
	 */
	public class MediaVideoConfigConverter implements Converter {

		@SuppressWarnings("rawtypes")
		public boolean canConvert(Class type) {
			return type.equals(NetSDK_Media_Capability.class);
		}

		public void marshal(Object source, HierarchicalStreamWriter writer,
				MarshallingContext context) {
			NetSDK_Media_Capability info = (NetSDK_Media_Capability) source;
		}

		public Object unmarshal(HierarchicalStreamReader reader,
				UnmarshallingContext context) {
			// The result is a new object; the instance fromXML was called on is left unchanged.
			NetSDK_Media_Capability videoConfig=new NetSDK_Media_Capability();
			// Any other root element name makes the converter return null instead of an object.
			if (!reader.getNodeName().equals("RESPONSE_PARAM"))
				return null; 
			while (reader.hasMoreChildren()) {
				reader.moveDown();
				if (reader.getNodeName().equals("VideoCap")) {
					VideoCap videoCap=null;
					String capStrArray=reader.getAttribute("CapList");
					String[] capStr=capStrArray.split(";");
					for (int i = 0; i < capStr.length; i++) {
						// Each video record needs at least 11 fields in this fixed order. Fewer
						// throws ArrayIndexOutOfBoundsException and extras are ignored. split
						// keeps trailing empty strings with limit -1, so "a,b,,," gives 5 elements.
						String[] temp=capStr[i].split(",", -1);
						videoCap=new VideoCap();
						videoCap.resolution=temp[0];
						videoCap.codec=temp[1];
						videoCap.stream_type=temp[2];
						videoCap.bit_rate=temp[3];
						videoCap.min_bit_rate=temp[4];
						videoCap.max_bit_rate=temp[5];
						videoCap.frame_rate=temp[6];
						videoCap.min_frame_rate=temp[7];
						videoCap.max_frame_rate=temp[8];
						videoCap.bit_rate_control=temp[9];
						videoCap.is_default=temp[10];
						videoConfig.videoCaps.add(videoCap);
					}
				} else if (reader.getNodeName().equals("AudioCap")) {
					AudioCap audioCap=null;
					String capStrArray=reader.getAttribute("CapList");
					String[] capStr=capStrArray.split(";");
					for (int i = 0; i < capStr.length; i++) {
						// Empty records from doubled separators are skipped, so "x;;y" yields two
						// records. split(";") already drops trailing empties, so this only matters
						// for leading or inner ones. Each non-empty record needs at least 6
						// comma-separated fields.
						if (capStr[i].isEmpty())
							continue;
						String[] temp=capStr[i].split(",", -1);
						audioCap=new AudioCap();
						audioCap.codec=temp[0];
						audioCap.channel=temp[1];
						audioCap.bit=temp[2];
						audioCap.sample_rate=temp[3];
						audioCap.code_rate=temp[4];
						audioCap.num=temp[5];
						videoConfig.audioCaps.add(audioCap);
					}
				}
				// moveUp returns to the root after every child, matched or not, so hasMoreChildren
				// walks the siblings; children with other names are passed over.
				reader.moveUp();
			}
			return videoConfig;
		}
	}

	public List<VideoCap> videoCaps;
	public List<AudioCap> audioCaps;

	public NetSDK_Media_Capability() {
		videoCaps=new ArrayList<>();
		audioCaps=new ArrayList<>();
	
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public Object fromXML(String xml) {

		if (mXStream == null || xml == null) {
			return null;
		}
 
		// The converter and alias are added to the shared mXStream on each call, before parsing.
		mXStream.registerConverter(new MediaVideoConfigConverter());
		// 节点名转换为 RESPONSE_PARAM
		mXStream.alias("RESPONSE_PARAM", NetSDK_Media_Capability.class);
		return mXStream.fromXML(xml);
	}

	@Override
	public String toXMLString() {

		if (mXStream == null) {
			return null;
		}
 
		mXStream.registerConverter(new MediaVideoConfigConverter());
		// 节点名转换为 UserConfig
		mXStream.alias("UserConfig", List.class);
		// 节点名转换为 Account
		mXStream.alias("Account", NetSDK_Media_Capability.class);

		String back = mXStream.toXML(this);
		if (null != back) {
			// XStream escapes '_' in element names as "__" by default; this collapses them back so
			// a field such as bit_rate appears as written. It acts on the whole string, so text
			// values containing "__" change too.
			back = back.replaceAll("__", "_");
			// mIsAddHead, mDefaultHead and haveHead come from the base class; the header is
			// prepended only when enabled and not already present.
			if (mIsAddHead && !haveHead(back)) {
				StringBuilder sb = new StringBuilder();
				sb.append(mDefaultHead);
				sb.append(back);
				back = sb.toString();
			}
		}
		return back;

	}

	@Override
	public String toXMLString(List< AbstractDataSerialBase> list,
			String method_name) {

		if (mXStream == null) {
			return null;
		}
		
		mXStream.registerConverter(new MediaVideoConfigConverter());

		// 节点名转换为 method_name
		mXStream.alias(method_name, List.class);
		// 节点名转换为 Account
		mXStream.alias("Account", NetSDK_Media_Capability.class);
		
		String back = mXStream.toXML(list);
		if (null != back) {
			back = back.replaceAll("__", "_");
			if (mIsAddHead && !haveHead(back)) {
				StringBuilder sb = new StringBuilder();
				sb.append(mDefaultHead);
				sb.append(back);
				back = sb.toString();
			}
		}
		return back;
	}
	
	public class VideoCap {
		public String resolution; 
		public String codec;
		public String stream_type; 
		public String bit_rate;
		public String min_bit_rate;
		public String max_bit_rate;
		public String frame_rate; 
		public String min_frame_rate;
		public String max_frame_rate;
		public String bit_rate_control;
		public String is_default;
	}
	public class AudioCap {
		public String codec;
		public String channel;
		public String bit;
		public String sample_rate;
		public String code_rate;
		public String num;
	}

}
