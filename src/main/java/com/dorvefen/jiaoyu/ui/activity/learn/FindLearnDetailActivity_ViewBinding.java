/*
 * Fills seventeen view fields of a FindLearnDetailActivity from the source layout and forwards
 * clicks on rl_comment, rl_fabulous and rl_collection to the activity's onClick. Every lookup is
 * required, so a layout missing any id, or holding a view of another type, fails while binding.
 * The three click rows are held only by this object, which lets unbind detach their listeners
 * after nulling each field it set; unbind works once.
 */
package com.dorvefen.jiaoyu.ui.activity.learn;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.widget.AudioPlayView;
import com.dorvefen.jiaoyu.widget.LandLayoutVideo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Binds the views of one FindLearnDetailActivity; unlike the book screen it has no register
 * button, so only three views get listeners.
 */
public class FindLearnDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
  /**
   * Cleared first in unbind; a null here means the binding is already spent and a repeat call
   * throws.
   */
  private FindLearnDetailActivity target;

  /**
   * These rows have no activity fields; the references exist only so unbind can remove their
   * listeners.
   */
  private View commentView;
  private View fabulousView;
  private View collectionView;

  @UiThread
  public FindLearnDetailActivity_ViewBinding(final FindLearnDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_title_des, "field 'tvTitleDes'", TextView.class);
    target.tvViewers = Utils.findRequiredViewAsType(source, R.id.tv_viewers, "field 'tvViewers'", TextView.class);
    // The stub itself is stored; inflating it later does not change what this field points to.
    target.mVsGuideJoinVip = Utils.findRequiredViewAsType(source, R.id.vs_nonmember_guide, "field 'mVsGuideJoinVip'", ViewStub.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    // rg_left and rg_right must be RadioButtons and rg_order a RadioGroup in the layout, or the
    // typed lookup fails.
    target.rg_left = Utils.findRequiredViewAsType(source, R.id.rg_left, "field 'rg_left'", RadioButton.class);
    target.rg_right = Utils.findRequiredViewAsType(source, R.id.rg_right, "field 'rg_right'", RadioButton.class);
    target.rg_order = Utils.findRequiredViewAsType(source, R.id.rg_order, "field 'rg_order'", RadioGroup.class);
    // playerVideo is typed as LandLayoutVideo and audioView as AudioPlayView; the layout must use
    // those classes for the casts to pass.
    target.playerVideo = Utils.findRequiredViewAsType(source, R.id.playerVideo, "field 'playerVideo'", LandLayoutVideo.class);
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioPlayView.class);
    target.imv_fabulous = Utils.findRequiredViewAsType(source, R.id.imv_fabulous, "field 'imv_fabulous'", ImageView.class);
    target.tv_fabulous_count = Utils.findRequiredViewAsType(source, R.id.tv_fabulous_count, "field 'tv_fabulous_count'", TextView.class);
    target.imv_find_contract = Utils.findRequiredViewAsType(source, R.id.imv_find_contract, "field 'imv_find_contract'", ImageView.class);
    target.tv_coll_num = Utils.findRequiredViewAsType(source, R.id.tv_coll_num, "field 'tv_coll_num'", TextView.class);
    View view;
    // Each row gets its own DebouncingOnClickListener, so a tap close behind another is dropped
    // before doClick runs.
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect patchRedirect;
        @Override
      public void doClick(View v) {
                // A supported PatchProxy result skips forwarding, so onClick is not reached for
                // that tap.
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1125, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
      // All three rows share one onClick, which has to tell them apart by view id.
      target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fabulous, "method 'onClick'");
    fabulousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect patchRedirect;
        @Override
      public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1126, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
      target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "method 'onClick'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public ChangeQuickRedirect patchRedirect;
        @Override
      public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1127, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
      target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1124, new Class[0], void.class).isSupported) {
            return;
        }
    FindLearnDetailActivity target = this.target;
    // Reached on a second unbind, since the first one nulls the target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the view tree, including playerVideo and
    // audioView.
    target.tvTitle = null;
    target.tvTitleDes = null;
    target.tvViewers = null;
    target.mVsGuideJoinVip = null;
    target.mAppBarLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mLayoutContent = null;
    target.rg_left = null;
    target.rg_right = null;
    target.rg_order = null;
    target.playerVideo = null;
    target.audioView = null;
    target.imv_fabulous = null;
    target.tv_fabulous_count = null;
    target.imv_find_contract = null;
    target.tv_coll_num = null;

    // Each listener is removed before its reference is dropped, so taps on the rows stop reaching
    // the activity.
    commentView.setOnClickListener(null);
    commentView = null;
    fabulousView.setOnClickListener(null);
    fabulousView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
  }
}
