/*
 * Shows stored download tasks and passes a chosen task to the model's deleteTasks. Paging lives in
 * static fields, so every instance shares the same page number and size.
 */
package com.dorvefen.reader.mvp.presenter;

import com.dorvefen.reader.down.TasksDaoManager;
import com.dorvefen.reader.down.TasksManagerModel;
import com.dorvefen.reader.mvp.contract.DownListContract;
import com.dorvefen.reader.mvp.model.DownListModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.mvp.IModel;
import com.galsatra.baselibs.rx.RxSchedulers;

public class DownListPresenter extends BasePresenter {
    /**
     * Static, so a change made through any instance affects every later loadTasks. Both values go
     * to queryTasksByStatus as the page number and page size.
     */
    public static int pageNum=1;
    public static int pageSize=1;
    public DownListPresenter(){
        super();
    }

    @Override
    public IModel createModel() {
        return newModel();
    }

    public DownListContract.Model newModel(){
        return new DownListModel();
    }

    /**
     * Queries the TasksDaoManager singleton on the calling thread and passes the result straight
     * to the view.
     */
    public void loadTasks(){
        ((DownListContract.View)getView()).showTasks(TasksDaoManager.getInstance().queryTasksByStatus(pageNum,pageSize));
    }

    public void submitTask(TasksManagerModel tasksManagerModel){
        ((DownListContract.Model)getModel())
                .deleteTasks(tasksManagerModel)
                .a(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .j();
    }
}
