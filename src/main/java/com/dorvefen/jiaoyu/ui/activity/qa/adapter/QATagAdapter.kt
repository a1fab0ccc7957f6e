/*
 * Shows question types as checkable chips. The default is single-select mode; after
 * setMultiSelect(true) it switches to multi-select, capped at three. Clicks update each QaTag's
 * isSelected flag, which getSelectedIds reads back and resetSelection returns to the first tag.
 */
package com.dorvefen.jiaoyu.ui.activity.qa.adapter

import android.widget.CheckedTextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.QaTag
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter

/**
 * 问答类型
 * 多选和单选
 * 默认单选
 */
class QATagAdapter(layoutResId: Int) : BaseRcvAdapter<QaTag, BaseViewHolder>(layoutResId) {

    /**
     * Notified on every click in single-select mode only, including clicks on a tag that is
     * already selected.
     */
    private var tagSelectedListener: OnTagSelectedListener? = null
    private var multiSelect = false
    override fun convert(helper: BaseViewHolder, item: QaTag) {

        val cbxClass = helper.getView<CheckedTextView>(R.id.cbxClass)
        cbxClass?.text = item.name
        cbxClass?.isChecked = item.isSelected

        cbxClass?.setOnClickListener {
            val isNowChecked = !cbxClass.isChecked

            if (!multiSelect) {
                // 单选
                if (isNowChecked) {
                    item.isSelected = true
                    cbxClass.isChecked = true
                    clearOtherSelections(helper.adapterPosition) // 单选
                }
                tagSelectedListener?.onTagSelected()
            } else {
                // 多选
                if (isNowChecked) {
                    var selectNum = 0
                    data.forEach {
                        if (it.isSelected) {
                            selectNum++
                        }
                    }
                    // Counts the selections made before this click. With three already selected,
                    // the count is 3, which is above 2, so a fourth selection is refused with a
                    // toast.
                    if (selectNum > 2) {
                        ToastUtils.showShort("最多选择3个类型")
                    } else {
                        item.isSelected = true
                        cbxClass.isChecked = true
                    }
                } else {
                    cbxClass.isChecked = false
                    item.isSelected = false
                }
            }
        }
    }

    /**
     * 设置多选/单选
     */
    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    /**
     * 获取选择的类型id
     */
    fun getSelectedIds(): ArrayList<String> {
        val ids = ArrayList<String>()
        // Ids come back in list order, not in the order the user tapped them.
        data.forEach {
            if (it.isSelected) {
                ids.add(it.id)
            }
        }

        return ids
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

        try {
            // A full refresh is needed so that rows which lost their selection redraw as
            // unchecked.
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnTagSelectedListener(listener: OnTagSelectedListener) {
        this.tagSelectedListener = listener
    }

    fun resetSelection() {
        try {
            var selectPosition = 0
            val size: Int = data.size
            for (i in 0 until size) {
                if (data[i].isSelected) {
                    // Only the last selected index is kept for the targeted refresh below.
                    selectPosition = i
                    data[i].isSelected = false
                }
            }
            // On an empty list this index throws, and the catch below only prints the exception.
            data[0].isSelected = true // 默认选择项
            notifyItemChanged(selectPosition)
            notifyItemChanged(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OnTagSelectedListener {
        fun onTagSelected()
    }
}
