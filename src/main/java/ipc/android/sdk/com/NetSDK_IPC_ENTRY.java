/*
 * Fills one device-search entry from an XML reply. fromXML checks the message header, takes the
 * first MESSAGE_BODY, and dispatches on each child element's tag. From these it sets the device
 * type and decoded OSD, the serial and P2P strings, a NetSDK_LANConfig, a NetSDK_UserConfig
 * account list and a NetSDK_StreamAccessConfig. Values are stored on the receiving object, which
 * is returned on success. The object can also be built from a ByteBuffer through the inherited
 * byteBufferToObject, or converted to and from JSON with fastjson.
 */
package ipc.android.sdk.com;

import com.alibaba.fastjson.JSON;

import ipc.android.sdk.Util.BytesHexStrTranslate;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NetSDK_IPC_ENTRY extends AbstractDataSerialBase {
	/**
	 * Fixed byte size of one entry, reported by sizeOf.
	 */
	public final static int SIZE = 4124;

	private String ipc_sn;
	private String P2PID;
	private String VERSION;
	private String P2PSTATUS;
	private String P2PNETCFGCODE;
	
	//runtime是设备上电后到目前为止的运行时间
	private String runtime;
	
	private String	deviceType;
	
	private String	OSD;
	private NetSDK_UserConfig userCfg;
	private NetSDK_StreamAccessConfig streamCfg;
	private NetSDK_LANConfig lanCfg;

	private static String TAG = "NetSDK_IPC_ENTRY";

	public static Object createObjectByByteBuffer(ByteBuffer buffer){
		// Builds a fresh instance and returns whatever the inherited byteBufferToObject returns
		// for it.
		return new NetSDK_IPC_ENTRY().byteBufferToObject(buffer);
	}
	
	@Override
	public Object fromXML(byte[] xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// keep external entities out of the parsed document
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
				// the parser does not support these features
			}
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(new ByteArrayInputStream(xml));
			Element rootNode = doc.getDocumentElement();
			NodeList headers = rootNode.getElementsByTagName("MESSAGE_HEADER");
			if (headers.getLength() <= 0)
				return null;
			// getElementsByTagName yields only elements, so the first pass always runs and decides
			// alone: it breaks when the first header has Msg_type SYSTEM_SEARCHIPC_MESSAGE and
			// Msg_flag 0, and returns null otherwise.
			for (int i = 0; i < headers.getLength(); i++) {
				Node n = headers.item(i);
				if (n.getNodeType() != Node.ELEMENT_NODE)
					continue;
				Element header = (Element) headers.item(0);
				if (header.getAttribute("Msg_type").equals("SYSTEM_SEARCHIPC_MESSAGE") 
						&& header.getAttribute("Msg_flag").equals("0"))
					break;
				else
					return null;
			}
			NodeList bodys = rootNode.getElementsByTagName("MESSAGE_BODY");
			Element messageGroup= null;
			// Likewise the first pass takes bodys.item(0); with no MESSAGE_BODY that is null and
			// the method returns null.
			for (int i = 0; i < headers.getLength(); i++) {
				Node n = headers.item(i);
				if (n.getNodeType() != Node.ELEMENT_NODE)
					continue;
				messageGroup= (Element) bodys.item(i);
				break;
			}
			if (messageGroup == null)
				return null;
			NodeList nodes = messageGroup.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node.getNodeType() != Node.ELEMENT_NODE)
					continue;
				Element element = (Element) node;
				String nodeName = element.getNodeName();
				// Tags not listed below leave num at -1, so no case matches and the element is
				// skipped.
				int num = -1;
				byte[] bytes;
				switch(nodeName){
				case "DEVICE_TYPE":
					num = 0;
					break;
				case "IPC_SERIALNUMBER":
					num = 1;
					break;
				case "LANConfig":
					num = 2;
					break;
				case "UserConfig":
					num = 3;
					break;
				case "MediaStreamConfig":
					num = 4;
					break;
				}
				switch(num){
				case 0:
					this.setDeviceType(element.getAttribute("DeviceType"));
					String osd=element.getAttribute("OSD");
					if(osd==null){
						setOSD("");
						break;
					}
					// OSD arrives as a hex string; its decoded bytes become text in the platform
					// default charset.
					bytes=BytesHexStrTranslate.toBytes(osd);
					setOSD(new String(bytes));
					break;
				case 1:
					// The three try blocks keep a failure in one group of attributes from blocking
					// the later ones.
					try {
						this.setIpc_sn(element.getAttribute("SerialNumber"));
						this.setP2PID(element.getAttribute("P2PID"));
						this.setVERSION(element.getAttribute("VERSION"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					try {
						this.setP2PSTATUS(element.getAttribute("P2PSTATUS"));
						this.setP2PNETCFGCODE(element.getAttribute("P2PNETCFGCODE"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					try {
						this.setRuntime(element.getAttribute("runtime"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					break;
				case 2:
					NetSDK_LANConfig lan = new NetSDK_LANConfig();
					// These attribute names match the ones NetSDK_LANConfig's own XML converter
					// writes and reads.
					lan.setMACAddress(element.getAttribute("MacAddress"));

					// A DHCP value that is not a number throws here; the outer catch then makes
					// the whole parse return null.
					lan.setDhcpEnable(Integer.valueOf(element.getAttribute("DHCP")));

					lan.setIPAddress(element.getAttribute("IPAddress"));

					lan.setNetMask(element.getAttribute("Netmask"));

					lan.setGateWay(element.getAttribute("Gateway"));

					lan.setDNS1(element.getAttribute("DNS1"));

					lan.setDNS2(element.getAttribute("DNS2"));
					this.setLanCfg(lan);
					break;
				case 3:
					NodeList accountList = element.getChildNodes();
					// Sized by all child nodes, text nodes included, so slots past accountCount
					// stay null; with whitespace around two accounts the list has five nodes,
					// giving an array of 5 and a count of 2.
					NetSDK_UserAccount[] accounts = new NetSDK_UserAccount[accountList.getLength()];
					int accountCount = 0;
					for(int j = 0 ; j < accountList.getLength() ; j++) {
						Node item = accountList.item(j);
						if(item.getNodeType() != Node.ELEMENT_NODE)
							continue;
						Element account = (Element)item;
						NetSDK_UserAccount userAccount = new NetSDK_UserAccount();
						userAccount.setUserName(account.getAttribute("Username"));
						userAccount.setPassword(account.getAttribute("Password"));
						userAccount.setGroup(account.getAttribute("Group"));
						userAccount.setStatus(account.getAttribute("Status"));
						accounts[accountCount++]=userAccount;
					}
					NetSDK_UserConfig userCfg = new NetSDK_UserConfig();
					userCfg.setCount(accountCount);
					userCfg.setAccounts(accounts);
					this.setUserCfg(userCfg);
					break;
				case 4:
					NodeList child = element.getChildNodes();
					Element access = null;
					for(int j = 0 ; j < child.getLength() ; j++) {
						Node item = child.item(j);
						if(item.getNodeType() != Node.ELEMENT_NODE)
							continue;
						access = (Element)item;
						break;
					}
					// A MediaStreamConfig with no element child ends the whole parse with null,
					// though fields set from earlier children stay on this object.
					if(access == null)
						return null;
					NetSDK_StreamAccessConfig streamAccess = new NetSDK_StreamAccessConfig();
					// Only the first element child is read; each of its five attributes must parse
					// as an integer or the outer catch returns null.
					streamAccess.setAuth(Integer.valueOf(access.getAttribute("Auth")));
					streamAccess.setVideoPort(Integer.valueOf(access.getAttribute("VideoPort")));
					streamAccess.setRtpoverrtsp(Integer.valueOf(access.getAttribute("RTPOverRTSP")));
					streamAccess.setPtzPort(Integer.valueOf(access.getAttribute("PTZPort")));
					streamAccess.setWebPort(Integer.valueOf(access.getAttribute("WEBPort")));
					this.setStreamCfg(streamAccess);
					break;
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// The receiver itself is returned, so a reused instance keeps any field that this reply
		// did not set.
		return this;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getIpc_sn() {
		return ipc_sn;
	}

	public NetSDK_LANConfig getLanCfg() {
		return lanCfg;
	}

	public String getOSD() {
		return OSD;
	}

	public String getP2PID() {
		return P2PID;
	}

	public String getP2PNETCFGCODE() {
		return P2PNETCFGCODE;
	}

	public String getP2PSTATUS() {
		return P2PSTATUS;
	}
	public String getRuntime() {
		return runtime;
	}

	public NetSDK_StreamAccessConfig getStreamCfg() {
		return streamCfg;
	}

	public NetSDK_UserConfig getUserCfg() {
		return userCfg;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setIpc_sn(String ipc_sn) {
		this.ipc_sn = ipc_sn;
	}

	public void setLanCfg(NetSDK_LANConfig lanCfg) {
		this.lanCfg = lanCfg;
	}

	public void setOSD(String oSD) {
		OSD = oSD;
	}

	public void setP2PID(String p2pid) {
		P2PID = p2pid;
	}

	public void setP2PNETCFGCODE(String p2pnetcfgcode) {
		P2PNETCFGCODE = p2pnetcfgcode;
	}

	public void setP2PSTATUS(String p2pstatus) {
		P2PSTATUS = p2pstatus;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}

	public void setStreamCfg(NetSDK_StreamAccessConfig streamCfg) {
		this.streamCfg = streamCfg;
	}

	public void setUserCfg(NetSDK_UserConfig userCfg) {
		this.userCfg = userCfg;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	@Override
	public String toString() {
		
		// Only the serial, the trimmed device type and the three nested configs are printed; the
		// P2P, version, runtime and OSD fields are left out.
		return new StringBuffer("{NetSDK_IPC_ENTRY:[ipc_sn=").append(this.ipc_sn)
				.append(",deviceType=").append(this.deviceType == null ? null : this.deviceType.trim())
				.append(",userCfg=").append(this.userCfg)
				.append(",streamCfg=").append(this.streamCfg)
				.append(",lanCfg=").append(this.lanCfg).append("]}").toString();

	}
	
	public  static NetSDK_IPC_ENTRY jsonStrToObj(String jsonStr){
		// Pairs with objToJsonStr below for a JSON round trip of the same class.
		return JSON.parseObject(jsonStr,NetSDK_IPC_ENTRY.class);
	}
	public  static String objToJsonStr(NetSDK_IPC_ENTRY obj){
		return JSON.toJSONString(obj);
	}

	@Override
	public int sizeOf() {
		return SIZE;
	}

}
