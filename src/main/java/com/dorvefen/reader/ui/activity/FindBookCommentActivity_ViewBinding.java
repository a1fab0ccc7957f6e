/*
 * Wires FindBookCommentActivity's @BindView fields and @OnClick handler to views in the inflated
 * layout. The constructor looks up each required view by id and casts it to the field's type. The
 * comment box and send button also get debouncing click listeners that call target.onClick. unbind
 * reverses all of this once.
 */
package com.dorvefen.reader.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.reader.R;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FindBookCommentActivity_ViewBinding implements Unbinder {
  private FindBookCommentActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View commentEditView;

  private View sendView;

  @UiThread
  public FindBookCommentActivity_ViewBinding(final FindBookCommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_edit, "field 'comment_edit' and method 'onClick'");
    target.comment_edit = Utils.castView(view, R.id.comment_edit, "field 'comment_edit'", TextView.class);
    commentEditView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one tap cannot
    // start two dialogs or two posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindBookCommentActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.comment_edit = null;
    target.tv_send = null;
    target.tv_comment_count = null;

    // Removing the listeners drops their references to the activity held by these views.
    commentEditView.setOnClickListener(null);
    commentEditView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
