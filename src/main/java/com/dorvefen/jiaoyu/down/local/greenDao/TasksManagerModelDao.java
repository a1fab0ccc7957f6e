/*
 * Maps TasksManagerModel objects to and from rows of the TASKS_MANAGER_MODEL SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long id. The column layout is spelled out three
 * times and the three must stay aligned: the Properties ordinals, the CREATE TABLE column order,
 * and the indexes used by bindValues and readEntity. On insert, greenDAO fills a statement with
 * bindValues, and updateKeyAfterInsert writes the new row id back onto the entity. On load,
 * readKey and readEntity rebuild the key and the object from a cursor. Every method except the
 * constructor and isEntityUpdateable first offers the call to PatchProxy and returns the patch's
 * result when isSupported is true.
 */
package com.dorvefen.jiaoyu.down.local.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorvefen.jiaoyu.down.TasksManagerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TASKS_MANAGER_MODEL".
 */
public class TasksManagerModelDao extends AbstractDao<TasksManagerModel, Long> {

    /**
     * Must match the quoted table name hard-coded in createTable and dropTable, since neither
     * method reads this constant.
     */
    public static final String TABLENAME = "TASKS_MANAGER_MODEL";

    // Robust hot-patch hook: each method first lets an installed patch handle the call.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Properties of entity TasksManagerModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: it equals the cursor offset used in
         * readEntity and is one less than the bind index in bindValues, e.g. Name has ordinal 5,
         * is read at offset + 5 and is bound at index 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownId = new Property(1, Long.class, "downId", false, "DOWN_ID");
        /**
         * Primitive types (int, long) mark columns created NOT NULL, so bindValues always binds
         * them and readEntity reads them without an isNull check; the Long and String columns may
         * hold NULL.
         */
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        public final static Property Detail_id = new Property(3, String.class, "detail_id", false, "DETAIL_ID");
        public final static Property Portrait = new Property(4, String.class, "portrait", false, "PORTRAIT");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Url = new Property(6, String.class, "url", false, "URL");
        public final static Property Local_url = new Property(7, String.class, "local_url", false, "LOCAL_URL");
        public final static Property DownloadLocation = new Property(8, long.class, "downloadLocation", false, "DOWNLOAD_LOCATION");
        public final static Property Totalsize = new Property(9, long.class, "totalsize", false, "TOTALSIZE");
        public final static Property DownloadStatus = new Property(10, int.class, "downloadStatus", false, "DOWNLOAD_STATUS");

    }


    public TasksManagerModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The method is static, so the hook gets null as the target instance; the boolean is
        // passed boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifNotExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 394,
                new Class[]{Database.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite aliases the rowid: an insert with
        // id left unbound lets SQLite choose the key, and updateKeyAfterInsert stores that row id
        // back on the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"TASKS_MANAGER_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DOWN_ID\" INTEGER," + // 1: downId
                "\"TYPE\" INTEGER NOT NULL ," + // 2: type
                "\"DETAIL_ID\" TEXT," + // 3: detail_id
                "\"PORTRAIT\" TEXT," + // 4: portrait
                "\"NAME\" TEXT," + // 5: name
                "\"URL\" TEXT," + // 6: url
                "\"LOCAL_URL\" TEXT," + // 7: local_url
                "\"DOWNLOAD_LOCATION\" INTEGER NOT NULL ," + // 8: downloadLocation
                "\"TOTALSIZE\" INTEGER NOT NULL ," + // 9: totalsize
                "\"DOWNLOAD_STATUS\" INTEGER NOT NULL );"); // 10: downloadStatus
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        if (PatchProxy.proxy(new Object[]{db, new Byte(ifExists ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 395,
                new Class[]{Database.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASKS_MANAGER_MODEL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, TasksManagerModel entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 396,
                new Class[]{DatabaseStatement.class, TasksManagerModel.class}, void.class).isSupported) {
            return;
        }
        // Clearing resets every parameter to NULL, so the null checks below can just skip binding;
        // a reused statement therefore never keeps the previous entity's value in a column whose
        // field is now null.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite assign the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long downId = entity.getDownId();
        if (downId != null) {
            stmt.bindLong(2, downId);
        }
        stmt.bindLong(3, entity.getType());
 
        String detailId = entity.getDetail_id();
        if (detailId != null) {
            stmt.bindString(4, detailId);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(5, portrait);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String localUrl = entity.getLocal_url();
        if (localUrl != null) {
            stmt.bindString(8, localUrl);
        }
        // These last fields are primitives and are always bound, which satisfies their NOT NULL
        // columns.
        stmt.bindLong(9, entity.getDownloadLocation());
        stmt.bindLong(10, entity.getTotalsize());
        stmt.bindLong(11, entity.getDownloadStatus());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, TasksManagerModel entity) {
        if (PatchProxy.proxy(new Object[]{stmt, entity}, this, changeQuickRedirect, false, 397,
                new Class[]{SQLiteStatement.class, TasksManagerModel.class}, void.class).isSupported) {
            return;
        }
        // Binding here is identical to the DatabaseStatement overload but targets Android's
        // SQLiteStatement; both must change together when a column is added or reordered.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long downId = entity.getDownId();
        if (downId != null) {
            stmt.bindLong(2, downId);
        }
        stmt.bindLong(3, entity.getType());
 
        String detailId = entity.getDetail_id();
        if (detailId != null) {
            stmt.bindString(4, detailId);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(5, portrait);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
 
        String localUrl = entity.getLocal_url();
        if (localUrl != null) {
            stmt.bindString(8, localUrl);
        }
        stmt.bindLong(9, entity.getDownloadLocation());
        stmt.bindLong(10, entity.getTotalsize());
        stmt.bindLong(11, entity.getDownloadStatus());
    }

    /**
     * Reads only the key, from the column at offset, and returns null for SQL NULL; e.g. with
     * offset 3 the id comes from cursor column 3.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 398,
                new Class[]{Cursor.class, int.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TasksManagerModel readEntity(Cursor cursor, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cursor, new Integer(offset)}, this, changeQuickRedirect, false, 399,
                new Class[]{Cursor.class, int.class}, TasksManagerModel.class);
        if (result.isSupported) {
            return (TasksManagerModel) result.result;
        }
        // offset is the cursor column where this entity's first column sits, and the arguments run
        // from offset + 0 to offset + 10 in TasksManagerModel's constructor order; nullable
        // columns are tested with isNull so SQL NULL becomes Java null, while the NOT NULL int and
        // long columns are read directly.
        TasksManagerModel entity = new TasksManagerModel(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // downId
            cursor.getInt(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // detail_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // portrait
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // url
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // localUrl
            cursor.getLong(offset + 8), // downloadLocation
            cursor.getLong(offset + 9), // totalSize
            cursor.getInt(offset + 10) // downloadStatus
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TasksManagerModel entity, int offset) {
        if (PatchProxy.proxy(new Object[]{cursor, entity, new Integer(offset)}, this, changeQuickRedirect, false, 400,
                new Class[]{Cursor.class, TasksManagerModel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Refills an existing instance using the same column mapping as the other readEntity,
        // overwriting every field, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setDetail_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPortrait(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocal_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDownloadLocation(cursor.getLong(offset + 8));
        entity.setTotalsize(cursor.getLong(offset + 9));
        entity.setDownloadStatus(cursor.getInt(offset + 10));
    }
     
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(TasksManagerModel entity, long rowId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity, new Long(rowId)}, this, changeQuickRedirect, false, 401,
                new Class[]{TasksManagerModel.class, long.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // The entity is changed in place so that after insert it carries the row id SQLite
        // assigned, and that same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TasksManagerModel entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 402,
                new Class[]{TasksManagerModel.class}, Long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TasksManagerModel entity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 403,
                new Class[]{TasksManagerModel.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // entity must be non-null here because getId is called directly; an entity counts as keyed
        // once its id is non-null, e.g. after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * Returns true because the three-argument readEntity can refresh an existing instance through
     * its setters.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
