/*
 * Stand-in for SmartRefreshLayout 1.x listener.OnRefreshLoadMoreListener (not served here): both 1.x
 * listeners in one, and also the 2.x kernel's OnRefreshLoadMoreListener, so the kernel's
 * setOnRefreshLoadMoreListener takes it as it is.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
