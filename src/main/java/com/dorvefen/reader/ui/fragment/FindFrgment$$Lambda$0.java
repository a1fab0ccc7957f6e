package com.dorvefen.reader.ui.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Item-click listener that holds the fragment and forwards each click to onFindItemClick. It has
 * its own patch hook, so the forwarding can be replaced separately.
 */
public final class FindFrgment$$Lambda$0 implements BaseQuickAdapter.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final FindFrgment arg$1;

    FindFrgment$$Lambda$0(FindFrgment findFrgment) {
        this.arg$1 = findFrgment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, new Integer(i)}, this, changeQuickRedirect, false, 1790, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter, view and position are passed on unchanged.
        this.arg$1.onFindItemClick(baseQuickAdapter, view, i);
    }
}
