/*
 * Shows a paged, pull-to-refresh list of gift cards filtered by a status value read from the
 * fragment arguments, asking the presenter for each page and receiving results through the
 * contract view callbacks. Pull-to-refresh, load-more and the error view all set or step the
 * shared page counter and then call loadData. showMyGiftCards replaces the list on page 1, appends
 * on later pages, then updates the load-more state. Tapping an item or its action button opens one
 * of two detail screens with a shared-element transition, chosen by card_status and is_share. An
 * EventBus subscription, registered in onCreate and removed in onDestroy, updates a card in place
 * when it is reported as shared.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.gift_card

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.gift.MyGiftCard
import com.dorvefen.jiaoyu.dialog.CustomDialog
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.mvp.contract.MyGiftCardContract
import com.dorvefen.jiaoyu.mvp.presenter.MyGiftCardPresenter
import com.dorvefen.jiaoyu.ui.adapter.MyGiftCardAdapter
import com.dorvefen.jiaoyu.ui.base.BaseLazyFragment
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.widget.PullToRefreshRcv
import com.dorvefen.jiaoyu.widget.helper.RecyclerViewDivider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION")
class MyGiftCardFragment : BaseLazyFragment<MyGiftCardPresenter>(), MyGiftCardContract.View {

    private lateinit var refreshLayout: PullToRefreshRcv
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: MyGiftCardAdapter

    /**
     * Status filter sent to the presenter and to MyCardDetailActivity; it stays 2 when no argument
     * is given, and for 2, 3 and 4 it also picks a tab in the host activity.
     */
    private var cardStatus = 2

    /**
     * 1-based page number shared by refresh, load-more and the result callbacks; showEmpty steps
     * it back when a later page comes back empty.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered check stops a second onCreate on the same instance from registering the
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_gift_card
    }

    override fun createPresenter(): MyGiftCardPresenter {
        return MyGiftCardPresenter()
    }

    override fun initView() {
        arguments?.let {
            cardStatus = it.getInt("cardStatus",2)
        }
        refreshLayout = mRootView.findViewById(R.id.mRefreshLayout)
        refreshLayout.setOnRefreshListener {
            page = 1
            loadData()
        }
        recyclerView = refreshLayout.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(RecyclerViewDivider(context,LinearLayoutManager.VERTICAL,ConvertUtils.dp2px(20f),
                ResUtil.getColor(R.color.white)))
        adapter = MyGiftCardAdapter(R.layout.item_my_gift_card)
        adapter.setCardStatus(cardStatus)
        recyclerView.adapter = adapter
        // The page is advanced before loading, so the presenter gets the next page; for example,
        // after page 1 has loaded, reaching the end requests page 2.
        adapter.setOnLoadMoreListener({
            ++page
            loadData()
        },recyclerView)
        initListeners()
        // 加载数据
        refreshLayout.showRefreshing()
        loadData()
    }

    private fun initListeners() {
        adapter.setOnItemClickListener { baseAdapter, view, position ->
            val cardInfo = baseAdapter.getItem(position) as MyGiftCard.Detail
            // Any status other than 2 opens MyCardDetailActivity; for status 2, a card with
            // is_share == 1 opens CardDetailActivity, and an unshared card opens
            // MyCardDetailActivity.
            if (cardInfo.card_status != 2) {
                startMyCardDetail(view,cardInfo)
            } else {
                if (cardInfo.is_share == 1) { // 再次赠送
                    startCardDetail(view,cardInfo)
                } else { // 赠送
                    startMyCardDetail(view,cardInfo)
                }
            }
        }
        adapter.setOnActionClickListener(object : MyGiftCardAdapter.OnActionClickListener {
            override fun onActionClick(cardInfo: MyGiftCard.Detail, itemView: View) {
                // Uses the same routing as an item click, except that an unshared status-2 card
                // first goes through the confirmation dialog.
                if (cardInfo.card_status != 2) {
                    startMyCardDetail(itemView,cardInfo)
                } else {
                    if (cardInfo.is_share == 1) { //再次赠送
                        startCardDetail(itemView,cardInfo)
                    } else { // 赠送
                        showCheckSendDialog(itemView,cardInfo)
                    }
                }
            }
        })
    }

    /**
     * Sends the whole card with action 17 and uses the item's ivCardImg and tvCardName views as
     * shared elements, so the clicked view must contain both ids.
     */
    private fun startCardDetail(view: View,cardInfo: MyGiftCard.Detail) { // 再次赠送
        val picPair = Pair.create<View, String>(
                view.findViewById<View>(R.id.ivCardImg), getString(R.string.share_element_gift_card_pic))
        val namePair = Pair.create<View, String>(
                view.findViewById<View>(R.id.tvCardName), getString(R.string.share_element_gift_card_title))
        val intent = Intent(activity, CardDetailActivity::class.java)
        intent.putExtra("action", 17)
        intent.putExtra("sendAgainCard", cardInfo)
        val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity!!, picPair, namePair)
        val sceneBundle = activityOptions.toBundle()
        startActivity(intent, sceneBundle)
    }

    /**
     * Passes only the card id and this fragment's cardStatus, not the card object, using the same
     * two shared-element views.
     */
    private fun startMyCardDetail(view: View,cardInfo: MyGiftCard.Detail) {
        val picPair = Pair.create<View, String>(
                view.findViewById<View>(R.id.ivCardImg), getString(R.string.share_element_gift_card_pic))
        val namePair = Pair.create<View, String>(
                view.findViewById<View>(R.id.tvCardName), getString(R.string.share_element_gift_card_title))
        val intent = Intent(activity, MyCardDetailActivity::class.java)
        intent.putExtra("cardStatus", cardStatus)
        intent.putExtra("cardId", cardInfo.id)
        val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity!!,picPair, namePair)
        val sceneBundle = activityOptions.toBundle()
        startActivity(intent, sceneBundle)
    }



    /**
     * Ends the refresh spinner and shows the adapter's error view, whose click shows the spinner
     * again and reloads the current page.
     */
    override fun hideLoading() {
        refreshLayout.hideRefreshing()
        adapter.showErrorView()
        adapter.getErrorView()?.setOnClickListener {
            refreshLayout.showRefreshing()
            loadData()
        }
    }

    override fun showMyGiftCards(result: MyGiftCard) {
        refreshLayout.hideRefreshing()
        val details = result.rows
        // Only statuses 2, 3 and 4 report a count, sent to tab index cardStatus - 2 (status 3 goes
        // to tab 1). The count is the size of this page only, and the cast requires the host to be
        // MyGiftCardActivity, so status 6 skips this step.
        if (cardStatus == 2 || cardStatus == 3 || cardStatus == 4) {
            (activity as MyGiftCardActivity).updateTabTitle(cardStatus - 2, details.size)
        }
        if (page == 1) {
            adapter.setNewData(details)
        } else {
            adapter.addData(details)
        }
        updateLoadMoreState(result)
    }

    /**
     * An empty result on page 1 shows the error view; on a later page the counter goes back one
     * and load-more is marked failed, so the next attempt asks for the same page.
     */
    override fun showEmpty() {
        if (page == 1) {
            hideLoading()
        } else {
            --page
            adapter.loadMoreFail()
        }
    }

    companion object {
        fun newInstance(cardStatus: Int): MyGiftCardFragment {
            val fragment = MyGiftCardFragment()
            val bundle = Bundle()
            bundle.putInt("cardStatus",cardStatus)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceive(msgEvent: MessageEvent) {
        // Only "updateGiftCardShared" events are handled: msg is compared with each item's id, and
        // the first match is set to status 2 and shared, then redrawn.
        if ("updateGiftCardShared" == msgEvent.eventFlag) {
            val id = msgEvent.msg
            for (i in 0 until adapter.data.size) {
                if (id.equals((adapter.data[i] as MyGiftCard.Detail).id)) {
                    adapter.getItem(i)?.card_status = 2
                    adapter.getItem(i)?.is_share = 1
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reads the current page and cardStatus, so every caller sets page before calling this.
     */
    private fun loadData() {
        presenter.loadGiftCards(cardStatus,page)
    }

    /**
     * Cancel only closes the dialog; next closes it and opens MyCardDetailActivity for the card.
     */
    private fun showCheckSendDialog(itemView: View,cardInfo: MyGiftCard.Detail) {
        val context = context!!
        val checkSendCardDialog = CustomDialog(context, R.layout.custom_dialog)
        checkSendCardDialog.show()
        val cancelBtn = checkSendCardDialog.getDialogView()
                .findViewById<TextView>(R.id.tv_cancel)
        cancelBtn.setOnClickListener { checkSendCardDialog.dismiss() }
        val nextBtn = checkSendCardDialog.getDialogView()
                .findViewById<TextView>(R.id.tv_next)
        nextBtn.setOnClickListener {
            checkSendCardDialog.dismiss()
            startMyCardDetail(itemView,cardInfo)
        }
    }

    private fun updateLoadMoreState(result: MyGiftCard) {
        // If page 1 has fewer than 4 rows, load-more ends with true. Otherwise, reaching totalpage
        // ends it with false, and any other page marks it complete so loading can continue; for
        // example, page 3 with totalpage 3 calls loadMoreEnd(false).
        if (page == 1 && result.rows.size < 4) { //第1页且数量不足4条
            adapter.loadMoreEnd(true)
        } else {
            when (page) {
                result.totalpage -> {
                    adapter.loadMoreEnd(false)
                }
                else -> {
                    adapter.loadMoreComplete()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
