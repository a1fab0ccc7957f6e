/*
 * Loads the elite list for a project type id, passing an optional user token.
 */
package com.dorvefen.jiaoyu.mvp.model

import com.dorvefen.jiaoyu.data.entity.main.EliteBean
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils
import com.dorvefen.jiaoyu.mvp.contract.PreLearnContract
import com.galsatra.baselibs.mvp.BaseModel
import com.galsatra.baselibs.net.BaseHttpResult
import io.reactivex.Observable

class PreLearnModel : BaseModel(), PreLearnContract.Model {
    override fun getEliteList(token: String?, projectTypeId: String): Observable<BaseHttpResult<EliteBean>> {

        // token is nullable here, unlike in the other models, so a null token is forwarded to
        // getEliteList as is.
        return RetrofitUtils.getHttpService().getEliteList(token, projectTypeId)

    }
}
