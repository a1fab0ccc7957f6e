/*
 * Binds new-book rows: a rounded cover image, the name, the subtitle, the hot count and a dotted
 * creation date built from a timestamp in seconds.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.NearBooksBean;
import com.dorvefen.jiaoyu.utils.TimeUtils;
import com.galsatra.baselibs.glide.GlideUtils;

/**
 * 学习模块----新书
 */
public class LearnBookNewBookAdapter extends BaseQuickAdapter<NearBooksBean, BaseViewHolder> {

    public LearnBookNewBookAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, NearBooksBean item) {
        ImageView ivCoverPic = (ImageView) helper.getView(R.id.imv_newbook);
        ivCoverPic.setTag(R.id.imv_newbook, item.getImg());
        if (ivCoverPic.getTag(R.id.imv_newbook) != null && ivCoverPic.getTag(R.id.imv_newbook).equals(item.getImg())) {
            GlideUtils.loadRoundImage(mContext, (ImageView) helper.getView(R.id.imv_newbook), item.getImg(), R.drawable.learn_default,4);
        }
        helper.setText(R.id.tv_newbook_name, item.getName());
        helper.setText(R.id.tv_newbook_tip_name, item.getSub_name());
        helper.setText(R.id.tv_newbook_hot_num, item.getHot_num());
        // createtime holds seconds as text, and multiplying by 1000 gives the milliseconds
        // formatDotDate takes, so "1600000000" becomes 1600000000000; null or non-numeric text
        // makes Long.parseLong throw NumberFormatException and the bind fails.
        helper.setText(R.id.tv_newbook_create, TimeUtils.formatDotDate(Long.parseLong(item.getCreatetime()) * 1000));
    }
}
