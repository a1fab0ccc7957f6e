/*
 * Shows a paged list of courses, fetched through LearnOnlinePresenter with its courseType set to 2
 * before any request is made. The first load, pull-to-refresh and the loading layout's retry all
 * call requestCourses(true), and scrolling to the end calls requestCourses(false). The presenter
 * answers through showCourses or showMessage. showCourses replaces the adapter data for a first
 * page and appends it otherwise, closing the matching refresh or load-more indicator. Tapping a
 * row opens FindBookDetailActivity for that row's id.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.NearBooksBean;
import com.dorvefen.reader.mvp.contract.LearnOnlineContract;
import com.dorvefen.reader.mvp.presenter.LearnOnlinePresenter;
import com.dorvefen.reader.ui.adapter.UnlineLearnAdapter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class UnLineLearnActivity extends BaseMvpActivity<LearnOnlineContract.View, LearnOnlinePresenter> implements LearnOnlineContract.View, OnRefreshLoadMoreListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;

    private UnlineLearnAdapter unlineAdapter;


    @Override
    public LearnOnlinePresenter createPresenter() {
        return new LearnOnlinePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlinelearn;
    }

    @Override
    public void initData(Intent intent) {

        // This is set in initData so the presenter already holds it when loadData sends the first
        // request.
        mPresenter.courseType = 2;
    }

    @Override
    public void initView() {
        setTitleText("线下课程");

        unlineAdapter = new UnlineLearnAdapter(R.layout.item_unline_learn);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(unlineAdapter);

        unlineAdapter.setOnItemClickListener((adapter, view, position) -> {
            openBookDetail(adapter, view, position);
        });
    }

    private void openBookDetail(BaseQuickAdapter adapter, View view, int position) {
        // The id is read from the adapter's current list at the tapped position and sent to the
        // detail screen together with pageType 3 and isUnline true.
        List<NearBooksBean> mList = unlineAdapter.getData();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 3);
        bundle.putBoolean("isUnline", true);
        bundle.putString("id", mList.get(position).getId());
        openActivity(FindBookDetailActivity.class, bundle);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mLoadingLayout.setOnRetryListener(v -> {
            requestCourses(true);
        });
    }

    @Override
    public void loadData() {
        requestCourses(true);
    }

    @Override
    public void showMessage(String msg) {

        // Both indicators are closed as failed because this method cannot tell whether the message
        // answers a refresh or a load-more request.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // With no items loaded, a message switches the whole screen to the error image. Retry
        // then reloads from the first page.
        if (unlineAdapter.getData().isEmpty()) {
            mLoadingLayout.setErrorImage(R.mipmap.net_error);
            mLoadingLayout.showError();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestCourses(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestCourses(true);
    }


    /**
     * isFrist is passed through unchanged and comes back in showCourses, where it chooses between
     * replacing the list and appending to it.
     */
    private void requestCourses(boolean isFrist) {
        mPresenter.loadLineProjects(isFrist);
    }

    @Override
    public void showCourses(List<NearBooksBean> bean, boolean isFrist) {
        // A null or empty result on a first page shows the empty state. On a later page it only
        // marks the footer as having no more data and keeps the rows already shown, so a second
        // page with 0 items leaves page one visible.
        if (bean != null && bean.size() > 0) {
            if (isFrist) {
                unlineAdapter.setNewData(bean);
                mRefreshLayout.finishRefresh();
            } else {
                unlineAdapter.addData(bean);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        } else {
            if (isFrist) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
