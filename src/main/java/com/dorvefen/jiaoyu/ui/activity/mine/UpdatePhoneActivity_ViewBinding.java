/*
 * Binds the three phone-change inputs and the code button into UpdatePhoneActivity and routes
 * clicks on the code button and the submit button to its onClick. The code button is both an
 * activity field and a click source, so it is found once and then cast. The submit button is kept
 * only in this object. unbind clears the fields and listeners and throws if called twice.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View viewGetCode;

  private View viewUpdatePhone;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_oldPhone = Utils.findRequiredViewAsType(source, R.id.et_oldPhone, "field 'et_oldPhone'", EditText.class);
    target.et_newPhone = Utils.findRequiredViewAsType(source, R.id.et_newPhone, "field 'et_newPhone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // One lookup serves two roles: the cast TextView goes to the activity for the countdown, and
    // the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_updatePhone, "method 'onClick'");
    viewUpdatePhone = view;
    // The debounced listener lets a fast double tap on the submit button reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.et_oldPhone = null;
    target.et_newPhone = null;
    target.et_code = null;
    target.tv_getcode = null;

    // Each listener is removed before its view reference is dropped, so neither button keeps the
    // activity reachable.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewUpdatePhone.setOnClickListener(null);
    viewUpdatePhone = null;
  }
}
