/*
 * Runs a phase from 0 to 3 over 1.2 s, repeating forever, and redraws on each update. onDraw turns
 * the phase into a size for each of three dots, which sit in equal thirds of the width.
 */
package com.bravavio.ac18pro.view.loading_point;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Busy indicator of three dots in a row that grow and shrink one after the other.
 */
public class LVCircularZoom extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mPhase;

    public LVCircularZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
    }

    public void setViewColor(int color) {
        mPaint.setColor(color);
        postInvalidate();
    }

    public void startAnim() {
        // Cancelling any running animator first keeps repeated starts from stacking update loops.
        stopAnim();
        mAnimator = ValueAnimator.ofFloat(0f, 3f);
        mAnimator.setDuration(1200);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(a -> {
            mPhase = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Dropping the animator leaves mPhase unchanged, so the dots stay at their last sizes.
            mAnimator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 30 dp of height and three times that in width, within the parent's limits.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 3, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 3f;
        float maxRadius = Math.min(cell, getHeight()) / 3f;
        for (int i = 0; i < 3; i++) {
            // Each dot is largest when the phase passes its index.
            float d = Math.abs(mPhase - i - 0.5f);
            // Size falls linearly over 1.5 phase units, with a floor of 0.3. At phase 0.5, dot 0
            // is full size, dot 1 (d = 1) is about 0.33 and dot 2 (d = 2) is 0.3.
            float scale = Math.max(0.3f, 1f - Math.min(d, 1.5f) / 1.5f);
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, maxRadius * scale, mPaint);
        }
    }
}
