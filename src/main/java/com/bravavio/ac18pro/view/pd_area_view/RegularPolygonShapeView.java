/*
 * Shows a closed polygon whose corner points the user can drag one at a time within the view. Each
 * corner is a PointBean holding a pixel center plus its own fill and ring paints; onDraw draws
 * every PointBean as a dot and joins them in list order with a closed yellow path. A touch-down
 * picks the first point whose hit circle contains the finger, moves then update that point's
 * center, and lift releases it. Shapes come from getShapeList (3, 4 or 5 corners in pixels) or
 * from setPoints, which converts percent coordinates using the measured size. getPoints converts
 * back, so these conversions need the view to have been measured.
 */
package com.bravavio.ac18pro.view.pd_area_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class RegularPolygonShapeView extends View {
    // 是否刚初始化完成
    private boolean justOneCount = false;
    // 布局的宽和高
    private int viewWidth, viewHeight, mCircleR = 8;
    // 画笔
    private Paint pathPain;
    //图形上的点
    private ArrayList<PointBean> mPointBeans;
    //被按下的点
    private PointBean pressPoint;

    public RegularPolygonShapeView(Context context) {
        super(context);
        initAttribute();
    }

    public RegularPolygonShapeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttribute();
    }

    public RegularPolygonShapeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute();
    }

    /**
     * dp 转 px
     */
    private float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }


    /**
     * 画点
     */
    private void drawMyPoint(Canvas canvas, PointBean pointBean) {
        // The filled disc goes first, then a ring whose radius is reduced by half the stroke
        // width, because a stroke is centered on its circle; the ring's outer edge then meets the
        // disc's edge at circleR.
        canvas.drawCircle(pointBean.getPointCenterX(), pointBean.getPointCenterY(), pointBean.getCircleR(), pointBean.getPointCirclePaintIn());
        canvas.drawCircle(pointBean.getPointCenterX(), pointBean.getPointCenterY(), pointBean.getCircleR() - pointBean.getStrokeWidth() / 2, pointBean.getPointCirclePaintOut());
    }


    /**
     * 画点之间的线
     */
    private void drawPointLineShape(Canvas canvas) {
        // Nothing is drawn until a point list has been set.
        if (mPointBeans == null) {
            return;
        }
        Path mPath = new Path();
        for (int i = 0; i < mPointBeans.size(); i++) {
            PointBean pointBean = mPointBeans.get(i);
            drawMyPoint(canvas, pointBean);

            // The path starts at the first point and runs through the rest in list order; close()
            // adds the edge back to the first point, and the path is drawn over the dots.
            if (i == 0) {
                mPath.moveTo(pointBean.getPointCenterX(), pointBean.getPointCenterY());
            } else {
                mPath.lineTo(pointBean.getPointCenterX(), pointBean.getPointCenterY());
            }
        }
        mPath.close();
        canvas.drawPath(mPath, pathPain);
    }

    /**
     * 找点 - 根据手指坐标 找到按压范围内的点，无则返回null
     */
    private PointBean getPressDownPoint(float x, float y) {
        if (mPointBeans == null) {
            return null;
        }

        for (int i = 0; i < mPointBeans.size(); i++) {
            PointBean pointBean = mPointBeans.get(i);
            // Straight-line distance from the finger to the point center in pixels.
            double dist_X = Math.sqrt((x - pointBean.getPointCenterX()) * (x - pointBean.getPointCenterX()) + (y - pointBean.getPointCenterY()) * (y - pointBean.getPointCenterY()));
            // Hit radius is the dot radius plus 10 dp; at density 2 an 8 dp dot gives 16 + 20 = 36
            // px. Where hit areas overlap, the earliest point in the list wins.
            if (dist_X <= pointBean.getCircleR() + dp2px(10)) {
                return pointBean;
            }
        }

        return null;
    }

    /**
     * 获取默认的矩形的PointBean 列表
     */
    private ArrayList<PointBean> getRectList() {
        ArrayList<PointBean> pointBeanList = new ArrayList<>();
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int centerX = measuredWidth / 2;

        // Half the side of a square centered horizontally and spanning the middle half of the
        // height. Example: 800 x 400 gives corners (300,100), (500,100), (500,300), (300,300),
        // listed clockwise from top-left.
        int circleR3_2 = measuredHeight / 4;

        pointBeanList.add(new PointBean(getContext(), centerX - circleR3_2, circleR3_2, mCircleR));
        pointBeanList.add(new PointBean(getContext(), centerX + circleR3_2, circleR3_2, mCircleR));
        pointBeanList.add(new PointBean(getContext(), centerX + circleR3_2, measuredHeight * 3 / 4, mCircleR));
        pointBeanList.add(new PointBean(getContext(), centerX - circleR3_2, measuredHeight * 3 / 4, mCircleR));


        return pointBeanList;
    }


    /**
     * 初始化属性
     */
    private void initAttribute() {
        // Drawing goes through a software layer instead of hardware acceleration.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        pathPain = new Paint();
        pathPain.setAntiAlias(true);
        pathPain.setColor(Color.YELLOW);
        pathPain.setStyle(Paint.Style.STROKE);
        pathPain.setStrokeWidth(dp2px(2));

    }

    /**
     * 初始化一次即可。onDraw里面会一直执行，而初始化不需要，否则都会回到初始化坐标
     */
    private void initJustOnce() {
        // Only called from the first onDraw, so later size changes do not update these bounds.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * 移动点
     */
    private void movePoint(float x, float y, PointBean pressPoint) {
        //防止屏幕外
        if (x < pressPoint.getCircleR()) {
            x = pressPoint.getCircleR();
        }
        if (x > viewWidth - pressPoint.getCircleR()) {
            x = viewWidth - pressPoint.getCircleR();
        }
        if (y < pressPoint.getCircleR()) {
            y = pressPoint.getCircleR();
        }
        if (y > viewHeight - pressPoint.getCircleR()) {
            y = viewHeight - pressPoint.getCircleR();
        }
        pressPoint.setPointCenterX((int) x);
        pressPoint.setPointCenterY((int) y);

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!justOneCount) {
            initJustOnce();
            justOneCount = true;
        }
        drawPointLineShape(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so secondary-pointer events, which carry index bits, land in
        // default and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 找出当前可以被点的点
                pressPoint = getPressDownPoint(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_MOVE:
                // 取下需要移动的点
                float moveX = event.getX();
                float moveY = event.getY();

                if (pressPoint != null) {
                    //当前有选中点，不让父控件拦截，由本控件移动该点
                    getParent().requestDisallowInterceptTouchEvent(true);
                    movePoint(moveX, moveY, pressPoint);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                pressPoint = null;
                break;

            default:
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    /**
     * 转换 相对坐标(百分比)到真实的坐标
     */
    private ArrayList<PointBean> relative2RealPoint(List<Point> points) {
        // A null input yields an empty list.
        ArrayList<PointBean> rlPointList = new ArrayList<>();
        if (points != null) {
            for (int i = 0; i < points.size(); i++) {
                Point point = points.get(i);
                // Percent times measured size; 25 at width 800 gives x = 200. Before measurement
                // both sizes are 0, so every point lands at (0,0).
                int curPointCenterX = (point.x * getMeasuredWidth()) / 100;
                int curPointCenterY = (point.y * getMeasuredHeight()) / 100;
                rlPointList.add(new PointBean(getContext(), curPointCenterX, curPointCenterY, mCircleR));
            }
        }

        return rlPointList;
    }
    private ArrayList<Point> realPoint2RelativePoint(List<PointBean> points) {
        ArrayList<Point> rlRelPointList = new ArrayList<>();
        if (points != null) {
            for (int i = 0; i < points.size(); i++) {
                PointBean point = points.get(i);
                // Inverse of relative2RealPoint with integer division, so a round trip can lose up
                // to one percent: 201 px of 800 gives 25, which maps back to 200.
                int curPointCenterX = (point.getPointCenterX() * 100) / getMeasuredWidth() ;
                int curPointCenterY = (point.getPointCenterY() * 100) / getMeasuredHeight();
                rlRelPointList.add(new Point(curPointCenterX, curPointCenterY));
            }
        }

        return rlRelPointList;
    }

    /**
     * 辅助类 - 点
     */
    public static class PointBean {
        // 是否处于被摁着的位置
        private boolean isPress;
        // 点中心坐标
        private int pointCenterX, pointCenterY;
        // 点的半径,画笔，画笔宽度
        private float circleR, strokeWidth;
        private Paint pointCirclePaintIn, pointCirclePaintOut;

        public float getCircleR() {
            return circleR;
        }

        /**
         * Stores the value as given, with no dp conversion, unlike the constructor.
         */
        public void setCircleR(float circleR_dp) {
            this.circleR = circleR_dp;
        }

        public boolean isPress() {
            return isPress;
        }

        public void setPress(boolean press) {
            isPress = press;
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

        public void setPointCirclePaintIn(Paint pointCirclePaintIn) {
            this.pointCirclePaintIn = pointCirclePaintIn;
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

        public void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        private float dp2px(Context context, int dp) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        }

        /**
         * circleR arrives in dp and is converted to pixels here, as is the fixed 2 dp ring width;
         * the center is taken in pixels unchanged.
         */
        public PointBean(Context context, int pointCenterX, int pointCenterY, int circleR) {
            strokeWidth = dp2px(context, 2);
            this.circleR = dp2px(context, circleR);
            this.pointCenterX = pointCenterX;
            this.pointCenterY = pointCenterY;

            //内部的点画笔
            pointCirclePaintIn = new Paint();
            pointCirclePaintIn.setAntiAlias(true);
            pointCirclePaintIn.setStyle(Paint.Style.FILL);

            pointCirclePaintIn.setColor(Color.GREEN);

            //外部的点画笔
            pointCirclePaintOut = new Paint();
            pointCirclePaintOut.setAntiAlias(true);
            pointCirclePaintOut.setStyle(Paint.Style.STROKE);
            pointCirclePaintOut.setStrokeWidth(strokeWidth);
            pointCirclePaintOut.setColor(Color.YELLOW);
        }

        @Override
        public String toString() {
            return "PointBean{" +
                    ", pointCenterX=" + pointCenterX +
                    ", pointCenterY=" + pointCenterY +
                    '}';
        }
    }

    //设置点列表
    public void setPointBeans(ArrayList<PointBean> pointBeans) {
        // Keeps the given list itself, so dragging changes the caller's PointBean objects, and
        // makes the view visible again after resetPoints hid it.
        setVisibility(VISIBLE);
        mPointBeans = pointBeans;
        invalidate();
    }
    //获取点列表
    public ArrayList<PointBean> getPointBeans() {
        // Returns the live list that drags update.
        return mPointBeans;
    }
    //获取形状列表
    public ArrayList<PointBean> getShapeList(int count) {
        int screenWidth = getMeasuredWidth();
        int screenHeight = getMeasuredHeight();

        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;

        // Radius of the circle the triangle and pentagon corners sit on, one quarter of the
        // height, centered at the view's middle.
        int circleR3_2 = screenHeight / 4;
        // Corners start at the top, (centerX, centerY - r), and step clockwise by 360/count
        // degrees using x = cx + r sin(a), y = cy - r cos(a). Example for 800 x 400: (400,100),
        // (486,250), (313,250).
        if (count == 3) {
            ArrayList<PointBean> pointBeanList = new ArrayList<>();
            // The literal 8 is the dot radius in dp, the same value as the default mCircleR.
            pointBeanList.add(new PointBean(getContext(), centerX, circleR3_2, 8));
            pointBeanList.add(new PointBean(getContext(), ((int) (centerX + circleR3_2 * Math.sin(Math.toRadians(360 / count)))), ((int) (centerY - circleR3_2 * Math.cos(Math.toRadians(360 / count)))), 8));
            pointBeanList.add(new PointBean(getContext(), ((int) (centerX + circleR3_2 * Math.sin(Math.toRadians(720 / count)))), ((int) (centerY - circleR3_2 * Math.cos(Math.toRadians(720 / count)))), 8));
            return pointBeanList;
        }

        if (count == 4) {
            // Four corners use the axis-aligned square from getRectList instead of points on the
            // circle.
            return getRectList();
        }

        // The pentagon steps by 72 degrees, so its corners sit at 0, 72, 144, 216 and 288 degrees.
        if (count == 5) {
            ArrayList<PointBean> pointBeanList = new ArrayList<>();
            pointBeanList.add(new PointBean(getContext(), centerX, circleR3_2, 8));
            pointBeanList.add(new PointBean(getContext(), ((int) (centerX + circleR3_2 * Math.sin(Math.toRadians(360 / count)))), ((int) (centerY - circleR3_2 * Math.cos(Math.toRadians(360 / count)))), 8));
            pointBeanList.add(new PointBean(getContext(), ((int) (centerX + circleR3_2 * Math.sin(Math.toRadians(720 / count)))), ((int) (centerY - circleR3_2 * Math.cos(Math.toRadians(720 / count)))), 8));
            pointBeanList.add(new PointBean(getContext(), ((int) (centerX + circleR3_2 * Math.sin(Math.toRadians(1080 / count)))), ((int) (centerY - circleR3_2 * Math.cos(Math.toRadians(1080 / count)))), 8));
            pointBeanList.add(new PointBean(getContext(), ((int) (centerX + circleR3_2 * Math.sin(Math.toRadians(1440 / count)))), ((int) (centerY - circleR3_2 * Math.cos(Math.toRadians(1440 / count)))), 8));
            return pointBeanList;
        }
        return null;
    }
    //重置点
    public void resetPoints(List<Point> points){
        // Refills the existing list in place, so a list obtained earlier from getPointBeans or
        // passed to setPointBeans sees the new points; a list must already have been set. The view
        // is then hidden.
        mPointBeans.clear();
        ArrayList<PointBean> pointBeans = relative2RealPoint(points);
        mPointBeans.addAll(pointBeans);
        setVisibility(GONE);
        invalidate();
    }

    //设置点列表
    public void setPoints(List<Point> points) {
        setVisibility(VISIBLE);
        // Replaces the list with pixel points converted from percentages, so it needs a measured
        // size.
        mPointBeans = relative2RealPoint(points);
        invalidate();
    }
    //获取点列表
    public List<Point> getPoints() {
        // Reports the current, possibly dragged, corners as percentages of the measured size.
        return realPoint2RelativePoint(mPointBeans);
    }
}
