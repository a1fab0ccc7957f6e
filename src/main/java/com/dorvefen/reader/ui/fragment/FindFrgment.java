/*
 * Shows a pull-to-refresh, paged list of find entries that FindPresenter loads, and lets the user
 * open an entry's detail, the search screen or the message screen. initView creates the adapter,
 * and initListener, item clicks and showData all rely on it, so initView has to run first.
 * initData, pull-to-refresh and the error retry all ask for a fresh first page, while load-more
 * asks for the next page. The presenter answers through showData, showMessage and showMessageDot,
 * which update the adapter, the refresh state, the loading layout and the message icon. Most
 * methods first offer their call to PatchProxy and return early when it reports the call as
 * handled.
 */
package com.dorvefen.reader.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.reader.R;
import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.data.entity.main.FindTab;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.dorvefen.jiaoyu.mvp.contract.FindContract;
import com.dorvefen.jiaoyu.mvp.presenter.FindPresenter;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.news.NotiMessageActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.SearchActivity;
import com.dorvefen.jiaoyu.ui.adapter.FindAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseFragment;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发现
 */
public class FindFrgment extends BaseFragment implements View.OnClickListener, FindContract.View,
        OnRefreshLoadMoreListener {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class; each call also passes
     * its arguments so a patch can take over that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ButterKnife fills these view fields in FindFrgment_ViewBinding and sets them back to null on
     * unbind.
     */
    @BindView(R.id.panel_top)
    RelativeLayout panelTop;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.imv_find_message)
    ImageView imv_find_message;

    /**
     * Created in initView and never replaced, so refreshes and load-more pages all go through this
     * one adapter.
     */
    private FindAdapter adapter;

    public static FindFrgment newInstance(String param1) {
        // When the proxy reports the call as handled, its result is cast and returned, and no new
        // fragment is built here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param1}, null,
                changeQuickRedirect, true, 1777,
                new Class[]{String.class}, FindFrgment.class);
        if (result.isSupported) {
            return (FindFrgment) result.result;
        }
        FindFrgment fragment = new FindFrgment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    /**
     * requestData casts the base presenter back to FindPresenter, so whatever this returns,
     * patched or not, must be that type.
     */
    public FindPresenter buildPresenter(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1778,
                new Class[0], FindPresenter.class);
        if (result.isSupported) {
            return (FindPresenter) result.result;
        }
        return new FindPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();

    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1779,
                new Class[0], void.class).isSupported) {
            return;
        }
        StatusBarUtil.fitStatusBar(getHostActivity(), panelTop);
        adapter = new FindAdapter(R.layout.item_view_find);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1780,
                new Class[0], void.class).isSupported) {
            return;
        }
        // One listener serves both gestures: onRefresh reloads from the first page, and onLoadMore
        // fetches the next.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        adapter.setOnItemClickListener(this::onFindItemClick);
        // 加载失败重试监听
        mLoadingLayout.setRetryListener(this::onLoadingRetry);
    }

    /**
     * position indexes the adapter's current rows: tapping position 2 sends the third row's id and
     * name, with pageType 1, to FindBookDetailActivity, and then applies the custom transition to
     * the host activity.
     */
    final void onFindItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        List<FindListBean.RowsBean> datas = adapter.getData();
        Bundle bundle=new Bundle();
        bundle.putInt("pageType",1);
        bundle.putString("id",datas.get(position).getId());
        bundle.putString("title",datas.get(position).getName());
        openActivity(FindBookDetailActivity.class, bundle);
        getActivity().overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * A retry from the error view restarts from the first page, the same as initData.
     */
    final void onLoadingRetry(View view) {
        requestData(true);
    }

    /**
     * Swaps the message icon between its red-marked and plain backgrounds; showMessageDot sets it
     * from the presenter, and onClick clears it once messages are opened.
     */
    public void setMessageIcon(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1781,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if(isShow){
            imv_find_message.setBackgroundResource(R.drawable.icon_find_message_red);
        }else{
            imv_find_message.setBackgroundResource(R.drawable.icon_find_message);
        }
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 1782,
                new Class[0], void.class).isSupported) {
            return;
        }
        requestData(true);
    }

    /**
     * isRefresh true reloads from the start and false asks for the next page; the page type is set
     * to 1 before every load, whichever path called.
     */
    private void requestData(boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1783,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        AppUtil.setPageType(1);
        ((FindPresenter) presenter).loadList(isRefresh);
    }

    /**
     * The message text is not shown; any report switches the loading layout to the error image,
     * and its retry reloads the first page.
     */
    @Override
    public void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this,
                changeQuickRedirect, false, 1784,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showError();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this,
                changeQuickRedirect, false, 1785,
                new Class[]{RefreshLayout.class}, void.class).isSupported) {
            return;
        }
        requestData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this,
                changeQuickRedirect, false, 1786,
                new Class[]{RefreshLayout.class}, void.class).isSupported) {
            return;
        }
        requestData(true);
    }


    /**
     * Four cases: a non-empty refresh replaces the rows and a non-empty load-more appends them,
     * both then showing content; an empty or null refresh shows the empty view, and an empty
     * load-more marks that no more data remains, which stops further load-more and leaves the
     * existing rows visible.
     */
    @Override
    public void showData(List<FindListBean.RowsBean> list, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1787,
                new Class[]{List.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (list != null && list.size() > 0) {
            if (isRefresh) {
                adapter.setNewData(list);
                mRefreshLayout.finishRefresh();
            } else {
                adapter.addData(list);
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
    public void showFindTabs(List<FindTab.TabItem> tabItems) {
    }

    /**
     * Presenter callback that forwards to setMessageIcon, so the icon follows the presenter's
     * unread state.
     */
    @Override
    public void showMessageDot(boolean isShow){
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 1788,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        setMessageIcon(isShow);
    }

    @Override
    @OnClick({R.id.imv_find_message,R.id.imv_find_search})
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this,
                changeQuickRedirect, false, 1789,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Only the two ids bound by @OnClick reach here; any other id matches no case and does
        // nothing.
        switch (view.getId()){
            case R.id.imv_find_message:
                // The event is posted to the default bus before the message screen opens; the icon
                // is then set back to plain.
                EventBus.getDefault().post(new MainEvent(2,5));
                openActivity(NotiMessageActivity.class);
                setMessageIcon(false);
                break;
            case R.id.imv_find_search:
                // The search screen gets the same pageType value, 1, that item clicks pass to the
                // detail screen.
                Bundle bundle = new Bundle();
                bundle.putInt("pageType",1);
                openActivity(SearchActivity.class,bundle);
                break;
        }
    }


}
