/*
 * Measurement and layout walk the children in the same order with the same wrap rule. onMeasure
 * measures each child, then getWrapHeight counts rows to get the height, and onLayout places each
 * child in its row. A row's top is the current child's height with margins times the row index, so
 * rows line up only when children share one height.
 */
package com.bravavio.ac18pro.view.view_group;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Flow layout: it places children left to right and starts a new row when the next child would
 * pass the right edge. onMeasure and onLayout cast every child's params to WrapLayoutParams, so
 * children added from code with explicit params need those params too.
 */
public class WrapLinearLayout extends ViewGroup {
    public WrapLinearLayout(Context context) {
        super(context);
    }

    public WrapLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean change, int left, int top, int right, int bottom) {
        int width = 0;

        int row = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            WrapLayoutParams params = (WrapLayoutParams) view.getLayoutParams();

            int childWidth = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = view.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            // A child wider than the whole layout still wraps, even at the start of a row, so a
            // first child that wide is placed in row 1 and row 0 stays empty; getWrapHeight counts
            // rows the same way.
            if (width + childWidth > right - left) {
                width = 0;

                row++;
            }

            // e.g. a 40 px child with 5 px top and bottom margins has childHeight 50; in row 2 its
            // top is 50*2 + 5 = 105.
            int targetTop = childHeight * row + params.topMargin;

            int targetBottom = targetTop + view.getMeasuredHeight();

            // width holds the summed widths, margins included, of the earlier children in this
            // row, so the child starts just after them.
            int targetLeft = width + params.leftMargin;

            int targetRight = targetLeft + view.getMeasuredWidth();

            width = width + childWidth;

            view.layout(targetLeft, targetTop, targetRight, targetBottom);
        }
    }

    /**
     * Children declared in XML get WrapLayoutParams here, which the casts in onMeasure and
     * onLayout need.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new WrapLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without params, so it also gets WrapLayoutParams, with zero
        // margins.
        return new WrapLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measureChildren measures each child that is not GONE against this layout's own specs;
        // margins count only afterwards, when rows are worked out.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int height = getWrapHeight(widthMeasureSpec);

        // The width is always the spec size, even for wrap_content, so rows wrap at the full
        // available width.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(width, height);
    }

    private int getWrapHeight(int widthMeasure) {
        int width = MeasureSpec.getSize(widthMeasure);

        // h starts at 1 because the first child opens the first row. With width 300 and three
        // children 120 wide, row becomes 120, then 240, then 360 > 300, so h becomes 2 and row
        // restarts at 120.
        int h = 1;
        int row = 0;
        int height = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            WrapLayoutParams params = (WrapLayoutParams) view.getLayoutParams();

            int childWidth = view.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = view.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            row += childWidth;

            if (row > width) {
                h++;
                row = childWidth;
            }

            // Recomputed for every child, so the result is the last child's height with margins
            // times the row count; with no children it stays 0.
            height = childHeight * h;
        }

        return height;
    }

    /**
     * Inner class that only adds margin support; margins come from the layout_margin attributes in
     * XML.
     */
    public class WrapLayoutParams extends MarginLayoutParams {
        public WrapLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public WrapLayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
