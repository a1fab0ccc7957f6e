/*
 * Binds each question the user asked into a list row: title, first ask time and view count as
 * text, labels as chips in a FlexboxLayout, and the first attached image, if any, as a thumbnail.
 * The visibility of the tag area and the image is set on every bind because recycled rows keep the
 * previous item's state.
 */
package com.dorvefen.jiaoyu.ui.activity.qa.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.MyQuestionEntity
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter
import com.dorvefen.jiaoyu.utils.ResUtil
import com.galsatra.baselibs.glide.GlideUtils

/**
 * 我提出的问答
 */
class MyQuestionAdapter(layoutResId: Int) : BaseRcvAdapter<MyQuestionEntity.Detail, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: MyQuestionEntity.Detail) {

        helper.setText(R.id.tvTitle, item.title)

        helper.setText(R.id.tvDate, item.first_ask_time)
        helper.setText(R.id.tvLooks, item.preview)

        val layoutTag = helper.getView<FlexboxLayout>(R.id.layoutTag)

        if (item.labels == null || item.labels.isEmpty()) {
            layoutTag?.visibility = View.GONE
        } else {
            layoutTag?.visibility = View.VISIBLE
            // Clears chips left over from the item that previously used this recycled row.
            layoutTag?.removeAllViews()

            item.labels.forEach { itemLabel ->
                val tagLayout = View.inflate(mContext, R.layout.tv_qa_class, null)
                val tvTag = tagLayout.findViewById<TextView>(R.id.tvTag)
                tvTag.background = ResUtil.getDrawable(R.drawable.bg_choose_class_item_select)
                tvTag.setTextColor(ResUtil.getColor(R.color.white))
                // Padding is 5dp left and right and 2dp top and bottom, converted to pixels for
                // the device density.
                tvTag.setPadding(
                    ConvertUtils.dp2px(5f),
                    ConvertUtils.dp2px(2f),
                    ConvertUtils.dp2px(5f),
                    ConvertUtils.dp2px(2f)
                )
                tvTag.text = itemLabel
                layoutTag?.addView(tagLayout)
            }
        }

        val ivDes = helper.getView<ImageView>(R.id.ivDes)

        if (item.first_imgs == null || item.first_imgs.isEmpty()) {
            ivDes?.visibility = View.GONE
        } else {
            ivDes?.visibility = View.VISIBLE
            // Only the first entry of first_imgs is loaded, with a banner placeholder shown while
            // it loads.
            GlideUtils.loadDesImage(mContext, ivDes, item.first_imgs[0], R.drawable.ic_placeholder_banner)
        }

    }
}
