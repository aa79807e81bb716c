/*
 * Maps GreenDownloadMusicEntity objects to rows of the GREEN_DOWNLOAD_MUSIC_ENTITY SQLite table
 * for greenDAO's AbstractDao, which runs the inserts, updates, queries and deletes and calls back
 * into this class for the per-column work. Writing goes from entity getters into a statement
 * through bindValues, and reading goes from a cursor into an entity through readKey and the two
 * readEntity methods. The Properties list, the CREATE TABLE column order, the bind indexes and the
 * cursor offsets all describe the same 25 columns in the same order, so adding or moving a column
 * means changing each of them together. The row id is also the entity key: an entity inserted with
 * a null id gets one from SQLite, and updateKeyAfterInsert copies it back.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenDownloadMusicEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_DOWNLOAD_MUSIC_ENTITY".
*/
public class GreenDownloadMusicEntityDao extends AbstractDao<GreenDownloadMusicEntity, Long> {

    /**
     * Table name that createTable and dropTable also write out in their own SQL strings, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "GREEN_DOWNLOAD_MUSIC_ENTITY";

    /**
     * Properties of entity GreenDownloadMusicEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column's position, which equals its cursor offset
         * in readEntity and is one less than its bind index in bindValues; only Id is flagged as
         * the primary key, and it maps to the _id column rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadId = new Property(1, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property AudioId = new Property(2, int.class, "audioId", false, "AUDIO_ID");
        public final static Property AudioName = new Property(3, String.class, "audioName", false, "AUDIO_NAME");
        public final static Property SongType = new Property(4, int.class, "songType", false, "SONG_TYPE");
        public final static Property AudioCoverUrl = new Property(5, String.class, "audioCoverUrl", false, "AUDIO_COVER_URL");
        public final static Property SongName = new Property(6, String.class, "songName", false, "SONG_NAME");
        public final static Property SongDescp = new Property(7, String.class, "songDescp", false, "SONG_DESCP");
        public final static Property AudioDescp = new Property(8, String.class, "audioDescp", false, "AUDIO_DESCP");
        public final static Property Url = new Property(9, String.class, "url", false, "URL");
        public final static Property LyricsUrl = new Property(10, String.class, "lyricsUrl", false, "LYRICS_URL");
        public final static Property LyricsSavePath = new Property(11, String.class, "lyricsSavePath", false, "LYRICS_SAVE_PATH");
        public final static Property Sortby = new Property(12, int.class, "sortby", false, "SORTBY");
        public final static Property Lang = new Property(13, int.class, "lang", false, "LANG");
        public final static Property Paid = new Property(14, int.class, "paid", false, "PAID");
        public final static Property VipTag = new Property(15, String.class, "vipTag", false, "VIP_TAG");
        public final static Property Rights = new Property(16, int.class, "rights", false, "RIGHTS");
        public final static Property AudioType = new Property(17, String.class, "audioType", false, "AUDIO_TYPE");
        public final static Property RoundCoverUrl = new Property(18, String.class, "roundCoverUrl", false, "ROUND_COVER_URL");
        /**
         * DownloadStatus, ToolSize and CompletedSize use wrapper types, so they can hold null and
         * their columns are created without NOT NULL, whereas int properties such as Percent map
         * to NOT NULL columns.
         */
        public final static Property DownloadStatus = new Property(19, Integer.class, "downloadStatus", false, "DOWNLOAD_STATUS");
        public final static Property ToolSize = new Property(20, Long.class, "toolSize", false, "TOOL_SIZE");
        public final static Property CompletedSize = new Property(21, Long.class, "completedSize", false, "COMPLETED_SIZE");
        public final static Property Percent = new Property(22, int.class, "percent", false, "PERCENT");
        public final static Property SaveDirPath = new Property(23, String.class, "saveDirPath", false, "SAVE_DIR_PATH");
        public final static Property FileName = new Property(24, String.class, "fileName", false, "FILE_NAME");
    }


    public GreenDownloadMusicEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession to AbstractDao along with the table and column configuration held in
     * DaoConfig.
     */
    public GreenDownloadMusicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table leaves that table as it is instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite makes it the rowid, so inserting a
        // NULL id lets SQLite pick the value; columns backed by Java primitives carry NOT NULL
        // because those fields have no null value to store.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_DOWNLOAD_MUSIC_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DOWNLOAD_ID\" TEXT," + // 1: downloadId
                "\"AUDIO_ID\" INTEGER NOT NULL ," + // 2: audioId
                "\"AUDIO_NAME\" TEXT," + // 3: audioName
                "\"SONG_TYPE\" INTEGER NOT NULL ," + // 4: songType
                "\"AUDIO_COVER_URL\" TEXT," + // 5: audioCoverUrl
                "\"SONG_NAME\" TEXT," + // 6: songName
                "\"SONG_DESCP\" TEXT," + // 7: songDescp
                "\"AUDIO_DESCP\" TEXT," + // 8: audioDescp
                "\"URL\" TEXT," + // 9: url
                "\"LYRICS_URL\" TEXT," + // 10: lyricsUrl
                "\"LYRICS_SAVE_PATH\" TEXT," + // 11: lyricsSavePath
                "\"SORTBY\" INTEGER NOT NULL ," + // 12: sortby
                "\"LANG\" INTEGER NOT NULL ," + // 13: lang
                "\"PAID\" INTEGER NOT NULL ," + // 14: paid
                "\"VIP_TAG\" TEXT," + // 15: vipTag
                "\"RIGHTS\" INTEGER NOT NULL ," + // 16: rights
                "\"AUDIO_TYPE\" TEXT," + // 17: audioType
                "\"ROUND_COVER_URL\" TEXT," + // 18: roundCoverUrl
                "\"DOWNLOAD_STATUS\" INTEGER," + // 19: downloadStatus
                "\"TOOL_SIZE\" INTEGER," + // 20: toolSize
                "\"COMPLETED_SIZE\" INTEGER," + // 21: completedSize
                "\"PERCENT\" INTEGER NOT NULL ," + // 22: percent
                "\"SAVE_DIR_PATH\" TEXT," + // 23: saveDirPath
                "\"FILE_NAME\" TEXT);"); // 24: fileName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement uses DROP TABLE IF EXISTS, so dropping a table that is
        // not there does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_DOWNLOAD_MUSIC_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenDownloadMusicEntity entity) {
        // The statement may be reused from one entity to the next, and a null field skips its bind
        // call; clearing first makes that column bind as NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so the row is inserted with NULL for _id and SQLite assigns
        // the rowid, which updateKeyAfterInsert then writes back to the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindString(2, downloadId);
        }
        // Primitive int fields are bound unconditionally with bindLong, which widens the int to
        // long; there is no null case for them.
        stmt.bindLong(3, entity.getAudioId());
 
        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(4, audioName);
        }
        stmt.bindLong(5, entity.getSongType());
 
        String audioCoverUrl = entity.getAudioCoverUrl();
        if (audioCoverUrl != null) {
            stmt.bindString(6, audioCoverUrl);
        }
 
        String songName = entity.getSongName();
        if (songName != null) {
            stmt.bindString(7, songName);
        }
 
        String songDescp = entity.getSongDescp();
        if (songDescp != null) {
            stmt.bindString(8, songDescp);
        }
 
        String audioDescp = entity.getAudioDescp();
        if (audioDescp != null) {
            stmt.bindString(9, audioDescp);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
 
        String lyricsUrl = entity.getLyricsUrl();
        if (lyricsUrl != null) {
            stmt.bindString(11, lyricsUrl);
        }
 
        String lyricsSavePath = entity.getLyricsSavePath();
        if (lyricsSavePath != null) {
            stmt.bindString(12, lyricsSavePath);
        }
        stmt.bindLong(13, entity.getSortby());
        stmt.bindLong(14, entity.getLang());
        stmt.bindLong(15, entity.getPaid());
 
        String vipTag = entity.getVipTag();
        if (vipTag != null) {
            stmt.bindString(16, vipTag);
        }
        stmt.bindLong(17, entity.getRights());
 
        String audioType = entity.getAudioType();
        if (audioType != null) {
            stmt.bindString(18, audioType);
        }
 
        String roundCoverUrl = entity.getRoundCoverUrl();
        if (roundCoverUrl != null) {
            stmt.bindString(19, roundCoverUrl);
        }
 
        // The Integer is unboxed to long only after the null check, because unboxing a null would
        // throw; a null status leaves bind index 20 as NULL.
        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(20, downloadStatus);
        }
 
        Long toolSize = entity.getToolSize();
        if (toolSize != null) {
            stmt.bindLong(21, toolSize);
        }
 
        Long completedSize = entity.getCompletedSize();
        if (completedSize != null) {
            stmt.bindLong(22, completedSize);
        }
        // Bind indexes are 1-based and one higher than the column position: percent is position 22
        // in Properties and bind index 23 here.
        stmt.bindLong(23, entity.getPercent());
 
        String saveDirPath = entity.getSaveDirPath();
        if (saveDirPath != null) {
            stmt.bindString(24, saveDirPath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            // fileName is the last column, at position 24, so 25 is the highest bind index this
            // method uses.
            stmt.bindString(25, fileName);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenDownloadMusicEntity entity) {
        // Binds the same values to the same indexes as the DatabaseStatement overload, but on
        // Android's SQLiteStatement directly; if the two ever disagreed, the two write paths would
        // store different data in the same column.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindString(2, downloadId);
        }
        stmt.bindLong(3, entity.getAudioId());
 
        String audioName = entity.getAudioName();
        if (audioName != null) {
            stmt.bindString(4, audioName);
        }
        stmt.bindLong(5, entity.getSongType());
 
        String audioCoverUrl = entity.getAudioCoverUrl();
        if (audioCoverUrl != null) {
            stmt.bindString(6, audioCoverUrl);
        }
 
        String songName = entity.getSongName();
        if (songName != null) {
            stmt.bindString(7, songName);
        }
 
        String songDescp = entity.getSongDescp();
        if (songDescp != null) {
            stmt.bindString(8, songDescp);
        }
 
        String audioDescp = entity.getAudioDescp();
        if (audioDescp != null) {
            stmt.bindString(9, audioDescp);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(10, url);
        }
 
        String lyricsUrl = entity.getLyricsUrl();
        if (lyricsUrl != null) {
            stmt.bindString(11, lyricsUrl);
        }
 
        String lyricsSavePath = entity.getLyricsSavePath();
        if (lyricsSavePath != null) {
            stmt.bindString(12, lyricsSavePath);
        }
        stmt.bindLong(13, entity.getSortby());
        stmt.bindLong(14, entity.getLang());
        stmt.bindLong(15, entity.getPaid());
 
        String vipTag = entity.getVipTag();
        if (vipTag != null) {
            stmt.bindString(16, vipTag);
        }
        stmt.bindLong(17, entity.getRights());
 
        String audioType = entity.getAudioType();
        if (audioType != null) {
            stmt.bindString(18, audioType);
        }
 
        String roundCoverUrl = entity.getRoundCoverUrl();
        if (roundCoverUrl != null) {
            stmt.bindString(19, roundCoverUrl);
        }
 
        Integer downloadStatus = entity.getDownloadStatus();
        if (downloadStatus != null) {
            stmt.bindLong(20, downloadStatus);
        }
 
        Long toolSize = entity.getToolSize();
        if (toolSize != null) {
            stmt.bindLong(21, toolSize);
        }
 
        Long completedSize = entity.getCompletedSize();
        if (completedSize != null) {
            stmt.bindLong(22, completedSize);
        }
        stmt.bindLong(23, entity.getPercent());
 
        String saveDirPath = entity.getSaveDirPath();
        if (saveDirPath != null) {
            stmt.bindString(24, saveDirPath);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(25, fileName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0 and returns null when it is NULL, so an absent
        // id comes back as null rather than being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GreenDownloadMusicEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, which lets the columns start
        // later in a wider row; with offset 0, fileName is read from column 24. Nullable columns
        // go through isNull, while the NOT NULL int columns are read with getInt directly, and the
        // constructor arguments follow the column order exactly.
        GreenDownloadMusicEntity entity = new GreenDownloadMusicEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downloadId
            cursor.getInt(offset + 2), // audioId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // audioName
            cursor.getInt(offset + 4), // songType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // audioCoverUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // songName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // songDescp
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // audioDescp
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // url
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lyricsUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // lyricsSavePath
            cursor.getInt(offset + 12), // sortby
            cursor.getInt(offset + 13), // lang
            cursor.getInt(offset + 14), // paid
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // vipTag
            cursor.getInt(offset + 16), // rights
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // audioType
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // roundCoverUrl
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // downloadStatus
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // toolSize
            cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // completedSize
            cursor.getInt(offset + 22), // percent
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // saveDirPath
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // fileName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GreenDownloadMusicEntity entity, int offset) {
        // Fills an existing entity in place from the same columns as the constructor form and
        // overwrites every field, including the id, so a NULL column sets the matching wrapper
        // field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAudioId(cursor.getInt(offset + 2));
        entity.setAudioName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSongType(cursor.getInt(offset + 4));
        entity.setAudioCoverUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSongName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSongDescp(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAudioDescp(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLyricsUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLyricsSavePath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSortby(cursor.getInt(offset + 12));
        entity.setLang(cursor.getInt(offset + 13));
        entity.setPaid(cursor.getInt(offset + 14));
        entity.setVipTag(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRights(cursor.getInt(offset + 16));
        entity.setAudioType(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setRoundCoverUrl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // downloadStatus is checked with isNull because its field is an Integer, whereas the int
        // percent at offset + 22 is read without a check.
        entity.setDownloadStatus(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setToolSize(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setCompletedSize(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setPercent(cursor.getInt(offset + 22));
        entity.setSaveDirPath(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setFileName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(GreenDownloadMusicEntity entity, long rowId) {
        // Receives the rowid that SQLite assigned on insert and stores it as the id, so later
        // updates and deletes by key find this row; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(GreenDownloadMusicEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(GreenDownloadMusicEntity entity) {
        // A null id means the entity has no row key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated in place,
        // which is the path the in-place readEntity overload serves.
        return true;
    }
    
}
