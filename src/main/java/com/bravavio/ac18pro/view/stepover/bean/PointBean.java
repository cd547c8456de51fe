/*
 * Describes one circular point marker: its integer center, radius, a pressed flag and two Paints.
 * The inner paint fills a red circle; the outer one strokes a white ring whose width is 5dp,
 * converted with the given Context's display metrics. Only the constructor styles the paints, and
 * the setters just replace fields.
 */
package com.bravavio.ac18pro.view.stepover.bean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

public class PointBean {

    /**
     * Stored in the same units as the center coordinates; the constructor keeps the int r
     * unconverted.
     */
    private float circleR;
    private Paint pointCirclePaintIn;
    private Paint pointCirclePaintOut;
    /**
     * Outer ring width in pixels, computed once from 5dp.
     */
    private float strokeWidth;
    private int pointCenterX;
    private int pointCenterY;
    /**
     * Plain flag set and read by callers; nothing in this class uses it.
     */
    private boolean isPress;


    public PointBean(Context context,int centerX,int centerY ,int r){
        strokeWidth = dp2px(context,5);
        this.circleR = r;
        this.pointCenterX = centerX;
        this.pointCenterY = centerY;
        pointCirclePaintIn = new Paint();
        pointCirclePaintIn.setAntiAlias(true);
        pointCirclePaintIn.setStyle(Paint.Style.FILL);
        pointCirclePaintIn.setColor(Color.RED);
        pointCirclePaintOut = new Paint();
        pointCirclePaintOut.setAntiAlias(true);
        pointCirclePaintOut.setStyle(Paint.Style.STROKE);
        pointCirclePaintOut.setStrokeWidth(strokeWidth);
        pointCirclePaintOut.setColor(Color.WHITE);
    }

    /**
     * E.g. 5dp becomes 15px at density 3.0.
     */
    private float dp2px(Context context, int dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public boolean isPress() {
        return isPress;
    }

    public void setPress(boolean press) {
        isPress = press;
    }

    public float getCircleR() {
        return circleR;
    }

    public void setCircleR(float circleR) {
        this.circleR = circleR;
    }

    public int getPointCenterX() {
        return pointCenterX;
    }

    public void setPointCenterX(int pointCenterX) {
        this.pointCenterX = pointCenterX;
    }

    public int getPointCenterY() {
        return pointCenterY;
    }

    public void setPointCenterY(int pointCenterY) {
        this.pointCenterY = pointCenterY;
    }

    public Paint getPointCirclePaintIn() {
        return pointCirclePaintIn;
    }

    public void setPointCirclePaintIn(Paint pointCirclePaint) {
        this.pointCirclePaintIn = pointCirclePaint;
    }

    public Paint getPointCirclePaintOut() {
        return pointCirclePaintOut;
    }

    public void setPointCirclePaintOut(Paint pointCirclePaintOut) {
        this.pointCirclePaintOut = pointCirclePaintOut;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Only updates the stored value; pointCirclePaintOut keeps the width it was given in the
     * constructor unless it is restyled or replaced.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public String toString() {
        return "PointBean{" +
                ", pointCenterX=" + pointCenterX +
                ", pointCenterY=" + pointCenterY +
                '}';
    }
}
