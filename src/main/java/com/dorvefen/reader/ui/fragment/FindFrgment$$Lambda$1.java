package com.dorvefen.reader.ui.fragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Retry listener for the loading layout; it forwards the click to onLoadingRetry, which reloads
 * the first page.
 */
public final class FindFrgment$$Lambda$1 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FindFrgment arg$1;

    FindFrgment$$Lambda$1(FindFrgment findFrgment) {
        this.arg$1 = findFrgment;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1791, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.arg$1.onLoadingRetry(view);
    }
}
