/*
 * Loads the learning home page in one request, spreads its sections across the view and records
 * the VIP flag. After each load it updates push tags from that flag and the elite value, then
 * settles the unread-message dot. A positive message count posts a MainEvent at once; otherwise a
 * second request for praise and reply counts decides. checkNewsCount is public and can also run on
 * its own, but only when a token is stored.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import android.text.TextUtils;

import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.dorvefen.jiaoyu.data.entity.main.NewsCount;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.dorvefen.jiaoyu.mvp.contract.LearnBookContract;
import com.dorvefen.jiaoyu.mvp.model.LearnCourseModel;
import com.dorvefen.jiaoyu.push.AppPushAgent;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.rx.RxSchedulers;

import org.greenrobot.eventbus.EventBus;

public class LearnCoursePresenter extends BasePresenter<LearnBookContract.Model, LearnBookContract.View> {

    /**
     * The last is_vip value seen. It stays 0 until a load succeeds and is read by updatePushTags,
     * so it must be set before that call.
     */
    public int vipStatus = 0;

    @Override
    protected LearnBookContract.Model createModel() {
        return new LearnCourseModel();
    }

    public void loadLearnIndex() {
        getModel().getLearnIndex(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<LearnIndex>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<LearnIndex> result) {
                        if (result.getData() != null) {
                            LearnIndex list = result.getData();
                            if (list != null) {
                                // Set before updatePushTags runs at the end of this block, because
                                // that method reads it.
                                vipStatus = list.getIs_vip();
                                getView().showVipStatus(list.getIs_vip());
                                getView().showModuleTypes(list.getFive_types());
                                getView().showAdBanners(list.getAd_banner());
                                getView().showModulePics(list.getThree_pics());
                                getView().showBanners(list.getBanner());
                                getView().showBestRecommends(list.getBest_recommend());
                                getView().showRecommendProjects(list.getLearns_host());
                                getView().showProjects(list.getCourse_type_recommend());
                                getView().showExperiences(list.getExperience());
                                getView().showProTypes(list.getPro_list());
                                // Called after every section has been passed to the view.
                                getView().showContent();
                                getView().showMessageDot(list.getMessage_num() > 0);
                                // A positive count posts MainEvent(1, 5) with no second request.
                                // Zero or less falls back to checkNewsCount, which may post the
                                // same event.
                                if (list.getMessage_num() > 0) {
                                    EventBus.getDefault().post(new MainEvent(1, 5));
                                } else {
                                    checkNewsCount();
                                }

                                updatePushTags(list);
                            }
                        }
                    }

                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                        getView().showError(errMsg);
                    }
                });
    }

    private void updatePushTags(LearnIndex data) {
        // Only the value 1 counts as VIP; every other value, including the default 0, gets the
        // unvip tag. Each branch deletes the opposite tag before adding its own, so the two are
        // not both added by this method.
        if (vipStatus == 1) {
            AppPushAgent.instance.deleteTag("unvip");
            AppPushAgent.instance.addTag("vip");
        } else {
            AppPushAgent.instance.deleteTag("vip");
            AppPushAgent.instance.addTag("unvip");
        }

        // The elite check is left to AppUtil.isElite, and the jinghua tag is added or removed to
        // match it.
        if (AppUtil.isElite(data.getElite())) {
            AppPushAgent.instance.addTag("jinghua");
        } else {
            AppPushAgent.instance.deleteTag("jinghua");
        }
    }

    public void checkNewsCount() {
        // Returns without a request when the token is null or empty.
        if (TextUtils.isEmpty(UserPrefManager.getToken())) {
            return;
        }
        RetrofitUtils.getHttpService().getNewsCount()
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe(new BaseObserver<NewsCount>(getView(), false) {
                    @Override
                    public void onSuccess(BaseHttpResult<NewsCount> result) {
                        // The dot and event fire when either count is non-zero; for example,
                        // praise "0" with reply "2" shows the dot. When both are empty or "0"
                        // nothing happens, and the dot is never turned off here.
                        if (!(isZeroCount(result.getData().getPraise()) && isZeroCount(result.getData().getReply()))) {
                            getView().showMessageDot(true);
                            EventBus.getDefault().post(new MainEvent
                                    (1, 5));
                        }
                    }

                    // Errors are ignored, so the dot keeps its current state.
                    @Override
                    public void onError(String errMsg, boolean isNetError, int status) {
                    }
                });
    }

    /**
     * Treats null, empty and the exact string "0" as zero. Other text, such as "00", counts as
     * non-zero.
     */
    private Boolean isZeroCount(String typeCount) {
        return TextUtils.isEmpty(typeCount) || typeCount.equals("0");
    }


}
