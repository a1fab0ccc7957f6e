/*
 * Shows a paged list in a RecyclerView with pull-to-refresh and load-more. Every load goes through
 * loadData to presenter.loadPlayList(isRefresh), and the result comes back through showPlayList or
 * showMessage. A refresh replaces the adapter's rows, load-more appends them, and LoadingLayout
 * switches between content, empty and error views. Both callbacks end the running refresh or
 * load-more indicator.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dorvefen.reader.R;
import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;
import com.dorvefen.reader.mvp.contract.PlayListContract;
import com.dorvefen.reader.mvp.presenter.PlayListPresenter;
import com.dorvefen.jiaoyu.ui.adapter.PlayListAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 播放列表
 */

public class PlayListActivity extends BaseMvpActivity<PlayListPresenter> implements PlayListContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;

    /**
     * Created in initView, which must run before initData starts the first load that fills it.
     */
    private PlayListAdapter adapter;

    @Override
    public PlayListPresenter createPresenter() {
        return new PlayListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_playlist;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initView() {
        setTitleText("播放列表");

        adapter = new PlayListAdapter(R.layout.item_playlist);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayListActivity.this.onRetryClick(v);
            }
        });
    }

    /**
     * A retry reloads from the start as a refresh, not a load-more.
     */
    void onRetryClick(View v) {
        loadData(true);
    }

    @Override
    public void initData() {
        loadData(true);
    }

    private void loadData(boolean isRefresh) {
        mPresenter.loadPlayList(isRefresh);

    }

    @Override
    public void showMessage(String message) {
        // The message text isn't shown here; the screen switches to the error view and stops both
        // indicators, whichever load failed.
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showError();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void showPlayList(List<PlayListBean.RowsBean> data, boolean isRefresh) {
        // Four cases: rows on refresh replace the list; rows on load-more are appended; no rows on
        // refresh shows the empty view; no rows on load-more keeps the existing rows and marks
        // that there is no more data.
        if (data != null && data.size() > 0){
            if (isRefresh) {
                adapter.setNewData(data);
                mRefreshLayout.finishRefresh();
            }else{
                adapter.addData(data);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        }else{
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            }else{
                // A null or empty page after load-more keeps the current rows visible.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }


    }
}
