/*
 * Loads the profile for the mine screen by passing a token to the shared HTTP service.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.main.UserInfoIndex;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.MineContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class MineModel extends BaseModel implements MineContract.Model{


    @Override
    public Observable<BaseHttpResult<UserInfoIndex>> getUserInfo2(String token) {
        // Returns the service's observable directly, with no caching.
        return RetrofitUtils.getHttpService().getUserInfo(token);
    }
}
