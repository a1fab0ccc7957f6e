/*
 * Fetches one page of the user's score records for the score screen. It forwards token, from_type,
 * page and page size as strings and returns the service Observable for the caller to subscribe to.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.main.MyPriceListsBean;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.PersonalScoreContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Description:<我的积分model><br>
 */
public class PersonalScoreModel extends BaseModel implements PersonalScoreContract.Model {

    @Override
    public Observable<BaseHttpResult<MyPriceListsBean>> myPriceLists(String token, String from_type, String page, String pagesize) {
        return RetrofitUtils.getHttpService().myPriceLists(token, from_type, page, pagesize);
    }

}
