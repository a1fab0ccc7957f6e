/*
 * Binds RegisterActivity's views by id into its package-private fields and attaches click
 * listeners that forward to target.onClick. The constructor needs the inflated layout root; a
 * required id that is missing makes the Utils lookups throw. Each of the six clickable views is
 * kept in its own field so unbind can detach its listener. unbind then clears every field and
 * listener, and may run only once.
 */
package com.dorvefen.jiaoyu.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;

/**
 * 注册--ViewBinding
 */

public class RegisterActivity_ViewBinding implements Unbinder{

    /**
     * Held until unbind sets it to null; a null value means the bindings are already cleared.
     */
    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View view) {
        this.target = target;

        target.register_root = Utils.findRequiredViewAsType(view, R.id.register_root, "field 'register_root'", RelativeLayout.class);

        target.tv_contrl = Utils.findRequiredViewAsType(view, R.id.tv_contrl, "field 'tv_contrl'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'et_phone'", EditText.class);
        // tv_getcode is looked up once as a plain View for the listener, then cast for the field,
        // so the same view serves both.
        View clickView = Utils.findRequiredView(view, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
        target.tv_getcode = Utils.castView(clickView, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
        getCodeView = clickView;
        // The debouncing listener ignores a quick repeat click, so a fast double tap reaches
        // onClick once, for example sending one code request.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_code = Utils.findRequiredViewAsType(view, R.id.et_code, "field 'et_code'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'et_password'", EditText.class);
        target.login_psw_iv = Utils.findRequiredViewAsType(view, R.id.login_psw_iv, "field 'login_psw_iv'", CheckBox.class);
        target.tv_complete_phone = Utils.findRequiredViewAsType(view, R.id.tv_complete_phone, "field 'tv_complete_phone'", TextView.class);
        target.tv_complete_time = Utils.findRequiredViewAsType(view, R.id.tv_complete_time, "field 'tv_complete_time'", TextView.class);

        // clickView is reused for each lookup, so each view is copied into its own field before
        // clickView is reassigned; unbind needs those fields.
        clickView = Utils.findRequiredView(view, R.id.rl_cancle_register, "method 'onClick'");
        cancelRegisterView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.tv_login, "method 'onClick'");
        loginView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.tv_contrl_choose, "method 'onClick'");
        countryChooseView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.tv_btn_register, "method 'onClick'");
        registerButtonView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        clickView = Utils.findRequiredView(view, R.id.register_agreement, "method 'onClick'");
        agreementView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulled first, so any later call sees the bindings as cleared even though the steps below
        // still run.
        this.target = null;

        target.register_root = null;

        target.tv_contrl = null;
        target.et_phone = null;
        target.tv_getcode = null;
        target.et_code = null;
        target.et_password = null;
        target.login_psw_iv = null;
        target.tv_complete_phone = null;
        target.tv_complete_time = null;

        // Removing each listener drops the anonymous classes that hold target, so the views no
        // longer reference the activity.
        getCodeView.setOnClickListener(null);
        getCodeView = null;
        cancelRegisterView.setOnClickListener(null);
        cancelRegisterView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        countryChooseView.setOnClickListener(null);
        countryChooseView = null;
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;

    }

    /**
     * One field per click-bound view: set in the constructor and set to null in unbind after its
     * listener is removed.
     */
    private View getCodeView;
    private View cancelRegisterView;
    private View loginView;
    private View countryChooseView;
    private View registerButtonView;
    private View agreementView;
}
