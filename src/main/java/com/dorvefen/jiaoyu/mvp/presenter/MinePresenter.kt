/*
 * Fetches the user info and makes a sign-in call, both with the token from UserPrefManager. The
 * fetched info goes to the view. It is also merged into the stored user record, so that username,
 * portrait, nickname, VIP status and VIP end time match the server. The sign-in call shows the
 * returned score and ignores failure.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import com.dorvefen.jiaoyu.data.entity.main.SignDoBean
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.mvp.contract.MineContract
import com.dorvefen.jiaoyu.mvp.model.MineModel
import com.dorvefen.jiaoyu.utils.AppUtil
import com.galsatra.baselibs.mvp.BasePresenter
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.net.BaseObserver
import com.galsatra.baselibs.rx.RxSchedulers

class MinePresenter : BasePresenter<MineContract.Model, MineContract.View>() {

    override fun createModel(): MineContract.Model = MineModel()

    fun loadUserInfo() {
        getModel()
            .getUserInfo(UserPrefManager.getToken())
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : BaseObserver<UserInfoIndex>(getView(), false) {

                override fun onSuccess(result: BaseHttpResult<UserInfoIndex>?) {
                    // The same data goes to the view first, then to local storage, then to the
                    // share items. Nothing is shown when data is null.
                    result?.data?.let {
                        getView().showUserInfo(it)
                        syncUserInfo(it)
                        getView().showShareItems(it.shares, it.shares1)
                    }
                }

                override fun onFailure(errMsg: String, isNetError: Boolean, status: Int) {
                    getView().showError(errMsg)
                }
            })
    }

    fun signIn() {
        getModel()
            .signIn(UserPrefManager.getToken(), "1")
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : BaseObserver<SignDoBean>(getView(), false) {

                override fun onSuccess(result: BaseHttpResult<SignDoBean>?) {
                    // A null result or null data shows no score.
                    result?.data?.let {
                        getView().showSignScore(it.score)
                    }
                }

                // A failure is dropped: no error or toast reaches the view.
                override fun onFailure(errMsg: String?, isNetError: Boolean, status: Int) {

                }
            })
    }

    /**
     * Fields are copied only into an existing stored record. When getUserInfo returns null nothing
     * is copied, yet saveUserInfo still runs with that null value.
     */
    private fun syncUserInfo(userInfoIndex: UserInfoIndex?) {
        userInfoIndex?.let { userInfo ->
            val userInfo2Store = UserPrefManager.getUserInfo()
            userInfo2Store?.let {
                it.username = userInfo.username
                it.portrait = userInfo.portrait
                it.nickname = userInfo.nickname
                // The server's vip_status is stored under is_vip.
                it.is_vip = userInfo.vip_status
                // The raw end time is formatted by AppUtil.formatVipEndTime before it is stored.
                it.vip_end_time = AppUtil.formatVipEndTime(userInfo.vip_end_time)
            }

            UserPrefManager.saveUserInfo(userInfo2Store)
        }
    }
}
