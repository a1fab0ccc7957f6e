/*
 * Binds CityChooseActivity's list, side bar and letter overlay views from the layout, and clears
 * them again in unbind. No click listeners are attached here.
 */
package com.dorvefen.reader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.dorvefen.reader.widget.SideBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CityChooseActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The bound activity; unbind sets it to null, and a null value marks the bindings as cleared.
   */
  private CityChooseActivity target;

  @UiThread
  public CityChooseActivity_ViewBinding(CityChooseActivity target, View source) {
    this.target = target;

    target.rvPick = Utils.a(source, R.id.rv_pick, "field 'rvPick'", RecyclerView.class);
    target.side = Utils.a(source, R.id.side, "field 'side'", SideBar.class);
    target.tvLetter = Utils.a(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When PatchProxy reports that changeQuickRedirect supports this call, unbind returns without
    // clearing anything.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 957, new Class[0], void.class).isSupported) {
      return;
    }
    CityChooseActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so any later unbind call sees null and fails
    // early.
    this.target = null;

    target.rvPick = null;
    target.side = null;
    target.tvLetter = null;
  }
}
