/*
 * Pairs a view-space rectangle with its selection flag; the RectF is stored by reference.
 */
package com.bravavio.ac18pro.module.privacy_cover.view;

import android.graphics.RectF;

public class MaskRect {
    public RectF rect;
    public boolean selected;

    public MaskRect(RectF rectF) {
        rect = rectF;
    }

}
