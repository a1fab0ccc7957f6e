/*
 * Lists gift cards in a two-column grid and opens a detail page for a tapped card. It uses the MVP
 * split: createPresenter supplies GiftCardPresenter, initData asks it to load cards with this
 * activity as the view, and it reports back through showGiftCards and hideLoading. A tap passes
 * the card's id, name and image to CardDetailActivity and animates the picture and name views
 * across. The toolbar's right text opens MyGiftCardActivity.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.gift_card

import android.content.Intent
import android.view.View

import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.gift.GiftCard
import com.dorvefen.jiaoyu.mvp.contract.GiftCardContract
import com.dorvefen.jiaoyu.mvp.presenter.GiftCardPresenter
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.adapter.GiftCardAdapter
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity
import com.matisse.widget.MediaGridInset

import kotlinx.android.synthetic.main.activity_gift_card.*

class GiftCardActivity : BaseMvpActivity<GiftCardPresenter>(), GiftCardContract.View {

    // Created in initView; the presenter callbacks showGiftCards and hideLoading use it, so they
    // rely on initView having run.
    lateinit var mAdapter: GiftCardAdapter

    override fun createPresenter(): GiftCardPresenter {
        return GiftCardPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_gift_card
    }

    override fun parseIntent(intent: Intent?) {

    }

    override fun initView() {
        setToolbarTitle("礼品卡")
        setRightText("我的礼品卡")
        val glm = GridLayoutManager(this, 2)
        mRcv.layoutManager = glm
        // The inset's span count of 2 matches the grid. The 15dp spacing is converted to pixels
        // for the screen density, for example 30px at density 2.0.
        mRcv.addItemDecoration(MediaGridInset(2, ConvertUtils.dp2px(15f), false))
        mAdapter = GiftCardAdapter(R.layout.item_gift_card)
        mRcv.adapter = mAdapter

        // Shared element transition of card picture and name into the detail page
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val cardItem = adapter?.getItem(position) as GiftCard
            // Each pair links a view in the tapped row to a transition name from resources. The
            // receiving views must use the same names for the animation to pair them.
            val p1 = Pair.create<View, String>(view.findViewById(R.id.ivImg), getString(R.string.share_element_gift_card_pic))
            val p2 = Pair.create<View, String>(view.findViewById(R.id.tvCardName), getString(R.string.share_element_gift_card_name))
            val intent = Intent(mActivity, CardDetailActivity::class.java)
            // These extra keys are the link to CardDetailActivity; renaming one here needs the
            // same change where the extras are read.
            intent.putExtra("id", cardItem.id)
            intent.putExtra("cardName", cardItem.card_name)
            intent.putExtra("cardImg", cardItem.img)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity, p1, p2).toBundle()
            startActivity(intent, options)
        }
    }

    override fun bindListeners() {
        getRightTextView().setOnClickListener {
            launchActivity(MyGiftCardActivity::class.java)
        }
    }

    override fun initData() {
        mPresenter.loadGiftCards(this)
    }

    override fun hideLoading() {
        // The end of loading is shown as the adapter's empty view rather than by hiding a progress
        // indicator.
        mAdapter.showEmptyView()
    }

    override fun showGiftCards(data: List<GiftCard>) {
        // Replaces the whole grid with the presenter's list rather than adding to it.
        mAdapter.setNewData(data)
    }
}
