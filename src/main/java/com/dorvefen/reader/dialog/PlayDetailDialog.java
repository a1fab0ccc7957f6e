/*
 * Shows a play list in a bottom sheet with pull-to-refresh, load-more, a sort toggle, a clear icon
 * and an add-to-list button. The dialog loads no data itself. Refresh and load-more gestures call
 * requestData, which reports to PlayListDoingListener.onLoadingChanged, and rows arrive through
 * setPlayList, which replaces or extends the adapter and stops the matching spinner. The sort mode
 * lives in the sort label text: when it starts with "倒序", incoming pages are reversed and
 * load-more pages go to the front. Item taps, clear and add are passed on to the listener.
 */
package com.dorvefen.reader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvefen.reader.R;
import com.dorvefen.reader.call.PlayListDoingListener;
import com.dorvefen.reader.data.entity.main.PlayListBean;
import com.dorvefen.reader.ui.adapter.PlayListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.galsatra.baselibs.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Collections;
import java.util.List;

/**
 * 播放页详情
 */
public class PlayDetailDialog extends WrapBottomSheetDialog implements View.OnClickListener, OnRefreshLoadMoreListener {

    private LoadingLayout loadingLayout;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Its data list is the one that toggleOrder reverses and that setPlayList replaces or extends.
     */
    private PlayListAdapter adapter;
    /**
     * sortText also holds the order state, which toggleOrder and setPlayList read from its text.
     */
    private TextView historyNumText, sortText, addListButton;
    private ImageView cleanImage;

    public PlayDetailDialog(@NonNull Context context) {
        super(context, R.style.BottomSheetDialogStyle);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_playdetail, null);
        setContentView(layout);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        initViews(layout);
    }

    private void initViews(View layout) {
        if (PatchProxy.proxy(new Object[]{layout}, this, changeQuickRedirect, false, 306, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        historyNumText = layout.findViewById(R.id.tv_playHistory_num);
        sortText = layout.findViewById(R.id.tv_playHistory_text);
        historyNumText.setOnClickListener(this);
        sortText.setOnClickListener(this);
        cleanImage = layout.findViewById(R.id.imv_play_clean);
        cleanImage.setOnClickListener(this);
        addListButton = layout.findViewById(R.id.tv_addlist);
        addListButton.setOnClickListener(this);

        loadingLayout = layout.findViewById(R.id.mLoadingLayout);
        recyclerView = layout.findViewById(R.id.mRecyclerView);
        refreshLayout = layout.findViewById(R.id.mRefreshLayout);

        adapter = new PlayListAdapter(R.layout.item_playlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Taps go through the Robust check and then to onPlayItemClick with the adapter position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, new Integer(i)}, this, changeQuickRedirect, false, 317, new Class[]{BaseQuickAdapter.class, View.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                onPlayItemClick(baseQuickAdapter, view, i);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    /**
     * Passes the row at position i to the listener and closes the sheet. With an empty list or no
     * listener the tap does nothing and the sheet stays open.
     */
    final void onPlayItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        List<PlayListBean.RowsBean> listentries = adapter.getData();
        if (listentries.size() > 0) {
            if (playListListener != null) {

                playListListener.onPlayItemSelected(listentries.get(i));
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 307, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The history count text and the sort label both toggle the order.
        switch (view.getId()) {
            case R.id.imv_play_clean: //清空播放列表
                // Clearing only notifies the listener; the rows shown here are left as they are.
                if (playListListener != null)
                    playListListener.onPlayListEnd();
                break;

            case R.id.tv_addlist:
                if (playListListener != null)
                    playListListener.onPlayListStart();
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
     * 切换排序
     */
    public void toggleOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 308, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A label starting with "正序" becomes "倒序播放", and any other label becomes "正序播放".
        if (sortText.getText().toString().startsWith("正序")) {
            sortText.setText("倒序播放");
        } else
            sortText.setText("正序播放");
        List<PlayListBean.RowsBean> listentries = adapter.getData();
        // Reverses the adapter's own list in place, so rows A,B,C become C,B,A, and setNewData
        // then redraws with it.
        if (listentries != null) Collections.reverse(listentries);

        adapter.setNewData(listentries);
    }


    /**
     * 请求数据
     */
    public void requestData(boolean isRefresh) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 309, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // setPlayList takes the same isRefresh flag to choose between replacing and appending
        // rows.
        if (playListListener != null)
            playListListener.onLoadingChanged(isRefresh);
    }

    /**
     * autoRefresh shows the refresh spinner and fires onRefresh, which leads to requestData(true).
     */
    public void refreshData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 311, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        // A load-more gesture asks for the next page, which setPlayList later appends.
        requestData(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (PatchProxy.proxy(new Object[]{refreshLayout}, this, changeQuickRedirect, false, 312, new Class[]{RefreshLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        requestData(true);
    }

    public void setPlayListListener(PlayListDoingListener playListListener) {
        this.playListListener = playListListener;
    }

    /**
     * 显示播放列表
     */
    public void setPlayList(List<PlayListBean.RowsBean> listentries, boolean isRefresh) {

        if (PatchProxy.proxy(new Object[]{listentries, new Byte(isRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 313, new Class[]{List.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // Incoming pages follow the current label, so in reverse mode each page is reversed before
        // it is shown or added; the caller's list is changed in place.
        if (listentries != null && sortText.getText().toString().startsWith("倒序")) {
            Collections.reverse(listentries);
        }

        // A non-empty page either replaces the list on refresh or is added on load more (at the
        // front in reverse mode), and the matching refresh or load-more spinner is stopped.
        if (listentries != null && listentries.size() > 0) {
            if (isRefresh) {
                adapter.setNewData(listentries);
                refreshLayout.finishRefresh();
            } else {
                // In reverse mode, with C,B,A shown and page D,E,F arriving, the page was already
                // turned into F,E,D and is inserted at index 0, giving F,E,D,C,B,A. In forward
                // mode the page is appended at the end.
                adapter.addData(sortText.getText().toString().startsWith("倒序") ? 0 : adapter.getData().size(), listentries);
                refreshLayout.finishLoadMore();
            }
            loadingLayout.showContent();
        } else {
            // An empty or null refresh shows the empty state. An empty load-more marks the list as
            // complete, so the footer shows that no more data is available.
            if (isRefresh) {
                refreshLayout.finishRefresh();
                loadingLayout.showEmpty();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void setHistoryCount(String history_num) {
        if (PatchProxy.proxy(new Object[]{history_num}, this, changeQuickRedirect, false, 314, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // For example, "12" is shown as "(12)".
        historyNumText.setText("(" + history_num + ")");
    }

    public void setHint(String hint) {
    }

    public void setAddListVisible(boolean state) {
        if (PatchProxy.proxy(new Object[]{new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 315, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // GONE removes the button from the layout instead of only hiding it.
        addListButton.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    public void setCleanVisible(boolean state) {

        if (PatchProxy.proxy(new Object[]{new Byte(state ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 316, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // GONE removes the clear icon from the layout instead of only hiding it.
        cleanImage.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Receives item selections, clear and add taps, and load requests. Every use checks for null,
     * so without a listener the dialog still shows but requests no data.
     */
    private PlayListDoingListener playListListener;

}
