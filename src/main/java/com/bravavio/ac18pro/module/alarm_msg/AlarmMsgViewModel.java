/*
 * Fetches one day's alarm messages for a device and publishes them through three LiveData fields:
 * the full list, a single item whose picture URL arrived later, or an error string.
 * loadWarningMsgByDate is the entry point: on platform 0 ordinary devices use the paged
 * message-center query and NVRs a P2P XML search through a PanelDevice, while other platforms send
 * the same XML search over the LT channel and get replies through an observed XML LiveData. Both
 * NVR searches poll while the device answers SearchHandle -1, then page through results into the
 * static nvrAlarmDataSet using the static counters requestTimes and requestPageNo, which
 * loadWarningMsgByDate resets first. getLtAlarmMsgList and getCloudMessage are separate paths that
 * query an HTTP API and the Glnk cloud search.
 */
package com.bravavio.ac18pro.module.alarm_msg;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.api.AIot99_NetAPI;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.http.lt.AIot99_HttpInterface;
import com.bravavio.ac18pro.http.lt.Base64ConverterFactory;
import com.bravavio.ac18pro.module.alarm_msg.bean.LtAlarmMsgRsp;
import com.bravavio.ac18pro.module.alarm_msg.util.LTPushAlarmMsgCode;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmPictureResp;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.ExtParamBean;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.playback_lt.fragment.cloud.net.CtCloudTokenManager;
import com.bravavio.ac18pro.util.date.CalendarToStringConverter;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.bravavio.ac18pro.util.log.AlarmLogger;
import com.bravavio.ac18pro.util.protocol.LtProtocolUtil;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.livedata.EventBusManager;
import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.elvishew.xlog.XLog;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.net.http.RetrofitFactory;
import com.framework.common_lib.net.observer.CommonObserver;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.CacheUtils;
import com.framework.common_lib.util.LogUtils;
import com.google.gson.Gson;

import glnk.cloud.GlnkCloudAVStream;
import glnk.cloud.GlnkCloudSearch;
import glnk.cloud.GlnkCloudSearchListener;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AlarmMsgViewModel extends BaseViewModel {
    private static final String TAG = AlarmMsgViewModel.class.getSimpleName();
    /**
     * Receives the finished list for the requested day; all paths post from background callbacks,
     * and parseAlarmMsg posts a fresh AlarmRspData with no list set when the reply body is empty.
     */
    public MutableLiveData<AlarmRspData> getAlarmEventListSuccess = new MutableLiveData<>();
    //异步更新数据,是http请求
    public MutableLiveData<AlarmRspData.DataDTO> getAlarmEventListUpdateSuccess = new MutableLiveData<>();

    /**
     * Error text from any path, including the fixed timeout message after more than 60 polls in
     * the NVR searches.
     */
    public MutableLiveData<String> getAlarmEventListFailed = new MutableLiveData<>();

    /**
     * Accumulator for the paged message-center query; cleared by loadWarningMsgByDate and passed
     * down each page, so the list finally posted is this same instance.
     */
    private List<AlarmRspData.DataDTO> allAlarmMsgList = new ArrayList<>();

    /**
     * Counts polls while the NVR answers SearchHandle -1; being static it is shared by every
     * instance and only loadWarningMsgByDate resets it. Past 60 a timeout is posted, and past 100
     * a reply ends the search as finished.
     */
    public static int requestTimes = 0;//同一次请求的次数
    /**
     * Page to ask for next; static and reset only by loadWarningMsgByDate, it grows by one each
     * time a page brings items not yet in nvrAlarmDataSet.
     */
    public static int requestPageNo = 0;//页码
    /**
     * Used both to format request times and to parse the Time attribute of returned Item elements,
     * e.g. "20240105 13:04:59".
     */
    private static final String NVR_TIME_PATTERN = "yyyyMMdd HH:mm:ss";

    /**
     * Formats in the JVM default time zone and is used only by the long overload of
     * makeAlarmMsgReqXml; parseNvrAlarmResponse builds its own formatter in the device's zone.
     */
    public static SimpleDateFormat format = new SimpleDateFormat(NVR_TIME_PATTERN);

    /**
     * Registered once per view model; later calls reuse it, and since it reads mCalendar when a
     * reply arrives, replies are parsed against the most recently requested day.
     */
    private Observer<EventMsg.LanSettingExchangeResult> currentActiveObserver;

    /**
     * Static page accumulator shared by both NVR search paths and posted as the result list
     * itself; containsAll on it decides whether a page is new.
     */
    public static ArrayList<AlarmRspData.DataDTO> nvrAlarmDataSet = new ArrayList<>();

    /**
     * Device of the latest loadWarningMsgByDate call; the LT search path and parseNvrAlarmResponse
     * read it, so that call has to run before any reply is handled.
     */
    private CommonDevice mDevice;

    // The day last asked for: a reply's further pages are asked of it.
    private Calendar mCalendar;

    /**
     * Only command 1021 replies reach the alarm parser; a null event or any other command on the
     * shared XML LiveData is ignored.
     */
    void onLanSettingExchangeResult(Calendar calendar, EventMsg.LanSettingExchangeResult result) {
        if (result != null && result.cmd == 1021) {
            handleAlarmMsg(result.originalRsp, result.response, calendar);
        }
    }

    /**
     * Returns an empty list for a null reply or an empty item list; otherwise builds one message
     * per item, all carrying the device's nickname rather than a per-item name.
     */
    private List<AlarmRspData.DataDTO> covertAlarmMsgRspToAlarmRspData(CommonDevice device, LtAlarmMsgRsp ltAlarmMsgRsp) {
        //将LtAlarmMsgRsp转为AlarmRspData.DataDTO列表
        ArrayList<AlarmRspData.DataDTO> alarmRspDataList = new ArrayList<>();

        if (ltAlarmMsgRsp == null || ltAlarmMsgRsp.getList() == null || ltAlarmMsgRsp.getList().isEmpty()) {
            return alarmRspDataList;
        }
        for (int i = 0; i < ltAlarmMsgRsp.getList().size(); i++) {
            LtAlarmMsgRsp.ListDTO bean = ltAlarmMsgRsp.getList().get(i);
            String gidTimestamp = bean.getGidTimestamp();
            GlnkCloudAVStream stream = new GlnkCloudAVStream();
            // GidTimestamp is seconds and is turned into milliseconds, e.g. "1234" becomes
            // 1234000; a non-numeric value throws NumberFormatException out of the loop.
            long time = Long.parseLong(gidTimestamp) * 1000;
            String gid = bean.getGid();
            String img = bean.getImg();
            // A fresh GlnkCloudAVStream per item is used only to turn gid and image path into the
            // picture URL.
            String cloudPthUrl = stream.cloudPicPthToUrl(gid, img);
            String eventType = LTPushAlarmMsgCode.getNvrAlarmMsgTypeByEventType(bean.getEventType());
            String nickName = device.getNickName();
            //转换成统一的报警消息对象进行展示
            AlarmRspData.DataDTO dataDTO = new AlarmRspData.DataDTO();
            dataDTO.setIotId(bean.getGid());
            dataDTO.setGmtCreate(time);
            dataDTO.setTitle(eventType);
            dataDTO.setPicUrl(cloudPthUrl);
            AlarmRspData.DataDTO.ExtDataDTO extDataDTO = new AlarmRspData.DataDTO.ExtDataDTO();
            extDataDTO.setNickName(nickName);
            dataDTO.setExtData(extDataDTO);
            alarmRspDataList.add(dataDTO);
        }
        return alarmRspDataList;
    }

    //获取LT云端报警消息
    public void getLtAlarmMsgList(CommonDevice device, Calendar calendar) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gid", device.getIotId());
        // Only the first 500 entries from offset 0 are requested, and no further page is asked
        // for.
        params.put("limit", 500);
        params.put("offset", 0);
        // The window runs from midnight of the calendar's day to 24 hours later, as
        // CalendarToStringConverter computes it.
        params.put("beginTime", CalendarToStringConverter.getDateTimeMillisAt0Hour(calendar));
        params.put("EndTime", CalendarToStringConverter.getDateTimeMillisNext24Hour(calendar));
        // Replies are decoded by Base64ConverterFactory; with subscribeOn(io) and no observeOn,
        // the callbacks run off the main thread, so results go out through postValue.
        RetrofitFactory
                .getHttpInterface(AIot99_NetAPI.BASE_URL_A_IOT_99_WEB, AIot99_HttpInterface.class, Base64ConverterFactory.create())
                .getAlarmMsgList(params)
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonObserver<LtAlarmMsgRsp>() {
                    @Override
                    public void onSuccess(LtAlarmMsgRsp data) {
                        int code = data.getCode();
                        // Any 2xx code in the body counts as success, e.g. 200 or 204; anything
                        // else posts the body's msg as the error.
                        if (code >= 200 && code < 300) {
                            XLog.tag(TAG).d("----------------getLtAlarmMsgList 智联平台获取报警消息：" + data);
                            List<AlarmRspData.DataDTO> alarmRspDataList = covertAlarmMsgRspToAlarmRspData(device, data);
                            AlarmRspData alarmRspData = new AlarmRspData();
                            alarmRspData.setData(alarmRspDataList);
                            getAlarmEventListSuccess.postValue(alarmRspData);
                        } else {
                            String msg = data.getMsg();
                            getAlarmEventListFailed.postValue(msg);
                        }
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        getAlarmEventListFailed.postValue(errorMsg);
                    }

                    @Override
                    public void onStart(Disposable d) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Gun-ball devices query both channels in parallel and merge the two lists; other devices
     * query once. Both branches sort newest first by gmtCreate before posting.
     */
    public void getCloudMessage(CommonDevice commonDevice, Calendar calendar) {
        if (commonDevice.isGunBall()) {
            //双云台
            final ArrayList<CommonDevice> channelList = commonDevice.getChannelList();
            //主通道是球
            CommonDevice ballDevice = channelList.get(0);
            //副通道是枪
            CommonDevice gunDevice = channelList.get(1);
            //查询通道消息
            CompletableFuture<List<AlarmRspData.DataDTO>> gunFuture = new CompletableFuture<>();
            CompletableFuture<List<AlarmRspData.DataDTO>> ballFuture = new CompletableFuture<>();
            realGetCloudMessage(gunDevice, calendar, gunFuture);
            realGetCloudMessage(ballDevice, calendar, ballFuture);
            // allOf completes only after both futures have, so the join calls inside do not block;
            // if either fails, thenAccept is skipped and exceptionally posts the error.
            CompletableFuture.allOf(gunFuture, ballFuture).thenAccept(unused -> {
                        final List<AlarmRspData.DataDTO> gunAlarmMsg = gunFuture.join();
                        for (int i = 0; i < gunAlarmMsg.size(); i++) {
                            AlarmRspData.DataDTO dataDTO = gunAlarmMsg.get(i);
                            // Each gun message gets the device nickname plus a localized channel
                            // suffix, e.g. "Front door" becomes "Front door-(" followed by the gun
                            // string and ")".
                            dataDTO.setNickName(commonDevice.getNickName() + "-(" + AppUtils.getApp().getResources().getString(R.string.gun) + ")");
                        }
                        ArrayList<AlarmRspData.DataDTO> allAlarmMsg = new ArrayList<>(gunAlarmMsg);
                        List<AlarmRspData.DataDTO> ballAlarmMsg = ballFuture.join();
                        for (int i = 0; i < ballAlarmMsg.size(); i++) {
                            AlarmRspData.DataDTO dataDTO = ballAlarmMsg.get(i);
                            dataDTO.setNickName(commonDevice.getNickName() + "-(" + AppUtils.getApp().getResources().getString(R.string.ball) + ")");
                        }
                        allAlarmMsg.addAll(ballAlarmMsg);
                        //按照创建时间倒叙排列
                        allAlarmMsg.sort(new Comparator<AlarmRspData.DataDTO>() {
                            @Override
                            public int compare(AlarmRspData.DataDTO o1, AlarmRspData.DataDTO o2) {
                                // Arguments are swapped to reverse natural order, so a message at
                                // 2000 ms sorts before one at 1000 ms.
                                return Long.compare(o2.getGmtCreate(), o1.getGmtCreate());
                            }
                        });
                        AlarmRspData alarmRspData = new AlarmRspData();
                        alarmRspData.setData(allAlarmMsg);
                        getAlarmEventListSuccess.postValue(alarmRspData);

                    }

            ).exceptionally(throwable -> {
                if (throwable != null) {
                    getAlarmEventListFailed.postValue(throwable.getLocalizedMessage());
                }
                // Returning null ends the chain without rethrowing, so the failure is reported
                // only through getAlarmEventListFailed.
                return null;
            });
        } else {
            CompletableFuture<List<AlarmRspData.DataDTO>> future = new CompletableFuture<>();
            realGetCloudMessage(commonDevice, calendar, future);
            //按照创建时间倒叙排列
            future.handle((allAlarmRspDataList, throwable) -> {
                if (throwable != null) {
                    getAlarmEventListFailed.postValue(throwable.getLocalizedMessage());
                    return null;
                }
                allAlarmRspDataList.sort(new Comparator<AlarmRspData.DataDTO>() {
                    @Override
                    public int compare(AlarmRspData.DataDTO o1, AlarmRspData.DataDTO o2) {
                        return Long.compare(o2.getGmtCreate(), o1.getGmtCreate());
                    }
                });
                AlarmRspData alarmRspData = new AlarmRspData();
                alarmRspData.setData(allAlarmRspDataList);
                getAlarmEventListSuccess.postValue(alarmRspData);
                return null;
            });
        }
    }

    /**
     * Works out the account id for the search and, for devices that need it, fetches cloud token
     * metadata first; the future is completed by realGetCloudMessage2's listener or exceptionally
     * if the token request fails.
     */
    public void realGetCloudMessage(CommonDevice entity, Calendar calendar,
                                    CompletableFuture<List<AlarmRspData.DataDTO>> future) {
        final ArrayList<AlarmRspData.DataDTO> allAlarmMsg = new ArrayList<>();
        AlarmRspData alarmRspData = new AlarmRspData();
        alarmRspData.setData(allAlarmMsg);
        GlnkCloudSearch glnkCloudSearch = new GlnkCloudSearch();
        String openId = "";
        // An NVR channel takes its parent's ownerid, or an empty string when there is no parent.
        if (entity.isNVR()) {
            openId = entity.getParentDevice() != null ? entity.getParentDevice().getOwnerid() : "";
        } else {
            // When getOwned() is 1 the openId of the cached login data is used, otherwise the
            // device's own ownerid; either empty case falls back to an empty string.
            if (entity.getOwned() == 1) {
                RespLoginData respLoginData = CacheUtils.getObject("sp_key_loginData_obj", RespLoginData.class);
                openId = respLoginData != null && respLoginData.getData() != null ? respLoginData.getData().getOpenId() : "";
            } else {
                openId = entity.getOwnerid();
            }
            if (TextUtils.isEmpty(openId)) {
                openId = "";
            }
        }
        // 优先使用设备的ownerid，为空时使用上面取到的openId
        String ownerId = entity.getOwnerid();
        if (TextUtils.isEmpty(ownerId)) {
            ownerId = openId;
        }
        String finalOpenId = ownerId;
        // Devices with the ctyun_cloud ability need the token JSON on the search object before it
        // starts, so the search is launched from the token callback; other devices start at once.
        if(AbilityConfig.isSupport(entity,"ctyun_cloud")){
            CtCloudTokenManager.getInstance().getCtInfoToken(entity.getDeviceId(), new CtCloudTokenManager.JsonCallback() {
                @Override
                public void onResult(String json) {
                    glnkCloudSearch.setCtCloudMetaData(json);
                    realGetCloudMessage2(entity, glnkCloudSearch, calendar, future, finalOpenId, allAlarmMsg);
                }

                @Override
                public void onError(String msg) {
                    future.completeExceptionally(new RuntimeException("查询录像列表失败：" + msg));
                }
            });
        }else {
            realGetCloudMessage2(entity, glnkCloudSearch, calendar, future, finalOpenId, allAlarmMsg);
        }

    }

    /**
     * Searches one date, adds each pushed message that falls on the requested day to allAlarmMsg,
     * and completes the future with that list when the search reports its end.
     */
    private void realGetCloudMessage2(CommonDevice entity, GlnkCloudSearch glnkCloudSearch, Calendar calendar, CompletableFuture<List<AlarmRspData.DataDTO>> future, String openId, List<AlarmRspData.DataDTO> allAlarmMsg) {
        final long channelContext = glnkCloudSearch.getChannelContext();
        // The date string uses the calendar's own zone, so for a calendar in UTC+8 at 00:30 local
        // time the local day is searched even though UTC is still on the previous day.
        DateFormat sdf = DeviceTimeZoneUtil.getDateFormat("yyyyMMdd", calendar.getTimeZone());
        String searchDate = sdf.format(calendar.getTime());
        // Taken on the elapsed-realtime clock so the logged duration is not affected by wall-clock
        // changes.
        long startTime = SystemClock.elapsedRealtime();
        String end = AIot99_NetAPI.processOpenId(openId);
        glnkCloudSearch.setMetaData(entity.getIotId(), entity.getChannelNumber(), searchDate, 2, end);
        glnkCloudSearch.setListener(new GlnkCloudSearchListener() {
            @Override
            public void onCloudPushInfo(long time, int type, int size, int duration, String snapUrl) {
                super.onCloudPushInfo(time, type, size, duration, snapUrl);
                AlarmRspData.DataDTO dataDTO = new AlarmRspData.DataDTO();
                // Any exception while building an item fails the future; later pushes may still
                // append, but the final complete() then has no effect on the already failed
                // future.
                try {
                    dataDTO.setIotId(entity.getIotId());
                    dataDTO.setGmtCreate(time);
                    dataDTO.setTitle(LTPushAlarmMsgCode.getNvrAlarmMsgTypeByEventType(type));
                    dataDTO.setEventType(type);
                    dataDTO.setPicUrl(snapUrl);
                    dataDTO.setDuration(duration);
                    AlarmRspData.DataDTO.ExtDataDTO extDataDTO = new AlarmRspData.DataDTO.ExtDataDTO();
                    extDataDTO.setNickName(entity.getNickName());
                    dataDTO.setExtData(extDataDTO);
                    // 使用设备的，时区，判断是否同一天,如果不是同一天,排除
                    if (DeviceTimeZoneUtil.isSameDay(calendar.getTimeZone(), calendar, time)) {
                        allAlarmMsg.add(dataDTO);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    future.completeExceptionally(e);
                }
            }

            @Override
            public void onSearchEnds(int result) {
                super.onSearchEnds(result);
                // Completes with the list object itself, so the caller receives exactly what the
                // listener filled; the search is stopped after the log line is written.
                future.complete(allAlarmMsg);
                AlarmLogger.writeLog("设备：" + entity.getNickName() + ",通道：" + entity.getChannelNumber()
                        + ",iotid:" + entity.getIotId()
                        + ",channelContext=" + channelContext
                        + ",openId=" + openId
                        + ",result=" + result + ",消息条数:" + allAlarmMsg.size() + ",耗时：" + (SystemClock.elapsedRealtime() - startTime) + "毫秒");
                glnkCloudSearch.stop();
            }
        });
        // Started only after metadata and listener are in place.
        glnkCloudSearch.start();
    }

    /**
     * originalRsp is only checked for emptiness while responseBody is what gets parsed; only a
     * root element with SearchMode 11, the mode realMakeAlarmMsgReqXml writes, goes on to
     * parseAlarmMsg. Parse errors are printed and swallowed, so nothing is posted for that reply.
     */
    private void handleAlarmMsg(String originalRsp, String responseBody, Calendar calendar) {
        if (!TextUtils.isEmpty(originalRsp)) {
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                InputStream inputStream = new ByteArrayInputStream(responseBody.getBytes(StandardCharsets.UTF_8));
                Document doc = db.parse(inputStream);
                Element documentElement = doc.getDocumentElement();
                if (documentElement != null) {
                    if (documentElement.hasAttribute("SearchMode") && documentElement.getAttribute("SearchMode").equals("11")) {
                        parseAlarmMsg(responseBody, calendar);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 需要发送的xml
    public String makeAlarmMsgReqXml(String searchHandle, String page, Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;  // 注意月份是从 0 开始的，所以需要加 1
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Builds a whole-day window from the calendar's own fields, e.g. year field Y, month index
        // 2 and day 7 give "Y0307 00:00:00" to "Y0307 23:59:59" with the year padded to four
        // digits.
        String formattedTimeBegin = String.format("%04d%02d%02d 00:00:00", year, month, day);
        String formattedTimeEnd = String.format("%04d%02d%02d 23:59:59", year, month, day);
        return realMakeAlarmMsgReqXml(searchHandle, page, formattedTimeBegin, formattedTimeEnd);
    }

    // 需要发送的xml
    public String makeAlarmMsgReqXml(String searchHandle, String page, long timeBegin, long timeEnd) {
        // Timestamps in milliseconds are formatted with the shared static formatter in the default
        // zone, unlike the Calendar overload, which reads the calendar's own fields.
        String startTime = format.format(timeBegin);
        String endTime = format.format(timeEnd);
        return realMakeAlarmMsgReqXml(searchHandle, page, startTime, endTime);
    }

    /**
     * Serializes a single empty REQUEST_PARAM element carrying the five search attributes, with no
     * XML declaration; returns an empty string if building or transforming fails.
     */
    private String realMakeAlarmMsgReqXml(String searchHandle, String page, String startTime, String endTime) {
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.newDocument();
            Element root = doc.createElement("REQUEST_PARAM");
            doc.appendChild(root);
            root.setAttribute("SearchMode", "11");
            root.setAttribute("SearchHandle", searchHandle);
            root.setAttribute("StartTime", startTime);
            root.setAttribute("EndTime", endTime);
            root.setAttribute("Page", page);
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter stringWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(stringWriter);
            transformer.transform(new DOMSource(doc), new StreamResult(writer));
            return stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Handles one LT reply of the NVR search: a zero count ends the search and posts the sorted
     * set, handle -1 means the device is still searching so the same page is asked again after 500
     * ms, and otherwise the page is parsed and the next one requested.
     */
    private void parseAlarmMsg(String responseBody, Calendar calendar) {
        LogUtils.dTag(TAG, "收到查询的nvr报警消息：" + responseBody);
        if (TextUtils.isEmpty(responseBody)) {
            getAlarmEventListSuccess.postValue(new AlarmRspData());
            return;
        }
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputStream inputStream = new ByteArrayInputStream(responseBody.getBytes(),
                    0, responseBody.getBytes().length);
            Document doc = db.parse(inputStream);
            // Expects a RESPONSE_PARAM element with SearchHandle and AlarmCount attributes; a
            // missing one throws, the catch below swallows it, and nothing is posted for that
            // reply.
            NodeList RESPONSE_ALARM_ITEM_list = doc.getElementsByTagName("RESPONSE_PARAM");
            Node responseParamNodeList = RESPONSE_ALARM_ITEM_list.item(0);
            String searchHandleNodeTextContent = responseParamNodeList.getAttributes().getNamedItem("SearchHandle").getTextContent();
            String alarmCount = responseParamNodeList.getAttributes().getNamedItem("AlarmCount").getTextContent();
            LogUtils.dTag(TAG, "searchHandleNodeTextContent=" + searchHandleNodeTextContent);
            int alarmCountInt = Integer.parseInt(alarmCount);
            int searchHandle = Integer.parseInt(searchHandleNodeTextContent);
            // 监听查询状态,查询有没有完成,完成了才有数据
            if (alarmCountInt == 0 || requestTimes > 100) {
                LogUtils.dTag(TAG, "本次nvr报警消息查询结束！");
                Collections.sort(nvrAlarmDataSet, new Comparator<AlarmRspData.DataDTO>() {
                    @Override
                    public int compare(AlarmRspData.DataDTO item1, AlarmRspData.DataDTO item2) {
                        // 按照时间降序排序
                        return item2.getGmtCreate().toString().compareTo(item1.getGmtCreate().toString());
                    }
                });
                AlarmRspData alarmRspData = new AlarmRspData();
                alarmRspData.setData(nvrAlarmDataSet);
                getAlarmEventListSuccess.postValue(alarmRspData);
            } else {
                if (searchHandle == -1) {
                    requestTimes++;
                    // Each retry adds one; the 61st ends the search with a timeout, so at most 60
                    // delays of 500 ms, at least 30 seconds in all, are spent waiting.
                    if (requestTimes > 60) {
                        LogUtils.dTag(TAG, "请求nvr报警信息超时！");
                        getAlarmEventListFailed.postValue("请求报警信息超时！");
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            LogUtils.dTag(TAG, "请求次数：" + requestTimes);
                            // Reads the mDevice field, not a parameter, so a later
                            // loadWarningMsgByDate for another device redirects pending retries to
                            // that device.
                            getAlarmMsg(mDevice, calendar, requestPageNo, searchHandle);
                        }, 500);
                    }
                } else {
                    // 已经完成查询,解析报警消息
                    final NodeList lastIndex = responseParamNodeList.getChildNodes();
                    ArrayList<AlarmRspData.DataDTO> alarmList = parseNvrAlarmResponse(lastIndex, calendar.getTimeZone());
                    if (!alarmList.isEmpty()) {
                        // If every parsed item is already in the set the reply is taken as a
                        // repeat and the set is posted; this test relies on how DataDTO defines
                        // equality.
                        if (!nvrAlarmDataSet.containsAll(alarmList)) {
                            //懒加载获取更多的报警信息。
                            nvrAlarmDataSet.addAll(alarmList);
                            requestPageNo++;
                            // The next page goes out with the handle this reply returned.
                            getAlarmMsg(mDevice, calendar, requestPageNo, searchHandle);
                        } else {
                            AlarmRspData alarmRspData = new AlarmRspData();
                            alarmRspData.setData(nvrAlarmDataSet);
                            getAlarmEventListSuccess.postValue(alarmRspData);
                        }
                    } else {
                        AlarmRspData alarmRspData = new AlarmRspData();
                        alarmRspData.setData(nvrAlarmDataSet);
                        getAlarmEventListSuccess.postValue(alarmRspData);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns Item children into messages; other nodes are skipped. Time is parsed with
     * NVR_TIME_PATTERN in the given zone, Du becomes the duration, Alarm "md" and "pd" get their
     * own titles and anything else a generic one. An item with a missing attribute or a bad value
     * is dropped by the per-item catch while the rest continue.
     */
    private ArrayList<AlarmRspData.DataDTO> parseNvrAlarmResponse(NodeList responseParamList, TimeZone timeZone) {
        ArrayList<AlarmRspData.DataDTO> alarmList = new ArrayList<>();
        // The local formatter shadows the static format field and works in the device's zone
        // rather than the default one.
        DateFormat format = DeviceTimeZoneUtil.getDateFormat(NVR_TIME_PATTERN, timeZone);
        for (int i = 0; i < responseParamList.getLength(); i++) {
            Node node = responseParamList.item(i);
            if ("Item".equals(node.getNodeName())) {
                try {
                    NamedNodeMap attributes = node.getAttributes();
                    AlarmRspData.DataDTO dataDTO = new AlarmRspData.DataDTO();
                    String timeStr = attributes.getNamedItem("Time").getTextContent();
                    Date date = format.parse(timeStr);
                    long time = date.getTime();
                    String alarm = attributes.getNamedItem("Alarm").getTextContent();
                    String du = attributes.getNamedItem("Du").getTextContent();
                    dataDTO.setGmtCreate(time);
                    dataDTO.setDuration(Integer.parseInt(du));
                    AlarmRspData.DataDTO.ExtDataDTO extDataDTO = new AlarmRspData.DataDTO.ExtDataDTO();
                    // Nickname and iotId come from mDevice, so every item is attributed to the
                    // device of the latest loadWarningMsgByDate call.
                    extDataDTO.setNickName(mDevice.getNickName());
                    extDataDTO.setIotId(mDevice.getIotId());
                    dataDTO.setExtData(extDataDTO);
                    dataDTO.setIotId(mDevice.getIotId());
                    String alarmType = "告警";
                    if (alarm.equals("md")) {
                        alarmType = "移动侦测";
                    } else if (alarm.equals("pd")) {
                        alarmType = "人形侦测";
                    }
                    dataDTO.setTitle(alarmType);
                    alarmList.add(dataDTO);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return alarmList;
    }

    /**
     * Wraps the XML in a SYSTEM_CONTROL_MESSAGE with command 1021 for the device's channel and
     * sends it on the LT global channel; the reply comes back through the XML LiveData observed in
     * loadWarningMsgByDate.
     */
    private void getAlarmMsg(CommonDevice device, Calendar calendar, int requestPageNo, int searchHandle) {
        String reqXml = makeAlarmMsgReqXml("" + searchHandle, "" + requestPageNo, calendar);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                device.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE",
                1021, reqXml);
        LtProtocolUtil.getInstance().sendGlobalChanelData(device.getDeviceModelDTO(), messages, 0);
    }

    /**
     * Stores device and day, clears both accumulators and resets the static counters before any
     * request, so a new query never mixes in pages from the previous one. Platform 0 uses the
     * cloud or panel-device queries; any other platform uses the LT XML search.
     */
    public void loadWarningMsgByDate(AppCompatActivity activity, CommonDevice mDevice, Calendar calendar) {
        int platform = mDevice.getPlatform();
        this.mDevice = mDevice;
        this.mCalendar = calendar;
        allAlarmMsgList.clear();
        nvrAlarmDataSet.clear();
        requestTimes = 0;
        requestPageNo = 0;
        if (platform == 0) {
            //云端查询报警消息
            if (mDevice.isGunBall()) {
                loadIpcWarningMsg(mDevice, calendar, 0, 100, allAlarmMsgList);
            } else {
                if (mDevice.isNVR()) {
                    PanelDevice panelDevice = new PanelDevice(mDevice.getIotId());
                    // PanelDevice init completes asynchronously; its callback carries on in
                    // loadWarningMsgByDateDevice with the same day and device.
                    panelDevice.init(AppUtils.getApp(), (success, result) -> loadWarningMsgByDateDevice(calendar, mDevice, panelDevice, success, result));
                } else {
                    loadIpcWarningMsg(mDevice, calendar, 0, 100, allAlarmMsgList);
                }
            }

        } else {
            // The observer is added only once and tied to the activity's lifecycle; it stays for
            // later calls and reads mCalendar, which is why mCalendar is updated above.
            if (currentActiveObserver == null) {
                currentActiveObserver = result -> onLanSettingExchangeResult(mCalendar, result);
                EventBusManager.getXmlLiveData().observe(activity, currentActiveObserver);
            }
            if (mDevice.isNVR()) {
                // Page 0 with handle -1 starts a new search on the device.
                getAlarmMsg(mDevice, calendar, 0, -1);
            } else {
                getAlarmMsg(mDevice, calendar, 0, -1);
            }
        }
    }

    /**
     * On a successful panel init builds a whole-day window in the calendar's zone and starts the
     * P2P search at page 0 with handle -1; on failure posts result.toString() as the error.
     */
    void loadWarningMsgByDateDevice(Calendar calendar, CommonDevice mDevice, PanelDevice panelDevice, boolean success, Object result) {
        if (success) {
            int year1 = calendar.get(Calendar.YEAR);
            int month1 = calendar.get(Calendar.MONTH) + 1;
            int day1 = calendar.get(Calendar.DAY_OF_MONTH);
            TimeZone timeZone = calendar.getTimeZone();
            long time0Hour = DateTimeUtil.getDateTimeMillisAt0Hour(year1, month1, day1, timeZone);
            long time23Hour = DateTimeUtil.getDateTimeMillisNext24Hour(year1, month1, day1, timeZone);
            loadNvrWarningMsg(mDevice, panelDevice, time0Hour, time23Hour, 0, -1);
        } else {
            getAlarmEventListFailed.postValue(result.toString());
        }
    }

    //通过PanelDevice向NVR查询报警消息
    public void loadNvrWarningMsg(CommonDevice commonDevice, PanelDevice panelDevice, long startTime, long endTime, int page, int searchHandle) {
        DateFormat dateFormat = DeviceTimeZoneUtil.getDateFormat(NVR_TIME_PATTERN, DeviceTimeZoneUtil.getTimeZone(commonDevice));
        // Built by hand with newlines between attributes; the handle and page are numbers and the
        // times come from NVR_TIME_PATTERN.
        String reqXml = "<REQUEST_PARAM\n SearchMode=\"11\" \nSearchHandle=\"" + searchHandle
                + "\" \nStartTime=\"" + dateFormat.format(new Date(startTime))
                + "\"\nEndTime=\"" + dateFormat.format(new Date(endTime))
                + "\"\nPage=\"" + page + "\"\n/>";
        LogUtils.dTag(TAG, "reqXml:" + reqXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(
                commonDevice.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE",
                1021, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil.p2PSendXml("nvr_alarm_type", panelDevice, messages.getBytes(), 1021, (success, result) -> {
            if (!success) {
                getAlarmEventListFailed.postValue(String.valueOf(result));
                return;
            }
            String responseBody = (String) result;
            LogUtils.dTag(TAG, "收到查询的nvr报警消息：" + responseBody);
            // An empty reply returns without posting, so observers get neither a list nor an error
            // for this query.
            if (TextUtils.isEmpty(responseBody)) {
                return;
            }
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                DocumentBuilder db = dbf.newDocumentBuilder();
                InputStream inputStream = new ByteArrayInputStream(responseBody.getBytes(),
                        0, responseBody.getBytes().length);
                Document doc = db.parse(inputStream);
                Node responseParamNode = doc.getElementsByTagName("RESPONSE_PARAM").item(0);
                String searchHandleText = responseParamNode.getAttributes().getNamedItem("SearchHandle").getTextContent();
                String alarmCount = responseParamNode.getAttributes().getNamedItem("AlarmCount").getTextContent();
                LogUtils.dTag(TAG, "searchHandleNodeTextContent=" + searchHandleText);
                int alarmCountInt = Integer.parseInt(alarmCount);
                int nextSearchHandle = Integer.parseInt(searchHandleText);
                // 监听查询状态,查询有没有完成,完成了才有数据
                if (alarmCountInt == 0 || requestTimes > 100) {
                    LogUtils.dTag(TAG, "本次nvr报警消息查询结束！");
                    Collections.sort(nvrAlarmDataSet, new Comparator<AlarmRspData.DataDTO>() {
                        @Override
                        public int compare(AlarmRspData.DataDTO item1, AlarmRspData.DataDTO item2) {
                            // 按照时间降序排序
                            return item2.getGmtCreate().toString().compareTo(item1.getGmtCreate().toString());
                        }
                    });
                    AlarmRspData alarmRspData = new AlarmRspData();
                    alarmRspData.setData(nvrAlarmDataSet);
                    getAlarmEventListSuccess.postValue(alarmRspData);
                } else {
                    if (nextSearchHandle == -1) {
                        requestTimes++;
                        if (requestTimes > 60) {
                            LogUtils.dTag(TAG, "请求nvr报警信息超时！");
                            getAlarmEventListFailed.postValue("请求nvr报警信息超时！");
                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                LogUtils.dTag(TAG, "请求次数：" + requestTimes);
                                // A retry resends the static requestPageNo with the handle the
                                // device just returned, which is -1 in this branch.
                                loadNvrWarningMsg(commonDevice, panelDevice, startTime, endTime, requestPageNo, nextSearchHandle);
                            }, 500);
                        }
                    } else {
                        // 已经完成查询,解析报警消息
                        ArrayList<AlarmRspData.DataDTO> alarmList = parseNvrAlarmResponse(responseParamNode.getChildNodes(),
                                DeviceTimeZoneUtil.getTimeZone(commonDevice));
                        // An empty page and a page whose items are all already known share one
                        // branch: both post the set gathered so far.
                        if (!alarmList.isEmpty() && !nvrAlarmDataSet.containsAll(alarmList)) {
                            //懒加载获取更多的报警信息。
                            nvrAlarmDataSet.addAll(alarmList);
                            requestPageNo++;
                            // The next page goes out with the handle this reply returned.
                            loadNvrWarningMsg(commonDevice, panelDevice, startTime, endTime, requestPageNo, nextSearchHandle);
                        } else {
                            AlarmRspData alarmRspData = new AlarmRspData();
                            alarmRspData.setData(nvrAlarmDataSet);
                            getAlarmEventListSuccess.postValue(alarmRspData);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Requests one page of NOTICE pushes created within the day; handleAlarmMsgsSuccess calls back
     * here with pageNo plus one until a page comes back empty, so a day with three full pages
     * takes four requests.
     */
    public void loadIpcWarningMsg(CommonDevice commonDevice, Calendar calendar, int pageNo, int pageSize, List<AlarmRspData.DataDTO> allAlarmMsgList) {
        int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        TimeZone timeZone = calendar.getTimeZone();
        // The window runs from midnight of the calendar's day to 24 hours later, computed in the
        // calendar's zone.
        long time0Hour = DateTimeUtil.getDateTimeMillisAt0Hour(year, month, day, timeZone);
        long time23Hour = DateTimeUtil.getDateTimeMillisNext24Hour(year, month, day, timeZone);
        LogUtils.dTag(TAG, "loadWarningMsg-->" + time0Hour + ",-->" + DateTimeUtil.formatDateTime(time23Hour)
                + ",iotId:" + commonDevice.getIotId());
        ArrayMap<String, Object> params = new ArrayMap<>();
        // nextToken carries the page index, starting at 0 and growing by one per page.
        params.put("nextToken", pageNo);
        params.put("maxResults", pageSize);
        params.put("type", "NOTICE");
        params.put("sortType", 0);
        params.put("startCreateTime", time0Hour);
        params.put("endCreateTime", time23Hour);
        // A gun-ball device asks for both channel ids in one request through iotIds; any other
        // device sends a single iotId.
        if (commonDevice.isGunBall()) {
//          一次性获取双云报警消息
            final ArrayList<CommonDevice> channelList = commonDevice.getChannelList();
            //球机
            final CommonDevice videoDeviceBall = channelList.get(0);
            //枪机
            final CommonDevice videoDeviceGun = channelList.get(1);
            ArrayList<String> iotIds = new ArrayList<>();
            iotIds.add(videoDeviceBall.getIotId());
            iotIds.add(videoDeviceGun.getIotId());
            params.put("iotIds", iotIds);
        } else {
            params.put("iotId", commonDevice.getIotId());
        }
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/message/center/query/push/message")
                .setApiVersion("1.0.1")
                .setAuthType("iotAuth")
                .setParams(params) // 传入参数
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                LogUtils.dTag(TAG, ioTRequest.getPath() + " onFail: " + e.getMessage());
                getAlarmEventListFailed.postValue(e.getMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                if (ioTResponse != null && ioTResponse.getData() != null) {
                    LogUtils.dTag(TAG, "onResponse:报警消息返回值：" + ioTResponse.getData().toString());
                }
                // Only code 200 counts as success; any exception thrown while handling the page,
                // including from starting the next request, is reported as a parse error.
                if (200 == ioTResponse.getCode()) {
                    String dataStr = ioTResponse.getData().toString();
                    LogUtils.dTag(TAG, "alarmMsgGetSuccess:" + dataStr);
                    try {
                        handleAlarmMsgsSuccess(dataStr, commonDevice, calendar, pageNo, pageSize, allAlarmMsgList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        getAlarmEventListFailed.postValue("数据解析异常！");
                    }
                } else {
                    LogUtils.dTag(TAG, ioTRequest.getPath() + " onFail: " + ioTResponse.getLocalizedMsg());
                    getAlarmEventListFailed.postValue(ioTResponse.getLocalizedMsg());
                }
            }
        });
    }

    //处理报警消息获取成功
    private void handleAlarmMsgsSuccess(String dataStr, CommonDevice mDevice, Calendar calendar, int pageNo, int pageSize, List<AlarmRspData.DataDTO> allAlarmMsgList) {
        AlarmRspData alarmRspData = new Gson().fromJson(dataStr, AlarmRspData.class);
        if (alarmRspData.getData() == null || alarmRspData.getData().isEmpty()) {
            AlarmRspData alarmFinRspData = new AlarmRspData();
            alarmFinRspData.setData(allAlarmMsgList);
            getAlarmEventListSuccess.postValue(alarmFinRspData);
        } else {
            List<AlarmRspData.DataDTO> dataList = alarmRspData.getData();
            for (int i = 0; i < dataList.size(); i++) {
                AlarmRspData.DataDTO dataDTO = dataList.get(i);
                String iotId = dataDTO.getIotId();
                // Each message's own iotId picks the device, so on a gun-ball request the items
                // are tagged by channel rather than by the parent device.
                CommonDevice device = GlobalVariable.getDeviceByIotId(iotId);
                //设备名_消息类型_消息时间
                LogUtils.dTag(TAG, device.getNickName() + "---msgType:" + dataDTO.getMessageType()
                        + ",msgId:" + dataDTO.getMessageId()
                        + ",eventId:" + dataDTO.getEventId()
                        + ",type:" + dataDTO.getType()
                        + ",time:" + DateTimeUtil.formatDateTime(dataDTO.getGmtCreate())
                        + ",isNvr:" + device.isNVR()
                        + ",isGunBallSubDevice:" + device.isGunBallSubDevice()
                );
                dataDTO.setGunBall(device.isGunBallSubDevice());
                dataDTO.setNvr(device.isNVR());

                if (!device.isNVR() || device.isGunBallSubDevice()) {
                    //除nvr设备外全部获取图片。包含双云台。
                    if (dataDTO.getExtData() != null) {
                        //如果 ExtParam 不为空，设置EventId
                        if (!TextUtils.isEmpty(dataDTO.getExtData().getExtParam())) {
                            ExtParamBean extParamBean = new Gson().fromJson(dataDTO.getExtData().getExtParam(), ExtParamBean.class);
                            String eventId = extParamBean.getEventId();
                            // One picture request per message, each carrying the whole page object
                            // so the reply can find its items by event id.
                            queryDeviceAlarmPicture(iotId, new ArrayList<>(Collections.singletonList(eventId)), alarmRspData);
                        }
                    }
                }
                allAlarmMsgList.add(dataDTO);
            }
            // Only the local copy grows; the next call receives the new page number as its
            // argument.
            pageNo++;
            loadIpcWarningMsg(mDevice, calendar, pageNo, pageSize, allAlarmMsgList);
        }
    }

    /**
     * 查询报警消息对应的图片信息
     *
     * @param eventIds 将查询到的eventIds 一次性传进来
     */
    public void queryDeviceAlarmPicture(String iotId, ArrayList<String> eventIds, AlarmRspData dataDTO) {
        if (eventIds.size() == 0) {
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("iotId", iotId);
        params.put("eventIds", eventIds);
        IoTRequest request = new IoTRequestBuilder()
                .setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/pic/getbyevent")
                .setApiVersion("2.1.0")
                .setAuthType("iotAuth")
                .setParams(params) // 传入参数
                .build();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // 失败时不做处理
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // A reply without data is dropped before its code is checked.
                if (ioTResponse.getData() == null) {
                    return;
                }
                if (ioTResponse.getCode() == 200) {
                    final String jsonStr = ioTResponse.getData().toString();
                    final AlarmPictureResp alarmPictureResp = JSON.parseObject(jsonStr, AlarmPictureResp.class);
                    final ArrayList<AlarmPictureResp.PictureItem> pictureList = alarmPictureResp.getPictureList();
                    for (int i = 0; i < pictureList.size(); i++) {
                        final AlarmPictureResp.PictureItem pictureItem = pictureList.get(i);
                        final List<AlarmRspData.DataDTO> data = dataDTO.getData();
                        // The whole page is scanned for every picture, so a page of n items parses
                        // n extParam strings per returned picture.
                        for (int j = 0; j < data.size(); j++) {
                            final AlarmRspData.DataDTO item = data.get(j);
                            if (item.getExtData() != null) {
                                try {
                                    final String extParam = item.getExtData().getExtParam();
                                    if (extParam != null) {
                                        final ExtParamBean extParamBean = new Gson().fromJson(extParam, ExtParamBean.class);
                                        // A null picture event id throws here and the catch skips
                                        // only this comparison.
                                        if (pictureItem.getEventId().equals(extParamBean.getEventId())) {
                                            item.setPicUrl(pictureItem.getPicUrl());
                                            getAlarmEventListUpdateSuccess.postValue(item);
                                            LogUtils.dTag(TAG, "查询到报警消息的图片信息---" + item.getIotId() + "--》" + item.getPicUrl());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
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
