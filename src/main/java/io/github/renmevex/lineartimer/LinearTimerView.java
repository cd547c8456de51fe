package io.github.renmevex.lineartimer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc, drawn clockwise from the top, shows how much of a LinearTimer has run.
 */
public class LinearTimerView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float radius;
    private float angle;

    public LinearTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        arcPaint.set(ringPaint);
        arcPaint.setColor(Color.RED);
        radius = 40 * getResources().getDisplayMetrics().density;
    }

    public void setCircleRadiusInDp(int dp) {
        radius = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    void setProgressAngle(float degrees) {
        angle = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        canvas.drawArc(oval, -90, angle, false, arcPaint);
    }
}
