/*
 * Binds experience entries in a list, each row showing the entry name and a cover image loaded
 * from its URL with learn_default as the placeholder.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.galsatra.baselibs.glide.GlideUtils;

public class LearnBookCurriculumAdapter extends BaseQuickAdapter<LearnIndex.Experience, BaseViewHolder> {
    public LearnBookCurriculumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnIndex.Experience item) {
        ImageView ivCoverPic = (ImageView) helper.getView(R.id.tv_ex_img);
        // The image URL is stored as a tag keyed by the view id, so the check that follows passes
        // whenever that URL is non-null.
        ivCoverPic.setTag(R.id.tv_ex_img, item.getImg());

        if (ivCoverPic.getTag(R.id.tv_ex_img) != null && ivCoverPic.getTag(R.id.tv_ex_img).equals(item.getImg())) {
            GlideUtils.loadCoverImage(mContext, (ImageView) helper.getView(R.id.tv_ex_img), item.getImg(), R.drawable.learn_default);
        }
        helper.setText(R.id.tv_ex_name, item.getName());
    }
}
