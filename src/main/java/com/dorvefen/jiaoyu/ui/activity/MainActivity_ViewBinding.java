/*
 * Binds MainActivity's four view fields by looking up each id in the given root view and casting
 * it to the field's type, failing with the quoted field name if a view is missing or of another
 * type. unbind nulls the same fields and clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.dorvefen.jiaoyu.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.widget.CancelPlayView;
import com.dorvefen.jiaoyu.widget.DragFloatActionButton;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the lookup fails.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.view_touch = Utils.findRequiredViewAsType(source, R.id.view_touch, "field 'view_touch'", DragFloatActionButton.class);
    target.mCancelPlayView = Utils.findRequiredViewAsType(source, R.id.cancel_play_view, "field 'mCancelPlayView'", CancelPlayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.tabLayout = null;
    target.view_touch = null;
    target.mCancelPlayView = null;
  }
}
