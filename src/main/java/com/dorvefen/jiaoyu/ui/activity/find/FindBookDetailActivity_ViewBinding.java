/*
 * Looks up the views of the book detail screen in a given root view and stores them in the
 * FindBookDetailActivity fields, and sends clicks on seven of those views to the activity's single
 * onClick method. The constructor resolves each id with Utils, which throws when the id is missing
 * from the layout or the view has another type, so a mismatch fails at bind time rather than
 * leaving a null field. The clickable views are also kept in this class so that unbind can detach
 * their listeners. unbind works once: it clears the target, nulls every bound field and removes
 * all seven listeners, and any later call throws IllegalStateException.
 */
package com.dorvefen.jiaoyu.ui.activity.find;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.widget.AudioPlayView;
import com.dorvefen.jiaoyu.widget.LandLayoutVideo;

public class FindBookDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private FindBookDetailActivity target;
    /**
     * Each of these seven fields holds a view that got a click listener in the constructor, so
     * unbind can remove it.
     */
    private View viewGoRegister;
    private View viewSavePicAll;
    private View viewSaveTxt;
    /**
     * The last four clickable views have no field on the activity, so these are the only
     * references kept to them.
     */
    private View viewPlayerShare;
    private View viewFabulous;
    private View viewCollection;
    private View viewRotate;

    @UiThread
    public FindBookDetailActivity_ViewBinding(final FindBookDetailActivity target, View source) {
        this.target = target;

        target.imv_author_head = Utils.findRequiredViewAsType(source, R.id.imv_author_head, "field 'imv_author_head'", ImageView.class);
        target.tv_autho_name = Utils.findRequiredViewAsType(source, R.id.tv_autho_name, "field 'tv_autho_name'", TextView.class);
        target.mVsGuideJoinVip = Utils.findRequiredViewAsType(source, R.id.vs_guide_join_vip, "field 'mVsGuideJoinVip'", ViewStub.class);
        target.playerVideo = Utils.findRequiredViewAsType(source, R.id.playerVideo, "field 'playerVideo'", LandLayoutVideo.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioPlayView.class);
        target.imv_fabulous = Utils.findRequiredViewAsType(source, R.id.imv_fabulous, "field 'imv_fabulous'", ImageView.class);
        target.tv_fabulous_count = Utils.findRequiredViewAsType(source, R.id.tv_fabulous_count, "field 'tv_fabulous_count'", TextView.class);
        target.imv_find_contract = Utils.findRequiredViewAsType(source, R.id.imv_find_contract, "field 'imv_find_contract'", ImageView.class);
        target.tv_find_contract = Utils.findRequiredViewAsType(source, R.id.tv_find_contract, "field 'tv_find_contract'", TextView.class);
        target.ll_bottom_comment = Utils.findRequiredViewAsType(source, R.id.ll_bottom_comment, "field 'll_bottom_comment'", LinearLayout.class);
        // Reused for each clickable view in turn; the view is first stored in its own field so
        // unbind can reach it later.
        View view;
        // The description names both the field and the handler, so a failure message says which
        // binding needed the missing view.
        view = Utils.findRequiredView(source, R.id.tv_goRegister, "field 'tv_goRegister' and method 'onClick'");
        target.tv_goRegister = Utils.castView(view, R.id.tv_goRegister, "field 'tv_goRegister'", TextView.class);
        viewGoRegister = view;
        // DebouncingOnClickListener ignores further clicks from any debounced listener until the
        // main thread runs the re-enable task posted after the first click, so a fast double tap
        // calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven views share this handler, so onClick must tell them apart by the id of
                // p0.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save_pic_all, "field 'ivSavePicAll' and method 'onClick'");
        target.ivSavePicAll = Utils.castView(view, R.id.iv_save_pic_all, "field 'ivSavePicAll'", ImageView.class);
        viewSavePicAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_save_txt, "field 'ivSaveTxt' and method 'onClick'");
        target.ivSaveTxt = Utils.castView(view, R.id.iv_save_txt, "field 'ivSaveTxt'", ImageView.class);
        viewSaveTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvTitleDes = Utils.findRequiredViewAsType(source, R.id.tvTitleDes, "field 'tvTitleDes'", TextView.class);
        target.tvViewers = Utils.findRequiredViewAsType(source, R.id.tvViewers, "field 'tvViewers'", TextView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.f_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.f_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.f_viewPager, "field 'mViewPager'", ViewPager.class);
        // Bound only for its click; the lookup still throws if the id is absent.
        view = Utils.findRequiredView(source, R.id.player_share, "method 'onClick'");
        viewPlayerShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fabulous, "method 'onClick'");
        viewFabulous = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_collection, "method 'onClick'");
        viewCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.imv_rotate, "method 'onClick'");
        viewRotate = view;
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
        FindBookDetailActivity target = this.target;
        // Guards against a second unbind, after which both the target and the view fields are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so a repeated or reentrant call fails at the guard.
        this.target = null;

        target.imv_author_head = null;
        target.tv_autho_name = null;
        target.mVsGuideJoinVip = null;
        target.playerVideo = null;
        target.audioView = null;
        target.imv_fabulous = null;
        target.tv_fabulous_count = null;
        target.imv_find_contract = null;
        target.tv_find_contract = null;
        target.ll_bottom_comment = null;
        target.tv_goRegister = null;
        target.ivSavePicAll = null;
        target.ivSaveTxt = null;
        target.tvTitle = null;
        target.tvTitleDes = null;
        target.tvViewers = null;
        target.mAppBarLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Removing the listeners drops their captured reference to the activity, so the views no
        // longer keep it reachable.
        viewGoRegister.setOnClickListener(null);
        viewGoRegister = null;
        viewSavePicAll.setOnClickListener(null);
        viewSavePicAll = null;
        viewSaveTxt.setOnClickListener(null);
        viewSaveTxt = null;
        viewPlayerShare.setOnClickListener(null);
        viewPlayerShare = null;
        viewFabulous.setOnClickListener(null);
        viewFabulous = null;
        viewCollection.setOnClickListener(null);
        viewCollection = null;
        viewRotate.setOnClickListener(null);
        viewRotate = null;
    }
}
