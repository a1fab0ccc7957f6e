/*
 * Runs a keyword search screen whose list kind comes from the integer pageType extra: 1 shows news
 * rows, 2 study project rows and 3 near-book rows, each with its own adapter and detail screen.
 * parseIntent stores the type on the presenter, then initView and initAdapters pick the hint and
 * the one adapter to attach, and initData fills the history chips from SearchRecordManager. The
 * search button, the keyboard search action, a history chip, pull-to-refresh, load-more and retry
 * all go through doSearch, which passes the keyword to the presenter. The presenter answers
 * through showFindList, showStudyBookList, showNearBooks or showMessage, which drive the refresh
 * footer and the LoadingLayout state.
 */
package com.dorvefen.jiaoyu.ui.activity.learn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.data.entity.main.NearBooksBean;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.data.local.SearchRecordManager;
import com.dorvefen.jiaoyu.data.local.entity.SearchRecord;
import com.dorvefen.jiaoyu.mvp.contract.SearchContract;
import com.dorvefen.jiaoyu.mvp.presenter.SearchPresenter;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity;
import com.dorvefen.jiaoyu.ui.adapter.FindAdapter;
import com.dorvefen.jiaoyu.ui.adapter.FindBookListAdapter;
import com.dorvefen.jiaoyu.ui.adapter.HotKeywordsAdapter;
import com.dorvefen.jiaoyu.ui.adapter.LearnBookNewBookAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.widget.ClearEditText;
import com.dorvefen.jiaoyu.widget.MyScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.utils.DateUtils;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页
 * 根据类型（资讯、书籍、课程）显示不同列表；默认布局中显示搜索历史，为空不显示。
 */
public class SearchActivity extends BaseMvpActivity<SearchPresenter> implements SearchContract.View {
    /**
     * Consulted by every PatchProxy.proxy call in the activity. When the proxy reports a call as
     * supported, that method returns early, or returns the proxied result, instead of running its
     * own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_keyword)
    ClearEditText etKeyword;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.panel_top)
    RelativeLayout panelTop;

    @BindView(R.id.rvHotView)
    RecyclerView rvHotView;
    @BindView(R.id.layout_hot_words)
    LinearLayout layoutHotWords;
    @BindView(R.id.layoutDefaultView)
    MyScrollView layoutDefaultView;//默认布局

    @BindView(R.id.layout_result_view)
    LinearLayout layoutResultView;//结果布局
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;

    private FindAdapter findAdapter; // 资讯列表数据
    private FindBookListAdapter findBookListAdapter;
    private LearnBookNewBookAdapter learnBookNewBookAdapter; // 最新书籍列表数据
    private HotKeywordsAdapter hotKeywordsAdapter;

    /**
     * The last search term, shared by refresh, load-more and retry. They do nothing while it is
     * null or empty, so paging always repeats the current term.
     */
    private String keyword;
    /**
     * History rows shown as chips. loadSearchHistory replaces the whole list rather than editing
     * it in place.
     */
    private List<SearchRecord> searchRecords = new ArrayList<>();

    @Override
    public SearchPresenter createPresenter() {
        // The proxied result is used only when the proxy supports the call; otherwise a fresh
        // SearchPresenter is created.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 1485, new Class[]{}, SearchPresenter.class);
        if (result.isSupported) {
            return (SearchPresenter) result.result;
        } else {
            return new SearchPresenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, patchRedirect, false, 1486, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // searchType must be set here because setSearchHint and initAdapters read it. Without
        // extras the presenter keeps its own default, and a bundle that lacks the pageType key
        // reads as 0.
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            presenter.searchType = bundle.getInt("pageType");
        }
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtil.setTitleBarPadding(this, panelTop);
        hotKeywordsAdapter = new HotKeywordsAdapter(R.layout.item_flow_text);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setAlignItems(4);
        flexboxLayoutManager.setJustifyContent(0);

        rvHotView.setLayoutManager(flexboxLayoutManager);
        // Nested scrolling is turned off, so this list does not take part in nested-scroll
        // dispatch with a scrolling parent.
        rvHotView.setNestedScrollingEnabled(false);
        rvHotView.setAdapter(hotKeywordsAdapter);

        //设置搜索框hint
        setSearchHint();
        //初始化列表适配器
        initAdapters();
    }

    /**
     * Picks the hint from searchType: 2 gives "输入书籍名称". Any value outside 1 to 3 leaves the
     * layout's own hint in place.
     */
    private void setSearchHint() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int studyType = presenter.searchType;
        if (studyType == 1) {
            etKeyword.setHint("输入资讯名称");
        } else if (studyType == 2) {
            etKeyword.setHint("输入书籍名称");
        } else if (studyType == 3) {
            etKeyword.setHint("输入课程名称");
        }
    }

    /**
     * Attaches one adapter that matches searchType, so only that adapter field is non-null and
     * only the matching show method can fill the list. For a type outside 1 to 3, no adapter is
     * attached.
     */
    private void initAdapters() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setNestedScrollingEnabled(false);

        int studyType = presenter.searchType;
        if (studyType == 1) {
            findAdapter = new FindAdapter(R.layout.item_view_find);
            mRecyclerView.setAdapter(findAdapter);
            findAdapter.setOnItemClickListener((adapter, view, position) -> onFindItemClick(adapter, view, position));
        } else if (studyType == 2) {
            findBookListAdapter = new FindBookListAdapter(R.layout.item_learnbook_list);
            mRecyclerView.setAdapter(findBookListAdapter);
            findBookListAdapter.setOnItemClickListener((adapter, view, position) -> onLearnBookItemClick(adapter, view, position));
        } else if (studyType == 3) {
            // 最新书籍列表
            learnBookNewBookAdapter = new LearnBookNewBookAdapter(R.layout.item_learnbook_newbook);
            mRecyclerView.setAdapter(learnBookNewBookAdapter);
            learnBookNewBookAdapter.setOnItemClickListener((adapter, view, position) -> onNewBookItemClick(adapter, view, position));
        }
        // Before any search, the result area starts in the empty state with no refresh running.
        mRefreshLayout.finishRefresh();
        mLoadingLayout.showEmpty();
    }

    /**
     * Opens the news detail with pageType 1 and the row id. position indexes the adapter's current
     * data, which load-more in showFindList may have grown.
     */
    final void onFindItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<FindListBean.RowsBean> findRows = findAdapter.getData();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 1);
        bundle.putString("id", findRows.get(position).getId());
        openActivity(FindBookDetailActivity.class, bundle);
    }

    final void onLearnBookItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 2);
        // The item is cast to the row type this adapter was given in showStudyBookList. Feeding
        // it another bean type would throw here.
        bundle.putString("id", ((StudyProjectList.RowsBean) findBookListAdapter.getItem(position)).getId());
        // Study rows and near-book rows both open FindLearnDetailActivity; only pageType 2 or 3
        // tells them apart.
        openActivity(FindLearnDetailActivity.class, bundle);
    }

    final void onNewBookItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 3);
        bundle.putString("id", ((NearBooksBean) learnBookNewBookAdapter.getItem(position)).getId());
        openActivity(FindLearnDetailActivity.class, bundle);
    }

    /**
     * Goes through the overridden finish, so the keyboard is hidden first.
     */
    final void onBackClick(View view) {
        finish();
    }

    @Override
    public void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 返回
        ivBack.setOnClickListener(this::onBackClick);

        // The chip listener is bound here and needs hotKeywordsAdapter, so initView must already
        // have created it.
        hotKeywordsAdapter.setOnItemClickListener((adapter, view, position) -> onHotKeywordClick(adapter, view, position));
        // 搜索
        tvSearch.setOnClickListener(this::onSearchClick);

        // 搜索键盘回车事件
        etKeyword.setOnEditorActionListener(this::onEditorAction);

        // 添加上拉加载和下拉刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // The listener declares its own patchRedirect, which shadows the activity's field, so
            // the two checks below consult this one.
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect, false, 1509, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Load-more passes false so the results are appended. With no keyword yet, nothing
                // is requested.
                if (!TextUtils.isEmpty(keyword)) {
                    doSearch(keyword, false);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (PatchProxy.proxy(new Object[]{refreshLayout}, this, patchRedirect, false, 1510, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Pull-to-refresh reloads the first page for the current keyword.
                if (!TextUtils.isEmpty(keyword)) {
                    doSearch(keyword, true);
                }
            }
        });
        mLoadingLayout.setOnRetryClickListener(this::onRetryClick);
    }

    /**
     * A chip tap fills the box, moves the cursor to the end and searches from the first page.
     * Unlike a typed search, it does not save another history record.
     */
    final void onHotKeywordClick(BaseQuickAdapter adapter, View view, int position) {
        SearchRecord record = hotKeywordsAdapter.getData().get(position);
        // The assignment inside the call updates the shared keyword, so later paging uses the
        // chip's term.
        etKeyword.setText(keyword = record.getKeyword());
        etKeyword.setSelection(keyword.length());
        mLoadingLayout.showLoading();
        doSearch(record.getKeyword(), true);
    }

    final void onSearchClick(View view) {
        // The trimmed text becomes the shared keyword and is saved to history before the search,
        // even when it is empty.
        keyword = etKeyword.getText().toString().trim();
        saveSearchRecord(keyword);
        mLoadingLayout.showLoading();
        doSearch(keyword, true);
    }

    final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = etKeyword.getText().toString().trim();
            saveSearchRecord(keyword);
            mLoadingLayout.showLoading();
            doSearch(keyword, true);
        }
        // Returning false leaves the event unconsumed, so the editor's default action handling
        // still runs after the search.
        return false;
    }

    final void onRetryClick(View view) {
        // Retry from the error view reloads the first page. Before any keyword is set, it does
        // nothing.
        if (!TextUtils.isEmpty(keyword)) {
            doSearch(keyword, true);
        }
    }

    /**
     * The keyword parameter shadows the field, and every caller passes the current term. The
     * keyboard is hidden on each request, paging included.
     */
    private void doSearch(String keyword, boolean isRefresh) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{keyword, new Byte(isRefresh ? (byte) 1 : 0)}, this, patchRedirect, false, 1491, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        hideKeyboard();
        presenter.search(keyword, isRefresh);
    }

    /* 保存搜索記錄 */
    private void saveSearchRecord(String keyword) {
        if (PatchProxy.proxy(new Object[]{keyword}, this, patchRedirect, false, 1492, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchRecordManager manager = SearchRecordManager.getInstance();
        // Each record stores the term with DateUtils.getCurrentTime() as its time. Any handling of
        // a repeated term is up to insertRecord.
        manager.insertRecord(new SearchRecord(keyword, DateUtils.getCurrentTime()));
    }

    /* 獲取歷史搜索記錄列表 */
    private void loadSearchHistory() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1493, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchRecordManager manager = SearchRecordManager.getInstance();
        // Runs only from initData, so records saved by later searches do not appear until the
        // history is loaded again.
        searchRecords = manager.getDescRecordList();
        // The history section is hidden when there are no records, and the chip adapter still
        // receives the empty list.
        if (!searchRecords.isEmpty()) {
            layoutHotWords.setVisibility(View.VISIBLE);
        } else {
            layoutHotWords.setVisibility(View.GONE);
        }
        hotKeywordsAdapter.setNewData(searchRecords);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1495, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadSearchHistory();
    }

    @Override
    public void showMessage(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 1496, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An error shows both as a toast and as the error state with the same text. The error
        // view's retry button leads to onRetryClick.
        showToast(message);
        mLoadingLayout.setErrorText(message);
        mLoadingLayout.showError();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1497, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the keyboard before the window goes away.
        hideKeyboard();
        super.finish();
    }

    @Override
    public void showFindList(List<FindListBean.RowsBean> list, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(isRefresh ? (byte) 1 : 0)}, this, patchRedirect, false, 1498, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty refresh replaces the rows and a non-empty load-more appends them: a first
        // page of 10 followed by a second page of 10 leaves 20 rows. An empty refresh shows the
        // empty view, while an empty load-more keeps the rows and marks the footer as having no
        // more data.
        if (null != list && list.size() > 0) {
            if (isRefresh) {
                findAdapter.setNewData(list);
                mRefreshLayout.finishRefresh();
            } else {
                findAdapter.addData(list);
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
    public void showStudyBookList(List<StudyProjectList.RowsBean> list, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(isRefresh ? (byte) 1 : 0)}, this, patchRedirect, false, 1499, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same paging rules as showFindList, applied to findBookListAdapter, which exists only
        // when searchType is 2.
        if (null != list && list.size() > 0) {
            if (isRefresh) {
                findBookListAdapter.setNewData(list);
                mRefreshLayout.finishRefresh();
            } else {
                findBookListAdapter.addData(list);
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
    public void showNearBooks(List<NearBooksBean> list, boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{list, new Byte(isRefresh ? (byte) 1 : 0)}, this, patchRedirect, false, 1500, new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same paging rules as showFindList, applied to learnBookNewBookAdapter, which exists only
        // when searchType is 3.
        if (null != list && list.size() > 0) {
            if (isRefresh) {
                learnBookNewBookAdapter.setNewData(list);
                mRefreshLayout.finishRefresh();
            } else {
                learnBookNewBookAdapter.addData(list);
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
}
