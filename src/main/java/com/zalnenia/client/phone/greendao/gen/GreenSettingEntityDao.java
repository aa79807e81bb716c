/*
 * Maps GreenSettingEntity objects to rows of the four-column GREEN_SETTING_ENTITY SQLite table for
 * greenDAO's AbstractDao. Every column, including the key, is nullable, so each bind is
 * conditional and each read checks for NULL. Column positions in createTable, bindValues and
 * readEntity must follow the Properties ordinals, and after an insert updateKeyAfterInsert stores
 * the row id SQLite assigned.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenSettingEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_SETTING_ENTITY".
*/
public class GreenSettingEntityDao extends AbstractDao<GreenSettingEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "GREEN_SETTING_ENTITY";

    /**
     * Properties of entity GreenSettingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, mapped to "_id"; null until the row is inserted or the
         * caller sets it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SettingInfo = new Property(1, String.class, "settingInfo", false, "SETTING_INFO");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
    }


    public GreenSettingEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GreenSettingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true nothing happens when the table already exists; with false that
        // case fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_SETTING_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SETTING_INFO\" TEXT," + // 1: settingInfo
                "\"USER_ID\" TEXT," + // 2: userId
                "\"TOKEN\" TEXT);"); // 3: token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps dropping a missing table from raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_SETTING_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenSettingEntity entity) {
        // Every field below is bound only when non-null, so clearing first is what leaves null
        // fields as NULL instead of a previous entity's value.
        stmt.clearBindings();
 
        // Bind index is ordinal plus one, since parameters are 1-based. An unbound id lets SQLite
        // assign the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String settingInfo = entity.getSettingInfo();
        if (settingInfo != null) {
            stmt.bindString(2, settingInfo);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for the raw Android statement type; keep
     * both identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenSettingEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String settingInfo = entity.getSettingInfo();
        if (settingInfo != null) {
            stmt.bindString(2, settingInfo);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenSettingEntity readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull so SQL NULL becomes Java null; arguments follow the
        // constructor's parameter order.
        GreenSettingEntity entity = new GreenSettingEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // settingInfo
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // token
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenSettingEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSettingInfo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenSettingEntity entity, long rowId) {
        // Stores the id SQLite gave the new row on the entity, so hasKey becomes true, and returns
        // it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenSettingEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenSettingEntity entity) {
        // The entity must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
