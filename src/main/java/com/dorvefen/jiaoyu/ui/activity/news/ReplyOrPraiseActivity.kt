/*
 * Shows a paged, pull-to-refresh list of either comments or likes, with the mode fixed once by
 * actionType from the intent. initView creates only the adapter for that mode, initListener hooks
 * refresh, item clicks and load-more onto it, and initData starts the first load. Both loaders
 * share pageIndex, the page to request, and loadedPage, the last page applied. A response for page
 * 1 replaces the list, and any later page is appended.
 */
package com.dorvefen.jiaoyu.ui.activity.news

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.MineComment
import com.dorvefen.jiaoyu.data.entity.main.MinePraise
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.ui.activity.news.adapter.PraiseAdapter
import com.dorvefen.jiaoyu.ui.activity.news.adapter.ReplyAdapter
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.ui.base.BaseRcvAdapter
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.rx.BaseAppObserver
import com.dorvefen.jiaoyu.widget.PullToRefreshRcv
import com.dorvefen.jiaoyu.widget.helper.RecyclerViewDivider
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers
import kotlinx.android.synthetic.main.activity_reply_or_praise.*

/**
 * 我的评论或者点赞的列表
 */
@Suppress("SpellCheckingInspection")
class ReplyOrPraiseActivity : BaseActivity() {

    private lateinit var mRcv: RecyclerView

    // The page sent with the next request; refresh and reloadData set it to 1, and load-more sets
    // it to loadedPage + 1.
    private var pageIndex = 1
    // Last page whose response was applied to the list.
    private var loadedPage = 0
    //16 为评论，17 为点赞
    private var actionType = 16

    // initView creates only the adapter for the current mode; the other stays null, so its ?.
    // calls do nothing.
    private var replyAdapter: ReplyAdapter? = null
    private var praiseAdapter:PraiseAdapter? = null

    companion object {}

    override fun getLayoutId() = R.layout.activity_reply_or_praise

    override fun handleIntent(intent: Intent?) {
        if (intent != null) {
            // Any extra other than 16, not only 17, selects likes mode, and a missing extra keeps
            // comments mode.
            actionType = intent.getIntExtra("actionType", 16)
        }
    }

    override fun initView() {
        setTitleText(if (isReplyMode()) "所有评论" else "赞")
        // initListener uses mRcv and the adapters set up here, so it depends on this method having
        // run first; otherwise the lateinit mRcv throws.
        mRcv = mRefreshLayout.recyclerView
        mRcv.addItemDecoration(RecyclerViewDivider(mActivity, LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(.5f), ResUtil.getColor(R.color.colorEF)))
        mRcv.layoutManager = LinearLayoutManager(this)
        if (isReplyMode()) {
            replyAdapter = ReplyAdapter(R.layout.item_reply_or_praise)
            mRcv.adapter = replyAdapter
            replyAdapter?.initEmptyView()
            replyAdapter?.getEmptyImageView()?.setImageResource(R.drawable.ic_empty_msg)
            replyAdapter?.getEmptyTextView()?.text = "暂无消息"
            // Tapping the empty view reruns the first-page load with the spinner shown.
            replyAdapter?.setOnEmptyClickListener(object : BaseRcvAdapter.OnEmptyClickListener {
                override fun onEmptyClick() {
                    reloadData()
                }
            })
        } else {
            praiseAdapter = PraiseAdapter(R.layout.item_reply_or_praise)
            mRcv.adapter = praiseAdapter
            praiseAdapter?.initEmptyView()
            praiseAdapter?.getEmptyImageView()?.setImageResource(R.drawable.ic_empty_praise)
            praiseAdapter?.getEmptyTextView()?.text = "暂无点赞"
            praiseAdapter?.setOnEmptyClickListener(object : BaseRcvAdapter.OnEmptyClickListener {
                override fun onEmptyClick() {
                    reloadData()
                }
            })
        }
    }

    override fun initListener() {
        mRefreshLayout.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // A swipe restarts from page 1 without calling showRefreshing, unlike reloadData,
                // so the next response replaces the list.
                pageIndex = 1
                if (isReplyMode()) loadReplyList() else loadPraiseList()
            }
        })
        if (isReplyMode()) {//评论
            replyAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // Items with a non-empty type other than "1" open a question detail by
                    // reply_id, while type "1", null or empty opens course content; for example,
                    // type "2" goes to openQuestionDetail.
                    val item = adapter.getItem(position) as MineComment.Detail
                    if (!item.type.isNullOrEmpty() && !item.type.equals("1")) {
                        AppUtil.openQuestionDetail(mActivity, item.reply_id)
                    }else{
                        //每日分享按书籍评论打开，其余按课程类型打开
                        if(ResUtil.getString(R.string.txt_daily_share).equals(item.name)){
                            AppUtil.openBookComment(mActivity, item.course_id,item.reply_id)
                        }else{
                            AppUtil.openByType(mActivity, item.course_type, item.course_id,item.reply_id)
                        }
                    }
                }
            })
            replyAdapter?.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
                override fun onLoadMoreRequested() {
                    // The page is advanced past the last loaded one before the request, so page 2
                    // and on are appended by loadReplyList.
                    pageIndex = loadedPage + 1
                    // If the previous load-more failed, loadedPage was not advanced, so the same
                    // page is requested again; for example, after page 2 fails, pageIndex is again
                    // 2.
                    loadReplyList()
                }
            },mRcv)
        }else{//点赞
            praiseAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                    // Uses the same routing as the comment list, but passes praise_id where the
                    // comment list passes reply_id.
                    val item = adapter.getItem(position) as MinePraise.Detail
                    if (!item.type.isNullOrEmpty() && !item.type.equals("1")) {
                        AppUtil.openQuestionDetail(mActivity, item.praise_id)
                    }else{
                        if(ResUtil.getString(R.string.txt_daily_share).equals(item.name)){
                            AppUtil.openBookComment(mActivity, item.course_id,item.praise_id)
                        }else{
                            AppUtil.openByType(mActivity, item.course_type, item.course_id, item.praise_id)
                        }
                    }
                }
            })
            praiseAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
                override fun onLoadMoreRequested() {
                    // Set past the last loaded page before loading so the response is treated as a
                    // later page and appended.
                    pageIndex = loadedPage + 1
                    loadPraiseList()
                }
            }, mRcv)
        }
    }


    override fun initData() {
        reloadData()
    }

    // Used for the first load and for taps on the empty view; the spinner is shown here because no
    // swipe gesture started it.
    private fun reloadData() {
        pageIndex = 1
        mRefreshLayout.showRefreshing()//显示刷新状态
        if (isReplyMode()) loadReplyList() else loadPraiseList()
    }

    private fun isReplyMode(): Boolean {
        return actionType == 16
    }

    private fun loadReplyList() {
        RetrofitUtils.getHttpService().getMineComment(pageIndex)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(object : BaseAppObserver<MineComment>() {
                    override fun onSuccess(result: BaseHttpResult<MineComment>) {
                        // Trace: the first load sets pageIndex to 1 and replaces the data, and
                        // loadedPage becomes 1. Load-more then sets pageIndex to 2, the rows are
                        // appended, and loadedPage becomes 2. A refresh sets pageIndex back to 1
                        // and replaces the data again.
                        if (pageIndex == 1) {
                            replyAdapter?.setNewData(result.data.rows)
                        } else {
                            replyAdapter?.addData(result.data.rows)
                        }
                        // Passes the current page and totalpage to the adapter's load-more state.
                        replyAdapter?.setLoadMoreState(pageIndex, result.data.totalpage)
                        // Recorded only on success, after the data is applied, so the next
                        // load-more asks for the page after this one.
                        loadedPage = pageIndex
                    }

                    override fun onStart() {
                        // Hides the spinner from onStart rather than onSuccess, so hiding it does
                        // not wait for a successful response.
                        mRefreshLayout.hideRefreshing()
                    }
                })
    }

    private fun loadPraiseList() {
        RetrofitUtils.getHttpService().getMinePraiseList(pageIndex)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(object : BaseAppObserver<MinePraise>() {
                    // Mirrors loadReplyList on the likes adapter: pageIndex decides between
                    // replace (page 1) and append, and loadedPage is updated only here.
                    override fun onSuccess(result: BaseHttpResult<MinePraise>) {
                        if (pageIndex == 1) {
                            praiseAdapter?.setNewData(result.data.rows)
                        } else {
                            praiseAdapter?.addData(result.data.rows)
                        }
                        praiseAdapter?.setLoadMoreState(pageIndex, result.data.totalpage)
                        loadedPage = pageIndex
                    }

                    override fun onStart() {
                        mRefreshLayout.hideRefreshing()
                    }
                })
    }

}
