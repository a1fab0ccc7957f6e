/*
 * Deletes a download task record through TasksDaoManager. The deletion is wrapped in an RxCallable
 * given to RxObservable, so the result comes back as an Observable<Boolean> instead of a direct
 * DAO call.
 */
package com.dorvefen.reader.mvp.model;

import com.dorvefen.reader.down.TasksDaoManager;
import com.dorvefen.reader.down.TasksManagerModel;
import com.dorvefen.reader.mvp.contract.DownListContract;
import com.galsatra.baselibs.mvp.BaseModel;
import com.galsatra.baselibs.utils.rxjava.RxCallable;
import com.galsatra.baselibs.utils.rxjava.RxObservable;

import io.reactivex.Observable;

public class DownListModel extends BaseModel implements DownListContract.Model {
    @Override
    public Observable<Boolean> deleteTasks(final TasksManagerModel task) {

        return new RxObservable<Boolean>()
                .create(new RxCallable<Boolean>() {
                    @Override
                    public Boolean call() throws Exception {
                        TasksDaoManager.getInstance().delete(task);
                        // The value is always true; a failing delete shows up as the exception
                        // thrown from call(), not as false.
                        return true;
                    }
                });
    }
}
