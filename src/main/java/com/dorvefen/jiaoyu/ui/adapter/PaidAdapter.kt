/*
 * Binds each paid-project item by loading its wonderful_img into the row picture through
 * GlideUtils with a rounded transform. The banner placeholder shows until the image loads, and no
 * text is set.
 */
package com.dorvefen.jiaoyu.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.PaidProject
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter
import com.galsatra.baselibs.glide.GlideUtils

class PaidAdapter(layoutId:Int): BaseRcvAdapter<PaidProject.Item,BaseViewHolder>(layoutId){

    override fun convert(helper: BaseViewHolder, item: PaidProject.Item) {
        GlideUtils.loadRoundImage(mContext, helper.getView(R.id.iv_pic), item.wonderful_img, R.drawable.ic_placeholder_banner, 10)
    }

}
