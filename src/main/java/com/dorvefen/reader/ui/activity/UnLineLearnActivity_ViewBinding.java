/*
 * Wires the three views UnLineLearnActivity uses from a source view and clears them again in
 * unbind. Utils.a looks up each id in source and types the result as the field's class.
 */
package com.dorvefen.reader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnLineLearnActivity_ViewBinding implements Unbinder {
  private UnLineLearnActivity target;

  @UiThread
  public UnLineLearnActivity_ViewBinding(UnLineLearnActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.a(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.a(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.a(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnLineLearnActivity target = this.target;
    // unbind works once. A second call finds target already cleared and throws
    // IllegalStateException instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the activity no longer holds the views once unbound.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
