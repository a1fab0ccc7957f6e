/*
 * Binds FindFrgment's views from an inflated layout, sends clicks on the message and search icons
 * to its onClick, and releases them on unbind. The constructor assigns the fragment's five view
 * fields and keeps the two clickable views and the target so that unbind can detach their
 * listeners. All lookups use required-view helpers, so a layout that lacks any of these ids fails
 * at bind time. unbind may run only once, because it clears the target first and throws when it
 * finds it already cleared.
 */
package com.dorvefen.reader.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindFrgment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private FindFrgment target;
    /**
     * Kept only so unbind can remove the click listeners set on these views.
     */
    private View viewFindMessage;
    private View viewFindSearch;

    @UiThread
    public FindFrgment_ViewBinding(FindFrgment target, View source) {
        this.target = target;
        target.panelTop = Utils.findRequiredViewAsType(source, R.id.panel_top, "field 'panelTop'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
        // One lookup serves both the field and the click binding; castView then checks that the
        // view is an ImageView.
        View view = Utils.findRequiredView(source, R.id.imv_find_message, "field 'imv_find_message' and method 'onClick'");
        target.imv_find_message = Utils.castView(view, R.id.imv_find_message, "field 'imv_find_message'", ImageView.class);
        this.viewFindMessage = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // A patch that handles the click replaces the forwarding to the fragment.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1793, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClick(v);
            }
        });
        // The search icon gets only a click binding and has no field on the fragment.
        View view2 = Utils.findRequiredView(source, R.id.imv_find_search, "method 'onClick'");
        this.viewFindSearch = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1794, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FindFrgment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so any later call hits the exception above.
        this.target = null;
        target.panelTop = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLoadingLayout = null;
        target.imv_find_message = null;
        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        this.viewFindMessage.setOnClickListener(null);
        this.viewFindMessage = null;
        this.viewFindSearch.setOnClickListener(null);
        this.viewFindSearch = null;
    }
}
