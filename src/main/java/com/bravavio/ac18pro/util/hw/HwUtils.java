/*
 * Plays a one-shot vibration pattern; any failure, such as a null vibrator service, is caught and
 * only printed.
 */
package com.bravavio.ac18pro.util.hw;

import android.content.Context;
import android.os.Vibrator;

public class HwUtils {

    /**
     * 震动手机：等待0.4秒后振动0.5秒，停0.4秒，再振动0.5秒
     */
    public static void shakeMobile(Context context) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {400, 500, 400, 500};
            // Repeat index -1 plays the pattern once.
            vibrator.vibrate(pattern, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
