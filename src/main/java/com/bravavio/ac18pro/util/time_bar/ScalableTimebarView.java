/*
 * Draws a zoomable horizontal timeline on a Canvas. The selected time is fixed at the horizontal
 * centre, and every other time is placed relative to it through msPerPx, which depends on the zoom
 * step. A one-finger drag shifts currentTime, clamped to startTime..endTime. A pinch or
 * scaleByPressingButton changes the zoom index into SPANS and TICKS. Registered listeners receive
 * the range and current time during and after each drag or zoom.
 */
package com.bravavio.ac18pro.util.time_bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Horizontal time bar: the selected time stands under the centre line, the recorded spans are
 * drawn over the tick scale (layer 1 over layer 0). Dragging moves the time within the bar's
 * start..end; pinching or the zoom buttons change how much time the width shows.
 */
public class ScalableTimebarView extends View {

    /** Time shown across the whole width at each zoom step, in milliseconds. */
    private static final long[] SPANS = {10 * 60_000L, 30 * 60_000L, 3600_000L, 2 * 3600_000L, 6 * 3600_000L, 12 * 3600_000L, 24 * 3600_000L};
    /** Tick distance at each zoom step. */
    private static final long[] TICKS = {60_000L, 5 * 60_000L, 10 * 60_000L, 15 * 60_000L, 3600_000L, 2 * 3600_000L, 4 * 3600_000L};
    /**
     * Used for segments whose colour is 0.
     */
    private static final int DEFAULT_COLOR = Color.rgb(0x42, 0xA5, 0xF5);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat tickFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final ScaleGestureDetector scaleDetector;
    private final List<RecordDataExistTimeSegment> segments = new ArrayList<>();
    private long startTime;
    private long endTime;
    private long currentTime;
    /**
     * Index into SPANS and TICKS; step 2 shows one hour across the width, with a tick every 10
     * minutes.
     */
    private int zoom = 2;
    /**
     * X position of the last touch event handled; each drag step is measured from it.
     */
    private float lastX;
    /**
     * Set once a drag changes the time during this gesture; only then does ACTION_UP report
     * OnBarMoveFinish.
     */
    private boolean moved;
    private OnBarMoveListener onBarMoveListener;
    private OnBarScaledListener onBarScaledListener;

    public interface OnBarMoveListener {
        void onBarMove(long startTimestamp, long endTimestamp, long currentPosTimestamp);

        void OnBarMoveFinish(long startTimestamp, long endTimestamp, long currentPosTimestamp);
    }

    public interface OnBarScaledListener {
        void onBarScaled(long startTimestamp, long endTimestamp, long currentPosTimestamp);

        void onBarScaleFinish(long startTimestamp, long endTimestamp, long currentPosTimestamp);
    }

    public ScalableTimebarView(Context context) {
        this(context, null);
    }

    public ScalableTimebarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = detector.getScaleFactor();
                // Returning false keeps the detector accumulating from its last handled event, so
                // a slow pinch steps once the change passes 20 percent. Spreading the fingers (f >
                // 1) lowers the index and shows less time.
                if (f > 1.2f || f < 0.8f) {
                    setZoom(zoom + (f > 1 ? -1 : 1));
                    if (onBarScaledListener != null) {
                        onBarScaledListener.onBarScaled(startTime, endTime, currentTime);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (onBarScaledListener != null) {
                    onBarScaledListener.onBarScaleFinish(startTime, endTime, currentTime);
                }
            }
        });
    }

    /** Sets the bar's time range and puts the centre line on currentTimestamp. */
    public void initTimebarLengthAndPosition(long startTimestamp, long endTimestamp, long currentTimestamp) {
        startTime = startTimestamp;
        // An end before the start collapses the range to one instant, so the current time then
        // becomes startTimestamp.
        endTime = Math.max(startTimestamp, endTimestamp);
        setCurrentTimeInMillisecond(currentTimestamp);
    }

    public void setCurrentTimeInMillisecond(long time) {
        // Example: with a range of 1000..5000, a time of 6000 becomes 5000 and 200 becomes 1000.
        currentTime = Math.max(startTime, Math.min(endTime, time));
        invalidate();
    }

    /** Replaces the drawn spans; an empty list clears the bar. */
    public void setRecordDataExistTimeClipsList(List<RecordDataExistTimeSegment> list) {
        segments.clear();
        addRecordDataExistTimeClipsList(list);
    }

    public void addRecordDataExistTimeClipsList(List<RecordDataExistTimeSegment> list) {
        if (list != null) {
            segments.addAll(list);
        }
        invalidate();
    }

    public void setOnBarMoveListener(OnBarMoveListener listener) {
        onBarMoveListener = listener;
    }

    public void setOnBarScaledListener(OnBarScaledListener listener) {
        onBarScaledListener = listener;
    }

    /** One zoom step: in shows less time across the width, out shows more. */
    public void scaleByPressingButton(boolean zoomIn) {
        // The button path reports only onBarScaleFinish, not onBarScaled.
        setZoom(zoom + (zoomIn ? -1 : 1));
        if (onBarScaledListener != null) {
            onBarScaledListener.onBarScaleFinish(startTime, endTime, currentTime);
        }
    }

    /** Redraws at the new width after the screen turned. */
    public void setScreenChanged() {
        requestLayout();
        invalidate();
    }

    private void setZoom(int level) {
        // Clamped to 0..6, so extra zoom steps at either end do nothing.
        zoom = Math.max(0, Math.min(SPANS.length - 1, level));
        invalidate();
    }

    private float msPerPx() {
        // Example: at step 2 with a width of 1080 px, 3,600,000 / 1080 ≈ 3333 ms per pixel; the
        // max(1, …) avoids division by zero before layout.
        return (float) SPANS[zoom] / Math.max(1, getWidth());
    }

    private float xOf(long time) {
        // The current time sits at the centre, and other times are offset from it by their
        // distance in pixels.
        return getWidth() / 2f + (time - currentTime) / msPerPx();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        canvas.drawColor(Color.rgb(0x26, 0x26, 0x26));
        // Two passes draw layer 0 first, so layer 1 rectangles cover it.
        for (int layer = 0; layer <= 1; layer++) {
            for (RecordDataExistTimeSegment s : segments) {
                if (s.getDrawLayer() != layer) {
                    continue;
                }
                paint.setColor(s.getColor() != 0 ? s.getColor() : DEFAULT_COLOR);
                // Each segment fills from 45 percent of the height down to the bottom, below the
                // tick labels.
                canvas.drawRect(xOf(s.getStartTimeInMillisecond()), h * 0.45f, xOf(s.getEndTimeInMillisecond()), h, paint);
            }
        }
        long tick = TICKS[zoom];
        // Half the visible span plus one tick, so ticks just beyond the edges are still drawn.
        long half = SPANS[zoom] / 2 + tick;
        paint.setColor(Color.WHITE);
        // Ticks are counted from the bar's start, so 00:00 of a day-long bar gets a label.
        for (long t = startTime + Math.max(0, (currentTime - half - startTime) / tick) * tick; t <= Math.min(endTime, currentTime + half); t += tick) {
            float x = xOf(t);
            canvas.drawLine(x, 0, x, h * 0.25f, paint);
            // The label is centred on its tick using the width of "00:00".
            canvas.drawText(tickFormat.format(new Date(t)), x - paint.measureText("00:00") / 2, h * 0.4f, paint);
        }
        paint.setColor(Color.YELLOW);
        // The yellow centre line is 2 px wide and marks currentTime.
        canvas.drawRect(getWidth() / 2f - 1, 0, getWidth() / 2f + 1, h, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar returns false, so the touch is not consumed.
            return false;
        }
        // The detector gets every event first, so it tracks pointer downs and ups even when a drag
        // is handled.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    // Moving the finger right moves the time back. Example: 30 px at 3333 ms per
                    // pixel moves it 100,000 ms earlier, subject to the range clamp.
                    setCurrentTimeInMillisecond(currentTime - (long) ((event.getX() - lastX) * msPerPx()));
                    moved = true;
                    if (onBarMoveListener != null) {
                        onBarMoveListener.onBarMove(startTime, endTime, currentTime);
                    }
                }
                // Updated even while pinching, so the remaining finger does not jump the time when
                // the pinch ends.
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Takes the x of a pointer that stays down (index 1 when index 0 lifts, otherwise
                // index 0), so the next drag step starts from a finger still on the screen.
                lastX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                return true;
            case MotionEvent.ACTION_UP:
                // A tap without movement reports no finish.
                if (moved && onBarMoveListener != null) {
                    onBarMoveListener.OnBarMoveFinish(startTime, endTime, currentTime);
                }
                return true;
            default:
                return true;
        }
    }
}
