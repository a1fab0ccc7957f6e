/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not served here).
 * It is the served 2.x kernel layout (com.scwang.smart.refresh.layout.SmartRefreshLayout) under its 1.x
 * name and with the 1.x RefreshLayout type; the 1.x listeners and default header/footer creators are 2.x
 * ones too, so the kernel's setters and static setDefaultRefresh*Creator take them directly.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
