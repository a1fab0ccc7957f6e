/*
 * Shows the learning tab's top screen: a header with message, download, history and search
 * controls, and a ViewPager holding a single course-list child page. initViews builds that child
 * page and registers this fragment as its message listener. It also attaches the pager to a tab
 * strip that stays hidden. The child page reports unread-message changes through
 * onLearnMessageChanged, which swaps the header's message icon, and header clicks are routed
 * through onClick to other screens. Most methods first offer the call to PatchProxy and return
 * early when a patch handles it.
 */
package com.dorvefen.reader.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvefen.reader.R;
import com.dorvefen.reader.call.OnLearnMessageListener;
import com.dorvefen.reader.event.MainEvent;
import com.dorvefen.reader.mvp.contract.LearnContract;
import com.dorvefen.reader.mvp.presenter.LearnPresenter;
import com.dorvefen.reader.ui.activity.DownLoadActivity;
import com.dorvefen.reader.ui.activity.NotiMessageActivity;
import com.dorvefen.reader.ui.activity.PlayHistoryActivity;
import com.dorvefen.reader.ui.activity.SearchActivity;
import com.dorvefen.reader.ui.base.BaseFragment;
import com.dorvefen.reader.ui.base.BaseFragmentAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.utils.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LearnFragment extends BaseFragment<LearnPresenter> implements View
        .OnClickListener,
        OnLearnMessageListener, LearnContract.View {
    /**
     * Patch redirect read by every PatchProxy.proxy guard in this class; while no redirect is
     * installed, the guards report unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.panel_top)
    RelativeLayout panelTop;
    @BindView(R.id.mTabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Child pages for the pager; filled in initViews and passed, together with titles, to the
     * pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private final String[] titles = {"课程"};
    @BindView(R.id.imv_learn_message)
    ImageView imv_learn_message;

    /**
     * 创建fragment
     */
    public static LearnFragment newInstance(String title) {
        // When a patch handles this static factory, its result is returned. Otherwise the title
        // argument is unused and the fragment gets an empty Bundle.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{title}, null, changeQuickRedirect, true,
                1885, new Class[]{String.class}, LearnFragment.class);
        if (proxy.isSupported) {
            return (LearnFragment) proxy.result;
        }
        LearnFragment fragment = new LearnFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn;
    }

    @Override
    public LearnPresenter newPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 1886, new Class[0], LearnPresenter.class);
        if (proxy.isSupported) {
            return (LearnPresenter) proxy.result;
        }
        return new LearnPresenter();
    }


    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1887, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Adjusts the top panel for the host activity's status bar before the pager is set up.
        StatusBarUtil.adjustTopPanel(getHostActivity(), panelTop);

        // With only one page the tab strip is hidden, but it is still attached to the pager below.
        mTabLayout.setVisibility(View.GONE);
        LearnCurri2Fragment learnCurriFragment = LearnCurri2Fragment.newInstance(0);
        // Registering this fragment lets the course page report unread state back to the header
        // icon through onLearnMessageChanged.
        learnCurriFragment.setOnLearnMessageListener(this);
        fragments.add(learnCurriFragment);
        // The child fragment manager ties the course page's lifecycle to this fragment rather than
        // to the host activity.
        mViewPager.setAdapter(new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles));
        mTabLayout.setViewPager(mViewPager);
    }


    @Override
    public void initListeners() {

    }


    @Override
    public void loadData() {
    }


    @Override
    public void showError(String msg) {
    }

    /**
     * 设置是否显示通知消息
     */
    public void updateMessageIcon(boolean isUnread) {
        // The boolean is boxed for the patch guard as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isUnread ? 1 : 0))}, this, changeQuickRedirect, false,
                1888, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // true selects the red-marked message icon, false the plain one.
        if (isUnread) {
            imv_learn_message.setBackgroundResource(R.drawable.icon_find_message_red);
        } else {
            imv_learn_message.setBackgroundResource(R.drawable.icon_find_message);
        }
    }

    @Override
    @OnClick({R.id.imv_learn_message, R.id.iv_download, R.id.iv_history, R.id.et_keyword})
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1889,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.imv_learn_message:
                // Posts a MainEvent(2, 5) on the default EventBus, then opens the notification
                // message screen.
                EventBus.getDefault().post(new MainEvent(2, 5));
                startActivity(NotiMessageActivity.class);
                break;
            case R.id.iv_download:
                startActivity(DownLoadActivity.class);
                break;
            case R.id.iv_history:
                startActivity(PlayHistoryActivity.class);
                break;
            case R.id.et_keyword:
                Bundle bundle = new Bundle();
                // Search opens only while the pager field is bound; once it has been cleared the
                // click does nothing.
                if (mViewPager != null) {
                    //搜索所使用的页面类型
                    bundle.putInt("pageType", 3);
                    startActivity(SearchActivity.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onLearnMessageChanged(boolean isUnread) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) (isUnread ? 1 : 0))}, this, changeQuickRedirect, false, 1890,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards the child page's unread flag straight to the header icon.
        updateMessageIcon(isUnread);
    }
}
