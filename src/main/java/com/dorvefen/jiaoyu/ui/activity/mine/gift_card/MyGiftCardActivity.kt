/*
 * Shows the user's gift cards in three MyGiftCardFragment tabs, for statuses 2, 3 and 4, inside a
 * ViewPager linked to a tab layout. The right toolbar text opens ReceiveRecordActivity.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.gift_card

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.ui.base.BaseFragmentAdapter
import kotlinx.android.synthetic.main.activity_my_gift_card.*
import java.util.Objects

class MyGiftCardActivity : BaseActivity() {
	override fun getLayoutId(): Int {
		return R.layout.activity_my_gift_card
	}
	
	private val tabTitles = arrayOf("可赠送", "已送出", "已失效")
	
	private val fragments = ArrayList<Fragment>()
	
	override fun parseIntent(intent: Intent?) {
	
	}
	
	override fun initView() {

    setToolbarTitle("我的礼品卡")
    setRightText("领取记录")
		// Statuses 2, 3 and 4 fill tab indexes 0, 1 and 2 in the order of tabTitles, the same
		// indexes updateTabTitle uses.
		fragments.add(MyGiftCardFragment.newInstance(2))
		fragments.add(MyGiftCardFragment.newInstance(3))
		fragments.add(MyGiftCardFragment.newInstance(4))
		
		mVpTab.adapter = BaseFragmentAdapter(Objects.requireNonNull(this).supportFragmentManager, fragments, tabTitles)
		mTabLayout.setViewPager(mVpTab)
	}
	
	override fun initListener() {
    getRightTextView().setOnClickListener {
      openActivity(ReceiveRecordActivity::class.java)
    }
	}
	
	override fun initData() {
	
	}

  /**
   * A count of 0 leaves the title unchanged. Any other count is added to the given tab's title,
   * for example "已送出·5".
   */
  fun updateTabTitle(index:Int, count:Int){
    if(count==0) return
    // An index outside 0..2 takes the third title, but the title view is still looked up with the
    // given index.
    var text = when(index){
      0->"可赠送"
      1->"已送出"
      2->"已失效"
      else->"已失效"
    }
    mTabLayout.getTitleView(index).text="$text·$count"
  }
	
	
}
