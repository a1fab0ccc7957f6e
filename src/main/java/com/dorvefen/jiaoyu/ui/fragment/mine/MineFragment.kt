/*
 * Shows the personal-centre screen and sends each tap to the matching screen. The presenter fills
 * in the data through showUserInfo, showSignScore and showShareItems. showUserInfo stores the
 * loaded UserInfoIndex in mUserInfoIndex. showLogoutState clears it. onClick reads it to pick
 * targets and build extras. The fragment registers with the default EventBus in initEventBus and
 * unregisters in onDestroy. Events that arrive while the fragment is not resumed only set pending
 * flags, and onResume runs that work later.
 */
package com.dorvefen.jiaoyu.ui.fragment.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.login.UserInfo
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.event.MainEvent
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.mvp.contract.MineContract
import com.dorvefen.jiaoyu.mvp.presenter.MinePresenter
import com.dorvefen.jiaoyu.ui.activity.LoginActivity
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity
import com.dorvefen.jiaoyu.ui.activity.mine.AboutUsActivity
import com.dorvefen.jiaoyu.ui.activity.mine.ContactCSActivity
import com.dorvefen.jiaoyu.ui.activity.mine.DownLoadActivity
import com.dorvefen.jiaoyu.ui.activity.mine.InviteFriendsActivity
import com.dorvefen.jiaoyu.ui.activity.mine.MineCollectionActivity
import com.dorvefen.jiaoyu.ui.activity.mine.MineFriendsActivity
import com.dorvefen.jiaoyu.ui.activity.mine.MineSettingActivity
import com.dorvefen.jiaoyu.ui.activity.mine.PaidProjectActivity
import com.dorvefen.jiaoyu.ui.activity.mine.PersonalScoreActivity
import com.dorvefen.jiaoyu.ui.activity.mine.PlayHistoryActivity
import com.dorvefen.jiaoyu.ui.activity.mine.SignInActivity
import com.dorvefen.jiaoyu.ui.activity.mine.UnLineLearnActivity
import com.dorvefen.jiaoyu.ui.activity.mine.VipRecordActivity
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.ExchangeActivity
import com.dorvefen.jiaoyu.ui.activity.mine.gift_card.GiftCardActivity
import com.dorvefen.jiaoyu.ui.activity.mine.personal.PersonalActivity
import com.dorvefen.jiaoyu.ui.activity.news.MineNewsActivity
import com.dorvefen.jiaoyu.ui.activity.qa.MyQuestionActivity
import com.dorvefen.jiaoyu.ui.base.BaseFragment
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.qiyu.SobotHelper
import com.galsatra.baselibs.glide.GlideUtils
import kotlinx.android.synthetic.main.fragment_mine.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the MVP view for MinePresenter and as the single click listener for every header button
 * and list row that initListener wires up.
 */
class MineFragment:BaseFragment<MinePresenter>() ,
    MineContract.View,
    View.OnClickListener {
    /**
     * Stays null until showUserInfo runs, and becomes null again in showLogoutState. onClick
     * treats null as "not logged in": tvOpenVip opens login, and the settings and sign-in extras
     * fall back to 0.
     */
    private var mUserInfoIndex: UserInfoIndex?=null


    override fun getLayoutId(): Int {
        return R.layout.fragment_mine

    }

    override fun createPresenter(): MinePresenter {
        return MinePresenter()
    }

    /**
     * Must stay paired with the unregister in onDestroy. onEventChange only receives MessageEvents
     * while this registration is active.
     */
    override fun initEventBus() {
        //注册eventBus
        EventBus.getDefault().register(this)
    }


    /**
     * Every view here shares the onClick below, so a newly added row needs both a listener line
     * here and a branch in the when.
     */
    override fun initListener() {
        ivCustomerService.setOnClickListener(this)
        ivSetting.setOnClickListener(this)
        ivNews.setOnClickListener(this)

        tvUserName.setOnClickListener(this)
        ivHeader.setOnClickListener(this)
        tvVipDateDes.setOnClickListener(this)

        ivSign.setOnClickListener(this)
        tvOpenVip.setOnClickListener(this)

        // 个人中心item
        layoutMyQuestion.setOnClickListener(this)
        layoutGiftCard.setOnClickListener(this)
        layoutPlayRecord.setOnClickListener(this)
        layoutDownRecord.setOnClickListener(this)
        layoutCollect.setOnClickListener(this)
        layoutFriends.setOnClickListener(this)
        layoutOffline.setOnClickListener(this)
        layoutBuied.setOnClickListener(this)
        layoutIntegral.setOnClickListener(this)
        layoutShop.setOnClickListener(this)
        layoutExchange.setOnClickListener(this)
        layoutCustomer.setOnClickListener(this)
        layoutAboutUs.setOnClickListener(this)

    }


    /**
     * All clicks are routed by view id; ids with no branch in the when do nothing.
     */
    override fun onClick(v: View?) {
        // 设置、客服、关于我们不经过 isFastClick 判断
        if (v?.id == R.id.ivSetting || v?.id == R.id.layoutCustomer || v?.id == R.id.layoutAboutUs || v?.id == R.id.ivCustomerService || !isFastClick()) {
            when (v?.id) {
                R.id.ivCustomerService -> {
                    // context!! throws if the fragment is no longer attached when the tap is
                    // handled.
                    SobotHelper.startChat(
                            context!!
                    )
                }
                R.id.ivSetting -> {
                    //个人设置
                    val bundleSetting = Bundle()
                    bundleSetting.putInt("is_set_psw", mUserInfoIndex?.is_set_psw ?: 0)
                    openActivity(MineSettingActivity::class.java, bundleSetting)
                }

                // The icon is reset to the plain drawable right after the news screen opens. It
                // turns red again only when an updateMsgStatus event arrives in onEventChange.
                R.id.ivNews -> {
                    // 这里是消息
                    EventBus.getDefault().post(MainEvent(2, 5))
                    //需要发送未读消息的状态设置
                    openActivity(MineNewsActivity::class.java)
                    updateMessageIcon(false)

                }
                R.id.tvUserName, R.id.ivHeader -> {
                    //跳转到个人信息界面
                    openActivity(PersonalActivity::class.java)
                }

                R.id.tvVipDateDes -> {
                    //跳转购买vip记录页面
                    openActivity(VipRecordActivity::class.java)
                }

                R.id.ivSign -> {
                    //跳转到签到页面
                    val bundle = Bundle()
                    // The sign flag is passed as a String, so a missing user index gives "0" and
                    // not an Int extra.
                    bundle.putString("is_sign", "${mUserInfoIndex?.is_sign ?: 0}")
                    openActivity(SignInActivity::class.java, bundle)
                }
                R.id.tvOpenVip -> {
                    //跳转到VIP支付页面
                    if (mUserInfoIndex == null)
                        openActivity(LoginActivity::class.java)
                    else {
                        AppUtil.openVipPage(baseActivity(), mUserInfoIndex!!.pay_url)

                    }
                }

                //-------中间item列表---
                R.id.layoutMyQuestion -> {
                    //跳转到我的提问界面
                    openActivity(MyQuestionActivity::class.java)
                }
                R.id.layoutGiftCard -> {
                    //跳转到点卡界面
                    openActivity(GiftCardActivity::class.java)

                }
                R.id.layoutPlayRecord -> {
                    //跳转到播放历史界面
                    openActivity(PlayHistoryActivity::class.java)
                }

                R.id.layoutDownRecord -> {
                    openActivity(DownLoadActivity::class.java)
                }
                R.id.layoutFriends -> {
                    //跳转到我的好友界面
                    //分享
                    val bundle = Bundle()
                    // Both share items must be present before either one is attached. If
                    // showShareItems filled only one of them, the friends screen gets an empty
                    // bundle.
                    if (inviteExpShare != null && inviteJoinShare != null) {
                        bundle.putSerializable("inviteExp", inviteExpShare)
                        bundle.putSerializable("invitePay", inviteJoinShare)
                    }
                    openActivity(MineFriendsActivity::class.java, bundle)
                }
                R.id.layoutCollect -> {
                    //跳转到我的收藏界面
                    openActivity(MineCollectionActivity::class.java)
                }
                R.id.layoutOffline -> {
                    //跳转到线下培训界面
                    openActivity(UnLineLearnActivity::class.java)
                }
                R.id.layoutBuied -> {
                    openActivity(PaidProjectActivity::class.java)
                }
                R.id.layoutIntegral -> {
                    //我的积分
                    openActivity(PersonalScoreActivity::class.java)
                }

                R.id.layoutShop -> {
                    AppUtil.openPointsMall(baseActivity())
                }
                // Single-expression branch; it behaves the same as the block-bodied branches
                // around it.
                R.id.layoutExchange -> openActivity(ExchangeActivity::class.java)
                R.id.layoutCustomer -> {
                    //联系客服
                    openActivity(ContactCSActivity::class.java)
                }
                R.id.layoutAboutUs -> {
                    openActivity(AboutUsActivity::class.java)
                }
            }
        }
    }

    /**
     * initData requests user info and sign-in together. Their results arrive separately through
     * showUserInfo and showSignScore.
     */
    override fun initData() {
        presenter.loadUserInfo()
        presenter.signIn()
    }

    override fun showMessage(msg: String?) {

    }

    /**
     * Caches the index for onClick and then redraws the header. The VIP check only decides between
     * the VIP and non-VIP layouts; the vip_status "2" test runs only when that check fails.
     */
    override fun showUserInfo(userInfoIndex: UserInfoIndex) {
        mUserInfoIndex = userInfoIndex

        val isVip = AppUtil.isVipStatus(userInfoIndex.vip_status)

        //显示头像
        GlideUtils.loadAvatar(baseActivity(), ivHeader, userInfoIndex.portrait, R.drawable.gray_head_icon)
        tvUserName.setText(userInfoIndex.nickname)
        if (isVip) {
            //vip状态就显示vip
            var drawable = ResUtil.getDrawable(R.drawable.ic_mine_vip)
            // setCompoundDrawables draws the drawable with its current bounds, so the bounds are
            // set to the intrinsic size first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            tvUserName.setCompoundDrawables(null, null, drawable, null)
            // 当前是会员的文案
            tvVipDateDes.text =
                    "您的会员将在${AppUtil.formatVipEndTime(userInfoIndex.vip_end_time)}到期  >"
            // The description is clickable only in the VIP and expired states. A disabled TextView
            // does not call the click listener, so the "not a member" text never opens the VIP
            // record screen.
            tvVipDateDes.isEnabled = true
            tvOpenVipDes.text = "续费VIP"
            tvOpenVip.text = "立即续费"
        } else {
            var unDrawable = ResUtil.getDrawable(R.drawable.ic_mine_unvip)
            unDrawable.setBounds(0, 0, unDrawable.intrinsicWidth, unDrawable.intrinsicHeight)
            tvUserName.setCompoundDrawables(null, null, unDrawable, null)

            val s = userInfoIndex.vip_status
            // Expired case: with isVipStatus false and vip_status "2", the text shows the past end
            // date and stays tappable. Any other non-VIP status shows the "not a member" text.
            if (!TextUtils.isEmpty(s) && s == "2") {
                tvVipDateDes.text =
                        "您的会员已在${AppUtil.formatVipEndTime(userInfoIndex.vip_end_time)}到期  >"
                tvVipDateDes.isEnabled = true
            } else {
                tvVipDateDes.text = "您还不是会员哦~"
                tvVipDateDes.isEnabled = false
            }
            tvOpenVipDes.text = "新用户特惠, 全年最低"
            tvOpenVip.text = "立即开通"
        }
        // An empty acct_score leaves the integral row showing whatever description it had before.
        if (userInfoIndex.acct_score.length > 0)
            layoutIntegral.setItemDes(userInfoIndex.acct_score + "积分")
    }

    /**
     * 显示签到积分
     */
    override fun showSignScore(score: Int) {

        // Appends the unit to the plain number, so a score of 5 shows as "5积分".
        tvSignPoint.text = score.toString() + "积分"

    }

    /**
     * 显示分享item
     */
    override fun showShareItems(
        leftShares: ArrayList<UserInfoIndex.ShareItem>,
        rightShares: ArrayList<UserInfoIndex.ShareItem>
    ) {
        // 当不显示的时候
        if (leftShares.isEmpty() && rightShares.isEmpty()) {
            // Both lists empty hides both invite images and leaves inviteExpShare and
            // inviteJoinShare as they were.
            ivInviteExp.visibility =
                View.GONE
            ivInviteJoin.visibility =
                View.GONE
            return
        }
        // If only one of the two lists is empty, only the other item is set up below.
        if (leftShares.isNotEmpty()) {
        // Only the first item of each list is used. The left one becomes the experience invite
        // (type 0) and is also kept for the friends screen.
        val inviteExp = leftShares[0]
        inviteExpShare = inviteExp
        GlideUtils.loadImage(context, ivInviteExp, inviteExp.show_img, R.drawable.ic_empty)
        ivInviteExp.setOnClickListener {
            //是否进行活动跳转
            if ("1" == inviteExp.is_activity) {
                // When is_activity is "1", the item's activity_link opens in the web activity. Any
                // other value, including null, opens InviteFriendsActivity with the item as extra
                // data.
                X5WebActivity.launch(activity, inviteExp.activity_link, "")
            } else {
                val bundle = Bundle()
                bundle.putInt(InviteFriendsActivity.extraInviteType, 0)
                bundle.putSerializable(InviteFriendsActivity.extraInviteData, inviteExp)
                openActivity(InviteFriendsActivity::class.java, bundle)
            }

        }
        }
        if (rightShares.isNotEmpty()) {
        // The right list's first item is the join invite, passed with invite type 1 but otherwise
        // handled like the left item.
        val invitePay = rightShares[0]
        inviteJoinShare = invitePay
        GlideUtils.loadImage(context, ivInviteJoin, invitePay.show_img, R.drawable.ic_empty)
        ivInviteJoin.setOnClickListener {
            if ("1" == invitePay.is_activity) {
                X5WebActivity.launch(activity, invitePay.activity_link, "")
            } else {
                val bundle = Bundle()
                bundle.putInt(InviteFriendsActivity.extraInviteType, 1)
                bundle.putSerializable(InviteFriendsActivity.extraInviteData, invitePay)
                openActivity(InviteFriendsActivity::class.java, bundle)
            }


        }
        }

    }

    /**
     * The unread count is read twice, once for the visibility check and once for the text. A
     * nonzero count shows, for example, "3" on the badge.
     */
    override fun onResume() {
        super.onResume()
        //检测消息未读
        if (SobotHelper.getUnreadMessageCount(context!!) == 0) {
            tvUnreadNum.visibility = View.GONE
        } else {
            tvUnreadNum.visibility = View.VISIBLE
            tvUnreadNum.text = SobotHelper.getUnreadMessageCount(context!!).toString()
        }
        //数据更新
        if (isPendingRefresh) {
            requestUserData()
            isPendingRefresh = false
        }
        if (isPendingObsScore) {
            // Replays a score update by reading the locally stored UserInfo and not the cached
            // index.
            val userInfo: UserInfo = UserPrefManager.getUserInfo()
            layoutIntegral.setItemDes(userInfo.acct_score + "积分")
            isPendingObsScore = false
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        //反注册eventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * Set only by onEventChange when an event arrives while not resumed, and cleared in onResume
     * after the deferred work runs.
     */
    private var isPendingRefresh = false
    private var isPendingObsScore = false


    /**
     * Reloads user info only; unlike initData it does not call signIn.
     */
    fun refreshUserData() {
        presenter.loadUserInfo()
    }

    fun showLogoutState() {
        // Clearing the index makes later taps on the VIP button open login, and makes the settings
        // and sign extras fall back to 0.
        mUserInfoIndex = null
        GlideUtils.loadAvatar(baseActivity(), ivHeader, "", R.drawable.gray_head_icon)

        tvUserName.text = "请先登录"

        tvVipDateDes.visibility = View.GONE

        layoutIntegral.setItemDes("")

    }


    /**
     * Filled by showShareItems and read when layoutFriends is tapped. They keep their last values
     * even after showLogoutState.
     */
    private var inviteExpShare: UserInfoIndex.ShareItem? = null
    private var inviteJoinShare: UserInfoIndex.ShareItem? = null

    // 订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventChange(event: MessageEvent) {
        if ("joinVip" == event.eventFlag) {
            // Reloads right away only while resumed; otherwise the flag defers the reload to
            // onResume.
            if (isResumed) {
                //表示愿意加入VIP更新信息
                requestUserData()
            } else {
                isPendingRefresh = true
            }
        } else if ("updateUserScore" == event.eventFlag) {
            if (isResumed) {
                //更新积分信息
                val userInfo: UserInfo = UserPrefManager.getUserInfo()
                layoutIntegral.setItemDes(userInfo.acct_score + "积分")
            } else
                isPendingObsScore = true
        } else if ("updateMsgStatus" == event.eventFlag) {
            //更新消息状态
            updateMessageIcon(true)
        }
    }


    /**
     * true selects the red message icon and false the normal one. The red icon is set by
     * updateMsgStatus events, and the normal one is restored when ivNews is tapped.
     */
    fun updateMessageIcon(status: Boolean) {
        if (status) {
            ivNews.setImageResource(R.drawable.icon_find_message_red)
        } else {
            ivNews.setImageResource(R.drawable.ic_mine_news)
        }

    }

    // 获取用户信息
    private fun requestUserData() {
        presenter.loadUserInfo()

    }
}
