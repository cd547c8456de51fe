/*
 * Converts between date-time strings, Date objects and second counts. It parses and formats with
 * "yyyy-MM-dd HH:mm:ss" or an ISO-style pattern whose Z is a literal. Formatters carry no zone
 * unless one is set, so they use the phone's default zone, and UTC is imitated by shifting a fixed
 * 8 hours. Failures end in an empty string, 0 or null depending on the method.
 */
package com.bravavio.ac18pro.util.date;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeChangeAround {

    public static long timeToSecond(String timeStr) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long timelong = 0l;
        try {
            Long timeMillis = dateFormat.parse(timeStr).getTime();
            //1970-1-1 8:0:0 时间戳
            String originStr = "1970-1-1 08:00:00";
            Date originDate = dateFormat.parse(originStr);
            Long originMillis = originDate.getTime();

            // The origin is 1970-01-01 08:00 in the phone's zone, which is epoch 0 only when that
            // zone is UTC+8; there the result is ordinary Unix seconds. A parse failure leaves 0.
            timelong = Long.parseLong(timeMillis.toString()) / 1000 - Long.parseLong(originMillis.toString()) / 1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timelong;

    }

    public static String secondToTime(String second) {
        //1970-1-1 8:0:0  时间戳
        String originStr = "1970-1-1 08:00:00";
        String sd = "";
        if (second.equals("0")) {
            return sd;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        try {
            Date originDate = sdf.parse(originStr);
            Long diffTs = Long.parseLong(originDate.getTime() + "");
            // Adds the same origin back, so under UTC+8 "3600" formats as 1970-01-01 09:00:00. A
            // non-numeric string throws NumberFormatException, which this catch does not handle.
            Long remoteTs = Long.parseLong(second.toString()) * 1000 + diffTs;

            sd = sdf.format(remoteTs);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sd;
    }

    //时间转字符串
    public static String secondToTimeEight(String second) {
        //1970-1-1 8:0:0  时间戳
        String originStr = "1970-1-1 08:00:00";
        String sd = "";
        if (second.equals("0")) {
            return sd;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


        try {
            Date originDate = sdf.parse(originStr);
            Long diffTs = Long.parseLong(originDate.getTime() + "");
            // Same as secondToTime but 8 hours earlier, so under UTC+8 "3600" gives 01:00:00.
            Long remoteTs = Long.parseLong(second) * 1000 + diffTs - 28800000;

            sd = sdf.format(remoteTs);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sd;
    }

    public static String timestampToDateString(String timestampStr) {
        String dateString = "";
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

            Date date = isoFormat.parse(timestampStr);
            // The quoted Z is matched as text, so the input is read as local time. Adding 8 hours
            // makes 10:00:00Z come out as 18:00:00, and any failure returns the empty string.
            Long timelong = Long.parseLong(date.getTime() + "") + 28800000;

            Date shiftedDate = new Date(timelong);
            Long dateTimeLong = shiftedDate.getTime();
            dateString = dateFormat.format(dateTimeLong);
            return dateString;
        } catch (Exception e) {
            return dateString;
        }
    }

    /**
     * @description 时间格式转换
     */
    public static String formatStringToTimestamp(String date_str) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat isoFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");

        try {
            java.util.Date date = formatter.parse(date_str);
            String time = date.getTime() + "";
            // Reverse of timestampToDateString: 8 hours come off and a literal Z is appended, so
            // 18:00:00 becomes T10:00:00Z.
            String millisecond = Long.parseLong(time) - 28800000 + "";
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(Long.parseLong(millisecond));
            return isoFormatter.format(cal.getTime());
        } catch (ParseException e) {
            return "";
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 时间戳和字符串互转
    ///////////////////////////////////////////////////////////////////////////

    /**
     * date类型转换为String类型
     */
    public static String DateToString(Date data) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(data);
    }

    /**
     * String类型转换为date类型
     */
    public static Date StringToDate(String strTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // On a parse failure the stack trace is printed and null is returned.
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Date类型转换为时间戳
     */
    public static String formatDateToTimestamp(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        Date dateUtc = null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // HOUR is the 12-hour field and Calendar is lenient, so going below zero borrows from the
        // previous half-day. 15:00 becomes 07:00 and 03:00 becomes 19:00 the day before, which is
        // 8 wall-clock hours back either way.
        c.set(Calendar.HOUR, c.get(Calendar.HOUR) - 8);
        try {
            // Formatting and reparsing in the same default zone drops the milliseconds and
            // otherwise gives back the same instant.
            dateUtc = simpleDateFormat.parse(simpleDateFormat.format(c.getTime()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        SimpleDateFormat shanghaiFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The result is written as Shanghai wall-clock time with a literal Z. When the phone is
        // also at UTC+8, the text reads 8 hours earlier than the input.
        shanghaiFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // 转换为字符串
        return shanghaiFormat.format(dateUtc);
    }

    public static void main(String[] args) {
        // Parses one sample string and discards the result.
        timeToSecond("2017-12-15 21:49:03");

    }
}
