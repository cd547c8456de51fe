/*
 * Loads a device's recording index for one calendar day and publishes the parsed reply as LiveData
 * for the playback screen. sendGetRecord stores the day and makes sure one reply observer listens
 * on the shared XML event LiveData under the calling activity. It then builds a request with
 * SearchMode "1" covering 00:00:00 to 23:59:59 and sends it. Replies with command 1021 are routed
 * by their root SearchMode attribute: "1" becomes time segments posted to
 * getPlaybackRecordListSuccess, and "10" becomes a date list posted to recordDateState. Replies
 * are only handled once sendGetRecord has registered the observer, and each is parsed against the
 * day from the latest call.
 */
package com.bravavio.ac18pro.module.playback_lt;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.playback_lt.util.AlarmMsgUtil;
import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.log.LogUtil;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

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

public class PlaybackPlayerLtViewModel extends BaseViewModel {
    public static final String TAG = PlaybackPlayerLtViewModel.class.getSimpleName();

    private CommonDevice mDevice;
    private java.util.Calendar mCurrentCalendar;
    /**
     * Filled from a SearchMode "1" reply through postValue, so main-thread observers see only the
     * latest list posted.
     */
    public MutableLiveData<ArrayList<AlarmMsgUtil.AlarmTimeBean>> getPlaybackRecordListSuccess = new MutableLiveData<>();
    /**
     * The single reply observer, created by the first sendGetRecord call and kept so the same
     * instance can be removed before it is registered under another activity.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;
    /**
     * Activity the observer is registered with, held weakly so the view model does not keep a
     * finished activity alive; a cleared reference reads as null and forces re-registration.
     */
    private WeakReference<AppCompatActivity> currentObserverOwner;
    public MutableLiveData<Integer> videoAuthorState = new MutableLiveData<>();
    public MutableLiveData<Integer> videoSeekToState = new MutableLiveData<>();
    public MutableLiveData<Integer> videoPlayState = new MutableLiveData<>();
    /**
     * Filled from a SearchMode "10" reply.
     */
    public MutableLiveData<ArrayList<RecordDateResponse.RecordDate>> recordDateState = new MutableLiveData<>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");

    /**
     * Wraps the whole-day request through PrivateProtocolUtil with the device's channel and
     * command 1021, then sends it on the global channel. The reply arrives later through the
     * observer, which matches on that same command number.
     */
    private void getRecordList(CommonDevice device, java.util.Calendar calendar) {
        String searchHandle = "-1";
        int cmd = 1021;
        String requestParam = makeRecordListReqXml(searchHandle, calendar);
        String requestParamStr = PrivateProtocolUtil.generateAJNormalConfigString(device.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", cmd, requestParam);
        LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), requestParamStr, 0);
    }

    /**
     * Posts the list that RecordDateResponse.fromXml parses. An empty reply, a null parse result
     * or a null list posts nothing, so observers keep their previous value.
     */
    private void handleRecordDate(String responseParam, java.util.Calendar calendar) {
        if (TextUtils.isEmpty(responseParam)) {
            return;
        }
        RecordDateResponse recordDateResponse = RecordDateResponse.fromXml(responseParam);
        if (recordDateResponse != null) {
            ArrayList<RecordDateResponse.RecordDate> dateList = recordDateResponse.dateList;
            if (dateList != null) {
                recordDateState.postValue(dateList);
            }
        }
    }

    /**
     * Returns early when response is empty, then parses responseParam and routes it by the root
     * SearchMode attribute. A root without SearchMode, or with any value other than "1" or "10",
     * is dropped silently, and parse errors are only printed.
     */
    private void handleRecordList(String response, String responseParam, java.util.Calendar calendar) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = builder.parse(new ByteArrayInputStream(responseParam.getBytes(StandardCharsets.UTF_8)));
            Element rootElement = document.getDocumentElement();
            if (rootElement != null && rootElement.hasAttribute("SearchMode")) {
                String searchMode = rootElement.getAttribute("SearchMode");
                if (searchMode.equals("1")) {
                    handleRecordList(responseParam, calendar);
                } else if (searchMode.equals("10")) {
                    handleRecordDate(responseParam, calendar);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends a request string built by the caller, with no wrapping. Its reply is handled only
     * while the observer from sendGetRecord is registered, and only if the reply carries command
     * 1021 and a root SearchMode of "10".
     */
    public void getRecordDate(CommonDevice device, String reqRecordDateString) {
        LogUtils.dTag(TAG, "reqRecordDateString:" + reqRecordDateString);
        LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), reqRecordDateString, 0);
    }

    /**
     * 请求报警消息
     */
    public String makeAlarmMsgReqXml(String searchHandle, String page, java.util.Calendar calendar) {
        // Builds a REQUEST_PARAM element with SearchMode "11", the given handle and page, and the
        // same whole-day window as the record list request. On any XML error it prints the trace
        // and returns an empty string.
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so index 0 becomes 1 and is padded by %02d to "01".
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        String beginTime = String.format("%04d%02d%02d", y, m, d) + " " + "00:00:00";
        String endTime = String.format("%04d%02d%02d", y, m, d) + " " + "23:59:59";
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            Element requestParam = document.createElement("REQUEST_PARAM");
            document.appendChild(requestParam);
            requestParam.setAttribute("SearchMode", "11");
            requestParam.setAttribute("SearchHandle", searchHandle);//"-1"
            requestParam.setAttribute("StartTime", beginTime);
            requestParam.setAttribute("EndTime", endTime);
            requestParam.setAttribute("Page", page);
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            // With the declaration omitted, the returned string holds only the REQUEST_PARAM
            // element.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            transformer.transform(new DOMSource(document), new StreamResult(pw));
            return sw.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Builds the SearchMode "1" request for the calendar's whole day with page "0", producing one
     * REQUEST_PARAM element and no XML declaration. It returns an empty string if building or
     * serializing fails, and getRecordList still wraps and sends that empty string.
     */
    public String makeRecordListReqXml(String searchHandle, java.util.Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String startTimeParam = String.format("%04d%02d%02d", year, month, day) + " " + "00:00:00";
        String endTimeParam = String.format("%04d%02d%02d", year, month, day) + " " + "23:59:59";
        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document document = documentBuilder.newDocument();
            Element requestParam = document.createElement("REQUEST_PARAM");
            document.appendChild(requestParam);
            requestParam.setAttribute("SearchMode", "1");
            requestParam.setAttribute("SearchHandle", searchHandle);//"-1"
            requestParam.setAttribute("StartTime", startTimeParam);
            requestParam.setAttribute("EndTime", endTimeParam);
            requestParam.setAttribute("Page", "0");
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            transformer.transform(new DOMSource(document), new StreamResult(pw));
            return sw.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * mCurrentCalendar is updated before sending, so the observer parses this request's reply
     * against this day.
     */
    public void sendGetRecord(AppCompatActivity context, CommonDevice device, java.util.Calendar calendar) {
        mDevice = device;
        mCurrentCalendar = calendar;
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        // The observer is created once per view model and is tied to the lifecycle of the
        // activity passed in. A call from a different activity moves it to that activity.
        if (currentActiveObserver == null) {
            // Reads mCurrentCalendar when a reply arrives rather than capturing this call's
            // calendar, so a later call for another day changes how pending replies are parsed.
            currentActiveObserver = result -> {
                if (result != null ) {
                    if (result.cmd == 1021) {
                        handleRecordList(result.originalRsp, result.response, mCurrentCalendar);
                    }
                }

            };
        }
        AppCompatActivity observerOwner = currentObserverOwner == null ? null : currentObserverOwner.get();
        // Also true on the first call and after the held activity has been collected. The observer
        // is removed first because LiveData rejects one observer instance under two different
        // owners. When the activity matches, re-registering is skipped so the observer is not
        // added twice.
        if (observerOwner != context) {
            EventBusManager.getXmlLiveData().removeObserver(currentActiveObserver);
            EventBusManager.getXmlLiveData().observe(context, currentActiveObserver);
            currentObserverOwner = new WeakReference<>(context);
        }

        // Sending after registration means the observer is already attached when the reply is
        // posted.
        getRecordList(device, calendar);
    }


    /**
     * Parses a SearchMode "1" reply using only the first RECORD_DISTRIBUTE element found anywhere
     * under the root. If there is none, nothing is posted.
     */
    private void handleRecordList(String response, java.util.Calendar calendar) {
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        if (TextUtils.isEmpty(response)) {
            return;
        }

        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            Document document = builder.parse(new ByteArrayInputStream(response.getBytes(StandardCharsets.UTF_8)));
            Element rootElement = document.getDocumentElement();
            NodeList recordDistributeArray = rootElement.getElementsByTagName("RECORD_DISTRIBUTE");
            if (recordDistributeArray.getLength() > 0) {
                Element recordDistributeNode = (Element) recordDistributeArray.item(0);
                // DOM getAttribute returns an empty string for an absent attribute, so a missing
                // Distribute and an empty one both take the fill branch.
                String distributeStr = recordDistributeNode.getAttribute("Distribute");
                if (TextUtils.isEmpty(distributeStr)) {
                    // No distribution: one 'C' per minute of the day
                    StringBuilder sb = new StringBuilder(1440);
                    // 24 * 60 gives 1440, which matches the builder's initial capacity.
                    int day = 24 * 60;
                    for (int i = 0; i < day; i++) {
                        sb.append('C');
                    }
                    distributeStr = sb.toString();
                }
                // AlarmMsgUtil.parseTimeString turns the per-character string into time segments
                // for the given day; a null result posts nothing.
                ArrayList<AlarmMsgUtil.AlarmTimeBean> recordTimeBeans = AlarmMsgUtil.parseTimeString(calendar, distributeStr);
                LogUtil.d(TAG, "handleRecordList: alarmTimeBeans===>" + recordTimeBeans);
                if (recordTimeBeans != null) {
                    getPlaybackRecordListSuccess.postValue(recordTimeBeans);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
