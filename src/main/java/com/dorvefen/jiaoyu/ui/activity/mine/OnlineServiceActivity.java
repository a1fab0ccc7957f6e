/*
 * Shows the customer-service message list and sends new messages. Every load goes through
 * loadData(true): on start, on pull-to-refresh, on retry from the error view, and after a submit,
 * because onFeedbackSubmitted triggers autoRefresh. Text is drafted in a CommentDialogFragment
 * that reads from and writes back to comment_edit, which also serves as a placeholder label
 * showing "我要留言..." when empty. sendComment clears the field and hands the text to the presenter,
 * whose callbacks update the list.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.DialogFragmentDataCallback;
import com.dorvefen.jiaoyu.data.entity.main.MessageListBean;
import com.dorvefen.jiaoyu.mvp.contract.OnlineServiceContract;
import com.dorvefen.jiaoyu.mvp.presenter.OnlineServicePresenter;
import com.dorvefen.jiaoyu.ui.adapter.OnlineServiceAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.ui.fragment.CommentDialogFragment;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 在线客服
 */
public class OnlineServiceActivity extends BaseMvpActivity<OnlineServicePresenter> implements OnlineServiceContract.View, OnRefreshLoadMoreListener, View.OnClickListener {

    /**
     * Set by OnlineServiceActivity_ViewBinding, and null before binding and after unbind.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    LoadingLayout mLoadingLayout;
    TextView comment_edit;
    TextView tv_send;

    private OnlineServiceAdapter adapter;

    @Override
    protected OnlineServicePresenter createPresenter() {
        return new OnlineServicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onlineservice;
    }

    @Override
    protected void handleIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        setTitleText("在线客服");

        adapter = new OnlineServiceAdapter(R.layout.item_onlineservice);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Retry reloads from the start, the same as pull-to-refresh.
        mLoadingLayout.setOnRetryClickListener(v -> loadData(true));
    }

    @Override
    protected void initData() {
        loadData(true);
    }

    @Override
    public void showError(String msg) {
        // The message text is ignored, so every error shows the same network-error image.
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showError();
    }


    private void loadData(boolean isRefresh) {
        presenter.loadMessageList(isRefresh);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_edit:
                CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
                commentDialogFragment.setType(1);
                commentDialogFragment.setCallback(new DialogFragmentDataCallback() {
                    @Override
                    public String getContent() {
                        // The placeholder counts as no draft, so the dialog opens empty instead of
                        // showing "我要留言...".
                        String comment = OnlineServiceActivity.this.comment_edit.getText().toString();
                        if (comment.equals("我要留言...")) {
                            return "";
                        } else {
                            return comment;
                        }
                    }

                    @Override
                    public void setContent(String content) {
                        // Sending from the dialog goes through the same empty check as the send
                        // button.
                        sendComment(content);
                    }

                    @Override
                    public void saveContent(String s) {
                        // An empty draft restores the grey placeholder; any other text is shown in
                        // dark text so it can be told apart from the placeholder.
                        if (s.equals("")) {
                            OnlineServiceActivity.this.comment_edit.setText("我要留言...");
                            OnlineServiceActivity.this.comment_edit.setTextColor(context.getResources().getColor(R.color.colorA6A6A6));
                        } else {
                            OnlineServiceActivity.this.comment_edit.setText(s);
                            OnlineServiceActivity.this.comment_edit.setTextColor(context.getResources().getColor(R.color.color333333));
                        }
                    }

                    @Override
                    public String getHint() {
                        return null;
                    }
                });

                commentDialogFragment
                        .show(getFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.tv_send:
                // The text is trimmed, so whitespace-only input becomes empty and sendComment
                // rejects it; the placeholder is mapped to "" for the same reason.
                String comment = comment_edit.getText().toString().trim();
                if (comment.equals("我要留言...")) {
                    sendComment("");
                } else {
                    sendComment(comment);
                }

                break;
        }
    }

    public void sendComment(String comment) {
        if (TextUtils.isEmpty(comment)) {
            showToast("留言内容不能为空");
            return;
        }

        // The field is emptied before the request is made, since the text is already held in
        // comment.
        comment_edit.setText("");
        // 提交反馈
        presenter.submitFeedback(comment);
    }

    @Override
    public void showMessageList(List<MessageListBean.RowsBean> list) {
        // A null or empty result shows the empty view and leaves the adapter's earlier rows in
        // place beneath it. finishRefresh is called on both paths so the pull indicator stops.
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);

            mRefreshLayout.finishRefresh();
            mLoadingLayout.showContent();
        } else {
            mRefreshLayout.finishRefresh();
            mLoadingLayout.showEmpty();
        }
    }

    @Override
    public void onFeedbackSubmitted() {
        // autoRefresh runs onRefresh, which reloads the list so the submitted message appears.
        mRefreshLayout.autoRefresh();
    }
}
