package com.dorvefen.reader.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.utils.ScreenUtil;
import com.dorvefen.reader.R;
import com.dorvefen.reader.data.local.UserPrefManager;
import com.dorvefen.reader.ui.activity.LoginActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.galsatra.baselibs.utils.StatusBarUtil;
import com.galsatra.baselibs.utils.ToastUtils;
import com.galsatra.baselibs.widget.ProgressDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * desc:  activity基类，抽取公共代码
 */

public abstract class BaseActivity extends RxAppCompatActivity {
    public static ChangeQuickRedirect patchRedirect;
    private String className = this.getClass().getSimpleName();
    private Unbinder unbinder;
    public Activity activity;

    @LayoutRes
    public abstract int getLayoutId();//子类中设置布局文件

    public abstract void handleIntent(Intent intent);//处理传入的Intent

    public abstract void initViews();//控件初始化

    public abstract void initData();//初始化数据

    public abstract void initListeners();//初始化监听

    private Toolbar toolbar;
    private TextView titleView;
    private TextView subtitleView;
    private TextView leftTitleView;
    private ImageView rightSubtitleView;


    /**
     * The order matters: the layout is set before handleIntent and ButterKnife binding so views
     * exist, and initViews, initListeners and initData run after the toolbar is set up.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 1693, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());//先设置布局 后面才能findViewById
        Intent intent = getIntent();
        // handleIntent runs before binding, so subclasses must not touch bound views there.
        if (intent != null) {
            handleIntent(intent);
        }
        unbinder = ButterKnife.bind(this);//依赖注入
        if (isStatusBarEnabled()) {
            StatusBarUtil.applyStatusBar(this);
        }
        initToolbar();//使用toolbar代替actionbar
        initViews();
        initListeners();
        initData();
        //是否开启EventBus
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }

    }

    private boolean eventBusEnabled = false;

    public boolean isEventBusEnabled() {
        return eventBusEnabled;
    }

    /**
     * 开启EventBus注册
     */
    public void enableEventBus() {
        eventBusEnabled = true;
    }

    /**
     * 初始化activity顶部布局
     */
    private void initToolbar() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //toolbar布局当中包括：toolbar、标题，副标题，右副标题，左标题的TextView
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        subtitleView = (TextView) findViewById(R.id.toolbar_subtitle);
        rightSubtitleView = (ImageView) findViewById(R.id.toolbar_right_subtitle);
        leftTitleView = (TextView) findViewById(R.id.toolbar_leftTitle);
        //toolbar 存在
        if (toolbar != null) {
            StatusBarUtil.fitToolbar(this, toolbar);
            //关联toolbar与 activity
            setSupportActionBar(toolbar);
        }

        //标题控件存在时使用自定义标题
        if (titleView != null) {
            // A custom centred title replaces the action bar title, taking its text from the
            // activity title.
            titleView.setText(getTitle());
            P_().a(false);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // Runs on every onStart, so the back button's visibility and listener are set again each
        // time the activity becomes visible; a layout with a toolbar but no iv_back throws here.
        if (getToolbar() != null && hasBackButton()) {
            initBackButton();
        }
    }

    /**
     * @return 获取右侧副标题控制视图
     */
    public ImageView getRightSubtitleView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1696, new Class[0], ImageView.class);
        if (result.isSupported) {
            return (ImageView) result.result;
        }
        // Fetching the view also makes it visible; it throws when the layout has no
        // toolbar_right_subtitle view.
        rightSubtitleView.setVisibility(View.VISIBLE);
        return rightSubtitleView;
    }

    /**
     * @return 中间标题控制视图
     */
    public TextView getTitleView() {
        return titleView;
    }

    /**
     * @return 获得副标题
     */
    public TextView getSubtitleView() {
        return subtitleView;
    }

    /**
     * @return 左标题控制视图
     */
    public TextView getLeftTitleView() {
        return leftTitleView;
    }

    /**
     * 设置toolbar标题内容
     */
    public void setToolbarTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, patchRedirect, false, 1697, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a custom title view the text goes to the Toolbar itself, so the layout needs a
        // toolbar; otherwise getToolbar returns null and this throws.
        if (titleView != null) {
            titleView.setText(title);
        } else {
            getToolbar().setTitle(title);
            setSupportActionBar(getToolbar());
        }
    }

    /**
     * 设置toolbar副标题内容
     */
    public void setToolbarSubtitle(CharSequence subtitle) {
        if (PatchProxy.proxy(new Object[]{subtitle}, this, patchRedirect, false, 1698, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
        } else {
            getToolbar().setSubtitle(subtitle);
            setSupportActionBar(getToolbar());
        }
    }

    /**
     * @return 获得副标题的文字内容
     */
    public String getSubtitleText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1699, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (subtitleView != null) {
            return subtitleView.getText().toString();
        }
        // No subtitle view gives an empty string, never null.
        return "";
    }

    /**
     * 获得Toolbar
     */
    public Toolbar getToolbar() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1700, new Class[0], Toolbar.class);
        if (result.isSupported) {
            return (Toolbar) result.result;
        }
        return (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * 初始化返回按键
     */
    private void initBackButton() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1719, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                goBack();
            }
        });
    }

    public ImageView getBackButton() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1702, new Class[0], ImageView.class);
        if (result.isSupported) {
            return (ImageView) result.result;
        }
        return (ImageView) findViewById(R.id.iv_back);
    }

    /**
     * @return 获取是否显示返回按钮了
     */
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (unbinder != null) {
            //解除绑定
            unbinder.unbind();
        }

        // Unregisters only when it was enabled and actually registered, so a second call or a
        // failed registration does not throw.
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showToast(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, patchRedirect, false, 1704, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.show(message);
    }

    public void navigateTo(Class<?> toClass) {
        if (PatchProxy.proxy(new Object[]{toClass}, this, patchRedirect, false, 1705, new Class[]{Class.class}, Void.TYPE).isSupported) {
            return;
        }
        navigateTo(toClass, null);
    }

    public void navigateForResult(Class<?> toClass, int requestCode) {
        if (PatchProxy.proxy(new Object[]{toClass, new Integer(requestCode)}, this, patchRedirect, false, 1706, new Class[]{Class.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        navigateForResult(toClass, null, requestCode);
    }

    public void navigateForResult(Class<?> toClass, Bundle bundle, int requestCode) {
        if (PatchProxy.proxy(new Object[]{toClass, bundle, new Integer(requestCode)}, this, patchRedirect, false, 1707, new Class[]{Class.class, Bundle.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent i = new Intent();
        i.setClass(this, toClass);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivityForResult(i, requestCode);
    }

    public void navigateTo(Class<?> toClass, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{toClass, bundle}, this, patchRedirect, false, 1708, new Class[]{Class.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent i = new Intent();
        i.setClass(this, toClass);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }


    public void showProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1711, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProgressDialog.show(this);
    }

    public void hideProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1712, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ProgressDialog.dismiss();
    }

    /**
     * If a keyboard is currently active, it will be hidden.
     */
    public void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1713, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * @return 状态栏是否使能
     */
    public boolean isStatusBarEnabled() {
        return true;
    }

    /**
     * @return 未登录时跳转登录页并返回true
     */
    public boolean redirectToLoginIfNeeded() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1716, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // An empty token means not logged in; the login screen opens and the caller should stop
        // its action when true is returned.
        if (UserPrefManager.getToken().equals("")) {
            navigateTo(LoginActivity.class);
            return true;
        } else {
            return false;
        }
    }

    public void goBack() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    /**
     * 标题单行能放下时才显示标题
     */
    public boolean setTitleIfFits(String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, patchRedirect, false, 1718, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (titleView == null) return true;
        if (TextUtils.isEmpty(title)) return true;
        // The space left for the title is the width from ScreenUtil.a minus four x36 dimensions,
        // presumably room taken up by the toolbar buttons.
        int maxWidthOfTop = (int) (ScreenUtil.a(this) - (
                getResources().getDimension(R.dimen.x36) * 4));

        // Lays out the text at that width with the title view's own paint, so the line count
        // matches what would actually be drawn.
        Layout topLayout = new StaticLayout(title,
                titleView.getPaint(),
                maxWidthOfTop,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false);
        int maxLines = 1;
        if (topLayout.getLineCount() == maxLines) {
            this.setToolbarTitle(title);
            return true;
        }
        this.setToolbarTitle((CharSequence) null);
        return false;
    }
}
