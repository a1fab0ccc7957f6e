/*
 * Shows daily share cards stacked by an overlay card layout manager, and opens a full-screen popup
 * deck when a card is tapped. initView builds the card list over the fragment's shares list and
 * asks the presenter for data. The presenter answers through showDailyShares, which refills that
 * list and keeps the whole map as JSON. Tapping a card in the popup passes that JSON and the
 * tapped item's datetime to DailyShareActivity. The popup is built on first use and then reused,
 * and its adapter and swipe callback share the same list.
 */
package com.dorvefen.jiaoyu.ui.fragment.find

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.DailyShare
import com.dorvefen.jiaoyu.mvp.contract.DailyShareFraContract
import com.dorvefen.jiaoyu.mvp.presenter.DailyShareFraPresenter
import com.dorvefen.jiaoyu.ui.activity.find.DailyShareActivity
import com.dorvefen.jiaoyu.ui.adapter.DailyShareFraAdapter
import com.dorvefen.jiaoyu.ui.base.BaseLazyFragment
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.TanTanCallback
import com.mcxtzhang.layoutmanager.swipecard.CardConfig
import com.mcxtzhang.layoutmanager.swipecard.OverLayCardLayoutManager

class DailyShareFragment : BaseLazyFragment<DailyShareFraPresenter>(), DailyShareFraContract.View {

    override fun createPresenter(): DailyShareFraPresenter {
        return DailyShareFraPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_daily_share
    }


    private var recyclerView: RecyclerView? = null
    private var adapter: DailyShareFraAdapter? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Single list used by the main adapter, the popup adapter and the swipe callback;
     * showDailyShares refills it in place rather than replacing it.
     */
    private val shares = arrayListOf<DailyShare>()
    /**
     * Gson form of the last non-null map from the presenter, sent on to DailyShareActivity; it is
     * set to empty when the presenter passes null.
     */
    private var json: String = ""
    override fun showMessage(msg: String?) {
    }

    override fun initView() {
        recyclerView = mRootView.findViewById<RecyclerView>(R.id.rcvDailyShare)
        CardConfig.initConfig(context)
        // CardConfig fields are static, so this gap also applies to the popup's layout manager.
        CardConfig.SCALE_GAP = 0.01f
        val layoutManager = OverLayCardLayoutManager()
        recyclerView?.layoutManager = layoutManager
        recyclerView?.isNestedScrollingEnabled = false
        adapter = DailyShareFraAdapter(R.layout.item_daily_share_fra)
        recyclerView?.adapter = adapter
        adapter?.setNewData(shares)
        adapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DailyShare
            showPopup(item)
        }
        presenter.loadDailyShares()

    }

    private fun showPopup(item: DailyShare) {
        // The popup is built only once; later taps just show the existing popup again.
        if (popupWindow == null) {
            val inflater = LayoutInflater.from(context)
            val popLayout = inflater.inflate(R.layout.pop_daily_share, null)
            popupWindow = PopupWindow(popLayout, FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT)
            val rcvDailySharePop = popLayout.findViewById<RecyclerView>(R.id.rcvDailySharePop)
            val iv_close = popLayout.findViewById<ImageView>(R.id.iv_close)
            iv_close.setOnClickListener {
                popupWindow!!.dismiss()
            }
            rcvDailySharePop.layoutManager = OverLayCardLayoutManager()
            val dailySharePopAdapter = DailyShareFraAdapter(R.layout.item_daily_share_fra)
            rcvDailySharePop.adapter = dailySharePopAdapter
            dailySharePopAdapter.setNewData(shares)
            // ItemTouchHelper forwards swipes on the popup cards to this callback, which receives
            // the popup list view, its adapter and the shared shares list.
            val tanTanCallback = TanTanCallback(rcvDailySharePop, dailySharePopAdapter, shares)
            val itemTouchHelper = ItemTouchHelper(tanTanCallback)
            itemTouchHelper.attachToRecyclerView(rcvDailySharePop)
            AppUtil.initPopupWindow(popupWindow)

            dailySharePopAdapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as DailyShare
                val intent = Intent(context, DailyShareActivity::class.java)
                // The target screen gets every share as JSON and starts at the tapped card's
                // datetime.
                intent.putExtra(DailyShareActivity.keyDataList,json)
                intent.putExtra(DailyShareActivity.keyStartDate,item.datetime)
                startActivity(intent)
                popupWindow!!.dismiss()
            }
        }
        popupWindow!!.showAtLocation(recyclerView, Gravity.CENTER, 0, 0)
    }

    override fun showDailyShares(data: LinkedHashMap<String, DailyShare>?) {
        if (data == null) {
            json = ""
        } else {
            // Map values keep LinkedHashMap insertion order and are then reversed, so entries A,
            // B, C show as C, B, A with the last inserted first. A null map leaves the cards as
            // they were.
            shares.clear()
            for ((key, value) in data) {
                shares.add(value)
            }
            shares.reverse()
            adapter?.notifyDataSetChanged()
            json = GsonUtils.toJson(data)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
