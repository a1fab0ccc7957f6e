/*
 * Loads each image URL of the question grid into ivImg through GlideUtils, showing a banner
 * placeholder until the image arrives.
 */
package com.dorvefen.jiaoyu.ui.activity.qa.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter
import com.galsatra.baselibs.glide.GlideUtils

/**
 * 问答图片
 */
class QAImgAdapter(layoutResId: Int) : BaseRcvAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: String) {
        GlideUtils.loadGridImage(
            mContext,
            helper.getView(R.id.ivImg),
            item,
            R.drawable.ic_placeholder_banner
        )
    }
}
