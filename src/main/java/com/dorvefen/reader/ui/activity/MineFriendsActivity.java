/*
 * Shows the user's friend rankings as two lists, the read list and the ling list, along with
 * invite counts and an invite-share action. The activity asks its presenter for data through
 * loadFriends. The presenter answers through showRankLists, showUserInfo or showMessage. The
 * chosen list lives in the presenter's pageIndex field: the tab clicks set it before calling
 * autoRefresh, the refresh callback reloads, and showRankLists reads the same value to decide
 * which list to bind.
 */
package com.dorvefen.reader.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.entity.main.MineMyFriendEntity;
import com.dorvefen.reader.mvp.contract.MineFriendsContract;
import com.dorvefen.reader.mvp.presenter.MineFriendsPresenter;
import com.dorvefen.reader.ui.adapter.MineMyFriendAdapter;
import com.dorvefen.reader.ui.base.BaseMvpActivity;
import com.galsatra.baselibs.utils.ValuesUtil;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友界面
 */
public class MineFriendsActivity extends BaseMvpActivity<MineFriendsPresenter> implements
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, MineFriendsContract.View, OnRefreshLoadMoreListener {


    @BindView(R.id.mHeadRecyclerView)
    RecyclerView mHeadRecyclerView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.tv_read_link)
    TextView tv_read_link;
    @BindView(R.id.tv_ling_link)
    TextView tv_ling_link;
    @BindView(R.id.tv_lingPeopleNum)
    TextView tv_lingPeopleNum;
    @BindView(R.id.tv_addPeopleNum)
    TextView tv_addPeopleNum;
    @BindView(R.id.tv_invation_text)
    TextView tv_invation_text;

    /**
     * Both adapters use the same item layout: headAdapter shows at most the first five ranked
     * friends and friendAdapter shows the lower list. Both send item clicks to this activity.
     */
    private MineMyFriendAdapter headAdapter;
    private MineMyFriendAdapter friendAdapter;

    @Override
    public MineFriendsPresenter createPresenter() {
        return new MineFriendsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_minefriends;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initView() {
        headAdapter = new MineMyFriendAdapter(R.layout.item_mine_myfriends);
        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off so each list scrolls with the enclosing page rather than on its
        // own; the same is done for the second list below.
        mHeadRecyclerView.setNestedScrollingEnabled(false);
        mHeadRecyclerView.setAdapter(headAdapter);

        friendAdapter = new MineMyFriendAdapter(R.layout.item_mine_myfriends);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(friendAdapter);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Retry on the error page reloads from a refresh, the same path taken by loadData and by
        // pull-to-refresh.
        mLoadingLayout.setRetryListener(this::onRetryClick);
        headAdapter.setOnItemClickListener(this);
        friendAdapter.setOnItemClickListener(this);
    }

    private void onRetryClick(View view) {
        loadFriends(true);
    }

    @Override
    public void loadData() {
        loadFriends(true);
    }

    /**
     * Any presenter error switches the loading layout to its error state with the network-error
     * image, from which the retry listener set in initListener reloads.
     */
    @Override
    public void showMessage(String message) {
        mLoadingLayout.setErrorImage(R.mipmap.net_error);
        mLoadingLayout.showError();
    }

    /**
     * Every caller passes true, so each load is a refresh of whichever list pageIndex currently
     * selects.
     */
    private void loadFriends(boolean refresh) {
        mPresenter.loadFriends(refresh);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadFriends(true);
    }

    @Override
    @OnClick({R.id.tv_read_link, R.id.tv_ling_link, R.id.iv_back, R.id.tv_invation_friend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_read_link:
                tv_read_link.setTextColor(ValuesUtil.getColor(this, R.color.colorF39800));
                tv_ling_link.setTextColor(ValuesUtil.getColor(this, R.color.color_999999));
                // pageIndex 1 selects the read list in showRankLists. It is set before autoRefresh
                // so that the reload reached through onRefresh is bound against the newly chosen
                // tab.
                mPresenter.pageIndex = 1;
                mRefreshLayout.autoRefresh();
                break;
            case R.id.tv_ling_link:
                tv_read_link.setTextColor(ValuesUtil.getColor(this, R.color.color_999999));
                tv_ling_link.setTextColor(ValuesUtil.getColor(this, R.color.colorF39800));
                // Any pageIndex other than 1 falls into the else branch of showRankLists, which
                // shows the ling list.
                mPresenter.pageIndex = 2;
                mRefreshLayout.autoRefresh();
                break;
            case R.id.tv_invation_friend:
                mPresenter.loadShareInvitation(mContext);
                break;
        }
    }

    @Override
    public void showRankLists(List<MineMyFriendEntity.ReadLinkBean> readLinkList, List<MineMyFriendEntity.ReadLinkBean> lingLinkList) {
        // With 8 entries, headAdapter gets the subList of the first 5, friendAdapter gets all 8
        // and the caption names 5. With 3 entries, headAdapter gets all 3, friendAdapter is
        // cleared and the caption uses the size 3. An empty list clears both adapters and the
        // caption uses 0.
        if (mPresenter.pageIndex == 1) {
            if (readLinkList.size() > 5) {
                headAdapter.setNewData(readLinkList.subList(0, 5));
                friendAdapter.setNewData(readLinkList);
                tv_invation_text.setText("恭喜以上好友进入阅读榜单前5名");
            } else {
                headAdapter.setNewData(readLinkList);
                friendAdapter.setNewData(new ArrayList<>());
                tv_invation_text.setText("恭喜以上好友进入阅读榜单前" + readLinkList.size() + "名");
            }
        } else {
            if (lingLinkList.size() > 5) {
                headAdapter.setNewData(lingLinkList.subList(0, 5));
                friendAdapter.setNewData(lingLinkList);
                tv_invation_text.setText("恭喜以上好友进入领读榜单前5名");
            } else {
                headAdapter.setNewData(lingLinkList);
                friendAdapter.setNewData(new ArrayList<>());
                tv_invation_text.setText("恭喜以上好友进入领读榜单前" + lingLinkList.size() + "名");
            }
        }
        // Stops the pull or auto refresh animation and leaves any loading or error state once the
        // lists are bound.
        mRefreshLayout.finishRefresh();
        mLoadingLayout.showContent();
    }

    @Override
    public void showUserInfo(MineMyFriendEntity.UserInfoBean userInfo) {
        tv_lingPeopleNum.setText(userInfo.getDirect_invite_num());
        tv_addPeopleNum.setText(userInfo.getTotal_invite_num());
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters route here, so position indexes into whichever adapter was tapped. The
        // item is passed to FriendBookListActivity as a Serializable under the key friendEntity.
        MineMyFriendEntity.ReadLinkBean readLinkBean = (MineMyFriendEntity.ReadLinkBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putSerializable("friendEntity", readLinkBean);
        openActivity(FriendBookListActivity.class, bundle);
    }
}
