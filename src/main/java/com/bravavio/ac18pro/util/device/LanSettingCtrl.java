/*
 * Drives a camera device's settings over one of two transports, chosen per instance by
 * mIsP2pTransMode. The first sends framed XML messages through a PanelDevice service call; the
 * second calls FunclibAgent directly with a user handle. The P2P constructors open the panel
 * channel, whose init callback sets isCfgChnAuthed. An init runnable then requests the capability
 * string and each needed configuration, polls the public config fields until they are non-null,
 * and reports once through SettingChangeListener.OnSettingInitResult. Which configurations count
 * as needed depends on the three mode flags and on the support flags that ParseSystemConfigString
 * derives from a capability string. The setters edit the cached config objects in place and send
 * them back, and stop() tears down threads, timers, the panel channel and the EventBus
 * registration.
 */
package com.bravavio.ac18pro.util.device;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.bravavio.ac18pro.util.device.callback.ResultCallBack;
import com.bravavio.ac18pro.util.device.callback.SettingChangeListener;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.framework.common_lib.util.AppUtils;

import de.greenrobot.event.EventBus;

import ipc.android.sdk.com.NetSDK_AUDIO_PARAM_EXTEND;
import ipc.android.sdk.com.NetSDK_Media_Capability;
import ipc.android.sdk.com.NetSDK_Media_Video_Config;
import ipc.android.sdk.com.NetSDK_MotionDetectAlarm;
import ipc.android.sdk.com.NetSDK_PersonDetectAlarm;
import ipc.android.sdk.com.NetSDK_RecordConfig;
import ipc.android.sdk.com.NetSDK_RecordList;
import ipc.android.sdk.com.NetSDK_ScareOff;
import ipc.android.sdk.com.NetSDK_ServerConfig;
import ipc.android.sdk.com.NetSDK_Set_Mtu;
import ipc.android.sdk.com.NetSDK_Storage_Info;
import ipc.android.sdk.com.NetSDK_SyncTime;
import ipc.android.sdk.com.NetSDK_SysControlString;
import ipc.android.sdk.com.NetSDK_TemperatureHumilityAlarm;
import ipc.android.sdk.com.NetSDK_WifiApInfos;
import ipc.android.sdk.com.NetSDK_Wifi_Config;
import ipc.android.sdk.impl.FunclibAgent;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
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

/**
 * Inherits from SettingCtrl the support flags (audioSupport, wifiSupport, ioOutputNum and the
 * rest) and the VideoFlip, WifiInfo and StorageInfo types used by the overrides below.
 */
public class LanSettingCtrl extends SettingCtrl {
    private static final String TAG = "LanSettingCtrl";

    private String mGid;
    private String mUsername;
    private String mPassword;

    /**
     * Written into Msg_channel of every framed request. The handle-based constructors leave it at
     * -1, since their requests go through FunclibAgent instead of XML framing.
     */
    private int mChannel = -1;
    /**
     * Handle passed to every FunclibAgent call. Only meaningful when mIsP2pTransMode is false.
     */
    private long mUserHandle;

    /**
     * Channel used for every P2P request. createP2pChannel replaces it and stop releases it, and
     * after stop any P2P send hits a null channel.
     */
    private PanelDevice mSettingChn;
    /**
     * Set true only by the PanelDevice init callback or by the handle-only constructor. The init
     * runnables poll it from their own thread.
     */
    public boolean isCfgChnAuthed = false; //配置通道是否认证成功

    /**
     * The three mode flags are tested in the order stream, wifi, storage by isAllReady, but in the
     * order wifi, stream, storage by both init runnables. When none is set, the full configuration
     * is fetched.
     */
    private boolean mIsSetStreamBitOnly = false;//只是设置流
    private boolean mIsSetWifiOnly = false;//只设置wifi
    private boolean mIsStorageMngOnly = false;//只是存储设备管理

    private long hb_time_last = 0;
    private Thread heartbeatTid = null;
    Timer mConnectingTimer = null;

    /**
     * Capability string: null means it has not arrived. getLTCfgRunnable waits for it before
     * asking for anything else, getCfgRunnable re-requests it each round while it is null, and
     * full-mode isAllReady fails without it. The cached NetSDK objects below follow the same
     * convention: null until a reply is stored, and the wait loops only test them for non-null.
     */
    public String mSysControlString = null;
    public NetSDK_Media_Capability m_media_capability = null;//流能力
    public NetSDK_Media_Video_Config m_video_config = null;//视频配置信息
    public NetSDK_AUDIO_PARAM_EXTEND m_audio_config = null;//音频配置信息
    public NetSDK_ServerConfig mServerCfg = null;//ftp,email
    public NetSDK_MotionDetectAlarm mMotionDetectAlarmCfg = null;
    public NetSDK_PersonDetectAlarm mPersonDetectAlarmCfg = null;
    public NetSDK_TemperatureHumilityAlarm mTemperatureHumilityAlarm = null;
    public NetSDK_Storage_Info mStorageInfo = null;
    public NetSDK_RecordConfig mRecordConfig = null;
    public NetSDK_Wifi_Config mWifiConfig = null;
    public NetSDK_WifiApInfos mWifiApInfos = null;
    public NetSDK_Set_Mtu netSDK_set_mtu = null;
    public NetSDK_ScareOff mScareOff = null;

    private Thread mGetCfgThread = null;
    private SettingChangeListener mListener = null;

    /**
     * Selects the transport for every request: true sends framed XML over mSettingChn, false calls
     * FunclibAgent with mUserHandle. Only the constructors set it.
     */
    private boolean mIsP2pTransMode = false;

    /**
     * P2P mode without a listener. It only opens the panel channel, so mListener stays null and no
     * init runnable runs for this instance.
     */
    public LanSettingCtrl(String gid, int channel, String username, String password){
        mIsP2pTransMode = true;
        mGid = gid;
        mChannel = channel;
        mUsername = username;
        mPassword = password;
        // Balanced by the unregister call in stop.
        EventBus.getDefault().register(this);
        createP2pChannel();
    }

    /**
     * P2P mode with a listener. The channel is opened first, then getLTCfgRunnable starts and
     * waits for that channel's init callback before requesting anything.
     */
    public LanSettingCtrl(String gid, int channel, String username, String password,
                          boolean isSetStreamBitOnly, boolean isSetWifiOnly,
                          boolean isStorageMngOnly, @NonNull SettingChangeListener listener)
    {
        mIsP2pTransMode = true;
        mGid = gid;
        mChannel = channel;
        mUsername = username;
        mPassword = password;
        mIsSetStreamBitOnly = isSetStreamBitOnly;
        mIsSetWifiOnly = isSetWifiOnly;
        mIsStorageMngOnly = isStorageMngOnly;
        mListener = listener;
        EventBus.getDefault().register(this);
        // Must precede startGetConfigAll: the runnable polls isCfgChnAuthed, which only this
        // channel's init callback sets, and it sends every request through mSettingChn.
        createP2pChannel();
        startGetConfigAll();
    }

    /**
     * Handle mode with a listener. No panel channel is created, and startGetConfigAll picks
     * getCfgRunnable because mIsP2pTransMode is false.
     */
    public LanSettingCtrl(long userHandle, boolean isSetStreamBitOnly, boolean isSetWifiOnly,
                          boolean isStorageMngOnly, @NonNull SettingChangeListener listener)
    {
        mIsP2pTransMode = false;
        mUserHandle = userHandle;
        mIsSetStreamBitOnly = isSetStreamBitOnly;
        mIsSetWifiOnly = isSetWifiOnly;
        mIsStorageMngOnly = isStorageMngOnly;
        mListener = listener;
        EventBus.getDefault().register(this);
        startGetConfigAll();
    }

    /**
     * Handle mode that only confirms readiness: no configuration is fetched and EventBus is not
     * registered here. isCfgChnAuthed is set before the thread starts, so getCfgRunnable1 reports
     * true after its first 100 ms sleep.
     */
    public LanSettingCtrl(long userHandle, @NonNull SettingChangeListener listener){
        mIsP2pTransMode = false;
        mUserHandle = userHandle;
        mListener = listener;
        isCfgChnAuthed = true;
        mGetCfgThread = new Thread(getCfgRunnable1);
        mGetCfgThread.start();
    }

    /**
     * Convenience overload that passes -1 as the channel. The xml bytes must already hold a
     * complete XML_TOPSEE message, such as one from generateAJNormalConfigString.
     */
    public static void P2PSendXml(PanelDevice device, byte[] xml){
        P2PSendXml(device, -1, xml);
    }

    //生成通用的设备配置信息
    public static String generateAJNormalConfigString(int channel, String msg_type, int msg_code, String msg_body) {
        // Builds the XML_TOPSEE envelope by string concatenation, so msg_type and msg_body are
        // inserted without escaping and msg_body must already be well-formed XML. Example: channel
        // 0, type SYSTEM_CONTROL_MESSAGE, code 1020 and a null body give a MESSAGE_HEADER with
        // Msg_type="SYSTEM_CONTROL_MESSAGE", Msg_code="1020", Msg_flag="0" and Msg_channel="0",
        // followed by an empty MESSAGE_BODY element.
        String cfg = "<?xml version=\"1.0\" encoding=\"GB2312\" ?><XML_TOPSEE>\n";
        cfg += "<MESSAGE_HEADER\n";
        cfg += "Msg_type=\"" + msg_type + "\"\n";
        cfg += "Msg_code=\"" + msg_code + "\"\n";
        // Msg_flag is 0 for every request built here.
        cfg += "Msg_flag=\"" + 0 + "\"\n";
        cfg += "Msg_channel=\"" + channel + "\"/>\n";
        // A null body produces a self-closing MESSAGE_BODY element instead of the space-padded
        // form used for a non-null body.
        if (msg_body == null) {
            cfg += "<MESSAGE_BODY/>";
        } else {
            cfg += "<MESSAGE_BODY> " + msg_body + " </MESSAGE_BODY>\n";
        }
        cfg += "</XML_TOPSEE>";
        return cfg;
    }

    //解析设备支持的功能
    private void ParseSystemConfigString(String str) {
        // Sets each support flag by a plain substring test on the capability string, so a flag
        // turns on whenever its token appears anywhere in the string, including inside a longer
        // token. Every flag is overwritten on each call except three: isTpsDevice and
        // isTpsLightTwoPwmSupport are only ever set to true, and ioOutputNum is left alone when io
        // output is not advertised. A null string throws on the first contains and is caught,
        // leaving every flag unchanged.
        try {
            audioSupport = str.contains(NetSDK_SysControlString.FUNCTION_AUDIO);
            wifiSupport = str.contains(NetSDK_SysControlString.FUNCTION_WIRELESS_STATION);
            apSupport = str.contains(NetSDK_SysControlString.FUNCTION_WIFI_AP)
                    || str.contains(NetSDK_SysControlString.FUNCTION_WIFI_AP_STATION_SAMETIME);
            pdSuppport = str.contains(NetSDK_SysControlString.FUNCTION_ALARM_PD);
            carSupport = str.contains(NetSDK_SysControlString.FUNCTION_ALARM_VEHICLE_CAR);
            motoSupport = str.contains(NetSDK_SysControlString.FUNCTION_ALARM_VEHICLE_MOTO);
            scooterSupport = str.contains(NetSDK_SysControlString.FUNCTION_ALARM_VEHICLE_ELECTRICBICYCLE);
            bycycleSupport = str.contains(NetSDK_SysControlString.FUNCTION_ALARM_VEHICLE_BICYCLE);
            activeCallSupport = str.contains(NetSDK_SysControlString.FUNCTION_ACTIVE_CALL);
            alarmCoverSupport = str.contains(NetSDK_SysControlString.FUNCTION_ALARM_COVER);
            pdPolygonSupport = str.contains(NetSDK_SysControlString.FUCTION_PD_POLYGON);
            pd2RectCfgSupport = str.contains(NetSDK_SysControlString.FUNCTION_PD_RECT_2);
            pdTrackHumanSupport = str.contains(NetSDK_SysControlString.FUNCTION_PD_TRACK_HUMAN);
            pdChangeTimeTrackSupport = str.contains(NetSDK_SysControlString.FUNCTION_AUTO_ZOOM);
            mdSupport = str.contains(NetSDK_SysControlString.FUNCTION_MD_18X22);
            ftpEmailSupport = str.contains(NetSDK_SysControlString.FUNCTION_FTPEMAIL_STORAGE);
            emailSSLSupport = str.contains(NetSDK_SysControlString.FUNCTION_EMAIL_SSL);
            tempHumilitySupport = str.contains(NetSDK_SysControlString.FUNCTION_ALARM_TEMP_HUMIDITY);
            ioOutputSupport = str.contains(NetSDK_SysControlString.FUCTION_IO_OUTPUT_SET);
            isLedTypeSetSupport = str.contains(NetSDK_SysControlString.FUNCTION_LED_TYPE);
            isLedDelaySetSupport = str.contains(NetSDK_SysControlString.FUNCTION_IRCUT_LED_DELAY);
            // OTA support is set true whatever the string contains.
            isOtaSupport = true;
            isRtmpSupport = str.contains(NetSDK_SysControlString.FUNCTION_SUPPORT_RTMP);
            isMobleNetSupport = str.contains(NetSDK_SysControlString.FUNCTION_MOBILE_NET);
            isAudioUploadSupport = str.contains(NetSDK_SysControlString.FUNCTION_AUDIOPLAY_ACTION);
            brLightSupport = str.contains(NetSDK_SysControlString.FUNCTION_ALARM_LED);
            isAecSupport = str.contains(NetSDK_SysControlString.FUNCTION_AEC_ENABLE);
            isPowerDisplaySupport = str.contains(NetSDK_SysControlString.FUNCTION_POWER_DISPLAY);
            isLowPowerSupport = str.contains(NetSDK_SysControlString.FUNCTION_LOW_POWER);
            isPtzSupport = str.contains(NetSDK_SysControlString.FUNCTION_PTZ_ZOOM);
            isMtuValue = str.contains(NetSDK_SysControlString.FUNCTION_SET_MTU);
            isPilotPowerLightSupport = str.contains(NetSDK_SysControlString.FUNCTION_PILOT_POWER_LIGHT);
            isToxicGasSupport = str.contains(NetSDK_SysControlString.FUNCTION_ALARM_TOXIC_GAS);
            isIrLedPanel = str.contains(NetSDK_SysControlString.FUNCTION_LEDPANEL_IR);
            isWhiteLedPanel = str.contains(NetSDK_SysControlString.FUNCTION_LEDPANEL_WHITE);
            isDoubleLedPanel = str.contains(NetSDK_SysControlString.FUNCTION_LEDPANEL_DOUBLE);
            // The output count comes from the first matching token, checked in the order two,
            // three, four. A string that advertises io output but names none of these gives 1.
            // Example: a string holding both the two-output and four-output tokens yields 2.
            if (ioOutputSupport) {
                if (str.contains(NetSDK_SysControlString.FUCTION_TWO_OUTPUT)) {
                    ioOutputNum = 2;
                } else if (str.contains(NetSDK_SysControlString.FUCTION_THREE_OUTPUT)) {
                    ioOutputNum = 3;
                } else if (str.contains(NetSDK_SysControlString.FUCTION_FOUR_OUTPUT)) {
                    ioOutputNum = 4;
                } else {
                    ioOutputNum = 1;
                }
            }
            // Storage counts as present unless the string contains no_record, so a string lacking
            // that token is treated as storage-capable.
            isStorageSupport = !str.contains("no_record");
            if (str.contains("TPS_DEVICE")) {
                isTpsDevice = true;
            }
            if (str.contains("light_two_pwm")) {
                isTpsLightTwoPwmSupport = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the XML in a MSG_EXCHANGE service call. The bytes are cut into exactly four chunks of
     * at most 1500 bytes, Base64-encoded and sent as args msg0 to msg3, so at most 6000 bytes are
     * carried. Example: a 2000-byte message gives a 1500-byte msg0, a 500-byte msg1, and empty
     * msg2 and msg3. The method returns as soon as invokeService is called, and exceptions
     * anywhere are printed, not thrown.
     */
    public static void P2PSendXml(PanelDevice device, int mChannel, byte[] xml){
        try {
            StringBuilder argsS = new StringBuilder();
            int start = 0;

            argsS.append("{\n")
                    .append("    \"args\":{\n");
            // One buffer is reused for all four chunks. Only the first len bytes are encoded each
            // time, so bytes left over from an earlier chunk never appear in a later one.
            byte[] data = new byte[1500 * 1];
            for (int i = 0; i < 1 * 4; i++) {
                // Once start reaches xml.length this is 0, and encoding zero bytes yields an empty
                // string for that msg key.
                int len = xml.length - start;

                if (len > data.length) {
                    len = data.length;
                }

                System.arraycopy(xml, start, data, 0, len);
                String encodeData = Base64.encodeToString(data, 0, len, Base64.DEFAULT);

                argsS.append("\"msg" + i + "\":\"" + encodeData + "\",\n");

                start += len;
            }

            // iotId is read from the device, so a null device throws here and is caught by the
            // outer handler.
            argsS.append("    },\n")
                    .append("    \"identifier\":\"MSG_EXCHANGE\",\n")
                    .append("    \"iotId\":\"" + device.getIotId() + "\"\n")
                    .append("}");

            device.invokeService(argsS.toString(), new IPanelCallback() {
                @Override
                public void onComplete(boolean isSuccess, Object result) {
                    // The reply uses the same framing as the request: data is a JSON string whose
                    // msg0 to msg3 fields each hold Base64 of a GBK-encoded slice, joined in
                    // order. A missing field makes decoding throw, and the handler then returns
                    // without parsing anything.
                    if (isSuccess) {
                        StringBuilder response = new StringBuilder();

                        try {
                            JSONObject jsonObject = JSON.parseObject((String) result);
                            response.append(new String(Base64.decode(JSON.parseObject(jsonObject.getString("data")).getString("msg0"), Base64.DEFAULT), "GBK"));
                            response.append(new String(Base64.decode(JSON.parseObject(jsonObject.getString("data")).getString("msg1"), Base64.DEFAULT), "GBK"));
                            response.append(new String(Base64.decode(JSON.parseObject(jsonObject.getString("data")).getString("msg2"), Base64.DEFAULT), "GBK"));
                            response.append(new String(Base64.decode(JSON.parseObject(jsonObject.getString("data")).getString("msg3"), Base64.DEFAULT), "GBK"));

                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        String reply = response.toString();
                        // Only replies that begin with an XML declaration are parsed; any other
                        // reply is dropped.
                        if (reply.startsWith("<?xml")) {
                            try {
                                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                                DocumentBuilder builder = factory.newDocumentBuilder();
                                // The reassembled string is turned back into bytes with the
                                // platform default charset before parsing, whereas getAbilityCaps
                                // parses the string directly through a StringReader.
                                InputStream is = new ByteArrayInputStream(reply.getBytes());
                                Document document = builder.parse(is);

                                NodeList tmpList;
                                Element tmp;
                                tmpList = document.getElementsByTagName("MESSAGE_HEADER");
                                tmp = (Element) tmpList.item(0);

                                tmp.getAttribute("Msg_type");
                                tmp.getAttribute("Msg_code");
                                tmp.getAttribute("Msg_flag");
                                tmp.getAttribute("Msg_channel");

                                try {
                                    NodeList bodyList = document.getElementsByTagName("MESSAGE_BODY");
                                    if (bodyList.getLength() > 0) {
                                        Element body = (Element) bodyList.item(0);
                                        NodeList nodes = body.getChildNodes();
                                        for (int n = 0; n < nodes.getLength(); n++) {
                                            Node node = nodes.item(n);
                                            if (node.getNodeType() != Node.ELEMENT_NODE) {
                                                continue;
                                            }
                                            Element element = (Element) node;
                                            StringWriter writer = new StringWriter();
                                            TransformerFactory factory2 = TransformerFactory.newInstance();
                                            Transformer xh = factory2.newTransformer();
                                            xh.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                                            PrintWriter pw = new PrintWriter(writer);
                                            xh.transform(new DOMSource(element), new StreamResult(pw));
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Interrupts any running init thread before starting the new one. If the old thread is
     * getLTCfgRunnable, it sees the interrupt in a sleep and returns without calling the listener.
     * If it is getCfgRunnable, it does the same, except when the interrupt lands in its one-second
     * pause, where it still reports false.
     */
    private void startGetConfigAll() {
        stopGetCfgThread();

        if(mIsP2pTransMode) {
            mGetCfgThread = new Thread(getLTCfgRunnable);
        } else {
            mGetCfgThread = new Thread(getCfgRunnable);
        }

        mGetCfgThread.start();
    }

    /**
     * A null field is skipped. interrupt only flags the thread, so the old runnable can still
     * finish its current step after this returns.
     */
    private void stopGetCfgThread() {
        try {
            if (mGetCfgThread != null){
                mGetCfgThread.interrupt();
            }
            mGetCfgThread = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls isCfgChnAuthed in 100 ms steps, up to 1000 steps per round for two rounds, then
     * reports the flag once through the listener. When the flag is seen true it also calls
     * stopCreateChannel. An interrupted sleep sets exp, which ends both loops and suppresses the
     * report.
     */
    private Runnable getCfgRunnable1 = new Runnable() {
        @Override
        public void run() {
            boolean exp = false;
            for(int cnt= 0;cnt < 2; cnt++){
                if (exp) {
                    break;
                }
                //等待配置通道认证
                for(int i = 0; i < 1000; i++)
                {
                    try {
                        Thread.sleep(100);
                    }catch (Exception e) {
                        exp = true;
                        break;
                    }

                    if(isCfgChnAuthed) {
                        stopCreateChannel();
                        break;
                    }
                }

                if(isCfgChnAuthed) {
                    break;
                }
            }

            if(!exp) {
                mListener.OnSettingInitResult(isCfgChnAuthed);
            }
        }
    };

    //创建设置通道
    public void createP2pChannel(){
        // Releases any previous channel before building a new PanelDevice for mGid. In P2P mode a
        // successful init is the only thing that sets isCfgChnAuthed; a failed init leaves it
        // unchanged, so waiting runnables run until their timeouts.
        if(mSettingChn != null){
            mSettingChn.uninit();
            mSettingChn = null;
        }

        mSettingChn = new PanelDevice(mGid);
        mSettingChn.init(AppUtils.getApp(), new IPanelCallback() {
            @Override
            public void onComplete(boolean isSuccess, Object result) {
                if (isSuccess) {
                    isCfgChnAuthed = true;
                }
            }
        });
    }

    //获取设备能力集，结果为MESSAGE_BODY中的第一个节点
    public void getAbilityCaps(int type, ResultCallBack callBack) {
        // Sends one capability request (control code 1020, no body) over mSettingChn with the same
        // four-chunk MSG_EXCHANGE framing as P2PSendXml. callBack receives true with the first
        // element child of MESSAGE_BODY, serialized without an XML declaration. It receives false
        // with an empty string when the call fails, the reply is not XML, parsing fails, or the
        // body has no element child. When the request cannot even be built, callBack runs on the
        // caller's thread; otherwise it runs later from the panel callback.
        try {
            byte[] xml = generateAJNormalConfigString(mChannel, "SYSTEM_CONTROL_MESSAGE", 1020, null).getBytes();
            StringBuilder argsS = new StringBuilder();
            int start = 0;

            argsS.append("{\n")
                    .append("    \"args\":{\n");
            byte[] data = new byte[1500];
            for (int i = 0; i < 4; i++) {
                int len = xml.length - start;

                if (len > data.length) {
                    len = data.length;
                }

                System.arraycopy(xml, start, data, 0, len);
                String encodeData = Base64.encodeToString(data, 0, len, Base64.DEFAULT);

                argsS.append("\"msg" + i + "\":\"" + encodeData + "\",\n");

                start += len;
            }

            argsS.append("    },\n")
                    .append("    \"identifier\":\"MSG_EXCHANGE\",\n")
                    .append("    \"iotId\":\"" + mSettingChn.getIotId() + "\"\n")
                    .append("}");

            mSettingChn.invokeService(argsS.toString(), new IPanelCallback() {
                @Override
                public void onComplete(boolean isSuccess, Object result) {
                    if (isSuccess) {
                        StringBuilder response = new StringBuilder();

                        try {
                            JSONObject jsonObject = JSON.parseObject((String) result);
                            response.append(new String(Base64.decode(JSON.parseObject(jsonObject.getString("data")).getString("msg0"), Base64.DEFAULT), "GBK"));
                            response.append(new String(Base64.decode(JSON.parseObject(jsonObject.getString("data")).getString("msg1"), Base64.DEFAULT), "GBK"));
                            response.append(new String(Base64.decode(JSON.parseObject(jsonObject.getString("data")).getString("msg2"), Base64.DEFAULT), "GBK"));
                            response.append(new String(Base64.decode(JSON.parseObject(jsonObject.getString("data")).getString("msg3"), Base64.DEFAULT), "GBK"));

                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                        String reply = response.toString();
                        if (reply.startsWith("<?xml")) {
                            try {
                                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                                DocumentBuilder builder = factory.newDocumentBuilder();
                                // Parsing from a StringReader reads the reassembled Java string
                                // directly, without another byte conversion.
                                InputSource is = new InputSource(new StringReader(reply));
                                Document document = builder.parse(is);

                                // A reply without MESSAGE_HEADER makes the getAttribute calls
                                // below throw, which ends in the false callback of the outer
                                // catch.
                                Element tmp = (Element) document.getElementsByTagName("MESSAGE_HEADER").item(0);

                                tmp.getAttribute("Msg_type");
                                tmp.getAttribute("Msg_code");
                                tmp.getAttribute("Msg_flag");
                                tmp.getAttribute("Msg_channel");

                                try {
                                    NodeList bodyList = document.getElementsByTagName("MESSAGE_BODY");
                                    if (bodyList.getLength() > 0) {
                                        Element body = (Element) bodyList.item(0);
                                        NodeList nodes = body.getChildNodes();
                                        // Text nodes, such as the padding spaces around a body,
                                        // are skipped. Only the first element is serialized and
                                        // returned.
                                        for (int n = 0; n < nodes.getLength(); n++) {
                                            Node node = nodes.item(n);
                                            if (node.getNodeType() != Node.ELEMENT_NODE) {
                                                continue;
                                            }
                                            Element element = (Element) node;
                                            StringWriter writer = new StringWriter();
                                            TransformerFactory factory2 = TransformerFactory.newInstance();
                                            Transformer xh = factory2.newTransformer();
                                            xh.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                                            PrintWriter pw = new PrintWriter(writer);
                                            xh.transform(new DOMSource(element), new StreamResult(pw));
                                            callBack.onComplete(true, writer.toString());
                                            return;
                                        }
                                        // Reached when MESSAGE_BODY exists but holds no element,
                                        // for example in its self-closing form.
                                        callBack.onComplete(false, "");
                                        return;
                                    }
                                    callBack.onComplete(false, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callBack.onComplete(false, "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callBack.onComplete(false, "");
                            }
                        } else {
                            callBack.onComplete(false, "");
                        }
                    } else {
                        callBack.onComplete(false, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onComplete(false, "");
        }
    }

    public int getChannel() {
        return mChannel;
    }

    public void setChannel(int channel) {
        mChannel = channel;
    }

    /**
     * Interrupts mUploadThread and cancels mConnectingTimer, clearing both fields. Each step has
     * its own catch, so a failure in the first still lets the second run. The wait loops call this
     * once isCfgChnAuthed turns true, and stop calls it too.
     */
    public void stopCreateChannel() {
        try {
            if(mUploadThread != null) {
                mUploadThread.interrupt();
                mUploadThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if(mConnectingTimer != null) {
                mConnectingTimer.cancel();
                mConnectingTimer = null;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down in a fixed order: helpers, init thread, heartbeat thread, panel channel, then
     * EventBus. The heartbeat interrupt has its own empty catch, so a null heartbeatTid does not
     * cut the teardown short.
     */
    @Override
    public void stop(){
        stopCreateChannel();
        stopGetCfgThread();
        try {
            heartbeatTid.interrupt();
        } catch (Exception e) {

        }

        // After this, P2P requests pass a null channel to P2PSendXml, where the resulting
        // exception is caught and printed.
        if(mSettingChn != null){
            mSettingChn.uninit();
            mSettingChn = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * In P2P mode this sends a SYSTEM_CONFIG_GET_MESSAGE envelope whose body may be null. In
     * handle mode FunclibAgent receives only the code, so cfg_get_body is not sent. No reply is
     * returned from here in either mode.
     */
    public void P2PGetDevConfig(int cfg_code, String cfg_get_body){
        if(mIsP2pTransMode) {
            P2PSendXml(mSettingChn, mChannel, generateAJNormalConfigString(mChannel, "SYSTEM_CONFIG_GET_MESSAGE", cfg_code, cfg_get_body).getBytes());
        } else {
            FunclibAgent.getInstance().GetDevConfig(mUserHandle, cfg_code);
        }
    }

    /**
     * Same split as P2PGetDevConfig, but the envelope type is SYSTEM_CONFIG_SET_MESSAGE and the
     * body is passed in both modes. The FunclibAgent status is discarded, so the boolean setters
     * call SetDevConfig themselves in handle mode to read it.
     */
    public void P2PSetDevConfig(int cfg_code, String cfg_set_body){
        if (!mIsP2pTransMode){
            FunclibAgent.getInstance().SetDevConfig(mUserHandle, cfg_code, cfg_set_body);
        } else {
            P2PSendXml(mSettingChn, mChannel, generateAJNormalConfigString(mChannel, "SYSTEM_CONFIG_SET_MESSAGE", cfg_code, cfg_set_body).getBytes());
        }
    }

    /**
     * Uses a SYSTEM_CONTROL_MESSAGE envelope in P2P mode. The FunclibAgent status is discarded, so
     * syncTime and the other boolean methods call SystemControl themselves in handle mode to read
     * it.
     */
    public void P2PSystemControl(int cfg_code, String cfg_control_body){
        if (mIsP2pTransMode){
            P2PSendXml(mSettingChn, mChannel, generateAJNormalConfigString(mChannel, "SYSTEM_CONTROL_MESSAGE", cfg_code, cfg_control_body).getBytes());
        } else {
            FunclibAgent.getInstance().SystemControl(mUserHandle, cfg_code, cfg_control_body);
        }
    }

    /**
     * P2P-only variant: in handle mode nothing is sent.
     */
    public void P2PSystemControl2(int cfg_code, String cfg_control_body){
        if (mIsP2pTransMode){
            P2PSendXml(mSettingChn, mChannel, generateAJNormalConfigString(mChannel, "SYSTEM_CONTROL_MESSAGE", cfg_code, cfg_control_body).getBytes());
        }
    }

    /**
     * Handle mode only: passes filePath to FunclibAgent.UploadOEMMp3. In P2P mode the call does
     * nothing.
     */
    public void P2PUploadMp3File(String filePath){
        if (!mIsP2pTransMode){
            FunclibAgent.getInstance().UploadOEMMp3(mUserHandle, filePath);//上传mp3文件
        }
    }

    public void initDeviceAbility(){
    }

    /**
     * Returns the cached ESSID. A config that has not arrived yet throws inside the try and yields
     * an empty string.
     */
    @Override
    public String getCurrWifiSSID(){
        try {
            return mWifiConfig.ESSID;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    Thread mUploadThread = null;

    /**
     * In P2P mode the result is true as soon as the request is handed to P2PSendXml, which is
     * asynchronous and whose reply does not feed back here. In handle mode it is true only when
     * SystemControl returns 0. The body is the XML from NetSDK_SyncTime built for pLocale.
     */
    @Override
    public boolean syncTime(Locale pLocale){
        boolean result = false;
        NetSDK_SyncTime time = new NetSDK_SyncTime(pLocale);
        if (mIsP2pTransMode){
            P2PSystemControl(1005, time.toXmlString());
            result = true;
        } else {
            if (FunclibAgent.getInstance().SystemControl(mUserHandle, 1005, time.toXmlString())==0)
                result = true;
        }
        return result;
    }

    /**
     * Same result rule as syncTime, with control code 1007 and an empty body.
     */
    @Override
    public boolean rebootDevice(){
        boolean result = false;
        if (mIsP2pTransMode) {
            P2PSystemControl(1007, "");
            result = true;
        } else {
            if (FunclibAgent.getInstance().SystemControl(mUserHandle, 1007, "")==0)
                result = true;
        }
        return result;
    }

    /**
     * Same result rule as syncTime, with control code 1002 and an empty body.
     */
    @Override
    public boolean restoreDevice(){
        boolean result = false;
        if (mIsP2pTransMode) {
            P2PSystemControl(1002, "");
            result = true;
        } else {
            if (FunclibAgent.getInstance().SystemControl(mUserHandle, 1002, "")==0)
                result = true;
        }
        return result;
    }

    /**
     * P2P mode sends a null body, which becomes a self-closing MESSAGE_BODY, while handle mode
     * sends an empty string. Code 1050 is also what both init runnables send when need_ap is set,
     * and they detect its arrival through mWifiApInfos.
     */
    @Override
    public boolean refreshWifiListRequest(){
        boolean result = false;
        if(mIsP2pTransMode)
        {
            P2PSystemControl(1050, null);
            result = true;
        } else {
            if (FunclibAgent.getInstance().SystemControl(mUserHandle, 1050, "")==0)
                result = true;
        }

        return result;
    }

    /**
     * Edits mWifiConfig in place, so it must already hold the device's config; a null mWifiConfig
     * or a null encrty throws. Wi-Fi and DHCP are always switched on. SHARED and WEPAUTO select
     * WEP with the key. OPEN only clears encrypt.Enable and keeps any stored keys. Any other value
     * enables encryption and puts the key in the WPA slot without touching EncryptType. The whole
     * object is then sent under config code 326.
     */
    @Override
    public boolean setWifiConfig(String encrty, String essid, String key){
        boolean result = false;

        mWifiConfig.Enable = "1";
        mWifiConfig.DHCP = "1";
        mWifiConfig.ESSID = essid;

        if(encrty.equals("SHARED") || encrty.equals("WEPAUTO"))
        {
            mWifiConfig.encrypt.Enable = "1";
            mWifiConfig.encrypt.EncryptType = "wep";

            mWifiConfig.encrypt.wep.KeyValue = key;
        }
        else if(encrty.equals("OPEN"))
        {
            mWifiConfig.encrypt.Enable = "0";
        }
        else
        {
            mWifiConfig.encrypt.Enable = "1";
            mWifiConfig.encrypt.wpa.KeyValue = key;
        }


        //进行cmd包格式转换
        mWifiConfig.addHead(false);
        if (mIsP2pTransMode) {
            P2PSetDevConfig(326, mWifiConfig.toXMLString());
            result = true;
        } else {
            if(FunclibAgent.getInstance().SetDevConfig(mUserHandle, 326, mWifiConfig.toXMLString())==0)
                result = true;
        }
        return result;
    }

    /**
     * Values 1 to 100 enable the motion alarm, store val as Sensitivity and derive AlarmThreshold
     * in steps: 90 and up gives 10, 80 to 89 gives 15, 70 to 79 gives 20, 60 to 69 gives 25, and
     * lower values give 30. Example: 75 fails the first two tests, passes val >= 70 and sends
     * threshold 20. Zero, negatives and values above 100 only set Enable to 0, keeping the old
     * Sensitivity and threshold, so getMotionSensitivity then reports 0.
     */
    @Override
    public boolean setMotionSensitivity(int val){
        boolean result = false;

        if(val > 0 && val <= 100) {
            mMotionDetectAlarmCfg.Enable = "1";
            mMotionDetectAlarmCfg.Sensitivity = String.valueOf(val);
            if (val >= 90){
                mMotionDetectAlarmCfg.AlarmThreshold = String.valueOf(10);
            } else if (val >= 80) {
                mMotionDetectAlarmCfg.AlarmThreshold = String.valueOf(15);
            } else if (val >= 70) {
                mMotionDetectAlarmCfg.AlarmThreshold = String.valueOf(20);
            } else if (val >= 60) {
                mMotionDetectAlarmCfg.AlarmThreshold = String.valueOf(25);
            } else {
                mMotionDetectAlarmCfg.AlarmThreshold = String.valueOf(30);
            }
        } else {
            mMotionDetectAlarmCfg.Enable = "0";
        }

        //进行cmd包格式转换
        mMotionDetectAlarmCfg.addHead(false);
        if (mIsP2pTransMode) {
            P2PSetDevConfig(822, mMotionDetectAlarmCfg.toXMLString());
            result = true;
        } else {
            if(FunclibAgent.getInstance().SetDevConfig(mUserHandle, 822, mMotionDetectAlarmCfg.toXMLString())==0)
                result = true;
        }
        return result;
    }

    /**
     * Only switches detection on or off: any positive val enables both day and night, and zero or
     * below disables both. The value itself is not stored, which is why getPDSensitivity can only
     * report 0 or 80.
     */
    @Override
    public boolean setPDSensitivity(int val){
        boolean result = false;

        if(val > 0) {
            mPersonDetectAlarmCfg.EnableDay = "1";
            mPersonDetectAlarmCfg.EnableNight = "1";
        } else {
            mPersonDetectAlarmCfg.EnableDay = "0";
            mPersonDetectAlarmCfg.EnableNight = "0";
        }

        //进行cmd包格式转换
        mPersonDetectAlarmCfg.addHead(false);
        if (mIsP2pTransMode) {
            P2PSetDevConfig(829, mPersonDetectAlarmCfg.toXMLString());
            result = true;
        } else {
            if(FunclibAgent.getInstance().SetDevConfig(mUserHandle, 829, mPersonDetectAlarmCfg.toXMLString())==0)
                result = true;
        }
        return result;
    }

    /**
     * Sends control code 1021 with the request XML from NetSDK_RecordList.makeDateReqXml. Nothing
     * is returned from either transport.
     */
    public void getRecDateList(){
        String req_xml = new NetSDK_RecordList().makeDateReqXml();
        // 发送获取日期请求
        if (mIsP2pTransMode) {
            P2PSystemControl(1021, req_xml);
        } else {
            FunclibAgent.getInstance().SystemControl(mUserHandle, 1021, req_xml);
        }
    }

    /**
     * DevName is inserted into the attribute value as given, so it must not contain a double quote
     * or other markup. The result follows the same rule as syncTime.
     */
    @Override
    public boolean formatStorage(String DevName){
        boolean result = false;
        String param = "<REQUEST_PARAM DevName=\"" + DevName + "\" />";
        if (mIsP2pTransMode) {
            P2PSystemControl(1017, param);
            result = true;
        } else {
            if(FunclibAgent.getInstance().SystemControl(mUserHandle, 1017, param)==0)
                result = true;
        }
        return result;
    }

    //设置图像翻转
    @Override
    public boolean setVideoFlip(VideoFlip flip){
        // Writes both flip values as decimal strings into the cached capture settings and sends
        // the capture part of m_video_config under code 524. setForctAntiflicker uses the same
        // code and object, so each call also resends the other setting's last stored value.
        boolean result = false;
        m_video_config.capture.HFlip = String.valueOf(flip.hflip);
        m_video_config.capture.VFlip = String.valueOf(flip.vflip);

        //进行cmd包格式转换
        m_video_config.addHead(false);
        if (mIsP2pTransMode) {
            P2PSetDevConfig(524, m_video_config.getCaptureXMLString());
            result = true;
        } else {
            if(FunclibAgent.getInstance().SetDevConfig(mUserHandle, 524, m_video_config.getCaptureXMLString())==0)
                result = true;
        }
        return result;
    }

    //设置抗闪烁
    @Override
    public boolean setForctAntiflicker(int val){
        // Needs m_video_config loaded. The capture XML it sends also carries the current HFlip and
        // VFlip.
        boolean result = false;
        m_video_config.capture.ForctAntiflicker = String.valueOf(val);

        //进行cmd包格式转换
        m_video_config.addHead(false);
        if (mIsP2pTransMode) {
            P2PSetDevConfig(524, m_video_config.getCaptureXMLString());
            result = true;
        } else {
            if(FunclibAgent.getInstance().SetDevConfig(mUserHandle, 524, m_video_config.getCaptureXMLString())==0)
                result = true;
        }

        return result;
    }

    //设置码流清晰度
    @Override
    public boolean setStreamQuality(int stream, int quality){
        // Maps a quality of 0 to 100 onto the stream's bit-rate range with integer division:
        // sel_rate = min + (max - min) * quality / 100. Example: min 256, max 2048 and quality 50
        // give 256 + 1792 * 50 / 100 = 1152. Quality above 100 or below 0 lands outside the range
        // and returns false. It also returns false for a stream other than 0 or 1, a missing
        // capability or encode entry, or isAllReady being false.
        if(!isAllReady() || stream < 0 || stream > 1) return false;
        NetSDK_Media_Capability.VideoCap sel_videoCap = null;
        for(NetSDK_Media_Capability.VideoCap videoCap:m_media_capability.videoCaps){
            if(videoCap.stream_type.equals(String.valueOf(stream))) {
                sel_videoCap = videoCap;
                break;
            }
        }

        if(sel_videoCap == null) return false;

        for(NetSDK_Media_Video_Config.EncodeConfig encodeConfig:m_video_config.encode.EncodeList){
            if(encodeConfig.Stream.equals(String.valueOf(stream))){
                //计算码流值
                int max_val = Integer.valueOf(sel_videoCap.max_bit_rate);
                // Both rates are parsed with Integer.valueOf, which throws on a non-numeric value,
                // and this method has no catch for it.
                int min_val = Integer.valueOf(sel_videoCap.min_bit_rate);

                int sel_rate = min_val + (max_val - min_val) * quality / 100;

                if(sel_rate < min_val || sel_rate > max_val) return false;
                encodeConfig.BitRate = String.valueOf(sel_rate);

                // P2P mode frames the encode XML with addHead(true), while handle mode uses
                // addHead(false). Both send code 523 with the whole encode list, including the
                // unchanged bit rates of other streams.
                if(mIsP2pTransMode){
                    //封装头结构
                    m_video_config.addHead(true);
                    P2PSetDevConfig(523, m_video_config.getEncodeXMLString());
                    return true;
                }

                //进行cmd包格式转换
                m_video_config.addHead(false);
                return FunclibAgent.getInstance().SetDevConfig(mUserHandle, 523, m_video_config.getEncodeXMLString())==0;
            }
        }
        return false;
    }

    //获取码流清晰度(0~100)
    @Override
    public int getStreamQuality(int stream){
        // Inverse of setStreamQuality: (bit_rate - min) * 100 / (max - min), truncated. Example:
        // 1152 in a 256 to 2048 range gives 896 * 100 / 1792 = 50. A round trip can lose a point:
        // quality 33 stores 847, which reads back as 59100 / 1792 = 32. The method returns 50 when
        // not ready, for an out-of-range stream, when the result falls outside 0 to 100, or on any
        // exception, including a range of zero width.
        int quality = 50;
        try {
            if(isAllReady() && stream >= 0 && stream <= 1) {
                NetSDK_Media_Capability.VideoCap sel_videoCap = null;
                for(NetSDK_Media_Capability.VideoCap videoCap:m_media_capability.videoCaps){
                    if(videoCap.stream_type.equals(String.valueOf(stream))) {
                        sel_videoCap = videoCap;
                        break;
                    }
                }

                if(sel_videoCap == null) return quality;

                int bit_rate = -1;
                // There is no break, so if several encode entries match the stream, the last one's
                // bit rate is used. With no match, bit_rate stays -1, the computed value is
                // negative, and the default 50 remains.
                for(NetSDK_Media_Video_Config.EncodeConfig encodeConfig:m_video_config.encode.EncodeList){
                    if(encodeConfig.Stream.equals(String.valueOf(stream))){
                        bit_rate = Integer.valueOf(encodeConfig.BitRate);
                    }
                }

                int max_val = Integer.valueOf(sel_videoCap.max_bit_rate);
                int min_val = Integer.valueOf(sel_videoCap.min_bit_rate);
                int val = (bit_rate - min_val) * 100 / (max_val - min_val);
                if(val >= 0 && val <= 100) {
                    quality = val;
                }
                return quality;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return quality;
    }

    /**
     * Both values are parsed inside one try. If VFlip fails, the already parsed hflip is kept and
     * vflip stays at its VideoFlip initial value.
     */
    @Override
    public VideoFlip getVideoFlip(){
        VideoFlip flip = new VideoFlip();
        try {
            flip.hflip = Integer.valueOf(m_video_config.capture.HFlip);
            flip.vflip = Integer.valueOf(m_video_config.capture.VFlip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flip;
    }

    /**
     * Returns 0 when m_video_config is missing or the stored value is not a number.
     */
    @Override
    public int getForctAntiflicker() {
        try {
            return Integer.valueOf(m_video_config.capture.ForctAntiflicker);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Enable set to "0" reports 0 whatever Sensitivity holds. A missing config or an unparsable
     * value falls back to 80.
     */
    @Override
    public int getMotionSensitivity() {
        try {
            if(mMotionDetectAlarmCfg.Enable.equals("0")){
                return 0;
            }

            return Integer.valueOf(mMotionDetectAlarmCfg.Sensitivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 80;
    }

    /**
     * Returns 0 when day and night are both off and 80 when either is on. A missing config also
     * gives 0, because the null dereference lands in the catch.
     */
    @Override
    public int getPDSensitivity(){
        try {
            if(mPersonDetectAlarmCfg.EnableDay.equals("0") &&
                    mPersonDetectAlarmCfg.EnableNight.equals("0")) {
                return 0;
            }

            return 80;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Readiness depends on the mode flags, tested in the order stream, wifi, storage, so when
     * several are set the first one wins. Stream-only needs capability and video config.
     * Wi-Fi-only needs mWifiConfig and mWifiApInfos. Storage-only needs mStorageInfo. Full mode
     * first needs mSysControlString, then always video and capability, plus each optional config
     * whose support flag is set; with isStorageSupport true, for example, both mStorageInfo and
     * mRecordConfig must be present.
     */
    @Override
    public boolean isAllReady(){
        boolean ret = false;
        if(mIsSetStreamBitOnly)
        {
            if(m_media_capability != null && m_video_config != null)
            {
                ret = true;
            }
        }
        else if(mIsSetWifiOnly)
        {
            if(mWifiConfig != null &&  mWifiApInfos != null)
            {
                ret = true;
            }
        }
        else if(mIsStorageMngOnly)
        {
            if(mStorageInfo != null)
            {
                ret = true;
            }
        }
        else
        {
            if(mSysControlString == null) {
                return false;
            }

            // Each (flag) ? field != null : true term waives a config the device does not
            // advertise, so an unsupported feature never blocks readiness. mWifiApInfos is not
            // required in full mode.
            if(m_video_config != null && m_media_capability != null &&
                    ((audioSupport) ? m_audio_config != null : true) &&
                    ((mdSupport) ? mMotionDetectAlarmCfg != null : true) &&

                    ((pdSuppport) ? mPersonDetectAlarmCfg != null : true) &&
                    ((ftpEmailSupport) ? mServerCfg != null : true) &&
                    ((tempHumilitySupport) ? mTemperatureHumilityAlarm != null : true)  &&
                    ((isStorageSupport) ? (mStorageInfo != null && mRecordConfig != null) : true) &&
                    ((wifiSupport) ? mWifiConfig != null : true) )
            {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Returns the list field itself rather than a copy, so every caller shares one instance.
     */
    @Override
    public List<WifiInfo> getWifiList(){
        return wifilist;
    }

    private List<WifiInfo> wifilist = new ArrayList<>();

    /**
     * P2P init sequence in five phases: wait for channel authentication, fetch the capability
     * string, send every needed request at once, watch for replies for about ten seconds, then
     * re-request outstanding items one at a time. The listener hears the outcome once. The
     * exception is an interrupted sleep, which sets exp and makes the runnable return without
     * reporting.
     */
    private Runnable getLTCfgRunnable = new Runnable() {
        @Override
        public void run() {

            boolean exp = false;
            //等待配置通道认证
            for (int i = 0; i < 1000; i++) {
                // Up to 1000 checks 100 ms apart, about 100 seconds. The flag is tested before
                // sleeping, so an already authenticated channel passes immediately.
                if (isCfgChnAuthed) {
                    stopCreateChannel();
                    break;
                }
                try {
                    Thread.sleep(100);
                } catch (Exception e) {
                    exp = true;
                    break;
                }
            }

            // An unauthenticated channel reports false, unless the wait ended through an
            // interrupt.
            if (!isCfgChnAuthed) {
                if (!exp) {
                    mListener.OnSettingInitResult(false);
                }
                return;
            }

            //进来先获取当前支持哪些功能
            for (int cnt = 0; cnt < 3; cnt++) {
                // Up to three capability requests, each followed by up to 600 checks 10 ms apart,
                // about 6 seconds per try. The loop waits only for mSysControlString to become
                // non-null; it does not interpret the string.
                P2PSystemControl(1020, null);
                for (int i = 0; i < 600 && mSysControlString == null; i++) {
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {
                        exp = true;
                        break;
                    }
                }
                if (exp || mSysControlString != null) {
                    break;
                }
            }

            if(exp){
                return;
            }
            if(mSysControlString == null){
                mListener.OnSettingInitResult(false);
                return;
            }

            // The need_ flags read the support flags, so they reflect this device only after
            // ParseSystemConfigString has run on its capability string. Storage-only mode on a
            // device without storage leaves every flag false, and the first watch tick then
            // reports success.
            boolean need_audio = false;
            boolean need_wifi = false;
            boolean need_ftpmail = false;
            boolean need_capability = false;
            boolean need_video = false;
            boolean need_ap = false;
            boolean need_storage = false;
            boolean need_MotionDetectAlarm = false;
            boolean need_PersonDetectAlarm = false;
            boolean need_TemperatureHumilityAlarm = false;
            boolean need_record = false;
            if(mIsSetWifiOnly)
            {
                need_wifi = true;
                need_ap = true;
            }
            else if(mIsSetStreamBitOnly)
            {
                need_video = true;
            }
            else
            {
                if(mIsStorageMngOnly)
                {
                    if(isStorageSupport) {
                        need_storage = true;
                    }
                }
                else
                {
                    need_video = true;
                    if (audioSupport)
                    {
                        need_audio = true;
                    }

                    if(wifiSupport)
                    {
                        need_wifi = true;
                    }

                    if(ftpEmailSupport) {
                        need_ftpmail = true;
                    }

                    if(isStorageSupport) {
                        need_storage = true;
                    }

                    if(mdSupport) {
                        need_MotionDetectAlarm = true;
                    }

                    if(pdSuppport) {
                        need_PersonDetectAlarm = true;
                    }

                    if(tempHumilitySupport) {
                        need_TemperatureHumilityAlarm = true;
                    }

                    need_capability = true;
                    if(isStorageSupport) {
                        need_record = true;
                    }
                }
            }

            // All requests go out back to back without waiting. Replies are recognised only by
            // which cached field becomes non-null, so their arrival order does not matter.
            if (need_video) {
                P2PGetDevConfig(501, null);//获取视频配置
            }

            if (need_capability) {
                P2PSystemControl(1031, null);//流数量，分辨率等
            }

            if (need_audio) {
                P2PGetDevConfig(502, null);//获取音频设置
            }

            if (need_wifi) {
                P2PGetDevConfig(306, null);//获取wifi配置
            }

            if (need_ap) {
                P2PSystemControl(1050, null);
            }

            if (need_storage) {
                P2PSystemControl(1014, null);//获取存储信息
            }

            if (need_ftpmail) {
                P2PGetDevConfig(400, null);// 获取ftp服务
            }

            if (need_MotionDetectAlarm) {
                P2PGetDevConfig(802, null);// 获取移动侦测报警配置
            }

            if (need_PersonDetectAlarm) {
                P2PGetDevConfig(808, null);// 获取人形侦测报警配置
            }

            if (need_TemperatureHumilityAlarm) {
                P2PGetDevConfig(811, null);//获取温湿度报警配置
            }

            if (need_record) {
                P2PGetDevConfig(700, null);//获取录像配置
            }

            // Config code 1120 is requested on every run, but no need_ flag tracks it, so
            // readiness never waits for it.
            P2PGetDevConfig(1120, null);

            boolean all_ok = false;
            //等待所有的配置下来，逐项确认
            for (int ii = 0; ii < 1000; ii++) {
                // Checks one item per 10 ms tick in a fixed order and moves on only once the
                // current item has arrived, so one missing reply holds back the checks behind it.
                // Example: with video, capability and audio needed, one tick clears video if
                // m_video_config is set, the next checks capability, and so on. all_ok is set only
                // in the final branch, once every flag including need_record is false.
                if (need_video) {
                    if (m_video_config != null) need_video = false;
                } else if (need_capability) {
                    if (m_media_capability != null) need_capability = false;
                } else if (need_audio) {
                    if (m_audio_config != null) need_audio = false;
                } else if (need_wifi) {
                    if (mWifiConfig != null) need_wifi = false;
                } else if (need_ap) {
                    if (mWifiApInfos != null) need_ap = false;
                } else if (need_storage) {
                    if (mStorageInfo != null) need_storage = false;
                } else if (need_ftpmail) {
                    if (mServerCfg != null) need_ftpmail = false;
                } else if (need_MotionDetectAlarm) {
                    if (mMotionDetectAlarmCfg != null) need_MotionDetectAlarm = false;
                } else if (need_PersonDetectAlarm) {
                    if (mPersonDetectAlarmCfg != null) need_PersonDetectAlarm = false;
                } else if (need_TemperatureHumilityAlarm) {
                    if (mTemperatureHumilityAlarm != null) need_TemperatureHumilityAlarm = false;
                } else {
                    if (!need_record) {
                        all_ok = true;
                        break;
                    }
                    if (mRecordConfig != null) need_record = false;
                }
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    exp = true;
                    break;
                }
            }

            if (exp) {
                return;
            }

            if (all_ok) {
                mListener.OnSettingInitResult(true);
                return;
            }

            //逐项重新请求尚未收到的配置，最多42秒
            long start_time = System.currentTimeMillis();
            // Each pass re-sends only the first outstanding request, then waits up to 600 ticks of
            // 10 ms for that one item, so a pass clears at most one flag. The deadline is checked
            // only between passes, so the phase can overrun by about 6 seconds. Once every flag is
            // clear, the next pass sends nothing and its inner loop sets all_ok immediately.
            while(System.currentTimeMillis() < start_time + 42 * 1000)
            {
                if(need_video) {
                    P2PGetDevConfig(501, null);//获取视频配置
                }
                else if(need_capability){
                    P2PSystemControl(1031, null);//流数量，分辨率等
                }
                else if(need_audio){
                    P2PGetDevConfig(502, null);//获取音频设置
                }
                else if(need_wifi) {
                    P2PGetDevConfig(306, null);//获取wifi配置
                }
                else if(need_ap) {
                    P2PSystemControl(1050, null);
                }
                else if(need_storage) {
                    P2PSystemControl(1014, null);//获取存储信息
                }
                else if(need_ftpmail) {
                    P2PGetDevConfig(400, null);// 获取ftp服务
                }
                else if(need_MotionDetectAlarm) {
                    P2PGetDevConfig(802, null);// 获取移动侦测报警配置
                }
                else if(need_PersonDetectAlarm) {
                    P2PGetDevConfig(808, null);// 获取人形侦测报警配置
                }
                else if(need_TemperatureHumilityAlarm) {
                    P2PGetDevConfig(811, null);//获取温湿度报警配置
                }
                else if(need_record) {
                    P2PGetDevConfig(700, null);//获取录像配置
                }

                for(int i =0; i < 600; i++)
                {
                    if (need_video) {
                        if (m_video_config != null) { need_video = false; break; }
                    } else if (need_capability) {
                        if (m_media_capability != null) { need_capability = false; break; }
                    } else if (need_audio) {
                        if (m_audio_config != null) { need_audio = false; break; }
                    } else if (need_wifi) {
                        if (mWifiConfig != null) { need_wifi = false; break; }
                    } else if (need_ap) {
                        if (mWifiApInfos != null) { need_ap = false; break; }
                    } else if (need_storage) {
                        if (mStorageInfo != null) { need_storage = false; break; }
                    } else if (need_ftpmail) {
                        if (mServerCfg != null) { need_ftpmail = false; break; }
                    } else if (need_MotionDetectAlarm) {
                        if (mMotionDetectAlarmCfg != null) { need_MotionDetectAlarm = false; break; }
                    } else if (need_PersonDetectAlarm) {
                        if (mPersonDetectAlarmCfg != null) { need_PersonDetectAlarm = false; break; }
                    } else if (need_TemperatureHumilityAlarm) {
                        if (mTemperatureHumilityAlarm != null) { need_TemperatureHumilityAlarm = false; break; }
                    } else {
                        if (!need_record) {
                            all_ok = true;
                            break;
                        }
                        if (mRecordConfig != null) { need_record = false; break; }
                    }

                    try {
                        Thread.sleep(10);
                    }catch (Exception e)
                    {
                        exp = true;
                        break;
                    }
                }

                // The outer loop ends only on an interrupt, on completion or at the deadline. If
                // the deadline passes with items still missing, the listener receives false.
                if(exp || all_ok) {
                    break;
                }
            }

            if(!exp)
            {
                mListener.OnSettingInitResult(all_ok);
            }
        }
    };


    /**
     * Handle-mode init, up to five rounds. Each round re-requests through FunclibAgent only the
     * configs that are still null. It pauses 100 ms after most requests and 3 seconds after the
     * need_ap request, then 500 ms before testing isAllReady, and 1 second before the next round.
     * The listener receives the final result, except when any exception, including an interrupt,
     * occurs inside the request block, which returns without reporting.
     */
    private Runnable getCfgRunnable = new Runnable() {
        @Override
        public void run() {
            boolean result = false;

            for(int ii =0; ii < 5; ii++)
            {
                try {
                    // Requested only while mSysControlString is null; the round carries on without
                    // waiting for it.
                    if (mSysControlString == null) {
                        //先获取当前sdk支持哪些功能
                        FunclibAgent.getInstance().SystemControl(mUserHandle, 1020, "");
                        Thread.sleep(100);
                    }

                    boolean need_audio = false;
                    boolean need_wifi = false;
                    boolean need_ftpemail = false;
                    boolean need_capability = false;
                    boolean need_video = false;
                    boolean need_ap = false;
                    boolean need_storage = false;
                    if(mIsSetWifiOnly)
                    {
                        //获取wifi列表
                        need_wifi = true;
                        need_ap = true;
                    }
                    else if(mIsSetStreamBitOnly)
                    {
                        need_video = true;
                    }
                    else
                    {
                        if(mIsStorageMngOnly){
                            need_storage = true;
                        }
                        else
                        {
                            // Full mode asks for audio and storage unconditionally, but for Wi-Fi
                            // and FTP/email only when advertised. Readiness is still judged by
                            // isAllReady, which requires audio and storage only when their support
                            // flags are set.
                            need_capability = true;
                            need_video = true;
                            need_audio = true;
                            need_storage = true;
                            need_wifi = wifiSupport;
                            need_ftpemail = ftpEmailSupport;
                        }
                    }

                    if (need_video && m_video_config == null) {
                        FunclibAgent.getInstance().GetDevConfig(mUserHandle, 501);//获取视频配置
                        Thread.sleep(100);
                    }
                    if (need_audio && m_audio_config == null) {
                        FunclibAgent.getInstance().GetDevConfig(mUserHandle, 502);//获取音频设置
                        Thread.sleep(100);
                    }
                    if (need_capability && m_media_capability == null) {
                        FunclibAgent.getInstance().SystemControl(mUserHandle, 1031, "");//流数量，分辨率等
                        Thread.sleep(100);
                    }

                    if (need_wifi && mWifiConfig == null) {
                        FunclibAgent.getInstance().GetDevConfig(mUserHandle, 306);//获取wifi配置
                        Thread.sleep(100);
                    }

                    if (need_ap && mWifiApInfos == null){
                        FunclibAgent.getInstance().SystemControl(mUserHandle, 1050, "");
                        Thread.sleep(3000);
                    }

                    if (need_storage && mStorageInfo == null) {
                        FunclibAgent.getInstance().SystemControl(mUserHandle, 1014, "");//获取存储信息
                        Thread.sleep(100);
                    }

                    if (need_ftpemail && mServerCfg == null) {
                        FunclibAgent.getInstance().GetDevConfig(mUserHandle, 400);// 获取ftp服务
                        Thread.sleep(100);
                    }

                    // Full mode only: the three alarm configs are requested together whenever the
                    // motion detection config is still missing, and the record config whenever it
                    // is missing.
                    if (!mIsSetWifiOnly && !mIsSetStreamBitOnly && !mIsStorageMngOnly) {
                        if (mMotionDetectAlarmCfg == null) {
                            FunclibAgent.getInstance().GetDevConfig(mUserHandle, 802);// 获取移动侦测报警配置
                            FunclibAgent.getInstance().GetDevConfig(mUserHandle, 808);// 获取人形侦测报警配置
                            FunclibAgent.getInstance().GetDevConfig(mUserHandle, 811);//获取温湿度报警配置
                            Thread.sleep(100);
                        }

                        if (mRecordConfig == null) {
                            FunclibAgent.getInstance().GetDevConfig(mUserHandle, 700);//获取录像配置
                            Thread.sleep(100);
                        }
                    }

                    // After this settle time the round succeeds only if isAllReady holds;
                    // otherwise the loop waits a second and starts the next round.
                    Thread.sleep(500);
                }catch (Exception e)
                {
                    return;
                }

                //等待所有的配置下来
                if(isAllReady())
                {
                    result = true;
                    break;
                }

                try {
                    Thread.sleep(1000);
                } catch (Exception e) {
                    // An interrupt here stops retrying but still reports the result. The result is
                    // false at this point, because success breaks out before the pause.
                    break;
                }
            }

            mListener.OnSettingInitResult(result);
        }
    };

    /**
     * Mode 0 turns local recording off and leaves the schedule untouched. Mode 1 enables local
     * recording, turns motion storage off and schedule storage on, and replaces the schedule with
     * one Workday whose Day is "7" and which spans 00:00:00 to 23:59:59. Mode 2 enables local
     * recording with motion storage on and schedule storage off, keeping the existing time list.
     * Any other value changes nothing but still sends the current config under code 720, and a
     * null mRecordConfig throws.
     */
    @Override
    public boolean setRecordMode(int mode)
    {
        boolean result = false;
        if(mode  == 0)
        {
            //关闭录像
            mRecordConfig.common.LocalEnable = "0";
        }
        else if(mode == 1) {
            //连续录像
            mRecordConfig.common.LocalEnable = "1";
            mRecordConfig.motionDetectRecord.LocalStore = "0";
            mRecordConfig.scheduleRecord.LocalStore = "1";
            mRecordConfig.scheduleRecord.EnableTimeList.clear();
            NetSDK_RecordConfig.Workday date = new NetSDK_RecordConfig.Workday();
            date.Day = "7";
            NetSDK_RecordConfig.Workday.TimeSpan Timespan = new NetSDK_RecordConfig.Workday.TimeSpan();
            Timespan.StartTime = "00:00:00";
            Timespan.EndTime = "23:59:59";
            date.mTimespans.add(Timespan);
            mRecordConfig.scheduleRecord.EnableTimeList.add(date);
        }
        else if(mode == 2) {
            //报警录像
            mRecordConfig.common.LocalEnable = "1";
            mRecordConfig.scheduleRecord.LocalStore = "0";
            mRecordConfig.motionDetectRecord.LocalStore = "1";
        }

        //进行cmd包格式转换
        mRecordConfig.addHead(false);
        if (mIsP2pTransMode) {

            P2PSetDevConfig(720, mRecordConfig.toXMLString());
            result = true;
        } else {
            if (FunclibAgent.getInstance().SetDevConfig(mUserHandle, 720, mRecordConfig.toXMLString())==0)
                result = true;
        }
        return result;
    }

    /**
     * Derives the mode from the cached record config through RecordMode.getRecordMode, without
     * asking the device.
     */
    @Override
    public int getRecordMode(){
        return RecordMode.getRecordMode(mRecordConfig);
    }

    /**
     * Converts each cached device entry, keeping only those with a Total above 0. Mounted is true
     * for any value other than "0", then forced false when Free is 0 or less or exceeds Total;
     * such entries are still listed. Example: Total 30000 with Free 0 gives a kept entry with
     * Mounted false. An entry with a non-numeric Total or Free is skipped on its own, but a null
     * mStorageInfo throws, because the loop sits outside the try.
     */
    @Override
    public List<StorageInfo> getStorageInfo(){
        List<StorageInfo> infoList = new ArrayList<>();

        for(NetSDK_Storage_Info.DeviceInfo foo:mStorageInfo.m_dev_list)
        {
            try {
                StorageInfo info = new StorageInfo();
                info.DevName = foo.DevName;
                info.Mounted = !foo.Mounted.equals("0");
                info.Total = Integer.valueOf(foo.Total);
                info.Free = Integer.valueOf(foo.Free);
                if(info.Total > 0) { //只保留总容量大于0的存储
                    if(info.Free > info.Total || info.Free <= 0)
                    {
                        info.Mounted = false;
                    }
                    infoList.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return infoList;
    }

    /**
     * Waits 3 seconds, then reads the file at mPath in 4096-byte blocks with a 100 ms pause after
     * each, stopping at max_len or at end of file. The file is deleted afterwards whether or not
     * reading succeeded. A missing file ends the run at once and is not deleted.
     */
    public class MyUploadMp3FileRunnable implements Runnable {
        String mPath;
        public MyUploadMp3FileRunnable(String path){
            mPath = path;
        }

        @Override
        public void run() {
            long max_len = 0;
            File uploadFile = new File(mPath);
            // length() is taken before the existence check. For a missing file it returns 0, and
            // the check then returns anyway.
            max_len = uploadFile.length();
            if(!uploadFile.exists()) return;

            BufferedInputStream _auidoFile = null;
            try {
                Thread.sleep(3000);
                _auidoFile = new BufferedInputStream(new FileInputStream(uploadFile));
                byte[] data = new byte[4096];
                long start = 0;
                while (true) {
                    int once_len = 0;
                    if (start >= max_len)
                        break;
                    // Keeps reading until the block is full or read returns -1, so only the last
                    // block can be short. A block of 0 bytes means end of file and ends the outer
                    // loop.
                    do{
                        int len = _auidoFile.read(data, once_len,  data.length-once_len);
                        if(len < 0)
                            break;
                        once_len += len;
                    } while (once_len != data.length);

                    if (once_len <= 0) {
                        break;
                    }
                    Thread.sleep(100);
                    start += once_len;

                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (_auidoFile != null) _auidoFile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            uploadFile = new File(mPath);
            uploadFile.delete();
        }
    }

}
