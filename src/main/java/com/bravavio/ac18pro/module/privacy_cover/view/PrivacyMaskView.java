/*
 * Draws translucent yellow rectangles over the view and edits them by touch: select, drag, resize
 * by corner or edge, delete and clear. The rects list is both paint order and reverse hit-test
 * order, its last entry being topmost, and selectedRect points at the selected entry or is null.
 * ACTION_DOWN picks a rect and an edit mode through findTouchedRect and detectHandle, ACTION_MOVE
 * applies handleMove, which clamps with fixSize then fixBounds, and ACTION_UP ends the edit. Rects
 * are kept in view pixels; onSizeChanged rescales them, and getVideoRects, loadDeviceMask and
 * setRectsFromDevice convert to and from other coordinate spaces.
 */
package com.bravavio.ac18pro.module.privacy_cover.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 最多四个矩形遮罩，支持：
 * - 点击选中矩形
 * - 拖动移动
 * - 拖动边/角 缩放
 * - 删除选中矩形
 * - 一键清空
 */
public class PrivacyMaskView extends View {

    // 基础参数
    private static final int MAX_RECT = 4;
    /**
     * Smallest width and height in pixels; fixSize enforces them only inside handleMove, so rects
     * from addRect or device loads may start smaller.
     */
    private float minWidth = 120f;
    private float minHeight = 120f;

    // 画笔
    private Paint borderPaint;        // 未选中边框
    private Paint selectedBorderPaint;// 选中边框
    private Paint fillPaint;          // 半透明填充

    // 数据
    private List<MaskRect> rects = new ArrayList<>();
    private MaskRect selectedRect;

    // 拖动模式
    private static final int NONE = 0;
    private static final int MOVE = 1;
    private static final int RESIZE_LT = 2;
    private static final int RESIZE_RT = 3;
    private static final int RESIZE_LB = 4;
    private static final int RESIZE_RB = 5;

    private static final int RESIZE_LEFT = 6;
    private static final int RESIZE_TOP = 7;
    private static final int RESIZE_RIGHT = 8;
    private static final int RESIZE_BOTTOM = 9;

    private int mode = NONE;
    /**
     * Radius of each drawn handle circle; detectHandle's hit zone reaches three times this, 75
     * pixels, from an edge or corner.
     */
    private float handleRadius = 25f;

    // 当前触摸状态
    private float lastX, lastY;

    private int touchSlop;

    public PrivacyMaskView(Context context) {
        this(context, null);
    }

    public PrivacyMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(Color.YELLOW);
        borderPaint.setStrokeWidth(4f);
        borderPaint.setStyle(Paint.Style.STROKE);

        selectedBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedBorderPaint.setColor(Color.YELLOW);
        selectedBorderPaint.setStrokeWidth(6f);
        selectedBorderPaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.YELLOW);
        fillPaint.setAlpha(80);
        fillPaint.setStyle(Paint.Style.FILL);

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // On first layout there is no earlier size to scale from, so only the new size is
        // recorded.
        if (oldw == 0 || oldh == 0) {
            oldViewWidth = w;
            oldViewHeight = h;
            return;
        }

        // 计算缩放系数
        float scaleX = (float) w / oldw;
        float scaleY = (float) h / oldh;

        // 更新所有矩形的位置和大小
        for (MaskRect r : rects) {
            RectF rect = r.rect;
            rect.left *= scaleX;
            rect.right *= scaleX;
            rect.top *= scaleY;
            rect.bottom *= scaleY;
        }

        oldViewWidth = w;
        oldViewHeight = h;

        // 重新绘制
        invalidate();
    }

    private int oldViewWidth;
    private int oldViewHeight;

    // ==============================
    //          添加矩形
    // ==============================
    public void addRect() {
        // Calls beyond four rects are ignored without notice.
        if (rects.size() >= MAX_RECT) return;

        // The new rect is a square a quarter of the shorter side, centred: a 1080x720 view gives
        // side 180 with left 450, top 270, right 630, bottom 450. getWidth is 0 before layout, so
        // the view must be laid out first.
        float w = getWidth();
        float h = getHeight();

        // 矩形尺寸为 View 较小边的 1/4
        float size = Math.min(w, h) / 4f;

        // 矩形居中
        float left = w / 2f - size / 2f;
        float top = h / 2f - size / 2f;
        float right = w / 2f + size / 2f;
        float bottom = h / 2f + size / 2f;

        RectF r = new RectF(left, top, right, bottom);

        MaskRect mr = new MaskRect(r);
        rects.add(mr);
        selectRect(mr);
        invalidate();
    }


    // ==============================
    //          删除选中矩形
    // ==============================
    public void deleteSelected() {
        if (selectedRect != null) {
            rects.remove(selectedRect);
            selectedRect = null;
            invalidate();
        }
    }

    // ==============================
    //          清空所有矩形
    // ==============================
    public void clearAll() {
        rects.clear();
        selectedRect = null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // List order is paint order, so later rects cover earlier ones, matching the reverse
        // search in findTouchedRect.
        for (MaskRect mr : rects) {
            RectF r = mr.rect;
            canvas.drawRect(r, fillPaint);

            if (mr.selected) {
                canvas.drawRect(r, selectedBorderPaint);
                drawHandles(canvas, r);
            } else {
                canvas.drawRect(r, borderPaint);
            }
        }
    }

    private void drawHandles(Canvas canvas, RectF r) {
        drawHandle(canvas, r.left, r.top, RESIZE_LT);
        drawHandle(canvas, r.right, r.top, RESIZE_RT);
        drawHandle(canvas, r.left, r.bottom, RESIZE_LB);
        drawHandle(canvas, r.right, r.bottom, RESIZE_RB);

        drawHandle(canvas, r.centerX(), r.top, RESIZE_TOP);
        drawHandle(canvas, r.centerX(), r.bottom, RESIZE_BOTTOM);
        drawHandle(canvas, r.left, r.centerY(), RESIZE_LEFT);
        drawHandle(canvas, r.right, r.centerY(), RESIZE_RIGHT);
    }

    /**
     * Handle under the finger, drawn filled instead of outlined; it copies mode before MOVE is
     * chosen, so it stays NONE during a whole-rect drag.
     */
    private int activeHandle = NONE;

    private void drawHandle(Canvas canvas, float x, float y, int handle) {
        if (activeHandle == handle) {
            canvas.drawCircle(x, y, handleRadius, fillPaint);
        } else {
            canvas.drawCircle(x, y, handleRadius, borderPaint);
        }
    }

    // ==============================
    //         触摸事件：缩放 / 移动 / 选中
    // ==============================
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();

        // getAction() is not masked, so secondary-pointer events keep their index bits and match
        // no case; only the first finger edits.
        switch (e.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // 选中矩形
                for (MaskRect r : rects) r.selected = false;
                // Every flag was cleared just before, so a tap on empty space leaves nothing
                // selected once selectedRect becomes null.
                selectedRect = findTouchedRect(x, y);
                if (selectedRect != null) {
                    selectRect(selectedRect);
                    // Moving the rect to the end of the list draws it on top and lets it win later
                    // hit tests.
                    bringToFront(selectedRect);
                    // 检测手柄
                    mode = detectHandle(selectedRect.rect, x, y);
                    activeHandle = mode;
                    // findTouchedRect returned this rect for a handle zone or its interior, so
                    // with no handle the touch is inside and the whole rect moves.
                    if (mode == NONE && selectedRect.rect.contains(x, y)) {
                        mode = MOVE;
                    }
                    lastX = x;
                    lastY = y;
                }
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                // A drag that began outside every rect leaves mode at NONE and changes nothing.
                if (selectedRect != null && mode != NONE) {
                    handleMove(x, y);
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_UP:
                mode = NONE;
                activeHandle = NONE;
                invalidate();
                break;
        }

        // Returning true for every event keeps the MOVE and UP events of the gesture coming to
        // this view.
        return true;
    }

    // ==============================
    //          矩形命中检测
    // ==============================
    private MaskRect findTouchedRect(float x, float y) {
        for (int i = rects.size() - 1; i >= 0; i--) { // 倒序保证顶层优先
            MaskRect mr = rects.get(i);
            // 检测边/角
            int handle = detectHandle(mr.rect, x, y);
            // Handle zones are tested before the interior, so a touch up to 75 pixels outside a
            // rect's edge still grabs it.
            if (handle != NONE) return mr;
            // 检测内部
            if (mr.rect.contains(x, y)) return mr;
        }
        return null;
    }

    private void bringToFront(MaskRect rect) {
        rects.remove(rect);
        rects.add(rect);
    }

    private void selectRect(MaskRect mr) {
        for (MaskRect r : rects) r.selected = false;
        mr.selected = true;
        selectedRect = mr;


        // Fires on each selection, from touch or addRect, but not when the selection is cleared or
        // a rect is deleted.
        if (iSelectRectCallBack != null) {
            iSelectRectCallBack.onSelectRect();
        }
    }

    // ==============================
    //          命中边/角检测
    // ==============================
    private int detectHandle(RectF r, float x, float y) {
        // 四个角（优先级最高）
        if (Math.abs(x - r.left) < handleRadius * 3 && Math.abs(y - r.top) < handleRadius * 3)
            return RESIZE_LT;
        // Corners are tested first, so where corner and edge zones overlap the corner wins; on a
        // 120-pixel square the top-left zone covers its centre, so a central touch resizes from
        // that corner.
        if (Math.abs(x - r.right) < handleRadius * 3 && Math.abs(y - r.top) < handleRadius * 3)
            return RESIZE_RT;
        if (Math.abs(x - r.left) < handleRadius * 3 && Math.abs(y - r.bottom) < handleRadius * 3)
            return RESIZE_LB;
        if (Math.abs(x - r.right) < handleRadius * 3 && Math.abs(y - r.bottom) < handleRadius * 3)
            return RESIZE_RB;

        // 四条边
        if (Math.abs(x - r.left) < handleRadius * 3 && y > r.top && y < r.bottom) return RESIZE_LEFT;
        // Edge zones also need the other coordinate strictly between the rect's sides, and are
        // tested left, right, top, then bottom.
        if (Math.abs(x - r.right) < handleRadius * 3 && y > r.top && y < r.bottom)
            return RESIZE_RIGHT;
        if (Math.abs(y - r.top) < handleRadius * 3 && x > r.left && x < r.right) return RESIZE_TOP;
        if (Math.abs(y - r.bottom) < handleRadius * 3 && x > r.left && x < r.right)
            return RESIZE_BOTTOM;

        return NONE;
    }

    // ==============================
    //          缩放 / 移动
    // ==============================
    private void handleMove(float x, float y) {
        // Deltas since the previous event; lastX and lastY are updated at the end, so each call
        // applies only the latest step.
        float dx = x - lastX;
        float dy = y - lastY;

        RectF r = selectedRect.rect;

        switch (mode) {
            case MOVE:
                r.offset(dx, dy);
                fixBounds(r);
                break;

            // 缩放 - 四角
            case RESIZE_LT:
                // Corner modes move two sides and edge modes move one; dragging a side past its
                // opposite leaves a negative width for fixSize to repair.
                r.left += dx;
                r.top += dy;
                break;
            case RESIZE_RT:
                r.right += dx;
                r.top += dy;
                break;
            case RESIZE_LB:
                r.left += dx;
                r.bottom += dy;
                break;
            case RESIZE_RB:
                r.right += dx;
                r.bottom += dy;
                break;

            // 缩放 - 四边
            case RESIZE_LEFT:
                r.left += dx;
                break;
            case RESIZE_RIGHT:
                r.right += dx;
                break;
            case RESIZE_TOP:
                r.top += dy;
                break;
            case RESIZE_BOTTOM:
                r.bottom += dy;
                break;
        }

        fixSize(r);
        fixBounds(r);

        lastX = x;
        lastY = y;
    }

    // ==============================
    //         最小尺寸 + 边界限制
    // ==============================
    private void fixSize(RectF r) {
        // Growth always goes to the right and bottom: with left 150 and right 240 the width 90
        // becomes 120 by setting right to 270; if left passed right, as left 300 with right 240,
        // right jumps to 420.
        if (r.width() < minWidth) {
            float dx = minWidth - r.width();
            r.right += dx;
        }
        if (r.height() < minHeight) {
            float dy = minHeight - r.height();
            r.bottom += dy;
        }
    }

    /**
     * Shifts without shrinking, and the right and bottom checks override left and top: in a
     * 1000-wide view a rect from -10 to 990 moves to 0 to 1000, while a rect wider than the view
     * ends flush right with a negative left.
     */
    private void fixBounds(RectF r) {
        float offsetX = 0;
        float offsetY = 0;
        if (r.left < 0) offsetX = -r.left;
        if (r.top < 0) offsetY = -r.top;

        if (r.right > getWidth()) offsetX = getWidth() - r.right;
        if (r.bottom > getHeight()) offsetY = getHeight() - r.bottom;

        r.offset(offsetX, offsetY);
    }

    // ==============================
    //         两点距离
    // ==============================
    private float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x1 - x2, y1 - y2);
    }

    /**
     * Returns the live list, not a copy, so changes by the caller alter what is drawn and edited.
     */
    public List<MaskRect> getRects() {
        return rects;
    }

    public List<Rect> getVideoRects(int videoWidth, int videoHeight) {
        List<Rect> result = new ArrayList<>();

        // Maps view pixels to video pixels, truncating each edge: with a 960x540 view and
        // 1920x1080 video, a left edge at 100.6 becomes 201. Each Rect carries right and bottom
        // edges, not width and height.
        float scaleX = (float) videoWidth / getWidth();
        float scaleY = (float) videoHeight / getHeight();

        for (MaskRect mr : rects) {
            RectF f = mr.rect;
            Rect r = new Rect(
                    (int) (f.left * scaleX),
                    (int) (f.top * scaleY),
                    (int) (f.right * scaleX),
                    (int) (f.bottom * scaleY)
            );
            result.add(r);
        }

        return result;
    }

    public boolean hasMaskRect() {
        List<MaskRect> rects = getRects();

        for (int i = 0; i < rects.size(); i++) {
            MaskRect maskRect = rects.get(i);
            if (maskRect != null && maskRect.rect != null) {
                // Any rect with nonzero width and height counts, so an empty list or only
                // zero-size rects gives false.
                if (maskRect.rect.width() != 0 && maskRect.rect.height() != 0) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 从设备同步遮罩到 PrivacyMaskView
     */
    public void loadDeviceMask(List<MaskRectData> deviceRects,
                               int deviceWidth, int deviceHeight) {
        rects.clear();
        selectedRect = null;

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        for (MaskRectData data : deviceRects) {
            // Entries with zero width or height are skipped, so an all-zero entry adds no rect.
            if (data.width == 0 || data.height == 0) continue;
            // Call after layout: with a view width of 0 every mapped x is 0, and the first
            // onSizeChanged records the size without rescaling.
            RectF r = MaskCoordinateUtils.deviceToView(data, deviceWidth, deviceHeight, viewWidth, viewHeight);
            rects.add(new MaskRect(r));
        }

        invalidate();
    }


    private ISelectRectCallBack iSelectRectCallBack;

    public void setSelectRectCallBack(ISelectRectCallBack iSelectRectCallBack) {
        this.iSelectRectCallBack = iSelectRectCallBack;
    }


    public interface ISelectRectCallBack {
        void onSelectRect();
    }


    /**
     * Same mapping as loadDeviceMask, but inlined: every entry is added, zero-sized ones included,
     * and selectedRect is left as it was.
     */
    public void setRectsFromDevice(List<MaskRectData> deviceRects,
                                   int deviceWidth,
                                   int deviceHeight) {
        rects.clear();

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        float scaleX = (float) viewWidth / deviceWidth;
        float scaleY = (float) viewHeight / deviceHeight;

        for (MaskRectData d : deviceRects) {
            RectF r = new RectF(
                    d.posX * scaleX,
                    d.posY * scaleY,
                    (d.posX + d.width) * scaleX,
                    (d.posY + d.height) * scaleY
            );
            rects.add(new MaskRect(r));
        }

        invalidate();
    }


}
