/*
 * Stand-in for SmartRefreshLayout 1.x api.RefreshLayout (not served here). The served 2.x kernel
 * (com.scwang.smart.refresh.layout) does the work: this interface is the 2.x RefreshLayout under its 1.x
 * name, implemented by the 1.x SmartRefreshLayout stand-in.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
