/*
 * Shows daily share records as a horizontal list with one item per page, kept in step with a week
 * calendar whose days show the records' thumbnails. Records come either as a JSON map in the
 * intent extras or from presenter.loadDailyShares when no map was passed. Both paths fill dataMap,
 * which is keyed by date, flatten it into the sorted allDataList, and work out the first and last
 * record dates. updateCalendarAndList then fills the adapter, limits the calendar to that date
 * range and moves to the chosen date. From there, paging the list scrolls the calendar, and
 * selecting a calendar day scrolls the list, loads the week's thumbnails and fetches the like and
 * collect state for that record.
 */
package com.dorvefen.jiaoyu.ui.activity.find

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Intent
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.gyf.barlibrary.ImmersionBar
import com.google.gson.reflect.TypeToken
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.call.ShareBaseClickListener
import com.dorvefen.jiaoyu.data.entity.main.DailyShare
import com.dorvefen.jiaoyu.data.entity.main.FindBookDetailBean
import com.dorvefen.jiaoyu.data.entity.main.PointDoBean
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.dialog.DailyShareDialog
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.mvp.contract.DailyShareContract
import com.dorvefen.jiaoyu.mvp.presenter.DailySharePresenter
import com.dorvefen.jiaoyu.share.ShareInitUtils
import com.dorvefen.jiaoyu.ui.adapter.DailyShareAcAdapter
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity
import com.dorvefen.jiaoyu.utils.AppUtil
import com.dorvefen.jiaoyu.utils.ShareResultListener
import com.dorvefen.jiaoyu.utils.StatusBarHelper
import com.dorvefen.jiaoyu.utils.TimeUtils
import com.dorvefen.jiaoyu.widget.calendar.CustomWeekView
import com.dorvefen.jiaoyu.widget.helper.SinglePagerHelper
import com.dorvefen.jiaoyu.widget.helper.SinglePagerSnapHelper
import com.galsatra.baselibs.glide.GlideApp
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.utils.ToastUtils
import com.galsatra.baselibs.utils.gson.GsonUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import java.util.LinkedHashMap
import kotlinx.android.synthetic.main.activity_daily_share.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the MVP view contract as well as the click and calendar callbacks, so the presenter,
 * the buttons and the calendar all call back into this one instance.
 */
class DailyShareActivity : BaseMvpActivity<DailySharePresenter>(), DailyShareContract.View, View.OnClickListener, CalendarView.OnCalendarSelectListener, CalendarView.OnYearChangeListener {

    /**
     * 日历区域是否显示
     */
    private var calendarShown = false
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: DailyShareAcAdapter
    private lateinit var snapHelper: SinglePagerSnapHelper
    /**
     * Date key to record. Each key is split on dateSeparator into year, month and day (parts 0, 1
     * and 2). Lookups by id scan the map in insertion order, so if two keys share an id the first
     * one found wins.
     */
    private var dataMap: LinkedHashMap<String, DailyShare>? = null
    private var dataListJson = ""
    /**
     * The date to open on. It comes from the extras, or it is overwritten in showDailyShares by
     * the key that matches collId.
     */
    private var checkedDate = ""
    /**
     * The adapter's data: dataMap's values sorted by DailyShare's natural order. List positions
     * and adapter positions are the same, and the ids link each item back to its date key.
     */
    private val allDataList = ArrayList<DailyShare>()
    /**
     * startDate and endDate are the date keys of the first and last sorted items. They stay empty
     * until bindDataList finds them, and while empty the calendar range is not set.
     */
    private var startDate = ""
    private var endDate = ""
    /**
     * The date key of the record selected in the calendar. The share button looks up the record to
     * share by this key.
     */
    private var currentShowDate = ""
    /**
     * The id of the record last opened in the share dialog. It is reported through transmitShare
     * when a share completes.
     */
    private var shareId = ""


    override fun createPresenter(): DailySharePresenter {
        return DailySharePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_daily_share
    }

    override fun handleIntent(intent: Intent?) {
        // A null intent throws here. Missing extras or an empty JSON string leave dataMap null, so
        // initData then loads the records from the presenter.
        intent!!.run {
            extras?.run {
                dataListJson = getString(dataListJsonKey, "")
                checkedDate = getString(checkedDateKey, "")
                if (!TextUtils.isEmpty(dataListJson)) {
                    // The TypeToken keeps the generic map type that is otherwise erased. Parsing
                    // into a LinkedHashMap keeps the JSON key order, which the id scans rely on.
                    val typeToken = object : TypeToken<LinkedHashMap<String, DailyShare>>() {}.type
                    dataMap = GsonUtils.fromJson(dataListJson, typeToken)
                    // Only fills allDataList and the date bounds. The adapter and calendar are
                    // updated later, by the updateCalendarAndList call in initView.
                    bindDataList()
                }
            }
        }
    }

    override fun initView() {
        StatusBarHelper.setLightStatusBarFont(mActivity)
        EventBus.getDefault().register(this)
        //初始化日历控件
        calendarView.setOnCalendarSelectListener(this)
        calendarView.setOnYearChangeListener(this)

        //初始化列表控件
        layoutManager = LinearLayoutManager(mActivity)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        rcv_daily_share.layoutManager = layoutManager//每页一个Page item，超过边界可以自己滑回去
        snapHelper = SinglePagerSnapHelper()
        snapHelper.attachToRecyclerView(rcv_daily_share)
        adapter = DailyShareAcAdapter(R.layout.item_daily_share_ac)
        rcv_daily_share.adapter = adapter

        snapHelper.setOnPagerChangerListener(object : SinglePagerHelper.OnPagerChangerListener {
            // Maps the new page back to its date key by finding the dataMap entry with the same
            // id, then scrolls the calendar to that date. Pages whose id matches no key leave the
            // calendar where it is.
            override fun onPagerChanged(position: Int) {
                if (position >= 0 && position < allDataList.size) {
                    var switchDate = ""
                    dataMap?.run {
                        for ((key, value) in this) {
                            if (allDataList[position].isSameShareItem(value)) {
                                switchDate = key
                                break
                            }
                        }
                        if (!TextUtils.isEmpty(switchDate)) {
                            calendarView.scrollToCalendar(switchDate.parseDatePart(0),
                                    switchDate.parseDatePart(1),
                                    switchDate.parseDatePart(2))
                        }
                    } ?: throw NullPointerException()
                }
            }
        })

        // Uses whatever data the intent supplied. When the records arrive from the presenter,
        // showDailyShares calls this again.
        updateCalendarAndList()

        adapter.setOnPointClickListener(object : DailyShareAcAdapter.OnPointClickListener {})
        // Tapping a page while the calendar is open only closes the calendar.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (calendarShown) {
                //关闭日历弹窗
                hideCalendar()
            }
        }
    }

    override fun initListeners() {

        iv_calendar.setOnClickListener(this)
        iv_close.setOnClickListener(this)
        iv_back.setOnClickListener(this)
        iv_calendar_back.setOnClickListener(this)
        iv_share.setOnClickListener(this)
    }

    /**
     * Skips the network load when handleIntent already parsed a map from the extras.
     */
    override fun initData() {
        if (dataMap == null) {
            //获取每日一享记录
            presenter.loadDailyShares()
        }
    }

    override fun showDailyShares(data: LinkedHashMap<String, DailyShare>?) {
        // A null result is ignored, which leaves the current list unchanged.
        data?.run {
            dataMap = this
            //初始化全部数据集合
            bindDataList()

            //定位记录
            if (intent.extras != null) {
                // The loop has no break, so if several dates hold the matching id the last one
                // becomes checkedDate, overriding any date passed in the extras.
                val collId = intent.extras!!.getString(collIdKey, "")
                if (!TextUtils.isEmpty(collId)) {
                    //从收藏记录进入，只能通过collId定位:遍历数据集合找到id一致的日期再定位好了
                    for ((key, value) in dataMap!!) {
                        if (collId == value.id) {
                            checkedDate = key
                        }
                    }
                }
            }

            // Needs initView to have run first, because the adapter and layoutManager are
            // lateinit.
            updateCalendarAndList()
        }
    }

    override fun showMessage(msg: String?) {
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> onBackPressed()
            //展开日历
            R.id.iv_calendar -> {
                //动画展开
                layout_calender.visibility = View.VISIBLE
                calendarShown = true
                // Posted so that layout_calender has been measured. Before layout its height is 0,
                // and the slide-in would start at 0 with no visible movement.
                layout_calender.post {
                    val holder1 = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
                    val holder2 = PropertyValuesHolder.ofFloat("translationY", -layout_calender.height.toFloat(), 0f)
                    val animator = ObjectAnimator.ofPropertyValuesHolder(layout_calender, holder1, holder2)
                    animator.duration = 300
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator?) {
                            // Switches to dark status bar text once the panel covers the top.
                            // Thumbnails load only after this point because calendarShown is
                            // already true.
                            ImmersionBar.with(mActivity).statusBarDarkFont(true, 0.2f).init()
                            loadPagerThumbs()
                        }

                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }

                    })
                    animator.start()
                }
            }

            //关闭日历
            R.id.iv_close -> hideCalendar()
            // Jumps the calendar back to today. That button is shown only while another day is
            // selected.
            R.id.iv_calendar_back -> calendarView.scrollToCurrent()
            //分享
            R.id.iv_share -> {
                // Finds the dataMap entry for currentShowDate, then the list item with the same
                // id, and shares that item. return@run leaves the block after the first date
                // match, when dataMap is null, or when nothing matches, in which case nothing
                // happens.
                adapter.run {
                    for ((key, value) in dataMap ?: return@run) {
                        if (key == currentShowDate) {
                            //开始分享
                            for (index in 0 until allDataList.size) {
                                if (value.id == allDataList[index].id) {
                                    showShareDialog(allDataList[index])
                                    break
                                }
                            }
                            return@run
                        }
                    }
                }
            }
        }
    }

    override fun showShareResult(data: PointDoBean?, clickItem: DailyShare) {

    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
    }

    override fun onYearChange(year: Int) {
    }


    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        // A null calendar throws. The title follows the selected day's year and month.
        calendar!!.run {
            updateMonthTitle(year, month)
            if (isCurrentDay) {
                iv_calendar_back.visibility = View.GONE
            } else {
                iv_calendar_back.visibility = View.VISIBLE
            }


            // The selected day is turned into a date key. It must match the format of the dataMap
            // keys, or no list scroll happens for that day.
            currentShowDate = TimeUtils.date2String2(timeInMillis)
            dataMap?.run {
                if (this.containsKey(currentShowDate)) {
                    // Stays 0 if no list item has the key's id, so the list falls back to the
                    // first page.
                    var selectIndex = 0
                    for (index in 0 until allDataList.size) {
                        if (this[currentShowDate]!!.id == allDataList[index].id) {
                            selectIndex = index
                            break
                        }
                    }
                    layoutManager.scrollToPosition(selectIndex)
                    // Refreshes the week thumbnails and the like and collect state for the newly
                    // selected page.
                    loadPagerThumbs()
                    loadShareDetail(selectIndex)
                }
            }
        }
    }

    private fun loadPagerThumbs() {
        // Runs only while the calendar panel is open. hideCalendar clears the flag, which stops
        // further loads.
        if (calendarShown) {
            val thumbBmpMap = HashMap<String, Bitmap>()
            // The week pager tags each page with its index, so the page shown now is found by
            // currentItem.
            val calendarView1: CustomWeekView = calendarView.weekViewPager.findViewWithTag(calendarView.weekViewPager.currentItem)
            val list = calendarView1.weekCalendars
            if (AppUtil.isListEmpty(list)) {
                return
            }
            // For each day of the visible week, it checks every dataMap entry. A key matches when
            // it equals the day's toString() with the separators removed.
            for (calendarDay in list) {
                dataMap?.run {

                    for ((key, value) in this) {
                        if (key.contains(dateSeparator)) {
                            val comKey = key.replace(dateSeparator, "")
                            if (calendarDay.toString() == comKey) {
                                // Uses timet as the thumbnail and falls back to android when timet
                                // is empty.
                                val itemThumb = if (TextUtils.isEmpty(value.timet)) value.android else value.timet
                                GlideApp.with(mActivity).asBitmap().load(itemThumb)
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(object : SimpleTarget<Bitmap>() {
                                            // Each bitmap is added to the shared map and the whole
                                            // map is handed over again, so the thumbnails appear
                                            // one by one as Glide finishes loading them.
                                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                                thumbBmpMap[comKey] = resource
                                                calendarView1.setThumbBitmaps(thumbBmpMap)
                                            }
                                        })
                            }
                        }
                    }
                } ?: return
            }
        } else {
            return
        }

    }

    /**
     * Requires dataMap to be non-null. Entries are appended without clearing allDataList first.
     */
    private fun bindDataList() {
        for ((_, value) in dataMap!!) {
            allDataList.add(value)
        }
        // The sort order decides the page order and which records give startDate and endDate.
        allDataList.sort()
        if (!AppUtil.isListEmpty(allDataList)) {
            try {
                dataMap?.run {
                    for ((key, value) in this) {
                        // Records with empty ids never match (see isSameShareItem), which leaves
                        // startDate or endDate empty.
                        if (allDataList[0].isSameShareItem(value)) {
                            startDate = key
                            break
                        }
                    }
                    for ((key, value) in this) {
                        if (allDataList[allDataList.size - 1].isSameShareItem(value)) {
                            endDate = key
                            break
                        }
                    }
                } ?: throw NullPointerException()
            } catch (ex: Exception) {
                // Failures are only logged, and any bound that was not found stays empty.
                LogUtils.a(ex.message)
            }
        }
    }

    private fun updateCalendarAndList() {
        adapter.setNewData(allDataList)
        updateMonthTitle(calendarView.curYear, calendarView.curMonth)

        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            // The calendar range is set only when both bounds were found.
            calendarView.setRange(startDate.parseDatePart(0), startDate.parseDatePart(1), startDate.parseDatePart(2),
                    endDate.parseDatePart(0), endDate.parseDatePart(1), endDate.parseDatePart(2))
        }

        // The position is chosen in this order: checkedDate first, then the date of the last
        // record, then the last list position.
        if (!TextUtils.isEmpty(checkedDate)) {
            currentShowDate = checkedDate
            calendarView.scrollToCalendar(checkedDate.parseDatePart(0),
                    checkedDate.parseDatePart(1),
                    checkedDate.parseDatePart(2))
        } else {
            if (!TextUtils.isEmpty(endDate)) {
                //定位到最后一条记录的日期
                currentShowDate = endDate
                calendarView.scrollToCalendar(endDate.parseDatePart(0),
                        endDate.parseDatePart(1),
                        endDate.parseDatePart(2))

            } else {
                // With a single item, position 0 is already shown, so no scroll is needed.
                if (allDataList.size > 1)
                //显示最后一条
                    layoutManager.scrollToPosition(allDataList.size - 1)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes an open calendar first and consumes the key press, so the activity stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (calendarShown) {
                hideCalendar()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun Event(msgEvent: MessageEvent) {
        when (msgEvent.eventFlag) {
            "commentNum" -> {
                //更新列表
                val comNum = msgEvent.obj as Int
                val position = snapHelper.findTargetSnapPosition(layoutManager, 0, 0)
                val get = adapter.getItem(position) as DailyShare
                // Updates the model so a later rebind shows the new count, then updates the bound
                // view directly without rebinding it.
                get.comment_num = comNum.toString()
                val item = layoutManager.findViewByPosition(position)
                if (item != null) {
                    val tvCommentNum = item.findViewById<TextView>(R.id.tv_comment_num)
                    tvCommentNum?.text = comNum.toString()
                }
            }
        }
    }

    /**
     * On a completed share, it shows a toast and reports shareId, the id of the record last opened
     * in the dialog.
     */
    val shareResultListener = object : ShareResultListener() {
        override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
            ToastUtils.showToast("分享成功")
            presenter.transmitShare(shareId)
        }

    }

    /**
     * Sets shareId before the dialog opens, so the completion callback reports this record.
     */
    private fun showShareDialog(dailyShare: DailyShare) {
        this.shareId = dailyShare.id
        // The same image URL and result listener are used for every platform; each item passes a
        // different numeric code to ShareInitUtils. The second and fourth items do nothing.
        val imgUrl = getShareImageUrl(dailyShare)
        DailyShareDialog(mActivity).run {
            showDialog()
            setShareClickListener(object : ShareBaseClickListener {
                override fun onThirdItemClick() {
                    ShareInitUtils.onShareUrlPic(3, imgUrl, "", shareResultListener)
                }

                override fun onFirstItemClick() {
                    ShareInitUtils.onShareUrlPic(4, imgUrl, "", shareResultListener)
                }

                override fun onSecondItemClick() {

                }

                override fun onFifthItemClick() {
                    ShareInitUtils.onShareUrlPic(1, imgUrl, "", shareResultListener)
                }

                override fun onSixthItemClick() {
                    ShareInitUtils.onShareUrlPic(5, imgUrl, "", shareResultListener)
                }

                override fun onFourthItemClick() {
                }
            })
            //加载分享图
            loadShareImage(dailyShare.share)

        }

    }

    private fun hideCalendar() {
        // Cleared before the animation starts, so loadPagerThumbs stops at once. The panel fades
        // to 0.2 alpha and slides up by its own height.
        calendarShown = false
        val holder1 = PropertyValuesHolder.ofFloat("alpha", 1f, 0.2f)
        val holder2 = PropertyValuesHolder.ofFloat("translationY", 0f, -layout_calender.height.toFloat())
        val animator = ObjectAnimator.ofPropertyValuesHolder(layout_calender, holder1, holder2)
        animator.duration = 300
        animator.start()
        // Restores light status bar text after the dark text set in the open animation.
        ImmersionBar.with(mActivity).statusBarDarkFont(false).init()
    }

    private fun loadShareDetail(position: Int) {
        // Returns when the adapter has no item at this position.
        val changeItem = adapter.getItem(position) ?: return
        // Fetches the record's detail on the io scheduler and handles it on the main thread.
        // Errors are only logged.
        RetrofitUtils.getHttpService().getHomeNewsInfo(UserPrefManager.getToken(), changeItem.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BaseHttpResult<FindBookDetailBean>> {
                    override fun accept(result: BaseHttpResult<FindBookDetailBean>) {
                        result.data?.let {
                            result.data?.let {
                                // Copying the flags into the list item lets later rebinds show the
                                // server state.
                                changeItem.is_point = it.is_point
                                changeItem.is_coll = it.is_coll
                            }
                            // Null when the page is off screen, in which case only the model is
                            // updated.
                            val view = layoutManager.findViewByPosition(position)
                            if (it.is_point == 1) {
                                view?.run {
                                    val ivPoint = this.findViewById<ImageView>(R.id.iv_point)
                                    ivPoint?.run {
                                        setBackgroundResource(R.drawable.icon_find_pariaseing)
                                    }
                                }
                            } else {
                                view?.run {
                                    val ivPoint = this.findViewById<ImageView>(R.id.iv_point)
                                    ivPoint?.run {
                                        setBackgroundResource(R.drawable.icon_find_pariase)
                                    }
                                }
                            }

                            if (it.is_coll == 1) {
                                view?.run {
                                    val ivCollect = this.findViewById<ImageView>(R.id.iv_collect)
                                    ivCollect?.run {
                                        setBackgroundResource(R.drawable.icon_find_contracting)
                                    }
                                }
                            } else {//收藏图标
                                view?.run {
                                    val ivCollect = this.findViewById<ImageView>(R.id.iv_collect)
                                    ivCollect?.run {
                                        setBackgroundResource(R.drawable.icon_find_contract)
                                    }
                                }
                            }
                        }
                    }
                }, Consumer<Throwable> { LogUtils.a(it.message) })
        // Sent right away, without waiting for the detail request to finish.
        presenter.reportShare(changeItem.id)
    }

    private fun updateMonthTitle(changeYear: Int, changeMonth: Int) {
        // The year is shown only when it differs from the current year.
        if (changeYear != TimeUtils.getCurrentYear()) {
            tv_month.text = changeYear.toString() + "年" + changeMonth.toString() + "月"
        } else {
            tv_month.text = changeMonth.toString() + "月"
        }
    }

    /**
     * Returns part order of a date key split on dateSeparator, or 0 on failure. A key without "/"
     * gives 0. Asking for part 2 of a two-part key gives 0. A non-numeric part throws
     * NumberFormatException, which is logged, and 0 is returned.
     */
    private fun String.parseDatePart(order: Int): Int {
        var pDate = 0
        try {
            if (this.contains(dateSeparator)) {
                val dates = this.split(dateSeparator)
                if (dates.size > order) {
                    pDate = dates[order].toInt()
                }
            }
        } catch (ex: Exception) {
            LogUtils.a(ex.message)
        }
        return pDate
    }

    private fun DailyShare.isSameShareItem(refItem: DailyShare): Boolean {
        // Two records with empty ids never count as the same, so records without ids cannot be
        // matched to a date.
        if (TextUtils.isEmpty(this.id) || TextUtils.isEmpty(refItem.id)) {
            return false
        } else {
            return this.id == refItem.id
        }
    }

    /**
     * 获取有效的分享图地址
     */
    private fun getShareImageUrl(data: DailyShare): String {
        // Prefers share and falls back to share_img when share is empty.
        if (TextUtils.isEmpty(data.share)) {
            return data.share_img
        }
        return data.share
    }

    /**
     * Extra keys shared with the activities that start this screen, and the separator used both
     * for parsing keys and for matching thumbnails. getKeyId and getID both return the collId key,
     * and keyStartDate returns the checked-date key.
     */
    companion object {
        private var dataListJsonKey = "dataListJson"
        private var checkedDateKey = "checkedDate"
        private var dateSeparator = "/"
        private var collIdKey = "collId"

        fun getCheckedDateKey(): String {
            return checkedDateKey
        }

        fun getCollIdKey(): String {
            return collIdKey
        }

        fun getDataListJsonKey(): String {
            return dataListJsonKey
        }

        val keyDataList: String
            get() = dataListJsonKey

        val keyStartDate: String
            get() = checkedDateKey

        fun getKeyId(): String {
            return collIdKey
        }

        fun getID(): String {
            return collIdKey
        }
    }
}
