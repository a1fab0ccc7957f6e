/*
 * Binds PlayHistoryActivity's recycler view, refresh layout and loading layout from the inflated
 * layout, and nulls them again in unbind; it sets no listeners, since the activity wires its own
 * in initListener.
 */
package com.dorvefen.reader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlayHistoryActivity_ViewBinding implements Unbinder {
	private PlayHistoryActivity target;

	@UiThread
	public PlayHistoryActivity_ViewBinding(PlayHistoryActivity target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.a( source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class );
		target.mRefreshLayout = Utils.a( source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class );
		target.mLoadingLayout = Utils.a( source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class );
	}

	@Override
	@CallSuper
	public void unbind() {
		PlayHistoryActivity target = this.target;
		// A second unbind throws because target is already null.
		if (target == null) throw new IllegalStateException( "Bindings already cleared." );
		this.target = null;

		target.mRecyclerView = null;
		target.mRefreshLayout = null;
		target.mLoadingLayout = null;
	}
}
