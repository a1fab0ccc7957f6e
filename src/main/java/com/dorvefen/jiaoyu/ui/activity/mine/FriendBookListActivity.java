/*
 * Shows one friend's courses in a three-column grid and opens a course's detail when one is
 * tapped. The friend comes from the launching Intent in handleIntent; initView builds the list,
 * initListener wires taps and retry, and initData starts the first load. loadBooks puts the
 * LoadingLayout into its loading state and asks the presenter. The presenter answers through
 * showFriendBooks or showError, which switch the layout to content, empty or error.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MineMyFriendEntity;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.mvp.contract.FriendBookListContract;
import com.dorvefen.jiaoyu.mvp.presenter.FriendBookListPresenter;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.adapter.FriendBooksAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.widget.LoadingLayout;

import java.util.List;

/**
 * 好友书单: the courses of the friend picked on the friends screen, passed as "friendEntity".
 */
public class FriendBookListActivity extends BaseMvpActivity<FriendBookListPresenter> implements FriendBookListContract.View {

    private RecyclerView mRecyclerView;
    private LoadingLayout mLoadingLayout;

    private FriendBooksAdapter booksAdapter;

    /**
     * Set only in handleIntent and must be present there, because loadBooks reads its id on every
     * load, including retries.
     */
    private MineMyFriendEntity.ReadLinkBean friendEntity;

    @Override
    protected FriendBookListPresenter createPresenter() {
        return new FriendBookListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_book_list;
    }

    @Override
    protected void handleIntent(Intent intent) {
        friendEntity = (MineMyFriendEntity.ReadLinkBean) intent.getSerializableExtra("friendEntity");
    }

    @Override
    protected void initView() {
        setTitleText("好友书单");
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mLoadingLayout = findViewById(R.id.mLoadingLayout);
        booksAdapter = new FriendBooksAdapter(R.layout.item_learnbook_curriculum);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(booksAdapter);
    }

    @Override
    protected void initListener() {
        // A course row opens the course detail, as the course lists elsewhere do (pageType 2).
        booksAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("pageType", 2);
            // getItem reads the adapter's current data, which is the rows last passed to
            // setNewData in showFriendBooks.
            bundle.putString("id", booksAdapter.getItem(position).getId());
            openActivity(FindLearnDetailActivity.class, bundle);
        });
        // Retry from the error view repeats the same request for the same friend id.
        mLoadingLayout.setRetryListener(view -> loadBooks());
    }

    @Override
    protected void initData() {
        loadBooks();
    }

    /**
     * Shared by the first load and by retry, so both show the loading state before the request
     * goes out.
     */
    private void loadBooks() {
        mLoadingLayout.showLoading();
        mPresenter.loadFriendBooks(friendEntity.getId());
    }

    @Override
    public void showFriendBooks(List<StudyProjectList.RowsBean> rows) {
        // When AppUtil.isListEmpty reports no rows, only the empty view is shown and the adapter
        // is left untouched.
        if (AppUtil.isListEmpty(rows)) {
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.showContent();
            booksAdapter.setNewData(rows);
        }
    }

    @Override
    public void showError(String msg) {
        // The message is not shown; the error view's retry listener calls loadBooks again.
        mLoadingLayout.showError();
    }
}
