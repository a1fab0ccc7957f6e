/*
 * Shows a paged comment list for one id and lets the user write and post a comment. Intent extras
 * put the comment type and id on the presenter, and pull-to-refresh, load-more, retry and reload
 * all go through loadData to the presenter, which answers through showComments or showMessage.
 * Posting goes from the comment box dialog or the send button through sendComment to the
 * presenter. On success, onCommentPosted refreshes the list and posts an event on the default
 * EventBus. The comment box holds a grey placeholder string whenever it is empty, and every read
 * of its text maps that placeholder to an empty comment.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvefen.reader.R;
import com.dorvefen.reader.call.DialogFragmentDataCallback;
import com.dorvefen.reader.data.entity.main.CommentListBean;
import com.dorvefen.reader.data.entity.main.CommentPointBean;
import com.dorvefen.reader.event.CommentEvent;
import com.dorvefen.reader.mvp.contract.FindBookCommentContract;
import com.dorvefen.reader.mvp.presenter.FindBookCommentPresenter;
import com.dorvefen.reader.ui.adapter.FindBookCommentAdapter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.ui.fragment.CommentDialogFragment;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindBookCommentActivity extends BaseMvpActivity
        implements View.OnClickListener, FindBookCommentContract.View, FindBookCommentAdapter.onFindBookCommentPoint,
        OnRefreshLoadMoreListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.comment_edit)
    TextView comment_edit;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    private FindBookCommentAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returned as the BasePresenter, then cast back to FindBookCommentPresenter wherever its own
     * fields or methods are needed.
     */
    public FindBookCommentPresenter newPresenter() {
        return new FindBookCommentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bookcomment_list;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Writes straight into presenter fields, so the presenter must already exist here. Without
        // extras, commentType and bookId keep the presenter's defaults.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            ((FindBookCommentPresenter) presenter).commentType = bundle.getInt("pageType");
            ((FindBookCommentPresenter) presenter).bookId = bundle.getString("id");
        }
    }

    @Override
    public void initView() {
        setTitle("评论");
        adapter = new FindBookCommentAdapter(R.layout.item_findbook_comment);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off, so scroll gestures go to the enclosing SmartRefreshLayout.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setPointListener(this);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoadingClick(v);
            }
        });
    }

    final void onLoadingClick(View v) {
        loadData(true);
    }

    @Override
    public void reload() {
        loadData(true);
    }

    /**
     * true asks for the first page and replaces the list; false asks for the next page and appends
     * it.
     */
    private void loadData(boolean pullToRefresh) {
        ((FindBookCommentPresenter) presenter).loadComments(pullToRefresh);
    }

    /**
     * The message text is not shown; any failure swaps the whole screen to the network-error
     * state, whose retry calls loadData(true).
     */
    @Override
    public void showMessage(String message) {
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

    @OnClick(value = {R.id.comment_edit, R.id.tv_send})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_edit:
                CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
                // The dialog edits the same text as comment_edit through the callback below.
                commentDialogFragment.setCommentType(2);

                commentDialogFragment.setDataCallback(new DialogFragmentDataCallback() {
                    @Override
                    public String getText() {
                        String comment_content = comment_edit.getText().toString();
                        // Gives the dialog an empty field instead of the placeholder.
                        if (comment_content.equals("发表评论...")) comment_content = "";
                        return comment_content;
                    }

                    @Override
                    public void setText(String text) {
                        // Returning "" puts the placeholder back in grey; any other text is shown
                        // in the darker colour.
                        if (text.equals("")) {
                            comment_edit.setText("发表评论...");
                            comment_edit.setTextColor(context.getResources().getColor(R.color.colorA6A6A6));
                        } else {
                            comment_edit.setText(text);
                            comment_edit.setTextColor(context.getResources().getColor(R.color.color333333));
                        }
                    }

                    @Override
                    public void setHint(String text) {
                        // The dialog's setHint callback submits the text it passes.
                        sendComment(text);
                    }
                });
                commentDialogFragment.show(getFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.tv_send:
                String comment_content = comment_edit.getText().toString().trim();
                // the placeholder text counts as an empty comment
                if (comment_content.equals("发表评论..."))
                    sendComment("");
                else
                    sendComment(comment_content);
                break;
        }
    }

    public void sendComment(String content) {
        // A null or empty comment only shows a toast, and nothing reaches the presenter.
        if (TextUtils.isEmpty(content))
            showToast("评论内容不能为空");
        else {
            // The box is cleared before the post starts, so a failed post does not restore the
            // text.
            comment_edit.setText("");
            ((FindBookCommentPresenter) presenter).postComment(content);
        }
    }

    @Override
    public void onCommentPosted() {
        // autoRefresh fires onRefresh on this listener, which reloads page one so the new comment
        // can appear.
        mRefreshLayout.autoRefresh();
        EventBus.getDefault().post(new CommentEvent(1, 1));
    }

    @Override
    public void showComments(List<CommentListBean.RowsBean> rowsBeans, boolean isRefresh) {
        // The count shows the number of rows loaded so far: this batch on refresh, and the rows
        // already shown plus this batch on load-more.
        int batchSize = rowsBeans == null ? 0 : rowsBeans.size();
        // The count is worked out before addData, so the adapter still holds only the earlier
        // rows. With 20 rows shown and a load-more batch of 10, the label reads "(30)". A refresh
        // of 5 rows reads "(5)".
        tv_comment_count.setText("(" + (isRefresh ? batchSize : adapter.getData().size() + batchSize) + ")");
        if (rowsBeans != null && rowsBeans.size() > 0) {
            if (isRefresh) {
                adapter.setNewData(rowsBeans);
                mRefreshLayout.finishRefresh();
            } else {
                adapter.addData(rowsBeans);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        } else {
            // An empty refresh shows the empty state. An empty load-more keeps the current rows
            // and stops further load-more requests.
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onCommentPoint(CommentPointBean commentPointBean) {

    }

    /**
     * Asks the presenter to load the point data for the given comment.
     */
    @Override
    public void onPointChanged(String comment_id) {
        ((FindBookCommentPresenter) presenter).loadCommentPoint(comment_id);
    }
}
