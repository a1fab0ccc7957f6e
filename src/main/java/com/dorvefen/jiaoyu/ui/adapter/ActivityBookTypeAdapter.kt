/*
 * Binds each BookType.Detail row of a category list: it loads the item's picture with a
 * placeholder, fills the title and subtitle, and then chooses between an experience label and a
 * price label based on the item's id.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.BookType
import com.galsatra.baselibs.glide.GlideUtils

/**
 * 功能：分类适配器
 */
class ActivityBookTypeAdapter(layoutResId: Int) :
    BaseQuickAdapter<BookType.Detail, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: BookType.Detail) {

        GlideUtils.loadImage(mContext, helper.getView<ImageView>(R.id.iv_pic), item.lists_img, R.drawable.ic_empty)

        helper.setText(R.id.tv_title, item.name)
        helper.setText(R.id.tv_sub, item.sub_name)

        // Only the id "12" shows the experience label, and any other id, including null or empty,
        // shows the price. Both branches set both views because rows are reused.
        if (!TextUtils.isEmpty(item.id) && item.id == "12") {
            helper.getView<TextView>(R.id.tv_experience)?.visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_price)?.visibility = View.GONE
        } else {
            helper.getView<TextView>(R.id.tv_experience)?.visibility = View.GONE
            helper.getView<TextView>(R.id.tv_price)?.visibility = View.VISIBLE
            // The price is prefixed with the yuan sign, so a price of 9.9 shows as ¥9.9.
            helper.setText(R.id.tv_price, """¥${item.price}""")
        }

    }

}
