/*
 * Draws a round pan-tilt control pad (a ring, four chevron arrows and a draggable centre knob) and
 * turns touches on it into a horizontal/vertical direction pair passed to a DirectionListener.
 * onMeasure must run before drawing or touch handling, because it sets the half sizes and knob
 * radius that both onDraw and onTouch read. onTouch updates the shared press and knob fields
 * through setPtzDirection and then calls invalidate, and onDraw repaints from those fields.
 * Tapping an arrow sends one direction; dragging the knob sends one of eight sectors, and each new
 * sector is sent only once.
 */
package com.bravavio.ac18pro.view.ptz;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The view registers itself as its own touch listener in init, so every touch reaches onTouch
 * without outside wiring.
 */
public class DirectionView extends View implements View.OnTouchListener {


    /**
     * Derived in onMeasure: halfWidth and halfHeight are the pad centre, used as the origin by all
     * drawing and hit-testing.
     */
    private int halfWidth;
    private int halfHeight;
    private int width;
    private int height;

    private Paint paintCircleSide;
    private Paint paintCircleCenter;
    private Paint paintCircleBg;
    private Paint paintDirection;
    /**
     * Stroke width of the outer ring, also used to inset the background and ring radii so the
     * stroke stays inside the view.
     */
    private int sideWidth = 4;
    /**
     * Set to a quarter of halfWidth in onMeasure; for a 400 px wide view it is 50, which is both
     * the knob radius and the half-size of its square grab box.
     */
    private int smallCircleRadius;
    private BlurMaskFilter blurMaskFilter;
    private DirectionListener directionListener;

    /**
     * Last pair passed to setPtzDirection; onDraw paints the matching arrows blue and the rest
     * white.
     */
    private int pressDirectionH = 0;
    private int pressDirectionV = 0;

    /**
     * Plain int codes compared in onDraw; they are static but not final, so any code can reassign
     * them.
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


    /**
     * -1 in both means the knob is not held; otherwise they are the knob's drawn position, clamped
     * to the drag circle.
     */
    private int smallCircleCenterX = -1;
    private int smallCircleCenterY = -1;
    /**
     * Half the side of the square touch box around each arrow.
     */
    private int halfTouchWidth = 65;
    /**
     * One Path reused for every arrow, reset before each shape so no allocation happens inside
     * onDraw.
     */
    private Path path = new Path();

    /**
     * Builds a paint with the given stroke width, colour string and style, adding anti-aliasing
     * and a round cap and join shared by every paint here.
     */
    private Paint createPaintWithCommon(int strokeWidth, String color, Paint.Style style) {
        Paint paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor(color));
        paint.setStyle(style);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);  //转弯处为圆滑转弯
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    public DirectionView(Context context) {
        super(context);
        init();
    }

    public DirectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DirectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Draws back to front: filled background, ring, knob, then four arrows.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(halfWidth, halfHeight, halfWidth - sideWidth / 2, paintCircleBg);
        canvas.drawCircle(halfWidth, halfHeight, halfWidth - sideWidth, paintCircleSide);
        // The mask filter is set on the shared knob paint, so the else branch must clear it;
        // otherwise the glow would stay after release.
        if (smallCircleCenterY != -1) {
            paintCircleCenter.setMaskFilter(blurMaskFilter);
            canvas.drawCircle(smallCircleCenterX, smallCircleCenterY, smallCircleRadius, paintCircleCenter);
        } else {
            paintCircleCenter.setMaskFilter(null);
            canvas.drawCircle(halfWidth, halfHeight, smallCircleRadius, paintCircleCenter);
        }


        //draw up arrow
        if (pressDirectionV == PtzAction.Direction.Up) {
            paintDirection.setColor(Color.parseColor("#0000ff"));
        } else {
            paintDirection.setColor(Color.parseColor("#ffffff"));
        }
        path.reset();
        // Chevron pointing up, with its apex 45 px above a quarter of the height; for halfHeight
        // 200 the apex is at y 55 and the arms end at y 80, 25 px either side.
        path.moveTo(halfWidth - 25, halfHeight / 2 - 20);
        path.lineTo(halfWidth, halfHeight / 2 - 45);
        path.lineTo(halfWidth + 25, halfHeight / 2 - 20);
        canvas.drawPath(path, paintDirection);

        //draw right arrow
        if (pressDirectionH == PtzAction.Direction.Right) {
            paintDirection.setColor(Color.parseColor("#0000ff"));
        } else {
            paintDirection.setColor(Color.parseColor("#ffffff"));
        }
        path.reset();
        path.moveTo(halfWidth / 2 + halfWidth + 20, halfHeight - 25);
        path.lineTo(halfWidth / 2 + halfWidth + 45, halfHeight);
        path.lineTo(halfWidth / 2 + halfWidth + 20, halfHeight + 25);
        canvas.drawPath(path, paintDirection);
        //draw down arrow
        if (pressDirectionV == PtzAction.Direction.Down) {
            paintDirection.setColor(Color.parseColor("#0000ff"));
        } else {
            paintDirection.setColor(Color.parseColor("#ffffff"));
        }
        path.reset();
        path.moveTo(halfWidth - 25, halfHeight / 2 + halfHeight + 20);
        path.lineTo(halfWidth, halfHeight / 2 + halfHeight + 45);
        path.lineTo(halfWidth + 25, halfHeight / 2 + halfHeight + 20);
        canvas.drawPath(path, paintDirection);
        //draw left arrow
        if (pressDirectionH == PtzAction.Direction.Left) {
            paintDirection.setColor(Color.parseColor("#0000ff"));
        } else {
            paintDirection.setColor(Color.parseColor("#ffffff"));
        }
        path.reset();
        path.moveTo(halfWidth / 2 - 20, halfHeight - 25);
        path.lineTo(halfWidth / 2 - 45, halfHeight);
        path.lineTo(halfWidth / 2 - 20, halfHeight + 25);
        canvas.drawPath(path, paintDirection);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only fills the size fields from the specs; the measured dimension itself comes from the
        // super call.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        width = getSize(widthSpecMode, widthMeasureSpec);
        height = getSize(heightSpecMode, heightMeasureSpec);
        halfWidth = width / 2;
        halfHeight = height / 2;
        smallCircleRadius = halfWidth / 4;
    }


    /**
     * EXACTLY and AT_MOST both yield the spec size. UNSPECIFIED returns the raw spec, which equals
     * its size because that mode's bits are zero; any other mode gives 0.
     */
    private int getSize(int specMode, int specSize) {
        int returnSize = 0;
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            returnSize = MeasureSpec.getSize(specSize);
        } else if (specMode == MeasureSpec.UNSPECIFIED) {
            returnSize = specSize;
        }
        return returnSize;
    }


    /**
     * Shared by all three constructors; the blur radius 20 with SOLID style gives the held knob
     * its glow.
     */
    private void init() {
        paintCircleSide = createPaintWithCommon(sideWidth, "#66ffffff", Paint.Style.STROKE);
        paintCircleBg = createPaintWithCommon(2, "#662a3845", Paint.Style.FILL);
        paintCircleCenter = createPaintWithCommon(2, "#ffffff", Paint.Style.FILL);
        paintDirection = createPaintWithCommon(6, "#ffffff", Paint.Style.STROKE);
        blurMaskFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.SOLID);
        setOnTouchListener(this);
    }


    /**
     * The listener is notified before the fields change, so inside the callback the view still
     * holds the previous pair.
     */
    private void setPtzDirection(int horizontal, int vertical) {
        if (directionListener != null) {
            directionListener.onPtzDirection(horizontal, vertical);
        }
        this.pressDirectionH = horizontal;
        this.pressDirectionV = vertical;
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the view.
     */
    Handler upHandler = new Handler();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            // Coordinates are truncated to int so that they match the integer geometry used in
            // drawing.
            int action = event.getAction();
            final int x = (int) event.getX();
            final int y = (int) event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Every press first sends a stop and drops any pending delayed stops from an
                    // earlier release.
                    setPtzDirection(DirectionView2.PtzAction.Direction.None, DirectionView2.PtzAction.Direction.None);
                    upHandler.removeCallbacksAndMessages(null);
                    lastDirection = DirectionView2.DIRECTION.NONE;
                    // Knob grab uses a square box of side 2 * smallCircleRadius around the centre;
                    // returning here skips the invalidate at the end of the method.
                    if (x > halfWidth - smallCircleRadius && x < halfWidth + smallCircleRadius && y > halfHeight - smallCircleRadius && y < halfHeight + smallCircleRadius) {
                        smallCircleCenterX = x;
                        smallCircleCenterY = y;
                        return true;
                    }
                    //up / down arrow touch
                    if (x > (halfWidth - halfTouchWidth) && x < (halfWidth + halfTouchWidth)) {
                        if (y > (halfHeight / 2 - halfTouchWidth - 30) && y < (halfHeight / 2 + halfTouchWidth - 30)) {
                            setPtzDirection(DirectionView2.PtzAction.Direction.None, DirectionView2.PtzAction.Direction.Up);
                        } else if (y > (halfHeight + halfHeight / 2 + 30 - halfTouchWidth)) {
                            if (y < (halfHeight + halfHeight / 2 + 30 + halfTouchWidth)) {
                                setPtzDirection(DirectionView2.PtzAction.Direction.None, DirectionView2.PtzAction.Direction.Down);
                            }
                        }
                    }

                    //left / right arrow touch
                    if (y > (halfHeight - halfTouchWidth) && y < (halfHeight + halfTouchWidth)) {
                        if (x > (halfWidth / 2 - halfTouchWidth - 30) && x < (halfWidth / 2 + halfTouchWidth - 30)) {
                            setPtzDirection(DirectionView2.PtzAction.Direction.Left, DirectionView2.PtzAction.Direction.None);
                        } else if (x > (halfWidth + halfWidth / 2 + 30 - halfTouchWidth)) {
                            if (x < (halfWidth + halfWidth / 2 + 30 + halfTouchWidth)) {
                                setPtzDirection(DirectionView2.PtzAction.Direction.Right, DirectionView2.PtzAction.Direction.None);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Release or cancel sends a stop at once, returns the knob to the centre and
                    // clears the sector memory.
                    setPtzDirection(DirectionView2.PtzAction.Direction.None, DirectionView2.PtzAction.Direction.None);
                    smallCircleCenterX = -1;
                    smallCircleCenterY = -1;
                    lastDirection = DirectionView2.DIRECTION.NONE;
                    upHandler.removeCallbacksAndMessages(null);
                    // Sends the stop pair twice more, at 600 ms and at 1000 ms after release,
                    // unless a new ACTION_DOWN removes these callbacks first.
                    upHandler.postDelayed(() -> {
                        setPtzDirection(DirectionView2.PtzAction.Direction.None, DirectionView2.PtzAction.Direction.None);
                        upHandler.postDelayed(() -> {
                            setPtzDirection(DirectionView2.PtzAction.Direction.None, DirectionView2.PtzAction.Direction.None);
                        }, 400);
                    }, 600);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Drags only move the knob if ACTION_DOWN grabbed it; other drags are ignored
                    // apart from the redraw.
                    if (smallCircleCenterX != -1) {
                        // Radius of the circle the knob may travel on; with halfHeight 200 and
                        // knob radius 50 it is 115.
                        int r = halfHeight - smallCircleRadius - 35;
                        final int moveXToHalf = x - halfWidth;
                        final int moveYToHalf = y - halfHeight;
                        final int centerDistance = (int) Math.hypot(moveXToHalf, moveYToHalf);
                        if (centerDistance > r) {
                            // Beyond r, the touch vector is scaled back onto the circle. Example:
                            // centre (200, 200), touch (400, 200) gives distance 200, so x becomes
                            // 200 + 200 * 115 / 200 = 315.
                            smallCircleCenterX = halfWidth + moveXToHalf * r / centerDistance;
                            smallCircleCenterY = halfHeight + moveYToHalf * r / centerDistance;
                        } else {
                            smallCircleCenterX = x;
                            smallCircleCenterY = y;
                            // A 70 px dead zone around the centre: entering it sends one stop if a
                            // sector was active, then the method leaves early.
                            if (centerDistance < 70) {
                                if (lastDirection != DirectionView2.DIRECTION.NONE) {
                                    setPtzDirection(DirectionView2.PtzAction.Direction.None, DirectionView2.PtzAction.Direction.None);
                                }
                                lastDirection = DirectionView2.DIRECTION.NONE;
                                invalidate();
                                return true;
                            }
                        }
                        // atan gives -90 to 90 degrees, so the side of the centre is checked
                        // separately. Screen y grows downward, so on the left a positive angle
                        // means up, and on the right a negative one does. Directly above or below,
                        // the ratio is infinite and the angle is ±90.
                        double angle = Math.toDegrees(Math.atan(1.0 * (smallCircleCenterY - halfHeight) / (smallCircleCenterX - halfWidth)));
                        if (smallCircleCenterX < halfWidth) {
                            // Left half in 30-degree bands: above 60 is up, 30 to 60 is left-up,
                            // -30 to 30 is left, -60 to -30 is left-down, and anything lower is
                            // down.
                            if (angle > 60) {
                                // Comparing with lastDirection means the listener is called only
                                // when the sector changes, not on every move event.
                                if (lastDirection != DirectionView2.DIRECTION.UP) {
                                    setPtzDirection(DirectionView2.PtzAction.Direction.None, DirectionView2.PtzAction.Direction.Up);
                                }
                                lastDirection = DirectionView2.DIRECTION.UP;
                            } else if (angle > 30) {
                                if (lastDirection != DirectionView2.DIRECTION.LEFT_UP) {
                                    setPtzDirection(DirectionView2.PtzAction.Direction.Left, DirectionView2.PtzAction.Direction.Up);
                                }
                                lastDirection = DirectionView2.DIRECTION.LEFT_UP;
                            } else if (angle > -30) {
                                if (lastDirection != DirectionView2.DIRECTION.LEFT) {
                                    setPtzDirection(DirectionView2.PtzAction.Direction.Left, DirectionView2.PtzAction.Direction.None);
                                }
                                lastDirection = DirectionView2.DIRECTION.LEFT;
                            } else if (angle > -60) {
                                if (lastDirection != DirectionView2.DIRECTION.LEFT_DOWN) {
                                    setPtzDirection(DirectionView2.PtzAction.Direction.Left, DirectionView2.PtzAction.Direction.Down);
                                }
                                lastDirection = DirectionView2.DIRECTION.LEFT_DOWN;
                            } else {
                                if (lastDirection != DirectionView2.DIRECTION.DOWN) {
                                    setPtzDirection(DirectionView2.PtzAction.Direction.None, DirectionView2.PtzAction.Direction.Down);
                                }
                                lastDirection = DirectionView2.DIRECTION.DOWN;
                            }
                        } else {
                            // Right half mirrors the bands: above 60 is down, then right-down,
                            // right, right-up, and up below -60.
                            if (angle > 60) {
                                if (lastDirection != DirectionView2.DIRECTION.DOWN) {
                                    setPtzDirection(DirectionView2.PtzAction.Direction.None, DirectionView2.PtzAction.Direction.Down);
                                }
                                lastDirection = DirectionView2.DIRECTION.DOWN;
                            } else if (angle > 30) {
                                if (lastDirection != DirectionView2.DIRECTION.RIGHT_DOWN) {
                                    setPtzDirection(DirectionView2.PtzAction.Direction.Right, DirectionView2.PtzAction.Direction.Down);
                                }
                                lastDirection = DirectionView2.DIRECTION.RIGHT_DOWN;
                            } else if (angle > -30) {
                                if (lastDirection != DirectionView2.DIRECTION.RIGHT) {
                                    setPtzDirection(DirectionView2.PtzAction.Direction.Right, DirectionView2.PtzAction.Direction.None);
                                }
                                lastDirection = DirectionView2.DIRECTION.RIGHT;
                            } else if (angle > -60) {
                                if (lastDirection != DirectionView2.DIRECTION.RIGHT_UP) {
                                    setPtzDirection(DirectionView2.PtzAction.Direction.Right, DirectionView2.PtzAction.Direction.Up);
                                }
                                lastDirection = DirectionView2.DIRECTION.RIGHT_UP;
                            } else {
                                if (lastDirection != DirectionView2.DIRECTION.UP) {
                                    setPtzDirection(DirectionView2.PtzAction.Direction.None, DirectionView2.PtzAction.Direction.Up);
                                }
                                lastDirection = DirectionView2.DIRECTION.UP;
                            }
                        }
                    }
                    break;
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always consumes the event, so this view receives the rest of each gesture.
        return true;
    }

    public enum DIRECTION {
        NONE,
        LEFT_DOWN,
        LEFT,
        LEFT_UP,
        UP,
        RIGHT_UP,
        RIGHT,
        RIGHT_DOWN,
        DOWN,
    }

    /**
     * Sector last reported during a knob drag, used to suppress repeated identical notifications;
     * it is reset on press, release and the dead zone.
     */
    DirectionView2.DIRECTION lastDirection = DirectionView2.DIRECTION.NONE;

    /**
     * Only one listener is kept; a new call replaces it, and null stops notifications.
     */
    public void setDirectionListener(DirectionListener l) {
        this.directionListener = l;
    }

    public interface DirectionListener {
        /**
         * h and v are the horizontal and vertical codes passed on by setPtzDirection; either may
         * be the none code.
         */
        void onPtzDirection(int h, int v);
    }
}
