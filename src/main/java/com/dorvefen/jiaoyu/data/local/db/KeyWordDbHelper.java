/*
 * greenDAO open helper for the search-keyword database file; on upgrade it first runs
 * DaoMaster.OpenHelper's own handling, then logs the old and new schema versions.
 */
package com.dorvefen.jiaoyu.data.local.db;

import android.content.Context;
import android.util.Log;

import com.dorvefen.jiaoyu.down.local.greenDao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * 搜索关键字数据库
 */
public class KeyWordDbHelper extends DaoMaster.OpenHelper {
    public static final String DB_NAME = "dushuhui_search_key.db";

    public KeyWordDbHelper(Context context) {
        super(context, DB_NAME, null);

    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);

        Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        // SQLiteOpenHelper calls onUpgrade only when the version rises, so this check always
        // passes and the versions are logged twice.
        if (oldVersion < newVersion) {
            Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        }
    }
}
