/*
 * Stand-in for SmartRefreshLayout 1.x api.DefaultRefreshFooterCreator (not served here). It is also a
 * 2.x kernel DefaultRefreshFooterCreator, so it is handed to the kernel's static
 * SmartRefreshLayout.setDefaultRefreshFooterCreator as it is; the kernel's call is passed on to the 1.x
 * method with the layout seen as the 1.x RefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator
        extends com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator {

    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);

    @NonNull
    @Override
    default com.scwang.smart.refresh.layout.api.RefreshFooter createRefreshFooter(@NonNull Context context,
            @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return createRefreshFooter(context, (RefreshLayout) layout);
    }
}
