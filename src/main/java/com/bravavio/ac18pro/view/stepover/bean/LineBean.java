/*
 * Holds one drawable line segment between two PointBean endpoints, plus integer settings
 * (position, direction, type, sensitivity and several enable flags) and the Paint used to stroke
 * it. The constructor creates a white anti-aliased paint. getLinePaint then restyles that same
 * paint on every call, switching between a solid and a dashed stroke by the selection flag.
 * Callers should fetch it each time they draw rather than keep an earlier styled result.
 */
package com.bravavio.ac18pro.view.stepover.bean;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.TypedValue;

public class LineBean {
    private int position;
    private PointBean startPoint;
    private PointBean endPoint;
    private int direction;
    private int type;
    private int sensitivity;
    private int enableDay;
    private int enableLight;

    /**
     * Mutates and returns the one shared paint rather than a new one, so a paint handed out
     * earlier changes too. Each call sets width to 2dp and a black shadow of radius 5 with no
     * offset. A selected line gets 15px dashes with 15px gaps at phase 2, and an unselected one
     * has any dash effect cleared.
     */
    public Paint getLinePaint() {
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setStrokeWidth(dp2px(2));
        linePaint.setShadowLayer(5,0,0, Color.BLACK);
        if(isSelect){
            DashPathEffect pathEffect = new DashPathEffect(new float[]{15f,15f},2);
            linePaint.setPathEffect(pathEffect);
        }else{
            linePaint.setStrokeWidth(dp2px(2));
            linePaint.setPathEffect(null);
        }
        return linePaint;
    }

    public void setLinePaint(Paint linePaint) {
        this.linePaint = linePaint;
    }

    private Paint linePaint;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private boolean isSelect;

    /**
     * Defaults to 1, unlike the other int settings, which start at 0.
     */
    private int enable = 1;

    /**
     * Converts with the system display metrics, so no Context is needed; e.g. 2dp becomes 4px at
     * density 2.0.
     */
    private float dp2px(int dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,Resources.getSystem().getDisplayMetrics());
    }

    @Override
    public String toString() {
        return "LineBean{" +
                "position=" + position +
                ", startPoint=" + startPoint +
                ", endPoint=" + endPoint +
                ", direction=" + direction +
                ", isSelect=" + isSelect +
                ", enable=" + enable +
                '}';
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public LineBean(PointBean startPoint, PointBean endPoint, int position) {
        this.position = position;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(dp2px(2));
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public PointBean getEndPoint() {
        return endPoint;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEndPoint(PointBean endPoint) {
        this.endPoint = endPoint;
    }

    public PointBean getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(PointBean startPoint) {
        this.startPoint = startPoint;
    }

    public int getEnableDay() {
        return enableDay;
    }

    public void setEnableDay(int enableDay) {
        this.enableDay = enableDay;
    }

    public int getEnableLight() {
        return enableLight;
    }

    public void setEnableLight(int enableLight) {
        this.enableLight = enableLight;
    }
}
