/*
 * ItemTouchHelper callback over a shared data list and its adapter. getSwipeDirs allows swipes
 * only on the last position. onSwiped moves the swiped item from the end to the front of that list
 * and refreshes the adapter. onChildDraw rescales and shifts the cards under the dragged one on
 * every frame, and clearView resets the tilt once a swipe ends or is cancelled. The list is
 * changed in place, so it must be the one the adapter shows.
 */
package com.dorvefen.jiaoyu.utils;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.layoutmanager.swipecard.CardConfig;

import java.util.List;

/**
 * Swipe callback for a card stack laid out by OverLayCardLayoutManager (the last item is the top
 * card): the top card can be swiped away in any direction and goes back under the stack, so the
 * cards cycle. While it is dragged it tilts with the drag, and the cards under it grow and rise
 * towards the places of the cards above them.
 */
public class TanTanCallback<T> extends ItemTouchHelper.SimpleCallback {

    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> adapter;
    private List<T> datas;

    public TanTanCallback(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter, List<T> datas) {
        // No drag directions and all four swipe directions. With onMove returning false, no
        // reordering happens.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.datas = datas;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Only the top card (the last item) can be swiped.
     */
    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getLayoutPosition() != datas.size() - 1) {
            return 0;
        }
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    /**
     * The swiped card is put at the bottom of the stack.
     */
    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The layout position is always the last index here, since getSwipeDirs allows no other.
        T swiped = datas.remove(viewHolder.getLayoutPosition());
        datas.add(0, swiped);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // How far the top card is on its way out, from 0 to 1.
        double threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        // The threshold is the swipe distance at which ItemTouchHelper lets the card go, by
        // default half the width. Example: width 1000 gives a threshold of 500. A drag of (150,
        // 200) has distance 250, so the fraction is 0.5, and a drag of (300, 400) reaches 1.
        double fraction = threshold > 0 ? Math.min(1, Math.sqrt(dX * dX + dY * dY) / threshold) : 0;
        // Dragging a full width to the right turns the card 15 degrees, and dragging left gives a
        // negative angle.
        viewHolder.itemView.setRotation((float) (dX / recyclerView.getWidth() * 15));
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Children are laid out bottom first, so the last child is the top card.
            View child = recyclerView.getChildAt(i);
            // Level 0 is the top card; the lowest card stays under the one above it.
            int level = childCount - i - 1;
            if (level > 0) {
                if (level == CardConfig.MAX_SHOW_COUNT - 1) {
                    level--;
                }
                // Example at fraction 0.5: a level-1 card goes from scale 1 - SCALE_GAP to 1 -
                // SCALE_GAP/2 and from offset TRANS_Y_GAP to TRANS_Y_GAP/2. At fraction 1 it
                // reaches the top card's scale 1 and offset 0, and each card takes the place of
                // the one above.
                float scale = (float) (1 - CardConfig.SCALE_GAP * level + fraction * CardConfig.SCALE_GAP);
                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setTranslationY((float) (CardConfig.TRANS_Y_GAP * level - fraction * CardConfig.TRANS_Y_GAP));
            }
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0);
    }
}
