/*
 * Maps DrinkBean objects to rows of DRINK_BEAN through greenDAO's AbstractDao. Properties gives
 * each field's ordinal and column name. bindValues writes an entity into a statement in that
 * order, and readEntity builds one back from a cursor at the same offsets. The key comes from the
 * entity's own id, not from SQLite's row id, so hasKey reports every entity as keyed and an insert
 * leaves the key unchanged. createTable and dropTable only run the DDL and take no part in the
 * mapping.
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
 * DAO for table "DRINK_BEAN": one column a field of {@link DrinkBean}, whose int id is the key.
 */
public class DrinkBeanDao extends AbstractDao<DrinkBean, Long> {

    public static final String TABLENAME = "DRINK_BEAN";

    /** Properties of entity DrinkBean, read by greenDAO's DaoConfig. */
    public static class Properties {
        public static final Property Id = new Property(0, int.class, "id", true, "_id");
        public static final Property CupSize = new Property(1, int.class, "cupSize", false, "CUP_SIZE");
        public static final Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        public static final Property Volume = new Property(3, int.class, "volume", false, "VOLUME");
        public static final Property DrinkType = new Property(4, int.class, "drinkType", false, "DRINK_TYPE");
        public static final Property Temperature = new Property(5, int.class, "temperature", false, "TEMPERATURE");
    }

    public DrinkBeanDao(DaoConfig config) {
        super(config);
    }

    public DrinkBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DRINK_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"CUP_SIZE\" INTEGER NOT NULL ," +
                "\"TIMESTAMP\" INTEGER NOT NULL ," +
                "\"VOLUME\" INTEGER NOT NULL ," +
                "\"DRINK_TYPE\" INTEGER NOT NULL ," +
                "\"TEMPERATURE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DRINK_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DrinkBean entity) {
        // Drops values bound earlier, so a statement that is used again carries nothing over from
        // the previous entity.
        stmt.clearBindings();
        // Binding slots start at 1 while Properties ordinals start at 0, so ordinal 0 (id) goes to
        // slot 1 and ordinal 5 (temperature) goes to slot 6.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getCupSize());
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindLong(4, entity.getVolume());
        stmt.bindLong(5, entity.getDrinkType());
        stmt.bindLong(6, entity.getTemperature());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DrinkBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset);
    }

    @Override
    public DrinkBean readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its Properties ordinal. TIMESTAMP is read with getLong,
        // and the other columns are read with getInt.
        return new DrinkBean(cursor.getInt(offset), cursor.getInt(offset + 1), cursor.getLong(offset + 2),
                cursor.getInt(offset + 3), cursor.getInt(offset + 4), cursor.getInt(offset + 5));
    }

    /** DrinkBean has no setter but setTimestamp, so a refresh can only renew the timestamp. */
    @Override
    public void readEntity(Cursor cursor, DrinkBean entity, int offset) {
        entity.setTimestamp(cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DrinkBean entity, long rowId) {
        // The rowId SQLite returns is ignored and the key stays the entity's id, which bindValues
        // already wrote into _id.
        return (long) entity.getId();
    }

    @Override
    public Long getKey(DrinkBean entity) {
        return entity != null ? (long) entity.getId() : null;
    }

    @Override
    public boolean hasKey(DrinkBean entity) {
        // The id is a primitive int, so it always has a value, 0 included, and every entity counts
        // as having a key.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
