package com.dorvefen.jiaoyu.call;

import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;

public interface PlayListDoingListener {


    void onPlayStart();

    void onPlayItem(PlayListBean.RowsBean item);

    void onPlayingChanged(boolean changed);

    void onPlayStop();

    /**
     * The play-list sheet's own events, each handed to the callback that does the work: clean
     * asks to clear the list (onPlayStart), add-list adds the current item (onPlayStop), load
     * refreshes or pages the list (onPlayingChanged) and a row tap plays that row (onPlayItem).
     */
    default void onClean() {
        onPlayStart();
    }

    default void onAddList() {
        onPlayStop();
    }

    default void onLoad(boolean isFirst) {
        onPlayingChanged(isFirst);
    }

    default void onItemClick(PlayListBean.RowsBean item) {
        onPlayItem(item);
    }
}
