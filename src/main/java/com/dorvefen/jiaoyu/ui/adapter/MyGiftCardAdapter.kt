/*
 * Fills gift-card rows with the image, the name, the term and expiry text, and an action button.
 * The button's label, text color and background come from a list-wide status set from outside or,
 * when that is unset, from each card's own status and share flag. Taps on the button go, with the
 * row's card, to an optional listener. Call setCardStatus before rows are bound, because rows
 * already on screen keep their look until the list is redrawn.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.gift.MyGiftCard
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ResUtil
import com.galsatra.baselibs.glide.GlideUtils

class MyGiftCardAdapter(layoutId:Int): BaseRcvAdapter<MyGiftCard.Detail,BaseViewHolder>(layoutId){

    interface OnActionClickListener {
        fun onActionClick(item: MyGiftCard.Detail, view: View)
    }

    private var onActionClickListener: OnActionClickListener? = null
    /**
     * -1 means no list-wide status is set, so each row follows its own card_status. Only 6 is
     * checked, and it gives every row the same fixed label and the sended background.
     */
    private var cardStatus: Int = -1

    override fun convert(helper: BaseViewHolder, item: MyGiftCard.Detail) {

        GlideUtils.displayImage(mContext, helper.getView(R.id.ivCardImg), item.img, R.drawable.ic_placeholder_banner)
        helper.setText(R.id.tvCardName,item.card_name)
        helper.setText(R.id.tvAppCardName,"青禾${item.card_name}")
        helper.setText(R.id.tvCardTime,"${item.length}${item.vip_type}期VIP")
        helper.setText(R.id.tvEndDate,"有效期至${AppUtil.formatDateDot(item.over_time)}")

        val tvActionDes = helper.getView<TextView>(R.id.tvActionDes)
        val tvAction = helper.getView<TextView>(R.id.tvAction)

        // For example, after setCardStatus(6), a card with card_status 2 and is_share 1 still gets
        // the fixed label and a hidden tvActionDes, not the send_again style.
        if (cardStatus == 6) {
            tvActionDes?.visibility=View.GONE
            tvAction?.text = "已领取"
            tvAction?.setTextColor(ResUtil.getColor(R.color.white))
            tvAction?.background = ResUtil.getDrawable(R.drawable.bg_my_gift_card_btn_sended)
        } else {
            when (item.card_status) {
                2 -> { //已领取
                    // Only a card that is claimed and also shared keeps tvActionDes visible. A
                    // claimed card that was not shared gets the plain send style.
                    if (item.is_share == 1) { //已转赠

                        tvActionDes?.visibility=View.VISIBLE
                        tvAction?.text = "再次赠送"
                        tvAction?.setTextColor(ResUtil.getColor(R.color.color_666))
                        tvAction?.background = ResUtil.getDrawable(R.drawable.bg_my_gift_card_btn_send_again)

                    } else {

                        tvActionDes?.visibility=View.GONE
                        tvAction?.text = "赠好友"
                        tvAction?.setTextColor(ResUtil.getColor(R.color.white))
                        tvAction?.background = ResUtil.getDrawable(R.drawable.bg_my_gift_card_btn_send)

                    }
                }
                3 -> { //已转赠

                    tvActionDes?.visibility=View.GONE
                    tvAction?.text = "已送出"
                    tvAction?.setTextColor(ResUtil.getColor(R.color.white))
                    tvAction?.background = ResUtil.getDrawable(R.drawable.bg_my_gift_card_btn_sended)
                }
                4 -> { //已过期

                    tvActionDes?.visibility=View.GONE
                    tvAction?.text = "已过期"
                    tvAction?.setTextColor(ResUtil.getColor(R.color.white))
                    tvAction?.background = ResUtil.getDrawable(R.drawable.bg_my_gift_card_btn_sended)
                }
                5 -> { //已失效

                    tvActionDes?.visibility=View.GONE
                    tvAction?.text = "已失效"
                    tvAction?.setTextColor(ResUtil.getColor(R.color.white))
                    tvAction?.background = ResUtil.getDrawable(R.drawable.bg_my_gift_card_btn_sended)
                }
            }
        }

        // The listener is read at tap time rather than bind time, so one set after binding still
        // takes effect. With no listener set, the tap does nothing.
        helper.getView<TextView>(R.id.tvAction)?.setOnClickListener {
            onActionClickListener?.onActionClick(item,helper.itemView)
        }

    }

    fun setOnActionClickListener(listener: OnActionClickListener) {
        this.onActionClickListener = listener
    }

    /**
     * Only stores the value and does not refresh anything, so the caller must notify the adapter
     * before bound rows change.
     */
    fun setCardStatus(cardStatus: Int) {
        this.cardStatus = cardStatus
    }

}
