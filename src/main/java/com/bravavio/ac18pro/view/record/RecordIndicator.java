/*
 * Shows a recording badge: a pill-shaped dark background holding a blinking red dot and an mm:ss
 * elapsed-time label side by side. Show resets the label, stores the start time and starts a
 * self-reposting runnable on mUpdateHandler that rewrites the label every 500 ms; Hide removes it
 * and hides both views. mUpdating records whether the timer should be running, so
 * onAttachedToWindow can restart it after onDetachedFromWindow removed it.
 */
package com.bravavio.ac18pro.view.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class RecordIndicator extends LinearLayout {
    Paint mPaint;
    RecordIndicatorFlash mFlashIcon;
    TextView mTimeText;
    long mRecStartTime;
    Context mContext;

    /**
     * new Handler() binds to the looper of the thread that builds the view, so the runnable runs
     * on that same thread and may update mTimeText.
     */
    Handler mUpdateHandler = new Handler();
    boolean mUpdating;
    SimpleDateFormat mTimeFormat = new SimpleDateFormat("mm:ss");

    Runnable mUpdateTimeRun = new Runnable() {
        @Override
        public void run() {
            // This reposts itself every 500 ms until Hide or a detach removes it, so the seconds digit lags by
            // at most about half a second.
            long mRec = System.currentTimeMillis();
            long mRecTime = mRec - mRecStartTime;

            try {
                // The catch keeps the repost below reachable if formatting or setText throws.
                mTimeText.setText(mTimeFormat.format(mRecTime));
            }catch (Exception e){
                e.printStackTrace();
            }

            mUpdateHandler.postDelayed(this, 500);
        }
    };

    public RecordIndicator(Context context) {
        this(context, null);
    }

    public RecordIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayout, as a ViewGroup, skips onDraw by default; this makes the rounded
        // background in onDraw appear.
        setWillNotDraw(false);
        // With the zone set to GMT, formatting the elapsed milliseconds as a time gives plain
        // minutes and seconds with no offset; since only mm is shown, 61 minutes 1 second reads
        // 01:01.
        mTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT0:00"));
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mFlashIcon = new RecordIndicatorFlash(context);
        mTimeText = new TextView(context);
        mTimeText.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        mTimeText.setTextColor(Color.parseColor("#ccddcc"));

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // mContext must be set before the addView calls below, because dp2px reads its display
        // metrics.
        mContext = context;

        // The dot is 22 by 14 dp and the label 48 by 22 dp, converted to pixels for the current
        // density.
        addView(mFlashIcon, dp2px(22), dp2px(14));
        addView(mTimeText, dp2px(48), dp2px(22));
    }

    private int dp2px(float dpVal){
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, mContext.getResources().getDisplayMetrics());
    }

    public void Hide() {
        //客户端隐藏时停止闪烁
        mUpdating = false;
        // Clearing mUpdating as well as removing the callback keeps a later attach from restarting
        // the timer.
        mUpdateHandler.removeCallbacks(mUpdateTimeRun);
        mFlashIcon.Hide();
        setVisibility(INVISIBLE);
    }

    public void Show() {
        mTimeText.setText("00:00");
        setVisibility(VISIBLE);
        mFlashIcon.Show();
        mRecStartTime = System.currentTimeMillis();
        mUpdating = true;
        // The first update comes 500 ms after Show; the label reads 00:00 until then.
        mUpdateHandler.postDelayed(mUpdateTimeRun, 500);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mUpdating) {
            // Removing first keeps the runnable from being queued twice if it is still pending.
            mUpdateHandler.removeCallbacks(mUpdateTimeRun);
            mUpdateHandler.postDelayed(mUpdateTimeRun, 500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mUpdateHandler.removeCallbacks(mUpdateTimeRun);
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制背景
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#bb2c2e2c"));
        // A corner radius of half the height rounds the short ends into semicircles, giving a pill
        // shape.
        int nCornerSize = getHeight() / 2;
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, nCornerSize, nCornerSize, mPaint);

        //绘制边框
        mPaint.setColor(Color.parseColor("#bb232523"));
        mPaint.setStyle(Paint.Style.STROKE);
        // Same rectangle and corners as the fill, with a darker stroke on top; the paint's stroke
        // width is never set, so this draws a hairline.
        canvas.drawRoundRect(new RectF(0,0,getWidth(),getHeight()),nCornerSize, nCornerSize,mPaint);
    }

    public static class RecordIndicatorFlash extends View {
        public static final String TAG = "RecordIndicator";
        Paint mPaint;

        public RecordIndicatorFlash(Context context) {
            super(context);
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);
        }

        private void startFlick(View view) {
            if (null == view) {
                return;
            }
            // Fades from opaque to invisible over 1500 ms and, with REVERSE and INFINITE, back
            // again endlessly, so the dot pulses until clearAnimation.
            Animation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(1500);
            alphaAnimation.setInterpolator(new AnticipateInterpolator());
            alphaAnimation.setRepeatCount(Animation.INFINITE);		//循环闪烁
            alphaAnimation.setRepeatMode(Animation.REVERSE);		//重复闪烁
            view.startAnimation(alphaAnimation);
        }

        private void stopFlick(View view) {
            if (null == view) {
                return;
            }
            view.clearAnimation();
        }

        public void Hide() {
            setVisibility(View.INVISIBLE);
            stopFlick(this);
        }

        public void Show() {
            setVisibility(View.VISIBLE);
            // Stopping first restarts the pulse from fully opaque when Show is called while
            // already flashing.
            stopFlick(this);
            startFlick(this);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // The radius is half the shorter side so the dot fits the view.
            int nWidth = (getWidth() > getHeight() ? getHeight() : getWidth()) / 2;

            mPaint.setARGB(255, 245, 245, 245);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, nWidth, mPaint);

            // The red disc is 4 pixels smaller, leaving a light ring; when half the shorter side
            // is 4 pixels or less, the red disc falls back to full size and hides the ring. For 22
            // by 14 pixels the ring has radius 7 and the red center 3.
            nWidth -= 4;
            if (nWidth <= 0) {
                nWidth = (getWidth() > getHeight() ? getHeight() : getWidth()) / 2;
            }

            mPaint.setARGB(255, 205, 38, 38);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, nWidth, mPaint);
        }

    }
}
