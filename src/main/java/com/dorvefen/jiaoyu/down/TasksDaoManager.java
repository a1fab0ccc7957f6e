/*
 * Wraps the greenDAO DAO for download task records. It lists records, filters them by type and
 * completion, saves with a duplicate check, updates by local URL and deletes. One instance,
 * created on first use, takes its DAO from the GreenDaoManager session, so every call works on
 * that database.
 */
package com.dorvefen.jiaoyu.down;

import com.dorvefen.jiaoyu.down.local.greenDao.TasksManagerModelDao;
import com.galsatra.baselibs.utils.ToastUtils;

import java.util.List;

public class TasksDaoManager {

    private static TasksDaoManager instance;
    private TasksManagerModelDao dao;

    public static TasksDaoManager getInstance() {
        if (instance == null) {
            synchronized (TasksDaoManager.class) {
                if (instance == null) {
                    instance = new TasksDaoManager();
                }
            }
        }
        return instance;
    }

    private TasksDaoManager() {
        dao = GreenDaoManager.getInstance().getDaoSession().getTasksManagerModelDao();
    }

    public List<TasksManagerModel> queryAll() {
        // Sorted by DownId, highest first.
        return dao.queryBuilder().orderDesc(TasksManagerModelDao.Properties.DownId).list();
    }

    public List<TasksManagerModel> queryByTypeAndStatus(int type, int status) {
        List<TasksManagerModel> recordList;
        Byte complete = -3;// completed download status
        // Only status 1 selects rows whose DownloadStatus equals the completed value. Any other
        // status selects the rows of that type that are not completed.
        if (status == 1) {
            recordList = dao.queryBuilder().where(TasksManagerModelDao.Properties.Type.eq(type)
                    ,TasksManagerModelDao.Properties.DownloadStatus.eq(complete)).build().list();
        } else {
            recordList = dao.queryBuilder().where(TasksManagerModelDao.Properties.Type.eq(type)
                    ,TasksManagerModelDao.Properties.DownloadStatus.notEq(complete)).build().list();
        }
        return recordList;
    }

    public void delete(TasksManagerModel tasksManagerModel) {
        dao.delete(tasksManagerModel);
    }

    public void update(TasksManagerModel tasksManagerModel) {
        // The passed model is saved when a row with its local URL exists, so its field changes
        // are written.
        TasksManagerModel model = queryByLocalUrl(tasksManagerModel);
        // With no row for the local URL, nothing is written, so update never creates a record.
        if (null != model) {
            dao.save(tasksManagerModel);
        }
    }

    public TasksManagerModel queryByLocalUrl(TasksManagerModel tasksManagerModel) {
        // unique() returns null when no row matches and throws when more than one does, so each
        // local URL is expected at most once.
        return dao.queryBuilder().where(TasksManagerModelDao.Properties.Local_url.eq(tasksManagerModel.getLocal_url()))
                .unique();
    }

    public TasksManagerModel save(TasksManagerModel tasksManagerModel) {
        // A duplicate is any row with the same type and detail id. In that case a toast is shown
        // and the model is returned without being written.
        List<TasksManagerModel> recordList = dao.queryBuilder().where(TasksManagerModelDao.Properties.Type.eq(tasksManagerModel.getType()),TasksManagerModelDao.Properties.Detail_id.eq(tasksManagerModel.getDetail_id())).build().list();
        if(null != recordList && recordList.size() > 0){
            ToastUtils.show("请勿重复下载");
            return tasksManagerModel;
        }
        dao.save(tasksManagerModel);
        return tasksManagerModel;
    }

    /**
     * 删除全部
     **/
    public void deleteAll() {
        dao.deleteAll();
    }

}
