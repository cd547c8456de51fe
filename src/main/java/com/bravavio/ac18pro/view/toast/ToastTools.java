/*
 * Static helpers that show a centred toast built from a custom layout. The success and warning
 * variants put an icon to the left of the message, while showTips passes 0 so no icon appears.
 * Every call inflates a fresh view and creates a new Toast.
 */
package com.bravavio.ac18pro.view.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.bravavio.ac18pro.R;

public class ToastTools {

    public static void showSuccessTips(Context context, String message, int duration) {
        showTipsImpl(context, message, R.mipmap.widget_toast_success, duration);
    }

    public static void showTips(Context context, String message, int duration) {
        showTipsImpl(context, message, 0, duration);
    }

    public static void showWarningTips(Context context, String message, int duration) {
        showTipsImpl(context, message, R.mipmap.widget_toast_warning, duration);
    }

    private static void showTipsImpl(Context context, CharSequence message, @DrawableRes int v, int tipDuration) {
        // A null context makes the call a no-op and no toast is shown.
        if (context == null) {
            return;
        }
        context = context.getApplicationContext();
        final Toast toast = new Toast(context);
        final View contentView = LayoutInflater.from(context).inflate(R.layout.widget_tips_toast, null);
        TextView message_txt = (TextView) contentView.findViewById(R.id.tip_toast_txt);

        toast.setGravity(Gravity.CENTER, 0, 0);

        // A resource id of 0 means no drawable, so only the left slot can get an icon, and none at
        // all from showTips.
        message_txt.setCompoundDrawablesWithIntrinsicBounds(v, 0, 0, 0);

        message_txt.setText(message);

        toast.setView(contentView);

        toast.setGravity(Gravity.CENTER, 0, 0);

        // The duration is handed to Toast.setDuration unchanged, so callers pass that method's
        // duration values.
        toast.setDuration(tipDuration);

        toast.show();
    }
}
