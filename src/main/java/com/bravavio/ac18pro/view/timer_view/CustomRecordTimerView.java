/*
 * Inflates a record-timer layout into this RelativeLayout, gives its root a translucent rounded
 * background and puts a red oval behind the tip text, then drives a Chronometer. start() resets
 * the chronometer to zero and starts it while the tip text blinks: fadeOut and fadeIn each run a
 * 1000 ms alpha animation whose end listener starts the other, so the loop runs until stop()
 * cancels it. stop() restores full opacity and resets the displayed time. Every constructor calls
 * initAttributeSet, which sets tvTimerTips and timer, so start and stop rely on it having run.
 */
package com.bravavio.ac18pro.view.timer_view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bravavio.ac18pro.R;

public class CustomRecordTimerView extends RelativeLayout {

    private TextView tvTimerTips;
    private Chronometer timer;

    public CustomRecordTimerView(Context context) {
        super(context);
        initAttributeSet();
    }

    public CustomRecordTimerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributeSet();
    }

    public CustomRecordTimerView(Context context, AttributeSet attributeSet, int defUi) {
        super(context, attributeSet, defUi);
        initAttributeSet();
    }

    /**
     * Converts dp to pixels with the screen density and truncates toward zero, e.g. 30 dp at
     * density 2.0 gives 60 px.
     */
    private int dp2px(int size) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
    }

    private void fadeIn() {
        tvTimerTips.animate().alpha(1).setDuration(1000).setListener(animationInAdapter);
    }

    private void fadeOut() {
        tvTimerTips.animate().alpha(0).setDuration(1000).setListener(animationOutAdapter);
    }

    @SuppressLint("MissingInflatedId")
    private void initAttributeSet() {
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.record_timer_layout, this, true);

        int r = dp2px(30);

        // Eight values are the x and y radii of the four corners; all equal r, so every corner
        // gets the same rounding.
        float[] radius = {r, r, r, r, r, r, r, r};

        // Null inset and inner radii give a solid rounded rectangle with no hole cut out.
        RoundRectShape shape = new RoundRectShape(radius, null, null);

        ShapeDrawable drawable = new ShapeDrawable(shape);

        // The colour is ARGB: black with alpha 0x32, so the background is mostly transparent.
        drawable.getPaint().setColor(Color.parseColor("#32000000"));
        drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);

        view
                .findViewById(R.id.llRoot)
                .setBackground(drawable);

        initView(view);
    }

    private void initView(View root) {
        tvTimerTips = root.findViewById(R.id.tvTimerTips);

        timer = root.findViewById(R.id.timer);

        OvalShape ovalShape = new OvalShape();

        ShapeDrawable shapeDrawable = new ShapeDrawable(ovalShape);

        shapeDrawable.getPaint().setColor(Color.RED);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        tvTimerTips.setBackground(shapeDrawable);
    }

    public void start() {
        // Starts the blink loop from full opacity; animationOutAdapter calls fadeIn when this
        // ends, which in turn calls fadeOut.
        fadeOut();
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    public void stop() {
        // Cancelling the running alpha animation and forcing alpha 1 leaves the tip fully visible
        // after stopping, whatever point the blink had reached.
        tvTimerTips
                .animate()
                .cancel();

        tvTimerTips.setAlpha(1);

        // Resetting the base to now makes the chronometer show zero elapsed time once stopped.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.stop();
    }

    AnimatorListenerAdapter animationInAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            fadeOut();
        }
    };

    AnimatorListenerAdapter animationOutAdapter = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            fadeIn();
        }
    };
}
