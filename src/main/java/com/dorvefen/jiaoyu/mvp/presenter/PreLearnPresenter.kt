/*
 * Fetches the elite list for a project type, using the stored user token, and spreads the single
 * response over several view calls. On success, the whole bean goes to the view first, then its
 * elite_type list, then the requested projectTypeId with lists and elite_type, and last the first
 * course price.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.dorvefen.jiaoyu.data.entity.main.CoursePrice
import com.dorvefen.jiaoyu.data.entity.main.EliteBean
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.mvp.contract.PreLearnContract
import com.dorvefen.jiaoyu.mvp.model.PreLearnModel
import com.galsatra.baselibs.mvp.BasePresenter
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.net.BaseObserver
import com.galsatra.baselibs.rx.RxSchedulers

class PreLearnPresenter : BasePresenter<PreLearnContract.Model, PreLearnContract.View>() {

    override fun createModel(): PreLearnContract.Model {
        return PreLearnModel()
    }

    /**
     * 获取精英列表
     */
    fun loadEliteList(projectTypeId: String) {
        getModel().getEliteList(UserPrefManager.getToken(), projectTypeId)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : BaseObserver<EliteBean>(getView(), true) {
                override fun onSuccess(result: BaseHttpResult<EliteBean>?) {
                    result?.data?.run {
                        getView().showEliteList(this)
                        getView().showTypeList(elite_type)
                        getView().showEliteTypes(projectTypeId, lists, this.elite_type)
                        val list = course_price
                        // Only the first entry of course_price is shown. An empty list skips the
                        // call, and the element is cast to CoursePrice.
                        if (list.isNotEmpty()) {
                            getView().showCoursePrice(list[0] as CoursePrice)
                        }
                    } ?: let {
                        // A missing body and a failed request both end in showLoading; a failure
                        // also shows the message in a short toast.
                        getView().showLoading()
                    }
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean, status: Int) {
                    ToastUtils.showShort(errMsg)
                    getView().showLoading()
                }
            })
    }
}
