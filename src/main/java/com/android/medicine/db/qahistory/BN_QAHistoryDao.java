/*
 * greenDAO moves question-history entities through this class. createTable and dropTable manage
 * the schema. bindValues writes an entity into a prepared statement, and readEntity and readKey
 * read one back from a cursor, all in the column order _id, CONTENT, TIME. After an insert,
 * updateKeyAfterInsert puts the new row id on the entity.
 */
package com.android.medicine.db.qahistory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps BN_QAHistory to table BN__QAHISTORY with a Long row-id key in column _id.
 */
public class BN_QAHistoryDao extends AbstractDao<BN_QAHistory, Long> {

    public static final String TABLENAME = "BN__QAHISTORY";

    public static class Properties {
        /**
         * Ordinals 0, 1 and 2 must follow createTable's column order, because bind indexes are
         * ordinal + 1 and cursor reads use offset + ordinal.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
    }

    public BN_QAHistoryDao(DaoConfig config) {
        super(config);
    }

    public BN_QAHistoryDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table name is written out literally, so it must be kept equal to TABLENAME.
        // AUTOINCREMENT makes _id the row id and never reuses a deleted id.
        db.execSQL("CREATE TABLE " + constraint + "'BN__QAHISTORY' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "'CONTENT' TEXT,"
                + "'TIME' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BN_QAHistory entity) {
        // The statement is reused across entities, so bindings are cleared first; a null field
        // then stays unbound and is stored as NULL rather than the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the next id; for example, if 6 is
        // the largest id ever used, the row gets 7.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BN_QAHistory readEntity(Cursor cursor, int offset) {
        return new BN_QAHistory(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, BN_QAHistory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected Long updateKeyAfterInsert(BN_QAHistory entity, long rowId) {
        // Example: an insert that produced row id 7 sets the entity's id to 7 and returns 7 as its
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BN_QAHistory entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
