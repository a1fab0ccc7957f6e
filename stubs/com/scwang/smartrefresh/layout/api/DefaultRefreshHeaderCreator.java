/*
 * Stand-in for SmartRefreshLayout 1.x api.DefaultRefreshHeaderCreator (not served here). It is also a
 * 2.x kernel DefaultRefreshHeaderCreator, so it is handed to the kernel's static
 * SmartRefreshLayout.setDefaultRefreshHeaderCreator as it is; the kernel's call is passed on to the 1.x
 * method with the layout seen as the 1.x RefreshLayout (every layout of the program is the 1.x
 * SmartRefreshLayout stand-in).
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreator
        extends com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator {

    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);

    @NonNull
    @Override
    default com.scwang.smart.refresh.layout.api.RefreshHeader createRefreshHeader(@NonNull Context context,
            @NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        return createRefreshHeader(context, (RefreshLayout) layout);
    }
}
