/*
 * Shows each category's name and loads its icon from the item's image URL, with a default category
 * icon as placeholder.
 */
package com.dorvefen.reader.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.BookCatBean;
import com.galsatra.baselibs.glide.GlideUtils;

public class LearnBookCategoryAdapter extends BaseQuickAdapter<BookCatBean.DataBean, BaseViewHolder> {
    public LearnBookCategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, BookCatBean.DataBean item) {
        bindCategory(helper,item);
    }

    public void bindCategory(BaseViewHolder helper, BookCatBean.DataBean item) {
        //绑定分类列表
        ImageView imageView = helper.getView(R.id.iv_icon);
        // The tag has just been set to this URL, so the check below passes whenever the URL is
        // non-null; a null URL skips the load and the recycled view keeps its previous picture.
        imageView.setTag(R.id.iv_icon, item.getImg());
        if (imageView.getTag(R.id.iv_icon) != null && imageView.getTag(R.id.iv_icon).equals(item.getImg())) {
            GlideUtils.loadImage(mContext, helper.getView(R.id.iv_icon), item.getImg(), R.drawable.learn_categray_icon);
        }
        helper.setText(R.id.tv_text, item.getName());
    }
}
