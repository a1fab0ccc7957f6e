package com.dorvefen.reader.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener for the loading layout's retry button; forwards to onRetryClick.
 */
public final class LearnOnlineActivity$$Lambda$0 implements View.OnClickListener {

  private final LearnOnlineActivity activity;

  LearnOnlineActivity$$Lambda$0(LearnOnlineActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    // When a Robust patch handles this call, isSupported is true and the normal forward is
    // skipped.
    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1230, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    activity.onRetryClick(view);
  }

  public static ChangeQuickRedirect patchRedirect;
}
