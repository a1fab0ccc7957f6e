/*
 * Lists the courses the user has paid for in a pull-to-refresh list, with a subtitle link to the
 * VIP change record screen. Each load sends the saved token to the paid-project endpoint. A result
 * with data replaces the list, and tapping a row opens that course's detail. The refresh spinner
 * is hidden on both success and error.
 */
package com.dorvefen.jiaoyu.ui.activity.mine

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.PaidProject
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.ui.adapter.PaidAdapter
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers
import com.galsatra.baselibs.utils.rxjava.RxObserver
import com.trello.rxlifecycle2.LifecycleProvider

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_paid_project.*

class PaidProjectActivity : BaseActivity() {
    // Reused across loads. It is cleared and refilled on each result that carries data.
    private val paidItems = ArrayList<PaidProject.Item>()
    private lateinit var paidAdapter: PaidAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_paid_project
    }

    override fun readIntentExtras(intent: Intent?) {
    }

    override fun initView() {
        setTitleText("已购课程")
        subTitle.visibility = View.VISIBLE
        subTitle.text = "VIP变更记录"
        val rcv = mRefreshLayout.recyclerView
        rcv.layoutManager = LinearLayoutManager(this)
        paidAdapter = PaidAdapter(R.layout.item_paid_project)
        // Safe calls leave the empty state unstyled when the adapter provides no empty image or
        // text.
        paidAdapter.emptyImage?.setImageResource(R.drawable.ic_empty_paied)
        paidAdapter.emptyText?.text = "暂无已购课程"
        rcv.adapter = paidAdapter
    }

    override fun initListeners() {
        subTitle.setOnClickListener {
            openActivity(VipRecordActivity::class.java)
        }
        // Pull-to-refresh reruns the same request as the first load.
        mRefreshLayout.setOnRefreshListener { loadPaidProjects() }
        paidAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as PaidProject.Item
            AppUtil.openBookTypeDetail(mActivity, item.id, "")
        }
    }

    override fun initData() {
        // Shows the spinner before the first request, because only a pull gesture shows it
        // otherwise.
        mRefreshLayout.showRefreshing()
        loadPaidProjects()
    }

    private fun loadPaidProjects() {
        val paidProject: Observable<BaseHttpResult<LinkedHashMap<String, PaidProject.Item>>> =
            RetrofitUtils.getHttpService().getPaidProject(UserPrefManager.getToken())
        // applySchedulers takes the activity as the lifecycle provider so the subscription follows
        // the screen's lifecycle.
        paidProject.compose(RxSchedulers.applySchedulers(mActivity as LifecycleProvider<*>))
            .subscribe(object : RxObserver<BaseHttpResult<LinkedHashMap<String, PaidProject.Item>>>() {
                override fun onNext(t: BaseHttpResult<LinkedHashMap<String, PaidProject.Item>>) {
                    mRefreshLayout.hideRefreshing()
                    // When data is null the previous list stays on screen.
                    t.data?.let {
                        paidItems.clear()
                        // Only the map's values are kept, in the LinkedHashMap's insertion order.
                        // The keys are dropped.
                        paidItems.addAll(it.values)
                        paidAdapter.setNewData(paidItems)
                    }
                }

                override fun onError(e: Throwable) {
                    // On error the spinner stops and the list is left as it was, with no message
                    // shown.
                    mRefreshLayout.hideRefreshing()
                }
            })
    }


}
