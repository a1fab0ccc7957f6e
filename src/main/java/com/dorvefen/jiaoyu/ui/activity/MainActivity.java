/*
 * Hosts the app's three bottom tabs, reacts to app-wide events and runs the update flow. Tab
 * clicks and tab-switch events both go through switchTab, which hides every fragment already added
 * and then adds the chosen one on first use or shows it again, keeping one instance per tab in
 * fields. An event bus handler registered in initListener shows, stops or hides the floating
 * player button and routes its click to a detail page by the page type it carries. The version
 * check from loadData leads to the update dialog, whose download progress feeds a progress dialog,
 * while install-permission events open the unknown-sources settings and handle their result.
 */
package com.dorvefen.jiaoyu.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import androidx.fragment.app.FragmentTransaction;
import androidx.appcompat.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.OnDragChangeListener;
import com.dorvefen.jiaoyu.call.onFloatButtonClickLister;
import com.dorvefen.jiaoyu.data.entity.main.ActivityInfo;
import com.dorvefen.jiaoyu.data.entity.main.CheckVersionBean;
import com.dorvefen.jiaoyu.data.entity.main.TabEntity;
import com.dorvefen.jiaoyu.dialog.CheckVersionDialog;
import com.dorvefen.jiaoyu.down.TasksManager;
import com.dorvefen.jiaoyu.event.MainEvent;
import com.dorvefen.jiaoyu.mvp.contract.MainContract;
import com.dorvefen.jiaoyu.mvp.presenter.MainPresenter;
import com.dorvefen.jiaoyu.ui.base.BaseMvpActivity;
import com.dorvefen.jiaoyu.ui.activity.find.FindBookDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.FindLearnDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.learn.LearnInfoActivity;
import com.dorvefen.jiaoyu.ui.fragment.find.FindFragment;
import com.dorvefen.jiaoyu.ui.fragment.LearnFragment;
import com.dorvefen.jiaoyu.ui.fragment.mine.MineFragment;
import com.dorvefen.jiaoyu.widget.CancelPlayView;
import com.dorvefen.jiaoyu.widget.DragFloatActionButton;
import com.galsatra.baselibs.app.AppManager;
import com.galsatra.baselibs.glide.GlideUtils;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.utils.LogUtils;
import com.galsatra.baselibs.utils.StatusBarUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the update dialog's progress callbacks as UpdateListener and the presenter's results as
 * MainContract.View.
 */
public class MainActivity extends BaseMvpActivity implements CheckVersionDialog.UpdateListener,
        MainContract.View {

    @Override
    public BasePresenter createPresenter() {
        return createMainPresenter();
    }

    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.view_touch)
    DragFloatActionButton view_touch;
    @BindView(R.id.cancel_play_view)
    CancelPlayView mCancelPlayView;


    /**
     * Index 0, 1 and 2 line up with normalIcons, checkedIcons and the cases in switchTab.
     */
    private String[] tabTitles = {"发现", "学习", "我的"};
    private int[] normalIcons = {R.drawable.ic_find_normal,
                                 R.drawable.ic_learn_normal, R.drawable.ic_mine_normal};
    private int[] checkedIcons = {R.drawable.ic_find_checked,
                                  R.drawable.ic_learn_checked, R.drawable.ic_mine_checked};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private FindFragment findFragment;
    private LearnFragment learnFragment;
    private MineFragment mineFragment;

    /**
     * Starts on the learn tab, index 1, unless a saved state restores another index.
     */
    private int currentTab = 1;

    private CheckVersionDialog versionDialog; // 更新对话框
    private ProgressDialog progressDialog; // 进度条对话框
    private AlertDialog alertDialog; // 提示打开未知来源安装的对话框

    // 连续点击退出，双击才能退出程序
    private long lastBackPressTime = 0;

    // 悬浮按钮首次显示时靠边
    private int flag = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.debug("onCreate...........");
        // The key matches the one written in onSaveInstanceState; the debug line logs the default
        // before it is replaced.
        if (savedInstanceState != null) {
            LogUtils.debug("onRestore enter...." + currentTab);
            currentTab = savedInstanceState.getInt("currTabIndex");
        }
        // These run after super.onCreate, so the bound tabLayout must already be set by then; the
        // highlight and the shown fragment are set together to stay in step.
        tabLayout.setCurrentTab(currentTab);
        switchTab(currentTab);
    }

    public MainPresenter createMainPresenter() {
        return new MainPresenter();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any update download the dialog still runs, then releases downloader tasks; an
        // exception from the reset or pause is caught so teardown still finishes.
        if (versionDialog != null) {
            versionDialog.cancelDownload();
        }

        try {
            // 释放所有的任务
            TasksManager.getInstance().reset();
            FileDownloader.getImpl().pauseAll();
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void initView() {
        initTabs();
    }

    @Override
    public void initListener() {

        // Registering here lets the Event method below receive MainEvent posts on the main thread.
        registerEventBus();

        view_touch.setOnDragChangeListener(new OnDragChangeListener() {
            @Override
            public void onDragStart(int x, int y) {
                // A drag start makes the cancel view visible and hands it the position with the
                // finished flag false; drag end passes the final position with true.
                mCancelPlayView.setVisibility(View.VISIBLE);
                mCancelPlayView.handleDrag(x, y, false, view_touch);
            }

            @Override
            public void onDragEnd(int x, int y) {
                mCancelPlayView.handleDrag(x, y, true, view_touch);
            }

        });

    }

    /**
     * Asks the presenter for the version check and two further loads; the cast holds because
     * createPresenter returns a MainPresenter.
     */
    @Override
    public void loadData() {
        ((MainPresenter) mPresenter).checkVersion();
        // the activity popup and the account's pay page and points cost, which the VIP and Q&A screens read
        ((MainPresenter) mPresenter).loadActivityInfo();
        ((MainPresenter) mPresenter).loadUserInfo();

    }

    @Override
    public void showMessage(String message) {
        showToast(message);

    }


    private void initTabs() {
        // Builds one TabEntity per title, pairing the checked and normal icon at the same index,
        // so the three arrays must keep the same length.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], checkedIcons[i], normalIcons[i]));
        }

        tabLayout.setTabData(tabEntities);
        // Reselecting the current tab does nothing; only a new selection swaps fragments.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTab(position);

            }

            @Override
            public void onTabReselect(int position) {


            }
        });

    }


    /**
     * Swaps the visible fragment in one transaction and records the index in currentTab and the
     * tab strip.
     */
    private void switchTab(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding every added fragment first leaves only the chosen one visible after commit.
        hideAllFragments(ft);
        LogUtils.debug("current position tab" + position);
        switch (position) {
            case 0:
                // Find and learn apply the default status bar style, while the mine tab calls the
                // dark-mode setter with false.
                StatusBarUtil.setStatusBar(this);
                if (findFragment == null) {
                    findFragment = FindFragment.newInstance(tabTitles[position]);
                    // A first visit adds the fragment under a tag; later visits only show the
                    // existing instance, so its state is kept.
                    ft.add(R.id.fl_container, findFragment, "find");
                } else {
                    ft.show(findFragment);
                }
                break;

            case 1:
                StatusBarUtil.setStatusBar(this);
                if (learnFragment == null) {
                    learnFragment = LearnFragment.newInstance();
                    ft.add(R.id.fl_container, learnFragment, "learn");
                } else {
                    ft.show(learnFragment);
                }
                break;

            case 2:
                StatusBarUtil.setStatusBarDarkMode(this, false);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.fl_container, mineFragment, "mine");
                } else {
                    ft.show(mineFragment);
                    // Only a repeat visit refreshes user data, because on first add the fragment
                    // is new.
                    mineFragment.refreshUserData();
                }

                break;

            // Any other position shows the find fragment.
            default:
                if (findFragment == null) {
                    findFragment = FindFragment.newInstance(tabTitles[0]);
                    ft.add(R.id.fl_container, findFragment, "find");
                } else {
                    ft.show(findFragment);
                }

                break;

        }
        currentTab = position;
        tabLayout.setCurrentTab(currentTab);
        // commitAllowingStateLoss lets a switch triggered by an event after the state is saved
        // still apply instead of throwing.
        ft.commitAllowingStateLoss();
    }

    private void hideAllFragments(FragmentTransaction ft) {
        if (findFragment != null) {
            ft.hide(findFragment);
        }
        if (learnFragment != null) {
            ft.hide(learnFragment);
        }

        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        LogUtils.debug("onSaveInstanceState crash..." + currentTab);
        // Saves the tab index under the key onCreate reads back.
        if (tabLayout != null) {
            outState.putInt("currTabIndex", currentTab);
        }
    }

    //双击退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // A second back press within 2000 ms of the first exits through AppManager: presses at
            // 10000 and 11500 ms exit, while a gap of 2500 ms shows the hint again and restarts
            // the window. Returning true stops the default back handling.
            if (currentTime - lastBackPressTime < 2000) {
                AppManager.getInstance().exitApp();
            } else {
                showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    //全局事件系统
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MainEvent mainEvent) {
        // fragType picks the target: 3 the mine tab, 2 a switch to learn, 1 the floating player, 4
        // the install-permission prompt, 5 the message indicators; other values are ignored.
        if (mainEvent.fragType == 3) {
            if (mineFragment != null) {
                // For the mine tab, type 1 or 2 refreshes the user info. Any other type shows the
                // logged-out state.
                if (mainEvent.type == 1 || mainEvent.type == 2) {
                    mineFragment.refreshUserData();


                } else {
                    mineFragment.showLogoutState();
                }
            }

        } else if (mainEvent.fragType == 2) {
            //切换到学习页面
            switchTab(1);

        } else if (mainEvent.fragType == 1) {
            if (mainEvent.type == 1) {
                GlideUtils.loadImage(mContext, view_touch, mainEvent.url, R.drawable.gray_head_icon);
                view_touch.setVisibility(View.VISIBLE);
                // flag makes the button slide to the edge only the first time it is shown.
                if (flag == 0) {
                    view_touch.animateToEdge();
                    flag++;
                }
                view_touch.setMusicData(mainEvent);
                // When playState is 1 the rotation is stopped before toggling; either way
                // togglePlay runs once for the new data.
                if (view_touch.playState == 1) {
                    view_touch.stopRotation();
                    view_touch.togglePlay();
                } else {
                    view_touch.togglePlay();
                }

                //跳转详情页面
                view_touch.setOnFloatButtonClickLister(new onFloatButtonClickLister() {
                    @Override
                    public void onFloatButtonClick() {
                        openDetailPage();
                    }
                });

            } else if (mainEvent.type == 2) {
                // Type 2 stops the spin but keeps the button on screen; any other type also hides
                // it.
                view_touch.stopRotation();
                view_touch.clearAnimation();


            } else {
                view_touch.stopRotation();
                view_touch.clearAnimation();
                view_touch.setVisibility(View.GONE);

            }

        } else if (mainEvent.fragType == 4) {
            showUnknownSourceDialog();

        } else if (mainEvent.fragType == 5) {
            if (findFragment != null) {
                // Type 1 turns the message indicators on in both fragments, any other type turns
                // them off; fragments not yet created are skipped.
                findFragment.updateMessageIcon(mainEvent.type == 1);
            }
            if (learnFragment != null) {
                learnFragment.showMessageDot(mainEvent.type == 1);
            }

        }

    }

    //跳转详情页
    final void openDetailPage() {
        // Without music data nothing opens. pagetype 1 goes to the book detail, 5 to the learn
        // info page and anything else to the learn detail page, each given pageType and id in the
        // bundle.
        if (view_touch.musicData != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageType", view_touch.musicData.pagetype);
            bundle.putString("id", view_touch.musicData.find_id);
            if (view_touch.musicData.pagetype == 1) {
                startActivity(FindBookDetailActivity.class, bundle);
            } else if (view_touch.musicData.pagetype == 5) {
                startActivity(LearnInfoActivity.class, bundle);
            } else {
                startActivity(FindLearnDetailActivity.class, bundle);
            }
        }
    }

    //检查更新
    @Override
    public void showVersionUpdate(CheckVersionBean versionBean) {
        // A null bean shows no dialog; the dialog cannot be cancelled, and the listener set after
        // show receives onProgress.
        if (versionBean != null) {
            versionDialog = CheckVersionDialog.newInstance(versionBean);
            versionDialog.setCancelable(false);
            versionDialog.show(getFragmentManager(), "checkVersion");
            versionDialog.setUpdateListener(this);
        }
    }

    //活动弹窗：标题和内容，查看时打开活动页
    @Override
    public void showActivityPopup(final ActivityInfo activityInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(activityInfo.getTitle());
        builder.setMessage(activityInfo.getContent());
        // The view button appears only with a non-empty activity URL; close has a null listener,
        // so it just dismisses.
        if (!TextUtils.isEmpty(activityInfo.getActivity_url())) {
            builder.setPositiveButton("查看", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    X5WebActivity.launch(MainActivity.this, activityInfo.getActivity_url(), activityInfo.getTitle());
                }
            });
        }
        builder.setNegativeButton("关闭", null);
        builder.show();
    }


    @Override
    public void onProgress(int read, int end) {
        // Progress is a percentage of bytes read over total: read 512 of 2048 gives 0.25 * 100 =
        // 25. The float multiply avoids integer division, which would give 0 until the end.
        int progress = (int) ((read * 1f / end) * 100);
        showDownloadProgress(progress);

        // Closes the dialog once all bytes are read; the end != 0 check keeps a 0 of 0 report from
        // counting as done.
        if (read == end && end != 0) {
            progressDialog.dismiss();
        }

    }


    private void showDownloadProgress(int progress) {
        // The dialog is built and shown on the first progress call and reused afterwards, with a
        // horizontal 0 to 100 bar that neither touch nor back can cancel.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setTitle("正在下载...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setIndeterminate(false);
            progressDialog.setMax(100);
            progressDialog.show();
        }

        progressDialog.setProgress(progress);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 开启未知安装提示
     */
    private void showUnknownSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name);
        builder.setMessage("为了正常升级 美学频道 APP，请点击设置按钮，允许安装未知来源应用，本功能只限用于 美学频道 APP版本升级");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onSettingsClick(dialog, which);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onCancelClick(dialog, which);
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Opens the settings page first, then dismisses the stored dialog.
     */
    final void onSettingsClick(DialogInterface dialog, int which) {
        openUnknownSourcesSettings();
        alertDialog.dismiss();
    }

    final void onCancelClick(DialogInterface dialog, int which) {
        alertDialog.dismiss();
    }

    private void openUnknownSourcesSettings() {
        // The package URI opens the unknown-sources switch for this app; the result comes back to
        // onActivityResult under REQUEST_INSTALL_PERMISSION.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
    }

    // the pay pages opened from the tabs answer with request code 1
    private static final int REQUEST_INSTALL_PERMISSION = 11;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 11 gets handling here; other codes go through super alone.
        super.onActivityResult(requestCode, resultCode, data);
        // After permission is granted, the update dialog gets this activity as its context and the
        // activity finishes. A refused permission shows the failure toast.
        if (requestCode == REQUEST_INSTALL_PERMISSION && resultCode == Activity.RESULT_OK) {
            // 已授权
            if (versionDialog != null) {
                versionDialog.bindDownloadService(this);
            }
            finish();
        } else if (requestCode == REQUEST_INSTALL_PERMISSION) { // 未授权
            showToast("授权失败，无法安装应用");
        }


    }




}
