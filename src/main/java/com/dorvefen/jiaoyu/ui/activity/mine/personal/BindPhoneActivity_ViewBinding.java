/*
 * Binds BindPhoneActivity's phone, code and password inputs and its get-code view. It attaches
 * debounced click listeners to the get-code, bind and have-phone views, all forwarding to the
 * activity's onClick. unbind nulls the four activity fields, then detaches and drops each of the
 * three listener views.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
    private BindPhoneActivity target;
    /**
     * One reference per clickable view, because unbind needs each one to remove its listener.
     */
    private View getCodeView;
    private View bindView;
    private View havePhoneView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
        this.target = target;
        target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'et_Phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        View view;
        // The get-code view is both a bound field and a click target, so it is found once and then
        // cast to TextView.
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
        target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
        this.getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });

        // et_pwd has no listener; onClick reads it only when the bind view is clicked.
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_bindPhone, "method 'onClick'");
        this.bindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }

        });

        // A click here makes onClick forward the third-party data to BindPhLaterActivity.
        view = Utils.findRequiredView(source, R.id.tv_havePhone, "method 'onClick'");
        this.havePhoneView = view;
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
        BindPhoneActivity target = this.target;
        // A second unbind throws IllegalStateException, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.et_Phone = null;
        target.et_code = null;
        target.tv_getcode = null;
        target.et_pwd = null;

        // Each listener is removed before its view reference is dropped; once the reference is
        // gone, the listener could no longer be detached.
        this.getCodeView.setOnClickListener(null);
        this.getCodeView = null;
        this.bindView.setOnClickListener(null);
        this.bindView = null;
        this.havePhoneView.setOnClickListener(null);
        this.havePhoneView = null;
    }
}
