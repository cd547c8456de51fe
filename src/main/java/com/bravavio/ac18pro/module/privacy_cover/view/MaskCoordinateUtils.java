/*
 * Converts mask rectangles between device video coordinates and view pixels by scaling each axis
 * by the ratio of the two sizes.
 */
package com.bravavio.ac18pro.module.privacy_cover.view;

import android.graphics.RectF;

public class MaskCoordinateUtils {

    /**
     * 把设备返回的遮罩坐标按当前 View 的尺寸缩放
     *
     * @param deviceRect 设备返回的坐标
     * @param deviceW    设备画面宽
     * @param deviceH    设备画面高
     * @param viewW      View 宽度
     * @param viewH      View 高度
     * @return 缩放后的 RectF
     */
    public static RectF deviceToView(MaskRectData deviceRect,
                                     int deviceW, int deviceH,
                                     int viewW, int viewH) {
        // Position and size become left, top, right and bottom edges: with a 1920x1080 device and
        // a 960x540 view the scale is 0.5, so posX 200 with width 400 gives left 100 and right
        // 300.
        float scaleX = (float) viewW / deviceW;
        float scaleY = (float) viewH / deviceH;

        return new RectF(
                deviceRect.posX * scaleX,
                deviceRect.posY * scaleY,
                (deviceRect.posX + deviceRect.width) * scaleX,
                (deviceRect.posY + deviceRect.height) * scaleY
        );
    }

    public static MaskArea viewToStream(RectF viewRect,
                                        int surfaceWidth, int surfaceHeight,
                                        int videoWidth, int videoHeight) {

        float scaleX = (float) videoWidth / surfaceWidth;
        float scaleY = (float) videoHeight / surfaceHeight;

        MaskArea area = new MaskArea();
        // The int cast truncates toward zero, and width is scaled on its own rather than taken
        // from scaled edges; with a 960-wide surface and 1920-wide video, left 100.7 becomes 201.
        area.x = (int) (viewRect.left * scaleX);
        area.y = (int) (viewRect.top * scaleY);
        area.width = (int) (viewRect.width() * scaleX);
        area.height = (int) (viewRect.height() * scaleY);

        return area;
    }

}
