/*
 * Passes the bind-phone calls straight to the shared HTTP service from RetrofitUtils. One requests
 * a phone code, and the other binds a third-party login to a mobile number and yields UserInfo. No
 * values are checked, cached or changed here.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.mvp.contract.BindPhoneContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class BindPhoneModel extends BaseModel implements BindPhoneContract.Model {
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String phone, String type, String user_type) {
        return  RetrofitUtils.getHttpService()
                .getPhoneCode(phone, type, user_type);
    }

    /**
     * All eleven strings go through positionally in their declared order, so any reordering must
     * match the service method exactly.
     */
    @Override
    public Observable<BaseHttpResult<UserInfo>> oAuthBind(String mobile, String user_type, String client_type,
                                                     String auth_type, String bind_type, String pwd,
                                                     String oauth_param, String open_id, String code,
                                                     String nickname, String portrait) {
        return  RetrofitUtils.getHttpService()
                .oAuthBind(mobile,user_type,client_type,auth_type,bind_type,pwd,oauth_param,open_id,code,nickname,portrait);
    }
}
