/*
 * Personal info flows through a Model that loads the profile, fetches a QiniuTokenBean via
 * uploadHead and sends an UpdateUserInfo, while the View shows the profile, update outcomes,
 * upload progress and book categories.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.PersonalBean;
import com.dorvefen.jiaoyu.data.entity.main.QiniuTokenBean;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

/**
 * 个人信息 — MVP 契约接口
 *
 * <p>View 层：显示个人信息、更新结果、上传进度和书籍分类。
 * <p>Model 层：获取个人信息、获取上传token、更新用户信息。
 *
 */
public interface PersonalContract {

    /** View 层：显示个人资料、更新结果、上传进度和书籍分类 */
    interface View extends IView {
        void showPersonalData(PersonalBean personalBean);

        /**
         * One callback serves both outcomes, with isSuccess telling them apart and head passed
         * along with the message.
         */
        void showUpdateResult(String message, boolean isSuccess, String head);

        /**
         * Gives the progress twice, as display text in percent and as an int in progress.
         */
        void showUploadProgress(String percent, int progress);
        void showBookCategories(List<BookCatBean.DataBean> data);

        void onUserInfoUpdated();

    }

    /** Model 层契约 */
    interface Model extends IModel {
        Observable<BaseHttpResult<PersonalBean>> getPersonalData(String token);
        Observable<BaseHttpResult<QiniuTokenBean>> uploadHead();
        Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo(UpdateUserInfo updateUserInfo);

    }
}
