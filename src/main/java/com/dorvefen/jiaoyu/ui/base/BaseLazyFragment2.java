/*
 * Gives the same lazy loading on a plain RxFragment, without a presenter or ButterKnife.
 * onCreateView inflates getLayoutId. onViewCreated runs initView with the root and then initData,
 * marks the view ready and tries lazyLoad. lazyLoad needs the view and a true user-visible hint,
 * and runs once for each view that is created.
 */
package com.dorvefen.jiaoyu.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * desc: 不带Presenter的懒加载fragment基类，页面第一次对用户可见时才调用lazyLoad
 */
public abstract class BaseLazyFragment2 extends RxFragment {

    private boolean isPrepared;
    private boolean isLoaded;

    @LayoutRes
    protected abstract int getLayoutId();//子类中设置布局文件

    protected void initView(View rootView) {//控件初始化
    }

    protected void initData() {//初始化数据
    }

    protected void lazyLoad() {//第一次可见时加载数据
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
        // Set only after initView and initData, so lazyLoad always sees views the hooks have
        // already set up.
        isPrepared = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both flags makes the next view load again once it is visible.
        isPrepared = false;
        isLoaded = false;
    }

    private void tryLazyLoad() {
        if (isPrepared && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            lazyLoad();
        }
    }

    /**
     * An overload taking a target class. Extras are added only when a bundle is given.
     */
    public void startActivity(Class<?> toClass, Bundle bundle) {
        Intent intent = new Intent(getActivity(), toClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
