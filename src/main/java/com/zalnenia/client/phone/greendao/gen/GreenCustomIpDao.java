/*
 * Reads and writes GreenCustomIp objects as rows of the GREEN_CUSTOM_IP SQLite table through
 * greenDAO's AbstractDao. The eight columns keep one order everywhere: the Properties ordinals,
 * the createTable list, the one-based slots in both bindValues overloads, and the cursor offsets
 * used by readKey and both readEntity methods. Two fields, ipId and newType, are primitive ints
 * kept in NOT NULL columns, while id and the five string fields may be null. Inserts go through
 * bindValues and loads go through readEntity. A row id chosen by SQLite is written back through
 * updateKeyAfterInsert.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenCustomIp;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_CUSTOM_IP".
*/
public class GreenCustomIpDao extends AbstractDao<GreenCustomIp, Long> {

    /**
     * Must match the table name spelled out in createTable and dropTable.
     */
    public static final String TABLENAME = "GREEN_CUSTOM_IP";

    /**
     * Properties of entity GreenCustomIp.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. Id alone is marked as primary key and is
         * stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ipId is an int column separate from the Long row key in "_id", and as a primitive it is
         * never null.
         */
        public final static Property IpId = new Property(1, int.class, "ipId", false, "IP_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property MainImg = new Property(3, String.class, "mainImg", false, "MAIN_IMG");
        public final static Property GrayHeadImg = new Property(4, String.class, "grayHeadImg", false, "GRAY_HEAD_IMG");
        public final static Property HeadImg = new Property(5, String.class, "headImg", false, "HEAD_IMG");
        public final static Property Token = new Property(6, String.class, "token", false, "TOKEN");
        /**
         * newType is last in every list: ordinal 7, cursor offset+7 and bind slot 8.
         */
        public final static Property NewType = new Property(7, int.class, "newType", false, "NEW_TYPE");
    }


    /**
     * Both constructors only pass their arguments on to AbstractDao; the second includes the
     * DaoSession.
     */
    public GreenCustomIpDao(DaoConfig config) {
        super(config);
    }
    
    public GreenCustomIpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " carries its own trailing space so it joins the quoted table name
        // correctly.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the positions that bindValues and readEntity assume.
        // Inserting a column in the middle shifts every later slot and offset.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_CUSTOM_IP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IP_ID\" INTEGER NOT NULL ," + // 1: ipId
                "\"NAME\" TEXT," + // 2: name
                "\"MAIN_IMG\" TEXT," + // 3: mainImg
                "\"GRAY_HEAD_IMG\" TEXT," + // 4: grayHeadImg
                "\"HEAD_IMG\" TEXT," + // 5: headImg
                "\"TOKEN\" TEXT," + // 6: token
                "\"NEW_TYPE\" INTEGER NOT NULL );"); // 7: newType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_CUSTOM_IP\"";
        db.execSQL(sql);
    }

    /**
     * Fills the statement in column order. Slots are one-based, so ordinal n goes to slot n+1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenCustomIp entity) {
        // Clearing first means every string skipped for being null ends up as NULL, not as the
        // value the previous entity left in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // With no id, nothing is bound to _id, so SQLite assigns the next rowid on insert.
            stmt.bindLong(1, id);
        }
        // ipId is bound on every call, because an int cannot be null.
        stmt.bindLong(2, entity.getIpId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String mainImg = entity.getMainImg();
        if (mainImg != null) {
            stmt.bindString(4, mainImg);
        }
 
        String grayHeadImg = entity.getGrayHeadImg();
        if (grayHeadImg != null) {
            stmt.bindString(5, grayHeadImg);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(6, headImg);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
        // newType is likewise always bound, to the last slot, 8.
        stmt.bindLong(8, entity.getNewType());
    }

    /**
     * Same mapping as the DatabaseStatement version, but for Android's SQLiteStatement; both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenCustomIp entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIpId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String mainImg = entity.getMainImg();
        if (mainImg != null) {
            stmt.bindString(4, mainImg);
        }
 
        String grayHeadImg = entity.getGrayHeadImg();
        if (grayHeadImg != null) {
            stmt.bindString(5, grayHeadImg);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(6, headImg);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
        stmt.bindLong(8, entity.getNewType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity, found at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenCustomIp readEntity(Cursor cursor, int offset) {
        // Builds a new object from one row. String and id columns go through isNull so that SQL
        // NULL becomes null, while both int columns are read directly.
        GreenCustomIp entity = new GreenCustomIp( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // ipId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mainImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // grayHeadImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headImg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // token
            cursor.getInt(offset + 7) // newType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenCustomIp entity, int offset) {
        // Refreshes an existing object in place, field by field, with the same offsets as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIpId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMainImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGrayHeadImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNewType(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenCustomIp entity, long rowId) {
        // Stores the rowid SQLite assigned in the entity, so later updates and deletes can address
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenCustomIp entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenCustomIp entity) {
        // Dereferences the entity without a null check. Returns true only once an id has been set
        // or assigned.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true, so greenDAO may refresh instances of this entity through their setters.
        return true;
    }
    
}
