/*
 * Opens the app's greenDAO database and hands out the DaoSession built on it. The first
 * getInstance call creates the instance, whose constructor opens a writable database through
 * MyDbHelper with the application context. Later calls return the same object and session, from
 * which TasksDaoManager takes its DAO.
 */
package com.dorvefen.jiaoyu.down;

import com.dorvefen.jiaoyu.down.db.MyDbHelper;
import com.dorvefen.jiaoyu.down.local.greenDao.DaoMaster;
import com.dorvefen.jiaoyu.down.local.greenDao.DaoSession;
import com.galsatra.baselibs.app.BaseApplication;

public class GreenDaoManager {

    private static GreenDaoManager instance;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

    private GreenDaoManager() {
        if (instance == null) {
            MyDbHelper myDbHelper = new MyDbHelper(BaseApplication.getInstance());
            daoMaster = new DaoMaster(myDbHelper.getWritableDatabase());
            daoSession = daoMaster.newSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }


}
