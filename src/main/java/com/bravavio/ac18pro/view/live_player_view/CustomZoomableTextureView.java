package com.bravavio.ac18pro.view.live_player_view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

/**
 * Video surface that zooms its picture by pinch (1x to 4x, about the pinch point); taps still
 * reach the click listener.
 */
public class CustomZoomableTextureView extends TextureView {
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public CustomZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float s = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                matrix.postScale(s / scale, s / scale, d.getFocusX(), d.getFocusY());
                scale = s;
                if (scale == 1f) {
                    matrix.reset();
                }
                setTransform(matrix);
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        if (ev.getPointerCount() > 1 || detector.isInProgress()) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
