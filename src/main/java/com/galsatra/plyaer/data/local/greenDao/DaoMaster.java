/*
 * Sets up the schema for the single RECORD_VIDEO_INFO table and hands out sessions over it. The
 * static helpers create or drop that table through RecordVideoInfoDao. The abstract open helper
 * creates the table when the database is first made, and the development helper throws it away and
 * rebuilds it whenever the version changes. newSession builds a DaoSession from the master's db
 * and daoConfigMap.
 */
package com.galsatra.plyaer.data.local.greenDao;

import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO: knows all DAOs.
*/ 
public class DaoMaster extends AbstractDaoMaster {

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        RecordVideoInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        RecordVideoInfoDao.dropTable(db, ifExists);
    }
    
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        protected OpenHelper() {
            super(null, null, 0);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // Passing false issues CREATE TABLE without IF NOT EXISTS, so this step expects the
            // table to be absent; SQLite would reject the statement if the table already existed.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every stored row is lost on upgrade: the table is dropped, IF EXISTS keeping a
            // missing table from failing, then rebuilt empty by onCreate, and nothing is migrated.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
    
    protected DaoMaster() {
        super(null, 0);
    }
    
    
    @Override
    public DaoSession newSession() {
        // Same as newSession(IdentityScopeType.Session), so entities loaded through one session
        // are cached and reused by key within that session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    
}
