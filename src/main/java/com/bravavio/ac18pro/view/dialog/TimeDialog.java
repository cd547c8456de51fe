/*
 * Builds a time picker dialog in code. The Builder collects the start values, texts and listener.
 * show then creates a new dialog with three pickers and two buttons, shows it and returns it. The
 * pickers are read only when confirm is tapped, and the listener gets the same dialog instance
 * that show returned.
 */
package com.bravavio.ac18pro.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Picks an hour, minute and second with three number pickers. Confirm hands the picked time to
 * the listener, which dismisses the dialog itself; cancel dismisses it.
 */
public class TimeDialog {

    public interface OnListener {
        void onSelected(BaseDialog dialog, int hour, int minute, int second);
    }

    /**
     * Each call to show builds a new dialog from the current settings, so one builder can show
     * several dialogs.
     */
    public static class Builder {
        private final Context context;
        /**
         * Start values are 0 unless set; the texts and the listener are null unless set.
         */
        private int hour;
        private int minute;
        private int second;
        private String title;
        private String confirm;
        private String cancel;
        private OnListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public Builder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public Builder setSecond(int second) {
            this.second = second;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setConfirm(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setCancel(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setListener(OnListener listener) {
            this.listener = listener;
            return this;
        }

        public BaseDialog show() {
            BaseDialog dialog = new BaseDialog(context);
            dialog.setTitle(title);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout pickers = new LinearLayout(context);
            pickers.setGravity(Gravity.CENTER);
            // Hours run from 0 to 23, and minutes and seconds from 0 to 59, so a start of 9:05:30
            // shows pickers at 9, 5 and 30.
            CustomNumberPicker hourPicker = picker(pickers, 23, hour);
            CustomNumberPicker minutePicker = picker(pickers, 59, minute);
            CustomNumberPicker secondPicker = picker(pickers, 59, second);
            root.addView(pickers);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setGravity(Gravity.END);
            Button cancelButton = new Button(context);
            cancelButton.setText(cancel);
            // Cancel only dismisses; the listener hears nothing.
            cancelButton.setOnClickListener(v -> dialog.dismiss());
            Button confirmButton = new Button(context);
            confirmButton.setText(confirm);
            confirmButton.setOnClickListener(v -> {
                // With no listener, confirm does nothing and the dialog stays open.
                if (listener != null) {
                    listener.onSelected(dialog, hourPicker.getValue(), minutePicker.getValue(), secondPicker.getValue());
                }
            });
            // Cancel is added before confirm, so confirm ends up rightmost in the end-aligned row.
            buttons.addView(cancelButton);
            buttons.addView(confirmButton);
            root.addView(buttons);
            dialog.setContentView(root);
            dialog.show();
            return dialog;
        }

        /**
         * Adds one picker with range 0 to max to the row in call order, so hour, minute and second
         * appear left to right.
         */
        private CustomNumberPicker picker(LinearLayout parent, int max, int value) {
            CustomNumberPicker picker = new CustomNumberPicker(context);
            picker.setMinValue(0);
            picker.setMaxValue(max);
            picker.setValue(value);
            parent.addView(picker);
            return picker;
        }
    }
}
