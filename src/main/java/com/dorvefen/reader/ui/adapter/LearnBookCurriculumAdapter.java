/*
 * Fills each experience-book row with its hot count and name, and loads its cover through
 * loadCoverImage with a default image as placeholder.
 */
package com.dorvefen.reader.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.LearnBookCategoryBean;
import com.galsatra.baselibs.glide.GlideUtils;

public class LearnBookCurriculumAdapter extends BaseQuickAdapter<LearnBookCategoryBean.ExperienceBooksBean, BaseViewHolder> {
    public LearnBookCurriculumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, LearnBookCategoryBean.ExperienceBooksBean item) {
        bindCurriculum(helper,item);
    }

    public void bindCurriculum(BaseViewHolder helper,LearnBookCategoryBean.ExperienceBooksBean item) {
        //绑定课程
        helper.setText(R.id.tv_ex_hotNum, item.getHot_num());
        helper.setText(R.id.tv_ex_name, item.getName());
        ImageView imageView = helper.getView(R.id.tv_ex_img);
        // Because the tag was just set to the same URL, the load runs for every non-null URL; with
        // a null URL nothing is loaded, so the view keeps the image from its last bind.
        imageView.setTag(R.id.tv_ex_img, item.getImg());
        if (imageView.getTag(R.id.tv_ex_img) != null && imageView.getTag(R.id.tv_ex_img).equals(item.getImg())) {
            GlideUtils.loadCoverImage(mContext, helper.getView(R.id.tv_ex_img), item.getImg(), R.drawable.learn_default);
        }
    }
}
