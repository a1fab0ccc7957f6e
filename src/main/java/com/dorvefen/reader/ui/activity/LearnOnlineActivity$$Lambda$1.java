package com.dorvefen.reader.ui.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.jiaoyu.ui.adapter.LearnBookNewBookAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Item click listener that also carries the typed adapter captured at setup, passing both adapters
 * on to onItemClicked.
 */
public final class LearnOnlineActivity$$Lambda$1 implements BaseQuickAdapter.OnItemClickListener {

  private final LearnOnlineActivity activity;
  private final LearnBookNewBookAdapter adapter;

  LearnOnlineActivity$$Lambda$1(LearnOnlineActivity activity, LearnBookNewBookAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter1, View view, int i) {
    // A supported Robust patch replaces the click handling; otherwise the click goes to the
    // activity.
    if (PatchProxy.proxy(new Object[]{adapter1, view, new Integer(i)}, this, patchRedirect, false, 1231, new Class[]{BaseQuickAdapter.class, View.class, int.class}, Void.TYPE).isSupported) {
      return;
    }
    activity.onItemClicked(adapter, adapter1, view, i);
  }

  public static ChangeQuickRedirect patchRedirect;
}
