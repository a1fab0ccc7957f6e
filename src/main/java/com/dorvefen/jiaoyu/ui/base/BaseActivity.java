/*
 * Base for the app's activities: onCreate runs a fixed sequence of overridable hooks around
 * setContentView, ButterKnife binding and status bar and toolbar setup, then registers with
 * EventBus if a hook enabled it. The toolbar views found in initToolbar are cached in fields that
 * the many title getters and setters share, while getToolbar and getBackButton look their views up
 * again on each call. onStart shows the back button, onDestroy undoes the binding and the EventBus
 * registration, and the remaining methods help with starting activities, toasts, a progress
 * dialog, the keyboard and a login check. Many methods first call PatchProxy.proxy and return its
 * result instead when it reports isSupported.
 */
package com.dorvefen.jiaoyu.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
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
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.ui.activity.LoginActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;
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
    /**
     * activity, mActivity, mContext and context all point to this activity; they are assigned
     * right after super.onCreate, so they are null before that.
     */
    public Activity activity;
    public BaseActivity mActivity;
    public BaseActivity mContext;
    public Context context;

    @LayoutRes
    protected abstract int getLayoutId();//子类中设置布局文件

    protected void onPreInit() {//设置布局之前
    }

    /**
     * The six intent hooks from here to initIntent run in declaration order, and only when
     * getIntent returns non-null.
     */
    protected void handleIntent(Intent intent) {//处理传入的Intent
    }

    protected void parseIntent(Intent intent) {
    }

    protected void readExtras(Intent intent) {
    }

    protected void readIntent(Intent intent) {
    }

    protected void readIntentExtras(Intent intent) {
    }

    protected void initIntent(Intent intent) {
    }

    /**
     * These view, listener and data hooks run after binding and initToolbar in the order onCreate
     * calls them, with initData and loadData last, after every listener hook.
     */
    protected void initViews() {//控件初始化
    }

    protected void initView() {
    }

    protected void initData() {//初始化数据
    }

    protected void loadData() {
    }

    protected void initListeners() {//初始化监听
    }

    protected void initListener() {
    }

    protected void bindListeners() {
    }

    protected void setListeners() {
    }

    protected void initEvents() {
    }

    private Toolbar toolbar;
    private TextView titleView;
    private TextView subtitleView;
    private TextView leftTitleView;
    private ImageView rightSubtitleView;


    /**
     * The order matters: the layout is set before the intent hooks and ButterKnife binding so views
     * exist, and the view, listener and data hooks run after the toolbar is set up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Checked before super.onCreate, so when the proxy handles the call none of the setup
        // below runs.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 1693, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        activity = this;
        mActivity = this;
        mContext = this;
        context = this;
        onPreInit();
        setContentView(getLayoutId());//先设置布局 后面才能findViewById
        Intent intent = getIntent();
        // The intent hooks run before binding, so subclasses must not touch bound views there.
        if (intent != null) {
            handleIntent(intent);
            parseIntent(intent);
            readExtras(intent);
            readIntent(intent);
            readIntentExtras(intent);
            initIntent(intent);
        }
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the content that is already set.
        unbinder = ButterKnife.bind(this);//依赖注入
        // isStatusBarEnabled returns true unless a subclass overrides it.
        if (isStatusBarEnabled()) {
            StatusBarUtil.applyStatusBar(this);
        }
        initToolbar();//使用toolbar代替actionbar
        initViews();
        initView();
        initListeners();
        initListener();
        bindListeners();
        setListeners();
        initEvents();
        initData();
        loadData();
        //是否开启EventBus
        if (isEventBusEnabled()) {
            // Registration comes last, so non-sticky events posted while the hooks above run are
            // not delivered to this activity.
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Set to true only by enableEventBus; onCreate reads it to register and onDestroy reads it to
     * unregister.
     */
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
     * Called from the onCreate hooks; the registration itself happens at the end of onCreate.
     */
    public void registerEventBus() {
        enableEventBus();
    }

    /**
     * 初始化activity顶部布局
     */
    protected void initToolbar() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1694, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //toolbar布局当中包括：toolbar、标题，副标题，右副标题，左标题的TextView
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Any of these may be null when the layout lacks the id; the null checks below and the
        // title helpers depend on that.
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
            // getTitle is the activity's title, by default its manifest label; the toolbar's
            // built-in title is turned off so the text is not shown twice.
            titleView.setText(getTitle());
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onStart() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1695, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // onStart runs each time the activity comes back to the foreground, so the back button is
        // made visible and given its listener again every time; hasBackButton returns true unless
        // overridden.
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
        // Getting this view also makes it visible, so calling it only to read it still shows the
        // icon.
        rightSubtitleView.setVisibility(View.VISIBLE);
        return rightSubtitleView;
    }

    /**
     * @return 中间标题控制视图
     */
    public TextView getTitleView() {
        // getTitleView, getTitleTextView, getToolbarTitle and toolbarTitleView all return this
        // same cached field, which is null when the layout has no toolbar_title.
        return titleView;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getToolbarTitle() {
        return titleView;
    }

    public TextView toolbarTitleView() {
        return titleView;
    }

    /**
     * @return 右侧文字视图（toolbar_subtitle）
     */
    public TextView getRightTextView() {
        // getRightTextView, getRightView, getTitleRightView and getSubtitleView all return
        // subtitleView; unlike the image getters they leave its visibility unchanged.
        return subtitleView;
    }

    public TextView getRightView() {
        return subtitleView;
    }

    public TextView getTitleRightView() {
        return subtitleView;
    }

    /**
     * @return 右侧图标视图，获取时即显示
     */
    public ImageView getRightImageView() {
        return getRightSubtitleView();
    }

    public ImageView getRightTitleView() {
        return getRightSubtitleView();
    }

    /**
     * @return 整个标题栏
     */
    public View getTitleBarView() {
        // Looks the toolbar up again instead of using the field cached by initToolbar.
        return getToolbar();
    }

    /**
     * The toolbar is set up in onCreate before initView, so a title set before this call stays.
     */
    public void initTitleBar() {
    }

    public void setTitleText(String title) {
        setToolbarTitle(title);
    }

    public void setHeaderTitle(String title) {
        setToolbarTitle(title);
    }

    /**
     * 右侧文字：显示并设置内容
     */
    public void setRightText(String text) {
        // subtitleView must exist in the layout; the view is made visible on every call, so right
        // text hidden earlier reappears.
        subtitleView.setVisibility(View.VISIBLE);
        subtitleView.setText(text);
    }

    public void setRightTitleText(String text) {
        setRightText(text);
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
        if (titleView != null) {
            titleView.setText(title);
        } else {
            // Without a custom title view the layout must still have a toolbar, since getToolbar's
            // result is used without a check.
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
        // Gives the empty string rather than null when the layout has no subtitle view.
        if (subtitleView != null) {
            return subtitleView.getText().toString();
        }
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
        // Looked up on each call, so it returns the toolbar even before initToolbar has filled the
        // cached field.
        return (Toolbar) findViewById(R.id.toolbar);
    }

    /**
     * 初始化返回按键
     */
    private void initBackButton() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // While hasBackButton returns true, a layout with a toolbar must also contain iv_back,
        // because the view is used without a null check.
        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1719, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Routing through onBackClick means overriding it, or goBack, changes what the
                // button does; by default it ends in finish.
                onBackClick();
            }
        });
    }

    /**
     * 返回按钮点击
     */
    public void onBackClick() {
        goBack();
    }

    public ImageView getBackView() {
        return getBackButton();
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
    protected void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1703, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // unbinder is still null when onCreate returned early through its proxy call, before
        // binding.
        if (unbinder != null) {
            //解除绑定
            unbinder.unbind();
        }

        // The isRegistered check keeps unregister from running for an activity that has the flag
        // set but was never registered, such as when onCreate's proxy call returned early.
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
        // A null bundle means no extras are added to the Intent.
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
        // Builds an explicit Intent for toClass; the bundle's extras are added only when it is not
        // null.
        Intent i = new Intent();
        i.setClass(this, toClass);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivityForResult(i, requestCode);
    }

    /**
     * 支付页（X5WebActivity.launchPay，请求码1~4）关闭后查询账户状态，已购买的内容由joinVip等事件刷新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every subclass that calls super gets this check, so its own request codes 1 to 4 also
        // trigger the status query; an override that skips super does not.
        if (requestCode >= 1 && requestCode <= 4) {
            AppUtil.requestVipStatus(this, null);
        }
    }

    /**
     * openActivity, launchActivity, openActivityWithBundle and the two startActivity(Class)
     * overloads all forward to navigateTo, with or without a bundle.
     */
    public void openActivity(Class<?> toClass) {
        navigateTo(toClass);
    }

    public void openActivity(Class<?> toClass, Bundle bundle) {
        navigateTo(toClass, bundle);
    }

    public void launchActivity(Class<?> toClass) {
        navigateTo(toClass);
    }

    public void launchActivity(Class<?> toClass, Bundle bundle) {
        navigateTo(toClass, bundle);
    }

    public void openActivityWithBundle(Class<?> toClass, Bundle bundle) {
        navigateTo(toClass, bundle);
    }

    public void startActivity(Class<?> toClass) {
        navigateTo(toClass);
    }

    public void startActivity(Class<?> toClass, Bundle bundle) {
        navigateTo(toClass, bundle);
    }

    public void openActivityForResult(Class<?> toClass, int requestCode) {
        navigateForResult(toClass, requestCode);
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
        // Resolves to the framework's startActivity(Intent) rather than the Class overloads above,
        // because the argument is an Intent.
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
        // Only the focused view's window token is used; with no focused view nothing happens, even
        // if a keyboard is showing.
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
        // navigateTo only starts LoginActivity; this activity keeps running, so a caller that gets
        // true decides itself whether to finish.
        if (UserPrefManager.getToken().equals("")) {
            navigateTo(LoginActivity.class);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 返回键处理，默认关闭页面
     */
    public void handleBack() {
        goBack();
    }

    /**
     * 退回后台
     */
    public void backToBackground() {
        // Passing true moves the whole task back even when this activity is not the task's root.
        moveTaskToBack(true);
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
        // Both early returns report true without changing the title.
        if (titleView == null) return true;
        if (TextUtils.isEmpty(title)) return true;
        // Example: on a 1080 px wide screen with R.dimen.x36 at 30 px, the title may take 1080 - 4
        // * 30 = 960 px; the int cast drops any fraction.
        int maxWidthOfTop = (int) (ScreenUtil.getScreenWidth(this) - (
                getResources().getDimension(R.dimen.x36) * 4));

        // Wraps the title with the title view's own paint at that width, so the line count shows
        // whether it fits on one line.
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
        // A title that wraps is cleared rather than shown cut off, and the caller learns this from
        // the false result.
        this.setToolbarTitle((CharSequence) null);
        return false;
    }
}
