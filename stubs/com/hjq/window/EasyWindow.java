// Stand-in for EasyWindow (com.hjq.window; no registry serves it): a floating window added to the
// WindowManager over other apps, optionally dragged by touch.
package com.hjq.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class EasyWindow {
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private View contentView;
    private boolean showing;

    private EasyWindow(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP | Gravity.START;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        // Always an overlay window, which needs the overlay permission, even when the context is
        // an Activity, unlike the library, which then shows a window bound to that Activity.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }

    public static EasyWindow with(Context context) {
        return new EasyWindow(context);
    }

    public EasyWindow setContentView(View view) {
        contentView = view;
        return this;
    }

    /** The window follows the finger that drags its content. */
    public EasyWindow setDraggable() {
        float[] down = new float[4];
        contentView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                down[0] = event.getRawX();
                down[1] = event.getRawY();
                down[2] = params.x;
                down[3] = params.y;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                params.x = (int) (down[2] + event.getRawX() - down[0]);
                params.y = (int) (down[3] + event.getRawY() - down[1]);
                update();
            }
            return false;
        });
        return this;
    }

    public EasyWindow setText(int viewId, CharSequence text) {
        ((TextView) contentView.findViewById(viewId)).setText(text);
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return params;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing || contentView == null) return;
        windowManager.addView(contentView, params);
        showing = true;
    }

    public void update() {
        if (showing) windowManager.updateViewLayout(contentView, params);
    }

    public void cancel() {
        if (!showing) return;
        windowManager.removeView(contentView);
        showing = false;
    }
}
