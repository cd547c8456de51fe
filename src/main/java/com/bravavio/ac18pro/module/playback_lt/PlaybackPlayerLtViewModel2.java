/*
 * Fetches the recording index of one day from a device and exposes the parsed reply through
 * LiveData fields. sendGetRecord records the requested day and binds a single reply observer to
 * the caller's lifecycle on the shared XML event LiveData. It then sends a whole-day request with
 * SearchMode "1". Each command 1021 reply is dispatched on its root SearchMode: "1" yields time
 * segments for getPlaybackRecordListSuccess, and "10" yields a date list for recordDateState. No
 * reply is processed until sendGetRecord has created the observer.
 */
package com.bravavio.ac18pro.module.playback_lt;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.playback_lt.util.AlarmMsgUtil;
import com.bravavio.ac18pro.module.playback_player.bean.RecordDateResponse;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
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

public class PlaybackPlayerLtViewModel2 extends BaseViewModel {
    public static final String TAG = PlaybackPlayerLtViewModel2.class.getSimpleName();

    private CommonDevice mDevice;
    private java.util.Calendar mCurrentCalendar;
    /**
     * Set with postValue from the reply handler, so only the latest posted segment list reaches
     * main-thread observers.
     */
    public MutableLiveData<ArrayList<AlarmMsgUtil.AlarmTimeBean>> getPlaybackRecordListSuccess = new MutableLiveData<>();
    /**
     * Single observer instance, kept so it can be removed and re-added when the caller's lifecycle
     * changes.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;
    /**
     * Compared by identity with the caller's lifecycle, so a new activity instance, even of the
     * same class, counts as different and triggers re-registration.
     */
    private Lifecycle mObserverLifecycle;
    public MutableLiveData<Integer> videoAuthorState = new MutableLiveData<>();
    public MutableLiveData<Integer> videoSeekToState = new MutableLiveData<>();
    public MutableLiveData<Integer> videoPlayState = new MutableLiveData<>();
    /**
     * Filled from a SearchMode "10" reply.
     */
    public MutableLiveData<ArrayList<RecordDateResponse.RecordDate>> recordDateState = new MutableLiveData<>();
    private SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");

    /**
     * Wraps the whole-day request with the device's channel number, "SYSTEM_CONTROL_MESSAGE" and
     * command 1021, then sends it. The reply comes back asynchronously to the observer, which
     * filters on that command number.
     */
    private void getRecordList(CommonDevice device, java.util.Calendar calendar) {
        String searchHandle = "-1";
        int cmd = 1021;
        String requestParam = makeRecordListReqXml(searchHandle, calendar);
        String requestParamStr = PrivateProtocolUtil.generateAJNormalConfigString(device.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", cmd, requestParam);
        LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), requestParamStr, 0);
    }

    /**
     * Posts only a non-null list from RecordDateResponse.fromXml; empty input or a failed parse
     * leaves recordDateState unchanged.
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
     * Returns when response is empty, otherwise parses responseParam and dispatches on the root
     * SearchMode attribute. Any other or missing SearchMode is ignored, and parse exceptions are
     * printed and swallowed.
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
     * Sends a request string already built by the caller. Its reply is processed only if the
     * observer from sendGetRecord is active, the command is 1021 and the root SearchMode is "10".
     */
    public void getRecordDate(CommonDevice device, String reqRecordDateString) {
        LogUtils.dTag(TAG, "reqRecordDateString:" + reqRecordDateString);
        LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), reqRecordDateString, 0);
    }

    /**
     * 请求报警消息
     */
    public String makeAlarmMsgReqXml(String searchHandle, String page, java.util.Calendar calendar) {
        // Builds a SearchMode "11" REQUEST_PARAM with the caller's handle and page over the
        // calendar's whole day. It returns an empty string on any XML failure.
        int y = calendar.get(Calendar.YEAR);
        // Zero-based month: index 11 becomes 12, and day 3 is padded to "03".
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
            // No declaration, so the string returned is just the REQUEST_PARAM element.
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
     * Produces the SearchMode "1", page "0" element for the whole day. A failure yields an empty
     * string, which getRecordList still wraps and sends.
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
     * Saves the device and day, registers the reply observer with the caller's lifecycle when it is
     * not yet bound to it, then sends the request.
     */
    public void sendGetRecord(AppCompatActivity context, CommonDevice device, java.util.Calendar calendar) {
        mDevice = device;
        // The observer's lambda reads this field on every reply, so each reply is parsed against
        // the day of the most recent call.
        mCurrentCalendar = calendar;
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);

        // The first call creates the observer. It is bound to the caller's lifecycle whenever that
        // lifecycle differs from the one it was last bound to.
        if (currentActiveObserver == null) {
            // Results with any command other than 1021 on the shared XML LiveData are ignored.
            currentActiveObserver = result -> {
                if (result != null) {
                    if (result.cmd == 1021) {
                        handleRecordList(result.originalRsp, result.response, mCurrentCalendar);
                    }
                }

            };
        }
        // mObserverLifecycle is null on the first call, so the observer is registered then. It is
        // removed first because LiveData throws when the same observer instance is observed under
        // a different owner; an unchanged lifecycle skips registration to avoid adding it twice.
        if (mObserverLifecycle != context.getLifecycle()) {
            EventBusManager.getXmlLiveData().removeObserver(currentActiveObserver);
            EventBusManager.getXmlLiveData().observe(context, currentActiveObserver);
            mObserverLifecycle = context.getLifecycle();
        }

        // The request goes out only after the observer is attached, so the reply has a listener
        // when it is posted.
        getRecordList(device, calendar);
    }


    /**
     * Reads the first RECORD_DISTRIBUTE element under the root, wherever it is nested; a reply
     * without one posts nothing.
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
                // An absent attribute also comes back as an empty string from getAttribute, so it
                // takes the fill branch below.
                String distributeStr = recordDistributeNode.getAttribute("Distribute");
                if (TextUtils.isEmpty(distributeStr)) {
                    // No distribution: one 'C' per minute of the day
                    StringBuilder sb = new StringBuilder(1440);
                    // 24 * 60 gives 1440, the same as the builder's capacity.
                    int day = 24 * 60;
                    for (int i = 0; i < day; i++) {
                        sb.append('C');
                    }
                    distributeStr = sb.toString();
                }
                // parseTimeString turns the string into segments for the calendar's day; a null
                // return leaves getPlaybackRecordListSuccess unchanged.
                ArrayList<AlarmMsgUtil.AlarmTimeBean> recordTimeBeans = AlarmMsgUtil.parseTimeString(calendar, distributeStr);
                if (recordTimeBeans != null) {
                    getPlaybackRecordListSuccess.postValue(recordTimeBeans);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
