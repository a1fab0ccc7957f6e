/*
 * Shows one list of download tasks, whose mode comes from the "type" argument, and lets a long
 * press delete a task's local audio file and its record. initView registers with EventBus and
 * copies the arguments into the presenter before the adapter is built from them. initData asks the
 * presenter for tasks, which come back through showTasks. A parent can push progress into the list
 * with updateTask, and a "stopOtherAudio" event pauses the adapter's playback. onDestroy
 * unregisters from EventBus and releases the adapter's player.
 */
package com.dorvefen.jiaoyu.ui.fragment.mine;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.down.TasksManagerModel;
import com.dorvefen.jiaoyu.event.eventbus.MessageEvent;
import com.dorvefen.jiaoyu.mvp.contract.DownListContract;
import com.dorvefen.jiaoyu.mvp.presenter.DownListPresenter;
import com.dorvefen.jiaoyu.ui.adapter.DownTasksAdapter;
import com.dorvefen.jiaoyu.ui.base.BaseFragment;
import com.galsatra.baselibs.widget.LoadingLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe: 下载列表
 */
public class DownListFragment extends BaseFragment<DownListPresenter> implements DownListContract.View {

    RecyclerView mRecyclerView;
    LoadingLayout mLoadingLayout;

    private DownTasksAdapter adapter;

    /**
     * Both ints go into the arguments so they survive fragment recreation; initView reads them
     * back with defaults 0 and 1.
     */
    public static DownListFragment newInstance(int type, int pageType) {
        DownListFragment fragment = new DownListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("partype", pageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downlist;
    }

    @Override
    protected DownListPresenter createPresenter() {
        return new DownListPresenter();
    }

    @Override
    protected void initView() {
        //事件监听注册
        EventBus.getDefault().register(this);
        // The "type" argument is stored in this list's presenter as pageSize and "partype" as
        // pageNum.
        presenter.pageSize = getArguments().getInt("type", 0);
        presenter.pageNum = getArguments().getInt("partype", 1);

        adapter = new DownTasksAdapter(R.layout.item_downlist);
        // The adapter's mode is the "type" argument, so lists built with 1 and 2 can render their
        // tasks differently.
        adapter.setMode(presenter.pageSize);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(adapter);
        // The position is captured at the long press and used when the user confirms. Inside the
        // lambda, adapter names the callback parameter, which is why the notify call uses
        // this.adapter. The row is removed from the adapter data before notifying, so the data and
        // the RecyclerView stay in step.
        adapter.setOnItemLongClickListener((adapter, view, position) -> {
            new MaterialDialog.Builder(getContext())
                    .title("删除本地文件")
                    .content("删除本地下载的音频文件")
                    .negativeText("取消")
                    .positiveText("确定")
                    .onPositive((MaterialDialog dialog, DialogAction which) -> {
                        TasksManagerModel taskModel = (TasksManagerModel) adapter.getData().get(position);
                        // The local file is deleted only if it exists, but the task is always
                        // dropped through the presenter and from the list.
                        if (FileUtils.isFileExists(taskModel.getLocal_url())) {
                            FileUtils.delete(taskModel.getLocal_url());
                        }
                        presenter.removeTask(taskModel);
                        adapter.getData().remove(position);
                        this.adapter.notifyItemRemoved(position);
                    })
                    .show();
            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        presenter.loadDownTasks();
    }

    @Override
    public void showTasks(List<TasksManagerModel> tasksManagerModels) {
        // A null or empty result shows the empty state and leaves the adapter's previous data in
        // place.
        if (null != tasksManagerModels && tasksManagerModels.size() > 0) {
            adapter.setNewData(tasksManagerModels);
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * A row matches when downId, type and detail_id all agree, with detail_id compared by equals.
     * Only the total size and the download location are copied into it, and setNewData is then
     * given the same list so it redraws. Nothing happens before initView has created the adapter.
     */
    public void updateTask(TasksManagerModel taskModel) {
        if (adapter != null) {
            List<TasksManagerModel> listData = adapter.getData();
            for (int i = 0; i < listData.size(); i++) {
                TasksManagerModel data = listData.get(i);
                if (data.getDownId() == taskModel.getDownId() && data.getType() == taskModel.getType()) {
                    if (data.getDetail_id().equals(taskModel.getDetail_id())) {
                        listData.get(i).setTotalsize(taskModel.getTotalsize());
                        listData.get(i).setDownloadLocation(taskModel.getDownloadLocation());
                    }
                }
            }
            adapter.setNewData(listData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //事件监听注销
        EventBus.getDefault().unregister(this);
        if (null != adapter) {
            adapter.releasePlayer();
        }
    }

    /**
     * Events are delivered on the main thread, so the adapter can be touched directly; any other
     * flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent eventCenter) {
        if (eventCenter.getEventFlag().equals("stopOtherAudio")) {
            if (null != adapter){
                adapter.pausePlayback();
            }
        }
    }
}
