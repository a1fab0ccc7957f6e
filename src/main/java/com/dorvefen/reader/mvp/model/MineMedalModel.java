/*
 * Fetches the user's medal data by passing a token to the shared HTTP service.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.MyMedalBean;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.MineMedalContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Model for medals; implements the contract's Model interface.
 */
public class MineMedalModel extends BaseModel implements MineMedalContract.Model {

    @Override
    public Observable<BaseHttpResult<MyMedalBean>> getMyMedal(String token) {
        // The token goes through unchecked, so an empty or null token reaches the service as
        // given.
        return RetrofitUtils.getHttpService().myMedal(token);
    }
}
