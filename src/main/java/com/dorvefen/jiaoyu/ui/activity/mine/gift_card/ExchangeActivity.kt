/*
 * Lets the user type a gift-card redemption code and send it to the server. A text-change stream
 * shows or hides the clear icon. A throttled click stream checks that the field is not empty and
 * then calls submitExchange. On success, submitExchange broadcasts a "joinVip" MessageEvent and
 * shows a dialog that clears the field when it closes. Failures show a toast.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.gift_card

import android.content.DialogInterface
import android.content.Intent
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.dorvefen.jiaoyu.R
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent
import com.dorvefen.jiaoyu.ui.base.BaseActivity
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.rx.RxSchedulers
import com.galsatra.baselibs.utils.ToastUtils

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_convert.*

import org.greenrobot.eventbus.EventBus

class ExchangeActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_convert
    }

    override fun parseIntent(intent: Intent?) {

    }

    override fun initView() {
        setToolbarTitle("兑换码")
        // textChanges also emits the current text when subscribed, so the clear icon starts hidden
        // while the field is empty.
        RxTextView.textChanges(mEdtCode).subscribe {
            if (it.isNullOrEmpty()) {
                mIvClear.visibility = View.GONE
            } else {
                mIvClear.visibility = View.VISIBLE
            }
        }
    }

    override fun bindListeners() {
        // throttleFirst passes the first click and drops any others in the next 2 seconds, so
        // quick repeated taps send at most one exchange request per window.
        RxView.clicks(mTvConvert).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            // Only an empty field is rejected here, so a code made only of spaces is still
            // submitted.
            if (mEdtCode.text.isNullOrEmpty()) {
                ToastUtils.showShort("请输入兑换码")
            } else {
                submitExchange()
            }
        }
        mIvClear.setOnClickListener {
            // Setting null text fires textChanges with empty text, which hides this icon again
            // through the subscription in initView.
            mEdtCode.setText(null)
        }
        mTvConvertRecord.setOnClickListener {
            launchActivity(ExchangeRecordActivity::class.java)
        }
    }

    override fun initData() {

    }

    private fun submitExchange() {
        RetrofitUtils.getHttpService()
                .exchangeCard(mEdtCode.text.toString())
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(object : LoadingObserver<BaseEmptyEntity>(this) {
                    override fun onSuccess(result: BaseHttpResult<BaseEmptyEntity>?) {
                        // Success needs both a response and non-null data; a response with null
                        // data shows the failure toast instead of the dialog.
                        if (result != null && result.data != null) {
                            // The event goes out on the default EventBus before the dialog opens,
                            // so registered subscribers get it whether or not the dialog is
                            // confirmed.
                            EventBus.getDefault().post(MessageEvent("joinVip", true))
                            MaterialDialog.Builder(mActivity).content("兑换成功,开启体验吧")
                                    .positiveText("确定")
                                    .dismissListener(DialogInterface.OnDismissListener {
                                        // The field is cleared on dismiss rather than on the
                                        // button, so any way of closing the dialog resets it.
                                        mEdtCode.setText(null)
                                    })
                                    .show()
                        } else {
                            ToastUtils.showShort("兑换失败,请确认")
                        }
                    }

                    override fun onFailure(errMsg: String?, isNetError: Boolean, status: Int) {
                        // Only the server or network message is shown; isNetError and status do
                        // not change what the user sees.
                        ToastUtils.showShort(errMsg)
                    }
                })
    }
}
