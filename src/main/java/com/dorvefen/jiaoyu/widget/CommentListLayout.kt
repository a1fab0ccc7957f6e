/*
 * Shows a pull-to-refresh list of comments for the target set through setCommentTarget, plus a
 * count label. loadComments fetches through the Retrofit service on the io scheduler and delivers
 * on the main thread into CommentAdapter. It then updates the count, notifies the load listener
 * and tries to scroll to and briefly highlight a pending comment id. A reload can come from a
 * swipe, the adapter's need-refresh callback, a tap on the empty view or an EventBus
 * "updateComment" message. Every request and highlight timer goes into one CompositeDisposable,
 * which is cleared on detach together with the EventBus unregistration.
 */
package com.dorvefen.jiaoyu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.Comment
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.ui.adapter.CommentAdapter
import com.dorvefen.jiaoyu.utils.rx.BaseAppObserver
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 评论列表，显示评论数量和列表，可高亮置顶某条评论
 */
class CommentListLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var mTvCount: TextView
    private lateinit var mRefreshLayout: PullToRefreshRcv
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: CommentAdapter
    /**
     * Created lazily by addDisposable. It collects both network subscriptions and highlight timers
     * so that detaching cancels them all.
     */
    private var disposables: CompositeDisposable? = null
    private var loadListener: OnCommentLoadListener? = null

    private var commentType = "" //评论类型
    private var courseId = "" //评论区id
    /**
     * Null or empty means nothing to locate. It is cleared only after a match, so an id that is
     * not found stays pending for the next load.
     */
    private var locationCommentId: String? = "" //需要后置顶的评论id

    init {
        initAttributes(context, attrs)
        initView(context)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
    }

    private fun initView(context: Context) {
        // Registered once at construction and undone in onDetachedFromWindow, so onEvent only
        // receives events between those two points.
        EventBus.getDefault().register(this)
        val container = LayoutInflater.from(context).inflate(R.layout.layout_comment_list, this, true)
        mTvCount = container.findViewById(R.id.tvCount)
        mRefreshLayout = container.findViewById(R.id.mRefreshLayout)
        recyclerView = mRefreshLayout.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = CommentAdapter(R.layout.item_comment)
        recyclerView.adapter = adapter
        // A swipe calls loadComments directly, while refreshComments first calls showRefreshing.
        mRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadComments()
            }
        })
        // The adapter can ask for a full reload, which goes through refreshComments and so also
        // shows the indicator.
        adapter.setOnNeedRefreshListener(object : CommentAdapter.OnNeedRefreshListener {
            override fun onRefresh() {
                refreshComments()
            }
        })
    }

    /** 设置评论目标 */
    fun setCommentTarget(type: String, courseId: String) {
        // Both fields are read on every load, so set them before the first refresh.
        commentType = type
        this.courseId = courseId
    }

    /**
     * 设置自动往下拉置顶某条评论
     * @param commentId 需要置顶的评论id
     * 加载数据后自动进行
     */
    fun setAuto2LocationCommentId(commentId: String?) {
        // Only stores the id. scrollToCommentPosition uses it after the next successful load.
        locationCommentId = commentId
    }

    /** 手动指示后置顶某条评论 */
    fun locateComment(commentId: String?) {
        locationCommentId = commentId
        // Searches the data that is already loaded. If there is no match, the id stays pending and
        // is tried again after the next load.
        scrollToCommentPosition()
    }

    /** 刷新评论列表 */
    fun refreshComments() {
        // Shows the indicator first because this path is started by code rather than by a swipe.
        mRefreshLayout.showRefreshing()
        loadComments()
    }

    /** 获取评论条数 */
    fun getDataSize() = adapter.data.size

    /** 加载评论列表 */
    private fun loadComments() {
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // adapter and views are touched only on the main thread.
        RetrofitUtils.getHttpService().getCommentList(commentType, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseAppObserver<List<Comment>>() {
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        // Each load adds its disposable. The composite keeps growing until
                        // disposeAll clears it on detach.
                        addDisposable(d)
                    }

                    override fun onSuccess(result: BaseHttpResult<List<Comment>>) {
                        // When isSuccessFul is false, the list, count and listener are left
                        // unchanged, but the empty-view click is still bound below.
                        if (result.isSuccessFul) {
                            adapter.setNewData(result.data)
                            // A list of 3 comments gives "3"; an empty list shows no number
                            // instead of 0.
                            val count = if (result.data.isEmpty()) "" else result.data.size.toString()
                            mTvCount.text = count
                            if (loadListener != null)
                                loadListener?.onCommentLoaded(count)
                            // Runs after setNewData so that the positions it finds refer to the
                            // new list.
                            scrollToCommentPosition()
                        }
                        // Bound again after each response so that tapping the empty view retries
                        // through refreshComments. The safe call skips this when the adapter has
                        // no empty view.
                        adapter.emptyView?.setOnClickListener {
                            refreshComments()
                        }
                    }

                    override fun onStart() {
                        // Hides the refresh indicator 600 ms after the start callback, whatever
                        // the request's outcome.
                        mRefreshLayout.postDelayed({ mRefreshLayout.hideRefreshing() }, 600.toLong())
                    }
                })
    }

    /** 滚动到指定评论 */
    private fun scrollToCommentPosition() {
        if (locationCommentId.isNullOrEmpty()) return
        // A linear scan of the top-level items. A match on an item's own id or on one of its
        // direct children selects that item's position, and the first match wins.
        for (i in 0 until adapter.data.size) {
            if (locationCommentId.equals(adapter.data[i].id) || hasChildComment(adapter.data[i], locationCommentId!!)) {
                recyclerView.scrollToPosition(i)
                adapter.setHighLightPosition(i)
                adapter.notifyItemChanged(i)
                // Clears the pending id so the scroll and highlight happen only once per request.
                locationCommentId = ""
                //计时1s后取消高亮
                val countDownDisposable = Observable.interval(0, 1, TimeUnit.MILLISECONDS)
                        .take(1001)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Long> {
                            // interval emits 0, 1, 2 and so on every millisecond, and take(1001)
                            // ends at 1000. Only that last value, about one second after the
                            // start, clears the highlight on row i.
                            override fun accept(count: Long?) {
                                if (count != null) {
                                    if (count == 1000L) {
                                        adapter.setHighLightPosition(-1)
                                        adapter.notifyItemChanged(i)
                                    }
                                }
                            }
                        })
                // Tracked so that detaching the view cancels the timer before it touches the
                // adapter.
                addDisposable(countDownDisposable)
                return
            }
        }
    }

    /** 判断某条评论的子评论是否存在需要高亮的评论 */
    private fun hasChildComment(itemParent: Comment, commendId: String): Boolean {
        // Checks only the direct entries in sons; deeper replies are not searched.
        for (itemChild in itemParent.sons) {
            if (commendId == itemChild.id) {
                return true
            }
        }
        return false
    }

    /**
     * Delivered on the main thread. Only the "updateComment" flag reloads the list; other flags
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        when (event.eventFlag) {
            "updateComment" -> refreshComments()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels in-flight loads and highlight timers so no callback touches the views after
        // detach.
        disposeAll()
        EventBus.getDefault().unregister(this)
    }

    fun setOnCommentLoadListener(listener: OnCommentLoadListener) {
        loadListener = listener
    }

    interface OnCommentLoadListener {
        /** 评论数据加载完成，并传入数量 */
        fun onCommentLoaded(count: String)
    }

    private fun addDisposable(disposable: Disposable) {
        if (disposables == null)
            disposables = CompositeDisposable()
        // clear() in disposeAll leaves the composite usable, so later additions are still tracked.
        disposables?.add(disposable)
    }

    private fun disposeAll() {
        if (disposables != null) {
            disposables?.clear()
        }
    }
}
