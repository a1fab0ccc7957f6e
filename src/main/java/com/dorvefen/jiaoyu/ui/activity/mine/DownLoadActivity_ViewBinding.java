/*
 * Binds DownLoadActivity's radio buttons, radio group and fragment container from a root view, and
 * routes the back icon's clicks to the activity's onClick through a debouncing listener. The back
 * icon has no field on the activity, so the binding keeps it itself to remove the listener in
 * unbind. unbind clears the fields and its target, so calling it twice throws
 * IllegalStateException. Both methods return early when PatchProxy reports that a patch handles
 * the call.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownLoadActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private DownLoadActivity target;

  private View backView;

  @UiThread
  public DownLoadActivity_ViewBinding(final DownLoadActivity target, View source) {
    this.target = target;

    View view;
    target.rg_left = Utils.findRequiredViewAsType(source, R.id.rg_left, "field 'rg_left'", RadioButton.class);
    target.rg_center = Utils.findRequiredViewAsType(source, R.id.rg_center, "field 'rg_center'", RadioButton.class);
    target.rg_right = Utils.findRequiredViewAsType(source, R.id.rg_right, "field 'rg_right'", RadioButton.class);
    target.rg_order = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rg_order'", RadioGroup.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // Looked up only for its click listener; the view is not assigned to any activity field, which
    // is why backView holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A supported PatchProxy result skips the activity's onClick for this click.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 982, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 981, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    DownLoadActivity target = this.target;
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_left = null;
    target.rg_center = null;
    target.rg_right = null;
    target.rg_order = null;
    target.flContainer = null;

    // Detaching the listener drops the anonymous listener's reference to the activity along with
    // the view reference.
    backView.setOnClickListener(null);
    backView = null;
  }
}
