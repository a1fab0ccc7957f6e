/*
 * Binds LearnFragment's views from the inflated layout and routes four clickable views to its
 * onClick. The constructor looks up each required view and stores the header panel, tab strip,
 * pager and message icon into the fragment's fields. It then attaches a debouncing listener to the
 * message icon, download, history and search views. Those clicked views are also kept here so
 * unbind can detach their listeners and clear the fragment's fields. unbind may run only once per
 * binding.
 */
package com.dorvefen.reader.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvefen.reader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LearnFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fragment whose fields are filled; unbind sets it to null, and a later unbind uses that to
     * detect a repeat call.
     */
    private LearnFragment target;
    /**
     * These four clicked views are kept only so unbind can remove their listeners.
     */
    private View viewLearnMessage;
    private View viewDownload;
    private View viewHistory;
    private View viewKeyword;

    @UiThread
    public LearnFragment_ViewBinding(final LearnFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with a message naming the field if the id is missing or
        // the view has the wrong type.
        target.panelTop = Utils.findRequiredViewAsType(source, R.id.panel_top, "field 'panelTop'", RelativeLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        // The message icon is both a bound field and a click source, so it is looked up once, cast
        // to ImageView for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.imv_learn_message, "field 'imv_learn_message' and method 'onClick'");
        target.imv_learn_message = Utils.castView(view, R.id.imv_learn_message, "field 'imv_learn_message'", ImageView.class);
        viewLearnMessage = view;
        // DebouncingOnClickListener filters rapid repeat clicks and calls doClick, which hands the
        // view to the fragment's shared onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1892,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClick(v);
            }
        });
        // The download, history and search views are click-only; nothing is stored on the
        // fragment, and they are kept here only for unbind.
        view = Utils.findRequiredView(source, R.id.iv_download, "method 'onClick'");
        viewDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1893,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_history, "method 'onClick'");
        viewHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1894,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_keyword, "method 'onClick'");
        viewKeyword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1895,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1891,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LearnFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clears the target first, then nulls the fragment's view fields and detaches each
            // listener so the views no longer call into the fragment.
            this.target = null;
            target.panelTop = null;
            target.mTabLayout = null;
            target.mViewPager = null;
            target.imv_learn_message = null;
            this.viewLearnMessage.setOnClickListener(null);
            this.viewLearnMessage = null;
            this.viewDownload.setOnClickListener(null);
            this.viewDownload = null;
            this.viewHistory.setOnClickListener(null);
            this.viewHistory = null;
            this.viewKeyword.setOnClickListener(null);
            this.viewKeyword = null;
        }
    }
}
