/*
 * A View subclass that adds nothing of its own: each of its three constructors passes its
 * arguments straight to View, so it draws and measures exactly like a plain View.
 */
package com.bravavio.ac18pro.view.time_count_down;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TimeCountDownView extends View {
    public TimeCountDownView(Context context) {
        super(context);
    }

    public TimeCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
