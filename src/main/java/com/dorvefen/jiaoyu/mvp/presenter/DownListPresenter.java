/*
 * Shows stored download tasks filtered by the two public fields, and removes single tasks through
 * the model.
 */
package com.dorvefen.jiaoyu.mvp.presenter;

import com.dorvefen.jiaoyu.down.TasksDaoManager;
import com.dorvefen.jiaoyu.down.TasksManagerModel;
import com.dorvefen.jiaoyu.mvp.contract.DownListContract;
import com.dorvefen.jiaoyu.mvp.model.DownListModel;
import com.galsatra.baselibs.mvp.BasePresenter;
import com.galsatra.baselibs.rx.RxSchedulers;

public class DownListPresenter extends BasePresenter<DownListContract.Model, DownListContract.View> {

    /**
     * The list's download type and tab, set by its fragment.
     */
    public int
     pageNum = 1,
        pageSize = 1;
    @Override
    protected DownListContract.Model createModel() {
        return new DownListModel();
    }

    public void loadDownTasks() {
        // Queries the local task store on the calling thread. It passes pageNum and pageSize, in
        // that order, to queryByTypeAndStatus and shows the result as returned.
        getView().showTasks(TasksDaoManager.getInstance().queryByTypeAndStatus(pageNum, pageSize));
    }

    public void removeTask(TasksManagerModel task) {
        // Subscribes without callbacks, so nothing here updates the view after a removal. A list
        // reload must be triggered separately.
        getModel().removeTask(task)
                .compose(RxSchedulers.applySchedulers(getLifecycleProvider()))
                .subscribe();
    }
}
