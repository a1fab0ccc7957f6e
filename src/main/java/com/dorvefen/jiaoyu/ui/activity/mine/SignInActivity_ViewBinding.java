/*
 * Wires the sign-in screen's views into SignInActivity's fields and routes clicks on seven views
 * to its single onClick, using ButterKnife's Utils lookups against the source view. The
 * constructor runs on the UI thread once the layout is inflated. Each required lookup throws if
 * its id is missing or the view has the wrong type, so a layout change breaks binding when the
 * screen opens rather than later. The seven clickable views are also kept in this object's own
 * fields so unbind can detach their listeners, and unbind may be called only once.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private SignInActivity target;

  /**
   * Held only so unbind can remove the click listener; the other View fields below follow the same
   * pattern.
   */
  private View viewSignHeadview;

  private View viewSignRules;

  private View viewSignTurn;

  private View viewBack;

  private View viewMyScore;

  private View viewScoreShopping;

  private View viewShareSign;

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a typed field on the activity and a click source, so it is fetched once as
    // a plain View and then cast, letting one lookup serve both uses.
    view = Utils.findRequiredView(source, R.id.imv_sign_headview, "field 'imv_sign_headview' and method 'onClick'");
    target.imv_sign_headview = Utils.castView(view, R.id.imv_sign_headview, "field 'imv_sign_headview'", ImageView.class);
    viewSignHeadview = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so a fast double tap reaches onClick once; the activity tells the seven views apart
    // by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_acct_score = Utils.findRequiredViewAsType(source, R.id.tv_acct_score, "field 'tv_acct_score'", TextView.class);
    target.tv_total_sign_num = Utils.findRequiredViewAsType(source, R.id.tv_total_sign_num, "field 'tv_total_sign_num'", TextView.class);
    target.turn_switch = Utils.findRequiredViewAsType(source, R.id.turn_switch, "field 'turn_switch'", SwitchCompat.class);
    target.tv_sign_eightNum = Utils.findRequiredViewAsType(source, R.id.tv_sign_eightNum, "field 'tv_sign_eightNum'", TextView.class);
    target.tv_add_score = Utils.findRequiredViewAsType(source, R.id.tv_add_score, "field 'tv_add_score'", TextView.class);
    // The back button's id comes from another library's R class rather than the app's own, so the
    // layout must contain a view with that id or binding throws here.
    view = Utils.findRequiredView(source, com.sobot.chat.R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_sign_turn, "method 'onClick'");
    viewSignTurn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myScore, "method 'onClick'");
    viewMyScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_score_shopping, "method 'onClick'");
    viewScoreShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shareSign, "method 'onClick'");
    viewShareSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_rules, "method 'onClick'");
    viewSignRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The seven day markers are collected in a fixed order, one through seven, so
    // imv_sign_list.get(0) is the first day and get(6) the seventh.
    target.imv_sign_list = Utils.listFilteringNull(new ImageView[] {
        Utils.findRequiredViewAsType(source, R.id.imv_sign_geted_one, "field 'imv_sign_list'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imv_sign_geted_two, "field 'imv_sign_list'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imv_sign_geted_three, "field 'imv_sign_list'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imv_sign_geted_four, "field 'imv_sign_list'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imv_sign_geted_five, "field 'imv_sign_list'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imv_sign_geted_six, "field 'imv_sign_list'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imv_sign_geted_seven, "field 'imv_sign_list'", ImageView.class)});
    // The labels use the same order as the markers, so tv_sign_list.get(i) and
    // imv_sign_list.get(i) belong to the same day.
    target.tv_sign_list = Utils.listFilteringNull(new TextView[] {
        Utils.findRequiredViewAsType(source, R.id.tv_sign_geted_one, "field 'tv_sign_list'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sign_geted_two, "field 'tv_sign_list'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sign_geted_three, "field 'tv_sign_list'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sign_geted_four, "field 'tv_sign_list'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sign_geted_five, "field 'tv_sign_list'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sign_geted_six, "field 'tv_sign_list'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_sign_geted_seven, "field 'tv_sign_list'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is cleared, so the activity's fields can
    // still be reached below while a repeated call fails fast with IllegalStateException.
    SignInActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the activity's view fields lets the views be collected once the activity is gone.
    target.imv_sign_headview = null;
    target.tv_acct_score = null;
    target.tv_total_sign_num = null;
    target.turn_switch = null;
    target.tv_sign_eightNum = null;
    target.tv_add_score = null;
    target.imv_sign_list = null;
    target.tv_sign_list = null;

    // Each listener holds the target, so it is removed before the view reference is dropped;
    // otherwise the view would keep the activity reachable.
    viewSignHeadview.setOnClickListener(null);
    viewSignHeadview = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSignTurn.setOnClickListener(null);
    viewSignTurn = null;
    viewMyScore.setOnClickListener(null);
    viewMyScore = null;
    viewScoreShopping.setOnClickListener(null);
    viewScoreShopping = null;
    viewShareSign.setOnClickListener(null);
    viewShareSign = null;
    viewSignRules.setOnClickListener(null);
    viewSignRules = null;
  }
}
