/*
 * Fills each row of a "praised me" message list from a MinePraise.Detail and builds the row's
 * two-colour praise text. convert sets the liker's name, relative time, avatar, praise text,
 * target image, official badge and title lines, then uses item.type to choose what a tap on the
 * detail area opens. buildPraiseText sits in the companion object, so it can be called without an
 * adapter instance.
 */
package com.dorvefen.jiaoyu.ui.activity.news.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.MinePraise
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.TimeUtils
import com.galsatra.baselibs.glide.GlideUtils

/**
 * 消息 之 赞我的 适配器
 */
class PraiseAdapter(layoutResId: Int) : BaseRcvAdapter<MinePraise.Detail, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: MinePraise.Detail) {
        helper.setText(R.id.tvUserName, item.praise_nick_name)
        helper.setText(R.id.tvTime, TimeUtils.formatRelativeTime(item.praise_time))
        GlideUtils.loadHeadImage(mContext, helper.getView(R.id.ivAvatar)!!, item.praise_head_pic, R.drawable.gray_head_icon)

        helper.getView<TextView>(R.id.tvComment)?.let {
            it.text = buildPraiseText(item)
            // Adds 5dp of extra spacing between lines with a multiplier of 1, so the praise phrase
            // and the @name line below it sit further apart.
            ConvertUtils.dp2px(5f).toFloat().let { spacingPx ->
                it.setLineSpacing(spacingPx, 1f)
            }
        }

        GlideUtils.loadImage(mContext, helper.getView(R.id.ivDetailPic)!!, item.img, R.drawable.ic_placeholder_banner)
        helper.getView<ImageView>(R.id.ivAuthentication)?.let {
            // The badge shows only when is_official is exactly "1", and null, empty or any other
            // value hides it; both branches set visibility because recycled rows keep the previous
            // item's state.
            if (!item.is_official.isNullOrEmpty() && item.is_official == "1") {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        val title = helper.getView<TextView>(R.id.tvDetailTitle)
        val subTitle = helper.getView<TextView>(R.id.tvDetailSubTitle)
        //赋值/隐藏
        if (item.sub_name.isNullOrEmpty()) {
            //隐藏副标题
            subTitle?.visibility = View.GONE
            //主标题设置为最多显示两行
            title?.maxLines = 2
        } else {
            //主标题设置为最多显示1行
            title?.maxLines = 1
            //显示副标题
            subTitle?.visibility = View.VISIBLE
            subTitle?.text = item.sub_name
        }
        //设置主标题内容
        title?.text = item.name

        // The ask/reply button is hidden on every bind, so praise rows never offer one.
        helper.getView<TextView>(R.id.tvAskOrReply)?.visibility = View.GONE

        // A null, empty or "1" type opens the praised content; any other type opens a question
        // detail using praise_id.
        if (item.type.isNullOrEmpty() || item.type == "1") {
            //动态
            helper.getView<ConstraintLayout>(R.id.layoutDetail)?.setOnClickListener {
                // An item whose name equals the daily-share string opens the daily-share screen.
                // Other items go through openByType, whose BaseActivity cast throws if mContext is
                // not one.
                if (ResUtil.getString(R.string.txt_daily_share) == item.name) {
                    AppUtil.openDailyShare(mContext, item.course_id)
                } else {
                    AppUtil.openByType(mContext as BaseActivity, item.course_type, item.course_id, "")
                }
            }
        } else {
            //问答
            helper.getView<ConstraintLayout>(R.id.layoutDetail)?.setOnClickListener {
                AppUtil.openQuestionDetail(mContext, item.praise_id)
            }
        }
    }

    companion object {
        /**
         * 创建点赞文字
         */
        fun buildPraiseText(detail: MinePraise.Detail): SpannableStringBuilder {
            val spannableSB = SpannableStringBuilder() // 定义spannableString
            val foreGroundColor = ForegroundColorSpan(ResUtil.getColor(R.color.color_999999)) // 前景色
            val foreGroundColor2 = ForegroundColorSpan(ResUtil.getColor(R.color.color_666)) // 前景色
            // Kotlin evaluates the appended receiver before the arguments, so spannableSB.length
            // is already the full length. With nick "Li" and content "hi", the text is 13 chars
            // and the 999999 span covers 6..11, which is "\n@Li：". The six-char opening phrase
            // keeps the default colour.
            spannableSB.append("赞了这条评论").append("\n").append("@").append(detail.nick_name).append("：").append(detail.content)
                .setSpan(foreGroundColor, 6, spannableSB.length - detail.content.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            // The content itself gets the 666 colour, running from its start to the end of the
            // text.
            spannableSB.setSpan(foreGroundColor2, spannableSB.length - detail.content.length, spannableSB.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            return spannableSB
        }
    }
}
