/*
 * Opens the keyword database once through KeyWordDbHelper with the application context and keeps
 * one DaoMaster and the DaoSession created from it. Callers get the shared instance from
 * getInstance, which builds it lazily with double-checked locking on the class, and then take the
 * session to reach the generated DAOs.
 */
package com.dorvefen.jiaoyu.data.local;

import com.dorvefen.jiaoyu.data.local.db.KeyWordDbHelper;
import com.dorvefen.jiaoyu.down.local.greenDao.DaoMaster;
import com.dorvefen.jiaoyu.down.local.greenDao.DaoSession;
import com.galsatra.baselibs.app.BaseApplication;

public class GreenDaoManager {
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private static GreenDaoManager mInstance;

    public static GreenDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }


    private GreenDaoManager() {
        if (mInstance == null) {
            // The database is opened writable here, so the first getInstance call does the open on
            // whatever thread calls it.
            KeyWordDbHelper devOpenHelper = new KeyWordDbHelper(BaseApplication.getInstance());
            //数据库操作对象
            mDaoMaster = new DaoMaster(devOpenHelper.getWritableDatabase());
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
