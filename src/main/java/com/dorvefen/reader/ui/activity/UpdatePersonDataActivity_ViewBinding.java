/*
 * Binds UpdatePersonDataActivity's address TextView and detail EditText from a source view. Clicks
 * on the region row are routed to the activity's onClick through a DebouncingOnClickListener. The
 * row view is kept in viewPersonAddress so unbind can remove that listener again.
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

public class UpdatePersonDataActivity_ViewBinding implements Unbinder {
  private UpdatePersonDataActivity target;

  private View viewPersonAddress;

  @UiThread
  public UpdatePersonDataActivity_ViewBinding(final UpdatePersonDataActivity target, View source) {
    this.target = target;

    View view;
    target.tv_address = Utils.a(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_detail_address = Utils.a(source, R.id.et_detail_address, "field 'et_detail_address'", EditText.class);
    // The row has no field on the activity. It is looked up only so the click listener can be
    // attached.
    view = Utils.a(source, R.id.rl_person_address, "method 'onClick'");
    viewPersonAddress = view;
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
    // A second unbind finds target already cleared and throws instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.et_detail_address = null;

    // Clearing the listener drops the anonymous listener, which holds the activity as its final
    // target.
    viewPersonAddress.setOnClickListener(null);
    viewPersonAddress = null;
  }
}
