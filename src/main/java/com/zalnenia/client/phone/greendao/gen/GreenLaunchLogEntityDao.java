/*
 * Persists GreenLaunchLogEntity objects in the GREEN_LAUNCH_LOG_ENTITY SQLite table for greenDAO's
 * AbstractDao. The record has nineteen columns: a Long row key in "_id" and eighteen nullable TEXT
 * columns, all read and written as Java strings. Their order is shared by the Properties ordinals,
 * the createTable column list, the one-based bind slots in both bindValues overloads, and the
 * cursor offsets in readKey and both readEntity methods, so any column change has to be carried
 * through all of them. Rows are written via bindValues and loaded via readEntity. A row id
 * assigned by SQLite on insert is copied back by updateKeyAfterInsert.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenLaunchLogEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_LAUNCH_LOG_ENTITY".
*/
public class GreenLaunchLogEntityDao extends AbstractDao<GreenLaunchLogEntity, Long> {

    /**
     * Has to stay equal to the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "GREEN_LAUNCH_LOG_ENTITY";

    /**
     * Properties of entity GreenLaunchLogEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, field name, primary-key flag and column
         * name. Id is the only key and maps to "_id" rather than to a column derived from its
         * name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Field names keep their underscores, and the column names are the same words in upper
         * case; for example, terminal_category becomes TERMINAL_CATEGORY.
         */
        public final static Property Terminal_category = new Property(1, String.class, "terminal_category", false, "TERMINAL_CATEGORY");
        /**
         * Every property from here to Imei is a String, so each may be null and maps to a nullable
         * TEXT column.
         */
        public final static Property Device_info = new Property(2, String.class, "device_info", false, "DEVICE_INFO");
        public final static Property Device_type = new Property(3, String.class, "device_type", false, "DEVICE_TYPE");
        public final static Property Os_version = new Property(4, String.class, "os_version", false, "OS_VERSION");
        public final static Property Channel_id = new Property(5, String.class, "channel_id", false, "CHANNEL_ID");
        public final static Property User_id = new Property(6, String.class, "user_id", false, "USER_ID");
        public final static Property User_phone = new Property(7, String.class, "user_phone", false, "USER_PHONE");
        public final static Property User_status = new Property(8, String.class, "user_status", false, "USER_STATUS");
        public final static Property App_version = new Property(9, String.class, "app_version", false, "APP_VERSION");
        /**
         * start_time is kept as a String in a TEXT column, so comparing or ordering by it in a
         * query compares text, not numbers or time values.
         */
        public final static Property Start_time = new Property(10, String.class, "start_time", false, "START_TIME");
        public final static Property Start_kind = new Property(11, String.class, "start_kind", false, "START_KIND");
        public final static Property Push_id = new Property(12, String.class, "push_id", false, "PUSH_ID");
        public final static Property Network_environment = new Property(13, String.class, "network_environment", false, "NETWORK_ENVIRONMENT");
        public final static Property Isp = new Property(14, String.class, "isp", false, "ISP");
        /**
         * total_memory and free_memory are strings too; ordered as text, "9" comes after "10".
         */
        public final static Property Total_memory = new Property(15, String.class, "total_memory", false, "TOTAL_MEMORY");
        public final static Property Free_memory = new Property(16, String.class, "free_memory", false, "FREE_MEMORY");
        public final static Property Environment = new Property(17, String.class, "environment", false, "ENVIRONMENT");
        /**
         * Imei is the last property, at ordinal 18, which makes it cursor offset+18 and bind slot
         * 19.
         */
        public final static Property Imei = new Property(18, String.class, "imei", false, "IMEI");
    }


    /**
     * Both constructors only pass their arguments to AbstractDao; the second also hands over the
     * DaoSession.
     */
    public GreenLaunchLogEntityDao(DaoConfig config) {
        super(config);
    }
    
    public GreenLaunchLogEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " ends in a space so it joins the quoted table name. With true, the call
        // does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of this column list fixes every slot and offset used below. Adding a column
        // anywhere but the end shifts all later ones.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_LAUNCH_LOG_ENTITY\" (" + //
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
                "\"START_TIME\" TEXT," + // 10: start_time
                "\"START_KIND\" TEXT," + // 11: start_kind
                "\"PUSH_ID\" TEXT," + // 12: push_id
                "\"NETWORK_ENVIRONMENT\" TEXT," + // 13: network_environment
                "\"ISP\" TEXT," + // 14: isp
                "\"TOTAL_MEMORY\" TEXT," + // 15: total_memory
                "\"FREE_MEMORY\" TEXT," + // 16: free_memory
                "\"ENVIRONMENT\" TEXT," + // 17: environment
                "\"IMEI\" TEXT);"); // 18: imei
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_LAUNCH_LOG_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds one log entity into an insert or update statement. SQLite slots start at 1, so ordinal
     * n uses slot n+1; for example, channel_id (ordinal 5) uses slot 6.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenLaunchLogEntity entity) {
        // Each null field is skipped, so clearing first is what makes skipped slots NULL rather
        // than the value a previous entity left on the reused statement.
        stmt.clearBindings();
 
        // An unbound _id on insert lets SQLite choose the next rowid for the INTEGER PRIMARY KEY.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every remaining field follows the same pattern: read the getter, then bind only when the
        // value is not null. No field is bound unconditionally, because none is a primitive.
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
 
        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(11, start_time);
        }
 
        String start_kind = entity.getStart_kind();
        if (start_kind != null) {
            stmt.bindString(12, start_kind);
        }
 
        String push_id = entity.getPush_id();
        if (push_id != null) {
            stmt.bindString(13, push_id);
        }
 
        String network_environment = entity.getNetwork_environment();
        if (network_environment != null) {
            stmt.bindString(14, network_environment);
        }
 
        String isp = entity.getIsp();
        if (isp != null) {
            stmt.bindString(15, isp);
        }
 
        String total_memory = entity.getTotal_memory();
        if (total_memory != null) {
            stmt.bindString(16, total_memory);
        }
 
        String free_memory = entity.getFree_memory();
        if (free_memory != null) {
            stmt.bindString(17, free_memory);
        }
 
        String environment = entity.getEnvironment();
        if (environment != null) {
            stmt.bindString(18, environment);
        }
 
        // imei, the last field, goes to slot 19, matching the nineteen columns created by
        // createTable.
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(19, imei);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on Android's SQLiteStatement; the two
     * must stay identical slot by slot.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenLaunchLogEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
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
 
        String start_time = entity.getStart_time();
        if (start_time != null) {
            stmt.bindString(11, start_time);
        }
 
        String start_kind = entity.getStart_kind();
        if (start_kind != null) {
            stmt.bindString(12, start_kind);
        }
 
        String push_id = entity.getPush_id();
        if (push_id != null) {
            stmt.bindString(13, push_id);
        }
 
        String network_environment = entity.getNetwork_environment();
        if (network_environment != null) {
            stmt.bindString(14, network_environment);
        }
 
        String isp = entity.getIsp();
        if (isp != null) {
            stmt.bindString(15, isp);
        }
 
        String total_memory = entity.getTotal_memory();
        if (total_memory != null) {
            stmt.bindString(16, total_memory);
        }
 
        String free_memory = entity.getFree_memory();
        if (free_memory != null) {
            stmt.bindString(17, free_memory);
        }
 
        String environment = entity.getEnvironment();
        if (environment != null) {
            stmt.bindString(18, environment);
        }
 
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(19, imei);
        }
    }

    /**
     * Reads only the key column, without building an entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of this entity's block, at offset; a NULL there yields
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * offset is where this entity's nineteen columns start in the cursor, so with offset 5 the
     * imei column is read at index 23.
     */
    @Override
    public GreenLaunchLogEntity readEntity(Cursor cursor, int offset) {
        // The constructor takes all nineteen values in column order. Each one goes through isNull
        // first, so a SQL NULL arrives as null rather than being read by getString or getLong.
        GreenLaunchLogEntity entity = new GreenLaunchLogEntity( //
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
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // start_time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // start_kind
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // push_id
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // network_environment
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isp
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // total_memory
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // free_memory
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // environment
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // imei
        );
        return entity;
    }
     
    /**
     * Overwrites all nineteen fields of an existing instance from the current row, using the same
     * offsets as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, GreenLaunchLogEntity entity, int offset) {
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
        entity.setStart_time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setStart_kind(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPush_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNetwork_environment(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsp(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTotal_memory(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFree_memory(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setEnvironment(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImei(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenLaunchLogEntity entity, long rowId) {
        // Gives the entity the rowid SQLite assigned, so hasKey now returns true and the object
        // can be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenLaunchLogEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenLaunchLogEntity entity) {
        // Calls getId on the argument without a null check, so it needs a non-null entity. true
        // means a row id is already known.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true, so instances may be refreshed in place through their setters, as the
        // three-argument readEntity does.
        return true;
    }
    
}
