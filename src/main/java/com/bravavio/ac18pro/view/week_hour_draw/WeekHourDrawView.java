/*
 * Draws a grid of 25 rows by 8 columns: a corner cell, a header row of the seven weekday labels, a
 * header column of hours 0 to 23, and 168 data cells supplied by the caller through
 * setDataCeilList. calculateCeilPosition, run on size change, measure and data set, splits the
 * view into equal cells and gives each data Ceil the rect whose column and row match its week and
 * hour. onDraw paints the headers, then each data cell in one of two colours by its check state,
 * then the drag outline. A tap toggles one cell, a drag checks every cell it reaches, and all,
 * clear and reverse change every cell at once.
 */
package com.bravavio.ac18pro.view.week_hour_draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;

import java.util.ArrayList;

public class WeekHourDrawView extends View {
    /**
     * The caller's list, kept by reference, so the rect and paint set on its elements and every
     * check change are visible to whoever passed it in.
     */
    private ArrayList<Ceil> ceilArrayTmp;

    /**
     * One grid cell: its rectangle, fill and text paints, check state, and for data cells a week
     * from 0 to 6 (column) and an hour from 0 to 23 (row).
     */
    public static class Ceil {
        public Rect rect;
        public Paint myRectPaint;
        public boolean isCheck;
        public Paint myTextPaint;
        public int week;
        public int hour;

        public Ceil(Rect rect, Paint myRectPaint) {
            this.rect = rect;
            this.myRectPaint = myRectPaint;
        }

        public int getHour() {
            return hour;
        }

        public Paint getMyTextPaint() {
            return myTextPaint;
        }

        public int getWeek() {
            return week;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            this.isCheck = check;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setMyTextPaint(Paint myTextPaint) {
            this.myTextPaint = myTextPaint;
        }

        public void setWeek(int week) {
            this.week = week;
        }
    }

    private int mWidth;
    private int mHeight;
    /**
     * In pixels; it is the paint stroke width and also offsets the first row and column by half of
     * it.
     */
    private int strokeWidth = 2;

    /**
     * Gap between neighbouring cells in pixels, derived from crDiv dp on every recalculation.
     */
    private int div;

    private int textSize = 12;

    private Paint tableTitlePaint;
    private Paint tablePaint;
    private Paint textPaint;
    private Paint whitePaint;

    private int tableCeilWidth;
    private int tableCeilHeight;

    private String[] weeks = {"一", "二", "三", "四", "五", "六", "日"};

    private ArrayList<Ceil> rowCeilList = new ArrayList<>();
    private ArrayList<Ceil> colCeilList = new ArrayList<>();

    private Ceil firstCeil;

    private Rect rectBound;

    /**
     * One header column plus seven days, and one header row plus 24 hours.
     */
    int colCount = 8;
    int rowCount = 25;
    int crDiv = 1;

    public WeekHourDrawView(Context context) {
        this(context, null);
    }

    public WeekHourDrawView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekHourDrawView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Ascent is negative and descent positive, so their mean is how far the text's centre sits
     * above the baseline. With ascent -28 and descent 8 this gives -10 + 0.5 = -9.5; for a cell
     * centred at y 100 the caller draws at (int) 109.5 = 109.
     */
    public static float getBaselineOffset(Paint paint) {
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        paint.getFontMetrics(fontMetrics);
        return (fontMetrics.descent + fontMetrics.ascent) / 2 + 0.5f;
    }

    private void calculateCeilPosition() {
        firstCeil = null;

        rowCeilList.clear();
        colCeilList.clear();

        // Cell sizes below subtract the gaps first: with a width of 800 px and div 2, (800 - 7*2)
        // / 8 = 98.25, truncated to 98.
        div = dp2px(crDiv);

        //计算每一个小方格的宽度
        tableCeilWidth = (int) ((mWidth - (colCount - 1) * div) / (1.0f * colCount));
        //计算每一个小方格的高度
        tableCeilHeight = (int) ((mHeight - (rowCount - 1) * div) / (1.0f * rowCount));

        rectBound = new Rect();

        for (int row = 0; row < rowCount; row++) {
            int top;

            // Row 0 starts at half the stroke width; later rows start at row*(height + div), e.g.
            // height 30 and div 2 put row 3 at 96.
            if (row == 0) {
                top = strokeWidth / 2;
            } else {
                top = row * tableCeilHeight + div * row;
            }

            for (int col = 0; col < colCount; col++) {
                int left;

                if (col == 0) {
                    left = strokeWidth / 2;
                } else {
                    left = col * tableCeilWidth + div * col;
                }

                Rect rect = new Rect(left, top, left + tableCeilWidth, top + tableCeilHeight);

                // The corner is excluded by the else, so rowCeilList gets only the seven weekday
                // headers and colCeilList only the 24 hour headers.
                if (row == 0 && col == 0) {
                    firstCeil = new Ceil(rect, tableTitlePaint);
                    firstCeil.setMyTextPaint(textPaint);
                } else {
                    if (row == 0) {
                        Ceil ceil = new Ceil(rect, tableTitlePaint);

                        ceil.setMyTextPaint(textPaint);

                        rowCeilList.add(ceil);
                    }

                    if (col == 0) {
                        Ceil ceil = new Ceil(rect, tableTitlePaint);

                        ceil.setMyTextPaint(textPaint);

                        colCeilList.add(ceil);
                    }

                    // Column 1 maps to week 0 and row 1 to hour 0, so data coordinates are grid
                    // coordinates minus the header.
                    if (row > 0 && col > 0) {
                        int week = col - 1;
                        int hour = row - 1;

                        // Data cells get their rect only here, matched by week and hour.
                        // setDataCeilList also runs this, so positions are assigned even when the
                        // list arrives after layout.
                        if (ceilArrayTmp != null) {
                            // Each grid cell scans the whole list, 168 comparisons per cell; a
                            // Ceil whose week or hour is outside 0 to 6 or 0 to 23 gets no rect
                            // from this loop.
                            for (int i = 0; i < ceilArrayTmp.size(); i++) {
                                Ceil ceil = ceilArrayTmp.get(i);
                                if (ceil.hour == hour && ceil.week == week) {
                                    ceil.rect = rect;

                                    // All data cells share this one Paint, which is why onDraw
                                    // sets its colour right before each cell is drawn.
                                    ceil.myRectPaint = tablePaint;
                                }
                            }
                        }

                        Ceil ceil = new Ceil(rect, tablePaint);

                        ceil.setWeek(week);
                        ceil.setHour(hour);
                    }
                }
            }
        }
    }

    private int dp2px(int size) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
    }

    private void init() {
        // The distance a finger may move before a gesture counts as a drag instead of a tap.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        tableTitlePaint = new Paint();

        tableTitlePaint.setAntiAlias(true);

        tableTitlePaint.setColor(Color.GRAY);

        tableTitlePaint.setStyle(Paint.Style.FILL);

        tableTitlePaint.setStrokeWidth(strokeWidth);

        tablePaint = new Paint();

        tablePaint.setAntiAlias(true);

        tablePaint.setColor(Color.BLUE);

        tablePaint.setStyle(Paint.Style.FILL);

        tablePaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();

        textPaint.setAntiAlias(true);

        textPaint.setColor(Color.BLACK);

        textPaint.setTextSize(sp2px(textSize));

        whitePaint = new Paint();

        whitePaint.setAntiAlias(true);

        whitePaint.setColor(Color.WHITE);

        whitePaint.setTextSize(sp2px(textSize));

        // The drag outline starts as the empty rect (0, 0, 0, 0) and only gets a size during a
        // move.
        pathRect = new Rect();

        pathPaint = new Paint();

        pathPaint.setAntiAlias(true);

        pathPaint.setColor(Color.RED);

        pathPaint.setStrokeWidth(dp2px(2));

        pathPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Scales by density and the user's font scale, truncates to an int and then widens back to
     * float.
     */
    private float sp2px(int size) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    boolean isInit = false;

    /**
     * Needs setDataCeilList to have run first, since ceilArrayTmp is read without a null check;
     * clear and reverse rely on the same.
     */
    public void all() {
        for (int i = 0; i < ceilArrayTmp.size(); i++) {
            Ceil ceil = ceilArrayTmp.get(i);

            ceil.isCheck = true;
        }

        invalidate();
    }

    public void clear() {
        for (int i = 0; i < ceilArrayTmp.size(); i++) {
            Ceil ceil = ceilArrayTmp.get(i);

            ceil.isCheck = false;
        }

        invalidate();
    }

    /**
     * Field initializers run after View's constructor, so the resources are available here; these
     * are the colours for unchecked and checked data cells.
     */
    int defaultColor = getResources().getColor(R.color.gray_11);

    int selectColor = getResources().getColor(R.color.title_text_color);

    /**
     * Returns the same list the caller set, so it reflects every check change made by touch or by
     * the bulk methods.
     */
    public ArrayList<Ceil> getDataCeilList() {
        return ceilArrayTmp;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (firstCeil != null) {
            canvas.drawRect(firstCeil.rect, firstCeil.myRectPaint);

            String text = "时\\周";

            textPaint.getTextBounds(text, 0, text.length(), rectBound);

            Rect rect = firstCeil.rect;

            // Subtracting the baseline offset from the cell's vertical centre gives a baseline
            // that centres the text vertically.
            int y = (int) ((rect.top + rect.bottom) / 2 - getBaselineOffset(textPaint));

            // Centres the text horizontally using the width of its measured bounds.
            float x = firstCeil.rect.left + tableCeilWidth / 2.0f - rectBound.width() / 2.0f;

            canvas.drawText(text, x, y, firstCeil.myTextPaint);
        }

        if (rowCeilList != null) {
            for (int i = 0; i < rowCeilList.size(); i++) {
                Ceil ceil = rowCeilList.get(i);

                // rowCeilList holds exactly seven headers in column order, so index i matches
                // weeks[i].
                String text = weeks[i];

                textPaint.getTextBounds(text, 0, text.length(), rectBound);

                int x = (int) (ceil.rect.left + tableCeilWidth / 2.0f - rectBound.width() / 2.0f);

                Rect rect = ceil.rect;

                int y = (int) ((rect.top + rect.bottom) / 2 - getBaselineOffset(textPaint));

                canvas.drawRect(ceil.rect, ceil.myRectPaint);

                canvas.drawText(weeks[i], x, y, ceil.myTextPaint);
            }
        }

        if (colCeilList != null) {
            for (int i = 0; i < colCeilList.size(); i++) {
                Ceil ceil = colCeilList.get(i);

                // Hour headers are built for rows 1 to 24 in order, so index i is also the hour
                // label, 0 to 23.
                String text = i + "";
                textPaint.getTextBounds(text, 0, text.length(), rectBound);

                int x = (int) (ceil.rect.left + tableCeilWidth / 2.0f - rectBound.width() / 2.0f);

                Rect rect = ceil.rect;

                int y = (int) ((rect.top + rect.bottom) / 2 - getBaselineOffset(textPaint));

                canvas.drawRect(ceil.rect, ceil.myRectPaint);

                canvas.drawText(text, x, y, ceil.myTextPaint);
            }
        }

        if (ceilArrayTmp != null) {
            for (int i = 0; i < ceilArrayTmp.size(); i++) {
                Ceil ceil = ceilArrayTmp.get(i);

                // The shared paint's colour is reset per cell, so the check state alone decides
                // each cell's colour.
                if (ceil.isCheck) {
                    ceil.myRectPaint.setColor(selectColor);
                } else {
                    ceil.myRectPaint.setColor(defaultColor);
                }

                canvas.drawRect(ceil.rect, ceil.myRectPaint);
            }
        }

        // Drawn last so the red outline sits over the cells; it is emptied on ACTION_UP.
        canvas.drawRect(pathRect, pathPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Before the first onSizeChanged mWidth and mHeight are 0, so cell sizes come out at or
        // below zero until onSizeChanged recomputes them.
        calculateCeilPosition();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        calculateCeilPosition();
    }

    private Rect pathRect;
    private Paint pathPaint;

    int downX;
    int downY;

    private float upY;
    private float upX;

    private int touchSlop;

    private Rect drawRect;

    boolean isClick = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture is taken as a tap until a move goes beyond touchSlop.
                isClick = true;

                if (drawRect != null) {
                    drawRect.setEmpty();
                }

                downX = (int) event.getX();
                downY = (int) event.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                float touchX = event.getX();
                float touchY = event.getY();

                // Once the slop is exceeded isClick stays false for the rest of the gesture, even
                // if the finger returns.
                if (Math.abs(touchX - downX) > touchSlop
                        || Math.abs(touchY - downY) > touchSlop) {
                    isClick = false;
                }

                // The down point is always left and top and the current point right and bottom, so
                // dragging up or left gives a rect with left > right or top > bottom.
                pathRect.set(downX, downY, (int) touchX, (int) touchY);

                break;
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();

                // Copied before pathRect is emptied below, so userCheckState sees the final drag
                // rectangle.
                drawRect = new Rect(pathRect.left, pathRect.top, pathRect.right, pathRect.bottom);

                userCheckState();

                pathRect.setEmpty();

                break;
            default:
                break;
        }

        invalidate();

        // Returning true consumes ACTION_DOWN, so the later MOVE and UP events of the gesture
        // arrive here.
        return true;
    }

    private void userCheckState() {
        if (ceilArrayTmp == null) {
            return;
        }

        // A tap toggles any data cell that strictly contains the down point; a point on a border
        // or in a gap toggles nothing.
        if (isClick) {
            for (int i = 0; i < ceilArrayTmp.size(); i++) {
                Ceil ceil = ceilArrayTmp.get(i);

                if (downX > ceil.rect.left && downX < ceil.rect.right) {
                    if (downY > ceil.rect.top && downY < ceil.rect.bottom) {
                        ceil.setCheck(!ceil.isCheck);
                    }
                }
            }

            return;
        }

        if (drawRect == null) {
            return;
        }

        int targetLeft = drawRect.left;
        int targetTop = drawRect.top;
        int targetRight = drawRect.right;
        int targetBottom = drawRect.bottom;

        for (int i = 0; i < ceilArrayTmp.size(); i++) {
            Ceil ceil = ceilArrayTmp.get(i);

            boolean rightValue;
            boolean bottomValue;

            // The four branches handle the four drag directions of the unsorted rect. A cell is
            // hit when its right edge lies between the lower x edge and the upper x edge plus one
            // cell width, and likewise for its bottom edge, which roughly means any cell the
            // rectangle overlaps. Dragging from x 100 to 250 with 98 px cells accepts right edges
            // from 101 to 347. If upX equals downX or upY equals downY, the else branch is used.
            if (upX > downX && upY > downY) {
                rightValue = ceil.rect.right > drawRect.left && ceil.rect.right < drawRect.right + tableCeilWidth;
                bottomValue = ceil.rect.bottom > drawRect.top && ceil.rect.bottom < drawRect.bottom + tableCeilHeight;
            } else if (upX < downX && upY > downY) {
                rightValue = ceil.rect.right > drawRect.right && ceil.rect.right < drawRect.left + tableCeilWidth;
                bottomValue = ceil.rect.bottom > drawRect.top && ceil.rect.bottom < drawRect.bottom + tableCeilHeight;
            } else if (upX > downX && upY < downY) {
                rightValue = ceil.rect.right > drawRect.left && ceil.rect.right < drawRect.right + tableCeilWidth;
                bottomValue = ceil.rect.bottom > drawRect.bottom && ceil.rect.bottom < drawRect.top + tableCeilHeight;
            } else {
                rightValue = ceil.rect.right > drawRect.right && ceil.rect.right < drawRect.left + tableCeilWidth;
                bottomValue = ceil.rect.bottom > drawRect.bottom && ceil.rect.bottom < drawRect.top + tableCeilHeight;
            }

            // A drag only checks cells; it never unchecks one.
            if (rightValue && bottomValue) {
                ceil.isCheck = true;
            }
        }
    }

    public void reverse() {
        for (int i = 0; i < ceilArrayTmp.size(); i++) {
            Ceil ceil = ceilArrayTmp.get(i);

            ceil.isCheck = !ceil.isCheck;
        }

        invalidate();
    }

    public void setDataCeilList(ArrayList<Ceil> dataCeilList) {
        // Exactly 7*24 entries, one per week and hour, are required; null or any other size
        // throws.
        if (dataCeilList == null || dataCeilList.size() != 7 * 24) {
            throw new RuntimeException("抱歉，这个数据集合大小必须是7*24！");
        }

        this.ceilArrayTmp = dataCeilList;

        // Assigns rects at once, so the data is placed even if the list arrives after the view
        // already has its size.
        calculateCeilPosition();

        invalidate();
    }
}
