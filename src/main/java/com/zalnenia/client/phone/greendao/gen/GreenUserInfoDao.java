/*
 * Maps GreenUserInfo objects to the GREEN_USER_INFO table for greenDAO. The table has a nullable
 * Long key in "_id", nullable TEXT columns for token, mobile, avatar URL and nick name, and a
 * non-null integer gender. The Property ordinals fix each field's column position, its bind index
 * (ordinal + 1) and its cursor offset, and createTable, both bindValues overloads and both
 * readEntity methods must follow them. Gender is handled apart from the other fields: it is always
 * bound and read without a null check, matching its NOT NULL column.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_USER_INFO".
*/
public class GreenUserInfoDao extends AbstractDao<GreenUserInfo, Long> {

    /**
     * Table name used by greenDAO for this DAO. The same name is quoted as a literal in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "GREEN_USER_INFO";

    /**
     * Properties of entity GreenUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property AvatarUrl = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
        /**
         * Gender is a primitive int, so it can never be null in the entity.
         */
        public final static Property Gender = new Property(4, int.class, "gender", false, "GENDER");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
    }


    public GreenUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GreenUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY becomes SQLite's row id. GENDER is the only NOT NULL column,
        // and the order of columns must match the Property ordinals 0 to 5.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_USER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TOKEN\" TEXT," + // 1: token
                "\"MOBILE\" TEXT," + // 2: mobile
                "\"AVATAR_URL\" TEXT," + // 3: avatarUrl
                "\"GENDER\" INTEGER NOT NULL ," + // 4: gender
                "\"NICK_NAME\" TEXT);"); // 5: nickName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenUserInfo entity) {
        // Clearing resets every parameter to NULL, so a null string field left unbound is stored
        // as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 NULL, so an insert gets a fresh row id that
            // updateKeyAfterInsert writes back.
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
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }
        // Gender is bound without a null check at index 5 (ordinal 4 + 1) because it is an int,
        // which also meets the column's NOT NULL rule.
        stmt.bindLong(5, entity.getGender());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenUserInfo entity) {
        // Same mapping as the DatabaseStatement overload, and any change must be mirrored there.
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
 
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }
        // Always bound, as in the other overload.
        stmt.bindLong(5, entity.getGender());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which begin at offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenUserInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order: id, token, mobile, avatarUrl, gender, nickName. String
        // and key columns map NULL to null, while gender is read directly with getInt, relying on
        // the NOT NULL column.
        GreenUserInfo entity = new GreenUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // token
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobile
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatarUrl
            cursor.getInt(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // nickName
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenUserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setToken(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatarUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // No isNull check here, because the int field cannot hold null.
        entity.setGender(cursor.getInt(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenUserInfo entity, long rowId) {
        // Stores the row id SQLite assigned on insert in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenUserInfo entity) {
        // Returns null both for a null entity and for one without an assigned id.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenUserInfo entity) {
        // False until an id is set or assigned by an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
