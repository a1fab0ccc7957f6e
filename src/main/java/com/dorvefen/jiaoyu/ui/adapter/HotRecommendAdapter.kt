/*
 * Binds each Project row of this list to its image and its name. The image comes from
 * GlideUtils.loadImage with ic_empty as fallback, and the name goes into tvTitle. No taps are
 * handled.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex
import com.galsatra.baselibs.glide.GlideUtils

class HotRecommendAdapter(layoutResId: Int) : BaseQuickAdapter<LearnIndex.ProType.Project, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: LearnIndex.ProType.Project) {
        GlideUtils.loadImage(mContext, helper.getView<View>(R.id.iv_pic) as ImageView,
                item.img, R.drawable.ic_empty)
        helper.setText(R.id.tvTitle, item.name)
    }
}
