/*
 * Groups mask areas per stream; both lists start empty, so they are never null after construction.
 */
package com.bravavio.ac18pro.module.privacy_cover.view;

import java.util.ArrayList;
import java.util.List;

/**
 * 整个遮罩配置，对应主码流和子码流各自的区域列表
 */
public class MaskConfig {
    public List<MaskArea> mainStreamAreas = new ArrayList<>(); // 主码流遮罩
    public List<MaskArea> subStreamAreas = new ArrayList<>();  // 子码流遮罩
}
