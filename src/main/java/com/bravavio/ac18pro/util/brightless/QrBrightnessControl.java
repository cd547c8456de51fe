/*
 * Dims an activity's window to half brightness and later puts back the value it replaced.
 * onStartWindow must run before onStopWindow on the same instance, because the saved value lives
 * in a field.
 */
package com.bravavio.ac18pro.util.brightless;

import android.app.Activity;
import android.view.WindowManager;

public class QrBrightnessControl {

    /**
     * Holds 0.6 only until onStartWindow overwrites it with the window's own value.
     */
    float initBrightness = 0.6f;

    public void onStartWindow(Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        initBrightness = layoutParams.screenBrightness;
        layoutParams.screenBrightness = 0.5f;
        activity.getWindow().setAttributes(layoutParams);
    }

    public void onStopWindow(Activity activity) {

        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = initBrightness;
        activity.getWindow().setAttributes(layoutParams);
    }


}
