// Stand-in for the Aliyun LinkVisual ZoomableTextureView: a TextureView that zooms by pinch
// (1x to 4x, about the view's centre) and reports taps, long presses and scale changes.
package com.aliyun.iotx.linkvisual.media.video.views;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

public class ZoomableTextureView extends TextureView {
    public interface OnZoomableTextureListener {
        boolean onDoubleTap(ZoomableTextureView view, MotionEvent e);

        boolean onSingleTapConfirmed(ZoomableTextureView view, MotionEvent e);

        void onScaleChanged(ZoomableTextureView view, float scale);

        void onLongPress(ZoomableTextureView view, MotionEvent e);
    }

    private float scale = 1f;
    private OnZoomableTextureListener listener;
    private final GestureDetector taps;
    private final ScaleGestureDetector pinch;

    public ZoomableTextureView(Context context) {
        this(context, null);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        taps = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return listener != null && listener.onDoubleTap(ZoomableTextureView.this, e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return listener != null && listener.onSingleTapConfirmed(ZoomableTextureView.this, e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) listener.onLongPress(ZoomableTextureView.this, e);
            }
        });
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                setZoomScale(false, scale * d.getScaleFactor());
                return true;
            }
        });
    }

    public void setOnZoomableTextureListener(OnZoomableTextureListener listener) {
        this.listener = listener;
    }

    public float getScale() {
        return scale;
    }

    public void setZoomScale(boolean animate, float newScale) {
        scale = Math.max(1f, Math.min(4f, newScale));
        Matrix m = new Matrix();
        m.setScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setTransform(m);
        invalidate();
        if (listener != null) listener.onScaleChanged(this, scale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = pinch.onTouchEvent(event);
        return taps.onTouchEvent(event) || handled || super.onTouchEvent(event);
    }
}
