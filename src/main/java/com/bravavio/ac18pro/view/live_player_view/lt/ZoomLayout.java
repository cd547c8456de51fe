/*
 * Wraps a player surface and takes every touch itself, passing each event to both a pinch detector
 * and a tap detector. Pinch and double-tap both go through applyScale, which clamps the zoom and
 * scales every child about its pivot. When a pager is set, applyScale also lets it swipe only at
 * minimum zoom. Single and double taps go to the listener with a null view.
 */
package com.bravavio.ac18pro.view.live_player_view.lt;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;

/**
 * Container of an LT player's surface: pinch zoom between min_zoom and max_zoom, optional
 * double-tap zoom, taps reported to the IGestureDetectListener (the player view adds the device).
 */
public class ZoomLayout extends FrameLayout {
    /**
     * Zoom bounds come from XML attributes; they default to 1 and 4.
     */
    private final float minZoom, maxZoom;
    private final boolean doubleClickZoom;
    /**
     * One zoom for all children; it starts at 1 whatever minZoom is.
     */
    private float scale = 1f;
    private IGestureDetectListener listener;
    private ViewPager2 viewPager2;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ZoomLayout);
        minZoom = a.getFloat(R.styleable.ZoomLayout_min_zoom, 1f);
        maxZoom = a.getFloat(R.styleable.ZoomLayout_max_zoom, 4f);
        doubleClickZoom = a.getBoolean(R.styleable.ZoomLayout_double_click_zoom, true);
        a.recycle();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Factors multiply. At 2x, a pinch factor of 1.5 asks for 3x; at 3x, the same
                // factor asks for 4.5x, which is clamped to 4x with the default bounds.
                applyScale(scale * d.getScaleFactor());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.click(null);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickZoom) {
                    // Toggles: any zoom above minimum goes back to minimum, and minimum zoom jumps
                    // to maximum.
                    applyScale(scale > minZoom ? minZoom : maxZoom);
                }
                if (listener != null) {
                    listener.doubleClick(null, e.getY());
                }
                return true;
            }
        });
    }

    public void setGestureDetectListener(IGestureDetectListener listener) {
        this.listener = listener;
    }

    /** The pager holding this player: it stops paging while the picture is zoomed in. */
    public void setViewPager2(ViewPager2 viewPager2) {
        this.viewPager2 = viewPager2;
    }

    private void applyScale(float s) {
        scale = Math.max(minZoom, Math.min(maxZoom, s));
        if (viewPager2 != null) {
            // The pager may swipe only at minimum zoom, so it stays still while the picture is
            // zoomed in.
            viewPager2.setUserInputEnabled(scale <= minZoom);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because this always intercepts, children never get touches and all input ends up in
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        tapDetector.onTouchEvent(ev);
        // Returning true claims the whole gesture, so both detectors also see the move and up
        // events that follow.
        return true;
    }
}
