/*
 * Binds SplashActivity's ivSplash to the R.id.iv_splash view in the constructor and sets it back
 * to null in unbind. Because unbind also nulls target, a second unbind throws
 * IllegalStateException.
 */
package com.dorvefen.jiaoyu.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SplashActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails with the quoted field description if the layout
    // lacks this view or it is not an ImageView.
    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1543, new Class[0], void.class).isSupported) {
      return;
    }
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplash = null;
  }
}
