/*
 * Loads each list item's img into iv_pic through GlideUtils, using ic_empty as the placeholder.
 * The !! makes binding throw if the row layout has no iv_pic view.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.BookTypeDetailList
import com.galsatra.baselibs.glide.GlideUtils

class PaidProjectAdapter protected constructor() :
    BaseQuickAdapter<BookTypeDetailList.ListItem, BaseViewHolder>(0) {

    override fun convert(helper: BaseViewHolder, item: BookTypeDetailList.ListItem) {
        GlideUtils.loadImage(mContext, helper.getView<ImageView>(R.id.iv_pic)!!, item.img, R.drawable.ic_empty)

    }

}
