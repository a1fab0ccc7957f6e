/*
 * Opens the app's greenDAO database file dushuhui.db through the generated DaoMaster helper and
 * logs the old and new schema versions each time an upgrade runs.
 */
package com.dorvefen.jiaoyu.down.db;

import android.content.Context;
import android.util.Log;

import com.dorvefen.jiaoyu.down.local.greenDao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyDbHelper extends DaoMaster.OpenHelper {
    public MyDbHelper(Context context) {
        super(context, "dushuhui.db", null);
    }

    //数据库升级的时候会调用onUpgrade函数，在onUpgrade中写数据库升级改变的相关信息
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The generated helper's upgrade step runs first, so the version log below is written only
        // after it returns.
        super.onUpgrade(db, oldVersion, newVersion);
        Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);

        if (oldVersion < newVersion) {
            Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        }

    }

}
