/*
 * greenDAO moves promotion-search history through this class, using a two-column table. bindValues
 * writes _id and KW_NAME into a prepared statement, and readEntity and readKey read them back in
 * the same order, matching Properties. After an insert, updateKeyAfterInsert puts the generated id
 * on the entity.
 */
package com.android.medicine.db.salesProductHistory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps BN_SalesProductHistory to table BN__SALES_PRODUCT_HISTORY with a Long row-id key.
 */
public class BN_SalesProductHistoryDao extends AbstractDao<BN_SalesProductHistory, Long> {

    public static final String TABLENAME = "BN__SALES_PRODUCT_HISTORY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 0 and 1 set both the bind index (ordinal + 1) and the cursor column (offset +
         * ordinal), so they must follow createTable's column order.
         */
        public final static Property KwName = new Property(1, String.class, "kwName", false, "KW_NAME");
    }

    public BN_SalesProductHistoryDao(DaoConfig config) {
        super(config);
    }

    public BN_SalesProductHistoryDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes ids only grow and never reuses deleted ones, even after deleteAll,
        // which newest-first ordering by descending id relies on.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "'KW_NAME' TEXT"
                + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BN_SalesProductHistory entity) {
        // Clears the previous entity's values on the reused statement, so a null field is stored
        // as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // When id is null, parameter 1 stays unbound and SQLite assigns the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String kwName = entity.getKwName();
        if (kwName != null) {
            stmt.bindString(2, kwName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BN_SalesProductHistory readEntity(Cursor cursor, int offset) {
        return new BN_SalesProductHistory(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public void readEntity(Cursor cursor, BN_SalesProductHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKwName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected Long updateKeyAfterInsert(BN_SalesProductHistory entity, long rowId) {
        // Example: an insert given row id 12 sets the entity id to 12 and returns 12 as its key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BN_SalesProductHistory entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
