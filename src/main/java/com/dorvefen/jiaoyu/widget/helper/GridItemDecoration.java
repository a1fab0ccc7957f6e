/*
 * Derives each item's column from its adapter position and span count. It then splits
 * horizontalSpace into left and right offsets so that every cell gives up the same total width.
 */
package com.dorvefen.jiaoyu.widget.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the cells of a grid: horizontalSpace between columns (none at the outer edges),
 * verticalSpace above every row but the first.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;

    public GridItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A layout manager other than GridLayoutManager is handled as one column.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        if (position < 0) {
            // Views with no adapter position (-1) leave outRect as it is.
            return;
        }
        int column = position % spanCount;
        // With 3 columns and space 30: column 0 gets 0 and 20, column 1 gets 10 and 10, column 2
        // gets 20 and 0, so each gap is 30 and each cell gives up 20.
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        if (position >= spanCount) {
            outRect.top = verticalSpace;
        }
    }
}
