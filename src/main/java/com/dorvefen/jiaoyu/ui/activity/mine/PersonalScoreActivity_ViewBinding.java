/*
 * ButterKnife binding for PersonalScoreActivity. The constructor looks up four required views in
 * source and writes them into the activity's fields. It also attaches a debounced click listener
 * on tv_buy that calls onViewClicked. unbind reverses this and may run only once per binding.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvefen.jiaoyu.R;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalScoreActivity_ViewBinding implements Unbinder {
  private PersonalScoreActivity target;

  private View buyView;

  @UiThread
  public PersonalScoreActivity_ViewBinding(final PersonalScoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.tv_user_score = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tv_user_score'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener it attached.
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalScoreActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.tv_user_score = null;

    buyView.setOnClickListener(null);
    buyView = null;
  }
}
