/*
 * Binds the fragment's five view fields and two click targets from the inflated root, then clears
 * them again in unbind. The constructor must run before fragment code reads those fields, and
 * after unbind they are null again. Each click passes through a debouncing listener, then a patch
 * guard, then the fragment's single onClick. The constructor and unbind share the target and view
 * fields, so unbind can only undo what the constructor stored.
 */
package com.dorvefen.jiaoyu.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorvefen.jiaoyu.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds LearnCurriFragment's five views. It routes clicks on layout_online_learn and
 * layout_unline_learn to onClick, which switches on these two ids.
 */
public class LearnCurriFragment_ViewBinding implements Unbinder {
    /**
     * Only unbind's guard reads this static field; each anonymous listener declares its own
     * changeRedirect, which hides this one inside that listener.
     */
    public static ChangeQuickRedirect changeRedirect;
    private LearnCurriFragment target;
    /**
     * Both clickable views are kept only so unbind can remove their listeners.
     */
    private View viewOnlineLearn;
    private View viewUnlineLearn;

    @UiThread
    public LearnCurriFragment_ViewBinding(final LearnCurriFragment target, View source) {
        this.target = target;
        // Each required lookup throws if source lacks the id or the view is not of the given
        // class, so the layout must contain all five views.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.rvonlinebook = Utils.findRequiredViewAsType(source, R.id.rv_onlinebook, "field 'rvonlinebook'", RecyclerView.class);
        target.rvunlinebook = Utils.findRequiredViewAsType(source, R.id.rv_unlinebook, "field 'rvunlinebook'", RecyclerView.class);
        // The one local variable is reused for both lookups, so each view is saved to its own
        // field before the next lookup replaces it.
        View view = Utils.findRequiredView(source, R.id.layout_online_learn, "method 'onClick'");
        this.viewOnlineLearn = view;
        // doClick runs only for clicks that the debouncing base class lets through.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void doClick(View v) {
                // If the patch handles the click, target.onClick is not called.
                if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 1883, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_unline_learn, "method 'onClick'");
        this.viewUnlineLearn = view;
        // This listener differs from the one above only in its patch index, 1884.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 1884, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the patch handles unbind, nothing is cleared, and a later unbind still runs the
        // body.
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 1882, new Class[0], void.class).isSupported) {
            return;
        }
        LearnCurriFragment target = this.target;
        // A null target means an earlier unbind already ran its body.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so a second unbind throws instead of repeating.
            this.target = null;
            // Only the fragment's references are dropped; the views themselves are left as they
            // are.
            target.mRefreshLayout = null;
            target.mLoadingLayout = null;
            target.banner = null;
            target.rvonlinebook = null;
            target.rvunlinebook = null;
            // The listeners are detached so the bound views keep no path back to the fragment.
            this.viewOnlineLearn.setOnClickListener(null);
            this.viewOnlineLearn = null;
            this.viewUnlineLearn.setOnClickListener(null);
            this.viewUnlineLearn = null;
        }
    }
}
