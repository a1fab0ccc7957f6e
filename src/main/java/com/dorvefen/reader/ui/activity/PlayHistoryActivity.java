/*
 * Lists the user's play history in a pull-to-refresh, load-more list driven by
 * PlayHistoryPresenter. initData, pull-down, retry and load-more all go through requestData, where
 * true asks for a fresh first load and false for the next batch. Results arrive in showPlayHistory
 * and failures in showMessage. The toolbar subtitle asks the presenter to clear the history, and
 * onDeleteSuccess then starts an automatic refresh. Tapping a row opens a book or learning detail
 * page according to the row's item type.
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
import com.dorvefen.reader.data.entity.main.PlayHistoryBean;
import com.dorvefen.reader.mvp.contract.PlayHistoryContract;
import com.dorvefen.reader.mvp.presenter.PlayHistoryPresenter;
import com.dorvefen.reader.ui.adapter.PlayHistoryAdapter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class PlayHistoryActivity extends BaseMvpActivity implements PlayHistoryContract.View,OnRefreshLoadMoreListener {

    @BindView( R.id.mRecyclerView )
    RecyclerView        mRecyclerView;
    @BindView( R.id.mRefreshLayout )
    SmartRefreshLayout  mRefreshLayout;
    @BindView( R.id.mLoadingLayout )
    LoadingLayout       mLoadingLayout;

    /**
     * Created in initView and used by initListener, so initView must run first.
     */
    private PlayHistoryAdapter historyAdapter;



    @Override
    public PlayHistoryPresenter newPresenter() {
        return new PlayHistoryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_playhistory;
    }

    @Override
    public void handleIntent( Intent intent) {

    }

    @Override
    public void initView() {
        setToolbarTitle( "历史记录" );
        setToolbarSubtitle( "清空" );
        getSubtitleView().setVisibility( View.VISIBLE );
        // The subtitle acts as the clear button; the clearing itself is left to the presenter.
        getSubtitleView().setOnClickListener( this::onClearClicked );

        historyAdapter = new PlayHistoryAdapter( R.layout.item_historylist );

        mRecyclerView.setLayoutManager( new LinearLayoutManager( getBaseContext() ) );
        mRecyclerView.setNestedScrollingEnabled( false );
        mRecyclerView.setAdapter( historyAdapter );
    }

    final void onClearClicked( View view) {
        ((PlayHistoryPresenter) presenter).clearHistory();
    }

    @Override
    public void initListener() {

        mRefreshLayout.setOnRefreshLoadMoreListener( this );

        historyAdapter.setOnItemClickListener( this::onItemClicked );

        mLoadingLayout.setRetryListener( this::onRetryClicked );

    }

    final void onItemClicked( BaseQuickAdapter adapter, View view, int i) {
        // The row is taken from the adapter's own data, so the position matches what is shown,
        // including batches appended by load-more.
        PlayHistoryBean.RowsBean bean = (PlayHistoryBean.RowsBean) adapter.getData().get( i );

        if (bean != null) {
            // Item type "1" opens FindBookDetailActivity with pageType 1; every other value opens
            // FindLearnDetailActivity with pageType 2; both receive the item id under "id".
            if (bean.getItem_type().equals( "1" )) {
                Bundle bundle = new Bundle();
                bundle.putInt( "pageType", 1 );
                bundle.putString( "id", bean.getItem_id() );
                navigateTo( FindBookDetailActivity.class, bundle );
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt( "pageType", 2 );
                bundle.putString( "id", bean.getItem_id() );
                navigateTo( FindLearnDetailActivity.class, bundle );
            }
        }
    }

    final void onRetryClicked( View view) {
        requestData( true );
    }

    @Override
    public void initData() {
        requestData( true );
    }


    /**
     * The flag matches showPlayHistory's isRefresh: true replaces the list, false appends to it.
     */
    private void requestData( boolean isRefresh) {
        ((PlayHistoryPresenter) presenter).loadHistory( isRefresh );
    }


    /**
     * Any message from the presenter stops the refresh or load-more spinner. Outside of a
     * load-more it is shown as a network error page, whatever its text.
     */
    @Override
    public void showMessage( String str) {
        // The state is read before the two finish calls, because finishing ends the loading state.
        boolean loadingMore = mRefreshLayout.getState() == RefreshState.Loading;
        mRefreshLayout.finishRefresh( false );
        mRefreshLayout.finishLoadMore( false );
        if (loadingMore) {
            return;
        }
        mLoadingLayout.setErrorImage( R.mipmap.net_error );
        mLoadingLayout.showError();
    }


    @Override
    public void onLoadMore( @NonNull RefreshLayout refreshLayout) {
        requestData( false );
    }

    @Override
    public void onRefresh( @NonNull RefreshLayout refreshLayout) {
        requestData( true );
    }

    @Override
    public void showPlayHistory( List< PlayHistoryBean.RowsBean > historyBeans, boolean isRefresh) {
        // A non-empty result replaces the list on refresh or is appended on load-more, and the
        // content view is shown either way.
        if (historyBeans != null && historyBeans.size() > 0) {
            if (isRefresh) {
                historyAdapter.setNewData( historyBeans );
                mRefreshLayout.finishRefresh();
            } else {
                historyAdapter.addData( historyBeans );
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        } else {
            // An empty refresh shows the empty page; an empty load-more keeps the list and marks
            // that no more data exists, so further load-more is no longer offered.
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onDeleteSuccess() {
        // autoRefresh plays the refresh animation and calls onRefresh, so the list is reloaded
        // from a fresh first load after clearing.
        mRefreshLayout.autoRefresh();
    }
}
