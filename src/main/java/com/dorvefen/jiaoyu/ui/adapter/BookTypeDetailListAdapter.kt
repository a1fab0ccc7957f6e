/*
 * Binds each BookTypeDetailList.ListItem of a category's item list. It sets the name and an
 * optional subtitle, loads a rounded cover image through Glide, and shows the update time. The
 * audio length and play count are formatted for display.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.widget.ImageView

import anet.channel.util.Utils

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.BookTypeDetailList
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter
import com.dorvefen.jiaoyu.utils.AppUtil
import com.galsatra.baselibs.glide.GlideApp
import com.galsatra.baselibs.glide.transform.RoundTransformation

/**
 * 功能：分类列表适配器
 */
class BookTypeDetailListAdapter(layoutResId: Int) : BaseRcvAdapter<BookTypeDetailList.ListItem, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: BookTypeDetailList.ListItem) {

        helper.setText(R.id.tv_title, item.name)
        // The subtitle is hidden when sub_name is null or empty and shown otherwise, so a reused
        // row does not keep its earlier visibility.
        helper.setVisible(R.id.tv_subname, !item.sub_name.isNullOrEmpty())
        helper.setText(R.id.tv_subname, item.sub_name)

        // The cover is fully disk-cached and cross-faded in, with RoundTransformation given 6.
        // ic_empty shows while it loads.
        GlideApp.with(mContext)
            .load(item.list_img)
            .placeholder(R.drawable.ic_empty)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions().crossFade())
            .transform(RoundTransformation(Utils.context, 6))
            .into(helper.getView<ImageView>(R.id.iv_img)!!)

        helper.setText(R.id.tv_date, item.new_time)
        // The raw audio length and play count pass through AppUtil formatters instead of being
        // shown as they are.
        helper.setText(R.id.tv_length, AppUtil.formatAudioLength(item.audio_length))
        helper.setText(R.id.tv_playnum, AppUtil.formatCountK(item.sum_str_play))

    }

}
