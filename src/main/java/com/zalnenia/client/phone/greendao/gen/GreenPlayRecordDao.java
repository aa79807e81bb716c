/*
 * Maps GreenPlayRecord objects to rows of the GREEN_PLAY_RECORD SQLite table for greenDAO's
 * AbstractDao. The twenty Properties ordinals, the createTable column order, the 1-based indices
 * in bindValues and the cursor offsets in readEntity must all line up, since each one locates a
 * field by position alone. Besides ints and Strings, this table stores two long fields and a
 * boolean, which is written as the integer 1 or 0 and read back as nonzero or zero. Inserts go
 * through bindValues, reads through readEntity, and the id SQLite assigns is written back by
 * updateKeyAfterInsert.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenPlayRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_PLAY_RECORD".
*/
public class GreenPlayRecordDao extends AbstractDao<GreenPlayRecord, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "GREEN_PLAY_RECORD";

    /**
     * Properties of entity GreenPlayRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, a boxed Long mapped to "_id" that may be null until the
         * row is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IpId = new Property(1, int.class, "ipId", false, "IP_ID");
        public final static Property SeasonId = new Property(2, int.class, "seasonId", false, "SEASON_ID");
        public final static Property Vid = new Property(3, String.class, "vid", false, "VID");
        public final static Property SeasonName = new Property(4, String.class, "seasonName", false, "SEASON_NAME");
        public final static Property CoverUrl = new Property(5, String.class, "coverUrl", false, "COVER_URL");
        public final static Property EpisodeId = new Property(6, int.class, "episodeId", false, "EPISODE_ID");
        /**
         * duration and playStart are Java longs stored in INTEGER columns, so they are bound and
         * read as 64-bit values with no narrowing.
         */
        public final static Property Duration = new Property(7, long.class, "duration", false, "DURATION");
        public final static Property Token = new Property(8, String.class, "token", false, "TOKEN");
        /**
         * hasSend is a boolean, but the table has no boolean type, so it is kept in a NOT NULL
         * INTEGER column as 1 or 0.
         */
        public final static Property HasSend = new Property(9, boolean.class, "hasSend", false, "HAS_SEND");
        public final static Property Date = new Property(10, String.class, "date", false, "DATE");
        public final static Property FormatDate = new Property(11, String.class, "formatDate", false, "FORMAT_DATE");
        public final static Property Lang = new Property(12, int.class, "lang", false, "LANG");
        public final static Property PlayStart = new Property(13, long.class, "playStart", false, "PLAY_START");
        public final static Property PlayId = new Property(14, String.class, "playId", false, "PLAY_ID");
        public final static Property HeadImg = new Property(15, String.class, "headImg", false, "HEAD_IMG");
        public final static Property IpName = new Property(16, String.class, "ipName", false, "IP_NAME");
        public final static Property Type = new Property(17, int.class, "type", false, "TYPE");
        public final static Property Source = new Property(18, int.class, "source", false, "SOURCE");
        public final static Property DmSortby = new Property(19, int.class, "dmSortby", false, "DM_SORTBY");
    }


    public GreenPlayRecordDao(DaoConfig config) {
        super(config);
    }
    
    public GreenPlayRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes a no-op on an existing table; with false it
        // fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order sets each cursor position read by readEntity, e.g. HAS_SEND is the tenth
        // column, so it is read at offset + 9 and bound at index 10.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_PLAY_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"IP_ID\" INTEGER NOT NULL ," + // 1: ipId
                "\"SEASON_ID\" INTEGER NOT NULL ," + // 2: seasonId
                "\"VID\" TEXT," + // 3: vid
                "\"SEASON_NAME\" TEXT," + // 4: seasonName
                "\"COVER_URL\" TEXT," + // 5: coverUrl
                "\"EPISODE_ID\" INTEGER NOT NULL ," + // 6: episodeId
                "\"DURATION\" INTEGER NOT NULL ," + // 7: duration
                "\"TOKEN\" TEXT," + // 8: token
                "\"HAS_SEND\" INTEGER NOT NULL ," + // 9: hasSend
                "\"DATE\" TEXT," + // 10: date
                "\"FORMAT_DATE\" TEXT," + // 11: formatDate
                "\"LANG\" INTEGER NOT NULL ," + // 12: lang
                "\"PLAY_START\" INTEGER NOT NULL ," + // 13: playStart
                "\"PLAY_ID\" TEXT," + // 14: playId
                "\"HEAD_IMG\" TEXT," + // 15: headImg
                "\"IP_NAME\" TEXT," + // 16: ipName
                "\"TYPE\" INTEGER NOT NULL ," + // 17: type
                "\"SOURCE\" INTEGER NOT NULL ," + // 18: source
                "\"DM_SORTBY\" INTEGER NOT NULL );"); // 19: dmSortby
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a drop of a missing table from raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_PLAY_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenPlayRecord entity) {
        // Nullable String fields are skipped instead of bound below, so clearing is what makes
        // them NULL rather than a value left on a reused statement.
        stmt.clearBindings();
 
        // Bind indices are ordinal plus one because statement parameters are 1-based. A null id
        // leaves the key unbound, so SQLite assigns the row id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound without a null check; int values widen to the long bindLong
        // takes.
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
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(6, coverUrl);
        }
        stmt.bindLong(7, entity.getEpisodeId());
        stmt.bindLong(8, entity.getDuration());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(9, token);
        }
        // The boolean is converted by hand because the statement only binds numbers and strings
        // here; true becomes 1 and false becomes 0.
        stmt.bindLong(10, entity.getHasSend() ? 1L: 0L);
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(11, date);
        }
 
        String formatDate = entity.getFormatDate();
        if (formatDate != null) {
            stmt.bindString(12, formatDate);
        }
        stmt.bindLong(13, entity.getLang());
        stmt.bindLong(14, entity.getPlayStart());
 
        String playId = entity.getPlayId();
        if (playId != null) {
            stmt.bindString(15, playId);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(16, headImg);
        }
 
        String ipName = entity.getIpName();
        if (ipName != null) {
            stmt.bindString(17, ipName);
        }
        stmt.bindLong(18, entity.getType());
        stmt.bindLong(19, entity.getSource());
        stmt.bindLong(20, entity.getDmSortby());
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android statement type, with the same
     * indices; a change to one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenPlayRecord entity) {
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
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(6, coverUrl);
        }
        stmt.bindLong(7, entity.getEpisodeId());
        stmt.bindLong(8, entity.getDuration());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(9, token);
        }
        stmt.bindLong(10, entity.getHasSend() ? 1L: 0L);
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(11, date);
        }
 
        String formatDate = entity.getFormatDate();
        if (formatDate != null) {
            stmt.bindString(12, formatDate);
        }
        stmt.bindLong(13, entity.getLang());
        stmt.bindLong(14, entity.getPlayStart());
 
        String playId = entity.getPlayId();
        if (playId != null) {
            stmt.bindString(15, playId);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(16, headImg);
        }
 
        String ipName = entity.getIpName();
        if (ipName != null) {
            stmt.bindString(17, ipName);
        }
        stmt.bindLong(18, entity.getType());
        stmt.bindLong(19, entity.getSource());
        stmt.bindLong(20, entity.getDmSortby());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 0 the key is the
        // first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenPlayRecord readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull so SQL NULL arrives as Java null; NOT NULL
        // columns are read straight into primitives, longs with getLong and the flag as getShort
        // != 0, so any nonzero stored value reads as true. Arguments must follow the constructor's
        // parameter order.
        GreenPlayRecord entity = new GreenPlayRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // ipId
            cursor.getInt(offset + 2), // seasonId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // vid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // seasonName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coverUrl
            cursor.getInt(offset + 6), // episodeId
            cursor.getLong(offset + 7), // duration
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // token
            cursor.getShort(offset + 9) != 0, // hasSend
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // date
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // formatDate
            cursor.getInt(offset + 12), // lang
            cursor.getLong(offset + 13), // playStart
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // playId
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // headImg
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // ipName
            cursor.getInt(offset + 17), // type
            cursor.getInt(offset + 18), // source
            cursor.getInt(offset + 19) // dmSortby
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenPlayRecord entity, int offset) {
        // Refreshes an existing object from the row through its setters, using the same offsets as
        // the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIpId(cursor.getInt(offset + 1));
        entity.setSeasonId(cursor.getInt(offset + 2));
        entity.setVid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSeasonName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEpisodeId(cursor.getInt(offset + 6));
        entity.setDuration(cursor.getLong(offset + 7));
        entity.setToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Same decoding as on construction: 0 gives false and any other stored number gives true.
        entity.setHasSend(cursor.getShort(offset + 9) != 0);
        entity.setDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setFormatDate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLang(cursor.getInt(offset + 12));
        entity.setPlayStart(cursor.getLong(offset + 13));
        entity.setPlayId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHeadImg(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setIpName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setType(cursor.getInt(offset + 17));
        entity.setSource(cursor.getInt(offset + 18));
        entity.setDmSortby(cursor.getInt(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenPlayRecord entity, long rowId) {
        // Writes the row id SQLite assigned back onto the entity so later updates and deletes can
        // find the row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenPlayRecord entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenPlayRecord entity) {
        // The entity must not be null. This is true once an id has been set by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class these entities are changed in place, as updateKeyAfterInsert and
        // the in-place readEntity do.
        return true;
    }
    
}
