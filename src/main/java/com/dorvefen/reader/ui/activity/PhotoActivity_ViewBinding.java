/*
 * Binds PhotoActivity's four view fields from the inflated layout and routes clicks on the back
 * and share icons to PhotoActivity.onViewClicked, which tells them apart by view id; unbind undoes
 * all of it.
 */
package com.dorvefen.reader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;

public class PhotoActivity_ViewBinding implements Unbinder {
	private PhotoActivity target;
	/**
	 * Kept so unbind can remove the click listeners set in the constructor.
	 */
	private View		  backView;
	private View		  shareView;

	@UiThread
	public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.a( source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class );
		target.mTvIndicator = Utils.a( source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class );
		View view;
		view = Utils.findRequiredView( source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'" );
		target.mIvBack = Utils.b( view, R.id.iv_back, "field 'mIvBack'", ImageView.class );
		backView = view;
		// Butter Knife's debouncing listener filters rapid repeat clicks before forwarding the
		// clicked view.
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View clickedView) {
				target.onViewClicked( clickedView );
			}
		} );
		view = Utils.findRequiredView( source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'" );
		target.mIvShare = Utils.b( view, R.id.iv_share, "field 'mIvShare'", ImageView.class );
		shareView = view;
		view.setOnClickListener( new DebouncingOnClickListener() {
			@Override
			public void doClick( View clickedView) {
				target.onViewClicked( clickedView );
			}
		} );
	}

	@Override
	@CallSuper
	public void unbind() {
		PhotoActivity target = this.target;
		// Calling unbind a second time throws, since target is cleared on the first call.
		if (target == null) throw new IllegalStateException( "Bindings already cleared." );
		this.target = null;

		target.mRecyclerView = null;
		target.mTvIndicator = null;
		target.mIvBack = null;
		target.mIvShare = null;

		// Removing the listeners means the views no longer reference the anonymous classes that
		// hold the activity.
		backView.setOnClickListener( null );
		backView = null;
		shareView.setOnClickListener( null );
		shareView = null;
	}
}
