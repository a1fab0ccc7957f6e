/*
 * Shows the user's friends on two swipeable pages, registered friends on page 0 and paying friends
 * on page 1, each a RecyclerView with its own adapter. The first page's friends load when the
 * screen opens, and the second page's load the first time it is selected. The two show callbacks
 * fill the first and second adapter, add a header with the invite count, or put in a tap-to-retry
 * empty view. The invite button opens the invite screen with the free or paid type that matches
 * the current page.
 */
package com.dorvefen.jiaoyu.ui.activity.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.main.MineFriendsGroup
import com.dorvefen.jiaoyu.data.entity.main.MineMyFriendEntity
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex
import com.dorvefen.jiaoyu.mvp.contract.MineFriendsContract
import com.dorvefen.jiaoyu.mvp.presenter.MineFriendsPresenter
import com.dorvefen.jiaoyu.ui.adapter.MineMyFriendAdapter
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity
import com.dorvefen.jiaoyu.utils.ResUtil

import kotlinx.android.synthetic.main.activity_minefriends.*

class MineFriendsActivity : BaseMvpActivity<MineFriendsPresenter>(), MineFriendsContract.View,
    BaseQuickAdapter.OnItemClickListener {

    // Holds the two page views in page order and is shared with the pager adapter. Index 0 is the
    // registered-friends list and index 1 is the paying-friends list, matching the page titles.
    private val tabViews = ArrayList<RecyclerView>()

    private lateinit var registerAdapter: MineMyFriendAdapter

    private lateinit var payAdapter: MineMyFriendAdapter

    // Share data read from the launching intent. It stays null when the extra is absent.
    private var inviteExpItem: UserInfoIndex.ShareItem? = null

    private var invitePayItem: UserInfoIndex.ShareItem? = null

    override fun createPresenter(): MineFriendsPresenter {
        return MineFriendsPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_minefriends
    }

    override fun readIntentExtras(intent: Intent) {
        // The cast is to a nullable type, so a missing extra gives null rather than an exception.
        inviteExpItem = intent.getSerializableExtra("inviteExp") as UserInfoIndex.ShareItem?
        invitePayItem = intent.getSerializableExtra("invitePay") as UserInfoIndex.ShareItem?
    }

    override fun initView() {
        setTitleText("我的好友")

        // The pages are built in code, not inflated. The order in which they are added to tabViews
        // fixes which list sits on which page.
        val rvRegister = RecyclerView(this)
        val rvPay = RecyclerView(this)
        tabViews.add(rvRegister)
        tabViews.add(rvPay)

        setupRecyclerView(rvRegister)
        setupRecyclerView(rvPay)

        val registerGroup = ArrayList<MultiItemEntity>()
        registerAdapter = MineMyFriendAdapter(registerGroup)
        rvRegister.adapter = registerAdapter

        val payGroup = ArrayList<MultiItemEntity>()
        payAdapter = MineMyFriendAdapter(payGroup)
        rvPay.adapter = payAdapter

        // setViewPager must come after the pager's adapter is set, because the tab layout reads
        // its page titles from that adapter.
        mViewPager.adapter = FriendsPagerAdapter(tabViews)
        mTabLayout.setViewPager(mViewPager)
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = LinearLayoutManager(mActivity)
        recyclerView.layoutManager = layoutManager
    }

    override fun initListeners() {
        registerAdapter.setOnItemClickListener(this)
        payAdapter.setOnItemClickListener(this)
        mTvInvite.setOnClickListener {
            val bundle = Bundle()
            // The invite type follows the visible page: page 0 sends typeFree with
            // inviteExpItem, and any other page sends typePay with invitePayItem.
            val inviteItem: UserInfoIndex.ShareItem? = if (mViewPager.currentItem == 0) {
                bundle.putInt(
                    InviteFriendsActivity.extraInviteType,
                    InviteFriendsActivity.typeFree
                )
                inviteExpItem
            } else {
                bundle.putInt(
                    InviteFriendsActivity.extraInviteType,
                    InviteFriendsActivity.typePay
                )
                invitePayItem
            }
            // With no share item, the invite screen gets only the type, without extraInviteData.
            if (inviteItem != null) {
                bundle.putSerializable(InviteFriendsActivity.extraInviteData, inviteItem)
            }
            openActivity(InviteFriendsActivity::class.java, bundle)
        }
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Load a tab's friends only the first time it is shown empty
            override fun onPageSelected(index: Int) {
                if (index == 0) {
                    if (registerAdapter.data.isEmpty()) {
                        mPresenter.loadFriends("")
                    }
                } else if (index == 1) {
                    if (payAdapter.data.isEmpty()) {
                        mPresenter.loadFriends("1")
                    }
                }
            }
        })
    }

    override fun initData() {
        // Only the first page is requested at start. The second page waits for onPageSelected.
        mPresenter.loadFriends("")
    }

    override fun showMessage(msg: String) {

    }

    override fun showFriendGroupsRefresh(
        mineFriendsGroups: ArrayList<MineFriendsGroup>?,
        inviteNum: Int
    ) {
        // On a null or empty result the list is cleared. The empty image then reloads with "", the
        // same argument page 0 uses.
        if (mineFriendsGroups.isNullOrEmpty()) {
            registerAdapter.setNewData(null)
            val emptyView = layoutInflater.inflate(R.layout.layout_empty, null)
            emptyView.findViewById<ImageView>(R.id.iv_empty).setOnClickListener {
                mPresenter.loadFriends("")
            }
            registerAdapter.setEmptyView(emptyView)
        } else {
            // addData appends to what is already there rather than replacing it. setHeaderView
            // then replaces any earlier header with a fresh count.
            registerAdapter.addData(mineFriendsGroups)
            registerAdapter.expand(0)
            addInviteHeader(registerAdapter, R.string.txt_mine_friends_invite_num, inviteNum)
        }

    }

    // This mirrors the refresh callback but works on the paying-friends adapter. Its retry tap
    // reloads with "1".
    override fun showFriendGroupsAppend(
        mineFriendsGroups: ArrayList<MineFriendsGroup>?,
        inviteNum: Int
    ) {
        if (mineFriendsGroups.isNullOrEmpty()) {
            payAdapter.setNewData(null)
            val emptyView = layoutInflater.inflate(R.layout.layout_empty, null)
            emptyView.findViewById<ImageView>(R.id.iv_empty).setOnClickListener {
                mPresenter.loadFriends("1")
            }
            payAdapter.setEmptyView(emptyView)
        } else {
            // Clearing with setNewData(null) on an empty result leaves the adapter data empty.
            // Selecting this page again therefore sends a new request through onPageSelected.
            payAdapter.addData(mineFriendsGroups)
            payAdapter.expand(0)
            addInviteHeader(payAdapter, R.string.txt_mine_friends_invite_pay_num, inviteNum)
        }

    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item at the clicked position is passed as the "friendEntity" extra to the friend's
        // book list screen.
        val item = adapter.data[position] as MineMyFriendEntity.ReadLinkBean
        val bundle = Bundle()
        bundle.putSerializable("friendEntity", item)
        openActivity(FriendBookListActivity::class.java, bundle)
    }


    // Inflates a new header each call and fills desRes as a format string with inviteNum. For
    // example, a string "%d friends" with inviteNum 3 gives "3 friends".
    private fun addInviteHeader(adapter: MineMyFriendAdapter, desRes: Int, inviteNum: Int) {
        val headerLayout = layoutInflater.inflate(R.layout.layout_mine_friends_header, null)
        headerLayout.findViewById<TextView>(R.id.tvDes).text =
            java.lang.String.format(ResUtil.getString(desRes), inviteNum)
        adapter.setHeaderView(headerLayout)

    }

    /**
     * 好友列表pagerAdapter
     */
    class FriendsPagerAdapter(private val tabViews: ArrayList<RecyclerView>) : PagerAdapter() {
        /**
         * instantiateItem returns the page view itself, so a plain identity check is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val v = tabViews[position]
            container.addView(v)
            return v
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same view instance that instantiateItem added for this position.
            container.removeView(tabViews[position])
        }

        override fun getCount(): Int {
            return tabViews.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Any position other than 0 gets the paying-friends title.
            return if (position == 0) "邀请注册好友" else "邀请付费好友"
        }

    }
}
