/*
 * Shows a course's lessons as swipeable tabs: a ViewPager whose pages are RecyclerViews, one per
 * type returned by the presenter, under a collapsing header whose text fades as the app bar
 * shrinks. initView installs an empty pager adapter, and initData asks the presenter for the
 * default load with an empty id. The presenter answers through showTypeList, which builds the
 * pages once; showEliteTypes, which fills one page; showEliteList, which fills the header; and
 * showCoursePrice. Selecting a page whose list is still empty loads that page by its type id.
 * hasAccess is set by updateBuyButton, from a load or from an EventBus purchase event, and decides
 * whether tapping a lesson opens it or shows a popup.
 */
package com.dorvefen.jiaoyu.ui.activity.learn

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.api.ApiH5
import com.dorvefen.jiaoyu.data.entity.main.CoursePrice
import com.dorvefen.jiaoyu.data.entity.main.EliteBean
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.mvp.contract.PreLearnContract
import com.dorvefen.jiaoyu.mvp.presenter.PreLearnPresenter
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity
import com.dorvefen.jiaoyu.ui.adapter.PreLearnAdapter
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.StatusBarHelper
import com.dorvefen.jiaoyu.widget.helper.RecyclerViewDivider
import com.galsatra.baselibs.glide.GlideUtils
import com.galsatra.baselibs.widget.LoadingLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlin.math.abs

class PreLearnActivity : BaseMvpActivity<PreLearnPresenter>(), PreLearnContract.View {

    /**
     * Assigned only by the first non-empty showTypeList; until then, selecting a page does
     * nothing.
     */
    private var eliteTypeList: List<EliteBean.EliteType>? = null
    private var coursePrice: CoursePrice? = null

    /**
     * 是否有权限，有权限可以播放
     */
    private var hasAccess = false
    /**
     * One RecyclerView per type, in the same order as eliteTypeList. The pager adapter holds this
     * same list, so the pages are built once and reused afterwards.
     */
    val tabViews: ArrayList<RecyclerView> = ArrayList()
    /**
     * Type id of the last page-triggered load; it starts empty, which means the default request.
     * The error view and the empty view both retry with it.
     */
    private var currentEliteId = ""

    override fun createPresenter(): PreLearnPresenter {
        return PreLearnPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pre_learn
    }

    override fun readExtras(intent: Intent?) {}
    override fun initView() {
        StatusBarHelper.setDarkStatusBarFont(this)
        // Requires the base activity to supply a toolbar; the !! throws if it does not.
        getToolbar()!!.setBackgroundColor(ResUtil.getColor(R.color.transparent))
        setToolbarTitle("")
        findViewById<AppBarLayout>(R.id.mAppBarLayout).addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val toolBarHeight = ResUtil.getDimen(R.dimen.height_coll_toolbar)
                val offset = abs(verticalOffset)
                // Example: with a 100px toolbar and an offset of 40, the alpha is 255 * 60 / 100 =
                // 153. Any offset past the toolbar height gives 0.
                if (toolBarHeight >= offset) {
                    //根据头部压缩程度计算透明度
                    val valAnim = (255 * ((toolBarHeight - offset).toFloat() / toolBarHeight))
                    applyTitleAlpha(valAnim)
                } else {
                    applyTitleAlpha(0f)
                }
            }
        })
        val mViewPager = findViewById<ViewPager>(R.id.mViewPager)
        // Both lists are still empty here, so the pager shows no pages until showTypeList replaces
        // this adapter.
        val pagerAdapter = PreLearnPagerAdapter(
            tabViews, eliteTypeList
        )
        mViewPager.adapter = pagerAdapter
        findViewById<LoadingLayout>(R.id.mLoadingLayout).setErrorListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Retrying repeats the request for the page that was last loaded, or the default
                // request if none was.
                mPresenter.loadEliteList(currentEliteId)
            }

        })

    }

    override fun initListeners() {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(index: Int) {
                if (eliteTypeList == null || eliteTypeList!!.isEmpty()) return
                // Page index maps straight into tabViews because both were built from the same
                // type list.
                val recyclerView = tabViews[index]
                val adapter = recyclerView.adapter as PreLearnAdapter
                val data = adapter.data
                // Loads only when a page is empty, so revisiting a filled page does not reload it.
                // The first page is filled by the default request from initData.
                if (data.isNullOrEmpty()) {
                    currentEliteId = eliteTypeList!![index].id
                    mPresenter.loadEliteList(currentEliteId)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        findViewById<TextView>(R.id.mTvBuyVip).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val infoH5PayUrl = SPUtils.getInstance().getString("h5PayUrl")
                AppUtil.openVipPage(mActivity!!, infoH5PayUrl)
            }

        })

    }

    override fun initData() {
        mPresenter!!.loadEliteList("")
    }

    override fun showEliteList(eliteBean: EliteBean) {
        // Header title, play count and image come only from the first course; when the list is
        // empty the header is left unchanged, but the buy button is still updated.
        if (eliteBean.elite_course.isNotEmpty()){
            val eliteCourse = eliteBean.elite_course[0]
            setToolbarTitle(eliteCourse.name)
            val eliteCoursePlayNum = findViewById<TextView>(R.id.mTvElitePlayNum)
            eliteCoursePlayNum.text =
                AppUtil.formatPlayCountChinese(eliteCourse.sum_str_play) + "人正在学习"
            GlideUtils.loadImage(
                mActivity,
                findViewById<ImageView>(R.id.mIvTop),
                eliteCourse.title_img,
                R.drawable.bg_day21_top
            )
        }

        val elite = eliteBean.elite
        val isVip = eliteBean.is_vip
        updateBuyButton(elite, isVip)
    }

    override fun showTypeList(eliteType: List<EliteBean.EliteType>) {
        if (AppUtil.isListEmpty(eliteType)) return
        // Every load shows the loading view first (showLoading), so each answer shows the pages again.
        findViewById<LoadingLayout>(R.id.mLoadingLayout).successView()
        // Only the first non-empty answer builds the pages; later answers only leave the loading
        // state and never rebuild the tabs.
        if (eliteTypeList.isNullOrEmpty()) {
           eliteTypeList = eliteType
            tabViews.clear()
            val count = eliteType.size
            for (i in 0 until count) {
                val recyclerView = RecyclerView(this)
                tabViews.add(recyclerView)
                val lm = LinearLayoutManager(mActivity)
                recyclerView.layoutManager = lm
                recyclerView.addItemDecoration(
                    RecyclerViewDivider(
                        mActivity,
                        LinearLayoutManager.VERTICAL,
                        ConvertUtils.dp2px(0.5f),
                        ResUtil.getColor(R.color.bg_activity_day21)
                    )
                )
                val adapter = PreLearnAdapter(R.layout.item_day21)
                recyclerView.adapter = adapter
                val rootView = layoutInflater.inflate(R.layout.layout_day21_foot,null)
                adapter.addFooterView(rootView)
                // itemClickListener is declared at the bottom of the class, but its initializer
                // runs during construction, so it is set before any answer arrives.
                adapter.onItemClickListener = itemClickListener
            }
            val mViewPager = findViewById<ViewPager>(R.id.mViewPager)
            val pagerAdapter = PreLearnPagerAdapter(tabViews, eliteType)
            mViewPager.adapter = pagerAdapter
            findViewById<TabLayout>(R.id.mTlPreLearn).setupWithViewPager(findViewById<ViewPager>(R.id.mViewPager))
            // A single type needs no tab strip, so the strip is hidden.
            if (eliteType.size == 1) {
                findViewById<LinearLayout>(R.id.mLayoutTl).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.mLayoutTl).visibility = View.VISIBLE
            }
        }
    }

    /**
     * An empty projectTypeId marks the default request, whose items go to the first page.
     * Otherwise the id is matched against eliteTypes: for ids [a, b, c] and projectTypeId b,
     * tabViews[1] is filled.
     */
    override fun showEliteTypes(
        projectTypeId: String,
        typeList: List<EliteBean.TypeListObj.Item>,
        eliteTypes: List<EliteBean.EliteType>
    ) {
        if (projectTypeId.isEmpty()) {
            if (tabViews.isNotEmpty()) {
                val adapter = tabViews[0].adapter as PreLearnAdapter
                setAdapterItems(adapter, typeList)
            }
        } else {
            if (eliteTypes.isNotEmpty()) {
                val count = eliteTypes.size
                for (i in 0 until count) {
                    if (eliteTypes[i].id == projectTypeId) {
                        // Guard for a type list longer than the pages that were built.
                        if (tabViews.size > i) {
                            val adapter = tabViews[i].adapter as PreLearnAdapter
                            setAdapterItems(adapter, typeList)
                        }
                    }
                }
            }
        }
        // Tells the pager its pages may have changed.
        findViewById<ViewPager>(R.id.mViewPager).adapter?.notifyDataSetChanged()
    }

    /**
     * A non-empty list replaces the page data and adds a header showing the count. An empty list
     * clears the data and shows an empty view whose image retries the last request.
     */
    private fun setAdapterItems(adapter: PreLearnAdapter, typeList: List<EliteBean.TypeListObj.Item>) {
        if (typeList.isNotEmpty()) {
            adapter.setNewData(typeList)
            addOrderHeader(adapter)
        } else {
            adapter.setNewData(null)
            val noDataView = layoutInflater.inflate(R.layout.layout_empty, null)
            val iv = noDataView.findViewById<ImageView>(R.id.iv_empty)
            iv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mPresenter.loadEliteList(currentEliteId)
                }

            })
            adapter.emptyView = noDataView

        }

    }

    private fun addOrderHeader(adapter: PreLearnAdapter) {
        val headerView = layoutInflater.inflate(R.layout.layout_day21_header,null)
        adapter.addHeaderView(headerView)
        val tvCount = headerView.findViewById<TextView>(R.id.mTvNper)
        val tvOrder = headerView.findViewById<TextView>(R.id.mTvOrder)
        // Counts the items just set; for example, 12 items read as 共12期.
        tvCount.text = "共" + adapter.data.size + "期"
        tvOrder.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val dataList = adapter.data
                    if (!AppUtil.isListEmpty(dataList)) {
                        // Reverses the displayed order in place. The size does not change, so the
                        // count in the header stays correct.
                        adapter.setNewData(dataList.reversed())
                    }
                    // The order label alternates on each tap, toggling both the checked state and
                    // the text together.
                    val tvChecked = tvOrder as CheckedTextView
                    if (tvChecked.isChecked) {
                        tvChecked.isChecked = false
                        tvChecked.text = "正序"
                    } else {
                        tvChecked.isChecked = true
                        tvChecked.text = "倒序"
                    }
                }

            }
        )
    }

    override fun showCoursePrice(coursePrice: CoursePrice) {
        this.coursePrice = coursePrice
        val tvBuyCourse = findViewById<TextView>(R.id.mTvBuyCourse)
        // Shows the formatted real price after a ¥ sign.
        tvBuyCourse.text = "¥" + AppUtil.formatPriceString(coursePrice.real_price) + "购买课程"
    }

    override fun showLoading() {
        findViewById<LoadingLayout>(R.id.mLoadingLayout).showLoading()
    }

    /**
     * 是否购买vip或者正价课，进而更改购买按钮是否显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnVipStatusEvent(event: MessageEvent) {
        // Only these two flags react. The new status is read from the stored user info rather than
        // from the event itself.
        if (event.getEventFlag() == "joinVip" || event.getEventFlag() == "joinElite") {
            //购买vip或正价课
            val info = UserPrefManager.getUserInfo()
            val elite = info.elite
            val isVip = info.is_vip
            // is_vip is converted with toInt to match the Int parameter of updateBuyButton.
            updateBuyButton(elite, isVip.toInt())
        }
    }

    private fun updateBuyButton(elite: String, isVip: Int) {
        if (!TextUtils.isEmpty(elite)) {
        }
        // VIP is checked first and elite second. Either one hides the buy layout and grants
        // playback; otherwise playback is refused and the buy button opens the payment page.
        if (AppUtil.isVipFlag(isVip)) {
            findViewById<LinearLayout>(R.id.mLayoutBuyCourse).visibility = View.GONE
            hasAccess = true
        } else if (AppUtil.isElite(elite)) {
            findViewById<LinearLayout>(R.id.mLayoutBuyCourse).visibility = View.GONE
            hasAccess = true
        } else {
            hasAccess = false
            val btnBuyCourse = findViewById<TextView>(R.id.mTvBuyCourse)
            btnBuyCourse.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    var toType = "6"
                    // coursePrice is read at click time, so a price that arrives after this
                    // listener is set is still used. Without a price, the type defaults to "6" and
                    // pay_url is null.
                    if (coursePrice != null) {
                        toType = coursePrice!!.to_type
                    }
                    X5WebActivity.launchPay(
                        mActivity!!,
                        3,
                        ApiH5.buyCourseH5(
                            coursePrice?.pay_url ,
                            UserPrefManager.getToken(),
                            toType
                        ),""
                    )
                }

            })
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initListeners.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each page's key object is the RecyclerView itself, so isViewFromObject is a plain identity
     * check and pages are added and removed straight from tabViews.
     */
    class PreLearnPagerAdapter(
        private val tabViews: ArrayList<RecyclerView>,
        private val eliteTypes: List<EliteBean.EliteType>?) : PagerAdapter(){

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return view === o
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = tabViews[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(tabViews[position])
        }

        override fun getCount(): Int {
            return tabViews.size
        }

        /**
         * Falls back to a fixed title when eliteTypes is null or shorter than position. The
         * adapter built in initView has no types, but it also has no pages.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            if (!AppUtil.isListEmpty(eliteTypes) && eliteTypes!!.size > position) {
                return eliteTypes[position].name
            } else {
                return "色彩"
            }
        }
    }

    /**
     * Access comes from updateBuyButton; until it runs, hasAccess is false and every tap shows the
     * popup.
     */
    private fun playCourse(itemId: String) {
        if (hasAccess) {
            AppUtil.openLearnInfo(mActivity!!, "2", itemId, 0)
        } else {
            showCannotPlayPopup()
        }
    }

    private fun showCannotPlayPopup() {
        val inflater = LayoutInflater.from(this)
        val layout = inflater.inflate(R.layout.pop_cannot_play, null)
        // A full-screen popup, shown centred in the window that holds the toolbar.
        val inviteGuidePop = PopupWindow(
            layout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        AppUtil.initPopupWindow(inviteGuidePop)
        inviteGuidePop.showAtLocation(getToolbar(), Gravity.CENTER, 0, 0)
    }

    /**
     * alpha ranges from 0 to 255. The header texts get it both as text-colour alpha and as view
     * alpha (alpha / 255), so the two fades compound: 153 gives colour alpha 153 and view alpha
     * 0.6. The toolbar title becomes visible only when alpha is 50 or less, at 255 - alpha. For
     * example, 20 gives 235, so the title jumps in at 205 rather than growing from 0.
     */
    private fun applyTitleAlpha(alpha: Float) {
        val mTvElitePlayNum = findViewById<TextView>(R.id.mTvElitePlayNum)
        mTvElitePlayNum.setTextColor(mTvElitePlayNum.textColors.withAlpha(alpha.toInt()))
        val mTvEndDate = findViewById<TextView>(R.id.mTvEndDate)
        mTvEndDate.setTextColor(mTvEndDate.textColors.withAlpha(alpha.toInt()))
        mTvEndDate.alpha = alpha / 255
        mTvElitePlayNum.alpha = alpha / 255
        if (alpha <= 50) {
            getToolbarTitle()!!.setTextColor(getToolbarTitle()!!.getTextColors().withAlpha(255 - alpha.toInt()))
        } else {
            getToolbarTitle()!!.setTextColor(getToolbarTitle()!!.getTextColors().withAlpha(0))
        }
    }

    private val itemClickListener: BaseQuickAdapter.OnItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Items come from setAdapterItems as EliteBean.TypeListObj.Item, which this cast
            // relies on.
            val item = adapter.getItem(position) as EliteBean.TypeListObj.Item
            playCourse(item.id)
        }
    }
}
