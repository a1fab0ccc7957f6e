/*
 * Shows a course page made of a banner carousel, a horizontal category strip and two lists: a
 * three-column grid of curriculum items and a vertical list of new books. After setupLists has
 * built the adapters, refreshData asks LearnCurriPresenter for data. The presenter then fills the
 * views through the show* callbacks, which fetch the adapters back out of the RecyclerViews. The
 * vipStatus field decides which RecyclerView holds which list and which header title sits over
 * each, so the layout, the click targets and the data routing must all agree on it. A "joinVip"
 * EventBus message triggers a reload, which is put off until onResume if the fragment is not
 * resumed.
 */
package com.dorvefen.jiaoyu.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.ConvertUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.OnLearnMessageListener;
import com.dorvefen.jiaoyu.data.entity.main.BannerBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.dorvefen.jiaoyu.data.entity.main.NearBooksBean;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.mvp.contract.LearnCurriContract;
import com.dorvefen.jiaoyu.mvp.presenter.LearnCurriPresenter;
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
 * 书籍列表 - 课程
 */
public class LearnCurri2Fragment extends BaseFragment implements
        View.OnClickListener,LearnCurriContract.View, OnRefreshListener {

    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.rv_category)
    RecyclerView rvCategory;
    /**
     * The contents of rvcurriculum and rvnewbook swap with the VIP layout, so a view's name does
     * not tell which adapter it holds.
     */
    @BindView(R.id.rv_curriculum)
    RecyclerView rvcurriculum;
    @BindView(R.id.rv_newbook)
    RecyclerView rvnewbook;
    @BindView(R.id.tv_experience_area)
    TextView tv_experience_area;
    @BindView(R.id.tv_new_book)
    TextView tv_new_book;

    public OnLearnMessageListener learnMessageListener;
    /**
     * Set when a "joinVip" event arrives while the fragment is not resumed; onResume clears it and
     * reloads, so the refresh happens once.
     */
    private boolean pendingVipRefresh = false;
    /**
     * LearnCurriPresenter reports no VIP state, so the lists keep the arrangement for 0.
     */
    private int vipStatus = 0;
    /**
     * One shared instance, so that setupLists can remove it before adding it again and never
     * stacks the spacing twice on one view.
     */
    private GridItemDecoration gridDecoration;
    /**
     * These two titles trade places between tv_experience_area and tv_new_book in setupLists.
     */
    private String firstTabTitle = "课程";
    private String secondTabTitle = "体验专区";

    /**
     * The type is only stored in the arguments under "type"; nothing shown here reads it back.
     */
    public static LearnCurri2Fragment newInstance(int type) {
        LearnCurri2Fragment fragment = new LearnCurri2Fragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learncourse;
    }

    public LearnCurriPresenter providePresenter() {
        return new LearnCurriPresenter();
    }

    /**
     * Order matters: initCategoryView creates gridDecoration, which setupLists attaches, and both
     * adapters must exist before loadData's request returns and the show* callbacks cast them.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        initCategoryView();
        setupLists(vipStatus);
        loadData();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Pull-to-refresh also lands here, so the retry listener is set again on each refresh.
     */
    public void loadData() {
        refreshData();
        mLoadingLayout.setRetryListener(this::onRetryClick);
    }

    private void onRetryClick(View view) {
        refreshData();
    }

    /**
     * One request fills the banners and the book list through the show* callbacks.
     */
    public void refreshData() {
        ((LearnCurriPresenter) presenter).loadProjects();
    }
    /**
     * The message text itself is never shown; any message from the presenter switches the loading
     * layout to the network error image.
     */
    @Override
    public void showMessage(String message) {
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showError();

    }

    /**
     * The refresh spinner is not stopped here; it stops only when the presenter calls showContent.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    /**
     * The two header areas open swapped targets. With vipStatus 0, the experience area opens
     * ExperienceBookListActivity (type 1, type_id "0") and the new-book header opens the full
     * course list. Any other value reverses this, matching the titles swapped in setupLists.
     */
    @Override
    @OnClick({R.id.layout_user_experience, R.id.rl_learnnewBook})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_user_experience:
                if (vipStatus == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",1);
                    bundle.putString("type_id","0");
                    bundle.putString("name","");
                    openActivity(ExperienceBookListActivity.class,bundle);
                } else {
                    openBookList("0");
                }
                break;
            case R.id.rl_learnnewBook:
                if (vipStatus == 0) {
                    openBookList("0");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",1);
                    bundle.putString("type_id","0");
                    bundle.putString("name","");
                    openActivity(ExperienceBookListActivity.class,bundle);
                }
                break;
        }
    }

    /**
     * The adapter starts empty; showCategories fills it later by reading it back from rvCategory.
     * A tap opens the course list filtered by that category's id, so the "全部" entry opens it with
     * "0".
     */
    public void initCategoryView() {
        LearnBookCategoryAdapter mAdapter = new LearnBookCategoryAdapter(R.layout.item_learnbook_categray);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCategory.setLayoutManager(layoutManager);
        rvCategory.setNestedScrollingEnabled(false);
        rvCategory.setHasFixedSize(true);
        rvCategory.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            String typeId = ((LearnIndex.BookCat) mAdapter.getItem(position)).getId();
            openBookList(typeId);
        });
        gridDecoration = new GridItemDecoration(ConvertUtils.dp2px(28.0F), 0);
    }

    /**
     * Builds new adapters and layout managers on each call. With type 1, the new-book list goes
     * vertically into rvcurriculum and the curriculum grid into rvnewbook. Any other type,
     * including the default 0, gives the reverse.
     */
    public void setupLists(int type) {
        GridLayoutManager gl = new GridLayoutManager(getContext(), 3);
        LearnBookCurriculumAdapter bookAdapter = new LearnBookCurriculumAdapter(R.layout.item_learnbook_curriculum);
        bookAdapter.setOnItemClickListener((adapter, view, position) -> {
            LearnIndex.Experience curriculumBean = (LearnIndex.Experience) bookAdapter.getItem(position);
            openDetail(curriculumBean.getId(), curriculumBean.getName());
        });
        rvcurriculum.setNestedScrollingEnabled(false);
        rvcurriculum.setHasFixedSize(true);

        LearnBookNewBookAdapter newBookAdapter = new LearnBookNewBookAdapter(R.layout.item_learnbook_newbook);
        newBookAdapter.setOnItemClickListener((adapter, view, position) -> {
            NearBooksBean curriculumBean = (NearBooksBean) newBookAdapter.getItem(position);
            openDetail(curriculumBean.getId(), curriculumBean.getName());
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvnewbook.setNestedScrollingEnabled(false);
        rvnewbook.setHasFixedSize(true);

        if (type == 1) {
            rvcurriculum.setLayoutManager(layoutManager);
            rvcurriculum.setAdapter(newBookAdapter);
            // Removing before adding keeps a single copy of the decoration if setupLists runs more
            // than once.
            rvnewbook.removeItemDecoration(gridDecoration);
            rvnewbook.addItemDecoration(gridDecoration);
            rvnewbook.setLayoutManager(gl);
            rvnewbook.setAdapter(bookAdapter);
            tv_experience_area.setText(firstTabTitle);
            tv_new_book.setText(secondTabTitle);
        } else {
            rvcurriculum.removeItemDecoration(gridDecoration);
            rvcurriculum.addItemDecoration(gridDecoration);
            rvcurriculum.setLayoutManager(gl);
            rvcurriculum.setAdapter(bookAdapter);

            rvnewbook.setLayoutManager(layoutManager);
            rvnewbook.setAdapter(newBookAdapter);
            tv_experience_area.setText(secondTabTitle);
            tv_new_book.setText(firstTabTitle);
        }
    }

    @Override
    public void showBanners(List<BannerBean> bannerList) {
        // A null or empty list hides the banner completely instead of showing an empty carousel.
        if (bannerList != null && bannerList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            // 设置图片加载器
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
                    // 设置两个点图片作为翻页指示器
                    .setPageIndicator(new int[]{R.drawable.bg_banner_disable, R.drawable.bg_banner_enable})
                    .setOnItemClickListener(position -> {
                        // A banner whose item_id is null or empty does nothing when tapped.
                        String resultString = bannerList.get(position).getItem_id();
                        if (!TextUtils.isEmpty(resultString)) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("pageType", 3);
                            bundle.putString("id", resultString);
                            openActivity(FindLearnDetailActivity.class, bundle);
                        }
                    });

            // 设置指示器是否可见
            banner.setPointViewVisible(bannerList.size() > 1);
            // 设置自动切换
            banner.setCanLoop(bannerList.size() > 1);
            // Pages turn automatically every 5000 ms; onPause and onResume stop and restart this.
            banner.startTurning(5000L);
        } else {
            banner.setVisibility(View.GONE);
        }

    }

    /**
     * A synthetic "全部" entry with id "0" is put first, so position 0 always means all categories.
     * The lables list must not be null, because addAll reads it.
     */
    public void showCategories(List<LearnIndex.BookCat> lables) {
        // category list
        List<LearnIndex.BookCat> categories = new ArrayList<>();
        LearnIndex.BookCat bookCatBean = new LearnIndex.BookCat();
        bookCatBean.setId("0");
        bookCatBean.setImg("");
        bookCatBean.setName("全部");
        categories.add(bookCatBean);
        categories.addAll(lables);
        LearnBookCategoryAdapter categoryAdapter = (LearnBookCategoryAdapter) rvCategory.getAdapter();
        categoryAdapter.setNewData(categories);
    }

    /**
     * The adapter is chosen by the vipStatus argument, not by the field. The value passed must
     * match the layout setupLists built, since the cast expects a LearnBookCurriculumAdapter in
     * the chosen view.
     */
    public void showCurriculum(List<LearnIndex.Experience> newChapterModes, int vipStatus) {
        LearnBookCurriculumAdapter bookCurriculumAdapter;
        if (vipStatus ==0) {
            bookCurriculumAdapter = (LearnBookCurriculumAdapter) rvcurriculum.getAdapter();
        } else {
            bookCurriculumAdapter = (LearnBookCurriculumAdapter) rvnewbook.getAdapter();
        }
        bookCurriculumAdapter.setNewData(newChapterModes);
    }

    @Override
    public void showRecommendBooks(List<NearBooksBean> list) {
        // The course page has no list of recommended books.
    }

    /**
     * Unlike showCurriculum, this chooses by the vipStatus field. With 0 the new books go to
     * rvnewbook, otherwise to rvcurriculum.
     */
    @Override
    public void showNearBooks(List<NearBooksBean> newChapterModes) {
        LearnBookNewBookAdapter bookAdapter;
        if (vipStatus ==0) {
            bookAdapter = (LearnBookNewBookAdapter) rvnewbook.getAdapter();
        } else {
            bookAdapter = (LearnBookNewBookAdapter) rvcurriculum.getAdapter();
        }
        bookAdapter.setNewData(newChapterModes);

    }

    /**
     * Ends both the pull-to-refresh spinner and the loading or error state in one step.
     */
    @Override
    public void showContent() {
        mRefreshLayout.finishRefresh();
        mLoadingLayout.showContent();
    }

    /**
     * The unread flag is passed on only if a listener was set; with no listener it is dropped.
     */
    @Override
    public void showMessageDot(boolean unread) {
        if (learnMessageListener != null) {
            learnMessageListener.onLearnMessageChanged(unread);
        }
    }

    public void setOnLearnMessageListener(OnLearnMessageListener learnMessageListener) {
        this.learnMessageListener = learnMessageListener;
    }

    /**
     * Restarts the autoplay stopped in onPause. A VIP refresh deferred while the fragment was
     * hidden runs here once.
     */
    @Override
    public void onResume() {
        super.onResume();
        banner.startTurning();
        if (pendingVipRefresh) {
            pendingVipRefresh = false;
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止自动翻页
        banner.stopTurning();
    }

    /**
     * Matches the register call in initData so the bus holds no reference after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * The base class gets its presenter here; the cast in refreshData depends on this returning a
     * LearnCurriPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }
    /**
     * Only the "joinVip" flag is acted on. Reloading does not call setupLists, so the layout still
     * follows the vipStatus field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent event) {
        if ("joinVip".equals(event.getEventFlag())) {
            if (isResumed()) {
                reloadAfterVip();
            } else {
                pendingVipRefresh = true;
            }
        }
    }

    private void reloadAfterVip() {
        refreshData();
    }

    /**
     * Uses pageType 3 like a banner tap, but also passes the item's name as "title".
     */
    private void openDetail(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 3);
        bundle.putString("id", id);
        bundle.putString("title", name);
        openActivity(FindLearnDetailActivity.class, bundle);
    }

    /**
     * Opens the course variant of the book list: type 0, isCourse true and an empty name, filtered
     * by type_id ("0" for all).
     */
    private void openBookList(String type_id) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putString("type_id", type_id);
        bundle.putString("name", "");
        bundle.putBoolean("isCourse",true);
        openActivity(LearnBookListActivity.class, bundle);
    }
}
