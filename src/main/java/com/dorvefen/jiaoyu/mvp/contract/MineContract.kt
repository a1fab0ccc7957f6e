/*
 * MVP contract for the user's own page. The model fetches UserInfoIndex by id and signs in with an
 * id and a type, which returns a SignDoBean. The view shows the user info, the score earned by
 * signing in and two separate ArrayLists of share items.
 */
package com.dorvefen.jiaoyu.mvp.contract

import com.dorvefen.jiaoyu.data.entity.main.SignDoBean
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex
import com.galsatra.baselibs.mvp.IModel
import com.galsatra.baselibs.mvp.IView
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable
import java.util.ArrayList

interface MineContract {

    interface View : IView {
        fun showUserInfo(userInfo: UserInfoIndex)
        /**
         * Score earned by signing in, shown after signing in.
         */
        fun showSignScore(score: Int)
        fun showShareItems(shareList: ArrayList<UserInfoIndex.ShareItem>, shareList2: ArrayList<UserInfoIndex.ShareItem>)
    }

    interface Model : IModel {

        fun getUserInfo(id: String): Observable<BaseHttpResult<UserInfoIndex>>

        fun signIn(id: String, type: String): Observable<BaseHttpResult<SignDoBean>>
    }
}
