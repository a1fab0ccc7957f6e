/*
 * Binds each course row in the friends list to a cover image loaded by URL, with a default
 * placeholder, and the course name. Other fields of StudyProjectList.RowsBean are not shown.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.galsatra.baselibs.glide.GlideUtils;

/**
 * 课程列表适配器
 */

public class FriendBooksAdapter extends BaseQuickAdapter<StudyProjectList.RowsBean, BaseViewHolder> {
    public FriendBooksAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudyProjectList.RowsBean item) {
        ImageView ivCoverPic = helper.getView(R.id.tv_ex_img);
        ivCoverPic.setTag(R.id.tv_ex_img, item.getImg());
        // The tag is set on the previous line, so a non-null image URL always passes this check
        // and a null one skips the load.
        if (ivCoverPic.getTag(R.id.tv_ex_img) != null && ivCoverPic.getTag(R.id.tv_ex_img).equals(item.getImg())) {
            GlideUtils.loadImage(mContext, helper.getView(R.id.tv_ex_img), item.getImg(), R.drawable.learn_default);
        }

        helper.setText(R.id.tv_ex_name, item.getName());

    }
}
