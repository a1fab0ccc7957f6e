/*
 * Forwards check changes from the new-password checkbox, registered in
 * UpdatePwdActivity.initListener, to toggleNewPwdVisibility, unless a patch handles the call
 * first.
 */
package com.dorvefen.reader.ui.activity;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UpdatePwdActivity$$Lambda$1 implements CompoundButton.OnCheckedChangeListener {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Activity whose toggle method receives every forwarded call.
   */
  private final UpdatePwdActivity activity;

  UpdatePwdActivity$$Lambda$1(UpdatePwdActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The boolean is boxed as a byte (1 for checked, 0 for unchecked) to fit the Object[] argument
    // list; a supported result skips the toggle.
    if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 1588, new Class[]{CompoundButton.class, boolean.class}, void.class).isSupported) {
      return;
    }
    activity.toggleNewPwdVisibility(buttonView, isChecked);
  }
}
