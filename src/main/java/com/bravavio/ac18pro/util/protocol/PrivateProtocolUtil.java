/*
 * Builds XML command envelopes for a camera's private protocol, sends them to a PanelDevice
 * through the MSG_EXCHANGE service, and turns the XML reply into a typed result. A request's bytes
 * travel as four base64 chunks msg0..msg3 through TimeOutReTryUtil. The reply's four chunks are
 * decoded as GBK and joined back into one XML string, and the first element inside MESSAGE_BODY is
 * cut out as the body. parseXmlDocument then picks a parser by the code the caller passed in, not
 * by the Msg_code in the reply header. Results reach the caller only through
 * PrivateProtocolCallBack.
 */
package com.bravavio.ac18pro.util.protocol;

import android.text.TextUtils;
import android.util.Base64;

import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.module.playback_player.fragment.card.TimeOutReTryUtil;
import com.bravavio.ac18pro.module.video_encode.bean.NetSDK_Media_Capability;
import com.bravavio.ac18pro.module.video_encode.bean.NetSDK_Media_Video_Config;
import com.bravavio.ac18pro.util.protocol.bean.AbilitySetResponse;
import com.bravavio.ac18pro.util.protocol.bean.AudioConfigResponse;
import com.bravavio.ac18pro.util.protocol.bean.AudioFileResponse;
import com.bravavio.ac18pro.util.protocol.bean.CheckHardWareUpdate;
import com.bravavio.ac18pro.util.protocol.bean.LightConfigResponse;
import com.bravavio.ac18pro.util.protocol.bean.MtuResponse;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_MotionDetectAlarm;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_PersonDetectAlarm;
import com.bravavio.ac18pro.util.protocol.bean.NetSDK_Ptz_Direction;
import com.bravavio.ac18pro.util.protocol.bean.NetworkConfig;
import com.bravavio.ac18pro.util.protocol.bean.NvrAudioConfigResponse;
import com.bravavio.ac18pro.util.protocol.bean.OverlayResponse;
import com.bravavio.ac18pro.util.protocol.bean.SystemInfoResponse;
import com.bravavio.ac18pro.util.protocol.bean.VideoGate;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import ipc.android.sdk.com.NetSDK_OTA;
import ipc.android.sdk.com.NetSDK_RecordConfig;
import ipc.android.sdk.com.NetSDK_Storage_Info;

import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Arrays;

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

public class PrivateProtocolUtil {

    public static final String TAG = "PrivateProtocolUtil";

    /**
     * A reply that starts with this text is treated as a rejected command. The msgType and unified
     * send methods also put it in front of the device iotId in their failure object, so callers
     * can match that prefix.
     */
    public static final String UN_SUPPORT = "unsupport";

    /**
     * Message codes used as the code argument of the send methods. parseXmlDocument uses them to
     * choose the reply parser, while the three upload codes make
     * checkPanelDeviceInvokeServiceState pass the raw service result through instead.
     */
    public static final class Define {
        public static final int UPLOAD_AF_FIRMWARE_FILE_TYPE = 104;
        public static final int UPLOAD_OEM_APP_FILE_TYPE = 97;
        public static final int CMD_GET_SYSTEM_MAINTAIN_CONFIG = 206;
        public static final int CMD_SET_SYSTEM_MAINTAIN_CONFIG = 228;

        public static final int CMD_GET_SYSTEM_PTZ_SCAN_CONFIG = 211;
        public static final int CMD_SET_SYSTEM_PTZ_SCAN_CONFIG = 233;

        public static final int CMD_GET_SYSTEM_LOCATION_CONFIG = 215;
        public static final int CMD_SET_SYSTEM_LOCATION_CONFIG = 237;

        public static final int CMD_GET_REMIND_VOICE = 213;
        public static final int CMD_SET_REMIND_VOICE = 235;

        public static final int CMD_GET_NETWORK_CONFIG_BASE = 300;
        public static final int CMD_SET_NETWORK_CONFIG_BASE = 320;

        public static final int CMD_SET_NETWORK_G4_CONFIG = 339;

        public static final int CMD_GET_MEDIA_VIDEO_CAPTURE = 504;
        public static final int CMD_SET_MEDIA_VIDEO_CAPTURE = 524;

        public static final int CMD_GET_MEDIA_VIDEO_OSD = 505;
        public static final int CMD_GET_MEDIA_VIDEO_OSD_2 = 501;

        public static final int CMD_GET_MEDIA_VIDEO_MASK = 509;
        public static final int CMD_SET_MEDIA_VIDEO_MASK = 529;

        public static final int CMD_GET_VIDEO_GATE = 807;
        public static final int CMD_SET_VIDEO_GATE = 828;

        public static final int CMD_GET_PTZ_FANZHUAN = 1106;
        public static final int CMD_SET_PTZ_FANZHUAN = 1103;

        public static final int CMD_PTZ_CALIBRATION_START = 1147;
        public static final int CMD_PTZ_CALIBRATION_RESTORE = 1149;
        public static final int CMD_UP_LOAD_FILE_START = 1022;
        /**
         * This value and CMD_UP_LOAD_FILE_END take part only in the switch in
         * checkPanelDeviceInvokeServiceState in this file.
         */
        public static final int CMD_UP_LOAD_FILE_ING = 99999;
        public static final int CMD_UP_LOAD_FILE_END = 99998;
        public static final int CMD_GET_ALARM_PD = 808;
        public static final int CMD_SET_ALARM_PD = 829;

        /**
         * This is a msgType value, not a code. With code 1021 it makes parseRecordFileListJson
         * return an AudioFileResponse instead of a record search result.
         */
        public static final String CMD_AUDIO_QUERY = "audio_query";
    }

    /**
     * A msgType value that makes the code 502 reply parse into NvrAudioConfigResponse instead of
     * AudioConfigResponse.
     */
    public static final String IS_NVR = "isNvr";
    /**
     * A msgType value that sends the reply straight to parseNvrAlarmMsg, whatever the code is.
     */
    public static final String NVR_ALARM_TYPE = "nvr_alarm_type";

    /**
     * Builds the request XML: an XML_TOPSEE root declared as GB2312, holding a MESSAGE_HEADER with
     * type, code, flag 0 and channel, followed by MESSAGE_BODY. msgType and msgBody are inserted
     * as text exactly as given, so msgBody must already be XML fragment text.
     */
    public static String generateAJNormalConfigString(int channelId, String msgType, int msgCode, String msgBody) {

        StringBuilder sendData = new StringBuilder();
        // Shifts the channel down by one unless it is -1. For example, channelId 1 gives
        // Msg_channel="0", 3 gives "2", and -1 stays "-1". Note that 0 also becomes -1.
        channelId = channelId == -1 ? channelId : channelId - 1;
        LogUtils.dTag(TAG, "私有协议查询，通道号：" + channelId);
        sendData.append("<?xml version=\"1.0\" encoding=\"GB2312\" ?><XML_TOPSEE>\n");
        sendData.append("<MESSAGE_HEADER\n");
        sendData.append("Msg_type=\"").append(msgType).append("\"\n");
        sendData.append("Msg_code=\"").append(msgCode).append("\"\n");
        sendData.append("Msg_flag=\"0\"\n");
        sendData.append("Msg_channel=\"").append(channelId).append("\"/>\n");
        // A null body gives an empty self-closing MESSAGE_BODY. Any other value, even an empty
        // string, is wrapped with a space on each side.
        if (msgBody == null) {
            sendData.append("<MESSAGE_BODY/>");
        } else {
            sendData.append("<MESSAGE_BODY> ").append(msgBody).append(" </MESSAGE_BODY>\n");
        }
        sendData.append("</XML_TOPSEE>");
        return sendData.toString();
    }

    /**
     * Reports whether text is a well-formed XML document by running a full namespace-aware SAX
     * parse with a handler that ignores every event. Any parser or configuration exception counts
     * as not XML, and null or empty text returns false without parsing.
     */
    private static boolean isXmlDocument(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            SAXParser saxParser = factory.newSAXParser();

            DefaultHandler handler = new DefaultHandler();
            saxParser.parse(new InputSource(new StringReader(text)), handler);

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Result sink for every request. success says whether the reply was accepted, and object
     * depends on the code: a parsed bean, the raw XML or body string, an echoed msgType, an error
     * text, the raw service result, or null.
     */
    public interface PrivateProtocolCallBack {
        void callBack(boolean success, Object object);
    }

    /**
     * Delegates with chanel -1. msgType is passed on to the reply parsers for the codes that read
     * it.
     */
    public static void p2PSendXml(String msgType, PanelDevice mPanelDevice, byte[] raw, int code, PrivateProtocolCallBack back) {
        p2PSendXml(msgType, mPanelDevice, -1, raw, code, back);
    }

    /**
     * Delegates with chanel -1 and no msgType, so every parser sees an empty msgType.
     */
    public static void p2PSendXml(PanelDevice device, byte[] raw, int code, PrivateProtocolCallBack back) {
        p2PSendXml(device, -1, raw, code, back);
    }

    /**
     * Sends raw over MSG_EXCHANGE and parses the reply with an empty msgType. A failed invoke
     * reports the fixed timeout text before the upload-code check runs, so upload codes see their
     * raw result only on success. A reply that decodes but is not XML reports false with null.
     */
    public static void p2PSendXml(PanelDevice mPanelDevice, int chanel, byte[] raw, int code, PrivateProtocolCallBack back) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("{\n");
            builder.append("    \"args\":{\n");
            int index = 0;
            int base64Len = 0;
            // One 1500-byte scratch buffer is reused for every chunk. Only its first len bytes are
            // encoded, so leftover bytes from an earlier, longer chunk never reach a shorter one.
            byte[] base64Byte = new byte[1500];
            // the payload is sent as four base64 chunks of at most 1500 bytes each
            for (int i = 0; i < 4; i++) {
                int len = 1500;

                // Example: a 3200-byte raw gives chunks of 1500, 1500 and 200 bytes, then 0, so
                // msg3 is the encoding of zero bytes. At most 6000 bytes of raw are carried.
                if (raw.length - index > 1500) {
                    len = 1500;
                } else {
                    len = raw.length - index;
                }

                System.arraycopy(raw, index, base64Byte, 0, len);

                base64Len = len;

                index += base64Len;
                builder.append("\"msg" + i + "\":\"" + Base64.encodeToString(base64Byte, 0, base64Len, Base64.DEFAULT) + "\",\n");
            }
            builder.append("    },\n");
            // The service identifier MSG_EXCHANGE and the device iotId complete the request object
            // passed to invokeService.
            builder.append("    \"identifier\":\"" + "MSG_EXCHANGE" + "\",\n");
            builder.append("    \"iotId\":\"" + mPanelDevice.getIotId() + "\"\n");
            builder.append("}");

            LogUtils.dTag(TAG, "invokeService param string: " + builder);

            // A new TimeOutReTryUtil is created for each request from the app context, the device
            // iotId and the device. Its completion arrives in the anonymous IPanelCallback below.
            new TimeOutReTryUtil(AppUtils.getApp(), mPanelDevice.getIotId(), mPanelDevice).invokeService(builder.toString(), new IPanelCallback() {
                @Override
                public void onComplete(boolean isSuccess, Object result) {
                    LogUtils.iTag(TAG, "callService(), request complete," + isSuccess + " resp:" + result + ",deviceName:" + mPanelDevice.getIotId());
                    // Every failed invoke ends here with the fixed timeout message, upload codes
                    // included, because this test runs before checkPanelDeviceInvokeServiceState.
                    if (!isSuccess) {
                        if (result instanceof AError) {
                            LogUtils.iTag(TAG, "callService(), request complete," + isSuccess + " resp:" + result + ",deviceName:" + mPanelDevice.getIotId() + ",error:" +
                                    ((AError) result).getMsg() + "," + ((AError) result).getCode() + "," + ((AError) result).getOriginResponseObject());
                        }
                        if (back != null) back.callBack(false, "网络请求超时，请稍后重试！");
                        return;
                    }
                    // On success, the three upload codes hand the raw result to the callback and
                    // stop. All other codes go on to decode the reply.
                    if (checkPanelDeviceInvokeServiceState(code, isSuccess, result, back)) return;
                    if (isSuccess) {
                        String msgBufferString = "";
                        try {
                            // The reply JSON holds a data string whose msg0..msg3 fields carry
                            // base64 chunks. Each is decoded, read as GBK and appended in order.
                            // Any exception here, such as a result that is not a String, reports
                            // false with null.
                            JSONObject jo = JSON.parseObject((String) result);
                            String msg0 = JSON.parseObject(jo.getString("data")).getString("msg" + 0);
                            msgBufferString += new String(Base64.decode(msg0, Base64.DEFAULT), "GBK");
                            msg0 = JSON.parseObject(jo.getString("data")).getString("msg" + 1);
                            msgBufferString += new String(Base64.decode(msg0, Base64.DEFAULT), "GBK");
                            msg0 = JSON.parseObject(jo.getString("data")).getString("msg" + 2);
                            msgBufferString += new String(Base64.decode(msg0, Base64.DEFAULT), "GBK");
                            msg0 = JSON.parseObject(jo.getString("data")).getString("msg" + 3);
                            msgBufferString += new String(Base64.decode(msg0, Base64.DEFAULT), "GBK");
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (back != null) back.callBack(false, null);
                            return;
                        }


                        // Only a well-formed reply is searched for a header and body. Anything
                        // else reports false with null, whether or not it starts with UN_SUPPORT.
                        boolean checkType = isXmlDocument(msgBufferString);

                        LogUtils.iTag(TAG, "接收到私有协议的数据 :" + msgBufferString + ",xml 格式是否正确：" + checkType);
                        if (checkType) {

                            // msgBody stays empty when MESSAGE_BODY is missing, holds no element,
                            // or DOM parsing fails. The parser is still called, now with the empty
                            // string.
                            String msgBody = "";
                            try {
                                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                                DocumentBuilder builder = factory.newDocumentBuilder();

                                Document document = builder.parse(new InputSource(new StringReader(msgBufferString)));

                                // The header attributes are read only for logging, so the reply's
                                // own Msg_code never changes which parser runs. If MESSAGE_HEADER
                                // is missing, getAttribute is called on null, and the
                                // NullPointerException is caught by the outer handler with msgBody
                                // left empty.
                                Element msgHeaderE = (Element) document.getElementsByTagName("MESSAGE_HEADER").item(0);

                                String msgType = msgHeaderE.getAttribute("Msg_type");
                                String maxMsgCode = msgHeaderE.getAttribute("Msg_code");
                                String msgFlags = msgHeaderE.getAttribute("Msg_flag");
                                String msgChannel = msgHeaderE.getAttribute("Msg_channel");
                                LogUtils.dTag(TAG, "查询通道Msg_channel：" + msgChannel + ",Msg_type=" + msgType + ",Msg_code=" + maxMsgCode + ",Msg_flag=" + msgFlags);

                                try {
                                    // Only the first element child of the first MESSAGE_BODY is
                                    // kept. Text and whitespace nodes before it are skipped, and
                                    // any later sibling elements are ignored.
                                    NodeList mNodeList = document.getElementsByTagName("MESSAGE_BODY");
                                    if (mNodeList.getLength() > 0) {
                                        Element mElement = (Element) mNodeList.item(0);
                                        NodeList mChildList = mElement.getChildNodes();
                                        for (int vi = 0; vi < mChildList.getLength(); ++vi) {
                                            Node childNode = mChildList.item(vi);
                                            if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                                                Element value = (Element) childNode;


                                                StringWriter writer = new StringWriter();

                                                // The element is written back to text without an XML
                                                // declaration. msgBody is therefore a bare fragment,
                                                // which is what the fromXML and fromXml parsers
                                                // receive.
                                                Transformer mTransformer = TransformerFactory.newInstance().newTransformer();
                                                mTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

                                                PrintWriter print = new PrintWriter(writer);

                                                mTransformer.transform(new DOMSource(value), new StreamResult(print));
                                                msgBody = writer.toString();

                                                LogUtils.dTag(TAG, "msgBody" + ":" + msgBody);

                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The whole reply string is handed over as well as the body, because
                            // some parsers return it or convert it with XmlToJson.
                            parseXmlDocument("", msgBufferString, msgBody, code, back);

                        } else {
                            if (msgBufferString.startsWith(UN_SUPPORT)) {
                                if (back != null) back.callBack(false, null);

                            } else {
                                if (back != null) back.callBack(false, null);

                            }

                        }
                    } else {
                        LogUtils.iTag(TAG, "callService(), request complete," + isSuccess + " resp:msg:" + ((AError) result).getMsg() +
                                ",code:" + ((AError) result).getCode() + ",submsg:" + ((AError) result).getSubMsg());
                        if (back != null) {
                            back.callBack(false, null);
                        }
                    }
                }
            });


        } catch (Exception e) {
            // Exceptions while building or sending the request, such as from a null raw or a null
            // device, are reported as false with null.
            e.printStackTrace();
            if (back != null) back.callBack(false, null);
        }

    }

    /**
     * Same exchange as the overload without msgType, but failures are reported differently. The
     * upload-code check runs before the success check, and a failed invoke passes its raw result
     * to the callback. A non-XML reply fails with UN_SUPPORT followed by the iotId.
     */
    public static void p2PSendXml(String msgType, PanelDevice mPanelDevice, int chanel, byte[] raw, int code, PrivateProtocolCallBack back) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("{\n");
            builder.append("    \"args\":{\n");
            int index = 0;
            int base64Len = 0;
            byte[] base64Byte = new byte[1500];
            // the payload is sent as four base64 chunks of at most 1500 bytes each
            for (int i = 0; i < 4; i++) {
                int len = 1500;

                if (raw.length - index > 1500) {
                    len = 1500;
                } else {
                    len = raw.length - index;
                }

                System.arraycopy(raw, index, base64Byte, 0, len);

                base64Len = len;

                index += base64Len;
                builder.append("\"msg" + i + "\":\"" + Base64.encodeToString(base64Byte, 0, base64Len, Base64.DEFAULT) + "\",\n");
            }
            builder.append("    },\n");
            builder.append("    \"identifier\":\"" + "MSG_EXCHANGE" + "\",\n");
            builder.append("    \"iotId\":\"" + mPanelDevice.getIotId() + "\"\n");
            builder.append("}");

            new TimeOutReTryUtil(AppUtils.getApp(), mPanelDevice.getIotId(), mPanelDevice).invokeService(builder.toString(), new IPanelCallback() {
                @Override
                public void onComplete(boolean isSuccess, Object result) {
                    // This runs before isSuccess is tested, so upload codes receive
                    // callBack(isSuccess, result) whether or not the call succeeded.
                    boolean handled = checkPanelDeviceInvokeServiceState(code, isSuccess, result, back);
                    LogUtils.iTag(TAG, "callService(), request complete," + isSuccess + " resp:" + result);
                    if (handled) return;
                    if (isSuccess) {
                        String msgBufferString = "";
                        try {
                            JSONObject jo = JSON.parseObject((String) result);
                            String msg0 = JSON.parseObject(jo.getString("data")).getString("msg" + 0);
                            msgBufferString += new String(Base64.decode(msg0, Base64.DEFAULT), "GBK");
                            msg0 = JSON.parseObject(jo.getString("data")).getString("msg" + 1);
                            msgBufferString += new String(Base64.decode(msg0, Base64.DEFAULT), "GBK");
                            msg0 = JSON.parseObject(jo.getString("data")).getString("msg" + 2);
                            msgBufferString += new String(Base64.decode(msg0, Base64.DEFAULT), "GBK");
                            msg0 = JSON.parseObject(jo.getString("data")).getString("msg" + 3);
                            msgBufferString += new String(Base64.decode(msg0, Base64.DEFAULT), "GBK");
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (back != null) back.callBack(false, null);
                            return;
                        }


                        boolean checkType = isXmlDocument(msgBufferString);

                        LogUtils.iTag(TAG, "接收到私有协议的数据 :" + msgBufferString + ",xml 格式是否正确：" + checkType);
                        if (checkType) {

                            String msgBody = "";
                            try {
                                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                                DocumentBuilder builder = factory.newDocumentBuilder();

                                Document document = builder.parse(new InputSource(new StringReader(msgBufferString)));

                                Element msgHeaderE = (Element) document.getElementsByTagName("MESSAGE_HEADER").item(0);

                                // Uses a name other than msgType, so the reply's Msg_type does not
                                // hide the msgType argument passed on below.
                                String msgTypeAttr = msgHeaderE.getAttribute("Msg_type");
                                String maxMsgCode = msgHeaderE.getAttribute("Msg_code");
                                String msgFlags = msgHeaderE.getAttribute("Msg_flag");
                                String msgChannel = msgHeaderE.getAttribute("Msg_channel");
                                LogUtils.dTag(TAG, "查询通道Msg_channel：" + msgChannel + ",Msg_type=" + msgTypeAttr + ",Msg_code=" + maxMsgCode + ",Msg_flag=" + msgFlags);

                                try {
                                    NodeList mNodeList = document.getElementsByTagName("MESSAGE_BODY");
                                    if (mNodeList.getLength() > 0) {
                                        Element mElement = (Element) mNodeList.item(0);
                                        NodeList mChildList = mElement.getChildNodes();
                                        for (int vi = 0; vi < mChildList.getLength(); ++vi) {
                                            Node childNode = mChildList.item(vi);
                                            if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                                                Element value = (Element) childNode;


                                                StringWriter writer = new StringWriter();

                                                Transformer mTransformer = TransformerFactory.newInstance().newTransformer();
                                                mTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

                                                PrintWriter print = new PrintWriter(writer);

                                                mTransformer.transform(new DOMSource(value), new StreamResult(print));
                                                msgBody = writer.toString();

                                                LogUtils.dTag(TAG, "msgBody" + ":" + msgBody);

                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // msgType reaches the parsers here. It selects NVR alarm handling, the
                            // audio query or NVR audio variants, or is copied onto the result as a
                            // channel tag or iotId.
                            parseXmlDocument(msgType, msgBufferString, msgBody, code, back);

                        } else {
                            // Callers can spot this failure by the UN_SUPPORT prefix followed by
                            // the device iotId.
                            if (msgBufferString.startsWith(UN_SUPPORT)) {
                                if (back != null) back.callBack(false, UN_SUPPORT + mPanelDevice.getIotId());

                            } else {
                                if (back != null) back.callBack(false, UN_SUPPORT + mPanelDevice.getIotId());

                            }

                        }
                    } else {
                        if (result instanceof AError) {
                            LogUtils.iTag(TAG, "callService(), request complete," + isSuccess + " resp:" + result + ",deviceName:" + mPanelDevice.getIotId() + ",error:" +
                                    ((AError) result).getMsg() + "," + ((AError) result).getCode() + "," + ((AError) result).getOriginResponseObject());
                        }
                        // The raw failure result is passed on unchanged as the callback object.
                        if (back != null) {
                            back.callBack(false, result);
                        }
                    }
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            if (back != null) back.callBack(false, null);
        }

    }

    /**
     * Variant that builds the request with fastjson JSONObject instead of string concatenation,
     * and reports its own failures as descriptive strings. After the upload-code check, a reply
     * starting with UN_SUPPORT fails with UN_SUPPORT plus the iotId. Any other reply, XML or not,
     * goes to parseXmlDocument with an empty msgType and the body from extractMsgBody.
     */
    public static void p2PSendXmlUnified(PanelDevice mPanelDevice, byte[] raw, int code, PrivateProtocolCallBack back) {
        try {
            JSONObject args = new JSONObject();
            int index = 0;
            // the payload is sent as four base64 chunks of at most 1500 bytes each, empty when exhausted
            for (int i = 0; i < 4; i++) {
                // Math.min gives 1500 while a full chunk remains and the remainder after that.
                // Once raw is used up, len is zero or less. Example: for a 1600-byte raw, msg0
                // holds 1500 bytes, msg1 holds 100 bytes, and msg2 and msg3 are empty strings.
                int len = Math.min(1500, raw.length - index);
                if (len <= 0) {
                    args.put("msg" + i, "");
                } else {
                    int end = len + index;
                    // copyOfRange takes index inclusive and end exclusive. NO_WRAP keeps each
                    // chunk on one line with no line breaks.
                    String chunk = Base64.encodeToString(Arrays.copyOfRange(raw, index, end), Base64.NO_WRAP);
                    args.put("msg" + i, chunk);
                    index = end;
                }
            }
            // The request shape is {args:{msg0..msg3}, identifier:"MSG_EXCHANGE", iotId}, the same
            // fields the StringBuilder overloads write by hand.
            JSONObject params = new JSONObject();
            params.put("args", args);
            params.put("identifier", "MSG_EXCHANGE");
            params.put("iotId", mPanelDevice.getIotId());

            new TimeOutReTryUtil(AppUtils.getApp(), mPanelDevice.getIotId(), mPanelDevice).invokeService(params.toString(), new IPanelCallback() {
                @Override
                public void onComplete(boolean isSuccess, Object result) {
                    try {
                        // As in the msgType overload, upload codes take the raw result before the
                        // failure check.
                        if (checkPanelDeviceInvokeServiceState(code, isSuccess, result, back)) return;
                        if (!isSuccess) {
                            // A failure without an AError still reports a message text, not null.
                            String errorMsg = "Unknown error";
                            if (result instanceof AError) {
                                errorMsg = "callService failed: " + ((AError) result).getMsg() + ", code=" + ((AError) result).getCode();
                            }
                            if (back != null) back.callBack(false, errorMsg);
                            return;
                        }
                        StringBuilder msgBuffer = new StringBuilder();
                        try {
                            // Missing or empty chunks are skipped, so the reply is rebuilt only
                            // from the chunks the device filled. If data is not an object or the
                            // result is not a String, the call fails with the exception message.
                            JSONObject data = JSON.parseObject((String) result).getJSONObject("data");
                            for (int i = 0; i < 4; i++) {
                                String msg = data.getString("msg" + i);
                                if (!TextUtils.isEmpty(msg)) {
                                    msgBuffer.append(new String(Base64.decode(msg, Base64.NO_WRAP), "GBK"));
                                }
                            }
                        } catch (Exception e) {
                            if (back != null) back.callBack(false, "JSON/BASE64解析异常: " + e.getMessage());
                            return;
                        }
                        String msgBufferString = msgBuffer.toString();
                        // Tested before any XML parsing, so a rejection is reported even though it
                        // is not XML.
                        if (msgBufferString.startsWith(UN_SUPPORT)) {
                            if (back != null) back.callBack(false, UN_SUPPORT + mPanelDevice.getIotId());
                            return;
                        }
                        parseXmlDocument("", msgBufferString, extractMsgBody(msgBufferString), code, back);
                    } catch (Throwable t) {
                        if (back != null) back.callBack(false, "回调处理异常: " + t.getMessage());
                    }
                }
            });
        } catch (Throwable t) {
            // Errors while building the request, such as from a null raw or a null device, are
            // reported with their message.
            if (back != null) back.callBack(false, "方法执行异常: " + t.getMessage());
        }
    }


    /**
     * Same body extraction as the inline code in p2PSendXml: the first element child of the first
     * MESSAGE_BODY, written without an XML declaration. It returns the empty string when the text
     * does not parse, has no MESSAGE_BODY, or the body holds only text.
     */
    private static String extractMsgBody(String xml) {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
            NodeList mNodeList = document.getElementsByTagName("MESSAGE_BODY");
            if (mNodeList.getLength() > 0) {
                NodeList mChildList = mNodeList.item(0).getChildNodes();
                for (int vi = 0; vi < mChildList.getLength(); ++vi) {
                    Node childNode = mChildList.item(vi);
                    if (childNode.getNodeType() == Node.ELEMENT_NODE) {
                        StringWriter writer = new StringWriter();
                        Transformer mTransformer = TransformerFactory.newInstance().newTransformer();
                        mTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                        mTransformer.transform(new DOMSource(childNode), new StreamResult(writer));
                        return writer.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Converts the whole reply to JSON text with XmlToJson for the Gson-based parsers, then
     * dispatches. The NVR alarm msgType is tested first and wins over any code. Otherwise code
     * selects one parser, and a code with no case returns without calling back.
     */
    private static void parseXmlDocument(String msgType, String msgBufferStr, String msgBody, int code, PrivateProtocolCallBack back) {
        XmlToJson mXmlToJson = new XmlToJson.Builder(msgBufferStr).build();
        String responseStr = mXmlToJson.toString();

        if (NVR_ALARM_TYPE.equals(msgType)) {
            parseNvrAlarmMsg(msgBufferStr, msgBody, responseStr, back);
            return;
        }

        switch (code) {
            // Codes written as number literals have no Define constant. 501 equals
            // Define.CMD_GET_MEDIA_VIDEO_OSD_2 but is routed to the video config parser.
            case 1099:
                parseOtaStartUpgrade(msgBufferStr, msgBody, responseStr, back);
                break;
            case 1098:
                parseOtaCheckUpdate(msgBufferStr, responseStr, back);
                break;
            case 1021:
                parseRecordFileListJson(msgType, msgBufferStr, msgBody, responseStr, back);
                break;
            case 1014:
                parseGetStorageInfo(msgBufferStr, msgBody, responseStr, back);
                break;
            case 1017:
                parseStorageDeviceFormat(msgBufferStr, msgBody, responseStr, back);
                break;
            case 1020:
                parseGetSystemControlString(msgType, msgBufferStr, msgBody, responseStr, back);
                break;
            case 1031:
                parseGetMediaCapability(msgBufferStr, msgBody, responseStr, back);
                break;
            case 523:
                parsesetMedioVideoEncode(msgBufferStr, msgBody, responseStr, back);
                break;
            case 501:
                parseGetMediaVideoConfig(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_GET_MEDIA_VIDEO_CAPTURE:
                parseGetVideoCapture(msgBufferStr, responseStr, back);
                break;
            case Define.CMD_SET_MEDIA_VIDEO_CAPTURE:
                parseSetVideoCapture(msgBufferStr, responseStr, back);
                break;
            case Define.CMD_GET_MEDIA_VIDEO_OSD:
                parseOverlay(msgBufferStr, responseStr, back);
                break;
            case 525:
                parseSetOverlayListJson(msgBufferStr, responseStr, back);
                break;
            case Define.CMD_GET_MEDIA_VIDEO_MASK:
                parseGetPrivacyCoverConfig(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_SET_MEDIA_VIDEO_MASK:
                parseSetPrivacyCoverConfig(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_GET_SYSTEM_MAINTAIN_CONFIG:
                parseGetMaintainConfig(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_SET_SYSTEM_MAINTAIN_CONFIG:
                parseSetMaintainConfig(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_GET_SYSTEM_PTZ_SCAN_CONFIG:
                parseGetPtzScanConfig(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_SET_SYSTEM_PTZ_SCAN_CONFIG:
                parseSetPtzScanConfig(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_GET_SYSTEM_LOCATION_CONFIG:
                parseGetSystemLocationConfig(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_SET_SYSTEM_LOCATION_CONFIG:
                parseSetSystemLocationConfig(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_GET_REMIND_VOICE:
                parseGetRemindVoice(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_SET_REMIND_VOICE:
                parseSetRemindVoice(msgBufferStr, msgBody, responseStr, back);
                break;
            case 1005:
                parseSetSystemTime(msgBufferStr, responseStr, back);
                break;
            case 1007:
                parseRebootDevice(msgBufferStr, responseStr, back);
                break;
            case Define.CMD_GET_VIDEO_GATE:
                parseGetVideoGate(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_SET_VIDEO_GATE:
                parseSetVideoGate(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_GET_PTZ_FANZHUAN:
                parseGetPtzFanZhuan(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_SET_PTZ_FANZHUAN:
                parseSetPtzFanZhuan(msgBufferStr, msgBody, responseStr, back);
                break;
            case 802:
                parseGetAlarmMotionDetectConfig(msgType, msgBufferStr, msgBody, responseStr, back);
                break;
            case 822:
                parseSetAlarmMotionDetectConfig(msgType, msgBufferStr, msgBody, responseStr, back);
                break;
            case 700:
                parseGetRecordConfig(msgBufferStr, msgBody, responseStr, back);
                break;
            case 720:
                parseSetRecordConfig(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_GET_NETWORK_CONFIG_BASE:
                parseGetNetWorkConfigBase(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_SET_NETWORK_CONFIG_BASE:
                parseSetNetWorkConfigBase(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_GET_ALARM_PD:
                parseGetAlarmPd(msgType, msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_SET_ALARM_PD:
                parseSetAlarmPd(msgType, msgBufferStr, responseStr, back);
                break;
            case 1012:
                parseGetSystemVersionInfo(msgType, msgBufferStr, msgBody, responseStr, back);
                break;
            case 1002:
                parseRestoreDevice(msgBufferStr, responseStr, back);
                break;
            case 1112:
                parseMsgScareOff(msgBufferStr, responseStr, back);
                break;
            case Define.CMD_PTZ_CALIBRATION_RESTORE:
                parseSetPtz3dRestore(msgBufferStr, msgBody, responseStr, back);
                break;
            case Define.CMD_PTZ_CALIBRATION_START:
                parseSetPtz3d(msgBufferStr, msgBody, responseStr, back);
                break;
            case 1050:
                parseGetWifiApInfo(msgBufferStr, msgBody, responseStr, back);
                break;
            case 1037:
                parseGet4GNetworkStatusConfig(msgBufferStr, msgBody, responseStr, back);
                break;
            case 1120:
                parseGetMtuValue(msgBufferStr, msgBody, responseStr, back);
                break;
            case 1121:
                parseSetMtuValue(msgBufferStr, msgBody, responseStr, back);
                break;
            case 502:
                parseAudioConfig(msgType, msgBufferStr, responseStr, back);
                break;
            case 527:
                parseSetAudioJson(msgBufferStr, responseStr, back);
                break;
            default:

                break;

        }

    }

    /**
     * Handles code 1021. With msgType audio_query, the whole reply goes to
     * PrivateProtocolUtil2.parseAudioFileResponse and is reported as success. Otherwise the
     * SearchMode attribute in the body picks the result, and an empty body or any other mode fails
     * with null.
     */
    private static void parseRecordFileListJson(String msgType, String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (!TextUtils.isEmpty(msgType) && Define.CMD_AUDIO_QUERY.equals(msgType)) {
            AudioFileResponse response = PrivateProtocolUtil2.parseAudioFileResponse(msgBufferStr);
            if (back != null) back.callBack(true, response);

        } else {
            if (TextUtils.isEmpty(msgBody)) {
                if (back != null) back.callBack(false, null);

            } else {

                boolean notify = false;
                // Each test includes the closing quote, so SearchMode="1" does not match a body
                // holding SearchMode="11" or "10", and the order of the tests does not decide the
                // outcome. Modes "11" and "1" return the body string; "10" returns a
                // RecordDateResponse.
                if (msgBody.contains("SearchMode=\"11\"")) {
                    notify = true;
                    if (back != null) back.callBack(true, msgBody);
                } else if (msgBody.contains("SearchMode=\"1\"")) {
                    notify = true;
                    if (back != null) back.callBack(true, msgBody);
                } else if (msgBody.contains("SearchMode=\"10\"")) {
                    notify = true;
                    RecordDateResponse response = RecordDateResponse.fromXml(msgBody);
                    if (back != null) back.callBack(true, response);
                }
                if (!notify) {
                    if (back != null) back.callBack(false, null);
                }
            }
        }

    }

    /**
     * Code 1012: parses the body and stores msgType on the result as its channel number. A parse
     * exception reports false with null.
     */
    private static void parseGetSystemVersionInfo(String msgType, String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        try {
            SystemInfoResponse response = SystemInfoResponse.parseSystemVersionInfoData(msgBody);
            response.setChanelNum(msgType);
            if (back != null) back.callBack(true, response);
        } catch (Exception e) {
            e.printStackTrace();
            if (back != null) back.callBack(false, null);
        }
    }

    /**
     * Passes the body string through unparsed. It is empty if the reply had no body element.
     */
    private static void parseGetRemindVoice(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, msgBody);
    }

    /**
     * Set commands like this one only acknowledge. Reaching here means a reply was received
     * (well-formed XML, in the StringBuilder overloads) and the body is not read.
     */
    private static void parseSetRemindVoice(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);
    }

    private static void parseSetMtuValue(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);
    }

    /**
     * Maps the XmlToJson form of the whole reply onto MtuResponse with Gson. A Gson error still
     * reports success with a null object, so callers must null-check it.
     */
    private static void parseGetMtuValue(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        Gson gson = new Gson();

        try {
            MtuResponse response = gson.fromJson(responseStr, MtuResponse.class);
            if (back != null) back.callBack(true, response);

        } catch (Exception e) {
            e.printStackTrace();
            if (back != null) back.callBack(true, null);
        }
    }

    private static void parseSetAudioJson(String msgBufferStr, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);
    }

    /**
     * Same Gson pattern for OverlayResponse from code 505. Errors report true with null.
     */
    private static void parseOverlay(String msgBufferStr, String responseStr, PrivateProtocolCallBack back) {
        Gson gson = new Gson();

        try {
            OverlayResponse response = gson.fromJson(responseStr, OverlayResponse.class);
            if (back != null) back.callBack(true, response);
        } catch (Exception e) {
            e.printStackTrace();
            if (back != null) back.callBack(true, null);
        }
    }

    /**
     * For code 502, a msgType of IS_NVR chooses the NVR bean; any other msgType, including an
     * empty one, uses AudioConfigResponse. Gson errors report true with null.
     */
    private static void parseAudioConfig(String msgType, String msgBufferStr, String responseStr, PrivateProtocolCallBack back) {
        Gson gson = new Gson();
        try {
            if (IS_NVR.equals(msgType)) {
                NvrAudioConfigResponse response = gson.fromJson(responseStr, NvrAudioConfigResponse.class);
                if (back != null) back.callBack(true, response);

            } else {
                AudioConfigResponse response = gson.fromJson(responseStr, AudioConfigResponse.class);
                if (back != null) back.callBack(true, response);

            }

        } catch (Exception e) {
            e.printStackTrace();
            if (back != null) back.callBack(true, null);

        }
    }

    private static void parseSetRecordConfig(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);
    }

    /**
     * Builds a NetSDK_RecordConfig from the body through its static fromXML. An exception from
     * fromXML is not caught here; in p2PSendXmlUnified it becomes a failure message.
     */
    private static void parseGetRecordConfig(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        LogUtils.dTag(TAG, "parseGetRecordConfig msgBody:" + msgBody);
        NetSDK_RecordConfig mGetRecordConfig = (NetSDK_RecordConfig) NetSDK_RecordConfig.fromXML(msgBody);
        if (back != null) back.callBack(true, mGetRecordConfig);
    }



    /**
     * Echoes a non-empty msgType back as the success object, otherwise null. It is the same value
     * the code 802 parser stores as channelNum.
     */
    private static void parseSetAlarmMotionDetectConfig(String msgType, String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) {
            if (!TextUtils.isEmpty(msgType)) {
                back.callBack(true, msgType);
            } else {
                back.callBack(true, null);

            }
        }
    }

    /**
     * Fills a NetSDK_MotionDetectAlarm from the body for code 802 and tags it with msgType as
     * channelNum.
     */
    private static void parseGetAlarmMotionDetectConfig(String msgType, String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        NetSDK_MotionDetectAlarm netSDK_motionDetectAlarm = (NetSDK_MotionDetectAlarm) NetSDK_MotionDetectAlarm.fromXML(msgBody);
        netSDK_motionDetectAlarm.channelNum = msgType;

        if (back != null) back.callBack(true, netSDK_motionDetectAlarm);
    }

    /**
     * Codes 1002, 1007 and 1005 only acknowledge with null; the reply content is not read.
     */
    private static void parseRestoreDevice(String msgBufferStr, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);

    }

    private static void parseRebootDevice(String msgBufferStr, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);


    }

    private static void parseSetSystemTime(String msgBufferStr, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);
    }

    /**
     * Like the motion detect set parser, this returns a non-empty msgType or null.
     */
    private static void parseSetAlarmPd(String msgType, String msgBufferStr, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) {
            if (!TextUtils.isEmpty(msgType)) {
                back.callBack(true, msgType);
            } else {
                back.callBack(true, null);

            }
        }
    }

    /**
     * Unlike the motion detect parser, this fails with null on an empty body before parsing. The
     * object returned by fromXML on a fresh instance, not the instance itself, is tagged with
     * msgType and returned.
     */
    private static void parseGetAlarmPd(String msgType, String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {

        if (!TextUtils.isEmpty(msgBody)) {
            NetSDK_PersonDetectAlarm exampleObject = new NetSDK_PersonDetectAlarm();
            NetSDK_PersonDetectAlarm netsdkInstance = (NetSDK_PersonDetectAlarm) exampleObject.fromXML(msgBody);
            netsdkInstance.channelNum = msgType;
            if (back != null) back.callBack(true, netsdkInstance);

        } else {
            if (back != null) back.callBack(false, null);
        }
    }

    /**
     * Both privacy mask parsers return the whole reply XML, not just the body, so callers see the
     * header too.
     */
    private static void parseSetPrivacyCoverConfig(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, msgBufferStr);
    }

    private static void parseGetPrivacyCoverConfig(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, msgBufferStr);
    }

    /**
     * The code 504 reply is mapped onto LightConfigResponse from its XmlToJson form. As in the
     * other Gson parsers, errors give true with null.
     */
    private static void parseGetVideoCapture(String msgBufferStr, String responseStr, PrivateProtocolCallBack back) {
        Gson gson = new Gson();

        try {
            LightConfigResponse response = gson.fromJson(responseStr, LightConfigResponse.class);
            if (back != null) back.callBack(true, response);

        } catch (Exception e) {
            e.printStackTrace();
            if (back != null) back.callBack(true, null);

        }
    }

    private static void parseSetVideoCapture(String msgBufferStr, String responseStr, PrivateProtocolCallBack back) {

        if (back != null) back.callBack(true, null);

    }

    /**
     * Unlike most get parsers, an exception from VideoGate.fromXml reports false with null.
     */
    private static void parseGetVideoGate(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {

        try {

            VideoGate videoGate = new VideoGate().fromXml(msgBody);

            LogUtils.eTag(TAG, "====>videoGate:" + videoGate);
            if (back != null) back.callBack(true, videoGate);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.eTag(TAG, "====>videoGate:Exception---" + e.getLocalizedMessage());
            if (back != null) back.callBack(false, null);
        }
    }

    private static void parseSetVideoGate(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {

        if (back != null) back.callBack(true, null);
    }

    /**
     * Code 1106: the NetSDK_Ptz_Direction returned by fromXML on a fresh instance is the result.
     */
    private static void parseGetPtzFanZhuan(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {

        NetSDK_Ptz_Direction netSDK_ptz_direction = new NetSDK_Ptz_Direction();
        NetSDK_Ptz_Direction netSDK_mode_view = (NetSDK_Ptz_Direction) netSDK_ptz_direction.fromXML(msgBody);

        if (back != null) back.callBack(true, netSDK_mode_view);


    }

    private static void parseSetPtzFanZhuan(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);

    }

    /**
     * The two PTZ calibration codes, 1149 and 1147, both only acknowledge with null.
     */
    private static void parseSetPtz3dRestore(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);
    }

    private static void parseSetPtz3d(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);
    }

    /**
     * Code 1031: the capability bean is the object fromXML returns for the body.
     */
    private static void parseGetMediaCapability(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        NetSDK_Media_Capability mNetSDK_Media_Capability = new NetSDK_Media_Capability();
        NetSDK_Media_Capability netSDK_Media_Capability = (NetSDK_Media_Capability) mNetSDK_Media_Capability.fromXML(msgBody);
        if (back != null) back.callBack(true, netSDK_Media_Capability);
    }

    private static void parsesetMedioVideoEncode(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);
    }

    /**
     * Code 501: the video config bean is the object fromXML returns for the body.
     */
    private static void parseGetMediaVideoConfig(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        NetSDK_Media_Video_Config mNetSDK_Media_Video_Config = new NetSDK_Media_Video_Config();

        NetSDK_Media_Video_Config netSDK_media_video_config = (NetSDK_Media_Video_Config) mNetSDK_Media_Video_Config.fromXML(msgBody);

        if (back != null) back.callBack(true, netSDK_media_video_config);

    }

    /**
     * Codes 525 and 1112 acknowledge with null.
     */
    private static void parseSetOverlayListJson(String msgBufferStr, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);
    }

    private static void parseMsgScareOff(String msgBufferStr, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);
    }

    /**
     * Code 211 returns the body as text for the caller to read.
     */
    private static void parseGetPtzScanConfig(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, msgBody);


    }

    private static void parseSetPtzScanConfig(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);

    }

    private static void parseGetSystemLocationConfig(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back){

        if (back != null) back.callBack(true, msgBody);

    }

    /**
     * Unlike most set parsers, this returns the reply body rather than null.
     */
    private static void parseSetSystemLocationConfig(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back){
        if (back != null) back.callBack(true, msgBody);

    }

    /**
     * Code 320 only acknowledges; only the get side, code 300, builds a NetworkConfig.
     */
    private static void parseSetNetWorkConfigBase(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back){
        if (back != null) back.callBack(true, null);


    }

    /**
     * Parses only when a callback is present. An empty body, or a null from NetworkConfig.fromXml,
     * fails with null.
     */
    private static void parseGetNetWorkConfigBase(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) {
            if (!TextUtils.isEmpty(msgBody)) {
                NetworkConfig response = NetworkConfig.fromXml(msgBody);
                if (response != null) {
                    if (back != null) back.callBack(true, response);
                } else {
                    if (back != null) back.callBack(false, null);
                }
            } else {
                if (back != null) back.callBack(false, null);
            }

        }
    }

    /**
     * An empty body fails with null before fromXML runs. Otherwise the object returned by fromXML
     * on a fresh instance is the result.
     */
    private static void parseGetStorageInfo(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (TextUtils.isEmpty(msgBody)) {
            if (back != null) back.callBack(false, null);
        } else {
            NetSDK_Storage_Info mNetSDK_Storage_Info = new NetSDK_Storage_Info();
            NetSDK_Storage_Info netSDK_storage_info = (NetSDK_Storage_Info) mNetSDK_Storage_Info.fromXML(msgBody);
            if (back != null) back.callBack(true, netSDK_storage_info);
        }
    }

    private static void parseStorageDeviceFormat(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, null);
    }

    /**
     * Code 1020: maps the whole reply to AbilitySetResponse, then attaches msgType as its iotId
     * and the raw body. Unlike the other Gson parsers, an error here reports false.
     */
    private static void parseGetSystemControlString(String msgType, String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        Gson gson = new Gson();

        try {
            AbilitySetResponse response = gson.fromJson(responseStr, AbilitySetResponse.class);
            response.setIotId(msgType);
            response.setMsgBody(msgBody);

            if (back != null) back.callBack(true, response);

        } catch (Exception e) {
            e.printStackTrace();
            if (back != null) back.callBack(false, null);

        }

    }

    /**
     * Both maintain config parsers return the whole reply XML, header included.
     */
    private static void parseGetMaintainConfig(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, msgBufferStr);
    }

    private static void parseSetMaintainConfig(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, msgBufferStr);
    }



    /**
     * Code 1099: the result is the object that fromXML on a fresh NetSDK_StartUpgradeOrProgress
     * returns for the body.
     */
    private static void parseOtaStartUpgrade(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {

        NetSDK_OTA.NetSDK_StartUpgradeOrProgress msParam = (NetSDK_OTA.NetSDK_StartUpgradeOrProgress) new NetSDK_OTA.NetSDK_StartUpgradeOrProgress().fromXML(msgBody);
        if (back != null) back.callBack(true, msParam);

    }



    /**
     * Code 1098 maps the XmlToJson form onto CheckHardWareUpdate. Errors report true with null.
     */
    private static void parseOtaCheckUpdate(String msgBufferStr, String responseStr, PrivateProtocolCallBack back) {
        Gson gson = new Gson();
        try {

            CheckHardWareUpdate checkHardWareUpdate = gson.fromJson(responseStr, CheckHardWareUpdate.class);
            if (back != null) back.callBack(true, checkHardWareUpdate);
        } catch (Exception e) {
            e.printStackTrace();
            if (back != null) back.callBack(true, null);
        }

    }

    private static void parseGetWifiApInfo(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {


    }

    /**
     * Code 1037 returns the body string unparsed.
     */
    private static void parseGet4GNetworkStatusConfig(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, msgBody);
    }

    /**
     * Reached for msgType nvr_alarm_type whatever the code is; returns the body string.
     */
    private static void parseNvrAlarmMsg(String msgBufferStr, String msgBody, String responseStr, PrivateProtocolCallBack back) {
        if (back != null) back.callBack(true, msgBody);
    }



    // file upload commands hand the raw service result straight to the callback
    private static boolean checkPanelDeviceInvokeServiceState(int msgCode, boolean isSuccess, Object result, PrivateProtocolCallBack back) {
        // Returns true once it has already called back, which tells the send method to stop. Any
        // other code returns false, and the reply is then decoded and parsed. The success flag is
        // passed on as given.
        switch (msgCode) {
            case Define.CMD_UP_LOAD_FILE_START:
                if (back != null) back.callBack(isSuccess, result);
                return true;
            case Define.CMD_UP_LOAD_FILE_ING:
                if (back != null) back.callBack(isSuccess, result);
                return true;
            case Define.CMD_UP_LOAD_FILE_END:
                if (back != null) back.callBack(isSuccess, result);
                return true;

        }
        return false;
    }
}
