/*
 * Sends XML commands to a device through the panel service and turns the device's XML replies into
 * typed results for a caller-supplied callback. generateAJNormalConfigString builds the XML
 * envelope. p2PSendXml spreads the encoded bytes over four Base64 fields of one invoke request.
 * onP2PSendXmlResponse joins the four reply fields, checks that they form well-formed XML and
 * pulls out the MESSAGE_BODY payload. parseXmlDocument then picks a parser by the command code
 * given at send time, and each parser reports through the callback when it is non-null. No state
 * is kept between calls, because each request carries its own code and callback.
 */
package com.bravavio.ac18pro.util.protocol;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.util.protocol.bean.AbilitySetResponse;
import com.bravavio.ac18pro.util.protocol.bean.AudioFileResponse;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_MotionDetectAlarm;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.util.protocol.bean.NetworkConfig;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import ipc.android.sdk.com.NetSDK_OTA;
import ipc.android.sdk.com.NetSDK_Wifi_Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class PrivateProtocolUtil2 {
    public static final String TAG = PrivateProtocolUtil2.class.getSimpleName();

    /**
     * Command codes that are referenced by name. The switch in parseXmlDocument matches them
     * alongside literal codes. CMD_GET_CHANNEL_LIST also changes how the reply body is extracted.
     */
    public static final class Define {
        public static final int CMD_GET_ALARM_PD = 808;
        public static final int CMD_SET_ALARM_PD = 829;

        public static final int CMD_GET_CHANNEL_LIST = 1196;
    }

    /**
     * Prefix of the failure payload sent when a reply is not well-formed XML; the device's iotId
     * is appended to it.
     */
    public static final String UN_SUPPORT = "unsupport";
    /**
     * When the deviceId argument equals this value, parseXmlDocument sends every reply to
     * parseNvrAlarmMsg, whatever the command code.
     */
    public static final String NVR_ALARM_TYPE = "nvr_alarm_type";

    /**
     * Receives each outcome. The flag is true when the reply was parsed, and the payload type
     * depends on the command code (typed bean, raw body string, deviceId or null).
     */
    public interface PrivateProtocolCallBack {
        void callBack(boolean invokeAlarmServiceSuccess, Object obj);
    }

    /**
     * Builds the request envelope: a header carrying type, code, flag 0 and channel, plus a body.
     * For example, chanelNum 2, code 1012 and a null body give Msg_channel="1" and an empty
     * <MESSAGE_BODY/>. Type and body are inserted verbatim, so callers must pass text that is
     * already valid XML.
     */
    public static String generateAJNormalConfigString(int chanelNum, String xmlMessageType, int xmlMessageCode, String xmlMessageBodyContent) {
        // decrement the channel number unless it is -1
        chanelNum = chanelNum != -1 ? chanelNum - 1 : chanelNum;
        LogUtils.dTag(TAG, "私有协议查询，通道号：" + chanelNum);
        StringBuilder xmlSB = new StringBuilder();
        xmlSB.append("<?xml version=\"1.0\" encoding=\"GB2312\" ?>");
        xmlSB.append("<XML_TOPSEE>\n");
        xmlSB.append("<MESSAGE_HEADER\n");
        xmlSB.append("Msg_type=\"" + xmlMessageType + "\"\n");
        xmlSB.append("Msg_code=\"" + xmlMessageCode + "\"\n");
        xmlSB.append("Msg_flag=\"0\"\n");
        xmlSB.append("Msg_channel=\"" + chanelNum + "\"" + "/>\n");
        if (xmlMessageBodyContent == null) {
            xmlSB.append("<MESSAGE_BODY/>");
        } else {
            xmlSB.append("<MESSAGE_BODY> " + xmlMessageBodyContent + " </MESSAGE_BODY>\n");
        }
        xmlSB.append("</XML_TOPSEE>");
        return xmlSB.toString();
    }

    /**
     * Delegates to the full overload with -1 as the channel number.
     */
    public static void p2PSendXml(Context mContext, String deviceId, PanelDevice mCurrentDevice, byte[] buffer, int code, PrivateProtocolCallBack callBack) {
        p2PSendXml(mContext, deviceId, mCurrentDevice, -1, buffer, code, callBack);
    }

    /**
     * Wraps the request bytes in a MSG_EXCHANGE service call and returns at once. The reply
     * arrives later through onP2PSendXmlResponse, and code is passed along as the command id that
     * selects its parser.
     */
    public static void p2PSendXml(Context mContext, String deviceId, PanelDevice mCurrentDevice, int chanelNum, byte[] buffer, int code, PrivateProtocolCallBack callBack) {
        try {
            // the buffer is sent as four Base64 chunks of at most 1500 bytes each
            int blockCount = 4;
            // Only the first 4 × 1500 = 6000 bytes of buffer are sent. For a 3200-byte buffer the
            // loop encodes 1500, 1500, 200 and 0 bytes, so msg3 holds an empty string.
            int pageSize = 1500;
            int reqLen = 0;

            StringBuilder sb_part = new StringBuilder();
            sb_part.append("{\n");
            sb_part.append("    \"args\":{\n");

            // One scratch array is reused for every chunk. The copy length passed to the encoder
            // keeps bytes left over from a longer earlier chunk out of the output.
            byte[] m_TempbBuffer = new byte[1500];
            for (int i = 0; i < blockCount; i++) {
                int lenSub = buffer.length - reqLen;
                int copyLen = ((lenSub > pageSize) ? pageSize : lenSub);
                System.arraycopy(buffer, reqLen, m_TempbBuffer, 0, copyLen);
                sb_part.append("\"msg" + i + "\":\"" + android.util.Base64.encodeToString(m_TempbBuffer, 0, copyLen, 0) + "\",\n");
                reqLen += copyLen;
            }
            sb_part.append("    },\n");
            sb_part.append("    \"identifier\":\"MSG_EXCHANGE\",\n");
            sb_part.append("    \"iotId\":\"" + mCurrentDevice.getIotId() + "\"\n");
            sb_part.append("}");
            // The reply is routed to onP2PSendXmlResponse together with the caller's deviceId,
            // code and callback, so the parsing code can tell requests apart.
            PanelUtil panelUtil = new PanelUtil(mContext, mCurrentDevice.getIotId(), mCurrentDevice);
            panelUtil.invokeService(sb_part.toString(), (isSuccess, resp) -> onP2PSendXmlResponse(callBack, deviceId, code, mCurrentDevice, isSuccess, resp));
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.callBack(false, null);
            }
        }

    }

    /**
     * Reassembles and parses one device reply. On success, resp is expected to be a JSON string
     * whose data object has four Base64 fields, msg0 to msg3. Each field is decoded as GBK and the
     * results are joined in order. A transport failure passes resp through unchanged, and the
     * AError details are logged when they are available.
     */
    private static void onP2PSendXmlResponse(PrivateProtocolCallBack callBack, String deviceId, int cmdId, PanelDevice mCurrentDevice, boolean isSuccess, Object resp) {
        if (isSuccess) {
            String respStr = "";
            String msg = "";
            try {
                JSONObject jsonObject = JSON.parseObject((String) resp);

                // The data field is parsed again for each chunk. Any exception while reading or
                // decoding one of the four chunks ends processing with a false result and a null
                // payload.
                msg = JSON.parseObject(jsonObject.getString("data")).getString("msg0");
                respStr = new String(Base64.decode(msg, 0), "GBK");
                msg = JSON.parseObject(jsonObject.getString("data")).getString("msg1");
                respStr += new String(Base64.decode(msg, 0), "GBK");
                msg = JSON.parseObject(jsonObject.getString("data")).getString("msg2");
                respStr += new String(Base64.decode(msg, 0), "GBK");
                msg = JSON.parseObject(jsonObject.getString("data")).getString("msg3");
                respStr += new String(Base64.decode(msg, 0), "GBK");
            } catch (Exception ex) {
                ex.printStackTrace();
                if (callBack != null) {
                    callBack.callBack(false, null);
                }
                return;
            }
            // A reply that fails the well-formedness check never reaches a parser. The caller
            // instead gets false with UN_SUPPORT plus the device iotId.
            boolean isRight = isXmlDocument(respStr);
            LogUtils.iTag(TAG, "接收到私有协议的数据 :" + respStr + ",xml 格式是否正确：" + isRight);
            if (isRight) {
                String msgBody = "";
                try {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document document = builder.parse(new InputSource(new StringReader(respStr)));

                    // The header attributes here are only logged. Parser selection later uses the
                    // cmdId given at send time, not this Msg_code.
                    Element msgHead = (Element) document.getElementsByTagName("MESSAGE_HEADER").item(0);
                    String msgType = msgHead.getAttribute("Msg_type");
                    String msgCode = msgHead.getAttribute("Msg_code");
                    String flag = msgHead.getAttribute("Msg_flag");
                    LogUtils.dTag(TAG, "查询通道Msg_channel：" + msgHead.getAttribute("Msg_channel") + ",Msg_type=" + msgType + ",Msg_code=" + msgCode + ",Msg_flag=" + flag);
                    try {
                        NodeList nodelist = document.getElementsByTagName("MESSAGE_BODY");

                        if (nodelist.getLength() > 0) {
                            Element body = (Element) nodelist.item(0);
                            // Decides how the body is taken from the reply's own Msg_code. A
                            // missing code, or any code other than CMD_GET_CHANNEL_LIST, takes the
                            // element path. A code that is not numeric makes parseInt throw, which
                            // the inner catch logs, leaving msgBody empty.
                            if (TextUtils.isEmpty(msgCode) || Integer.parseInt(msgCode) != Define.CMD_GET_CHANNEL_LIST) {
                                // serialize the first child element of MESSAGE_BODY
                                NodeList childNodeList = body.getChildNodes();
                                // Whitespace text nodes before the element are skipped. For
                                // example, <MESSAGE_BODY> <A x="1"/> </MESSAGE_BODY> yields <A
                                // x="1"/> as msgBody, and any later sibling elements are ignored.
                                for (int i = 0; i < childNodeList.getLength(); i++) {
                                    Node childNode = childNodeList.item(i);
                                    if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                                        Element element = (Element) childNode;
                                        StringWriter writer = new StringWriter();
                                        Transformer transformer = TransformerFactory.newInstance().newTransformer();
                                        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                                        PrintWriter printWriter = new PrintWriter(writer);
                                        transformer.transform(new DOMSource(element), new StreamResult(printWriter));

                                        msgBody = writer.toString();
                                        LogUtils.dTag(TAG, "msgBody:" + msgBody);
                                        break;
                                    }
                                }
                            } else {
                                // the channel list comes back as plain text content
                                msgBody = body.getTextContent();
                            }
                        }


                    } catch (Exception e) {
                        // Errors here, and a missing MESSAGE_HEADER caught by the outer handler,
                        // are only logged. parseXmlDocument still runs, with msgBody left as the
                        // empty string.
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                parseXmlDocument(deviceId, respStr, msgBody, cmdId, callBack);
            } else {
                if (respStr.startsWith("unsupport")) {
                    if (callBack != null) {
                        callBack.callBack(false, UN_SUPPORT + mCurrentDevice.getIotId());
                    }
                } else {
                    if (callBack != null) {
                        callBack.callBack(false, UN_SUPPORT + mCurrentDevice.getIotId());
                    }
                }
            }
        } else {
            if (resp instanceof AError) {
                AError error = ((AError) resp);
                LogUtils.iTag(TAG, "callService(), request complete," + isSuccess
                        + " resp:" + resp + ",deviceName:" + mCurrentDevice.getIotId()
                        + ",error:" + error.getMsg() + "," + error.getCode()
                        + "," + error.getOriginResponseObject());
            }
            if (callBack != null) {
                callBack.callBack(false, resp);
            }
        }


    }

    /**
     * Accepts the string only if a SAX parser reads it to the end without error. The no-op handler
     * means nothing is built from it. Null or empty input returns false without parsing.
     */
    private static boolean isXmlDocument(String respStr) {
        if (respStr == null || respStr.isEmpty()) {
            return false;
        }

        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            DefaultHandler handler = new DefaultHandler();
            parser.parse(new InputSource(new StringReader(respStr)), handler);
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Passes the parsers three forms of the reply: the whole XML, the extracted body, and result,
     * which is the whole XML converted to a JSON string. The parsers built on Gson read result. An
     * unmatched code hits the default branch, and the callback is not invoked at all.
     */
    private static void parseXmlDocument(String deviceId, String resp, String msgBody, int cmdId, PrivateProtocolCallBack callBack) {
        String result = new XmlToJson.Builder(resp).build().toString();
        LogUtils.dTag(TAG, result);
        // This check runs before the code switch, so the NVR_ALARM_TYPE sentinel overrides any
        // cmdId.
        if (NVR_ALARM_TYPE.equals(deviceId)) {
            parseNvrAlarmMsg(resp, msgBody, result, callBack);
            return;
        }
        switch (cmdId) {
            case 1050:
                parseGetWifiApInfo(resp, msgBody, result, callBack);
                break;
            case 1098:
                parseOtaCheckUpdate(resp, result, callBack);
                break;
            case 1099:
                parseOtaStartUpgrade(resp, msgBody, result, callBack);
                break;
            case 306:
                parseGetNetworkWifiConfig(deviceId, resp, msgBody, result, callBack);
                break;
            case 326:
                parseSetNetWorkWifiConfig(resp, msgBody, result, callBack);
                break;
            case 300:
                parseGetNetWorkConfigBase(resp, msgBody, result, callBack);
                break;
            case 320:
                parseSetNetWorkConfigBase(resp, msgBody, result, callBack);
                break;
            case 1012:
                parseGetSystemVersionInfo(deviceId, resp, msgBody, result, callBack);
                break;
            case 339:
                parseNetworkG4Config(resp, msgBody, result, callBack);
                break;
            case 1027:
                parseConfigNetwork(resp, msgBody, result, callBack);
                break;
            case 1021:
                parseRecordFileListJson(deviceId, resp, msgBody, result, callBack);
                break;
            case 1020:
                parseGetSystemControlString(deviceId, resp, msgBody, result, callBack);
                break;
            case Define.CMD_GET_CHANNEL_LIST:
                parseGetChannelList(resp, msgBody, result, callBack);
                break;

            case Define.CMD_GET_ALARM_PD:
                parseGetAlarmPd(deviceId, resp, msgBody, result, callBack);
                break;
            case Define.CMD_SET_ALARM_PD:
                parseSetAlarmPd(deviceId, resp, result, callBack);
                break;

            case 828:
                parseSetVideoGate(resp, msgBody, result, callBack);
                break;

            case 807:
                parseGetVideoGate(resp, msgBody, result, callBack);
                break;

            case 802:
                parseGetAlarmMotionDetectConfig(deviceId, resp, msgBody, result, callBack);
                break;

            case 822:
                parseSetAlarmMotionDetectConfig(deviceId, resp, msgBody, result, callBack);
                break;

            default:
                break;
        }
    }

    /**
     * Reports success with a null payload and does not inspect the reply.
     */
    private static void parseConfigNetwork(String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        if (callBack != null) {
            callBack.callBack(true, null);
        }
    }

    /**
     * Always reports true. The payload is the parsed Wi-Fi config, or null when the body is empty
     * or fromXML returns null.
     */
    private static void parseGetNetworkWifiConfig(String deviceId, String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        if (!TextUtils.isEmpty(msgBody)) {
            NetSDK_Wifi_Config newconfig = new NetSDK_Wifi_Config();
            NetSDK_Wifi_Config wifiConfig = (NetSDK_Wifi_Config) newconfig.fromXML(msgBody);
            if (wifiConfig != null) {
                if (callBack != null) {
                    callBack.callBack(true, wifiConfig);
                }
            } else {
                if (callBack != null) {
                    callBack.callBack(true, null);
                }
            }
        } else {
            if (callBack != null) {
                callBack.callBack(true, null);
            }
        }
    }

    /**
     * Reports success with a null payload; the reply content is not examined.
     */
    private static void parseSetNetWorkWifiConfig(String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        if (callBack != null) {
            callBack.callBack(true, null);
        }
    }


    /**
     * Reports success with a null payload whatever the body holds.
     */
    private static void parseNetworkG4Config(String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        if (callBack != null) {
            callBack.callBack(true, null);
        }
    }

    /**
     * Reports success with a null payload; the body is not parsed.
     */
    private static void parseGetWifiApInfo(String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        if (callBack != null) {
            callBack.callBack(true, null);
        }
    }

    /**
     * Parses the body even when it is empty and passes whatever fromXML returns, with a true flag.
     */
    private static void parseOtaStartUpgrade(String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        NetSDK_OTA.NetSDK_StartUpgradeOrProgress newInstance = new NetSDK_OTA.NetSDK_StartUpgradeOrProgress();
        NetSDK_OTA.NetSDK_StartUpgradeOrProgress progress = (NetSDK_OTA.NetSDK_StartUpgradeOrProgress) newInstance.fromXML(msgBody);
        if (callBack != null) {
            callBack.callBack(true, progress);
        }
    }

    /**
     * Maps the JSON form of the whole reply onto CheckHardWareUpdate. When Gson throws, the flag
     * is still true and the payload is null, so callers must check for null rather than relying on
     * the flag.
     */
    private static void parseOtaCheckUpdate(String resp, String result, PrivateProtocolCallBack callBack) {
        Gson gson = new Gson();
        try {
            CheckHardWareUpdate checkHardWareUpdate = gson.fromJson(result, CheckHardWareUpdate.class);
            if (callBack != null) {
                callBack.callBack(true, checkHardWareUpdate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.callBack(true, null);
            }
        }
    }

    /**
     * Maps the whole reply's JSON onto AbilitySetResponse, then attaches the deviceId and the raw
     * body so the caller can identify the device and reparse the XML. Gson failures, including a
     * null result from fromJson causing the setter call to throw, report false.
     */
    private static void parseGetSystemControlString(String deviceId, String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        Gson gson = new Gson();
        try {
            AbilitySetResponse abilitySetResponse = gson.fromJson(result, AbilitySetResponse.class);
            abilitySetResponse.setIotId(deviceId);
            abilitySetResponse.setMsgBody(msgBody);
            if (callBack != null) {
                callBack.callBack(true, abilitySetResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.callBack(false, null);
            }
        }
    }

    /**
     * Builds the result from the extracted body and stores deviceId in its channel field. Any
     * exception, including one from parsing an empty body, reports false with a null payload.
     */
    private static void parseGetSystemVersionInfo(String deviceId, String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        try {
            SystemInfoResponse systemInfoResponse = SystemInfoResponse.parseSystemVersionInfoData(msgBody);
            systemInfoResponse.setChanelNum(deviceId);
            if (callBack != null) {
                callBack.callBack(true, systemInfoResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.callBack(false, null);
            }
        }
    }

    /**
     * Reports success with a null payload without reading the reply.
     */
    private static void parseSetNetWorkConfigBase(String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        if (callBack != null) {
            callBack.callBack(true, null);
        }
    }

    /**
     * Nothing is parsed when callBack is null. Otherwise an empty body, or a null result from
     * NetworkConfig.fromXml, reports false.
     */
    private static void parseGetNetWorkConfigBase(String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        if (callBack != null) {
            if (!TextUtils.isEmpty(msgBody)) {
                NetworkConfig networkConfig = NetworkConfig.fromXml(msgBody);
                if (networkConfig != null) {
                    callBack.callBack(true, networkConfig);
                } else {
                    callBack.callBack(false, null);
                }
            } else {
                callBack.callBack(false, null);
            }
        }
    }

    /**
     * The sentinel deviceId "audio_query" parses the whole reply into an AudioFileResponse. Other
     * callers are split by the SearchMode attribute found in the body: values 11 and 1 return the
     * raw body string, 10 returns a RecordDateResponse, and any other value or an empty body
     * reports false.
     */
    private static void parseRecordFileListJson(String deviceId, String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        if (!TextUtils.isEmpty(deviceId) && "audio_query".equals(deviceId)) {
            AudioFileResponse audioFileResponse = parseAudioFileResponse(resp);
            if (callBack != null) {
                callBack.callBack(true, audioFileResponse);
            }
        } else {
            if (!TextUtils.isEmpty(msgBody)) {
                if (msgBody.contains("SearchMode=\"11\"")) {
                    if (callBack != null) {
                        callBack.callBack(true, msgBody);
                    }
                } else if (msgBody.contains("SearchMode=\"1\"")) {
                    if (callBack != null) {
                        callBack.callBack(true, msgBody);
                    }
                } else if (msgBody.contains("SearchMode=\"10\"")) {
                    RecordDateResponse recordDateResponse = RecordDateResponse.fromXml((msgBody));
                    if (callBack != null) {
                        callBack.callBack(true, recordDateResponse);
                    }
                } else {
                    if (callBack != null) {
                        callBack.callBack(false, null);
                    }
                }
            } else {
                if (callBack != null) {
                    callBack.callBack(false, null);
                }
            }

        }

    }

    // Parses RESPONSE_PARAM and its RECORD_FILE children; returns null on any parse error
    public static AudioFileResponse parseAudioFileResponse(String xmlString) {
        // The DOM is parsed from the string's bytes in the platform default charset. Only direct
        // RECORD_FILE children of the first RESPONSE_PARAM are read, and attributes that are
        // absent leave the matching fields unset. For example, two RECORD_FILE elements give a
        // two-entry list. When no RESPONSE_PARAM exists, the returned response is non-null but has
        // no XML_TOPSEE part.
        AudioFileResponse response = null;
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputStream is = new ByteArrayInputStream(xmlString.getBytes());
            Document doc = db.parse(is);
            response = new AudioFileResponse();

            NodeList responseParamList = doc.getElementsByTagName("RESPONSE_PARAM");
            Element responseParamNode = (Element) responseParamList.item(0);

            if (responseParamNode != null) {
                AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParamDTO = new AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO();

                if (responseParamNode.hasAttribute("FileCount")) {
                    responseParamDTO.setFileCount(responseParamNode.getAttribute("FileCount"));
                }

                NodeList childNodes = responseParamNode.getChildNodes();
                List<AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO> recordFileList = new ArrayList<>();
                for (int i = 0; i < childNodes.getLength(); i++) {
                    Node childNode = childNodes.item(i);

                    if (childNode.getNodeType() == Node.ELEMENT_NODE && childNode.getNodeName().equals("RECORD_FILE")) {
                        AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO recordFileDTO = new AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO();
                        Element recordElement = (Element) childNode;

                        if (recordElement.hasAttribute("FilePath")) {
                            recordFileDTO.setFilePath(recordElement.getAttribute("FilePath"));
                        }

                        if (recordElement.hasAttribute("FileLength")) {
                            recordFileDTO.setFileLength(recordElement.getAttribute("FileLength"));
                        }

                        if (recordElement.hasAttribute("FileDuration")) {
                            recordFileDTO.setFileDuration(recordElement.getAttribute("FileDuration"));
                        }

                        if (recordElement.hasAttribute("UnicodeDesc")) {
                            recordFileDTO.setUnicodeDesc(recordElement.getAttribute("UnicodeDesc"));
                        }

                        recordFileList.add(recordFileDTO);
                    }
                }

                // The list is attached even when empty, so callers get an empty list rather than
                // null once RESPONSE_PARAM exists.
                responseParamDTO.setRecordFile(recordFileList);

                // Links the nested objects from the inside out: response param into message body,
                // message body into the root, root into the response.
                AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO messageBodyDTO = new AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO();
                messageBodyDTO.setResponseParam(responseParamDTO);
                AudioFileResponse.XMLTOPSEEDTO xmlTopseeDTO = new AudioFileResponse.XMLTOPSEEDTO();
                xmlTopseeDTO.setMessageBody(messageBodyDTO);
                response.setXmlTopsee(xmlTopseeDTO);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return response;
    }

    /**
     * Forwards the extracted body string unparsed with a true flag, for replies routed by the
     * NVR_ALARM_TYPE sentinel.
     */
    private static void parseNvrAlarmMsg(String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        if (callBack != null) {
            callBack.callBack(true, msgBody);
        }
    }

    /**
     * Forwards the body, which for this code is the text content of MESSAGE_BODY, as a raw string.
     */
    private static void parseGetChannelList(String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        if (callBack != null) {
            callBack.callBack(true, msgBody);
        }
    }


    /**
     * Parses the body and tags it with deviceId as its channel. An empty body reports false.
     */
    private static void parseGetAlarmPd(String deviceId, String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        if (!TextUtils.isEmpty(msgBody)) {
            NetSDK_PersonDetectAlarm personAlarm = new NetSDK_PersonDetectAlarm();
            personAlarm = (NetSDK_PersonDetectAlarm) personAlarm.fromXML(msgBody);
            personAlarm.channelNum = deviceId;
            if (callBack != null) {
                callBack.callBack(true, personAlarm);
            }
        } else {
            if (callBack != null) {
                callBack.callBack(false, null);
            }
        }

    }


    /**
     * The parameters named xmlString and mResp receive the whole reply and its JSON form, which
     * this method does not use. Only msgBody is parsed, through the static fromXML, and the result
     * is tagged with deviceId as its channel.
     */
    private static void parseGetAlarmMotionDetectConfig(String deviceId, String xmlString, String msgBody, String mResp, PrivateProtocolCallBack callBack) {

        NetSDK_MotionDetectAlarm result = (NetSDK_MotionDetectAlarm) NetSDK_MotionDetectAlarm.fromXML(msgBody);
        result.channelNum = deviceId;
        if (callBack != null) {
            callBack.callBack(true, result);
        }
    }

    /**
     * Echoes the caller's deviceId back as the payload so the caller can match the reply. When
     * deviceId is empty the payload is null. The flag is always true.
     */
    private static void parseSetAlarmMotionDetectConfig(String deviceId, String resp, String msgBody, String mResp, PrivateProtocolCallBack callBack) {
        if (callBack != null) {
            if (!TextUtils.isEmpty(deviceId)) {
                callBack.callBack(true, deviceId);
            } else {
                callBack.callBack(true, null);
            }
        }
    }

    /**
     * Same echo rule as the motion-detect setter: a non-empty deviceId is returned as the payload
     * and the flag is always true. The reply's body is not passed in.
     */
    private static void parseSetAlarmPd(String deviceId, String resp, String mResp, PrivateProtocolCallBack callBack) {

        if (callBack != null) {
            if (!TextUtils.isEmpty(deviceId)) {
                callBack.callBack(true, deviceId);
            } else {
                callBack.callBack(true, null);
            }
        }

    }


    /**
     * Any exception from VideoGate parsing is logged and reported as false with a null payload.
     * Otherwise the parsed object is returned with true.
     */
    private static void parseGetVideoGate(String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        try {
            VideoGate mVideoGate = new VideoGate().fromXml(msgBody);
            LogUtils.eTag(TAG, "====>videoGate:" + mVideoGate);
            if (callBack != null) {
                callBack.callBack(true, mVideoGate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.eTag(TAG, "====>videoGate:" + "Exception---" + e.getLocalizedMessage());
            if (callBack != null) {
                callBack.callBack(false, null);
            }
        }


    }

    /**
     * Reports success with a null payload; the reply is not examined.
     */
    private static void parseSetVideoGate(String resp, String msgBody, String result, PrivateProtocolCallBack callBack) {
        if (callBack != null) {
            callBack.callBack(true, null);
        }
    }
}
