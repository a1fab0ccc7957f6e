/*
 * Shows a pull-to-refresh list of offline courses fetched from the server, and opens a course's
 * link in X5WebActivity when its row is tapped. initView builds the adapter, initListener hooks up
 * refresh and retry, and initData runs the first load; all three need the three view fields
 * already bound. Every load, whether from start-up, pull-down or the retry button, goes through
 * loadOfflineCourses, which replaces the whole list.
 */
package com.dorvefen.jiaoyu.ui.activity.mine;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.OffLineBean;
import com.dorvefen.jiaoyu.data.local.UserPrefManager;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.ui.activity.X5WebActivity;
import com.dorvefen.jiaoyu.ui.adapter.UnlineLearnAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseActivity;
import com.dorvefen.jiaoyu.utils.AppUtil;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.galsatra.baselibs.utils.rxjava.RxObserver;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class UnLineLearnActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    /**
     * Filled by UnLineLearnActivity_ViewBinding by id and set back to null by its unbind.
     */
    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    LoadingLayout mLoadingLayout;

    private UnlineLearnAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unlinelearn;
    }

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        setToolbarTitle("线下课程");
        adapter = new UnlineLearnAdapter(R.layout.item_unline_learn);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Turning nested scrolling off stops the list from passing its scroll events up to the
        // enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is looked up in the adapter's current data, which is the
                // list last passed to setNewData.
                List<OffLineBean> mList = adapter.getData();
                X5WebActivity.launch(mContext, mList.get(position).getCourse_link(), "");
            }
        });
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadOfflineCourses();
            }
        });
    }

    @Override
    protected void initData() {
        loadOfflineCourses();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadOfflineCourses();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

    }

    private void loadOfflineCourses() {
        // Each request sends the stored user token, and a successful reply replaces the adapter's
        // data with the whole returned list rather than appending to it.
        RetrofitUtils.getHttpService().getOfflineProject(UserPrefManager.getToken())
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new RxObserver<BaseHttpResult<List<OffLineBean>>>() {
                    @Override
                    public void onNext(BaseHttpResult<List<OffLineBean>> listBaseHttpResult) {
                        // The refresh indicator is stopped on both success and error, so a
                        // pull-down always ends.
                        mRefreshLayout.finishRefresh();
                        // A null or empty list shows the empty state without touching the adapter,
                        // so earlier rows stay in it; for example, after a reply with 3 courses
                        // and then an empty reply, the adapter still holds the 3 courses while the
                        // empty view shows.
                        if (!AppUtil.isListEmpty(listBaseHttpResult.getData())) {
                            mLoadingLayout.showContent();
                            adapter.setNewData(listBaseHttpResult.getData());
                        } else {
                            mLoadingLayout.showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors also end in the empty state, and its retry listener from
                        // initListener calls loadOfflineCourses again.
                        super.onError(e);
                        mRefreshLayout.finishRefresh();
                        mLoadingLayout.showEmpty();
                    }
                });
    }
}
