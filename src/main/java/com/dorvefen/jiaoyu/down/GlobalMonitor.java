/*
 * Counts FileDownloader task events for logging. As one shared monitor, it adds one to a counter
 * each time a task begins or is over and logs the running total. The two request-start callbacks
 * and onTaskStarted do nothing.
 */
package com.dorvefen.jiaoyu.down;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.galsatra.baselibs.utils.LogUtils;

public class GlobalMonitor implements FileDownloadMonitor.IMonitor {
    private static final class HolderClass {
        private final static GlobalMonitor instance = new GlobalMonitor();
    }

    public static GlobalMonitor getInstance() {
        return HolderClass.instance;
    }

    /**
     * Running totals since the instance was created; nothing resets them.
     */
    private volatile int beginCount;
    private volatile int overCount;

    @Override
    public void onRequestStart(int count, boolean serial, FileDownloadListener lis) {

    }

    @Override
    public void onRequestStart(BaseDownloadTask task) {

    }

    @Override
    public void onTaskBegin(BaseDownloadTask task) {
        beginCount++;
        LogUtils.log("onTaskBegin==" + beginCount);
    }

    @Override
    public void onTaskStarted(BaseDownloadTask task) {

    }

    @Override
    public void onTaskOver(BaseDownloadTask task) {
        overCount++;
        LogUtils.log("onTaskOver==" + overCount);
    }


}
