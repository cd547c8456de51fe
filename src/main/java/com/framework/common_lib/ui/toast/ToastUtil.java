/*
 * Shows toasts from any thread by posting the work to a Handler on the main Looper, so each toast
 * is built and shown on the main thread whatever the caller. Only the most recent toast is
 * tracked, through a WeakReference. Each new toast cancels the previous one before showing, so
 * messages replace each other rather than queue.
 */
package com.framework.common_lib.ui.toast;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.framework.common_lib.util.AppUtils;

import java.lang.ref.WeakReference;

public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Kept weak so that a toast the system has released is not held alive; a cleared reference
     * simply skips the cancel.
     */
    private static WeakReference<Toast> toastRef;

    private static void showToast(CharSequence msg, int duration) {
        Toast toast = toastRef != null ? toastRef.get() : null;
        if (toast != null) {
            toast.cancel();
        }
        Toast newToast = Toast.makeText(AppUtils.getApp(), msg, duration);
        toastRef = new WeakReference<>(newToast);
        newToast.show();
    }

    private static void showTopToast(String value) {
        Toast toast = toastRef != null ? toastRef.get() : null;
        if (toast != null) {
            toast.cancel();
        }
        Toast newToast = Toast.makeText(AppUtils.getApp(), value, Toast.LENGTH_SHORT);
        toastRef = new WeakReference<>(newToast);
        // The offset is 80 dp converted to pixels; for example, a density of 3.0 gives 240 px
        // below the top edge.
        newToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, (int) (80 * AppUtils.getApp().getResources().getDisplayMetrics().density));
        newToast.show();
    }

    private static void show(CharSequence msg, int duration) {
        handler.post(() -> showToast(msg, duration));
    }

    public static void showLong(CharSequence msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void showShort(CharSequence msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showTop(String value) {
        handler.post(() -> showTopToast(value));
    }
}
