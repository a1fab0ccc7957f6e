/*
 * Binds price options in the VIP grid: each cell shows a price in yuan taken from the item's num
 * and a year label taken from its adapter position, and is marked selected when its num equals
 * selectedNum.
 */
package com.dorvefen.jiaoyu.ui.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.MiVipGriderEntity;

/**
 * 开通vip界面GriderView的Adapter
 */
public class MiVipGriderAdapter extends BaseQuickAdapter<MiVipGriderEntity, BaseViewHolder> {
    /**
     * Compared with each item's num; while it is 0, the cell at adapter position 0 is also marked
     * selected.
     */
    private int selectedNum;

    protected MiVipGriderAdapter() {
        super(0);
    }

    public MiVipGriderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MiVipGriderEntity item) {
        RelativeLayout relativeLayout = helper.getView(R.id.hipay_item_layout);
        if (selectedNum == 0) {
            if (helper.getAdapterPosition() == 0) {
                relativeLayout.setSelected(true);
            }
        }
        if (item.getNum() == selectedNum) {
            relativeLayout.setSelected(true);
        }
        TextView my_money = helper.getView(R.id.my_money);
        TextView my_money_time = helper.getView(R.id.my_money_time);

        // Divides num by 100, so 19900 shows as ￥199.
        my_money.setText("￥" + (item.getNum() / 100));
        my_money_time.setText(helper.getAdapterPosition() + "年");
    }
}
