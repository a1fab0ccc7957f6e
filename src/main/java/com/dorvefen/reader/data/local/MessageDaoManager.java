/*
 * Opens the message database once through MessageDbHelper with the App context and keeps one
 * DaoMaster and the DaoSession made from it. getInstance builds the shared instance lazily under a
 * class lock, and MessageLocalManager gets its message DAO from getSession.
 */
package com.dorvefen.reader.data.local;

import com.dorvefen.reader.app.App;
import com.dorvefen.reader.data.local.db.MessageDbHelper;
import com.dorvefen.reader.down.local.greenDao.DaoMaster;
import com.dorvefen.reader.down.local.greenDao.DaoSession;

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
        // mInstance is still null while the constructor runs, because getInstance assigns it only
        // after construction returns, so this branch always runs.
        if (mInstance == null) {
            MessageDbHelper devOpenHelper = new MessageDbHelper(App.getContext());
            //数据库操作对象
            mDaoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
            mDaoSession = mDaoMaster.newDaoSession();
        }

    }

    public DaoMaster getMaster() {
        return mDaoMaster;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
