/*
 * Binds play-list rows in a BaseQuickAdapter list, setting only each item's name into
 * tv_play_name. The caller supplies the row layout, which must contain that view.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;

/**
 * 播放列表: one row per queued item, showing its name.
 */
public class PlayListAdapter extends BaseQuickAdapter<PlayListBean.RowsBean, BaseViewHolder> {

    public PlayListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayListBean.RowsBean item) {
        helper.setText(R.id.tv_play_name, item.getName());
    }
}
