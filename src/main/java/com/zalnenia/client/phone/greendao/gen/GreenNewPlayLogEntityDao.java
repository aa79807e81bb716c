/*
 * Maps GreenNewPlayLogEntity objects to rows of the SQLite table GREEN_NEW_PLAY_LOG_ENTITY, which
 * has a nullable Long key in "_id" and twenty-three nullable TEXT columns, for greenDAO's
 * AbstractDao. Writes go through the two bindValues overloads, which fill 1-based statement
 * parameters. Reads go through readKey and the two readEntity methods, which take 0-based cursor
 * columns counted from a caller-supplied offset. The Property ordinals, the column order in
 * createTable, the bind indices and the cursor positions must stay in lockstep: Property ordinal n
 * is bind parameter n+1 and cursor column offset+n. After an insert, updateKeyAfterInsert writes
 * the new row id back into the entity.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenNewPlayLogEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GREEN_NEW_PLAY_LOG_ENTITY".
*/
public class GreenNewPlayLogEntityDao extends AbstractDao<GreenNewPlayLogEntity, Long> {

    /**
     * createTable and dropTable spell this name out literally instead of using the constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "GREEN_NEW_PLAY_LOG_ENTITY";

    /**
     * Properties of entity GreenNewPlayLogEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its position in the table and cursor. Id is the only
         * property flagged as primary key, and it maps to the column "_id" rather than "id". All
         * the other properties use the same text for property name and column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property A2 = new Property(1, String.class, "A2", false, "A2");
        public final static Property A3 = new Property(2, String.class, "A3", false, "A3");
        public final static Property A4 = new Property(3, String.class, "A4", false, "A4");
        public final static Property A5 = new Property(4, String.class, "A5", false, "A5");
        public final static Property A6 = new Property(5, String.class, "A6", false, "A6");
        public final static Property A7 = new Property(6, String.class, "A7", false, "A7");
        /**
         * Ordinals follow declaration order, not the digits in the names: A12 is ordinal 7, so it
         * is bind parameter 8 and cursor column offset+7.
         */
        public final static Property A12 = new Property(7, String.class, "A12", false, "A12");
        public final static Property A17 = new Property(8, String.class, "A17", false, "A17");
        public final static Property A19 = new Property(9, String.class, "A19", false, "A19");
        public final static Property A25 = new Property(10, String.class, "A25", false, "A25");
        public final static Property A26 = new Property(11, String.class, "A26", false, "A26");
        public final static Property B1 = new Property(12, String.class, "B1", false, "B1");
        public final static Property B2 = new Property(13, String.class, "B2", false, "B2");
        public final static Property B3 = new Property(14, String.class, "B3", false, "B3");
        public final static Property B4 = new Property(15, String.class, "B4", false, "B4");
        public final static Property B5 = new Property(16, String.class, "B5", false, "B5");
        public final static Property B6 = new Property(17, String.class, "B6", false, "B6");
        public final static Property B7 = new Property(18, String.class, "B7", false, "B7");
        public final static Property B8 = new Property(19, String.class, "B8", false, "B8");
        public final static Property E1 = new Property(20, String.class, "E1", false, "E1");
        public final static Property E2 = new Property(21, String.class, "E2", false, "E2");
        public final static Property E3 = new Property(22, String.class, "E3", false, "E3");
        public final static Property E4 = new Property(23, String.class, "E4", false, "E4");
    }


    /**
     * Builds the DAO from its configuration alone, with no session.
     */
    public GreenNewPlayLogEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the DaoSession to AbstractDao.
     */
    public GreenNewPlayLogEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "GREEN_NEW_PLAY_LOG_ENTITY" (...). Calling it on an existing table then does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because "_id" is an INTEGER PRIMARY KEY, it serves as SQLite's rowid. An insert with no
        // id bound gets a fresh value from SQLite. None of the TEXT columns has NOT NULL, so each
        // one accepts the nulls that bindValues leaves unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_NEW_PLAY_LOG_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"A2\" TEXT," + // 1: A2
                "\"A3\" TEXT," + // 2: A3
                "\"A4\" TEXT," + // 3: A4
                "\"A5\" TEXT," + // 4: A5
                "\"A6\" TEXT," + // 5: A6
                "\"A7\" TEXT," + // 6: A7
                "\"A12\" TEXT," + // 7: A12
                "\"A17\" TEXT," + // 8: A17
                "\"A19\" TEXT," + // 9: A19
                "\"A25\" TEXT," + // 10: A25
                "\"A26\" TEXT," + // 11: A26
                "\"B1\" TEXT," + // 12: B1
                "\"B2\" TEXT," + // 13: B2
                "\"B3\" TEXT," + // 14: B3
                "\"B4\" TEXT," + // 15: B4
                "\"B5\" TEXT," + // 16: B5
                "\"B6\" TEXT," + // 17: B6
                "\"B7\" TEXT," + // 18: B7
                "\"B8\" TEXT," + // 19: B8
                "\"E1\" TEXT," + // 20: E1
                "\"E2\" TEXT," + // 21: E2
                "\"E3\" TEXT," + // 22: E3
                "\"E4\" TEXT);"); // 23: E4
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, plain DROP TABLE raises an SQLite error when the table is absent.
        // Passing true makes a missing table a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_NEW_PLAY_LOG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenNewPlayLogEntity entity) {
        // Clearing first keeps a reused statement from carrying a value over from the previous
        // entity into a field that is now null. A field that is skipped stays unbound, and SQLite
        // stores an unbound parameter as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so on insert SQLite assigns the next rowid. A
        // non-null id is stored as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String A2 = entity.getA2();
        if (A2 != null) {
            stmt.bindString(2, A2);
        }
 
        String A3 = entity.getA3();
        if (A3 != null) {
            stmt.bindString(3, A3);
        }
 
        String A4 = entity.getA4();
        if (A4 != null) {
            stmt.bindString(4, A4);
        }
 
        String A5 = entity.getA5();
        if (A5 != null) {
            stmt.bindString(5, A5);
        }
 
        String A6 = entity.getA6();
        if (A6 != null) {
            stmt.bindString(6, A6);
        }
 
        String A7 = entity.getA7();
        if (A7 != null) {
            stmt.bindString(7, A7);
        }
 
        String A12 = entity.getA12();
        if (A12 != null) {
            // The parameter index is position plus one, not the name's digits. For example, A12
            // sits at ordinal 7 and binds to 8, and E4 at ordinal 23 binds to 24.
            stmt.bindString(8, A12);
        }
 
        String A17 = entity.getA17();
        if (A17 != null) {
            stmt.bindString(9, A17);
        }
 
        String A19 = entity.getA19();
        if (A19 != null) {
            stmt.bindString(10, A19);
        }
 
        String A25 = entity.getA25();
        if (A25 != null) {
            stmt.bindString(11, A25);
        }
 
        String A26 = entity.getA26();
        if (A26 != null) {
            stmt.bindString(12, A26);
        }
 
        String B1 = entity.getB1();
        if (B1 != null) {
            stmt.bindString(13, B1);
        }
 
        String B2 = entity.getB2();
        if (B2 != null) {
            stmt.bindString(14, B2);
        }
 
        String B3 = entity.getB3();
        if (B3 != null) {
            stmt.bindString(15, B3);
        }
 
        String B4 = entity.getB4();
        if (B4 != null) {
            stmt.bindString(16, B4);
        }
 
        String B5 = entity.getB5();
        if (B5 != null) {
            stmt.bindString(17, B5);
        }
 
        String B6 = entity.getB6();
        if (B6 != null) {
            stmt.bindString(18, B6);
        }
 
        String B7 = entity.getB7();
        if (B7 != null) {
            stmt.bindString(19, B7);
        }
 
        String B8 = entity.getB8();
        if (B8 != null) {
            stmt.bindString(20, B8);
        }
 
        String E1 = entity.getE1();
        if (E1 != null) {
            stmt.bindString(21, E1);
        }
 
        String E2 = entity.getE2();
        if (E2 != null) {
            stmt.bindString(22, E2);
        }
 
        String E3 = entity.getE3();
        if (E3 != null) {
            stmt.bindString(23, E3);
        }
 
        String E4 = entity.getE4();
        if (E4 != null) {
            // Parameter 24 is the last one, which matches the twenty-four columns in createTable.
            stmt.bindString(24, E4);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenNewPlayLogEntity entity) {
        // Mirrors the DatabaseStatement overload index for index for the plain Android
        // SQLiteStatement. Adding or reordering a column means editing both overloads the same
        // way.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // As in the other overload, a null id leaves "_id" unbound so SQLite chooses the key.
            stmt.bindLong(1, id);
        }
 
        String A2 = entity.getA2();
        if (A2 != null) {
            stmt.bindString(2, A2);
        }
 
        String A3 = entity.getA3();
        if (A3 != null) {
            stmt.bindString(3, A3);
        }
 
        String A4 = entity.getA4();
        if (A4 != null) {
            stmt.bindString(4, A4);
        }
 
        String A5 = entity.getA5();
        if (A5 != null) {
            stmt.bindString(5, A5);
        }
 
        String A6 = entity.getA6();
        if (A6 != null) {
            stmt.bindString(6, A6);
        }
 
        String A7 = entity.getA7();
        if (A7 != null) {
            stmt.bindString(7, A7);
        }
 
        String A12 = entity.getA12();
        if (A12 != null) {
            // Same rule as above: A12 goes to parameter 8 here too.
            stmt.bindString(8, A12);
        }
 
        String A17 = entity.getA17();
        if (A17 != null) {
            stmt.bindString(9, A17);
        }
 
        String A19 = entity.getA19();
        if (A19 != null) {
            stmt.bindString(10, A19);
        }
 
        String A25 = entity.getA25();
        if (A25 != null) {
            stmt.bindString(11, A25);
        }
 
        String A26 = entity.getA26();
        if (A26 != null) {
            stmt.bindString(12, A26);
        }
 
        String B1 = entity.getB1();
        if (B1 != null) {
            stmt.bindString(13, B1);
        }
 
        String B2 = entity.getB2();
        if (B2 != null) {
            stmt.bindString(14, B2);
        }
 
        String B3 = entity.getB3();
        if (B3 != null) {
            stmt.bindString(15, B3);
        }
 
        String B4 = entity.getB4();
        if (B4 != null) {
            stmt.bindString(16, B4);
        }
 
        String B5 = entity.getB5();
        if (B5 != null) {
            stmt.bindString(17, B5);
        }
 
        String B6 = entity.getB6();
        if (B6 != null) {
            stmt.bindString(18, B6);
        }
 
        String B7 = entity.getB7();
        if (B7 != null) {
            stmt.bindString(19, B7);
        }
 
        String B8 = entity.getB8();
        if (B8 != null) {
            stmt.bindString(20, B8);
        }
 
        String E1 = entity.getE1();
        if (E1 != null) {
            stmt.bindString(21, E1);
        }
 
        String E2 = entity.getE2();
        if (E2 != null) {
            stmt.bindString(22, E2);
        }
 
        String E3 = entity.getE3();
        if (E3 != null) {
            stmt.bindString(23, E3);
        }
 
        String E4 = entity.getE4();
        if (E4 != null) {
            stmt.bindString(24, E4);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, at offset+0. The offset lets the entity
        // start later in a wider cursor row, for example at offset 5 the key is read from column
        // 5. A NULL column yields null rather than 0, which is what getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenNewPlayLogEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must equal the Property
        // ordinal order. Column offset+n feeds the field at ordinal n. For example, with offset 0,
        // column 19 becomes B8. Each NULL column becomes a null String instead of going through
        // getString.
        GreenNewPlayLogEntity entity = new GreenNewPlayLogEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // A2
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // A3
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // A4
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // A5
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // A6
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // A7
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // A12
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // A17
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // A19
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // A25
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // A26
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // B1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // B2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // B3
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // B4
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // B5
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // B6
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // B7
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // B8
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // E1
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // E2
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // E3
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23) // E4
        );
        // Returns a new object and leaves any instance the caller already holds untouched.
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenNewPlayLogEntity entity, int offset) {
        // Overwrites every field of the given entity, including setting fields to null where the
        // column is NULL. No field keeps its old value, so a partially read row cannot mix with
        // stale data.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setA2(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setA3(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setA4(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setA5(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setA6(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setA7(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setA12(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setA17(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setA19(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setA25(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setA26(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setB1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setB2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setB3(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setB4(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setB5(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setB6(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setB7(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setB8(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setE1(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setE2(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setE3(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        // Column offset+23 is the last one read. A cursor narrower than offset+24 columns fails
        // here or earlier.
        entity.setE4(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenNewPlayLogEntity entity, long rowId) {
        // The row id SQLite returns from the insert is the "_id" value, since that column is the
        // rowid alias. Storing it lets later updates and deletes find the row. For example, a
        // rowId of 42 sets id to 42 and returns 42 boxed as a Long.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenNewPlayLogEntity entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenNewPlayLogEntity entity) {
        // Unlike getKey, this has no null check, so the entity passed in must not be null. An
        // entity that has not been inserted and has no id reports false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true: every column has a setter on the entity, which readEntity into an existing
        // object and updateKeyAfterInsert rely on.
        return true;
    }
    
}
