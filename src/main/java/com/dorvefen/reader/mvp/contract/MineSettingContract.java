/*
 * The Model updates user info, uploads a file key for a user UID, fetches sign data, and reads or
 * clears the cache. The two cache calls return plain String and Boolean Observables instead of
 * BaseHttpResult. The View reports update and file-key success, the clear result, and a message
 * string.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.MySignData;
import com.dorvefen.reader.data.intent.UpdateUserInfo;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

/**
 * desc   : 设置
 */
public interface MineSettingContract {

    interface Model extends IModel {
        Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo(UpdateUserInfo params);

        Observable<String> getCacheSize();

        Observable<BaseHttpResult<MySignData>> getSignData(String userId);

        Observable<Boolean> clearCache();

        Observable<BaseHttpResult<BaseEmptyEntity>> uploadFileKey(String fileKey, String userUID);
    }

    interface View extends IView {
        void onUpdateSuccess();
        void onFileKeyUploaded();
        void onClearResult(boolean result);
        void showMessage(String msg);
    }

}
