/*
 * Declares the sign-in screen's interfaces. The Model loads a user's sign data, fetches a sign
 * result, performs a sign of a given type with a token and updates user info. The View shows the
 * sign image, the list, the signed state, messages, toasts and errors.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.MySignData;
import com.dorvefen.reader.data.entity.main.SignDoBean;
import com.dorvefen.reader.data.intent.UpdateUserInfo;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public interface SignInContract {
    interface View extends IView {

        void showSignImage(MySignData.SignImgBean signImage);

        void showSignList(MySignData.SignListBean signList);

        void showSignState(boolean isSign);

        void showSignMessage(String message);

        void showToast(String message);

        void showError(String message);
    }

    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo5(UpdateUserInfo userInfo);

        Observable<BaseHttpResult<MySignData>> getSignData(String userId);

        Observable<BaseHttpResult<SignDoBean>> getSignResult(String userId);

        /**
         * Returns an empty entity, so the new signed state is not in its result and comes from
         * getSignData or getSignResult.
         */
        Observable<BaseHttpResult<BaseEmptyEntity>> doSign(String type, String userId, String token);
    }
}
