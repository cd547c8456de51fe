/*
 * A text view that can draw a small red dot in its top-right corner over its normal content. It
 * starts hidden, and setShowDot toggles it and requests a redraw.
 */
package com.bravavio.ac18pro.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class RedDotTextView extends AppCompatTextView {

    private boolean showDot;
    private Paint dotPaint;

    public RedDotTextView(Context context) {
        super(context);
        showDot = false;
        init();
    }

    public RedDotTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showDot = false;
        init();
    }

    public RedDotTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        showDot = false;
        init();
    }

    private void init() {
        dotPaint = new Paint();
        dotPaint.setColor(Color.RED);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    public float dp2px(float dpValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the dot sits above the text. The 5dp value is the diameter:
        // the circle has radius 2.5dp, and its center is one radius in from the right and top
        // edges, so it touches both. E.g. at density 2.0 a 200px-wide view gets a 5px-radius
        // circle centered at (195, 5).
        if (showDot) {
            float dotRadius = dp2px(5);
            float textWidth = getWidth();
            float dotX = textWidth - dotRadius / 2;
            float dotY = dotRadius / 2;
            canvas.drawCircle(dotX, dotY, dotRadius / 2, dotPaint);
        }
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
        invalidate(); // 请求重新绘制
    }
}
