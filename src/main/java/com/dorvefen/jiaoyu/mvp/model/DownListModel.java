/*
 * Removes a download task record through the TasksDaoManager singleton and reports completion as
 * an Observable<Boolean>.
 */
package com.dorvefen.jiaoyu.mvp.model;

import com.dorvefen.jiaoyu.down.TasksDaoManager;
import com.dorvefen.jiaoyu.down.TasksManagerModel;
import com.dorvefen.jiaoyu.mvp.contract.DownListContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;

import io.reactivex.Observable;

public class DownListModel extends BaseModel implements DownListContract.Model {
    @Override
    public Observable<Boolean> removeTask(TasksManagerModel tasksManagerModel) {
        // The deletion sits inside call(), so it runs only when RxObservable invokes the callable,
        // not when removeTask itself is called.
        return new RxObservable<Boolean>().fromCallable(new RxCallable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                TasksDaoManager.getInstance().delete(tasksManagerModel);
                // Yields true whenever delete returns without throwing; a thrown exception escapes
                // call() instead.
                return true;
            }
        });
    }
}
