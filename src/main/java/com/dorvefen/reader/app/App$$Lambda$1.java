package com.dorvefen.reader.app;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Singleton footer factory that hands off to App.buildRefreshFooter unless a patch gives the
 * result.
 */
public final class App$$Lambda$1 implements DefaultRefreshFooterCreator {
    public static ChangeQuickRedirect patchRedirect;
    static final DefaultRefreshFooterCreator INSTANCE = new App$$Lambda$1();

    private App$$Lambda$1() {
    }


    @Override
    public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, layout}, this, patchRedirect, false, 13, new Class[]{Context.class, RefreshLayout.class}, RefreshFooter.class);
        // A patched result takes the place of the built footer completely.
        return proxy.isSupported ? (RefreshFooter) proxy.result : App.buildRefreshFooter(context, layout);
    }
}
