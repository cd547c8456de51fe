// Stand-in for ScheduleTimeRuler's TimeRulerView (com.mcxinyu.scheduletimeruler; no registry
// serves it): a horizontal time ruler with the cursor in the middle. Dragging moves the time under
// the cursor within the range and reports it; zoom steps change the pixels per millisecond
// between a whole day and ten minutes across the view.
package com.mcxinyu.scheduletimeruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeRulerView extends View {
    public static final int STATUS_IDLE = 0, STATUS_DRAGGING = 1;
    private static final long DAY = 24 * 3600_000L, MIN_SPAN = 10 * 60_000L;
    private static final long[] TICKS = {60_000L, 300_000L, 600_000L, 1800_000L, 3600_000L, 7200_000L, 14400_000L};

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat tickFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    protected long cursorTime = System.currentTimeMillis();
    protected float unitPixel;
    private long rangeStart;
    private long rangeEnd = Long.MAX_VALUE;
    private int status = STATUS_IDLE;
    private float lastX;
    private float[] zoomLevels;
    private int zoomLevel;
    private OnCursorListener onCursorListener;

    public TimeRulerView(Context context) {
        this(context, null);
    }

    public TimeRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (unitPixel == 0) unitPixel = getMinMillisecondUnitPixelValue();
    }

    public float getMinMillisecondUnitPixelValue() {
        return getWidth() / (float) DAY;
    }

    public float getMaxMillisecondUnitPixelValue() {
        return getWidth() / (float) MIN_SPAN;
    }

    /** x of a time on screen, the cursor being in the middle. */
    protected float timeToX(long time) {
        return getWidth() / 2f + (time - cursorTime) * unitPixel;
    }

    public void setRange(long start, long end) {
        rangeStart = start;
        rangeEnd = end;
        setCursorTimeValue(cursorTime);
    }

    public void setCursorTimeValue(long time) {
        cursorTime = Math.max(rangeStart, Math.min(rangeEnd, time));
        invalidate();
    }

    public int getCurrentStatus() {
        return status;
    }

    public void setOnCursorListener(OnCursorListener listener) {
        onCursorListener = listener;
    }

    /** Levels from the smallest to the largest scale, evenly spaced by ratio. */
    public void setupPredefinedZoomLevels(int count) {
        float min = getMinMillisecondUnitPixelValue(), max = getMaxMillisecondUnitPixelValue();
        zoomLevels = new float[count];
        for (int i = 0; i < count; i++) {
            zoomLevels[i] = (float) (min * Math.pow(max / min, count > 1 ? i / (double) (count - 1) : 0));
        }
    }

    public void zoomToMinimum() {
        if (zoomLevels != null) zoomTo(0);
    }

    public boolean zoomToNextLargerStep() {
        return zoomLevels != null && zoomLevel < zoomLevels.length - 1 && zoomTo(zoomLevel + 1);
    }

    public boolean zoomToNextSmallerStep() {
        return zoomLevels != null && zoomLevel > 0 && zoomTo(zoomLevel - 1);
    }

    private boolean zoomTo(int level) {
        zoomLevel = level;
        unitPixel = zoomLevels[level];
        invalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                status = STATUS_DRAGGING;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (unitPixel > 0) setCursorTimeValue(cursorTime - (long) ((event.getX() - lastX) / unitPixel));
                lastX = event.getX();
                if (onCursorListener != null) onCursorListener.onProgressChanged(cursorTime);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                status = STATUS_IDLE;
                if (onCursorListener != null) onCursorListener.onDragFinished(cursorTime);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (unitPixel <= 0) return;
        // Takes the first step at least 120 px wide. A 1080 px view showing a whole day has
        // 1.25e-5 px/ms, so 2 h ticks are 90 px apart and 4 h ticks 180 px apart, which gives 4 h
        // ticks.
        long step = TICKS[TICKS.length - 1];
        for (long tick : TICKS) {
            if (tick * unitPixel >= 120) {
                step = tick;
                break;
            }
        }
        paint.setColor(Color.GRAY);
        long offset = java.util.TimeZone.getDefault().getOffset(cursorTime);
        long first = ((cursorTime + offset - (long) (getWidth() / 2f / unitPixel)) / step) * step - offset;
        for (long t = first; timeToX(t) < getWidth(); t += step) {
            float x = timeToX(t);
            canvas.drawLine(x, 0, x, getHeight() / 4f, paint);
            canvas.drawText(tickFormat.format(new Date(t)), x + 4, getHeight() / 4f + paint.getTextSize(), paint);
        }
        paint.setColor(Color.RED);
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), paint);
    }

    public interface OnCursorListener {
        void onProgressChanged(long newTimeStamp);

        void onDragFinished(long newTimeStamp);
    }
}
