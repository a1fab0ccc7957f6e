/*
 * Serves the personal-info screen by forwarding requests to the shared HTTP service and returning
 * each observable unchanged. The requests cover profile data, an upload token, book categories,
 * and saving edits gathered in an UpdateUserInfo holder. The methods keep no state, so any
 * sequencing between fetching and saving is left to the caller.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.BookCatBean;
import com.dorvefen.reader.data.entity.main.PersonalBean;
import com.dorvefen.reader.data.entity.main.QiniuTokenBean;
import com.dorvefen.reader.data.intent.UpdateUserInfo;
import com.dorvefen.reader.data.repository.RetrofitUtils;
import com.dorvefen.reader.mvp.contract.PersonalContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

public class PersonalModel extends BaseModel implements PersonalContract.Model{


    @Override
    public Observable<BaseHttpResult<PersonalBean>> getPersonalInfo(String token) {
        // The token is forwarded unchecked to getPersonalData.
        return RetrofitUtils.getHttpService().getPersonalData(token);
    }

    @Override
    public Observable<BaseHttpResult<QiniuTokenBean>> getQiniuToken() {
        // Takes no arguments; the token result comes from the service's uploadHead call.
        return RetrofitUtils.getHttpService().uploadHead();
    }

    @Override
    public Observable<BaseHttpResult<BookCatBean>> getBookCatList() {
        // Also argument-free; the category list comes from studyBookCat.
        return RetrofitUtils.getHttpService().studyBookCat();
    }

    @Override
    public Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo4(UpdateUserInfo updateUserInfo) {
        // Uses the same nineteen-field positional unpacking as MineSettingModel.updateUserInfo3.
        // Both calls must change together whenever UpdateUserInfo or the service signature
        // changes.
        return RetrofitUtils.getHttpService().updateUserInfo(updateUserInfo.token, updateUserInfo.portrait, updateUserInfo.nickname, updateUserInfo.email, updateUserInfo.gender, updateUserInfo.birthday, updateUserInfo.job_name, updateUserInfo.book_type_id, updateUserInfo.book_type_name, updateUserInfo.province, updateUserInfo.province_name, updateUserInfo.city, updateUserInfo.city_name, updateUserInfo.area, updateUserInfo.area_name, updateUserInfo.address, updateUserInfo.is_open_sign, updateUserInfo.is_marry, updateUserInfo.share_img);
    }
}
