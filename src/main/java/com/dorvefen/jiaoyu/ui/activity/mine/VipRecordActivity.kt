/*
 * Shows the signed-in user's VIP change records in a pull-to-refresh list. The first load, a
 * pull-down and the loading layout's retry button all call loadRecords. loadRecords requests the
 * whole record list with the stored token and user id, then replaces what the adapter shows.
 * Load-more adds no records. A response with no records and a failed request both show the empty
 * state.
 */
package com.dorvefen.jiaoyu.ui.activity.mine

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.VipRecord
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.ui.adapter.VipRecordAdapter
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers
import com.galsatra.baselibs.utils.rxjava.RxObserver
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.trello.rxlifecycle2.LifecycleProvider
import kotlinx.android.synthetic.main.activity_vip_record.*

class VipRecordActivity : BaseActivity(), OnRefreshLoadMoreListener {

    // Set in initView and filled from the network callback in loadRecords.
    private lateinit var adapter: VipRecordAdapter

    override fun getLayoutId(): Int = R.layout.activity_vip_record

    override fun handleIntent(intent: Intent?) {}

    override fun initView() {
        setTitleText("VIP变更记录")

        mRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Retry fetches the full list again rather than resuming a page.
        mLoadingLayout.setOnRetryClickListener { loadRecords() }

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = VipRecordAdapter(R.layout.item_vip_record)
        mRecyclerView.adapter = adapter
    }

    override fun initListeners() {}

    override fun initData() {
        loadRecords()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadRecords()
    }

    private fun loadRecords() {
        // When the stored user has no id, no request is sent and the screen keeps its current
        // state.
        val userId = UserPrefManager.getUserInfo().id
        if (userId != null) {
            // The composed schedulers are tied to this activity's lifecycle, so the subscription
            // follows the screen.
            RetrofitUtils.getHttpService().getVipRecord(UserPrefManager.getToken(), userId)
                    .compose(RxSchedulers.applyLifecycleSchedulers<BaseHttpResult<List<VipRecord>>>(activity as LifecycleProvider<*>))
                    .subscribe(object : RxObserver<BaseHttpResult<List<VipRecord>>>() {
                        override fun onNext(result: BaseHttpResult<List<VipRecord>>) {
                            // Called on success and on error, so the refresh spinner stops either
                            // way.
                            mRefreshLayout.finishRefresh()
                            if (result.data.isNullOrEmpty()) {
                                mLoadingLayout.showEmpty()
                            } else {
                                mLoadingLayout.showContent()
                                // setNewData replaces the whole list, so a refresh does not add
                                // duplicate rows.
                                adapter.setNewData(result.data)
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            mRefreshLayout.finishRefresh()
                            // A failed request shows the same empty state as an empty result.
                            mLoadingLayout.showEmpty()
                        }
                    })
        }
    }
}
