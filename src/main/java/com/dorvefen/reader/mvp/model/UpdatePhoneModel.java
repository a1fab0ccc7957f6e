/*
 * Changes a phone number in two calls: sendPhoneCode forwards uid, mobile and action to
 * getPhoneCode, then updatePhone sends the new phone and its code to updateMobile. Both return the
 * service's Observable without subscribing.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.UpdatePhoneContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class UpdatePhoneModel extends BaseModel implements UpdatePhoneContract.Model{
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> sendPhoneCode(String uid, String mobile, String action) {
        return RetrofitUtils.getHttpService().getPhoneCode(uid, mobile, action);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> updatePhone(String uid, String phone, String code) {
        return RetrofitUtils.getHttpService().updateMobile(uid, phone, code);
    }
}
