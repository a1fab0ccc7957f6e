/*
 * Connects MineSettingActivity's view fields and click handler to its inflated layout, and undoes
 * that on request. The constructor assigns the five view fields from the source view by id. It
 * then gives eight clickable rows a DebouncingOnClickListener that forwards each tap to
 * target.onClick, and keeps those rows in private fields. unbind nulls the target's fields,
 * detaches each listener and drops the stored rows. A second call to unbind throws
 * IllegalStateException.
 */
package com.dorvefen.reader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the marker for bindings already cleared.
   */
  private MineSettingActivity target;

  /**
   * This and the row fields below are kept only so unbind can remove the listeners set on them.
   */
  private View updatePhoneView;

  private View updatePasswordView;

  private View downSettingView;

  private View playSettingView;

  private View cleanAppDataView;

  private View dushuhuiView;

  private View loginExitView;

  private View settingPasswordView;

  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable row before being copied into that row's field.
    View view;
    target.tv_phone = Utils.a(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.turn_down_switch = Utils.a(source, R.id.turn_down_switch, "field 'turn_down_switch'", SwitchCompat.class);
    target.turn_play_switch = Utils.a(source, R.id.turn_play_switch, "field 'turn_play_switch'", SwitchCompat.class);
    target.turn_sign_switch = Utils.a(source, R.id.turn_sign_switch, "field 'turn_sign_switch'", SwitchCompat.class);
    target.mTvCacheSize = Utils.a(source, R.id.tv_cacheSize, "field 'mTvCacheSize'", TextView.class);
    // Every row shares the same forwarding listener. target.onClick tells rows apart by the
    // clicked view's id.
    view = Utils.a(source, R.id.rl_update_Phone, "method 'onClick'");
    updatePhoneView = view;
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not
    // open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.a(source, R.id.rl_update_password, "method 'onClick'");
    updatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.a(source, R.id.rl_update_downsetting, "method 'onClick'");
    downSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.a(source, R.id.rl_update_playsetting, "method 'onClick'");
    playSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.a(source, R.id.rl_clean_appData, "method 'onClick'");
    cleanAppDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.a(source, R.id.rl_dushuhui, "method 'onClick'");
    dushuhuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.a(source, R.id.tv_btnlogin_exit, "method 'onClick'");
    loginExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.a(source, R.id.rl_setting_password, "method 'onClick'");
    settingPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSettingActivity target = this.target;
    // The local copy lets the target's fields be cleared after this.target is nulled. The null
    // check makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.turn_down_switch = null;
    target.turn_play_switch = null;
    target.turn_sign_switch = null;
    target.mTvCacheSize = null;

    // Detaching the anonymous listeners drops their references to the activity held by the views.
    updatePhoneView.setOnClickListener(null);
    updatePhoneView = null;
    updatePasswordView.setOnClickListener(null);
    updatePasswordView = null;
    downSettingView.setOnClickListener(null);
    downSettingView = null;
    playSettingView.setOnClickListener(null);
    playSettingView = null;
    cleanAppDataView.setOnClickListener(null);
    cleanAppDataView = null;
    dushuhuiView.setOnClickListener(null);
    dushuhuiView = null;
    loginExitView.setOnClickListener(null);
    loginExitView = null;
    settingPasswordView.setOnClickListener(null);
    settingPasswordView = null;
  }
}
