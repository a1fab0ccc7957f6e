/*
 * Applies a detail response's like and collect flags to one DailyShare row. It stores both flags
 * in the item and repaints both icons through the adapter. All three lateinit fields must be set
 * before accept runs, or the first access throws. A response without data is ignored.
 */
package com.dorvefen.jiaoyu.ui.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.data.entity.main.DailyShare
import com.dorvefen.jiaoyu.data.entity.main.FindBookDetailBean
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.functions.Consumer

/**
 * 更新点赞和收藏状态
 */
class PointAndCollectStatusConsumer : Consumer<BaseHttpResult<FindBookDetailBean>> {
    lateinit var adapter: DailyShareAcAdapter
    lateinit var helper: BaseViewHolder
    lateinit var item: DailyShare
    override fun accept(chapterInfo: BaseHttpResult<FindBookDetailBean>) {
        if (chapterInfo.getData()!=null) {
            var findDetai: FindBookDetailBean = chapterInfo.getData()
            // Storing the flags in the item keeps the icons right when convert paints this row
            // again from item.is_point and item.is_coll.
            item.is_point = findDetai.is_point

            adapter.updatePointStatus(findDetai.is_point, helper)
            item.is_coll = findDetai.is_coll
            adapter.updateCollectStatus(findDetai.is_coll, helper)


        }
    }


}
