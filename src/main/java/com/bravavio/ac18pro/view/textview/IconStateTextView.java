/*
 * Extends AppCompatCheckedTextView so each compound drawable (left, top, right, bottom) can be
 * resized to a width and height read from layout attributes. At construction, init reads eight
 * dimensions from the IconStateTextView styleable. It then sets the bounds of each drawable the
 * parent constructor already loaded. Any side whose drawable is absent, or whose width or height
 * is not positive, keeps its existing bounds.
 */
package com.bravavio.ac18pro.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import com.bravavio.ac18pro.R;

public class IconStateTextView extends AppCompatCheckedTextView {
    public IconStateTextView(Context context) {
        super(context);
        init(null);
    }

    public IconStateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public IconStateTextView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init(attrs);
    }

    /**
     * Despite the InDp suffix, these hold pixel sizes as returned by getDimensionPixelSize; e.g.
     * 24dp at density 2.0 is stored as 48.
     */
    private int targetWidthBottomInDp;
    private int targetHeightBottomInDp;
    private int targetWidthLeftInDp;
    private int targetHeightLeftInDp;
    private int targetWidthTopInDp;
    private int targetHeightTopInDp;

    private int targetWidthRightInDp;
    private int targetHeightRightInDp;

    private void init(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Reads by raw styleable index, so these positions must match the attribute order in
            // the generated IconStateTextView array; missing attributes yield 0. The TypedArray is
            // recycled only after all eight reads.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.IconStateTextView);
            targetWidthTopInDp = typedArray.getDimensionPixelSize(7, 0);
            targetHeightTopInDp = typedArray.getDimensionPixelSize(6, 0);
            targetWidthBottomInDp = typedArray.getDimensionPixelSize(1, 0);
            targetHeightBottomInDp = typedArray.getDimensionPixelSize(0, 0);
            targetWidthLeftInDp = typedArray.getDimensionPixelSize(3, 0);
            targetHeightLeftInDp = typedArray.getDimensionPixelSize(2, 0);
            targetWidthRightInDp = typedArray.getDimensionPixelSize(5, 0);
            targetHeightRightInDp = typedArray.getDimensionPixelSize(4, 0);
            typedArray.recycle();
        }

        // Each setCompoundDrawables call below keeps the other three sides as they are.
        Drawable topDrawable = getCompoundDrawables()[1];
        if (topDrawable != null && targetWidthTopInDp > 0 && targetHeightTopInDp > 0) {
            // Bounds start at 0,0. Unlike the intrinsic-bounds variant, setCompoundDrawables draws
            // each drawable with the bounds it already has, so this size is what appears.
            topDrawable.setBounds(0, 0, targetWidthTopInDp, targetHeightTopInDp);
            setCompoundDrawables(getCompoundDrawables()[0], topDrawable, getCompoundDrawables()[2], getCompoundDrawables()[3]);
        }

        // Array order is left, top, right, bottom, so index 3 is the bottom drawable.
        Drawable bottomDrawable = getCompoundDrawables()[3];
        if (bottomDrawable != null && targetWidthBottomInDp > 0 && targetHeightBottomInDp > 0) {
            bottomDrawable.setBounds(0, 0, targetWidthBottomInDp, targetHeightBottomInDp);
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], getCompoundDrawables()[2], bottomDrawable);
        }

        Drawable leftDrawable = getCompoundDrawables()[0];
        if (leftDrawable != null && targetWidthLeftInDp > 0 && targetHeightLeftInDp > 0) {
            leftDrawable.setBounds(0, 0, targetWidthLeftInDp, targetHeightLeftInDp);
            setCompoundDrawables(leftDrawable, getCompoundDrawables()[1], getCompoundDrawables()[2], getCompoundDrawables()[3]);
        }

        Drawable rightDrawable = getCompoundDrawables()[2];
        if (rightDrawable != null && targetWidthRightInDp > 0 && targetHeightRightInDp > 0) {
            rightDrawable.setBounds(0, 0, targetWidthRightInDp, targetHeightRightInDp);
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable, getCompoundDrawables()[3]);
        }

    }
}
