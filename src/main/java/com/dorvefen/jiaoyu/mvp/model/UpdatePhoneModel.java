/*
 * Supports changing the bound phone number. getPhoneCode requests a verification code, and
 * updateMobile sends the token, the new number and a code. Both return the service Observable
 * unchanged.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.UpdatePhoneContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Description:<修改手机号model><br>
 */
public class UpdatePhoneModel extends BaseModel implements UpdatePhoneContract.Model {

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String mobile, String type, String user_type) {
        // This is the same service call as RegisterModel.getPhoneCode, with the same argument
        // order.
        return RetrofitUtils.getHttpService().getPhoneCode(mobile, type, user_type);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> updateMobile(String token, String mobile, String code) {
        return RetrofitUtils.getHttpService().updateMobile(token, mobile, code);
    }
}
