/*
 * Shows the user's point balance and a paged list of point records under a title bar whose
 * right-hand text opens the mall. Every load goes through loadScores, which asks the presenter for
 * a page. loadData, pull-to-refresh and the error screen's retry pass true to start over, and
 * load-more passes false to continue. Results come back through the contract's view methods:
 * showMessage2 fills the balance, showPriceList replaces or appends rows, and showMessage handles
 * failures. The refresh layout, loading layout and adapter are the state these callbacks keep in
 * step.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.MyPriceListsBean;
import com.dorvefen.reader.mvp.contract.PersonalScoreContract;
import com.dorvefen.reader.mvp.presenter.PersonalScorePresenter;
import com.dorvefen.reader.ui.adapter.PersonScoreAdapter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 我的积分
 */

public class PersonalScoreActivity extends BaseMvpActivity<PersonalScorePresenter> implements PersonalScoreContract.View, OnRefreshLoadMoreListener {


    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Unless a patch supplies a presenter through PatchProxy, a fresh PersonalScorePresenter is
     * returned.
     */
    @Override
    public PersonalScorePresenter buildPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1409, new Class[0], PersonalScorePresenter.class);
        if (result.isSupported) {
            return (PersonalScorePresenter) result.result;
        }
        return new PersonalScorePresenter();
    }

    /**
     * PersonalScoreActivity_ViewBinding assigns these package-private fields directly and nulls
     * them in unbind, so they hold nothing outside that window.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_user_score)
    TextView tv_user_score;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;

    /**
     * Holds the rows on screen; showPriceList replaces or extends its data, and showMessage checks
     * whether it is empty.
     */
    private PersonScoreAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_score;
    }

    /**
     * No extras are read; the screen needs nothing from the launching intent.
     */
    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initViews() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1410, new Class[0], void.class).isSupported) {
            return;
        }

        // The status bar and title bar both get colorF39800; the title, the right text and the
        // back arrow are switched to white to stand out against it.
        StatusBarUtil.setColor(
                this, ValuesUtil.getColor(
                        this, R.color.colorF39800));

        setTitleText("我的积分");

        setRightText("商城");

        // The right text is made visible explicitly and wired to onRightClick, which turns it into
        // the mall button.
        getRightTextView().setVisibility(View.VISIBLE);

        getRightTextView().setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1419, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                onRightClick(view);
            }

        });

        getTitleBar().setBackgroundColor(ValuesUtil.getColor(this, R.color.colorF39800));

        getTitleTextView().setTextColor(ValuesUtil.getColor(this, R.color.white));
        getRightTextView().setTextColor(ValuesUtil.getColor(this, R.color.white));

        getBackImageView().setImageResource(R.drawable.toolbar_white_back);

        // The adapter starts empty, so until the first page arrives showMessage treats any failure
        // as having no list.
        adapter = new PersonScoreAdapter(R.layout.item_personscore);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
    }


    /**
     * Hands off to AppUtil.openMall with mContext; nothing else happens on this screen.
     */
    private void onRightClick(View view) {
        AppUtil.openMall(mContext);
    }


    @Override
    public void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1411, new Class[0], void.class).isSupported) {
            return;
        }
        // The activity itself receives both pull-to-refresh and load-more events; see onRefresh
        // and onLoadMore.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mLoadingLayout.setOnRetryListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1420, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                onRetryClick(view);
            }

        });

    }

    /**
     * A retry starts again from the first page, the same as loadData.
     */
    private void onRetryClick(View view) {
        loadScores(true);
    }


    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1412, new Class[0], void.class).isSupported) {
            return;
        }
        loadScores(true);
    }

    /**
     * Any message ends a running refresh or load-more and shows the network error screen when no
     * list is loaded; the text itself is not displayed.
     */
    @Override
    public void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 1413, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // When rows are already listed, a failure leaves them on screen and only stops the refresh
        // and load-more indicators.
        if (adapter.getData().isEmpty()) {
            mLoadingLayout.setErrorImage(R.mipmap.net_error);
            mLoadingLayout.showError();
        }
    }

    private void loadScores(boolean refresh) {
        // The flag is boxed as a Byte of 1 or 0 for the patch call; the presenter still gets the
        // plain boolean.
        if (PatchProxy.proxy(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1414, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        // The activity keeps no page number; it only tells the presenter whether to start over
        // (true) or continue (false).
        mPresenter.loadPriceList(refresh);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1415, new Class[]{RefreshLayout.class}, void.class).isSupported) {
            return;
        }
        loadScores(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 1416, new Class[]{RefreshLayout.class}, void.class).isSupported) {
            return;
        }
        loadScores(true);
    }



    @Override
    public void showMessage2(String integral) {
        if (PatchProxy.proxy(new Object[]{integral}, this, changeQuickRedirect, false, 1417, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The balance string is shown exactly as passed in, with no formatting here.
        tv_user_score.setText(integral);
    }

    @Override
    public void showPriceList(List<MyPriceListsBean.ListBean.RowsBean> rowsBeans, boolean reFresh) {
        if (PatchProxy.proxy(new Object[]{rowsBeans, new Byte(reFresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1418, new Class[]{List.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // A null or empty page ends differently by mode: on refresh the empty screen is shown,
        // while on load-more the footer is told there is no more data, so further pulls stop.
        if (rowsBeans == null || rowsBeans.size() <= 0) {
            if (reFresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (reFresh) {
                // Example: a refresh with 10 rows replaces whatever was listed with those 10; a
                // later load-more with 5 rows appends them for 15, and showContent then hides any
                // empty or error screen.
                adapter.setNewData(rowsBeans);
                mRefreshLayout.finishRefresh();
            } else {
                adapter.addData(rowsBeans);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        }
    }


}
