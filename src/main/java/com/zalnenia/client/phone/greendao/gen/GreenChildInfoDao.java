/*
 * Maps GreenChildInfo objects to rows of the GREEN_CHILD_INFO SQLite table and back for the
 * greenDAO AbstractDao base class. Five places share one column order (id, birthday, gender,
 * nickName, token): the Properties ordinals, the createTable column list, the one-based slots in
 * both bindValues overloads, and the cursor offsets in readKey and both readEntity methods. A
 * column change therefore has to be made in all of them together. Writes go through bindValues and
 * reads go through readEntity. After an insert with no id, updateKeyAfterInsert stores the new row
 * id back into the entity.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenChildInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_CHILD_INFO".
*/
public class GreenChildInfoDao extends AbstractDao<GreenChildInfo, Long> {

    /**
     * Must stay equal to the table name written into createTable and dropTable.
     */
    public static final String TABLENAME = "GREEN_CHILD_INFO";

    /**
     * Properties of entity GreenChildInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, which matches its place in createTable and
         * its cursor offset. Id is the only primary-key property and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Birthday = new Property(1, String.class, "birthday", false, "BIRTHDAY");
        /**
         * gender is a primitive int and so has no null state. That is why its column is NOT NULL
         * and why it is bound and read without a null check.
         */
        public final static Property Gender = new Property(2, int.class, "gender", false, "GENDER");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property Token = new Property(4, String.class, "token", false, "TOKEN");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao; the second also hands over the
     * DaoSession.
     */
    public GreenChildInfoDao(DaoConfig config) {
        super(config);
    }
    
    public GreenChildInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keywords apart from the quoted table name. With true, the
        // statement starts CREATE TABLE IF NOT EXISTS "GREEN_CHILD_INFO".
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_CHILD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"BIRTHDAY\" TEXT," + // 1: birthday
                "\"GENDER\" INTEGER NOT NULL ," + // 2: gender
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"TOKEN\" TEXT);"); // 4: token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_CHILD_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement. Bind slots are one-based, so property ordinal n goes
     * to slot n+1; for example, gender (ordinal 2) goes to slot 3.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenChildInfo entity) {
        // Null fields are skipped rather than bound, so clearing first leaves their slots NULL
        // instead of holding a value from the entity bound before.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite gives the INTEGER PRIMARY KEY column a fresh
        // rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(2, birthday);
        }
        stmt.bindLong(3, entity.getGender());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement; the
     * two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenChildInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(2, birthday);
        }
        stmt.bindLong(3, entity.getGender());
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(5, token);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, and the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenChildInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor-argument order. A NULL text or id column becomes
        // null, while gender is read directly.
        GreenChildInfo entity = new GreenChildInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // birthday
            cursor.getInt(offset + 2), // gender
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // token
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenChildInfo entity, int offset) {
        // Refreshes an existing instance in place, using the same column-to-field mapping as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBirthday(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGender(cursor.getInt(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenChildInfo entity, long rowId) {
        // Copies the row id the database assigned into the entity, so later updates and deletes
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenChildInfo entity) {
        // Tolerates a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenChildInfo entity) {
        // Unlike getKey, this dereferences the entity directly, so it needs a non-null argument.
        // true means the entity already has a row id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true because the entity has setters, which the in-place readEntity relies on.
        return true;
    }
    
}
