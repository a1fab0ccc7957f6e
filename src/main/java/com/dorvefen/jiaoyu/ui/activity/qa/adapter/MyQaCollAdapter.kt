/*
 * Binds each collected question-answer entry into a list row for BaseRcvAdapter, which calls
 * convert once per visible row. Title, first ask time and view count go to text views, labels
 * become inflated chips in a FlexboxLayout, and the image view is hidden.
 */
package com.dorvefen.jiaoyu.ui.activity.qa.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.QaMyCollEntity
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter
import com.dorvefen.jiaoyu.utils.ResUtil

/**
 * 我收藏的问答
 */
class MyQaCollAdapter(layoutResId: Int) : BaseRcvAdapter<QaMyCollEntity.Detail, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: QaMyCollEntity.Detail) {

        helper.setText(R.id.tvTitle, item.title)

        helper.setText(R.id.tvDate, item.first_ask_time)
        helper.setText(R.id.tvLooks, item.preview)

        val layoutTag = helper.getView<FlexboxLayout>(R.id.layoutTag)

        // A null or empty label list hides the whole tag area rather than leaving an empty gap.
        if (item.labels == null || item.labels.isEmpty()) {
            layoutTag?.visibility = View.GONE
        } else {
            layoutTag?.visibility = View.VISIBLE
            // Rows are recycled, so chips from the item previously bound here must be dropped
            // before this item's labels are added.
            layoutTag?.removeAllViews()

            item.labels.forEach { itemLabel ->
                val tagLayout = View.inflate(mContext, R.layout.tv_qa_class, null)
                val tvTag = tagLayout.findViewById<TextView>(R.id.tvTag)
                tvTag.background = ResUtil.getDrawable(R.drawable.bg_choose_class_item_select)
                tvTag.setTextColor(ResUtil.getColor(R.color.white))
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

        // Hidden on every bind, so this list never shows an image, unlike the list of asked
        // questions.
        helper.getView<ImageView>(R.id.ivDes)?.visibility = View.GONE

    }
}
