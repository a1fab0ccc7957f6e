/*
 * Looks up the three required views of CountryCodeListActivity by id in a source view and stores
 * them in its package-private fields, then clears them again on unbind.
 */
package com.dorvefen.jiaoyu.ui.activity.mine.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.widget.SideBar;

public class CountryCodeListActivity_ViewBinding implements Unbinder {
  private CountryCodeListActivity target;

  @UiThread
  public CountryCodeListActivity_ViewBinding(CountryCodeListActivity target, View source) {
    this.target = target;

    target.rvPick = Utils.findRequiredViewAsType(source, R.id.rv_pick, "field 'rvPick'", RecyclerView.class);
    target.side = Utils.findRequiredViewAsType(source, R.id.side, "field 'side'", SideBar.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryCodeListActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of running twice;
    // nulling the fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPick = null;
    target.side = null;
    target.tvLetter = null;
  }
}
