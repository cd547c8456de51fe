/*
 * Fetches alarm messages for the home alarm screen from two sources and publishes them through
 * LiveData. Cloud alarms come from the IoT API message center and event endpoints. Each cloud list
 * may trigger one picture lookup per item, and each lookup posts the item again once its URL is
 * filled. NVR alarms come from XML sent over P2P with the private protocol, in a multi-step loop:
 * it polls while the device reports -1, then pages through the results. That loop gathers items
 * into a static list, then sorts it and posts it. A query counter and a static session counter let
 * newer requests make older callbacks drop their results.
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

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
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All LiveData fields are written with postValue from network callbacks, so observers receive
 * results on the main thread no matter which thread the callback runs on.
 */
public class AlarmMsgFragmentViewModel extends BaseViewModel {
    private static final String TAG = "AlarmMsgFragmentViewModel";
    /**
     * Receives a sorted copy of the accumulated NVR alarm set once an NVR query finishes.
     */
    public MutableLiveData<AlarmRspData> getNvrAlarmEventListSuccess = new MutableLiveData<>();

    public MutableLiveData<AlarmRspData> getAlarmEventListSuccess = new MutableLiveData<>();
    /**
     * Receives a single cloud alarm item each time a picture lookup fills in its picUrl; the item
     * is the same object already posted in the list.
     */
    public MutableLiveData<AlarmRspData.DataDTO> getAlarmEventListUpdateSuccess = new MutableLiveData<>();
    /**
     * Cloud and event failures: either an exception message or the server's localized message,
     * sometimes followed by the code in brackets.
     */
    public MutableLiveData<String> getAlarmEventListFailed = new MutableLiveData<>();
    public MutableLiveData<String> getNvrAlarmEventListFailed = new MutableLiveData<>();
    /**
     * Static, so it is shared by every instance; reset to 0 when a new NVR session starts and
     * incremented before each request for a further page.
     */
    public static int requestPageNo=0; //当前带查询页号
    /**
     * Counts the -1 polls made in the current NVR session; it is not reset between pages, so the
     * limit covers the whole session.
     */
    public static int requestTimes=0;//请求次数
    /**
     * Static and shared across instances; entries persist until removed elsewhere, since a new
     * session resets only the counters.
     */
    public static ArrayList<AlarmRspData.DataDTO> nvrAlarmDataSet = new ArrayList<>();    //nvr添加到数据集
    /**
     * Each NVR callback captures this value when sent and returns early if a newer session has
     * incremented it since.
     */
    private static int nvrQuerySession = 0;           // nvr查询会话，新请求+1，过期回调则丢弃
    public static SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");




    /**
     * Incremented only by loadWarningMsg; a direct call to loadAliWarningMsg reuses the current
     * value, so it counts as the same query.
     */
    private int querySeq = 0;
    /**
     * Created only for the 429 retry path, on the main looper; its pending posts are removed on
     * each new query and in onCleared.
     */
    private Handler handler;
    /**
     * Set once in onCleared; delayed NVR polls run on their own local Handler, so this flag is how
     * they learn the ViewModel is gone.
     */
    private boolean nvrCleared = false;



    /**
     * Keeps list order and returns only Ali-platform devices; an empty or all-other-platform input
     * yields an empty list.
     */
    private ArrayList<CommonDevice> getAliDevices(List<CommonDevice> commonDeviceList) {
        ArrayList<CommonDevice> commonDevices = new ArrayList<>();
        for (int i = 0; i < commonDeviceList.size(); i++) {
            CommonDevice commonDevice = commonDeviceList.get(i);
            if (commonDevice.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                commonDevices.add(commonDevice);
            }
        }
        return commonDevices;
    }



    /**
     * A single device is routed by its platform; any other count, including zero, sends only the
     * Ali devices to the cloud query. For example, three devices with one non-Ali device pass two
     * devices to loadAliWarningMsg.
     */
    public void loadWarningMsg(List<CommonDevice> commonDeviceList, long startTimeLong, long endTimeLong, int pageNo, int pageSize) {
        querySeq++;
        // Cancelling here stops a pending 429 retry of an older query from re-running after this
        // newer one has started.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (commonDeviceList.size() == 1) {
            if (commonDeviceList.get(0).getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                loadAliWarningMsg(commonDeviceList, startTimeLong, endTimeLong, pageNo, pageSize);
            } else {
                loadLtWarningMsg(commonDeviceList, startTimeLong, endTimeLong, pageNo, pageSize);
            }

        } else {
            ArrayList<CommonDevice> commonDevices = getAliDevices(commonDeviceList);
            loadAliWarningMsg(commonDevices, startTimeLong, endTimeLong, pageNo, pageSize);
        }
    }

    private void loadLtWarningMsg(List<CommonDevice> commonDeviceList, long startTimeLong, long endTimeLong, int pageNo, int pageSize) {

    }

    /**
     * 加载警告信息
     * 查询IOT厂商设备消息
     *
     * @param commonDeviceList
     * @param startTimeLong
     * @param endTimeLong
     * @param pageNo
     * @param pageSize
     */
    public void loadAliWarningMsg(List<CommonDevice> commonDeviceList, long startTimeLong, long endTimeLong, int pageNo, int pageSize) {
        // Captured so both callbacks can compare against querySeq and discard responses that
        // arrive after a newer loadWarningMsg call.
        int seq = querySeq;
        List<String> iotIds = new ArrayList<>();
        int deviceCount = commonDeviceList.size();
        // The device cap applies before expansion, so the id list can exceed 50: fifty gun-ball
        // devices with two channels each give 150 ids.
        if (deviceCount > 50) {
            deviceCount = 50;
        }
        for (int i = 0; i < deviceCount; i++) {
            CommonDevice commonDevice = commonDeviceList.get(i);
            if (commonDevice.isGunBall()) {
                iotIds.add(commonDevice.getIotId());
                // Channel ids are added only when exactly two channels exist; otherwise only the
                // parent id is sent.
                if (commonDevice.getChannelList() != null && commonDevice.getChannelList().size() == 2) {
                    iotIds.add(commonDevice.getChannelList().get(0).getIotId());
                    iotIds.add(commonDevice.getChannelList().get(1).getIotId());
                }
            } else {
                iotIds.add(commonDevice.getIotId());
            }
        }
        LogUtils.dTag(TAG, "loadWarningMsg-->" + startTimeLong + "," + "-->" + DateTimeUtil.formatDateTime(endTimeLong) + ",pageNo:" + pageNo + ",pageSize:" + pageSize + ",iotIds:" + iotIds);

        ArrayMap<String, Object> params = new ArrayMap<>();
        // The page number is sent as the nextToken value.
        params.put("nextToken", pageNo);//当前页
        params.put("maxResults", pageSize);
        params.put("type", "NOTICE");
        params.put("sortType", 0);
        params.put("startCreateTime", startTimeLong);
        params.put("endCreateTime", endTimeLong);
        params.put("iotIds", iotIds);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS) // 设置请求scheme
                .setPath("/message/center/query/push/message") // 设置api path
                .setApiVersion("1.0.1") // 设置api版本
                .setAuthType("iotAuth") // 设置授权方式为iotAUth
                .setParams(params).build();

        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                if (seq != querySeq) {
                    LogUtils.dTag(TAG, "loadAliWarningMsg 过期响应丢弃 onFailure seq=" + seq);
                    return;
                }
                LogUtils.dTag(TAG, ioTRequest.getPath() + " onFail: " + e.getMessage());
                getAlarmEventListFailed.postValue(e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (seq != querySeq) {
                    LogUtils.dTag(TAG, "loadAliWarningMsg 过期响应丢弃 onResponse seq=" + seq + ",pageNo=" + pageNo);
                    return;
                }
                // This check only guards the log line; the following lines read the code and data
                // directly.
                if (ioTResponse != null && ioTResponse.getData() != null) {
                    LogUtils.dTag(TAG, "onResponse:" + "报警消息返回值：" + ioTResponse.getData().toString());
                }
                if (200 == ioTResponse.getCode()) {
                    String alarmMsgGetSuccess = ioTResponse.getData().toString();
                    LogUtils.dTag(TAG, "alarmMsgGetSuccess:" + alarmMsgGetSuccess);
                    try {
                        Gson gson = new Gson();
                        AlarmRspData alarmRspData = gson.fromJson(alarmMsgGetSuccess, AlarmRspData.class);
                        // A response with no data list is still posted as a success, unchanged.
                        if (alarmRspData.getData() != null) {

                            List<AlarmRspData.DataDTO> data = alarmRspData.getData();

                            for (int i = 0; i < data.size(); i++) {
                                AlarmRspData.DataDTO dataItem = data.get(i);
                                String iotId = dataItem.getIotId();
                                // An item whose device is not found skips only the enrichment and
                                // picture lookup; it stays in the list that gets posted.
                                CommonDevice commonDevice = GlobalVariable.getDeviceByIotId(iotId);
                                if (commonDevice == null) {
                                    LogUtils.dTag(TAG, "getDeviceByIotId为null，跳过该条报警消息 iotId=" + iotId);
                                    continue;
                                }
                                LogUtils.dTag(TAG, commonDevice.getNickName() + "---msgType:" + dataItem.getMessageType() + ",msgId:" + dataItem.getMessageId() +
                                        ",eventId:" + dataItem.getEventId() + ",type:" + dataItem.getType() + ",time:" + DateTimeUtil.formatDateTime(dataItem.getGmtCreate())
                                        + ",isNvr:" + commonDevice.isNVR() + ",isGunBallSubDevice:" + commonDevice.isGunBallSubDevice());

                                dataItem.setGunBall(commonDevice.isGunBallSubDevice());
                                dataItem.setNvr(commonDevice.isNVR());
                                //非NVR设备或枪球子设备才查询事件关联图片
                                 if (commonDevice.isNVR() && !commonDevice.isGunBallSubDevice()) {
                                    continue;
                                }

                                // The event id needed for the picture request lives inside the
                                // extParam JSON string, so items without it are skipped.
                                if (dataItem.getExtData() == null || TextUtils.isEmpty(dataItem.getExtData().getExtParam())) {
                                    continue;
                                }
                                ExtParamBean extParamBean = gson.fromJson(dataItem.getExtData().getExtParam(), ExtParamBean.class);
                                ArrayList<String> eventIds = new ArrayList<>();
                                eventIds.add(extParamBean.getEventId());
                                // Runs asynchronously and mutates this same alarmRspData, so URLs
                                // it finds usually arrive after the list below is posted and are
                                // delivered through getAlarmEventListUpdateSuccess.
                                queryDeviceAlarmPicture(iotId, eventIds, alarmRspData);
                            }
                            getAlarmEventListSuccess.postValue(alarmRspData);
                        } else {
                            getAlarmEventListSuccess.postValue(alarmRspData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        //解析异常
                        getAlarmEventListFailed.postValue("[" + e.getLocalizedMessage() + "]");
                    }
                } else {
                    LogUtils.dTag(TAG, ioTRequest.getPath() + " onFail: " + ioTResponse.getLocalizedMsg() + "[" + ioTResponse.getCode() + "]");
                    //限流情况下，延迟后自动重试
                    if (ioTResponse.getCode() == 429) {
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(() -> AlarmMsgFragmentViewModel.this.loadWarningMsg(commonDeviceList, startTimeLong, endTimeLong, pageNo, pageSize), 1500L);
                    } else {
                        // Any other non-200 code is posted as a failure with the code in brackets,
                        // for example "msg[460]".
                        getAlarmEventListFailed.postValue(ioTResponse.getLocalizedMsg() + "[" + ioTResponse.getCode() + "]");
                    }
                }
            }
        });
    }

    /**
     * 加载事件消息
     *
     * @param iotId
     * @param startTimeLong
     * @param endTimeLong
     * @param pageNo
     * @param pageSize
     */
    public void loadEventMsg(String iotId, long startTimeLong, long endTimeLong, int pageNo, int pageSize) {
        // Queries the event endpoint for one device and converts each event into the same item
        // type the cloud list uses. Results go to the shared success and failure LiveData without
        // any sequence check, so a late response can still be posted.
        LogUtils.dTag(TAG, "loadEventMsg-->" + startTimeLong + "," + "-->" + DateTimeUtil.formatDateTime(endTimeLong) + ",pageNo:" + pageNo + ",pageSize:" + pageSize + ",iotId:" + iotId);

        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("pageStart", pageNo);//当前页
        params.put("pageSize", pageSize);
        params.put("beginTime", startTimeLong);
        params.put("endTime", endTimeLong);
        params.put("eventType", 0);
        params.put("pictureType", 2);
        params.put("iotId", iotId);
        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS) // 设置请求scheme
                .setPath("/vision/customer/event/query") // 设置api path
                .setApiVersion("2.1.5") // 设置api版本
                .setAuthType("iotAuth") // 设置授权方式为iotAUth
                .setParams(params).build();

        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.dTag(TAG, ioTRequest.getPath() + "loadEventMsg onFail: " + e.getMessage());
                getAlarmEventListFailed.postValue(e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse != null && ioTResponse.getData() != null) {
                    LogUtils.dTag(TAG, "loadEventMsg onResponse:" + "报警消息返回值：" + ioTResponse.getData().toString());
                }

                // Code 200 with null data posts null as a success, which observers must handle.
                if (200 == ioTResponse.getCode()) {
                    if (ioTResponse.getData() != null) {
                        Object obj = ioTResponse.getData();
                        String alarmMsgGetSuccess = obj.toString();
                        LogUtils.dTag(TAG, "loadEventMsg alarmMsgGetSuccess:" + alarmMsgGetSuccess);
                        EventMsgResp eventMsgResp = JSON.parseObject(alarmMsgGetSuccess, EventMsgResp.class);
                        LogUtils.dTag(TAG, "==>getNextValid：" + eventMsgResp.getNextValid());
                        AlarmRspData alarmRspData = new AlarmRspData();
                        ArrayList<AlarmRspData.DataDTO> listData = new ArrayList<>();
                        // An empty or missing event list posts a fresh AlarmRspData whose data was
                        // never set.
                        if (eventMsgResp.getEventList() == null || eventMsgResp.getEventList().isEmpty()) {
                            getAlarmEventListSuccess.postValue(alarmRspData);
                        } else {
                            List<EventMsgResp.EventListDTO> eventList = eventMsgResp.getEventList();
                            for (int i = 0; i < eventList.size(); i++) {
                                EventMsgResp.EventListDTO eventDto = eventList.get(i);
                                LogUtils.dTag(TAG, "==>" + eventDto);
                                AlarmRspData.DataDTO dateDto = new AlarmRspData.DataDTO();
                                dateDto.setTitle(eventDto.getEventDesc());
                                // The time stays 0 when the adapter's shared format cannot parse
                                // the event time, so such items still appear in the list.
                                long eventTime = 0;
                                try {
                                    eventTime = WarningMsgAdapter.dateFormat.parse(eventDto.getEventTime()).getTime();
                                } catch (ParseException e) {
                                }
                                dateDto.setGmtCreate(eventTime);
                                dateDto.setPicUrl(eventDto.getEventPicThumbUrl());

                                listData.add(dateDto);
                                alarmRspData.setData(listData);
                            }
                            getAlarmEventListSuccess.postValue(alarmRspData);
                        }
                    } else {
                        getAlarmEventListSuccess.postValue(null);
                    }
                } else {
                    LogUtils.dTag(TAG, ioTRequest.getPath() + "loadEventMsg onFail: " + ioTResponse.getLocalizedMsg());
                    getAlarmEventListFailed.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });
    }

    /**
     * Uses the device's own time zone for the formatted query times and for parsing the returned
     * item times.
     */
    public void loadNvrWarningMsg(CommonDevice nvrDevice, PanelDevice nvrPanelDevice, long startTimeLong, long endTimeLong,
                                  int pageNo, int searchHandleOwn) {
        loadNvrWarningMsg(nvrDevice, nvrPanelDevice, startTimeLong, endTimeLong, pageNo, searchHandleOwn, DeviceTimeZoneUtil.getTimeZone(nvrDevice));
    }

    public void loadNvrWarningMsg(CommonDevice nvrDevice, PanelDevice nvrPanelDevice, long startTimeLong, long endTimeLong,
                                  int pageNo, int searchHandleOwn, TimeZone timeZone) {
        int session;
        // Only a call with handle -1 and page 0 counts as a new query: it resets both counters and
        // starts a new session. Polls and page requests pass a real handle and reuse the current
        // session.
        if (searchHandleOwn == -1 && pageNo == 0) {
            requestTimes = 0;
            requestPageNo = 0;
            session = ++nvrQuerySession;
        } else {
            session = nvrQuerySession;
        }
        // Starts as the closing suffix, which supplies the Page attribute's closing quote and the
        // "/>" terminator; the full element is then built in front of it.
        String reqXml = "\"\n" +
                "/>";

        // Start and end times are formatted with the yyyyMMdd HH:mm:ss pattern in the device's
        // time zone, so the device sees its local clock values.
        DateFormat dateFormat = DeviceTimeZoneUtil.getDateFormat(NVR_TIME_PATTERN, timeZone);
        reqXml = "<REQUEST_PARAM\n" +
                " SearchMode=" + "\"11\" \n" +
                "SearchHandle=" +
                "\"" + searchHandleOwn +
                "\" \n" +
                "StartTime=" +
                "\""
                + dateFormat.format(new Date(startTimeLong)) + "\"" +
                "\n" +
                "EndTime=" +
                "\"" + dateFormat.format(new Date(endTimeLong)) + "\"" +
                "\n" +
                "Page=" +
                "\"" + pageNo +
                reqXml;

        LogUtils.dTag("pigpig", "reqXml:" + reqXml);

        // Wraps the XML in a configuration message with code 1021 for the device's channel number;
        // the same code is passed to the P2P send.
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(nvrDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil2.p2PSendXml(AppUtils.getApp(), "nvr_alarm_type", nvrPanelDevice, messages.getBytes(), 1021, (success, message) -> {
            // A response from an older session is ignored, so a quick second search does not mix
            // its pages with the first one.
            if (session != nvrQuerySession) {
                LogUtils.dTag(TAG, "nvr报警查询会话已过期，忽略本次响应 session="+session);
                return;
            }
            if (success) {
                String bytes = (String) message;
                com.blankj.utilcode.util.LogUtils.dTag("pigpig", "收到查询的nvr报警消息：" + bytes);
                // An empty reply returns without posting anything, leaving observers waiting.
                if (TextUtils.isEmpty(bytes)) return;
                // 解析nvr报警查询响应
                try {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    try {
                        // Tries to reject DOCTYPE declarations; if the parser does not support
                        // that feature it only turns off entity expansion.
                        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    } catch (ParserConfigurationException ignored) {
                        factory.setExpandEntityReferences(false);
                    }
                    DocumentBuilder builder = factory.newDocumentBuilder();
                    Document document = builder.parse(new ByteArrayInputStream(bytes.getBytes(), 0, bytes.getBytes().length));
                    NodeList list = document.getElementsByTagName("RESPONSE_PARAM");
                    // Only the first RESPONSE_PARAM is read; a missing element or attribute throws
                    // and is reported through the catch below.
                    Node item = list.item(0);
                    String searchHandleNodeTextContent = item.getAttributes().getNamedItem("SearchHandle").getTextContent();
                    String alarmCountNodeTextContent = item.getAttributes().getNamedItem("AlarmCount").getTextContent();
                    LogUtils.dTag(TAG, "searchHandleNodeTextContent=" + searchHandleNodeTextContent);
                    int alarmCount = Integer.parseInt(alarmCountNodeTextContent);
                    int searchHandle = Integer.parseInt(searchHandleNodeTextContent);
                    // The query ends, and the gathered set is posted, on a zero count, a negative
                    // handle, or more than 100 polls.
                    if (alarmCount == 0 || searchHandle < 0 ||requestTimes>100) {
                        //查询结束
                        finishNvrQuery();
                        return;
                    }
                    // A count of -1 makes the code poll again with the same handle and page after
                    // 500 ms.
                    if (alarmCount == -1) {
                        requestTimes++;
                        // With 500 ms between polls, 60 polls is about 30 seconds in the whole
                        // session before the timeout message is posted.
                        if (requestTimes > 60) {
                            LogUtils.dTag(TAG, "请求nvr报警信息超时！");
                            getNvrAlarmEventListFailed.postValue(AppUtils.getApp().getResources().getString(R.string.get_timeout));
                            return;
                        }
                        Looper looper = Looper.getMainLooper();
                        Handler handler = new Handler(looper);
                        // The device's returned handle is reused so the poll continues the same
                        // search rather than starting a new one.
                        int finalSearchHandle = searchHandle;
                        handler.postDelayed(() -> {
                            // The poll is dropped if a newer query has started while it was
                            // waiting, or if this ViewModel has been cleared.
                            if (session != nvrQuerySession || nvrCleared) {
                                return;
                            }
                            //未完成，继续请求： 原始搜索句柄
                            LogUtils.dTag(TAG, "请求次数：" + requestTimes);
                            loadNvrWarningMsg(nvrDevice, nvrPanelDevice, startTimeLong, endTimeLong, requestPageNo, finalSearchHandle, timeZone);
                        }, 500);
                        return;
                    }
                    // Compared after parsing to learn whether this page added anything new to the
                    // static set.
                    int historySize = nvrAlarmDataSet.size();
                    ArrayList<AlarmRspData.DataDTO> resultData = parseNvrAlarmResponse(item.getChildNodes(), timeZone);
                    // Stops when the page has no items, or when all its items were already in the
                    // set, such as a device returning the last page again.
                    if (resultData.isEmpty() || nvrAlarmDataSet.size() == historySize) {
                        // 本页无新增或下翻无新数据，结束查询
                        finishNvrQuery();
                        return;
                    }
                    // Requests the next page with the handle the device returned; the same session
                    // stays valid because the handle is not -1.
                    loadNvrWarningMsg(nvrDevice, nvrPanelDevice, startTimeLong, endTimeLong, ++requestPageNo, searchHandle, timeZone);
                } catch (Exception e) {
                    e.printStackTrace();
                    getNvrAlarmEventListFailed.postValue("[" + e.getLocalizedMessage() + "]");
                }
            }
        });
    }

    /**
     * Sorts the static set in place and posts a copy, so later additions to the static list do not
     * change the posted data.
     */
    private void finishNvrQuery() {
        LogUtils.dTag(TAG, "本次nvr报警消息查询结束！");
        Collections.sort(nvrAlarmDataSet, (o1, o2) -> compareNvrAlarmsByGmtCreateDesc(o1, o2));

        AlarmRspData alarmRspData = new AlarmRspData();
        alarmRspData.setData(new ArrayList<>(nvrAlarmDataSet));
        getNvrAlarmEventListSuccess.postValue(alarmRspData);
    }

    public static int compareNvrAlarmsByGmtCreateDesc(AlarmRspData.DataDTO o1, AlarmRspData.DataDTO o2){
        return compareNvrAlarmsDesc(o1, o2);
    }

    /**
     * Compares the text forms of gmtCreate with the arguments swapped, which puts larger strings
     * first.
     */
    private static int compareNvrAlarmsDesc(AlarmRspData.DataDTO p1, AlarmRspData.DataDTO p2) {
        return p2.getGmtCreate().toString().compareTo(p1.getGmtCreate().toString());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        nvrCleared = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private static final String NVR_TIME_PATTERN = "yyyyMMdd HH:mm:ss";

    /**
     * Reads each child named "Item" from its Time, Alarm and Du attributes; other nodes are
     * skipped. A missing attribute or an unparsable time or duration throws inside the try, so
     * only that item is lost and the loop goes on.
     */
    private ArrayList<AlarmRspData.DataDTO> parseNvrAlarmResponse(NodeList items, TimeZone timeZone) {
        DateFormat dateFormat = DeviceTimeZoneUtil.getDateFormat(NVR_TIME_PATTERN, timeZone);
        ArrayList<AlarmRspData.DataDTO> resultData = new ArrayList();
        int i = 0;
        while (true) {
            if (i >= items.getLength()) {
                break;
            }
            Node messageNode = items.item(i);
            if ("Item".equals(messageNode.getNodeName())) {
                try {
                    NamedNodeMap attributes = messageNode.getAttributes();
                    AlarmRspData.DataDTO dto = new AlarmRspData.DataDTO();
                    Node timeItem = attributes.getNamedItem("Time");
                    Node alarmItem = attributes.getNamedItem("Alarm");
                    Node duItem = attributes.getNamedItem("Du");
                    String time = timeItem.getTextContent();
                    // Time is parsed with the same pattern and time zone used to build the
                    // request.
                    long gunBallUpResult = dateFormat.parse(time).getTime();
                    String alarm = alarmItem.getTextContent();
                    String du = duItem.getTextContent();
                    dto.setGmtCreate(gunBallUpResult);
                    dto.setDuration(Integer.parseInt(du));
                    dto.setMessageType(alarm);
                    // Alarm types with no known mapping get the unknown-alarm title and keep the
                    // default color; known types with no mapped color keep it too.
                    String protocolAlarmMsgType = AppUtils.getApp().getString(R.string.unknow_alarm);
                    String eventType = GlobalVariable.getNvrAlarmMsgTypeByEventType(alarm);
                    if (eventType != null) {
                        Integer eventColor = GlobalVariable.getNvrEventColor(alarm);
                        if (eventColor != null) {
                            dto.alarmColorId = eventColor;
                        }
                        protocolAlarmMsgType = eventType;
                    }
                    dto.setTitle(protocolAlarmMsgType);
                    resultData.add(dto);
                    // Duplicates are found with the item's equals; resultData still holds them,
                    // which is why the caller compares the static set's size rather than
                    // resultData's.
                    if (!nvrAlarmDataSet.contains(dto)) {
                        nvrAlarmDataSet.add(dto);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            i++;
        }
        return resultData;
    }



    /**
     * 查询设备报警消息对应的图片
     */
    public void queryDeviceAlarmPicture(String iotId, ArrayList<String> eventIds, AlarmRspData alarmRspData) {
        // An empty id list sends no request, so the items keep their existing picUrl.
        if (eventIds.size() == 0) return;
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("eventIds", eventIds);

        IoTRequest ioTRequest = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS) // 设置请求scheme
                .setPath("/vision/customer/pic/getbyevent") // 设置api path
                .setApiVersion("2.1.0") // 设置api版本
                .setAuthType("iotAuth") // 设置授权方式为iotAUth
                .setParams(params).build();

        new IoTAPIClientFactory().getClient().send(ioTRequest, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse.getData() == null) {
                    return;
                }
                // Every picture is matched against every list item by reparsing each item's
                // extParam, so the work grows as pictures times items.
                if (ioTResponse.getCode() == 200) {
                    AlarmPictureResp alarmPictureResp = JSON.parseObject(ioTResponse.getData().toString(), AlarmPictureResp.class);
                    ArrayList<AlarmPictureResp.PictureItem> pictureList = alarmPictureResp.getPictureList();
                    for (int i = 0; i < pictureList.size(); i++) {
                        AlarmPictureResp.PictureItem pictureItem = pictureList.get(i);
                        List<AlarmRspData.DataDTO> dataDTOList = alarmRspData.getData();
                        for (int j = 0; j < dataDTOList.size(); j++) {
                            AlarmRspData.DataDTO dataDTO = dataDTOList.get(j);
                            try {
                                // Items with no ext data throw here; the catch skips that item and
                                // continues with the rest.
                                if (dataDTO.getExtData().getExtParam() != null) {
                                    ExtParamBean extParamBean = new Gson().fromJson(dataDTO.getExtData().getExtParam(), ExtParamBean.class);
                                    if (pictureItem.getEventId().equals(extParamBean.getEventId())) {
                                        dataDTO.setPicUrl(pictureItem.getPicUrl());
                                        // Posts the matched item itself; when several items match,
                                        // LiveData may deliver only the latest value if posts come
                                        // faster than observers read them.
                                        getAlarmEventListUpdateSuccess.postValue(dataDTO);
                                        LogUtils.dTag(TAG, "查询到报警消息的图片信息---" + dataDTO.getIotId() + "--》" + dataDTO.getPicUrl());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    LogUtils.dTag(TAG, ioTResponse.getLocalizedMsg());
                }
            }
        });
    }


}
