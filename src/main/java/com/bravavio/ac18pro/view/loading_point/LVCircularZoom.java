package com.bravavio.ac18pro.view.loading_point;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator of the firmware download dialog: three dots that grow and shrink in turn.
 */
public class LVCircularZoom extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public LVCircularZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setViewColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void startAnim() {
        stopAnim();
        animator = ValueAnimator.ofFloat(0f, 3f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 3f;
        float max = Math.min(step, getHeight()) / 2f;
        for (int i = 0; i < 3; i++) {
            float d = Math.abs(phase - i - 0.5f);
            float scale = Math.max(0.3f, 1f - Math.min(d, 1.5f) / 1.5f);
            canvas.drawCircle(step * i + step / 2, getHeight() / 2f, max * scale, paint);
        }
    }
}
