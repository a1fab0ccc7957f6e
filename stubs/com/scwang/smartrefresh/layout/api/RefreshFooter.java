/*
 * Stand-in for SmartRefreshLayout 1.x api.RefreshFooter (not served here): the 2.x kernel's RefreshFooter
 * under its 1.x name.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
