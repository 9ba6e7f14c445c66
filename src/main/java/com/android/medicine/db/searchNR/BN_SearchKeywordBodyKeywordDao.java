/*
 * greenDAO maps stored search keywords through this class. All four fields are nullable, so
 * bindValues leaves a null field unbound, and readEntity turns NULL columns back into null. Writes
 * and reads share the column order _id, KEYWORD, KW_ID, TYPE. After an insert,
 * updateKeyAfterInsert puts the generated _id back on the entity.
 */
package com.android.medicine.db.searchNR;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps BN_SearchKeywordBodyKeyword to table BN__SEARCH_KEYWORD_BODY_KEYWORD with a Long row-id key.
 */
public class BN_SearchKeywordBodyKeywordDao extends AbstractDao<BN_SearchKeywordBodyKeyword, Long> {

    public static final String TABLENAME = "BN__SEARCH_KEYWORD_BODY_KEYWORD";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property KwId = new Property(2, String.class, "kwId", false, "KW_ID");
        /**
         * Ordinals 0 to 3 give the bind index ordinal + 1 and the cursor column offset + ordinal,
         * so they must follow createTable's column order; TYPE is kept as text.
         */
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
    }

    public BN_SearchKeywordBodyKeywordDao(DaoConfig config) {
        super(config);
    }

    public BN_SearchKeywordBodyKeywordDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it is the row id and deleted ids are not
        // reused; KW_ID has no unique constraint, so one keyword id can appear in several rows.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "'KEYWORD' TEXT,"
                + "'KW_ID' TEXT,"
                + "'TYPE' TEXT"
                + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BN_SearchKeywordBodyKeyword entity) {
        // The statement is reused, so old bindings are cleared first; otherwise a null field would
        // keep the previous entity's value instead of being stored as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, and SQLite assigns the next id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
        String kwId = entity.getKwId();
        if (kwId != null) {
            stmt.bindString(3, kwId);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BN_SearchKeywordBodyKeyword readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the four columns starting at offset; each NULL column becomes a
        // null field.
        return new BN_SearchKeywordBodyKeyword(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, BN_SearchKeywordBodyKeyword entity, int offset) {
        // Fills an existing object in place instead of creating one, using the same column order
        // and NULL handling as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKwId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(BN_SearchKeywordBodyKeyword entity, long rowId) {
        // Example: if the insert produced row id 3, the entity's id is set to 3 and 3 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BN_SearchKeywordBodyKeyword entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
