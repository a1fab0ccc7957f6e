/*
 * Loads what the main screen needs: profile figures, a share image, invite info, a one-time
 * activity popup and a version check. Each method composes a MainModel observable with the
 * lifecycle-bound schedulers. The first three subscribe with plain Consumers, so their failures
 * are only printed, and the last two use BaseObserver. Profile figures are written into SPUtils
 * and into the UserInfo kept by UserPrefManager instead of going to the view. The id of the last
 * activity shown is kept in SPUtils so the same popup is not repeated.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.entity.main.ActivityInfo;
import com.dorvefen.jiaoyu.data.entity.main.CheckVersionBean;
import com.dorvefen.jiaoyu.data.entity.main.InviteResult;
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.mvp.contract.MainContract;
import com.dorvefen.jiaoyu.mvp.model.MainModel;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.app.BaseApplication;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.AppUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {

    @Override
    protected MainContract.Model createModel() {
        return new MainModel();
    }

    /**
     * 获取个人信息
     */
    public void loadUserInfo() {
        // A failed request is consumed quietly and is not reported to the view.
        this.getModel().getUserInfo(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(new Consumer<BaseHttpResult<UserInfoIndex>>() {
                    @Override
                    public void accept(BaseHttpResult<UserInfoIndex> httpResult) throws Exception {
                        if (httpResult != null && httpResult.getData() != null) {

                            // The pay URL and consumption integral are stored under these SPUtils
                            // keys for later reads rather than shown now.
                            SPUtils.getInstance().put("h5PayUrl", httpResult.getData().getPay_url());
                            SPUtils.getInstance().put("consumptionIntegral", httpResult.getData().getConsumption_integral());
                            // Only the score changes. The stored UserInfo is loaded, its acct
                            // score is replaced, and it is saved back, so every other stored field
                            // keeps its value.
                            UserInfo userInfo = UserPrefManager.getUserInfo();
                            userInfo.setAcct_score(httpResult.getData().getAcct_score());
                            UserPrefManager.saveUserInfo(userInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取分享图片
     */
    public void loadShareImage() {
        this.getModel().getCardImg()
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(new Consumer<BaseHttpResult<HashMap<String, Object>>>() {
                    @Override
                    public void accept(BaseHttpResult<HashMap<String, Object>> httpResult) throws Exception {
                        if (httpResult != null && httpResult.getData() != null) {
                            try {
                                // The "img" entry is cast to String. A value of another type
                                // throws ClassCastException, which the catch below absorbs, so
                                // nothing is shown.
                                String share_img= (String) httpResult.getData().get("img");
                                // The image string reaches the view through the generic
                                // showMessage callback.
                                getView().showMessage(share_img);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 查询邀请
     */
    public void loadInviteInfo() {
        this.getModel().getInviteResult(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(new Consumer<BaseHttpResult<InviteResult>>() {
                    @Override
                    public void accept(BaseHttpResult<InviteResult> httpResult) throws Exception {
                        if (httpResult != null && httpResult.getData() != null) {
                            // TextUtils.isEmpty covers both null and an empty value, so only a
                            // real give image reaches the view.
                            if (!TextUtils.isEmpty(httpResult.getData().getGive_img())) {
                                getView().showMessage(httpResult.getData().getGive_img());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 加载活动，同一活动只弹出一次
     */
    public void loadActivityInfo() {
        this.getModel().getActivityList(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(
                        new BaseObserver<List<ActivityInfo>>(this.getView(), true){
                            @Override
                            public void onSuccess(BaseHttpResult<List<ActivityInfo>> response) {
                                List<ActivityInfo> activityInfoList = response.getData();
                                if (!AppUtil.isListEmpty(activityInfoList)) {
                                    // Only the first activity in the list is considered; the rest
                                    // are ignored.
                                    ActivityInfo activityInfo = activityInfoList.get(0);
                                    // The default "-1" applies when no id is stored yet. If the
                                    // first activity's id differs from the stored one, the popup
                                    // shows and that id is saved. For example, id "8" shows once,
                                    // and a later response whose first id is "8" again shows
                                    // nothing.
                                    String preId = SPUtils.getInstance().getString("preActivityInfoId", "-1");
                                    if (!preId.equals(activityInfo.getId())) {
                                        getView().showActivityPopup(activityInfo);
                                        SPUtils.getInstance().put("preActivityInfoId", activityInfo.getId());
                                    }
                                }

                            }

                            @Override
                            public void onFailure(String msg, boolean netError, int stateCode) {
                                msg.length();
                            }
                        }
                );

    }

    /**
     * 检查版本更新
     */
    public void checkVersion() {
        // Sends two constant "1" values, an empty string, and the installed version code as a
        // string read through the application context.
        this.getModel().checkVersion(String.valueOf(1), String.valueOf(1), "", String.valueOf(AppUtils.getVersionCode(BaseApplication.getInstance())))
                .compose(RxSchedulers.applySchedulers(this.getLifecycleProvider()))
                .subscribe(new BaseObserver<CheckVersionBean>(this.getView(), false) {

                    @Override
                    public void onSuccess(BaseHttpResult<CheckVersionBean> baseHttpResult) {
                        // Only the response is null-checked, not getData, so showVersionUpdate
                        // must accept null data.
                        if (baseHttpResult != null) getView().showVersionUpdate(baseHttpResult.getData());
                    }

                    // A failed version check is dropped without any view callback.
                    @Override
                    public void onFailure(String msg, boolean netError, int stateCode) {

                    }
                });
    }


}
