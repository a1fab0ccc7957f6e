/*
 * Binds comment rows with avatar, name, like count and state, time, content and the author's first
 * reply, and handles like taps. A tap flips the row's like icon, count text and the bean's
 * is_point and point_num together, then passes the comment id to the listener set through
 * setPointListener, so the state survives rebinding after scrolling.
 */
package com.dorvefen.reader.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.CommentListBean;
import com.dorvefen.reader.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.glide.GlideUtils;

import java.util.List;

public class FindBookCommentAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; when null, likes still change locally but nothing is notified.
     */
    private onFindBookCommentPoint pointListener;

    public FindBookCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        this.bindItem(holder, (CommentListBean.RowsBean) item);
    }

    /**
     * createtime is read as whole seconds in a string and multiplied by 1000, e.g. "120" becomes
     * 120000 ms; a non-numeric or null value makes Long.parseLong throw.
     */
    public void bindItem(BaseViewHolder holder, final CommentListBean.RowsBean model) {
        if (PatchProxy.proxy(new Object[]{holder, model}, this, changeQuickRedirect, false, 1635, new Class[]{BaseViewHolder.class, CommentListBean.RowsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        //评论者的头像
        ImageView imv_find_pic1 = (ImageView) holder.getView(R.id.imv_comment_comment);
        imv_find_pic1.setTag(R.id.imv_comment_comment, model.getPortrait());
        if (imv_find_pic1.getTag(R.id.imv_comment_comment) != null && imv_find_pic1.getTag(R.id.imv_comment_comment).equals(model.getPortrait())) {
            GlideUtils.loadAvatar(mContext, (ImageView) holder.getView(R.id.imv_comment_comment), model.getPortrait(), R.drawable.icon_login_default);
        }
        //评论者名字
        holder.setText(R.id.tv_comment_name, model.getNickname());
        //点赞数
        holder.setText(R.id.tv_pont_num, String.valueOf(model.getPoint_num()));

        final ImageView pointView = holder.getView(R.id.imv_pont);
        // is_point 1 shows icon_find_pariaseing; any other value shows icon_find_pariase.
        if (model.getIs_point() == 1) {
            pointView.setBackgroundResource(R.drawable.icon_find_pariaseing);
        } else {
            pointView.setBackgroundResource(R.drawable.icon_find_pariase);
        }
        //评论的时间
        holder.setText(R.id.tv_comment_createtime, TimeUtils.formatDotDateFromMillis(Long.parseLong(model.getCreatetime()) * 1000L));
        //评论的内容
        holder.setText(R.id.tv_tv_comment_coment, model.getContent());
        //作者对该评价的回复
        List<CommentListBean.RowsBean.ReplysBean> replysBeans = model.getReplys();
        // Only the first reply is shown, prefixed with 作者回复：; with a null or empty list the whole
        // reply block is hidden, so a recycled row shows no stale reply.
        if (replysBeans != null && replysBeans.size() > 0) {
            holder.getView(R.id.ll_replays_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_replays_content, "作者回复：" + model.getReplys().get(0).getContent());

        } else {
            holder.getView(R.id.ll_replays_content).setVisibility(View.GONE);
        }
        //点赞的处理
        final View ll_point = holder.getView(R.id.ll_point);
        ll_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1636, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onPointClicked(model, pointView, holder, v);
            }
        });
    }

    final void onPointClicked(CommentListBean.RowsBean model, ImageView pointView, BaseViewHolder holder, View v) {
        // The count text is computed from the old value before the bean is updated, e.g. 5 unliked
        // becomes 6 liked, and 6 liked becomes 5 unliked.
        if (model.getIs_point() == 1) {
            pointView.setBackgroundResource(R.drawable.icon_find_pariase);
            holder.setText(R.id.tv_pont_num, String.valueOf(model.getPoint_num() - 1));
            model.setIs_point(0);
            model.setPoint_num(model.getPoint_num() - 1);
        } else {
            pointView.setBackgroundResource(R.drawable.icon_find_pariaseing);
            holder.setText(R.id.tv_pont_num, String.valueOf(model.getPoint_num() + 1));
            model.setIs_point(1);
            model.setPoint_num(model.getPoint_num() + 1);
        }
        // The listener gets only the id, once per tap in either direction, after the bean already
        // holds the new state.
        if (pointListener != null) {
            pointListener.onPointChanged(model.getId());
        }
    }

    /**
     * Callback for like toggles; receives the comment id.
     */
    public interface onFindBookCommentPoint {
        void onPointChanged(String id);
    }

    public void setPointListener(onFindBookCommentPoint pointListener) {
        this.pointListener = pointListener;
    }
}
