/*
 * Shows one comment with its replies, loads it by the id passed in the intent, and lets the user
 * like it, reply to it or reply to one of its replies. After parseIntent stores commentId,
 * initView builds the list and initData calls refreshData, which shows the refresh indicator and
 * requests the detail. The response is kept in comment and fills both the header views and the
 * reply list. Replying or toggling a like calls the server, then refreshes and posts an
 * "updateComment" EventBus event; the header handlers read comment, so they act on whatever the
 * last response held.
 */
package com.dorvefen.jiaoyu.ui.activity.learn

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.call.DialogFragmentDataCallback
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.entity.main.Comment
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.ui.adapter.CommentAdapter
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.ui.fragment.CommentDialogFragment
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.TimeUtils
import com.dorvefen.jiaoyu.utils.rx.BaseAppObserver
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.dorvefen.jiaoyu.widget.PullToRefreshRcv
import com.galsatra.baselibs.glide.GlideUtils
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers
import com.trello.rxlifecycle2.LifecycleProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class CommentDetailActivity : BaseActivity() {

    /**
     * Stays empty when the intent has no "commentId" extra, and is sent to the detail request
     * unchanged.
     */
    private var commentId = ""
    /**
     * Null until the first detail response succeeds, then replaced by each later response; the
     * like and reply handlers read it.
     */
    private var comment: Comment? = null
    private lateinit var adapter: CommentAdapter
    private lateinit var recyclerView: RecyclerView

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.activity_comment_detail
    }

    override fun parseIntent(intent: Intent?) {
        intent?.getStringExtra("commentId")?.let { commentId = it }
    }

    override fun initView() {
        setTitleText("全部回复")
        // The same PullToRefreshRcv is looked up again by id whenever the refresh indicator is
        // shown or hidden.
        recyclerView = findViewById<PullToRefreshRcv>(R.id.mRefreshLayout).recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CommentAdapter(R.layout.item_comment)
        adapter.gravity = Gravity.CENTER
        recyclerView.adapter = adapter
    }

    override fun initListeners() {
        findViewById<LinearLayout>(R.id.layoutPoints).setOnClickListener {
            // Requests a like unless the comment is already liked. For example, is_praise "1"
            // gives false and so type "2"; null or "0" gives true and type "1". When comment is
            // null the id is null, so praiseComment returns without a request.
            val isPraise = "1" != comment?.is_praise
            praiseComment(comment?.id, isPraise)
        }
        findViewById<LinearLayout>(R.id.layoutComments).setOnClickListener {
            showCommentDialog()
        }

        findViewById<PullToRefreshRcv>(R.id.mRefreshLayout).setOnRefreshListener {
            requestCommentDetail()
        }

        findViewById<RelativeLayout>(R.id.rl_comment).setOnClickListener {
            showCommentDialog()
        }

        // Tapping a reply opens a type 3 dialog whose hint names that reply's reply_user. The text
        // is sent with the reply's own id as the target, while the header reply uses the parent
        // comment's id.
        adapter.setOnItemClickListener { adapter, _, position ->
            val comment: Comment = adapter.getItem(position) as Comment
            val dialog = CommentDialogFragment()
            dialog.setType(3)
            dialog.setCallback(object : DialogFragmentDataCallback {
                override fun saveContent(commentTextTemp: String) {
                }

                override fun getContent(): String {
                    return ""
                }

                override fun getHint(): String {
                    return "回复${comment.reply_user}"
                }

                override fun setContent(contentText: String) {
                    sendComment(comment.id, contentText,"2")
                }
            })
            dialog.show(fragmentManager, javaClass.simpleName)
        }

        // Lets a row in the adapter ask for a full reload, which goes through refreshData so the
        // indicator is shown.
        adapter.setOnNeedRefreshListener(object : CommentAdapter.OnNeedRefreshListener {
            override fun onRefresh() {
                refreshData()
            }
        })

    }

    /**
     * Used by both the comments counter and the bottom bar. The reply targets comment?.id, so it
     * is null if no detail has loaded yet.
     */
    private fun showCommentDialog() {
        val dialog = CommentDialogFragment()
        dialog.setType(2)
        dialog.setCallback(object : DialogFragmentDataCallback {
            override fun saveContent(commentTextTemp: String) {
            }

            override fun setContent(contentText: String) {
                sendComment(comment?.id, contentText,"2")
            }

            override fun getContent(): String {
                return ""
            }

            override fun getHint(): String {
                return ""
            }
        })
        dialog.show(fragmentManager, javaClass.simpleName)
    }

    override fun initData() {
        refreshData()
    }

    private fun refreshData() {
        // The pull gesture calls requestCommentDetail directly, so the indicator is shown here
        // only for reloads started in code.
        findViewById<PullToRefreshRcv>(R.id.mRefreshLayout).showRefreshing()
        requestCommentDetail()
    }

    private fun requestCommentDetail() {
        val observable = RetrofitUtils.getHttpService().getCommentDetailList(commentId)
        // The activity is cast to LifecycleProvider for RxSchedulers.applySchedulers, so it must
        // implement that interface or the cast throws.
        observable.compose(RxSchedulers.applySchedulers(mActivity as LifecycleProvider<*>)).subscribe(object : BaseAppObserver<Comment>() {
            override fun onSuccess(baseHttpResult: BaseHttpResult<Comment>) {
                comment = baseHttpResult.data
                // Replaces the whole list with the nested sons of the response rather than
                // appending to it.
                adapter.setNewData(comment?.sons)
                GlideUtils.loadImage(
                    mActivity,
                    findViewById<ImageView>(R.id.ivHeader),
                    comment?.portrait,
                    R.drawable.gray_head_icon
                )

                findViewById<TextView>(R.id.tvUserName).text = comment?.nickname
                // add_time goes to TimeUtils.formatRelativeTime as received, including when it is
                // null.
                findViewById<TextView>(R.id.tvTime).text =
                    TimeUtils.formatRelativeTime(comment?.add_time)

                findViewById<TextView>(R.id.tvComment).text = comment?.commen_content

                findViewById<TextView>(R.id.mTvCount).text = "总评论数 ${comment?.sons_count}"

                // The filled icon is used only when is_praise is exactly "1"; null, empty or any
                // other value gives the outline icon.
                if (!comment?.is_praise.isNullOrEmpty() && "1" == comment?.is_praise) {
                    findViewById<ImageView>(R.id.ivPoint)
                        ?.setImageResource(R.drawable.icon_find_pariaseing)
                } else {
                    findViewById<ImageView>(R.id.ivPoint)
                        ?.setImageResource(R.drawable.icon_find_pariase)
                }

                // The count is shown only for a value other than null, empty or "0". For example
                // "12" is shown, while "0" is made INVISIBLE, so it keeps its layout space.
                if (!comment?.praise.isNullOrEmpty() && "0" != comment?.praise) {
                    findViewById<TextView>(R.id.tvPointNum)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvPointNum).text = comment?.praise
                } else {
                    findViewById<TextView>(R.id.tvPointNum)?.visibility = View.INVISIBLE
                }

                // Works like the like count above, using sons_count for the reply counter.
                if (!comment?.sons_count.isNullOrEmpty() && "0" != comment?.sons_count) {
                    findViewById<TextView>(R.id.tvCommentNum)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvCommentNum).text = comment?.sons_count
                } else {
                    findViewById<TextView>(R.id.tvCommentNum).visibility = View.INVISIBLE
                }
                // When is_official is "1" the badge is shown and the name uses txt_primary_color.
                // Otherwise the badge is GONE and the name takes the other color.
                if (!comment?.is_official.isNullOrEmpty() && "1" == comment?.is_official) {
                    findViewById<ImageView>(R.id.ivOfficial).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvUserName)
                        .setTextColor(ResUtil.getColor(R.color.txt_primary_color))
                } else {
                    findViewById<ImageView>(R.id.ivOfficial).visibility = View.GONE
                    findViewById<TextView>(R.id.tvUserName)?.setTextColor(ResUtil.getColor(R.color.color333333))
                }
            }

            // The indicator is hidden from the observer's onStart callback instead of from
            // onSuccess.
            override fun onStart() {
                findViewById<PullToRefreshRcv>(R.id.mRefreshLayout).hideRefreshing()
            }
        })
    }

    /**
     * Every caller here passes type "2". replyId selects the comment or reply that is being
     * answered.
     */
    fun sendComment(replyId: String?, commentStr: String?, type:String) {
        RetrofitUtils.getHttpService()
            .commentOrReply(replyId, commentStr,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LoadingObserver<BaseEmptyEntity>(mActivity) {
                override fun onSuccess(baseHttpResult: BaseHttpResult<BaseEmptyEntity>) {
                    // Reloads this screen, then broadcasts "updateComment" so any EventBus
                    // subscriber can update its own copy.
                    refreshData()
                    EventBus.getDefault().post(MessageEvent("updateComment", true))
                }

                // This class takes no action on failure, so no refresh follows a failed send.
                override fun onFailure(message: String, isNetWorkError: Boolean, code: Int) {}
            })
    }

    private fun praiseComment(id: String?, isPraise: Boolean) {
        // Returns with no request and no message when there is no id, for example before the
        // detail has loaded.
        if (id.isNullOrEmpty()) {
            return
        }
        // The server codes are "1" to like and "2" to remove a like.
        val type = if (isPraise) {
            "1"
        } else {
            "2"
        }
        RetrofitUtils.getHttpService().commentPraise(id, type).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : LoadingObserver<BaseEmptyEntity>(mActivity) {
                override fun onSuccess(baseHttpResult: BaseHttpResult<BaseEmptyEntity>) {
                    // Unlike sendComment, this refreshes and broadcasts only when the result
                    // reports success.
                    if (baseHttpResult.isSuccessFul) {
                        refreshData()
                        EventBus.getDefault().post(MessageEvent("updateComment", true))
                    }
                }

                override fun onFailure(message: String, isNetWorkError: Boolean, code: Int) {}
            })
    }

}
