// Stand-in for XNumberKeyboard's XNumberKeyboardView (com.xnumberkeyboard.android; no registry
// serves it): a 4 x 3 pad of digits and a delete key that reports each key pressed.
package com.xnumberkeyboard.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

public class XNumberKeyboardView extends GridLayout {
    public static final int KEYCODE_DELETE = -12;
    private static final String KEYS = "123456789 0\u232b";
    private OnNumberKeyboardListener listener;

    public XNumberKeyboardView(Context context) {
        this(context, null);
    }

    public XNumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        for (int i = 0; i < KEYS.length(); i++) {
            char key = KEYS.charAt(i);
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 24, 0, 24);
            view.setText(String.valueOf(key));
            if (key != ' ') view.setOnClickListener(v -> {
                if (listener == null) return;
                if (key == '\u232b') listener.onNumberKey(KEYCODE_DELETE, "");
                else listener.onNumberKey(key, String.valueOf(key));
            });
            LayoutParams params = new LayoutParams(spec(UNDEFINED), spec(UNDEFINED, 1f));
            params.width = 0;
            addView(view, params);
        }
    }

    public void setOnNumberKeyboardListener(OnNumberKeyboardListener listener) {
        this.listener = listener;
    }
}
