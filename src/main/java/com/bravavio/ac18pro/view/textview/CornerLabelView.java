package com.bravavio.ac18pro.view.textview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Label in the corner of a device card (online / offline): text on a rounded background whose
 * colour follows the state.
 */
public class CornerLabelView extends AppCompatTextView {
    private final GradientDrawable bg = new GradientDrawable();

    public CornerLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bg.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackground(bg);
    }

    public void setBgColor(int color) {
        bg.setColor(color);
        invalidate();
    }
}
