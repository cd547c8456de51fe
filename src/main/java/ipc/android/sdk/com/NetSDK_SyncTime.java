/*
 * Builds an XML request holding a time string in yyyyMMdd HH:mm:ss form and a time-zone value in
 * minutes shifted by 12 hours. One constructor uses the device clock and default zone. The other
 * takes a given UTC instant, printed in GMT, with the offset of a given zone. toXmlString returns
 * the text that was built.
 */
package ipc.android.sdk.com;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NetSDK_SyncTime {
    String sendStr = null;

    public NetSDK_SyncTime(@NonNull Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss", locale);

        Calendar cal = Calendar.getInstance();

        TimeZone tz = TimeZone.getDefault();
        int offset = tz.getOffset(System.currentTimeMillis());

        int seconds = offset / 1000;
        int minute = seconds / 60;
        int minuteOfHour = minute % 60;
        // 时区以分钟表示，并偏移12小时
        minute = (minute / 60 + 12) * 60 + minuteOfHour;

        // The shifted value always equals the offset in minutes plus 720. For example, UTC+8 gives
        // 480, so (8+12)*60+0 = 1200. UTC-5:30 gives -330 with minuteOfHour -30, so (-5+12)*60-30
        // = 390.
        sendStr = "<REQUEST_PARAM\nTime=\""+format.format(cal.getTime())+"\"\n"
                + "TimeZone=\""+minute+"\"\n/>";
    }

    public String toXmlString() {
        return sendStr;
    }

    public NetSDK_SyncTime(long utcTime, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd HH:mm:ss");

        // format prints in GMT using its own zone, so the zone set on cal does not change the
        // text; Time holds the UTC instant and the zone is carried only in TimeZone.
        format.setTimeZone(TimeZone.getTimeZone("GMT0:00"));

        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(timeZone);
        cal.setTime(new Date(utcTime));

        String timeString = format.format(cal.getTime());

        // getRawOffset leaves out daylight saving, unlike the getOffset call in the other
        // constructor.
        int offset = timeZone.getRawOffset();

        int seconds = offset / 1000;
        int minute = seconds / 60;
        int minuteOfHour = minute % 60;
        // 时区以分钟表示，并偏移12小时
        minute = (minute / 60 + 12) * 60 + minuteOfHour;

        sendStr = "<REQUEST_PARAM\n"
                + "Time=\""+timeString+"\"\n"
                + "TimeZone=\""+minute+"\"\n"
                + "/>";
    }
}
