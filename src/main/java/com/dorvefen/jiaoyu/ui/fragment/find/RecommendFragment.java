/*
 * Shows the recommendation list in a pull-to-refresh RecyclerView, with a loading layout that
 * switches between empty and content states. lazyLoad builds the adapter, wires refresh and retry,
 * and starts the first load. Each load asks the presenter for the list and for the news count, and
 * showRecommendList receives the rows.
 */
package com.dorvefen.jiaoyu.ui.fragment.find;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.mvp.contract.RecommendContract;
import com.dorvefen.jiaoyu.mvp.presenter.RecommendPresenter;
import com.dorvefen.jiaoyu.ui.adapter.FindDetailAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseLazyFragment;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class RecommendFragment extends BaseLazyFragment<RecommendPresenter> implements OnRefreshLoadMoreListener,
        RecommendContract.View {

    RecyclerView mRcvRecommend;
    SmartRefreshLayout mRefreshLayout;
    LoadingLayout mLoadingLayout;

    private FindDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected RecommendPresenter createPresenter() {
        return new RecommendPresenter();
    }

    @Override
    public void lazyLoad() {
        adapter = new FindDetailAdapter(R.layout.item_recommend, true);
        mRcvRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRcvRecommend.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Retry from the loading layout and pull-to-refresh both run the same loadData as the
        // first load.
        mLoadingLayout.setOnRetryListener(v -> loadData());
        loadData();
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showShort(msg);
    }

    private void loadData() {
        presenter.loadRecommend();
        presenter.checkNewsCount();
    }

    /**
     * The list is loaded in one request with no paging, so a pull-up ends with no more data.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void showRecommendList(List<FindListBean.RowsBean> rows) {
        // The refresh indicator is ended before the update, so it stops whether the list is empty
        // or not.
        mRefreshLayout.finishRefresh();
        if (AppUtil.isListEmpty(rows)) {
            // A null or empty result clears old rows from the adapter, so stale items are not
            // shown behind the empty state.
            adapter.setNewData(null);
            mLoadingLayout.showEmpty();
        } else {
            adapter.setNewData(rows);
            mLoadingLayout.showContent();
        }
    }
}
