/*
 * Shows the user's point balance and a paged list of point records, with pull-to-refresh and
 * load-more both going through requestScoreData to the presenter. The presenter answers through
 * showUserScore, showScoreRecords, showMessage and showError. The view fields are filled by
 * PersonalScoreActivity_ViewBinding, which also sends taps on the buy button to onViewClicked.
 * That method sets scoreRefreshPending before opening the purchase page, so the next onResume
 * fetches fresh user info, saves the new balance and posts an update event, and also reloads the
 * first page of records.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.api.ApiH5;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.entity.main.MyPriceListsBean;
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.mvp.contract.PersonalScoreContract;
import com.dorvefen.jiaoyu.mvp.presenter.PersonalScorePresenter;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.adapter.PersonScoreAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.StatusBarHelper;
import com.dorvefen.jiaoyu.utils.rx.LoadingObserver;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalScoreActivity extends BaseMvpActivity<PersonalScorePresenter> implements PersonalScoreContract.View,OnRefreshLoadMoreListener {

    /*
    * 购买积分后，用户积分数额有所变化，故进行刷新；
    * 使用一个标记，在本页面的 onResume 中决定是否去请求 userInfo 接口，更新本地保存的积分并通知相关页面；
    * */
    private boolean scoreRefreshPending = false;

    /**
     * Assigned by the binding class and set back to null by its unbind, so they are only usable
     * between those two calls.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    LoadingLayout mLoadingLayout;
    TextView tv_user_score;
    /**
     * Holds every record shown so far: a refresh replaces its data, and a load-more appends to it.
     */
    private PersonScoreAdapter scoreAdapter;

    @Override
    protected PersonalScorePresenter createPresenter() {
        return new PersonalScorePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_score;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        StatusBarHelper.INSTANCE.setLightStatusBar(this);
        setTitleText("我的积分");
        setRightText("积分规则");
        getRightTextView().setVisibility(View.VISIBLE);
        // The rules link opens the score guide page in the web activity.
        getRightTextView().setOnClickListener(view -> X5WebActivity.launch(PersonalScoreActivity.this, ApiH5.getScoreGuide(), ""));
        getTitleTextView().setTextColor(ValuesUtil.getColor(PersonalScoreActivity.this, R.color.color333333));
        getRightTextView().setTextColor(ValuesUtil.getColor(PersonalScoreActivity.this, R.color.color333333));
        scoreAdapter = new PersonScoreAdapter(R.layout.item_personscore);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(scoreAdapter);
    }

    @Override
    protected void initListeners() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Retrying from the error view reloads from the first page, the same as a pull-to-refresh.
        mLoadingLayout.setRetryListener(view -> requestScoreData(true));
    }

    /**
     * Reached through the debounced tv_buy listener in the binding class. The flag is set before
     * the web page opens, so it is already true when this activity resumes after the user comes
     * back.
     */
    public void onViewClicked() {
        scoreRefreshPending = true;
        X5WebActivity.launch(this, AppUtil.getBuyScore(), "");
    }

    @Override
    protected void initData() {
        requestScoreData(true);
    }

    @Override
    public void showError(String msg) {
        // Swaps the whole page for the error view; its retry listener, set in initListeners,
        // starts a fresh first-page load.
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showError();
    }

    @Override
    public void showMessage(String message) {
        // The presenter reports a failed load here, so the refresh or load-more ends too.
        super.showMessage(message);
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
    }

    /**
     * true is passed for the first load, retry, pull-to-refresh and the reload after buying; false
     * is passed only from onLoadMore.
     */
    private void requestScoreData(boolean isRefresh) {
        mPresenter.loadPriceList(isRefresh);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestScoreData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestScoreData(true);
    }

    @Override
    public void showUserScore(String score) {
        tv_user_score.setText(score);
    }

    @Override
    public void showScoreRecords(List<MyPriceListsBean.ListBean.RowsBean> rowsBeanList, boolean isRefresh) {
        // Worked cases: a refresh with 10 rows replaces the list, ends the refresh and shows
        // content. A load-more with 10 rows appends them. A load-more with null or 0 rows ends
        // loading with the no-more-data footer and leaves the list as it is. A refresh with null
        // or 0 rows shows the empty view.
        if (rowsBeanList != null && rowsBeanList.size() > 0) {
            if (isRefresh) {
                scoreAdapter.setNewData(rowsBeanList);
                mRefreshLayout.finishRefresh();
            } else {
                scoreAdapter.addData(rowsBeanList);
                mRefreshLayout.finishLoadMore();
            }
            mLoadingLayout.showContent();
        } else {
            if (isRefresh) {
                mRefreshLayout.finishRefresh();
                mLoadingLayout.showEmpty();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected void onResume() {
        // The flag is cleared before the requests are made, so each visit to the buy page causes
        // one refresh of the score and the ledger. If it fails, it is not retried on a later resume.
        super.onResume();
        //如果 scoreRefreshPending 为 true，表示需要刷新余额；
        if (scoreRefreshPending) {
            //然后，将 scoreRefreshPending 更新为 false，
            scoreRefreshPending = false;
            //调用本类的 refreshUserScore();去刷新更新余额；
            refreshUserScore();
            // The ledger reload and the user-info request in refreshUserScore run independently,
            // and nothing orders their completion.
            requestScoreData(true);
        }
    }

    /*
    * 刷新本地保存的用户积分
    * */
    private void refreshUserScore() {
        //获取一下最新的 UserInfoIndex 对象；
        RetrofitUtils.getHttpService()
                .getUserInfo(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new
                    LoadingObserver<UserInfoIndex>(this) {
                        // Only acct_score is replaced in the stored UserInfo; all other stored
                        // fields are kept. The event is posted after the save, so receivers that
                        // read the preferences get the new value.
                        @Override
                        public void onSuccess(BaseHttpResult<UserInfoIndex> result) {
                        //如果对象不为空，且里面的 data 对象也不为空；
                        if (result != null && result.getData() != null) {
                            //先拿到本地保存的UserInfo
                            UserInfo userInfo = UserPrefManager.getUserInfo();
                            //修改里面的数值
                            userInfo.setAcct_score(result.getData().getAcct_score());
                            //修改过后，重新保存到本地
                            UserPrefManager.saveUserInfo(userInfo);
                            //再发送一条消息，通知相关页面修改余额
                            EventBus.getDefault().post(new MessageEvent("updateUserScore", true));
                        }
                    }
                });
    }
}
