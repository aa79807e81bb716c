/*
 * Maps GreenDownLoad objects to rows of the SQLite table GREEN_DOWN_LOAD for greenDAO's
 * AbstractDao, which calls these overrides when it inserts, updates, loads or refreshes rows. The
 * column order is one contract kept in four places: the ordinals in Properties, the column list in
 * createTable, the 1-based bind indexes in bindValues (ordinal + 1) and the cursor positions in
 * readEntity (offset + ordinal). Primitive fields go to NOT NULL INTEGER columns, while the Long
 * id and every String field may be NULL. The id column is the row key: a null id lets SQLite pick
 * the rowid, which updateKeyAfterInsert then copies into the entity.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenDownLoad;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_DOWN_LOAD".
*/
public class GreenDownLoadDao extends AbstractDao<GreenDownLoad, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable; changing one without the
     * others points queries at a different table.
     */
    public static final String TABLENAME = "GREEN_DOWN_LOAD";

    /**
     * Properties of entity GreenDownLoad.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal (column position), Java type, field name, whether it is
         * the primary key, and column name; id maps to "_id" and is the only key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IpId = new Property(1, int.class, "ipId", false, "IP_ID");
        public final static Property SeasonId = new Property(2, int.class, "seasonId", false, "SEASON_ID");
        public final static Property Vid = new Property(3, String.class, "vid", false, "VID");
        public final static Property SeasonName = new Property(4, String.class, "seasonName", false, "SEASON_NAME");
        public final static Property SeasonCoverUrl = new Property(5, String.class, "seasonCoverUrl", false, "SEASON_COVER_URL");
        public final static Property EpisodeId = new Property(6, int.class, "episodeId", false, "EPISODE_ID");
        public final static Property EpisodeCoverUrl = new Property(7, String.class, "episodeCoverUrl", false, "EPISODE_COVER_URL");
        public final static Property EpisodeTitle = new Property(8, String.class, "episodeTitle", false, "EPISODE_TITLE");
        public final static Property MProgress = new Property(9, int.class, "mProgress", false, "M_PROGRESS");
        public final static Property MStatus = new Property(10, int.class, "mStatus", false, "M_STATUS");
        public final static Property MSavePath = new Property(11, String.class, "mSavePath", false, "M_SAVE_PATH");
        public final static Property Sortby = new Property(12, int.class, "sortby", false, "SORTBY");
        /**
         * Titles and Credits are the only long-typed fields; they are read back with getLong, so
         * values beyond the int range survive the round trip.
         */
        public final static Property Titles = new Property(13, long.class, "titles", false, "TITLES");
        public final static Property Credits = new Property(14, long.class, "credits", false, "CREDITS");
        public final static Property IpName = new Property(15, String.class, "ipName", false, "IP_NAME");
        public final static Property SeasonSortby = new Property(16, int.class, "seasonSortby", false, "SEASON_SORTBY");
        public final static Property PlayAuth = new Property(17, String.class, "playAuth", false, "PLAY_AUTH");
        public final static Property VideoType = new Property(18, int.class, "videoType", false, "VIDEO_TYPE");
        /**
         * Bilingual is a Java boolean stored in an INTEGER column as 1 or 0.
         */
        public final static Property Bilingual = new Property(19, boolean.class, "bilingual", false, "BILINGUAL");
        public final static Property Lang = new Property(20, int.class, "lang", false, "LANG");
        public final static Property Paid = new Property(21, int.class, "paid", false, "PAID");
        public final static Property VipTag = new Property(22, String.class, "vipTag", false, "VIP_TAG");
    }


    public GreenDownLoadDao(DaoConfig config) {
        super(config);
    }
    
    public GreenDownLoadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "GREEN_DOWN_LOAD"
        // (...), so calling it on a database that already has the table does nothing instead of
        // failing; the trailing space keeps the keywords apart from the table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's rowid and an id
        // freed by deleting the highest rows may be handed out again; NOT NULL marks exactly the
        // columns of primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_DOWN_LOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IP_ID\" INTEGER NOT NULL ," + // 1: ipId
                "\"SEASON_ID\" INTEGER NOT NULL ," + // 2: seasonId
                "\"VID\" TEXT," + // 3: vid
                "\"SEASON_NAME\" TEXT," + // 4: seasonName
                "\"SEASON_COVER_URL\" TEXT," + // 5: seasonCoverUrl
                "\"EPISODE_ID\" INTEGER NOT NULL ," + // 6: episodeId
                "\"EPISODE_COVER_URL\" TEXT," + // 7: episodeCoverUrl
                "\"EPISODE_TITLE\" TEXT," + // 8: episodeTitle
                "\"M_PROGRESS\" INTEGER NOT NULL ," + // 9: mProgress
                "\"M_STATUS\" INTEGER NOT NULL ," + // 10: mStatus
                "\"M_SAVE_PATH\" TEXT," + // 11: mSavePath
                "\"SORTBY\" INTEGER NOT NULL ," + // 12: sortby
                "\"TITLES\" INTEGER NOT NULL ," + // 13: titles
                "\"CREDITS\" INTEGER NOT NULL ," + // 14: credits
                "\"IP_NAME\" TEXT," + // 15: ipName
                "\"SEASON_SORTBY\" INTEGER NOT NULL ," + // 16: seasonSortby
                "\"PLAY_AUTH\" TEXT," + // 17: playAuth
                "\"VIDEO_TYPE\" INTEGER NOT NULL ," + // 18: videoType
                "\"BILINGUAL\" INTEGER NOT NULL ," + // 19: bilingual
                "\"LANG\" INTEGER NOT NULL ," + // 20: lang
                "\"PAID\" INTEGER NOT NULL ," + // 21: paid
                "\"VIP_TAG\" TEXT);"); // 22: vipTag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, DROP TABLE fails when the table is absent; true makes it a no-op in
        // that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_DOWN_LOAD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenDownLoad entity) {
        // Clearing first matters because a statement may be reused across entities: a null field
        // is simply not bound, and only after clearBindings does that leave NULL rather than the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next rowid; a set
        // id is written as is, and with a plain insert an id that already exists breaks the
        // primary key constraint.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are 1-based and run one ahead of the Property ordinal: ipId has ordinal 1
        // and goes to parameter 2.
        stmt.bindLong(2, entity.getIpId());
        stmt.bindLong(3, entity.getSeasonId());
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(4, vid);
        }
 
        String seasonName = entity.getSeasonName();
        if (seasonName != null) {
            stmt.bindString(5, seasonName);
        }
 
        String seasonCoverUrl = entity.getSeasonCoverUrl();
        if (seasonCoverUrl != null) {
            stmt.bindString(6, seasonCoverUrl);
        }
        stmt.bindLong(7, entity.getEpisodeId());
 
        String episodeCoverUrl = entity.getEpisodeCoverUrl();
        if (episodeCoverUrl != null) {
            stmt.bindString(8, episodeCoverUrl);
        }
 
        String episodeTitle = entity.getEpisodeTitle();
        if (episodeTitle != null) {
            stmt.bindString(9, episodeTitle);
        }
        stmt.bindLong(10, entity.getMProgress());
        stmt.bindLong(11, entity.getMStatus());
 
        String mSavePath = entity.getMSavePath();
        if (mSavePath != null) {
            stmt.bindString(12, mSavePath);
        }
        stmt.bindLong(13, entity.getSortby());
        stmt.bindLong(14, entity.getTitles());
        stmt.bindLong(15, entity.getCredits());
 
        String ipName = entity.getIpName();
        if (ipName != null) {
            stmt.bindString(16, ipName);
        }
        stmt.bindLong(17, entity.getSeasonSortby());
 
        String playAuth = entity.getPlayAuth();
        if (playAuth != null) {
            stmt.bindString(18, playAuth);
        }
        stmt.bindLong(19, entity.getVideoType());
        // The boolean is stored as 1L for true and 0L for false; readEntity turns any nonzero
        // value back into true.
        stmt.bindLong(20, entity.getBilingual() ? 1L: 0L);
        stmt.bindLong(21, entity.getLang());
        stmt.bindLong(22, entity.getPaid());
 
        String vipTag = entity.getVipTag();
        if (vipTag != null) {
            stmt.bindString(23, vipTag);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; the two
     * must be kept identical or rows written through either path would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenDownLoad entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIpId());
        stmt.bindLong(3, entity.getSeasonId());
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(4, vid);
        }
 
        String seasonName = entity.getSeasonName();
        if (seasonName != null) {
            stmt.bindString(5, seasonName);
        }
 
        String seasonCoverUrl = entity.getSeasonCoverUrl();
        if (seasonCoverUrl != null) {
            stmt.bindString(6, seasonCoverUrl);
        }
        stmt.bindLong(7, entity.getEpisodeId());
 
        String episodeCoverUrl = entity.getEpisodeCoverUrl();
        if (episodeCoverUrl != null) {
            stmt.bindString(8, episodeCoverUrl);
        }
 
        String episodeTitle = entity.getEpisodeTitle();
        if (episodeTitle != null) {
            stmt.bindString(9, episodeTitle);
        }
        stmt.bindLong(10, entity.getMProgress());
        stmt.bindLong(11, entity.getMStatus());
 
        String mSavePath = entity.getMSavePath();
        if (mSavePath != null) {
            stmt.bindString(12, mSavePath);
        }
        stmt.bindLong(13, entity.getSortby());
        stmt.bindLong(14, entity.getTitles());
        stmt.bindLong(15, entity.getCredits());
 
        String ipName = entity.getIpName();
        if (ipName != null) {
            stmt.bindString(16, ipName);
        }
        stmt.bindLong(17, entity.getSeasonSortby());
 
        String playAuth = entity.getPlayAuth();
        if (playAuth != null) {
            stmt.bindString(18, playAuth);
        }
        stmt.bindLong(19, entity.getVideoType());
        stmt.bindLong(20, entity.getBilingual() ? 1L: 0L);
        stmt.bindLong(21, entity.getLang());
        stmt.bindLong(22, entity.getPaid());
 
        String vipTag = entity.getVipTag();
        if (vipTag != null) {
            stmt.bindString(23, vipTag);
        }
    }

    /**
     * offset is the index of this entity's first column within the cursor row, which is nonzero
     * when its columns follow others in the same query; the key sits at offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GreenDownLoad readEntity(Cursor cursor, int offset) {
        // Builds the entity through its all-fields constructor, so argument order must match that
        // constructor as well as the column order. Nullable columns are checked with isNull first;
        // primitive columns are read directly. Example: with offset 0, cursor column 19 holding 1
        // yields bilingual true, and column 22 holding NULL yields a null vipTag.
        GreenDownLoad entity = new GreenDownLoad( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // ipId
            cursor.getInt(offset + 2), // seasonId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // seasonName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // seasonCoverUrl
            cursor.getInt(offset + 6), // episodeId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // episodeCoverUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // episodeTitle
            cursor.getInt(offset + 9), // mProgress
            cursor.getInt(offset + 10), // mStatus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // mSavePath
            cursor.getInt(offset + 12), // sortby
            cursor.getLong(offset + 13), // titles
            cursor.getLong(offset + 14), // credits
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ipName
            cursor.getInt(offset + 16), // seasonSortby
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // playAuth
            cursor.getInt(offset + 18), // videoType
            cursor.getShort(offset + 19) != 0, // bilingual
            cursor.getInt(offset + 20), // lang
            cursor.getInt(offset + 21), // paid
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22) // vipTag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GreenDownLoad entity, int offset) {
        // Refills an existing instance instead of creating one, overwriting every field from the
        // same column positions as the constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIpId(cursor.getInt(offset + 1));
        entity.setSeasonId(cursor.getInt(offset + 2));
        entity.setVid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSeasonName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSeasonCoverUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEpisodeId(cursor.getInt(offset + 6));
        entity.setEpisodeCoverUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEpisodeTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMProgress(cursor.getInt(offset + 9));
        entity.setMStatus(cursor.getInt(offset + 10));
        entity.setMSavePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSortby(cursor.getInt(offset + 12));
        entity.setTitles(cursor.getLong(offset + 13));
        entity.setCredits(cursor.getLong(offset + 14));
        entity.setIpName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSeasonSortby(cursor.getInt(offset + 16));
        entity.setPlayAuth(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVideoType(cursor.getInt(offset + 18));
        entity.setBilingual(cursor.getShort(offset + 19) != 0);
        entity.setLang(cursor.getInt(offset + 20));
        entity.setPaid(cursor.getInt(offset + 21));
        entity.setVipTag(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GreenDownLoad entity, long rowId) {
        // rowId is the value SQLite returned for the insert; writing it into the entity lets later
        // updates and deletes find the row by key, e.g. an entity inserted with a null id that
        // lands in row 42 now has id 42, and 42 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GreenDownLoad entity) {
        // Returns null both for a null entity and for an entity whose id is not yet set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenDownLoad entity) {
        // Unlike getKey, this dereferences entity, so callers must pass a non-null instance; false
        // means the entity has no id yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
