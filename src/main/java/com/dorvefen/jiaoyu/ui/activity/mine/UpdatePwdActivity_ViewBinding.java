/*
 * Wires UpdatePwdActivity to its layout in ButterKnife's style. The constructor looks up the four
 * input views by id, stores them in the activity's package-private fields, and routes clicks on
 * the submit view to the activity's onClick. unbind reverses all of it.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
    private UpdatePwdActivity target;
    /**
     * Kept so that unbind can detach the click listener it set.
     */
    private View updatePwdView;

    @UiThread
    public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target, View source) {
        this.target = target;
        target.et_oldPwd = Utils.findRequiredViewAsType(source, R.id.et_oldPwd, "field 'et_oldPwd'", EditText.class);
        target.et_newPwd = Utils.findRequiredViewAsType(source, R.id.et_newPwd, "field 'et_newPwd'", EditText.class);
        target.cb_psw_old = Utils.findRequiredViewAsType(source, R.id.cb_psw_old, "field 'cb_psw_old'", CheckBox.class);
        target.cb_psw_new = Utils.findRequiredViewAsType(source, R.id.cb_psw_new, "field 'cb_psw_new'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_updatePwd, "method 'onClick'");
        this.updatePwdView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a
        // fast double tap reaches onClick only once.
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
        UpdatePwdActivity target = this.target;
        // A second unbind finds target already null and throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.et_oldPwd = null;
        target.et_newPwd = null;
        target.cb_psw_old = null;
        target.cb_psw_new = null;

        this.updatePwdView.setOnClickListener(null);
        this.updatePwdView = null;
    }
}
