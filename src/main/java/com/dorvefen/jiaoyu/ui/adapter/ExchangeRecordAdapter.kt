/*
 * Binds each CardExchangeRecord row. The code goes into tvEndTime, the change time goes into
 * tvBuyTime after TimeUtils.toSlashDateTime formats it, and vip_time goes into tvAddLength.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.gift.CardExchangeRecord
import com.dorvefen.jiaoyu.utils.TimeUtils

/**
 * Describe:兑换记录
 */
class ExchangeRecordAdapter(layoutResId: Int) : BaseQuickAdapter<CardExchangeRecord, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: CardExchangeRecord) {
        var time_char = item.change_time
        helper.setText(R.id.tvEndTime, item.code)
        var tvBuyType = helper.getView<TextView>(R.id.tvBuyType)
        // Nothing is written to tvBuyType, and it is hidden on every bind.
        tvBuyType?.setVisibility(View.GONE)

        helper.setText(R.id.tvBuyTime, TimeUtils.toSlashDateTime(time_char))
        helper.setText(R.id.tvAddLength, item.vip_time)
    }
}
