/*
 * Gives an image view the same aspect ratio as its drawable at the width the parent offers. With
 * no drawable it measures like a plain image view.
 */
package com.bravavio.ac18pro.view.img;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ResizableImageView extends AppCompatImageView {
    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable=getDrawable();
        if(drawable!=null)
        {
            //强制按图片比列和提供的宽度计算高度
            int width= View.MeasureSpec.getSize(widthMeasureSpec);
            // Height is width × intrinsic height / intrinsic width, rounded up. For example, a
            // width of 300 and a 400×200 drawable give a height of 150.
            int height=(int)Math.ceil((float)width* (float)drawable.getIntrinsicHeight()/(float)drawable.getIntrinsicWidth());
            setMeasuredDimension(width,height);
        }
        else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
