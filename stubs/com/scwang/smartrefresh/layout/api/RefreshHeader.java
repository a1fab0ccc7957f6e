/*
 * Stand-in for SmartRefreshLayout 1.x api.RefreshHeader (not served here): the 2.x kernel's RefreshHeader
 * under its 1.x name.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
