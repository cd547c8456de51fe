/*
 * A compound button that inflates an image-and-text layout into this LinearLayout and configures
 * it once from styled attributes in init. A touch listener on the inflated root view sets a
 * pressed flag and requests a redraw. onDraw turns that flag into a highlight rectangle, and the
 * same listener fires the stored click listener on a release inside the view. Each constructor
 * must run init, because onDraw and every setter use the child views, paint and colors it creates.
 */
package com.bravavio.ac18pro.view.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.bravavio.ac18pro.R;

public class ImgButton extends LinearLayout {
    private static final String TAG = "ImgButton";

    private ImageView mImageView;
    private TextView mTextView;
    /**
     * Kept here instead of being given to View, so only the touch listener in init decides when a
     * click fires.
     */
    OnClickListener mClickListener;

    private void init(AttributeSet attrs, int defStyle) {
        // ViewGroups skip onDraw by default; without this the pressed highlight would never be
        // painted.
        this.setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPressedColor = Color.parseColor("#efefef");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.sample_img_button, this, true);
        final View v = findViewById(R.id.root_view);
        mImageView = (ImageView) findViewById(R.id.imgButtonImage);
        mTextView = (TextView) findViewById(R.id.imgButtonText);

        // Entries are read by index, and each read is guarded by hasValue, so the defaults passed
        // to the getters are not used.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImgButton, defStyle, 0);

        // image drawable
        if (a.hasValue(1)) {
            Drawable d = a.getDrawable(1);
            // image size
            if (a.hasValue(2)) {
                // One pixel size is written to both width and height of the inflated layout params
                // before first layout. This gives a square image that FIT_XY stretches the
                // drawable to fill.
                int size = a.getDimensionPixelSize(2, 100);
                mImageView.getLayoutParams().width = size;
                mImageView.getLayoutParams().height = size;
            }
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setImageDrawable(d);
        }

        // text color
        if (a.hasValue(5)) {
            int textColor = a.getColor(5, -1);
            mTextView.setTextColor(textColor);
        }

        // image tint color
        if (a.hasValue(7)) {
            int textColor = a.getColor(7, -1);
            ImageViewCompat.setImageTintList(mImageView, ColorStateList.valueOf(textColor));
        }

        // text size
        if (a.hasValue(6)) {
            int textSize = a.getDimensionPixelSize(6, 12);
            // getDimensionPixelSize already converts to pixels, so the value is applied as raw
            // pixels; applying it in sp would scale it twice.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // text
        if (a.hasValue(3)) {
            String text = a.getString(3);
            mTextView.setText(text);
        }
        else{
            // Without a text attribute the label takes no space, leaving only the image.
            mTextView.setVisibility(GONE);
        }
        a.recycle();

        v.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The return of true below consumes every event, so this listener sees the whole
                // gesture, including the UP after a DOWN.
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPressed = true;
                        invalidate();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mPressed = false;
                        invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                        mPressed = false;
                        invalidate();
                        try {
                            // A release is a click only if the view is enabled and the finger is
                            // still within the root view. For example, with a width of 200, an UP
                            // at x 210 only clears the highlight. Any exception from the call is
                            // caught and printed, including the one thrown when no listener is
                            // set.
                            if (ImgButton.this.isEnabled()
                                    && event.getX() >= 0 && event.getX() < v.getWidth()
                                    && event.getY() >= 0 && event.getY() < v.getHeight())
                                mClickListener.onClick(ImgButton.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
                return true;
            }
        });
    }

    Paint mPaint;
    boolean mPressed = false;
    int mPressedColor;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Color 0 is fully transparent, so the rectangle shows only while the view is enabled and
        // pressed.
        if(this.isEnabled()) {
            if (mPressed) mPaint.setColor(mPressedColor);
            else mPaint.setColor(0);
        }
        else mPaint.setColor(0);

        // Children are drawn after onDraw, so this highlight sits behind the image and text.
        canvas.drawRect(new RectF(0,0,this.getWidth(), this.getHeight()), mPaint);
    }

    public ImgButton(Context context) {
        super(context);
        init(null, 0);
    }

    public ImgButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public ImgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    /**
     * The new press color appears at the next onDraw, since nothing here requests a redraw.
     */
    public void setColors(int pressColor, int textColor) {
        mPressedColor = pressColor;
        mTextView.setTextColor(textColor);

    }
    public void setBottomText(int sid) {

        mTextView.setText(sid);
    }

    public void setImageResource(@DrawableRes int res)
    {
        mImageView.setImageResource(res);
    }

    /**
     * Only stores the listener; the touch listener in init invokes it, not View's own click
     * handling.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        mClickListener = l;
    }

    public void setTextColor(int color)
    {
        mTextView.setTextColor(color);
    }
}
