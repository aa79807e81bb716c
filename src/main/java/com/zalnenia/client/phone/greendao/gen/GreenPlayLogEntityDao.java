/*
 * Maps play-log records held as GreenPlayLogEntity objects to and from the SQLite table
 * GREEN_PLAY_LOG_ENTITY, for use through greenDAO's AbstractDao, keyed by a Long id. The
 * Properties ordinals, the column order in createTable, the 1-based parameter indexes in the two
 * bindValues methods and the cursor offsets in both readEntity methods all describe the same 42
 * columns in the same order. On write, a bindValues method copies each non-null field into a
 * statement; on read, readKey or readEntity pulls values back by position from a cursor. After an
 * insert, updateKeyAfterInsert writes the new row id back into the entity, and getKey and hasKey
 * report it.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenPlayLogEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_PLAY_LOG_ENTITY".
*/
public class GreenPlayLogEntityDao extends AbstractDao<GreenPlayLogEntity, Long> {

    /**
     * Table name used by AbstractDao; createTable and dropTable spell the same name out in their
     * SQL literals instead of reading this constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "GREEN_PLAY_LOG_ENTITY";

    /**
     * Properties of entity GreenPlayLogEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are the ordinal, Java type, entity property name, primary-key flag and column
         * name; the ordinal is also the cursor offset that readEntity uses for this column, and
         * the bind index is the ordinal plus one. Only this property is flagged as the key, and
         * its column is named _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Each remaining property is a nullable String stored in a TEXT column; ordinals run
         * without gaps from 1 to 41, so inserting a new property in the middle would shift every
         * later ordinal, bind index and cursor offset.
         */
        public final static Property Terminal_category = new Property(1, String.class, "terminal_category", false, "TERMINAL_CATEGORY");
        public final static Property Device_info = new Property(2, String.class, "device_info", false, "DEVICE_INFO");
        public final static Property Device_type = new Property(3, String.class, "device_type", false, "DEVICE_TYPE");
        public final static Property Os_version = new Property(4, String.class, "os_version", false, "OS_VERSION");
        public final static Property Channel_id = new Property(5, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property User_id = new Property(6, String.class, "user_id", false, "USER_ID");
        public final static Property User_phone = new Property(7, String.class, "user_phone", false, "USER_PHONE");
        public final static Property User_status = new Property(8, String.class, "user_status", false, "USER_STATUS");
        public final static Property App_version = new Property(9, String.class, "app_version", false, "APP_VERSION");
        public final static Property Network_environment = new Property(10, String.class, "network_environment", false, "NETWORK_ENVIRONMENT");
        public final static Property Isp = new Property(11, String.class, "isp", false, "ISP");
        public final static Property Environment = new Property(12, String.class, "environment", false, "ENVIRONMENT");
        public final static Property Imei = new Property(13, String.class, "imei", false, "IMEI");
        public final static Property View_source = new Property(14, String.class, "view_source", false, "VIEW_SOURCE");
        public final static Property Content_type = new Property(15, String.class, "content_type", false, "CONTENT_TYPE");
        public final static Property Age = new Property(16, String.class, "age", false, "AGE");
        public final static Property Video_ip = new Property(17, String.class, "video_ip", false, "VIDEO_IP");
        public final static Property Video_season = new Property(18, String.class, "video_season", false, "VIDEO_SEASON");
        public final static Property Video_episode = new Property(19, String.class, "video_episode", false, "VIDEO_EPISODE");
        public final static Property Vid = new Property(20, String.class, "vid", false, "VID");
        public final static Property Log_record_time = new Property(21, String.class, "log_record_time", false, "LOG_RECORD_TIME");
        public final static Property Decode_type = new Property(22, String.class, "decode_type", false, "DECODE_TYPE");
        public final static Property Operate_type = new Property(23, String.class, "operate_type", false, "OPERATE_TYPE");
        public final static Property Is_play_status = new Property(24, String.class, "is_play_status", false, "IS_PLAY_STATUS");
        public final static Property Video_length = new Property(25, String.class, "video_length", false, "VIDEO_LENGTH");
        public final static Property Is_skip = new Property(26, String.class, "is_skip", false, "IS_SKIP");
        public final static Property End_position = new Property(27, String.class, "end_position", false, "END_POSITION");
        public final static Property Play_total_time = new Property(28, String.class, "play_total_time", false, "PLAY_TOTAL_TIME");
        public final static Property Play_start_time = new Property(29, String.class, "play_start_time", false, "PLAY_START_TIME");
        public final static Property Cdn_name = new Property(30, String.class, "cdn_name", false, "CDN_NAME");
        public final static Property Buffer_type = new Property(31, String.class, "buffer_type", false, "BUFFER_TYPE");
        public final static Property Buffer_start_time = new Property(32, String.class, "buffer_start_time", false, "BUFFER_START_TIME");
        public final static Property Buffer_end_time = new Property(33, String.class, "buffer_end_time", false, "BUFFER_END_TIME");
        public final static Property Sharpness = new Property(34, String.class, "sharpness", false, "SHARPNESS");
        public final static Property Error_in_play = new Property(35, String.class, "error_in_play", false, "ERROR_IN_PLAY");
        public final static Property What = new Property(36, String.class, "what", false, "WHAT");
        public final static Property Extra = new Property(37, String.class, "extra", false, "EXTRA");
        /**
         * The property name here is camel-case while the column name is ERROR_STR, so queries must
         * use this Property object rather than building a column name from the field name.
         */
        public final static Property ErrorStr = new Property(38, String.class, "errorStr", false, "ERROR_STR");
        public final static Property ErrorPos = new Property(39, String.class, "errorPos", false, "ERROR_POS");
        public final static Property Dlna_state = new Property(40, String.class, "dlna_state", false, "DLNA_STATE");
        /**
         * Last ordinal is 41, which makes 42 columns in total, the count that createTable declares
         * and that readEntity passes to the entity constructor.
         */
        public final static Property Dlna_operate = new Property(41, String.class, "dlna_operate", false, "DLNA_OPERATE");
    }


    /**
     * Builds the DAO from a configuration alone; this form passes no DaoSession to AbstractDao.
     */
    public GreenPlayLogEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession it belongs to, handing both to AbstractDao.
     */
    public GreenPlayLogEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "GREEN_PLAY_LOG_ENTITY" (...), so running it on a database that already holds the table
        // is a no-op; with false the trailing-space prefix is empty and an existing table makes
        // execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is declared INTEGER PRIMARY KEY, which in SQLite makes it an alias of the
        // rowid, so inserting with a NULL id gets a new id assigned by the database; every other
        // column is TEXT with no NOT NULL or default, matching the null checks in bindValues and
        // readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_PLAY_LOG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TERMINAL_CATEGORY\" TEXT," + // 1: terminal_category
                "\"DEVICE_INFO\" TEXT," + // 2: device_info
                "\"DEVICE_TYPE\" TEXT," + // 3: device_type
                "\"OS_VERSION\" TEXT," + // 4: os_version
                "\"CHANNEL_ID\" TEXT," + // 5: channel_id
                "\"USER_ID\" TEXT," + // 6: user_id
                "\"USER_PHONE\" TEXT," + // 7: user_phone
                "\"USER_STATUS\" TEXT," + // 8: user_status
                "\"APP_VERSION\" TEXT," + // 9: app_version
                "\"NETWORK_ENVIRONMENT\" TEXT," + // 10: network_environment
                "\"ISP\" TEXT," + // 11: isp
                "\"ENVIRONMENT\" TEXT," + // 12: environment
                "\"IMEI\" TEXT," + // 13: imei
                "\"VIEW_SOURCE\" TEXT," + // 14: view_source
                "\"CONTENT_TYPE\" TEXT," + // 15: content_type
                "\"AGE\" TEXT," + // 16: age
                "\"VIDEO_IP\" TEXT," + // 17: video_ip
                "\"VIDEO_SEASON\" TEXT," + // 18: video_season
                "\"VIDEO_EPISODE\" TEXT," + // 19: video_episode
                "\"VID\" TEXT," + // 20: vid
                "\"LOG_RECORD_TIME\" TEXT," + // 21: log_record_time
                "\"DECODE_TYPE\" TEXT," + // 22: decode_type
                "\"OPERATE_TYPE\" TEXT," + // 23: operate_type
                "\"IS_PLAY_STATUS\" TEXT," + // 24: is_play_status
                "\"VIDEO_LENGTH\" TEXT," + // 25: video_length
                "\"IS_SKIP\" TEXT," + // 26: is_skip
                "\"END_POSITION\" TEXT," + // 27: end_position
                "\"PLAY_TOTAL_TIME\" TEXT," + // 28: play_total_time
                "\"PLAY_START_TIME\" TEXT," + // 29: play_start_time
                "\"CDN_NAME\" TEXT," + // 30: cdn_name
                "\"BUFFER_TYPE\" TEXT," + // 31: buffer_type
                "\"BUFFER_START_TIME\" TEXT," + // 32: buffer_start_time
                "\"BUFFER_END_TIME\" TEXT," + // 33: buffer_end_time
                "\"SHARPNESS\" TEXT," + // 34: sharpness
                "\"ERROR_IN_PLAY\" TEXT," + // 35: error_in_play
                "\"WHAT\" TEXT," + // 36: what
                "\"EXTRA\" TEXT," + // 37: extra
                "\"ERROR_STR\" TEXT," + // 38: errorStr
                "\"ERROR_POS\" TEXT," + // 39: errorPos
                "\"DLNA_STATE\" TEXT," + // 40: dlna_state
                "\"DLNA_OPERATE\" TEXT);"); // 41: dlna_operate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this reads DROP TABLE IF EXISTS "GREEN_PLAY_LOG_ENTITY"; with false,
        // dropping a table that is not there makes execSQL fail. Dropping removes every stored
        // row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_PLAY_LOG_ENTITY\"";
        // Runs the DROP immediately on the given database; no copy of the rows is kept.
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement through greenDAO's Database abstraction; the
     * SQLiteStatement overload below must bind exactly the same indexes, so any column change has
     * to be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenPlayLogEntity entity) {
        // Resets all parameters to NULL first, because null fields are skipped below rather than
        // bound; without this, a statement used for an earlier entity would keep that entity's
        // value in any parameter this entity leaves null.
        stmt.clearBindings();
 
        // The id goes to parameter 1; when it is null nothing is bound, so the INTEGER PRIMARY KEY
        // column gets NULL and the database picks the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // From here each field with property ordinal n is bound at parameter n + 1, so
        // terminal_category at ordinal 1 goes to parameter 2.
        String terminal_category = entity.getTerminal_category();
        if (terminal_category != null) {
            stmt.bindString(2, terminal_category);
        }
 
        String device_info = entity.getDevice_info();
        if (device_info != null) {
            stmt.bindString(3, device_info);
        }
 
        String device_type = entity.getDevice_type();
        if (device_type != null) {
            stmt.bindString(4, device_type);
        }
 
        String os_version = entity.getOs_version();
        if (os_version != null) {
            stmt.bindString(5, os_version);
        }
 
        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(6, channel_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(7, user_id);
        }
 
        String user_phone = entity.getUser_phone();
        if (user_phone != null) {
            stmt.bindString(8, user_phone);
        }
 
        String user_status = entity.getUser_status();
        if (user_status != null) {
            stmt.bindString(9, user_status);
        }
 
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(10, app_version);
        }
 
        String network_environment = entity.getNetwork_environment();
        if (network_environment != null) {
            stmt.bindString(11, network_environment);
        }
 
        String isp = entity.getIsp();
        if (isp != null) {
            stmt.bindString(12, isp);
        }
 
        String environment = entity.getEnvironment();
        if (environment != null) {
            stmt.bindString(13, environment);
        }
 
        // Ordinal 13 binds at parameter 14; each field is only bound when not null, so an empty
        // string is stored as text while null stays NULL.
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(14, imei);
        }
 
        String view_source = entity.getView_source();
        if (view_source != null) {
            stmt.bindString(15, view_source);
        }
 
        String content_type = entity.getContent_type();
        if (content_type != null) {
            stmt.bindString(16, content_type);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(17, age);
        }
 
        String video_ip = entity.getVideo_ip();
        if (video_ip != null) {
            stmt.bindString(18, video_ip);
        }
 
        String video_season = entity.getVideo_season();
        if (video_season != null) {
            stmt.bindString(19, video_season);
        }
 
        String video_episode = entity.getVideo_episode();
        if (video_episode != null) {
            stmt.bindString(20, video_episode);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(21, vid);
        }
 
        // Times, lengths and positions such as log_record_time are stored as text exactly as the
        // entity holds them; no parsing or conversion happens here.
        String log_record_time = entity.getLog_record_time();
        if (log_record_time != null) {
            stmt.bindString(22, log_record_time);
        }
 
        String decode_type = entity.getDecode_type();
        if (decode_type != null) {
            stmt.bindString(23, decode_type);
        }
 
        String operate_type = entity.getOperate_type();
        if (operate_type != null) {
            stmt.bindString(24, operate_type);
        }
 
        String is_play_status = entity.getIs_play_status();
        if (is_play_status != null) {
            stmt.bindString(25, is_play_status);
        }
 
        String video_length = entity.getVideo_length();
        if (video_length != null) {
            stmt.bindString(26, video_length);
        }
 
        String is_skip = entity.getIs_skip();
        if (is_skip != null) {
            stmt.bindString(27, is_skip);
        }
 
        String end_position = entity.getEnd_position();
        if (end_position != null) {
            stmt.bindString(28, end_position);
        }
 
        String play_total_time = entity.getPlay_total_time();
        if (play_total_time != null) {
            stmt.bindString(29, play_total_time);
        }
 
        String play_start_time = entity.getPlay_start_time();
        if (play_start_time != null) {
            stmt.bindString(30, play_start_time);
        }
 
        String cdn_name = entity.getCdn_name();
        if (cdn_name != null) {
            stmt.bindString(31, cdn_name);
        }
 
        String buffer_type = entity.getBuffer_type();
        if (buffer_type != null) {
            stmt.bindString(32, buffer_type);
        }
 
        String buffer_start_time = entity.getBuffer_start_time();
        if (buffer_start_time != null) {
            stmt.bindString(33, buffer_start_time);
        }
 
        String buffer_end_time = entity.getBuffer_end_time();
        if (buffer_end_time != null) {
            stmt.bindString(34, buffer_end_time);
        }
 
        String sharpness = entity.getSharpness();
        if (sharpness != null) {
            stmt.bindString(35, sharpness);
        }
 
        String error_in_play = entity.getError_in_play();
        if (error_in_play != null) {
            stmt.bindString(36, error_in_play);
        }
 
        String what = entity.getWhat();
        if (what != null) {
            stmt.bindString(37, what);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(38, extra);
        }
 
        // errorStr has ordinal 38 and so binds at parameter 39, following the same one-higher rule
        // despite its different naming style.
        String errorStr = entity.getErrorStr();
        if (errorStr != null) {
            stmt.bindString(39, errorStr);
        }
 
        String errorPos = entity.getErrorPos();
        if (errorPos != null) {
            stmt.bindString(40, errorPos);
        }
 
        String dlna_state = entity.getDlna_state();
        if (dlna_state != null) {
            stmt.bindString(41, dlna_state);
        }
 
        // The final field, ordinal 41, binds at parameter 42, the last parameter of the 42-column
        // statement.
        String dlna_operate = entity.getDlna_operate();
        if (dlna_operate != null) {
            stmt.bindString(42, dlna_operate);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly; both must keep the same index-per-field mapping and the same null skipping.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenPlayLogEntity entity) {
        // Clears leftover values first for the same reason as in the other overload: skipped null
        // fields would otherwise keep a previous entity's binding.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL so the database assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameter index is the property ordinal plus one throughout, as in the DatabaseStatement
        // overload.
        String terminal_category = entity.getTerminal_category();
        if (terminal_category != null) {
            stmt.bindString(2, terminal_category);
        }
 
        String device_info = entity.getDevice_info();
        if (device_info != null) {
            stmt.bindString(3, device_info);
        }
 
        String device_type = entity.getDevice_type();
        if (device_type != null) {
            stmt.bindString(4, device_type);
        }
 
        String os_version = entity.getOs_version();
        if (os_version != null) {
            stmt.bindString(5, os_version);
        }
 
        String channel_id = entity.getChannel_id();
        if (channel_id != null) {
            stmt.bindString(6, channel_id);
        }
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(7, user_id);
        }
 
        String user_phone = entity.getUser_phone();
        if (user_phone != null) {
            stmt.bindString(8, user_phone);
        }
 
        String user_status = entity.getUser_status();
        if (user_status != null) {
            stmt.bindString(9, user_status);
        }
 
        String app_version = entity.getApp_version();
        if (app_version != null) {
            stmt.bindString(10, app_version);
        }
 
        String network_environment = entity.getNetwork_environment();
        if (network_environment != null) {
            stmt.bindString(11, network_environment);
        }
 
        String isp = entity.getIsp();
        if (isp != null) {
            stmt.bindString(12, isp);
        }
 
        String environment = entity.getEnvironment();
        if (environment != null) {
            stmt.bindString(13, environment);
        }
 
        // imei, ordinal 13, binds at parameter 14 here just as in the other overload.
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(14, imei);
        }
 
        String view_source = entity.getView_source();
        if (view_source != null) {
            stmt.bindString(15, view_source);
        }
 
        String content_type = entity.getContent_type();
        if (content_type != null) {
            stmt.bindString(16, content_type);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(17, age);
        }
 
        String video_ip = entity.getVideo_ip();
        if (video_ip != null) {
            stmt.bindString(18, video_ip);
        }
 
        String video_season = entity.getVideo_season();
        if (video_season != null) {
            stmt.bindString(19, video_season);
        }
 
        String video_episode = entity.getVideo_episode();
        if (video_episode != null) {
            stmt.bindString(20, video_episode);
        }
 
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(21, vid);
        }
 
        // log_record_time, ordinal 21, binds at parameter 22.
        String log_record_time = entity.getLog_record_time();
        if (log_record_time != null) {
            stmt.bindString(22, log_record_time);
        }
 
        String decode_type = entity.getDecode_type();
        if (decode_type != null) {
            stmt.bindString(23, decode_type);
        }
 
        String operate_type = entity.getOperate_type();
        if (operate_type != null) {
            stmt.bindString(24, operate_type);
        }
 
        String is_play_status = entity.getIs_play_status();
        if (is_play_status != null) {
            stmt.bindString(25, is_play_status);
        }
 
        String video_length = entity.getVideo_length();
        if (video_length != null) {
            stmt.bindString(26, video_length);
        }
 
        String is_skip = entity.getIs_skip();
        if (is_skip != null) {
            stmt.bindString(27, is_skip);
        }
 
        String end_position = entity.getEnd_position();
        if (end_position != null) {
            stmt.bindString(28, end_position);
        }
 
        String play_total_time = entity.getPlay_total_time();
        if (play_total_time != null) {
            stmt.bindString(29, play_total_time);
        }
 
        String play_start_time = entity.getPlay_start_time();
        if (play_start_time != null) {
            stmt.bindString(30, play_start_time);
        }
 
        String cdn_name = entity.getCdn_name();
        if (cdn_name != null) {
            stmt.bindString(31, cdn_name);
        }
 
        String buffer_type = entity.getBuffer_type();
        if (buffer_type != null) {
            stmt.bindString(32, buffer_type);
        }
 
        String buffer_start_time = entity.getBuffer_start_time();
        if (buffer_start_time != null) {
            stmt.bindString(33, buffer_start_time);
        }
 
        String buffer_end_time = entity.getBuffer_end_time();
        if (buffer_end_time != null) {
            stmt.bindString(34, buffer_end_time);
        }
 
        String sharpness = entity.getSharpness();
        if (sharpness != null) {
            stmt.bindString(35, sharpness);
        }
 
        String error_in_play = entity.getError_in_play();
        if (error_in_play != null) {
            stmt.bindString(36, error_in_play);
        }
 
        String what = entity.getWhat();
        if (what != null) {
            stmt.bindString(37, what);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(38, extra);
        }
 
        // errorStr binds at parameter 39, matching its ordinal 38 plus one.
        String errorStr = entity.getErrorStr();
        if (errorStr != null) {
            stmt.bindString(39, errorStr);
        }
 
        String errorPos = entity.getErrorPos();
        if (errorPos != null) {
            stmt.bindString(40, errorPos);
        }
 
        String dlna_state = entity.getDlna_state();
        if (dlna_state != null) {
            stmt.bindString(41, dlna_state);
        }
 
        // dlna_operate, the last field, binds at parameter 42.
        String dlna_operate = entity.getDlna_operate();
        if (dlna_operate != null) {
            stmt.bindString(42, dlna_operate);
        }
    }

    /**
     * Reads only the key column, which sits at the first position of this entity's columns in the
     * cursor; offset lets the columns start later than column 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The null check comes first so a NULL id yields null rather than whatever number getLong
        // returns for a NULL cell.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * Builds a new entity from 42 consecutive cursor columns starting at offset, where column
     * offset + n holds the property with ordinal n; with offset 5, for example, the id comes from
     * column 5 and dlna_operate from column 46.
     */
    @Override
    public GreenPlayLogEntity readEntity(Cursor cursor, int offset) {
        // Arguments are passed positionally to the entity constructor, so their order must match
        // both the constructor's parameter order and the Properties ordinals; each NULL cell
        // becomes a null field instead of going through getString or getLong.
        GreenPlayLogEntity entity = new GreenPlayLogEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // terminal_category
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // device_info
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // device_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // os_version
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // channel_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_id
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // user_phone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // user_status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // app_version
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // network_environment
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isp
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // environment
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imei
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // view_source
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // content_type
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // age
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // video_ip
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // video_season
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // video_episode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // vid
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // log_record_time
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // decode_type
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // operate_type
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // is_play_status
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // video_length
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // is_skip
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // end_position
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // play_total_time
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // play_start_time
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // cdn_name
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // buffer_type
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // buffer_start_time
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // buffer_end_time
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // sharpness
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // error_in_play
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // what
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // extra
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // errorStr
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // errorPos
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // dlna_state
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41) // dlna_operate
        );
        // The entity returned here carries the id from the row, so getKey and hasKey on it reflect
        // the stored key.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, using the same offset +
     * ordinal positions as the constructing readEntity; any field whose column is NULL is set to
     * null, not left at its old value.
     */
    @Override
    public void readEntity(Cursor cursor, GreenPlayLogEntity entity, int offset) {
        // The id is overwritten too, so after this call the entity's key is whatever the row
        // holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTerminal_category(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDevice_info(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDevice_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOs_version(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChannel_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUser_phone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUser_status(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setApp_version(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setNetwork_environment(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsp(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEnvironment(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setImei(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setView_source(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setContent_type(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAge(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVideo_ip(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setVideo_season(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVideo_episode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // vid is at offset + 20, the same position the constructing readEntity uses for it.
        entity.setVid(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setLog_record_time(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDecode_type(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOperate_type(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIs_play_status(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setVideo_length(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setIs_skip(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setEnd_position(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPlay_total_time(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPlay_start_time(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCdn_name(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setBuffer_type(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setBuffer_start_time(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setBuffer_end_time(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setSharpness(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setError_in_play(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setWhat(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setExtra(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        // errorStr is read from offset + 38, its property ordinal, one less than the parameter
        // index it was bound at.
        entity.setErrorStr(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setErrorPos(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setDlna_state(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        // The last column read is offset + 41; the cursor must therefore have at least offset + 42
        // columns.
        entity.setDlna_operate(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
     }
    
    /**
     * After a successful insert, stores the row id SQLite assigned into the entity and returns it
     * as the key; because _id is an alias of the rowid, this value is the same as the stored _id.
     */
    @Override
    protected final Long updateKeyAfterInsert(GreenPlayLogEntity entity, long rowId) {
        // Writing the id back means a later update or delete of this same object targets the row
        // just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns the entity's id, or null for a null entity or for one whose id has not been set yet.
     */
    @Override
    public Long getKey(GreenPlayLogEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only once an id is set, for example after insert through updateKeyAfterInsert or after
     * readEntity; unlike getKey, this expects a non-null entity.
     */
    @Override
    public boolean hasKey(GreenPlayLogEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Reports to AbstractDao that rows of this table can be updated in place by key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
