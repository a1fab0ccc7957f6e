/*
 * Binds the tab strip and view pager of MineCollectionActivity into its fields when constructed,
 * and clears them again in unbind. Both lookups are required, so a source view without either one
 * throws during construction.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 我的收藏
 */
public class MineCollectionActivity_ViewBinding implements Unbinder {
    private MineCollectionActivity target;

    @UiThread
    public MineCollectionActivity_ViewBinding(MineCollectionActivity target, View source) {
        // Kept so unbind can clear the fields of this same activity later.
        this.target = target;
        target.mTabLayout = Utils.findRequiredViewAsType(source, 2131296845, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, 2131296890, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCollectionActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTabLayout = null;
            target.mViewPager = null;
        }
    }
}
