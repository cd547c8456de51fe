// Stand-in for the TimeRangePickerDialog fork of MaterialDateTimePicker (no registry serves it):
// a dialog with start and end hour, minute and second pickers. OK hands the range to the
// listener, which closes the dialog itself once it accepts the range.
package com.wdullaer.materialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class TimeRangePickerDialog extends DialogFragment {
    private final NumberPicker[] pickers = new NumberPicker[6];
    private OnTimeSetListener listener;
    private final int[] initial = new int[3];
    private boolean enableMinutes = true;
    private boolean enableSeconds;
    private boolean dismissOnPause;
    private Integer accentColor;

    /**
     * is24HourMode is ignored: the hour pickers always run 0 to 23 with no AM/PM choice, whereas
     * MaterialDateTimePicker shows a 12-hour clock with AM/PM when it is false.
     */
    public void initialize(OnTimeSetListener listener, int hourOfDay, int minute, int second, boolean is24HourMode) {
        this.listener = listener;
        initial[0] = hourOfDay;
        initial[1] = minute;
        initial[2] = second;
    }

    /** Turning minutes off turns seconds off too. */
    public void enableMinutes(boolean enable) {
        enableMinutes = enable;
        if (!enable) enableSeconds = false;
    }

    /** Turning seconds on turns minutes on too. */
    public void enableSeconds(boolean enable) {
        enableSeconds = enable;
        if (enable) enableMinutes = true;
    }

    public void setAccentColor(int color) {
        accentColor = color;
    }

    public void dismissOnPause(boolean dismiss) {
        dismissOnPause = dismiss;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            if (i == 3) {
                TextView dash = new TextView(getActivity());
                dash.setText(" ~ ");
                root.addView(dash);
            }
            NumberPicker picker = new NumberPicker(getActivity());
            picker.setMinValue(0);
            picker.setMaxValue(i % 3 == 0 ? 23 : 59);
            picker.setValue(initial[i % 3]);
            boolean shown = i % 3 == 0 || (i % 3 == 1 ? enableMinutes : enableSeconds);
            if (!shown) picker.setValue(0);
            picker.setVisibility(shown ? View.VISIBLE : View.GONE);
            pickers[i] = picker;
            root.addView(picker);
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(root)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null).create();
        dialog.setOnShowListener(d -> {
            if (accentColor != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
            }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                if (listener != null) listener.onTimeRangeSet(this, pickers[0].getValue(), pickers[1].getValue(),
                        pickers[2].getValue(), pickers[3].getValue(), pickers[4].getValue(), pickers[5].getValue());
            });
        });
        return dialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dismissOnPause) dismiss();
    }

    public interface OnTimeSetListener {
        void onTimeRangeSet(TimeRangePickerDialog view, int hourOfDay, int minute, int second,
                            int hourOfDayEnd, int minuteEnd, int secondEnd);
    }
}
