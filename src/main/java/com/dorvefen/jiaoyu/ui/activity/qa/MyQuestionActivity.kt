/*
 * Shows the user's own questions as a paged list fetched from the HTTP service. initView connects
 * the refresh layout's RecyclerView to the adapter. initListeners uses that lateinit adapter, so
 * initView must run first. Pull-to-refresh, load-more and the first load in initData each set the
 * shared page counter and then call requestList. requestList's success callback replaces the list
 * for page 1 and appends rows for later pages.
 */
package com.dorvefen.jiaoyu.ui.activity.qa

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.MyQuestionEntity
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.ui.activity.qa.adapter.MyQuestionAdapter
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.rx.BaseAppObserver
import com.dorvefen.jiaoyu.widget.PullToRefreshRcv
import com.dorvefen.jiaoyu.widget.helper.RecyclerViewDivider
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_my_question.*

class MyQuestionActivity : BaseActivity() {
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MyQuestionAdapter
    // One-based page number shared by every trigger. Refresh resets it to 1, and load-more raises
    // it before requesting.
    private var page = 1
    override fun readIntent(intent: Intent?) {

    }

    override fun getLayoutId(): Int {
      return R.layout.activity_my_question
    }

    override fun initView() {
       setTitleText("我的提问")
        recyclerView = mRefreshLayout.getRecyclerView()
        recyclerView.layoutManager=LinearLayoutManager(this)
        adapter = MyQuestionAdapter(R.layout.item_my_question)
        recyclerView.adapter=adapter
        // Adds a thin divider between rows. Its height is 0.5dp converted to pixels.
        recyclerView.addItemDecoration(RecyclerViewDivider(mActivity,
            1, ConvertUtils.dp2px(0.5F), ResUtil.getColor(R.color.colorE6E6E6)))
    }

    override fun initListeners() {
        mRefreshLayout.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                page=1
                requestList()
            }
        })
        adapter.setOnLoadMoreListener(object :BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                // Incremented before the request so requestList fetches the next page. A failed
                // request takes the page back.
                page++
                requestList()
            }
        })
        adapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Items are cast to MyQuestionEntity.Detail. Their id goes to
                // QuestionDetailActivity under the key "id".
                val item = adapter.getItem(position) as MyQuestionEntity.Detail
                val bundle = Bundle()
                bundle.putString("id",item.id)
                openActivity(QuestionDetailActivity::class.java,bundle)
            }
        })
    }

    override fun initData() {
        // Shows the spinner, then loads with page still at its initial value of 1.
        mRefreshLayout.showRefreshing()
        requestList()
    }

    private fun requestList() {
       RetrofitUtils.getHttpService().getMyQaList(page)
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .compose(RxSchedulers.bindLifecycle(mActivity))
           .subscribe(object :BaseAppObserver<MyQuestionEntity>(){
               override fun onSuccess(result: BaseHttpResult<MyQuestionEntity>) {
                   // On page 1 the rows replace all shown data, so a refresh drops earlier pages.
                   // On page 2 or later they are appended.
                   if (page==1){
                       adapter.setNewData(result.data.rows)
                   }else{
                       adapter.addData(result.data.rows)
                   }
                   // Passes the page just loaded and the response's count_pages to the adapter.
                   adapter.setLoadMoreStatus(page,result.data.count_pages)
               }

               override fun onStart() {
                   // The spinner is hidden as soon as the request starts, not when it completes.
                   mRefreshLayout.hideRefreshing()
               }

               // A failed load-more gives its page back, so the next attempt asks for it again.
               override fun onFailure(errMsg: String?, isNetError: Boolean, status: Int) {
                   // When page 1 fails, page stays at 1 and the adapter is not told of any
                   // failure.
                   if (page > 1) {
                       page--
                       adapter.loadMoreFail()
                   }
               }
           })
    }
}
