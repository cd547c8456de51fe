/*
 * Fetches a device's recording timeline and alarm data for a selected day and hands the results to
 * observers through LiveData pairs, one for success and one for failure. searchRecord builds a
 * REQUEST_PARAM XML with makeRecordListReqXml and wraps it for function code 1021. It then sends
 * it through p2PSendXmlWithRetry and passes the reply to handleRecordList, which turns the
 * Distribute attribute into timed segments. loadWarningMsgByTime sends a similar request through
 * PrivateProtocolUtil without retry and posts the parsed alarm segments, while loadIpcEventMsg
 * queries events through GetIpcAlarmHelper and maps them into AlarmRspData. Results arrive on
 * callbacks, so they are delivered with postValue rather than returned.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.card;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.EventMsgResp;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.tool.AlarmMsgUtil;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.bravavio.ac18pro.util.ipc_alarm.GetIpcAlarmHelper;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil2;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CardPlaybackViewModel extends BaseViewModel {

    public static final String TAG = "CardPlaybackViewModel";

    /**
     * Receives the assembled record list from handleRecordList; the failure partner below receives
     * either an exception message or a fixed text.
     */
    public MutableLiveData<PlayBackRecord> getRecordListSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getRecordListFailed = new MutableLiveData<>();
    /**
     * Failure and success outputs of loadIpcEventMsg; success can carry an AlarmRspData whose data
     * list was never set when no events come back.
     */
    public MutableLiveData<String> getAlarmEventListFailed = new MutableLiveData<>();
    public MutableLiveData<AlarmRspData> getAlarmEventListSuccess = new MutableLiveData<>();

    List<PlayBackRecord.DataDTO.RecordListDTO> recordList = new ArrayList<>();

    /**
     * Carries the alarm segments parsed by loadWarningMsgByTime, built with the
     * playback_player.tool AlarmMsgUtil rather than the playback_lt one used for record lists.
     */
    public MutableLiveData<ArrayList<com.bravavio.ac18pro.module.playback_player.tool.AlarmMsgUtil.AlarmTimeBean>> getAlarmEventStringListSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getAlarmEventStringListFailed = new MutableLiveData<>();

    /**
     * Renders the day bounds in loadWarningMsgByTime; no time zone is set on it, so it formats in
     * the default zone.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");



    /**
     * 处理录像列表，返回的 Distribute 为空则全部取 'C'
     */
    private void handleRecordList(String result, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int days = calendar.get(Calendar.DAY_OF_MONTH);

        // A null or empty reply fails at once with a fixed message instead of being parsed.
        if (!TextUtils.isEmpty(result)) {
            try {
                DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = builderFactory.newDocumentBuilder();
                // The reply is parsed from its UTF-8 bytes; any parse error falls to the catch and
                // its localized message is posted to getRecordListFailed.
                Document document = builder.parse(new ByteArrayInputStream(result.getBytes(StandardCharsets.UTF_8)));
                Element rootElement = document.getDocumentElement();
                NodeList elementList = rootElement.getElementsByTagName("RECORD_DISTRIBUTE");

                // The response is built up front with code 200 and an empty list, so it can be
                // posted as is when the reply has no RECORD_DISTRIBUTE element.
                PlayBackRecord playBackRecord = new PlayBackRecord();
                playBackRecord.setCode(200);
                PlayBackRecord.DataDTO dataDTO = new PlayBackRecord.DataDTO();
                ArrayList<PlayBackRecord.DataDTO.RecordListDTO> recordList = new ArrayList<>();
                dataDTO.setRecordList(recordList);
                playBackRecord.setData(dataDTO);

                if (elementList.getLength() > 0) {

                    // Only the first RECORD_DISTRIBUTE element is read; any later ones are
                    // ignored.
                    Element recordDistribute = (Element) elementList.item(0);

                    String times = recordDistribute.getAttribute("Distribute");
                    if (TextUtils.isEmpty(times)) {

                        // Without a Distribute value, a string of 24 * 60 = 1440 'C' characters is
                        // substituted, so the parse below sees 'C' in every position.
                        StringBuilder defaultTimes = new StringBuilder(24 * 60);
                        for (int i = 0; i < 24 * 60; i++) {
                            defaultTimes.append('C');
                        }

                        times = defaultTimes.toString();
                    }


                    // parseTimeString turns the character string into AlarmTimeBean segments for
                    // the given day; a null result posts nothing to either LiveData.
                    ArrayList<com.bravavio.ac18pro.module.playback_lt.util.AlarmMsgUtil.AlarmTimeBean> parseList = com.bravavio.ac18pro.module.playback_lt.util.AlarmMsgUtil.parseTimeString(calendar, times);
                    if (parseList != null) {
                        for (int i = 0; i < parseList.size(); i++) {
                            com.bravavio.ac18pro.module.playback_lt.util.AlarmMsgUtil.AlarmTimeBean alarmTimeBean = parseList.get(i);
                            PlayBackRecord.DataDTO.RecordListDTO recordListDTO = new PlayBackRecord.DataDTO.RecordListDTO();
                            // Each segment's startMinute and endMinute are divided by 1000 and
                            // truncated to int before being stored as begin and end times.
                            long startTime = alarmTimeBean.startMinute / 1000;
                            long endTime = alarmTimeBean.endMinute / 1000;
                            recordListDTO.setBeginTime(((int) startTime));
                            recordListDTO.setEndTime(((int) endTime));
                            recordListDTO.alarmType = alarmTimeBean.alarmType;
                            // Types 'A' and 'C' map to record type 0 and every other character
                            // maps to 2, while the raw character is kept in alarmType.
                            if (alarmTimeBean.alarmType == 'A' || alarmTimeBean.alarmType == 'C') {
                                recordListDTO.setType(0);
                            } else {
                                recordListDTO.setType(2);
                            }
                            recordList.add(recordListDTO);
                        }
                        getRecordListSuccess.postValue(playBackRecord);
                    }
                } else {
                    System.out.getClass();
                    // A reply without RECORD_DISTRIBUTE still counts as success and posts the
                    // record with its empty list.
                    getRecordListSuccess.postValue(playBackRecord);


                }
            } catch (Exception e) {
                e.printStackTrace();
                getRecordListFailed.postValue(e.getLocalizedMessage());
            }
        } else {
            getRecordListFailed.postValue("msg body is null");
        }
    }

    /**
     * Sends through PrivateProtocolUtil2 and retries only on an AError with code 20056. With
     * retryCount starting at 0, failures at counts 0, 1 and 2 reschedule, so there are at most
     * four sends, each retry 500 ms after the previous failure. Any other failure, or a failure at
     * count 3, reaches back with false and the original data.
     */
    private void p2PSendXmlWithRetry(final Context context, final String result, final PanelDevice thingModel, final byte[] sendBytes, final int functionCode,
                                     final int retryCount, final PrivateProtocolUtil2.PrivateProtocolCallBack back) {
        PrivateProtocolUtil2.p2PSendXml(context, result, thingModel, sendBytes, functionCode, new PrivateProtocolUtil2.PrivateProtocolCallBack() {
            @Override
            public void callBack(boolean success, Object data) {
                if (success) {
                    back.callBack(true, data);
                } else {
                    if (data instanceof AError) {
                        AError error = (AError) data;
                        error.getSubMsg();
                        error.getMsg();
                        error.getCode();
                        // 错误码 20056 时延时 500ms 重试，最多 3 次
                        if (error.getCode() == 20056 && retryCount < 3) {
                            // The resend is scheduled on the main looper, so every retried send
                            // starts from the main thread.
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(() -> {
                                p2PSendXmlWithRetry(context, result, thingModel, sendBytes, functionCode, retryCount + 1, back);
                            }, 500);
                            // Returning here keeps back from being told of a failure that is still
                            // being retried.
                            return;
                        }
                    }
                    back.callBack(false, data);
                }
            }
        });
    }


    /**
     * 查询 ipc 报警信息
     *
     * @param iotId    iotId
     * @param dateTime dateTime
     */
    public void loadIpcEventMsg(String iotId, Calendar dateTime) {

        int year = dateTime.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added to give the calendar month passed to
        // DateTimeUtil.
        int month = dateTime.get(Calendar.MONTH) + 1;
        int day = dateTime.get(Calendar.DAY_OF_MONTH);

        // The query window runs from midnight of the selected day for the next 24 hours, computed
        // in the calendar's own time zone.
        long startTime = DateTimeUtil.getDateTimeMillisAt0Hour(year, month, day, dateTime.getTimeZone());
        long endTime = DateTimeUtil.getDateTimeMillisNext24Hour(year, month, day, dateTime.getTimeZone());
        LogUtils.dTag(TAG, "loadEventMsg-->" + year + "-" + month + "-" + day + ",iotId:" + iotId);
        new GetIpcAlarmHelper().queryEvents(iotId, startTime, endTime, new GetIpcAlarmHelper.IDataCallBack() {
            @Override
            public void onAlarmListCallBack(boolean state, List alarmMsgList, String msg) {
                LogUtils.dTag(TAG, "loadEventMsg state:" + state + ",alarmMsgList:" + alarmMsgList + ",msg:" + msg);
                if (state) {

                    AlarmRspData respons = new AlarmRspData();
                    ArrayList<AlarmRspData.DataDTO> list = new ArrayList<>();
                    if (alarmMsgList != null && alarmMsgList.size() > 0) {

                        // Comparing t1 against o1 sorts newest first. The times are compared as
                        // strings, and in the yyyy-MM-dd HH:mm:ss form parsed below text order
                        // matches time order. The sort reorders the list the helper passed in.
                        Collections.sort(alarmMsgList, new Comparator<EventMsgResp.EventListDTO>() {
                            @Override
                            public int compare(EventMsgResp.EventListDTO o1, EventMsgResp.EventListDTO t1) {
                                return t1.getEventTime().compareTo(o1.getEventTime());
                            }
                        });


                        for (int i = 0; i < alarmMsgList.size(); i++) {
                            EventMsgResp.EventListDTO eventListDTO = (EventMsgResp.EventListDTO) alarmMsgList.get(i);
                            LogUtils.dTag(TAG, "==>" + eventListDTO);
                            AlarmRspData.DataDTO dataDTO = new AlarmRspData.DataDTO();
                            dataDTO.setTitle(eventListDTO.getEventDesc());

                            // Event times are read in the selected calendar's time zone; a time
                            // that fails to parse leaves gmtCreate at 0.
                            SimpleDateFormat dateFormat = DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", dateTime.getTimeZone());

                            long time = 0;

                            try {
                                time = dateFormat.parse(eventListDTO.getEventTime()).getTime();
                            } catch (ParseException e) {
                            }

                            dataDTO.setGmtCreate(time);
                            dataDTO.setPicUrl(eventListDTO.getEventPicThumbUrl());
                            dataDTO.setEventType(eventListDTO.getEventType());
                            // When no color is registered for the event type, alarmColorId keeps
                            // whatever value the new DTO already had.
                            Integer ipcEventColor = GlobalVariable.getIpcEventColor(eventListDTO.getEventType());
                            if (ipcEventColor != null) {
                                dataDTO.alarmColorId = ipcEventColor;
                            }
                            list.add(dataDTO);
                        }
                        respons.setData(list);
                    }
                    // Success is posted even with no events, in which case no data list is set on
                    // the response here.
                    getAlarmEventListSuccess.postValue(respons);

                } else {
                    LogUtils.eTag(TAG, "renameBindDeviceName onFailure error: " + msg);
                    // The helper's message is appended to a fixed prefix before posting the
                    // failure.
                    getAlarmEventListFailed.postValue("获取报警消息失败：" + msg);
                }
            }
        });
    }
    /**
     * 通过 1021 功能点（带 REQUEST_PARAM 参数）查询 nvr 指定日期的报警时间段
     */
    public void loadWarningMsgByTime(CommonDevice commonDeviceData, PanelDevice panelDevice, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // These overloads take no time zone, unlike the ones used in loadIpcEventMsg.
        long startTime = DateTimeUtil.getDateTimeMillisAt0Hour(year, month, day);
        long endTime = DateTimeUtil.getDateTimeMillisNext24Hour(year, month, day);

        // The request is built by string concatenation with SearchHandle -1 and Page 0. Both
        // bounds go through the shared format field, so midnight of the day is written as its
        // yyyyMMdd date followed by 00:00:00.
        final String reqXml = "<REQUEST_PARAM\n" +
                " SearchMode=\"1\" \n" +
                "SearchHandle=\"-1\" \n" +
                "StartTime=\"" + format.format(new Date(startTime)) + "\"\n" +
                "EndTime=\"" + format.format(new Date(endTime)) + "\"\n" +
                "Page=\"0\"\n" +
                "/>";
        LogUtils.dTag(TAG, "loadWarningMsgByTime reqXml:" + reqXml);

        // The XML is wrapped for the device's channel number under SYSTEM_CONTROL_MESSAGE with
        // function code 1021 before sending.
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(commonDeviceData.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021, reqXml);
        LogUtils.dTag(TAG, "loadWarningMsgByTime messages:" + messages);


        // This send goes through PrivateProtocolUtil with no retry, unlike the record search.
        PrivateProtocolUtil.p2PSendXml("nvr_alarm_type", panelDevice, messages.getBytes(), 1021, new PrivateProtocolUtil.PrivateProtocolCallBack() {
            @Override
            public void callBack(boolean result, Object data) {

                if (result) {
                    String msg = (String) data;
                    LogUtils.dTag(TAG, "loadWarningMsgByTime 收到查询的nvr报警字符串消息：" + msg);

                    // An empty reply, a missing RECORD_DISTRIBUTE element or an empty Distribute
                    // attribute posts nothing at all, unlike handleRecordList, which fills in
                    // default 'C' values.
                    if (!TextUtils.isEmpty(msg)) {
                        try {
                            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                            DocumentBuilder builder = factory.newDocumentBuilder();
                            Document document = builder.parse(new ByteArrayInputStream(msg.getBytes(StandardCharsets.UTF_8)));
                            Element rootElement = document.getDocumentElement();
                            NodeList elementList = rootElement.getElementsByTagName("RECORD_DISTRIBUTE");
                            if (elementList.getLength() > 0) {

                                Element recordDistribute = (Element) elementList.item(0);

                                String times = recordDistribute.getAttribute("Distribute");
                                if (!TextUtils.isEmpty(times)) {
                                    ArrayList<com.bravavio.ac18pro.module.playback_player.tool.AlarmMsgUtil.AlarmTimeBean> parseList = com.bravavio.ac18pro.module.playback_player.tool.AlarmMsgUtil.parseTimeString(calendar, times);
                                    if (parseList != null) {
                                        getAlarmEventStringListSuccess.postValue(parseList);
                                    }
                                }

                            } else {
                                System.out.getClass();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse errors are reported with the exception's localized message.
                            getAlarmEventStringListFailed.postValue(e.getLocalizedMessage());
                        }

                    }

                } else {
                    // A failed send reports a fixed text rather than the callback's data.
                    getAlarmEventStringListFailed.postValue("获取报警消息失败");
                }
            }
        });

    }


    /**
     * 生成录像列表查询的请求 xml
     *
     * @param searchHandleStr  查询句柄
     * @param selectDataTime   选择的日期
     */
    public String makeRecordListReqXml(String searchHandleStr, Calendar selectDataTime) {

        // The start bound is always 00:00:00 of the selected day; the end bound is 23:59:59 unless
        // that day is today.
        int year = selectDataTime.get(Calendar.YEAR);
        int month = selectDataTime.get(Calendar.MONTH) + 1;
        int day = selectDataTime.get(Calendar.DAY_OF_MONTH);
        String seachStartDateTime = String.format("%04d%02d%02d 00:00:00", year, month, day);

        // Today is judged in the selected calendar's time zone. For example, selecting today when
        // the clock in that zone reads 14:05:09 gives an EndTime ending in 14:05:09 instead of
        // 23:59:59.
        Calendar calendar = Calendar.getInstance(selectDataTime.getTimeZone());
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

        int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
        int nowMin = calendar.get(Calendar.MINUTE);
        int nowSec = calendar.get(Calendar.SECOND);

        String seachEndDateTime = String.format("%04d%02d%02d 23:59:59", year, month, day);

        // 查询当天时结束时间取当前时间
        if (year == nowYear && nowMonth == month && nowDay == day) {
            seachEndDateTime = String.format("%04d%02d%02d %02d:%02d:%02d", year, month, day, nowHour, nowMin, nowSec);
        }

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();
            Element rootElement = document.createElement("REQUEST_PARAM");
            document.appendChild(rootElement);
            rootElement.setAttribute("SearchMode", "1");
            rootElement.setAttribute("SearchHandle", searchHandleStr);
            rootElement.setAttribute("StartTime", seachStartDateTime);
            rootElement.setAttribute("EndTime", seachEndDateTime);
            rootElement.setAttribute("Page", "0");

            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // The output names gb2312 as its encoding but omits the XML declaration, so only the
            // REQUEST_PARAM element text is returned.
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            DOMSource domSource = new DOMSource(document);
            StreamResult streamResult = new StreamResult(printWriter);
            transformer.transform(domSource, streamResult);
            return stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty string is returned if building or serializing fails, and searchRecord still
        // wraps and sends that string.
        return "";
    }

    /**
     * 搜索录像列表 P2P
     *
     * @param thingModel       物模型
     * @param selectDataTime   选择的日期
     */
    public void searchRecord(Context context, CommonDevice commonDeviceData, Calendar selectDataTime, PanelDevice thingModel) {

        commonDeviceData.getNickName();
        String selectDateTime = DateTimeUtil.formatDateTime(selectDataTime.getTimeInMillis());
        // Handle -1 is passed as the search handle, the same value loadWarningMsgByTime writes
        // directly into its request.
        String reqXml = makeRecordListReqXml("-1", selectDataTime);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(commonDeviceData.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021, reqXml);
        // Starts the retry chain at count 0, which allows up to three delayed resends on error
        // 20056.
        p2PSendXmlWithRetry(context, "", thingModel, messages.getBytes(), 1021, 0, new PrivateProtocolUtil2.PrivateProtocolCallBack() {
            @Override
            public void callBack(boolean result, Object data) {
                if (result) {
                    // A successful reply is turned into text with toString and parsed inside the
                    // callback; handleRecordList then posts success or failure itself.
                    String msg = data.toString();
                    handleRecordList(msg, selectDataTime);
                } else {
                    getRecordListFailed.postValue("获取录像列表失败");
                }
            }
        });
    }
}
