/*
 * Drives the daily sign-in screen: loading sign-in status, signing in, updating user info and
 * sharing a daily image. loadSignData caches the response in signData and totalSignNum, and
 * showShareDialog depends on that cache, so the dialog does nothing until a load has succeeded
 * with data. A share reported complete to shareListener triggers reportShare. A failed sign-in
 * reloads the status so the view shows the server's current state.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.dorvefen.jiaoyu.call.ShareBaseClickListener;
import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.main.MySignData;
import com.dorvefen.jiaoyu.data.entity.main.SignDoBean;
import com.dorvefen.jiaoyu.data.intent.UpdateUserInfo;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.dialog.DailyShareDialog;
import com.dorvefen.jiaoyu.mvp.contract.SignInContract;
import com.dorvefen.jiaoyu.mvp.model.SignInModel;
import com.dorvefen.jiaoyu.share.ShareInitUtils;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.ShareResultListener;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.ConverterUtil;

import java.util.HashMap;

public class SignInPresenter extends BasePresenter<SignInContract.Model, SignInContract.View> {

    /**
     * Replaced by every successful load response, including one with null data, which then stops
     * the share dialog from opening.
     */
    public MySignData signData = null;
    /**
     * Total sign-in days parsed to an int with ConverterUtil.toInt; the view still gets the string
     * form.
     */
    public int totalSignNum;
    public UpdateUserInfo updateInfo = new UpdateUserInfo();
    /**
     * Handles completion of any share started from the dialog: it shows a fixed success message
     * and then reports the share to the server.
     */
    public ShareResultListener shareListener = new ShareResultListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            getView().showMessage("分享成功");
            reportShare();
        }
    };

    @Override
    protected SignInContract.Model createModel() {
        return new SignInModel();
    }


    public void loadSignData() {
        getModel().getMySignData(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<MySignData>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<MySignData> t) {
                        if (t==null) return;

                        // Assigned before the null check, so a null payload also clears data from
                        // an earlier load.
                        signData = t.getData();

                        if (signData==null) return;

                        totalSignNum = ConverterUtil.toInt(signData.getTotal_sign_num());
                        getView().showMySignData(signData);
                        getView().showAccountScore(signData.getAcct_score());
                        getView().showTotalSignDays(signData.getTotal_sign_num());
                        // The sign-in control is enabled only when is_open_sign is exactly "1".
                        // Because the literal is on the left of equals, a null value simply
                        // disables it.
                        getView().setSignInEnabled("1".equals(signData.getIs_open_sign()));
                        getView().showSignListItem(signData.getSign_list());
                    }


                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showMessage(errMsg);
                    }
                });
    }

    /**
     * Success is silent; only a failure reaches the view.
     */
    public void updateUserInfo(UpdateUserInfo updateUserInfo) {
        getModel().updateUserInfo(updateUserInfo).compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView(),false) {
                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> t) {

                    }
                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showMessage(errMsg);
                    }
                });
    }

    public void doSign() {
        getModel().getSignDoInfo(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<SignDoBean>(getView(),false) {

                    @Override
                    public void onSuccess(BaseHttpResult<SignDoBean> t) {
                        if (t!=null && t.getData()!=null){
                           // The score is turned into text with String.valueOf, so 5 becomes "5".
                           getView().showSignScoreAdded(String.valueOf(t.getData().score));
                        }

                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showMessage(errMsg);
                        // After the error is shown, the status is reloaded so the view matches
                        // what the server now reports.
                        loadSignData();
                    }
                });
    }

    /**
     * Sends the stored token with fixed arguments. Success shows nothing to the user.
     */
    public void reportShare() {
        getModel().shareTransmit(UserPrefManager.getToken(),String.valueOf(4),"1")
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<BaseEmptyEntity>(getView()) {

                    @Override
                    public void onSuccess(BaseHttpResult<BaseEmptyEntity> t) {

                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showMessage(errMsg);
                    }
                });
    }

    public void showShareDialog(Context context) {
        // Returns at once when no sign data is loaded. Otherwise AppUtil.getShareImage derives one
        // image URL from signData, and that URL is used for the preview and for every platform
        // button.
        if (signData == null) return;

        final String shareImgUrl = AppUtil.getShareImage(signData);
        DailyShareDialog shareDialog = new DailyShareDialog(context);
        shareDialog.showDialog();
        shareDialog.setShareClickListener(new ShareBaseClickListener() {
            @Override
            public void onWechatClick() {
                // The first argument is the platform code, 1 here; the other buttons pass 3, 5, 4 and
                // 4.
                ShareInitUtils.onShareUrlPic(1, shareImgUrl, "", shareListener);
            }

            @Override
            public void onWeiboClick() {
                ShareInitUtils.onShareUrlPic(3, shareImgUrl, "", shareListener);
            }

            @Override
            public void onWechatMomentsClick() {
                ShareInitUtils.onShareUrlPic(5, shareImgUrl, "", shareListener);
            }

            // The save and cancel buttons have no action here.
            @Override
            public void onSaveImageClick() {

            }

            @Override
            public void onQQClick() {
                ShareInitUtils.onShareUrlPic(4, shareImgUrl, "", shareListener);
            }

            @Override
            public void onQZoneClick() {
                ShareInitUtils.onShareUrlPic(4, shareImgUrl, "", shareListener);

            }

            @Override
            public void onCancelClick() {

            }
        });
        // The preview is loaded after the listener is set; the share buttons use the URL directly
        // and do not wait for this load.
        shareDialog.loadShareImage(shareImgUrl);
    }
}
