/*
 * Hosts a tabbed pager whose first page is always a fixed recommendation page, followed by one
 * page per tab loaded through FindPresenter. The lists fragments and titles run in parallel, so
 * each page and its title are appended together and the adapter is notified afterwards. The
 * fragment stays registered on EventBus from initView until onDestroy. Through it the fragment
 * receives requests to switch to a tab by id and to mark unread messages, and the message icon's
 * background reflects that unread state.
 */
package com.dorvefen.jiaoyu.ui.fragment.find;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.tabs.TabLayout;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.FindTab;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.mvp.contract.FindContract;
import com.dorvefen.jiaoyu.mvp.presenter.FindPresenter;
import com.dorvefen.jiaoyu.ui.activity.learn.SearchActivity;
import com.dorvefen.jiaoyu.ui.activity.news.MineNewsActivity;
import com.dorvefen.jiaoyu.ui.base.BaseFragment;
import com.dorvefen.jiaoyu.ui.base.BaseFragmentAdapter;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.dorvefen.jiaoyu.utils.TabLayoutHelper;
import com.dorvefen.jiaoyu.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFragment extends BaseFragment<FindPresenter> implements FindContract.View, View.OnClickListener {
    RelativeLayout panelTop;
    ImageView imv_find_message;
    ClearEditText mEtKeyword;

    TabLayout mTabLayout;
    ViewPager mViewpager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private BaseFragmentAdapter pagerAdapter;
    private List<FindTab.TabItem> tabs;

    public static FindFragment newInstance(String title) {
        FindFragment findFragment = new FindFragment();
        Bundle bundle = new Bundle();
        findFragment.setArguments(bundle);
        return findFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected FindPresenter createPresenter() {
        return new FindPresenter();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        fragments.add(new RecommendFragment());
        titles.add("推荐");
        // The recommendation page sits at index 0 before any tab arrives, which is why positions
        // of the loaded tabs are shifted by one.
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles);
        mViewpager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewpager);
        TabLayoutHelper.setupTabs(mTabLayout, pagerAdapter);
        mViewpager.setCurrentItem(0);
    }

    @Override
    protected void initListener() {
    }

    public void updateMessageIcon(boolean noReadMsgExist) {
        if (noReadMsgExist) {
            // A red background means unread messages exist; false restores the normal icon.
            imv_find_message.setBackgroundResource(R.drawable.icon_find_message_red);
        } else {
            imv_find_message.setBackgroundResource(R.drawable.icon_find_message);
        }
    }

    @Override
    protected void initData() {
        LogUtils.a(this.getClass().getSimpleName() + "initData");
        presenter.loadFindTabs();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_keyword:
                Bundle bundle = new Bundle();
                bundle.putInt("pageType", 1);
                openActivity(SearchActivity.class, bundle);
                break;
            case R.id.imv_find_message:
                // Opening the message list posts a MainEvent and clears the red marker here,
                // without waiting for a status event.
                EventBus.getDefault().post(new MainEvent(2, 5));

                openActivity(MineNewsActivity.class);
                updateMessageIcon(false);
                break;
        }
    }

    @Override
    public void showFindTabs(List<FindTab.TabItem> tabRows) {
        // Kept for onEventChange, which maps a tab id to its pager position.
        this.tabs = tabRows;
        // Each call appends to the existing pages and titles without clearing them. A tab with id
        // "2" gets a DailyShareFragment, and any other id gets a FindTabFragment for that id.
        for (FindTab.TabItem item : tabRows) {
            if ("2".equals(item.getId())) {
                //特殊处理日签
                fragments.add(new DailyShareFragment());
            } else {
                fragments.add(new FindTabFragment(item.getId()));
            }
            titles.add(item.getName());
        }
        pagerAdapter.notifyDataSetChanged();
        // Tabs are set up again after the adapter has changed, so the added pages are reflected in
        // the tab layout.
        TabLayoutHelper.setupTabs(mTabLayout, pagerAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent event) {
        if ("turn2findTab".equals(event.getEventFlag())) {
            String tab = event.getMsg();
            // Ignored when the message is empty or the tabs have not loaded yet. For example, with
            // loaded tab ids ["5", "2"] and message "2", the match is i = 1, so the pager moves to
            // page 2 because page 0 is the recommendation page.
            if (!TextUtils.isEmpty(tab) && !AppUtil.isListEmpty(tabs)) {
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabs.get(i).getId().equals(tab)) {
                        //首个页签为推荐，位置需 +1
                        mViewpager.setCurrentItem(i + 1, true);
                        return;
                    }
                }
            }
        } else if ("updateMsgStatus".equals(event.getEventFlag())) {
            updateMessageIcon(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView; without it EventBus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
