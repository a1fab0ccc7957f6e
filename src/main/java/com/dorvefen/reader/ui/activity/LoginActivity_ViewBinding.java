/*
 * Binds the login screen's views, found by id under a source view, into LoginActivity's fields,
 * and routes clicks on nine of those views to the activity's single onClick(View). The constructor
 * does all lookups and listener setup in one pass, keeping each clicked view in a private field.
 * unbind later uses those fields to detach the listeners and clears the activity's fields. Binding
 * is one-shot: unbind may succeed only once per instance. Every click handler, and unbind, first
 * asks the Robust PatchProxy whether a loaded patch takes over that call.
 */
package com.dorvefen.reader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Passed to the PatchProxy check in unbind. Each anonymous listener class declares its own
   * static field with the same name for its doClick check.
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Non-null from construction until unbind. Null afterwards, which unbind treats as the sign that
   * the bindings were already cleared.
   */
  private LoginActivity target;

  /**
   * This field and the eight View fields below each keep a view that received a click listener.
   * unbind needs them to remove those listeners, including for views that have no matching field
   * on the activity.
   */
  private View nopasswordLoginView;

  private View getCodeView;

  private View forgetPasswordView;

  private View cancelLoginView;

  private View registerView;

  private View contrlChooseView;

  private View btnLoginView;

  private View wxLoginView;

  private View sinaLoginView;

  /**
   * Assigns the activity's fields in declaration order, looking each view up by R.id under source.
   * The activity's fields therefore hold nothing until this constructor has run.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.login_root = Utils.a(source, R.id.login_root, "field 'login_root'", RelativeLayout.class);
    target.tv_contrl = Utils.a(source, R.id.tv_contrl, "field 'tv_contrl'", TextView.class);
    target.et_phone = Utils.a(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.a(source, R.id.et_code, "field 'et_code'", EditText.class);
    View view;
    view = Utils.a(source, R.id.tv_nopasswordLogin, "field 'tv_nopasswordLogin' and method 'onClick'");
    // The field and nopasswordLoginView refer to the same view. The lookup above fetches it once,
    // and this call only gives it the TextView type for the field.
    target.tv_nopasswordLogin = Utils.b(view, R.id.tv_nopasswordLogin, "field 'tv_nopasswordLogin'", TextView.class);
    nopasswordLoginView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before doClick runs. All nine
    // listeners forward to the same target.onClick, so the activity must tell them apart by the id
    // of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        // When the patch hook reports isSupported, the patch has handled the click and
        // target.onClick is skipped. The other listeners follow the same pattern, each with its
        // own number.
        if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,1245,new Class[]{View.class},void.class).isSupported){return;} 

        target.onClick(v);
      }
    });
    // The CheckBox is bound only as a field and gets no listener, so unbind only nulls it.
    target.login_psw_iv = Utils.a(source, R.id.login_psw_iv, "field 'login_psw_iv'", CheckBox.class);
    View view1;
    view1 = Utils.a(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.b(view1, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    getCodeView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,1246,new Class[]{View.class},void.class).isSupported){return;} 

        target.onClick(v);
      }
    });
    View view2;
    view2 = Utils.a(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onClick'");
    target.tv_forget_password = Utils.b(view2, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    forgetPasswordView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,1247,new Class[]{View.class},void.class).isSupported){return;} 

        target.onClick(v);
      }
    });
    View view3;
    // rl_cancle_login is bound for its click method only and has no field on the activity.
    // cancelLoginView is the only reference that lets unbind detach its listener.
    view3 = Utils.a(source, R.id.rl_cancle_login, "method 'onClick'");
    cancelLoginView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,1248,new Class[]{View.class},void.class).isSupported){return;} 

        target.onClick(v);
      }
    });
    View view4;
    view4 = Utils.a(source, R.id.tv_register, "method 'onClick'");
    registerView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,1249,new Class[]{View.class},void.class).isSupported){return;} 

        target.onClick(v);
      }
    });
    View view5;
    view5 = Utils.a(source, R.id.tv_contrl_choose, "method 'onClick'");
    contrlChooseView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,1250,new Class[]{View.class},void.class).isSupported){return;} 

        target.onClick(v);
      }
    });
    View view6;
    view6 = Utils.a(source, R.id.tv_btnlogin, "method 'onClick'");
    btnLoginView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,1251,new Class[]{View.class},void.class).isSupported){return;} 

        target.onClick(v);
      }
    });
    View view7;
    view7 = Utils.a(source, R.id.imv_login_wx, "method 'onClick'");
    wxLoginView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,1252,new Class[]{View.class},void.class).isSupported){return;} 

        target.onClick(v);
      }
    });
    View view8;
    view8 = Utils.a(source, R.id.imv_login_sina, "method 'onClick'");
    sinaLoginView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,1253,new Class[]{View.class},void.class).isSupported){return;} 

        target.onClick(v);
      }
    });
  }

  /**
   * Must be called at most once, after the constructor. A second call throws instead of silently
   * doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Robust hot-patch hook: a loaded patch may replace this method
    if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,1244,new Class[0],void.class).isSupported){return;} 

    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the other fields are cleared, so any later call fails at the check above.
    this.target = null;

    // Clears exactly the eight fields the constructor assigned. The five views bound only for
    // clicks have nothing to clear on the activity.
    target.login_root = null;
    target.tv_contrl = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_nopasswordLogin = null;
    target.login_psw_iv = null;
    target.tv_getcode = null;
    target.tv_forget_password = null;

    // The listener is removed before the reference is dropped. Each anonymous listener captured
    // the constructor's target parameter, so a view that kept its listener would still reach the
    // activity after this.target is nulled.
    nopasswordLoginView.setOnClickListener(null);
    nopasswordLoginView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    cancelLoginView.setOnClickListener(null);
    cancelLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    contrlChooseView.setOnClickListener(null);
    contrlChooseView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    sinaLoginView.setOnClickListener(null);
    sinaLoginView = null;
  }
}
