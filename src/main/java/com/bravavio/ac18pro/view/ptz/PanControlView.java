/*
 * Draws a round directional pad and turns each touch into one of four directions. The pad is a
 * filled disc with a border ring, four arrow triangles and a ball that follows the finger. Styled
 * attributes are read into the color and size fields first, then init builds the two paints from
 * them. onSizeChanged derives the center and radii that onDraw and onTouchEvent both depend on.
 * onTouchEvent moves the ball, picks a direction from the touch angle and stores it in
 * currentDirection, which onDraw highlights; it tells the DirectionListener when the direction
 * changes and when the finger lifts.
 */
package com.bravavio.ac18pro.view.ptz;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bravavio.ac18pro.R;

public class PanControlView extends View {
    /**
     * Defaults, with sizes in pixels; getAttrs replaces any of these fields only when the layout
     * sets the matching attribute.
     */
    private int borderWidth = 10;
    private int borderColor = 0xFFFF0000;
    private int ballRadius = 60;
    private int triangleEdgeLength = 40;
    private int sectorPressedColor = Color.YELLOW;
    private int ballColor = Color.BLUE;
    private int circleColor = Color.LTGRAY;
    private int triangleColor = Color.GRAY;
    private int trianglePressedColor = Color.RED;

    private int viewSize;
    /**
     * Set in onSizeChanged from the view's width and height; ballX and ballY hold the ball's
     * current center in view pixels.
     */
    private int centerX;
    private int centerY;
    private int ballX;
    private int ballY;
    private int circleRadius;
    private Paint paint;
    private Paint borderPaint;
    private int circleBorderRadius;

    /**
     * Direction codes passed to DirectionListener; DIRECTION_NONE is sent when the finger lifts or
     * the gesture is cancelled.
     */
    public static final int DIRECTION_NONE = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;
    public static final int DIRECTION_LEFT = 3;
    public static final int DIRECTION_RIGHT = 4;
    private int currentDirection = DIRECTION_NONE;
    private int offsetViewSize = 5;
    /**
     * Last direction reported to the listener, so moves inside the same sector do not repeat the
     * callback; it is only updated while a listener is set.
     */
    private int lastDirection = DIRECTION_NONE;

    private DirectionListener directionListener;

    public void setDirectionListener(DirectionListener directionListener) {
        this.directionListener = directionListener;
    }
    /**
     * Called from onTouchEvent on the thread that delivers touch events, with one of the
     * DIRECTION_ constants.
     */
    public interface DirectionListener {
        void onPtzDirection(int direction);
    }

    public PanControlView(Context context) {
        this(context, null);
    }

    public PanControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getAttrs must run before init, because init copies borderColor and borderWidth into
        // borderPaint.
        getAttrs(context, attrs, defStyleAttr);
        init();
    }

    private void getAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PanControlViewAttr, defStyleAttr, 0);
        if (typedArray.hasValue(R.styleable.PanControlViewAttr_border_width)) {
            borderWidth = typedArray.getDimensionPixelSize(R.styleable.PanControlViewAttr_border_width, 1);
        }
        if (typedArray.hasValue(R.styleable.PanControlViewAttr_border_color)) {
            borderColor = typedArray.getColor(R.styleable.PanControlViewAttr_border_color, Color.GRAY);
        }
        if (typedArray.hasValue(R.styleable.PanControlViewAttr_ball_size)) {
            ballRadius = typedArray.getDimensionPixelSize(R.styleable.PanControlViewAttr_ball_size, 60);
        }
        if (typedArray.hasValue(R.styleable.PanControlViewAttr_triangle_edge_length)) {
            triangleEdgeLength = typedArray.getDimensionPixelSize(R.styleable.PanControlViewAttr_triangle_edge_length, 40);
        }
        if (typedArray.hasValue(R.styleable.PanControlViewAttr_sector_pressed_color)) {
            sectorPressedColor = typedArray.getColor(R.styleable.PanControlViewAttr_sector_pressed_color, Color.YELLOW);
        }
        if (typedArray.hasValue(R.styleable.PanControlViewAttr_ball_color)) {
            ballColor = typedArray.getColor(R.styleable.PanControlViewAttr_ball_color, Color.BLUE);
        }
        if (typedArray.hasValue(R.styleable.PanControlViewAttr_circle_color)) {
            circleColor = typedArray.getColor(R.styleable.PanControlViewAttr_circle_color, Color.LTGRAY);
        }
        if (typedArray.hasValue(R.styleable.PanControlViewAttr_triangle_color)) {
            triangleColor = typedArray.getColor(R.styleable.PanControlViewAttr_triangle_color, Color.GRAY);
        }
        if (typedArray.hasValue(R.styleable.PanControlViewAttr_triangle_pressed_color)) {
            trianglePressedColor = typedArray.getColor(R.styleable.PanControlViewAttr_triangle_pressed_color, Color.RED);
        }
        // Returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制外部圆形
        paint.setColor(circleColor);
        // The fill stops at circleRadius and the border stroke is centered on circleBorderRadius,
        // half a stroke further out, so the ring covers the band from circleRadius to the view's
        // edge.
        canvas.drawCircle(centerX, centerY, circleRadius, paint);

        // 绘制边框
        canvas.drawCircle(centerX, centerY, circleBorderRadius, borderPaint);

        // 绘制扇形
        if (currentDirection != DIRECTION_NONE) {
            // The highlighted sector is drawn over the disc but under the arrows and ball, so
            // those stay visible on top of it.
            drawSelectedQuadrant(canvas, currentDirection);
        }

        // 绘制指示箭头
        drawTriangle(canvas, centerX, centerY - (circleRadius + ballRadius) / 2, DIRECTION_UP, triangleEdgeLength);
        // Each arrow sits (circleRadius + ballRadius) / 2 from the center, midway between the
        // resting ball's edge and the disc's edge; for circleRadius 140 and ballRadius 60 that is
        // 100 pixels.
        drawTriangle(canvas, centerX, centerY + (circleRadius + ballRadius) / 2, DIRECTION_DOWN, triangleEdgeLength);
        drawTriangle(canvas, centerX - (circleRadius + ballRadius) / 2, centerY, DIRECTION_LEFT, triangleEdgeLength);
        drawTriangle(canvas, centerX + (circleRadius + ballRadius) / 2, centerY, DIRECTION_RIGHT, triangleEdgeLength);

        // 绘制可移动的中心点
        paint.setColor(ballColor);
        // The ball is drawn last so it covers any arrow it is dragged over.
        canvas.drawCircle(ballX, ballY, ballRadius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 计算视图大小和中心点坐标
        viewSize = Math.min(w, h);
        // The center uses the full width and height while the radii use the shorter side, so in a
        // non-square view the pad is centered and fits the smaller dimension.
        centerX = w / 2;
        centerY = h / 2;

        // 初始化可移动的中心点坐标
        ballX = centerX;
        ballY = centerY;

        // 初始化圆的半径
        circleRadius = Math.min(w, h) / 2 - borderWidth;
        // Example: for a 300 by 300 view with borderWidth 10, circleRadius is 140 and
        // circleBorderRadius 145; a 10-pixel stroke centered on 145 spans 140 to 150 and ends at
        // the view edge.
        circleBorderRadius = Math.min(w , h) / 2 - borderWidth/2;
        // 初始化边框画笔
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move share one path so a tap sets the direction at once; up and cancel both
        // return the ball to the center.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int touchX = (int) event.getX();
                int touchY = (int) event.getY();

                // 计算触摸点与中心点的距离
                int dx = touchX - centerX;
                int dy = touchY - centerY;
                double distance = Math.sqrt(dx * dx + dy * dy);

                // 如果触摸点在可移动的中心点内部，则不进行移动
                if (distance <= ballRadius) {
                    // Touches within ballRadius of the center are consumed without changing the
                    // ball or currentDirection, so sliding back into the middle keeps the previous
                    // direction and sends no callback.
                    return true;
                }

                // 如果触摸点距离中心点超出范围，则使用最大移动距离计算新坐标
                if (distance > (circleRadius - ballRadius)) {
                    // Clamps the ball along the touch ray so its edge stays inside the disc; with
                    // circleRadius 140 and ballRadius 60, a touch 120 pixels to the right gives
                    // maxDistance 80 and ballX = centerX + 80.
                    double maxDistance = circleRadius - ballRadius;
                    ballX = centerX + (int) (dx / distance * maxDistance);
                    ballY = centerY + (int) (dy / distance * maxDistance);
                } else {
                    ballX = touchX;
                    ballY = touchY;
                }

                // 计算触摸点所在的象限
                double angle = Math.atan2(dy, dx);
                // Screen y grows downward, so atan2 gives 90 degrees straight below the center;
                // after folding into 0 to 360 each 90-degree sector is centered on an axis. A
                // touch 100 right and 10 up gives about -5.7, then 354.3, which is RIGHT; a touch
                // exactly on the 45-degree diagonal counts as DOWN.
                angle = Math.toDegrees(angle);
                if (angle < 0) {
                    angle += 360;
                }
                if (angle >= 45 && angle < 135) {
                    currentDirection =  DIRECTION_DOWN;
                } else if (angle >= 135 && angle < 225) {
                    currentDirection =  DIRECTION_LEFT;
                } else if (angle >= 225 && angle < 315) {
                    currentDirection =  DIRECTION_UP;
                } else {
                    currentDirection =  DIRECTION_RIGHT;
                }

                // 重绘视图
                invalidate();
                // The view is invalidated on every move, but the listener hears only changes of
                // direction while dragging.
                if (directionListener != null) {
                    if (currentDirection != lastDirection) {
                        directionListener.onPtzDirection(currentDirection);
                    }
                    lastDirection = currentDirection;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 抬起手指时恢复为中心位置
                ballX = centerX;
                ballY = centerY;
                currentDirection = DIRECTION_NONE;
                invalidate();
                if (directionListener != null) {
                    // Release always reports DIRECTION_NONE, even if no direction had been
                    // reported before.
                    directionListener.onPtzDirection(currentDirection);
                    lastDirection = currentDirection;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
    private void drawSelectedQuadrant(Canvas canvas, int quadrant) {
        // 创建渐变色
        int[] colors = {Color.TRANSPARENT, sectorPressedColor};
        float[] stops = {0.5f, 1.0f};
        // Transparent up to half the radius, then blending to sectorPressedColor at the rim, so
        // only the outer part of the sector is tinted; CLAMP keeps the rim color past the radius.
        RadialGradient gradient = new RadialGradient(centerX, centerY, circleRadius, colors, stops, Shader.TileMode.CLAMP);
        // paint is shared with the arrows and ball, so the shader set here is cleared after the
        // arc; otherwise their fills would keep the gradient instead of their own colors.
        paint.setShader(gradient);

        // 创建矩形区域并绘制扇形
        RectF rect = new RectF(centerX - circleRadius, centerY - circleRadius, centerX + circleRadius, centerY + circleRadius);
        // Arc angles use the same clockwise-from-positive-x convention as the touch angle in
        // onTouchEvent, so each 90-degree wedge matches the sector that selected it, e.g. UP spans
        // 225 to 315.
        switch (quadrant) {
            case DIRECTION_UP:
                canvas.drawArc(rect, 225, 90, true, paint);
                break;
            case DIRECTION_RIGHT:
                canvas.drawArc(rect, 315, 90, true, paint);
                break;
            case DIRECTION_DOWN:
                canvas.drawArc(rect, 45, 90, true, paint);
                break;
            case DIRECTION_LEFT:
                canvas.drawArc(rect, 135, 90, true, paint);
                break;
        }

        // 恢复画笔状态
        paint.setShader(null);
    }
    /**
     * The centerX and centerY parameters shadow the fields and give the arrow's own middle point;
     * the tip lies edgeLength from it toward the direction and the base, 2 * edgeLength wide,
     * passes through it. For UP with edgeLength 40 the points are (x, y - 40), (x - 40, y) and (x
     * + 40, y).
     */
    private void drawTriangle(Canvas canvas, int centerX, int centerY, int direction, int edgeLength) {
        Path path = new Path();
        switch (direction) {
            case DIRECTION_UP:
                // Each arrow takes the pressed color only when it matches currentDirection, so at
                // most one arrow is highlighted.
                paint.setColor(currentDirection == DIRECTION_UP ? trianglePressedColor : triangleColor);
                path.moveTo(centerX, centerY - edgeLength);
                path.lineTo(centerX - edgeLength, centerY);
                path.lineTo(centerX + edgeLength, centerY);
                break;
            case DIRECTION_DOWN:
                paint.setColor(currentDirection == DIRECTION_DOWN ? trianglePressedColor : triangleColor);
                path.moveTo(centerX, centerY + edgeLength);
                path.lineTo(centerX - edgeLength, centerY);
                path.lineTo(centerX + edgeLength, centerY);
                break;
            case DIRECTION_LEFT:
                paint.setColor(currentDirection == DIRECTION_LEFT ? trianglePressedColor : triangleColor);
                path.moveTo(centerX - edgeLength, centerY);
                path.lineTo(centerX, centerY - edgeLength);
                path.lineTo(centerX, centerY + edgeLength);
                break;
            case DIRECTION_RIGHT:
                paint.setColor(currentDirection == DIRECTION_RIGHT ? trianglePressedColor : triangleColor);
                path.moveTo(centerX + edgeLength, centerY);
                path.lineTo(centerX, centerY - edgeLength);
                path.lineTo(centerX, centerY + edgeLength);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }
}
