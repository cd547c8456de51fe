/*
 * Loads alarm and event lists for devices and delivers them to observers through MutableLiveData.
 * loadWarningMsg posts the cloud message list at once; queryDeviceAlarmPicture then posts each
 * entry again once its picture URL is found. NVR alarms are paged over a P2P XML exchange.
 * loadNvrWarningMsg calls itself from its own callback page after page, parseNvrAlarmResponse
 * gathers items into the static nvrAlarmDataSet, and the sorted set is posted when the device
 * reports no more. loadEventMsg maps a device's vision event list onto the same AlarmRspData
 * shape.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.adapter.WarningMsgAdapter;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmPictureResp;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.EventMsgResp;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.ExtParamBean;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClient;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AlarmMsgViewModel extends BaseViewModel {
    private static final String TAG = AlarmMsgViewModel.class.getSimpleName();
    /**
     * Static, so every instance shares it. loadNvrWarningMsg increments it once per parsed page
     * and reuses it on retries, and this class never sets it back to zero.
     */
    public static int requestPageNo = 0;// NVR报警分页查询页码
    /**
     * Counts AlarmCount=-1 replies across all NVR queries; once it passes 60 the query ends with a
     * timeout message.
     */
    public static int requestTimes = 0; // nvr报警重复请求次数
    /**
     * Collects parsed NVR items across every page; the final step sorts this list and posts it.
     */
    public static ArrayList<AlarmRspData.DataDTO> nvrAlarmDataSet = new ArrayList<AlarmRspData.DataDTO>();
    /**
     * Used both to write StartTime/EndTime into the request and to parse each Item's Time, so both
     * follow the pattern yyyyMMdd HH:mm:ss.
     */
    public static SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");

    public MutableLiveData<AlarmRspData> getNvrAlarmEventListSuccess = new MutableLiveData<>();
    public MutableLiveData<AlarmRspData> getAlarmEventListSuccess = new MutableLiveData<>();
    /**
     * Receives single entries from queryDeviceAlarmPicture after their picUrl is set; each is the
     * same object that was already posted inside the list on getAlarmEventListSuccess.
     */
    public MutableLiveData<AlarmRspData.DataDTO> getAlarmEventListUpdateSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getAlarmEventListFailed = new MutableLiveData<>();
    public MutableLiveData<String> getNvrAlarmEventListFailed = new MutableLiveData<>();

    /**
     * 查询一天下的报警事件
     *
     * @param iotIds    要查询的设备列表
     * @param startTime 请求查询的开始时间
     * @param endTime   请求查询的结束时间
     * @param pageNo    页码
     * @param pageSize  一页查询记录条数
     */

    public void loadWarningMsg(List<String> iotIds, long startTime, long endTime, int pageNo, int pageSize) {
        LogUtils.dTag(TAG, "loadWarningMsg-->" + DateTimeUtil.formatDateTime(startTime) + ",-->" + DateTimeUtil.formatDateTime(endTime) + ",pageNo:" + pageNo + ",pageSize:" + pageSize + ",iotIds:" + iotIds);
        Map<String, Object> paras = new ArrayMap<>();
        // The page number is sent as nextToken and the page size as maxResults.
        paras.put("nextToken", pageNo);
        paras.put("maxResults", pageSize);
        paras.put("type", "NOTICE");
        paras.put("sortType", 0);
        paras.put("startCreateTime", startTime);
        paras.put("endCreateTime", endTime);
        paras.put("iotIds", iotIds);
        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS)
                .setPath("/message/center/query/push/message").setApiVersion("1.0.1")
                .setAuthType("iotAuth").setParams(paras).build();
        // The request runs asynchronously, and results go out through postValue so they can be
        // delivered from whatever thread the callback runs on.
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.dTag(TAG, ioTRequest.getPath() + " onFail: " + e.getMessage());
                getAlarmEventListFailed.postValue(e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (null != ioTResponse && null != ioTResponse.getData()) {
                    LogUtils.dTag(TAG, "onResponse:报警消息返回值：" + ioTResponse.getData().toString());
                }
                // Only code 200 is parsed; any other code posts the localized message to
                // getAlarmEventListFailed.
                if (200 == ioTResponse.getCode()) {
                    LogUtils.dTag(TAG, "alarmMsgGetSuccess:" + ioTResponse.getData().toString());
                    // 解析json
                    String json = ioTResponse.getData().toString();
                    try {
                        Gson gson = new Gson();
                        AlarmRspData alarmRspData = gson.fromJson(json, AlarmRspData.class);
                        // A null data array still counts as success, and the response object is
                        // posted as is.
                        if (alarmRspData.getData() != null) {
                            List<AlarmRspData.DataDTO> datadto = alarmRspData.getData();
                            for (int i = 0; i < datadto.size(); i++) {
                                AlarmRspData.DataDTO valueData = datadto.get(i);
                                String iotId = valueData.getIotId();
                                // Each entry is tagged with its device's NVR and gun-ball flags.
                                // An exception anywhere in this loop, from the lookup or from a
                                // JSON parse, jumps to the catch, which posts a failure instead of
                                // the list.
                                CommonDevice commonDeviceByIotId = GlobalVariable.getDeviceByIotId(iotId);
                                LogUtils.dTag(TAG, commonDeviceByIotId.getNickName() + "---msgType:" + valueData.getMessageType() + ",msgId:" + valueData.getMessageId() + ",eventId:" + valueData.getEventId() + ",type:" + valueData.getType()
                                        + ",time:" + DateTimeUtil.formatDateTime(valueData.getGmtCreate()) + ",isNvr:" + commonDeviceByIotId.isNVR()+",isGunBallSubDevice:"+commonDeviceByIotId.isGunBallSubDevice());
                                valueData.setGunBall(commonDeviceByIotId.isGunBallSubDevice());
                                valueData.setNvr(commonDeviceByIotId.isNVR());
                                // Pictures are requested only for non-NVR devices and gun-ball
                                // sub-devices, and only when extParam holds JSON with an event id.
                                // One request goes out per message, so three such messages mean
                                // three picture requests.
                                if (!commonDeviceByIotId.isNVR() || commonDeviceByIotId.isGunBallSubDevice()) {
                                    if (valueData.getExtData() != null && !TextUtils.isEmpty(valueData.getExtData().getExtParam())) {
                                        ExtParamBean extParamBean = new Gson().fromJson(valueData.getExtData().getExtParam(), ExtParamBean.class);
                                        queryDeviceAlarmPicture(iotId, new ArrayList<>(Collections.singletonList(extParamBean.getEventId())), alarmRspData); // 查出报警消息图片
                                    }
                                }
                            }
                            // Posted before any picture reply arrives, so the list first appears
                            // without pictures; later replies fill picUrl into these same entries.
                            getAlarmEventListSuccess.postValue(alarmRspData);
                        } else {
                            getAlarmEventListSuccess.postValue(alarmRspData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getAlarmEventListFailed.postValue("[" + e.getLocalizedMessage() + "]");
                    }
                } else {
                    LogUtils.dTag(TAG,ioTRequest.getPath() + " onFail: " + ioTResponse.getLocalizedMsg());
                    getAlarmEventListFailed.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });

    }

    // 根据报警消息的eventId查询对应的图片
    // 查询一个设备下的监控事件,查找对应的图片，list是这个设备下多条报警消息的eventId
    public void queryDeviceAlarmPicture(String iotId, ArrayList<String> list,AlarmRspData alarmRspData) {
        // An empty id list returns at once, with no request and no callback.
        if (list.size() == 0) {
            return;
        }
        Map<String, Object> paras = new ArrayMap<>();
        paras.put("iotId", iotId);
        paras.put("eventIds", list);
        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/pic/getbyevent").setApiVersion("2.1.0")
                .setAuthType("iotAuth").setParams(paras).build();
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // A failed request is only logged; the entries keep no picUrl and nothing is
                // posted.
                Log.w(TAG, ioTRequest.getPath() + " onFail: " + e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Log.d(TAG, "onResponse:getbyevent返回值：" + ioTResponse.getData());
                // A null body returns before the result code is even checked.
                if(ioTResponse.getData() == null){
                    return;
                }
                if (ioTResponse.getCode() == 200) {
                    Object data = ioTResponse.getData();
                    AlarmPictureResp alarmPicRespData = JSON.parseObject(data.toString(), AlarmPictureResp.class);
                    ArrayList<AlarmPictureResp.PictureItem> pictureList = alarmPicRespData.getPictureList();
                    //在alarmData找到对应的eventId
                    for (int i = 0; i < pictureList.size(); i++) {
                        AlarmPictureResp.PictureItem item = pictureList.get(i);

                        List<AlarmRspData.DataDTO> datas = alarmRspData.getData();
                        for (int j = 0; j < datas.size(); j++) {
                            AlarmRspData.DataDTO dataDTO = datas.get(j);
                            try {
                                // An entry with null extData throws here; the catch absorbs it, so
                                // only that entry is skipped.
                                if (dataDTO.getExtData().getExtParam() != null) {
                                    ExtParamBean extParamBean = new Gson().fromJson(dataDTO.getExtData().getExtParam(), ExtParamBean.class);
                                    if (item.getEventId().equals(extParamBean.getEventId())) {
                                        dataDTO.setPicUrl(item.getPicUrl());
                                        AlarmMsgViewModel.this.getAlarmEventListUpdateSuccess.postValue(dataDTO);
                                        LogUtils.dTag(TAG, "查询到报警消息的图片信息---"+dataDTO.getIotId()+"--》" + dataDTO.getPicUrl());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }else{
                    LogUtils.dTag(TAG, ioTResponse.getLocalizedMsg());
                }

            }
        });
    }

    /**
     * 获取NVR报警信息
     *
     * @param device    nvr设备信息
     * @param panelDevice 物联网平台接口
     * @param startTime 请求查询的开始时间
     * @param endTime   请求查询的结束时间
     */
    public void loadNvrWarningMsg(CommonDevice device, PanelDevice panelDevice, long startTime, long endTime, int pageNo, int searchHandle) {
        // The request XML carries the search handle from the previous reply, the time range
        // written with format, and the page number; SearchMode is a fixed value.
        String reqXml = "<REQUEST_PARAM\n" +
                " SearchMode=\"11\" \n" +
                "SearchHandle=\"" + searchHandle + "\" \n" +
                "StartTime=\"" + format.format(new Date(startTime)) + "\"\n" +
                "EndTime=\"" + format.format(new Date(endTime)) + "\"\n" +
                "Page=\"" + pageNo + "\"\n" +
                "/>";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        // Wraps the XML into a device message for the NVR's channel under command 1021; p2PSendXml
        // is given the same command id.
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(device.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);

        PrivateProtocolUtil.p2PSendXml("nvr_alarm_type", panelDevice, messages.getBytes(), 1021, (aBoolean, result) -> {
            // A failed send posts a failure. An empty response ends silently: nothing is posted
            // and paging stops.
            if (aBoolean) {
                // The result is cast to String only when the send succeeded; on failure it goes
                // through String.valueOf in the else branch.
                String response = (String) result;
                LogUtils.dTag(TAG, "收到查询的nvr报警消息：" + response);
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                // 解析xml
                try {
                    // 解析xml内容
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    // 禁止DOCTYPE及实体展开，防止外部实体注入
                    try {
                        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    } catch (ParserConfigurationException ignored) {
                        // 解析器不支持该特性时忽略
                    }
                    factory.setExpandEntityReferences(false);
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    // A missing RESPONSE_PARAM, SearchHandle or AlarmCount, or a non-numeric
                    // value, throws and ends in the catch below, which posts a failure.
                    Document document = builder.parse(new ByteArrayInputStream(response.getBytes(), 0, response.getBytes().length));
                    // Only the first RESPONSE_PARAM element is read; any others are ignored.
                    NodeList nl = document.getElementsByTagName("RESPONSE_PARAM");
                    Node childNode = nl.item(0);
                    NamedNodeMap namedNodeMap = childNode.getAttributes();

                    Node searchHandleNode = namedNodeMap.getNamedItem("SearchHandle");
                    String searchHandleNodeTextContent = searchHandleNode.getTextContent();
                    Node AlarmCountNode = namedNodeMap.getNamedItem("AlarmCount");
                    String alarmCountNodeTextContent = AlarmCountNode.getTextContent();
                    LogUtils.dTag(TAG, "searchHandleNodeTextContent=" + searchHandleNodeTextContent);
                    int alarmCountInt = Integer.parseInt(alarmCountNodeTextContent);
                    int searchHandleInt = Integer.parseInt(searchHandleNodeTextContent);

                    // There are three outcomes. AlarmCount -1 retries the same page after a delay.
                    // Any other nonzero count with a non-negative handle parses this page and asks
                    // for the next. Everything else ends the query: a count of 0, a negative
                    // handle, or requestTimes above 100. For example, if page 0 returns
                    // AlarmCount=5 and SearchHandle=3, its items are stored and page 1 is
                    // requested with handle 3; if page 1 returns AlarmCount=0, the collected items
                    // are sorted and posted.
                    if (alarmCountInt != 0 && searchHandleInt >= 0 && requestTimes <= 100) {
                        // 报警数为-1时延时重新请求
                        if (alarmCountInt == -1) {
                            requestTimes++;
                            if (requestTimes > 60) {
                                LogUtils.dTag(TAG, "请求nvr报警信息超时！");
                                getNvrAlarmEventListFailed.postValue(AppUtils.getApp().getResources().getString(R.string.get_timeout));
                                return;
                            }
                            // The retry runs 500 ms later on the main thread with requestPageNo
                            // unchanged, so it asks for the same page again with the handle just
                            // returned. Starting from zero, the 61st straight -1 reply posts the
                            // timeout after 60 delayed retries.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(() -> {
                                LogUtils.dTag(TAG, "请求次数：" + requestTimes);
                                loadNvrWarningMsg(device, panelDevice, startTime, endTime, requestPageNo, searchHandleInt);
                            }, 500);
                            return;
                        }

                        NodeList childNodes = childNode.getChildNodes();
                        parseNvrAlarmResponse(childNodes);

                        // The next page is requested from inside this callback, with requestPageNo
                        // incremented first. Each reply drives the next request, and nothing is
                        // posted until the loop ends.
                        loadNvrWarningMsg(device, panelDevice, startTime, endTime, ++requestPageNo, searchHandleInt);

                    } else {
                        LogUtils.dTag(TAG, "本次nvr报警消息查询结束！");
                        // 排序
                        Collections.sort(nvrAlarmDataSet, new Comparator<AlarmRspData.DataDTO>() {
                            @Override
                            public int compare(AlarmRspData.DataDTO o1, AlarmRspData.DataDTO o2) {
                                return o2.getGmtCreate().toString().compareTo(o1.getGmtCreate().toString());
                            }
                        });
                        // The posted AlarmRspData holds the static list itself rather than a copy.
                        AlarmRspData data = new AlarmRspData();
                        data.setData(nvrAlarmDataSet);
                        getNvrAlarmEventListSuccess.postValue(data);
                    }

                } catch (Exception e) {
                    // Errors are printed and posted to getNvrAlarmEventListFailed.
                    e.printStackTrace();
                    getNvrAlarmEventListFailed.postValue("[" + e.getLocalizedMessage() + "]");
                }
            } else {
                getNvrAlarmEventListFailed.postValue(String.valueOf(result));
            }

        });
    }

    /**
     * 解析响应的childNodes中的Item节点，读取其Time、Du、Alarm属性
     *
     * @param childNodes
     */

    private void parseNvrAlarmResponse(NodeList childNodes) {
        // The child list also holds text and other nodes, so only elements named Item are read.
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node item = childNodes.item(i);
            if (!"Item".equals(item.getNodeName())) {
                continue;
            }
            try {
                NamedNodeMap namedNodeMap1 = item.getAttributes();
                AlarmRspData.DataDTO nvrAlarmData = new AlarmRspData.DataDTO();
                Node timeAttr = namedNodeMap1.getNamedItem("Time");
                String timeStr = timeAttr.getTextContent();
                // 获取时间戳
                Date date = format.parse(timeStr);
                long timeInMillis = date.getTime();

                Node alarmAttr = namedNodeMap1.getNamedItem("Alarm");
                String alarmTypeStr = alarmAttr.getTextContent();

                Node durationAttr = namedNodeMap1.getNamedItem("Du");
                String durationStr = durationAttr.getTextContent();

                nvrAlarmData.setGmtCreate(timeInMillis);
                nvrAlarmData.setDuration(Integer.parseInt(durationStr));

                // The title defaults to the unknown-alarm string and is replaced when the event
                // type maps to a message type. alarmColorId is set only when the type maps and a
                // color is returned; otherwise it keeps its default.
                String type = AppUtils.getApp().getString(R.string.unknow_alarm);
                String eventMsgTypeStr = GlobalVariable.getNvrAlarmMsgTypeByEventType(alarmTypeStr);
                Log.d(TAG, "parseNvrAlarmResponse: ==>" + eventMsgTypeStr);
                if (null != eventMsgTypeStr) {
                    type = eventMsgTypeStr;

                    Integer eventColor = GlobalVariable.getNvrEventColor(alarmTypeStr);
                    if (null != eventColor) {
                        nvrAlarmData.alarmColorId = eventColor;
                    }
                }
                Log.d(TAG, "eventColor: ==>" + nvrAlarmData.alarmColorId);
                nvrAlarmData.setTitle(type);

                // Appends to the static list that is shared across pages and queries.
                nvrAlarmDataSet.add(nvrAlarmData);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询事件列表
     *
     * @param iotId
     * @param beginTime
     * @param endTime
     * @param pageStart
     * @param pageSize
     */
    public void loadEventMsg(String iotId, long beginTime, long endTime, int pageStart, int pageSize) {
        LogUtils.dTag(TAG, "loadEventMsg-->" + DateTimeUtil.formatDateTime(beginTime) + ",-->" + DateTimeUtil.formatDateTime(endTime) + ",pageNo:" + pageStart + ",pageSize:" + pageSize + ",iotId:" + iotId);
        Map<String, Object> paras = new ArrayMap<>();
        // This query pages by pageStart and pageSize and sends fixed values for eventType (0) and
        // pictureType (2).
        paras.put("pageStart", pageStart);
        paras.put("pageSize", pageSize);
        paras.put("beginTime", beginTime);
        paras.put("endTime", endTime);
        paras.put("eventType", 0);
        paras.put("pictureType", 2);
        paras.put("iotId", iotId);
        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/event/query").setApiVersion("2.1.5")
                .setAuthType("iotAuth").setParams(paras).build();
        IoTAPIClient ioTAPIClient = new IoTAPIClientFactory().getClient();
        ioTAPIClient.send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.dTag(TAG, ioTRequest.getPath() + "loadEventMsg" + " onFail: " + e.getMessage());
                getAlarmEventListFailed.postValue(e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (null != ioTResponse && null != ioTResponse.getData()) {
                    LogUtils.dTag(TAG, "loadEventMsg onResponse:报警消息返回值：" + ioTResponse.getData().toString());
                }
                // A 200 reply with no data posts null to getAlarmEventListSuccess rather than a
                // failure.
                if (200 == ioTResponse.getCode()) {
                    if (ioTResponse.getData() != null) {
                        LogUtils.dTag(TAG, "loadEventMsg alarmMsgGetSuccess:" + ioTResponse.getData().toString());
                        // 解析json
                        String json = ioTResponse.getData().toString();
                        Gson gson = new Gson();
                        EventMsgResp eventMsgResp = gson.fromJson(json, EventMsgResp.class);
                        LogUtils.dTag(TAG, "==>getNextValid：" + eventMsgResp.getNextValid());

                        AlarmRspData alarmRspData = new AlarmRspData();
                        List<AlarmRspData.DataDTO> datas = new ArrayList<>();
                        // A missing or empty event list posts an AlarmRspData whose data was never
                        // set.
                        if (eventMsgResp.getEventList() == null || eventMsgResp.getEventList().isEmpty()) {
                            getAlarmEventListSuccess.postValue(alarmRspData);
                            return;
                        }
                        List<EventMsgResp.EventListDTO> eventList = eventMsgResp.getEventList();
                        for (int i = 0; i < eventList.size(); i++) {
                            EventMsgResp.EventListDTO eventListDTO = eventList.get(i);
                            LogUtils.dTag(TAG, "==>" + eventListDTO);
                            AlarmRspData.DataDTO dataDTO = new AlarmRspData.DataDTO();
                            dataDTO.setTitle(eventListDTO.getEventDesc());
                            long time = 0;
                            try {
                                // Event times are parsed with the adapter's date format; a string
                                // that fails to parse leaves gmtCreate at 0.
                                Date parse = WarningMsgAdapter.dateFormat.parse(eventListDTO.getEventTime());
                                time = parse.getTime();
                            } catch (ParseException parseException) {

                            }
                            dataDTO.setGmtCreate(time);
                            // The thumbnail URL serves as picUrl, so these events need no separate
                            // picture query.
                            dataDTO.setPicUrl(eventListDTO.getEventPicThumbUrl());
                            datas.add(dataDTO);
                            // The same list is set on every pass, so the result ends up holding
                            // every mapped event in server order.
                            alarmRspData.setData(datas);
                        }
                        getAlarmEventListSuccess.postValue(alarmRspData);
                    } else {
                        getAlarmEventListSuccess.postValue(null);
                    }
                } else {
                    LogUtils.dTag(TAG, ioTRequest.getPath() + "loadEventMsg" + " onFail: " + ioTResponse.getLocalizedMsg());
                    getAlarmEventListFailed.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });

    }

}
