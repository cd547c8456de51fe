/*
 * Turns one day of per-minute event codes into a list of time ranges for drawing recorded and
 * alarm segments, and maps each single-letter code to a color resource. parseTimeString walks the
 * 1440-character day string once and groups consecutive equal characters into AlarmTimeBean runs.
 * It uses convertMinuteToTimestamp to turn each minute index into epoch milliseconds on the
 * calendar's date. It drops runs that isAlarm rejects. The shared formatTime is used only to print
 * beans readably.
 */
package com.bravavio.ac18pro.module.playback_lt.util;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.bravavio.ac18pro.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AlarmMsgUtil {

    /**
     * Formats in the default time zone, so toString may show other wall-clock times than the
     * calendar used for parsing if the zones differ.
     */
    public static final SimpleDateFormat formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Keys are the same single uppercase characters that appear in the day string; values are
     * color resource ids.
     */
    public static ArrayMap<String, Integer> eventIpcColorArrayMap = new ArrayMap<>();
    static {
        eventIpcColorArrayMap.put("A", R.color.colorEventIpcAll);//事件ALL
        eventIpcColorArrayMap.put("B", R.color.colorEventIpcDriven);//事件DRIVEN
        eventIpcColorArrayMap.put("C", R.color.colorEventIpcNoRecording);//事件NONE
        eventIpcColorArrayMap.put("D", R.color.colorEventIpcMd);//事件MD 运动检测 Motion Detection
        eventIpcColorArrayMap.put("E", R.color.colorEventIpcIo);//事件IO 报警 Input Output
        eventIpcColorArrayMap.put("F", R.color.colorEventIpcPd);//事件PD 人体感应
        eventIpcColorArrayMap.put("G", R.color.colorEventIpcLpr);//事件LPR 车牌检测 License Plate Recognition
        eventIpcColorArrayMap.put("H", R.color.colorEventIpcFd);//事件FD 人脸检测 Face Detection

        eventIpcColorArrayMap.put("I", R.color.colorEventIpcCover);//事件 Cover 遮挡检测
        eventIpcColorArrayMap.put("J", R.color.colorEventIpcCar);//事件 Car 汽车检测
        eventIpcColorArrayMap.put("K", R.color.colorEventIpcMoto);//事件 Moto 摩托车检测
        eventIpcColorArrayMap.put("L", R.color.colorEventIpcElectricbicycle);//事件 电动车检测
        eventIpcColorArrayMap.put("M", R.color.colorEventIpcBicycle);//事件 自行车检测
        eventIpcColorArrayMap.put("N", R.color.colorEventIpcVideoGate);//事件 视频门禁 Video Gate
        eventIpcColorArrayMap.put("O", R.color.colorEventIpcFlame);//事件 火焰 Flame

        eventIpcColorArrayMap.put("P", R.color.colorEventIpcRegionDetectEnter);//事件区域入侵 Region detect
        eventIpcColorArrayMap.put("Q", R.color.colorEventIpcRegionDetectLeave);//事件区域离开 Region detect
        eventIpcColorArrayMap.put("R", R.color.colorEventIpcRegionDetectStay);//事件区域逗留 Region detect
        eventIpcColorArrayMap.put("S", R.color.colorEventIpcRegionDetectFallingObject);//事件区域放置物体 Region detect
        eventIpcColorArrayMap.put("T", R.color.colorEventIpcFace);//人脸检测
    }

    //----------------------------------------------------------------------------------------------

    public static class AlarmTimeBean {

        /**
         * The character shared by every minute of this run; compared exactly (case-sensitive) when
         * grouping runs.
         */
        public char alarmType;
        public long startMinute;//开始时间 分钟的时间戳
        public long endMinute;//结束时间 分钟的时间戳

        @Override
        public String toString() {
            return "AlarmTimeBean{" +
                    "alarmType=" + alarmType +
                    ", startMinute=" + formatTime.format(new Date(startMinute)) +
                    ", endMinute=" + formatTime.format(new Date(endMinute)) +
                    '}';
        }
    }

    /**
     * Keeps only the year, month and day of calendar and rebuilds the time from a minute-of-day
     * index, so the calendar's own time fields are ignored; for example, index 615 gives hour 10,
     * minute 15, second 0, in the calendar's time zone.
     */
    private static long convertMinuteToTimestamp(Calendar calendar, int index) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = index / 60;
        int minute = index % 60;
        Calendar newCal = Calendar.getInstance(calendar.getTimeZone());
        // Clearing first drops any fields left over from getInstance, so only the date and time
        // set next remain.
        newCal.clear();
        newCal.set(year, month, day, hour, minute, 0);
        newCal.set(Calendar.MILLISECOND, 0);
        return newCal.getTimeInMillis();
    }

    /**
     * Only code "C" (any case, surrounding spaces trimmed) counts as no event; every other
     * character, including unknown ones, is kept as a segment.
     */
    private static boolean isAlarm(String type) {
        return !TextUtils.equals("C", type.trim().toUpperCase());
    }

    /**
     * Returns null for null input or any length other than 1440 (minutes in a day). Otherwise
     * returns a possibly empty list of runs, where endMinute is the start of the next run,
     * exclusive. For example, 'D' at minutes 0–59 then 'C' to the end yields one bean 00:00–01:00;
     * the 'C' run is dropped.
     */
    public static ArrayList<AlarmTimeBean> parseTimeString(Calendar calendar, String timeString) {
        if (timeString ==null) return null;
        int length = timeString.length();
        if (length !=1440) return null;

        ArrayList<AlarmTimeBean> timeBeanList = new ArrayList<>();
        AlarmTimeBean timeBean = null;
        for (int i = 0; i < length; i++) {
            if (timeBean == null) {
                timeBean = new AlarmTimeBean();
                timeBean.alarmType = timeString.charAt(i);
                timeBean.startMinute = convertMinuteToTimestamp(calendar, i);
            } else {
                char type = timeString.charAt(i);
                if (timeBean.alarmType != type) {
                    // The changed minute closes the previous run, so a run's end equals the next
                    // run's start.
                    timeBean.endMinute = convertMinuteToTimestamp(calendar, i);
                    if (isAlarm(timeBean.alarmType + "")) {
                        timeBeanList.add(timeBean);
                    }
                    timeBean = new AlarmTimeBean();
                    timeBean.alarmType = type;
                    timeBean.startMinute = convertMinuteToTimestamp(calendar, i);
                }

                // The last run has no following minute to close it, so it ends 59999 ms after the
                // start of minute 1439, at the last millisecond of that minute.
                if (i == length - 1) {//最后一分钟
                    timeBean.endMinute = convertMinuteToTimestamp(calendar, i) + 59999;
                    if (isAlarm(timeBean.alarmType + "")) {
                        timeBeanList.add(timeBean);
                    }
                }
            }
        }
        return timeBeanList;
    }

    //----------------------------------------------------------------------------------------------
}
