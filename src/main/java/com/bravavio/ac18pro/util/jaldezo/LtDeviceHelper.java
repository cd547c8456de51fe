/*
 * Wraps one device's peer-to-peer data channel and turns app-level requests into commands sent
 * over it. The constructor opens the channel and records it in a static map keyed by iotId, so a
 * new helper for the same device first stops the old channel. Record and alarm queries build a
 * small REQUEST_PARAM XML document and wrap it with PrivateProtocolUtil before LtProtocolUtil
 * sends it. PTZ and property commands are JSON strings that go through realSendCmd, which installs
 * a fresh listener on the channel for each send. Replies come back to whichever
 * DataChannelListener was set last, so overlapping requests share that single slot.
 */
package com.bravavio.ac18pro.util.jaldezo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.AlarmFreqBean;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.RspSetProperty;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.bravavio.ac18pro.module.login.lt_bean.LTLoginAndDeviceListModel;
import com.bravavio.ac18pro.util.jaldezo.bean.LtServiceReq;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.panel_device.EasyResponse;
import com.alibaba.fastjson.JSON;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import glnk.client.DataChannel;
import glnk.client.DataChannelListener;

import ipc.android.sdk.com.NetSDK_RecordList;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Every method that sends uses this instance's dataChannel and mDevice; the Calendar and
 * CommonDevice arguments of the query methods only supply the request contents, the channel number
 * and the device model.
 */
public class LtDeviceHelper implements Serializable {

    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * p2p设备操作类
     */
    private DataChannel dataChannel;
    String dataXml;

    private static final String TAG = LtDeviceHelper.class.getSimpleName();

    /**
     * Builds a JSON body of the form {"items":{...},"iotId":"..."}; the addItem overloads fill the
     * items object and setIotId fills the root.
     */
    public class SetPropertyParams {
        private static final String ITEMS = "items";

        /**
         * rootObject holds itemsObject from construction on, so entries added to itemsObject later
         * still show up in toJsonString.
         */
        private JsonObject rootObject = new JsonObject();
        private JsonObject itemsObject = new JsonObject();

        public SetPropertyParams(){
            rootObject.add(ITEMS, itemsObject);
        }

        public void addItem(@NonNull String key, @NonNull JsonObject value) {
            itemsObject.add(key, value);
        }

        /**
         * Counts only the entries added through addItem into itemsObject; a value set through
         * setItems is not counted.
         */
        public int getParamsSize() {
            if (itemsObject == null) {
                return 0;
            }

            return itemsObject.size();
        }

        public void setIotId(@NonNull String iotId) {
            rootObject.addProperty("iotId", iotId);
        }

        /**
         * Replaces the items entry of rootObject with a new tree. After this, itemsObject is no
         * longer inside rootObject, so later addItem calls do not appear in toJsonString; call
         * setItems after any addItem calls, not before.
         */
        public <T> void setItems(@NonNull T value, @NonNull Class<?> token) {
            if (rootObject.has(ITEMS)) {
                rootObject.remove(ITEMS);
            }
            if (value != null) {
                // toJsonTree with the given token serializes value as that type, not as its
                // runtime class.
                JsonElement jsonElement = new Gson().toJsonTree(value, token);
                rootObject.add(ITEMS, jsonElement);
            } else {
                rootObject.add(ITEMS, null);
            }
        }

        /**
         * Serializes the current root, so the output includes only the entries added before this
         * call.
         */
        public String toJsonString() {
            return rootObject.toString();
        }

        /**
         * A null value is stored as a JSON null under key, via Gson's JsonObject.add.
         */
        public <T> void addItem(@NonNull String key, @NonNull T value, @NonNull Class<?> token) {
            if (value != null) {
                JsonElement jsonElement = new Gson().toJsonTree(value, token);
                itemsObject.add(key, jsonElement);
            } else {
                itemsObject.add(key, null);
            }
        }

        public void addItem(@NonNull String key, JsonElement value) {
            itemsObject.add(key, value);
        }

        public void addItem(@NonNull String key, short value) {
            itemsObject.addProperty(key, value);
        }

        public void addItem(@NonNull String key, int value) {
            itemsObject.addProperty(key, value);
        }

        public void addItem(@NonNull String key, long value) {
            itemsObject.addProperty(key, value);
        }

        public void addItem(@NonNull String key, float value) {
            itemsObject.addProperty(key, value);
        }

        public void addItem(@NonNull String key, double value) {
            itemsObject.addProperty(key, value);
        }

        public void addItem(@NonNull String key, boolean value) {
            itemsObject.addProperty(key, value);
        }

        /**
         * Gson's addProperty stores a null String as a JSON null, so the key is kept with a null
         * value.
         */
        public void addItem(@NonNull String key, String value) {
            itemsObject.addProperty(key, value);
        }

        public void addItem(@NonNull String key, char value) {
            itemsObject.addProperty(key, value);
        }
    }


    /**
     * Static and keyed by iotId, so it is shared by every LtDeviceHelper; it holds the most
     * recently opened channel for each device.
     */
    private static final HashMap<String, DataChannel> sDataChannelMap = new HashMap<>();

    /**
     * Action codes. The ptz methods below write whichever int they receive into ActionType
     * unchanged.
     */
    public static final int PTZ_ACTION_LEFT = 0;
    public static final int PTZ_ACTION_RIGHT = 1;
    public static final int PTZ_ACTION_UP = 2;
    public static final int PTZ_ACTION_DOWN = 3;
    public static final int PTZ_ACTION_3D = 4;
    public static final int PTZ_ACTION_ZOOM_IN = 8;
    public static final int PTZ_ACTION_ZOOM_OUT = 9;
    public static final int PTZ_ACTION_STOP = 100;
    public static final int PTZ_ACTION_PRESET_SET = 101;
    public static final int PTZ_ACTION_PRESET_CALL = 102;
    public static final int PTZ_ACTION_IRIS_IN = 103;
    public static final int PTZ_ACTION_IRIS_OUT = 104;
    public static final int PTZ_ACTION_FOCUS_IN = 105;
    public static final int PTZ_ACTION_FOCUS_OUT = 106;
    public static final int PTZ_ACTION_PRESET_DEL = 107;
    public static final int PTZ_ACTION_HUMANTRACEON = 110;
    public static final int PTZ_ACTION_HUMANTRACEOFF = 111;
    public static final int PTZ_ACTION_AUTOSCANON = 112;
    public static final int PTZ_ACTION_AUTOSCANOFF = 113;
    public static final int PTZ_ACTION_AREASCANON = 114;
    public static final int PTZ_ACTION_AREASCANOFF = 115;
    public static final int PTZ_ACTION_CURISEON = 116;
    public static final int PTZ_ACTION_CURISEOFF = 117;
    public static final int PTZ_ACTION_GUARDPRESETONEON = 118;
    public static final int PTZ_ACTION_GUARDPRESETONEOFF = 119;
    public static final int PTZ_ACTION_GUARDTRACEON = 120;
    public static final int PTZ_ACTION_GUARDTRACEOFF = 121;
    public static final int PTZ_ACTION_GUARDCURISEON = 122;
    public static final int PTZ_ACTION_GUARDCURISEOFF = 123;
    public static final int PTZ_ACTION_GUARDAREASCANON = 124;
    public static final int PTZ_ACTION_GUARDAREASCANOFF = 125;
    public static final int PTZ_ACTION_LEFTMARGIN = 126;
    public static final int PTZ_ACTION_RIGHTMARGIN = 127;

    public static final int PTZ_ACTION_CLEARALLPRESET = 128;
    public static final int PTZ_ACTION_STOP_GUARDS = 129;


    private CommonDevice mDevice;
    private final String iotId;
    private final Context context;

    /**
     * Needs mCommonDevice to return a non-null device model DTO, because its device user and
     * password are read into the channel metadata.
     */
    public LtDeviceHelper(Context context, CommonDevice mCommonDevice) {
        iotId = mCommonDevice.getIotId();
        mDevice = mCommonDevice;

        // Stops a channel that an earlier helper opened for the same iotId before replacing it, so
        // at most one channel per device is left running through this map.
        DataChannel temp = sDataChannelMap.get(mCommonDevice.getIotId());
        if (temp != null) {
            temp.stop();
        }

        dataChannel = new DataChannel();
        LTLoginAndDeviceListModel.DlistDTO deviceModel = mCommonDevice.getDeviceModelDTO();
        // The iotId is the channel target, and the credentials come from the device model; the
        // trailing numeric arguments are passed as they stand.
        dataChannel.setMetaData(mCommonDevice.getIotId(), deviceModel.getDevuser(), deviceModel.getDevpwd(), 0, 3, 2);
        // The map entry is replaced before start(), so the next helper for this iotId will find
        // and stop this channel.
        sDataChannelMap.put(mCommonDevice.getIotId(), dataChannel);
        dataChannel.start();
        this.context = context;
    }

    /**
     * Installs dcl before sending, so the record-list reply reaches dcl unless another request
     * replaces the listener first.
     */
    public void getRecord(AppCompatActivity activity, CommonDevice mDevice, Calendar startCal, DataChannelListener dcl) {
        dataChannel.setDataChannelListener(dcl);
        int year = startCal.get(Calendar.YEAR);
        int month = startCal.get(Calendar.MONTH) + 1;
        int day = startCal.get(Calendar.DAY_OF_MONTH);
        if (mDevice.isNVR()) {
            // "-1" is passed as SearchHandle; the request spans the whole calendar day of
            // startCal.
            String reqRecordListString = makeRecordListReqXml("-1", startCal);
            // The XML is wrapped as a SYSTEM_CONTROL_MESSAGE with code 1021 for the device's
            // channel number, then sent on dataChannel with channel argument 0.
            String cmd = PrivateProtocolUtil.generateAJNormalConfigString(mDevice.getChannelNumber(),
                    "SYSTEM_CONTROL_MESSAGE", 1021, reqRecordListString);
            LtProtocolUtil.getInstance().sendChanelData(mDevice.getDeviceModelDTO(), dataChannel, cmd, 0);
        } else {
            String reqRecordListString = makeRecordListReqXml("-1", startCal);
            String cmd = PrivateProtocolUtil.generateAJNormalConfigString(mDevice.getChannelNumber(),
                    "SYSTEM_CONTROL_MESSAGE", 1021, reqRecordListString);
            LtProtocolUtil.getInstance().sendChanelData(mDevice.getDeviceModelDTO(), dataChannel, cmd, 0);
        }
    }

    public void getAlarm(AppCompatActivity activity, CommonDevice mDevice, Calendar startCal, DataChannelListener dcl) {
        int year = startCal.get(Calendar.YEAR);
        int month = startCal.get(Calendar.MONTH) + 1;
        int day = startCal.get(Calendar.DAY_OF_MONTH);
        // For NVRs an alarm query goes out. Other devices get the record-list request instead. No
        // listener is set here, so replies go to whichever listener was installed last on
        // dataChannel.
        if (mDevice.isNVR()) {
            // Uses SearchMode 11 with Page "0", so only the first page of alarm results for that
            // day is asked for.
            String reqRecordListString = makeAlarmMsgReqXml("-1", "0", startCal);
            String cmd = PrivateProtocolUtil.generateAJNormalConfigString(mDevice.getChannelNumber(),
                    "SYSTEM_CONTROL_MESSAGE", 1021, reqRecordListString);
            LtProtocolUtil.getInstance().sendChanelData(mDevice.getDeviceModelDTO(), dataChannel, cmd, 0);
        } else {
            String reqRecordListString = makeRecordListReqXml("-1", startCal);
            String cmd = PrivateProtocolUtil.generateAJNormalConfigString(mDevice.getChannelNumber(),
                    "SYSTEM_CONTROL_MESSAGE", 1021, reqRecordListString);
            LtProtocolUtil.getInstance().sendChanelData(mDevice.getDeviceModelDTO(), dataChannel, cmd, 0);
        }
    }

    /**
     * The request body comes from NetSDK_RecordList.makeDateReqXml and is wrapped the same way as
     * the record-list query.
     */
    public void getRecordDate(CommonDevice mCurrentDevice, DataChannelListener dcl) {
        NetSDK_RecordList mNetSDK = new NetSDK_RecordList();
        String reqRecordDateString = mNetSDK.makeDateReqXml();
        String reqRecordDateCmd = PrivateProtocolUtil.generateAJNormalConfigString(mCurrentDevice.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE", 1021, reqRecordDateString);
        LogUtils.dTag(TAG, "reqRecordDateString:" + reqRecordDateString);
        dataChannel.setDataChannelListener(dcl);
        // The listener goes on this helper's dataChannel, but the request is sent through
        // sendGlobalChanelData rather than on dataChannel.
        LtProtocolUtil.getInstance().sendGlobalChanelData(mCurrentDevice.getDeviceModelDTO(), reqRecordDateCmd, 0);
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1: a Calendar with MONTH 0 and DAY_OF_MONTH 5 gives
     * month "01" and day "05" in the time strings.
     */
    public String makeRecordListReqXml(String SearchHandle, Calendar mCalendar) {
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        // The day is covered from 00:00:00 to 23:59:59, with the date written as yyyyMMdd,
        // zero-padded by %04d%02d%02d.
        String StartTime = String.format("%04d%02d%02d 00:00:00", year, month, day);
        String EndTime = String.format("%04d%02d%02d 23:59:59", year, month, day);

        String reqXml = "";
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document document = dBuilder.newDocument();
            Element REQUEST_PARAM = document.createElement("REQUEST_PARAM");
            document.appendChild(REQUEST_PARAM);
            // SearchMode "1" and Page "0" are fixed; only SearchHandle and the day vary between
            // calls.
            REQUEST_PARAM.setAttribute("SearchMode", "1");
            REQUEST_PARAM.setAttribute("SearchHandle", SearchHandle);
            REQUEST_PARAM.setAttribute("StartTime", StartTime);
            REQUEST_PARAM.setAttribute("EndTime", EndTime);
            REQUEST_PARAM.setAttribute("Page", "0");

            Transformer tf = TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            // With the XML declaration omitted, the returned string holds just the single
            // REQUEST_PARAM element with its attributes.
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            StreamResult streamResult = new StreamResult(pw);
            DOMSource domSource = new DOMSource(document);
            tf.transform(domSource, streamResult);
            reqXml = sw.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqXml;
    }

    /**
     * Builds the same document as makeRecordListReqXml, except that SearchMode is "11" and Page is
     * taken from the caller.
     */
    public String makeAlarmMsgReqXml(String SearchHandle, String page, Calendar mCalendar) {
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH) + 1;
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        String StartTime = String.format("%04d%02d%02d 00:00:00", year, month, day);
        String EndTime = String.format("%04d%02d%02d 23:59:59", year, month, day);

        String reqXml = "";
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document document = dBuilder.newDocument();
            Element REQUEST_PARAM = document.createElement("REQUEST_PARAM");
            document.appendChild(REQUEST_PARAM);
            REQUEST_PARAM.setAttribute("SearchMode", "11");
            REQUEST_PARAM.setAttribute("SearchHandle", SearchHandle);
            REQUEST_PARAM.setAttribute("StartTime", StartTime);
            REQUEST_PARAM.setAttribute("EndTime", EndTime);
            REQUEST_PARAM.setAttribute("Page", page);

            Transformer tf = TransformerFactory.newInstance().newTransformer();
            tf.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            tf.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            StreamResult streamResult = new StreamResult(pw);
            DOMSource domSource = new DOMSource(document);
            tf.transform(domSource, streamResult);
            reqXml = sw.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reqXml;
    }

    /**
     * Only replies that are non-empty and start with "{" after trimming reach the callback.
     * Anything else is dropped without calling response, so the caller then gets no callback at
     * all.
     */
    private void parseIOCtrlByManu(CommonDevice device, String iocParam, EasyResponse response) {
        if(TextUtils.isEmpty(iocParam)) {
            return;
        }
        iocParam = iocParam.trim();
        if(!iocParam.startsWith("{")) {
            return;
        }

        if (null != response) {
            // Always reports success as true and passes the trimmed text on; reading that text is
            // left to the caller's EasyResponse.
            response.onResp(device, true, iocParam);
        }

    }

    /**
     * Each call replaces the channel's listener, so only the callback of the most recent
     * realSendCmd, or of a listener set by the query methods, receives later replies.
     */
    private void realSendCmd(EasyResponse callback, String cmd, int channel) {
        dataChannel.setDataChannelListener(new DataChannelListener() {
            @Override
            public void onIOCtrlByManu(byte[] data) {
                // Incoming bytes are passed to LtProtocolUtil.zLibUncompress together with the
                // device model; a null or empty result is ignored.
                if (data != null) {
                    String iocParam = LtProtocolUtil.getInstance().zLibUncompress(mDevice.getDeviceModelDTO(),data);
                    if (!TextUtils.isEmpty(iocParam)) {
                        //处理收到的服务器回包
                        parseIOCtrlByManu(mDevice, iocParam, callback);
                    }
                }
            }
        });
        // The listener is set before sending, so a quick reply cannot arrive before a listener is
        // in place.
        LtProtocolUtil.getInstance().sendChanelData(mDevice.getDeviceModelDTO(), dataChannel, cmd, channel);
    }

    public void setProperties(String cmd, EasyResponse easyResponse) {
    }

    public void getProperties(EasyResponse easyResponse) {
    }

    public void getStatus1(EasyResponse easyResponse) {
    }

    public void getStateOline() {

    }

    /**
     * 平台调用该根据schema描述转发服务Body到设备, 完成指定服务
     *
     * @param services   服务调用json
     * @param easyResponse 回调
     */
    public void invokeService(String services, EasyResponse easyResponse) {

        // The text passed to realSendCmd is services itself, on channel 1, and the reply is routed
        // through the listener that realSendCmd installs. JSON.parseObject needs services to be
        // text that fastjson can parse.
        LtServiceReq serviceReq = new LtServiceReq();
        serviceReq.setChannel(mDevice.getChannelNumber());
        serviceReq.setServices(JSON.parseObject(services));
        String serviceInputs = JSON.toJSONString(serviceReq);
        realSendCmd(easyResponse, services, 1);
    }

    /**
     * For action 0 and step 5 this builds
     * {"PTZActionControl":{"ActionType":0,"Name":"","Step":5,"duration":0,}} and hands it to
     * invokeService.
     */
    public void ptzControl(int action, int step, EasyResponse easyResponse) {
        String inputs = "{\"PTZActionControl\":" +
                "{\"ActionType\":" + action + ",\"Name\":\"\",\"Step\":" + step + ",\"duration\":0,}" +
                "}";
        invokeService(inputs, easyResponse);
    }

    /**
     * Passing a null callback means any reply is dropped, because parseIOCtrlByManu skips a null
     * response.
     */
    public void ptzControl(int action, int step) {
        ptzControl(action, step, null);
    }

    /**
     * name is placed between quotes as given, without escaping, so a name containing quotes or
     * backslashes changes the JSON text.
     */
    public void ptzAdvancedControl(int action, int step, String name, EasyResponse easyResponse) {
        String inputs = "{\"PTZActionControl\":" +
                "{\"ActionType\":" + action + ",\"Name\":\"" + name + "\",\"Step\":" + step + ",\"duration\":0,}" +
                "}";
        invokeService(inputs, easyResponse);
    }

    /**
     * Step carries the preset's value and Name its name; unlike ptzControl there is no duration
     * field.
     */
    public void ptzAdvancedControlSetPrepoint(int action, PrePointBean prepoint, EasyResponse easyResponse) {
        String inputs = "{\"PTZActionControl\":" +
                new StringBuilder("{\"ActionType\":").append(action).append(",\"Name\":\"")
                        .append(prepoint.getName()).append("\",\"Step\":").append(prepoint.getPrePointValue()).append(",}")
                        .toString() +
                "}";
        invokeService(inputs, easyResponse);
    }

    /**
     * Only ActionType and the preset value in Step are sent; the preset name is not included.
     */
    public void ptzAdvancedControlDelPrepoint(int action, PrePointBean prepoint, EasyResponse easyResponse) {
        String inputs = "{\"PTZActionControl\":" +
                new StringBuilder("{\"ActionType\":").append(action).append(",\"Step\":")
                        .append(prepoint.getPrePointValue()).append(",}")
                        .toString() +
                "}";
        invokeService(inputs, easyResponse);
    }

    /**
     * timeout goes into duration unquoted, so it must be numeric text for the field to read as a
     * number.
     */
    public void ptzAdvancedControlSetHomePrepoint(int action, String timeout, PrePointBean prepoint, EasyResponse easyResponse) {
        String inputs = "{\"PTZActionControl\":" +
                new StringBuilder("{\"ActionType\":").append(action).append(",\"duration\":")
                        .append(timeout).append(",\"Step\":").append(prepoint.getPrePointValue()).append(",}")
                        .toString() +
                "}";
        invokeService(inputs, easyResponse);
    }

    /**
     * num goes straight into Step, with no name or duration.
     */
    public void ptzAdvancedControlCallPrepoint(int action, int num, EasyResponse easyResponse) {
        String inputs = "{\"PTZActionControl\":" +
                "{\"ActionType\":" + action + ",\"Step\":" + num + ",}" +
                "}";
        invokeService(inputs, easyResponse);
    }

    /**
     * Step is fixed at 0 here.
     */
    public void ptzAdvancedControlDelHomePrepoint(int action, EasyResponse easyResponse) {
        String inputs = "{\"PTZActionControl\":" +
                "{\"ActionType\":" + action + ",\"Step\":0,}" +
                "}";
        invokeService(inputs, easyResponse);
    }

    /**
     * 杀掉设备的进程
     * @param easyResponse
     */
    public void killLtP2p(EasyResponse easyResponse){
        // Sends a debugcmd service whose cmd field holds the shell text "killall p2p_server",
        // using the same channel-1 path as the PTZ commands.
        invokeService("{\"debugcmd\":{\"cmd\":\"killall p2p_server\",}}", easyResponse);
    }

    /**
     * 检测周期
     *
     * @param alarmFreqBeans
     * @param easyResponse   回调
     */
    public void setAlarmPushSettings(LinkedList<AlarmFreqBean> alarmFreqBeans, EasyResponse easyResponse) {
        // The list is serialized by Gson into a JSON array under items.AlarmFreq, alongside iotId,
        // and the resulting string is handed to setProperties.
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.setIotId(iotId);
        setPropertyParams.addItem("AlarmFreq", new GsonBuilder().create().toJsonTree(alarmFreqBeans));
        setProperties(setPropertyParams.toJsonString(), easyResponse);
    }

    /**
     * 检测周期
     *
     * @param AlarmFreq      报警间隔
     */
    public void setAlarmPushProperty(LinkedList<AlarmFreqBean> AlarmFreq, EasyResponse easyResponse) {
        // Channel -1 and a SetPropertyDTO carrying only AlarmFreq are serialized with Gson and
        // sent directly through realSendCmd on channel 1, without the SetPropertyParams wrapper.
        RspSetProperty properties = new RspSetProperty();
        properties.setChannel(-1);
        RspSetProperty.SetPropertyDTO setProperty = new RspSetProperty.SetPropertyDTO();
        setProperty.setAlarmFreq(AlarmFreq);
        properties.setSetProperty(setProperty);
        realSendCmd(easyResponse, new Gson().toJson(properties), 1);
    }

    /**
     * Gives {"items":{"AlarmFreq":pushTime},"iotId":...}; addItem and setIotId write to different
     * objects, so their order does not matter.
     */
    public void setPushTime(int pushTime, EasyResponse easyResponse) {
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.addItem("AlarmFreq", pushTime);
        setPropertyParams.setIotId(iotId);
        setProperties(setPropertyParams.toJsonString(), easyResponse);
    }

    /**
     * Same path as setAlarmPushProperty, but the body is serialized with fastjson instead of Gson.
     */
    public void setGunballTrack(int mode, EasyResponse easyResponse) {
        RspSetProperty properties = new RspSetProperty();
        properties.setChannel(-1);
        RspSetProperty.SetPropertyDTO setProperty = new RspSetProperty.SetPropertyDTO();
        setProperty.setGunballTrackMode(mode);
        properties.setSetProperty(setProperty);
        realSendCmd(easyResponse, JSON.toJSONString(properties), 1);
    }

    /**
     * Same items/iotId shape as setPushTime, under the key work4gcard.
     */
    public void setWork4gCard(int work4G, EasyResponse easyResponse) {
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.addItem("work4gcard", work4G);
        setPropertyParams.setIotId(iotId);
        setProperties(setPropertyParams.toJsonString(), easyResponse);
    }

    public void setStreamVideoQuality(int quality, EasyResponse easyResponse) {
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.addItem("StreamVideoQuality", quality);
        setPropertyParams.setIotId(iotId);
        setProperties(setPropertyParams.toJsonString(), easyResponse);
    }

    public void setHumanTrack(int trackHumanSwitch, EasyResponse easyResponse) {
        RspSetProperty properties = new RspSetProperty();
        properties.setChannel(-1);
        RspSetProperty.SetPropertyDTO setProperty = new RspSetProperty.SetPropertyDTO();
        setProperty.setTrackHumanSwitch(trackHumanSwitch);
        properties.setSetProperty(setProperty);
        realSendCmd(easyResponse, JSON.toJSONString(properties), 1);
    }

    /**
     * The array is serialized by Gson into a JSON array of strings under PtzPresetPreview.
     */
    public void setPtzPresetPreviewProperty(String[] PtzPresetPreview, EasyResponse easyResponse) {
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.setIotId(iotId);
        setPropertyParams.addItem("PtzPresetPreview", new GsonBuilder().create().toJsonTree(PtzPresetPreview));
        setProperties(setPropertyParams.toJsonString(), easyResponse);
    }

    /**
     * Sends ptzStepInterval inside SetPropertyDTO with channel -1, through realSendCmd on channel
     * 1.
     */
    public void setPtzSpeed(int ptzStepInterval, EasyResponse easyResponse) {
        RspSetProperty properties = new RspSetProperty();
        properties.setChannel(-1);
        RspSetProperty.SetPropertyDTO setProperty = new RspSetProperty.SetPropertyDTO();
        setProperty.setPtzStepInterval(ptzStepInterval);
        properties.setSetProperty(setProperty);
        realSendCmd(easyResponse, JSON.toJSONString(properties), 1);
    }

    public void setStreamWorkMode(int mode, EasyResponse easyResponse) {
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.addItem("StreamWorkMode", mode);
        setPropertyParams.setIotId(iotId);
        setProperties(setPropertyParams.toJsonString(), easyResponse);
    }

    /**
     * Gson writes PtzBean using its field names as they are, so the items carry keys such as
     * AreaScanning and PdTracking under AdvancePtzState.
     */
    public void setPtz(PtzBean PtzState, EasyResponse easyResponse) {
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.setIotId(iotId);
        setPropertyParams.addItem("AdvancePtzState", new GsonBuilder().create().toJsonTree(PtzState));
        setProperties(setPropertyParams.toJsonString(), easyResponse);
    }

    /**
     * Stops the channel but leaves it in sDataChannelMap, so a later constructor for the same
     * iotId will still find it and call stop() on it.
     */
    public void releaseDataChannel() {
        if (dataChannel != null) {
            dataChannel.stop();
        }
    }

    /**
     * Plain holder that Gson serializes into AdvancePtzState; all four ints default to 0 when not
     * set.
     */
    public static class PtzBean {

        private int AreaScanning;
        private int CruisesSwitch;
        private int GuardPosition;
        private int PdTracking;

        public int getAreaScanning() {
            return AreaScanning;
        }

        public void setAreaScanning(int areaScanning) {
            AreaScanning = areaScanning;
        }

        public int getCruisesSwitch() {
            return CruisesSwitch;
        }

        public void setCruisesSwitch(int cruisesSwitch) {
            CruisesSwitch = cruisesSwitch;
        }

        public int getGuardPosition() {
            return GuardPosition;
        }

        public void setGuardPosition(int guardPosition) {
            GuardPosition = guardPosition;
        }

        public int getPdTracking() {
            return PdTracking;
        }

        public void setPdTracking(int pdTracking) {
            PdTracking = pdTracking;
        }
    }

    /**
     * Gson turns param into {"frequency":n} under items.AlarmFreq, next to iotId, before the
     * string goes to setProperties.
     */
    public void seIpcPushSetting(IpcAlarmFreqBean param, EasyResponse easyResponse) {
        SetPropertyParams setPropertyParams = new SetPropertyParams();
        setPropertyParams.setIotId(iotId);
        setPropertyParams.addItem("AlarmFreq", new GsonBuilder().create().toJsonTree(param));
        setProperties(setPropertyParams.toJsonString(), easyResponse);
    }

    /**
     * frequency starts at 0, so an unset bean serializes as {"frequency":0}.
     */
    public static class IpcAlarmFreqBean {

        private int frequency = 0;

        public int getFrequency() {
            return frequency;
        }

        public void setFrequency(int frequency) {
            this.frequency = frequency;
        }
    }
}
