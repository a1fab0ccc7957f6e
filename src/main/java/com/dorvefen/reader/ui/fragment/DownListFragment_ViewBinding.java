/*
 * Fills DownListFragment's RecyclerView and LoadingLayout fields from the given root view, and
 * sets them back to null in unbind. Because unbind drops its fragment reference, a second call to
 * unbind throws IllegalStateException.
 */
package com.dorvefen.reader.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.galsatra.baselibs.widget.LoadingLayout;

public class DownListFragment_ViewBinding implements Unbinder {
    private DownListFragment fragment;

    @UiThread
    public DownListFragment_ViewBinding(DownListFragment fragment, View source) {
        this.fragment = fragment;
        // Each call gets the view id, a description naming the target field, and the expected
        // class of that field.
        fragment.mRecyclerView = Utils.a(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        fragment.mLoadingLayout = Utils.a(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownListFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.mRecyclerView = null;
        target.mLoadingLayout = null;
    }
}
