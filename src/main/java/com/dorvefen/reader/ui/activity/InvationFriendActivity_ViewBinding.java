/*
 * Looks up the activity's bound views by id, wires the tips row to the activity's onClick, and
 * releases everything on unbind. The click handler and unbind both first call PatchProxy.proxy
 * with patchRedirect, and when the result reports isSupported they return without doing their own
 * work. unbind works only once, because it clears target and a second call throws
 * IllegalStateException.
 */
package com.dorvefen.reader.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class InvationFriendActivity_ViewBinding implements Unbinder {
	/**
	 * Static and shared, passed to every PatchProxy.proxy call in this class.
	 */
	public static ChangeQuickRedirect patchRedirect;
  private InvationFriendActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View tipsView;

  @UiThread
  public InvationFriendActivity_ViewBinding(final InvationFriendActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType looks up each id in source and casts it to the field type. The
    // label string names the field in the error message.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mRgLabel = Utils.findRequiredViewAsType(source, R.id.rg_label, "field 'mRgLabel'", RadioGroup.class);
    // A missing id throws; the label names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.rl_invation_tips, "method 'onClick'");
    tipsView = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1190, new Class[]{View.class}, Void.TYPE).isSupported) {
		return;
	}
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
	if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1189, new Class[0], Void.TYPE).isSupported) {
	return;
	}
    InvationFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above and throws.
    this.target = null;

    target.ll_content = null;
    target.mViewPager = null;
    target.mRgLabel = null;

    // Detaching the listener stops the view from holding on to the activity.
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
