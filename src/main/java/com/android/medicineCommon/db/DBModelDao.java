/*
 * greenDAO data access object that stores DBModel rows in one SQLite table. Properties gives each
 * column an ordinal that bindValues and readEntity both follow: bind slot ordinal+1 and cursor
 * offset+ordinal. After an insert the row id is written back into the entity through
 * updateKeyAfterInsert.
 */
package com.android.medicineCommon.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.android.devDbManager.GreenDaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps DBModel to table DBMODEL with a Long row-id key in column _id.
 */
public class DBModelDao extends AbstractDao<DBModel, Long> {

	public static final String TABLENAME = "DBMODEL";

	/**
	 * Ordinals 0 to 3 must match the column order in createTable, the bind slots 1 to 4 and the
	 * cursor offsets.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property HttpUrl = new Property(1, String.class, "httpUrl", false, "HTTP_URL");
		public final static Property ExtraKey = new Property(2, String.class, "extraKey", false, "EXTRA_KEY");
		public final static Property Json = new Property(3, String.class, "json", false, "JSON");
	}

	public DBModelDao(DaoConfig config) {
		super(config);
	}

	public DBModelDao(DaoConfig config, GreenDaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// AUTOINCREMENT makes SQLite hand out ids that are never reused after deletes.
		db.execSQL("CREATE TABLE " + constraint + "'DBMODEL' (" + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ "'HTTP_URL' TEXT," + "'EXTRA_KEY' TEXT," + "'JSON' TEXT);");
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DBMODEL'");
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, DBModel entity) {
		// Null fields are skipped below, so clearing first makes them bind as NULL instead of
		// keeping a value from the previous row on a reused statement.
		stmt.clearBindings();
		Long id = entity.getId();
		// A null id leaves slot 1 NULL, so SQLite picks the next row id on insert.
		if (id != null) {
			stmt.bindLong(1, id);
		}
		if (entity.getHttpUrl() != null) {
			stmt.bindString(2, entity.getHttpUrl());
		}
		if (entity.getExtraKey() != null) {
			stmt.bindString(3, entity.getExtraKey());
		}
		if (entity.getJson() != null) {
			stmt.bindString(4, entity.getJson());
		}
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset) ? null : cursor.getLong(offset);
	}

	@Override
	public DBModel readEntity(Cursor cursor, int offset) {
		// offset points at _id and the other columns follow it, e.g. offset 5 reads HTTP_URL at 6
		// and JSON at 8.
		return new DBModel(cursor.isNull(offset) ? null : cursor.getLong(offset),
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
	}

	@Override
	public void readEntity(Cursor cursor, DBModel entity, int offset) {
		entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
		entity.setHttpUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setExtraKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
	}

	@Override
	protected Long updateKeyAfterInsert(DBModel entity, long rowId) {
		// Copies the new row id into the entity so a later update or delete can find its row.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	public Long getKey(DBModel entity) {
		return entity == null ? null : entity.getId();
	}

	@Override
	protected boolean isEntityUpdateable() {
		// Lets rows be updated in place by key.
		return true;
	}
}
