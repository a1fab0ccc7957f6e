/*
 * Fills each row of a "replied to me" message list from a MineComment.Detail and lets the user
 * answer from the row. convert binds the same header, image, badge and title fields as the praise
 * list. It then uses item.type to choose between a reply button and a follow-up question button,
 * and to choose what tapping the detail area opens. The reply button goes through showReplyDialog,
 * whose callback passes the typed text to submitComment for the network call. buildReplyText
 * colours the "回复name：" prefix.
 */
package com.dorvefen.jiaoyu.ui.activity.news.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.call.DialogFragmentDataCallback
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.main.MineComment
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.ui.activity.qa.AddQuestionActivity
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter
import com.dorvefen.jiaoyu.ui.fragment.CommentDialogFragment
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.TimeUtils
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.galsatra.baselibs.glide.GlideUtils
import com.galsatra.baselibs.net.BaseHttpResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 消息 之 回复我的 适配器
 */
class ReplyAdapter(layoutResId: Int) : BaseRcvAdapter<MineComment.Detail, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: MineComment.Detail) {
        helper.setText(R.id.tvUserName, item.reply_nick_name)
        helper.setText(R.id.tvTime, TimeUtils.formatRelativeTime(item.reply_time))
        GlideUtils.loadHeadImage(mContext, helper.getView(R.id.ivAvatar)!!, item.reply_head_pic, R.drawable.gray_head_icon)
        helper.setText(R.id.tvComment, buildReplyText(item))

        GlideUtils.loadImage(mContext, helper.getView(R.id.ivDetailPic)!!, item.img, R.drawable.ic_placeholder_banner)
        helper.getView<ImageView>(R.id.ivAuthentication)?.let {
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

        // Every branch below sets the button's visibility explicitly, since recycled rows keep
        // whatever state the previous item left.
        val tvAskOrReply = helper.getView<TextView>(R.id.tvAskOrReply)
        //设置条目按钮
        if (item.type.isNullOrEmpty() || item.type == "1") {
            //动态
            tvAskOrReply?.visibility = View.VISIBLE
            tvAskOrReply?.text = "回复"
            // Replies are sent with type "2", addressed to the replier's nick name and tied to
            // reply_id.
            tvAskOrReply?.setOnClickListener {
                //回复弹框
                showReplyDialog("2", item.reply_nick_name, item.reply_id)
            }

            helper.getView<ConstraintLayout>(R.id.layoutDetail)?.setOnClickListener {
                if (ResUtil.getString(R.string.txt_daily_share) == item.name) {
                    AppUtil.openDailyShare(mContext, item.course_id)
                } else {
                    AppUtil.openByType(mContext as BaseActivity, item.course_type, item.course_id, "")
                }
            }
        } else {
            //问答
            if (item.is_second_ask.isNullOrEmpty() || item.is_second_ask == "1") {
                // A null, empty or "1" is_second_ask offers a follow-up question; any other value
                // hides the button.
                tvAskOrReply?.visibility = View.VISIBLE
                tvAskOrReply?.text = "追问"
                tvAskOrReply?.setOnClickListener {
                    mContext.startActivity(Intent(mContext, AddQuestionActivity::class.java).apply {
                        putExtras(Bundle().apply {
                            putInt("action", 18)
                            // The follow-up passes reply_id as the question id, the same id that
                            // the detail tap below opens.
                            putString("qaId", item.reply_id)
                        })
                    })
                }
            } else {
                tvAskOrReply?.visibility = View.GONE
            }

            helper.getView<ConstraintLayout>(R.id.layoutDetail)?.setOnClickListener {
                AppUtil.openQuestionDetail(mContext, item.reply_id)
            }
        }
    }

    /**
     * 展示回复对话框
     */
    private fun showReplyDialog(type: String, replyUser: String, replyId: String) {
        //打开评论对话框
        val commentDialogFragment = CommentDialogFragment()
        commentDialogFragment.setType(2)
        commentDialogFragment.setCallback(object : DialogFragmentDataCallback {
            // The dialog hint names the person being answered, for example "回复Li" for nick "Li".
            override fun getHint(): String {
                return "回复" + replyUser
            }

            override fun getContent(): String {
                return ""
            }

            // Submitting in the dialog sends the text straight to submitComment, using the reply
            // id and type captured when the dialog was built.
            override fun setContent(contentText: String) {
                //回复或评论
                submitComment(replyId, contentText, type)
            }

            override fun saveContent(commentTextTemp: String) {

            }
        })
        // This cast requires mContext to be an Activity. The dialog is shown through that
        // Activity's platform fragmentManager under a fixed tag.
        commentDialogFragment.show((mContext as Activity).fragmentManager, "ReplyOrPraiseAdapter")
    }

    /**
     * 回复远程请求
     */
    public fun submitComment(reply_id: String, commentStr: String?, type: String) {
        // The request runs on the io scheduler, and its result is delivered on the Android main
        // thread to a LoadingObserver built with mContext.
        RetrofitUtils.getHttpService()
            .commentOrReply(reply_id, commentStr, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LoadingObserver<BaseEmptyEntity>(mContext) {

                // Success and failure both leave the adapter's data unchanged; nothing here
                // refreshes the rows.
                override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>) {

                }

                override fun onFailure(errMsg: String, isNetError: Boolean, status: Int) {
                }
            })
    }

    companion object {
        /**
         * 创建回复文字
         */
        fun buildReplyText(detail: MineComment.Detail): SpannableStringBuilder {
            val spannableSB = SpannableStringBuilder() // 定义spannableString
            val foreGroundColor = ForegroundColorSpan(ResUtil.getColor(R.color.color_999999)) // 前景色
            // The span runs from 0 to nick.length + 2 + 1, covering the two-char "回复", the nick
            // name and the "："; for nick "Li" that is 0..5, and the content after it keeps the
            // default colour. SPAN_EXCLUSIVE_INCLUSIVE means text inserted at offset 5 would join
            // the span.
            spannableSB.append("回复").append(detail.nick_name).append("：").append(detail.content)
                .setSpan(foreGroundColor, 0, detail.nick_name.length + 2 + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            return spannableSB
        }
    }
}
