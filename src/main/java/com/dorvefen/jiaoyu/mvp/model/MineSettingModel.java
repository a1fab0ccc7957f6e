/*
 * Backs the settings screen. Logout, profile update and sign data go to the RetrofitUtils HTTP
 * service, while cache sizing and cache clearing run locally. The two local methods cover the same
 * three directories: the AppPathHelper cache dir plus the application's external and internal
 * cache dirs. A size read after clearing therefore reflects what remains there. Clearing also
 * wipes every stored download task through TasksDaoManager.
 */
package com.dorvefen.jiaoyu.mvp.model;

import android.text.format.Formatter;

import com.blankj.utilcode.util.FileUtils;
import com.dorvefen.jiaoyu.app.AppPathHelper;
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.MySignData;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.down.TasksDaoManager;
import com.dorvefen.jiaoyu.mvp.contract.MineSettingContract;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;

import io.reactivex.Observable;

public class MineSettingModel extends BaseModel implements MineSettingContract.Model {

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> loginOut(String token, String client_type) {
        return RetrofitUtils.getHttpService().loginOut(token, client_type);
    }

    /**
     * Every field of updateUserInfo is read, so it must not be null. The fields are passed
     * positionally, and their order here must match the service method's parameter list.
     */
    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo(UpdateUserInfo updateUserInfo) {
        return RetrofitUtils.getHttpService().updateUserInfo(updateUserInfo.token,
                updateUserInfo.portrait, updateUserInfo.nickname, updateUserInfo.email,
                updateUserInfo.gender, updateUserInfo.birthday, updateUserInfo.job_name,
                updateUserInfo.book_type_id,updateUserInfo.book_type_name,
                updateUserInfo.province, updateUserInfo.province_name,
                updateUserInfo.city, updateUserInfo.city_name,
                updateUserInfo.area, updateUserInfo.area_name,
                updateUserInfo.address, updateUserInfo.is_open_sign,
                updateUserInfo.is_marry, updateUserInfo.share_img,
                updateUserInfo.user_type, updateUserInfo.user_job);
    }

    @Override
    public Observable<BaseHttpResult<MySignData>> getMySignData(String token) {
        return RetrofitUtils.getHttpService().getMySignData(token);
    }

    @Override
    public Observable<String> getCacheSize() {
        // The summing runs inside call(), so it happens only when RxObservable invokes it.
        return new RxObservable<String>().fromCallable(new RxCallable<String>() {
            @Override
            public String call() throws Exception {
                // A long holds the running byte total. For example, 2,000,000 + 500,000 + 0 bytes
                // across the three directories gives 2,500,000, which formatFileSize turns into a
                // short readable size string.
                long files = 0;
                files += FileUtils.getLength(AppPathHelper.getCacheDir());
                files += FileUtils.getLength(BaseApplication.getInstance().getExternalCacheDir());
                files += FileUtils.getLength(BaseApplication.getInstance().getCacheDir());
                return Formatter.formatFileSize(BaseApplication.getInstance(), files);
            }
        });
    }

    // Clears the app's cache directories and all stored download tasks.
    @Override
    public Observable<Boolean> checkLoginStatus() {
        return new RxObservable<Boolean>().fromCallable(new RxCallable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Deletion results are ignored, so true is emitted whenever no step throws.
                FileUtils.deleteAllInDir(AppPathHelper.getCacheDir());
                FileUtils.deleteAllInDir(BaseApplication.getInstance().getExternalCacheDir());
                FileUtils.deleteAllInDir(BaseApplication.getInstance().getCacheDir());
                // The download task records go after the files. An exception in any earlier step
                // leaves call() before this runs.
                TasksDaoManager.getInstance().deleteAll();
                return true;
            }
        });
    }
}
