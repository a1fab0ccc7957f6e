/*
 * Binds SearchActivity's view fields to the views found under a source view, and later clears
 * them. The constructor looks up each id and assigns the view with its expected type through
 * Butter Knife's Utils, which throws when a required view is missing or has another type. unbind
 * may run only once; after it, the activity's view fields are null.
 */
package com.dorvefen.jiaoyu.ui.activity.learn;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.widget.ClearEditText;
import com.dorvefen.jiaoyu.widget.MyScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Held until unbind runs; a null value marks the bindings as cleared.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name, so the error for a missing or mistyped view names the
    // field it was meant for.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", ClearEditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.panelTop = Utils.findRequiredViewAsType(source, R.id.panel_top, "field 'panelTop'", RelativeLayout.class);
    target.rvHotView = Utils.findRequiredViewAsType(source, R.id.rvHotView, "field 'rvHotView'", RecyclerView.class);
    target.layoutHotWords = Utils.findRequiredViewAsType(source, R.id.layout_hot_words, "field 'layoutHotWords'", LinearLayout.class);
    target.layoutDefaultView = Utils.findRequiredViewAsType(source, R.id.layoutDefaultView, "field 'layoutDefaultView'", MyScrollView.class);
    target.layoutResultView = Utils.findRequiredViewAsType(source, R.id.layout_result_view, "field 'layoutResultView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When the proxy handles the call, nothing is cleared and target stays set.
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1511, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    SearchActivity target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the check above catches repeat calls. The view fields
    // are then set to null so the activity no longer refers to its views.
    this.target = null;

    target.ivBack = null;
    target.etKeyword = null;
    target.tvSearch = null;
    target.panelTop = null;
    target.rvHotView = null;
    target.layoutHotWords = null;
    target.layoutDefaultView = null;
    target.layoutResultView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
