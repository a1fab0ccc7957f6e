/*
 * Fills each score row with its description, its score value and its creation time as a dotted
 * date.
 */
package com.dorvefen.reader.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.MyPriceListsBean;
import com.dorvefen.reader.utils.TimeUtils;

//积分明细列表适配器。
public class PersonScoreAdapter extends BaseQuickAdapter<MyPriceListsBean.ListBean.RowsBean, BaseViewHolder> {
    public PersonScoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, MyPriceListsBean.ListBean.RowsBean item) {

        bindScore(helper,item);
    }

    public void bindScore(BaseViewHolder helper, MyPriceListsBean.ListBean.RowsBean item) {
        //绑定积分列表
        helper.setText(R.id.tv_score_name, item.getDesc());
        helper.setText(R.id.tv_score_num, item.getScore());
        // createtime is seconds as text, so "60" becomes 60000 ms; null or non-numeric text throws
        // NumberFormatException.
        helper.setText(R.id.tv_score_time,
                TimeUtils.formatDotDateFromMillis(Long.parseLong(item.getCreatetime()) * 1000));
    }
}
