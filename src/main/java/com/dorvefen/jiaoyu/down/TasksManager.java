/*
 * Keeps in-memory download state: running FileDownloader tasks keyed by task id, and a cached list
 * of task records loaded from TasksDaoManager. getOrAddModel returns the stored record for a local
 * URL or saves the given one. reset clears the running tasks and then resets the downloader
 * through App.
 */
package com.dorvefen.jiaoyu.down;

import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.dorvefen.jiaoyu.app.App;

import java.util.List;

public class TasksManager {

    private static TasksManager instance;

    private static TasksManager initInstance() {
        if (instance == null) {
            synchronized (TasksManager.class) {
                if (instance == null) {
                    instance = new TasksManager();
                }
            }
        }
        return instance;
    }
    public static TasksManager getInstance() {
        return TasksManager.initInstance();
    }

    private SparseArray<BaseDownloadTask> tasks = new SparseArray<>();
    /**
     * Loaded when the instance is built and reloaded from the database on every findByLocalUrl
     * call.
     */
    public List<TasksManagerModel> cachedModels = null;

    private TasksManager() {
        cachedModels = TasksDaoManager.getInstance().queryAll();
    }

    public void addTask(BaseDownloadTask task) {
        tasks.put(task.getId(), task);
    }

    public void removeTask(int taskId) {
        tasks.remove(taskId);
    }

    public void clearTasks() {
        tasks.clear();
    }

    public void reset() {
        clearTasks();
        App.resetDownloader();
    }
    /**
     * localUrl must not be null, since equals is called on it. The first cached record with the
     * same local URL is returned.
     */
    public TasksManagerModel findByLocalUrl(String localUrl) {
        cachedModels = TasksDaoManager.getInstance().queryAll();
        for (TasksManagerModel model : cachedModels) {
            if (localUrl.equals(model.getLocal_url())) {
                return model;
            }
        }
        return null;
    }


    public TasksManagerModel getOrAddModel(TasksManagerModel m) {
        TasksManagerModel model = findByLocalUrl(m.getLocal_url());
        if (model != null) {
            return model;
        } else {
            TasksManagerModel save = TasksDaoManager.getInstance().save(m);
            if (save != null) {
                cachedModels.add(save);
            }
            return save;
        }
    }


}
