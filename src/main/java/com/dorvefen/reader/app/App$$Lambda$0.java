package com.dorvefen.reader.app;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Singleton header factory that hands off to App.buildRefreshHeader unless a patch gives the
 * result.
 */
public final class App$$Lambda$0 implements DefaultRefreshHeaderCreator {
    public static ChangeQuickRedirect patchRedirect;
    static final DefaultRefreshHeaderCreator INSTANCE = new App$$Lambda$0();

    private App$$Lambda$0() {
    }


    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, layout}, this, patchRedirect, false, 12, new Class[]{Context.class, RefreshLayout.class}, RefreshHeader.class);
        // A patched result takes the place of the built header completely.
        return proxy.isSupported ? (RefreshHeader) proxy.result : App.buildRefreshHeader(context, layout);
    }
}
