/*
 * MVP contract for a Day21Bean fetched by id and type. The view can take the whole bean, or its
 * day titles, its items and a CoursePrice separately. It also redeclares hideLoading from IView.
 */
package com.dorvefen.jiaoyu.mvp.contract

import com.dorvefen.jiaoyu.data.entity.main.CoursePrice
import com.dorvefen.jiaoyu.data.entity.main.Day21Bean
import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable

interface Day21Contract {

    interface View : IView {

        fun showDay21(day21: Day21Bean)

        fun showDayTitles(dayTitles: List<Day21Bean.DayTitle>)

        fun showDay21Items(day21List: List<Day21Bean.Day21Item>)

        fun showCoursePrice(coursePrice: CoursePrice)

        override fun hideLoading()
    }

    interface Model : IModel {

        fun getDay21(id: String, type: Int): Observable<BaseHttpResult<Day21Bean>>
    }
}
