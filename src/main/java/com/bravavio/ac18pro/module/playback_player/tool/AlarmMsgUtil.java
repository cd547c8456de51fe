/*
 * Turns a one-day alarm string of 1440 characters, one per minute from midnight, into a list of
 * time ranges. Each range covers consecutive minutes that share the same type letter, and its
 * minute indexes are converted into epoch milliseconds on the given calendar day. Ranges whose
 * letter is C are dropped, so only alarm periods are returned. The class also holds a shared table
 * from type letters to color resources, and a date formatter used by AlarmTimeBean.toString.
 */
package com.bravavio.ac18pro.module.playback_player.tool;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.bravavio.ac18pro.R;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 告警消息类型分解，ALARM消息的解析
 * 每天的告警串长度为1440(60*24)，每个字符对应一分钟的告警类型，
 * 从当天0点0分开始到24点结束。
 * 告警类型有以下几种：
 * A表示所有告警
 * B表示驱动告警
 * C表示无录像
 * D表示移动侦测
 * E表示表示IO报警
 * F表示人体侦测
 * G表示车牌识别(ai)
 * H表示人脸识别(人脸侦测)
 * I表示遮挡侦测
 * J表示车辆侦测
 * K表示摩托车侦测
 * L表示电动车侦测
 * M表示自行车侦测
 * N表示过车抓拍
 * O表示火焰侦测
 * P表示区域入侵侦测(进入)
 * Q表示区域入侵侦测(离开)
 * R表示区域入侵侦测(徘徊)
 * S表示区域入侵侦测(落物)
 */
public class AlarmMsgUtil {

    /**
     * One run of equal type letters. startMinute and endMinute hold epoch milliseconds, not minute
     * indexes. endMinute is the start of the first minute after the run, except for a run that
     * reaches the end of the day.
     */
    public static class AlarmTimeBean {
        public char alarmType;
        public long startMinute;
        public long endMinute;

        @Override
        public String toString() {
            return "AlarmTimeBean{" +
                    "alarmType=" + alarmType +
                    ", startMinute=" + formatTime.format(startMinute) +
                    ", endMinute=" + formatTime.format(endMinute) +
                    '}';
        }
    }

    /**
     * Builds the local-time instant for minuteIndex on the calendar's date, e.g. index 605 gives
     * 10:05; the time of day held in calendar is ignored.
     */
    private static long convertMinuteToTimestamp(Calendar calendar, int minuteIndex) {
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, while LocalDateTime.of expects 1 to 12.
        int yearMonth = calendar.get(Calendar.MONTH) + 1;
        int monthDay = calendar.get(Calendar.DAY_OF_MONTH);
        int h = minuteIndex / 60;
        int m = minuteIndex % 60;
        long timestamp = 0;
        // Below Android 8.0 (API 26) java.time is unavailable, so the result stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            timestamp = LocalDateTime.of(year, yearMonth, monthDay, h, m).atZone(ZoneId.systemDefault()).toEpochSecond() * 1000;
        }
        return timestamp;
    }

    /**
     * 是否有告警
     *
     * @param alarmStr
     * @return
     */
    private static boolean isAlarm(String alarmStr) {
        // Any letter other than C counts as an alarm; case and surrounding spaces are ignored.
        return !TextUtils.equals("C", alarmStr.trim().toUpperCase());
    }
    public static final SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 转换告警消息为对应的告警类型+时间
     *
     * @param calendar 当前天
     * @param timeStr  告警字符串
     */
    public static ArrayList<AlarmTimeBean> parseTimeString(Calendar calendar, String timeStr) {
        // Null, or any length other than 1440, yields null rather than an empty list, so callers
        // must check for null.
        if (timeStr == null) {
            return null;
        }
        int length = timeStr.length();
        if (length != 1440) {
            return null;
        }
        ArrayList<AlarmTimeBean> result = new ArrayList<>();
        AlarmTimeBean alarmTimeBean = null;
        // Example: 600 C's, then 60 D's, then 780 C's. At i=600 the C run is closed at 10:00 and
        // dropped, and a D run starts at 10:00. At i=660 that run closes at 11:00 and is added. A
        // new C run starts, is closed at i=1439 and is dropped. Result: one D range from 10:00 to
        // 11:00.
        for (int i = 0; i < length; i++) {
            if (alarmTimeBean != null) {
                char type = timeStr.charAt(i);
                if (alarmTimeBean.alarmType != type) {
                    // 不是同类型，则把最后一个时间段补上
                    alarmTimeBean.endMinute = convertMinuteToTimestamp(calendar, i);
                    if (isAlarm("" + alarmTimeBean.alarmType)) {
                        result.add(alarmTimeBean);
                    }
                    alarmTimeBean = new AlarmTimeBean();
                    alarmTimeBean.alarmType = type;
                    alarmTimeBean.startMinute = convertMinuteToTimestamp(calendar, i);
                }
                // The last run must be closed here because no later character differs; it ends at
                // 23:59:59.999 of that day. A run that starts at i=1439 is also closed by this
                // branch.
                if (i == length - 1) {// 最后一次
                    // 最后要补上59秒999
                    alarmTimeBean.endMinute = convertMinuteToTimestamp(calendar, i) + (60 * 1000 - 1);
                    if (isAlarm("" + alarmTimeBean.alarmType)) {
                        result.add(alarmTimeBean);
                    }
                }
            } else {
                // The first character opens the first run.
                alarmTimeBean = new AlarmTimeBean();
                alarmTimeBean.alarmType = timeStr.charAt(i);
                alarmTimeBean.startMinute = convertMinuteToTimestamp(calendar, i);
            }
        }
        return result;
    }


    /**
     * Maps each type letter to a color resource id; looking up a letter that is not listed returns
     * null.
     */
    public static ArrayMap<String, Integer> eventIpcColorArrayMap = new ArrayMap<>();

    static {
        AlarmMsgUtil.eventIpcColorArrayMap.put("A", R.color.colorEventIpcAll);//所有告警
        AlarmMsgUtil.eventIpcColorArrayMap.put("B", R.color.colorEventIpcDriven);//驱动告警
        AlarmMsgUtil.eventIpcColorArrayMap.put("C", R.color.colorEventIpcNoRecording);//无录像
        AlarmMsgUtil.eventIpcColorArrayMap.put("D", R.color.colorEventIpcMd);//移动侦测
        AlarmMsgUtil.eventIpcColorArrayMap.put("E", R.color.colorEventIpcIo);//io报警
        AlarmMsgUtil.eventIpcColorArrayMap.put("F", R.color.colorEventIpcPd);//人体侦测
        AlarmMsgUtil.eventIpcColorArrayMap.put("G", R.color.colorEventIpcLpr);//车牌识别
        AlarmMsgUtil.eventIpcColorArrayMap.put("H", R.color.colorEventIpcFd);//人脸识别
        AlarmMsgUtil.eventIpcColorArrayMap.put("I", R.color.colorEventIpcCover);//遮挡侦测
        AlarmMsgUtil.eventIpcColorArrayMap.put("J", R.color.colorEventIpcCar);//车辆侦测
        AlarmMsgUtil.eventIpcColorArrayMap.put("K", R.color.colorEventIpcMoto);//摩托车侦测
        AlarmMsgUtil.eventIpcColorArrayMap.put("L", R.color.colorEventIpcElectricbicycle);//电动车侦测
        AlarmMsgUtil.eventIpcColorArrayMap.put("M", R.color.colorEventIpcBicycle);//自行车侦测
        AlarmMsgUtil.eventIpcColorArrayMap.put("N", R.color.colorEventIpcVideoGate);//过车抓拍
        AlarmMsgUtil.eventIpcColorArrayMap.put("O", R.color.colorEventIpcFlame);//火焰侦测
        AlarmMsgUtil.eventIpcColorArrayMap.put("P", R.color.colorEventIpcRegionDetectEnter);//区域入侵侦测-进入
        AlarmMsgUtil.eventIpcColorArrayMap.put("Q", R.color.colorEventIpcRegionDetectLeave);//区域入侵侦测-离开
        AlarmMsgUtil.eventIpcColorArrayMap.put("R", R.color.colorEventIpcRegionDetectStay);//区域入侵侦测-徘徊
        AlarmMsgUtil.eventIpcColorArrayMap.put("S", R.color.colorEventIpcRegionDetectFallingObject);//区域入侵侦测-落物
        AlarmMsgUtil.eventIpcColorArrayMap.put("T", R.color.colorEventIpcFace);
    }
}
