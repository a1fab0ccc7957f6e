/*
 * Shows a paged list of the user's collected items, with pull-to-refresh and load-more, and opens
 * a detail screen when a row is tapped. Every load passes the "type" argument (default 1) and a
 * refresh flag to the presenter, which answers through showCollectionList or showError. The
 * refresh flag decides whether the results replace or extend the adapter data and which refresh
 * animation is finished. The same "type" also picks the routing rules in the item click handler.
 */
package com.dorvefen.jiaoyu.ui.fragment.mine;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MineCollectionEntity;
import com.dorvefen.jiaoyu.mvp.contract.MineCollectContract;
import com.dorvefen.jiaoyu.mvp.presenter.MineCollectPresenter;
import com.dorvefen.jiaoyu.ui.activity.find.DailyShareActivity;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.adapter.MineCollectionAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseFragment;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MineCollectFragment extends BaseFragment<MineCollectPresenter> implements MineCollectContract.View,
        OnRefreshLoadMoreListener {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    LoadingLayout mLoadingLayout;

    private MineCollectionAdapter adapter;

    /**
     * The page type goes into the arguments, and it is read there on every load and click rather
     * than cached in a field.
     */
    public static MineCollectFragment newInstance(int pageType) {
        MineCollectFragment mineCollectFragment = new MineCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", pageType);
        mineCollectFragment.setArguments(bundle);
        return mineCollectFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_minecollect;
    }

    @Override
    protected MineCollectPresenter createPresenter() {
        return new MineCollectPresenter();
    }

    @Override
    protected void initView() {

        adapter = new MineCollectionAdapter(R.layout.item_minecollection);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);

        // Routing depends on the page type first. For type 1, a news_type_id of "2" opens
        // DailyShareActivity with the collected id. Any other value opens FindBookDetailActivity
        // with pageType 1, and its one-key flag is true only for "4". For other types, a
        // learn_project of "3" opens FindLearnDetailActivity with pageType 3. Otherwise a
        // non-empty type is handed to AppUtil.startDetailByType, and a row with neither does
        // nothing.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            List<MineCollectionEntity.RowsBean> dataList = this.adapter.getData();
            MineCollectionEntity.RowsBean rowsBean = dataList.get(position);
            int pageType = getArguments().getInt("type", 1);
            if (1 == pageType) {
                if (!TextUtils.isEmpty(rowsBean.getNews_type_id()) && "2".equals(rowsBean.getNews_type_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putString(DailyShareActivity.Companion.getKeyId(), rowsBean.getColl_id());
                    startActivity(DailyShareActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageType", pageType);
                    bundle.putString("id", rowsBean.getColl_id());
                    bundle.putBoolean(FindBookDetailActivity.CAN_ONE_KEY, "4".equals(rowsBean.getNews_type_id()));
                    startActivity(FindBookDetailActivity.class, bundle);
                }
            } else {
                if (!TextUtils.isEmpty(rowsBean.getLearn_project()) && "3".equals(rowsBean.getLearn_project())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageType", 3);
                    bundle.putString("id", rowsBean.getColl_id());
                    startActivity(FindLearnDetailActivity.class, bundle);
                } else if (!TextUtils.isEmpty(rowsBean.getType())) {
                    AppUtil.startDetailByType(getActivity(), rowsBean.getType(), rowsBean.getColl_id(), 0);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Retry from the error view always reloads from the first page.
        mLoadingLayout.setRetryListener((view) -> loadData(true));
    }

    @Override
    protected void initData() {
        loadData(true);
    }

    @Override
    public void showError(String msg) {
        // Both animations are ended because the failed request may have been either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showError();
    }

    private void loadData(boolean isRefresh) {
        presenter.loadCollection(getArguments().getInt("type", 1), isRefresh);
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
    public void showCollectionList(List<MineCollectionEntity.RowsBean> rowsBeans, boolean isRefresh) {
        if (null != rowsBeans && rowsBeans.size() > 0) {
            if (isRefresh) {
                adapter.setNewData(rowsBeans);
                mRefreshLayout.finishRefresh();
            } else {
                adapter.addData(rowsBeans);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        } else {
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.setEmptyImage(R.drawable.ic_empty_collect);
                mLoadingLayout.setEmptyText("你还没有收藏哦~");
                mLoadingLayout.showEmpty();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
