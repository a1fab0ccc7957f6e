/*
 * Fills a VIP purchase-record row with the expiry date, the card type, the purchase time and the
 * term that was added.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.VipRecord
import com.dorvefen.jiaoyu.utils.TimeUtils

class VipRecordAdapter(layoutId:Int): BaseQuickAdapter<VipRecord,BaseViewHolder>(layoutId){

    override fun convert(helper: BaseViewHolder, item: VipRecord) {
            val entTime = item.end_time
            val buyTime = item.createtime
            // Only a positive length gets a plus sign, so 3 gives "+3", 0 gives "0" and -2 gives
            // "-2".
            val strLength = if(item.length>0){
                "+" + item.length
            }else{
                ""+item.length
            }
            // When vip_type is empty the added term is blank, even if length is set. Otherwise
            // length 3 with vip_type X gives "+3X".
            val addLength = if(TextUtils.isEmpty(item.vip_type)){
                ""
            }else{
                strLength + item.vip_type
            }
            helper.setText(R.id.tvEndTime,"有效期至"+ TimeUtils.toSlashDate(entTime))
            helper.setText(R.id.tvBuyType,item.card_type)

            helper.setText(R.id.tvBuyTime,TimeUtils.toSlashDateTime(buyTime))
            helper.setText(R.id.tvAddLength,addLength)

    }
}
