/*
 * Connects BindPhLaterActivity to its layout. The constructor fills et_Phone, et_code and
 * tv_getcode from source and gives the get-code and bind views listeners that both call the
 * activity's onClick. The bind view is kept only in bindPhoneView, since the activity has no field
 * for it. unbind, allowed once, clears the three fields and both listeners.
 */
package com.dorvefen.reader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BindPhLaterActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null until unbind; a null value here marks the bindings as already cleared.
     */
    private BindPhLaterActivity target;

    private View getCodeView;

    private View bindPhoneView;

    @UiThread
    public BindPhLaterActivity_ViewBinding(final BindPhLaterActivity target, View source) {
        this.target = target;

        target.et_Phone = Utils.a(source, R.id.et_Phone, "field 'et_Phone'", EditText.class);
        target.et_code = Utils.a(source, R.id.et_code, "field 'et_code'", EditText.class);
        // tv_getcode is looked up once, and the same View serves as field, click target and the
        // handle kept in getCodeView for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
        target.tv_getcode = Utils.b(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 934, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each listener passes the clicked view to onClick, which tells the two buttons
                // apart by id.
                target.onClick(v);
            }
        });
        // The description names only the method because this view has no field in the activity;
        // findRequiredView still throws if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_bindPhone, "method 'onClick'");
        bindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void a(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 935, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BindPhLaterActivity target = this.target;
        // target is cleared right after this check, so a second unbind reaches the throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.et_Phone = null;
        target.et_code = null;
        target.tv_getcode = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        bindPhoneView.setOnClickListener(null);
        bindPhoneView = null;
    }
}
