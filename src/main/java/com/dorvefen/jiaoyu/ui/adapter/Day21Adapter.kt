/*
 * Binds each Day21Item row to its title, optional subtitle, rounded cover, date, audio length and
 * play count, and can flip the order of the rows in place.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.Day21Bean
import com.dorvefen.jiaoyu.utils.AppUtil
import com.galsatra.baselibs.glide.GlideUtils

class Day21Adapter(layoutResId: Int) : BaseQuickAdapter<Day21Bean.Day21Item, BaseViewHolder>(layoutResId) {

     override fun convert(helper: BaseViewHolder, item: Day21Bean.Day21Item) {
         helper.setText(R.id.tv_title, item.name)
         // The subtitle view is hidden through setVisible when sub_name is null or empty; its text
         // is set either way.
         helper.setVisible(R.id.tv_subname, item.sub_name.isNullOrEmpty().not())
         helper.setText(R.id.tv_subname, item.sub_name)
         // GlideUtils gets a corner radius of 6 and ic_empty as the fallback drawable.
         GlideUtils.loadRoundedImage(mContext, helper.getView<View>(R.id.iv_img) as ImageView,
                 item.item_img, R.drawable.ic_empty, 6)

         helper.setText(R.id.tv_date, item.new_time)
        // The length and the play count go through the AppUtil formatters instead of being shown
        // raw.
        helper.setText(R.id.tv_length, AppUtil.formatAudioLength(item.audio_length))
        helper.setText(R.id.tv_playnum, AppUtil.formatCountK(item.sum_str_play))

    }

    /**
     * isReverse is never read; this reverses the rows in place and redraws every row.
     */
    fun refreshData(isReverse: Boolean){
        // Reversing the backing list in place means any position held before this call points at a
        // different item afterwards.
        data.reverse()
        this.notifyDataSetChanged()
    }
}
