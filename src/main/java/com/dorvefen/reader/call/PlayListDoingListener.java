/*
 * Callbacks for a play list's start, item selection, loading-state changes and end, with selection
 * passing the chosen RowsBean.
 */
package com.dorvefen.reader.call;

import com.dorvefen.reader.data.entity.main.PlayListBean;

public interface PlayListDoingListener {
    void onPlayListStart();

    void onPlayItemSelected(PlayListBean.RowsBean rowsBean);

    void onLoadingChanged(boolean loading);

    void onPlayListEnd();
}
