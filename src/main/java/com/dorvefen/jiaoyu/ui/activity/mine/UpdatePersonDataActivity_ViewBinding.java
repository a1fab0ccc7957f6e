/*
 * Binds the region text and detail-address field of the address screen into
 * UpdatePersonDataActivity and routes clicks on the region row to its onClick. The row is not
 * stored on the activity; this object keeps it only so unbind can remove the listener, and unbind
 * may run once.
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

public class UpdatePersonDataActivity_ViewBinding implements Unbinder {
  private UpdatePersonDataActivity target;

  private View viewPersonAddress;

  @UiThread
  public UpdatePersonDataActivity_ViewBinding(final UpdatePersonDataActivity target, View source) {
    this.target = target;

    View view;
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_detail_address = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_person_address, "method 'onClick'");
    viewPersonAddress = view;
    // The debounced listener passes the row view through, and the activity's switch on v.getId()
    // matches it to the picker case.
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
    UpdatePersonDataActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_address = null;
    target.et_detail_address = null;

    // The listener is removed before the reference is dropped, so the row no longer keeps the
    // activity reachable.
    viewPersonAddress.setOnClickListener(null);
    viewPersonAddress = null;
  }
}
