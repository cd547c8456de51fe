/*
 * Renders a scrollable, zoomable 24-hour timeline: colored time segments, tick marks with
 * hour:minute labels, a center pointer fixed on screen and, while touched, a bubble showing the
 * second under the pointer. Position and time share one mapping: with scrollFactor = (contentWidth
 * - width) / 86400 px per second, second t sits at content x = width/2 + t * scrollFactor, so the
 * pointer shows scrollX / scrollFactor. Dragging, flinging, pinching and the zoomIn/zoomOut
 * animation all change scrollX and contentWidth. The flags isDragging, isFlinging and
 * isZoomAnimating make setCurrentSec ignore outside updates while any of them is set. Segment data
 * is priority-trimmed and merged once per data change into a cache that onDraw only reads, and the
 * listener hears the final second after a drag or fling ends.
 */
package com.bravavio.ac18pro.module.new_time_bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Timeline View
 * 显示一天内的时间段、刻度与中心指针
 */
public class ACTimelineView extends View {


    // ==================== 状态变量 ====================

    private int zoomLevel = 5;              // 默认缩放等级
    private static final int DEFAULT_ZOOM_LEVEL = 5;
    /**
     * Second of the day under the pointer; setCurrentSec only accepts 0..86399, while
     * scroll-derived updates clamp to 0..86400.
     */
    private int currentSec = 0;               // 当前时间（秒）
    /**
     * Set from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; while set, setCurrentSec is ignored
     * so outside updates do not fight the finger.
     */
    private boolean isDragging = false;
    /**
     * Screen x of the previous single-finger sample; ACTION_MOVE scrolls by the difference to it,
     * so it must be refreshed whenever the tracked finger changes.
     */
    private float lastTouchX;

    // 颜色配置
    private int colorBottomLine = Color.rgb(89, 89, 89);
    private int colorTick = Color.argb(217, 255, 255, 255);
    private int colorPointer = Color.WHITE;
    private int colorText = Color.WHITE;

    // 尺寸配置 (dp 转 px)
    private float textSize = dp(10f);

    // 时间段数据
    private List<TimelineItem> timePaintingArray = new ArrayList<>();
    /**
     * Non-overlapping, clamped and merged segments that drawRecordings walks; replaced as a whole
     * by rebuildResolvedCache.
     */
    private List<TimelineItem> resolvedItemsCache = new ArrayList<>(); // item 合并后的缓存
    /**
     * Keyed by color resource id, so each custom color is resolved and given a Paint once.
     */
    private final SparseArray<Paint> customPaintCache = new SparseArray<>(); // 自定义颜色Paint缓存（避免onDraw重复创建）

    // 画笔
    private Paint majorTickPaint, mediumTickPaint, minorTickPaint, textPaint;
    private Paint pointerFillPaint, pointerStrokePaint;
    private Paint bubbleBgPaint, bubbleTextPaint;
    private Paint bottomLinePaint;
    /**
     * Indexed by timeType, one Paint per entry of paintingColors.
     */
    private Paint[] paintingPaintsCache;    // 时间段画笔缓存(timeType -> paint)
    /**
     * Reused every frame; drawPointer resets it before rebuilding the triangle.
     */
    private Path pointerPath;
    /**
     * Built in onSizeChanged to span the view width; null until the first non-zero size.
     */
    private LinearGradient bottomLineShader;

    // 滚动
    private OverScroller scroller;

    /**
     * Horizontal content offset in px, kept within 0..contentWidth - width; 0 puts second 0 under
     * the pointer and the maximum puts second 86400 there.
     */
    private float scrollX = 0f;

    /**
     * Shown only between a finger going down and the gesture ending.
     */
    private boolean bubbleVisible = false;
    private String bubbleText = "00:00:00";

    /**
     * Set while the zoom animator runs; blocks drag moves, flings and setCurrentSec, and a pinch
     * start clears it.
     */
    private boolean isZoomAnimating = false;
    /**
     * Set by onFling; onDraw keeps stepping the scroller while it is set, then clears it and
     * notifies the listener.
     */
    private boolean isFlinging = false;
    private ValueAnimator zoomAnimator;

    // 手势
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    // 监听器
    private OnTimelineListener listener;

    private static final float VIEWPORT_MARGIN = 100f;

    // 动画参数
    private float zoomFromWidth, zoomToWidth;
    /**
     * Zoom animation length in milliseconds.
     */
    private static final long ZOOM_DURATION = 250L;

    // 捏合缩放状态
    private float pinchStartWidth;
    /**
     * Product of every scale factor since onScaleBegin; the target width is always pinchStartWidth
     * times this, so snapping contentWidth to a level mid-pinch does not feed into later steps.
     */
    private float pinchAccumulatedScale = 1f;
    /**
     * Second kept under the pointer while a pinch or zoom animation changes contentWidth.
     */
    private float zoomCenterTimeSec; // 缩放中心时间（秒）
    private int zoomLevelAtPinchStart; // 捏合开始时的缩放等级

    // 各时段颜色配置
    private int[] paintingColors;

    // ==================== 缩放配置 ====================

    /**
     * 缩放配置：定义在每个缩放因子下的刻度间隔
     * majorSec: 主刻度间隔(秒)，显示时间标签
     * mediumSec: 中刻度间隔(秒)，中等刻度线
     * minorSec: 小刻度间隔(秒)，密集小刻度线
     */
    public static class ZoomConfig {
        /**
         * contentWidth equals this times the view width; e.g. 25 on a 1000 px view gives 25000 px
         * of content.
         */
        float zoomFactor;   // 缩放因子（内容宽度/屏宽）
        int majorSec;       // 主刻度间隔(秒)
        int mediumSec;      // 中刻度间隔(秒)
        int minorSec;       // 小刻度间隔(秒)

        /**
         * Arguments are factor, major, minor, medium, unlike the field order; the table below is
         * written in this constructor order.
         */
        public ZoomConfig(float zoomFactor, int majorSec, int minorSec, int mediumSec) {
            this.zoomFactor = zoomFactor;
            this.majorSec = majorSec;
            this.minorSec = minorSec;
            this.mediumSec = mediumSec;
        }
    }

    /**
     * 每个缩放等级对应的刻度配置
     */
    private static final ZoomConfig[] ZOOM_CONFIGS = {
          //    缩放因子，主刻度秒，小刻度秒，中刻度秒
          new ZoomConfig(2f, 7200, 600, 1800),   // 主2h/中30min/小10min
          new ZoomConfig(4f, 3600, 300, 900),   // 主1h/中15min/小5min
          new ZoomConfig(6f, 3600, 120, 600),   // 主1h/中10min/小2min
          new ZoomConfig(10f, 1800, 120, 600),   // 主30min/中10min/小2min
          new ZoomConfig(15f, 1200, 60, 300),   // 主20min/中5min/小1min
          new ZoomConfig(25f, 600, 60, 300),   // 主10min/中5min/小1min
          new ZoomConfig(40f, 600, 30, 120),   // 主10min/中2min/小30s
          new ZoomConfig(60f, 300, 15, 60),   // 主5min/中1min/小15s
          new ZoomConfig(90f, 300, 15, 60),   // 主5min/中1min/小15s
          new ZoomConfig(130f, 120, 10, 30),   // 主2min/中30s/小10s
          new ZoomConfig(200f, 60, 5, 15)    // 主1min/中15s/小5s
    };
    /**
     * Valid zoomLevel values are 0..ZOOM_LEVEL_COUNT - 1, i.e. 0..10.
     */
    private static final int ZOOM_LEVEL_COUNT = ZOOM_CONFIGS.length;
    private static final int SECONDS_PER_DAY = 86400;

    // 时间段优先级（数值越大越优先占用时间轴，重叠时低优先级被裁剪）
    private int getPriority(int timeType) {
        // Higher values claim overlapping time first in resolvedPaintingItems; the order is not
        // the numeric order of timeType (3 outranks 1, which outranks 2), types 12 to 18 rank
        // highest, 19 ranks 1, and every other value, 0 included, ranks 0.
        switch (timeType) {
            case 1:  return 3;
            case 2:  return 2;
            case 3:  return 4;
            case 4:  return 11;
            case 5:  return 12;
            case 6:  return 5;
            case 7:  return 9;
            case 8:  return 7;
            case 9:  return 6;
            case 10: return 8;
            case 11: return 10;
            case 12: return 13;
            case 13: return 14;
            case 14: return 15;
            case 15: return 16;
            case 16: return 17;
            case 17: return 18;
            case 18: return 19;
            case 19: return 1;
            default: return 0;
        }
    }

    public ACTimelineView(Context context) {

        super(context);
        init();

    }

    public ACTimelineView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();

    }

    public ACTimelineView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init();

    }

    // ==================== 初始化 ====================

    private void init() {

        // Used only for flings; onDraw polls it frame by frame.
        scroller = new OverScroller(getContext(), new DecelerateInterpolator());

        // 主刻度画笔
        majorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        majorTickPaint.setColor(colorTick);
        majorTickPaint.setStyle(Paint.Style.FILL);

        // 中刻度画笔
        mediumTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Alpha 140 sits between the major (217) and minor (77) tick alphas.
        mediumTickPaint.setColor(Color.argb(140, 255, 255, 255)); // 介于主刻度和小刻度之间
        mediumTickPaint.setStyle(Paint.Style.FILL);

        // 小刻度画笔
        minorTickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minorTickPaint.setColor(Color.argb(77, 255, 255, 255));
        minorTickPaint.setStyle(Paint.Style.FILL);

        // 时间文字画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(colorText);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT);

        // 中心指针画笔
        pointerFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerFillPaint.setColor(colorPointer);
        pointerFillPaint.setStyle(Paint.Style.FILL);
        // The shadow layer gives the pointer a white glow.
        pointerFillPaint.setShadowLayer(dp(2f), 0, 0, Color.argb(128, 255, 255, 255));

        pointerStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerStrokePaint.setColor(colorPointer);
        pointerStrokePaint.setStyle(Paint.Style.STROKE);
        pointerStrokePaint.setStrokeWidth(dp(1f));
        pointerStrokePaint.setShadowLayer(dp(2f), 0, 0, Color.argb(128, 255, 255, 255));

        // 时间气泡画笔
        bubbleBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubbleBgPaint.setColor(Color.argb(217, 26, 26, 26));
        bubbleBgPaint.setStyle(Paint.Style.FILL);
        bubbleBgPaint.setShadowLayer(dp(4f), 0, dp(2f), Color.argb(102, 0, 0, 0));

        bubbleTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bubbleTextPaint.setColor(Color.WHITE);
        bubbleTextPaint.setTextSize(dp(12f));
        bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        bubbleTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // 底部线条画笔
        bottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Color comes from the gradient shader attached just before each draw.
        bottomLinePaint.setStyle(Paint.Style.FILL);

        // 指针路径
        pointerPath = new Path();

        // 初始化手势
        initGestures();

        // 初始化时间段画笔缓存（避免onDraw中重复创建Paint/格式化颜色）
        initPaintingPaints();
    }

    /**
     * 初始化各时段颜色及画笔缓存
     */
    private void initPaintingPaints() {
        // 按 timeType 索引的颜色（20个元素，alpha 0.7）
        paintingColors = new int[]{
              Color.argb(179, 0, 255, 0),    // 0: 绿色(0,255,0)
              Color.argb(179, 0, 0, 255),    // 1: 蓝色(0,0,255)
              Color.argb(179, 255, 0, 0),    // 2: 红色(255,0,0)
              Color.argb(179, 0, 112, 192),     // 3: 蓝色(0, 112, 192)
              Color.argb(179, 0, 255, 255),   // 4: 青色(0,255,255)
              Color.argb(179, 255, 130, 0),  // 5: 橙色(255,130,0)
              Color.argb(179, 112, 48, 160),  // 6: 紫色(112,48,160)
              Color.argb(179, 255, 0,  255),  // 7: 粉色(255,0,255)
              Color.argb(179, 254, 219, 97),    // 8: 金色(254,219,97)
              Color.argb(179,  128,  118, 105),  // 9: 咖啡色(128,118,105)
              Color.argb(179,  210,  29, 50),  // 10: 浅红色(210, 29, 50)
              Color.argb(179,  132, 151, 176),  // 11: 浅蓝色(132, 151, 176)
              Color.argb(179, 255, 255, 0),  // 12: 黄色(255, 255, 0)
              Color.argb(179,  132, 62, 11),  // 13: 深褐色(132, 62, 11)
              Color.argb(179,  182, 141, 1),  // 14: 深咖啡色(182, 141, 1)
              Color.argb(179,  56, 7, 177),  // 15: 紫罗兰色(56, 7, 177)
              Color.argb(179,  82, 80, 0),  // 16: 深橄榄色(82, 80, 0)
              Color.argb(179,  146, 208, 80),  // 17: 橄榄绿(146, 208, 80)
              Color.argb(179,  146, 208, 80),  // 18: 橄榄绿(146, 208, 80)
              Color.argb(179,  146, 208, 80)  // 19: 橄榄绿(146, 208, 80)
        };
        // Same index as timeType; getPainterForColor bounds lookups by this length, so a type
        // outside 0..19 without a custom color draws nothing.
        paintingPaintsCache = new Paint[paintingColors.length];
        for (int i = 0; i < paintingColors.length; i++) {
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(paintingColors[i]);
            p.setStyle(Paint.Style.FILL);
            paintingPaintsCache[i] = p;
        }
    }

    /**
     * Fling comes from GestureDetector and pinch from ScaleGestureDetector; single-finger dragging
     * is handled directly in onTouchEvent.
     */
    private void initGestures() {

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep tracking the gesture so it can
                // report a fling.
                return true;
            }

            // 拖动由 onTouchEvent 自行处理，这里不消费水平滚动
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // Flings are ignored during a pinch or zoom animation so scrollX is never driven
                // by two sources at once.
                if (scaleDetector.isInProgress() || isZoomAnimating)
                    return false;

                scroller.forceFinished(true);
                int maxScroll = (int) Math.max(0, contentWidth - getWidth());
                // Velocity is negated because a rightward swipe (positive velocityX) must lower
                // scrollX to reveal earlier times; the 0..maxScroll bounds keep the fling inside
                // the day.
                scroller.fling((int) scrollX, 0, -(int) velocityX, 0, 0, maxScroll, 0, 0);
                isFlinging = true;// 标记正在fling
                // Starts the frame loop in which onDraw advances the scroller.
                postInvalidateOnAnimation();
                return true;

            }

        });

        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {

                // Listeners are removed before cancel because cancelling an Animator also fires
                // onAnimationEnd, which would otherwise reset contentWidth and scrollX to the
                // interrupted target.
                if (zoomAnimator != null && zoomAnimator.isRunning()) {
                    zoomAnimator.removeAllListeners();
                    zoomAnimator.cancel();
                }
                isZoomAnimating = false;
                pinchStartWidth = contentWidth; // 记录开始状态
                pinchAccumulatedScale = 1f;
                zoomLevelAtPinchStart = zoomLevel;

                // 记录缩放中心的时间，捏合过程中固定此时间
                float screenCenterX = scrollX + getWidth() * 0.5f;
                // Because screenCenterX minus viewCenterX is scrollX, the center time is scrollX /
                // scrollFactor; e.g. width 1000, contentWidth 25000, scrollX 12000 gives
                // scrollFactor 0.2778 and 43200 s.
                float maxScroll = contentWidth - getWidth();
                if (maxScroll > 0) {
                    float viewCenterX = getWidth() * 0.5f;
                    float scrollFactor = maxScroll / SECONDS_PER_DAY;
                    zoomCenterTimeSec = (screenCenterX - viewCenterX) / scrollFactor;
                    zoomCenterTimeSec = Math.max(0, Math.min(zoomCenterTimeSec, SECONDS_PER_DAY));

                } else {
                    // With no scroll range there is no mapping back to time, so the middle of the
                    // day is used.
                    zoomCenterTimeSec = SECONDS_PER_DAY / 2f;
                }

                return true;

            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {

                // 累积缩放因子，以捏合开始时的宽度为基准
                pinchAccumulatedScale *= detector.getScaleFactor();
                float targetWidth = pinchStartWidth * pinchAccumulatedScale;

                // 限制在最小和最大缩放等级之间
                float minContentWidth = ZOOM_CONFIGS[0].zoomFactor * getWidth();
                // Bounds are level 0 (2x width) and level 10 (200x width).
                float maxContentWidth = ZOOM_CONFIGS[ZOOM_LEVEL_COUNT - 1].zoomFactor * getWidth();

                // 计算最近的缩放等级
                float ratio = targetWidth / getWidth();
                // ratio is the pinched content width in view widths, compared directly to the
                // zoomFactor table.
                int nearestLevel = findNearestZoomLevel(ratio);
                float nearestFactor = ZOOM_CONFIGS[nearestLevel].zoomFactor;
                float nearestWidth = nearestFactor * getWidth();

                // 如果足够接近某个等级，吸附到该等级
                float diff = Math.abs(ratio - nearestFactor);
                // Snap window is a quarter of the larger gap to a neighbour level, capped at 5 and
                // at least 0.3; for level 5 (25) the gaps are 15 and 10, so ratios within 3.75 of
                // 25, such as 23, snap to exactly 25 widths; levels 0 and 10 use 0.3.
                float threshold = Math.max(0.3f, Math.min(
                      nearestLevel > 0 && nearestLevel < ZOOM_LEVEL_COUNT - 1
                            ? 0.25f * Math.max(ZOOM_CONFIGS[nearestLevel + 1].zoomFactor - ZOOM_CONFIGS[nearestLevel].zoomFactor,
                                  ZOOM_CONFIGS[nearestLevel].zoomFactor - ZOOM_CONFIGS[nearestLevel - 1].zoomFactor)
                            : 0.25f,
                      5f));
                if (diff <= threshold) {
                    targetWidth = nearestWidth;
                    // zoomLevel follows the snapped level during the pinch, so tick spacing and
                    // labels switch live.
                    if (nearestLevel != zoomLevel) {
                        zoomLevel = nearestLevel;
                    }
                } else {
                    // Between snap windows the width moves freely, only bounded by the first and
                    // last levels.
                    targetWidth = Math.max(minContentWidth, Math.min(targetWidth, maxContentWidth));
                }

                contentWidth = targetWidth;

                // 将视口中心对准捏合开始时的中心时间
                adjustScrollToCenter();

                invalidate();
                return true;

            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {

                // Whatever width the pinch ended at, the nearest level decides the final width.
                int nearestLevel = findNearestZoomLevel(contentWidth / getWidth());
                if (nearestLevel != zoomLevel) {
                    zoomLevel = nearestLevel;
                    // 将当前时间移到中心，刻度对齐
                    currentSec = (int) Math.max(0, Math.min(zoomCenterTimeSec, SECONDS_PER_DAY));
                }
                // Animates from the pinched width to the exact level width; applyZoomLevel derives
                // the center time again from the current scrollX.
                applyZoomLevel(true);
            }

        });

    }

    /**
     * 将视口中心对准 zoomCenterTimeSec（捏合开始时的时间）
     */
    private void adjustScrollToCenter() {
        // Inverse of the center-time formula: scrollX = zoomCenterTimeSec * scrollFactor, clamped;
        // e.g. 43200 s at factor 10 on a 1000 px view gives maxScroll 9000, scrollFactor 0.1042
        // and scrollX 4500.
        float viewCenterX = getWidth() * 0.5f;
        float maxScroll = contentWidth - getWidth();
        float scrollFactor = maxScroll / SECONDS_PER_DAY;

        // 计算 zoomCenterTimeSec 对应的绘制坐标
        float drawCenterX = zoomCenterTimeSec * scrollFactor + viewCenterX;
        // 调整 scrollX 使 drawCenterX 对准屏幕中心
        scrollX = drawCenterX - getWidth() * 0.5f;
        scrollX = Math.max(0, Math.min(scrollX, maxScroll));
    }

    /**
     * Linear search over all levels; the strict comparison keeps the lower level on a tie, so
     * ratio 20, equally far from 15 and 25, returns level 4.
     */
    private int findNearestZoomLevel(float ratio) {
        int best = 0;
        float bestDiff = Float.MAX_VALUE;
        for (int i = 0; i < ZOOM_LEVEL_COUNT; i++) {
            float diff = Math.abs(ratio - ZOOM_CONFIGS[i].zoomFactor);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = i;
            }
        }
        return best;
    }

    // ==================== 缩放控制 ====================

    private float contentWidth;

    /** 应用当前缩放等级，可选择以动画过渡 */
    private void applyZoomLevel(boolean animate) {

        // The level's final content width, e.g. 25 * 1000 px = 25000 px at level 5.
        ZoomConfig config = ZOOM_CONFIGS[zoomLevel];
        float targetWidth = config.zoomFactor * getWidth();

        // 首次 onSizeChanged 时 contentWidth=0，不做动画直接设置
        if (!animate || contentWidth <= 0) {
            // The immediate path places currentSec under the pointer instead of keeping the
            // current center time.
            contentWidth = targetWidth;
            scrollToCurrentSec(); // 立即对准 currentSec
            invalidate();
            return;
        }

        // 在动画开始前，计算当前中心对应的时间
        float maxScroll = contentWidth - getWidth();
        // Must be computed from the width before the change, since scrollX still belongs to it.
        float scrollFactor = maxScroll / SECONDS_PER_DAY;
        float viewCenterX = getWidth() * 0.5f;
        // 从当前scrollX反推当前中心时间
        float currentCenterTime = (scrollX + viewCenterX - viewCenterX) / scrollFactor;
        // scrollX / scrollFactor, clamped to 0..86400; this second stays under the pointer for the
        // whole animation.
        zoomCenterTimeSec = Math.max(0, Math.min(currentCenterTime, SECONDS_PER_DAY));

        // A running zoom is cancelled so only one animator writes contentWidth.
        if (zoomAnimator != null && zoomAnimator.isRunning()) {
            zoomAnimator.cancel();
        }

        // The update listener reads these fields, so they hold the start and end width of the
        // animation in progress.
        zoomFromWidth = contentWidth;
        zoomToWidth = targetWidth;
        isZoomAnimating = true;

        zoomAnimator = ValueAnimator.ofFloat(0f, 1f);
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.setInterpolator(new DecelerateInterpolator());
        zoomAnimator.addUpdateListener(animation -> {
            float t = (float) animation.getAnimatedValue();
            // A quadratic ease-in-out applied on top of the decelerated fraction: t = 0.25 gives
            // 0.125, t = 0.5 gives 0.5, t = 0.75 gives 1 - 0.5^2/2 = 0.875.
            float eased = t < 0.5f ? 2f * t * t : 1f - (float) Math.pow(-2f * t + 2f, 2) / 2f;

            contentWidth = zoomFromWidth + (zoomToWidth - zoomFromWidth) * eased;

            // 动画期间始终保持 zoomCenterTimeSec 在屏幕中心
            float animMaxScroll = contentWidth - getWidth();
            float animScrollFactor = animMaxScroll / SECONDS_PER_DAY;
            float animViewCenter = getWidth() * 0.5f;
            float drawCenterX = zoomCenterTimeSec * animScrollFactor + animViewCenter;
            // scrollX is rebuilt from the fixed center time each frame, since the same scrollX
            // points to a different second once contentWidth changes.
            scrollX = drawCenterX - getWidth() * 0.5f;
            scrollX = Math.max(0, Math.min(scrollX, animMaxScroll));

            invalidate();

        });

        zoomAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Also runs when the animation is cancelled, per the Animator contract.
                isZoomAnimating = false;
                // Sets the exact target width so the eased interpolation leaves no rounding
                // residue.
                contentWidth = zoomToWidth;

                // 动画结束后，确保 zoomCenterTimeSec 在屏幕中心
                float maxScroll = contentWidth - getWidth();
                float scrollFactor = maxScroll / SECONDS_PER_DAY;
                float viewCenterX = getWidth() * 0.5f;
                float drawCenterX = zoomCenterTimeSec * scrollFactor + viewCenterX;
                scrollX = drawCenterX - getWidth() * 0.5f;
                scrollX = Math.max(0, Math.min(scrollX, maxScroll));
                invalidate();

            }
        });

        zoomAnimator.start();
    }

    /**
     * Stops at the last level (index 10) instead of wrapping or clamping.
     */
    public void zoomIn() {
        if (zoomLevel >= ZOOM_LEVEL_COUNT - 1)
            return;
        zoomLevel++;
        applyZoomLevel(true);
    }

    /**
     * Stops at level 0.
     */
    public void zoomOut() {
        if (zoomLevel <= 0)
            return;
        zoomLevel--;
        applyZoomLevel(true);
    }

    // ==================== 时间设置 ====================

    public void setCurrentSec(int sec) {
        // Outside updates are dropped while the user drags, a fling runs or a zoom animates, so
        // the pointer does not jump under the finger.
        if (isDragging || isFlinging || isZoomAnimating)
            return;
        // Only 0..86399 is accepted; other values leave the view unchanged.
        if (sec < 0 || sec >= SECONDS_PER_DAY)
            return;
        currentSec = sec;
        if (!isDragging && !isZoomAnimating && !isFlinging) {
            scrollToCurrentSec();
        }
        bubbleText = formatSec(sec);
        invalidate();
    }

    /**
     * Places currentSec under the pointer: scrollX = currentSec * scrollFactor, clamped to
     * 0..maxScroll.
     */
    private void scrollToCurrentSec() {
        // contentWidth 未初始化时跳过
        if (contentWidth <= 0) return;
        float viewCenterX = getWidth() * 0.5f;
        float maxScroll = contentWidth - getWidth();
        float scrollFactor = maxScroll / SECONDS_PER_DAY;
        float drawCenterX = currentSec * scrollFactor + viewCenterX;
        // drawCenterX minus viewCenterX leaves currentSec * scrollFactor; e.g. 43200 s with
        // scrollFactor 0.2778 gives scrollX 12000.
        scrollX = drawCenterX - viewCenterX;
        scrollX = Math.max(0, Math.min(scrollX, maxScroll));
    }


    /**
     * Inverse of scrollToCurrentSec: currentSec = scrollX / scrollFactor, also refreshing the
     * bubble text.
     */
    private void updateCurrentSecFromScroll() {

        float maxScroll = contentWidth - getWidth();
        // With no scroll range the division would be meaningless, so currentSec keeps its value.
        if (maxScroll <= 0)
            return;

        float viewCenterX = getWidth() * 0.5f;

        // 绘制坐标 → 时间：
        // drawCenterX = t * scrollFactor + viewCenterX
        // scrollX + viewCenterX = t * scrollFactor + viewCenterX
        // t = (scrollX + viewCenterX - viewCenterX) / scrollFactor
        float scrollFactor = maxScroll / SECONDS_PER_DAY;
        float t = (scrollX + viewCenterX - viewCenterX) / scrollFactor;
        // Truncates toward zero; at scrollX == maxScroll t is 86400, so currentSec can reach 86400
        // and show as 24:00:00.
        currentSec = (int) Math.max(0, Math.min(t, SECONDS_PER_DAY));
        bubbleText = formatSec(currentSec);

    }

    public int getCurrentSec() {
        return currentSec;
    }

    /**
     * The given list is stored, not copied, so later in-place edits need updateTimeLine to take
     * effect; null becomes an empty list.
     */
    public void setTimePaintingArray(List<TimelineItem> array) {
        this.timePaintingArray = array != null ? array : new ArrayList<>();
        rebuildResolvedCache();
        invalidate();
    }

    /**
     * 刷新时间轴显示
     * 在 timePaintingArray 内容变化后调用
     */
    public void updateTimeLine() {
        // Needed after editing the stored list in place, since drawing reads only the cache.
        rebuildResolvedCache();
        invalidate();
    }

    /**
     * One listener at a time; a new call replaces the old one, and null turns notifications off.
     */
    public void setOnTimelineListener(OnTimelineListener listener) {
        this.listener = listener;
    }

    // ==================== 尺寸 ====================

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // The gradient runs horizontally along the bottom line and must be rebuilt when the
            // width changes.
            float bottomY = h - BOTTOM_SPACE;
            bottomLineShader = new LinearGradient(0, bottomY, w, bottomY,
                    Color.rgb(89, 89, 89), Color.rgb(64, 64, 64), Shader.TileMode.CLAMP);
        }
        // 首次获得尺寸时初始化内容宽度
        if (w > 0 && h > 0 && contentWidth <= 0) {
            // Only the first non-zero size sets contentWidth; later size changes keep the existing
            // width.
            applyZoomLevel(false);
        }
    }

    // ==================== 绘制 ====================

    @Override
    public void onDraw(Canvas canvas) {

        // Before layout there is nothing to draw and the scroll mapping would divide by a zero
        // range.
        if (getWidth() <= 0 || getHeight() <= 0)
            return;

        // Fling
        if (isFlinging) {

            // computeScrollOffset advances the fling to the current frame and returns false once
            // it has finished.
            if (scroller.computeScrollOffset()) {
                scrollX = scroller.getCurrX();
                scrollX = Math.max(0, Math.min(scrollX, contentWidth - getWidth()));
                // Keeps currentSec and the bubble text in step with the moving content.
                updateCurrentSecFromScroll();
                // Requests the next frame so the fling keeps advancing.
                invalidate();
            } else {

                // The fling ended on its own, so the final second is reported here once; ACTION_UP
                // skipped it.
                isFlinging = false;
                if (listener != null) {
                    listener.onScrollToTime(formatSec(currentSec), currentSec);
                }

            }
        }

        // Line thickness in px, not dp.
        float lineHeight = 1.5f;
        float bottomY = getHeight() - BOTTOM_SPACE;

        // 底部线
        if (bottomLineShader != null) {
            bottomLinePaint.setShader(bottomLineShader);
        }
        canvas.drawRect(0, bottomY, getWidth(), bottomY + lineHeight, bottomLinePaint);
        bottomLinePaint.setShader(null);

        // 内容层（时间线+刻度+文字）使用 scroll offset 滚动
        canvas.save();
        // Everything until restore uses content coordinates, so second t is drawn at width/2 + t *
        // scrollFactor; the pointer and bubble are drawn after restore and stay fixed.
        canvas.translate(-scrollX, 0);

        // Segments go first so ticks and labels are painted over them.
        drawRecordings(canvas);
        drawTicks(canvas);
        drawTimeText(canvas);

        canvas.restore();

        // 中心指针（固定在屏幕中心，不随 scrollX 移动）
        drawPointer(canvas);

        // 时间气泡
        if (bubbleVisible) {
            drawBubble(canvas);
        }

    }

    /**
     * 绘制时间段（紧贴底部线上方）
     */
    private void drawRecordings(Canvas canvas) {

        if (resolvedItemsCache.isEmpty())
            return;

        float maxScroll = contentWidth - getWidth();
        float scrollFactor = maxScroll / SECONDS_PER_DAY;

        // No scroll range means no mapping from seconds to x.
        if (scrollFactor <= 0)
            return;

        float viewCenterX = getWidth() * 0.5f;
        // Segments fill from the top of the view down to the bottom line.
        float segHeight = getHeight() - BOTTOM_SPACE;

        // 预计算视口范围（加一点边距，避免边缘裁切）
        float visibleLeft  = scrollX - VIEWPORT_MARGIN;
        // Visible range in content coordinates, widened by 100 px on each side.
        float visibleRight = scrollX + getWidth() + VIEWPORT_MARGIN;

        for (TimelineItem item : resolvedItemsCache) {
            // Zero-length and reversed segments have no width to draw.
            if (item.startTime >= item.endTime)
                continue;

            // Same mapping as the ticks, so a segment edge lines up with the tick at the same
            // second.
            float left  = viewCenterX + item.startTime * scrollFactor;
            float right = viewCenterX + item.endTime * scrollFactor;

            // 视口裁剪：item 完全在可视范围左边或右边时跳过
            if (right < visibleLeft || left > visibleRight) continue;

            // A null Paint means the type has no palette entry and the segment is not drawn.
            Paint paint = getPainterForColor(item.timeType, item.customColorRes);
            if (paint == null)
                continue;

            canvas.drawRect(left, 0, right, segHeight, paint);
        }

    }

    /**
     * 将 paintingArray 按优先级分配到 timeline 位置，解决重叠问题
     * 高优先级优先获得 timeline 空间
     */
    private List<TimelineItem> resolvedPaintingItems() {
        // Trims overlaps so each second belongs to at most one segment, giving it to the
        // highest-priority item.
        if (timePaintingArray.isEmpty())
            return new ArrayList<>();

        // 按优先级降序排列，重叠时低优先级被裁剪
        List<TimelineItem> sorted = new ArrayList<>(timePaintingArray);
        // Collections.sort is stable, so items of equal priority keep their input order and the
        // earlier one wins an overlap.
        Collections.sort(sorted, new Comparator<TimelineItem>() {
            @Override
            public int compare(TimelineItem a, TimelineItem b) {
                // Priorities lie in 0..19, so subtracting them cannot overflow.
                return getPriority(b.timeType) - getPriority(a.timeType);
            }
        });

        // 记录已占用的时间区间
        List<float[]> allocated = new ArrayList<>();
        List<TimelineItem> result = new ArrayList<>();

        for (TimelineItem item : sorted) {
            // Times are clamped to 0..86400 before trimming.
            long s = Math.max(0, Math.min(item.startTime, SECONDS_PER_DAY));
            long e = Math.max(0, Math.min(item.endTime,   SECONDS_PER_DAY));
            // Segments lying wholly outside the day, or empty after clamping, are dropped.
            if (s >= e)
                continue;

            // Pieces of the current item that are still free; an allocated interval can split one
            // piece into two.
            List<long[]> remaining = new ArrayList<>();
            remaining.add(new long[]{s, e});

            // 裁剪与已分配区间的重叠部分
            for (float[] a : allocated) {
                long os = (long) a[0], oe = (long) a[1];
                List<long[]> next = new ArrayList<>();
                for (long[] t : remaining) {
                    // Touching intervals do not overlap; e.g. allocated [100,200] turns an item
                    // [50,300] into [50,100] and [200,300], and an item [100,200] vanishes.
                    if (oe <= t[0] || os >= t[1]) {
                        // 无重叠，保留整段
                        next.add(t);
                    } else {
                        // 左侧未被占用部分（原始起点 < 已占用起点）
                        if (t[0] < os) next.add(new long[]{t[0], os});
                        // 右侧未被占用部分（原始终点 > 已占用终点）
                        if (t[1] > oe) next.add(new long[]{oe, t[1]});
                    }
                }
                remaining = next;
            }

            // Each surviving piece becomes its own item and is marked allocated, so lower-priority
            // items avoid it too.
            for (long[] section : remaining) {
                TimelineItem newItem = new TimelineItem();
                newItem.startTime = section[0];
                newItem.endTime = section[1];
                newItem.timeType = item.timeType;
                newItem.customColorRes = item.customColorRes;
                result.add(newItem);
                allocated.add(new float[]{section[0], section[1]});
            }
        }

        return result;
    }

    /**
     * 按颜色合并近接 item，减少 drawRect 调用次数（gapThresholdSec: 同色间隔阈值）
     */
    private List<TimelineItem> mergeCloseItems(List<TimelineItem> items, int gapThresholdSec) {
        // With fewer than two items the same list is returned unchanged.
        if (items.size() < 2) return items;
        List<TimelineItem> sorted = new ArrayList<>(items);
        // Sorted by start, and the longer item first when starts are equal.
        Collections.sort(sorted, new Comparator<TimelineItem>() {
            @Override
            public int compare(TimelineItem a, TimelineItem b) {
                if (a.startTime != b.startTime) return Long.compare(a.startTime, b.startTime);
                return Long.compare(b.endTime, a.endTime);
            }
        });
        List<TimelineItem> merged = new ArrayList<>();
        TimelineItem current = sorted.get(0);
        for (int i = 1; i < sorted.size(); i++) {
            TimelineItem next = sorted.get(i);
            // Only neighbours in start order are compared, so a segment of another type or color
            // between two same-colored ones keeps them apart; e.g. [0,100] and [102,150] of one
            // type with gap 3 become [0,150].
            if (current.timeType == next.timeType
                  && current.customColorRes == next.customColorRes
                  && next.startTime - current.endTime <= gapThresholdSec) {
                // Extends the item object itself; the items passed in here are fresh copies made
                // by resolvedPaintingItems.
                current.endTime = Math.max(current.endTime, next.endTime);

            } else {
                merged.add(current);
                current = next;
            }
        }
        // The last open run is not added inside the loop.
        merged.add(current);
        return merged;
    }

    /**
     * 获取或创建Paint（customColorRes != 0 时使用自定义颜色缓存，否则按 timeType 查预置缓存）
     */
    private Paint getPainterForColor(int timeType, int customColorRes) {
        // A non-zero color resource overrides the timeType palette.
        if (customColorRes != 0) {
            // 自定义颜色 item，缓存避免重复创建Paint
            Paint cached = customPaintCache.get(customColorRes);
            if (cached == null) {
                cached = new Paint(Paint.ANTI_ALIAS_FLAG);
                // Resolved once per resource id with the current context, then reused from the
                // cache.
                cached.setColor(ContextCompat.getColor(getContext(), customColorRes));
                cached.setStyle(Paint.Style.FILL);
                customPaintCache.put(customColorRes, cached);
            }
            return cached;
        }

        // timeType doubles as the palette index, so only 0..19 have a Paint.
        if (timeType >= 0 && timeType < paintingPaintsCache.length) {
            return paintingPaintsCache[timeType];

        }

        return null;
    }

    /**
     * Maps a letter to a palette index: 'F' and 'B' both give 2, and 'C' or any unlisted character
     * gives 19.
     */
    public static int getRecordType(char ch) {
        switch (ch) {
            case 'A' : {
                return 0;
            }
            case 'D' : {
                return 1;
            }
            case 'F' :
            case 'B' : {
                return 2;
            }
            case 'E' : {
                return 3;
            }
            case 'G' : {
                return 4;
            }
            case 'H' : {
                return 5;
            }
            case 'I' : {
                return 6;
            }
            case 'J' : {
                return 7;
            }
            case 'K' : {
                return 8;
            }
            case 'L' : {
                return 9;
            }
            case 'M' : {
                return 10;
            }
            case 'N' : {
                return 11;
            }
            case 'O' : {
                return 12;
            }
            case 'P' : {
                return 13;
            }
            case 'Q' : {
                return 14;
            }
            case 'R' : {
                return 15;
            }
            case 'S' : {
                return 16;
            }
            default:
                return 19;
        }
    }

    /**
     * Static, so it is computed once from the system display density; the strip below the bottom
     * line holds the time labels.
     */
    private static final float BOTTOM_SPACE = dp(16f); // 底部文字预留空间

    /**
     * 绘制刻度
     * 只绘制可视范围内的刻度
     */
    private void drawTicks(Canvas canvas) {

        // The level's minor step sets the tick density, and major/medium multiples pick the tick
        // style.
        ZoomConfig config = ZOOM_CONFIGS[effectiveTickLevel()];
        float maxScroll = contentWidth - getWidth();
        float scrollFactor = maxScroll / SECONDS_PER_DAY;

        if (scrollFactor <= 0) return;

        float viewCenterX = getWidth() * 0.5f;
        float bottomY = getHeight() - BOTTOM_SPACE;
        float visibleLeft = scrollX - VIEWPORT_MARGIN;
        float visibleRight = scrollX + getWidth() + VIEWPORT_MARGIN;

        // 视口可见时间范围
        float minTime = (visibleLeft - viewCenterX) / scrollFactor;
        // Visible x range converted back to seconds: (x - width/2) / scrollFactor.
        float maxTime = (visibleRight - viewCenterX) / scrollFactor;
        minTime = Math.max(0, minTime);
        // One extra second covers the fraction lost when maxTime is truncated to an int.
        maxTime = Math.min(SECONDS_PER_DAY, maxTime + 1);

        int minSec = (int) minTime;
        int maxSec = (int) maxTime;

        // 按最小间隔步进（大/中刻度均落在其整数倍上）
        int step = config.minorSec;

        // 从 <= minSec 的最大整数倍起步
        int startSec = (minSec / step) * step;
        if (startSec < 0) startSec = 0;

        // Every step is a minor tick position; at level 5 (minor 60, medium 300, major 600) t =
        // 1200 draws a major tick, 1500 a medium and 1260 a minor; this works because every table
        // row has medium and major as multiples of minor.
        for (int t = startSec; t <= maxSec; t += step) {
            float drawX = viewCenterX + t * scrollFactor;

            // The major check comes first because a major position is also a medium multiple.
            if (t % config.majorSec == 0) {
                // 主刻度
                canvas.drawRect(drawX - MAJOR_TICK_W / 2, bottomY - MAJOR_TICK_H,
                                drawX + MAJOR_TICK_W / 2, bottomY, majorTickPaint);
            } else if (t % config.mediumSec == 0) {
                // 中刻度
                canvas.drawRect(drawX - MEDIUM_TICK_W / 2, bottomY - MEDIUM_TICK_H,
                                drawX + MEDIUM_TICK_W / 2, bottomY, mediumTickPaint);
            } else {
                // 小刻度
                canvas.drawRect(drawX - MINOR_TICK_W / 2, bottomY - MINOR_TICK_H,
                                drawX + MINOR_TICK_W / 2, bottomY, minorTickPaint);
            }
        }

    }

    /**
     * Tick sizes in px from dp; all ticks rise from the bottom line.
     */
    private static final float MAJOR_TICK_H = dp(18f);
    private static final float MAJOR_TICK_W = dp(1.5f);
    private static final float MEDIUM_TICK_H = dp(15f);
    private static final float MEDIUM_TICK_W = dp(1.5f);
    private static final float MINOR_TICK_H = dp(9f);
    private static final float MINOR_TICK_W = dp(1f);

    /**
     * 获取刻度实际使用的缩放等级（用于 drawTicks / drawTimeText）
     */
    private int effectiveTickLevel() {
        // zoomLevel changes as a pinch snaps, so tick spacing switches with it.
        return zoomLevel;
    }

    /**
     * 绘制时间文本（时:分 格式），仅主刻度
     * 只绘制可视范围内的文字
     */
    private void drawTimeText(Canvas canvas) {
        ZoomConfig config = ZOOM_CONFIGS[effectiveTickLevel()];
        float maxScroll = contentWidth - getWidth();
        float scrollFactor = maxScroll / SECONDS_PER_DAY;
        if (scrollFactor <= 0) return;

        float viewCenterX = getWidth() * 0.5f;
        float bottomY = getHeight() - BOTTOM_SPACE;
        float visibleLeft = scrollX - VIEWPORT_MARGIN;
        float visibleRight = scrollX + getWidth() + VIEWPORT_MARGIN;
        float minTime = Math.max(0, (visibleLeft - viewCenterX) / scrollFactor);
        float maxTime = Math.min(SECONDS_PER_DAY, (visibleRight - viewCenterX) / scrollFactor + 1);

        int minSec = (int) minTime;
        int maxSec = (int) maxTime;
        // First label at the largest major multiple not past the visible start.
        int startSec = (minSec / config.majorSec) * config.majorSec;
        if (startSec < 0) startSec = 0;

        // Only major positions get a label; at level 0 that is every 2 hours.
        for (int a = startSec; a <= maxSec; a += config.majorSec) {
            float drawX = viewCenterX + a * scrollFactor;
            int hour = a / 3600;
            int minute = (a % 3600) / 60; // 只显示时:分，不显示秒
            // Seconds are dropped; the day end at 86400 reads 24:00.
            String text = String.format("%02d:%02d", hour, minute);
            // Baseline sits in the strip below the bottom line: textSize plus 2 px under it.
            canvas.drawText(text, drawX, bottomY + textSize + 2, textPaint);
        }
    }

    /**
     * 绘制中心指针
     */
    private void drawPointer(Canvas canvas) {

        // Drawn in screen coordinates, so it marks the second at scrollX / scrollFactor.
        float centerX = getWidth() / 2f;
        float bottomY = getHeight() - BOTTOM_SPACE;
        float headSize = dp(4f);
        float headHeight = dp(6f);

        // 三角形（顶部）
        pointerPath.reset();
        // A downward-pointing triangle 8 dp wide with its tip 6 dp below the top edge.
        pointerPath.moveTo(centerX - headSize, 0);
        pointerPath.lineTo(centerX + headSize, 0);
        pointerPath.lineTo(centerX, headHeight);
        pointerPath.close();

        canvas.drawPath(pointerPath, pointerFillPaint);

        // 竖线（带发光）
        pointerStrokePaint.setShadowLayer(dp(2f), 0, 0, Color.argb(128, 255, 255, 255));
        // The line runs from the triangle tip down to the bottom line.
        canvas.drawLine(centerX, headHeight, centerX, bottomY, pointerStrokePaint);

    }

    /**
     * 绘制时间气泡
     */
    private void drawBubble(Canvas canvas) {

        // Centered on the pointer and overlapping the triangle head at the top of the view.
        float centerX = getWidth() / 2f;
        // 气泡放在 y=0~24dp（轴上方）
        float bubbleY = 0f;
        float bubbleH = dp(24f);

        float textWidth = 76f;
        // Fixed 76 dp width regardless of the text.
        float bubbleW = dp(textWidth);
        float cornerRadius = dp(12f);

        // 背景
        float left = centerX - bubbleW / 2;
        RectF bgRect = new RectF(left, bubbleY, left + bubbleW, bubbleY + bubbleH);
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, bubbleBgPaint);

        // 文字
        Paint.FontMetrics fm = bubbleTextPaint.getFontMetrics();
        // ascent is negative, so this baseline puts the text's vertical center at the bubble's
        // center.
        float textY = bubbleY + (bubbleH - (fm.ascent + fm.descent)) / 2f;
        canvas.drawText(bubbleText, centerX, textY, bubbleTextPaint);

    }

    // ==================== 触摸 ====================

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Both detectors see the event before the switch, so a fling detected on ACTION_UP has
        // already set isFlinging when the UP case checks it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                // 单指拖动：立即显示气泡/停止 fling，跟手滚动
                isDragging = true;
                // A new touch stops any fling without reporting its time.
                isFlinging = false;
                scroller.forceFinished(true);
                bubbleVisible = true;
                // The drag baseline is taken only for a single finger.
                if (event.getPointerCount() == 1) {
                    lastTouchX = event.getX();
                }
                invalidate();
                break;

            case MotionEvent.ACTION_POINTER_UP:
                // Resets the drag baseline to a remaining pointer's x, so the next single-finger
                // move measures from here.
                lastTouchX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
                break;

            // Ends the drag; the bubble hides and the final second is reported unless a fling
            // continues.
            case MotionEvent.ACTION_UP:
                isDragging = false;
                bubbleVisible = false;
                invalidate();
                // With a fling running, onDraw reports the time when it finishes instead.
                if (!isFlinging && listener != null) {
                    listener.onScrollToTime(formatSec(currentSec), currentSec);
                }
                break;

            // A cancelled gesture clears all interaction state and reports nothing.
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                isFlinging = false;
                bubbleVisible = false;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                // Dragging needs exactly one finger, no pinch and no zoom animation.
                if (!scaleDetector.isInProgress() && !isZoomAnimating && event.getPointerCount() == 1) {
                    float moveX = event.getX();
                    float dx = moveX - lastTouchX;
                    if (dx != 0) {
                        // Content follows the finger: dragging right lowers scrollX and shows
                        // earlier times.
                        scrollX -= dx;
                        scrollX = Math.max(0, Math.min(scrollX, contentWidth - getWidth()));
                        lastTouchX = moveX;
                        updateCurrentSecFromScroll();
                        invalidate();
                    }
                } else if (scaleDetector.isInProgress()) {
                    // Keeps the baseline current during a pinch, so the first single-finger move
                    // after it does not jump.
                    lastTouchX = event.getX();
                }
                break;
        }

        // Every event is consumed, so touches never pass through this view.
        return true;

    }

    // ==================== 工具方法 ====================

    private static float dp(float dpValue) {
        // Uses the system display metrics, so it works in static initializers without a Context.
        return dpValue * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Formats as HH:MM:SS; e.g. 3725 gives 01:02:05.
     */
    private String formatSec(int seconds) {

        int h = seconds / 3600;
        int m = (seconds % 3600) / 60;
        int s = seconds % 60;

        return String.format("%02d:%02d:%02d", h, m, s);

    }

    // TimelineItem 数据类
    public static class TimelineItem {

        /**
         * Seconds from the start of the day; values outside 0..86400 are clamped when resolved.
         */
        public long startTime; // 开始时间（秒）
        public long endTime;   // 结束时间（秒）
        /**
         * Index into the palette and the key for getPriority.
         */
        public int timeType;   // 时间段类型（画笔缓存的索引）
        /** 自定义颜色资源ID（0=使用 timeType 对应颜色，非0=使用此颜色） */
        @ColorRes public int customColorRes;

        @Override
        public String toString() {
            return "TimelineItem{" +
                    "startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", timeType=" + timeType +
                    ", customColorRes=" + customColorRes +
                    '}';
        }

    }

    // 监听器
    public interface OnTimelineListener {
        /**
         * Called once at the end of a drag or fling with the formatted and raw second.
         */
        void onScrollToTime(String timeStr, int totalSeconds);
    }

    // ==================== 数据缓存 ====================

    /**
     * 将 timePaintingArray 按优先级分配并合并，生成 resolvedItemsCache
     */
    private void rebuildResolvedCache() {
        // An empty list just clears the cache.
        if (timePaintingArray.isEmpty()) {
            resolvedItemsCache = new ArrayList<>();
            return;
        }
        // Priority trimming runs first, then same-colored pieces with gaps of up to 3 s are
        // joined.
        resolvedItemsCache = mergeCloseItems(resolvedPaintingItems(), 3);
    }

}
