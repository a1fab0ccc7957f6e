/*
 * Binds comment rows: avatar, nickname, like count and icon, a formatted creation time, the
 * content and at most the first author reply. Tapping the like area flips the liked state on
 * screen and in the item at once, then passes the comment id to the listener set with
 * setOnFindBookCommentPoint. The adapter sends nothing to a server itself.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.CommentListBean;
import com.dorvefen.jiaoyu.utils.TimeUtils;
import com.galsatra.baselibs.glide.GlideUtils;

import java.util.List;

/**
 * 评论列表适配器
 */

public class FindBookCommentAdapter extends BaseQuickAdapter<CommentListBean.RowsBean, BaseViewHolder> {

    /**
     * Optional; when unset, like taps only change local state.
     */
    private onFindBookCommentPoint pointListener;

    public interface onFindBookCommentPoint {

        /**
         * Receives the comment id on every tap, for both like and unlike; the caller must read the
         * item's is_point to tell which.
         */
        void onPoint(String id);
    }

    public void setOnFindBookCommentPoint(onFindBookCommentPoint pointListener) {
        this.pointListener = pointListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.RowsBean item) {
        ImageView ivCoverPic = helper.getView(R.id.imv_comment_comment);
        ivCoverPic.setTag(R.id.imv_comment_comment, item.getPortrait());
        // Passes whenever the portrait is non-null, since the tag was just set to it.
        if (ivCoverPic.getTag(R.id.imv_comment_comment) != null && ivCoverPic.getTag(R.id.imv_comment_comment).equals(item.getPortrait())) {
            GlideUtils.loadAvatar(mContext, helper.getView(R.id.imv_comment_comment), item.getPortrait(),
                    R.drawable.icon_login_default);
        }
        helper.setText(R.id.tv_comment_name, item.getNickname());
        helper.setText(R.id.tv_pont_num, String.valueOf(item.getPoint_num()));
        ImageView imv_pont = helper.getView(R.id.imv_pont);
        // An is_point of 1 shows the liked icon; any other value shows the unliked one.
        if (item.getIs_point() == 1) {
            imv_pont.setBackgroundResource(R.drawable.icon_find_pariaseing);
        } else {
            imv_pont.setBackgroundResource(R.drawable.icon_find_pariase);

        }
        // Creation time is in seconds and is turned into milliseconds; Long.parseLong throws on a
        // null or non-numeric value.
        helper.setText(R.id.tv_comment_createtime, TimeUtils.formatCommentTime(Long.parseLong(item.getCreatetime()) * 1000));
        helper.setText(R.id.tv_tv_comment_coment, item.getContent());
        List<CommentListBean.RowsBean.ReplysBean> replysBeans = item.getReplys();
        // Only the first reply is shown, behind a fixed prefix; the block is hidden when replies
        // are null or empty.
        if (replysBeans != null && replysBeans.size() > 0) {
            helper.getView(R.id.ll_replays_content).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_replays_content, "作者回复：" + item.getReplys().get(0).getContent());
        } else {
            helper.getView(R.id.ll_replays_content).setVisibility(View.GONE);
        }
        // The count on screen and in the item change together; for example is_point 1 with 4 likes
        // becomes is_point 0 with 3, and another tap restores 4.
        helper.getView(R.id.ll_point).setOnClickListener(view -> {
            if (item.getIs_point() == 1) {
                imv_pont.setBackgroundResource(R.drawable.icon_find_pariase);
                helper.setText(R.id.tv_pont_num, String.valueOf(item.getPoint_num() - 1));
                item.setIs_point(0);
                item.setPoint_num(item.getPoint_num() - 1);
            } else {
                imv_pont.setBackgroundResource(R.drawable.icon_find_pariaseing);
                helper.setText(R.id.tv_pont_num, String.valueOf(item.getPoint_num() + 1));
                item.setIs_point(1);
                item.setPoint_num(item.getPoint_num() + 1);
            }
            if (pointListener != null) {
                pointListener.onPoint(item.getId());
            }
        });

    }

    /**
     * Layout id 0 is passed, so a subclass built on this constructor must supply its own item
     * layout.
     */
    protected FindBookCommentAdapter() {
        super(0);
    }
}
