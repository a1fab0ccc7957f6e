/*
 * Binds LoginActivity's views by id in the constructor and sends clicks from nine views to
 * target.onClick. Each click goes through a DebouncingOnClickListener, which drops a repeat click
 * that arrives right after the first. Each clickable view is kept in a field so that unbind can
 * detach its listener. unbind clears the activity's view fields and these listeners, and it throws
 * if it is called a second time.
 */
package com.dorvefen.jiaoyu.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * This field is non-null from construction until unbind, and unbind uses null as its "already
     * cleared" marker.
     */
    private LoginActivity target;

    /**
     * Nine click targets are kept here so their listeners can be removed; three of them are also
     * fields on LoginActivity, and six are held only here.
     */
    private View viewNoPasswordLogin;
    private View viewGetCode;
    private View viewForgetPassword;
    private View viewLoginSina;
    private View viewCancelLogin;
    private View viewRegister;
    private View viewContrlChoose;
    private View viewLoginWx;
    private View viewBtnLogin;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and
        // the description string names the field in that error.
        target.login_root = Utils.findRequiredViewAsType(source, R.id.login_root, "field 'login_root'", RelativeLayout.class);
        target.tv_contrl = Utils.findRequiredViewAsType(source, R.id.tv_contrl, "field 'tv_contrl'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // The view is found first and cast separately because the same View is both stored in a
        // field and given a click listener.
        view = Utils.findRequiredView(source, R.id.tv_nopasswordLogin, "field 'tv_nopasswordLogin' and method 'onClick'");
        target.tv_nopasswordLogin = Utils.castView(view, R.id.tv_nopasswordLogin, "field 'tv_nopasswordLogin'", TextView.class);
        viewNoPasswordLogin = view;
        // The debouncing listener drops a second tap that comes right after the first, so a double
        // tap does not trigger the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards to the single onClick, which picks the action by
                // switching on the view id.
                target.onClick(p0);
            }
        });
        target.login_psw_iv = Utils.findRequiredViewAsType(source, R.id.login_psw_iv, "field 'login_psw_iv'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
        target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onClick'");
        target.tv_forget_password = Utils.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
        viewForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // rl_cancle_login has no field on LoginActivity, so it is bound only as a click target.
        view = Utils.findRequiredView(source, R.id.rl_cancle_login, "method 'onClick'");
        viewCancelLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        viewRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contrl_choose, "method 'onClick'");
        viewContrlChoose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btnlogin, "method 'onClick'");
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_login_wx, "method 'onClick'");
        viewLoginWx = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_login_sina, "method 'onClick'");
        viewLoginSina = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets unbind check for null and clear this.target before it touches the
        // activity's fields.
        LoginActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // this.target is cleared first, so any later unbind call hits the check above and throws.
        this.target = null;

        // Nulling the activity's fields drops its references to the views, so code that reads them
        // after unbind gets a NullPointerException.
        target.login_root = null;
        target.tv_contrl = null;
        target.et_phone = null;
        target.et_code = null;
        target.tv_nopasswordLogin = null;
        target.login_psw_iv = null;
        target.tv_getcode = null;
        target.tv_forget_password = null;

        // All nine view fields are non-null here, since the constructor assigns each one or
        // throws, so the listeners can be removed without null checks.
        viewNoPasswordLogin.setOnClickListener(null);
        viewNoPasswordLogin = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;
        viewCancelLogin.setOnClickListener(null);
        viewCancelLogin = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;
        viewContrlChoose.setOnClickListener(null);
        viewContrlChoose = null;
        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewLoginWx.setOnClickListener(null);
        viewLoginWx = null;
        viewLoginSina.setOnClickListener(null);
        viewLoginSina = null;
    }
}
