/*
 * Drives registration through three forwarding calls to the shared HTTP service: requesting a
 * phone code, submitting the registration, and loading a home index by OS. No state links these
 * calls, so any ordering, such as requesting a code before registering, is left to the caller.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.entity.main.ResHomeIndex;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.RegisterContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class RegisterModel extends BaseModel implements RegisterContract.Model{


    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> sendRegisterCode(String phone, String os, String appName) {
        // Phone, OS and app name go to getPhoneCode in that order, unchanged.
        return RetrofitUtils.getHttpService().getPhoneCode(phone, os, appName);
    }

    @Override
    public Observable<BaseHttpResult<UserInfo>> register(String phone, String code, String pass, String pass_confirm, String os, String appName) {
        // Both pass and pass_confirm are forwarded as given; nothing here compares them.
        return RetrofitUtils.getHttpService().registerReg(phone, code, pass, pass_confirm, os, appName);
    }

    @Override
    public Observable<BaseHttpResult<ResHomeIndex>> getHomeIndex(String os) {
        // Only the OS string is sent to otherIndex.
        return RetrofitUtils.getHttpService().otherIndex(os);
    }
}
