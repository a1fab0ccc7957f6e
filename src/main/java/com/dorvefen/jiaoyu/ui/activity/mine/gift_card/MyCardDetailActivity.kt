/*
 * Shows one gift card's details and, when the card can still be given (status 2), lets the user
 * edit the message, receiver and sender and then share it. parseIntent reads the status and id.
 * initView fills in placeholders: today's date, the user's nickname and a default message.
 * initData asks the presenter to load the card, and showCardDetail overwrites those placeholders
 * with the loaded data. Sharing starts with the presenter's addGiveAdvice; showShareDialog then
 * builds the share URL from the advice id it receives. cardDetail stays null until showCardDetail
 * runs, so earlier share requests pass null ids.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.gift_card

import android.content.Intent
import android.os.Build
import android.text.InputType
import android.view.View
import android.widget.TextView
import cn.sharesdk.framework.Platform
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.call.SimpleShareBaseClickListener
import com.dorvefen.jiaoyu.data.api.ApiH5
import com.dorvefen.jiaoyu.data.entity.main.gift.MyGiftCard
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.dialog.ShareGiftCardDialog
import com.dorvefen.jiaoyu.mvp.contract.MyCardDetailContract
import com.dorvefen.jiaoyu.mvp.presenter.MyCardDetailPresenter
import com.dorvefen.jiaoyu.share.ShareInitUtils
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.ShareResultListener
import com.dorvefen.jiaoyu.utils.TimeUtils
import com.galsatra.baselibs.glide.GlideUtils
import kotlinx.android.synthetic.main.activity_my_card_detail.*

/**
 * 礼品卡详情
 */
class MyCardDetailActivity : BaseMvpActivity<MyCardDetailPresenter>(),
  MyCardDetailContract.View, View.OnClickListener {
  companion object {

  }

  private var cardId: String? = null
  // 礼品卡状态
  private var cardStatus = 2
  // Null until showCardDetail runs; showAdvice, the share calls and shareListener reach it only
  // through safe calls.
  private var cardDetail: MyGiftCard.Detail? = null

  // Built on the first showShareDialog call and reused after that; each call binds the data and
  // the listener again.
  private var shareDialog: ShareGiftCardDialog? = null
  override fun createPresenter(): MyCardDetailPresenter {
    return MyCardDetailPresenter()
  }

  override fun getLayoutId() = R.layout.activity_my_card_detail

  override fun parseIntent(it: Intent?) {
    it?.run {
      // A missing extra counts as status 2, the status that turns on editing and sharing in
      // initView.
      cardStatus = getIntExtra("cardStatus", 2)
      cardId = getStringExtra("cardId")

    }
  }

  override fun initView() {
    // transitionName exists only from API 21, so older devices skip the shared-element name.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      toolbarTitle.transitionName=ResUtil.getString(R.string.share_element_gift_card_title)
    }
    //赠送寄语
    val content = ResUtil.getString(R.string.txt_send_card_detail_content)
    // cardDetail is still null at this point, so the default message only goes into the text
    // field.
    showAdvice(content)
    //激活日期
    mTvDate.text = TimeUtils.getTodayDate()

    //赠送人
    mTvSender.text = UserPrefManager.getUserInfo().nickname
    // Only status 2 gets the share icon, the receiver and sender editors, an enabled message field
    // and a visible send button; other statuses get the divider and a read-only field.
    if (cardStatus == 2) {
      getRightImageView().setOnClickListener { requestShare(false) }
      mTvReceiver.setOnClickListener(this)
      mTvSender.setOnClickListener(this)
      mTvDes.text = ResUtil.getString(R.string.txt_send_card_detail_des)
      mTvSend.visibility = View.VISIBLE
      mEdtContent.isEnabled = true
    } else {
      divider.visibility = View.VISIBLE
      mEdtContent.isEnabled = false
    }
  }

  override fun initListener() {
    mEdtContent.setOnClickListener(this)
    mTvSend.setOnClickListener(this)
  }

  override fun onClick(v: View?) {
    val id = v?.id
    when (id) {
      R.id.mEdtContent -> {
        showEditContentDialog()

      }
      R.id.mTvSend -> {   //赠送
        requestShare(false)
      }
      // mTvReceiver and mTvSender get their listener in initView, on a card that can be given.
      R.id.mTvReceiver -> {//接收人
        showEditDialog(mTvReceiver)
      }
      R.id.mTvSender -> {//赠送人
        showEditDialog(mTvSender)
      }
    }
  }

  override fun initData() {
    // Without an id nothing loads, and the placeholders from initView stay on screen.
    cardId?.run {
      mPresenter.loadCardDetail(mActivity, this)
    }
  }

  override fun hideLoading() {

  }

  override fun showCardDetail(data: MyGiftCard.Detail) {
    cardDetail = data

    setToolbarTitle(data.card_name)

    // cardDetail is already set here, so showAdvice also writes this text back into
    // data.giving_advice.
    showAdvice(data.giving_advice)

    //礼品卡图片
    GlideUtils.loadImageWithPlaceholder(mActivity, mIvCard, data.img, R.drawable.ic_placeholder_banner)

    // Status 2 keeps today's date and the description set in initView. Statuses 3 and 6 show the
    // receive time and the receiver. Status 4 shows the buy time.
    when (cardStatus) {
      3, 6 -> {//激活日期
        mTvDate.text = TimeUtils.toDotDateOnly(data.receive_time)
        mTvDes.text = String.format(ResUtil.getString(R.string.txt_gift_card_receive_des)
          , data.length + data.vip_type, TimeUtils.toDotDateOnly(data.over_time), data.card_number, data.receiver, TimeUtils.toDotDateMinute(data.receive_time))
      }
      4 -> {
        mTvDes.text = String.format(ResUtil.getString(R.string.txt_gift_card_send_des)
          , data.length + data.vip_type, TimeUtils.toDotDateOnly(data.over_time), data.card_number, TimeUtils.toDotDateMinute(data.buy_time))
      }
    }
  }

  private fun requestShare(isShowDownLayout:Boolean) {
    // Sends the cleaned message from contentText and the loaded card id. Both callers pass false
    // for isShowDownLayout.
    mPresenter.addGiveAdvice(mActivity, isShowDownLayout,cardDetail?.id, contentText)
  }

  // With sharePic true the dialog shows the poster, and WeChat sharing or saving uses a bitmap
  // captured from it. With sharePic false it shares a link built from shareUrl.
  override fun showShareDialog(sharePic:Boolean, adviceId: String?) {
    if (shareDialog == null) {
      shareDialog = ShareGiftCardDialog(this)
    }


    val shareUrl = ApiH5.shareGiftCard(cardDetail?.bus_url, cardDetail?.id, adviceId)
    shareDialog?.bindCardData(mTvReceiver.text, mTvSender.text.toString(), contentText, mTvDate.text, cardDetail?.img, shareUrl)
    shareDialog?.setPosterVisible(sharePic)
    // In link mode the button offers to make a poster; in poster mode it saves the picture.
    shareDialog?.setPicDownText(if (sharePic) "保存图片" else "生成海报")
    shareDialog?.setShareListener(object : SimpleShareBaseClickListener() {
      override fun shareWechat() {
        if (sharePic) {
          ShareInitUtils.onShareBitmapPic(1, shareDialog?.captureCard(), "", shareListener)
        } else {
          ShareInitUtils.onShareContent(1, cardDetail?.giving_advice, "送你一张" + cardDetail?.card_name, shareUrl, cardDetail?.img, shareListener)
        }
      }

      override fun saveImage() {
        if (sharePic) {
          downloadImage(shareDialog?.captureCard())
        } else {
          // Reopens the same dialog instance in poster mode with the same advice id, so the next
          // press of this button saves the captured card.
          showShareDialog(true, adviceId)
        }
      }
    })
    shareDialog?.show()
  }

  override fun showToast(msg: String?) {
    ToastUtils.showShort(msg)
  }

  val contentText: String
    get() {
      // Removes every "<img>" substring, for example "Hi<img>" becomes "Hi". The result feeds the
      // share calls and the edit dialog's starting text.
      var content = mEdtContent.text.toString()
      if (content.isNotEmpty() && content.contains("<img>"))
        content = content.replace("<img>", "")
      return content
    }

  private fun showAdvice(content: String) {
    // Does nothing before details load; after that the edited text also becomes the message used
    // in link shares.
    cardDetail?.giving_advice = content
    var span = SpanUtils.with(mEdtContent).append(content)
    // The first line is indented by twice the text size, about two characters, and the other lines
    // by 10 px.
    span.setLeadingMargin((mEdtContent.textSize * 2).toInt(), 10)
    if (cardStatus == 2)
      // The edit icon appears only on cards that can be given, which matches the enabled state set
      // in initView.
      span.appendImage(R.drawable.ic_send_card_detail_edit, 2)
    span.create()
  }

  // The input callback is empty, so the text changes only when the positive button is pressed.
  private fun showEditDialog(textView: TextView) {
    MaterialDialog.Builder(mActivity)
      .inputType(1)
      .input(null, textView.text, MaterialDialog.InputCallback { dialog, input -> })
      .negativeText("取消")
      .onPositive { dialog, which -> textView.text = dialog.inputEditText?.text.toString() }
      .show()
  }

  private fun showEditContentDialog() {
    val contentDialog = MaterialDialog.Builder(mActivity)
      .inputType(1)
      .input(null, contentText, MaterialDialog.InputCallback { dialog, input -> })
      .negativeText("取消")
      .onPositive { dialog, which -> showAdvice(dialog.inputEditText?.text.toString()) }
      .build()
    // These settings come after build() so the multi-line input type replaces the single-line type
    // 1 set on the builder.
    contentDialog.inputEditText?.setHeight(ConvertUtils.dp2px(100f))
    contentDialog.inputEditText?.minLines = 3
    contentDialog.inputEditText?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    contentDialog.inputEditText?.setHorizontallyScrolling(false)
    contentDialog.show()
  }
  val shareListener = object:ShareResultListener(){
    override fun onComplete(platform: Platform?, action: Int, res: HashMap<String, Any>?) {
      // Reports the share to the presenter only after it completes and only when a card id is
      // loaded.
      cardDetail?.id?.let { mPresenter.updateShare(mActivity,it) }
    }
  }
}
