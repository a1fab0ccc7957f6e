/*
 * Binds each DailyShare row to its image alone, loaded by Glide into iv_item with ic_empty as
 * placeholder and full disk caching. It shows no counts and handles no taps, unlike the fuller
 * adapter for the same type.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.DailyShare
import com.galsatra.baselibs.glide.GlideApp

class DailyShareFraAdapter(layoutResId: Int) : BaseQuickAdapter<DailyShare, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: DailyShare) {

        GlideApp.with(mContext).load(item.android).placeholder(R.drawable.ic_empty).diskCacheStrategy(DiskCacheStrategy.ALL).transition(DrawableTransitionOptions().crossFade())
                .dontAnimate()
                .into(helper.getView<View>(R.id.iv_item) as ImageView)
    }




}
