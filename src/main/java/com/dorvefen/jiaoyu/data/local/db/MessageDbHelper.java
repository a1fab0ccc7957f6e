/*
 * greenDAO open helper for message.db, the database MessageDaoManager opens; on upgrade it runs
 * DaoMaster.OpenHelper's handling, then logs both schema versions.
 */
package com.dorvefen.jiaoyu.data.local.db;

import android.content.Context;
import android.util.Log;

import com.dorvefen.jiaoyu.down.local.greenDao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/**
 * 消息数据库
 */
public class MessageDbHelper extends DaoMaster.OpenHelper {
    public static final String DB_NAME = "message.db";

    public MessageDbHelper(Context context) {
        super(context, DB_NAME, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
        Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        // SQLiteOpenHelper calls onUpgrade only when the version rises, so this branch always runs
        // and the log line appears twice.
        if (oldVersion < newVersion) {
            Log.i("version", oldVersion + "---先前和更新之后的版本---" + newVersion);
        }
    }
}
