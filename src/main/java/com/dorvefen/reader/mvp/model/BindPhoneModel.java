/*
 * Implements the phone-binding model. Each call is forwarded unchanged to the HTTP service from
 * RetrofitUtils, and its Observable is returned as is.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.BindPhoneContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class BindPhoneModel extends BaseModel implements BindPhoneContract.Model {


    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode2(String phone, String smsType, String tmplID) {
        // The contract method getPhoneCode2 maps onto the service's getPhoneCode with the same
        // three arguments.
        return RetrofitUtils.getHttpService().getPhoneCode(phone, smsType, tmplID);
    }

    @Override
    public Observable<BaseHttpResult<UserInfo>> bindOAuth(String openId, String unionID, String userPhone, String pwd, String userName, String email, String oauthType, String smsCode, String register, String phone, String smsType) {
        // Passes all eleven strings in the order received. Every parameter is a String, so a
        // reordering on either side would compile and send values under the wrong names.
        return RetrofitUtils.getHttpService().oAuthBind(openId, unionID, userPhone, pwd, userName, email, oauthType, smsCode, register, phone, smsType);
    }
}
