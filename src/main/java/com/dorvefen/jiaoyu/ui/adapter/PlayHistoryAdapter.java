/*
 * Binds play-history rows in a BaseQuickAdapter list. Each row's cover is loaded through
 * GlideUtils, with R.drawable.learn_default passed alongside it, and its name is set. The caller's
 * row layout must contain iv_history_img and tv_history_name.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.PlayHistoryBean;
import com.galsatra.baselibs.glide.GlideUtils;

/**
 * 历史记录: one row per watched or listened item, its cover and its name.
 */
public class PlayHistoryAdapter extends BaseQuickAdapter<PlayHistoryBean.RowsBean, BaseViewHolder> {

    public PlayHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayHistoryBean.RowsBean item) {
        GlideUtils.loadImage(mContext, helper.getView(R.id.iv_history_img), item.getImg(), R.drawable.learn_default);
        helper.setText(R.id.tv_history_name, item.getName());
    }
}
