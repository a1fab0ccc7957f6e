/*
 * Lazily opens the message.db database once and holds a single greenDAO DaoMaster and DaoSession
 * over it for the process. Callers get the session through getInstance().getSession() to reach
 * message DAOs. Creation takes a lock on the class, so concurrent first calls build only one
 * instance.
 */
package com.dorvefen.jiaoyu.data.local;

import com.dorvefen.jiaoyu.data.local.db.MessageDbHelper;
import com.dorvefen.jiaoyu.down.local.greenDao.DaoMaster;
import com.dorvefen.jiaoyu.down.local.greenDao.DaoSession;
import com.galsatra.baselibs.app.BaseApplication;

/**
 * 消息数据库操作
 */

public class MessageDaoManager {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;

    private static MessageDaoManager mInstance;

    public static MessageDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (MessageDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new MessageDaoManager();
                }
            }
        }
        return mInstance;
    }

    private MessageDaoManager() {
        // Only getInstance calls this, and only while mInstance is null, so this guard always
        // passes.
        if (mInstance == null) {
            MessageDbHelper mDaoHelper = new MessageDbHelper(BaseApplication.getContext());
            // Opens or creates the database file, which runs the helper's create or upgrade logic
            // before the session is built.
            mDaoMaster = new DaoMaster(mDaoHelper.getWritableDatabase());
            mDaoSession = mDaoMaster.newSession();
        }
    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }

}
