/*
 * A checkbox that resizes whichever compound drawables (top, bottom, left, right) the layout gave
 * it to explicit sizes read from layout attributes. Every constructor calls the superclass first,
 * which installs the drawables, and then calls init. init reads eight sizes, then handles the
 * sides in order top, bottom, left, right. For each side whose drawable exists and whose width and
 * height are both positive, it sets the drawable's bounds and puts it back.
 */
package com.bravavio.ac18pro.view.checkbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bravavio.ac18pro.R;

public class IconStateCheckBox extends AppCompatCheckBox {

    /**
     * Without an AttributeSet every size stays 0, so no drawable is resized.
     */
    public IconStateCheckBox(Context context) {
        super(context);
        init(null);
    }

    public IconStateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public IconStateCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    /**
     * Sizes from getDimensionPixelSize are already in pixels, despite the field names. A value of
     * 0 means the side is left at its original size.
     */
    private int targetWidthTopInDp;
    private int targetHeightTopInDp;

    private int targetWidthBottomInDp;
    private int targetHeightBottomInDp;

    private int targetWidthLeftInDp;
    private int targetHeightLeftInDp;

    private int targetWidthRightInDp;
    private int targetHeightRightInDp;


    private void init(AttributeSet attrs) {

        if (attrs != null) {
            // The numeric indices passed below are positions in the R.styleable.CustomCheckBox
            // array. Changing that styleable's attributes can shift them.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomCheckBox);

            // Индексы атрибутов в R.styleable.CustomCheckBox
            targetWidthTopInDp = a.getDimensionPixelSize(7, 0);
            targetHeightTopInDp = a.getDimensionPixelSize(6, 0);
            targetWidthBottomInDp = a.getDimensionPixelSize(1, 0);
            targetHeightBottomInDp = a.getDimensionPixelSize(0, 0);
            targetWidthLeftInDp = a.getDimensionPixelSize(3, 0);
            targetHeightLeftInDp = a.getDimensionPixelSize(2, 0);
            targetWidthRightInDp = a.getDimensionPixelSize(5, 0);
            targetHeightRightInDp = a.getDimensionPixelSize(4, 0);

            // The TypedArray must be recycled once all eight values are read.
            a.recycle();
        }

        // Получение Drawable из различных сторон
        Drawable topDrawable = getCompoundDrawables()[1]; // 0: left, 1: top, 2: right, 3: bottom
        // Both dimensions must be positive. For example, width 24 with height 0 leaves the top
        // drawable untouched.
        if (topDrawable != null && targetWidthTopInDp > 0 && targetHeightTopInDp > 0) {
            // Преобразование в пиксели
            int targetWidthTopInPixels = targetWidthTopInDp;
            int targetHeightTopInPixels = targetHeightTopInDp;

            // No conversion happens here, because the values are already pixels. The bounds
            // 0,0,w,h fix the drawn size.
            topDrawable.setBounds(0, 0, targetWidthTopInPixels, targetHeightTopInPixels);
            Drawable[] current = getCompoundDrawables();
            // setCompoundDrawables draws with the bounds already set on each drawable, so this
            // resize takes effect. The other three sides are re-read each time so earlier resizes
            // in init are kept.
            setCompoundDrawables(current[0], topDrawable, current[2], current[3]);
        }


        Drawable bottomDrawable = getCompoundDrawables()[3]; // 0: left, 1: top, 2: right, 3: bottom
        if (bottomDrawable != null && targetWidthBottomInDp > 0 && targetHeightBottomInDp > 0) {
            // Преобразование в пиксели
            int targetWidthBottomInPixels = targetWidthBottomInDp;
            int targetHeightBottomInPixels = targetHeightBottomInDp;

            bottomDrawable.setBounds(0, 0, targetWidthBottomInPixels, targetHeightBottomInPixels);
            Drawable[] current = getCompoundDrawables();
            setCompoundDrawables(current[0], current[1], current[2], bottomDrawable);
        }


        Drawable leftDrawable = getCompoundDrawables()[0]; // 0: left, 1: top, 2: right, 3: bottom
        if (leftDrawable != null && targetWidthLeftInDp > 0 && targetHeightLeftInDp > 0) {
            // Преобразование в пиксели
            int targetWidthLeftInPixels = targetWidthLeftInDp;
            int targetHeightLeftInPixels = targetHeightLeftInDp;

            leftDrawable.setBounds(0, 0, targetWidthLeftInPixels, targetHeightLeftInPixels);
            Drawable[] current = getCompoundDrawables();
            setCompoundDrawables(leftDrawable, current[1], current[2], current[3]);
        }


        Drawable rightDrawable = getCompoundDrawables()[2]; // 0: left, 1: top, 2: right, 3: bottom
        if (rightDrawable != null && targetWidthRightInDp > 0 && targetHeightRightInDp > 0) {
            // Преобразование в пиксели
            int targetWidthRightInPixels = targetWidthRightInDp;
            int targetHeightRightInPixels = targetHeightRightInDp;

            rightDrawable.setBounds(0, 0, targetWidthRightInPixels, targetHeightRightInPixels);
            Drawable[] current = getCompoundDrawables();
            // Right is handled last. The left, top and bottom entries come from the fresh
            // getCompoundDrawables call, so their new bounds survive.
            setCompoundDrawables(current[0], current[1], rightDrawable, current[3]);
        }
    }
}
