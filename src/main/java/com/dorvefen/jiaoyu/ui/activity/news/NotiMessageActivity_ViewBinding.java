/*
 * Binds NotiMessageActivity's two view fields from the inflated layout and clears them again on
 * unbind. The constructor must run on the UI thread after the layout exists. unbind may be called
 * once; a second call throws.
 */
package com.dorvefen.jiaoyu.ui.activity.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.galsatra.baselibs.widget.LoadingLayout;

public class NotiMessageActivity_ViewBinding implements Unbinder {
  private NotiMessageActivity target;

  @UiThread
  public NotiMessageActivity_ViewBinding(NotiMessageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is absent or the view has
    // the wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotiMessageActivity target = this.target;
    // The target is dropped before the fields are nulled, so a repeat call hits this check and
    // throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingLayout = null;
  }
}
