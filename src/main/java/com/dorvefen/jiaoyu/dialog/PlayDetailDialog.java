/*
 * Shows a paged play list in a bottom sheet and hands every user action to a
 * PlayListDoingListener. Pull-to-refresh and load-more ask the listener for data through
 * requestData. The listener is expected to answer with updateList, which ends the refresh or
 * load-more animation and switches the loading layout between content and empty. The play order is
 * held only in the text of modeText: text starting with 正序 means forward and 倒序 means reverse.
 * Both toggleOrder and updateList read that text to decide how rows are arranged.
 */
package com.dorvefen.jiaoyu.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.jiaoyu.R;
import com.dorvefen.jiaoyu.call.PlayListDoingListener;
import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;
import com.dorvefen.jiaoyu.ui.adapter.PlayListAdapter;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Collections;
import java.util.List;

public class PlayDetailDialog extends WrapBottomSheetDialog implements View.OnClickListener, OnRefreshLoadMoreListener {


    private SmartRefreshLayout refreshLayout;
    private RecyclerView playListView;
    private TextView playNumText;
    private ImageView cleanButton;
    private TextView addListButton;
    private TextView modeText;
    private PlayListAdapter playListAdapter;
    /**
     * Receives clean, add-to-list, item and load requests; while it is null, those actions do
     * nothing and no data is requested.
     */
    private PlayListDoingListener listener;
    private LoadingLayout loadingLayout;


    public PlayDetailDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_playdetail, null);
        setContentView(contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        initViews(contentView);
    }


    private void initViews(View view) {
        playNumText = view.findViewById(R.id.tv_playHistory_num);
        modeText = view.findViewById(R.id.tv_playHistory_text);
        playNumText.setOnClickListener(this);
        modeText.setOnClickListener(this);
        cleanButton = view.findViewById(R.id.imv_play_clean);
        cleanButton.setOnClickListener(this);
        addListButton = view.findViewById(R.id.tv_addlist);
        addListButton.setOnClickListener(this);
        loadingLayout = view.findViewById(R.id.loadingLayout);
        playListView = view.findViewById(R.id.recycleView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        playListAdapter = new PlayListAdapter(R.layout.item_playlist);
        playListView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list does not dispatch nested scroll events to its
        // parents.
        playListView.setNestedScrollingEnabled(false);
        playListView.setAdapter(playListAdapter);

        // position indexes the adapter's current data, which toggleOrder may have reversed, so the
        // row passed on is the one shown. The dialog closes only when a listener is set; without
        // one a tap leaves it open.
        playListAdapter.setOnItemClickListener((adapter, view1, position) -> {
            List<PlayListBean.RowsBean> rowsBeanList = playListAdapter.getData();
            if (rowsBeanList.size() > 0) {
                if (listener != null) {
                    listener.onItemClick(rowsBeanList.get(position));
                    dismiss();
                }
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(this);
    }


    @Override
    public void onClick(View view) {
        // Tapping either the count or the mode label flips the order, while clean and add-to-list
        // are forwarded only when a listener is set.
        switch (view.getId()) {
            case R.id.imv_play_clean: // 清空
                if (listener != null) {
                    listener.onClean();
                }
                break;
            case R.id.tv_addlist:
                if (listener != null) {
                    listener.onAddList();
                }
                break;
            case R.id.tv_playHistory_num:
                toggleOrder();
                break;
            case R.id.tv_playHistory_text:
                toggleOrder();
                break;

        }
    }


    /**
     * Flips the label between 正序播放 and 倒序播放 and reverses the adapter's own list in place, so rows
     * already loaded switch order at once; pages loaded later follow the new label in updateList.
     * Example: rows A,B,C in forward mode become C,B,A, and the label then reads 倒序播放.
     */
    public void toggleOrder() {

        if (modeText.getText().toString().startsWith("正序")) {
            modeText.setText("倒序播放");
        } else {
            modeText.setText("正序播放");
        }
        List<PlayListBean.RowsBean> rowsBeanList = playListAdapter.getData();
        if (rowsBeanList != null) {
            Collections.reverse(rowsBeanList);
        }
        // The same list, now reversed, is passed back so the adapter redraws every row.
        playListAdapter.setNewData(rowsBeanList);
    }


    /**
     * isFirst is true for the first page and false for the next one, and the listener reports back
     * through updateList.
     */
    public void requestData(boolean isFirst) {
        if (listener != null) {
            listener.onLoad(isFirst);
        }
    }

    /**
     * Starts the refresh animation, which calls onRefresh and so requests the first page.
     */
    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        requestData(true);
    }

    public void setListener(PlayListDoingListener listener) {
        this.listener = listener;
    }

    /**
     * Pages arriving in reverse mode are reversed on their own and then put in front. With pages
     * [1,2] and [3,4] the list shows 4,3,2,1. mData is changed in place.
     */
    public void updateList(List<PlayListBean.RowsBean> mData, boolean isFirst) {
        if (mData != null && modeText.getText().toString().startsWith("倒序")){
            Collections.reverse(mData);
        }
        // Only non-empty pages touch the adapter. A first page replaces any rows already shown,
        // and each branch closes its own indicator: refresh for first pages, load-more otherwise.
        if (mData != null && mData.size() > 0) {
            if (isFirst) {
                playListAdapter.setNewData(mData);
                refreshLayout.finishRefresh();
            } else {
                if (modeText.getText().toString().startsWith("倒序")) {
                    playListAdapter.addData(0, mData);
                } else {
                    playListAdapter.addData(mData);
                }
                refreshLayout.finishLoadMore();
            }
            loadingLayout.showContent();
        } else {
            // An empty first page shows the empty state, while an empty later page marks the end
            // of the data so load-more stops.
            if (isFirst) {
                refreshLayout.finishRefresh();
                loadingLayout.showEmpty();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * Wraps the count in parentheses, so "12" is shown as (12).
     */
    @SuppressLint("SetTextI18n")
    public void setPlayNum(String num) {
        playNumText.setText("(" + num + ")");
    }

    public void setAddListVisible(boolean isVisible) {
        addListButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setCleanVisible(boolean isVisible) {
        cleanButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setCurrentItemId(String list_Id) {
    }




}
