/*
 * Maps RecordVideoInfo entities to rows of the RECORD_VIDEO_INFO table, whose four text columns
 * ID, PARID, SEEK and VIDOEINFO follow the entity's fields in order. Writes go through bindValues,
 * which fills statement parameters 1 to 4 in column order. Reads go through readKey and the
 * readEntity overloads, which take columns from a cursor starting at a given offset. The text ID
 * is the primary key, so the key never comes from SQLite's row id and must be set on the entity
 * before it is stored.
 */
package com.galsatra.plyaer.data.local.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galsatra.player.record.RecordVideoInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "RECORD_VIDEO_INFO".
*/
public class RecordVideoInfoDao extends AbstractDao<RecordVideoInfo, String> {

    public static final String TABLENAME = "RECORD_VIDEO_INFO";

    public RecordVideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With ifNotExists true the statement does nothing when the table exists; with false it
        // fails in that case. ID is TEXT PRIMARY KEY NOT NULL, so SQLite rejects a row whose id is
        // null.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_VIDEO_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PARID\" TEXT," + // 1: parid
                "\"SEEK\" TEXT," + // 2: seek
                "\"VIDOEINFO\" TEXT);"); // 3: vidoeinfo
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_VIDEO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordVideoInfo entity) {
        // Clearing first matters because statements are reused: a null field is skipped rather
        // than bound, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Parameter indexes start at 1 and follow createTable's column order, so each one is its
        // Properties ordinal plus one, for example Seek (ordinal 2) binds to parameter 3.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(2, parid);
        }
 
        String seek = entity.getSeek();
        if (seek != null) {
            stmt.bindString(3, seek);
        }
 
        String vidoeinfo = entity.getVidoeinfo();
        if (vidoeinfo != null) {
            stmt.bindString(4, vidoeinfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordVideoInfo entity) {
        // Same binding as the DatabaseStatement overload, for a plain Android SQLiteStatement;
        // both overloads must stay in step with each other and with the column order.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String parid = entity.getParid();
        if (parid != null) {
            stmt.bindString(2, parid);
        }
 
        String seek = entity.getSeek();
        if (seek != null) {
            stmt.bindString(3, seek);
        }
 
        String vidoeinfo = entity.getVidoeinfo();
        if (vidoeinfo != null) {
            stmt.bindString(4, vidoeinfo);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, 0 for a plain table
        // query; a NULL ID gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecordVideoInfo readEntity(Cursor cursor, int offset) {
        // Column offset+n feeds the n-th constructor argument, so the order id, parid, seek,
        // vidoeinfo must match both the table and the constructor.
        RecordVideoInfo entity = new RecordVideoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // parid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // seek
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // vidoeinfo
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecordVideoInfo entity, int offset) {
        // Refills an existing entity in place, setting every field even when its column is NULL,
        // so stale values are replaced by null rather than kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setParid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSeek(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVidoeinfo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(RecordVideoInfo entity, long rowId) {
        // The key is the text id already on the entity; rowId is ignored because the table has no
        // integer key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(RecordVideoInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RecordVideoInfo entity) {
        // Only a null id means "no key"; an empty string still counts as a key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Properties of entity RecordVideoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column's position used with cursor offsets, true marks ID as
         * the primary key, and the last argument is the column name used in SQL.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Parid = new Property(1, String.class, "parid", false, "PARID");
        public final static Property Seek = new Property(2, String.class, "seek", false, "SEEK");
        public final static Property Vidoeinfo = new Property(3, String.class, "vidoeinfo", false, "VIDOEINFO");
    }

}
