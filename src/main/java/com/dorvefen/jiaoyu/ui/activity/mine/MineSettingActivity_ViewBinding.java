/*
 * Connects MineSettingActivity to its layout. Five fields are assigned from the source view, and
 * eight rows each get a debounced click listener that forwards to the activity's onClick.
 * References to the clicked views are kept so unbind can detach their listeners and drop them,
 * along with the activity's fields. Every lookup is required, so a layout missing any of these ids
 * throws during construction.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;

/**
 * 设置
 */
public class MineSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where null marks the binding as released.
     */
    private MineSettingActivity target;
    /**
     * Each of these views is kept only so unbind can remove its click listener.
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

        // Reused for each clickable row in turn, while the matching field keeps the reference.
        View view;
        // The string names the field in the error thrown if the view is missing or has the wrong
        // type.
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.turn_down_switch = Utils.findRequiredViewAsType(source, R.id.turn_down_switch, "field 'turn_down_switch'", SwitchCompat.class);
        target.turn_play_switch = Utils.findRequiredViewAsType(source, R.id.turn_play_switch, "field 'turn_play_switch'", SwitchCompat.class);
        target.turn_sign_switch = Utils.findRequiredViewAsType(source, R.id.turn_sign_switch, "field 'turn_sign_switch'", SwitchCompat.class);


        target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cacheSize, "field 'mTvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_update_Phone, "method 'onClick'");
        updatePhoneView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so fast taps open a screen or dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All rows share one handler, and the activity tells them apart by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_update_password, "method 'onClick'");
        updatePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_update_downsetting, "method 'onClick'");
        downSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_update_playsetting, "method 'onClick'");
        playSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_clean_appData, "method 'onClick'");
        cleanAppDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dushuhui, "method 'onClick'");
        dushuhuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btnlogin_exit, "method 'onClick'");
        loginExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Wired like the others even though initListener shows only one of this row and the
        // update-password row, depending on is_set_psw.
        view = Utils.findRequiredView(source, R.id.rl_setting_password, "method 'onClick'");
        settingPasswordView = view;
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
        MineSettingActivity target = this.target;
        // A second unbind throws here instead of failing on the views that were already nulled.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target is cleared first, so any later unbind hits the check above.
            this.target = null;
            // Each listener is removed before its reference is dropped, so a stray click after
            // unbind cannot reach the activity.
            updatePhoneView.setOnClickListener((View.OnClickListener) null);
            this.updatePhoneView = null;
            updatePasswordView.setOnClickListener((View.OnClickListener) null);
            this.updatePasswordView = null;
            downSettingView.setOnClickListener((View.OnClickListener) null);
            this.downSettingView = null;
            playSettingView.setOnClickListener((View.OnClickListener) null);
            this.playSettingView = null;
            cleanAppDataView.setOnClickListener((View.OnClickListener) null);
            this.cleanAppDataView = null;
            dushuhuiView.setOnClickListener((View.OnClickListener) null);
            this.dushuhuiView = null;
            loginExitView.setOnClickListener((View.OnClickListener) null);
            this.loginExitView = null;

            settingPasswordView.setOnClickListener((View.OnClickListener) null);
            this.settingPasswordView = null;

            // Field cleanup runs on the local copy, because this.target is already null.
            target.tv_phone = null;
            target.turn_down_switch = null;
            target.turn_play_switch = null;
            target.turn_sign_switch = null;

            target.mTvCacheSize = null;
        }
    }
}
