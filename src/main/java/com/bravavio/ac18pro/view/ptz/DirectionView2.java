/*
 * Draws a round joystick for steering a pan/tilt head and turns touches into horizontal and
 * vertical direction codes for a listener. onMeasure derives the centre, the knob radius and every
 * arrow position from the measured width and height, so drawing and hit tests depend on it having
 * run. In onTouch, a tap on an arrow zone reports one fixed direction; a press that starts on the
 * knob drags it, and the knob's angle is mapped to one of eight sectors, with a report only when
 * the sector changes. Each report goes through setPtzDirection, which also stores the pressed
 * codes that onDraw uses to highlight arrows. Releasing sends a stop at once, again after 600 ms
 * and once more 400 ms later.
 */
package com.bravavio.ac18pro.view.ptz;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class DirectionView2 extends View implements View.OnTouchListener {

    private DirectionListener directionListener;
    private Paint paintCircleBg, paintCircleSide, paintCircleCenter, paintDirection;
    private int width, height; // 整个控件的宽与高
    private int sideWidth = 4; // 外圈圆的宽度
    private int halfWidth, halfHeight; // 控件的中心点
    /**
     * Last codes passed to setPtzDirection: H holds None, Left or Right and V holds None, Up or
     * Down from PtzAction.Direction, and onDraw turns the matching arrows blue.
     */
    private int pressDirectionH = 0, pressDirectionV = 0;// 当前按下方向
    /**
     * -1 means no drag is active; ACTION_DOWN on the knob sets real coordinates, ACTION_UP/CANCEL
     * puts -1 back, and both onDraw and ACTION_MOVE test for it.
     */
    private int smallCircleCenterX = -1, smallCircleCenterY = -1, smallCircleRadius; //运动点圆心坐标,及半径
    /**
     * Half-size in pixels of the square tap zone around each arrow; zones sit 30 px beyond the
     * quarter points, so the up zone spans halfHeight/2-95 to halfHeight/2+35 vertically.
     */
    private int halfTouchWidth = 65; // 方向箭头区域中心点之上的可触点区域宽度的一半
    private BlurMaskFilter blurMaskFilter; //模糊
    private Path path = new Path();
    public enum DIRECTION {
        NONE, LEFT_DOWN, LEFT, LEFT_UP, UP, RIGHT_UP, RIGHT, RIGHT_DOWN, DOWN
    }

    /**
     * Sector of the last drag report; ACTION_MOVE compares against it so the listener is called
     * once per sector change, not on every move event. Arrow taps leave it at NONE.
     */
    DIRECTION lastDirection = DIRECTION.NONE;

    /**
     * Integer codes used as the two arguments of onPtzDirection; horizontal and vertical are
     * reported separately, so a diagonal is a pair such as Left with Up.
     */
    public static class PtzAction {
        public static class Direction {
            public static int None = 0;
            public static int Up = 1;
            public static int Down = 2;
            public static int Left = 3;
            public static int Right = 4;
        }
    }


    public void setDirectionListener(DirectionListener directionListener) {
        this.directionListener = directionListener;
    }

    public interface DirectionListener {
        void onPtzDirection(int directionH, int directionV);
    }

    public DirectionView2(Context context) {
        super(context);
        init();
    }

    public DirectionView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DirectionView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds an anti-aliased paint with round joins and caps, parsing the colour from a hex
     * string.
     */
    private Paint createPaintWithCommon(int strokeWidth, String color, Paint.Style style ){
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor(color));
        paint.setStyle(style);
        paint.setAntiAlias(true); //抗锯齿
        paint.setStrokeJoin(Paint.Join.ROUND); //圆滑连接
        paint.setStrokeCap(Paint.Cap.ROUND); //圆滑连接
        return paint;
    }

    //初始化
    private void init() {
        paintCircleSide = createPaintWithCommon(sideWidth,"#FFC4C4C4", Paint.Style.STROKE);
        paintCircleBg = createPaintWithCommon(2,"#FFFDFDFD", Paint.Style.FILL);
        paintCircleCenter = createPaintWithCommon(2,"#32A8DF", Paint.Style.FILL);
        paintDirection = createPaintWithCommon(6,"#ffffff", Paint.Style.FILL);

        // A solid blur of radius 20 gives the knob a glow; onDraw applies it only while the knob
        // is being dragged.
        blurMaskFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID);
        // Touches arrive through onTouch; because it returns true for every event, the view's own
        // onTouchEvent is not reached while the view is enabled.
        setOnTouchListener(this);
    }

    //停止云台转动
    private void resetDirection() {
        setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.None);
    }
    //停止云台转动, 400ms后再发送一次停止
    private void resetDirectionDelayed() {
        // Sends a stop now and schedules one more 400 ms later; ACTION_DOWN clears upHandler, so a
        // new press cancels these repeats.
        setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.None);
        upHandler.postDelayed(()->resetDirection(), 400);
    }

    /**
     * Turns a MeasureSpec into a pixel size: for EXACTLY and AT_MOST it takes the size bits; for
     * UNSPECIFIED the mode bits are zero, so the spec already equals its size.
     */
    private int getSize(int mode, int value){
        switch (mode) {
            case MeasureSpec.EXACTLY://明确指定大小，比如50dp。对应match_parent和具体尺寸
            case MeasureSpec.AT_MOST://限制最大尺寸，比如wrap_content，其尺寸只要不超过父控件的最大尺寸就可
                return MeasureSpec.getSize(value);
            case MeasureSpec.UNSPECIFIED://未限制大小，模式位为0，直接返回原值
                return value;
            default:
                return 0;
        }
    }
    //绘制
    @Override
    public void onDraw(Canvas canvas) {
        // Background and border circles use halfWidth as radius; the border radius halfWidth -
        // sideWidth keeps its 4 px stroke inside the filled background.
        super.onDraw(canvas);
        // 绘制灰色背景
        canvas.drawCircle(halfWidth, halfHeight, halfWidth - sideWidth/2, paintCircleBg);
        // 绘制灰色边框
        canvas.drawCircle(halfWidth, halfHeight, halfWidth - sideWidth, paintCircleSide);

        //绘制蓝色中心圆形
        if (smallCircleCenterY != -1) { //被按下
            // The gradient is centred on the knob's current position because a shader is fixed in
            // canvas coordinates; null positions spread the three colours evenly from centre to
            // rim.
            RadialGradient radialGradient = new RadialGradient(smallCircleCenterX, smallCircleCenterY, smallCircleRadius, new int[] { Color.parseColor("#32A8DF"), Color.parseColor("#36A9DF"), Color.parseColor("#A8D2E5") }, null, Shader.TileMode.CLAMP);
            paintCircleCenter.setShader(radialGradient);
            paintCircleCenter.setMaskFilter(blurMaskFilter);
            canvas.drawCircle(smallCircleCenterX, smallCircleCenterY, smallCircleRadius, paintCircleCenter);
        } else {
            RadialGradient radialGradient = new RadialGradient(halfWidth, halfHeight, smallCircleRadius, new int[] { Color.parseColor("#32A8DF"), Color.parseColor("#36A9DF"), Color.parseColor("#A8D2E5") }, null, Shader.TileMode.CLAMP);
            paintCircleCenter.setShader(radialGradient);
            // The paint is shared by both branches, so the mask filter set while dragging has to
            // be cleared here or the idle knob would keep the glow.
            paintCircleCenter.setMaskFilter(null);
            canvas.drawCircle(halfWidth, halfHeight, smallCircleRadius, paintCircleCenter);
        }

        //绘制上箭头
        if (pressDirectionV == PtzAction.Direction.Up) {
            paintDirection.setColor(Color.parseColor("#0b97de"));
        } else {
            paintDirection.setColor(Color.parseColor("#7F7F7F"));
        }
        // Each arrow is a small triangle drawn with the one shared path, reset before each; with
        // halfHeight 300 the up arrow's tip is at y=105 and its base at y=130.
        path.reset();
        path.moveTo(halfWidth - 25,halfHeight/2 - 20);
        path.lineTo(halfWidth, halfHeight/2 - 45);
        path.lineTo(halfWidth + 25, halfHeight/2 - 20);
        path.close();
        canvas.drawPath(path, paintDirection);

        //绘制右箭头
        if (pressDirectionH == PtzAction.Direction.Right) {
            paintDirection.setColor(Color.parseColor("#0b97de"));
        } else {
            paintDirection.setColor(Color.parseColor("#7F7F7F"));
        }
        path.reset();
        // Right arrow at three quarters of the width: with halfWidth 300 its base is at x=470 and
        // its tip at x=495.
        path.moveTo(halfWidth/2 + halfWidth + 20,halfHeight - 25);
        path.lineTo(halfWidth/2 + halfWidth + 45, halfHeight);
        path.lineTo(halfWidth/2 + halfWidth + 20, halfHeight + 25);
        canvas.drawPath(path, paintDirection);

        //绘制下箭头
        if (pressDirectionV == PtzAction.Direction.Down) {
            paintDirection.setColor(Color.parseColor("#0b97de"));
        } else {
            paintDirection.setColor(Color.parseColor("#7F7F7F"));
        }
        path.reset();
        // Down arrow mirrors the up arrow about the centre: with halfHeight 300 its base is at
        // y=470 and its tip at y=495.
        path.moveTo(halfWidth - 25,halfHeight/2 + halfHeight + 20);
        path.lineTo(halfWidth, halfHeight/2 + halfHeight + 45);
        path.lineTo(halfWidth + 25, halfHeight/2 + halfHeight + 20);
        canvas.drawPath(path, paintDirection);

        //绘制左箭头
        if (pressDirectionH == PtzAction.Direction.Left) {
            paintDirection.setColor(Color.parseColor("#0b97de"));
        } else {
            paintDirection.setColor(Color.parseColor("#7F7F7F"));
        }
        path.reset();
        // Left arrow at a quarter of the width: with halfWidth 300 its base is at x=130 and its
        // tip at x=105.
        path.moveTo(halfWidth/2 - 20,halfHeight - 25);
        path.lineTo(halfWidth/2 - 45, halfHeight);
        path.lineTo(halfWidth/2 - 20, halfHeight + 25);
        canvas.drawPath(path, paintDirection);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the measured size; the fields below only record the sizes used for
        // drawing and hit tests.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        //获取到测量的宽和高
        width = getSize(modeWidth, widthMeasureSpec);
        height = getSize(modeHeight, heightMeasureSpec);
        // Integer halves give the centre and the knob radius halfWidth/3: a 600x600 view yields
        // halfWidth = halfHeight = 300 and smallCircleRadius = 100.
        halfWidth = width/2 ; // 控件的中心点
        halfHeight = height/2 ; // 控件的中心点
        //运动点圆心坐标,及半径
        smallCircleRadius = halfWidth/3;
    }

    /**
     * Built with the no-argument constructor, so its callbacks run on the looper of the thread
     * that constructs the view; it holds only the delayed stop commands.
     */
    Handler upHandler = new Handler();
    long lastDownTime = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Clearing pending stops first keeps the delayed resets from a previous
                    // release from cancelling the direction this press starts.
                    upHandler.removeCallbacksAndMessages(null);
                    lastDirection = DIRECTION.NONE;
                    int downX = (int) event.getX();
                    int downY = (int) event.getY();
                    // The knob hit test is a square of side 2*smallCircleRadius around the centre,
                    // not the circle; a hit starts a drag and returns before any arrow check.
                    if ((downX > halfWidth - smallCircleRadius && downX < halfWidth + smallCircleRadius)
                            && (downY > halfHeight - smallCircleRadius && downY < halfHeight + smallCircleRadius)) {
                        smallCircleCenterX = downX;
                        smallCircleCenterY = downY;
                        return true;
                    } if ((downX > halfWidth - halfTouchWidth && downX < halfWidth + halfTouchWidth)
                            && (downY > halfHeight/2 - halfTouchWidth - 30 && downY < halfHeight/2 + halfTouchWidth - 30)) { //上
                        // Arrow taps send a single-axis code once and leave the knob at -1, so
                        // later moves do nothing and only release stops the motion; a point inside
                        // both a vertical and a horizontal zone ends with the horizontal code.
                        setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Up);
                    } else if ((downX > halfWidth - halfTouchWidth && downX < halfWidth + halfTouchWidth)
                            && (downY > halfHeight + halfHeight/2 + 30 - halfTouchWidth && downY < halfHeight/2 + halfHeight + 30 + halfTouchWidth)) { //下
                        setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Down);
                    }
                    if ((downX > halfWidth/2 - halfTouchWidth - 30 && downX < halfWidth/2 + halfTouchWidth - 30)
                            && (downY > halfHeight - halfTouchWidth && downY < halfHeight + halfTouchWidth)) { //左
                        setPtzDirection(PtzAction.Direction.Left, PtzAction.Direction.None);
                    } else if ((downX > halfWidth/2 + halfWidth + 30 - halfTouchWidth && downX < halfWidth/2 + halfWidth + 30 + halfTouchWidth)
                            && (downY > halfHeight - halfTouchWidth && downY < halfHeight + halfTouchWidth)) { //右
                        setPtzDirection(PtzAction.Direction.Right, PtzAction.Direction.None);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The knob centre may move at most halfHeight - smallCircleRadius - 35 from
                    // the view centre; for a 600x600 view that is 300-100-35 = 165 px.
                    if (smallCircleCenterX != -1) {
                        // 手指移动后，更新运动点圆心
                        int pressMaxRadius = halfHeight - smallCircleRadius - 35;
                        int moveX = (int) event.getX();
                        int moveY = (int) event.getY();
                        int disTCTP = (int) Math.hypot(moveX - halfWidth, moveY - halfHeight);
                        if (disTCTP > pressMaxRadius) { //边缘
                            // Beyond that limit the knob is pulled back along the same ray: a
                            // finger at (600,300) is 300 px out, so the knob goes to
                            // (300+165*300/300, 300) = (465,300).
                            smallCircleCenterX = halfWidth + pressMaxRadius * (moveX - halfWidth) / disTCTP;
                            smallCircleCenterY = halfHeight + pressMaxRadius * (moveY - halfHeight) / disTCTP;
                        } else if (disTCTP < 70){ //中间
                            // Within 70 px of the centre is a dead zone: the knob follows the
                            // finger, a stop goes out only if a direction was active, and the
                            // return skips the angle code, avoiding a 0/0 slope at the exact
                            // centre.
                            smallCircleCenterX = moveX;
                            smallCircleCenterY = moveY;
                            if (lastDirection != DIRECTION.NONE) {
                                setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.None);
                            }
                            lastDirection = DIRECTION.NONE;
                            invalidate(); //重绘.
                            return true;
                        } else { //其余
                            smallCircleCenterX = moveX;
                            smallCircleCenterY = moveY;
                        }
                        // Slope from the centre to the knob in screen coordinates, where y grows
                        // downward; straight above or below, dx is 0 and k is infinite, which atan
                        // turns into -90 (UP) or +90 (DOWN) in the right-hand branch.
                        double k = (smallCircleCenterY - halfHeight) * 1.0 / (smallCircleCenterX - halfWidth);
                        double atan = Math.toDegrees(Math.atan(k));
                        // atan only spans -90 to 90, so the side decides the meaning: on the left
                        // a positive angle points up. Straight directions get 60-degree sectors
                        // and diagonals 30; e.g. knob (200,200) about centre (300,300) gives k=1,
                        // atan 45, LEFT_UP.
                        if (smallCircleCenterX < halfWidth) {
                            if (atan > 60) {
                                if (lastDirection != DIRECTION.UP) {
                                    setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Up);
                                }
                                lastDirection = DIRECTION.UP;
                            } else if (atan > 30) {
                                if (lastDirection != DIRECTION.LEFT_UP) {
                                    setPtzDirection(PtzAction.Direction.Left, PtzAction.Direction.Up);
                                }
                                lastDirection = DIRECTION.LEFT_UP;
                            } else if (atan > -30) {
                                if (lastDirection != DIRECTION.LEFT) {
                                    setPtzDirection(PtzAction.Direction.Left, PtzAction.Direction.None);
                                }
                                lastDirection = DIRECTION.LEFT;
                            } else if (atan > -60) {
                                if (lastDirection != DIRECTION.LEFT_DOWN) {
                                    setPtzDirection(PtzAction.Direction.Left, PtzAction.Direction.Down);
                                }
                                lastDirection = DIRECTION.LEFT_DOWN;
                            } else {
                                if (lastDirection != DIRECTION.DOWN) {
                                    setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Down);
                                }
                                lastDirection = DIRECTION.DOWN;
                            }
                        } else {
                            // Right side mirrors the left: with dx > 0 a positive angle points
                            // down, so knob (400,400) about (300,300) gives atan 45 and
                            // RIGHT_DOWN.
                            if (atan > 60) {
                                if (lastDirection != DIRECTION.DOWN) {
                                    setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Down);
                                }
                                lastDirection = DIRECTION.DOWN;
                            } else if (atan > 30) {
                                if (lastDirection != DIRECTION.RIGHT_DOWN) {
                                    setPtzDirection(PtzAction.Direction.Right, PtzAction.Direction.Down);
                                }
                                lastDirection = DIRECTION.RIGHT_DOWN;
                            } else if (atan > -30) {
                                if (lastDirection != DIRECTION.RIGHT) {
                                    setPtzDirection(PtzAction.Direction.Right, PtzAction.Direction.None);
                                }
                                lastDirection = DIRECTION.RIGHT;
                            } else if (atan > -60) {
                                if (lastDirection != DIRECTION.RIGHT_UP) {
                                    setPtzDirection(PtzAction.Direction.Right, PtzAction.Direction.Up);
                                }
                                lastDirection = DIRECTION.RIGHT_UP;
                            } else {
                                if (lastDirection != DIRECTION.UP) {
                                    setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.Up);
                                }
                                lastDirection = DIRECTION.UP;
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Release or cancel: stop at once, send the knob back to the centre by marking
                    // it -1, and queue a second stop after 600 ms, which queues a third 400 ms
                    // after that.
                    setPtzDirection(PtzAction.Direction.None, PtzAction.Direction.None);
                    smallCircleCenterX = -1;
                    smallCircleCenterY = -1;
                    lastDirection = DIRECTION.NONE;
                    upHandler.removeCallbacksAndMessages(null);
                    upHandler.postDelayed(()->resetDirectionDelayed(), 600);
                    break;
                default:
                    break;
            }
            // Redraw after each handled event so knob and arrow highlight follow the stored state;
            // the knob-hit path returns before this line and the dead zone redraws on its own.
            invalidate();//实时更新画面
        } catch (Exception e) {
            // Any exception is printed and swallowed, and the event is still reported as handled.
            e.printStackTrace();
        }
        // Returning true claims the whole gesture so that MOVE and UP events keep arriving here.
        return true;
    }

    /**
     * Single point for reporting: the listener, when set, receives the codes first, then the
     * fields are stored for onDraw; callers must invalidate to show the new highlight.
     */
    private void setPtzDirection(int directionH, int directionV) {
        if (directionListener != null) {
            directionListener.onPtzDirection(directionH, directionV);
        }
        this.pressDirectionH = directionH;
        this.pressDirectionV = directionV;
    }
}
