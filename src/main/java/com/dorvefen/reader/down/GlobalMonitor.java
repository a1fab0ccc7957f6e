/*
 * Counts tasks passed to b and d on one shared instance, logging each new total; a and c ignore
 * their task.
 */
package com.dorvefen.reader.down;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.galsatra.baselibs.utils.LogUtils;

public class GlobalMonitor implements FileDownloadMonitor.IMonitor {
   /**
    * Counters only grow; nothing shown resets them.
    */
   private  volatile int beginCount;
    private volatile  int overCount;

    public static GlobalMonitor getInstance(){
        return  HolderClass.INSTANCE;
    }

    @Override
    public void a(BaseDownloadTask task) {

    }

    @Override
    public void b(BaseDownloadTask task) {
        beginCount ++;
        LogUtils.log("onTaskBegin=="+beginCount);

    }

    @Override
    public void c(BaseDownloadTask task) {

    }

    @Override
    public void d(BaseDownloadTask task) {
        overCount ++;
        LogUtils.log("onTaskOver=="+overCount);
    }

    /**
     * Class loading creates INSTANCE once, on the first getInstance call.
     */
    private static final class HolderClass {
        private static final GlobalMonitor INSTANCE = new GlobalMonitor();
    }
}
