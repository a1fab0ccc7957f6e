/*
 * Shows one list of download tasks in a RecyclerView backed by DownTasksAdapter, with a
 * LoadingLayout switching between content and empty states. newInstance stores two ints, and
 * initView copies them into the presenter and the adapter. loadData asks the presenter to
 * loadTasks, which answers through showTasks. updateTask later patches byte counts in place. A
 * long press offers to delete an item. An EventBus subscription on the main thread stops adapter
 * playback when a "stopOtherDownload" event arrives.
 */
package com.dorvefen.reader.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.reader.R;
import com.dorvefen.reader.down.TasksManagerModel;
import com.dorvefen.reader.event.eventbus.MessageEvent;
import com.dorvefen.reader.mvp.contract.DownListContract;
import com.dorvefen.reader.mvp.presenter.DownListPresenter;
import com.dorvefen.reader.ui.adapter.DownTasksAdapter;
import com.dorvefen.reader.ui.base.BaseFragment;
import com.galsatra.baselibs.widget.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownListFragment extends BaseFragment<DownListPresenter> implements DownListContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    private DownTasksAdapter adapter;

    @Override
    public DownListPresenter createPresenter() {
        return createListPresenter();
    }

    /**
     * The two values are stored under the keys "type" and "partype". initView reads them back with
     * defaults 0 and 1 if absent.
     */
    public static DownListFragment newInstance(int type, int parType) {
        DownListFragment fragment = new DownListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("partype", parType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_downlist;
    }

    public DownListPresenter createListPresenter() {
        return new DownListPresenter();
    }


    @Override
    public void initView() {
        EventBus.getDefault().a(this);
        // The presenter's pageSize field receives the list type, and pageNum receives the parent
        // tab index passed by DownTabFragment. The same type is also handed to the adapter.
        mPresenter.pageSize = getArguments().getInt("type", 0);
        mPresenter.pageNum = getArguments().getInt("partype", 1);
        adapter = new DownTasksAdapter(R.layout.item_downlist);
        adapter.setType(mPresenter.pageSize);//1已完成  2下载中
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        // A long press opens a confirmation dialog. Only its positive callback below changes the
        // list.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter listAdapter, View view, final int position) {
                new MaterialDialog.Builder(getContext())
                        .a("删除本地文件")
                        .b("删除本地下载的音频文件")
                        .e("取消")
                        .c("确定")
                        .a(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The position captured at long-press time is used again when the
                                // dialog is confirmed. presenter.submitTask only runs when
                                // FileUtils.b returns true, but the item is removed from the list
                                // either way.
                                TasksManagerModel model = (TasksManagerModel) listAdapter.getData().get(position);
                                if (FileUtils.b(model.getUrl())) {
                                    FileUtils.d(model.getUrl());
                                    mPresenter.submitTask(model);
                                }
                                // listAdapter is the same adapter set on the RecyclerView.
                                // Removing from its data and calling notifyItemRemoved for
                                // position 2, for example, drops exactly the third row without
                                // reloading the whole list.
                                listAdapter.getData().remove(position);
                                adapter.notifyItemRemoved(position);
                            }
                        })
                        .e();
                return false;
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {
        mPresenter.loadTasks();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showTasks(List<TasksManagerModel> list) {
        // Both a null and an empty list lead to the empty state. Otherwise the adapter's data is
        // replaced with the given list.
        if (list != null && list.size() > 0) {
            adapter.setNewData(list);
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.showEmpty();
        }
    }


    /**
     * Does nothing before initView creates the adapter. A row matches only when its task id,
     * download id and file name all equal the incoming model's, and every matching row gets the
     * new downloaded and total byte counts. setNewData is then called with the same list so the
     * rows redraw. The local model's file name must be non-null, because equals is called on it.
     */
    public void updateTask(TasksManagerModel model) {
        if (adapter != null) {
            List<TasksManagerModel> models = adapter.getData();
            for (int i = 0; i < models.size(); i++) {
                TasksManagerModel modelLocal = models.get(i);
                if (modelLocal.getTaskId() == model.getTaskId() && modelLocal.getDownloadId() == model.getDownloadId() && modelLocal.getFileName().equals(model.getFileName())) {
                    models.get(i).setDownloadedBytes(model.getDownloadedBytes());
                    models.get(i).setTotalBytes(model.getTotalBytes());
                }
            }
            adapter.setNewData(models);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the EventBus call in initView for this fragment instance.
        EventBus.getDefault().c(this);
        if (adapter != null) {
            adapter.stopAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent event) {
        // getEventFlag must be non-null, since equals is called on it; any other flag is ignored.
        if (event.getEventFlag().equals("stopOtherDownload")) {
            if (adapter != null) {
                adapter.stopPlaying();
            }
        }
    }
}
