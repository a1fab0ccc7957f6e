/*
 * Fills the activity's three view fields by looking up their ids in the given root view when it is
 * constructed. unbind sets them back to null, and it can run only once per binding.
 */
package com.dorvefen.reader.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearnOnlineActivity_ViewBinding implements Unbinder {

  private LearnOnlineActivity target;

  /**
   * Static hook read only by unbind; when its proxy call reports support, clearing is skipped.
   */
  public static ChangeQuickRedirect patchRedirect;

  @UiThread
  public LearnOnlineActivity_ViewBinding(LearnOnlineActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the expected type; a missing id or wrong class
    // throws instead of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If the proxy reports the call as supported, unbind returns at once and the fields keep their
    // views.
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1232, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    LearnOnlineActivity target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
