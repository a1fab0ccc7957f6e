/*
 * Loads the user's profile and the book category list, submits profile edits, and uploads an
 * avatar image to Qiniu storage. The model from createModel makes the network requests, and their
 * results or failure messages go to the view. An avatar upload takes two steps: uploadAvatar makes
 * sure upload credentials are cached in the static AppConfig fields, fetching them first when they
 * are empty, and then uploadToQiniu sends the file and reports progress and the final address to
 * the view. Because the credentials live in AppConfig, once fetched they are reused by later
 * uploads for as long as they stay set.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.app.AppConfig;
import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.BookCatBean;
import com.dorvefen.reader.data.entity.main.PersonalBean;
import com.dorvefen.reader.data.entity.main.QiniuTokenBean;
import com.dorvefen.reader.data.intent.UpdateUserInfo;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.event.CityChooseEvent;
import com.dorvefen.reader.mvp.contract.PersonalContract;
import com.dorvefen.reader.mvp.model.PersonalModel;
import com.dorvefen.reader.utils.qiniu.OnQiNiuUploadListener;
import com.dorvefen.reader.utils.qiniu.QiNiuManager;
import com.qiniu.android.http.ResponseInfo;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class PersonalPresenter extends BasePresenter<PersonalContract.Model, PersonalContract.View> {
    public CityChooseEvent cityChooseEvent = null;
    public List<BookCatBean.DataBean> bookCats;

    @Override
    public PersonalContract.Model createModel() {
        return new PersonalModel();
    }


    //获取个人信息
    public void loadPersonalInfo() {
        // The request carries the token kept by UserPrefManager; a null result is skipped, but a
        // result whose data is null is still passed to showPersonalInfo.
        getModel().getPersonalInfo(UserPrefManager.getToken())
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<PersonalBean>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<PersonalBean> personalBeanBaseHttpResult) {

                        if (personalBeanBaseHttpResult != null) {
                            getView().showPersonalInfo(personalBeanBaseHttpResult.getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean refreshToken, int errorCode) {
                        getView().showMessage(message);
                    }
                });
    }

    //上传头像
    public void uploadAvatar(File file) {
        // Reuse the cached upload token and url if present, otherwise fetch them first
        if (!AppConfig.userId.equals("") && !AppConfig.token.equals("")) {
            uploadToQiniu(AppConfig.userId, AppConfig.token, file);
        } else {
            getModel().getQiniuToken().a(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<QiniuTokenBean>(getView()) {
                @Override
                public void onSuccess(BaseHttpResult<QiniuTokenBean> qiniuTokenBean) {
                    // When the response or its data is null, nothing is cached and no upload
                    // starts, so the view gets no result for this file.
                    if (qiniuTokenBean != null) {
                        QiniuTokenBean data = qiniuTokenBean.getData();
                        if (data != null) {
                            // The response token goes into AppConfig.userId and its url into
                            // AppConfig.token; uploadToQiniu passes the first to
                            // QiNiuManager.upload and uses the second as the prefix of the address
                            // it reports.
                            AppConfig.userId = data.getToken();
                            AppConfig.token = data.getUrl();
                            uploadToQiniu(AppConfig.userId, AppConfig.token, file);
                        }
                    }
                }

                @Override
                public void onFailure(String message, boolean refreshToken, int errorCode) {
                    view.showMessage(message);
                }
            });
        }
    }

    /**
     * Starts the upload through the shared QiNiuManager instance and attaches a listener that
     * forwards progress and completion to the view; the token argument here is the url from
     * AppConfig.token, not the value passed to upload.
     */
    public void uploadToQiniu(String userId, String token, File file) {
        QiNiuManager.getInstance()
                .upload(userId, file)
                .setUploadListener(new OnQiNiuUploadListener() {
                    @Override
                    public void onComplete(String key, ResponseInfo info, JSONObject response) {
                        // The reported address is the url and the returned key joined by a slash,
                        // so url "u" and key "k" give "u/k".
                        getView().showToggleResult(key, info.b(), token + "/" + key);
                    }

                    @Override
                    public void onProgress(final String key, final int percent) {
                        // Progress goes to the view as received, together with the upload key.
                        getView().showCount(key, percent);
                    }
                });
    }

    //更改个人信息
    public void updateUserInfo(UpdateUserInfo updateUserInfo) {
        // On success only the loading state is dismissed and no fresh profile is requested, so the
        // screen keeps whatever it already shows.
        getModel().updateUserInfo4(updateUserInfo)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> baseEmptyEntity) {
                        getView().dismissLoading();
                    }

                    @Override
                    public void onFailure(String message, boolean refreshToken, int errorCode) {
                        getView().showMessage(message);
                    }
                });
    }


    //获取图书分类
    public void loadBookCats() {
        getModel().getBookCatList()
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BookCatBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BookCatBean> bookCatBeanBaseHttpResult) {
                        // Only the outer data is checked for null; the inner list from
                        // getData().getData() is passed to the view as it is.
                        if (bookCatBeanBaseHttpResult.getData() != null) {
                            getView().showBookCats(bookCatBeanBaseHttpResult.getData().getData());
                        }
                    }

                    @Override
                    public void onFailure(String message, boolean refreshToken, int errorCode) {
                        getView().showMessage(message);
                    }
                });
    }

}
