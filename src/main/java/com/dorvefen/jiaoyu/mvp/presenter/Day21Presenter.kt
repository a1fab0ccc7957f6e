/*
 * Requests the Day21Bean with the stored token and the fixed number 15. Its parts then go to the
 * view: the titles, the bean itself, its items and, when present, the first course price. Null
 * data or a failure ends the loading state instead.
 */
package com.dorvefen.jiaoyu.mvp.presenter

import com.blankj.utilcode.util.ToastUtils
import com.dorvefen.jiaoyu.data.entity.main.CoursePrice
import com.dorvefen.jiaoyu.data.entity.main.Day21Bean
import com.dorvefen.jiaoyu.data.local.UserPrefManager
import com.dorvefen.jiaoyu.mvp.contract.Day21Contract
import com.dorvefen.jiaoyu.mvp.model.Day21Model
import com.galsatra.baselibs.mvp.BasePresenter
import com.galsatra.baselibs.net.BaseHttpResult
import com.galsatra.baselibs.net.BaseObserver
import com.galsatra.baselibs.rx.RxSchedulers

class Day21Presenter : BasePresenter<Day21Contract.Model, Day21Contract.View>() {

    override fun createModel(): Day21Contract.Model = Day21Model()

    fun loadDay21() {
        getModel()
            .getDay21(UserPrefManager.getToken(), 15)
            .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
            .subscribe(object : BaseObserver<Day21Bean>(getView(), true) {

                override fun onSuccess(result: BaseHttpResult<Day21Bean>?) {
                    val day21Bean = result?.data

                    if (day21Bean != null) {
                        getView().showDayTitles(day21Bean.day_title)
                        getView().showDay21(day21Bean)
                        getView().showDay21Items(day21Bean.day_list)

                        // Only the first course_price entry is shown, cast to CoursePrice; an
                        // empty list skips the price call.
                        if (!day21Bean.course_price.isEmpty()) {
                            getView().showCoursePrice(day21Bean.course_price[0] as CoursePrice)
                        }
                    } else {
                        // With a null bean no show call runs, so hideLoading ends the loading
                        // state here.
                        getView().hideLoading()
                    }
                }

                override fun onFailure(errMsg: String?, isNetError: Boolean, status: Int) {
                    // A failure shows a toast rather than a view error, then hides loading;
                    // isNetError and status are unused.
                    ToastUtils.showShort(errMsg)
                    getView().hideLoading()
                }
            })
    }
}
