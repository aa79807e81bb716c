/*
 * Maps GreenDownLoadSeason objects to the SQLite table GREEN_DOWN_LOAD_SEASON for greenDAO's
 * AbstractDao, following the same pattern as GreenDownLoadDao but with nine columns. Property
 * ordinals, createTable's column order, bindValues' 1-based indexes and readEntity's offset
 * positions must stay in step. The id is an AUTOINCREMENT key: an insert with a null id gets a new
 * id that is not reused after deletes, and updateKeyAfterInsert writes it back into the entity.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenDownLoadSeason;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_DOWN_LOAD_SEASON".
*/
public class GreenDownLoadSeasonDao extends AbstractDao<GreenDownLoadSeason, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "GREEN_DOWN_LOAD_SEASON";

    /**
     * Properties of entity GreenDownLoadSeason.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ipName comes at ordinal 2 here, ahead of seasonId, unlike its position in
         * GreenDownLoadDao; column positions are per table and must not be copied across.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IpId = new Property(1, int.class, "ipId", false, "IP_ID");
        public final static Property IpName = new Property(2, String.class, "ipName", false, "IP_NAME");
        public final static Property SeasonId = new Property(3, int.class, "seasonId", false, "SEASON_ID");
        public final static Property SeasonName = new Property(4, String.class, "seasonName", false, "SEASON_NAME");
        public final static Property SeasonCoverUrl = new Property(5, String.class, "seasonCoverUrl", false, "SEASON_COVER_URL");
        public final static Property MProgress = new Property(6, int.class, "mProgress", false, "M_PROGRESS");
        public final static Property MStatus = new Property(7, int.class, "mStatus", false, "M_STATUS");
        public final static Property MSavePath = new Property(8, String.class, "mSavePath", false, "M_SAVE_PATH");
    }


    public GreenDownLoadSeasonDao(DaoConfig config) {
        super(config);
    }
    
    public GreenDownLoadSeasonDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating over an existing table is skipped instead of raising an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite keep the highest id ever used for this table, so ids of
        // deleted rows are not handed out again; the columns marked NOT NULL are exactly the int
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_DOWN_LOAD_SEASON\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IP_ID\" INTEGER NOT NULL ," + // 1: ipId
                "\"IP_NAME\" TEXT," + // 2: ipName
                "\"SEASON_ID\" INTEGER NOT NULL ," + // 3: seasonId
                "\"SEASON_NAME\" TEXT," + // 4: seasonName
                "\"SEASON_COVER_URL\" TEXT," + // 5: seasonCoverUrl
                "\"M_PROGRESS\" INTEGER NOT NULL ," + // 6: mProgress
                "\"M_STATUS\" INTEGER NOT NULL ," + // 7: mStatus
                "\"M_SAVE_PATH\" TEXT);"); // 8: mSavePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_DOWN_LOAD_SEASON\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenDownLoadSeason entity) {
        // Clearing old bindings first keeps a null String field, which is left unbound, from
        // carrying over the previous entity's value into parameters 3, 5, 6 or 9.
        stmt.clearBindings();
 
        // A null id binds NULL to _id so SQLite generates the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter n holds the column of ordinal n - 1, e.g. mSavePath at ordinal 8 goes to
        // parameter 9.
        stmt.bindLong(2, entity.getIpId());
 
        String ipName = entity.getIpName();
        if (ipName != null) {
            stmt.bindString(3, ipName);
        }
        stmt.bindLong(4, entity.getSeasonId());
 
        String seasonName = entity.getSeasonName();
        if (seasonName != null) {
            stmt.bindString(5, seasonName);
        }
 
        String seasonCoverUrl = entity.getSeasonCoverUrl();
        if (seasonCoverUrl != null) {
            stmt.bindString(6, seasonCoverUrl);
        }
        stmt.bindLong(7, entity.getMProgress());
        stmt.bindLong(8, entity.getMStatus());
 
        String mSavePath = entity.getMSavePath();
        if (mSavePath != null) {
            stmt.bindString(9, mSavePath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenDownLoadSeason entity) {
        // Mirror of the DatabaseStatement overload for Android's SQLiteStatement; any column
        // change must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIpId());
 
        String ipName = entity.getIpName();
        if (ipName != null) {
            stmt.bindString(3, ipName);
        }
        stmt.bindLong(4, entity.getSeasonId());
 
        String seasonName = entity.getSeasonName();
        if (seasonName != null) {
            stmt.bindString(5, seasonName);
        }
 
        String seasonCoverUrl = entity.getSeasonCoverUrl();
        if (seasonCoverUrl != null) {
            stmt.bindString(6, seasonCoverUrl);
        }
        stmt.bindLong(7, entity.getMProgress());
        stmt.bindLong(8, entity.getMStatus());
 
        String mSavePath = entity.getMSavePath();
        if (mSavePath != null) {
            stmt.bindString(9, mSavePath);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns at the given cursor offset,
        // returning null when that cell is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GreenDownLoadSeason readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's order, which is the same as the column order;
        // the id and String columns are checked with isNull, int columns are read directly.
        // Example: with offset 3 in a joined row, seasonId comes from cursor column 6.
        GreenDownLoadSeason entity = new GreenDownLoadSeason( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // ipId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ipName
            cursor.getInt(offset + 3), // seasonId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // seasonName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // seasonCoverUrl
            cursor.getInt(offset + 6), // mProgress
            cursor.getInt(offset + 7), // mStatus
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // mSavePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GreenDownLoadSeason entity, int offset) {
        // Overwrites all nine fields of an existing instance from the cursor, the in-place
        // counterpart of the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIpId(cursor.getInt(offset + 1));
        entity.setIpName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSeasonId(cursor.getInt(offset + 3));
        entity.setSeasonName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSeasonCoverUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMProgress(cursor.getInt(offset + 6));
        entity.setMStatus(cursor.getInt(offset + 7));
        entity.setMSavePath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GreenDownLoadSeason entity, long rowId) {
        // Copies the AUTOINCREMENT rowid into the entity so it can be updated or deleted by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GreenDownLoadSeason entity) {
        // Null for a null entity or an entity not yet inserted.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenDownLoadSeason entity) {
        // Requires a non-null entity, unlike getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
