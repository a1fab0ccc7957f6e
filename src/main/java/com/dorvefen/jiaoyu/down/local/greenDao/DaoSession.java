/*
 * Builds the three greenDAO DAOs for task, message and search-record entities from a shared map of
 * configs, then registers each under its entity class. Each DAO gets its own cloned config with an
 * identity scope of the requested type, so the session's caches stay apart from the template
 * configs held in the map.
 */
package com.dorvefen.jiaoyu.down.local.greenDao;

import com.dorvefen.jiaoyu.data.local.entity.Message;
import com.dorvefen.jiaoyu.data.local.entity.SearchRecord;
import com.dorvefen.jiaoyu.down.TasksManagerModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session that holds all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig tasksManagerModelConfig;
    private final DaoConfig messageConfig;
    private final DaoConfig searchRecordConfig;

    private final TasksManagerModelDao tasksManagerModelDao;
    private final MessageDao messageDao;
    private final SearchRecordDao searchRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold a config for every DAO class used here; a missing entry makes get
        // return null and clone throw NullPointerException before any DAO is built.
        tasksManagerModelConfig = daoConfigMap.get(TasksManagerModelDao.class).clone();
        tasksManagerModelConfig.initIdentityScope(type);

        messageConfig = daoConfigMap.get(MessageDao.class).clone();
        messageConfig.initIdentityScope(type);

        searchRecordConfig = daoConfigMap.get(SearchRecordDao.class).clone();
        searchRecordConfig.initIdentityScope(type);

        tasksManagerModelDao = new TasksManagerModelDao(tasksManagerModelConfig, this);
        messageDao = new MessageDao(messageConfig, this);
        searchRecordDao = new SearchRecordDao(searchRecordConfig, this);

        // Registration maps each entity class to its DAO, which lets the base session route
        // generic calls such as insert or load for that class to the right DAO.
        registerDao(TasksManagerModel.class, tasksManagerModelDao);
        registerDao(Message.class, messageDao);
        registerDao(SearchRecord.class, searchRecordDao);
    }
    
    public TasksManagerModelDao getTasksManagerModelDao() {
        return tasksManagerModelDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public SearchRecordDao getSearchRecordDao() {
        return searchRecordDao;
    }

}
