/*
 * Runs three kinds of cloud queries for one device and one calendar day through GlnkCloudSearch:
 * alarm events, the days that have cloud recordings, and the recording periods of a single day.
 * Each public method reads the cached login data, picks an owner id, hashes it with
 * Md5Util.processOpenId, stops any earlier search of the same kind, and sets up a new one with the
 * date as yyyyMMdd. For devices with the "ctyun_cloud" ability, a token is fetched and set on the
 * search before it starts. Listener callbacks fill local collections, and onSearchEnds posts them
 * to LiveData.
 */
package com.bravavio.ac18pro.module.playback_lt.fragment.cloud;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.global_data.AbilityConfig;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.alarm_msg.util.LTPushAlarmMsgCode;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.playback_lt.fragment.cloud.net.CtCloudTokenManager;
import com.bravavio.ac18pro.module.playback_player.bean.PlayBackRecord;
import com.bravavio.ac18pro.module.update.util.Md5Util;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.CacheUtils;

import glnk.cloud.GlnkCloudSearch;
import glnk.cloud.GlnkCloudSearchListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;

/**
 * Each query kind has its own search field, so the three kinds can run at the same time without
 * stopping one another. The UI observes the public LiveData fields, which come in success and
 * failure pairs for each query.
 */
public class CloudPlaybackViewModel2 extends BaseViewModel {
    public static final String TAG = "CloudPlaybackViewModel2";
    public MutableLiveData<PlayBackRecord> getRecordListSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getRecordListFailed = new MutableLiveData<>();
    public MutableLiveData<Set<Long>> getAlarmDateListSuccess = new MutableLiveData<>();
    public MutableLiveData<String> getAlarmDateListFailed = new MutableLiveData<>();
    public MutableLiveData<Integer> videoAuthorState = new MutableLiveData<>();
    public MutableLiveData<Integer> videoSeekToState = new MutableLiveData<>();
    public MutableLiveData<Integer> videoPlayState = new MutableLiveData<>();
    public MutableLiveData<String> getAlarmEventListFailed = new MutableLiveData<>();
    public MutableLiveData<AlarmRspData> getAlarmEventListSuccess = new MutableLiveData<>();

    /**
     * Replaced by getCloudMessage on every call, and stopped with its listener removed first, so
     * an older search cannot post events into a newer result.
     */
    private GlnkCloudSearch glnkCloudSearch;
    /**
     * Created and configured by loadCloudRecDate. realGetCloudDate assumes this has already
     * happened.
     */
    private GlnkCloudSearch glnkCloudSearchDay;
    /**
     * Created and configured by searchCloudRecordListByTime before realGetCloudFileList attaches
     * its listener.
     */
    private GlnkCloudSearch glnkCloudSearchFile;


    /**
     * Parses the string as wall-clock time in the given zone and returns epoch milliseconds. For
     * example, midnight in a UTC+8 zone gives a value eight hours earlier than midnight UTC on
     * that date. A string that does not match the pattern throws ParseException.
     */
    private long parseToTimestamp(String dateStr, TimeZone timeZone) throws ParseException {
        Date date = DeviceTimeZoneUtil.getDateFormat("yyyyMMdd HH:mm:ss", timeZone).parse(dateStr);//注意这里设置源日期的时区，date.getTime() 返回的是0时区时间戳
        return date.getTime();
    }


    // 获取 有云录像日期
    private void realGetCloudDate(TimeZone deviceTimeZone) {
        // A TreeSet keeps the day timestamps in ascending order and merges repeats. Several
        // periods on one day therefore give one entry.
        Set<Long> days = new TreeSet<>();
        glnkCloudSearchDay.setListener(new GlnkCloudSearchListener() {
            @Override
            public void onCloudPeriodCount(int count) {
                super.onCloudPeriodCount(count);
            }

            @Override
            public void onCloudPeriodTime(int year, int month, int day, int hour, int minute, int second) {
                super.onCloudPeriodTime(year, month, day, hour, minute, second);
                try {
                    // Hour, minute and second from the callback are ignored, and each period is
                    // reduced to midnight of its day. Two periods on the same day give the same
                    // timestamp, which the set keeps once.
                    String time = String.format("%04d%02d%02d 00:00:00", year, month, day);
                    long l = parseToTimestamp(time, deviceTimeZone);
                    days.add(l);
                } catch (Exception e) {
                    e.printStackTrace();
                    String tempMsg = e.getMessage();
                    getAlarmDateListFailed.postValue("获取日期失败：" + e.getMessage());
                }
            }

            @Override
            public void onSearchEnds(int code) {
                super.onSearchEnds(code);
                // Posted even when no period was reported, so observers can get an empty set.
                getAlarmDateListSuccess.postValue(days);
                glnkCloudSearchDay.stop();
            }
        });
        glnkCloudSearchDay.start();
    }


    // 获取云录像文件列表
    private void realGetCloudFileList(Calendar currentCalendar) {
        // The result always starts with code 200 and an empty list. The listener below fills the
        // list as periods arrive.
        PlayBackRecord playBackRecord = new PlayBackRecord();
        playBackRecord.setCode(200);
        PlayBackRecord.DataDTO data = new PlayBackRecord.DataDTO();
        ArrayList<PlayBackRecord.DataDTO.RecordListDTO> recordList = new ArrayList<>();
        data.setRecordList(recordList);
        playBackRecord.setData(data);
        //去重记录
        Set<String> recordKeySet = new HashSet<>();

        glnkCloudSearchFile.setListener(new GlnkCloudSearchListener() {
            @Override
            public void onCloudPeriodCount(int count) {
                super.onCloudPeriodCount(count);
            }

            @Override
            public void onCloudPeriodTime(int startHour, int startMin, int startSec, int endHour, int endMin, int endSec) {
                super.onCloudPeriodTime(startHour, startMin, startSec, endHour, endMin, endSec);

                // Cloning keeps the caller's calendar unchanged while carrying its date and time
                // zone. Only the time-of-day fields are overwritten, with milliseconds set to
                // zero.
                Calendar startTime_Calendar = (Calendar) currentCalendar.clone();
                Calendar startTime = (Calendar) startTime_Calendar.clone();
                startTime.set(Calendar.HOUR_OF_DAY, startHour);
                startTime.set(Calendar.MINUTE, startMin);
                startTime.set(Calendar.SECOND, startSec);
                startTime.set(Calendar.MILLISECOND, 0);

                Calendar endTime_Calendar = (Calendar) currentCalendar.clone();
                Calendar endTime = (Calendar) endTime_Calendar.clone();
                endTime.set(Calendar.HOUR_OF_DAY, endHour);
                endTime.set(Calendar.MINUTE, endMin);
                endTime.set(Calendar.SECOND, endSec);
                endTime.set(Calendar.MILLISECOND, 0);

                // Converted to epoch seconds. The key "start_end" identifies a period, so a period
                // reported twice is added only once.
                long startTimeInSecond = startTime.getTimeInMillis() / 1000L;
                long endTimeInSecond = endTime.getTimeInMillis() / 1000L;
                String recordKey = startTimeInSecond + "_" + endTimeInSecond;
                //去重
                if (recordKeySet.contains(recordKey)) return;
                recordKeySet.add(recordKey);
                PlayBackRecord.DataDTO.RecordListDTO recordListDTO = new PlayBackRecord.DataDTO.RecordListDTO();
                recordListDTO.setBeginTime((int) startTimeInSecond);
                recordListDTO.setEndTime((int) endTimeInSecond);
                // Every cloud period gets alarm type 'A' and type 0.
                recordListDTO.alarmType = 'A';
                recordListDTO.setType(0);

                recordList.add(recordListDTO);
            }

            @Override
            public void onSearchEnds(int code) {
                super.onSearchEnds(code);
                // Posted even when the list is empty. No failure is reported from this path.
                getRecordListSuccess.postValue(playBackRecord);
                //关闭
                glnkCloudSearchFile.stop();
            }
        });
        glnkCloudSearchFile.start();
    }


    /**
     * 获取 lte 云录像事件消息
     */
    public void getCloudMessage(final CommonDevice device, final Calendar calendar) {
        // Calendar.MONTH counts from zero, so March is 2 and becomes "03" after the +1.
        int dYear = calendar.get(Calendar.YEAR);
        int dMonth = calendar.get(Calendar.MONTH) + 1;
        int dDay = calendar.get(Calendar.DATE);
        String dateStr = String.format("%04d%02d%02d", dYear, dMonth, dDay);
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        // With no cached login data, the method returns without posting to any LiveData.
        if (loginData == null || loginData.getData() == null) return;
        String owner = "";
        if (loginData.getData() != null) {
            RespLoginData.DataDTO dataDTO = loginData.getData();
            //如果当前设备是自己的，那么传用户openid
            if (device.getOwned() == 1) {
                // The device's own user's openid is used when owned is 1. Any other value uses the
                // friend openid that the device carries.
                owner = dataDTO.getOpenId();
            } else {
                //否则传设备的分享的用户openid
                owner = device.getFriendOpenId();
            }
        }

        String md5UserId = Md5Util.processOpenId(owner);
        AlarmRspData alarmRspData = new AlarmRspData();
        final List<AlarmRspData.DataDTO> dataDTO_List = new ArrayList<>();
        // The listener is detached before stop so that late callbacks from the old search cannot
        // add entries to this call's list.
        if (glnkCloudSearch != null) {
            glnkCloudSearch.setListener(null);
            glnkCloudSearch.stop();
            glnkCloudSearch = null;
        }
        glnkCloudSearch = new GlnkCloudSearch();
        // The fourth argument selects the query kind: 2 here, 7 for the date search and 1 for the
        // file search.
        glnkCloudSearch.setMetaData(device.getDeviceId(), 0, dateStr, 2, md5UserId);
        glnkCloudSearch.setListener(new GlnkCloudSearchListener() {
            @Override
            public void onCloudPushInfo(long date, int event, int readed, int msgID, String url) {
                super.onCloudPushInfo(date, event, readed, msgID, url);

                AlarmRspData.DataDTO dataDTO = new AlarmRspData.DataDTO();
                dataDTO.setIotId(device.getIotId());
                dataDTO.setGmtCreate(date);
                dataDTO.setTitle(LTPushAlarmMsgCode.getNvrAlarmMsgTypeByEventType(event));//根据type返回相应的文本内容
                dataDTO.setEventType(event);
                dataDTO.setPicUrl(url);
                AlarmRspData.DataDTO.ExtDataDTO extDataDTO = new AlarmRspData.DataDTO.ExtDataDTO();
                extDataDTO.setNickName(device.getNickName());
                dataDTO.setExtData(extDataDTO);
                // The msgID is stored in the duration field.
                dataDTO.setDuration(msgID);

                // 增加报警类型对应的颜色
                Integer color = GlobalVariable.getIpcEventColor(event);
                // When no color is mapped for the event, alarmColorId keeps its default.
                if (color != null) {
                    dataDTO.alarmColorId = color;
                }
                //判断是同一天的才显示
                if (DeviceTimeZoneUtil.isSameDay(calendar.getTimeZone(), calendar, date)) {
                    // Only events whose timestamp falls on the calendar's day, judged in the
                    // calendar's time zone, are kept. Others are dropped silently.
                    dataDTO_List.add(dataDTO);
                }
            }

            @Override
            public void onSearchEnds(int code) {
                super.onSearchEnds(code);
                // The list is sorted newest first by gmtCreate. When no event matched, data is
                // never set, and an AlarmRspData without data is posted.
                if (!dataDTO_List.isEmpty()) {
                    Collections.sort(dataDTO_List, new Comparator<AlarmRspData.DataDTO>() {
                        @Override
                        public int compare(AlarmRspData.DataDTO o1, AlarmRspData.DataDTO o2) {
                            return o2.getGmtCreate().compareTo(o1.getGmtCreate());
                        }
                    });
                    alarmRspData.setData(dataDTO_List);
                }
                getAlarmEventListSuccess.postValue(alarmRspData);
                glnkCloudSearch.stop();
            }
        });

        //判断设备能力是否有 ctyun_cloud 能力
        if (AbilityConfig.isSupport(device, "ctyun_cloud")) {
            //获取token
            CtCloudTokenManager.getInstance().getCtInfoToken(device.getDeviceId(), new CtCloudTokenManager.JsonCallback() {
                // If the token request fails, the search is never started, so only the failure
                // LiveData fires.
                @Override
                public void onError(String errorMsg) {
                    // A token failure for the event query is reported on getAlarmEventListFailed.
                    getAlarmEventListFailed.postValue("获取录像失败：" + errorMsg);
                }

                @Override
                public void onResult(String token) {
                    // The token must be set before start for ctyun devices. Otherwise the search
                    // runs with the plain metadata only.
                    glnkCloudSearch.setCtCloudMetaData(token);
                    glnkCloudSearch.start();
                }
            });
        } else {
            glnkCloudSearch.start();
        }
    }

    /**
     * 获取有云录像的日期
     */
    public void loadCloudRecDate(CommonDevice device, Calendar calendar) {
        // Uses the same login and owner lookup as getCloudMessage, and returns silently when there
        // is no login data.
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (loginData == null || loginData.getData() == null) return;
        String owner = "";
        if (loginData.getData() != null) {
            RespLoginData.DataDTO dataDTO = loginData.getData();
            //如果当前设备是自己的，那么传用户openid
            if (device.getOwned() == 1) {
                owner = dataDTO.getOpenId();
            } else {
                //否则传设备的分享的用户openid
                owner = device.getFriendOpenId();
            }
        }
        String md5UserId = Md5Util.processOpenId(owner);

        int dYear = calendar.get(Calendar.YEAR);
        int dMonth = calendar.get(Calendar.MONTH) + 1;
        int dDay = calendar.get(Calendar.DATE);
        String dateStr = String.format("%04d%02d%02d", dYear, dMonth, dDay);

        String tag = CloudPlaybackFragment2.TAG;

        // Any earlier date search is detached and stopped before a new one is created.
        if (glnkCloudSearchDay != null) {
            glnkCloudSearchDay.setListener(null);
            glnkCloudSearchDay.stop();
            glnkCloudSearchDay = null;
        }
        glnkCloudSearchDay = new GlnkCloudSearch();
        glnkCloudSearchDay.setMetaData(device.getDeviceId(), 0, dateStr, 7, md5UserId);
        //判断设备能力是否有 ctyun_cloud 能力
        if (AbilityConfig.isSupport(device, "ctyun_cloud")) {
            //获取token
            CtCloudTokenManager.getInstance().getCtInfoToken(device.getDeviceId(), new CtCloudTokenManager.JsonCallback() {
                @Override
                public void onError(String errorMsg) {
                    // A token failure means realGetCloudDate never runs, so no success value is
                    // posted.
                    getAlarmDateListFailed.postValue("获取日期失败：" + errorMsg);
                }

                @Override
                public void onResult(String token) {
                    // Sets the token on the current glnkCloudSearchDay field before the search
                    // starts. A later call to loadCloudRecDate can replace that field before this
                    // callback arrives.
                    glnkCloudSearchDay.setCtCloudMetaData(token);
                    // 获取 有云录像日期
                    realGetCloudDate(calendar.getTimeZone());
                }
            });
        } else {
            // Passing the calendar's zone makes the posted day values midnights in that zone.
            realGetCloudDate(calendar.getTimeZone());
        }
    }


    /**
     * 根据时间查询录像列表信息
     */
    public void searchCloudRecordListByTime(CommonDevice device, Calendar calendar) {
        // Follows the same login, owner and date steps as the other two queries, and returns
        // without posting when there is no login data.
        RespLoginData loginData = CacheUtils.getParcelable("sp_key_loginData", RespLoginData.class);
        if (loginData == null || loginData.getData() == null) return;
        String owner = "";
        if (loginData.getData() != null) {
            RespLoginData.DataDTO dataDTO = loginData.getData();
            //如果当前设备是自己的，那么传用户openid
            if (device.getOwned() == 1) {
                owner = dataDTO.getOpenId();
            } else {
                //否则传设备的分享的用户openid
                owner = device.getFriendOpenId();
            }
        }

        int dYear = calendar.get(Calendar.YEAR);
        int dMonth = calendar.get(Calendar.MONTH) + 1;
        int dDay = calendar.get(Calendar.DATE);
        String dateStr = String.format("%04d%02d%02d", dYear, dMonth, dDay);

        String md5UserId = Md5Util.processOpenId(owner);
        // Stopping the previous file search first keeps results from an earlier day out of this
        // search.
        if (glnkCloudSearchFile != null) {
            glnkCloudSearchFile.setListener(null);
            glnkCloudSearchFile.stop();
            glnkCloudSearchFile = null;
        }
        glnkCloudSearchFile = new GlnkCloudSearch();
        glnkCloudSearchFile.setMetaData(device.getDeviceId(), 0, dateStr, 1, md5UserId);
        if (AbilityConfig.isSupport(device, "ctyun_cloud")) {
            //获取token
            CtCloudTokenManager.getInstance().getCtInfoToken(device.getDeviceId(), new CtCloudTokenManager.JsonCallback() {
                @Override
                public void onError(String errorMsg) {
                    // A token failure is reported here, and realGetCloudFileList is not called.
                    getRecordListFailed.postValue("查询录像列表失败：" + errorMsg);
                }

                @Override
                public void onResult(String token) {
                    // The calendar passed to realGetCloudFileList supplies the date and time zone
                    // used to turn each reported period into epoch seconds.
                    glnkCloudSearchFile.setCtCloudMetaData(token);
                    // 开始搜索
                    realGetCloudFileList(calendar);
                }
            });
        } else {
            //开始搜索
            realGetCloudFileList(calendar);
        }
    }

}
