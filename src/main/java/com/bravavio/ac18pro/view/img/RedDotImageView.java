/*
 * Draws an optional filled red dot in the top-right corner, on top of whatever the image view
 * itself draws. setShowDot turns the dot on or off and asks for a redraw.
 */
package com.bravavio.ac18pro.view.img;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class RedDotImageView extends AppCompatImageView {

    private Paint dotPaint;
    private boolean showDot = false;

    public RedDotImageView(Context context) {
        super(context);
        init();
    }

    public RedDotImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedDotImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so dotPaint is set before onDraw can run.
     */
    private void init() {
        dotPaint = new Paint();
        dotPaint.setColor(Color.RED);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDot) {
            // The dot is 5dp across, so the radius is half of that. On a screen density of 2.0,
            // dp2px(5) is 10px and the radius is 5px.
            float radius = dp2px(5) / 2;
            // The centre sits one radius in from the right edge and one radius down from the top,
            // so the circle touches both edges. For example, a width of 100px and a radius of 5px
            // give a centre of (95, 5).
            float x = getWidth() - radius;
            float y = radius;
            canvas.drawCircle(x, y, radius, dotPaint);
        }
    }

    // 控制是否显示小红点
    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        // invalidate schedules onDraw, so the dot appears or disappears without waiting for
        // another redraw.
        invalidate();
    }
}
