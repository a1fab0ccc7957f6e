/*
 * Shows VIP price options as a grid, marking a selected row and labelling each row with a price
 * and a year count.
 */
package com.dorvefen.reader.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.MiVipGriderEntity;

public class MiVipGriderAdapter extends BaseQuickAdapter<MiVipGriderEntity, BaseViewHolder> {
    /**
     * Private and never reassigned in this class, so it stays 0 throughout binding.
     */
    private int selectedNum = 0;
    /**
     * Holds the last row view marked selected during binding.
     */
    private View selectedView;

    public MiVipGriderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, MiVipGriderEntity item) {
        bindVip(helper,item);
    }


    public void bindVip(BaseViewHolder helper, MiVipGriderEntity item) {
        //绑定我的VIP列表
        final RelativeLayout view = (RelativeLayout)helper.getView(R.id.hipay_item_layout);
        // While selectedNum is 0, the row at position 0 is marked selected whatever its num.
        if (selectedNum == 0 && helper.getAdapterPosition() == 0){
            view.setSelected(true);
            selectedView = view;
        }

        // Any row whose num equals selectedNum is also marked, and becomes selectedView.
        if (item.getNum() == selectedNum){
            view.setSelected(true);
            selectedView = view;
        }


        TextView my_money = (TextView) helper.getView(R.id.my_money);
        TextView my_money_time = (TextView) helper.getView(R.id.my_money_time);
        // The price shown is num divided by 100, after the yuan sign.
        my_money.setText("￥"+item.getNum()/100);
        // The year label is the adapter position, so position 2 reads "2年".
        my_money_time.setText(helper.getAdapterPosition()+"年");
    }
}
