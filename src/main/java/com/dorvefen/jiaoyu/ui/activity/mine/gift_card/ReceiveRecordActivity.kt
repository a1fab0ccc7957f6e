/*
 * Hosts a single MyGiftCardFragment for card status 6 under the toolbar title 领取记录, added once in
 * initView; the other lifecycle hooks are empty.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.gift_card

import android.content.Intent
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.ui.base.BaseActivity

class ReceiveRecordActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_receive_record
    }

    override fun initIntent(intent: Intent?) {
    }

    override fun initView() {
        setToolbarTitle("领取记录")
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer, MyGiftCardFragment.newInstance(6))
            commit()
        }
    }

    override fun initListeners() {

    }

    override fun initData() {
    }
}
