/*
 * Binds each gift card row: the card name goes into tvCardName and the img URL is loaded into
 * ivCover through GlideUtils, with a placeholder banner drawable passed to that call.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.gift_card.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.gift.GiftCard
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter
import com.galsatra.baselibs.glide.GlideUtils

class GiftCardAdapter(layoutResId: Int) : BaseRcvAdapter<GiftCard, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: GiftCard) {
        // 礼品卡
        helper.setText(R.id.tvCardName, item.card_name)
        GlideUtils.loadImage(mContext, helper.getView<ImageView>(R.id.ivCover), item.img, R.drawable.ic_placeholder_banner)
    }
}
