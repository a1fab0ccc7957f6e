/*
 * Hosts three download tabs in one container, each a DownTabFragment made for type 1, 2 or 3, and
 * switches between them from a radio group whose middle button is hidden, so only types 1 and 3
 * can be picked from it. showTab hides every known tab, then shows the requested one or adds it
 * with a tag on first use. It first recovers tabs by tag, so fragments the fragment manager
 * restored are reused rather than duplicated. The chosen type is also written to the presenter.
 * EventBus task updates arrive on the main thread and are routed to the tab whose type matches the
 * model.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.content.Intent;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.down.TasksManagerModel;
import com.dorvefen.jiaoyu.mvp.contract.DownLoadContract;
import com.dorvefen.jiaoyu.mvp.presenter.DownLoadPresenter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.ui.fragment.mine.DownTabFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadActivity extends BaseMvpActivity<DownLoadPresenter> implements
        // 实现的接口
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, DownLoadContract.View {

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.rg_center)
    RadioButton rg_center;

    @BindView(R.id.rg_left)
    RadioButton rg_left;

    @BindView(R.id.rg_right)
    RadioButton rg_right;

    @BindView(R.id.rg_order)
    RadioGroup rg_order;

    private DownTabFragment findTab;
    private DownTabFragment bookTab;
    private DownTabFragment learnTab;

    @Override
    public DownLoadPresenter createPresenter() {
        return new DownLoadPresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void initView() {
        // The activity's own title bar is hidden; the back icon handled in onClick takes its
        // place.
        getTitleBarView().setVisibility(View.GONE);
        rg_center.setVisibility(View.GONE);
        rg_left.setText("资讯");
        rg_center.setText("读书");
        rg_right.setText("课程");
    }

    @Override
    public void initListener() {
        // Registration lets Event below receive TasksManagerModel posts.
        registerEventBus();
        rg_order.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        // The first tab is shown directly, without going through onCheckedChanged.
        showTab(1);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @OnClick({
            R.id.iv_back})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Radio ids map to tab types 1, 2 and 3; any other id changes nothing.
        switch (checkedId) {
            case R.id.rg_left:
                showTab(1);
                break;
            case R.id.rg_center:
                showTab(2);
                break;
            case R.id.rg_right:
                showTab(3);
                break;
            default:
                break;
        }
    }

    /**
     * 展示界面
     */
    private void showTab(int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Recover tabs by tag before deciding to add, so a fragment already held by the manager is
        // not added a second time.
        if (findTab == null) {
            findTab = (DownTabFragment) getSupportFragmentManager().findFragmentByTag("find");
        }
        if (bookTab == null) {
            bookTab = (DownTabFragment) getSupportFragmentManager().findFragmentByTag("book");
        }
        if (learnTab == null) {
            learnTab = (DownTabFragment) getSupportFragmentManager().findFragmentByTag("learn");
        }
        // 隐藏所有Fragment
        hideAllTabs(transaction);
        switch (id) {
            case 1:
                if (findTab == null) {
                    findTab = DownTabFragment.newInstance(1);
                    transaction.add(R.id.fl_container, findTab, "find");
                } else {
                    transaction.show(findTab);
                }
                break;
            case 2:
                if (bookTab == null) {
                    bookTab = DownTabFragment.newInstance(2);
                    transaction.add(R.id.fl_container, bookTab, "book");
                } else {
                    transaction.show(bookTab);
                }
                break;
            case 3:
                if (learnTab == null) {
                    learnTab = DownTabFragment.newInstance(3);
                    transaction.add(R.id.fl_container, learnTab, "learn");
                } else {
                    transaction.show(learnTab);
                }
                break;
            // Any other id shows the type 1 tab.
            default:
                if (findTab == null) {
                    findTab = DownTabFragment.newInstance(1);
                    transaction.add(R.id.fl_container, findTab, "find");
                } else {
                    transaction.show(findTab);
                }
                break;
        }

        // Written before the commit, so for ids 1 to 3 the presenter's type matches the tab being
        // shown.
        mPresenter.downloadType = id;
        // commitAllowingStateLoss lets the switch run even after state has been saved, but that
        // change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideAllTabs(FragmentTransaction transaction) {
        if (findTab != null) {
            transaction.hide(findTab);
        }
        if (bookTab != null) {
            transaction.hide(bookTab);
        }
        if (learnTab != null) {
            transaction.hide(learnTab);
        }
    }

    //订阅
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TasksManagerModel tasksManagerModel) {
        // Example: a model of type 2 goes to bookTab only if that tab was already created; updates
        // for tabs never opened, or for types outside 1 to 3, are dropped.
        if (tasksManagerModel != null) {
            if (tasksManagerModel.getType() == 1){
                if (findTab != null) {
                    findTab.updateTask(tasksManagerModel);
                }
            } else if (tasksManagerModel.getType() == 2){
                if (bookTab != null) {
                    bookTab.updateTask(tasksManagerModel);
                }
            } else if (tasksManagerModel.getType() == 3){
                if (learnTab != null) {
                    learnTab.updateTask(tasksManagerModel);
                }
            }

        }
    }
}
