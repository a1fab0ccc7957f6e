/*
 * Shows a 21-day lesson list under a collapsing header, filled by a presenter through the View
 * callbacks. initView registers with EventBus and builds the adapter, header and scroll listener
 * before initListeners wires the clicks, and initData starts loading. The callbacks cache the
 * lesson list, the price and the first trial record in fields, which the click handlers read
 * later. EventBus VIP events hide the purchase bar, and onDestroy unregisters from the bus.
 */
package com.dorvefen.jiaoyu.ui.activity.learn

import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.appbar.AppBarLayout
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.api.ApiH5
import com.dorvefen.jiaoyu.data.entity.main.CoursePrice
import com.dorvefen.jiaoyu.data.entity.main.Day21Bean
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.mvp.contract.Day21Contract
import com.dorvefen.jiaoyu.mvp.presenter.Day21Presenter
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity
import com.dorvefen.jiaoyu.ui.adapter.Day21Adapter
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.StatusBarHelper
import com.dorvefen.jiaoyu.widget.helper.RecyclerViewDivider
import com.galsatra.baselibs.glide.GlideUtils
import kotlinx.android.synthetic.main.activity_day21.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Day21Activity : BaseMvpActivity<Day21Presenter>(), Day21Contract.View, View.OnClickListener {
    override fun createPresenter(): Day21Presenter {
        return Day21Presenter()
    }

    /**
     * Assigned in initView; tvOrder and tvNper come from the adapter's header view, so
     * initListeners can only run after initView.
     */
    private lateinit var day21Adapter: Day21Adapter
    private lateinit var tvOrder: CheckedTextView
    private lateinit var tvNper: TextView

    /**
     * The last non-empty list from showDay21Items, reused when the order toggle resets the adapter
     * data.
     */
    private var days: List<Day21Bean.Day21Item>? = null
    private var coursePrice: CoursePrice? = null
    /**
     * The first entry of test_vip, or null when that list was empty; item clicks pass its
     * surplus_21day, or 0 when it is null.
     */
    private var testVip: Day21Bean.TestVip? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_day21
    }

    override fun readExtras(intent: Intent?) {

    }

    override fun initView() {
        StatusBarHelper.setDarkStatusBarFont(this)
        setTitleText("21天搭配小妙招")
        EventBus.getDefault().register(this)

        val appBarLayout = findViewById<AppBarLayout>(R.id.mAppBarLayout)
        // Fades the header texts as the bar collapses: with a limit of 200 and an offset of -50,
        // the alpha is 255 * (150 / 200) = 191.25, and any offset past the limit gives 0.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val limit = ResUtil.getDimen(R.dimen.height_coll_toolbar)
                val absVerticalOffset = Math.abs(verticalOffset)
                if (limit >= absVerticalOffset) {
                    val temp = 255 * ((limit - absVerticalOffset) / limit.toFloat())
                    updateAlpha(temp)
                } else {
                    updateAlpha(0.toFloat())
                }
            }
        })

        mRvData.layoutManager = LinearLayoutManager(this)
        mRvData.addItemDecoration(RecyclerViewDivider(activity, LinearLayoutManager.VERTICAL,
                ConvertUtils.dp2px(0.5f), ResUtil.getColor(R.color.bg_activity_day21)))
        day21Adapter = Day21Adapter(R.layout.item_day21)
        mRvData.adapter = day21Adapter

        day21Adapter.setOnItemClickListener { adapter, view, position ->
            val day21 = adapter.getItem(position) as Day21Bean.Day21Item
            val surplusTestVip = if (testVip != null) testVip!!.surplus_21day else 0
            AppUtil.openLearnInfo(activity, "1", day21.id, surplusTestVip)
        }
        // The header is added before tvNper and tvOrder are looked up inside it, so those lookups
        // depend on this inflation.
        val headerView = layoutInflater.inflate(R.layout.layout_day21_header, null)
        day21Adapter.addHeaderView(headerView)
        tvNper = headerView.findViewById<TextView>(R.id.mTvNper)
        tvOrder = headerView.findViewById<CheckedTextView>(R.id.mTvOrder)

    }

    override fun initListeners() {
        tvOrder.setOnClickListener(this)
        mTvBuyCourse.setOnClickListener(this)
        mTvBuyVip.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mTvOrder -> {
                // Rebuilds days as a mutable copy and resets the adapter with it before
                // refreshData runs, so the reorder starts from the loaded list.
                if (!AppUtil.isListEmpty(days)) {
                    days = days!!.toMutableList()
                    day21Adapter.setNewData(days)
                }
                // The checked state records the current order: each click flips it, sets the
                // matching label and passes the new state to refreshData.
                if (tvOrder.isChecked) {
                    tvOrder.isChecked = false
                    tvOrder.text = "正序"
                    day21Adapter.refreshData(false)
                } else {
                    tvOrder.isChecked = true
                    tvOrder.text = "倒序"
                    day21Adapter.refreshData(true)
                }
            }
            R.id.mTvBuyVip -> {//购买会员
                val vipPayUrl = SPUtils.getInstance().getString("h5PayUrl")
                AppUtil.openVipPage(activity, vipPayUrl)
            }
            R.id.mTvBuyCourse -> {//购买课程
                // Falls back to type "5" when no price has arrived yet, while the pay URL is then
                // passed on as null.
                val toType = if (coursePrice != null) coursePrice!!.to_type else "5"
                var buyCourseH5Url = ApiH5.buyCourseH5(coursePrice?.pay_url, UserPrefManager.getToken(), toType)
                X5WebActivity.launchPay(activity, 2, buyCourseH5Url, "")
            }
        }
    }

    override fun initData() {
        presenter.loadDay21()
    }

    override fun showDayTitles(day21Titles: List<Day21Bean.DayTitle>) {
        if (!AppUtil.isListEmpty(day21Titles)) {
            var day21Title = day21Titles[0]
            //加载顶部图片
            GlideUtils.loadImage(this, mIvTop, day21Title.title_img, R.drawable.bg_day21_top)
            setTitleText(day21Title.name)
            mTvDay21PlayNum.text = AppUtil.formatPlayCountChinese(day21Title.sum_str_play.toString()) + "人正在学习"
        }
    }

    override fun showDay21(day21Bean: Day21Bean) {
        // The purchase bar stays visible unless is_vip passes isVipFlag or the user's vip_21day is
        // "1". In that case the trial text reads either the remaining days or that the trial has
        // ended.
        val testVipList = day21Bean.test_vip
        var surplus21day = 0
        val userInfo = UserPrefManager.getUserInfo()
        if (!AppUtil.isListEmpty(testVipList)) {
            // Only the first trial record is used; surplus21day stays 0 when the list is empty,
            // which leads to the trial-ended text.
            testVip = testVipList[0]
            surplus21day = testVip!!.surplus_21day
        }
        if (AppUtil.isVipFlag(day21Bean.is_vip)) {//全部单课都可以看
            mLayoutBuyCourse.visibility = View.GONE
        } else {
            if (userInfo != null && userInfo.vip_21day.isNotEmpty() && userInfo.vip_21day == "1") {//只能看21天课
                mLayoutBuyCourse.visibility = View.GONE
            } else {
                if (surplus21day > 0) {
                    testVip = testVipList[0]
                    mTvEndDate.visibility = View.VISIBLE
                    mTvEndDate.text = "您的试听时间仅剩" + testVip?.surplus_21day + "天"
                } else {
                    mTvEndDate.visibility = View.VISIBLE
                    mTvEndDate.text = "您的试听已结束"
                }
            }
        }
    }

    override fun showDay21Items(dayList: List<Day21Bean.Day21Item>) {
        // An empty list goes through hideLoading so the user gets the empty view with its reload
        // tap instead of a blank list.
        if (AppUtil.isListEmpty(dayList)) {
            hideLoading()
            return
        }
        tvNper.text = "共" + dayList.size + "期"
        days = dayList
        day21Adapter.setNewData(dayList)

        // A new footer is inflated and added on each non-empty load.
        val footer = layoutInflater.inflate(R.layout.layout_day21_foot, null)
        day21Adapter.addFooterView(footer)
    }

    override fun showCoursePrice(coursePrice: CoursePrice) {
        this.coursePrice = coursePrice
        mTvBuyCourse.text = "¥" + AppUtil.formatPriceString(coursePrice.real_price) + "购买课程"
    }


    /**
     * Installs the empty view only once, as long as none is set yet. Tapping its image calls
     * loadDay21 again, and setNewData(null) clears the list so that the empty view can show.
     */
    override fun hideLoading() {
        if (null == day21Adapter.emptyView) {
            val emptyView = layoutInflater.inflate(R.layout.layout_empty, null)
            emptyView.findViewById<ImageView>(R.id.iv_empty).setOnClickListener(object : View.OnClickListener {
                override fun onClick(it: View) {
                    presenter.loadDay21()
                }
            })
            day21Adapter.setNewData(null)
            day21Adapter.setEmptyView(emptyView)
        }
    }

    /**
     * Runs on the main thread because it changes view visibility; it only reacts to the "joinVip"
     * and "joinDay21" flags. userInfo is dereferenced with !!, so a null user info throws here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnVipStatusEvent(event: MessageEvent) {
        if ("joinVip" == event.eventFlag || "joinDay21" == event.eventFlag) {
            val userInfo = UserPrefManager.getUserInfo()
            // Both branches hide the purchase bar and the trial text. A user who is neither a full
            // VIP nor has vip_21day set to "1" keeps the current views.
            if (AppUtil.isVipStatus(userInfo!!.is_vip)) {//会员全部课程都可以学
                mLayoutBuyCourse.visibility = View.GONE
                mTvEndDate.visibility = View.GONE
            } else {//只有21天课
                if (userInfo.vip_21day.isNotEmpty() && userInfo.vip_21day == "1") {
                    mLayoutBuyCourse.visibility = View.GONE
                    mTvEndDate.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in initView, so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Expects alpha in 0..255 and applies it twice, to the text color and to the view alpha, so
     * the two fades combine. The toolbar title shows only while alpha is at most 50, at 255 minus
     * alpha, so 40 gives 215. Above 50 the title is fully transparent, so the title takes over as
     * the header texts fade out.
     */
    private fun updateAlpha(alpha: Float) {
        mTvDay21PlayNum.setTextColor(mTvDay21PlayNum.textColors.withAlpha(alpha.toInt()))
        mTvEndDate.setTextColor(mTvEndDate.textColors.withAlpha(alpha.toInt()))
        mTvEndDate.alpha = alpha / 255
        mTvDay21PlayNum.alpha = alpha / 255
        if (alpha <= 50) {
            toolbarTitleView().setTextColor(toolbarTitleView().textColors.withAlpha(255 - alpha.toInt()))
        } else {
            toolbarTitleView().setTextColor(toolbarTitleView().textColors.withAlpha(0))
        }
    }
}
