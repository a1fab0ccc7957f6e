/*
 * Binds each BookCat row to a cover, a price label and an update-date label.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.TimeUtils
import com.galsatra.baselibs.glide.GlideUtils

/**
 * Describe:学习页面的书类型的adapter
 */
class LearnBookTypeAdapter protected constructor() : BaseQuickAdapter<LearnIndex.BookCat, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: LearnIndex.BookCat) {
        // The VIP cover is used only when it is non-empty and the user is VIP. Otherwise the
        // normal cover shows, including for VIP users when no VIP cover exists.
        if (TextUtils.isEmpty(item.vip_wonderful_img).not() && AppUtil.isVip()) {
            GlideUtils.loadCoverImage(mContext, helper.getView<View>(R.id.iv_pic) as ImageView,
                    item.vip_wonderful_img, R.drawable.ic_empty)
        } else {
            GlideUtils.loadCoverImage(mContext, helper.getView<View>(R.id.iv_pic) as ImageView,
                    item.wonderful_img, R.drawable.ic_empty)
        }
        // Cleared first so a recycled holder never keeps the previous row's price when this row
        // shows none.
        helper.setText(R.id.tv_price, "")
        // No price is shown for an empty id or for id "12". Otherwise "29.90" becomes "¥29",
        // because toFloat followed by toInt drops the fraction.
        if (TextUtils.isEmpty(item.id).not() && item.id != "12") {
            if (item.price!!.length > 0)
                helper.setText(R.id.tv_price, "¥" +item.price!!.toFloat().toInt().toString())
        }
        // The label is TimeUtils' month/day text followed by 上新.
        helper.setText(R.id.tv_update_date, TimeUtils.toChineseMonthDay(item.up_time) + "上新")
    }


}
