/*
 * Assigns PlayListActivity's three views by id into its fields, and unbind sets them back to null.
 * No listeners are attached here; refresh, load-more and retry are wired in the activity's
 * initListener. unbind may run only once; a second call throws because target is already null.
 */
package com.dorvefen.reader.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 播放列表-ViewBinding
 */

public class PlayListActivity_ViewBinding implements Unbinder {

    private PlayListActivity target;

    @UiThread
    public PlayListActivity_ViewBinding(PlayListActivity target, View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(view, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayListActivity target = this.target;
        // Throws on a second unbind so already cleared bindings are never cleared again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mLoadingLayout = null;
    }
}
