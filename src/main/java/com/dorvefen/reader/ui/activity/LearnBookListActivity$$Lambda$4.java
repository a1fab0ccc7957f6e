package com.dorvefen.reader.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LearnBookListActivity$$Lambda$4 implements View.OnClickListener {
   public static ChangeQuickRedirect patchRedirect;
  private LearnBookListActivity activity;
  private TextView textView;

  @Override
  public void onClick(View view) {
    // When the patch proxy reports it handled the call, the original click handling is skipped.
    if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 1215, new Class[]{View.class}, Void.TYPE).isSupported) {
      return;
    }
    // Passes the bound text view so the handler can read and flip its select-all label.
    this.activity.onSelectAllClick(this.textView, view);
  }
}
