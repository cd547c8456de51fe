// Stand-in for ScheduleTimeRuler's ScheduleTimeRulerView (com.mcxinyu.scheduletimeruler; no
// registry serves it): the time ruler with blocks of recorded time drawn under the ticks.
package com.mcxinyu.scheduletimeruler;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.mcxinyu.scheduletimeruler.model.CardModel;

import java.util.ArrayList;
import java.util.List;

public class ScheduleTimeRulerView extends TimeRulerView {
    private final List<CardModel> cards = new ArrayList<>();

    public ScheduleTimeRulerView(Context context) {
        super(context);
    }

    public ScheduleTimeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<CardModel> data) {
        cards.clear();
        moreData(data);
    }

    public void moreData(List<CardModel> data) {
        if (data != null) cards.addAll(data);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float top = getHeight() / 2f, bottom = getHeight() * 0.9f;
        for (CardModel card : cards) {
            int color = card.getBackground();
            // Colour resource ids (0x7f......) are resolved; other values are colours.
            paint.setColor((color >>> 24) == 0x7f ? ContextCompat.getColor(getContext(), color) : color);
            canvas.drawRect(timeToX(card.getStartTime()), top, timeToX(card.getEndTime()), bottom, paint);
        }
        super.onDraw(canvas);
    }
}
