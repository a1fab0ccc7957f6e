/*
 * Runs an online-service screen that lists messages from the presenter in a refreshable list and
 * lets the user send feedback. Start-up, pull-to-refresh and the error retry all call
 * requestData(true), so the list is always reloaded from scratch; loading more does nothing. The
 * comment_edit view holds a grey placeholder when empty; a comment dialog reads and writes it
 * through a callback. Both the dialog and the send button go through sendComment, which rejects
 * empty text before passing it to the presenter.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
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
import com.dorvefen.reader.data.entity.main.MessageListBean;
import com.dorvefen.reader.mvp.contract.OnlineServiceContract;
import com.dorvefen.reader.mvp.presenter.OnlineServicePresenter;
import com.dorvefen.reader.ui.adapter.OnlineServiceAdapter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.dorvefen.reader.ui.fragment.CommentDialogFragment;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class OnlineServiceActivity extends BaseMvpActivity<OnlineServiceContract.View,OnlineServicePresenter> implements OnlineServiceContract.View,OnRefreshLoadMoreListener, View.OnClickListener{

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

    private OnlineServiceAdapter onlineAdapter;

    @Override
    public OnlineServicePresenter newPresenter() {
        return new OnlineServicePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_onlineservice;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initView() {
        setTitleText("在线客服");

        onlineAdapter = new OnlineServiceAdapter(R.layout.item_onlineservice);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(onlineAdapter);
    }

    @Override
    public void initEvent() {
        // Registered for refresh and load-more alike, but only refresh loads anything.
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRetryClick(view);
            }
        });
    }

    void onRetryClick(View view) {
        requestData(true);
    }

    @Override
    public void loadData() {
        requestData(true);
    }

    @Override
    public void showMessage(String message) {
        // Every message from the presenter is shown as a network-error screen, not as a toast.
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showError();
    }

    private void requestData(boolean isRefresh) {
        mPresenter.loadMessageList(isRefresh);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestData(true);
    }

    @OnClick({R.id.comment_edit, R.id.tv_send})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_edit:
                CommentDialogFragment fragment = new CommentDialogFragment();
                fragment.setCommentType(1);
                fragment.setDataCallback(new DialogFragmentDataCallback() {
                    @Override
                    public String getText() {
                        String content = comment_edit.getText().toString();
                        // The placeholder counts as no text, so the dialog opens blank.
                        if (content.equals("我要留言...")) {
                            return "";
                        }
                        return content;
                    }

                    @Override
                    public void setText(String text) {
                        // Empty text puts the grey placeholder back; any other text is shown in
                        // the darker colour.
                        if (text.equals("")) {
                            comment_edit.setText("我要留言...");
                            comment_edit.setTextColor(mContext.getResources().getColor(R.color.colorA6A6A6));
                        } else {
                            comment_edit.setText(text);
                            comment_edit.setTextColor(mContext.getResources().getColor(R.color.color333333));
                        }
                    }

                    @Override
                    public void setHint(String text) {
                        // The dialog's setHint callback acts as its send action: the text it
                        // passes goes straight to sendComment.
                        sendComment(text);
                    }
                });
                fragment.show(getFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.tv_send:
                // Trimmed before the check; the placeholder is turned into "" so sendComment shows
                // the empty-content toast.
                String content = comment_edit.getText().toString().trim();
                if (content.equals("我要留言...")) {
                    sendComment("");
                } else {
                    sendComment(content);
                }
                break;
        }
    }

    public void sendComment(String content) {
        // Catches null and "" only; text from the dialog path is not trimmed, so whitespace alone
        // passes.
        if (TextUtils.isEmpty(content)) {
            showToast("留言内容不能为空");
            return;
        }
        // Cleared to "" rather than to the placeholder before the feedback is sent.
        comment_edit.setText("");
        mPresenter.sendFeedback(content);
    }

    @Override
    public void showMessageList(List<MessageListBean.RowsBean> list) {

        // The refresh is finished in both branches so the pull indicator stops whether rows
        // arrived or not.
        if (list != null && list.size() > 0) {
            onlineAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
            mLoadingLayout.showContent();
        }else {
            mRefreshLayout.finishRefresh();
            mLoadingLayout.showEmpty();
        }
    }

    @Override
    public void showEmpty() {
        // autoRefresh starts a refresh that reaches onRefresh and reloads the list from scratch.
        mRefreshLayout.autoRefresh();
    }
}
