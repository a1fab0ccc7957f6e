/*
 * Binds score history rows: the description, the score text, and a dotted date built from the
 * createtime seconds string.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MyPriceListsBean;
import com.dorvefen.jiaoyu.utils.TimeUtils;

public class PersonScoreAdapter extends BaseQuickAdapter<MyPriceListsBean.ListBean.RowsBean, BaseViewHolder> {
    public PersonScoreAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyPriceListsBean.ListBean.RowsBean item) {
        helper.setText(R.id.tv_score_name, item.getDesc());
        helper.setText(R.id.tv_score_num, item.getScore());
        // Multiplies seconds by 1000 to get milliseconds, so "1600000000" becomes 1600000000000;
        // null or non-numeric text throws NumberFormatException.
        helper.setText(R.id.tv_score_time, TimeUtils.formatDotDate(Long.parseLong(item.getCreatetime()) * 1000));
    }
}
