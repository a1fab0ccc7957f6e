/*
 * Shows a category-filtered, sortable list of study items whose filter state lives in fields of
 * the presenter. readIntentExtras seeds those fields, and initData asks the presenter for
 * categories. showCategories then builds one tab per category, selects the requested one and
 * starts the first load. After that, a tab change or a sort choice writes the new filter into the
 * presenter and calls autoRefresh, which leads through onRefresh and loadData to
 * presenter.loadStudyList. Results come back through showBooks or showMessage. A tapped row is
 * either toggled, when the adapter is in edit mode, or opened in FindLearnDetailActivity, and the
 * bottom button hands the whole list to the presenter.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.reader.R;
import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.MenuItem;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.reader.mvp.contract.LearnBookListContract;
import com.dorvefen.reader.mvp.presenter.LearnBookListPresenter;
import com.dorvefen.jiaoyu.ui.adapter.FindBookListAdapter;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.widget.PopuMenu;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 功能描述：课程列表
 */
public class LearnBookListActivity extends BaseMvpActivity<LearnBookListPresenter>
        implements TabLayout.OnTabSelectedListener, View.OnClickListener, LearnBookListContract.View, OnRefreshLoadMoreListener {

    /**
     * Filled in by LearnBookListActivity_ViewBinding; each tab carries a category id string as its
     * tag, which onTabSelected reads back.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;

    @BindView(R.id.rl_timeorby)
    RelativeLayout rl_timeorby;

    @BindView(R.id.ll_top_tab)
    LinearLayout ll_top_tab;

    @BindView(R.id.rl_bottom_add)
    RelativeLayout rl_bottom_add;

    /**
     * Shows the current sort label, rewritten by onSortSelected.
     */
    @BindView(R.id.tv_paiview)
    TextView tv_paiview;

    @Override
    public LearnBookListPresenter createPresenter() {
        return new LearnBookListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learnbook_list;
    }

    @Override
    public void readIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Extras are read only when a bundle exists; without one the presenter keeps its own
            // defaults for book type, type id, keyword and course flag.
            presenter.bookType = bundle.getInt("type");
            presenter.typeId = bundle.getString("type_id");
            presenter.keyword = bundle.getString("name");
            presenter.isCourse = bundle.getBoolean("isCourse");
        }
    }

    @Override
    public void initViews() {
        setTitleText("课程列表");
        setupRecyclerView();
    }

    @Override
    public void initListeners() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // A retry reloads from the start, the same as a pull-to-refresh.
        mLoadingLayout.setRetryListener(v -> onRetryClick(v));
    }

    void onRetryClick(View v) {
        loadData(true);
    }

    @Override
    public void initData() {
        // Only categories are requested here; the list itself is first loaded from showCategories
        // once the tabs exist.
        presenter.loadCategories();
    }

    /**
     * Callers pass true for refresh and retry and false for load-more, and showBooks receives the
     * same distinction as isRefresh.
     */
    private void loadData(boolean pullToRefresh) {
        presenter.loadStudyList(pullToRefresh);
    }

    @Override
    public void showMessage(String message) {
        // Both finish calls run, so whichever indicator was active stops and is marked failed; the
        // error view then covers the list even after a failed load-more.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showError();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    @OnClick({R.id.rl_timeorby, R.id.rl_bottom_add})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_timeorby:
                showSortMenu();
                break;
            case R.id.rl_bottom_add:
                // The entire adapter list is passed, including rows whose choose flag is false.
                FindBookListAdapter adapter = (FindBookListAdapter) mRecyclerView.getAdapter();
                presenter.submitChosenItems(adapter.getData());
                break;
        }
    }


    /**
     * 设置课程列表
     */
    public void setupRecyclerView() {
        FindBookListAdapter adapter = new FindBookListAdapter(R.layout.item_learnbook_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        // The lambda captures this adapter so that onListItemClick reads editMode and data from
        // the same instance that raised the click.
        adapter.setOnItemClickListener((adapter1, view, position) -> onListItemClick(adapter, adapter1, view, position));
    }

    void onListItemClick(FindBookListAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        // In edit mode a tap only flips that row's choose flag (false becomes true, true becomes
        // false) and redraws every row; outside edit mode it opens the detail page.
        if (adapter.editMode) {
            adapter.getData().get(position).setChoose(!adapter.getData().get(position).isChoose());
            adapter.notifyDataSetChanged();
        } else {
            List<StudyProjectList.RowsBean> data = adapter.getData();
            Bundle bundle = new Bundle();
            // The detail page type is 3 for the course list, otherwise 2.
            bundle.putInt("pageType", presenter.isCourse ? 3 : 2);
            // The detail page gets the tapped row's id and name as its title.
            bundle.putString("id", data.get(position).getId());
            bundle.putString("title", data.get(position).getName());
            startActivity(FindLearnDetailActivity.class, bundle);
        }
    }

    private void showSortMenu() {
        List<MenuItem> items = new ArrayList<>();
        // Each menu item's id becomes presenter.sortType: 0 for newest data first, 1 for most
        // clicked first.
        items.add(new MenuItem("按数据上新时间（从新到旧）", 0));
        items.add(new MenuItem("按用户点击热度（从高到低）", 1));
        final PopuMenu popuMenu = new PopuMenu(mContext)
                .addMenuItems(items)
                .setShowIcons(false)
                .addDivider((int) getResources().getDimension(R.dimen.y2))
                .setPopupWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setPopupHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setUseAnimStyle(false)
                .setAnimateEnabled(false)
                .setBackgroundColor(Color.WHITE);
        popuMenu.setOnMenuItemClickListener(position -> onSortSelected(items, popuMenu, position));
        // Anchored to the sort bar, with a vertical offset of one y2 dimension.
        popuMenu.show(rl_timeorby, 0, (int) context.getResources().getDimension(R.dimen.y2));
    }

    void onSortSelected(List items, PopuMenu popuMenu, int position) {
        MenuItem item = (MenuItem) items.get(position);
        presenter.sortType = item.getId();
        popuMenu.dismiss();
        // The label is picked by position, not by the item id; in this two-item menu the two
        // match.
        if (position == 0) {
            tv_paiview.setText("按时间");
        } else {
            tv_paiview.setText("按热度");
        }
        // autoRefresh fires onRefresh, so the list reloads from the start with the new sort.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void showCategories(List<BookCatBean.DataBean> cats) {
        // The "全部" tab is tagged "0" and is selected up front when typeId is "0".
        TabLayout.Tab firstTab = tabLayout.newTab();
        firstTab.setText("全部");
        firstTab.setTag("0");
        if ("0".equals(presenter.typeId)) {
            tabLayout.addTab(firstTab,true);
        } else {
            // TabLayout selects the first tab added to an empty strip even without the flag, so
            // "全部" ends up selected when no category id matches typeId.
            tabLayout.addTab(firstTab);
        }
        for (int i = 0; i < cats.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(cats.get(i).getName());
            tab.setTag(cats.get(i).getId());
            if (cats.get(i).getId().equals(presenter.typeId)) {
                tabLayout.addTab(tab,true);
            } else {
                tabLayout.addTab(tab);
            }
        }
        // The listener is added only after all tabs exist, so the selections made while adding
        // them do not call onTabSelected and trigger a second load.
        tabLayout.addOnTabSelectedListener(this);

        // After 100 ms the already selected tab is selected again; TabLayout treats this as a
        // reselect, which scrolls the strip to that tab once it is laid out. getTabAt cannot
        // return null here because the "全部" tab is always present.
        tabLayout.postDelayed(Objects.requireNonNull(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()))::select, 100);

        // The first list load is started directly, since no onTabSelected fired while the tabs
        // were built.
        loadData(true);
    }

    @Override
    public void showBooks(List<StudyProjectList.RowsBean> list, boolean isRefresh) {
        FindBookListAdapter adapter = (FindBookListAdapter) mRecyclerView.getAdapter();
        // A null list is handled like an empty one. Non-empty data replaces the rows on refresh
        // and is appended on load-more.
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
            // An empty refresh shows the empty state, while an empty load-more only marks that
            // there is no more data and leaves the rows already shown.
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void navigateToPlayList() {
        // The list activity is closed before the play list is opened, so going back does not
        // return here.
        finish();
        startActivity(PlayListActivity.class);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is "0" for the "全部" tab or a category id, and it becomes the presenter's filter
        // before the refresh.
        presenter.typeId = (String) tab.getTag();
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * 全选
     */
    void onSelectAllClick(TextView selectedTextView, View view) {
        // The label text also serves as the state: "全选" means nothing is selected yet, and the
        // text flips to "取消" as selectAll(true) runs.
        if (selectedTextView.getText().toString().equals("全选")) {
            selectedTextView.setText("取消");
            selectAll(true);
        } else {
            selectedTextView.setText("全选");
            selectAll(false);
        }
    }

    /**
     * 全选课程列表
     */
    public void selectAll(boolean select) {
        FindBookListAdapter adapter = (FindBookListAdapter) mRecyclerView.getAdapter();
        // Only the adapter's allChecked flag changes; the choose flag on each row is left as it
        // was.
        adapter.allChecked = select;
        adapter.notifyDataSetChanged();
    }

    /**
     * Forwards a click on a given label to onSelectAllClick, holding both the activity and the
     * label it should toggle.
     */
    public static final class SelectAllClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect patchRedirect;
        private LearnBookListActivity activity;
        private TextView textView;

        public SelectAllClickListener(LearnBookListActivity activity, TextView textView) {
            this.activity = activity;
            this.textView = textView;
        }

        @Override
        public void onClick(View view) {
            // When the patch proxy reports the call as supported, the click has been handled there
            // and is not forwarded to the activity.
            if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1215, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            this.activity.onSelectAllClick(this.textView, view);
        }
    }

}
