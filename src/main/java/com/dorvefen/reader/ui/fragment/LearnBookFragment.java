/*
 * Shows a learning home screen made of a banner carousel, a horizontal category strip, a
 * three-column grid of experience books and a vertical list of recent books. initData registers
 * for EventBus events, builds the category strip and asks the presenter for data. The presenter
 * answers through the show callbacks. showVipStatus swaps which RecyclerView holds the grid and
 * which holds the list, and showExperienceBooks and showNearBooks then cast the adapter they find
 * there. Pull-to-refresh, the loading layout's retry button and a "joinVip" event all rerun
 * loadAllData, and an event that arrives while the fragment is not resumed is held until onResume.
 */
package com.dorvefen.reader.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ConvertUtils;
import com.dorvefen.reader.R;
import com.dorvefen.jiaoyu.call.OnLearnMessageListener;
import com.dorvefen.jiaoyu.data.entity.main.BannerBean;
import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.dorvefen.jiaoyu.data.entity.main.NearBooksBean;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.mvp.contract.LearnBookContract;
import com.dorvefen.reader.mvp.presenter.LearnBookPresenter;
import com.dorvefen.jiaoyu.ui.activity.learn.ExperienceBookListActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.reader.ui.activity.LearnBookListActivity;
import com.dorvefen.jiaoyu.ui.adapter.BookBannerAdapter;
import com.dorvefen.jiaoyu.ui.adapter.LearnBookCategoryAdapter;
import com.dorvefen.jiaoyu.ui.adapter.LearnBookCurriculumAdapter;
import com.dorvefen.jiaoyu.ui.adapter.LearnBookNewBookAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseFragment;
import com.dorvefen.jiaoyu.widget.helper.GridItemDecoration;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the LearnBookContract view, the click handler for the two "all books" entries, and the
 * pull-to-refresh listener.
 */
public class LearnBookFragment extends BaseFragment implements View.OnClickListener, LearnBookContract.View,OnRefreshListener {


    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    @BindView(R.id.rv_curriculum)
    RecyclerView rvcurriculum;
    @BindView(R.id.rv_newbook)
    RecyclerView rvnewbook;
    @BindView(R.id.tv_experience_area)
    TextView tv_experience_area;
    @BindView(R.id.tv_new_book)
    TextView tv_new_book;

    /**
     * Grid spacing of 28dp converted to pixels, built once in setupCategoryList and moved between
     * the two lists by showVipStatus.
     */
    private GridItemDecoration gridItemDecoration;
    /**
     * Set when a "joinVip" event arrives while the fragment is not resumed, then cleared and acted
     * on in onResume, so any number of such events while paused give one reload.
     */
    private boolean pendingVipRefresh;
    /**
     * Null until setOnLearnMessageListener is called, and showMessageDot does nothing while it
     * stays null.
     */
    public OnLearnMessageListener learnMessageListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learnbook;
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegates to the public factory method, which builds a new presenter on every call, so
        // loadAllData's cast to LearnBookPresenter holds.
        return getLearnBookPresenter();
    }

    public LearnBookPresenter getLearnBookPresenter(){
        return new LearnBookPresenter();
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy, so events keep arriving for the fragment's
        // whole life, not just while its view is visible.
        EventBus.getDefault().register(this);
        // Runs before refreshData so the category adapter that showCategories casts and the
        // decoration that showVipStatus uses exist before any presenter callback.
        setupCategoryList();
        refreshData();
    }

    @Override
    public void initListener() {
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 加载数据
     */
    public void refreshData() {
        // Starts both loads, then points the loading layout's retry button at onLoadingRetry,
        // which calls loadAllData directly and so does not set the listener again.
        loadAllData();
        mLoadingLayout.setRetryListener(v -> onLoadingRetry(v));
    }

    private void onLoadingRetry(View v){
        loadAllData();
    }

    /**
     * Sends two separate requests, one for the learning page data and one for the category strip,
     * and their callbacks may come back in either order.
     */
    public void loadAllData() {
        ((LearnBookPresenter) presenter).loadLearnData();
        ((LearnBookPresenter) presenter).loadBookCategories();
    }

    @Override
    public void showError(String message) {
        // Ends the pull-to-refresh spinner and replaces the content with the network error image.
        // The retry button set in refreshData then starts the load again.
        mRefreshLayout.finishRefresh();
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showErrorView();
    }

    @Override
    public void showMessage(String message) {
        // The presenter reports failed loads here, so the refresh ends as well.
        mRefreshLayout.finishRefresh();
        super.showMessage(message);
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down takes the same path as the first load, and the spinner is stopped later by
        // showContent, showError or showMessage.
        refreshData();
    }

    @OnClick({R.id.layout_user_experience, R.id.rl_learnnewBook})
    @Override
    public void onClick(View view) {
        // Both entries open a list with type 0, type_id "0" and an empty name, and the presenter's
        // vipStatus decides the target. When it is 0 the experience area opens
        // ExperienceBookListActivity and the new-book row opens LearnBookListActivity, and any
        // other value gives each one the other activity.
        switch (view.getId()) {
            case R.id.layout_user_experience:
                if (((LearnBookPresenter)presenter).vipStatus==0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("type_id", "0");
                    bundle.putString("name", "");
                    openActivity(ExperienceBookListActivity.class, bundle);
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 0);
                    bundle.putString("type_id", "0");
                    bundle.putString("name", "");
                    openActivity(LearnBookListActivity.class, bundle);
                }
                break;
            case R.id.rl_learnnewBook:
                if (((LearnBookPresenter)presenter).vipStatus==0) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 0);
                    bundle2.putString("type_id", "0");
                    bundle2.putString("name", "");
                    openActivity(LearnBookListActivity.class, bundle2);
                }else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("type", 0);
                    bundle2.putString("type_id", "0");
                    bundle2.putString("name", "");
                    openActivity(ExperienceBookListActivity.class, bundle2);
                }
                break;
            default:
                break;
        }
    }


    public void setupCategoryList() {
        //实例化适配器
        LearnBookCategoryAdapter categoryAdapter = new LearnBookCategoryAdapter(R.layout.item_learnbook_categray);

        //设置布局管理器
        LinearLayoutManager modelLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation turns the category list into a single scrollable row.
        modelLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCategory.setLayoutManager(modelLayoutManager);
        rvCategory.setNestedScrollingEnabled(false);
        //性能
        rvCategory.setHasFixedSize(true);
        //设置适配器
        rvCategory.setAdapter(categoryAdapter);
        //点击事件
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            // Position 0 is the "全部" entry added in showCategories, so tapping it sends type_id
            // "0", and other positions send the category's own id.
            bundle.putString("type_id", categoryAdapter.getItem(position).getId());
            bundle.putString("name", "");
            openActivity(LearnBookListActivity.class, bundle);
        });

        // One decoration instance is shared by whichever list holds the grid. It is created here,
        // and showVipStatus relies on it, so this setup has to run before showVipStatus.
        gridItemDecoration = new GridItemDecoration(ConvertUtils.dp2px(28),0);
    }


    @Override
    public void showVipStatus(int layout) {
        // Each call builds new adapters and layout managers, so any earlier rows are dropped and
        // both lists stay empty until showExperienceBooks and showNearBooks supply data.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        LearnBookCurriculumAdapter learnBookCurriculumAdapter = new LearnBookCurriculumAdapter(R.layout.item_learnbook_curriculum);
        learnBookCurriculumAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast holds because this listener only belongs to the curriculum adapter, which
            // is filled with LearnIndex.Experience items.
            LearnIndex.Experience experienceBooksBean = (LearnIndex.Experience) adapter.getItem(position);
            Bundle bundle = new Bundle();
            // Experience books, recent books and banners all open the same detail screen with
            // pageType 2, keyed by the item's id.
            bundle.putInt("pageType", 2);
            bundle.putString("id", experienceBooksBean.getId());
            bundle.putString("title", experienceBooksBean.getName());
            openActivity(FindLearnDetailActivity.class, bundle);
        });
        rvcurriculum.setNestedScrollingEnabled(false);
        rvcurriculum.setHasFixedSize(true);


        LearnBookNewBookAdapter learnBookNewBookAdapter = new LearnBookNewBookAdapter(R.layout.item_learnbook_newbook);
        learnBookNewBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            NearBooksBean nearBooksBean = (NearBooksBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("pageType", 2);
            bundle.putString("id", nearBooksBean.getId());
            bundle.putString("title", nearBooksBean.getName());
            openActivity(FindLearnDetailActivity.class, bundle);
        });
        LinearLayoutManager newBookLayoutManager = new LinearLayoutManager(getContext());
        newBookLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvnewbook.setNestedScrollingEnabled(false);
        rvnewbook.setHasFixedSize(true);

        //新旧逻辑反置
        if (layout==1)
        {
            // With layout 1 the upper list shows recent books vertically and the lower list shows
            // the grid, and the two headings are swapped to match. For example, tv_experience_area
            // reads "近期新书" above the recent-book list.
            rvcurriculum.setLayoutManager(newBookLayoutManager);
            rvcurriculum.setAdapter(learnBookNewBookAdapter);

            // The decoration is removed before it is added so that calling showVipStatus again does
            // not stack a second copy of the spacing onto the same list.
            rvnewbook.removeItemDecoration(gridItemDecoration);
            rvnewbook.addItemDecoration(gridItemDecoration);
            rvnewbook.setLayoutManager(gridLayoutManager);
            rvnewbook.setAdapter(learnBookCurriculumAdapter);
            tv_experience_area.setText("近期新书");
            tv_new_book.setText("体验专区");

        }else {
            // Any layout other than 1 keeps the default order, with the grid and the "体验专区"
            // heading on top and recent books below.
            rvcurriculum.removeItemDecoration(gridItemDecoration);
            rvcurriculum.addItemDecoration(gridItemDecoration);
            rvcurriculum.setLayoutManager(gridLayoutManager);
            rvcurriculum.setAdapter(learnBookCurriculumAdapter);

            rvnewbook.setLayoutManager(newBookLayoutManager);
            rvnewbook.setAdapter(learnBookNewBookAdapter);
            tv_experience_area.setText("体验专区");
            tv_new_book.setText("近期新书");
        }
    }

    @Override
    public void showBanners(List<BannerBean> bannerList) {
        // A null or empty list hides the banner entirely instead of showing an empty carousel.
        if (bannerList != null && bannerList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Holder createHolder(View itemView) {
                            return new BookBannerAdapter(getContext(), itemView);
                        }

                        @Override
                        public int getLayoutId() {
                            return R.layout.item_home_banner;
                        }
                    }, bannerList)
                    .setPageIndicator(new int[]{R.drawable.bg_banner_disable, R.drawable.bg_banner_enable})
                    .setOnItemClickListener(position -> {
                        Bundle bundle = new Bundle();
                        bundle.putInt("pageType", 2);
                        // The click uses the list passed to this call, so position indexes the
                        // same pages that were handed to setPages.
                        bundle.putString("id", bannerList.get(position).getItem_id());
                        openActivity(FindLearnDetailActivity.class,bundle);
                    });
            // With one banner the dots and looping are turned off. With two or more both are on,
            // and pages turn every 3000 ms.
            banner.setPointViewVisible(bannerList.size() > 1);
            banner.setCanLoop(bannerList.size() > 1);
            //设置自动翻页
            banner.startTurning(3000L);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCategories(List<BookCatBean.DataBean> categories) {
        //category点击全部时显示更多的书籍
        List<LearnIndex.BookCat> paramsCategories=new ArrayList<LearnIndex.BookCat>();
        // A synthetic "全部" entry with id "0" always sits at position 0. Clicking it sends type_id
        // "0", the same value the "all books" buttons use. A null categories list would throw in
        // the loop below.
        LearnIndex.BookCat dataBean=new LearnIndex.BookCat();
        dataBean.setId("0");
        dataBean.setImg("");
        dataBean.setName("全部");
        paramsCategories.add(dataBean);
        // The category adapter shows LearnIndex.BookCat rows, so each category is copied into one.
        for (BookCatBean.DataBean category : categories) {
            // Only id and name are copied, so real categories carry no image, unlike the synthetic
            // entry whose image is set to "".
            LearnIndex.BookCat bookCat = new LearnIndex.BookCat();
            bookCat.setId(category.getId());
            bookCat.setName(category.getName());
            paramsCategories.add(bookCat);
        }
        ((LearnBookCategoryAdapter) rvCategory.getAdapter()).setNewData(paramsCategories);
    }

    @Override
    public void showExperienceBooks(List<LearnIndex.Experience> categories, int layout) {
        // Layout 0 means the curriculum adapter sits in rvcurriculum. Any other value means
        // showVipStatus put it in rvnewbook.
        if(layout==0)
        ((LearnBookCurriculumAdapter) rvcurriculum.getAdapter()).setNewData(categories);
        else
            ((LearnBookCurriculumAdapter) rvnewbook.getAdapter()).setNewData(categories);
    }

    @Override
    public void showNearBooks(List<NearBooksBean> categories, int layout) {
        // Uses the same placement rule as showExperienceBooks in reverse: with layout 0 the
        // recent-book adapter is in rvnewbook, and otherwise it is in rvcurriculum.
        if(layout==0)
            ((LearnBookNewBookAdapter) rvnewbook.getAdapter()).setNewData(categories);
        else
            ((LearnBookNewBookAdapter) rvcurriculum.getAdapter()).setNewData(categories);
    }

    @Override
    public void showContent() {
        // Ends the refresh spinner and replaces a loading or error view with the content once the
        // presenter has data.
        mRefreshLayout.finishRefresh();
        mLoadingLayout.showContentView();
    }

    @Override
    public void showMessageDot(boolean hasUnread) {
        // Forwards the unread flag to the host's listener, and the fragment draws no badge of its
        // own.
        if (learnMessageListener != null) {
            learnMessageListener.onLearnMessageChanged(hasUnread);
        }
    }

    /**
     * 绑定 OnLearnMessageListener
     */
    public void setOnLearnMessageListener(final OnLearnMessageListener findMessageListener) {
        // Replaces any earlier listener, and passing null turns forwarding off.
        this.learnMessageListener = findMessageListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner's auto-paging that onPause stopped.
        banner.startTurning();
        if (pendingVipRefresh) {
            // The flag is cleared before loading, so this resume makes one deferred reload.
            pendingVipRefresh = false;
            loadAllData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in initData, so the bus stops calling this
        // fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent message) {
        // Only the "joinVip" flag is handled, and other events are ignored. ThreadMode.MAIN
        // delivers this on the main thread, so it can touch views and call the presenter.
        if ("joinVip".equals(message.getEventFlag())) {
            // A resumed fragment reloads at once, and otherwise the reload waits for onResume
            // through pendingVipRefresh.
            if (isResumed()) {
                reloadOnVipJoin();
            } else {
                pendingVipRefresh = true;
            }
        }
    }

    private void reloadOnVipJoin() {
        // Reloads both data sets, which lets the presenter refresh vipStatus and call
        // showVipStatus with the new layout. It leaves the retry listener as it is.
        loadAllData();
    }
}
