/*
 * Adds to BaseQuickAdapter two placeholders for an empty list, one for no data and one for a
 * failed load, plus a helper for the load-more footer. The adapter keeps the RecyclerView it is
 * attached to and builds the placeholders from its context, so they may only be asked for after
 * setAdapter. Each placeholder is built once and reused, and showing one replaces the other as the
 * adapter's empty view.
 */
package com.dorvefen.jiaoyu.ui.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * desc: RecyclerView适配器基类：空数据视图、加载失败视图和分页加载状态
 * The empty and error views are shown by BaseQuickAdapter only while the data list is empty; they are
 * built with the context of the RecyclerView the adapter is set on.
 */
public abstract class BaseRcvAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * 空视图的图片和文字，initEmptyView之前为null
     */
    public ImageView emptyImage;
    public TextView emptyText;

    /**
     * 空视图和加载失败视图在列表中的位置，默认靠上居中
     */
    public int gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

    private View emptyLayout;
    private TextView errorView;
    private RecyclerView recyclerView;
    private OnEmptyClickListener onEmptyClickListener;

    public BaseRcvAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept only for its context, which is used when the placeholders are first built.
        this.recyclerView = recyclerView;
    }

    /**
     * 初始化空视图：图片在上、文字在下，点击时回调OnEmptyClickListener
     */
    public void initEmptyView() {
        // Throws NullPointerException when called before the adapter is attached to a
        // RecyclerView.
        Context context = recyclerView.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // gravity is read only here and when the error view is built. Change it before the first
        // show, because views already built keep the old value.
        layout.setGravity(gravity);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        emptyText.setText("暂无数据");
        emptyText.setTextColor(0xff999999);
        emptyText.setGravity(Gravity.CENTER);
        layout.addView(emptyImage);
        layout.addView(emptyText);
        // The listener is read at click time, so it may be set before or after the view is built.
        layout.setOnClickListener(v -> {
            if (onEmptyClickListener != null) {
                onEmptyClickListener.onEmptyClick();
            }
        });
        emptyLayout = layout;
        setEmptyView(emptyLayout);
    }

    public ImageView getEmptyImageView() {
        return emptyImage;
    }

    public TextView getEmptyTextView() {
        return emptyText;
    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        this.onEmptyClickListener = listener;
    }

    /**
     * 数据为空时显示空视图
     */
    public void showEmptyView() {
        // The first call builds the view, and initEmptyView installs it too. Later calls swap the
        // same view back in over the error view.
        if (emptyLayout == null) {
            initEmptyView();
        } else {
            setEmptyView(emptyLayout);
        }
    }

    /**
     * 数据为空时显示加载失败视图，点击事件由getErrorView()设置
     */
    public void showErrorView() {
        if (errorView == null) {
            errorView = new TextView(recyclerView.getContext());
            errorView.setText("加载失败，点击重试");
            errorView.setTextColor(0xff999999);
            errorView.setGravity(gravity);
        }
        setEmptyView(errorView);
    }

    /**
     * @return 加载失败视图，showErrorView之前为null
     */
    public View getErrorView() {
        return errorView;
    }

    /**
     * 当前页已是最后一页时结束加载更多，否则本页加载完成
     */
    public void setLoadMoreState(int page, int totalPage) {
        // Example: page 3 of 3 calls loadMoreEnd, and page 2 of 3 calls loadMoreComplete. With
        // totalPage 0, any page from 0 up ends loading at once.
        if (page >= totalPage) {
            loadMoreEnd(false);
        } else {
            loadMoreComplete();
        }
    }

    public void setLoadMoreStatus(int page, int totalPage) {
        setLoadMoreState(page, totalPage);
    }

    public interface OnEmptyClickListener {
        void onEmptyClick();
    }
}
