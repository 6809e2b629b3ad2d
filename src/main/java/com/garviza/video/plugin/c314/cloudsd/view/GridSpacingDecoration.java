/*
 * Item decoration that adds equal gaps around the cells of a GridLayoutManager grid. For each
 * child it works out its row or column group and its span slot, then splits the spacing so every
 * gap between neighbours and at the outer edges comes out the same. Cells that fill a whole line
 * get the full gap on both sides.
 */
package com.garviza.video.plugin.c314.cloudsd.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView grid layout item decoration
 */

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpacing;
    private int verticalSpacing;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both casts assume a GridLayoutManager and its layout params; any other layout manager
        // throws ClassCastException here.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams param = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int viewPositon = parent.getChildAdapterPosition(view);  //位置
        int spanCount = layoutManager.getSpanCount();   //几列（水平方向）
        int orientation = layoutManager.getOrientation();   //方向

        if (orientation == GridLayoutManager.VERTICAL) {     //Vertical一般换行都是垂直方向滚动，就是我拿到数据应该怎么显示的办法
            int spanGroupIndex = layoutManager.getSpanSizeLookup()
                    .getSpanGroupIndex(viewPositon, spanCount);
            // Only the first span group gets a leading top gap; every group gets a bottom gap, so
            // rows are separated by exactly one verticalSpacing.
            if (spanGroupIndex == 0) { //判断是否是第一行，只用用这个设置即可
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing;

//            计算左右边距，这里其实是计算当前位置和左右互相等于间距的大小
//             ここでの左右の間隔の大きさを計算します。
            if (param.getSpanSize() == spanCount) {
                // 判断是否是占一行的 想要边界
                outRect.right = outRect.left = horizontalSpacing;
            } else {
                // The spacing is split so each cell's left plus its left neighbour's right equals
                // horizontalSpacing. With 3 spans and spacing 30, w is 40: slot 0 gets 30 and 10,
                // slot 1 gets 20 and 20, slot 2 gets 10 and 30.
                float v = ((float) spanCount - param.getSpanIndex()) / spanCount;
                outRect.left = (int) ((float) horizontalSpacing * v);
                float w = ((float) horizontalSpacing * (spanCount + 1)) / spanCount;
                outRect.right = (int) (w - outRect.left);
            }
        } else {
            // Horizontal grids mirror the vertical case: span groups are columns, so the leading
            // and trailing gaps go left and right, and the slot split moves to top and bottom.
            int spanGroupIndex = layoutManager.getSpanSizeLookup()
                    .getSpanGroupIndex(viewPositon, spanCount);

            if (spanGroupIndex == 0) {
                outRect.left = horizontalSpacing;
            }
            outRect.right = horizontalSpacing;

            if (param.getSpanSize() == spanCount) {
                // 判断是否是占一行的 想要边界
                outRect.bottom = verticalSpacing;
                outRect.top = verticalSpacing;
            } else {
                // Same split on the vertical axis. Three spans with spacing 30 give top and bottom
                // pairs of 30/10, 20/20 and 10/30.
                float v = ((float) spanCount - param.getSpanIndex()) / spanCount;
                outRect.top = (int) ((float) verticalSpacing * v);
                float w = ((float) verticalSpacing * (spanCount + 1)) / spanCount;
                outRect.bottom = (int) (w - outRect.top);
            }
        }
    }
}
