/*
 * Shows a pull-to-refresh, load-more list of find items for the one type id passed to the
 * constructor. initView wires up the list, the refresh layout and the retry action, then starts a
 * refresh load. Every load goes through loadData to the presenter with an isRefresh flag. The
 * presenter calls showFindList back with that same flag, which decides whether rows replace or
 * extend the list and which refresh or empty state is closed or shown.
 */
package com.dorvefen.jiaoyu.ui.fragment.find

import android.annotation.SuppressLint
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.FindListBean
import com.dorvefen.jiaoyu.mvp.contract.FindTabContract
import com.dorvefen.jiaoyu.mvp.presenter.FindTabPresenter
import com.dorvefen.jiaoyu.ui.adapter.FindDetailAdapter
import com.dorvefen.jiaoyu.ui.base.BaseLazyFragment
import com.dorvefen.jiaoyu.utils.AppUtil
import com.galsatra.baselibs.widget.LoadingLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * The type id comes in through the constructor, so the lint check for fragments without a default
 * constructor is suppressed.
 */
@SuppressLint("ValidFragment")
/**
 * 发现-tab碎片
 */
class FindTabFragment(private var newsTypeId: String) : BaseLazyFragment<FindTabPresenter>(),
    FindTabContract.View,
    OnRefreshLoadMoreListener {

    override fun createPresenter(): FindTabPresenter {
        return FindTabPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_recommend
    }


    private var recyclerView: RecyclerView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var loadingLayout: LoadingLayout? = null
    private var adapter: FindDetailAdapter? = null
    override fun showMessage(msg: String?) {
    }

    override fun initView() {
        recyclerView = mRootView.findViewById<RecyclerView>(R.id.rcv_recommend)
        loadingLayout = mRootView.findViewById<LoadingLayout>(R.id.ll_content)
        refreshLayout = mRootView.findViewById<SmartRefreshLayout>(R.id.srl_myCourse)

        adapter = FindDetailAdapter(R.layout.item_recommend, false)
        adapter?.setCanOneKey(true)
        // Without the list view nothing below runs: no listeners are set and no first load starts.
        if (recyclerView == null) return
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
        refreshLayout?.setEnableLoadMore(true)//开启上拉加载功能
        refreshLayout?.setOnRefreshLoadMoreListener(this)

        loadingLayout?.setRetryListener {
            loadData( true)
        }
        loadData(true)

    }

    /**
     * The flag is passed on unchanged and comes back to showFindList with the result.
     */
    private fun loadData( isRefresh: Boolean) {
        presenter.loadFindList(newsTypeId,isRefresh)
    }

    override fun showFindList(isRefresh: Boolean, rows: List<FindListBean.RowsBean>) {
        if (!AppUtil.isListEmpty(rows)) {
            if (isRefresh) {
                adapter!!.setNewData(rows)
                refreshLayout?.finishRefresh()
            } else {
                adapter!!.addData(rows)
                refreshLayout?.finishLoadMore()
            }
            loadingLayout?.showContent()
        } else {
            // An empty refresh shows the empty state, while an empty load-more only marks the
            // footer as having no more data and keeps the rows already shown.
            if (isRefresh) {
                refreshLayout?.finishRefresh()
                loadingLayout?.showEmpty()
            } else {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            }

        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData( false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        loadData( true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
