/*
 * A NumberPicker that keeps keyboard focus away from its child views. It also recolours every
 * EditText added to it with the title text colour resource, so the picker's input field uses that
 * colour.
 */
package com.bravavio.ac18pro.view.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.bravavio.ac18pro.R;

public class ChangeTextStyleNumberPicker extends NumberPicker {
    public ChangeTextStyleNumberPicker(Context context) {
        this(context, null);
    }

    public ChangeTextStyleNumberPicker(Context context, AttributeSet attrs) {
        this(context,attrs, android.R.attr.numberPickerStyle);
    }

    public ChangeTextStyleNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSome();
    }

    private void initSome() {
        // Blocking descendant focus stops the internal input field from taking focus, so the
        // picker's value is changed through the picker itself and not typed into the field.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    private void updateView(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setTextColor(getResources().getColor(R.color.title_text_color));
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Children the picker inflates into itself pass through addView, so recolouring here
        // reaches its input field. The colour is applied after super.addView, and children that
        // are not EditText are left unchanged.
        updateView(child);
    }
}
