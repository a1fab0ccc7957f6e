/*
 * Binds Comment records into list rows, filling in the author, relative time, text, reply and
 * praise counts, and up to two reply previews per row. A single adapter-wide style value chooses
 * between two modes. With style 16 it shows a top-level comment with its own avatar and official
 * flag. With any other value it shows a reply row built from the reply_* fields. Praise and reply
 * taps open CommentDialogFragment or call RetrofitUtils on an IO thread, and a successful result
 * only calls the OnNeedRefreshListener, so rows change only after the listener reloads the data.
 * One adapter position can be given a grey highlight background.
 */
package com.dorvefen.jiaoyu.ui.adapter

import android.app.Activity
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.call.DialogFragmentDataCallback
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.main.Comment
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.ui.activity.learn.CommentDetailActivity
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter
import com.dorvefen.jiaoyu.ui.fragment.CommentDialogFragment
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.TimeUtils
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.galsatra.baselibs.glide.GlideUtils
import com.galsatra.baselibs.net.BaseHttpResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Uses the layout id passed in for every row, so that layout must contain each view id that
 * convert looks up, since every lookup runs for every row.
 */
class CommentAdapter(layoutId:Int) : BaseRcvAdapter<Comment,BaseViewHolder>(layoutId) {

    /**
     * Rows are recycled, so each branch below sets both the shown and the hidden state of its
     * view; leaving one side unset would carry the previous item's icon, colour or visibility into
     * this row.
     */
    override fun convert(helper: BaseViewHolder, item: Comment) {
        helper.setText(R.id.tvUserName,item.commen_user)
        helper.setText(R.id.tvTime,TimeUtils.formatRelativeTime(item.add_time))
        helper.setText(R.id.tvContent,item.commen_content)
        val tvUserName = helper.getView<TextView>(R.id.tvUserName)
        // is_top为2时在用户名后显示推荐图标
        if (!item.is_top.isNullOrEmpty() && item.is_top == "2") {
            val recommendDrawable = ResUtil.getDrawable(R.drawable.ic_comment_recommend)
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set
            // to the intrinsic size first; without this the icon would not show.
            recommendDrawable.setBounds(0, 0, recommendDrawable.intrinsicWidth, recommendDrawable.intrinsicHeight)
            tvUserName.setCompoundDrawables(null, null, recommendDrawable, null)
        } else {
            tvUserName.setCompoundDrawables(null, null, null, null)
        }
        val tvCommentNum = helper.getView<TextView>(R.id.tvCommentNum)
        // A count is shown only when it is non-empty and not "0"; INVISIBLE rather than GONE keeps
        // the space the count takes, so the icons beside it do not shift.
        if (!TextUtils.isEmpty(item.sons_count) && item.sons_count != "0"){
            tvCommentNum.visibility = View.VISIBLE
            helper.setText(R.id.tvCommentNum, item.sons_count)
        }else{
            tvCommentNum.visibility = View.INVISIBLE
        }
        var tvPointNum = helper.getView<TextView>(R.id.tvPointNum)
        if (!TextUtils.isEmpty(item.praise) && item.praise != "0"){
            tvPointNum.visibility = View.VISIBLE
            helper.setText(R.id.tvPointNum, item.praise)
        }else {
            tvPointNum.visibility = View.INVISIBLE
        }
        val ivPoint = helper.getView<ImageView>(R.id.ivPoint)
        if (!TextUtils.isEmpty(item.is_praise) && item.is_praise == "1"){
            ivPoint.setImageResource(R.drawable.icon_find_pariaseing)
        }else{
            ivPoint.setImageResource(R.drawable.icon_find_pariase)
        }
        val layoutPoint = helper.getView<LinearLayout>(R.id.layoutPoint)
        // Acts as a toggle: when is_praise is "1" the row is already praised, so isPraise is false
        // and sendPraise sends type "2"; any other value sends "1". The icon only changes after
        // the refresh listener reloads the list.
        layoutPoint.setOnClickListener {
            val id = item.id
            val isPraise = item.is_praise != "1"//等于1,说明是已点赞
            sendPraise(id,isPraise)
        }
        val layoutComment = helper.getView<LinearLayout>(R.id.layoutComment)
        layoutComment.setOnClickListener {
            // Opens the dialog as a new reply to this top-level comment (dialog type 2), posting
            // under item.id with type "2".
            showCommentDialog(false,item,"2")
        }
        val ivOfficial = helper.getView<ImageView>(R.id.ivOfficial)
        // 显示回复的部分
        val layoutReply = helper.getView<LinearLayout>(R.id.layoutReply)
        val tvReply1 = helper.getView<TextView>(R.id.tvReply1)
        val tvReply2 = helper.getView<TextView>(R.id.tvReply2)
        val tvMore = helper.getView<TextView>(R.id.tvMore)
        // Uses the same test as the count badge; this branch reads item.sons[0], so sons must hold
        // at least one entry whenever sons_count is non-zero.
        if (!TextUtils.isEmpty(item.sons_count) && item.sons_count != "0"){
            layoutReply.visibility = View.VISIBLE
            if (item.sons.size >= 2){
                // 显示回复的两条内容
                tvReply1.visibility = View.VISIBLE
                tvReply2.visibility = View.VISIBLE

                // The "more" link appears only beyond two previews; its text is the
                // txt_more_comment string formatted with sons.size, for example 5 when five
                // replies were loaded.
                if (item.sons.size > 2){
                    // 多于两条，显示更多评论
                    tvMore.visibility = View.VISIBLE
                    tvMore?.let {
                        var s = ResUtil.getString(R.string.txt_more_comment)
                        var s1 = String.format(s,item.sons.size)
                        it.text = s1
                    }

                    // Passes the comment id under the "commentId" extra and starts the activity
                    // from mContext.
                    tvMore.setOnClickListener {//跳转至对应的评论详情页
                        var intent = Intent(mContext, CommentDetailActivity::class.java)
                        intent.putExtra("commentId",item.id)
                        mContext.startActivity(intent)
                    }
                }else{
                    tvMore.visibility = View.GONE
                }
                // Only the first two entries of sons are previewed, in list order.
                tvReply1.text = buildReplyText(item, item.sons[0])
                tvReply2.text = buildReplyText(item, item.sons[1])
            }else{
                tvReply1.visibility = View.VISIBLE
                tvReply2.visibility = View.GONE
                tvMore.visibility = View.GONE
                tvReply1.text = buildReplyText(item, item.sons[0])
            }

            // Tapping a preview opens the dialog in reply mode for that reply, so the hint names
            // its reply_user and the post goes under the reply's own id.
            tvReply1.setOnClickListener{
                showCommentDialog(true,item.sons[0],"2")
            }

            // This listener is attached even for a single reply, but tvReply2 is GONE then, so
            // sons[1] is only read on a tap when at least two replies exist.
            tvReply2.setOnClickListener{
                showCommentDialog(true,item.sons[1],"2")
            }

        }else {
            layoutReply.visibility = View.GONE
        }
        var view=helper.getView<View>(R.id.divider)
        // Style 16 is top-level comment mode; every other style value selects reply mode, where
        // the name, avatar, content and badge come from the reply_* fields.
        if (style==16) {
            var imageView = helper.getView<ImageView>(R.id.ivUserIcon)
            GlideUtils.loadImage(mContext, imageView, item.portrait, R.drawable.gray_head_icon)
            view.visibility = View.INVISIBLE
            if (!TextUtils.isEmpty(item.is_official) && item.is_official == "1") {
                ivOfficial.visibility = View.VISIBLE
                tvUserName.setTextColor(ResUtil.getColor(R.color.txt_primary_color))
            }else{
                ivOfficial.visibility = View.GONE
                tvUserName.setTextColor(ResUtil.getColor(R.color.color333333))
            }
        }else {
            // Reply mode hides the reply button and shows the divider that comment mode leaves
            // invisible.
            var imageView = helper.getView<ImageView>(R.id.ivUserIcon)
            GlideUtils.loadImage(mContext, imageView, item.reply_portrait, R.drawable.gray_head_icon)
            view.visibility=View.VISIBLE
            //回复区域
            layoutComment.visibility = View.GONE
            // Replaces the commen_user name set at the start of convert with the reply author.
            helper.setText(R.id.tvUserName, item.reply_user)//回复人
            //设置评论人
            val spannableSB = SpannableStringBuilder()
            val foreGroundColor = ForegroundColorSpan(ResUtil.getColor(R.color.black))
            val officialForeGroundColor = ForegroundColorSpan(ResUtil.getColor(R.color.txt_primary_color))
            if (!item.replied_user.isNullOrEmpty() && !item.reply_user.isNullOrEmpty() && item.replied_user == item.reply_user) { //评论的是自己,显示评论内容(这部分不能设置绿色)
                spannableSB.append(item.reply_content)
            }else {//回复的别人,显示被回复人,回复内容
                // For replied_user "Li" the text is "回复Li：…"; the span runs from 2 to 2+2+1 = 5,
                // colouring "Li" and the full-width colon but not the leading "回复".
                spannableSB.append("回复")
                        .append(item.replied_user)
                        .append("：")
                        .append(item.reply_content)
                if (!item.is_replied_official.isNullOrEmpty() && item.is_replied_official == "1") { //是官方人
                    spannableSB.setSpan(officialForeGroundColor, 2, item.replied_user.length + 2 + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                } else {
                    spannableSB.setSpan(foreGroundColor, 2, item.replied_user.length + 2 + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
            var tvComment = helper.getView<TextView>(R.id.tvContent)
            // Reply content uses a lighter grey than comment mode, and the name span above
            // overrides that colour for the replied user only.
            tvComment.setTextColor(ResUtil.getColor(R.color.color_666))
            tvComment.text = spannableSB
            //回复人是官方时显示官方标识
            if (!item.is_reply_official.isNullOrEmpty() && item.is_reply_official == "1") {
                ivOfficial.visibility = View.VISIBLE
                tvUserName.setTextColor(ResUtil.getColor(R.color.txt_primary_color))
            }else{
                ivOfficial.visibility = View.GONE
                tvUserName.setTextColor(ResUtil.getColor(R.color.color333333))
            }

        }



        // Compared against the holder's current adapter position, so the grey background follows
        // the position and not the Comment object.
        if (highLightPosition == helper.adapterPosition) {
            helper.itemView.setBackgroundColor(ResUtil.getColor(R.color.colorC8C8C8))
        } else {
            helper.itemView.setBackgroundColor(ResUtil.getColor(R.color.white))
        }
    }
    /**
     * Starts at -1, below any valid adapter position, so no row is grey until a position is set.
     */
    private var highLightPosition = -1

    /**
     * Only stores the value; rows pick it up when they are next bound, so the caller has to
     * trigger a rebind to see the change.
     */
    fun setHighLightPosition(position: Int) {
        this.highLightPosition = position
    }


    //显示dialog
    private fun showCommentDialog(isReply: Boolean,comment: Comment,type:String) {
        var commentDialogFragment = CommentDialogFragment()
        // Dialog type 3 is used for replying to a reply and 2 for replying to a comment.
        commentDialogFragment.setType(if (isReply) 3 else 2)
        commentDialogFragment.setCallback(object : DialogFragmentDataCallback{
            override fun getContent(): String {
                // The dialog is given no starting text, and saveContent keeps nothing, so no draft
                // is carried between openings.
                return ""
            }

            override fun getHint(): String {
                return if (isReply)"回复${comment.reply_user}" else ""
            }

            override fun saveContent(commentTextTemp: String) {

            }

            override fun setContent(contentText: String) {
                // Called with the submitted text; comment.id is the comment or reply being
                // answered.
                sendComment(comment.id,contentText,type)
            }

        })
        // Casts mContext to Activity, so the adapter must be created with an Activity context or
        // this throws ClassCastException; it uses the android.app fragment manager.
        commentDialogFragment.show((mContext as Activity).fragmentManager,"CommentAdapter")
    }

    //点赞
    private fun sendPraise(id: String, isPraise: Boolean) {
        // "1" adds a praise and "2" removes it, matching the toggle in convert.
        val type = if (isPraise)"1" else "2"
        // The request runs on an IO thread and its result is delivered on the main thread, so the
        // listener can touch views.
        RetrofitUtils.getHttpService()
                .commentPraise(id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :LoadingObserver<BaseEmptyEntity>(mContext){
                    override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>) {
                        // The list refreshes only when the server reports success; failures and
                        // unsuccessful results are dropped without a message.
                        if (result.isSuccessFul){
                            refreshListener?.onRefresh()
                        }
                    }
                    override fun onFailure(errMsg: String, isNetError: Boolean, status: Int) {
                    }
                })
    }

    //进行评论
    fun sendComment(replyId: String, commentStr: String?, type:String) {
        RetrofitUtils.getHttpService()
                .commentOrReply(replyId,commentStr,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :LoadingObserver<BaseEmptyEntity>(mContext){
                    override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>) {
                        refreshListener?.onRefresh()
                    }
                    override fun onFailure(errMsg: String, isNetError: Boolean, status: Int) {
                    }
                })
    }

    /**
     * Optional; when unset, successful requests change nothing on screen.
     */
    private var refreshListener: OnNeedRefreshListener? = null
    interface OnNeedRefreshListener {
        fun onRefresh()
    }
    fun setOnNeedRefreshListener(listener: OnNeedRefreshListener) {
        this.refreshListener = listener
    }

    /**
     * Defaults to 16, the top-level comment mode checked in convert.
     */
    private var style = 16
    fun setStyle(value:Int){
        style = value
    }
    companion object {
        //构建回复信息
        fun buildReplyText(comment: Comment, reply: Comment): SpannableStringBuilder {
            val spannableSB = SpannableStringBuilder()
            val foreGroundColor = ForegroundColorSpan(ResUtil.getColor(R.color.color333333))
            val foreGroundColor2 = ForegroundColorSpan(ResUtil.getColor(R.color.color333333))
            val officialForeGroundColor = ForegroundColorSpan(ResUtil.getColor(R.color.txt_primary_color))
            if (!reply.reply_user.isNullOrEmpty()
                    && !reply.replied_user.isNullOrEmpty()
                    && reply.reply_user == reply.replied_user) {//评论自己的,显示回复人和内容
                spannableSB.append(reply.reply_user)
                        .append("：")
                        .append(reply.reply_content)
                if (!reply.is_reply_official.isNullOrEmpty() && reply.is_reply_official == "1") { //是官方人
                    // For reply_user "Wang" (length 4), the span covers 0..5, that is "Wang" plus
                    // the colon.
                    spannableSB.setSpan(officialForeGroundColor, 0, reply.reply_user.length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                } else {
                    spannableSB.setSpan(foreGroundColor, 0, reply.reply_user.length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }else {
                spannableSB.append(reply.reply_user)//回复人
                        .append("回复")
                        .append(reply.replied_user)
                        .append("：")
                        .append(reply.reply_content)
                if (!reply.is_reply_official.isNullOrEmpty() && reply.is_reply_official == "1") { //是官方人
                    spannableSB.setSpan(officialForeGroundColor, 0, reply.reply_user.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                } else {
                    // In the two-name form only the author's name is coloured, from 0 to its
                    // length; the "回复" that follows is left plain.
                    spannableSB.setSpan(foreGroundColor, 0, reply.reply_user.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                if (!reply.is_replied_official.isNullOrEmpty() && reply.is_replied_official == "1") { //是官方人
                    // Skips the author and the two characters of "回复". For "Li回复Zhao：…" it runs
                    // from 2+2 = 4 to 4+4+1 = 9, covering "Zhao" and the colon.
                    spannableSB.setSpan(officialForeGroundColor, reply.reply_user.length + 2, reply.reply_user.length + 2 + reply.replied_user.length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                } else {
                    spannableSB.setSpan(foreGroundColor2, reply.reply_user.length + 2, reply.reply_user.length + 2 + reply.replied_user.length + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }

            return spannableSB
        }
    }
}
