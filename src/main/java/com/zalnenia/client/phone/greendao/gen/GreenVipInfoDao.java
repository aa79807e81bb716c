/*
 * Maps GreenVipInfo objects to rows of the GREEN_VIP_INFO SQLite table for greenDAO. createTable
 * and dropTable manage the schema, the two bindValues overloads copy an entity into an insert or
 * update statement, and readKey and the readEntity methods turn cursor rows back into entities.
 * Column order must agree everywhere: the column with ordinal n in Properties is bound at index
 * n+1 and read at offset+n. After an insert, updateKeyAfterInsert writes the new row id back into
 * the entity.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenVipInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_VIP_INFO".
*/
public class GreenVipInfoDao extends AbstractDao<GreenVipInfo, Long> {

    public static final String TABLENAME = "GREEN_VIP_INFO";

    /**
     * Properties of entity GreenVipInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is the primary key, and it maps to the "_id" column rather than to a
         * column named after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property Vip = new Property(3, int.class, "vip", false, "VIP");
        public final static Property VipType = new Property(4, int.class, "vipType", false, "VIP_TYPE");
        public final static Property VipEnd = new Property(5, String.class, "vipEnd", false, "VIP_END");
    }


    public GreenVipInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GreenVipInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this when the table already exists does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is an INTEGER PRIMARY KEY it aliases SQLite's rowid, so a row inserted
        // with a NULL id gets a fresh id automatically.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_VIP_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TOKEN\" TEXT," + // 1: token
                "\"MOBILE\" TEXT," + // 2: mobile
                "\"VIP\" INTEGER NOT NULL ," + // 3: vip
                "\"VIP_TYPE\" INTEGER NOT NULL ," + // 4: vipType
                "\"VIP_END\" TEXT);"); // 5: vipEnd
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_VIP_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenVipInfo entity) {
        // Statements are reused, so bindings are cleared first; a null field then stays unbound
        // and is written as NULL instead of keeping an earlier entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
        // vip and vipType are bound without a null check, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getVip());
        stmt.bindLong(5, entity.getVipType());
 
        String vipEnd = entity.getVipEnd();
        if (vipEnd != null) {
            stmt.bindString(6, vipEnd);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenVipInfo entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; a column
        // change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(2, token);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
        stmt.bindLong(4, entity.getVip());
        stmt.bindLong(5, entity.getVipType());
 
        String vipEnd = entity.getVipEnd();
        if (vipEnd != null) {
            stmt.bindString(6, vipEnd);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenVipInfo readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start partway along the row, e.g. offset 4 reads id
        // from column 4; the int columns are read without isNull checks since they are NOT NULL.
        GreenVipInfo entity = new GreenVipInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobile
            cursor.getInt(offset + 3), // vip
            cursor.getInt(offset + 4), // vipType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // vipEnd
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenVipInfo entity, int offset) {
        // Overwrites every field of an existing entity instead of building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVip(cursor.getInt(offset + 3));
        entity.setVipType(cursor.getInt(offset + 4));
        entity.setVipEnd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenVipInfo entity, long rowId) {
        // The row id becomes the key and is stored in the entity, so an entity inserted without an
        // id has one afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenVipInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenVipInfo entity) {
        // Unlike getKey, a null entity is not accepted here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
