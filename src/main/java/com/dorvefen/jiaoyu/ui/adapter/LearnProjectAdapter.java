/*
 * Binds project rows within a project type: a rounded cover, the name, the subtitle, the hot
 * count, a dotted creation date, and a new label that shows only for projects created today.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.dorvefen.jiaoyu.utils.TimeUtils;
import com.galsatra.baselibs.glide.GlideUtils;

public class LearnProjectAdapter extends BaseQuickAdapter<LearnIndex.ProType.Project, BaseViewHolder> {
    public LearnProjectAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, LearnIndex.ProType.Project item) {
        ImageView ivCoverPic = helper.getView(R.id.imv_newbook);
        ivCoverPic.setTag(R.id.imv_newbook, item.getImg());
        if (ivCoverPic.getTag(R.id.imv_newbook) != null && ivCoverPic.getTag(R.id.imv_newbook).equals(item.getImg())) {
            GlideUtils.loadRoundImage(mContext, helper.getView(R.id.imv_newbook), item.getImg(), R.drawable.learn_default, 4);
        }
        helper.setText(R.id.tv_newbook_name, item.getName());
        helper.setText(R.id.tv_newbook_tip_name, item.getSub_name());
        helper.setText(R.id.tv_newbook_hot_num, item.getHot_num());
        // Converts seconds to milliseconds, so "1600000000" becomes 1600000000000; the value is
        // computed once and used for both the date text and the today check, and Long.parseLong
        // throws on null or non-numeric text.
        long createTime = Long.parseLong(item.getCreatetime()) * 1000;
        helper.setText(R.id.tv_newbook_create, TimeUtils.formatDotDate(createTime));

        // Both branches set visibility because rows are recycled, and a row reused from a today
        // item would otherwise keep its label.
        if (com.blankj.utilcode.util.TimeUtils.isToday(createTime)) {
            helper.getView(R.id.tv_new_label).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_new_label).setVisibility(View.GONE);
        }
    }
}
