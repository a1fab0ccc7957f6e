/*
 * Fills BindPhoneActivity's phone, code, get-code and password fields from the layout, and sends
 * clicks on the get-code, bind-phone and have-phone views to the activity's one onClick method.
 * The constructor does every lookup and attaches every listener, and unbind undoes that work once
 * by clearing the activity's fields and removing each listener. Every entry point first asks
 * PatchProxy whether changeQuickRedirect takes over the call, and it returns at once if so.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class; when PatchProxy reports a
   * call as not supported, the method's own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The activity being bound; unbind sets it to null, and a null value marks the bindings as
   * already cleared.
   */
  private BindPhoneActivity target;

  /**
   * Clickable views kept only so that unbind can detach their listeners; bindPhoneView and
   * havePhoneView have no field on the activity, so these fields are their only references here.
   */
  private View getCodeView;

  private View bindPhoneView;

  private View havePhoneView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    target.et_Phone = Utils.a(source, R.id.et_Phone, "field 'et_Phone'", EditText.class);
    target.et_code = Utils.a(source, R.id.et_code, "field 'et_code'", EditText.class);
    View view;
    // The description string names both the field and the click method, so the error raised when
    // tv_getcode is missing from the layout says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.b(view, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    getCodeView = view;
    // All three listeners forward to the same target.onClick, and DebouncingOnClickListener lets
    // through only the first of several rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 946, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(v);
      }
    });
    target.et_pwd = Utils.a(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    // tv_bindPhone is bound only for clicks, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_bindPhone, "method 'onClick'");
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 947, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_havePhone, "method 'onClick'");
    havePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 948, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 945, new Class[0], void.class).isSupported) {
      return;
    }
    BindPhoneActivity target = this.target;
    // A second unbind throws instead of doing nothing, so a double teardown shows up at once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.et_Phone = null;
    target.et_code = null;
    target.tv_getcode = null;
    target.et_pwd = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    havePhoneView.setOnClickListener(null);
    havePhoneView = null;
  }
}
