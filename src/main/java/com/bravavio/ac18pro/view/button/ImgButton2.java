/*
 * The same inflated image-and-text button as ImgButton, extended with a checked flag, bold text,
 * and text and tint colors that onDraw reapplies on every pass. init reads the styled attributes,
 * including the checked and bold flags, and installs the touch listener. That listener tracks the
 * pressed state and fires the stored click listener on a release inside the root view. onDraw
 * derives the image tint from the checked and enabled states and dims the image while pressed, so
 * colors set directly on the children last only until the next draw.
 */
package com.bravavio.ac18pro.view.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.bravavio.ac18pro.R;

public class ImgButton2 extends LinearLayout {
    private static final String TAG = "ImgButton";

    private ImageView mImageView;
    private TextView mTextView;
    OnClickListener mClickListener;

    /**
     * Field initializers run after the LinearLayout constructor but before the constructor body
     * calls init. So getResources works here, and init can still overwrite drawTextColor.
     */
    private int mTintImgColor = getResources().getColor(R.color.black);
    private boolean isTextBound = false;
    private boolean check;
    /**
     * onDraw writes this color back on every pass, so setTextColor and setColors change the text
     * only until the next draw.
     */
    private int drawTextColor = getResources().getColor(R.color.black);

    private void init(AttributeSet attrs, int defStyle) {
        this.setWillNotDraw(false);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPressedColor = Color.parseColor("#efefef");
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.sample_img_button, this, true);
        final View v = findViewById(R.id.root_view);
        mImageView = (ImageView) findViewById(R.id.imgButtonImage);
        mTextView = (TextView) findViewById(R.id.imgButtonText);

        // Reads ImgButton's styleable. Beyond the entries ImgButton uses, index 0 is read as the
        // checked flag and index 4 as bold.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImgButton, defStyle, 0);

        // image drawable
        if (a.hasValue(1)) {
            Drawable d = a.getDrawable(1);
            // image size
            if (a.hasValue(2)) {
                int size = a.getDimensionPixelSize(2, 100);
                mImageView.getLayoutParams().width = size;
                mImageView.getLayoutParams().height = size;
            }
            mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageView.setImageDrawable(d);
        }

        // text color
        if (a.hasValue(5)) {
            drawTextColor = a.getColor(5, -1);
            mTextView.setTextColor(drawTextColor);
        }

        // image tint color
        if (a.hasValue(7)) {
            int textColor = a.getColor(7, -1);
            // This tint holds only until the first onDraw, which replaces it with the checked,
            // unchecked or disabled tint.
            ImageViewCompat.setImageTintList(mImageView, ColorStateList.valueOf(textColor));
        }



        // checked state
        if(a.hasValue(0)) {
            check = a.getBoolean(0, false);
        }

        // bold text
        if(a.hasValue(4)) {
            isTextBound = a.getBoolean(4, false);
        }

        // The typeface is set in both branches, so the bold flag, not the inflated layout, decides
        // the weight.
        if(isTextBound) mTextView.setTypeface(null, Typeface.BOLD);
        else{
            mTextView.setTypeface(null, Typeface.NORMAL);
        }


        // text
        if (a.hasValue(3)) {
            String text = a.getString(3);
            mTextView.setText(text);
        }
        else{
            mTextView.setVisibility(GONE);
        }
        a.recycle();

        v.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The return of true consumes every event, so DOWN, CANCEL and UP all reach this
                // switch.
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
                            // A click fires only when the view is enabled and the release lands
                            // inside the root view. Any exception is caught and printed, including
                            // the one thrown when no listener has been set.
                            if (ImgButton2.this.isEnabled()
                                    && event.getX() >= 0 && event.getX() < v.getWidth()
                                    && event.getY() >= 0 && event.getY() < v.getHeight())
                                mClickListener.onClick(ImgButton2.this);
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

    public boolean isCheck() {
        return check;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The checked state outranks mTintImgColor. For example, with check true the image is
        // tinted purple_500 whatever setTintImgColor chose, unless the view is disabled, where
        // gray_5 replaces both below.
        int imageColor = isCheck()?getResources().getColor(R.color.purple_500):mTintImgColor;
        mTextView.setTextColor(drawTextColor);
        ImageViewCompat.setImageTintList(mImageView, ColorStateList.valueOf(imageColor));

        if(this.isEnabled()) {
            if (mPressed){
                mPaint.setColor(mPressedColor);
                // Children are drawn after onDraw, so the image appears at 60% opacity over the
                // highlight rectangle.
                mImageView.setAlpha(0.6f);
            } else {
                mPaint.setColor(0);
                mImageView.setAlpha(1f);

                ImageViewCompat.setImageTintList(mImageView, ColorStateList.valueOf(imageColor));

            }
        }
        else{
            mPaint.setColor(0);

            // When disabled there is no highlight, and the gray tint hides whether the button is
            // checked.
            ImageViewCompat.setImageTintList(mImageView, ColorStateList.valueOf(getResources().getColor(R.color.gray_5)));
        }

        // With color 0 the rectangle is transparent and draws nothing visible.
        canvas.drawRect(new RectF(0,0,this.getWidth(), this.getHeight()), mPaint);
    }

    public ImgButton2(Context context) {
        super(context);
        init(null, 0);
    }

    public ImgButton2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public ImgButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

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

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Only stores the listener; the touch listener in init is what invokes it.
        mClickListener = l;
    }

    public void setTextColor(int color)
    {
        mTextView.setTextColor(color);
    }


    /**
     * Takes a color resource id and resolves it at once. The text shows it from the next draw,
     * since no redraw is requested here.
     */
    public void setDrawTextColor(@ColorRes int drawTextColor) {
        this.drawTextColor = getResources().getColor(drawTextColor);
    }

    /**
     * Unlike the color setters, this requests a redraw, so the checked tint appears at once.
     */
    public void setCheck(boolean check) {
        this.check = check;
        invalidate();
    }


    /**
     * The resource id is resolved now. The color is used only for unchecked, enabled drawing, from
     * the next onDraw on.
     */
    public void setTintImgColor(@ColorRes int tintImgColor) {
        this.mTintImgColor = getResources().getColor(tintImgColor);
    }
}
