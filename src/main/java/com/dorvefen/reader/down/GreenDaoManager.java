/*
 * Lazily builds one shared greenDAO session over the dushuhui.db database: the first getInstance
 * call opens the database through MyDbHelper with the App context and wraps it in a DaoMaster,
 * whose new DaoSession every caller then shares.
 */
package com.dorvefen.reader.down;

import com.dorvefen.reader.app.App;
import com.dorvefen.reader.down.db.MyDbHelper;
import com.dorvefen.reader.down.local.greenDao.DaoMaster;
import com.dorvefen.reader.down.local.greenDao.DaoSession;

public class GreenDaoManager {

    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private static GreenDaoManager instance;


    public static GreenDaoManager getInstance(){
        if(instance == null){
            synchronized (GreenDaoManager.class){
                if(instance == null){
                    instance = new GreenDaoManager();
                }
            }
        }
        return instance;
    }

   private GreenDaoManager(){
        if(instance == null){
            /**
             * 创建数据库dushuhui.db"
             */
            MyDbHelper helper = new MyDbHelper(App.getContext());
            // Opening the writable database creates the file, or runs MyDbHelper.onUpgrade when
            // the stored schema version is older.
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            //获取Dao对象管理者
            daoSession = daoMaster.newDaoSession();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }


}
