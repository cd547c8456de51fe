/*
 * Restyles the child views of a NumberPicker as they are attached. Each addView overload lets the
 * base class attach the child first, then passes it to updateView. EditText children get black
 * text at size 20, which setTextSize(float) reads as scaled pixels. Every add also switches the
 * picker to block focus from reaching its descendants, so its input field cannot take focus.
 */
package com.bravavio.ac18pro.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class CustomNumberPicker extends NumberPicker {
    public CustomNumberPicker(Context context) {
        super(context);
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private void setDividerColor() {
        try {
            Field dividerField = NumberPicker.class.getDeclaredField("mSelectionDivider");
            if (dividerField != null) {
                dividerField.setAccessible(true);
                ColorDrawable colorDrawable = new ColorDrawable(Color.RED);
                dividerField.set(this, colorDrawable);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void setNumberPickerDivider() {

        NumberPicker np = this;

        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    // 此处设置分割线高度
                    pf.set(np, 1);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    private void setPickerMargin() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
        layoutParams.setMargins(0,0,100,0);
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(100);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Each overload calls updateView only after super.addView returns, so the child is already
     * part of the picker when it is styled.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        super.addView(child, width, height);
        updateView(child);
    }
    /**
     * update various attributes of{@link NumberPicker}
     * @param view to be updated
     */
    public void updateView(View view) {

        // Only EditText children are recoloured and resized. Any other child still reaches the
        // focus setting below.
        if(view instanceof EditText){
            ((EditText) view).setTextColor(Color.parseColor("#000000"));
            ((EditText)view).setTextSize(20);

        }
        // This runs on every add and writes the same flag each time, so repeating it changes
        // nothing. FOCUS_BLOCK_DESCENDANTS lets the picker itself take focus but stops any child,
        // the EditText included, from receiving it.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

}
