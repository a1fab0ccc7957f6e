/*
 * Wraps the one TasksManagerModelDao from the shared GreenDaoManager session in a lazily created
 * singleton, so reads and writes of download records go through one place. Lookups match on URL,
 * on DownloadId with Status, or on DownloadId with FileName, the last being the duplicate check
 * before insert.
 */
package com.dorvefen.reader.down;

import com.dorvefen.reader.down.local.greenDao.TasksManagerModelDao;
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
        // Highest TaskId first; an empty table gives an empty list.
        return dao.queryBuilder().orderDesc(TasksManagerModelDao.Properties.TaskId).list();
    }


    /**
     * status 1 returns the completed tasks (status -3), anything else the unfinished ones
     */
    public List<TasksManagerModel> queryTasksByStatus(int bookId,int status) {
            // bookId is matched against DownloadId; for example status 0 or 2 both give that id's
            // rows whose status is not -3.
            if(status == 1){
                return dao.queryBuilder().where(TasksManagerModelDao.Properties.DownloadId.eq(bookId), TasksManagerModelDao.Properties.Status.eq((byte) -3)).build().list();
            }else{
                return dao.queryBuilder().where(TasksManagerModelDao.Properties.DownloadId.eq(bookId), TasksManagerModelDao.Properties.Status.notEq((byte) -3)).build().list();
            }

    }

    public void delete(TasksManagerModel model) {
        dao.delete(model);
    }

    /**
     * Only when a record with the same url exists is the passed model saved, so the changes it
     * holds are persisted.
     */
    public void update(TasksManagerModel model){
        // saves the passed model when a record with the same url exists
        TasksManagerModel stored = queryByUrl(model);
        if (stored != null) {
            dao.save(model);
        }
    }


    /**
     * 通过路径名查询对应的数据
     */
    public TasksManagerModel queryByUrl(TasksManagerModel model) {
        // greenDAO's unique() gives null when nothing matches and throws when more than one row
        // shares the URL.
        return dao.queryBuilder().where(TasksManagerModelDao.Properties.Url.eq(model.getUrl())).unique();
    }

    public TasksManagerModel insertIfNotExists(TasksManagerModel model) {
        List<TasksManagerModel> list = dao.queryBuilder().where(TasksManagerModelDao.Properties.DownloadId.eq(model.getDownloadId())
                , TasksManagerModelDao.Properties.FileName.eq(model.getFileName())).build().list();
        // A match on both DownloadId and FileName only shows a toast and skips saving.
        if(list!= null && list.size() >0){
            ToastUtils.show("请勿重复下载");
        }else{
            dao.save(model);
        }

        // Returned in both branches, so callers get a non-null model whether or not it was stored.
        return model;
    }
}
