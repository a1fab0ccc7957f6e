/*
 * Shows and submits comments for one parent item. Intent extras set the presenter's page type and
 * parent id plus a comment id to scroll to, and initView then points the comment list at that
 * parent and loads it. Tapping the comment field opens a dialog whose callback reads the field as
 * a draft, writes the draft back and publishes through the presenter. The presenter calls
 * refreshComments after a submit, which posts the new count and reloads the list.
 */
package com.dorvefen.jiaoyu.ui.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.DialogFragmentDataCallback;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.mvp.contract.FindBookCommentContract;
import com.dorvefen.jiaoyu.mvp.presenter.FindBookCommentPresenter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.ui.fragment.CommentDialogFragment;
import com.dorvefen.jiaoyu.widget.CommentListLayout;

import org.greenrobot.eventbus.EventBus;

public class FindBookCommentActivity extends BaseMvpActivity<FindBookCommentPresenter> implements FindBookCommentContract.View {

    TextView comment_edit;

    CommentListLayout layoutComment;
    private String commentId = "";

    @Override
    protected FindBookCommentPresenter createPresenter() {
        return new FindBookCommentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookcomment_list;
    }

    /**
     * Runs before initView reads these values. Without extras the presenter fields keep their
     * defaults and commentId stays empty; a missing "commentId" key makes Bundle.getString return
     * null.
     */
    @Override
    protected void readIntentExtras(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mPresenter.pageType = bundle.getInt("pageType");
            mPresenter.parentId = bundle.getString("id");
            commentId = bundle.getString("commentId");
        }
    }

    @Override
    protected void initView() {
        setTitleText("评论");
        // Target type "1" with the parent id from the extras; refreshComments only loads correctly
        // once this target is set.
        layoutComment.setCommentTarget("1", mPresenter.parentId);
        layoutComment.setAuto2LocationCommentId(commentId);
        layoutComment.refreshComments();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showMessage(String msg) {
    }

    /**
     * Bound by the view binding to the comment field, so the id check only lets that view open the
     * dialog.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.comment_edit) {
            CommentDialogFragment commentDialogFragment = new CommentDialogFragment();
            commentDialogFragment.setType(2);
            commentDialogFragment.setCallback(new DialogFragmentDataCallback() {

                @Override
                public void setContent(String content) {
                    publishComment(content);
                }

                @Override
                public String getHint() {
                    return null;
                }

                // Gives the dialog the current draft, treating the grey placeholder as no text so
                // it is never edited or published as content.
                @Override
                public String getContent() {
                    String commentTextTemp = comment_edit.getText().toString();
                    // The placeholder text is not real content
                    if (commentTextTemp.equals("发表评论...")) {
                        commentTextTemp = "";
                    }
                    return commentTextTemp;
                }

                // Called by the dialog to hand back its unsent text: an empty string restores the
                // placeholder in grey, anything else is shown in dark text.
                @Override
                public void saveContent(String text) {
                    if (comment_edit != null) {
                        if (text.equals("")) {
                            comment_edit.setText("发表评论...");
                            comment_edit.setTextColor(mContext.getResources().getColor(R.color.colorA6A6A6));
                        } else {
                            comment_edit.setText(text);
                            comment_edit.setTextColor(mContext.getResources().getColor(R.color.color333333));
                        }
                    }
                }
            });
            commentDialogFragment.show(getFragmentManager(), "CommentDialogFragment");
        }
    }

    /**
     * Empty or null content stops here with a toast and is not sent. Otherwise the field is
     * cleared before the presenter submits.
     */
    public void publishComment(String content) {
        if (TextUtils.isEmpty(content)) {
            showToast("评论内容不能为空");
            return;
        }
        comment_edit.setText("");
        mPresenter.submitComment(content);
    }

    /**
     * The count is read before the reload, so it is the old size plus one, assuming one new
     * comment; for example, 4 loaded comments post 5 under the key "commentNum".
     */
    @Override
    public void refreshComments() {
        EventBus.getDefault().post(new MessageEvent("commentNum", layoutComment.getDataSize() + 1));
        layoutComment.refreshComments();
    }
}
