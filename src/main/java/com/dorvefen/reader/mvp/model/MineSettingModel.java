/*
 * Serves the settings screen in two ways. Three methods forward logout, profile-update and
 * sign-data requests to the shared HTTP service. Two local jobs act on the app cache path and the
 * external cache directory, with their work placed in call() bodies handed to RxObservable.create.
 * The network methods hold no state, so the caller chooses their order.
 */
package com.dorvefen.reader.mvp.model;

import com.blankj.utilcode.util.FileUtils;
import com.dorvefen.reader.app.App;
import com.dorvefen.reader.app.AppPathHelper;
import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.MySignData;
import com.dorvefen.reader.data.intent.UpdateUserInfo;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.MineSettingContract;
import com.dorvefen.reader.utils.AppUtil;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;

import io.reactivex.Observable;

public class MineSettingModel extends BaseModel  implements MineSettingContract.Model{


    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> loginOut2(String sid, String appName) {
        return RetrofitUtils.getHttpService().loginOut(sid, appName);
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo3(UpdateUserInfo updateUserInfo) {
        // Unpacks the UpdateUserInfo holder into nineteen positional fields, so this order must
        // match the service signature exactly. PersonalModel.updateUserInfo4 makes the identical
        // call, so a field change has to be made in both places.
        return RetrofitUtils.getHttpService().updateUserInfo(updateUserInfo.token, updateUserInfo.portrait, updateUserInfo.nickname, updateUserInfo.email, updateUserInfo.gender, updateUserInfo.birthday, updateUserInfo.job_name, updateUserInfo.book_type_id, updateUserInfo.book_type_name, updateUserInfo.province, updateUserInfo.province_name, updateUserInfo.city, updateUserInfo.city_name, updateUserInfo.area, updateUserInfo.area_name, updateUserInfo.address, updateUserInfo.is_open_sign, updateUserInfo.is_marry, updateUserInfo.share_img);
    }

    @Override
    public Observable<BaseHttpResult<MySignData>> getMySignData2(String uid) {
        return RetrofitUtils.getHttpService().getMySignData(uid);
    }

    // Total size of the app cache directory and the external cache directory, formatted for display
    @Override
    public Observable<String> getCacheSize() {
        return new RxObservable<String>().create(new RxCallable<String>() {
            @Override
            public String call() throws Exception {
                long total = FileUtils.e(AppPathHelper.getCachePath());
                // Adds the external directory's figure to the first as a long, so both values are
                // summed before formatting.
                total = total + FileUtils.e(App.getInstance().getExternalCacheDir());
                // Only the formatted string leaves the callable; the raw long total is not exposed
                // to callers.
                return AppUtil.formatSize(total);
            }
        });
    }

    // Deletes the app cache directory and the external cache directory
    @Override
    public Observable<Boolean> clearCache() {
        return new RxObservable<Boolean>().create(new RxCallable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The app cache path is handled before the external directory; if this call
                // throws, the second one does not run.
                FileUtils.c(AppPathHelper.getCachePath());
                FileUtils.c(App.getInstance().getExternalCacheDir());
                // Returns true whenever both calls finish without throwing. Their results are not
                // checked, so true does not confirm that anything was removed.
                return true;
            }
        });
    }
}
