/*
 * Lists the user's play history in pages: the first load, pull-to-refresh, retry and load-more all
 * call the presenter's loadHistory. The clear button asks the presenter to clear the history, and
 * its onHistoryCleared callback starts an automatic refresh. Tapping a row opens a detail screen
 * chosen by the row's item type. The view fields are filled by PlayHistoryActivity_ViewBinding.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.PlayHistoryBean;
import com.dorvefen.jiaoyu.mvp.contract.PlayHistoryContract;
import com.dorvefen.jiaoyu.mvp.presenter.PlayHistoryPresenter;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.adapter.PlayHistoryAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

/*
 * 历史记录
 */
public class PlayHistoryActivity extends BaseMvpActivity<PlayHistoryPresenter> implements PlayHistoryContract.View, OnRefreshLoadMoreListener {

    /**
     * Set by the binding class and set back to null on unbind.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    LoadingLayout mLoadingLayout;

    private PlayHistoryAdapter historyAdapter;

    @Override
    protected PlayHistoryPresenter createPresenter() {
        return new PlayHistoryPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playhistory;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setTitleText("历史记录");
        setRightText("清空");
        getRightTextView().setVisibility(View.VISIBLE);
        // throttleFirst lets through the first click in each 2-second window. For example, taps at
        // 0 s, 0.5 s and 1.9 s cause one clearHistory call, and a tap at 2.1 s causes another.
        RxView.clicks(getRightTextView()).
                throttleFirst(2, TimeUnit.SECONDS).
                subscribe(o -> {
                    //点击清空
                    mPresenter.clearHistory();
                });
        historyAdapter = new PlayHistoryAdapter(R.layout.item_historylist);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(historyAdapter);
    }

    @Override
    protected void initListeners() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A null row or one with an empty item type is ignored.
            PlayHistoryBean.RowsBean playBean = (PlayHistoryBean.RowsBean) adapter.getData().get(position);
            if (playBean == null || TextUtils.isEmpty(playBean.getItem_type())) {
                return;
            }
            // Type "1" opens the book detail screen with pageType 1 and the row's id.
            if (playBean.getItem_type().equals("1")) {
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 1);
                bundle.putString("id", playBean.getItem_id());
                openActivityWithBundle(FindBookDetailActivity.class, bundle);
                return;
            } else if (playBean.getItem_type().equals("2") || playBean.getItem_type().equals("3")) {
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", Integer.parseInt(playBean.getItem_type()));
                bundle.putString("id", playBean.getItem_id());
                openActivityWithBundle(FindLearnDetailActivity.class, bundle);
                return;
            } else if (playBean.getItem_type().equals("5")) {
                if (TextUtils.isEmpty(playBean.getType())) {
                    return;
                }
                AppUtil.openByType(mContext, playBean.getType(), playBean.getItem_id(), 0);
                return;
            } else {
                return;
            }
        });
        // Retry from the error view reloads the first page.
        mLoadingLayout.setRetryListener(view -> requestHistoryData(true));
    }

    @Override
    protected void initData() {
        requestHistoryData(true);
    }

    private void requestHistoryData(boolean isRefresh) {
        mPresenter.loadHistory(isRefresh);
    }

    @Override
    public void showError(String msg) {
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showError();
    }

    @Override
    public void showMessage(String message) {
        // The presenter reports a failed load here, so the refresh or load-more ends too.
        super.showMessage(message);
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestHistoryData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestHistoryData(true);
    }

    @Override
    public void showPlayHistory(List<PlayHistoryBean.RowsBean> rowsBeanList, boolean isRefresh) {
        if (rowsBeanList != null && rowsBeanList.size() > 0) {
            if (isRefresh) {
                historyAdapter.setNewData(rowsBeanList);
                mRefreshLayout.finishRefresh();
            } else {
                historyAdapter.addData(rowsBeanList);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        } else {
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onHistoryCleared() {
        // autoRefresh shows the refresh animation and calls onRefresh, which reloads the first
        // page. If the history is now empty, that reload ends in the empty view.
        mRefreshLayout.autoRefresh();

    }
}
