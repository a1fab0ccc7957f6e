/*
 * Backs the collection list by forwarding a paged request, keyed by user id and type, to the
 * shared HTTP service and returning its observable.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.main.MineCollectionEntity;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.MineCollectContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class MineCollectModel extends BaseModel implements MineCollectContract.Model{


    @Override
    public Observable<BaseHttpResult<MineCollectionEntity>> myCollection2(String uid, String page, String size, String type) {
        // Page and size are passed as strings, unparsed and unchecked here.
        return RetrofitUtils.getHttpService().myCollection(uid, page, size, type);
    }
}
