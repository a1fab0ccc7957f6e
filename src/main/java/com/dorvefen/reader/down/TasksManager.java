/*
 * Keeps the download records in memory, loaded once from TasksDaoManager when the singleton is
 * first built, beside a map of running tasks. addModel checks the list by URL, then hands new
 * models to the database insert and appends them.
 */
package com.dorvefen.reader.down;

import android.util.SparseArray;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.dorvefen.reader.app.App;

import java.util.List;

public class TasksManager {

    private static TasksManager instance;
    public List<TasksManagerModel> tasks;
    /**
     * Keyed by the int each task returns from e(); put replaces any task under the same key.
     */
    private SparseArray<BaseDownloadTask> runningTasks = new SparseArray<>();

    private static TasksManager createInstance() {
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
        return createInstance();
    }

    private TasksManager() {
        tasks = TasksDaoManager.getInstance().queryAll();
    }


    public void put(BaseDownloadTask task) {
        runningTasks.put(task.e(), task);
    }

    public void remove(int downloadId) {
        runningTasks.remove(downloadId);
    }

    public void clear() {
        runningTasks.clear();
    }

    public void release() {
        clear();
        App.releaseDownloader();
    }


    public TasksManagerModel findByUrl(String id) {
        for (TasksManagerModel model : tasks) {
            // A null id throws NullPointerException here.
            if (id.equals(model.getUrl())) {
                return model;
            }
        }
        return null;
    }

    public TasksManagerModel addModel(TasksManagerModel model) {
        TasksManagerModel models = findByUrl(model.getUrl());
        if (models != null) {
            return models;
        }

        models = TasksDaoManager.getInstance().insertIfNotExists(model);
        // Always true, since insertIfNotExists returns its argument, so the model is appended even
        // when the database skipped it as a duplicate.
        if (models != null) {
            tasks.add(models);
        }

        return models;
    }
}
