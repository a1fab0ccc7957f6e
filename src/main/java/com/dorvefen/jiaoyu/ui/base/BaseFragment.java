/*
 * Base for the app's MVP fragments. onCreateView inflates getLayoutId and binds it with
 * ButterKnife. onViewCreated then creates the presenter, attaches this fragment as its view and
 * runs the subclass hooks in a fixed order. onDestroyView unbinds and detaches, so the presenter
 * and the bound views live only as long as the fragment's view. The remaining methods forward to
 * one launch path, one toast call and the shared progress dialog, so subclasses and presenters use
 * them alike.
 */
package com.dorvefen.jiaoyu.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IView;
import com.galsatra.baselibs.utils.ToastUtils;
import com.galsatra.baselibs.widget.ProgressDialog;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * desc: MVP fragment基类，持有Presenter并把自己作为View关联给它
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements IView {

    /**
     * Set anew on every onViewCreated and null before the first view exists, so nothing may use it
     * earlier.
     */
    protected P presenter;
    private Unbinder unbinder;
    /**
     * Milliseconds of the last isFastClick call. It starts at 0, so the first call is never fast.
     */
    private long lastClickTime;

    @LayoutRes
    protected abstract int getLayoutId();//子类中设置布局文件

    protected abstract P createPresenter();//创建Presenter

    protected void initEventBus() {//需要时注册EventBus
    }

    protected void initView() {//控件初始化
    }

    protected void initListener() {//初始化监听
    }

    protected void initData() {//初始化数据
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);//依赖注入
        return rootView;
    }

    /**
     * The hooks run once the view is set, so views found through getView() exist; the presenter is
     * attached before them.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(this);
        initEventBus();
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding comes first and clears the ButterKnife fields, so code reached from detachView
        // must not touch bound views.
        unbinder.unbind();
        presenter.detachView();
    }

    /**
     * @return 宿主activity
     */
    public BaseActivity getHostActivity() {
        // The cast throws ClassCastException when the host is not a BaseActivity, and the result
        // is null while the fragment is detached.
        return (BaseActivity) getActivity();
    }

    public Activity baseActivity() {
        return getActivity();
    }

    /**
     * @return 距上次点击不足1秒时为true
     */
    public boolean isFastClick() {
        // Example: calls at 5000 ms and 5600 ms give false, then true. Every call moves the mark,
        // so steady taps 600 ms apart keep returning true.
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    public void openActivity(Class<?> toClass) {
        openActivity(toClass, null);
    }

    /**
     * Extras are copied in only when a bundle is given. The plain Fragment.startActivity(Intent)
     * does the launch for every overload below.
     */
    public void openActivity(Class<?> toClass, Bundle bundle) {
        Intent intent = new Intent(getActivity(), toClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void launchActivity(Class<?> toClass) {
        openActivity(toClass, null);
    }

    public void launchActivityWithExtras(Class<?> toClass, Bundle bundle) {
        openActivity(toClass, bundle);
    }

    public void startActivity(Class<?> toClass, Bundle bundle) {
        openActivity(toClass, bundle);
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showLoading() {
        ProgressDialog.show(getActivity());
    }

    @Override
    public void hideLoading() {
        ProgressDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    public void showError(String msg) {
        showToast(msg);
    }
}
