// Stand-in for SegmentControl (com.sevenheaven.segmentcontrol; no registry serves it): a row of
// segments, one selected; a tap selects a segment and reports its index. The segment texts come
// from the layout's app:texts attribute ("a|b|c"), as in the library.
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SegmentControl extends LinearLayout {
    private OnSegmentControlClickListener listener;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        String texts = attrs == null ? null
                : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "texts");
        if (texts != null && texts.startsWith("@")) {
            texts = context.getString(Integer.parseInt(texts.substring(1)));
        }
        if (texts == null) return;
        String[] parts = texts.split("\\|");
        for (int i = 0; i < parts.length; i++) {
            TextView segment = new TextView(context);
            segment.setText(parts[i]);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(0, 16, 0, 16);
            int index = i;
            segment.setOnClickListener(v -> {
                setSelectedIndex(index);
                if (listener != null) listener.onSegmentControlClick(index);
            });
            addView(segment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setSelectedIndex(0);
    }

    public void setSelectedIndex(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
            getChildAt(i).setBackgroundColor(i == index ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }
}
