/*
 * Drives a learning home screen built from one index load: loadData asks the presenter for the
 * index, and the contract's View callbacks receive the results, most of them filling one page
 * section or hiding it when its list is empty. initRecyclerViews must run before those callbacks,
 * since it builds the adapters, the grid layout manager and the experienceLayout that they fill.
 * Loading starts in initData and is repeated by pull to refresh, by the loading layout's retry
 * button and by EventBus membership or login events. Events that arrive while the fragment is not
 * resumed only set needReload, which onResume consumes. showError, showVipStatus and showContent
 * end the refresh and switch the loading layout.
 */
package com.dorvefen.jiaoyu.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.OnLearnMessageListener;
import com.dorvefen.jiaoyu.data.entity.main.BannerBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.mvp.contract.LearnBookContract;
import com.dorvefen.jiaoyu.mvp.presenter.LearnCoursePresenter;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.BookTypeActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.Day21Activity;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.PreLearnActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.SearchActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.DownLoadActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.InviteFriendsActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.PlayHistoryActivity;
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.GiftCardActivity;
import com.dorvefen.jiaoyu.ui.activity.news.MineNewsActivity;
import com.dorvefen.jiaoyu.ui.activity.qa.QAActivity;
import com.dorvefen.jiaoyu.ui.adapter.BookBannerAdapter;
import com.dorvefen.jiaoyu.ui.adapter.HotRecommendAdapter;
import com.dorvefen.jiaoyu.ui.adapter.KnowledgeOfIsoAdapter;
import com.dorvefen.jiaoyu.ui.adapter.LearnActivityBannerAdapter;
import com.dorvefen.jiaoyu.ui.adapter.LearnBookCurriculumAdapter;
import com.dorvefen.jiaoyu.ui.adapter.LearnModuleGridAdapter;
import com.dorvefen.jiaoyu.ui.adapter.LearnProjectAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseActivity;
import com.dorvefen.jiaoyu.ui.base.BaseFragment;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.ResUtil;
import com.dorvefen.jiaoyu.utils.StatusBarHelper;
import com.dorvefen.jiaoyu.widget.HomeListLayout;
import com.dorvefen.jiaoyu.widget.MyScrollView;
import com.dorvefen.jiaoyu.widget.VerticalIndicatorBanner;
import com.dorvefen.jiaoyu.widget.helper.RecyclerViewDivider;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's View callbacks for LearnCoursePresenter and handles pull to refresh
 * itself, which is why initListener passes this to the refresh layout.
 */
public class LearnFragment extends BaseFragment<LearnCoursePresenter> implements LearnBookContract.View, OnRefreshListener {

    /**
     * No arguments bundle is set; everything the page shows comes from the data load.
     */
    public static LearnFragment newInstance() {
        return new LearnFragment();
    }

    /**
     * 页面开关，当数据修改时为true，当view可见时刷新数据
     */
    private boolean needReload;

    ImageView imv_learn_message;
    SmartRefreshLayout mRefreshLayout;
    MyScrollView mNsvContent;
    LoadingLayout mLoadingLayout;
    VerticalIndicatorBanner mBannerActivity;
    LinearLayout mLayoutContainer;
    HomeListLayout mLayoutModulePic;
    HomeListLayout mLayoutKnowledge;
    HomeListLayout experienceLayout;
    LinearLayout mLayoutHotRecommend;
    TextView mTvHotChange;
    LinearLayout mLayoutRecommend;
    RecyclerView mRcvHotRecommend;
    TextView mTvRecommendVipTag;
    TextView mTvRecommendTitle;
    TextView mTvRecommendSubTitle;
    ImageView mIvRecommend;
    RecyclerView mRcvModule;

    private LearnModuleGridAdapter moduleAdapter;
    /**
     * Kept as a field so showModuleTypes can lower the grid's span count when fewer than five
     * modules arrive.
     */
    private GridLayoutManager moduleLayoutManager;
    private LearnBookCurriculumAdapter curriculumAdapter;
    private HotRecommendAdapter hotRecommendAdapter;
    /**
     * Index of the six-item page shown in the hot list; it is set to -1 after the last page so
     * that the next click's increment wraps back to page 0.
     */
    private int hotPageIndex;
    /**
     * Top banner; onResume starts its turning and onPause stops it.
     */
    ConvenientBanner banner;

    ImageView ivDownload;
    ImageView ivHistory;
    /**
     * Last value passed to showMessageDot, read by updateStatusBarAndIcons to pick the message
     * icon.
     */
    private boolean messageShown;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learncourse;
    }

    @Override
    protected LearnCoursePresenter createPresenter() {
        return new LearnCoursePresenter();
    }

    @SuppressLint({"RestrictedApi", "ResourceAsColor"})
    @Override
    protected void initView() {
        // Registration here is paired with unregister in onDestroy; onEventChange only receives
        // events between the two.
        EventBus.getDefault().register(this);
        initRecyclerViews();

    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        loadData();
        // The retry button on the error view repeats the same load as the first one.
        mLoadingLayout.setRetryListener(v -> loadData());
    }

    public void loadData() {
        // Shared entry point for the first load, retry, pull to refresh, the deferred reload in
        // onResume and the event reload.
        presenter.loadLearnIndex();
    }

    @Override
    public void showError(String msg) {
        // The refresh spinner is stopped first so a failed pull does not leave it running, then
        // the page is swapped for the network error view.
        mRefreshLayout.finishRefresh();
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showErrorView();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull to refresh reloads the data. finishRefresh is called in showVipStatus and
        // showContent.
        initData();
    }


    /**
     * Handles the header buttons by view id; any other id does nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_keyword://搜索首页
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 3);
                launchActivityWithExtras(SearchActivity.class, bundle);
                break;
            case R.id.imv_learn_message://消息
                // A MainEvent(2, 5) is posted to EventBus subscribers before the news screen is
                // opened.
                EventBus.getDefault().post(new MainEvent(2, 5));
                launchActivity(MineNewsActivity.class);
                break;
            case R.id.iv_download://下载
                launchActivity(DownLoadActivity.class);
                break;
            case R.id.iv_history://历史记录
                launchActivity(PlayHistoryActivity.class);
                break;
        }
    }

    public void initRecyclerViews() {
        // Five columns by default; showModuleTypes narrows this when fewer modules arrive, so a
        // short list still spreads across the full row.
        moduleLayoutManager = new GridLayoutManager(getActivity(), 5);
        mRcvModule.setLayoutManager(moduleLayoutManager);
        // Nested scrolling is turned off so the grid does not take part in nested scrolling with a
        // parent; the hot list and course groups do the same.
        mRcvModule.setNestedScrollingEnabled(false);
        moduleAdapter = new LearnModuleGridAdapter(R.layout.item_learn_module_grid);
        mRcvModule.setAdapter(moduleAdapter);
        moduleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast from the adapter data to ModuleType, so this adapter must hold
                // only the list passed by showModuleTypes.
                LearnIndex.ModuleType item = (LearnIndex.ModuleType) adapter.getData().get(position);
                String type = item.getType();
                String link = item.getLink();
                // The module type picks the target: 1 opens the book type screen with the link as
                // its id, while 2 to 6 open the link in the web view when AppUtil.isLink accepts
                // it and a fixed screen otherwise; any other type does nothing.
                switch (type) {
                    case "1":
                        //跳转
                        AppUtil.startActivityWithId(getHostActivity(), BookTypeActivity.class, link);
                        break;
                    case "2":
                        //跳转
                        if (AppUtil.isLink(link)) {
                            X5WebActivity.launch(getHostActivity(), link, "");
                        } else {
                            AppUtil.openDefaultPage(getHostActivity());
                        }
                        break;
                    case "3":
                        //跳转
                        if (AppUtil.isLink(link)) {
                            X5WebActivity.launch(getHostActivity(), link, "");
                        } else {
                            AppUtil.startActivity(getHostActivity(), GiftCardActivity.class);
                        }
                        break;
                    case "4":
                        //跳转
                        if (AppUtil.isLink(link)) {
                            X5WebActivity.launch(getHostActivity(), link, "");
                        } else {
                            AppUtil.startActivity(getHostActivity(), InviteFriendsActivity.class);
                        }
                        break;
                    case "5":
                        //跳转
                        if (AppUtil.isLink(link)) {
                            X5WebActivity.launch(getHostActivity(), link, "");
                        } else {
                            // Without a course type id this falls back to type "12" with the same
                            // title that the experience row's more button uses.
                            if (TextUtils.isEmpty(item.getCourse_type_id())) {
                                AppUtil.openCourseType(getHostActivity(), "12", "体验专区");
                            } else {
                                AppUtil.openCourseType(getHostActivity(), item.getCourse_type_id(), "");
                            }

                        }
                        break;
                    case "6":
                        //跳转 问答
                        if (AppUtil.isLink(link)) {
                            X5WebActivity.launch(getHostActivity(), link, "");
                        } else {
                            AppUtil.startActivity(getHostActivity(), QAActivity.class);
                        }
                        break;
                }

            }
        });
        //热点推荐
        GridLayoutManager hotRecLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRcvHotRecommend.setLayoutManager(hotRecLayoutManager);
        mRcvHotRecommend.setNestedScrollingEnabled(false);
        hotRecommendAdapter = new HotRecommendAdapter(R.layout.item_learn_hot_recommend);
        mRcvHotRecommend.setAdapter(hotRecommendAdapter);

        hotRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LearnIndex.ProType.Project hotRecommendItem = (LearnIndex.ProType.Project) adapter.getData().get(position);
                // A project with a learn type opens by that type with 0 as the last argument; a
                // project without one opens the generic detail with 3 as its second argument.
                if (!TextUtils.isEmpty(hotRecommendItem.getLearn_type())) {
                    //按学习类型打开详情
                    AppUtil.openLearnByType(getActivity(), hotRecommendItem.getLearn_type(), hotRecommendItem.getId(),0);
                } else {
                    //跳转到详情页面
                    AppUtil.openDetail(getActivity(), 3, hotRecommendItem.getId());
                }
            }
        });
        //体验专区
        LinearLayoutManager expLayoutManager = new LinearLayoutManager(getActivity());
        expLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        curriculumAdapter = new LearnBookCurriculumAdapter(R.layout.item_learnbook_curriculum);
        curriculumAdapter.setOnItemClickListener((adapter, view, position) -> {
            //跳转详情
            LearnIndex.Experience item = curriculumAdapter.getItem(position);
            openLearnDetail(item.getId(), item.getName());
        });
        // The experience row is built in code rather than found in the layout, and only
        // showProTypes attaches it to mLayoutContainer.
        experienceLayout = new HomeListLayout(getContext());
        experienceLayout.setGroupTitle("体验专区");
        // A 12dp white divider separates the horizontal experience cards.
        experienceLayout.getRcv().addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, ConvertUtils.dp2px(12.0F), ResUtil.getColor(R.color.white)));
        experienceLayout.getRcv().setLayoutManager(expLayoutManager);
        experienceLayout.getRcv().setAdapter(curriculumAdapter);
        experienceLayout.getTvMore().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // More opens course type "12", the same type that the module grid's type 5 falls
                // back to.
                AppUtil.openCourseType((BaseActivity) getActivity(), "12", "体验专区");

            }
        });
    }

    @Override
    public void showVipStatus(int vipstatus) {
        // The vipstatus argument is not read here; the experience row's position depends on
        // presenter.vipStatus in showProTypes instead, so this only ends the refresh and shows the
        // content.
        mRefreshLayout.finishRefresh();
        mLoadingLayout.showContentView();

    }

    @Override
    public void showBanners(List<BannerBean> bannerList) {
        // A null or empty list hides the banner instead of leaving old pages visible.
        if (bannerList != null && bannerList.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setPages(new CBViewHolderCreator() {
                @Override
                public BookBannerAdapter createHolder(View itemView) {
                    return new BookBannerAdapter(getActivity(), itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_home_banner;
                }
            }, bannerList).setPageIndicator(new int[]{R.drawable.bg_banner_disable, R.drawable.bg_banner_enable}).setOnItemClickListener(position -> {

                // Fields are read from the captured list at click time, using the page position
                // the banner reports within that list.
                String itemId = bannerList.get(position).getItem_id();
                String type = bannerList.get(position).getType();
                String activityUrl = bannerList.get(position).getActivity_url();

                // Banners without a type are shown but do nothing when tapped.
                if (!TextUtils.isEmpty(type)) {
                    AppUtil.openBanner(getActivity(), type, itemId, activityUrl);
                }
            });
            // Dots and looping are enabled only with two or more pages; turning is started with a
            // 5000 ms interval in both cases.
            banner.setPointViewVisible(bannerList.size() > 1).setCanLoop(bannerList.size() > 1).startTurning(5000L);
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    @Override
    public void showModuleTypes(List<LearnIndex.ModuleType> moduleTypes) {
        if (AppUtil.isEmpty(moduleTypes)) {
            mRcvModule.setVisibility(View.GONE);
        } else {
            mRcvModule.setVisibility(View.VISIBLE);
            // Example: three modules set the span count to 3, so each takes a third of the row
            // instead of leaving two of five columns empty.
            if (moduleTypes.size() < 5) {
                moduleLayoutManager.setSpanCount(moduleTypes.size());
            }
            moduleAdapter.setNewData(moduleTypes);
        }

    }

    @Override
    public void showAdBanners(List<LearnIndex.AdBanner> adBanners) {
        if (AppUtil.isEmpty(adBanners)) {
            mBannerActivity.setVisibility(View.GONE);
        } else {
            mBannerActivity.setVisibility(View.VISIBLE);
            // The vertical indicator widget gets the list first, then its inner ConvenientBanner
            // is looked up by id and given the same list as pages.
            mBannerActivity.setPageIndicator(adBanners, new int[]{R.drawable.bg_banner_learn_recommend_disable, R
                    .drawable.bg_banner_learn_recommend_enable});
            ConvenientBanner activityBanner = mBannerActivity.findViewById(R.id.banner);
            activityBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new LearnActivityBannerAdapter(getActivity(), itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_home_banner;
                }
            }, adBanners).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    LearnIndex.AdBanner item = adBanners.get(position);
                    String type = item.getType();
                    String adType = item.getAd_type();//1 跳转原生，其他打开网页
                    // Ad type "1" opens the course type named by the banner's type; any other
                    // value, including null, opens ad_link in the web view.
                    if ("1".equals(adType)) {
                        AppUtil.openCourseType(getHostActivity(), type, "");
                    } else {
                        X5WebActivity.launch(getHostActivity(), item.getAd_link(), "");

                    }
                }
            }).setPointViewVisible(adBanners.size() > 1).setCanLoop(adBanners.size() > 1).startTurning(5000L);
        }

    }

    @Override
    public void showModulePics(List<LearnIndex.ModulePic> modulePics) {
        if (AppUtil.isEmpty(modulePics)) {
            mLayoutModulePic.setVisibility(View.GONE);
        } else {
            // Old picture views are removed first so repeated loads do not stack one layout on
            // another.
            mLayoutModulePic.getLayoutDetail().removeAllViews();
            mLayoutModulePic.setVisibility(View.VISIBLE);
            View bookTypeDetail = getLayoutInflater().inflate(R.layout.layout_learn_book_type, null);
            mLayoutModulePic.getLayoutDetail().addView(bookTypeDetail);
            // Only the first three pictures are used: a list of one or two binds just those, and
            // any longer list ignores the rest.
            if (modulePics.size() == 1) {
                bindModulePic(modulePics.get(0), bookTypeDetail);
            } else if (modulePics.size() == 2) {
                bindModulePic(modulePics.get(0), bookTypeDetail);
                bindModulePic(modulePics.get(1), bookTypeDetail);
            } else {
                bindModulePic(modulePics.get(0), bookTypeDetail);
                bindModulePic(modulePics.get(1), bookTypeDetail);
                bindModulePic(modulePics.get(2), bookTypeDetail);
            }
            mLayoutModulePic.getTvMore().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchActivity(BookTypeActivity.class);
                }
            });
        }
    }

    /**
     * Places a picture by its own position field rather than its index in the list: "1" goes to
     * the left image, "2" to the top right and anything else to the bottom right, so two pictures
     * with the same position land in one slot and the later wins. A tap opens the course type
     * named by the picture's type.
     */
    private void bindModulePic(LearnIndex.ModulePic modulePic, View bookTypeDetail) {
        ImageView positionView;
        String position = modulePic.getPosition();//1大图2右上、3右下
        if ("1".equals(position)) {
            positionView = bookTypeDetail.findViewById(R.id.ivLeft);
        } else if ("2".equals(position)) {
            positionView = bookTypeDetail.findViewById(R.id.ivRightTop);
        } else {
            positionView = bookTypeDetail.findViewById(R.id.ivRightBottom);
        }
        GlideUtils.loadImage(getContext(), positionView, modulePic.getImg(), R.drawable.ic_placeholder_banner);
        positionView.setOnClickListener(v -> AppUtil.openCourseType(getHostActivity(), modulePic.getType(), ""));
    }


    @Override
    public void showBestRecommends(List<LearnIndex.BestRecommend> recommends) {
        // Only the first recommendation is shown; an empty list leaves the card as it was before.
        if (!AppUtil.isEmpty(recommends)) {
            LearnIndex.BestRecommend recommend = recommends.get(0);
            GlideUtils.loadImage(getContext(), mIvRecommend, recommend.getImg(), R.drawable.ic_empty);
            mTvRecommendTitle.setText(recommend.getTitle());
            mTvRecommendSubTitle.setText(recommend.getSub_title());
            final String typeId = recommend.getType_id();
            final String courseId = recommend.getCourse_id();
            // Types "12" and "1" hide the VIP tag; every other type, including null, shows it.
            if ("12".equals(typeId) || "1".equals(typeId)) {
                mTvRecommendVipTag.setVisibility(View.GONE);
            } else {
                mTvRecommendVipTag.setVisibility(View.VISIBLE);
            }
            // The click handler uses typeId and courseId captured from this load, and it does
            // nothing when typeId is empty.
            mLayoutRecommend.findViewById(R.id.detail_recommend).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(typeId)) {
                                return;
                            }
                            // Type 1 opens the recommendation's link in the web view. Types 5 and
                            // 6 open their list screen when courseId is blank and otherwise the
                            // course itself, passing learn type "1" or "2". Any other type goes to
                            // AppUtil.openRecommend with both ids.
                            if ("1".equals(typeId)) {
                                //h5详情
                                X5WebActivity.launch(getActivity(), recommend
                                        .getLink(), "");
                            }
                            else if ("5".equals(typeId)) {
                                //跳21day经典
                                if (AppUtil.isBlank(courseId)) {
                                    launchActivity(Day21Activity.class);
                                } else {
                                    AppUtil.openLearnByType(getActivity(), "1", courseId,0);
                                }
                            } else if ("6".equals(typeId)) {
                                //跳转预学习
                                if (AppUtil.isBlank(courseId)) {
                                    launchActivity(PreLearnActivity.class);
                                } else {
                                    AppUtil.openLearnByType(getActivity(), "2", courseId,0);
                                }
                            } else {
                                AppUtil.openRecommend((BaseActivity) getActivity(), typeId, courseId);
                            }
                        }
                    });
        }
    }

    @Override
    public void showExperiences(List<LearnIndex.Experience> experienceList) {
        // Only the data and visibility change here; where the row sits in the page is decided by
        // showProTypes.
        if (AppUtil.isEmpty(experienceList)) {
            experienceLayout.setVisibility(View.GONE);
        } else {
            experienceLayout.setVisibility(View.VISIBLE);
            curriculumAdapter.setNewData(experienceList);
        }
    }

    @Override
    public void showProTypes(List<LearnIndex.ProType> proTypes) {
        // Clearing first also detaches experienceLayout, which must happen before it is added
        // again below, because a view can have only one parent and a second addView would throw.
        mLayoutContainer.removeAllViews();
        if (AppUtil.isEmpty(proTypes)) {
            // With no groups the method returns before re-adding experienceLayout, so the
            // experience row is left out of the container as well.
            return;
        }
        for (LearnIndex.ProType proTypeItem : proTypes) {
            if (AppUtil.isEmpty(proTypeItem.getList())) {
                // Groups with no projects get no section.
                continue;
            }
            // Each group gets its own layout and adapter; nothing is reused between loads.
            HomeListLayout homeListLayout = new HomeListLayout(getContext());
            homeListLayout.setGroupTitle(proTypeItem.getName());
            LearnProjectAdapter proAdapter = new LearnProjectAdapter(R.layout.item_learnbook_newbook);
            proAdapter.setOnItemClickListener((adapter, view, position) -> {
                //跳转详情
                LearnIndex.ProType.Project item = proAdapter.getItem(position);
                openLearnDetail(item.getId(), item.getName());
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(getHostActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            homeListLayout.getRcv().setNestedScrollingEnabled(false);
            // Fixed size lets the list skip re-measuring itself when the adapter content changes.
            homeListLayout.getRcv().setHasFixedSize(true);
            homeListLayout.getRcv().setLayoutManager(layoutManager);
            homeListLayout.getRcv().setAdapter(proAdapter);
            homeListLayout.getTvMore().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // More opens the group's course type with the group's id and name.
                    AppUtil.openCourseType((BaseActivity) getActivity(), proTypeItem.getId(), proTypeItem.getName());
                }
            });
            proAdapter.setNewData(proTypeItem.getList());
            mLayoutContainer.addView(homeListLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // When presenter.vipStatus is 1 the experience row goes after the groups; for any other
        // value it is inserted at index 0, above them.
        if (presenter.vipStatus == 1) {
            mLayoutContainer.addView(experienceLayout);
        } else {
            mLayoutContainer.addView(experienceLayout, 0);
        }
    }

    @Override
    public void showRecommendProjects(final List<LearnIndex.ProType.Project> learns_host) {
        final int pageItems = 6;
        if (AppUtil.isEmpty(learns_host)) {
            mLayoutHotRecommend.setVisibility(View.GONE);
        } else {
            mLayoutHotRecommend.setVisibility(View.VISIBLE);
            // More than six items shows the change button and starts at page 0; six or fewer shows
            // every item and hides the button.
            if (learns_host.size() > pageItems) {
                mTvHotChange.setVisibility(View.VISIBLE);

                hotPageIndex = 0;
                hotRecommendAdapter.setNewData(learns_host.subList(0, pageItems));
            } else {
                mTvHotChange.setVisibility(View.GONE);
                hotRecommendAdapter.setNewData(learns_host);
            }

            // The listener captures this load's list, so each load replaces it and paging always
            // follows the newest data.
            mTvHotChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example with 14 items: the first page is 0 to 6, and clicks then show 6 to
                    // 12, then 12 to 14, which resets the index to -1 so the next click shows 0 to
                    // 6 again.
                    hotPageIndex++;
                    int subEndIndex = hotPageIndex * pageItems + pageItems;
                    // Clamping keeps subList in range on a short last page.
                    if (subEndIndex >= learns_host.size()) {
                        subEndIndex = learns_host.size();
                    }
                    hotRecommendAdapter.setNewData(learns_host.subList(hotPageIndex * pageItems, subEndIndex));
                    if (subEndIndex >= learns_host.size()) {
                        // The -1 makes the next increment land on page 0, so paging cycles.
                        hotPageIndex = -1;
                    }
                }
            });
        }
    }

    @Override
    public void showProjects(List<LearnIndex.ProType.Project> knowledges) {
        if (AppUtil.isEmpty(knowledges)) {
            mLayoutKnowledge.setVisibility(View.GONE);
        } else {
            mLayoutKnowledge.setVisibility(View.VISIBLE);
            RecyclerView rcvKnowledge = mLayoutKnowledge.getRcv();
            // The row is set up only on the first non-empty load, and later loads reuse its
            // adapter; a second snap helper would throw, and a second divider would double the
            // 15dp spacing.
            if (rcvKnowledge.getAdapter() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rcvKnowledge.setLayoutManager(layoutManager);
                LinearSnapHelper snapHelper = new LinearSnapHelper();//滑动后对齐条目
                snapHelper.attachToRecyclerView(rcvKnowledge);
                rcvKnowledge.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL,
                        ConvertUtils.dp2px(15.0F), ResUtil.getColor(R.color.white)));
                KnowledgeOfIsoAdapter knowledgeOfIsoAdapter = new KnowledgeOfIsoAdapter(R.layout
                        .item_knowledge_of_iso);
                rcvKnowledge.setAdapter(knowledgeOfIsoAdapter);
                knowledgeOfIsoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping a knowledge item opens its course type with the item's id and
                        // name.
                        LearnIndex.ProType.Project item = (LearnIndex.ProType.Project) adapter.getItem(position);
                        AppUtil.openCourseType((BaseActivity) getActivity(), item.getId(), item.getName());
                    }
                });
            }
            ((KnowledgeOfIsoAdapter) rcvKnowledge.getAdapter()).setNewData(knowledges);
        }
    }



    @Override
    public void showContent() {
        mRefreshLayout.finishRefresh();
        mLoadingLayout.showContentView();
    }

    @Override
    public void showMessageDot(boolean isshow) {
        // The flag is stored so the icon choice can be redone from updateStatusBarAndIcons.
        messageShown = isshow;
        updateStatusBarAndIcons();
    }

    private void updateStatusBarAndIcons() {
        // Every call also sets a dark status bar font and resets the download and history icons to
        // the same fixed drawables; only the message icon depends on the dot.
        StatusBarHelper.INSTANCE.setDarkStatusBarFont(getActivity());

        if (messageShown) {
            imv_learn_message.setImageResource(R.drawable.icon_find_message_red);
        } else {
            imv_learn_message.setImageResource(R.drawable.icon_find_message);
        }
        
        ivDownload.setImageResource(R.drawable.ic_learn_down);
        ivHistory.setImageResource(R.drawable.ic_learn_history);
    }

    public void setOnLearnMessageListener(OnLearnMessageListener onLearnMessageListener) {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the top banner's turning, which onPause stops.
        banner.startTurning();
        // A reload requested by an event while paused runs once here and then clears the flag, so
        // several events collapse into one load.
        if (needReload) {
            loadData();
            needReload = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the banner while paused keeps it from turning pages off screen.
        banner.stopTurning();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with register in initView; without it EventBus would keep holding and delivering
        // to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent event) {
        // Only these four flags trigger a reload; every other event is ignored.
        if ("joinVip".equals(event.getEventFlag()) || "joinDay21".equals(event.getEventFlag()) || "joinElite"
                .equals(event.getEventFlag()) || "loginOut".equals(event.getEventFlag())) {
            // A resumed fragment reloads at once; otherwise needReload defers the reload to
            // onResume.
            if (isResumed()) {
                reloadOnEvent();
            } else {
                needReload = true;
            }
        }
    }

    /**
     * 事件后刷新
     */
    private void reloadOnEvent() {
        loadData();
    }

    /**
     * Shared by the experience row and the course groups: opens the detail screen with pageType 3
     * and the item's id and name as extras.
     */
    private void openLearnDetail(String id, String name) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType",3);
        bundle.putString("id", id);
        bundle.putString("title", name);
        launchActivityWithExtras(FindLearnDetailActivity.class, bundle);
    }
}
