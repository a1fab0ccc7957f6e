/*
 * Shows a paged list of courses that is pulled to refresh and loaded more at the bottom, and opens
 * a course's detail screen when an item is tapped. Intent extras are copied onto the presenter's
 * query fields before the view is built, and the page title depends on those fields. Every load
 * goes through requestBooks to the presenter, which answers through showBooks with the same
 * refresh flag. showBooks then fills the list and moves the refresh layout and loading layout into
 * their finished, empty, error or no-more-data states.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.reader.R;
import com.dorvefen.jiaoyu.data.entity.main.NearBooksBean;
import com.dorvefen.reader.mvp.contract.LearnOnlineContract;
import com.dorvefen.reader.mvp.presenter.LearnOnlinePresenter;
import com.dorvefen.jiaoyu.ui.adapter.LearnBookNewBookAdapter;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 线上课程列表和线下实况
 */
public class LearnOnlineActivity extends BaseMvpActivity<LearnOnlinePresenter> implements LearnOnlineContract.View, OnRefreshLoadMoreListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;


    @Override
    public LearnOnlinePresenter createPresenter() {
        return new LearnOnlinePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onlinelearn;
    }

    /**
     * Copies the filter values onto the presenter so later loads use them; with no extras the
     * presenter keeps its own defaults, and Bundle.getInt returns 0 for a missing key.
     */
    @Override
    public void readIntentExtras(Intent extras) {
        Bundle bundle = extras.getExtras();
        if (bundle != null) {
            mPresenter.courseType = bundle.getInt("type");
            mPresenter.categoryId = bundle.getString("type_id");
            mPresenter.keyword = bundle.getString("name");
            mPresenter.state = bundle.getInt("pageCode");
        }
    }

    @Override
    public void initView() {
        // Only a state of exactly 0 gives the first title; any other value, such as 1 or -1, gives
        // the second.
        if (mPresenter.state == 0) {
            setToolbarTitle("线上课程");
        } else {
            setToolbarTitle("线下实况");
        }
        setupRecyclerView();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // A retry from the error view reloads from the first page, the same as a pull-to-refresh.
        mLoadingLayout.setRetryListener(this::onRetryClick);


    }

    final void onRetryClick(View view) {
        requestBooks(true);

    }

    @Override
    public void loadData() {
        requestBooks(true);
    }


    /**
     * The message text is not shown; any message switches the loading layout to its network-error
     * image and error view.
     */
    @Override
    public void showMessage(String message) {
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showError();
    }

    /**
     * True asks the presenter for the first page again and false for the next page; the flag comes
     * back unchanged in showBooks.
     */
    private void requestBooks(boolean isRefresh) {
        mPresenter.loadLineProjects(isRefresh);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestBooks(false);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestBooks(true);


    }

    public void setupRecyclerView() {
        // This is the only adapter the list gets; showBooks finds it through getAdapter and casts
        // it, so this must run before any data arrives.
        LearnBookNewBookAdapter orderAdapter = new LearnBookNewBookAdapter(R.layout.item_learnbook_newbook);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(orderAdapter, adapter, view, position));
    }

    /**
     * The item is read from orderAdapter, not from the generic adapter argument, so the typed
     * getId and getName are available; pageType 3 goes along with them.
     */
    final void onItemClicked(LearnBookNewBookAdapter orderAdapter, BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 3);
        bundle.putString("id", orderAdapter.getItem(position).getId());
        bundle.putString("title", orderAdapter.getItem(position).getName());
        startActivity(FindLearnDetailActivity.class, bundle);
    }

    @Override
    public void showBooks(List<NearBooksBean> projectBean, boolean isRefresh) {
        LearnBookNewBookAdapter orderAdapter = (LearnBookNewBookAdapter) mRecyclerView.getAdapter();
        if (projectBean != null && projectBean.size() > 0) {
            if (isRefresh) {
                orderAdapter.setNewData(projectBean);
                mRefreshLayout.finishRefresh();
            } else {
                orderAdapter.addData(projectBean);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();

        } else {
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                // The content view stays as it is here, so items already shown remain visible.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
