/*
 * Shows a screen listing book categories in a vertical list under an auto-turning banner carousel,
 * both filled from a single token-authenticated HTTP request. loadBookTypes is the only loader and
 * runs on first data load, on pull-to-refresh and on retry from the loading layout. Each reply
 * ends the refresh spinner and switches the loading layout to either error or content. initView
 * must run before initListener because the click listener is attached to the adapter created
 * there. The banner turns only while the screen is resumed.
 */
package com.dorvefen.jiaoyu.ui.activity.learn;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.BookType;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.ui.adapter.ActivityBookTypeAdapter;
import com.dorvefen.jiaoyu.ui.adapter.BookTypeBannerAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.ResUtil;
import com.dorvefen.jiaoyu.widget.AppRecyclerView;
import com.dorvefen.jiaoyu.widget.helper.RecyclerViewDivider;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.rxjava.RxObserver;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class BookTypeActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * These four views are set by BookTypeActivity_ViewBinding and become null again after unbind.
     */
    ConvenientBanner mBanner;
    AppRecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    LoadingLayout mLoadingLayout;

    private ActivityBookTypeAdapter bookTypeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_type;
    }

    @Override
    protected void parseIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        setTitleText("精彩内容");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // This adapter must exist before initListener attaches the item click listener to it.
        bookTypeAdapter = new ActivityBookTypeAdapter(R.layout.item_activity_book_type);
        mRecyclerView.setAdapter(bookTypeAdapter);

        // Adds a white 20dp divider between list items.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,
                ConvertUtils.dp2px(20.0F), ResUtil.getColor(R.color.white)));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Retry repeats the same request that initData and refresh use.
        mLoadingLayout.setRetryListener(v -> {
            loadBookTypes();
        });

        bookTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which moveExpItemFirst may have
                // reordered, so the click opens the item actually shown there.
                BookType.Detail item = (BookType.Detail) adapter.getData().get(position);
                AppUtil.openBookTypeDetail(BookTypeActivity.this, item.getId(), item.getName());
            }
        });
    }

    @Override
    protected void initData() {
        loadBookTypes();
    }

    /**
     * Left empty because loadBookTypes fetches the whole list in one request with no paging, so
     * only refresh reloads it.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadBookTypes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner turning is restarted here and stopped in onPause, so the carousel only advances
        // while the screen is in the foreground.
        mBanner.startTurning();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBanner.stopTurning();
    }

    private void loadBookTypes() {
        RetrofitUtils.getHttpService()
                .getBookType(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulersWithLifecycle(this))
                .subscribe(new RxObserver<BaseHttpResult<BookType>>() {
                    @Override
                    public void onNext(BaseHttpResult<BookType> result) {
                        // The refresh spinner is finished on success, on null data and on error,
                        // so it never stays open.
                        mRefreshLayout.finishRefresh();
                        // Null data shows the error page. Non-null data with an empty category
                        // list still shows content, because moveExpItemFirst then passes null to
                        // the adapter.
                        if (result.getData() == null) {
                            mLoadingLayout.showError();
                        } else {
                            mLoadingLayout.showContent();
                            bookTypeAdapter.setNewData(moveExpItemFirst(result.getData().getBook_type()));
                            // setupBanner reads result.getData() again, which is known to be
                            // non-null on this branch.
                            setupBanner(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshLayout.finishRefresh();
                        mLoadingLayout.showError();
                    }
                });
    }

    private void setupBanner(BaseHttpResult<BookType> result) {
        List<BookType.BannerItem> banners = result.getData().getBanner();
        mBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View view) {
                        return new BookTypeBannerAdapter(view);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_home_banner;
                    }
                }, banners).setPageIndicator(new int[]{R.drawable.bg_banner_disable, R.drawable.bg_banner_enable})
                .setOnItemClickListener(position -> {
                    // Clicks read from the same banners list given to setPages, so a position maps
                    // to the page shown. Nothing happens when a banner has an empty type.
                    String itemId = banners.get(position).getItem_id();
                    String type = banners.get(position).getType();
                    String activityUrl = banners.get(position).getActivity_url();
                    if (!TextUtils.isEmpty(type)) {
                        AppUtil.handleJumpType((Activity) this, type, itemId, activityUrl);
                    }
                });
        // With zero or one banner, the indicator dots are hidden and looping is off. Otherwise
        // pages advance every 5000 ms.
        mBanner.setPointViewVisible(banners.size() > 1).setCanLoop(banners.size() > 1).startTurning(5000L);
    }


    /**
     * 把体验课放到首位
     */
    private List<BookType.Detail> moveExpItemFirst(List<BookType.Detail> bookTypeList) {
        // A null or empty list yields null rather than an empty list.
        if (AppUtil.isListEmpty(bookTypeList)) return null;
        // Only non-VIP users get the reordering; VIP users receive the list in server order.
        if (!AppUtil.isVip()) {
            int expIndex = -1;
            for (int i = 0; i < bookTypeList.size(); i++) {
                // Finds the first entry whose id is "12". For example, ids [3, 12, 7] become [12,
                // 3, 7].
                if (!TextUtils.isEmpty(bookTypeList.get(i).getId()) && "12".equals(bookTypeList.get(i).getId())) {
                    expIndex = i;
                    break;
                }
            }
            if (expIndex != -1) {
                BookType.Detail expItem = bookTypeList.get(expIndex);
                // The response list is reordered in place by removing at the found index and
                // reinserting at index 0, so the relative order of the other entries is kept.
                bookTypeList.remove(expIndex);
                bookTypeList.add(0, expItem);
            }

            return bookTypeList;
        } else {
            return bookTypeList;
        }
    }
}
