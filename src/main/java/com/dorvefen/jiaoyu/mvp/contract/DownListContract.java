/*
 * The view shows the list of download tasks, and the model removes one task, reporting the outcome
 * as a Boolean through an RxJava Observable.
 */
package com.dorvefen.jiaoyu.mvp.contract;

import com.dorvefen.jiaoyu.down.TasksManagerModel;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

public interface DownListContract {

    interface View extends IView {
        void showTasks(List<TasksManagerModel> tasks);
    }

    interface Model extends IModel {
        Observable<Boolean> removeTask(TasksManagerModel task);
    }

}
