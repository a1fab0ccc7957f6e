/*
 * Shows the reward choices as checkable labels in points and keeps at most one selected. A click
 * on an unselected reward selects it and clears all the others, and getSelectedTag reads the
 * result.
 */
package com.dorvefen.jiaoyu.ui.activity.qa.adapter

import android.os.Handler
import android.os.Looper
import android.widget.CheckedTextView
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.QaGiveTag
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter

/**
 * 问答设置的奖励
 */
class QAGiveAdapter(layoutResId: Int) : BaseRcvAdapter<QaGiveTag, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: QaGiveTag) {

        val ctvGive = helper.getView<CheckedTextView>(R.id.ctvGive)
        ctvGive?.text = item.integral + "积分"
        ctvGive?.isChecked = item.isSelected

        ctvGive?.setOnClickListener {
            // Clicking an already selected reward flips it to false, then the else branch restores
            // true, so a reward cannot be deselected by tapping it.
            item.isSelected = !ctvGive.isChecked
            if (item.isSelected) {
                clearOtherSelections(helper.adapterPosition) // 单选
            } else {
                item.isSelected = true
            }
        }
    }

    /**
     * 获取选择的选项
     */
    fun getSelectedTag(): QaGiveTag {
        data.forEach {
            if (it.isSelected) {
                return it
            }
        }
        // Falls back to the first reward when none is selected, which requires a non-empty list.
        return data[0]
    }

    /**
     * 单选逻辑
     */
    private fun clearOtherSelections(selectPosition: Int) {
        val size: Int = data.size
        for (i in 0 until size) {
            if (i != selectPosition) {
                if (data[i].isSelected) {
                    data[i].isSelected = false
                }
            }
        }

        // 在主线程执行 UI 更新
        try {
            // Posting defers the redraw until after this click handler returns.
            Handler(Looper.getMainLooper()).post {
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
