/*
 * Connects DownListFragment's RecyclerView and LoadingLayout fields to views in the inflated
 * layout and clears them again on unbind.
 */
package com.dorvefen.jiaoyu.ui.fragment.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.galsatra.baselibs.widget.LoadingLayout;

public class DownListFragment_ViewBinding implements Unbinder {
  private DownListFragment target;

  @UiThread
  public DownListFragment_ViewBinding(DownListFragment target, View source) {
    this.target = target;

    // A required-view lookup throws if the id is missing or the view is of another type, rather
    // than leaving the field null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownListFragment target = this.target;
    // The target is cleared before the fields, so a second unbind fails loudly instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingLayout = null;
  }
}
