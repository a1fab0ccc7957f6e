/*
 * Binds the main question-answer list. When is_top equals "1", the row hides ivTop and shows a
 * summary line of reply time, view count and collect count, label chips and a grid of up to three
 * images. Any other value, including null, shows ivTop and hides those three parts. The image grid
 * is a nested RecyclerView fed by a new QAImgAdapter on each bind, and tapping a picture opens
 * PhotoActivity on the shown images. The title is set in both cases.
 */
package com.dorvefen.jiaoyu.ui.activity.qa.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.QaEntity
import com.dorvefen.jiaoyu.ui.activity.find.PhotoActivity
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.TimeUtils
import com.matisse.widget.MediaGridInset

/**
 * 问答列表
 */
class QAAdapter(layoutResId: Int) : BaseRcvAdapter<QaEntity.Item, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: QaEntity.Item) {

        if ("1" == item.is_top) {

            helper.getView<View>(R.id.ivTop)?.visibility =View.GONE

            helper.getView<View>(R.id.tvQaShows)?.visibility = View.VISIBLE
            helper.getView<View>(R.id.rcvPic)?.visibility = View.VISIBLE
            helper.getView<View>(R.id.layoutTag)?.visibility = View.VISIBLE

            val date = item.first_reply_time
            val today = TimeUtils.getTodayMonthDay()

            // A reply from today shows hour and minute, an older one shows month and day; this
            // relies on first_reply_time containing the string from getTodayMonthDay.
            val time = if (date.contains(today)) {
                TimeUtils.toHourMinuteFromMonthDay(item.first_reply_time)
            } else {
                TimeUtils.toMonthDay(item.first_reply_time)
            }

            // The string resource receives three arguments in order: the formatted time, the view
            // count and the collect count, both counts passed through AppUtil.formatCountK.
            val anwShowTxt = String.format(
                mContext.getString(R.string.txt_qa_shows),
                time,
                AppUtil.formatCountK(item.preview),
                AppUtil.formatCountK(item.collect)
            )

            helper.setText(R.id.tvQaShows, anwShowTxt)

            val layoutTag = helper.getView<FlexboxLayout>(R.id.layoutTag)

            if (item.labels == null || item.labels.isEmpty()) {
                layoutTag?.visibility = View.GONE
            } else {
                layoutTag?.visibility = View.VISIBLE
                // Removes chips left over from the item previously bound to this recycled row.
                layoutTag?.removeAllViews()
                item.labels.forEach {
                    val tagLayout = View.inflate(mContext, R.layout.tv_qa_class, null)
                    val tvTag = tagLayout.findViewById<TextView>(R.id.tvTag)
                    tvTag.text = it
                    layoutTag?.addView(tagLayout)
                }
            }

            val rcvPic = helper.getView<RecyclerView>(R.id.rcvPic)

            if (item.first_imgs == null || item.first_imgs.isEmpty()) {
                rcvPic?.visibility = View.GONE
            } else {

                rcvPic?.visibility = View.VISIBLE

                // With five images, the span is 3 and the first three pictures are shown. With two
                // images, the span is 2 and both are shown. With one image, the span is also 2,
                // leaving the second column empty.
                val spanCount = if (item.first_imgs.size >= 3) 3 else 2

                val showPics = ArrayList<String>()
                if (item.first_imgs.size >= 3) {
                    showPics.addAll(item.first_imgs.subList(0, 3))
                } else {
                    showPics.addAll(item.first_imgs)
                }

                rcvPic?.layoutManager = GridLayoutManager(mContext, spanCount)
                // A fresh image adapter replaces the previous one on every bind, so the nested
                // list always shows this item's pictures.
                val imgAdapter = QAImgAdapter(R.layout.item_qa_img)
                rcvPic?.adapter = imgAdapter

                // Item decorations persist on a recycled RecyclerView, so the 3.5dp inset is added
                // only the first time; adding it on every bind would stack the spacing.
                if (rcvPic?.itemDecorationCount == 0) {
                    rcvPic.addItemDecoration(MediaGridInset(spanCount, ConvertUtils.dp2px(3.5f), false))
                }

                imgAdapter.setNewData(showPics)

                imgAdapter.setOnItemClickListener { adapter, view, position ->
                    var intent = Intent(mContext, PhotoActivity::class.java)
                    // The viewer receives only the displayed images, at most three, and the tapped
                    // URL marks which one to open first.
                    intent.putStringArrayListExtra(PhotoActivity.EXTRA_PHOTO_LIST, showPics)
                    intent.putExtra(PhotoActivity.EXTRA_CURRENT_PHOTO, adapter.getItem(position) as String)
                    intent.putExtra(PhotoActivity.EXTRA_PHOTO_FLAG, false)
                    mContext.startActivity(intent)
                }
            }


        } else {
            helper.getView<View>(R.id.ivTop)?.visibility =View.VISIBLE

            helper.getView<View>(R.id.tvQaShows)?.visibility = View.GONE
            helper.getView<View>(R.id.rcvPic)?.visibility = View.GONE
            helper.getView<View>(R.id.layoutTag)?.visibility = View.GONE

        }

        helper.setText(R.id.tvTitle, item.title)
    }
}
