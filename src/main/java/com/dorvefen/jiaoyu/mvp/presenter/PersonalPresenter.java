/*
 * Drives the personal page: it loads the profile, updates user info and uploads an avatar to
 * Qiniu. Each server call comes from the model, is composed with RxSchedulers.applySchedulers
 * using the lifecycle provider, and reports to the view through a BaseObserver whose errors become
 * showMessage calls. For the avatar, a Qiniu token and base URL must first be present in the
 * shared static AppConfig fields. If either is empty they are fetched from the server once. The
 * file then goes to QiNiuManager, and its progress and completion are forwarded to the view.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.app.AppConfig;
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.PersonalBean;
import com.dorvefen.jiaoyu.data.entity.main.QiniuTokenBean;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.event.CityChooseEvent;
import com.dorvefen.jiaoyu.mvp.contract.PersonalContract;
import com.dorvefen.jiaoyu.mvp.model.PersonalModel;
import com.dorvefen.jiaoyu.utils.qiniu.OnQiNiuUploadListener;
import com.dorvefen.jiaoyu.utils.qiniu.QiNiuManager;
import com.qiniu.android.http.ResponseInfo;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class PersonalPresenter extends BasePresenter<PersonalContract.Model, PersonalContract.View> {

    public List<BookCatBean.DataBean> bookCatList;
    public CityChooseEvent cityChooseEvent = null;

    @Override
    protected PersonalContract.Model createModel() {
        return new PersonalModel();
    }


    /**
     * Sends the stored login token. The payload, which may be null, goes straight to
     * showPersonalData.
     */
    public void loadPersonalData() {
        getModel().getPersonalData(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<PersonalBean>(getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<PersonalBean> t) {
                        // A null result is dropped, so the view gets neither data nor a message.
                        if (t==null) return;
                        getView().showPersonalData(t.getData());
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showMessage(errMsg);
                    }
                });
    }

    /**
     * The token and URL are cached in static AppConfig fields. A request for them is made only
     * while either field is empty, and later uploads go straight to uploadToQiniu.
     */
    public void uploadHead(final File file) {
        //初始化七牛
        if (AppConfig.qiniuToken.equals("") || AppConfig.qiniuUrl.equals("")) {
            getModel().uploadHead().compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                    .subscribe(new BaseObserver<QiniuTokenBean>(getView()) {

                        @Override
                        public void onSuccess(BaseHttpResult<QiniuTokenBean> t) {
                            if (t==null) return;
                            QiniuTokenBean bean = t.getData();
                            if (bean==null) return;

                            // These are stored before the upload so that later uploadHead calls
                            // take the else branch. If the bean is null, nothing is stored, no
                            // upload starts and the view receives nothing.
                            AppConfig.qiniuToken = bean.getToken();
                            AppConfig.qiniuUrl = bean.getUrl();

                            uploadToQiniu(AppConfig.qiniuToken, AppConfig.qiniuUrl, file);
                        }

                        @Override
                        public void onError(String errMsg, boolean isNetError, int status) {
                            PersonalPresenter.this.view.showMessage(errMsg);
                        }
                    });
        } else {
            uploadToQiniu(AppConfig.qiniuToken, AppConfig.qiniuUrl, file);
        }
    }

    /**
     * The public URL is baseurl, a slash and the key. For example, base "img" and key "a1" give
     * "img/a1".
     */
    private void uploadToQiniu(String token, final String baseurl, File file) {
        QiNiuManager.getInstance().upload(token, file)
                .setUploadListener(new OnQiNiuUploadListener() {

                    @Override
                    public void onComplete(String key, ResponseInfo info, JSONObject response) {
                        // Called on success and on failure alike; info.isOK() carries the result, so
                        // the view must check it before using the URL.
                        getView().showUpdateResult(key, info.isOK(), baseurl+ "/"+key) ;
                    }

                    @Override
                    public void onProgress(String key, int progress) {
                        getView().showUploadProgress(key, progress);
                    }
                });
    }

    /**
     * Sends the given form unchanged. On success the view only gets onUserInfoUpdated, and nothing
     * from the response body is passed on.
     */
    public void updateUserInfo(UpdateUserInfo updateUserInfo) {
        getModel().updateUserInfo(updateUserInfo)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> t) {
                        getView().onUserInfoUpdated();
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showMessage(errMsg);
                    }
                });
    }
}
