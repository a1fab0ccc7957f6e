/*
 * Binds book category cells, each showing the category name and an icon loaded from the category
 * image URL, with a placeholder drawable chosen from the category id.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.galsatra.baselibs.glide.GlideUtils;

public class LearnBookCategoryAdapter extends BaseQuickAdapter<LearnIndex.BookCat, BaseViewHolder> {
    /**
     * Passes layout id 0 to the base adapter; the public constructor takes the real cell layout.
     */
    protected LearnBookCategoryAdapter() {
        super(0);
    }

    public LearnBookCategoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnIndex.BookCat item) {
        ImageView ivCoverPic = (ImageView) helper.getView(R.id.iv_icon);
        ivCoverPic.setTag(R.id.iv_icon, item.getImg());

        // Ids "4", "3", "9" and "10" get their own placeholders, while "0" and any id not listed
        // keep the all-categories drawable, so id "7" shows ic_learn_categray_all.
        int placeholderId = R.drawable.ic_learn_categray_all;
        switch (item.getId()) {
            case "4":
                placeholderId = R.drawable.ic_learn_offline_default;
                break;
            case "3":
                placeholderId = R.drawable.ic_learn_online_default;
                break;
            case "9":
                placeholderId = R.drawable.ic_learn_read_default;
                break;
            case "10":
                placeholderId = R.drawable.ic_learn_interview_default;
                break;
            case "0":
                placeholderId = R.drawable.ic_learn_categray_all;
                break;
        }
        // The tag was set to this same URL just above, so the load runs whenever getImg() is
        // non-null.
        if (ivCoverPic.getTag(R.id.iv_icon) != null && ivCoverPic.getTag(R.id.iv_icon).equals(item.getImg())) {
            GlideUtils.loadIconImage(mContext, helper.getView(R.id.iv_icon), item.getImg(), placeholderId);
        }
        helper.setText(R.id.tv_text, item.getName());
    }
}
