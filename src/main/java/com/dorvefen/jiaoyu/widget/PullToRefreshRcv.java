/*
 * Builds its RecyclerView in the constructor and adds it as the only child, which
 * SwipeRefreshLayout expects to scroll. The pull gesture and showRefreshing and hideRefreshing
 * drive the same spinner.
 */
package com.dorvefen.jiaoyu.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout holding one RecyclerView that fills it; callers set up the list through
 * getRecyclerView().
 */
public class PullToRefreshRcv extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;

    public PullToRefreshRcv(Context context) {
        // Passing null attrs makes a view created in code match one inflated with no attributes.
        this(context, null);
    }

    public PullToRefreshRcv(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Shows the refresh spinner; it does not call the refresh listener. */
    public void showRefreshing() {
        setRefreshing(true);
    }

    public void hideRefreshing() {
        setRefreshing(false);
    }
}
