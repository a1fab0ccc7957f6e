/*
 * Links ForgetPwdActivity's four view fields to the source layout. Clicks on tv_getcode and
 * tv_updatePwd reach its onClick through DebouncingOnClickListener, which drops taps that follow
 * too closely. Every lookup is required, so a layout missing one of these ids fails while binding
 * instead of later. unbind undoes all of it once; a second call throws IllegalStateException.
 */
package com.dorvefen.jiaoyu.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
  /**
   * Nulled at the start of unbind, which is how a repeated unbind is detected.
   */
  private ForgetPwdActivity target;

  private View getCodeView;
  /**
   * tv_updatePwd has no activity field, so this reference is the only way unbind can reach its
   * listener.
   */
  private View updatePwdView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    target.et_Phone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'et_Phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    View view;
    // One lookup serves both the tv_getcode field and its listener.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect patchRedirect;
        @Override
      public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1139, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
      // Both listeners forward to the same onClick, which tells the two views apart by id.
      target.onClick(v);
      }
    });
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_updatePwd, "method 'onClick'");
    updatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect patchRedirect;
        @Override
      public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1140, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
      target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1138, new Class[0], void.class).isSupported) {
            return;
        }
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_Phone = null;
    target.et_code = null;
    target.tv_getcode = null;
    target.et_pwd = null;

    // Listeners are detached before the references are dropped so the views no longer call into
    // the unbound activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
  }
}
