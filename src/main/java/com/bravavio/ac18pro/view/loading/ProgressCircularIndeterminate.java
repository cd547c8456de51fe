/*
 * Draws a filled circle and a 90° arc on its ring, both inset by half the ring width. Each draw
 * moves the arc's start 10° further and schedules another draw 16 ms later, for as long as the
 * view is shown.
 */
package com.bravavio.ac18pro.view.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bravavio.ac18pro.R;

/**
 * Busy indicator: a filled circle with an arc spinning on its ring while shown.
 */
public class ProgressCircularIndeterminate extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int angle;

    public ProgressCircularIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressCircularIndeterminate);
        circlePaint.setColor(a.getColor(R.styleable.ProgressCircularIndeterminate_circleColor, Color.TRANSPARENT));
        // The ring is 6 px wide by default and the circle is transparent, so by default only the
        // arc shows.
        ringPaint.setColor(a.getColor(R.styleable.ProgressCircularIndeterminate_ringColor, 0xFF1E88E5));
        ringPaint.setStrokeWidth(a.getDimension(R.styleable.ProgressCircularIndeterminate_ringWidth, 6));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f;
        // Insetting by half the stroke keeps the ring inside the view. For example, a 100×60 view
        // with a 6 px ring gets r = 30 and a circle of radius 27.
        float inset = ringPaint.getStrokeWidth() / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, r - inset, circlePaint);
        oval.set(cx - r + inset, cy - r + inset, cx + r - inset, cy + r - inset);
        canvas.drawArc(oval, angle, 90, false, ringPaint);
        // The modulo keeps angle between 0 and 350, so one full turn takes 36 draws.
        angle = (angle + 10) % 360;
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
