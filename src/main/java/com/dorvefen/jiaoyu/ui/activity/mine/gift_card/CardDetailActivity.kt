/*
 * Shows one gift card in one of two modes, chosen by the "action" intent extra. With 16, the
 * default, the presenter fetches the card and returns it through showGiftCard, the user picks a
 * quantity, and Buy opens a web page for that card and count. Any other value shows a card that
 * was already bought, using the serialized MyGiftCard.Detail extra: purchase controls are hidden
 * and "send again" opens MyCardDetailActivity. cardName and cardImg are first set from the intent
 * and may be replaced by the fetched card. updateCount keeps the quantity label, the buy-count
 * label and the total price in step.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.gift_card

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.api.ApiH5
import com.dorvefen.jiaoyu.data.entity.main.gift.GiftCard
import com.dorvefen.jiaoyu.data.entity.main.gift.MyGiftCard
import com.dorvefen.jiaoyu.dialog.CustomDialog
import com.dorvefen.jiaoyu.mvp.contract.CardDetailContract
import com.dorvefen.jiaoyu.mvp.presenter.CardDetailPresenter
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.TimeUtils
import com.galsatra.baselibs.glide.GlideUtils
import kotlinx.android.synthetic.main.activity_card_detail.*

class CardDetailActivity : BaseMvpActivity<CardDetailPresenter>(), CardDetailContract.View {

    private var cardId: String? = null
    private var cardName: String? = null
    private var cardImg: String? = null
    // Null until showGiftCard delivers the card; the Buy link and the unit price are read from it
    // with null-safe access.
    private var giftCard: GiftCard? = null
    // Present only in send-again mode. It comes from the intent, not from the presenter.
    private var sendAgainCard: MyGiftCard.Detail? = null
    // 16 selects purchase mode; every other value selects send-again mode.
    private var action = 16

    companion object {}

    override fun createPresenter(): CardDetailPresenter = CardDetailPresenter()

    override fun getLayoutId(): Int = R.layout.activity_card_detail

    override fun handleIntent(intent: Intent?) {
        intent?.apply {
            this@CardDetailActivity.action = getIntExtra("action", 16)
            cardId = getStringExtra("id")
            cardName = getStringExtra("cardName")
            cardImg = getStringExtra("cardImg")
            // In send-again mode, the card's own name and image replace the name and image extras.
            sendAgainCard = getSerializableExtra("sendAgainCard") as MyGiftCard.Detail?
            sendAgainCard?.apply {
                cardName = card_name
                cardImg = img
            }
        }
    }

    override fun initView() {
        setTitleText(cardName)

        /**
         * 5.0 以上设置转场动画的目标
         */
        if (Build.VERSION.SDK_INT >= 21) {
            // Gives the toolbar title the shared-element name, so the entry transition lands on
            // it.
            getToolbarTitle().transitionName = ResUtil.getString(R.string.share_element_gift_card_title)
        }

        if (action == 16) {
            setRightText("购买须知")
        } else {
            mIvDelete.visibility = View.INVISIBLE
            mTvCount.visibility = View.INVISIBLE
            mIvAdd.visibility = View.INVISIBLE

            mTvBuyCount.isGone = true
            mTvPrice.isGone = true
            mTvBuy.isGone = true
            divider2.isGone = true
            mTvSendAgainDes.isVisible = true
            mTvSendAgain.isVisible = true
            // Fills the description with length and vip_type joined, the expiry date, the card
            // number and the purchase time.
            mTvDes.text = String.format(
                    ResUtil.getString(R.string.txt_gift_card_send_des),
                    sendAgainCard?.length + sendAgainCard?.vip_type,
                    TimeUtils.toDotDateOnly(sendAgainCard?.over_time),
                    sendAgainCard?.card_number,
                    TimeUtils.toDotDateMinute(sendAgainCard?.buy_time))
        }
        loadCardImage()

        mTvCardName.text = cardName
    }

    override fun initListeners() {
        getRightView().setOnClickListener { showBuyNoticeDialog() }

        //删除数量
        mIvDelete.setOnClickListener {
            // updateCount rejects 0, so pressing minus at 1 shows a toast and the count stays 1.
            mTvCount.text.toString().toInt().minus(1).run {
                updateCount(this)
            }
        }
        //增加数量
        mIvAdd.setOnClickListener {
            mTvCount.text.toString().toInt().plus(1).run {
                updateCount(this)
            }
        }
        //输入数量
        mTvCount.setOnClickListener {
            // The numeric input allows 1 to 3 characters. The value is applied only when the
            // positive button is pressed.
            MaterialDialog.Builder(activity)
                    .inputType(InputType.TYPE_CLASS_NUMBER)
                    .inputRange(1, 3)
                    .input(null, mTvCount.text, object : MaterialDialog.InputCallback {
                        override fun onInput(dialog: MaterialDialog, input: CharSequence?) {
                        }
                    })
                    .negativeText("取消")
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            try {
                                // Empty input makes toInt throw. The catch below absorbs it and
                                // leaves the count as it was.
                                dialog.inputEditText?.text.toString().run {
                                    updateCount(this.toInt())
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    .show()
        }

        //直接购买
        mTvBuy.setOnClickListener {
            // The quantity is read back from the label, which updateCount keeps within 1–999.
            val url = ApiH5.buyGiftCard(giftCard?.bus_url,
                    giftCard?.id,
                    mTvCount.text.toString().toInt())
            X5WebActivity.launch(activity, url, this.giftCard?.card_name)
        }

        //赠送朋友
        mTvSendAgain.setOnClickListener {
            val bundle = Bundle()
            // The value 2 is passed as-is to MyCardDetailActivity.
            bundle.putInt("cardStatus", 2)
            bundle.putString("cardId", sendAgainCard?.id)
            openActivity(MyCardDetailActivity::class.java, bundle)
        }
    }

    override fun initData() {
        if (action == 16)
            // Only purchase mode fetches from the server; send-again mode shows only intent data.
            cardId?.let { presenter.loadCardDetail(it) }
    }

    fun showEmpty() {

    }

    override fun showGiftCard(cardDetail: GiftCard?) {
        giftCard = cardDetail
        cardDetail?.apply {
            cardName = card_name
            setTitleText(cardName)
            // Reloads the image only when an image URL came with the intent and the server's URL
            // differs from it.
            if (!cardImg.isNullOrEmpty() && !cardImg.equals(img)) {
                cardImg = img
                loadCardImage()
            }

            mTvCardName.text = card_name
            mTvDes.text = introduce

            //加载完成之后设置数量为1对应相应的金额
            updateCount(1)
        } ?: showEmpty()
    }


    private fun loadCardImage() {
        if (cardImg != null) {
            GlideUtils.loadImage(activity, mIvCard, cardImg, R.drawable.ic_placeholder_banner, 10)
        }
    }

    /**
     * 改变买卡数量然后设置价格等
     */
    private fun updateCount(count: Int) {
        // Counts outside 1–999 show a toast and leave every label unchanged.
        if (count < 1) {
            ToastUtils.showShort("最少购买1张哦!")
            return
        } else if (count > 999) {
            ToastUtils.showShort("每次最多购买999张哦!")
            return
        }

        mTvCount.text = "$count"
        mTvBuyCount.text = mTvCount.text

        // With count 3 and a parsed price of 12.5, the total shown is the formatted 37.5.
        val unitPrice: Double = AppUtil.parsePrice(giftCard?.price)
        mTvPrice.text = String.format(ResUtil.getString(R.string.txt_card_detail_price), AppUtil.formatPrice(unitPrice * count))
    }


    /**
     * 购买须知
     */
    private fun showBuyNoticeDialog() {
        // A new dialog is built on each tap; its close view dismisses it.
        val buyNoticeDialog = CustomDialog(this, R.layout.dialog_card_buy_notice)
        buyNoticeDialog.show()
        buyNoticeDialog.getView().findViewById<View>(R.id.tv_close).setOnClickListener {
            buyNoticeDialog.dismiss()
        }
    }
}
