/*
 * Holds a list of record file entries, each with a path, length and description, and maps it to
 * and from XML through XStream using InnerConverter. The converter reads and writes RECORD_FILE
 * elements under a RESPONSE_PARAM root. The XStream instance and the header settings come from the
 * base class, and both conversions return null when no XStream is set. clone copies the list and
 * each entry in it.
 */
package ipc.android.sdk.com;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;
import com.thoughtworks.xstream.security.NoTypePermission;

import java.util.ArrayList;
import java.util.List;

public class NetSDK_Record_File_List extends AbstractDataSerialBase implements Cloneable{

	public List<FileInfo> m_file_info_list = new ArrayList<FileInfo>();
	
	/**
	 * A non-static inner class, so every FileInfo is created through an enclosing list instance.
	 */
	public class FileInfo implements Cloneable {
		public String FilePath;
		public String FileLength;
		public String UnicodeDesc;

		@Override
		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}
	}

	@Override
	public Object clone() {
		try {
			NetSDK_Record_File_List file_list = (NetSDK_Record_File_List) super.clone();
			// super.clone shares the list reference, so a new list is built here. Otherwise adding
			// to the clone would also change the original.
			file_list.m_file_info_list = new ArrayList<NetSDK_Record_File_List.FileInfo>();
			for (FileInfo info : m_file_info_list) {
				FileInfo node_info = (FileInfo)(info.clone());
				file_list.m_file_info_list.add(node_info);
			}
			return file_list;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public class InnerConverter implements Converter {

		@Override
		public boolean canConvert(Class type) {
			return type.equals(NetSDK_Record_File_List.class);
		}

		@Override
		public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
			List<FileInfo> list = ((NetSDK_Record_File_List) source).m_file_info_list;

			for (FileInfo info : list)
			{
				writer.startNode("RECORD_FILE");
				writer.addAttribute("FilePath", info.FilePath);
				writer.addAttribute("FileLength", info.FileLength);
				writer.addAttribute("UnicodeDesc", info.UnicodeDesc);
				writer.endNode();
			}
		}

		@Override
		public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
			NetSDK_Record_File_List fileList = new NetSDK_Record_File_List();

			String rootNode = reader.getNodeName();
			// Any other root yields null, and fromXML passes that null on to its caller.
			if (!rootNode.equals("RESPONSE_PARAM")) {
				return null;
			}

			// Children not named RECORD_FILE are skipped. The moveUp after every moveDown keeps
			// the reader level with the root's children.
			while (reader.hasMoreChildren()) {
				reader.moveDown();

				String name = reader.getNodeName();

				if (name.equals("RECORD_FILE")) {
					FileInfo info = new FileInfo();
					info.FilePath = reader.getAttribute("FilePath");
					info.FileLength = reader.getAttribute("FileLength");
					info.UnicodeDesc = reader.getAttribute("UnicodeDesc");
					fileList.m_file_info_list.add(info);
				}
				reader.moveUp();
			}

			return fileList;
		}
	}

	@Override
	public String toXMLString()
	{
		if (this.mXStream == null)
			return null;
		
		// The converter and alias are registered on each call, and toXML depends on both.
		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("RESPONSE_PARAM", NetSDK_Record_File_List.class);
		String xml;
		xml = mXStream.toXML(this);
		
		if (xml!=null)
		{
			// The default header is added only when mIsAddHead is set and the output lacks one.
			if (mIsAddHead == true && (!haveHead(xml))) {
				xml = mDefaultHead+xml;
			}
		}
		return xml;
	}
	
	public Object fromXML(String xmlString)
	{
		if (this.mXStream == null || xmlString == null)
			return null;
		
		// 适配器
		mXStream.registerConverter(new InnerConverter());
		mXStream.alias("RESPONSE_PARAM", NetSDK_Record_File_List.class);
		// NoTypePermission.NONE removes all permissions, and allowTypes then admits only this
		// class for deserialising.
		mXStream.addPermission(NoTypePermission.NONE);
		mXStream.allowTypes(new Class[] { NetSDK_Record_File_List.class });
		NetSDK_Record_File_List list;
		list = (NetSDK_Record_File_List) mXStream.fromXML(xmlString);
		return list;
	}
}
