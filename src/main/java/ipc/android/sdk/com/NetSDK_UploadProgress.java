/*
 * Parses an upload-progress XML message into the file name, start offset and file size taken from
 * attributes of the root element. fromXML is the only place these fields are set.
 */
package ipc.android.sdk.com;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 上传文件进度
 *
 */
public class NetSDK_UploadProgress {
	// 文件名
	private String filename;
	// 起始位置
	private int start = 0;
	// 文件大小
	private int filesize = 0;


	/**
	 * 从XML数据生成接口返回对象.
	 * @param databuffer - XML 数据.
	 * @return NetSDK_UploadProgress 上传文件进度参数, 解析失败时为 null.
	 */
	public static NetSDK_UploadProgress fromXML(byte[] databuffer){
		NetSDK_UploadProgress progress = new NetSDK_UploadProgress();
		try {
			// Before the parser is built, external general and parameter entities are switched off
			// and entity references are not expanded; a parser that rejects these features keeps
			// its defaults.
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();  
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// 解析器不支持这些特性时沿用默认设置
			}
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			ByteArrayInputStream inputStream = new ByteArrayInputStream(databuffer);
			Document doc = builder.parse(inputStream);
			Element    root    = null;

			root        = doc.getDocumentElement();
			// DOM returns an empty string for a missing attribute, so a missing or non-numeric
			// start or filesize makes parseInt throw and the method return null, while a missing
			// filename just comes back empty.
			progress.start = Integer.parseInt(root.getAttribute("start"));
			progress.filesize = Integer.parseInt(root.getAttribute("filesize"));
			progress.filename = root.getAttribute("filename");

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a null or malformed buffer, is reported as a null result.
			return null;
		}

		return progress;
	}
	
	public String getFilename() {
		return filename;
	}
	public int getFilesize() {
		return filesize;
	}

	public int getStart() {
		return start;
	}
	

}
