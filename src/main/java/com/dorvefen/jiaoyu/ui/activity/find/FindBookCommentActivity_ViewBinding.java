/*
 * Wires the activity's comment field and comment list from the layout and sends debounced clicks
 * on the field to the activity's onClick. It keeps the clickable view so unbind can remove its
 * listener and clear both fields.
 */
package com.dorvefen.jiaoyu.ui.activity.find;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.widget.CommentListLayout;

public class FindBookCommentActivity_ViewBinding implements Unbinder {
  private FindBookCommentActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View clickableView;

  @UiThread
  public FindBookCommentActivity_ViewBinding(final FindBookCommentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id; the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.comment_edit, "field 'comment_edit' and method 'onClick'");
    target.comment_edit = Utils.castView(view, R.id.comment_edit, "field 'comment_edit'", TextView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layoutComment, "field 'layoutComment'", CommentListLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindBookCommentActivity target = this.target;
    // A second unbind fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_edit = null;
    target.layoutComment = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
