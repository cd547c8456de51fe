/*
 * Loads the alarm events of a gun camera and a ball camera for one calendar day, merges them, and
 * publishes the result through two LiveData fields. queryGunBallAlarmList starts one query per
 * device through loadIpcEventMsg. Each callback labels its events with the device kind, adds them
 * to a list shared by the search, and calls checkGetDataState. That method counts calls in an
 * AtomicInteger and acts only on the second, so the merged list is sorted newest first, converted
 * and posted once both answers are in. A failure of either query turns the whole result into a
 * failure message.
 */
package com.bravavio.ac18pro.module.gun_ball_playback;

import androidx.lifecycle.MutableLiveData;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.EventMsgResp;
import com.bravavio.ac18pro.util.date.DateTimeUtil;
import com.bravavio.ac18pro.util.date.DeviceTimeZoneUtil;
import com.bravavio.ac18pro.util.ipc_alarm.GetIpcAlarmHelper;
import com.framework.common_lib.base.BaseViewModel;
import com.framework.common_lib.util.AppUtils;
import com.framework.common_lib.util.LogUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class PlayBackGunBallViewModel extends BaseViewModel {

    public static final String TAG = "PlayBackGunBallViewModel";
    /**
     * Receives the formatted failure text, posted at most once per search.
     */
    public MutableLiveData<String> getAlarmEventListFailed = new MutableLiveData<>();
    /**
     * Receives the merged, converted events; its data list stays unset when neither device
     * returned events.
     */
    public MutableLiveData<AlarmRspData> getAlarmEventListSuccess = new MutableLiveData<>();

    ArrayList<AlarmRspData.DataDTO> mAlarmList =  new ArrayList();
    List<EventMsgResp.EventListDTO> eventList = new ArrayList<>();

    /**
     * Compares the raw time strings in reverse order. For strings in the yyyy-MM-dd HH:mm:ss
     * layout parsed in checkGetDataState, text order equals time order, so later events come
     * first.
     */
    private static int compareByEventTimeDesc(EventMsgResp.EventListDTO o1, EventMsgResp.EventListDTO o2) {
        return o2.getEventTime().compareTo(o1.getEventTime());
    }

    /**
     * On success the callback gets a fresh list, which is empty rather than null when nothing was
     * found; on failure it gets null. A null callback means the result is only logged.
     */
    private static void handleEventMsgResult(IEventMsgCallBack callBack, boolean state, List alarmMsgList, String msg) {
        LogUtils.dTag(TAG,"loadEventMsg state:" + String.valueOf(state) + ",alarmMsgList:" + alarmMsgList +",msg:"+msg);
        if (state) {
            ArrayList list = new ArrayList();
            if (alarmMsgList != null && alarmMsgList.size() > 0) {
                list.addAll(alarmMsgList);
            }
            if (callBack != null) {
                callBack.onEventMsg(true, list, msg);
            }
        } else {
            LogUtils.eTag(TAG,"renameBindDeviceName onFailure error: " + msg);
            if (callBack != null) {
                callBack.onEventMsg(false, null, msg);
            }
        }
    }
    /**
     * Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0, hence the
     * +1. The query runs from midnight of that day to 24 hours later, both taken in the calendar's
     * own time zone.
     */
    public void loadIpcEventMsg(String deviceIotId, Calendar calendarForSearch, IEventMsgCallBack callBack) {
        int year = calendarForSearch.get(1);
        int month = calendarForSearch.get(2) + 1;
        int day = calendarForSearch.get(5);
        long startTime = DateTimeUtil.getDateTimeMillisAt0Hour(year, month, day, calendarForSearch.getTimeZone());
        long endTime = DateTimeUtil.getDateTimeMillisNext24Hour(year, month, day, calendarForSearch.getTimeZone());
        LogUtils.dTag(TAG,"loadEventMsg-->" + year + "-" + month + "-" + day + ",iotId:" + deviceIotId);
        new GetIpcAlarmHelper().queryEvents(deviceIotId, startTime, endTime,
                (state, alarmMsgList, msg) -> handleEventMsgResult(callBack, state, alarmMsgList, msg));
    }

    /**
     * countDown is shared by the two device callbacks, and only the call that raises it to 2
     * builds and posts. The result therefore waits for both answers and is posted once. The sort
     * reorders alarmMsgList in place.
     */
    private void checkGetDataState(CommonDevice mCurrentCommonDevice,AtomicInteger countDown,boolean state,List<EventMsgResp.EventListDTO> alarmMsgList,String msg,TimeZone timeZone){
        if (countDown.incrementAndGet() == 2) {
            AlarmRspData alarmRspData = new AlarmRspData();
            ArrayList<AlarmRspData.DataDTO> data=new ArrayList<>();
            if (alarmMsgList != null && alarmMsgList.size() > 0) {
                Collections.sort(alarmMsgList, PlayBackGunBallViewModel::compareByEventTimeDesc);
                for (int i = 0; i < alarmMsgList.size(); i++) {
                    EventMsgResp.EventListDTO eventMessage = alarmMsgList.get(i);
                    AlarmRspData.DataDTO dataDTO = new AlarmRspData.DataDTO();
                    dataDTO.setTitle(eventMessage.getEventDesc()+"\t"+eventMessage.getDeviceTypeName());

                    // Stays 0 when the time text cannot be parsed, so such an event still appears,
                    // with a zero timestamp.
                    long gmtCreate = 0L;
                    try {
                        gmtCreate = DeviceTimeZoneUtil.getDateFormat("yyyy-MM-dd HH:mm:ss", timeZone).parse(eventMessage.getEventTime()).getTime();
                    } catch (ParseException e) {
                    }
                    dataDTO.setGmtCreate(gmtCreate);

                    dataDTO.setPicUrl(eventMessage.getEventPicThumbUrl());
                    dataDTO.setEventType(eventMessage.getEventType());
                    // For example, nickname "Door" with kind label "G" gives "Door-(G)".
                    dataDTO.setNickName(mCurrentCommonDevice.getNickName()+"-("+eventMessage.getDeviceTypeName()+")");
                    data.add(dataDTO);
                }
                alarmRspData.setData(data);
            }
            // state is false once either query failed, even when the other query brought events.
            // Those events are then dropped and only the failure text is posted.
            if (!state) {
                getAlarmEventListFailed.postValue(AppUtils.getApp().getResources().getString(R.string.alarm_msg_get_failed, msg));
            } else {
                getAlarmEventListSuccess.postValue(alarmRspData);
            }
        }
    }

    public void queryGunBallAlarmList(CommonDevice mCurrentCommonDevice, String gunDeviceIotId, String ballDeviceIotId, Calendar calendarForSearch ) {
        // Both callbacks append into a list of this search only, so late answers of an earlier
        // search stay out of it.
        List<EventMsgResp.EventListDTO> eventList = new ArrayList<>();
        // The field now points at this search's list and mAlarmList is emptied. The counter and
        // first-failure holder below are new, so each search counts its own two answers.
        this.eventList = eventList;
        mAlarmList.clear();
        AtomicInteger countDown = new AtomicInteger(0);
        // Keeps the first failure message, because compareAndSet against null stops a second
        // failure from overwriting it.
        AtomicReference<String> failedMsg = new AtomicReference<>();

        IEventMsgCallBack callBack = new IEventMsgCallBack() {
            @Override
            public void onEventMsg(boolean state, List<EventMsgResp.EventListDTO> alarmMsgList, String msg) {
                if (state) {
                    if (alarmMsgList != null) {
                        // set device name for event
                        for (int i = 0; i < alarmMsgList.size(); i++) {
                            // Tags each gun event with the gun label, which checkGetDataState puts
                            // into the title and nickname.
                            alarmMsgList.get(i).setDeviceTypeName(AppUtils.getApp().getResources().getString(R.string.gun));
                        }
                        eventList.addAll(alarmMsgList);
                    }
                }
                if (!state) {
                    failedMsg.compareAndSet(null, msg);
                }
                // Passes success only while no failure has been recorded. Once one has, it passes
                // the first failure's text in place of this answer's text.
                checkGetDataState(mCurrentCommonDevice, countDown, failedMsg.get() == null,eventList, failedMsg.get() == null ? msg : failedMsg.get(),calendarForSearch.getTimeZone());
            }
        };
        loadIpcEventMsg(gunDeviceIotId,calendarForSearch,callBack);
        loadIpcEventMsg(ballDeviceIotId,calendarForSearch,new IEventMsgCallBack() {
            @Override
            public void onEventMsg(boolean state, List<EventMsgResp.EventListDTO> alarmMsgList, String msg) {
                if (state) {
                    if (alarmMsgList != null) {
                        // set device name for event
                        for (int i = 0; i < alarmMsgList.size(); i++) {
                            // Same as the gun callback, but events are tagged with the ball label.
                            alarmMsgList.get(i).setDeviceTypeName(AppUtils.getApp().getResources().getString(R.string.ball));
                        }
                        eventList.addAll(alarmMsgList);
                    }
                }
                if (!state) {
                    failedMsg.compareAndSet(null, msg);
                }
                checkGetDataState(mCurrentCommonDevice, countDown, failedMsg.get() == null,eventList, failedMsg.get() == null ? msg : failedMsg.get(),calendarForSearch.getTimeZone());
            }
        });
    }
    /**
     * state reports success. Through handleEventMsgResult the list is non-null on success and null
     * on failure.
     */
    public interface IEventMsgCallBack {
        void onEventMsg(boolean state, List<EventMsgResp.EventListDTO> alarmMsgList, String msg);
    }
}
