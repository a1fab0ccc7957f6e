/*
 * Opens the database file named by DB_NAME through greenDAO's DaoMaster helper with no cursor
 * factory, and logs the old and new schema versions whenever an upgrade runs.
 */
package com.dorvefen.reader.data.local.db;

import android.content.Context;
import android.util.Log;

import com.dorvefen.reader.down.local.greenDao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class KeyWordDbHelper extends DaoMaster.OpenHelper{
    public static final String DB_NAME = "dushuhui_search_key.db";

    public KeyWordDbHelper(Context context) {
        super(context,DB_NAME,null);
    }
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The superclass upgrade runs before any logging, so whatever schema work it does is
        // finished before the versions are written out.
        super.onUpgrade(db, oldVersion, newVersion);
        Log.i("version", oldVersion+"---先前和更新之后的版本---"+newVersion);
        if(oldVersion < newVersion){
            Log.i("version", oldVersion+"---先前和更新之后的版本---"+newVersion);
        }
    }
}
