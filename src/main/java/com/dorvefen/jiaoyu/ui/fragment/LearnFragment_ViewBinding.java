/*
 * Connects a LearnFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it into the matching field of the fragment, and wires four clickable views to the
 * fragment's single onClick handler. unbind reverses this by clearing the fields and removing the
 * click listeners, and it may be called only once per instance. The constructor must run on the UI
 * thread with a view tree that contains every listed id, because each lookup is required.
 */
package com.dorvefen.jiaoyu.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.widget.HomeListLayout;
import com.dorvefen.jiaoyu.widget.MyScrollView;
import com.dorvefen.jiaoyu.widget.VerticalIndicatorBanner;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LearnFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private LearnFragment target;

  /**
   * This field and the next three keep the clickable views so that unbind can detach the listeners
   * that refer to the fragment.
   */
  private View learnMessageView;

  private View downloadView;

  private View historyView;

  private View keywordView;

  @UiThread
  public LearnFragment_ViewBinding(final LearnFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming this description if the layout lacks the id, so
    // a layout change that drops a view shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.imv_learn_message, "field 'imv_learn_message' and method 'onClick'");
    target.imv_learn_message = Utils.castView(view, R.id.imv_learn_message, "field 'imv_learn_message'", ImageView.class);
    learnMessageView = view;
    // The debouncing listener drops repeated clicks that arrive before the main thread has run
    // again, such as a rapid double tap. It forwards the rest to target.onClick, which tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onClick'");
    target.ivHistory = Utils.castView(view, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step; a view of the wrong type fails
    // here with the field name in the message.
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mLoadingLayout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.mNsvContent = Utils.findRequiredViewAsType(source, R.id.mNsvContent, "field 'mNsvContent'", MyScrollView.class);
    target.mRcvModule = Utils.findRequiredViewAsType(source, R.id.rcvModule, "field 'mRcvModule'", RecyclerView.class);
    target.mBannerActivity = Utils.findRequiredViewAsType(source, R.id.banner_activity, "field 'mBannerActivity'", VerticalIndicatorBanner.class);
    target.mLayoutModulePic = Utils.findRequiredViewAsType(source, R.id.layout_module_pic, "field 'mLayoutModulePic'", HomeListLayout.class);
    target.mLayoutKnowledge = Utils.findRequiredViewAsType(source, R.id.layout_knowledge, "field 'mLayoutKnowledge'", HomeListLayout.class);
    target.mLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'mLayoutRecommend'", LinearLayout.class);
    target.mLayoutHotRecommend = Utils.findRequiredViewAsType(source, R.id.layout_hot_recommend, "field 'mLayoutHotRecommend'", LinearLayout.class);
    target.mRcvHotRecommend = Utils.findRequiredViewAsType(source, R.id.rv_hot_recommend, "field 'mRcvHotRecommend'", RecyclerView.class);
    target.mTvHotChange = Utils.findRequiredViewAsType(source, R.id.tv_hot_change, "field 'mTvHotChange'", TextView.class);
    target.mIvRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'mIvRecommend'", ImageView.class);
    target.mTvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'mTvRecommendTitle'", TextView.class);
    target.mTvRecommendSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_subtitle, "field 'mTvRecommendSubTitle'", TextView.class);
    target.mTvRecommendVipTag = Utils.findRequiredViewAsType(source, R.id.tv_recommend_vip_tag, "field 'mTvRecommendVipTag'", TextView.class);
    // The keyword box is bound only for clicks, with no field, so tapping it reaches
    // target.onClick like the icons above.
    view = Utils.findRequiredView(source, R.id.et_keyword, "method 'onClick'");
    keywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then clearing target first makes a second unbind throw instead of clearing the
    // fields twice.
    LearnFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the fragment's references to these views.
    target.imv_learn_message = null;
    target.ivDownload = null;
    target.ivHistory = null;
    target.mLayoutContainer = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
    target.banner = null;
    target.mNsvContent = null;
    target.mRcvModule = null;
    target.mBannerActivity = null;
    target.mLayoutModulePic = null;
    target.mLayoutKnowledge = null;
    target.mLayoutRecommend = null;
    target.mLayoutHotRecommend = null;
    target.mRcvHotRecommend = null;
    target.mTvHotChange = null;
    target.mIvRecommend = null;
    target.mTvRecommendTitle = null;
    target.mTvRecommendSubTitle = null;
    target.mTvRecommendVipTag = null;

    // Removing the listeners breaks the link from each view back to the fragment through the
    // anonymous listener classes.
    learnMessageView.setOnClickListener(null);
    learnMessageView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    keywordView.setOnClickListener(null);
    keywordView = null;
  }
}
