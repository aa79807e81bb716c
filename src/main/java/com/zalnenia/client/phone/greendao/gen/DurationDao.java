/*
 * Maps Duration objects to rows of the DURATION table for greenDAO's AbstractDao, which runs the
 * queries and calls these hooks. createTable and dropTable manage the schema, the two bindValues
 * overloads copy an entity's fields into statement slots, and the readEntity methods copy a cursor
 * row back. The id column is the key: an entity without an id is inserted, then
 * updateKeyAfterInsert stores the row id SQLite chose. Properties, the CREATE statement, the bind
 * indexes and the cursor offsets share one column order, so all four must change together.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.Duration;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DURATION".
*/
public class DurationDao extends AbstractDao<Duration, Long> {

    public static final String TABLENAME = "DURATION";

    /**
     * Properties of entity Duration.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, a field name, whether it is the primary
         * key, and a column name. The ordinal is the column's position used by the cursor offsets
         * below, so Id at 0 is read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Duration = new Property(1, long.class, "duration", false, "DURATION");
        public final static Property Token = new Property(2, String.class, "token", false, "TOKEN");
        public final static Property Date = new Property(3, String.class, "date", false, "DATE");
        public final static Property FormatDate = new Property(4, String.class, "formatDate", false, "FORMAT_DATE");
    }


    public DurationDao(DaoConfig config) {
        super(config);
    }
    
    public DurationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing DURATION table is left untouched, even if its columns
        // differ from the ones listed here.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DURATION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DURATION\" INTEGER NOT NULL ," + // 1: duration
                "\"TOKEN\" TEXT," + // 2: token
                "\"DATE\" TEXT," + // 3: date
                "\"FORMAT_DATE\" TEXT);"); // 4: formatDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DURATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Duration entity) {
        // Null fields are skipped rather than bound, so clearing first makes those slots NULL
        // instead of keeping the previous entity's values on a reused statement.
        stmt.clearBindings();
 
        // Left unbound when null, so SQLite assigns a new row id to the INTEGER PRIMARY KEY on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Always bound, because the field is a primitive and the column is NOT NULL. Bind slot 2
        // is property ordinal 1 plus one, because statement indexes start at 1.
        stmt.bindLong(2, entity.getDuration());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        String formatDate = entity.getFormatDate();
        if (formatDate != null) {
            stmt.bindString(5, formatDate);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but for Android's
     * SQLiteStatement; the two overloads must keep the same slot order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Duration entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDuration());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(4, date);
        }
 
        String formatDate = entity.getFormatDate();
        if (formatDate != null) {
            stmt.bindString(5, formatDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Duration readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order: id, duration, token, date, formatDate. With
        // offset 3, for example, token is read from cursor column 5.
        Duration entity = new Duration( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // duration
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // token
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // date
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // formatDate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Duration entity, int offset) {
        // Overwrites every field of the given entity from the row, and sets a field to null
        // wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDuration(cursor.getLong(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFormatDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Duration entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Duration entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Duration entity) {
        // Unlike getKey, this dereferences entity, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
