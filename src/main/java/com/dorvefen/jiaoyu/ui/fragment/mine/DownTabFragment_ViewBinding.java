/*
 * Binds DownTabFragment's pager, tab labels and underline views from the layout, and forwards
 * clicks on the two header rows to its onClick. The two clickable rows are kept in fields so that
 * unbind can remove their listeners as well as clear the view fields.
 */
package com.dorvefen.jiaoyu.ui.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.widget.ChildViewPager;

public class DownTabFragment_ViewBinding implements Unbinder {
  private DownTabFragment target;

  /**
   * Held only so unbind can detach the click listener from this row.
   */
  private View completeView;

  private View progressingView;

  @UiThread
  public DownTabFragment_ViewBinding(final DownTabFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ChildViewPager.class);
    target.tv_complete = Utils.findRequiredViewAsType(source, R.id.tv_complete, "field 'tv_complete'", TextView.class);
    target.view_complete = Utils.findRequiredView(source, R.id.view_complete, "field 'view_complete'");
    target.tv_progressing = Utils.findRequiredViewAsType(source, R.id.tv_progressing, "field 'tv_progressing'", TextView.class);
    target.view_progressing = Utils.findRequiredView(source, R.id.view_progressing, "field 'view_progressing'");
    view = Utils.findRequiredView(source, R.id.rl_down_complete, "method 'onClick'");
    completeView = view;
    // The debouncing listener drops clicks that arrive in quick succession and passes the rest to
    // the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_down_progressing, "method 'onClick'");
    progressingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownTabFragment target = this.target;
    // Nulling target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.tv_complete = null;
    target.view_complete = null;
    target.tv_progressing = null;
    target.view_progressing = null;

    // Removing the listeners stops the rows from holding a reference to the fragment after
    // unbinding.
    completeView.setOnClickListener(null);
    completeView = null;
    progressingView.setOnClickListener(null);
    progressingView = null;
  }
}
