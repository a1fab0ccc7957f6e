/*
 * Fills sixteen view fields of a FindBookDetailActivity from the source layout. Clicks on
 * tv_goRegister, rl_comment, rl_fabulous, rl_collection and imv_rotate go to the activity's
 * onClick. Most fields are set through Utils.a; vew_ht_book comes straight from findRequiredView,
 * and tv_goRegister from Utils.b applied to the view already found for its listener. unbind nulls
 * every field, detaches all five listeners and can run only once.
 */
package com.dorvefen.reader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.dorvefen.reader.widget.AudioPlayView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.player.widget.HiFinanceIjkVideoView;

public class FindBookDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
  /**
   * Nulled at the start of unbind, and that null is the only thing that makes a second unbind
   * throw.
   */
  private FindBookDetailActivity target;

  /**
   * Five references are kept for unbind; four of these views have no activity field at all.
   */
  private View rotateView;
  private View commentView;
  private View fabulousView;
  private View collectionView;
  /**
   * Same view as target.tv_goRegister, kept separately so its listener can still be removed after
   * that field is nulled.
   */
  private View goRegisterView;

  @UiThread
  public FindBookDetailActivity_ViewBinding(final FindBookDetailActivity target, View source) {
    this.target = target;

    target.tv_top_title = Utils.a(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    target.imv_author_head = Utils.a(source, R.id.imv_author_head, "field 'imv_author_head'", ImageView.class);
    target.tv_autho_name = Utils.a(source, R.id.tv_autho_name, "field 'tv_autho_name'", TextView.class);
    target.mLayoutContent = Utils.a(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
    target.mLayoutScroll = Utils.a(source, R.id.layout_scroll, "field 'mLayoutScroll'", LinearLayout.class);
    target.mVsGuideJoinVip = Utils.a(source, R.id.vs_guide_join_vip, "field 'mVsGuideJoinVip'", ViewStub.class);
    // No type is given, so the field takes the view as a plain View.
    target.vew_ht_book = Utils.findRequiredView(source, R.id.vew_ht_book, "field 'vew_ht_book'");
    target.playerVideo = Utils.a(source, R.id.playerVideo, "field 'playerVideo'", HiFinanceIjkVideoView.class);
    target.audioView = Utils.a(source, R.id.audioView, "field 'audioView'", AudioPlayView.class);
    target.imv_fabulous = Utils.a(source, R.id.imv_fabulous, "field 'imv_fabulous'", ImageView.class);
    target.tv_fabulous_count = Utils.a(source, R.id.tv_fabulous_count, "field 'tv_fabulous_count'", TextView.class);
    target.imv_find_contract = Utils.a(source, R.id.imv_find_contract, "field 'imv_find_contract'", ImageView.class);
    target.tv_find_contract = Utils.a(source, R.id.tv_find_contract, "field 'tv_find_contract'", TextView.class);
    target.tv_comment_num = Utils.a(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.ll_bottom_comment = Utils.a(source, R.id.ll_bottom_comment, "field 'll_bottom_comment'", LinearLayout.class);
    View view;
    // Found once and used twice: for the tv_goRegister field and for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_goRegister, "field 'tv_goRegister' and method 'onClick'");
    target.tv_goRegister = Utils.b(view, R.id.tv_goRegister, "field 'tv_goRegister'", TextView.class);
    goRegisterView = view;
    // Every listener here is a DebouncingOnClickListener, so a tap close behind another is dropped
    // before doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
      public void doClick(View v) {
                // When PatchProxy reports the call supported, the click is not forwarded.
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1072, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
      // All five views share one onClick, which must tell them apart by view id.
      target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
      public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1073, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
      target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fabulous, "method 'onClick'");
    fabulousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
      public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1074, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
      target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_collection, "method 'onClick'");
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
      public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1075, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
      target.onClick(v);
      }
    });
    // imv_rotate has no activity field; this click listener is its only link to the activity.
    view = Utils.findRequiredView(source, R.id.imv_rotate, "method 'onClick'");
    rotateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
        @Override
      public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1076, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
      target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
        // Even unbind defers to PatchProxy first; a supported result leaves every field and
        // listener in place.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1071, new Class[0], void.class).isSupported) {
            return;
        }
    FindBookDetailActivity target = this.target;
    // A second unbind reaches this throw because the first one nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.tv_top_title = null;
    target.imv_author_head = null;
    target.tv_autho_name = null;
    target.mLayoutContent = null;
    target.mLayoutScroll = null;
    target.mVsGuideJoinVip = null;
    target.vew_ht_book = null;
    target.playerVideo = null;
    target.audioView = null;
    target.imv_fabulous = null;
    target.tv_fabulous_count = null;
    target.imv_find_contract = null;
    target.tv_find_contract = null;
    target.tv_comment_num = null;
    target.ll_bottom_comment = null;
    // Only the field is cleared here; the listener on the same view is removed through
    // goRegisterView below.
    target.tv_goRegister = null;

    // Listeners are detached before each reference is dropped, so the five views stop calling
    // onClick on the unbound activity.
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    fabulousView.setOnClickListener(null);
    fabulousView = null;
    collectionView.setOnClickListener(null);
    collectionView = null;
    rotateView.setOnClickListener(null);
    rotateView = null;
  }
}
