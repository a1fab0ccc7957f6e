/*
 * Sends a password change for uid, with the old and new password, straight to the service's
 * updatePwd and returns its Observable without subscribing; nothing is checked here.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.UpdatePwdContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class UpdatePwdModel extends BaseModel implements UpdatePwdContract.Model{
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> updatePassword(String uid, String old_pwd, String new_pwd) {
        return RetrofitUtils.getHttpService().updatePwd(uid, old_pwd, new_pwd);
    }
}
