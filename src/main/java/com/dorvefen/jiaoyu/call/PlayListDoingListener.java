package com.dorvefen.jiaoyu.call;

import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;

public interface PlayListDoingListener {


    void onPlayStart();

    void onPlayItem(PlayListBean.RowsBean item);

    void onPlayingChanged(boolean changed);

    void onPlayStop();
}
