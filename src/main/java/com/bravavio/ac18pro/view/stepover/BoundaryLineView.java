/*
 * A custom view that draws editable boundary lines and lets the user drag their end points with a
 * finger. A full list of lines comes in through setData, and showLine, addDefaultLine or
 * deleteBoundLine copy one of those objects into the shown list. onDraw and the touch handling
 * work only on that shown list. Because both lists hold the same objects, a drag also changes the
 * entry in the full list. A line whose two end points both sit at (0,0) counts as absent: it is
 * not drawn and cannot be touched, deleteBoundLine puts a line in that state, and addDefaultLine
 * only places a line that is in it.
 */
package com.bravavio.ac18pro.view.stepover;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.stepover.bean.LineBean;
import com.bravavio.ac18pro.view.stepover.bean.PointBean;

import java.util.ArrayList;
import java.util.List;

//解决的问题：
//1.画虚拟边界线
//2.调整边界线的位置
public class BoundaryLineView extends View {
    /**
     * The full list given by setData and returned unchanged by getAllLine, and the index source
     * for showLine, addDefaultLine and deleteBoundLine.
     */
    private List<LineBean> mLineBeans;
    private List<LineBean> lineBeans = new ArrayList<>();  //当前显示的线条
    private PointBean pressPoint;  //当不按压时默认点位null  按压后点位有对象
    /**
     * These sizes stay zero until the first onDraw runs initJustOnce, so movePoint and
     * addDefaultLine read zero if they run before that.
     */
    private int viewWidth;
    private int viewHeight;
    private Paint directionTextPaint;
    /**
     * Set after the first onDraw, so the view size is read only once and later size changes are
     * not picked up.
     */
    private boolean justOneCount = false;
    private IOnCurrentLines onCurrentLines;
    /**
     * The three arrow images drawn at a line's middle, picked by the line's direction value (0, 1
     * or 2).
     */
    private Bitmap bitmapUp;
    private Bitmap bitmapDown;
    private Bitmap bitmapUpDown;
    private Paint bitmapPaint;


    public BoundaryLineView(Context context) {
        super(context);
        initAttribute();
    }

    public BoundaryLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttribute();
    }

    public BoundaryLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute();
    }

    /**
     * 用于页面最开始的一次布局使用
     */
    private void initJustOnce() {
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    /**
     * dp转px
     *
     * @param value
     * @return
     */
    private float dp2px(int value) {
        // For example, at a display density of 3, dp2px(18) gives 54 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 初始化属性
     */
    private void initAttribute() {
        //默认不开启硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        directionTextPaint = new Paint();
        directionTextPaint.setAntiAlias(true);//抗锯齿
        directionTextPaint.setColor(Color.RED);
        directionTextPaint.setTextSize(dp2px(18));

        bitmapUp = BitmapFactory.decodeResource(this.getResources(), R.drawable.direction_up);
        bitmapDown = BitmapFactory.decodeResource(this.getResources(), R.drawable.direction_down);
        bitmapUpDown = BitmapFactory.decodeResource(this.getResources(), R.drawable.directoin_up_down);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
    }

    /**
     * 用于屏幕越界的判断  当控制点的一端超过屏幕范围后 点的位置取的是幕布的边界值
     *
     * @param downX
     * @param downY
     * @param mPoint
     */
    private void movePoint(float downX, float downY, PointBean mPoint) {
        // Each axis is clamped to [r, size - r], so the whole circle stays on the view. With width
        // 1080 and r 20, x = 1075 becomes 1060. The value is then cut to int.
        if (downX < mPoint.getCircleR()) {
            downX = mPoint.getCircleR();
        }
        if (downX > viewWidth - mPoint.getCircleR()) {
            downX = viewWidth - mPoint.getCircleR();
        }
        if (downY < mPoint.getCircleR()) {
            downY = mPoint.getCircleR();
        }
        if (downY > viewHeight - mPoint.getCircleR()) {
            downY = viewHeight - mPoint.getCircleR();
        }
        mPoint.setPointCenterX((int) downX);
        mPoint.setPointCenterY((int) downY);
    }//边界线的修复  当控制点超出幕布范围时调整点的位置始终位于幕布之类

    /**
     * 绘制控制点以及中间箭头
     *
     * @param canvas
     */
    private void drawPointLine(Canvas canvas) {
        for (int i = 0; i < lineBeans.size(); i++) {
            drawLineBean(canvas, lineBeans.get(i));
        }
    }//通过循环调用drawLineBean方法来实现

    private void drawLineBean(Canvas canvas, LineBean lineBean) {
        PointBean mPointBeanStart = lineBean.getStartPoint();
        PointBean mPointBeanEnd = lineBean.getEndPoint();
        // Skips a line that is absent because both of its end points sit at (0,0).
        if (mPointBeanStart.getPointCenterX() == 0 && mPointBeanStart.getPointCenterY() == 0 && mPointBeanEnd.getPointCenterX() == 0 && mPointBeanEnd.getPointCenterY() == 0) {
            return;
        }
        drawMyPoint(canvas, mPointBeanStart);
        drawMyPoint(canvas, mPointBeanEnd);

        Point pstart = new Point(mPointBeanStart.getPointCenterX(), mPointBeanStart.getPointCenterY());
        Point pend = new Point(mPointBeanEnd.getPointCenterX(), mPointBeanEnd.getPointCenterY());

        // Integer division rounds the midpoint toward the start point. A start x of 10 and an end
        // x of 15 give 10 + 5/2 = 12.
        int px = mPointBeanStart.getPointCenterX() + (mPointBeanEnd.getPointCenterX() - mPointBeanStart.getPointCenterX()) / 2;
        int py = mPointBeanStart.getPointCenterY() + (mPointBeanEnd.getPointCenterY() - mPointBeanStart.getPointCenterY()) / 2;//px和py是线段中点坐标
        // The segment is drawn as two halves that meet at the midpoint, where the arrow goes.
        canvas.drawLine(mPointBeanStart.getPointCenterX(), mPointBeanStart.getPointCenterY(), px, py, lineBean.getLinePaint());
        canvas.drawLine(px, py, mPointBeanEnd.getPointCenterX(), mPointBeanEnd.getPointCenterY(), lineBean.getLinePaint());

        // tag is the line's angle in degrees from start to end, counted counter-clockwise in [0,
        // 360). Screen y grows downward, so the "up" difference is pstart.y - pend.y.
        int tag = 0;
        double degrees = 0;
        canvas.save();
        Matrix matrix = new Matrix();
        if (pstart.y > pend.y) {
            if (pend.x == pstart.x) {
                tag = 90;
            } else if(pend.x>pstart.x) {
                // Start (0,100) to end (100,0): atan(100/100) gives 45, so tag is 45.
                tag = (int) Math.toDegrees(Math.atan((pstart.y * 1.f - pend.y) / (pend.x - pstart.x * 1.f)));
            }else{
                // When end is left of and above start, atan gives a negative value. Start
                // (100,100) to end (0,0) gives -45, so tag is 135.
                degrees= Math.toDegrees(Math.atan(((pstart.y* 1.f - pend.y) / (pend.x- pstart.x * 1.f))));
                tag = 180+(int) degrees;
            }
        } else if (pstart.y == pend.y && pstart.x < pend.x) {
            tag = 0;
        } else if (pstart.y == pend.y && pstart.x > pend.x) {
            tag = 180;
        } else {
            // This branch also covers start equal to end, which takes the vertical case and gives
            // 270.
            if (pend.x == pstart.x) {
                tag = 270;
            }else if(pend.x>pstart.x) {
                // Start (0,0) to end (100,100): atan(-100/100) gives -45, so tag is 315.
                tag = 360+(int) Math.toDegrees(Math.atan((pstart.y * 1.f - pend.y) / (pend.x - pstart.x * 1.f)));
            }else{
                degrees= Math.toDegrees(Math.atan(((pstart.y* 1.f - pend.y) / (pend.x- pstart.x * 1.f))));
                // Start (100,0) to end (0,100): atan(-100/-100) gives 45, so tag is 225.
                tag = 180+(int) degrees;
            }
        }
        // On screen a positive Android rotation turns clockwise, so 360 - tag turns the arrow
        // counter-clockwise by tag.
        matrix.preRotate(360 - tag, px, py);  //以线段中点为中心按线条角度旋转箭头
        // setMatrix replaces the canvas's whole matrix. The save and restore around it keep the
        // rotation from reaching the next line drawn.
        canvas.setMatrix(matrix);
        Bitmap bitmap=null;
        // 0 selects the two-way arrow, 1 the down arrow and 2 the up arrow, matching the cycle in
        // changeDirection.
        switch (lineBean.getDirection()) {
            case 0:
                bitmap=bitmapUpDown;
                break;
            case 1:
                bitmap=bitmapDown;
                break;
            case 2:
                bitmap=bitmapUp;
                break;
        }
        // The bitmap is centred on the midpoint, which is also the pivot, so it turns in place.
        canvas.drawBitmap(bitmap,px-bitmap.getWidth()/2,py-bitmap.getHeight()/2, bitmapPaint);
        canvas.restore();
    }

    //绘制控制点  由两个同心圆组成
    private void drawMyPoint(Canvas canvas, PointBean pointBean) {
        //在移动的时候只需要实时改变pointCenterX 和 pointCenterY 在onDraw中绘制出来
        //绘制外圆  pointCirclePaintIn
        canvas.drawCircle(pointBean.getPointCenterX(), pointBean.getPointCenterY(), pointBean.getCircleR(), pointBean.getPointCirclePaintIn());
        //绘制内圆 pointCirclePaintOut
        canvas.drawCircle(pointBean.getPointCenterX(), pointBean.getPointCenterY(), pointBean.getCircleR() - (pointBean.getStrokeWidth() / 2f), pointBean.getPointCirclePaintOut());
    }

    //获取当前选中的线条
    public LineBean getSelectLine() {
        // Returns the first selected line in the shown list. After a touch that hits nothing, no
        // line is selected and this returns null.
        for (int i = 0; i < lineBeans.size(); i++) {
            LineBean lineBean = lineBeans.get(i);
            if (lineBean.isSelect()) {
                return lineBean;
            }
        }
        return null;
    }


    /**
     * Hit test for ACTION_DOWN. It first clears the selection on every shown line, then returns
     * the first end point within its radius plus 8 dp of the finger, marking that point's line as
     * selected. The start point is checked before the end point, so when both are in range the
     * start point wins.
     */
    private PointBean getPressDownPoint(float downX, float downY) {
        for (int j = 0; j < lineBeans.size(); j++) {
            lineBeans.get(j).setSelect(false);
        }
        for (int i = 0; i < lineBeans.size(); i++) {
            LineBean lineBean = lineBeans.get(i);
            PointBean mPointStart = lineBean.getStartPoint();
            PointBean mPointEnd = lineBean.getEndPoint();
            if (mPointStart.getPointCenterX() == 0 && mPointStart.getPointCenterY() == 0 && mPointEnd.getPointCenterX() == 0 && mPointEnd.getPointCenterY() == 0) {
                continue;
            }
            //计算手指距离圆心的距离 是否在圆半径加8dp的范围内
            //起点坐标
            if (Math.sqrt((downX - mPointStart.getPointCenterX()) * (downX - mPointStart.getPointCenterX()) +
                    (downY - mPointStart.getPointCenterY()) * (downY - mPointStart.getPointCenterY()))
                    <= (mPointStart.getCircleR() + dp2px(8))) {
                lineBean.setSelect(true);
                return mPointStart;
            }

            //终点坐标
            if (Math.sqrt((downX - mPointEnd.getPointCenterX()) * (downX - mPointEnd.getPointCenterX()) +
                    (downY - mPointEnd.getPointCenterY()) * (downY - mPointEnd.getPointCenterY())) <= (mPointEnd.getCircleR() + dp2px(8))) {
                lineBean.setSelect(true);
                return mPointEnd;
            }
        }
        return null;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!justOneCount) {
            initJustOnce();
            justOneCount = true;
        }
        drawPointLine(canvas);
    }

    /**
     * 用户对其进行触碰 move 对点点位置更新
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so the view keeps receiving the MOVE and UP events of a gesture
        // that began on it, even when the press missed every point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // pressPoint keeps the PointBean being dragged. Later MOVE events change that
                // object directly.
                pressPoint = getPressDownPoint(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                //移动
                float downX = event.getX();
                float downY = event.getY();
                if (pressPoint != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);//禁止父视图拦截事件 拖动控制点时不干扰列表滚动
                    movePoint(downX, downY, pressPoint);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                pressPoint = null;//抬起时清空pressPoint并回调当前线条
                if (onCurrentLines != null) {
                    // The callback gets the shown list, not the full list from setData.
                    onCurrentLines.onCurrentLines(lineBeans);
                }
                break;
        }
        return true;
    }

    /**
     * 显示列表中线条信息
     *
     * @param index
     */
    public void showLine(int index) {
        // Replaces whatever was shown with the single line at index, so at most one line is shown
        // after this call.
        lineBeans.clear();
        lineBeans.add(mLineBeans.get(index));
        invalidate();
    }

    /**
     * 添加默认线条  水平居中  方向默认为2
     *
     * @param index
     */
    public void addDefaultLine(int index) {
        LineBean lineBean = mLineBeans.get(index);
        PointBean startPoint = lineBean.getStartPoint();
        PointBean endPoint = lineBean.getEndPoint();
        if (startPoint.getPointCenterX() == 0 &&
                startPoint.getPointCenterY() == 0 &&
                endPoint.getPointCenterX() == 0 &&
                endPoint.getPointCenterY() == 0) {
            // Places the line across the view at mid-height, inset 60 px from each side. The
            // points are set in raw pixels, not dp.
            startPoint.setPointCenterX(60);
            startPoint.setPointCenterY(viewHeight / 2);
            endPoint.setPointCenterX(viewWidth - 60);
            endPoint.setPointCenterY(viewHeight / 2);
            // Marking the line as selected lets changeDirection act on it right away, without a
            // touch.
            lineBean.setSelect(true);
            lineBean.setDirection(2); //2为up
            lineBeans.clear();
            lineBeans.add(lineBean);
            invalidate();
        } else {

            Toast.makeText(getContext(), "当前规则下只能有一条边界线,请先删除当前边界线后再添加！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 删除相应view上的边界线
     *
     * @param index
     */
    public void deleteBoundLine(int index) {

        // Zeroing both end points is what makes the line count as absent for drawing, hit testing
        // and a later addDefaultLine. The object stays in the full list.
        LineBean lineBean = mLineBeans.get(index);
        //从mLineBeans取出数据 将其初始化为0再设置进去
        PointBean mPoint = lineBean.getStartPoint();
        mPoint.setPointCenterX(0);
        mPoint.setPointCenterY(0);
        PointBean mPointEnd = lineBean.getEndPoint();
        mPointEnd.setPointCenterX(0);
        mPointEnd.setPointCenterY(0);
        // The zeroed line stays in the shown list, where drawing and hit testing skip it.
        lineBeans.clear();
        lineBeans.add(lineBean);
        invalidate();
    }


    /**
     * 改变方向  在0、1、2之间循环变化并在当前线条中点显示对应箭头
     */
    public void changeDirection() {
        // Works only on the selected shown line. A direction value outside 0 to 2 is left as it
        // is.
        LineBean currentLine = getSelectLine();
        if (currentLine != null) {
            int direction = currentLine.getDirection();

            if (direction == 0) {
                direction = 1;
            } else if (direction == 1) {
                direction = 2;
            } else if (direction == 2) {
                direction = 0;
            }
            currentLine.setDirection(direction);
            invalidate();
        }
    }

    /**
     * Called on each ACTION_UP with the shown lines, after any drag has changed them.
     */
    public interface IOnCurrentLines {
        void onCurrentLines(List<LineBean> list);
    }

    public void setOnCurrentLines(IOnCurrentLines onCurrentLines) {
        this.onCurrentLines = onCurrentLines;
    }


    public void setData(List<LineBean> mLineBeans) {
        // The list is kept by reference and not copied, so later changes by the caller or by this
        // view are seen by both.
        this.mLineBeans = mLineBeans;
    }

    public List<LineBean> getAllLine() {
        return mLineBeans;
    }

}
