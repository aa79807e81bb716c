/*
 * Converts between GreenCustomHobby objects and rows of the GREEN_CUSTOM_HOBBY SQLite table on
 * behalf of greenDAO's AbstractDao. Seven columns are kept in one shared order: the Properties
 * ordinals, the createTable column list, the one-based bind slots in the two bindValues overloads,
 * and the cursor offsets read by readKey and both readEntity methods. Writing an entity goes
 * through bindValues and loading goes through readEntity. On an insert without an id, SQLite
 * assigns one, which updateKeyAfterInsert stores back into the entity. Adding, removing or
 * reordering a field therefore means editing every one of these places in step.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenCustomHobby;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_CUSTOM_HOBBY".
*/
public class GreenCustomHobbyDao extends AbstractDao<GreenCustomHobby, Long> {

    /**
     * Kept equal to the quoted name inside createTable and dropTable; all three must change
     * together.
     */
    public static final String TABLENAME = "GREEN_CUSTOM_HOBBY";

    /**
     * Properties of entity GreenCustomHobby.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, type, field name, primary-key flag and column name. The
         * ordinal equals the column's position in the table and its cursor offset relative to
         * offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AppMapping = new Property(1, String.class, "appMapping", false, "APP_MAPPING");
        public final static Property AppMappingChecked = new Property(2, String.class, "appMappingChecked", false, "APP_MAPPING_CHECKED");
        /**
         * initiationNo is the only primitive field here. As an int it cannot be null, hence its
         * NOT NULL column and the unconditional bind and read.
         */
        public final static Property InitiationNo = new Property(3, int.class, "initiationNo", false, "INITIATION_NO");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property OttMapping = new Property(5, String.class, "ottMapping", false, "OTT_MAPPING");
        public final static Property Token = new Property(6, String.class, "token", false, "TOKEN");
    }


    /**
     * Both constructors only forward to AbstractDao; the second also passes the DaoSession along.
     */
    public GreenCustomHobbyDao(DaoConfig config) {
        super(config);
    }
    
    public GreenCustomHobbyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS "GREEN_CUSTOM_HOBBY"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_CUSTOM_HOBBY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"APP_MAPPING\" TEXT," + // 1: appMapping
                "\"APP_MAPPING_CHECKED\" TEXT," + // 2: appMappingChecked
                "\"INITIATION_NO\" INTEGER NOT NULL ," + // 3: initiationNo
                "\"NAME\" TEXT," + // 4: name
                "\"OTT_MAPPING\" TEXT," + // 5: ottMapping
                "\"TOKEN\" TEXT);"); // 6: token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail rather than silently
        // succeed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_CUSTOM_HOBBY\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity into a prepared statement. The slot number is the ordinal plus one because
     * SQLite parameters start at 1; for example, token (ordinal 6) goes to slot 7.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenCustomHobby entity) {
        // Because null strings are skipped, clearing first makes each skipped slot NULL rather
        // than a leftover from the previous entity bound on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving _id unbound when id is null lets SQLite pick a new rowid for this INTEGER
        // PRIMARY KEY column on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appMapping = entity.getAppMapping();
        if (appMapping != null) {
            stmt.bindString(2, appMapping);
        }
 
        String appMappingChecked = entity.getAppMappingChecked();
        if (appMappingChecked != null) {
            stmt.bindString(3, appMappingChecked);
        }
        // Bound on every call, since the int has no null value to skip.
        stmt.bindLong(4, entity.getInitiationNo());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String ottMapping = entity.getOttMapping();
        if (ottMapping != null) {
            stmt.bindString(6, ottMapping);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's SQLiteStatement; any mapping change
     * has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenCustomHobby entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String appMapping = entity.getAppMapping();
        if (appMapping != null) {
            stmt.bindString(2, appMapping);
        }
 
        String appMappingChecked = entity.getAppMappingChecked();
        if (appMappingChecked != null) {
            stmt.bindString(3, appMappingChecked);
        }
        stmt.bindLong(4, entity.getInitiationNo());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
 
        String ottMapping = entity.getOttMapping();
        if (ottMapping != null) {
            stmt.bindString(6, ottMapping);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenCustomHobby readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Each nullable column is checked with isNull,
        // so a SQL NULL becomes Java null rather than being read as text.
        GreenCustomHobby entity = new GreenCustomHobby( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appMapping
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appMappingChecked
            cursor.getInt(offset + 3), // initiationNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ottMapping
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // token
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row, using the same offsets as the
     * constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, GreenCustomHobby entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppMapping(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppMappingChecked(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setInitiationNo(cursor.getInt(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOttMapping(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenCustomHobby entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so the object now reports a key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenCustomHobby entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenCustomHobby entity) {
        // Calls getId on the argument directly, so a null entity throws NullPointerException. A
        // false result means no row id is known yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities can be refreshed in place because the class offers setters for every column.
        return true;
    }
    
}
