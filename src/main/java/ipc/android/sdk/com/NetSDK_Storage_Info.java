/*
 * Converts between a RESPONSE_PARAM XML element and a list of storage device entries whose fields
 * are all strings. Both fromXML and toXMLString register InnerConverter and alias RESPONSE_PARAM
 * on the base-class mXStream before use, so XStream routes this class through unmarshal and
 * marshal. unmarshal makes one DeviceInfo per DeviceInfo child from its attributes, and marshal
 * writes each list entry back as such a child. clone copies the list entry by entry, so the copy
 * can be changed without touching the original.
 */
package ipc.android.sdk.com;

import android.annotation.TargetApi;
import android.text.TextUtils;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.util.ArrayList;
import java.util.List;

public class NetSDK_Storage_Info extends AbstractDataSerialBase implements Cloneable {
    /**
     * As a non-static inner class, each DeviceInfo keeps a reference to the NetSDK_Storage_Info
     * that created it, and its field-by-field clone keeps that same reference.
     */
    public class DeviceInfo implements Cloneable {
        public String   DevName;        /* 设备名字 */
        public String	Status;         /* 设备状态 */
        public String   Mounted;        /* 设备挂载状态 */
        public String	Total;          /* 总容量 */
        public String	Used;           /* 已使用容量 */
        public String	Free;           /* 未使用或剩余容量 */
        public String	Percent;        /* 设备使用容量百分比 */

		@Override
        public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
    }

	// 数据
	public List<DeviceInfo> m_dev_list = new ArrayList<DeviceInfo>();
	
	public NetSDK_Storage_Info () {
	}

	// 拷贝接口
	@Override
	public Object clone() {
		try {
			NetSDK_Storage_Info clone = (NetSDK_Storage_Info) super.clone();

			// super.clone leaves both objects sharing one list, so a fresh list is built. Each
			// DeviceInfo is cloned into it, while its String fields are shared because strings are
			// immutable.
			clone.m_dev_list = new ArrayList<DeviceInfo>();
			for(DeviceInfo member : this.m_dev_list) {
				clone.m_dev_list.add((DeviceInfo) member.clone());
			}

			return clone;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}

		return null;     
	}

	// 解析接口，将XML字符串解析成数据对象
	@TargetApi(9)
	public Object fromXML(String xmlStr) {
		// Returns null if the base-class XStream instance or the input is missing.
		if(mXStream != null && xmlStr != null) {
			mXStream.registerConverter(new InnerConverter());
			mXStream.alias("RESPONSE_PARAM", NetSDK_Storage_Info.class);
			return mXStream.fromXML(xmlStr);
		} else {
			return null;
		}
	}

	// 组包接口，将数据对象组包成XML字符串
	@Override
	public String toXMLString() {
		// Without an XStream instance there is nothing to serialise with, so null is returned.
		if(mXStream == null)
			return null;

		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("RESPONSE_PARAM", NetSDK_Storage_Info.class);

		String xmlBuff = mXStream.toXML(this);
		// mDefaultHead is put in front only when mIsAddHead is set and haveHead does not find a
		// header already in the output.
		if (null != xmlBuff && mIsAddHead && !this.haveHead(xmlBuff)) {
			StringBuilder sb = new StringBuilder();
			sb.append(mDefaultHead).append(xmlBuff);
			xmlBuff = sb.toString();
		}

		return xmlBuff;
	}

	// XStream解析数据转换
	public class InnerConverter implements Converter {
		@Override
		public boolean canConvert(Class type) {
			return type.equals(NetSDK_Storage_Info.class);
		}

		@Override
		public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
			NetSDK_Storage_Info mp = (NetSDK_Storage_Info)source;
			// An empty list produces a RESPONSE_PARAM element with no children.
			for(DeviceInfo device : mp.m_dev_list) {
				writer.startNode("DeviceInfo");
				writer.addAttribute("DevName",	device.DevName);
				writer.addAttribute("Status",		device.Status);
				writer.addAttribute("Mounted",	device.Mounted);
				writer.addAttribute("Total",		device.Total ); 
				writer.addAttribute("Used",		device.Used);
				writer.addAttribute("Free",		device.Free);
				writer.addAttribute("Percent",	device.Percent);  
				writer.endNode();
			}
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			NetSDK_Storage_Info storage = new NetSDK_Storage_Info();
			if(reader.getNodeName().equals("RESPONSE_PARAM")) {
				while(reader.hasMoreChildren()) {
					reader.moveDown();
					if(reader.getNodeName().equals("DeviceInfo")) {
						DeviceInfo device = new DeviceInfo();
						device.DevName =  reader.getAttribute("DevName");
						// A missing or empty Status becomes "0"; the other attributes stay null
						// when absent, since XStream's getAttribute returns null for them.
						if(TextUtils.isEmpty(reader.getAttribute("Status"))) {
							device.Status = "0";
						}
						else {
							device.Status =   reader.getAttribute("Status");
						}
						device.Mounted =  reader.getAttribute("Mounted");
						device.Total=reader.getAttribute("Total");
						device.Used=reader.getAttribute("Used");
						device.Free=reader.getAttribute("Free");
						device.Percent=reader.getAttribute("Percent");
						storage.m_dev_list.add(device);
					}
					// moveUp runs for every child, matched or not, so children with other names
					// are skipped and the reader stays in step.
					reader.moveUp();
				}
			}
			else {
				// Any other root element yields null rather than an empty object.
				storage = null;
			}

			return storage;
		}
	}
}
