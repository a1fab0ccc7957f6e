/*
 * Declares the personal page's interfaces. The Model loads profile data for a user id, the book
 * category list, a user info update and a Qiniu upload token, each wrapped in BaseHttpResult. The
 * View shows the profile, named counters, categories and the results of third-party account
 * toggles.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.BookCatBean;
import com.dorvefen.reader.data.entity.main.PersonalBean;
import com.dorvefen.reader.data.entity.main.QiniuTokenBean;
import com.dorvefen.reader.data.intent.UpdateUserInfo;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.List;

public interface PersonalContract {
    interface View extends IView {

        void showPersonalInfo(PersonalBean pBean);

        /**
         * Reports the outcome of toggling the account identified by oauthType, together with a
         * status flag and a nickname.
         */
        void showToggleResult(String oauthType, boolean status, String nickname);

        void dismissLoading();

        /**
         * The key tells the View which counter the count belongs to, so one method serves several
         * counters.
         */
        void showCount(String key, int count);

        void showBookCats(List<BookCatBean.DataBean> categories);
    }

    interface Model extends IModel {

        Observable<BaseHttpResult<PersonalBean>> getPersonalInfo(String userId);

        Observable<BaseHttpResult<BookCatBean>> getBookCatList();

        Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo4(UpdateUserInfo userInfo);

        Observable<BaseHttpResult<QiniuTokenBean>> getQiniuToken();
    }
}
