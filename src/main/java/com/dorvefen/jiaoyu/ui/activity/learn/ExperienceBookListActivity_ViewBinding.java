/*
 * Binds the activity's view fields to views found by id under the given root and wires the bottom
 * add bar to the activity's onClick through a debouncing listener. The constructor fills the four
 * fields and keeps the clickable view so unbind can detach its listener later. unbind nulls the
 * fields and the target, so a second call throws IllegalStateException. Both methods first ask
 * PatchProxy whether a patch handles the call and return at once if it does.
 */
package com.dorvefen.jiaoyu.ui.activity.learn;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExperienceBookListActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private ExperienceBookListActivity target;

  private View bottomAddView;

  @UiThread
  public ExperienceBookListActivity_ViewBinding(final ExperienceBookListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_add, "field 'rl_bottom_add' and method 'onClick'");
    target.rl_bottom_add = Utils.castView(view, R.id.rl_bottom_add, "field 'rl_bottom_add'", RelativeLayout.class);
    // Kept so unbind can still reach the view after the activity's rl_bottom_add field has been
    // nulled.
    bottomAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The numeric id and argument types identify this method to PatchProxy; a supported result
        // skips the activity's onClick.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1004, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1003, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    ExperienceBookListActivity target = this.target;
    if (target == null)  throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.rl_bottom_add = null;

    // Uses the binding's own reference, because target.rl_bottom_add was already set to null
    // above.
    bottomAddView.setOnClickListener(null);
    bottomAddView = null;
  }
}
