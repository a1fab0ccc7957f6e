/*
 * Binds each OffLineBean to one row of the layout given at construction. BaseQuickAdapter calls
 * convert for every row it shows and reuses row views, so both the picture and the name are set on
 * every call.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.OffLineBean;
import com.galsatra.baselibs.glide.GlideUtils;

/**
 * 线下课程: one row per offline course, its picture and its name.
 */
public class UnlineLearnAdapter extends BaseQuickAdapter<OffLineBean, BaseViewHolder> {

    public UnlineLearnAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OffLineBean item) {
        GlideUtils.loadImage(mContext, helper.getView(R.id.iv_unline_img), item.getImg(), R.drawable.learn_default);
        helper.setText(R.id.tv_unline_name, item.getName());
    }
}
