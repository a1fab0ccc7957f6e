/*
 * Stand-in for SmartRefreshLayout 1.x listener.OnRefreshListener (not served here). It is also the 2.x
 * kernel's OnRefreshListener, so the kernel's setOnRefreshListener takes it as it is; the kernel's call is
 * passed on to the 1.x method with the layout seen as the 1.x RefreshLayout.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener extends com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    void onRefresh(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
