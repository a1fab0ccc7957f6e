/*
 * Binds RecommendFragment's RecyclerView, refresh layout and loading layout from the inflated
 * view. Each is a required lookup that fails at bind time if the id is missing or the type
 * differs, and unbind nulls them again.
 */
package com.dorvefen.jiaoyu.ui.fragment.find;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  @UiThread
  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.mRcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend, "field 'mRcvRecommend'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a later unbind call throw instead of running twice.
    this.target = null;

    target.mRcvRecommend = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
