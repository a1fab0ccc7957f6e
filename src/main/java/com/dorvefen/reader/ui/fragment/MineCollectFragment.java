/*
 * Shows a paged list of the user's collected items of one kind, selected by the type argument,
 * with pull-to-refresh, load-more and a loading/error/empty overlay. loadData, pull-to-refresh and
 * the error page's retry all call fetchData(true), and load-more calls fetchData(false). fetchData
 * asks the presenter for that type. The presenter answers through showData, which replaces or
 * appends adapter rows, or through showError, which ends the gesture and shows the error page
 * unless a load-more was running. Tapping a row opens a book or learning detail screen, chosen by
 * the same type.
 */
package com.dorvefen.reader.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.MineCollectionEntity;
import com.dorvefen.reader.mvp.contract.MineCollectContract;
import com.dorvefen.reader.mvp.presenter.MineCollectPresenter;
import com.dorvefen.reader.ui.activity.FindBookDetailActivity;
import com.dorvefen.reader.ui.activity.FindLearnDetailActivity;
import com.dorvefen.reader.ui.adapter.MineCollectionAdapter;
import com.dorvefen.reader.ui.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 我的收藏
 */
public class MineCollectFragment extends BaseFragment<MineCollectPresenter> implements MineCollectContract.View, OnRefreshLoadMoreListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Holds the displayed rows; click positions index into its data.
     */
    private MineCollectionAdapter adapter;

    /**
     * type is stored in the arguments and read back by fetchData and onItemClicked, which both
     * default to 1 if it is absent.
     */
    public static MineCollectFragment newInstance(int type) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 1896, new Class[]{Integer.TYPE}, MineCollectFragment.class);
        if (patchProxyResult.isSupported) {
            return (MineCollectFragment) patchProxyResult.result;
        }
        MineCollectFragment fragment = new MineCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_minecollect;
    }

    @Override
    public MineCollectPresenter newPresenter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1897, new Class[0], MineCollectPresenter.class);
        if (patchProxyResult.isSupported) {
            return (MineCollectPresenter) patchProxyResult.result;
        }
        return new MineCollectPresenter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1898, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        adapter = new MineCollectionAdapter(R.layout.item_minecollection);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        // Inside the lambda, this is the fragment, so the patch guard is keyed to it; the click
        // itself is handled in onItemClicked.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 1906, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            onItemClicked(adapter, view, position);
        });
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // Rows come from the adapter field, which is the same adapter the click listener was set
        // on.
        List<MineCollectionEntity.RowsBean> rowsBeans = this.adapter.getData();
        int type = getArguments().getInt("type", 1);
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", type);
        bundle.putString("id", rowsBeans.get(position).getColl_id());
        // Example: type 1 opens FindBookDetailActivity with pageType 1; type 2, or any other
        // value, opens FindLearnDetailActivity with pageType set to that value. The id extra is
        // always the row's collection id.
        if (type == 1) {
            startActivity(FindBookDetailActivity.class, bundle);
        } else {
            startActivity(FindLearnDetailActivity.class, bundle);
        }
    }

    @Override
    public void initListeners() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1899, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // One listener covers both gestures: onRefresh calls fetchData(true) and onLoadMore calls
        // fetchData(false).
        this.mRefreshLayout.setOnRefreshLoadMoreListener(this);
        this.mLoadingLayout.setRetryListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1907, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            onLoadingRetry(view);
        });
    }

    private void onLoadingRetry(View view) {
        // Retry from the error page reloads as a refresh, with isRefresh set to true.
        fetchData(true);
    }

    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1900, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        fetchData(true);
    }

    @Override
    public void showError(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1901, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The state is read before the finish calls so it reflects the request that failed.
        boolean loadingMore = this.mRefreshLayout.getState() == RefreshState.Loading;
        // Both finishes are called because either gesture may be active; false marks it as failed.
        this.mRefreshLayout.finishRefresh(false);
        this.mRefreshLayout.finishLoadMore(false);
        // A failed load-more leaves the rows already shown in place rather than covering them with
        // the error page.
        if (loadingMore) {
            return;
        }
        this.mLoadingLayout.setErrorImage(R.mipmap.net_error);
        this.mLoadingLayout.showError();
    }

    private void fetchData(boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isRefresh ? 1 : 0))}, this, changeQuickRedirect, false, 1902, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // isRefresh is passed through so showData later knows whether to replace or append the
        // rows.
        this.presenter.loadCollection(getArguments().getInt("type", 1), isRefresh);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, this.changeQuickRedirect, false, 1903, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
            return;
        }

        this.fetchData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, this.changeQuickRedirect, false, 1904, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
            return;
        }

        this.fetchData(true);
    }

    @Override
    public void showData(List<MineCollectionEntity.RowsBean> records, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{records, new Byte((byte) (isRefresh ? 1 : 0))}, this, changeQuickRedirect, false, 1905, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null and empty lists take the same branches below.
        if (records != null && records.size() > 0) {
            if (isRefresh) {
                this.adapter.setNewData(records);
                this.mRefreshLayout.finishRefresh();
            } else {
                this.adapter.addData(records);
                this.mRefreshLayout.finishLoadMore();
            }
            this.mLoadingLayout.showContent();
        } else if (isRefresh) {
            this.mRefreshLayout.finishRefresh();
            this.mLoadingLayout.showEmpty();
        } else {
            // An empty load-more means the end of the list was reached, so further load-more is
            // marked as having no more data.
            this.mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
