/*
 * Binds FindFragment's header panel, message icon, keyword box, tab layout and pager from the
 * inflated view, and routes clicks on the icon and the keyword box to the fragment's onClick.
 * unbind clears those fields and listeners, and throws if the binding was already cleared.
 */
package com.dorvefen.jiaoyu.ui.fragment.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.widget.ClearEditText;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Held only so that unbind can remove the listeners that refer to the fragment.
   */
  private View messageView;

  private View keywordView;

  @UiThread
  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    target.panelTop = Utils.findRequiredViewAsType(source, R.id.panel_top, "field 'panelTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_find_message, "field 'imv_find_message' and method 'onClick'");
    target.imv_find_message = Utils.castView(view, R.id.imv_find_message, "field 'imv_find_message'", ImageView.class);
    messageView = view;
    // Debounced so that a rapid repeat tap is dropped. Both clickable views share the fragment's
    // onClick, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_keyword, "field 'mEtKeyword' and method 'onClick'");
    target.mEtKeyword = Utils.castView(view, R.id.et_keyword, "field 'mEtKeyword'", ClearEditText.class);
    keywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required lookups fail at bind time with the field name if the layout lacks the id or the
    // view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.panelTop = null;
    target.imv_find_message = null;
    target.mEtKeyword = null;
    target.mTabLayout = null;
    target.mViewpager = null;

    messageView.setOnClickListener(null);
    messageView = null;
    keywordView.setOnClickListener(null);
    keywordView = null;
  }
}
