/*
 * MVP contract for elite course listings. The model fetches an EliteBean for an elite type, which
 * may be null, and an obj string. The view shows the type list, one type's items with a price
 * string, the whole bean or a CoursePrice.
 */
package com.dorvefen.jiaoyu.mvp.contract

import com.dorvefen.jiaoyu.data.entity.main.CoursePrice
import com.dorvefen.jiaoyu.data.entity.main.EliteBean
import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable


interface PreLearnContract {

    interface View : IView {

        override fun showLoading()

        fun showTypeList(typeList: List<EliteBean.EliteType>)

        fun showEliteTypes(toPrice: String, items: List<EliteBean.TypeListObj.Item>, eliteTypeList: List<EliteBean.EliteType>)

        fun showEliteList(eliteBean: EliteBean)

        fun showCoursePrice(coursePrice: CoursePrice)
    }

    interface Model : IModel {

        fun getEliteList(eliteType: String?, obj: String): Observable<BaseHttpResult<EliteBean>>
    }
}
