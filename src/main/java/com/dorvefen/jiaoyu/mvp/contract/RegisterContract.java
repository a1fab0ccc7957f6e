/*
 * Registration runs through a Model that loads content by type, requests a phone code and submits
 * the sign-up, and a View that receives the new UserInfo, the loaded content and a code-sent
 * signal.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.entity.main.ResHomeIndex;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * 注册页 — MVP 契约接口
 *
 * <p>View 层：用于展示注册结果、内容初始化和验证码发送结果。
 * <p>Model 层：用于获取内容、获取验证码和提交注册申请。
 *
 */
public interface RegisterContract {

    /** View 层：注册结果、内容页加载和验证码发送结果处理 */
    interface View extends IView {
        void onRegisterSuccess(UserInfo userInfo);

        /**
         * Takes only the ContentBean inside the ResHomeIndex that otherIndex returns.
         */
        void showHomeContent(ResHomeIndex.ContentBean contentBean);
        void onCodeSent();

    }

    /** Model 层契约 */
    interface Model extends IModel {

        Observable<BaseHttpResult<ResHomeIndex>> otherIndex(String type);
        /**
         * Takes six strings whose order callers must keep; a success carries the new UserInfo.
         */
        Observable<BaseHttpResult<UserInfo>> registerReg(String username, String password, String
                code, String updPwd, String phone, String email);
        Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(String type, String content, String phone);

    }
}
