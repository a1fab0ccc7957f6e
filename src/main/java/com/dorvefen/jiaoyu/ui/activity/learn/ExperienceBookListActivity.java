/*
 * Shows a paged, pull-to-refresh list of books whose filter (type, category id, keyword) comes
 * from the launching Intent and is stored on the presenter before any load. The initial load,
 * pull-down refresh, load-more and error retry all go through loadData. The presenter answers
 * through showBooks, which either replaces or appends adapter rows and closes the matching refresh
 * state. The right title button toggles an edit mode: item taps then flip a per-row choose flag
 * instead of opening the detail screen, a select-all label appears, and the bottom bar submits the
 * adapter rows, after which onBooksAdded leaves for the play list. The adapter is created once in
 * setupRecyclerView and later read back from the RecyclerView by cast, so that method must have
 * run before any other method that casts it.
 */
package com.dorvefen.jiaoyu.ui.activity.learn;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.mvp.contract.ExperienceBookListContract;
import com.dorvefen.jiaoyu.mvp.presenter.ExperienceBookListPresenter;
import com.dorvefen.jiaoyu.ui.adapter.FindBookListAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.reader.ui.activity.PlayListActivity;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ExperienceBookListActivity extends BaseMvpActivity<ExperienceBookListPresenter> implements
        // 实现的接口
        View.OnClickListener, ExperienceBookListContract.View, OnRefreshLoadMoreListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.rl_bottom_add)
    RelativeLayout rl_bottom_add;

    @Override
    public int getLayoutId() {
        return R.layout.activity_experience_book;
    }

    @Override
    public ExperienceBookListPresenter createPresenter() {
        return new ExperienceBookListPresenter();
    }

    @Override
    public void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras the presenter's filter fields keep whatever values they had; with extras,
        // absent keys give 0 for the type and null for the two strings, as Bundle getters do.
        if (bundle != null) {
            mPresenter.bookType= bundle.getInt("type");
            mPresenter.categoryId= bundle.getString("type_id");
            mPresenter.keyword = bundle.getString("name");
        }
    }

    @Override
    public void initView() {
        setTitleText("书籍管理");
        setRightText("管理");
        getRightView().setVisibility(View.VISIBLE);
        // The right view's text doubles as the edit-mode state, since toggleEditMode reads it back
        // to decide which way to switch.
        getRightView().setOnClickListener(this::onEditClick);
        setupRecyclerView();

    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mLoadingLayout.setRetryListener(this::onRetryClick);
    }


    @Override
    public void initData() {
        loadData(true);
    }


    @Override
    public void showMessage(String msg) {
        // The message text itself is not shown; any reported message switches the page to the
        // error state, whose retry reloads from the first page through onRetryClick.
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showError();
    }

    @OnClick({
            R.id.rl_bottom_add})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_bottom_add) {
            // The cast holds only because setupRecyclerView installed a FindBookListAdapter; the
            // whole data list goes to the presenter, choose flags included.
            FindBookListAdapter mAdapter = (FindBookListAdapter) mRecyclerView.getAdapter();
            mPresenter.submitSelectedBooks(mAdapter.getData());
        }
    }

    /**
     * 加载数据
     *
     * @param isRefresh 是否是刷新数据
     */
    private void loadData(boolean isRefresh) {
        // Every load trigger funnels here: initData, pull-down refresh and retry pass true,
        // load-more passes false.
        mPresenter.loadBooks(isRefresh);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }

    @Override
    public void showBooks(List<StudyProjectList.RowsBean> books, boolean isRefresh) {
        FindBookListAdapter mAdapter = (FindBookListAdapter) mRecyclerView.getAdapter();
        // Null and empty lists take the same branch. Example: a refresh returning 10 rows replaces
        // the list and stops the refresh header, while a load-more returning 10 appends them after
        // the rows already shown.
        if (books != null && books.size() > 0) {
            if (isRefresh) {
                mAdapter.setNewData(books);
                mRefreshLayout.finishRefresh();
            } else {
                mAdapter.addData(books);
                mRefreshLayout.finishLoadMore();
            }

            // 显示内容布局
            mLoadingLayout.showContent();
        } else {
            // An empty first page shows the empty view; an empty later page keeps the rows on
            // screen and puts the footer into its no-more-data state.
            if (isRefresh) {
                // 下拉刷新时的空数据

                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                // 上拉加载时的空数据
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onBooksAdded() {
        // Finishing before opening the play list means going back from it does not return to this
        // screen.
        finish();
        openActivity(PlayListActivity.class);
    }

    /**
     * 初始化RecyclerView
     */
    public void setupRecyclerView() {
        // 初始化适配器
        FindBookListAdapter mAdapter = new FindBookListAdapter(R.layout.item_learnbook_list);

        // 配置RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        // The lambda captures this same adapter instance, so onBookItemClick reads editMode and
        // data from it rather than from the generic adapter argument.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onBookItemClick(mAdapter, adapter, view, position));
    }

    final void onRetryClick(View v) {
        loadData(true);
    }

    final void onEditClick(View v) {
        toggleEditMode();
    }

    final void onBookItemClick(FindBookListAdapter mAdapter, BaseQuickAdapter adapter, View view, int position) {
        if (mAdapter.editMode) {
            // In edit mode a tap flips that row's choose flag and redraws all rows; outside it,
            // the detail screen opens with pageType 3 and the row's id and name.
            mAdapter.getData().get(position).setChoose(!mAdapter.getData().get(position).isChoose());
            mAdapter.notifyDataSetChanged();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("pageType", 3);
            bundle.putString("id", mAdapter.getItem(position).getId());
            bundle.putString("title", mAdapter.getItem(position).getName());
            openActivity(FindLearnDetailActivity.class, bundle);
        }
    }


    /**
     * 切换编辑模式
     */
    public void toggleEditMode() {
        // Text "管理" means not editing, so the branch enters edit mode; any other text leaves it.
        String title = getRightView().getText().toString();
        if (title.equals("管理")) {
            setRightText("完成");
            getBackView().setVisibility(View.GONE);
            TextView s = getLeftTitleView();
            s.setVisibility(View.VISIBLE);
            s.setText("全选");
            rl_bottom_add.setVisibility(View.VISIBLE);
            setEditMode(true);
            // The select-all listener is attached each time edit mode is entered and captures this
            // label view, whose text it toggles.
            s.setOnClickListener(v -> onSelectAllClick(s, v));
        } else {
            // 完成之后变为管理
            setRightText("管理");
            getBackView().setVisibility(View.VISIBLE);
            getLeftTitleView().setVisibility(View.GONE);
            rl_bottom_add.setVisibility(View.GONE);
            setEditMode(false);
            // Leaving edit mode clears the adapter's allChecked flag; per-row choose flags set by
            // taps are left as they are.
            selectAll(false);
        }
    }

    final void onSelectAllClick(TextView s, View v) {
        // The label text is the toggle state: "全选" turns all on and changes the label to "取消", any
        // other text turns all off and changes it back.
        if (s.getText().toString().equals("全选")) {
            s.setText("取消");
            selectAll(true);
        } else {
            s.setText("全选");
            selectAll(false);
        }
    }

    /**
     * 设置编辑模式
     *
     * @param isEdit 是否进入编辑模式
     */
    public void setEditMode(boolean isEdit) {
        FindBookListAdapter mAdapter = (FindBookListAdapter) mRecyclerView.getAdapter();
        // The flag is read when rows bind, so notifyDataSetChanged is needed for it to reach rows
        // already on screen.
        mAdapter.editMode = isEdit;
        mAdapter.notifyDataSetChanged();
    }

    public void selectAll(boolean isAll) {
        FindBookListAdapter  mAdapter = (FindBookListAdapter ) mRecyclerView.getAdapter();
        // allChecked is a single adapter-wide flag, separate from each row's choose flag, and like
        // editMode it only shows after the rebind below.
        mAdapter.allChecked = isAll;
        mAdapter.notifyDataSetChanged();
    }
}
