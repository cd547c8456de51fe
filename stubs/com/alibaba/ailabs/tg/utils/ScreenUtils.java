// Stand-in for the Alibaba AILabs ScreenUtils: whether the screen is in landscape orientation.
package com.alibaba.ailabs.tg.utils;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtils {
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
