/*
 * Serves the user's own page: it fetches the user info and performs a sign-in. Each call is keyed
 * by the user token and returned as the raw response Observable.
 */
package com.dorvefen.jiaoyu.mvp.model

import com.dorvefen.jiaoyu.data.entity.main.SignDoBean
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.mvp.contract.MineContract
import com.galsatra.baselibs.mvp.BaseModel
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable

class MineModel : BaseModel(), MineContract.Model {
    override fun getUserInfo(token: String): Observable<BaseHttpResult<UserInfoIndex>> {
        return RetrofitUtils.getHttpService().getUserInfo(token)
    }

    override fun signIn(token: String, type: String): Observable<BaseHttpResult<SignDoBean>> {
        // signIn maps to toSignDo; the type string is passed through unchanged and the result is a
        // SignDoBean.
        return RetrofitUtils.getHttpService().toSignDo(token, type)
    }
}
