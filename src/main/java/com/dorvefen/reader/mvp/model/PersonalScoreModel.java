/*
 * Fetches a paged price list for the personal score screen through the shared HTTP service.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.main.MyPriceListsBean;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.PersonalScoreContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class PersonalScoreModel extends BaseModel implements PersonalScoreContract.Model{


    @Override
    public Observable<BaseHttpResult<MyPriceListsBean>> getPriceList(String sid, String token, String page, String size) {
        // Session id, token, page and size keep this order, and page and size stay unparsed
        // strings.
        return RetrofitUtils.getHttpService().myPriceLists(sid, token, page, size);
    }
}
