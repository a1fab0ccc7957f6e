/*
 * Stand-in for the swipe-card OverLayCardLayoutManager (com.mcxtzhang.layoutmanager.swipecard, not served
 * here): lays the last CardConfig.MAX_SHOW_COUNT items as a stack of cards centred on one another, the
 * last item on top; each card under it is CardConfig.SCALE_GAP smaller and CardConfig.TRANS_Y_GAP lower
 * than the one above. The lowest card sits exactly under the one above it, so it only shows when the top
 * card is swiped away.
 */
package com.mcxtzhang.layoutmanager.swipecard;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class OverLayCardLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        int bottomPosition = Math.max(0, itemCount - CardConfig.MAX_SHOW_COUNT);
        for (int position = bottomPosition; position < itemCount; position++) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);

            // Level 0 is the top card; the lowest shown card takes the place of the one above it.
            int level = itemCount - position - 1;
            if (level > 0 && level == CardConfig.MAX_SHOW_COUNT - 1) {
                level--;
            }
            float scale = 1 - CardConfig.SCALE_GAP * level;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(CardConfig.TRANS_Y_GAP * level);
        }
    }
}
