/*
 * Binds four view fields of PersonalScoreActivity from the inflated source view and clears them
 * again in unbind. No listeners are attached, so unbind has only fields to reset. unbind may be
 * called once per binding; a second call throws IllegalStateException.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalScoreActivity_ViewBinding implements Unbinder {
  private PersonalScoreActivity target;

  @UiThread
  public PersonalScoreActivity_ViewBinding(PersonalScoreActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.a(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.a(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.a(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.tv_user_score = Utils.a(source, R.id.tv_user_score, "field 'tv_user_score'", TextView.class);
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1421, new Class[]{}, void.class).isSupported) {
      return;
    }
    PersonalScoreActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a repeated unbind is caught by the null check above.
    this.target = null;

    // After this, any later use of the list, refresh, loading or score views in the activity meets
    // null.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.tv_user_score = null;
  }
}
