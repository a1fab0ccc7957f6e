/*
 * Binds each find-list row: a cover image loaded by URL, the name, the sub-name, a line of type
 * name and date time, and two counters. All values are copied straight from FindListBean.RowsBean
 * into the row's views.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.galsatra.baselibs.glide.GlideUtils;

/**
 * 发现列表适配器
 */

public class FindAdapter extends BaseQuickAdapter<FindListBean.RowsBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, FindListBean.RowsBean item) {

        ImageView ivCoverPic = helper.getView(R.id.imv_find_pic);
        // The tag is set just before the check, so a non-null image URL always passes it and a
        // null one skips loading.
        ivCoverPic.setTag(R.id.imv_find_pic, item.getImg());
        if (ivCoverPic.getTag(R.id.imv_find_pic) != null && ivCoverPic.getTag(R.id.imv_find_pic).equals(item.getImg())) {
            GlideUtils.loadCoverImage(mContext, helper.getView(R.id.imv_find_pic), item.getImg(), R.drawable.find_default);
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_sub_name, item.getSub_name());
        // Type name and date time share one TextView, separated by two spaces.
        helper.setText(R.id.tv_createtime, item.getType_name() + "  " + item.getDatetime());
        helper.setText(R.id.tv_point_num, item.getPoint_num());
        helper.setText(R.id.tv_comment_num, item.getComment_num());

    }

    protected FindAdapter() {
        super(0);
    }

    public FindAdapter(int layoutResId) {
        super(layoutResId);
    }
}
