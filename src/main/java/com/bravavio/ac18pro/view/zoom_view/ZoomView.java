package com.bravavio.ac18pro.view.zoom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.bravavio.ac18pro.databinding.LayoutChangeZoomBinding;

/**
 * Holder of the live picture: two-finger pinch scales its children between 1x and 4x.
 */
public class ZoomView extends FrameLayout {
    private float scale = 1f;
    private final ScaleGestureDetector detector;
    /** The zoom-in/out buttons the live screens put over the picture; they are not scaled. */
    public final LayoutChangeZoomBinding layoutChangeZoomBinding;

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (child == layoutChangeZoomBinding.getRoot()) {
                        continue;
                    }
                    child.setScaleX(scale);
                    child.setScaleY(scale);
                }
                return true;
            }
        });
        layoutChangeZoomBinding = LayoutChangeZoomBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Take the gesture only once a second finger is down; single taps reach the children.
        return ev.getPointerCount() > 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return true;
    }
}
