/*
 * Opens the dushuhui.db database through greenDAO's DaoMaster.OpenHelper, and on upgrade runs the
 * superclass migration before logging the old and new schema versions.
 */
package com.dorvefen.reader.down.db;

import android.content.Context;
import android.util.Log;

import com.dorvefen.reader.down.local.greenDao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyDbHelper extends DaoMaster.OpenHelper {
    public MyDbHelper(Context context) {
        super(context, "dushuhui.db", null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
            Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        // On an upgrade old is below new, so the version line is logged twice.
        if (oldVersion < newVersion) {
            Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        }
    }
}
