/*
 * Maps GreenStartPlayEntity objects to rows of the GREEN_START_PLAY_ENTITY table for greenDAO: a
 * nullable Long key in "_id" plus twenty-eight nullable TEXT columns. Each column's position is
 * fixed by its Property ordinal. That ordinal sets the column's place in the CREATE TABLE
 * statement, its bind index (ordinal + 1) in both bindValues overloads and its cursor offset in
 * readKey and both readEntity methods. The five places must stay in step: an edit to one mapping
 * that is not copied to the others makes a field land in a neighbouring column. greenDAO's
 * AbstractDao calls these hooks when it inserts, updates, loads and tracks entities by key.
 */
package com.zalnenia.client.phone.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalnenia.client.phone.entity.GreenStartPlayEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "GREEN_START_PLAY_ENTITY".
*/
public class GreenStartPlayEntityDao extends AbstractDao<GreenStartPlayEntity, Long> {

    /**
     * Table name used by greenDAO for this DAO. It must match the name quoted in createTable and
     * dropTable, which repeat it as a literal.
     */
    public static final String TABLENAME = "GREEN_START_PLAY_ENTITY";

    /**
     * Properties of entity GreenStartPlayEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key, the flag true marks it as the key property, and it is
         * stored in the "_id" column rather than a column named after the field.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property A1 = new Property(1, String.class, "A1", false, "A1");
        public final static Property A2 = new Property(2, String.class, "A2", false, "A2");
        public final static Property A3 = new Property(3, String.class, "A3", false, "A3");
        public final static Property A4 = new Property(4, String.class, "A4", false, "A4");
        public final static Property A5 = new Property(5, String.class, "A5", false, "A5");
        public final static Property A6 = new Property(6, String.class, "A6", false, "A6");
        public final static Property A7 = new Property(7, String.class, "A7", false, "A7");
        public final static Property A8 = new Property(8, String.class, "A8", false, "A8");
        public final static Property A9 = new Property(9, String.class, "A9", false, "A9");
        public final static Property A10 = new Property(10, String.class, "A10", false, "A10");
        public final static Property A11 = new Property(11, String.class, "A11", false, "A11");
        public final static Property A12 = new Property(12, String.class, "A12", false, "A12");
        /**
         * The ordinals follow column order, not the number in the name. A16 sits at ordinal 13,
         * directly after A12, so it is bound at index 14 and read from offset + 13.
         */
        public final static Property A16 = new Property(13, String.class, "A16", false, "A16");
        public final static Property A17 = new Property(14, String.class, "A17", false, "A17");
        public final static Property A18 = new Property(15, String.class, "A18", false, "A18");
        public final static Property A19 = new Property(16, String.class, "A19", false, "A19");
        /**
         * A14 comes after A19 and before A21 at ordinal 17. It binds at index 18 and reads from
         * offset + 17.
         */
        public final static Property A14 = new Property(17, String.class, "A14", false, "A14");
        public final static Property A21 = new Property(18, String.class, "A21", false, "A21");
        public final static Property A22 = new Property(19, String.class, "A22", false, "A22");
        public final static Property A23 = new Property(20, String.class, "A23", false, "A23");
        /**
         * A13, A15 and A20 sit at ordinals 21, 22 and 23, after A23. From A24 at ordinal 24
         * onward, name and ordinal agree again.
         */
        public final static Property A13 = new Property(21, String.class, "A13", false, "A13");
        public final static Property A15 = new Property(22, String.class, "A15", false, "A15");
        public final static Property A20 = new Property(23, String.class, "A20", false, "A20");
        public final static Property A24 = new Property(24, String.class, "A24", false, "A24");
        public final static Property A25 = new Property(25, String.class, "A25", false, "A25");
        public final static Property A26 = new Property(26, String.class, "A26", false, "A26");
        public final static Property A27 = new Property(27, String.class, "A27", false, "A27");
        public final static Property A28 = new Property(28, String.class, "A28", false, "A28");
    }


    /**
     * Builds the DAO from table metadata alone, with no session attached.
     */
    public GreenStartPlayEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning DaoSession to AbstractDao together with the config.
     */
    public GreenStartPlayEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so a second
        // call does not fail on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Property ordinals. "_id" is INTEGER PRIMARY KEY, so
        // SQLite uses it as the row id. The other columns are TEXT with no NOT NULL, so any of
        // them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_START_PLAY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"A1\" TEXT," + // 1: A1
                "\"A2\" TEXT," + // 2: A2
                "\"A3\" TEXT," + // 3: A3
                "\"A4\" TEXT," + // 4: A4
                "\"A5\" TEXT," + // 5: A5
                "\"A6\" TEXT," + // 6: A6
                "\"A7\" TEXT," + // 7: A7
                "\"A8\" TEXT," + // 8: A8
                "\"A9\" TEXT," + // 9: A9
                "\"A10\" TEXT," + // 10: A10
                "\"A11\" TEXT," + // 11: A11
                "\"A12\" TEXT," + // 12: A12
                "\"A16\" TEXT," + // 13: A16
                "\"A17\" TEXT," + // 14: A17
                "\"A18\" TEXT," + // 15: A18
                "\"A19\" TEXT," + // 16: A19
                "\"A14\" TEXT," + // 17: A14
                "\"A21\" TEXT," + // 18: A21
                "\"A22\" TEXT," + // 19: A22
                "\"A23\" TEXT," + // 20: A23
                "\"A13\" TEXT," + // 21: A13
                "\"A15\" TEXT," + // 22: A15
                "\"A20\" TEXT," + // 23: A20
                "\"A24\" TEXT," + // 24: A24
                "\"A25\" TEXT," + // 25: A25
                "\"A26\" TEXT," + // 26: A26
                "\"A27\" TEXT," + // 27: A27
                "\"A28\" TEXT);"); // 28: A28
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail rather than
        // do nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_START_PLAY_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity. Each value goes to parameter index
     * ordinal + 1 because SQLite parameters count from 1; for example, A1 at ordinal 1 binds to
     * index 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenStartPlayEntity entity) {
        // The statement is reused across entities. Clearing first resets every parameter to NULL,
        // so a null field skipped below is written as NULL instead of keeping the value bound for
        // the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL. Because "_id" is INTEGER PRIMARY KEY, an insert
        // then gets a new row id from SQLite, which updateKeyAfterInsert copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String slot1 = entity.getA1();
        if (slot1 != null) {
            stmt.bindString(2, slot1);
        }
 
        String slot2 = entity.getA2();
        if (slot2 != null) {
            stmt.bindString(3, slot2);
        }
 
        String slot3 = entity.getA3();
        if (slot3 != null) {
            stmt.bindString(4, slot3);
        }
 
        String slot4 = entity.getA4();
        if (slot4 != null) {
            stmt.bindString(5, slot4);
        }
 
        String slot5 = entity.getA5();
        if (slot5 != null) {
            stmt.bindString(6, slot5);
        }
 
        String slot6 = entity.getA6();
        if (slot6 != null) {
            stmt.bindString(7, slot6);
        }
 
        String slot7 = entity.getA7();
        if (slot7 != null) {
            stmt.bindString(8, slot7);
        }
 
        String slot8 = entity.getA8();
        if (slot8 != null) {
            stmt.bindString(9, slot8);
        }
 
        String slot9 = entity.getA9();
        if (slot9 != null) {
            stmt.bindString(10, slot9);
        }
 
        String slot10 = entity.getA10();
        if (slot10 != null) {
            stmt.bindString(11, slot10);
        }
 
        String slot11 = entity.getA11();
        if (slot11 != null) {
            stmt.bindString(12, slot11);
        }
 
        String slot12 = entity.getA12();
        if (slot12 != null) {
            stmt.bindString(13, slot12);
        }
 
        // A16 goes to index 14 because its ordinal is 13, not 16.
        String slot16 = entity.getA16();
        if (slot16 != null) {
            stmt.bindString(14, slot16);
        }
 
        String slot17 = entity.getA17();
        if (slot17 != null) {
            stmt.bindString(15, slot17);
        }
 
        String slot18 = entity.getA18();
        if (slot18 != null) {
            stmt.bindString(16, slot18);
        }
 
        String slot19 = entity.getA19();
        if (slot19 != null) {
            stmt.bindString(17, slot19);
        }
 
        // A14 goes to index 18 because its ordinal is 17.
        String slot14 = entity.getA14();
        if (slot14 != null) {
            stmt.bindString(18, slot14);
        }
 
        String slot21 = entity.getA21();
        if (slot21 != null) {
            stmt.bindString(19, slot21);
        }
 
        String slot22 = entity.getA22();
        if (slot22 != null) {
            stmt.bindString(20, slot22);
        }
 
        String slot23 = entity.getA23();
        if (slot23 != null) {
            stmt.bindString(21, slot23);
        }
 
        // A13, A15 and A20 go to indices 22, 23 and 24, matching ordinals 21 to 23.
        String slot13 = entity.getA13();
        if (slot13 != null) {
            stmt.bindString(22, slot13);
        }
 
        String slot15 = entity.getA15();
        if (slot15 != null) {
            stmt.bindString(23, slot15);
        }
 
        String slot20 = entity.getA20();
        if (slot20 != null) {
            stmt.bindString(24, slot20);
        }
 
        String slot24 = entity.getA24();
        if (slot24 != null) {
            stmt.bindString(25, slot24);
        }
 
        String slot25 = entity.getA25();
        if (slot25 != null) {
            stmt.bindString(26, slot25);
        }
 
        String slot26 = entity.getA26();
        if (slot26 != null) {
            stmt.bindString(27, slot26);
        }
 
        String slot27 = entity.getA27();
        if (slot27 != null) {
            stmt.bindString(28, slot27);
        }
 
        // A28 is the last column, ordinal 28, so the statement has 29 parameters in all.
        String slot28 = entity.getA28();
        if (slot28 != null) {
            stmt.bindString(29, slot28);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, but for a raw Android SQLiteStatement. Any
     * change to one overload must be made in the other, or the two paths will write different
     * columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenStartPlayEntity entity) {
        // Resets all 29 parameters to NULL so that skipped null fields are stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String slot1 = entity.getA1();
        if (slot1 != null) {
            stmt.bindString(2, slot1);
        }
 
        String slot2 = entity.getA2();
        if (slot2 != null) {
            stmt.bindString(3, slot2);
        }
 
        String slot3 = entity.getA3();
        if (slot3 != null) {
            stmt.bindString(4, slot3);
        }
 
        String slot4 = entity.getA4();
        if (slot4 != null) {
            stmt.bindString(5, slot4);
        }
 
        String slot5 = entity.getA5();
        if (slot5 != null) {
            stmt.bindString(6, slot5);
        }
 
        String slot6 = entity.getA6();
        if (slot6 != null) {
            stmt.bindString(7, slot6);
        }
 
        String slot7 = entity.getA7();
        if (slot7 != null) {
            stmt.bindString(8, slot7);
        }
 
        String slot8 = entity.getA8();
        if (slot8 != null) {
            stmt.bindString(9, slot8);
        }
 
        String slot9 = entity.getA9();
        if (slot9 != null) {
            stmt.bindString(10, slot9);
        }
 
        String slot10 = entity.getA10();
        if (slot10 != null) {
            stmt.bindString(11, slot10);
        }
 
        String slot11 = entity.getA11();
        if (slot11 != null) {
            stmt.bindString(12, slot11);
        }
 
        String slot12 = entity.getA12();
        if (slot12 != null) {
            stmt.bindString(13, slot12);
        }
 
        String slot16 = entity.getA16();
        if (slot16 != null) {
            stmt.bindString(14, slot16);
        }
 
        String slot17 = entity.getA17();
        if (slot17 != null) {
            stmt.bindString(15, slot17);
        }
 
        String slot18 = entity.getA18();
        if (slot18 != null) {
            stmt.bindString(16, slot18);
        }
 
        String slot19 = entity.getA19();
        if (slot19 != null) {
            stmt.bindString(17, slot19);
        }
 
        String slot14 = entity.getA14();
        if (slot14 != null) {
            stmt.bindString(18, slot14);
        }
 
        String slot21 = entity.getA21();
        if (slot21 != null) {
            stmt.bindString(19, slot21);
        }
 
        String slot22 = entity.getA22();
        if (slot22 != null) {
            stmt.bindString(20, slot22);
        }
 
        String slot23 = entity.getA23();
        if (slot23 != null) {
            stmt.bindString(21, slot23);
        }
 
        String slot13 = entity.getA13();
        if (slot13 != null) {
            stmt.bindString(22, slot13);
        }
 
        String slot15 = entity.getA15();
        if (slot15 != null) {
            stmt.bindString(23, slot15);
        }
 
        String slot20 = entity.getA20();
        if (slot20 != null) {
            stmt.bindString(24, slot20);
        }
 
        String slot24 = entity.getA24();
        if (slot24 != null) {
            stmt.bindString(25, slot24);
        }
 
        String slot25 = entity.getA25();
        if (slot25 != null) {
            stmt.bindString(26, slot25);
        }
 
        String slot26 = entity.getA26();
        if (slot26 != null) {
            stmt.bindString(27, slot26);
        }
 
        String slot27 = entity.getA27();
        if (slot27 != null) {
            stmt.bindString(28, slot27);
        }
 
        String slot28 = entity.getA28();
        if (slot28 != null) {
            stmt.bindString(29, slot28);
        }
    }

    /**
     * offset is the index of this entity's first column in the cursor. It is not always zero,
     * because greenDAO can read several entities' columns from one row. The key is the first of
     * these columns.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenStartPlayEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order: the value at offset + 13 is passed in A16's
        // position, not A13's. The isNull checks keep a NULL column as null in the entity instead
        // of relying on what getLong or getString return for NULL.
        GreenStartPlayEntity entity = new GreenStartPlayEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // A1
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // A2
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // A3
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // A4
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // A5
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // A6
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // A7
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // A8
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // A9
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // A10
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // A11
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // A12
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // A16
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // A17
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // A18
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // A19
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // A14
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // A21
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // A22
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // A23
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // A13
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // A15
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // A20
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // A24
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // A25
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // A26
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // A27
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // A28
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the cursor, for example to refresh an
     * entity greenDAO already tracks. It uses the same offsets as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, GreenStartPlayEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setA1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setA2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setA3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setA4(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setA5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setA6(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setA7(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setA8(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setA9(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setA10(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setA11(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setA12(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // offset + 13 holds A16; A13 is read further down from offset + 21.
        entity.setA16(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setA17(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setA18(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setA19(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // offset + 17 holds A14.
        entity.setA14(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setA21(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setA22(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setA23(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // offset + 21, + 22 and + 23 hold A13, A15 and A20.
        entity.setA13(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setA15(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setA20(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setA24(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setA25(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setA26(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setA27(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setA28(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /**
     * After an insert, greenDAO passes the row id SQLite assigned. It is stored in the entity and
     * returned as the key, so an entity inserted with a null id ends up holding, say, 42 when
     * SQLite gives it row 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(GreenStartPlayEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for an entity not yet inserted, whose id is null.
     */
    @Override
    public Long getKey(GreenStartPlayEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * False while the id is null, meaning no row key has been assigned or set yet.
     */
    @Override
    public boolean hasKey(GreenStartPlayEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO run update statements for this entity type.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
