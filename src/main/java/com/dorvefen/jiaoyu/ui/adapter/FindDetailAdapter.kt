/*
 * Binds each find-list row to an optional group title, image, title, view, comment and like
 * counts, and a time, and routes taps. Tapping the group title posts an EventBus message with the
 * row's news_type_id. Tapping the image opens one of three screens, chosen by the row's type and
 * URL. Whether the group title shows is fixed per adapter when it is built.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.FindListBean
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity
import com.dorvefen.jiaoyu.ui.activity.find.DailyShareActivity
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity
import com.galsatra.baselibs.glide.GlideUtils
import org.greenrobot.eventbus.EventBus

class FindDetailAdapter(layoutResId: Int, isShowGroupTitle: Boolean) : BaseQuickAdapter<FindListBean.RowsBean, BaseViewHolder>(layoutResId) {

    /**
     * Set once from the constructor argument in init, so every row of one adapter shows or hides
     * the title the same way.
     */
    private var showGroupTitle: Boolean = false

    fun setCanOneKey(canOneKey: Boolean) {

    }

    init {
        this.showGroupTitle = isShowGroupTitle
    }

    override fun convert(helper: BaseViewHolder, item: FindListBean.RowsBean) {
        if (showGroupTitle) {
            helper.getView<TextView>(R.id.tv_group_title).visibility = View.VISIBLE
        } else {
            helper.getView<TextView>(R.id.tv_group_title).visibility = View.GONE
        }
        helper.setText(R.id.tv_group_title, item.type_name)

        GlideUtils.loadImage(mContext, helper.getView<View>(R.id.iv_pic) as ImageView, item.img, R.drawable.ic_empty)

        helper.setText(R.id.tv_title, item.name)
        // formatNumber turns empty counts into "0".
        helper.setText(R.id.tv_looks_num, formatNumber(item.hot_num))
        helper.setText(R.id.tv_comment_num, formatNumber(item.comment_num))
        helper.setText(R.id.tv_point_num, formatNumber(item.point_num))
        helper.setText(R.id.tv_time, item.datetime)

        helper.getView<TextView>(R.id.tv_group_title).setOnClickListener {
            //切换到相应的发现的界面
            EventBus.getDefault().post(MessageEvent("turn2findTab", item.news_type_id))
        }
        helper.getView<ImageView>(R.id.iv_pic).setOnClickListener {
            // Type "2" always opens DailyShareActivity, whatever the URL. Otherwise a non-empty
            // best_activity_url opens the web page, and failing that the detail screen opens.
            // Example: type "4" with an empty URL reaches the detail screen with one-key save on.
            if ("2" == item.news_type_id) {
                mContext.startActivity(Intent(mContext, DailyShareActivity::class.java))
            } else {
                if (item.best_activity_url.length > 0) {
                    (mContext as? Activity)?.let {
                        X5WebActivity.launch(it, item.best_activity_url, "")
                    }

                } else {

                    val bundle: Bundle = Bundle()
                    bundle.putInt("pageType", 1)
                    bundle.putString("id", item.id)
                    bundle.putString("title", item.type_name)
                    // Type 4 turns on the detail screen's one-key save.
                    bundle.putBoolean(FindBookDetailActivity.CAN_ONE_KEY, "4" == item.news_type_id)

                    val intent: Intent = Intent(mContext, FindBookDetailActivity::class.java)
                    intent.putExtras(bundle)
                    mContext.startActivity(intent)
                }
            }

        }
    }


    /**
     * Only an empty string is replaced, by "0". Any other value, including non-numeric text,
     * passes through unchanged.
     */
    private fun formatNumber(numStr: String): String {

        if (TextUtils.isEmpty(numStr)) {
            return "0"
        } else
            return numStr
    }


}
