/*
 * Connects an UpdatePwdActivity to its inflated layout. The constructor looks up the two password
 * fields and two checkboxes in source, stores them on the activity, and routes clicks on the
 * update view to the activity's onClick. unbind undoes this once, nulling the four fields and
 * removing the listener. The click callback and unbind each return early when the patch proxy
 * reports a supported patch.
 */
package com.dorvefen.reader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Activity that receives the bindings; unbind sets it to null so that a repeated unbind is
   * detected.
   */
  private UpdatePwdActivity target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View updatePwdView;

  @UiThread
  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.et_oldPwd = Utils.a(source, R.id.et_oldPwd, "field 'et_oldPwd'", EditText.class);
    target.et_newPwd = Utils.a(source, R.id.et_newPwd, "field 'et_newPwd'", EditText.class);
    target.cb_psw_old = Utils.a(source, R.id.cb_psw_old, "field 'cb_psw_old'", CheckBox.class);
    target.cb_psw_new = Utils.a(source, R.id.cb_psw_new, "field 'cb_psw_new'", CheckBox.class);
    view = Utils.a(source, R.id.tv_updatePwd, "method 'onClick'");
    updatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View clicked) {
        // If a patch handles this click, the activity's onClick is not called.
        if (PatchProxy.proxy(new Object[]{clicked}, this, patchRedirect, false, 1590, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1589, new Class[0], void.class).isSupported) {
      return;
    }
    UpdatePwdActivity target = this.target;
    // A second unbind call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_oldPwd = null;
    target.et_newPwd = null;
    target.cb_psw_old = null;
    target.cb_psw_new = null;

    // Removing the listener stops the view from calling back into the activity after unbinding.
    updatePwdView.setOnClickListener(null);
    updatePwdView = null;
  }
}
