/*
 * Shows a VIP sign-up screen built from the user passed in the launching Intent: avatar, nickname,
 * VIP expiry, a struck-through list price and a current price fetched through the presenter.
 * parseIntent stores the user, initView draws the fixed price and calls refreshUserInfo, which
 * fills the header and asks the presenter for prices; the reply comes back through showVipPrice.
 * Tapping join opens a bottom sheet that is built once and reused. The sheet's rows and buttons
 * send their clicks to the same onClick as the page, and its two check boxes are kept in fields so
 * the confirm button can read which method is selected.
 */
package com.dorvefen.reader.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View

import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.api.ApiH5
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex
import com.dorvefen.jiaoyu.data.entity.main.VipIndex
import com.dorvefen.reader.mvp.contract.OpenVipContract
import com.dorvefen.reader.mvp.presenter.OpenVipPresenter
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.TimeUtils
import com.dorvefen.jiaoyu.widget.SmoothCheckBox
import com.galsatra.baselibs.glide.GlideUtils
import kotlinx.android.synthetic.main.activity_open_vip.*

/**
 * vip开通
 */
@SuppressLint("SetTextI18n")
class OpenVipActivity : BaseMvpActivity<OpenVipPresenter>(), View.OnClickListener, OpenVipContract.View {

	// Stays null when the Intent has no "user" extra; refreshUserInfo then shows empty fields and
	// the not-VIP text, because TextUtils.isEmpty(null) is true.
	private var userInfo: UserInfoIndex? = null    //用户信息
	private var payDialog: BottomSheetDialog? = null
	// This and wxCheckBox stay null until showPayDialog first builds the sheet.
	private var zfbCheckBox:SmoothCheckBox? = null
	private var wxCheckBox: SmoothCheckBox? = null
	override fun showMessage(s: String?) {
		showToast(s)
	}

	override fun createPresenter() = OpenVipPresenter()
	// Handles page views and sheet views alike, so ids come from two R classes.
	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.tv_agreement -> {
				//服务协议
				X5WebActivity.launch(mContext, ApiH5.getVipAgreementH5(), "会员服务协议")
			}
			R.id.tv_join -> {
				//点击支付 底部弹起 支付方式
				showPayDialog()
			}
			com.dorvefen.reader.R.id.layout_zfb -> {
				//支付宝支付
				setPayTypeChecked(true)
			}
			com.dorvefen.reader.R.id.layout_wx -> {
				//微信支付
				setPayTypeChecked(false)
			}
			com.dorvefen.reader.R.id.iv_close -> {
				payDialog?.dismiss()
			}
			com.dorvefen.reader.R.id.tv_pay -> {
				//去支付
				payDialog?.dismiss()
				// The two boxes are non-null here because tv_pay exists only inside the sheet that
				// assigned them. If neither is checked, the sheet just closes.
				if(zfbCheckBox!!.isChecked)
				{
					payByAlipay()
				}else if(wxCheckBox!!.isChecked){
					payByWechat()
				}
			}
			else -> {
			}
		}
	}

	override fun getLayoutId(): Int = com.dorvefen.reader.R.layout.activity_open_vip

	override fun parseIntent(intent: Intent?) {
		// A missing extra gives null; an extra of another type throws ClassCastException.
		userInfo = intent?.getSerializableExtra("user") as UserInfoIndex?
	}
	override fun initView() {
		setToolbarTitle("开通VIP")
		//给开通价格加上删除线
		val text = tv_activity_price           //开通VIP价格
		val spannableString = SpannableString("¥3980")
		// The span runs from 0 to the string's length, so all five characters of "¥3980" are
		// struck through.
		spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
		text.text = spannableString
		refreshUserInfo()
	}

	override fun initListener() {
		tv_agreement.setOnClickListener(this)
		tv_join.setOnClickListener(this)
	}
	@SuppressLint("SetTextI18n")
	fun refreshUserInfo() {
		val portrait = userInfo?.portrait
		//头像
		GlideUtils.loadHeadImage(mContext, imv_mine_head, userInfo?.portrait, com.dorvefen.reader.R.drawable.gray_head_icon)
		//昵称
		val nickname = userInfo?.nickname
		tv_nickname.text = userInfo?.nickname
		//会员 还是未加入会员根据vip_name来判断
		if (TextUtils.isEmpty(userInfo?.vip_name)) {
			//显示未开通vip
			tv_vip_name.text = "您当前未开通VIP"
		} else { //已经开通了会员
			//显示会员名称以及到期时间
			val dateY = userInfo?.vip_end_time
			// vip_end_time is parsed as seconds and converted to milliseconds, e.g. "86400"
			// becomes 86400000. A null or non-numeric value throws NumberFormatException.
			val endT = "${TimeUtils.formatDotDate(java.lang.Long.parseLong(userInfo?.vip_end_time) * 1000)}到期"
			tv_vip_name.text =endT
			//显示会员额外的时间
			val vipName = userInfo?.vip_name!!
			//截取“成”之前的部分
			if (vipName.contains("成"))
			{
				// Keeps only the text before the first "成", e.g. "AB成C" gives "AB". Without "成",
				// tv_vip_time keeps its previous text.
				val indexOf = vipName.indexOf("成")
				val subSequence = vipName.substring(0, indexOf)
				tv_vip_time.text = subSequence
			}
		}
		//加载vip的价钱
		val presenter = mPresenter as OpenVipPresenter
		// Prices are requested whether or not the user is a VIP; the result arrives in
		// showVipPrice.
		presenter.loadVipInfo()
	}

	/**
	 * 刷新VIP价格
	 * */
	override fun showVipPrice(index: VipIndex?) {
		// Only the first vip_list entry is used. A null index, an empty list or an empty price
		// leaves tv_price unchanged.
		if(index!=null){
			if(!AppUtil.isEmpty(index.vip_list)){
				val price = index.vip_list[0].price
				if(!TextUtils.isEmpty(price)){
					tv_price.text = price
				}
			}
		}
	}
	/**
	 * 微信支付
	 * */
	private fun payByWechat() {

	}
	/**
	 * 支付宝支付
	 * */
	private fun payByAlipay() {

	}
	/**
	 * 支付窗
	 * */
	private fun showPayDialog() {
		// The sheet is built once and then reused, so the check box states carry over between
		// openings.
		if(payDialog == null)
		{
			payDialog = BottomSheetDialog(mContext)
			val root = LayoutInflater.from(mContext).inflate(com.dorvefen.reader.R.layout.dialog_pay_type,null)
			payDialog?.setContentView(root)
			//支付宝支付
			val zfbLayout = root.findViewById<View>(com.dorvefen.reader.R.id.layout_zfb)
			zfbLayout.setOnClickListener(this)
			//微信支付
			val wxLayout = root.findViewById<View>(com.dorvefen.reader.R.id.layout_wx)
			wxLayout.setOnClickListener(this)
			//关闭
			val closeImg = root.findViewById<View>(com.dorvefen.reader.R.id.iv_close)
			closeImg.setOnClickListener(this)
			//确认支付
			val payBt = root.findViewById<View>(com.dorvefen.reader.R.id.tv_pay)
			payBt.setOnClickListener(this)

			zfbCheckBox = root.findViewById(com.dorvefen.reader.R.id.cbx_zfb)
			wxCheckBox = root.findViewById(com.dorvefen.reader.R.id.cbx_wx)
		}
		payDialog?.show()
	}


	/**
	 * 设置支付方式是否勾选
	 * */
	private fun setPayTypeChecked(isZfb: Boolean) {
		// 支付宝的
		zfbCheckBox?.setChecked(isZfb)
		//微信
		wxCheckBox?.setChecked(!isZfb)
	}

	companion object
}
