/*
 * Couples a Model that deletes a download task, reporting the outcome as an Observable of Boolean,
 * with a View that is handed the task list.
 */
package com.dorvefen.reader.mvp.contract;

import com.dorvefen.reader.down.TasksManagerModel;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * desc   : 下载列表
 */
public interface DownListContract {

    interface Model extends IModel {
        Observable<Boolean> deleteTask(TasksManagerModel model);
    }

    interface View extends IView {
        void showTasks(List<TasksManagerModel> data);

    }

}
