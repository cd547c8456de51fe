/*
 * Groups unrelated static helpers: blocking the current thread forever, building the fixed QR
 * scanner configuration, a simple P2P id check, day-length and start-of-day times, the default
 * locale's country and language, and localized weekday names. The methods share no state and can
 * be called in any order.
 */
package com.bravavio.ac18pro.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import cn.bertsir.zbar.QrConfig;

import com.bravavio.ac18pro.R;

import java.util.Calendar;
import java.util.Locale;

public class ExtraFunction {
    static public void BlockForever() {
        /**
         * 永久阻塞住当前线程。
         */

        while (true) {
            // Sleeps in one-second steps without end; an interruption is printed and the loop
            // continues, so this method never returns normally.
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static public QrConfig buildQrScanConfig(String titleText, String desText, String albumText,
                                             boolean showInput, boolean showAdd) {
        // All scanner options except the album text and the input and add buttons are fixed here,
        // and the numeric codes are passed to the library as they stand. The looping wait is 5 *
        // 1000 = 5000 ms.
        QrConfig.Builder builder = new QrConfig.Builder()
                .setShowLight(true)
                .setShowAlbum(true)
                .setShowInput(showInput)
                .setShowAdd(showAdd)
                .setNeedCrop(false)
                .setAutoZoom(false)
                .setCornerColor(Color.parseColor("#E42E30"))
                .setLineColor(Color.parseColor("#E42E30"))
                .setLineSpeed(2000)
                .setScanType(1)
                .setScanViewType(1)
                .setCustombarcodeformat(57)
                .setPlaySound(false)
                .setIsOnlyCenter(true)
                .setTitleBackgroudColor(Color.parseColor("#00070606"))
                .setTitleTextColor(Color.WHITE)
                .setShowZoom(false)
                .setFingerZoom(true)
                .setDoubleEngine(false)
                .setScreenOrientation(1)
                .setOpenAlbumText(albumText)
                .setLooperScan(false)
                .setLooperWaitTime(5 * 1000)
                .setScanLineStyle(1)
                .setAutoLight(false)
                .setShowVibrator(false)
        ;

        // Title and description are switched on only when text is given, so null or empty text
        // leaves them hidden.
        if (!TextUtils.isEmpty(titleText)) {
            builder.setShowTitle(true)
                    .setTitleText(titleText);
        }
        if (!TextUtils.isEmpty(desText)) {
            builder.setShowDes(true)
                    .setDesText(desText);
        }
        return builder.create();
    }

        /**
         * Valid means non-empty and containing an @ anywhere: "abc@x" passes, while "abc" and null
         * fail.
         */
        static public boolean checkP2pIdValid(String p2pID) {
            if (TextUtils.isEmpty(p2pID)){
                return false;
            }
            if (!p2pID.contains("@")){
                return  false;
            }
            return  true;
        }

        static public long getADayDurationInMillis(){
            // 24*3600*1000 = 86,400,000, which fits in an int before it is widened to long.
            return 24*3600*1000;
        }

        /**
         * Returns today's midnight in the default time zone. Called at 15:42:10.123, it yields
         * today 00:00:00.000 in epoch milliseconds.
         */
        static public long getTimesmorning() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            return calendar.getTimeInMillis();
        }

        static public String getPhoneCountry() {
            Locale locale = Locale.getDefault();
            // Can be an empty string when the default locale has no country.
            return locale.getCountry();
        }

        static public String getPhoneLanguage() {
            Locale locale = Locale.getDefault();
            return locale.getLanguage();
        }

        static public String getWeekDayName(Context context, int weekDay) {
            // Expects the Calendar day constants SUNDAY through SATURDAY; any other value gives an
            // empty string.
            switch (weekDay) {
                case Calendar.MONDAY:
                    return context.getString(R.string.Monday);
                case Calendar.TUESDAY:
                    return context.getString(R.string.Tuesday);
                case Calendar.WEDNESDAY:
                    return context.getString(R.string.Wednesday);
                case Calendar.THURSDAY:
                    return context.getString(R.string.Thursday);
                case Calendar.FRIDAY:
                    return context.getString(R.string.Friday);
                case Calendar.SATURDAY:
                    return context.getString(R.string.Saturday);
                case Calendar.SUNDAY:
                    return context.getString(R.string.Sunday);
                default:
                    return "";
            }
        }
}
