/*
 * Binds recommended entries, each row showing the entry name and a cover image loaded from its URL
 * with learn_default as the placeholder.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.galsatra.baselibs.glide.GlideUtils;

public class LearnBookRecommendAdapter extends BaseQuickAdapter<LearnIndex.Recommend, BaseViewHolder> {
    /**
     * This is the only constructor; it is protected and passes layout id 0 to the base adapter.
     */
    protected LearnBookRecommendAdapter() {
        super(0);
    }
    @Override
    protected void convert(BaseViewHolder helper, LearnIndex.Recommend item) {
        ImageView ivCoverPic = (ImageView) helper.getView(R.id.tv_ex_img);
        ivCoverPic.setTag(R.id.tv_ex_img, item.getImg());

        // Runs whenever getImg() is non-null, since the tag was set to that URL just above.
        if (ivCoverPic.getTag(R.id.tv_ex_img) != null && ivCoverPic.getTag(R.id.tv_ex_img).equals(item.getImg())) {
            GlideUtils.loadCoverImage(mContext, (ImageView) helper.getView(R.id.tv_ex_img), item.getImg(), R.drawable.learn_default);
        }
        helper.setText(R.id.tv_ex_name, item.getName());
    }
}
