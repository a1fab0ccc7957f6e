/*
 * Draws the theme's android:listDivider drawable between the items of a RecyclerView.
 * getItemOffsets reserves room after every item, below it in a vertical list and to its right in a
 * horizontal one. onDraw then paints the drawable under the items, choosing drawVertical or
 * drawHorizontal by the orientation given to the constructor. In the vertical case the divider can
 * be indented with setLeftOffset, and it is skipped for the last attached child when the layout
 * manager is a LinearLayoutManager.
 */
package com.dorvefen.reader.ui.adapter.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义RecyclerView分割线实现隐藏最后一条分割线样式
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect patchRedirect;
    //列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL
    private int orientation;
    /**
     * Read once from the context's theme in the constructor and shared by every row's divider.
     */
    private Drawable divider;
    /**
     * Added only to the left edge of vertical dividers; horizontal dividers ignore it.
     */
    private int leftOffset;
    //开始绘制分割线的位置
    private int startPosition;
    private static final int[] themeAttrs = new int[]{android.R.attr.listDivider};

    public DividerItemDecoration(Context context, int orientation) {
        // Index 0 is the single attribute requested; the array is recycled right after reading it,
        // since TypedArray instances are pooled and must be returned.
        final TypedArray array = context.obtainStyledAttributes(themeAttrs);
        divider = array.getDrawable(0);
        array.recycle();
        setOrientation(orientation);
    }

    /**
     * 设置间隔线左边偏移量
     */
    public DividerItemDecoration setLeftOffset(int offset) {
        // Returns this so the call can be chained onto the constructor.
        leftOffset = offset;
        return this;
    }

    public void setOrientation(int orientation) {
        if (PatchProxy.proxy(new Object[]{orientation}, this, patchRedirect, false, 1681, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any other value is rejected before it is stored, so orientation holds one of the two
        // LinearLayoutManager constants.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{canvas, parent}, this, patchRedirect, false, 1682, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every orientation other than VERTICAL draws horizontally; setOrientation allows
        // HORIZONTAL as the only other value.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }

    }

    public void drawVertical(Canvas canvas, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{canvas, parent}, this, patchRedirect, false, 1683, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each vertical divider spans the list's padded width, shifted right by leftOffset.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // childCount counts only attached child views, so this stops before the divider of
            // whichever child is last on screen, which need not be the last adapter item;
            // getItemOffsets still reserves its room.
            if (i == childCount - 1) {
                if (parent.getLayoutManager() instanceof LinearLayoutManager) {
                    return;
                }
            }

            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            //当前位置不小于指定开始位置才绘制当前间隔线
            if (params.getViewLayoutPosition() >= startPosition) {
                // Example: a child ending at y = 200 with bottomMargin 8 and a 2 px drawable gets
                // its divider from y = 208 to y = 210.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left + leftOffset, top, right, bottom);
                divider.draw(canvas);
            }

        }
    }

    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{canvas, parent}, this, patchRedirect, false, 1684, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Each divider starts at the child's right edge plus its right margin and spans the
            // list's padded height; here every child, the last one included, gets one.
            final int left = child.getRight() + params.rightMargin;

            final int right = left + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (PatchProxy.proxy(new Object[]{outRect, itemPosition, parent}, this, patchRedirect, false, 1685, new Class[]{Rect.class, int.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Room is reserved after every item, the last one included.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
