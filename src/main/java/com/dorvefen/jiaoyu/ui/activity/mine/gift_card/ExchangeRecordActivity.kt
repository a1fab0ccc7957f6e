/*
 * Shows the list of the user's past gift-card exchanges. initView connects the refresh layout, the
 * retry action and the adapter. The first load, pull-to-refresh and the loading layout's retry all
 * call loadRecords. loadRecords fetches the records and replaces the adapter's data. On every
 * response path the refresh indicator is stopped, and an empty or failed result switches the
 * loading layout to its empty state.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.gift_card

import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.AppListEntity
import com.dorvefen.jiaoyu.data.entity.main.gift.CardExchangeRecord
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.ui.adapter.ExchangeRecordAdapter
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers
import com.galsatra.baselibs.utils.rxjava.RxObserver
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import kotlinx.android.synthetic.main.activity_vip_record.*

class ExchangeRecordActivity : BaseActivity(), OnRefreshLoadMoreListener {

    // Assigned in initView, and the success path of loadRecords uses it, so initView must run
    // before any response arrives.
    private lateinit var adapter: ExchangeRecordAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_record
    }

    override fun parseIntent(intent: Intent?) {

    }

    override fun initView() {
        setToolbarTitle("兑换记录")
        mRefreshLayout.setOnRefreshLoadMoreListener(this)
        // Retry runs exactly the same request as a pull-to-refresh.
        mLoadingLayout.setRetryListener { loadRecords() }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ExchangeRecordAdapter(R.layout.item_vip_record)
        mRecyclerView.adapter = adapter
    }

    override fun bindListeners() {

    }

    override fun initData() {
        loadRecords()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadRecords()
    }

    private fun loadRecords() {
        // Records are only requested for a logged-in user
        val userId = UserPrefManager.getUserInfo().id ?: return
        RetrofitUtils.getHttpService().getExchangedCardRecord()
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(object : RxObserver<BaseHttpResult<AppListEntity<CardExchangeRecord>>>() {
                    override fun onNext(result: BaseHttpResult<AppListEntity<CardExchangeRecord>>) {
                        // finishRefresh is called first on both the success and error paths, so
                        // the pull indicator never stays spinning after a response.
                        mRefreshLayout.finishRefresh()
                        // A null data object, or null or empty rows, both count as empty. The
                        // adapter is not cleared in that case, so rows from an earlier load stay
                        // in it behind the empty view.
                        if (result.data == null || result.data.rows.isNullOrEmpty()) {
                            mLoadingLayout.showEmpty()
                        } else {
                            mLoadingLayout.showContent()
                            // setNewData replaces the whole list, so each refresh shows the full
                            // set returned by the server rather than adding to it.
                            adapter.setNewData(result.data.rows)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // RxObserver's own error handling runs first. After that, errors share the
                        // empty state with empty results instead of showing a separate error view.
                        super.onError(e)
                        mRefreshLayout.finishRefresh()
                        mLoadingLayout.showEmpty()
                    }

                })
    }

}
