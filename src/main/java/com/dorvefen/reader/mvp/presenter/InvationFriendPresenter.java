/*
 * Drives the invite-friends screen. loadShareInfo fetches share data with the stored user token,
 * keeps it in shareBean and hands it to the view. uploadImage sends a file to Qiniu and reports
 * progress and the final URL to the view. If the upload token or base URL cached in AppConfig is
 * missing, it fetches both first. showShareDialog lets the user pick a platform and shares the
 * bitmap through ShareInitUtils with the shared shareListener. A completed share then calls
 * reportShare, so the server is told only about shares that finished.
 */
package com.dorvefen.reader.mvp.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dorvefen.jiaoyu.app.AppConfig;
import com.dorvefen.jiaoyu.call.ShareBaseClickListener;
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.InvationShareBean;
import com.dorvefen.jiaoyu.data.entity.main.QiniuTokenBean;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.dialog.ShareMethodDialog;
import com.dorvefen.reader.mvp.contract.InvationFriendContract;
import com.dorvefen.reader.mvp.model.InvationFriendModel;
import com.dorvefen.jiaoyu.share.ShareInitUtils;
import com.dorvefen.jiaoyu.utils.qiniu.OnQiNiuUploadListener;
import com.dorvefen.jiaoyu.utils.qiniu.QiNiuManager;
import com.qiniu.android.http.ResponseInfo;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The model comes from createModel, and every request is composed with
 * RxSchedulers.applySchedulers(getLifecycleProvider()) before it is subscribed, so results arrive
 * through the base presenter's lifecycle provider.
 */
public class InvationFriendPresenter extends BasePresenter<InvationFriendContract.Model, InvationFriendContract.View> {

    //分享信息
    public InvationShareBean shareBean;

    @Override
    public InvationFriendContract.Model createModel() {
        return new InvationFriendModel();
    }


    public void loadShareInfo() {
        // Sends the token kept by UserPrefManager. Unlike the upload, update and report requests,
        // this observer is built with an extra false argument.
        getModel().shareInvation(UserPrefManager.getToken()).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<InvationShareBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<InvationShareBean> result) {
                        if (result != null) {
                            // Assigned on every non-null response, even when the data is null, so
                            // a later empty response clears an earlier value. The view is told
                            // only when the data is non-null.
                            shareBean = result.getData();
                            if (shareBean != null) {
                                getView().showShareInfo(shareBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError, int code) {
                        getView().showMessage(msg);
                    }
                });
    }


    //上传图片，没有七牛token时先获取
    public void uploadImage(File file) {
        // The token and base URL live in static AppConfig fields and are reused across calls. If
        // either is empty, both are fetched before the upload starts; otherwise the upload starts
        // at once.
        if (AppConfig.uploadToken.equals("") || AppConfig.uploadBaseUrl.equals("")) {
            getModel().uploadHead()
                    .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                    .subscribe(new BaseObserver<QiniuTokenBean>(getView()) {
                        @Override
                        public void onSuccess(BaseHttpResult<QiniuTokenBean> result) {
                            if (result != null) {
                                QiniuTokenBean data = result.getData();
                                if (data != null) {
                                    // AppConfig.uploadToken receives the upload token and
                                    // AppConfig.uploadBaseUrl receives the base URL. The else
                                    // branch and uploadToQiniu read them back in that order, so
                                    // both sides must change together.
                                    AppConfig.uploadToken = data.getToken();
                                    AppConfig.uploadBaseUrl = data.getUrl();
                                    // Both values are stored before uploading, so the next call
                                    // goes straight to the else branch. If the response has no
                                    // data, nothing is uploaded and the view hears nothing.
                                    uploadToQiniu(AppConfig.uploadToken, AppConfig.uploadBaseUrl, file);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg, boolean isNetworkError, int code) {
                            view.showMessage(msg);
                        }
                    });
        } else {
            uploadToQiniu(AppConfig.uploadToken, AppConfig.uploadBaseUrl, file);
        }
    }

    //上传到七牛
    public void uploadToQiniu(String token, final String baseUrl, final File file) {
        // The listener is attached to the object returned by upload, and its callbacks forward
        // progress and completion to the view. The file is not checked here, so callers must pass
        // a file that exists.
        QiNiuManager.getInstance().upload(token, file).setUploadListener(new OnQiNiuUploadListener() {
            @Override
            public void onComplete(String key, ResponseInfo responseInfo, JSONObject rawResponse) {
                // The URL is built from the baseUrl captured at call time plus a slash and the
                // key, for example "img" and "a.png" give "img/a.png". It is built and passed even
                // when responseInfo.isOK() is false, so the view must check that flag.
                getView().showShareImage(key, responseInfo.isOK(), baseUrl + "/" + key);
            }

            @Override
            public void onProgress(String key, int percent) {
                // Called repeatedly during the upload with the key and a percent value.
                getView().onStatusUpdate(key, percent);
            }
        });
    }

    //更新用户信息
    public void updateUserInfo(UpdateUserInfo info) {
        // Success is deliberately empty; the only visible result of this call is an error message
        // on failure.
        getModel().updateUserInfo(info).compose(RxSchedulers.applySchedulers(getLifecycleProvider())).subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
            @Override
            public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {
            }

            @Override
            public void onFailure(String msg, boolean isNetworkError, int code) {
                getView().showMessage(msg);
            }
        });
    }

    //上报邀请好友分享
    public void reportShare() {
        // Sends the user token with the fixed values 4, converted to a string, and "1". This runs
        // only from shareListener.onComplete, once for each completed share.
        getModel().shareTransmit(UserPrefManager.getToken(), String.valueOf(4), "1")
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> result) {

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetworkError, int code) {
                        getView().showMessage(msg);
                    }
                });
    }


    //分享对话框
    public void showShareDialog(Context context, Bitmap bitmap) {
        // The dialog is shown before hideExtraItems and setListener are called, so those calls act
        // on a dialog that is already visible.
        ShareMethodDialog dialog = new ShareMethodDialog(context);
        dialog.show();
        dialog.hideExtraItems();
        //初始化分享的点击事件
        dialog.setListener(new ShareBaseClickListener() {
            @Override
            public void onWechatClick() {
                // The numbers 1, 5, 4 and 3 are passed unchanged to ShareInitUtils, one per
                // button, and must match the values it expects.
                ShareInitUtils.shareImage(1, bitmap, "", shareListener);
            }

            @Override
            public void onMomentsClick() {
                // Every button shares the same bitmap captured when the dialog was created, and
                // all of them report to the same shareListener.
                ShareInitUtils.shareImage(5, bitmap, "", shareListener);
            }

            @Override
            public void onQqClick() {
                ShareInitUtils.shareImage(4, bitmap, "", shareListener);
            }

            @Override
            public void onWeiboClick() {
                ShareInitUtils.shareImage(3, bitmap, "", shareListener);
            }

            // Copy-link has no action here, so tapping it neither shares nor reports anything.
            @Override
            public void onCopyLinkClick() {

            }

        });
    }

    //分享的监听
    public PlatformActionListener shareListener = new PlatformActionListener() {

        @Override
        public void onCancel(Platform platform, int action) {
            getView().showMessage("分享取消");
        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> result) {
            // Only completion reports the share to the server; cancel and error just show a
            // message. The report runs before the success message, and its own failure shows a
            // second message.
            reportShare();
            getView().showMessage("分享成功");
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            getView().showMessage("分享失败");
        }

    };


}
