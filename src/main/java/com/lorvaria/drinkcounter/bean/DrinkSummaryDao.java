/*
 * Maps DrinkSummary objects to DRINK_SUMMARY through greenDAO's AbstractDao, with Void as the key
 * type. readKey, getKey and updateKeyAfterInsert all return null, and hasKey returns false.
 * bindValues writes the seven fields into a statement in Properties order. The two readEntity
 * methods read them back from a cursor at offset plus each ordinal. RATIO is the only REAL column
 * and is bound and read as a floating value, while the rest are integers.
 */
package com.lorvaria.drinkcounter.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DRINK_SUMMARY": one column a field of {@link DrinkSummary}, which has no key.
 */
public class DrinkSummaryDao extends AbstractDao<DrinkSummary, Void> {

    public static final String TABLENAME = "DRINK_SUMMARY";

    /** Properties of entity DrinkSummary, read by greenDAO's DaoConfig. */
    public static class Properties {
        public static final Property Day = new Property(0, int.class, "day", false, "DAY");
        public static final Property Hour = new Property(1, int.class, "hour", false, "HOUR");
        public static final Property Count = new Property(2, int.class, "count", false, "COUNT");
        public static final Property Total = new Property(3, int.class, "total", false, "TOTAL");
        public static final Property Ratio = new Property(4, float.class, "ratio", false, "RATIO");
        public static final Property Goal = new Property(5, int.class, "goal", false, "GOAL");
        public static final Property Percent = new Property(6, int.class, "percent", false, "PERCENT");
    }

    public DrinkSummaryDao(DaoConfig config) {
        super(config);
    }

    public DrinkSummaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column is declared as a key, so SQLite's hidden rowid is the only row identity, and
        // readKey never reads it.
        db.execSQL("CREATE TABLE " + constraint + "\"DRINK_SUMMARY\" (" +
                "\"DAY\" INTEGER NOT NULL ," +
                "\"HOUR\" INTEGER NOT NULL ," +
                "\"COUNT\" INTEGER NOT NULL ," +
                "\"TOTAL\" INTEGER NOT NULL ," +
                "\"RATIO\" REAL NOT NULL ," +
                "\"GOAL\" INTEGER NOT NULL ," +
                "\"PERCENT\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRINK_SUMMARY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrinkSummary entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getDay());
        stmt.bindLong(2, entity.getHour());
        stmt.bindLong(3, entity.getCount());
        stmt.bindLong(4, entity.getTotal());
        // The float ratio is widened to a double for the REAL column, and reading it with getFloat
        // narrows it back to a float.
        stmt.bindDouble(5, entity.getRatio());
        stmt.bindLong(6, entity.getGoal());
        stmt.bindLong(7, entity.getPercent());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DrinkSummary entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so each row's key is null.
        return null;
    }

    @Override
    public DrinkSummary readEntity(Cursor cursor, int offset) {
        // The cursor values are passed in column order COUNT, TOTAL, DAY, HOUR, then RATIO, GOAL,
        // PERCENT. Any change to this argument list has to follow DrinkSummary's constructor
        // parameters.
        return new DrinkSummary(cursor.getInt(offset + 2), cursor.getInt(offset + 3), cursor.getInt(offset),
                cursor.getInt(offset + 1), cursor.getFloat(offset + 4), cursor.getInt(offset + 5),
                cursor.getInt(offset + 6));
    }

    @Override
    public void readEntity(Cursor cursor, DrinkSummary entity, int offset) {
        // Refreshes all seven fields through setters, each from offset plus its ordinal, in table
        // order.
        entity.setDay(cursor.getInt(offset));
        entity.setHour(cursor.getInt(offset + 1));
        entity.setCount(cursor.getInt(offset + 2));
        entity.setTotal(cursor.getInt(offset + 3));
        entity.setRatio(cursor.getFloat(offset + 4));
        entity.setGoal(cursor.getInt(offset + 5));
        entity.setPercent(cursor.getInt(offset + 6));
    }

    @Override
    protected final Void updateKeyAfterInsert(DrinkSummary entity, long rowId) {
        // The row id of the insert is discarded, because the entity has no field to hold a key.
        return null;
    }

    @Override
    public Void getKey(DrinkSummary entity) {
        return null;
    }

    @Override
    public boolean hasKey(DrinkSummary entity) {
        // Returning false marks every entity as keyless, which matches getKey returning null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
