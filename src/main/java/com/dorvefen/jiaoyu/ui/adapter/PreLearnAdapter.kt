/*
 * Fills a course row with a title, an optional subtitle, a rounded thumbnail that cross-fades in
 * over its placeholder, the date, a formatted length and a formatted play count. Glide keeps both
 * the source and the transformed images in the disk cache.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.text.TextUtils
import android.widget.ImageView

import anet.channel.util.Utils

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.EliteBean
import com.dorvefen.jiaoyu.utils.AppUtil
import com.galsatra.baselibs.glide.GlideApp
import com.galsatra.baselibs.glide.transform.RoundTransformation

class PreLearnAdapter(layoutId:Int) : BaseQuickAdapter<EliteBean.TypeListObj.Item, BaseViewHolder>(layoutId){

    override fun convert(helper: BaseViewHolder, item: EliteBean.TypeListObj.Item) {
        helper.setText(R.id.tv_title,item.name)

        // Visibility is set from sub_name on every bind, so a recycled row that showed a subtitle
        // hides it when the next item has none. TextUtils.isEmpty treats null and "" alike.
        helper.setVisible(R.id.tv_subname,!TextUtils.isEmpty(item.sub_name))
        helper.setText(R.id.tv_subname,item.sub_name)


        val builder = GlideApp.with(mContext)
            .load(item.img)
            .placeholder(R.drawable.ic_empty)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transition(DrawableTransitionOptions().crossFade())
            .transform(RoundTransformation(Utils.context, 6))

        // 渲染图片
        builder.into(helper.getView<ImageView>(R.id.iv_img)!!)

        // 日期
        helper.setText(R.id.tv_date,item.new_time)
        //时长
        helper.setText(R.id.tv_length,AppUtil.formatAudioLength(item.video_length))
        //浏览量
        helper.setText(R.id.tv_playnum,AppUtil.formatCountK(item.sum_str_play))
    }
}
