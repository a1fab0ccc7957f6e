/*
 * Connects AboutUsActivity to its inflated layout. The constructor finds each required view under
 * source, stores it in the activity's fields and gives the detail and help-phone views click
 * listeners that both call onViewClicked. unbind reverses this by clearing the fields and
 * listeners, and may run only once. detailView and helpPhoneView are used only by unbind, to
 * remove those listeners.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AboutUsActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until unbind; its null state is what makes a second unbind throw.
     */
    private AboutUsActivity target;

    private View detailView;

    private View helpPhoneView;

    @UiThread
    public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not a
        // TextView, naming the field, so a layout mismatch fails at bind time.
        target.mTvApp = Utils.findRequiredViewAsType(source, R.id.tv_app, "field 'mTvApp'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        // The detail view is both a field and a click target, so it is found once, cast for the
        // field and kept in detailView for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onViewClicked'");
        target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        detailView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs again, so a
        // fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 922, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_help_phone, "field 'mTvHelpPhone' and method 'onViewClicked'");
        target.mTvHelpPhone = Utils.castView(view, R.id.tv_help_phone, "field 'mTvHelpPhone'", TextView.class);
        helpPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 923, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        target.mTvCpRight = Utils.findRequiredViewAsType(source, R.id.tv_cp_right, "field 'mTvCpRight'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AboutUsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated call fails at the null check above.
        this.target = null;

        target.mTvApp = null;
        target.mTvVersion = null;
        target.mTvDetail = null;
        target.mTvHelpPhone = null;
        target.mTvCpRight = null;

        // Removing the listeners drops each view's reference to the activity, which the anonymous
        // listeners capture.
        detailView.setOnClickListener(null);
        detailView = null;
        helpPhoneView.setOnClickListener(null);
        helpPhoneView = null;
    }
}
