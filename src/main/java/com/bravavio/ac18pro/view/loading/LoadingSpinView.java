/*
 * Overlay holding a spinner layout that can also run a seconds countdown by reposting one runnable
 * on the view's message queue. show(endSec, interval, listener) resets the count and starts the
 * runnable. Each tick reports the remaining seconds, and reports an interval whenever the count is
 * a multiple of interval. Once the count reaches endSec, the view hides itself and reports a
 * timeout. hide() stops the ticking, while the plain show() only makes the view visible.
 */
package com.bravavio.ac18pro.view.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bravavio.ac18pro.R;

public class LoadingSpinView extends RelativeLayout {

    public LoadingSpinView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Removing the pending tick stops the countdown, so no later timeout or remaining-time call
     * arrives after hiding.
     */
    public void hide() {
        setVisibility(GONE);
        removeCallbacks(endRunnable);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public LoadingSpinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.sample_loading_spin_view, this);
        // setOnClickListener marks the root clickable even with a null listener, so touches on the
        // overlay don't reach views behind it.
        findViewById(R.id.root_view).setOnClickListener(null);
        findViewById(R.id.root_view).setOnTouchListener(null);
        setElevation(10f);
        setTranslationZ(10f);
        // Starts hidden until one of the show methods is called.
        setVisibility(GONE);
    }

    int mEndSec;
    int mInterval;

    OnLoadingStatusListener mStatusListener;

    /**
     * Example: show(5, 2, l) reports remaining 5, 4, 3, 2, 1 at counts 0 to 4, and an interval at
     * counts 0, 2 and 4. At count 5 it hides and times out. If endSec is zero or less, the first
     * tick times out at once, and an interval of zero makes the modulo throw.
     */
    public void show(int endSec, int interval, OnLoadingStatusListener listener) {
        setVisibility(VISIBLE);
        mEndSec = endSec;
        mInterval = interval;
        mCount = 0;
        // Cancels any running countdown so that a repeated show doesn't leave two chains ticking.
        removeCallbacks(endRunnable);
        post(endRunnable);
        mStatusListener = listener;
    }

    int mCount;

    private Runnable endRunnable = new Runnable() {
        @Override
        public void run() {

            if (mCount >= mEndSec) {
                setVisibility(View.GONE);
                if (null != mStatusListener) {
                    mStatusListener.onLoadingTimeout();
                }
            } else {
                if (mCount % mInterval == 0) {
                    if (null != mStatusListener) {
                        mStatusListener.onLoadingInterval();
                    }
                }
                if (null != mStatusListener) {
                    mStatusListener.onLoadingRemainTime(mEndSec - mCount);
                }
                mCount++;
                // Reposts itself one second later until the count reaches mEndSec.
                postDelayed(this, 1000);
            }
        }
    };


    public interface OnLoadingStatusListener {
        void onLoadingRemainTime(int remain);

        void onLoadingInterval();

        void onLoadingTimeout();
    }
}
