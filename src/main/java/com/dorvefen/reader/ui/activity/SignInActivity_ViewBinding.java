/*
 * Wires SignInActivity's views and clicks. The constructor assigns each bound field on the
 * activity from calls made with source and that view's id. For the five clickable ids, it keeps
 * the view in a field and installs a DebouncingOnClickListener whose doClick forwards the clicked
 * view to target.onClick. The two seven-view lists are built from arrays in order from one to
 * seven. unbind must run only once: it nulls every bound field, detaches each listener and drops
 * the stored views, and a second call throws IllegalStateException.
 */
package com.dorvefen.reader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SignInActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Non-null from construction until unbind; unbind uses its null state to detect a repeated call.
   */
  private SignInActivity target;

  /**
   * This field and the next four hold views only so that unbind can remove the click listeners
   * installed on them.
   */
  private View viewSignHeadview;

  private View viewBack;

  private View viewShare;

  private View viewMyScore;

  private View viewScoreShopping;

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // The header view is both a field and a click target, so its description names both, and the
    // returned view is passed on again with ImageView.class for the field.
    view = Utils.a(source, R.id.imv_sign_headview, "field 'imv_sign_headview' and method 'onClick'");
    target.imv_sign_headview = Utils.b(view, R.id.imv_sign_headview, "field 'imv_sign_headview'", ImageView.class);
    viewSignHeadview = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Each anonymous listener has its own redirect field and guard number, 1526 to 1530.
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, patchRedirect, false, 1526, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        // This is the final constructor parameter, not the field, so clicks would still reach the
        // activity after unbind nulls this.target; removing the listeners in unbind is what stops
        // them.
        target.onClick(clicked);
      }
    });
    target.tv_acct_score = Utils.a(source, R.id.tv_acct_score, "field 'tv_acct_score'", TextView.class);
    target.tv_total_sign_num = Utils.a(source, R.id.tv_total_sign_num, "field 'tv_total_sign_num'", TextView.class);
    target.turn_switch = Utils.a(source, R.id.turn_switch, "field 'turn_switch'", SwitchCompat.class);
    target.tv_sign_eightNum = Utils.a(source, R.id.tv_sign_eightNum, "field 'tv_sign_eightNum'", TextView.class);
    target.tv_add_score = Utils.a(source, R.id.tv_add_score, "field 'tv_add_score'", TextView.class);
    // iv_back and the three ids after it are click-only; no activity field receives them.
    view = Utils.a(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, patchRedirect, false, 1527, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(clicked);
      }
    });
    view = Utils.a(source, R.id.iv_share, "method 'onClick'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, patchRedirect, false, 1528, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(clicked);
      }
    });
    view = Utils.a(source, R.id.rl_myScore, "method 'onClick'");
    viewMyScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, patchRedirect, false, 1529, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(clicked);
      }
    });
    view = Utils.a(source, R.id.rl_score_shopping, "method 'onClick'");
    viewScoreShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View clicked) {
        if (PatchProxy.proxy(new Object[]{clicked}, this, patchRedirect, false, 1530, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onClick(clicked);
      }
    });
    // The arrays run in order from one to seven, matching showError's use of index 0 for day one.
    target.imv_sign_list = Utils.a(
        new ImageView[] {
        Utils.a(source, R.id.imv_sign_geted_one, "field 'imv_sign_list'", ImageView.class),
        Utils.a(source, R.id.imv_sign_geted_two, "field 'imv_sign_list'", ImageView.class),
        Utils.a(source, R.id.imv_sign_geted_three, "field 'imv_sign_list'", ImageView.class),
        Utils.a(source, R.id.imv_sign_geted_four, "field 'imv_sign_list'", ImageView.class),
        Utils.a(source, R.id.imv_sign_geted_five, "field 'imv_sign_list'", ImageView.class),
        Utils.a(source, R.id.imv_sign_geted_six, "field 'imv_sign_list'", ImageView.class),
        Utils.a(source, R.id.imv_sign_geted_seven, "field 'imv_sign_list'", ImageView.class)});
    // Same order for the reward labels, which showSignList fills from get_$1 through get_$7.
    target.tv_sign_list = Utils.a(
        new TextView[] {
        Utils.a(source, R.id.tv_sign_geted_one, "field 'tv_sign_list'", TextView.class),
        Utils.a(source, R.id.tv_sign_geted_two, "field 'tv_sign_list'", TextView.class),
        Utils.a(source, R.id.tv_sign_geted_three, "field 'tv_sign_list'", TextView.class),
        Utils.a(source, R.id.tv_sign_geted_four, "field 'tv_sign_list'", TextView.class),
        Utils.a(source, R.id.tv_sign_geted_five, "field 'tv_sign_list'", TextView.class),
        Utils.a(source, R.id.tv_sign_geted_six, "field 'tv_sign_list'", TextView.class),
        Utils.a(source, R.id.tv_sign_geted_seven, "field 'tv_sign_list'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1525, new Class[0], void.class).isSupported) {
      return;
    }
    SignInActivity target = this.target;
    // The field is read into a local before being nulled, so the rest of unbind can still clear
    // the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views after unbind.
    target.imv_sign_headview = null;
    target.tv_acct_score = null;
    target.tv_total_sign_num = null;
    target.turn_switch = null;
    target.tv_sign_eightNum = null;
    target.tv_add_score = null;
    target.imv_sign_list = null;
    target.tv_sign_list = null;

    // Listeners are detached before the stored views are dropped; otherwise the views would keep
    // forwarding clicks to the activity captured by the constructor.
    viewSignHeadview.setOnClickListener(null);
    viewSignHeadview = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewMyScore.setOnClickListener(null);
    viewMyScore = null;
    viewScoreShopping.setOnClickListener(null);
    viewScoreShopping = null;
  }
}
