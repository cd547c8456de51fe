/*
 * Lets the user outline an area over its content, either as a rectangle dragged with one finger or
 * as a polygon built one tap at a time, and draws it as connected lines. Every point in mPoints is
 * kept as a percentage (0 to 100) of the padded content width and height, so onDraw and
 * onTouchEvent both scale by contentWidth/100 and contentHeight/100. Callers load a mode, points
 * and a polygon limit through initDraw or resetPoints. Touch handling then rewrites mPoints and
 * calls invalidate, and onDraw redraws from that shared list.
 */
package com.bravavio.ac18pro.view.pd_area_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

public class PDAreaView extends View {

    public static final String TAG = "PDAreaView";

    /**
     * Called in polygon mode when a tap is released while the list already holds
     * mMaxPolygonPointNum points; the tap is then dropped.
     */
    public static interface PDAreaEventListener{
        void onPolygonPointMaxNum();
    }

    public final static int AREA_MODE_RECT = 0;
    public final static int AREA_MODE_Polygon = 1;

    /**
     * Only AREA_MODE_Polygon changes drawing; any other value draws the closing edge as a solid
     * line, and a value matching neither constant makes touches consumed but ignored.
     */
    public int mMode = 0;

    /**
     * Percent coordinates in drawing order; onDraw joins each point to the next and then the last
     * back to the first.
     */
    public List<Point> mPoints = new LinkedList<Point>();

    PDAreaEventListener listener;

    /**
     * Upper bound on polygon points, checked before each added tap; initDraw replaces the default
     * of 5.
     */
    int mMaxPolygonPointNum = 5;

    /**
     * While true, the next polygon-mode touch empties mPoints, so points loaded by resetPoints
     * show until the user starts drawing.
     */
    boolean mFirstDraw = true;

    public PDAreaView(Context context) {
        super(context);
        init(null, 0);
    }

    public PDAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public PDAreaView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }


    Paint mPaint;

    Paint mPaintCircle,mPaintDash;

    private Path mPath;

    /**
     * Shared by every instance; onDraw shifts all coordinates by half of it (3 px) so a line at
     * percent 0 is not clipped at the edge.
     */
    static int strock_width = 6;

    private void init(AttributeSet attrs, int defStyle) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xff0000ff);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(strock_width);

        mPaintCircle = new Paint();
        mPaintCircle.setAntiAlias(true);

        mPaintDash = new Paint();
        mPaintDash.setColor(0xff0000ff);
        mPaintDash.setAntiAlias(true);
        mPaintDash.setPathEffect(new DashPathEffect(new float[]{20, 10}, 0));
        mPaintDash.setStyle(Paint.Style.STROKE);
        mPaintDash.setStrokeWidth(strock_width);

        mPath = new Path();
    }

    /**
     * Copies the points rather than keeping the caller's list, so later touches do not change it;
     * mFirstDraw is left as it is.
     */
    public void initDraw(int mode, List<Point> points, int maxPolygonPointNum){
        mMode = mode;
        mPoints.clear();
        mPoints.addAll(points);
        mMaxPolygonPointNum = maxPolygonPointNum;
        for (Point p : points) {
            p.toString();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        int lastX = -1;
        int lastY = -1;

        // With a width of 6 each coordinate is offset by 3 px before drawing.
        int margin = strock_width/2;

        //先绘制List中的点
        for (Point p : mPoints) {
            // Example: p.x = 50 with contentWidth 400 gives x = 200, drawn at 203 after the
            // margin.
            int x = p.x * contentWidth / 100, y = p.y * contentHeight / 100;
            if(lastX >= 0){
                canvas.drawLine(lastX+margin, lastY+margin, x+margin, y+margin, mPaint);
            }
            lastX = x;
            lastY = y;
        }

        //绘制第一和最后一个点的连接线
        if(mPoints.size() >= 1){
            Point p = mPoints.get(0);
            int x = p.x * contentWidth / 100;
            int y = p.y * contentHeight / 100;
            // Polygon mode shows the still-open closing edge dashed and marks both ends, so the
            // user sees where the shape starts and ends.
            if(mMode == AREA_MODE_Polygon){
                mPath.reset();
                mPath.moveTo(lastX+margin, lastY+margin);
                mPath.lineTo(x+margin, y+margin);
                canvas.drawPath(mPath, mPaintDash);

                //标记首尾两个点
                mPaintCircle.setColor(0xffff0000);
                // Radius 12 red discs under radius 8 yellow discs leave a 4 px red ring around
                // each end point.
                canvas.drawCircle(x+margin, y+margin,12.0f,mPaintCircle);
                canvas.drawCircle(lastX+margin, lastY+margin,12.0f,mPaintCircle);

                mPaintCircle.setColor(0xffffff00);

                canvas.drawCircle(x+margin, y+margin,8.0f,mPaintCircle);
                canvas.drawCircle(lastX+margin, lastY+margin,8.0f,mPaintCircle);

            }else{
                // In rectangle mode the four corners from onTouchEvent plus this solid edge make
                // the closed rectangle.
                canvas.drawLine(lastX+margin, lastY+margin, x+margin, y+margin, mPaint);
            }
        }

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;

        if(mMode == AREA_MODE_RECT){

            // Masking strips the pointer index bits, so the switch matches the plain action codes.
            switch (event.getAction() & MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_DOWN:
                    // A fresh drag discards the old rectangle and stores the touch point as the
                    // fixed corner; the parent is kept from stealing the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    isDrawRectStart = true;
                    mPoints.clear();
                    // The pixel position is truncated to int before scaling to percent.
                    Point p = new Point((int) event.getX() * 100 / contentWidth, (int) event.getY() * 100 / contentHeight);
                    mPoints.add(p);
                    invalidate();
                    break;
                // UP falls through so the release position also updates the corners before the
                // end-of-drag check below.
                case MotionEvent.ACTION_UP:

                case MotionEvent.ACTION_MOVE:
                    // Only MOVE gives interception back to the parent; UP does not.
                    if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE){
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    Point pFirst = mPoints.get(0);
                    Point currPos = new Point((int) event.getX() * 100 / contentWidth, (int) event.getY() * 100 / contentHeight);

                    // The two other corners share one coordinate with the start point and one with
                    // the finger, giving an axis-aligned rectangle.
                    Point pCand1 = new Point(currPos.x, pFirst.y);
                    Point pCand2 = new Point(pFirst.x, currPos.y);

                    if(isDrawRectStart && mPoints.size() > 0){
                        // Clamping keeps corners inside the view. Example: start (10,20), finger
                        // at (150,60) gives currPos (100,60), pCand1 (100,20), pCand2 (10,60).
                        if(pCand1.x > 100) pCand1.x = 100;
                        if(pCand1.y > 100) pCand1.y = 100;
                        if(currPos.x > 100) currPos.x = 100;
                        if(currPos.y > 100) currPos.y = 100;
                        if(pCand2.x > 100) pCand2.x = 100;
                        if(pCand2.y > 100) pCand2.y = 100;

                        if(pCand1.x < 0) pCand1.x = 0;
                        if(pCand1.y < 0) pCand1.y = 0;
                        if(currPos.x < 0) currPos.x = 0;
                        if(currPos.y < 0) currPos.y = 0;
                        if(pCand2.x < 0) pCand2.x = 0;
                        if(pCand2.y < 0) pCand2.y = 0;

                        // Order start, same-row, opposite, same-column walks the rectangle's edge
                        // so onDraw's consecutive lines trace its outline.
                        mPoints.clear();
                        mPoints.add(pFirst);
                        mPoints.add(pCand1);
                        mPoints.add(currPos);
                        mPoints.add(pCand2);
                    }
                    if((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP){
                        isDrawRectStart = false;
                        // A release with zero width or height, such as a plain tap, leaves no
                        // rectangle.
                        if(pFirst.x == currPos.x || pFirst.y == currPos.y){
                            mPoints.clear();
                            //如果点击后松开 直接清空
                        }
                    }
                    invalidate();
                    break;
                // Ends the drag but keeps whatever corners were last drawn.
                case MotionEvent.ACTION_CANCEL:
                    isDrawRectStart = false;
                    break;
            }
            return true;
        }

        //点击添加多边形区域代码 start
        if(mMode == AREA_MODE_Polygon){
            // Only the first touch after a reset clears the loaded points; later touches add to
            // the list.
            if(mFirstDraw){
                mFirstDraw = false;
                mPoints.clear();
            }
            // Points are added on release only, so a drag adds one point where the finger lifts.
            if((event.getAction() & MotionEvent.ACTION_MASK)== MotionEvent.ACTION_UP){
                //多边形
                if(mPoints.size() >= mMaxPolygonPointNum){
                    //达到最大数值
                    if(listener != null){
                        listener.onPolygonPointMaxNum();
                    }
                    return true;
                }
                Point p = new Point((int) event.getX() * 100 / contentWidth, (int) event.getY() * 100 / contentHeight);
                // Taps that scale outside 0..100 are ignored instead of clamped.
                if(p.x > 100 || p.y >100 || p.x < 0 || p.y < 0){
                    return true;
                }
                mPoints.add(p);
                invalidate();
            }
            return true;
        }
        //点击添加多边形区域代码 end
        return true;
    }

    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; corner updates happen only while it
     * is set.
     */
    boolean isDrawRectStart = false;

    public void clearPoints() {
    }

    /**
     * Also re-arms mFirstDraw so the next polygon touch starts a new shape instead of extending
     * these points.
     */
    public void resetPoints(List<Point> ps) {
        mPoints.clear();
        mPoints.addAll(ps);
        mFirstDraw = true;
        invalidate();
    }

    public void setEventListener(PDAreaEventListener eventListener) {
        listener = eventListener;
    }
}
