/*
 * Loads the user's sign-in data, performs the sign-in, and lets the user share a rendered sign-in
 * card, which is then credited on the server. loadSignData caches its result in signData and
 * signCount, and showSignDetail needs that cache: it returns without a dialog until a load has
 * stored non-null data. Each share button captures the dialog's share view as an image and passes
 * it with shareListener, whose completion callback calls reportShareScore. updateUserInfo and
 * doSign each send a single request.
 */
package com.dorvefen.reader.mvp.presenter;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.dorvefen.reader.call.ShareBaseClickListener;
import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.main.MySignData;
import com.dorvefen.reader.data.entity.main.SignDoBean;
import com.dorvefen.reader.data.intent.UpdateUserInfo;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.dialog.SignDetailDialog;
import com.dorvefen.reader.mvp.contract.SignInContract;
import com.dorvefen.reader.mvp.model.SignInModel;
import com.dorvefen.reader.share.ShareInitUtils;
import com.dorvefen.reader.utils.ImageViewUtils;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.ConverterUtil;

import java.util.HashMap;

public class SignInPresenter extends BasePresenter<SignInContract.View> {

    /**
     * Set on every loadSignData success, even to null when the response carries no data, which
     * makes showSignDetail do nothing.
     */
    public MySignData signData = null;

    /**
     * Total sign-in count parsed from the text field of the last load. It keeps its earlier value
     * when a load returns no data, and it is drawn on the detail dialog.
     */
    public int signCount = 0;

    public UpdateUserInfo userInfoUpdater = new UpdateUserInfo();
    /**
     * 分享事件回调监听
     */
    public PlatformActionListener shareListener = new PlatformActionListener() {
        // Only a completed share reports to the server. Errors and cancels just show a message.
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            getView().showMessage("分享成功");
            reportShareScore();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            getView().showMessage("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            getView().showMessage("分享取消");
        }
    };

    @Override
    public IModel createModel() {
        return newModel();
    }

    public SignInContract.Model newModel() {
        return new SignInModel();
    }

    /**
     * Fetches with the stored token. On success it pushes the image, score, total count, open flag
     * and list to the view, in that order.
     */
    public void loadSignData() {
        ((SignInContract.Model) getModel()).getSignData(UserPrefManager.getToken())
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<MySignData>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MySignData> response) {
                        if (response != null) {
                            signData = response.getData();
                            if (signData != null) {
                                signCount = ConverterUtil.toInt(signData.getTotal_sign_num());
                                getView().showSignImage(signData.getSign_img());
                                getView().showSignMessage(signData.getAcct_score());
                                getView().showError(signData.getTotal_sign_num());
                                // Calling equals on the literal means a null flag does not throw
                                // and is treated as closed. Any value other than exactly "1" also
                                // shows the closed state.
                                getView().showSignState("1".equals(signData.getIs_open_sign()));
                                getView().showSignList(signData.getSign_list());
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        getView().showMessage(msg);
                    }
                });
    }

    /**
     * Sends the given UpdateUserInfo through updateUserInfo5. A success is silent, and only a
     * failure message reaches the view.
     */
    public void updateUserInfo(UpdateUserInfo intent) {
        ((SignInContract.Model) getModel()).updateUserInfo5(intent)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> response) {

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        getView().showMessage(msg);
                    }
                });
    }

    /**
     * Calls the model's getSignResult with the token and shows the returned score as a toast. For
     * example, a score of 5 shows "5".
     */
    public void doSign() {
        ((SignInContract.Model) getModel()).getSignResult(UserPrefManager.getToken())
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<SignDoBean>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<SignDoBean> response) {
                        if (response != null && response.getData() != null) {
                            getView().showToast(String.valueOf(response.getData().score));
                        }
                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        getView().showMessage(msg);
                    }
                });

    }

    /**
     * 上报签到的分享情况
     */
    public void reportShareScore() {
        ((SignInContract.Model) getModel()).doSign(UserPrefManager.getToken(),
                String.valueOf(4),
                "1")
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {
                    // Reached from shareListener.onComplete. The model's doSign receives the token
                    // and two fixed values, and a success changes nothing on screen.
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> response) {

                    }

                    @Override
                    public void onFailure(String msg, boolean isNetError, int code) {
                        getView().showMessage(msg);
                    }
                });
    }

    /**
     * Needs a prior successful load. The dialog is shown first, then given its click listener, and
     * only then bound to the cached image and signCount.
     */
    public void showSignDetail(Context context) {
        if (signData == null) {
            return;
        }
        SignDetailDialog dialog = new SignDetailDialog(context);
        dialog.show();
        dialog.setListener(new ShareBaseClickListener() {
            @Override
            public void onCopyLinkClick() {

            }

            @Override
            public void onWechatClick() {
                // Each share button renders the dialog's share view to an image at click time, so
                // the picture already includes the data bound below. The four buttons differ only
                // in the platform number they pass.
                ShareInitUtils.shareImage(1, ImageViewUtils.getViewImage(dialog.getShareView()), "", shareListener);
            }

            @Override
            public void onMomentsClick() {
                ShareInitUtils.shareImage(5, ImageViewUtils.getViewImage(dialog.getShareView()), "", shareListener);
            }

            @Override
            public void onQqClick() {
                ShareInitUtils.shareImage(3, ImageViewUtils.getViewImage(dialog.getShareView()), "", shareListener);
            }

            @Override
            public void onWeiboClick() {
                ShareInitUtils.shareImage(4, ImageViewUtils.getViewImage(dialog.getShareView()), "", shareListener);
            }
        });
        // Binding runs after show and uses the sign image and count cached by the last
        // loadSignData.
        dialog.bindSignData(signData.getSign_img(), signCount);
    }
}
