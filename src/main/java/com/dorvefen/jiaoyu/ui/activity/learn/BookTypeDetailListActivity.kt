/*
 * Shows one book category's list of issues, fetched from the server by the category id passed in
 * the launching intent. The intent's title fills the toolbar until the server's category name
 * replaces it. On a successful load the first category entry fills the banner, reader count,
 * course price and buy-area visibility, and the issue list fills a recycler with a header that
 * holds the count and sort toggle. EventBus messages about VIP or book purchases hide the buy area
 * while the screen is open. Collapsing the app bar fades the header texts and brings in the
 * toolbar title.
 */
package com.dorvefen.jiaoyu.ui.activity.learn

import android.content.Intent
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.appbar.AppBarLayout
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.api.ApiH5
import com.dorvefen.jiaoyu.data.entity.main.BookTypeDetailList
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity
import com.dorvefen.jiaoyu.ui.adapter.BookTypeDetailListAdapter
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.StatusBarHelper
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.dorvefen.jiaoyu.widget.AppRecyclerView
import com.dorvefen.jiaoyu.widget.helper.RecyclerViewDivider
import com.galsatra.baselibs.glide.GlideUtils
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers

import kotlinx.android.synthetic.main.activity_book_type_detail_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 书籍分类期数列表页面
 */
class BookTypeDetailListActivity : BaseActivity(), View.OnClickListener {

    /**
     * Intent extra keys; callers should read them through the getters so their keys match what
     * readExtras looks up.
     */
    companion object {
        private var extraTypeIdKey = "typeId"
        private var extraTypeTitleKey = "typeTitle"

        fun getExtraTypeIdKey(): String {
            return extraTypeIdKey
        }

        fun getExtraTypeTitleKey(): String {
            return extraTypeTitleKey
        }
    }

    /**
     * Null when the intent lacks the extra; it is still sent in the request. The value "12" hides
     * the buy area in initView.
     */
    private var typeId: String? = null
    private var typeTitle: String? = null
    private lateinit var mTvNper: TextView
    private lateinit var mTvOrder: CheckedTextView
    private lateinit var mAdapter: BookTypeDetailListAdapter
    /**
     * First entry of the response's type list, null until a load succeeds. The joinOtherBook event
     * also changes its vip_type in place.
     */
    private var bookTypeInfo: BookTypeDetailList.TypeDetail? = null
    /**
     * Holds the issues in their current display order; the sort toggle replaces it with a reversed
     * copy, so it always matches what the adapter shows.
     */
    private var lists: List<BookTypeDetailList.ListItem>? = null
    private var payUrl: String? = null
    private var isVip = false

    override fun getLayoutId(): Int {
        return R.layout.activity_book_type_detail_list
    }

    override fun readExtras(intent: Intent?) {
        typeId = intent?.getStringExtra(extraTypeIdKey)
        typeTitle = intent?.getStringExtra(extraTypeTitleKey)
    }

    override fun initView() {
        StatusBarHelper.setDarkStatusBarFont(this)
        setTitleText(typeTitle)
        EventBus.getDefault().register(this)
        mAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            /**
             * 滑动过程中，修改透明度。
             */
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // Example: with a range of 200 and an offset of -50, abs is 50 and alpha is 255 *
                // 150 / 200 = 191.25.
                val totalScrollRange = ResUtil.getDimen(R.dimen.height_coll_toolbar) //可滑动的最大位移
                val abs = Math.abs(verticalOffset) //偏移的绝对值

                var alpha: Float
                // Once the offset passes the dimension's value, the header is fully transparent.
                if (totalScrollRange >= abs) {
                    //(totalScrollRange - abs) / totalScrollRange 的范围是1~0，不滑动是1，向上完全滑动是0，再乘以255得到透明度
                    alpha = 255 * ((totalScrollRange - abs).toFloat() / totalScrollRange)
                    applyHeaderAlpha(alpha)
                } else {
                    //完全滑上去，透明
                    applyHeaderAlpha(0.0f)
                }
            }
        })
        mRvData.layoutManager = LinearLayoutManager(this)
        mRvData.addItemDecoration(
            RecyclerViewDivider(
                mContext,
                RecyclerView.VERTICAL, ConvertUtils.dp2px(0.5f),
                ResUtil.getColor(R.color.bg_activity_day21)
            )
        )
        // These views come from the inflated header, not the activity layout, so they only exist
        // once initView has run. initListeners uses mTvOrder and must come after initView.
        mAdapter = BookTypeDetailListAdapter(R.layout.item_day21)
        mRvData.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as BookTypeDetailList.ListItem
            AppUtil.openFindDetail(mContext, 3, item.id)
        }
        //加入中间的头部
        val header = layoutInflater.inflate(R.layout.layout_day21_header, null)
        mAdapter.addHeaderView(header)
        mTvNper = header.findViewById<TextView>(R.id.mTvNper)
        mTvOrder = header.findViewById(R.id.mTvOrder) // 选中＝倒序，未选中＝正序
        // Nothing in this class sets the buy area back to VISIBLE, so for this id it never
        // appears.
        if ("12" == typeId){
            mLayoutBuyCourse.visibility=View.GONE
        }
    }

    override fun initListeners() {
        mTvOrder.setOnClickListener(this)
        mTvBuyCourse.setOnClickListener(this)
        mTvBuyVip.setOnClickListener(this)
    }

    override fun initData() {
        loadBookTypeDetail()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mTvOrder -> {
                // Reversing the list and flipping the label are separate steps: with no data, only
                // the label and checked state change.
                if (!AppUtil.isEmpty(lists)) {
                    //倒叙
                    lists = lists!!.reversed()
                    mAdapter.setNewData(lists)
                }
                if (mTvOrder.isChecked) {
                    mTvOrder.isChecked = false
                    mTvOrder.text = "正序"
                } else {
                    mTvOrder.isChecked = true
                    mTvOrder.text = "倒序"
                }
            }
            R.id.mTvBuyVip -> {
                //购买vip
                var buyHouJiUrl: String? = SPUtils.getInstance().getString("h5PayUrl")
                AppUtil.openVipPage(mContext, buyHouJiUrl)
            }
            R.id.mTvBuyCourse -> {
                //购买课程
                var toType = ""
                // Without loaded category info, toType stays empty and the tap does nothing.
                if (bookTypeInfo != null) {
                    toType = bookTypeInfo!!.to_type
                }
                if (toType.length > 0) {
                    var url =
                        ApiH5.buyCourseH5(payUrl, UserPrefManager.getToken(), toType)
                    X5WebActivity.launchPay(mContext, 4, url, "")
                }
            }
        }
    }

    /**
     * 加载书籍分类详情期数列表数据
     */
    private fun loadBookTypeDetail() {
        // Sends the token, the category id and the fixed value "3". LoadingObserver is handed this
        // activity and receives either the parsed body or a failure.
        RetrofitUtils.getHttpService()
            .getBookTypeDetailList(UserPrefManager.getToken(), typeId, "3")
            .compose(RxSchedulers.applySchedulers(this))
            .subscribe(object : LoadingObserver<BookTypeDetailList>(this) {
                override fun onSuccess(result: BaseHttpResult<BookTypeDetailList>) {
                    val bookTypeDetailList = result.data
                    if (bookTypeDetailList != null) {
                        // Only the first category entry is used; an empty type list leaves the
                        // header, price and buy area untouched.
                        if (bookTypeDetailList.type.isNotEmpty()) {
                            bookTypeInfo = bookTypeDetailList.type[0]
                            // True if either the category's vip_type or the saved user's is_vip
                            // passes AppUtil.isVipStatus.
                            isVip = if (bookTypeInfo != null && AppUtil.isVipStatus(bookTypeInfo?.vip_type)) {
                                true
                            } else AppUtil.isVipStatus(UserPrefManager.getUserInfo().is_vip)
                            bindTypeHeader()
                            bindBuyCoursePrice()
                            refreshBuyCourseVisibility()
                        }
                        if (bookTypeDetailList.lists.isNotEmpty()) {
                            lists = bookTypeDetailList.lists
                            bindListData()
                        } else {
                            showEmptyView()
                        }
                        // payUrl changes only when the response carries a user object, so an
                        // earlier value survives otherwise.
                        bookTypeDetailList.user?.let { payUrl = it.pay_url }
                    }
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean, status: Int) {
                    // The empty view shown here has an image that triggers a reload when tapped.
                    ToastUtils.showShort(errMsg)
                    showEmptyView()
                }

            })
    }

    /**
     * 加载显示顶部类型信息
     */
    fun bindTypeHeader() {
        GlideUtils.loadImage(
            this,
            mIvTop,
            bookTypeInfo?.banner_img,
            R.drawable.bg_day21_top
        )
        setTitleText(bookTypeInfo?.name)
        // The count goes through AppUtil.formatPlayCountChinese before the "people learning"
        // suffix is added.
        mTvDay21PlayNum.text = "${AppUtil.formatPlayCountChinese(bookTypeInfo?.sum)}人正在学习"
    }

    /**
     * 刷新购买课程按钮显示
     */
    fun refreshBuyCourseVisibility() {
        // Only ever hides the buy area: a VIP user or a category whose vip_type counts as VIP both
        // lead to GONE.
        var userInfo = UserPrefManager.getUserInfo()
        if (AppUtil.isVipStatus(userInfo.is_vip)) {
            mLayoutBuyCourse.visibility = View.GONE
        } else {
            if (bookTypeInfo != null && AppUtil.isVipStatus(bookTypeInfo?.vip_type)) {
                mLayoutBuyCourse.visibility = View.GONE
            }
        }
    }

    fun bindListData() {
        // The count uses the list size, e.g. 12 items gives "共12期". A footer view is added after
        // the data is set.
        mTvNper.text = "共${lists?.size}期"
        mAdapter.setNewData(lists)
        val view: View = layoutInflater.inflate(R.layout.layout_day21_foot, null)
        mAdapter.addFooterView(view)
    }

    fun bindBuyCoursePrice() {
        mTvBuyCourse.text =
            "¥${AppUtil.formatPriceString(bookTypeInfo?.price)}购买课程"
    }

    fun showEmptyView() {
        // The empty view is built once; later calls find it already set and do nothing.
        // setNewData(null) clears the current rows first.
        if (mAdapter.emptyView == null) {
            var emptyView: View = layoutInflater.inflate(R.layout.layout_empty, null)
            emptyView.findViewById<ImageView>(R.id.iv_empty).setOnClickListener { loadBookTypeDetail() }
            mAdapter.setNewData(null)
            mAdapter.emptyView = emptyView
        }
    }

    /**
     * EventBus runs the handler on the main thread, so it can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnVipStatusEvent(event: MessageEvent) {
        if ("joinVip" == event.eventFlag) {
            //开通vip会员
            val userInfo = UserPrefManager.getUserInfo()
            if (AppUtil.isVipStatus(userInfo.is_vip)) {
                mLayoutBuyCourse.visibility = View.GONE
            }
        } else if ("joinOtherBook" == event.eventFlag) {
            //购买书籍成功
            if (bookTypeInfo != null) {
                // Marks the category as bought locally, then re-runs the check, which hides the
                // buy area if AppUtil.isVipStatus accepts "1".
                bookTypeInfo!!.vip_type = "1"
            }
            refreshBuyCourseVisibility()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initView so the bus stops sending events to a finished
        // activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Alpha runs from 0 to 255. Both texts get a faded color and a faded view alpha, so the two
     * fades multiply. The toolbar title shows only when alpha is 50 or less: alpha 30 gives the
     * title 225, while alpha 51 or more hides it.
     */
    private fun applyHeaderAlpha(alpha: Float) {
        mTvDay21PlayNum.setTextColor(mTvDay21PlayNum.textColors.withAlpha(alpha.toInt()))
        mTvEndDate.setTextColor(mTvEndDate.textColors.withAlpha(alpha.toInt()))
        mTvEndDate.alpha = alpha / 255
        mTvDay21PlayNum.alpha = alpha / 255
        if (alpha <= 50) {
            toolbarTitle.setTextColor(toolbarTitle.textColors.withAlpha(255 - alpha.toInt()))
        } else {
            toolbarTitle.setTextColor(toolbarTitle.textColors.withAlpha(0))
        }
    }

}
