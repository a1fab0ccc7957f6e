/*
 * Binds the layout's views to the fields of LearnBookListActivity and wires its two clickable
 * bars, then undoes all of this in unbind. The constructor looks up each view by id, casts it to
 * the field's type and assigns it. The sort bar and the bottom add bar each get a debounced
 * listener that calls target.onClick and are kept in fields so unbind can detach them. unbind
 * nulls every field and can run only once.
 */
package com.dorvefen.reader.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearnBookListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
  private LearnBookListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewTimeOrBy;

  private View viewBottomAdd;

  @UiThread
  public LearnBookListActivity_ViewBinding(final LearnBookListActivity target, View source) {
    this.target = target;

    View view;
     // findRequiredViewAsType throws if the id is missing or the view has another type, and uses
     // the description string to name the field in that error.
     target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    // The view is looked up as a plain View first, so one reference serves both the typed field
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.rl_timeorby, "field 'rl_timeorby' and method 'onClick'");
    target.rl_timeorby = Utils.castView(view, R.id.rl_timeorby, "field 'rl_timeorby'", RelativeLayout.class);
    viewTimeOrBy = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_top_tab = Utils.findRequiredViewAsType(source, R.id.ll_top_tab, "field 'll_top_tab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_add, "field 'rl_bottom_add' and method 'onClick'");
    target.rl_bottom_add = Utils.castView(view, R.id.rl_bottom_add, "field 'rl_bottom_add'", RelativeLayout.class);
    viewBottomAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_paiview = Utils.findRequiredViewAsType(source, R.id.tv_paiview, "field 'tv_paiview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When the patch proxy reports the call as supported, the unbinding has been handled there and
    // the steps below are skipped.
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1216, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    LearnBookListActivity target = this.target;
    // target is cleared straight away, so a second call to unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.rl_timeorby = null;
    target.ll_top_tab = null;
    target.rl_bottom_add = null;
    target.tv_paiview = null;

    // The listeners are removed so that the views no longer hold a reference to the activity
    // through target.
    viewTimeOrBy.setOnClickListener(null);
    viewTimeOrBy = null;
    viewBottomAdd.setOnClickListener(null);
    viewBottomAdd = null;
  }
}
