/*
 * Binds views from a fragment's layout to fields of the fragment and routes clicks on fifteen of
 * those views to the fragment's single onClick handler. The constructor looks up every view in
 * source, writes twelve of them into the fragment's fields, and attaches a debouncing click
 * listener to fifteen views, keeping its own reference to each clickable view. unbind reverses
 * this: it clears the fragment's fields, detaches every listener and drops its own references, and
 * it must be called only once after construction. unbind and every click handler first consult a
 * patch proxy, which can stop the body from running.
 */
package com.dorvefen.reader.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.reader.widget.heart.TCHeartLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Passed to PatchProxy.proxy in unbind; when the returned result reports isSupported, unbind
   * returns without clearing anything.
   */
  public static ChangeQuickRedirect patchRedirect;
  
  /**
   * Non-null from construction until the first unbind, which uses null here as its "already
   * cleared" marker.
   */
  private MineFragment target;
  
  /**
   * Each of these fields holds a view that got a click listener, kept only so unbind can detach
   * that listener; the fragment itself never sees them.
   */
  private View imvMineHeadView;
  
  private View rlMinevipView;
  
  private View mineTopScoreView;
  
  private View imvOnlineserviceView;
  
  private View viSigninView;
  
  private View rlInvationFriendView;
  
  private View llPlayerRecordView;
  
  private View llDownRecordView;
  
  private View llCollectionView;
  
  private View llMyMedalView;
  
  private View llMyMessageView;
  
  private View llMyFriendView;
  
  private View llMyUnLineLearnView;
  
  private View llScoreShopView;
  
  private View llSettingView;
  
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;
    View view;
    // This id is both a fragment field and a click target, so it is looked up once as a plain
    // View, narrowed to ImageView for the field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.imv_mine_head, "field 'imv_mine_head' and method 'onClick'");
    target.imv_mine_head = Utils.b(view, R.id.imv_mine_head, "field 'imv_mine_head'", ImageView.class);
    this.imvMineHeadView = view;
    // A debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
          // Each anonymous listener class has its own static redirect field, so one handler can be
          // patched without touching the others.
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            // The integer constant differs in every handler and in unbind, which keeps the proxied
            // methods apart; if the proxy result reports isSupported, the click is not forwarded.
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1926, new Class[] { View.class }, void.class).isSupported)
              return; 
            // Every listener calls the same onClick, so the fragment must tell the views apart by
            // the clicked view it receives.
            target.onClick(clicked);
          }
        });
    // Display-only view: no listener is attached and no binding field is kept, so unbind only has
    // to null the fragment's field.
    target.tv_nickname = Utils.a(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    // Some ids come from com.dorvefen.reader.R and others from com.dorvefen.jiaoyu.R. Each id must come from
    // the R class that owns this layout, or the lookup will not find the view.
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.rl_minevip, "field 'rl_minevip' and method 'onClick'");
    // The lookup and the typed assignment must use the same id; a mismatch would bind the field to
    // a different view than the one that gets the listener.
    target.rl_minevip = Utils.b(view, com.dorvefen.reader.R.id.rl_minevip, "field 'rl_minevip'", RelativeLayout.class);
    this.rlMinevipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1933, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.mine_top_score, "field 'mine_top_score' and method 'onClick'");
    target.mine_top_score = Utils.b(view, com.dorvefen.reader.R.id.mine_top_score, "field 'mine_top_score'", TextView.class);
    this.mineTopScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1934, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    // These views are read-only from the binding's point of view; each one needs a matching null
    // assignment in unbind or the fragment keeps a stale view after unbinding.
    target.tv_is_sign = Utils.a(source, com.dorvefen.reader.R.id.tv_is_sign, "field 'tv_is_sign'", TextView.class);
    target.tv_vip_status = Utils.a(source, com.dorvefen.reader.R.id.tv_vip_status, "field 'tv_vip_status'", TextView.class);
    target.tv_vip_time = Utils.a(source, R.id.tv_vip_time, "field 'tv_vip_time'", TextView.class);
    target.tv_invite_set = Utils.a(source, com.dorvefen.reader.R.id.tv_invite_set, "field 'tv_invite_set'", TextView.class);
    target.imv_invation_gif = Utils.a(source, com.dorvefen.reader.R.id.imv_invation_gif, "field 'imv_invation_gif'", ImageView.class);
    // The fragment field must be declared as TCHeartLayout or a supertype of it for this
    // assignment to compile.
    target.rl_invation_gif = Utils.a(source, com.dorvefen.reader.R.id.rl_invation_gif, "field 'rl_invation_gif'", TCHeartLayout.class);
    target.tv_vip_name = Utils.a(source, R.id.tv_vip_name, "field 'tv_vip_name'", TextView.class);
    target.rl_novip = Utils.a(source, com.dorvefen.reader.R.id.rl_novip, "field 'rl_novip'", RelativeLayout.class);
    // Click-only view: the description mentions just the method because the fragment has no field
    // for it; the binding's own field is the only reference kept.
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.imv_onlineservice, "method 'onClick'");
    this.imvOnlineserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1935, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    // Same pattern as above: look up, remember for unbind, then attach a listener forwarding to
    // onClick.
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.vi_signin, "method 'onClick'");
    this.viSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1936, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.rl_invation_friend, "method 'onClick'");
    this.rlInvationFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1937, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.ll_player_record, "method 'onClick'");
    this.llPlayerRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1938, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.ll_down_record, "method 'onClick'");
    this.llDownRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1939, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.ll_collection, "method 'onClick'");
    this.llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1940, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    // The handler constants from here on do not follow the order in which the views are bound;
    // each only needs to stay distinct.
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.ll_my_medal, "method 'onClick'");
    this.llMyMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1927, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.ll_my_message, "method 'onClick'");
    this.llMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1928, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.ll_my_friend, "method 'onClick'");
    this.llMyFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1929, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.ll_my_unLine_learn, "method 'onClick'");
    this.llMyUnLineLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1930, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.ll_score_shop, "method 'onClick'");
    this.llScoreShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1931, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
    // Last clickable view; adding a new one means a new binding field, a lookup and listener here,
    // and a matching detach in unbind.
    view = Utils.findRequiredView(source, com.dorvefen.reader.R.id.ll_setting, "method 'onClick'");
    this.llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public static ChangeQuickRedirect patchRedirect;
          
          @Override
          public void doClick(View clicked) {
            if (PatchProxy.proxy(new Object[] { clicked }, this, patchRedirect, false, 1932, new Class[] { View.class }, void.class).isSupported)
              return; 
            target.onClick(clicked);
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // When the proxy result reports isSupported, neither the fragment's fields nor the listeners
    // are cleared.
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1925, new Class[0], void.class).isSupported)
      return; 
    // The fragment is copied to a local first because the field is nulled immediately below.
    MineFragment mineFragment = this.target;
    if (mineFragment != null) {
      // Clearing target before anything else makes any later call fall through to the exception
      // instead of clearing twice.
      this.target = null;
      // Nulling the fragment's fields lets it drop its references to views of a layout that is
      // being torn down.
      mineFragment.imv_mine_head = null;
      mineFragment.tv_nickname = null;
      mineFragment.rl_minevip = null;
      mineFragment.mine_top_score = null;
      mineFragment.tv_is_sign = null;
      mineFragment.tv_vip_status = null;
      mineFragment.tv_vip_time = null;
      mineFragment.tv_invite_set = null;
      mineFragment.imv_invation_gif = null;
      mineFragment.rl_invation_gif = null;
      mineFragment.tv_vip_name = null;
      mineFragment.rl_novip = null;
      // Each listener's anonymous class captures the fragment, so detaching it stops the view from
      // keeping the fragment reachable; these fields are non-null here because the constructor set
      // all of them.
      this.imvMineHeadView.setOnClickListener(null);
      this.imvMineHeadView = null;
      this.rlMinevipView.setOnClickListener(null);
      this.rlMinevipView = null;
      this.mineTopScoreView.setOnClickListener(null);
      this.mineTopScoreView = null;
      this.imvOnlineserviceView.setOnClickListener(null);
      this.imvOnlineserviceView = null;
      this.viSigninView.setOnClickListener(null);
      this.viSigninView = null;
      this.rlInvationFriendView.setOnClickListener(null);
      this.rlInvationFriendView = null;
      this.llPlayerRecordView.setOnClickListener(null);
      this.llPlayerRecordView = null;
      this.llDownRecordView.setOnClickListener(null);
      this.llDownRecordView = null;
      this.llCollectionView.setOnClickListener(null);
      this.llCollectionView = null;
      this.llMyMedalView.setOnClickListener(null);
      this.llMyMedalView = null;
      this.llMyMessageView.setOnClickListener(null);
      this.llMyMessageView = null;
      this.llMyFriendView.setOnClickListener(null);
      this.llMyFriendView = null;
      this.llMyUnLineLearnView.setOnClickListener(null);
      this.llMyUnLineLearnView = null;
      this.llScoreShopView.setOnClickListener(null);
      this.llScoreShopView = null;
      this.llSettingView.setOnClickListener(null);
      this.llSettingView = null;
      // Success path returns here; only a call made with target already null reaches the throw.
      return;
    } 
    // Thrown on every unbind after the first, including one that follows a patched call that
    // returned early without clearing target? No: a patched early return leaves target set, so
    // only a completed unbind leads here.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
