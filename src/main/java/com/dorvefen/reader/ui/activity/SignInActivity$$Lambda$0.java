/*
 * Adapts checked-change events from the switch to SignInActivity.onSwitchCheckedChanged on the
 * activity it was built with; setListeners installs one instance on turn_switch.
 */
package com.dorvefen.reader.ui.activity;

import android.widget.CompoundButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SignInActivity$$Lambda$0 implements CompoundButton.OnCheckedChangeListener {
  public static ChangeQuickRedirect patchRedirect;
  private final SignInActivity activity;

  SignInActivity$$Lambda$0(SignInActivity signInActivity) {
    this.activity = signInActivity;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The boolean goes into the argument array boxed as a Byte of 1 or 0, while the declared
    // parameter type stays boolean.
    if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 1524,
        new Class[]{CompoundButton.class, boolean.class}, void.class).isSupported) {
      return;
    }
    // Passes both arguments through unchanged.
    this.activity.onSwitchCheckedChanged(buttonView, isChecked);
  }
}
