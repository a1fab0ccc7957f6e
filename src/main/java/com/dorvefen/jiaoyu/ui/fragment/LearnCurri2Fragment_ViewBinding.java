/*
 * Binds the target fragment's views and click handlers to a layout, and later releases them. The
 * constructor looks up eight required views and stores them in fields of the target. It then
 * attaches debouncing click listeners to two more views, and both listeners forward to
 * target.onClick. unbind reverses this once: it nulls the target's fields and detaches both
 * listeners, and a second call throws.
 */
package com.dorvefen.jiaoyu.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorvefen.jiaoyu.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearnCurri2Fragment_ViewBinding implements Unbinder {
    /**
     * Redirect consulted by PatchProxy in unbind; when PatchProxy reports the call as supported,
     * unbind returns without clearing anything.
     */
    public static ChangeQuickRedirect changeRedirect;
    private LearnCurri2Fragment target;
    /**
     * The two click views are kept only so unbind can remove their listeners; the target gets no
     * field for them.
     */
    private View viewUserExperience;
    private View viewLearnNewBook;

    /**
     * Each lookup throws if the id is missing or the view has the wrong type, so a layout lacking
     * any of these views fails here rather than later with a null field.
     */
    @UiThread
    public LearnCurri2Fragment_ViewBinding(final LearnCurri2Fragment target, View source) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
        target.rvcurriculum = Utils.findRequiredViewAsType(source, R.id.rv_curriculum, "field 'rvcurriculum'", RecyclerView.class);
        target.rvnewbook = Utils.findRequiredViewAsType(source, R.id.rv_newbook, "field 'rvnewbook'", RecyclerView.class);
        target.tv_experience_area = Utils.findRequiredViewAsType(source, R.id.tv_experience_area, "field 'tv_experience_area'", TextView.class);
        target.tv_new_book = Utils.findRequiredViewAsType(source, R.id.tv_new_book, "field 'tv_new_book'", TextView.class);
        // The text passed here is only used in the error message when the view is absent.
        View view = Utils.findRequiredView(source, R.id.layout_user_experience, "method 'onClick'");
        this.viewUserExperience = view;
        // The anonymous listener captures the final target parameter, which is why unbind must
        // detach it to drop that reference.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void doClick(View v) {
                // A supported redirect replaces the forwarding call entirely, so target.onClick is
                // not reached.
                if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 1859, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_learnnewBook, "method 'onClick'");
        this.viewLearnNewBook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 1860, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the redirect handles the call, the bindings stay in place and a later unbind still
        // works.
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 1858, new Class[0], void.class).isSupported) {
            return;
        }
        LearnCurri2Fragment target = this.target;
        // target doubles as the "still bound" flag: after the first successful unbind it is null,
        // so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRefreshLayout = null;
            target.mLoadingLayout = null;
            target.banner = null;
            target.rvCategory = null;
            target.rvcurriculum = null;
            target.rvnewbook = null;
            target.tv_experience_area = null;
            target.tv_new_book = null;
            // Clearing the listeners releases the captured fragment from views that may outlive
            // the binding.
            this.viewUserExperience.setOnClickListener(null);
            this.viewUserExperience = null;
            this.viewLearnNewBook.setOnClickListener(null);
            this.viewLearnNewBook = null;
        }
    }
}
