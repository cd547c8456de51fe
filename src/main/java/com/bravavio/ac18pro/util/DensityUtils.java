/*
 * Converts dp to whole pixels by screen density, rounding to nearest: 10 dp at 2.75 gives 28 px.
 */
package com.bravavio.ac18pro.util;

import android.content.Context;

/**
 * dp/px conversions.
 */
public class DensityUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
