/*
 * greenDAO maps keyword-id search history through this class, keyed by the text column GSW_ID that
 * the entity supplies itself rather than by a generated row id. bindValues, readEntity and readKey
 * share the column order GSW_ID, GSW_CNAME, GSW_PYM, TYPE, which must stay in step with Properties
 * and createTable. A plain insert of an id that already exists breaks the primary-key rule, which
 * is why callers replace instead.
 */
package com.android.medicine.db.queryBykwId;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;
import com.android.medicine.bean.searchNR.BN_GetSearchKeywordsBodyData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps BN_GetSearchKeywordsBodyData to table BN__GET_SEARCH_KEYWORDS_BODY_DATA, keyed by the
 * keyword's id (gswId).
 */
public class BN_GetSearchKeywordsBodyDataDao extends AbstractDao<BN_GetSearchKeywordsBodyData, String> {

    public static final String TABLENAME = "BN__GET_SEARCH_KEYWORDS_BODY_DATA";

    public static class Properties {
        public final static Property GswId = new Property(0, String.class, "gswId", true, "GSW_ID");
        public final static Property GswCname = new Property(1, String.class, "gswCname", false, "GSW_CNAME");
        public final static Property GswPym = new Property(2, String.class, "gswPym", false, "GSW_PYM");
        /**
         * TYPE is a primitive int, so the entity always has a value, and the table declares the
         * column NOT NULL.
         */
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
    }

    public BN_GetSearchKeywordsBodyDataDao(DaoConfig config) {
        super(config);
    }

    public BN_GetSearchKeywordsBodyDataDao(DaoConfig config, GreenDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // GSW_ID is a TEXT primary key, so the table keeps SQLite's hidden rowid as well;
        // BN_GetSearchKeywordsBodyDataDaoInfc orders by that rowid to get insertion order.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' ("
                + "'GSW_ID' TEXT PRIMARY KEY NOT NULL ,"
                + "'GSW_CNAME' TEXT,"
                + "'GSW_PYM' TEXT,"
                + "'TYPE' INTEGER NOT NULL"
                + ");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BN_GetSearchKeywordsBodyData entity) {
        stmt.clearBindings();
        String gswId = entity.getGswId();
        // A null id would stay unbound and be stored as NULL, which the NOT NULL key column
        // rejects, so every saved entity needs a gswId.
        if (gswId != null) {
            stmt.bindString(1, gswId);
        }
        String gswCname = entity.getGswCname();
        if (gswCname != null) {
            stmt.bindString(2, gswCname);
        }
        String gswPym = entity.getGswPym();
        if (gswPym != null) {
            stmt.bindString(3, gswPym);
        }
        // Bound with no null check, since an int always has a value.
        stmt.bindLong(4, entity.getType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BN_GetSearchKeywordsBodyData readEntity(Cursor cursor, int offset) {
        // The constructor takes columns 0, 1 and 3; GSW_PYM at column 2 is filled in afterwards
        // through setGswPym.
        BN_GetSearchKeywordsBodyData entity = new BN_GetSearchKeywordsBodyData(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.getInt(offset + 3));
        entity.setGswPym(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BN_GetSearchKeywordsBodyData entity, int offset) {
        entity.setGswId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGswCname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGswPym(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // TYPE is read with getInt and no null check, relying on the NOT NULL column.
        entity.setType(cursor.getInt(offset + 3));
    }

    @Override
    protected String updateKeyAfterInsert(BN_GetSearchKeywordsBodyData entity, long rowId) {
        // The key is the entity's own id rather than the SQLite row id, so rowId is ignored and
        // the entity is left unchanged.
        return entity.getGswId();
    }

    @Override
    public String getKey(BN_GetSearchKeywordsBodyData entity) {
        return entity != null ? entity.getGswId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
