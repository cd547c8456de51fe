/*
 * Spreads gaps between RecyclerView grid items so that every column ends up the same width.
 * getItemOffsets asks getSpanIndex for the item's column, gives it a left and right share of
 * columnSpacing, and adds rowSpacing above or below. includeEdge decides whether the outer edges
 * of the grid also get spacing.
 */
package com.bravavio.ac18pro.module.home.fragment.monitor.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格布局 item 间隔
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    // 列数
    private final int spanCount;
    // 列间距
    private final int columnSpacing;
    // 行间距
    private final int rowSpacing;
    // 是否包含边缘
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int columnSpacing, int rowSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.columnSpacing = columnSpacing;
        this.rowSpacing = rowSpacing;
        this.includeEdge = includeEdge;
    }

    /**
     * The column comes from a different place for each manager type. GridLayoutManager asks its
     * span size lookup, and StaggeredGridLayoutManager reads the span stored in the view's layout
     * params. Any other manager uses position modulo spanCount, so position 7 with spanCount 3
     * gives column 1.
     */
    private int getSpanIndex(RecyclerView parent, View view, int position) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 处理普通GridLayoutManager
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanIndex(position, this.spanCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // 处理瀑布流布局
            StaggeredGridLayoutManager.LayoutParams params =
                    (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            return params.getSpanIndex();
        } else {
            // 默认处理（LinearLayoutManager等）
            return position % this.spanCount;
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 获取item位置
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position gets no offsets, and outRect stays as passed in.
        if (position == RecyclerView.NO_POSITION) return;

        int column = getSpanIndex(parent, view, position);

        if (includeEdge) {
            // 需要包含边缘间距时的计算
            outRect.left = columnSpacing - column * columnSpacing / spanCount;
            outRect.right = (column + 1) * columnSpacing / spanCount;

            // Only the first spanCount adapter positions get top spacing, while every item gets
            // bottom spacing.
            if (position < spanCount) {
                outRect.top = rowSpacing;
            }
            outRect.bottom = rowSpacing;
        } else {
            // 不包含边缘的简单计算
            if (column == 0) {
                outRect.left = 0;
                // Column 0 takes the spacing less one share on its right, so every column keeps the same width.
                outRect.right = columnSpacing - columnSpacing / spanCount;
            } else {
                // With spanCount 3 and columnSpacing 30, column 1 gets 10/10 and column 2 gets
                // 20/0, so each item gives up 20, as column 0 does.
                outRect.left = column * columnSpacing / spanCount;
                outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
            }

            // This branch never sets bottom, so rows are separated by the top offset alone.
            if (position >= spanCount) {
                outRect.top = rowSpacing;
            } else {
                outRect.top = 0;
            }
        }
    }
}
