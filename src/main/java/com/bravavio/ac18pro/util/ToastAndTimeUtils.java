package com.bravavio.ac18pro.util;

import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Two code sequences that the live and playback screens share: a toast of a string resource, and
 * the current time in a given format for their log lines.
 */
public final class ToastAndTimeUtils {

    public static void showToast(Context res, int resId, Context context, int duration) {
        Toast.makeText(context, res.getString(resId), duration).show();
    }

    public static String formatNow(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
