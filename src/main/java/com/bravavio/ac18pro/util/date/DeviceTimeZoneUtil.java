/*
 * Works out which time zone a device's clock runs in and builds calendars, formatters and day
 * boundaries in that zone. Offsets are whole hours, given either as plain hours or as a minute
 * code of 720 plus the offset in minutes, so UTC+8 is 1200. getOffsetHours tries the device's
 * zone, then its model's, then the phone's own offset, and falls back to 8 hours. Most other
 * methods also replace a null zone with UTC+8.
 */
package com.bravavio.ac18pro.util.date;

import androidx.annotation.Nullable;

import com.bravavio.ac18pro.bean.device.CommonDevice;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class DeviceTimeZoneUtil {

    public static final String TAG = "DeviceTimeZoneUtil";

    public static final int DEFAULT_OFFSET_HOURS = 8;

    /**
     * Any hour offset outside -12..14, whether given directly or decoded from a minute code,
     * counts as unusable.
     */
    private static final int MIN_OFFSET_HOURS = -12;

    private static final int MAX_OFFSET_HOURS = 14;

    private DeviceTimeZoneUtil() {
    }

    public static TimeZone getTimeZone(CommonDevice device) {
        return getTimeZone(getOffsetHours(device));
    }

    public static TimeZone getTimeZone(int offsetHours) {
        int absHours = Math.abs(offsetHours);
        String sign = offsetHours >= 0 ? "+" : "-";
        // Builds an ID such as "GMT+05:00", or "GMT-03:00" for -3; the minutes are always :00.
        return TimeZone.getTimeZone(String.format(Locale.US, "GMT%s%02d:00", sign, absHours));
    }

    public static int getPhoneTimeZoneMinuteCode() {
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone == null) {
            return offsetHoursToMinuteCode(DEFAULT_OFFSET_HOURS);
        }
        // getOffset includes any daylight saving in force now. UTC+5:30 gives 720 + 330 = 1050,
        // and the accepted range 0..1560 spans -12 h to +14 h.
        int minuteCode = 720 + (timeZone.getOffset(System.currentTimeMillis()) / (60 * 1000));

        return (minuteCode >= 0 && minuteCode <= 1560) ? minuteCode : offsetHoursToMinuteCode(DEFAULT_OFFSET_HOURS);
    }

    public static int getFallbackOffsetHours() {
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone == null) {
            return DEFAULT_OFFSET_HOURS;
        }

        int offsetHours = timeZone.getOffset(System.currentTimeMillis()) / (60 * 60 * 1000);
        if (offsetHours < MIN_OFFSET_HOURS || offsetHours > MAX_OFFSET_HOURS) {
            return DEFAULT_OFFSET_HOURS;
        }

        return offsetHours;
    }

    public static int getOffsetHours(CommonDevice device) {
        device.getTimeZone();
        // The device's own zone wins; the model's zone is consulted only when the device's zone is
        // missing or rejected.
        Integer offsetHours = normalizeOffsetHours(device.getTimeZone());
        if (offsetHours == null && device.getDeviceModelDTO() != null) {
            offsetHours = normalizeOffsetHours(device.getDeviceModelDTO().getTimezone());
        }

        return offsetHours != null ? offsetHours : getFallbackOffsetHours();
    }

    public static TimeZone getTimeZoneOrDefault(TimeZone timeZone) {
        return timeZone != null ? timeZone : getTimeZone(DEFAULT_OFFSET_HOURS);
    }

    public static int offsetHoursToMinuteCode(int offsetHours) {
        return (offsetHours + 12) * 60;
    }

    public static int minuteCodeToOffsetHours(int minuteCode) {
        return (minuteCode - 720) / 60;
    }

    @Nullable
    private static Integer normalizeOffsetHours(Integer value) {
        if (value == null) {
            return null;
        }
        // Values above 24 are read as minute codes, so 1200 becomes 8. Smaller values are read as
        // hours, so 15 to 24 fall outside the range and are rejected.
        if (value > 24) {
            int offsetHours = minuteCodeToOffsetHours(value);
            if (offsetHours < MIN_OFFSET_HOURS || offsetHours > MAX_OFFSET_HOURS) {
                return null;
            }
            return offsetHours;
        }
        // Zero is rejected as well, so an hour value of 0 falls through to the next source.
        if (value == 0 || value < MIN_OFFSET_HOURS || value > MAX_OFFSET_HOURS) {
            return null;
        }
        return value;
    }

    public static Calendar getCalendar(TimeZone timeZone) {
        return Calendar.getInstance(getTimeZoneOrDefault(timeZone));
    }

    public static Calendar getCalendar(CommonDevice device) {
        return Calendar.getInstance(getTimeZone(device));
    }

    public static Calendar getToday(TimeZone timeZone) {
        return getCalendar(timeZone);
    }

    /**
     * Gives the phone offset minus the camera offset in seconds, with the camera offset arriving
     * as a minute code. For a phone at UTC+8 (28,800,000 ms) and camera code 780 (UTC+1):
     * 28,800,000 - 60 * 60,000 = 25,200,000 ms, which is 25200 s. diffInSeconds holds milliseconds
     * until the final division.
     */
    public static long offsetPhoneAndIpc(int wifiCameraMin) {
        long diffInSeconds;
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone == null) {
            diffInSeconds = 28800000;
        } else {
            diffInSeconds = timeZone.getOffset(System.currentTimeMillis());
        }
        int isMin24 = wifiCameraMin - 720;
        diffInSeconds -= isMin24 * 60000;
        return diffInSeconds / 1000L;
    }

    public static SimpleDateFormat getDateFormat(String pattern, TimeZone timeZone) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        dateFormat.setTimeZone(getTimeZoneOrDefault(timeZone));
        return dateFormat;
    }

    /**
     * Reads the calendar's year, month and date in its own zone and compares them with the current
     * date in timeZone (UTC+8 when null); a null calendar is never today.
     */
    public static boolean isToday(TimeZone timeZone, Calendar calendar) {
        if (calendar == null) {
            return false;
        }

        Calendar now = getCalendar(timeZone);
        return calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)
                && calendar.get(Calendar.DATE) == now.get(Calendar.DATE);
    }

    public static boolean isSameDay(TimeZone timeZone, Calendar calendar, long timeMillis) {
        if (calendar == null) {
            return false;
        }

        Calendar target = getCalendar(timeZone);
        target.setTimeInMillis(timeMillis);
        return calendar.get(Calendar.YEAR) == target.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == target.get(Calendar.MONTH)
                && calendar.get(Calendar.DATE) == target.get(Calendar.DATE);
    }

    /**
     * month is 1-based here and is shifted to Calendar's 0-based field; clear() first drops the
     * current time so no stale field carries over.
     */
    public static long getDayStart(TimeZone timeZone, int year, int month, int day) {
        Calendar calendar = getCalendar(timeZone);
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long getDayEnd(TimeZone timeZone, int year, int month, int day) {
        Calendar calendar = getCalendar(timeZone);
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Adding one day rolls over month and year ends, and one millisecond before the next
        // midnight is the last instant of the day.
        calendar.add(Calendar.DATE, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * Returns 0 both for empty input and for any parse failure, so 0 also means no result.
     */
    public static long parseToMillis(String value, String pattern, TimeZone timeZone) {
        if (value == null || value.length() == 0) {
            return 0;
        }

        try {
            SimpleDateFormat dateFormat = getDateFormat(pattern, timeZone);
            return dateFormat.parse(value).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Uses the raw offset without daylight saving, unlike the current-offset methods above, and
     * truncates to whole hours.
     */
    public static int getOffsetHours(TimeZone timeZone) {
        return getTimeZoneOrDefault(timeZone).getRawOffset() / (60 * 60 * 1000);
    }
}
