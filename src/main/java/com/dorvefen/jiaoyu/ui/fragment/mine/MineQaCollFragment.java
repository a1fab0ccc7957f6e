/*
 * Shows the user's collected questions in a pull-to-refresh list with load-more, and opens
 * QuestionDetailActivity for a tapped row. The page field is the only paging state: refresh sets
 * it to 1, load-more increments it, and loadQaCollList requests that page. The page number also
 * decides whether the returned rows replace or extend the list. Loading starts in initData, not in
 * lazyLoad, which is empty.
 */
package com.dorvefen.jiaoyu.ui.fragment.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.data.entity.main.QaMyCollEntity;
import com.dorvefen.jiaoyu.data.repository.RetrofitUtils;
import com.dorvefen.jiaoyu.ui.activity.qa.QuestionDetailActivity;
import com.dorvefen.jiaoyu.ui.activity.qa.adapter.MyQaCollAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseLazyFragment2;
import com.dorvefen.jiaoyu.utils.ResUtil;
import com.dorvefen.jiaoyu.utils.rx.BaseAppObserver;
import com.dorvefen.jiaoyu.widget.PullToRefreshRcv;
import com.dorvefen.jiaoyu.widget.helper.RecyclerViewDivider;
import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.rx.RxSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MineQaCollFragment extends BaseLazyFragment2 {

    private PullToRefreshRcv pullToRefresh;
    private RecyclerView recyclerView;
    private MyQaCollAdapter adapter;
    /**
     * This is the 1-based number of the last requested page. It is stepped back when a later page
     * fails, so the next load-more asks for the same page again.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_qa_coll;
    }

    @Override
    protected void initView(View rootView) {
        pullToRefresh = rootView.findViewById(R.id.refreshLayout);
        recyclerView = pullToRefresh.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyQaCollAdapter(R.layout.item_my_question);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                ConvertUtils.dp2px(0.5f), ResUtil.getColor(R.color.colorE6E6E6)));
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadQaCollList();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadQaCollList();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to QaMyCollEntity.Detail, and its pro_id is passed to the
                // detail screen as "id".
                QaMyCollEntity.Detail detail = (QaMyCollEntity.Detail) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", detail.getPro_id());
                startActivity(QuestionDetailActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initData() {
        // The spinner is shown before the first request, and the observer's onStart hides it.
        pullToRefresh.showRefreshing();
        loadQaCollList();
    }

    @Override
    protected void lazyLoad() {

    }


    /**
     * The request runs on the io scheduler and delivers its results on the main thread, so the
     * callbacks can update the adapter and views. The lifecycle binding ties the subscription to
     * this fragment.
     */
    private void loadQaCollList() {
        RetrofitUtils.getHttpService()
                .getMyQaCollList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.bindToLifecycle(this))
                .subscribe(new BaseAppObserver<QaMyCollEntity>() {
                    @Override
                    public void onSuccess(BaseHttpResult<QaMyCollEntity> t) {
                        // Page 1 replaces the rows, so a refresh drops the pages loaded earlier,
                        // and later pages are appended. The adapter is then given the current page
                        // and the total page count to set its load-more state.
                        if (page == 1) {
                            adapter.setNewData(t.getData().getRows());
                        } else {
                            adapter.addData(t.getData().getRows());
                        }
                        adapter.setLoadMoreState(page, t.getData().getTotalpage());
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        // A failed first page changes nothing. A failed later page undoes the
                        // increment: for example, page 3 failing goes back to 2, so the next
                        // load-more requests 3 again.
                        if (page > 1) {
                            page--;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onStart() {
                        // The refresh spinner is hidden here rather than in onSuccess or
                        // onFailure.
                        pullToRefresh.hideRefreshing();
                    }
                });
    }

}
