/*
 * Connects an UpdatePhoneActivity to its inflated layout. The constructor looks up the three input
 * fields and the get-code text view in source, stores them on the activity, and routes clicks on
 * the get-code and update-phone views to the activity's onClick. unbind reverses this once by
 * clearing the activity's fields and both listeners. The click callbacks and unbind first ask the
 * patch proxy whether a patch handles the call, and return early if it does.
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

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Passed to PatchProxy.proxy in unbind; a supported result from that call skips the original
   * body.
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Activity that receives the bindings. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private UpdatePhoneActivity target;

  /**
   * Kept so unbind can detach the click listener attached to the get-code view.
   */
  private View tvGetcodeView;

  private View updatePhoneView;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_oldPhone = Utils.a(source, R.id.et_oldPhone, "field 'et_oldPhone'", EditText.class);
    target.et_newPhone = Utils.a(source, R.id.et_newPhone, "field 'et_newPhone'", EditText.class);
    target.et_code = Utils.a(source, R.id.et_code, "field 'et_code'", EditText.class);
    // This view carries both a field binding and a click binding, so it is looked up once and
    // reused for the tv_getcode field and for the listener.
    view = Utils.a(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.b(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    tvGetcodeView = view;
    // Both listeners in this class hand the clicked view to the activity's single onClick, which
    // has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View clicked) {
        // If a patch handles this click, the activity's onClick is not called.
        if (PatchProxy.proxy(new Object[]{clicked}, this, patchRedirect, false, 1578, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(clicked);
      }
    });
    // tv_updatePhone has only a click binding and no field, so only the View reference is kept,
    // for unbind.
    view = Utils.a(source, R.id.tv_updatePhone, "method 'onClick'");
    updatePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, patchRedirect, false, 1579, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1577, new Class[0], void.class).isSupported) {
      return;
    }
    UpdatePhoneActivity target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_oldPhone = null;
    target.et_newPhone = null;
    target.et_code = null;
    target.tv_getcode = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    tvGetcodeView.setOnClickListener(null);
    tvGetcodeView = null;
    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;
  }
}
