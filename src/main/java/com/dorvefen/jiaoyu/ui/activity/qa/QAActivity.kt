/*
 * Shows a two-tab question-and-answer list, with a "latest" tab and an "elite" tab, each backed by
 * its own pull-to-refresh list, adapter and page counter. The ViewPager's current item decides
 * which counter, layout and adapter a refresh, load-more or tag change works on. loadQaList sends
 * the selected tag ids, that tab's page number and qaType to the server. bindQaResult and
 * updateLoadMoreState then apply the response to the tab captured when the request was issued. A
 * popup filters by tag: tags are fetched once, the popup is built on first open, and afterwards it
 * is only reshown.
 */
package com.dorvefen.jiaoyu.ui.activity.qa

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.flyco.tablayout.SlidingTabLayout
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.QaEntity
import com.dorvefen.jiaoyu.data.entity.main.QaTag
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.ui.activity.qa.adapter.QAAdapter
import com.dorvefen.jiaoyu.ui.activity.qa.adapter.QATagAdapter
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ResUtil
import com.dorvefen.jiaoyu.utils.rx.BaseAppObserver
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.dorvefen.jiaoyu.widget.PullToRefreshRcv
import com.dorvefen.jiaoyu.widget.helper.RecyclerViewDivider
import com.matisse.widget.MediaGridInset
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QAActivity : BaseActivity() {
    private var classPopup: PopupWindow? = null
    /**
     * Each tab keeps its own 1-based page counter. Switching tabs leaves the other tab's counter
     * as it was.
     */
    private var latestPage = 1
    private var elitePage = 1
    private lateinit var mLatestLayout: PullToRefreshRcv
    private lateinit var mEliteLayout: PullToRefreshRcv
    /**
     * Sent to the server as the list type. onPageSelected keeps it matched to the selected page.
     */
    private var qaType = TYPE_LATEST
    private lateinit var mLatestAdapter: QAAdapter
    private lateinit var mEliteAdapter: QAAdapter

    companion object {
        /**
         * TYPE_LATEST and TYPE_ELITE are values for qaType; TAG_TYPE is the type passed to
         * getQaTag.
         */
        const val TYPE_LATEST = "1"
        const val TYPE_ELITE = "2"
        const val TAG_TYPE = "3"
        /**
         * Id of the all-tags entry that showClassPopup puts at the front of the tag list.
         */
        const val ALL_TAG = "0"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_q_a
    }

    override fun handleIntent(intent: Intent?) {

    }

    override fun initView() {
        setTitleText("你问我答")
        setRightTitleText("我的提问")
        // Both page views are built in code. The order they are added to pagerViews makes index 0
        // the latest tab and index 1 the elite tab, which isLatestTabSelected and getPageTitle
        // rely on.
        mLatestLayout = PullToRefreshRcv(this)
        mEliteLayout = PullToRefreshRcv(this)
        val rvLatest = mLatestLayout.recyclerView
        val rvElite = mEliteLayout.recyclerView
        pagerViews.add(mLatestLayout)
        pagerViews.add(mEliteLayout)
        setupRecyclerView(rvLatest)
        setupRecyclerView(rvElite)
        mLatestAdapter = QAAdapter(R.layout.item_qa)
        rvLatest.adapter = mLatestAdapter
        mEliteAdapter = QAAdapter(R.layout.item_qa)
        rvElite.adapter = mEliteAdapter
        findViewById<ViewPager>(R.id.mViewPager).adapter = QAPagerAdapter(pagerViews)
        // The adapter is set before the tab layout is attached, so the tabs are built from its two
        // page titles.
        findViewById<SlidingTabLayout>(R.id.mTabLayout).setViewPager(findViewById(R.id.mViewPager))
    }

    /**
     * Serves views that already exist instead of inflating them. instantiateItem adds the same
     * instance each time, so isViewFromObject can compare by identity.
     */
    class QAPagerAdapter(private val tabViews: ArrayList<PullToRefreshRcv>) : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = tabViews[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(tabViews[position])
        }

        override fun getCount(): Int {
            return tabViews.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Any position other than 0 gets the second title.
            return if (position == 0) "最新" else "精华"
        }
    }

    override fun setListeners() {
        // Registration is needed for onEvent to receive list-update messages.
        registerEventBus()
        getTitleRightView().setOnClickListener {
            launchActivity(MyQuestionActivity::class.java)
        }
        findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Changes the request type and clears the tag filter. A tab reloads only while its
            // adapter is empty, so a tab that already has data keeps its list and page counter.
            override fun onPageSelected(index: Int) {
                if (index == 0) {
                    qaType = TYPE_LATEST
                    clearTagSelection()
                    if (mLatestAdapter.data.isEmpty()) refreshCurrentList()
                } else if (index == 1) {
                    qaType = TYPE_ELITE
                    clearTagSelection()
                    if (mEliteAdapter.data.isEmpty()) refreshCurrentList()
                }
            }
        })
        // The counter is raised before the request, because loadQaList reads the page number of
        // the selected tab through currentPageNum.
        mEliteAdapter.setOnLoadMoreListener { elitePage++;loadQaList() }
        mLatestAdapter.setOnLoadMoreListener { latestPage += 1;loadQaList() }
        mLatestAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as QaEntity.Item
            val bundle = Bundle()
            bundle.putString("id", item.id)
            launchActivity(QuestionDetailActivity::class.java, bundle)
        }
        mEliteAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as QaEntity.Item
            val bundle = Bundle()
            bundle.putString("id", item.id)
            launchActivity(QuestionDetailActivity::class.java, bundle)
        }
        // Resetting to page 1 makes bindQaResult replace the list rather than append to it.
        mLatestLayout.setOnRefreshListener { latestPage = 1;loadQaList() }
        mEliteLayout.setOnRefreshListener { elitePage = 1;loadQaList() }
        // Only checking opens the popup. The box is unchecked again by the popup's dismiss
        // listener.
        findViewById<CheckBox>(R.id.mCbxClass).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                loadTags()
            }
        }
        findViewById<TextView>(R.id.mTvAddQuestion).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("qaId", "")
            launchActivity(AddQuestionActivity::class.java, bundle)
        }
    }

    override fun initData() {
        // The first load runs on whichever page is selected, which is index 0 at start.
        refreshCurrentList()
    }

    /**
     * Shows the selected tab's refresh indicator, then requests. It does not reset the page, so
     * callers that want page 1 call resetCurrentPage first.
     */
    private fun refreshCurrentList() {
        currentLayout().showRefreshing()
        loadQaList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        // Only this flag triggers a reload, and only for the selected tab, starting again from
        // page 1.
        if (event.eventFlag == "updateQaList") {
            resetCurrentPage()
            refreshCurrentList()
        }
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = LinearLayoutManager(mContext)
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(RecyclerViewDivider(mContext, 1, ConvertUtils.dp2px(0.5f), ResUtil.getColor(R.color.colorED)))
    }

    private var tagRecyclerView: RecyclerView? = null
    private var tagAdapter: QATagAdapter? = null
    private val pagerViews = ArrayList<PullToRefreshRcv>()
    /**
     * The popup is built only on the first call, but the divider's window position is measured on
     * every call so the popup is placed below it.
     */
    private fun showClassPopup() {
        val ints = IntArray(2)
        val findViewById = findViewById<View>(R.id.devider)
        findViewById.getLocationInWindow(ints)
        if (classPopup == null) {
            val inflate = layoutInflater.inflate(R.layout.pop_qa_class_layout, null)
            // The popup fills from the divider's top to the screen bottom. For example, a screen
            // height of 2000 px with the divider at y=300 gives a 1700 px popup.
            classPopup = PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() - ints[1])
            inflate.findViewById<View>(R.id.emptyView).setOnClickListener {
                classPopup?.dismiss()
            }
            // A transparent background is set before showing.
            classPopup?.setBackgroundDrawable(ColorDrawable(0x00000000))
            classPopup?.animationStyle = R.style.anim_pop_qa_class
            classPopup?.update()
            AppUtil.initPopupWindow(classPopup)
            // Keeps the checkbox in step with the popup, so checking it again later triggers
            // loadTags once more.
            classPopup?.setOnDismissListener {
                val viewById = findViewById<CheckBox>(R.id.mCbxClass)
                viewById.isChecked = false
            }
            tagRecyclerView = inflate.findViewById(R.id.rcvQaTag)
            tagRecyclerView?.layoutManager = GridLayoutManager(this, 4)
            tagAdapter = QATagAdapter(R.layout.item_choose_class)
            tagAdapter?.bindToRecyclerView(tagRecyclerView)
            tagRecyclerView?.adapter = tagAdapter
            // The all-tags entry is added once, because this branch runs only while classPopup is
            // null. It starts selected, ahead of the fetched tags already in tagList.
            val qaTag = QaTag()
            qaTag.id = ALL_TAG
            qaTag.name = "不限"
            qaTag.isSelected = true
            tagList.add(0, qaTag)
            tagAdapter?.setNewData(tagList)
            tagRecyclerView?.addItemDecoration(MediaGridInset(4, ConvertUtils.dp2px(12f), false))
            // Choosing a tag closes the popup and reloads the selected tab from page 1 with the
            // new filter.
            tagAdapter?.setOnTagSelectedListener(object : QATagAdapter.OnTagSelectedListener {
                override fun onTagSelected() {
                    classPopup?.dismiss()
                    resetCurrentPage()
                    refreshCurrentList() //刷新
                }
            })
        }
        // Anchored so the popup's top edge lines up with the divider's bottom edge.
        classPopup?.showAtLocation(findViewById<CheckBox>(R.id.mCbxClass), Gravity.TOP, 0, ints[1] + findViewById.height)
    }

    /**
     * Every request and callback is routed by the pager item selected when the request is issued.
     * A response that arrives after a tab switch is still bound to the issuing tab's adapter and
     * page counter.
     */
    private fun loadQaList() {
        // Stays empty until the popup has been built, so no tag filter is sent before then.
        var labels = ""
        // The tab is captured once here, so onStart and onSuccess route to the same tab even if
        // the user switches before the response arrives.
        val latestTab = isLatestTabSelected()
        tagAdapter?.let {
            labels = AppUtil.parseList2server(it.getSelectedIds())
        }
        // qaType and the page number are read at call time.
        RetrofitUtils.getHttpService()
                .getQaList(labels, currentPageNum(), qaType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.applyTransformer(mContext))
                .subscribe(object : BaseAppObserver<QaEntity>() {
                    override fun onSuccess(result: BaseHttpResult<QaEntity>) {
                        // The tab captured when the request was issued decides which counter and
                        // adapter receive the result.
                        if (latestTab) {
                            bindQaResult(result, latestPage, mLatestAdapter)
                        } else {
                            bindQaResult(result, elitePage, mEliteAdapter)
                        }
                    }

                    // Hides the issuing tab's refresh indicator as soon as the subscription
                    // starts, not when data arrives.
                    override fun onStart() {
                        if (latestTab) {
                            mLatestLayout.hideRefreshing()
                        } else {
                            mEliteLayout.hideRefreshing()
                        }
                    }
                })
    }

    /**
     * On page 1, the pinned tops come first, followed by the rows, and together they replace the
     * list. For example, 2 tops plus 10 rows gives 12 items. Later pages append only rows.
     */
    private fun bindQaResult(result: BaseHttpResult<QaEntity>, pagerNum: Int, adapter: QAAdapter) {
        if (pagerNum == 1) {
            val firstPagerList = ArrayList<QaEntity.Item>()
            if (!result.data.tops.isEmpty()) {
                firstPagerList.addAll(result.data.tops)
            }
            firstPagerList.addAll(result.data.list.rows)
            adapter.setNewData(firstPagerList)
        } else {
            adapter.addData(result.data.list.rows)
        }
        // pagerNum is the counter value as it was when the response was bound.
        updateLoadMoreState(pagerNum, adapter, result.data.list)
    }

    private val tagList = ArrayList<QaTag>()
    /**
     * Tags are fetched only until the popup exists. Fetched tags are appended to tagList, and
     * showClassPopup then puts the all-tags entry in front.
     */
    private fun loadTags() {
        if (classPopup == null) {
            RetrofitUtils.getHttpService()
                    .getQaTag(TAG_TYPE)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxSchedulers.applyTransformer(mContext))
                    .subscribe(object : LoadingObserver<List<QaTag>>(this) {
                        override fun onSuccess(result: BaseHttpResult<List<QaTag>>?) {
                            if (result != null) {
                                if (result.data as List<QaTag>? != null) {
                                    tagList.addAll(result.data as List<QaTag>)
                                }
                            }
                            // Runs even when no tags came back, in which case the popup lists only
                            // the all-tags entry.
                            showClassPopup()
                        }
                    })
        } else {
            showClassPopup()
        }
    }

    /**
     * A first page with fewer than 6 rows ends loading with the "no more" view hidden by the true
     * flag. Otherwise paging ends when the page equals count_pages. For example, page 3 of 3 ends,
     * and page 2 of 3 allows more.
     */
    private fun updateLoadMoreState(pagerNum: Int, currentAdapter: QAAdapter, result: QaEntity.ListData) {
        if (pagerNum == 1 && result.rows.size < 6) {
            currentAdapter.loadMoreEnd(true)
        } else {
            if (pagerNum == result.count_pages) {
                currentAdapter.loadMoreEnd(false)
            } else {
                currentAdapter.loadMoreComplete()
            }
        }
    }

    /**
     * The pager's current item, not qaType, is the source each helper below uses to pick a tab.
     */
    private fun isLatestTabSelected(): Boolean {
        return findViewById<ViewPager>(R.id.mViewPager).currentItem == 0
    }

    private fun currentPageNum(): Int {
        return if (isLatestTabSelected()) latestPage else elitePage
    }

    private fun currentLayout(): PullToRefreshRcv {
        return if (isLatestTabSelected()) mLatestLayout else mEliteLayout
    }

    private fun resetCurrentPage() {
        if (isLatestTabSelected()) {
            latestPage = 1
        } else {
            elitePage = 1
        }
    }

    private fun clearTagSelection() {
        // Does nothing until the popup, and with it the tag adapter, has been built.
        tagAdapter?.resetSelection()
    }
}
