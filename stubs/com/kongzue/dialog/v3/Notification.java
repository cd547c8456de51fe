// Stand-in for Kongzue DialogV3's Notification (no registry serves the library): the in-app
// banner is shown as a toast with the title and the message.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class Notification {
    public enum DURATION_TIME { SHORT, LONG }

    public static Notification show(Context context, String title, String message, int iconResId,
                                    DURATION_TIME durationTime) {
        String text = TextUtils.isEmpty(title) ? message : title + "\n" + message;
        Toast.makeText(context, text,
                durationTime == DURATION_TIME.LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        return new Notification();
    }
}
