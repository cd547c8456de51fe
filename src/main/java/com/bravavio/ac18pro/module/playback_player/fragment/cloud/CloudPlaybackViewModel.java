/*
 * Loads a device's cloud recordings and publishes the results to observers through LiveData.
 * searchCloudRecordListByTime asks GetCloudRecordHelper for the files of one calendar day in the
 * calendar's time zone. It converts each file to a PlayBackRecord entry with start and end in
 * epoch seconds via parseCloudRecordTime, sorts the entries and posts them. loadCloudRecDate sends
 * a month query to the cloud API and posts the parsed response with the query calendar attached.
 * Each query reports success and failure on separate LiveData fields.
 */
package com.bravavio.ac18pro.module.playback_player.fragment.cloud;

import androidx.collection.ArrayMap;
import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean.CloudRecDateResponse;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.bean.CloudRecResponse;
import com.bravavio.ac18pro.module.playback_player.fragment.cloud.tool.GetCloudRecordHelper;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestBuilder;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.LogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Description: 云视频
 */
public class CloudPlaybackViewModel extends BaseViewModel {

    public static final String TAG = CloudPlaybackViewModel.class.getSimpleName();
    /**
     * Pattern for the local begin and end times, which are read in the device time zone.
     */
    private static final String CLOUD_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Pattern for the UTC variants, which are parsed in the UTC zone; the quoted T and Z match
     * literal characters in those strings.
     */
    private static final String CLOUD_UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    //获取查询的视频列表
    public MutableLiveData<PlayBackRecord> getRecordListSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getRecordListFailed = new MutableLiveData<>();

    /**
     * Holds the parsed month response with its query calendar attached, so observers can tell
     * which query it answers.
     */
    public MutableLiveData<CloudRecDateResponse> getAlarmDateListSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getAlarmDateListFailed = new MutableLiveData<>();


    /**
     * 解析云端录像时间，返回秒
     */
    private long parseCloudRecordTime(String dateTimeUTC, String locDateTime, TimeZone deviceTimeZone) {
        // Zero serves as the "no result" marker: if the UTC string is missing or its parse yields
        // 0, the local time is parsed instead.
        long startMillis = 0L;
        //UTC时间有效，优先使用UTC时间
        if (dateTimeUTC != null && dateTimeUTC.length() > 0) {
            startMillis = DeviceTimeZoneUtil.parseToMillis(dateTimeUTC, CLOUD_UTC_PATTERN, TimeZone.getTimeZone("UTC"));
        }

        if (startMillis == 0L) {
            //解析本地日期
            startMillis = DeviceTimeZoneUtil.parseToMillis(locDateTime, CLOUD_TIME_PATTERN, deviceTimeZone);
        }

        // Milliseconds are truncated to whole seconds, e.g. 90,500 ms becomes 90.
        return startMillis / 1000;
    }


    /**
     * Takes the time zone from the calendar; a null calendar passes a null zone on to the
     * four-argument overload.
     */
    public void loadCloudRecDate(String iotId, String month, Calendar queryCalendar) {
        loadCloudRecDate(iotId, month, queryCalendar, queryCalendar == null ? null : queryCalendar.getTimeZone());
    }


    /**
     * 获取云视频列表
     *
     * @param queryCalendar
     */
    public void searchCloudRecordListByTime(String iotId, final Calendar queryCalendar) {
        // queryCalendar must not be null; its fields are read in its own time zone, which also
        // serves as the device zone below.
        int year = queryCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get a month from 1 to 12.
        int month = queryCalendar.get(Calendar.MONTH) + 1;
        int day = queryCalendar.get(Calendar.DATE);
        final TimeZone deviceTimeZone = queryCalendar.getTimeZone();
        long startTime = DateTimeUtil.getDateTimeMillisAt0Hour(year, month, day, deviceTimeZone);

        // Both ends of the window come from the day's fields in the device zone. The start is then
        // moved back by 1,800,000 ms (30 minutes), so recordings that begin up to half an hour
        // before the day starts are also returned.
        long endTime = DateTimeUtil.getDateTimeMillisNext24Hour(year, month, day, deviceTimeZone);
        //开始时间提前30分钟
        startTime = startTime - 1000 * 60 * 30;

        //开始请求接口
        final GetCloudRecordHelper getRecordDateHelper = new GetCloudRecordHelper();
        getRecordDateHelper.queryCloudRecord(iotId, startTime, endTime,
                new GetCloudRecordHelper.IDataCallBack() {
                    @Override
                    public void onRecordListCallBack(boolean state, List<CloudRecResponse.RecordFileListDTO> alarmMsgList, String msg) {
                        LogUtils.dTag(TAG, "searchCloudRecordListByTime state:" + state + ",alarmMsgList:" + alarmMsgList + ",msg:" + msg);
                        //云端数据转List数据
                        if (state) {
                            PlayBackRecord cloudRecResponse = new PlayBackRecord();
                            PlayBackRecord.DataDTO dataDTO = new PlayBackRecord.DataDTO();
                            //数据 处理 设置
                            ArrayList<PlayBackRecord.DataDTO.RecordListDTO> list = new ArrayList<>();
                            // With a null or empty list no record list is set on dataDTO, but
                            // success is still posted.
                            if (alarmMsgList != null && alarmMsgList.size() > 0) {
                                for (int i = 0, len = alarmMsgList.size(); i < len; i++) {
                                    CloudRecResponse.RecordFileListDTO recordFile = alarmMsgList.get(i);
                                    PlayBackRecord.DataDTO.RecordListDTO recordListDTO = new PlayBackRecord.DataDTO.RecordListDTO();
                                    //UTC时间优先，否则按设备时区解析本地时间
                                    recordListDTO.setBeginTime((int) parseCloudRecordTime(recordFile.getBeginTimeUTC(),
                                            recordFile.getBeginTime(), deviceTimeZone));
                                    // Begin and end times are converted separately, and each falls
                                    // back to its local string on its own; the seconds are
                                    // narrowed to int.
                                    recordListDTO.setEndTime((int) parseCloudRecordTime(recordFile.getEndTimeUTC(),
                                            recordFile.getEndTime(), deviceTimeZone));
                                    recordListDTO.setFileName(recordFile.getFileName());
                                    recordListDTO.setSize(recordFile.getFileSize());
                                    recordListDTO.setType(recordFile.getRecordType());

                                    list.add(recordListDTO);
                                }

                                //按开始时间升序对list进行排列
                                Collections.sort(list, new Comparator<PlayBackRecord.DataDTO.RecordListDTO>() {
                                    @Override
                                    public int compare(PlayBackRecord.DataDTO.RecordListDTO o1, PlayBackRecord.DataDTO.RecordListDTO o2) {
                                        // Subtracting the begin seconds gives an ascending order;
                                        // ties keep their input order because Collections.sort is
                                        // stable.
                                        return o1.getBeginTime() - o2.getBeginTime();
                                    }
                                });
                                dataDTO.setRecordList(list);
                            }

                            cloudRecResponse.setData(dataDTO);
                            // postValue may be called from any thread, and observers receive the
                            // value on the main thread.
                            getRecordListSuccess.postValue(cloudRecResponse);
                        } else {
                            LogUtils.eTag(TAG, "searchCloudRecordListByTime onFailure:" + msg);
                            // Appending "" turns a null message into the text "null".
                            getRecordListFailed.postValue(msg + "");

                        }
                    }
                });
    }


    public void loadCloudRecDate(String mIotId, String month, final Calendar queryCalendar, TimeZone timeZone) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("iotId", mIotId);
        params.put("month", month);
        //时区范围限制在-11到+12
        final int t_x_zone = Math.max(-11, Math.min(12, DeviceTimeZoneUtil.getOffsetHours(timeZone)));
        // The offset in whole hours is clamped to the range -11 to 12 before it is sent, e.g. +14
        // becomes 12 and -12 becomes -11, while +8 passes unchanged.
        params.put("timeZone", t_x_zone);
        IoTRequest request = new IoTRequestBuilder().setScheme(Scheme.HTTPS)
                .setPath("/vision/customer/monthrecord/query")
                .setApiVersion("2.0.1")
                .setAuthType("iotAuth")
                .setParams(params)
                .build();

        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                // A transport failure posts the exception's localized message.
                getAlarmDateListFailed.postValue(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                // Only response code 200 counts as success.
                if (200 == ioTResponse.getCode()) {
                    Object data = ioTResponse.getData();
                    // With code 200 but no data, neither LiveData is posted, so observers receive
                    // no result for this query.
                    if (data != null) {
                        CloudRecDateResponse dateResponse = JSON.parseObject(data.toString(), CloudRecDateResponse.class);
                        dateResponse.setQueryCalendar(queryCalendar);
                        getAlarmDateListSuccess.postValue(dateResponse);
                    }
                } else {
                    ioTResponse.getMessage();
                    String localizedMsg = ioTResponse.getLocalizedMsg();
                    // Any other code posts the response's localized message as the failure.
                    getAlarmDateListFailed.postValue(localizedMsg);
                }
            }
        });
    }
}
