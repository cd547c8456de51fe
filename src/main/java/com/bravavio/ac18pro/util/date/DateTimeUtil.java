package com.bravavio.ac18pro.util.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Day bounds and time formatting for record and message queries. Months are 1-based (1 is
 * January); without a time zone the phone's is used.
 */
public class DateTimeUtil {

    /**
     * Milliseconds of 00:00:00 of the given day.
     */
    public static long getDateTimeMillisAt0Hour(int year, int month, int day) {
        return getDateTimeMillisAt0Hour(year, month, day, TimeZone.getDefault());
    }

    public static long getDateTimeMillisAt0Hour(int year, int month, int day, TimeZone timeZone) {
        Calendar c = Calendar.getInstance(timeZone);
        c.clear();
        c.set(year, month - 1, day);
        return c.getTimeInMillis();
    }

    /**
     * Milliseconds of 23:59:59 of the given day, the end of a whole-day query.
     */
    public static long getDateTimeMillisNext24Hour(int year, int month, int day) {
        return getDateTimeMillisNext24Hour(year, month, day, TimeZone.getDefault());
    }

    public static long getDateTimeMillisNext24Hour(int year, int month, int day, TimeZone timeZone) {
        return getDateTimeMillisAt0Hour(year, month, day + 1, timeZone) - 1000;
    }

    /**
     * Seconds of 00:00:00 of the day that holds the given milliseconds.
     */
    public static int getDateTimeMillisAtCurrentDayFirstTime(long millis) {
        return getDateTimeMillisAtCurrentDayFirstTime(millis, TimeZone.getDefault());
    }

    public static int getDateTimeMillisAtCurrentDayFirstTime(long millis, TimeZone timeZone) {
        Calendar c = Calendar.getInstance(timeZone);
        c.setTimeInMillis(millis);
        return (int) (getDateTimeMillisAt0Hour(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), timeZone) / 1000);
    }

    /**
     * Seconds of 23:59:59 of the day that holds the given milliseconds.
     */
    public static int getDateTimeMillisAtCurrentDayEndTime(long millis) {
        return getDateTimeMillisAtCurrentDayEndTime(millis, TimeZone.getDefault());
    }

    public static int getDateTimeMillisAtCurrentDayEndTime(long millis, TimeZone timeZone) {
        return getDateTimeMillisAtCurrentDayFirstTime(millis, timeZone) + 24 * 3600 - 1;
    }

    /**
     * Milliseconds of 00:00:00 of the calendar's day, in the calendar's time zone.
     */
    public static long getSecondsAtStartOfDay(Calendar calendar) {
        return getDateTimeMillisAt0Hour(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH), calendar.getTimeZone());
    }

    public static boolean isToday(Calendar calendar) {
        Calendar now = Calendar.getInstance(calendar.getTimeZone());
        return now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of milliseconds.
     */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" of a timestamp in seconds.
     */
    public static String formatTimeStamp(long seconds) {
        return formatDateTime(seconds * 1000);
    }
}
