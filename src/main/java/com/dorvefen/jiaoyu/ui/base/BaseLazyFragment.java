/*
 * Delays a page's data loading until its fragment both has a view and is marked visible.
 * onViewCreated and setUserVisibleHint each call tryLazyLoad, and whichever of the two comes
 * second runs lazyLoad. The flags belong to the current view, so lazyLoad runs at most once for
 * each view that is created.
 */
package com.dorvefen.jiaoyu.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsatra.baselibs.mvp.BasePresenter;

/**
 * desc: 懒加载的MVP fragment基类，页面第一次对用户可见时才调用lazyLoad
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment<P> {

    protected View mRootView;
    /**
     * True from onViewCreated until onDestroyView. A hint that arrives before the view exists
     * makes lazyLoad wait for onViewCreated.
     */
    private boolean isPrepared;
    private boolean isLoaded;

    protected void lazyLoad() {//第一次可见时加载数据
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    /**
     * A new view loads again, so a page whose view was dropped by the pager is filled once more.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        isLoaded = false;
    }

    private void tryLazyLoad() {
        if (isPrepared && getUserVisibleHint() && !isLoaded) {
            // The flag is set before lazyLoad, so a visibility change raised during loading cannot
            // start it a second time.
            isLoaded = true;
            lazyLoad();
        }
    }
}
