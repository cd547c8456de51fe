package com.bravavio.ac18pro.util.date;

import java.util.Calendar;

/**
 * Day bounds of a calendar's day as text, for query parameters sent as strings.
 */
public class CalendarToStringConverter {

    /** Milliseconds of 00:00:00 of the calendar's day, in its time zone, as text. */
    public static String getDateTimeMillisAt0Hour(Calendar calendar) {
        return String.valueOf(DateTimeUtil.getSecondsAtStartOfDay(calendar));
    }

    /** Milliseconds of 23:59:59 of the calendar's day, the end of a whole-day query, as text. */
    public static String getDateTimeMillisNext24Hour(Calendar calendar) {
        return String.valueOf(DateTimeUtil.getDateTimeMillisNext24Hour(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.getTimeZone()));
    }
}
