/*
 * Sends a password change for the given token, passing expwd before newpwd. Because both are
 * strings, swapping them still compiles. The service Observable is returned unchanged.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.UpdatePwdContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * Description:<修改密码MODEL><br>
 */
public class UpdatePwdModel extends BaseModel implements UpdatePwdContract.Model {

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> updatePwd(String token, String expwd, String newpwd) {
        return RetrofitUtils.getHttpService().updatePwd(token, expwd, newpwd);
    }
}
