package com.bravavio.ac18pro.util.video;

import java.util.Locale;

/**
 * Formats of video lengths for the album cards.
 */
public class VideoUtil {

    /** A length in milliseconds as mm:ss, or h:mm:ss from one hour on. */
    public static String long2Time(long millis) {
        long seconds = millis / 1000;
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
