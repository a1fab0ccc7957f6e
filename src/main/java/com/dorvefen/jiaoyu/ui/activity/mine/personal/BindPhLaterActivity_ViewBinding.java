/*
 * Binds BindPhLaterActivity's phone and code inputs and its get-code view. Clicks on the get-code
 * and bind views go to the activity's single onClick, which tells them apart by view id. unbind
 * clears the fields, detaches both listeners and drops the target.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;

public class BindPhLaterActivity_ViewBinding implements Unbinder {
    private BindPhLaterActivity target;
    /**
     * Held only so that unbind can remove the listeners these views were given.
     */
    private View getCodeView;
    private View bindPhoneView;

    @UiThread
    public BindPhLaterActivity_ViewBinding(BindPhLaterActivity target, View source) {
        this.target = target;
        target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'et_Phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        View view;
        // One lookup serves both the field and the click listener, and castView then checks that
        // the same view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
        target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
        this.getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });

        view = Utils.findRequiredView(source, R.id.tv_bindPhone, "method 'onClick'");
        this.bindPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhLaterActivity target = this.target;
        // Throws IllegalStateException on a second call, because the first call nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.et_Phone = null;
        target.et_code = null;
        target.tv_getcode = null;

        // Listeners are removed so that the views no longer hold the anonymous listeners that
        // reference the activity.
        this.getCodeView.setOnClickListener(null);
        this.getCodeView = null;
        this.bindPhoneView.setOnClickListener(null);
        this.bindPhoneView = null;
    }
}
