package com.bravavio.ac18pro.module.privacy_cover.view;

/**
 * 单个遮罩区域
 */
public class MaskArea {
    /**
     * When filled by viewToStream, these are video-stream pixels.
     */
    public int x;       // 左上角X
    public int y;       // 左上角Y
    public int width;   // 宽度
    public int height;  // 高度
}
