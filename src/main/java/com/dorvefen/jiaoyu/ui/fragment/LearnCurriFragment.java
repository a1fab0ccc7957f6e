/*
 * Drives a learning screen that has a banner, an online book list and an offline book list, with
 * pull-to-refresh and a loading/error overlay. Both initData and a pull refresh ask a
 * LearnCurriPresenter to loadProjects, and results come back through the LearnCurriContract.View
 * callbacks. showRecommendBooks fills the online list and showNearBooks fills the offline one,
 * using the adapters that initRecyclerViews installs. Taps on book rows and banner pages open
 * FindLearnDetailActivity with pageType 3, while the two header layouts open LearnOnlineActivity.
 * Most methods first ask PatchProxy about changeRedirect and skip their own body when it reports
 * the call as supported.
 */
package com.dorvefen.jiaoyu.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.OnLearnMessageListener;
import com.dorvefen.jiaoyu.data.entity.main.BannerBean;
import com.dorvefen.jiaoyu.data.entity.main.NearBooksBean;
import com.dorvefen.jiaoyu.mvp.contract.LearnCurriContract;
import com.dorvefen.jiaoyu.mvp.presenter.LearnCurriPresenter;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.reader.ui.activity.LearnOnlineActivity;
import com.dorvefen.jiaoyu.ui.adapter.BookBannerAdapter;
import com.dorvefen.jiaoyu.ui.adapter.LearnBookNewBookAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 学习界面
 */
public class LearnCurriFragment extends BaseFragment implements View.OnClickListener, LearnCurriContract.View, OnRefreshListener {
    /**
     * Shared redirect checked at the top of the guarded methods; when PatchProxy reports a call as
     * supported, that method's body does not run.
     */
    public static ChangeQuickRedirect changeRedirect;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    /**
     * rvonlinebook shows the books passed to showRecommendBooks, and rvunlinebook shows those
     * passed to showNearBooks.
     */
    @BindView(R.id.rv_onlinebook)
    RecyclerView rvonlinebook;
    @BindView(R.id.rv_unlinebook)
    RecyclerView rvunlinebook;

    /**
     * Optional. showMessageDot drops updates while this is null.
     */
    public OnLearnMessageListener onLearnMessageListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learncurri;
    }

    /**
     * Routes through the public factory below so a redirect can substitute the presenter instance.
     */
    @Override
    public BasePresenter createPresenter() {
        return createLearnCurriPresenter();
    }

    /**
     * This is public and redirectable, but whatever it returns must be a LearnCurriPresenter,
     * because initData and onRefresh cast presenter to that type.
     */
    public LearnCurriPresenter createLearnCurriPresenter() {
        // A redirect result is cast to LearnCurriPresenter, so a redirect that supplies any other
        // type fails here with a ClassCastException.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeRedirect, false, 1862, new Class[]{}, LearnCurriPresenter.class);
        return proxy.isSupported ? (LearnCurriPresenter) proxy.result : new LearnCurriPresenter();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 1863, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // showRecommendBooks and showNearBooks cast the adapters installed here. Until this runs,
        // getAdapter returns null.
        initRecyclerViews();
    }

    @Override
    public void initListener() {
        // Registering this fragment makes a pull gesture call onRefresh, which reloads through the
        // same presenter call as initData.
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 1864, new Class[0], Void.TYPE).isSupported) {
            mRefreshLayout.setOnRefreshListener(this);
        }
    }



    @Override
    public void initData() {
        // Loading is requested here, but the data arrives later through the show* callbacks, which
        // also end the refresh state.
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 1865, new Class[0], Void.TYPE).isSupported) {
            ((LearnCurriPresenter) presenter).loadProjects();
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The error image is set before showError so the overlay appears with the network-error
        // picture.
        if (!PatchProxy.proxy(new Object[]{errorMsg}, this, changeRedirect, false, 1866, new Class[]{String.class}, Void.TYPE).isSupported) {
            mLoadingLayout.setErrorImage(R.mipmap.net_error);
            mLoadingLayout.showError();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reuses loadProjects; the pull animation ends when the presenter later calls showContent,
        // which calls finishRefresh.
        if (!PatchProxy.proxy(new Object[]{refreshLayout}, this, changeRedirect, false, 1867, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
            ((LearnCurriPresenter) presenter).loadProjects();
        }
    }

    @Override
    @OnClick({R.id.layout_online_learn, R.id.layout_unline_learn})
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 1868, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the two ids listed in @OnClick reach this switch; any other id falls to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.layout_online_learn:
                // Both entries open LearnOnlineActivity with type_id "0" and an empty name. Online
                // sends pageCode 0 and type 1, while offline sends pageCode 1 and type 3.
                Bundle bundle = new Bundle();
                bundle.putInt("pageCode", 0);
                bundle.putInt("type", 1);
                bundle.putString("type_id", "0");
                bundle.putString("name", "");
                openActivity(LearnOnlineActivity.class, bundle);
                return;
            case R.id.layout_unline_learn:
                Bundle unlineBundle = new Bundle();
                unlineBundle.putInt("pageCode", 1);
                unlineBundle.putInt("type", 3);
                unlineBundle.putString("type_id", "0");
                unlineBundle.putString("name", "");
                openActivity(LearnOnlineActivity.class, unlineBundle);
                return;
            default:
                return;
        }
    }

    /**
     * 初始化列表
     */
    public void initRecyclerViews() {

        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 1869, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //  线上学习书籍适配器
        final LearnBookNewBookAdapter onlinebookAdapter = new LearnBookNewBookAdapter(R.layout.item_learnbook_newbook);
        // The listener closes over onlinebookAdapter so the click handler reads the item from the
        // adapter it was set on.
        onlinebookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (!PatchProxy.proxy(new Object[]{baseQuickAdapter, view, position}, this, changeRedirect, false, 1878, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    onOnlineItemClick(onlinebookAdapter, baseQuickAdapter, view, position);
                }
            }
        });
        // Each list gets its own vertical LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView.
        final LinearLayoutManager onlineLayout = new LinearLayoutManager(getContext());
        onlineLayout.setOrientation(LinearLayoutManager.VERTICAL);
        this.rvonlinebook.setLayoutManager(onlineLayout);
        // Nested scrolling is turned off and the list's size is declared independent of adapter
        // changes.
        this.rvonlinebook.setNestedScrollingEnabled(false);
        this.rvonlinebook.setHasFixedSize(true);
        this.rvonlinebook.setAdapter(onlinebookAdapter);

        // The offline list is configured the same way as the online one, including the shared row
        // layout.
        final LearnBookNewBookAdapter unlinebookAdapter = new LearnBookNewBookAdapter(R.layout.item_learnbook_newbook);
        unlinebookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (!PatchProxy.proxy(new Object[]{baseQuickAdapter, view, position}, this, changeRedirect, false, 1879, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    onOfflineItemClick(unlinebookAdapter, baseQuickAdapter, view, position);
                }
            }
        });
        final LinearLayoutManager unlineLayout = new LinearLayoutManager(getContext());
        unlineLayout.setOrientation(LinearLayoutManager.VERTICAL);
        this.rvunlinebook.setLayoutManager(unlineLayout);
        this.rvunlinebook.setNestedScrollingEnabled(false);
        this.rvunlinebook.setHasFixedSize(true);
        this.rvunlinebook.setAdapter(unlinebookAdapter);
    }


    /**
     * Looks up the NearBooksBean at position in the given adapter and opens its detail page with
     * that item's id and name as the title.
     */
    final void onOnlineItemClick(LearnBookNewBookAdapter adapter, BaseQuickAdapter quickAdapter, View view, int position) {
        NearBooksBean item = (NearBooksBean)adapter.getItem(position);
        openBookDetail(item.getId(), item.getName());
    }

    /**
     * Follows the same path as online clicks, differing only in which adapter supplies the item.
     */
    final void onOfflineItemClick(LearnBookNewBookAdapter adapter, BaseQuickAdapter quickAdapter, View view, int position) {
        NearBooksBean item = (NearBooksBean)adapter.getItem(position);
        openBookDetail(item.getId(), item.getName());
    }

    @Override
    public void showContent() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 1870, new Class[0], Void.TYPE).isSupported) {
            // finishRefresh stops the pull animation whether the load began from initData or from
            // onRefresh, and the loading overlay then switches to the content view.
            mRefreshLayout.finishRefresh();
            mLoadingLayout.showContent();
        }
    }

    @Override
    public void showBanners(final List<BannerBean> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeRedirect, false, 1871, new Class[]{List.class}, Void.TYPE).isSupported) {
            // A null or empty list hides the banner, and the pager and indicator are left
            // untouched.
            if (list != null && list.size() > 0) {
                banner.setVisibility(View.VISIBLE);
                // Each page is built as a BookBannerAdapter holder inflated from item_home_banner,
                // and the same list is reused later by onBannerClick.
                this.banner.setPages(new CBViewHolderCreator() {
                    public ChangeQuickRedirect changeRedirect;

                    @Override
                    public Holder createHolder(View itemView) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{itemView}, this, changeRedirect, false, 1881, new Class[]{View.class}, Holder.class);
                        return result.isSupported ? (Holder) result.result : new BookBannerAdapter(getContext(), itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_home_banner;
                    }
                }, list).setPageIndicator(new int[]{R.drawable.bg_banner_disable, R.drawable.bg_banner_enable}).setOnItemClickListener(new OnItemClickListener() {
                    public ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onItemClick(int position) {
                        if (!PatchProxy.proxy(new Object[]{position}, this, changeRedirect, false, 1880, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            onBannerClick(list, position);
                        }

                    }
                });
                // Indicator dots and looping are on only for two or more pages. For example, one
                // banner shows no dots and no loop, while three banners get both. startTurning is
                // called either way with a 3000 ms interval.
                banner.setPointViewVisible(list.size() > 1);
                banner.setCanLoop(list.size() > 1);
                banner.startTurning(3000L);
            } else {
                banner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads item_id of the tapped BannerBean and opens the same detail activity as book rows with
     * pageType 3, but sends no title.
     */
    final void onBannerClick(final List list, final int position) {
        final Bundle bundle = new Bundle();
        bundle.putInt("pageType", 3);
        bundle.putString("id", ((BannerBean)list.get(position)).getItem_id());
        this.openActivity(FindLearnDetailActivity.class, bundle);
    }

    @Override
    public void showRecommendBooks(List<NearBooksBean> books) {
        // setNewData replaces the online list's contents with books.
        if (!PatchProxy.proxy(new Object[]{books}, this, changeRedirect, false, 1872, new Class[]{List.class}, Void.TYPE).isSupported) {
            ((LearnBookNewBookAdapter) rvonlinebook.getAdapter()).setNewData(books);
        }
    }
    @Override
    public void showNearBooks(List<NearBooksBean> books) {
        // Replaces the offline list's contents with books, in the same way as showRecommendBooks
        // does for the online list.
        if (!PatchProxy.proxy(new Object[]{books}, this, changeRedirect, false, 1873, new Class[]{List.class}, Void.TYPE).isSupported) {
            ((LearnBookNewBookAdapter) rvunlinebook.getAdapter()).setNewData(books);
        }
    }

    @Override
    public void showMessageDot(boolean hasNew) {
        // The boolean is passed to PatchProxy as byte 1 or 0.
        if (PatchProxy.proxy(new Object[]{hasNew ? (byte) 1 : (byte) 0}, this, changeRedirect, false, 1874, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (onLearnMessageListener != null) {
            onLearnMessageListener.onLearnMessageChanged(hasNew);
        }
    }

    /**
     * Passing null stops further message-dot updates from being forwarded.
     */
    public void setOnLearnMessageListener(OnLearnMessageListener onLearnMessageListener) {
        this.onLearnMessageListener = onLearnMessageListener;
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 1875, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resumes auto-turning each time the fragment becomes visible, and onPause stops it, so
        // the banner only cycles while the screen is shown.
        super.onResume();
        banner.startTurning();
    }



    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 1876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Stopping after super.onPause halts the banner's timer while the fragment is in the
        // background.
        banner.stopTurning();
    }

    /**
     * Shared by both book lists: the item's name is passed as "title" alongside "id", with
     * pageType 3.
     */
    private void openBookDetail(String id, String title) {
        if (PatchProxy.proxy(new Object[]{id, title}, this, changeRedirect, false, 1877, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 3);
        bundle.putString("id", id);
        bundle.putString("title", title);
        openActivity(FindLearnDetailActivity.class, bundle);
    }
}
