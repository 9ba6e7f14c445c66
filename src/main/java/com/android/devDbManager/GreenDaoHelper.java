package com.android.devDbManager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Opens the program's database: its name and schema version, and the tables (DAO class names with
 * their GreenDaoInterface) registered before it opens. A new schema version drops every table and
 * makes the registered ones anew.
 */
public class GreenDaoHelper extends SQLiteOpenHelper {

	/**
	 * Read only when a helper is constructed, so set it before the first GreenDaoHelper is made.
	 */
	private static String dbName = "medicine.sqlite";
	/**
	 * The same rule applies here: set the version before the first helper is made.
	 */
	private static int schema_version = 1;
	/**
	 * Keyed by DAO class name, so registering a name again replaces its entry. The insertion order
	 * is the order in which tables are made and dropped.
	 */
	private static final Map<String, GreenDaoInterface> daos = new LinkedHashMap<String, GreenDaoInterface>();

	public static void setDbName(String name) {
		dbName = name;
	}

	public static void setSchema_version(int version) {
		schema_version = version;
	}

	/**
	 * Synchronized together with registered(), so a copy never sees a change that is only half
	 * made.
	 */
	public static synchronized void registerDao(String daoClassName, GreenDaoInterface infc) {
		daos.put(daoClassName, infc);
	}

	public GreenDaoHelper(Context context) {
		super(context, dbName, null, schema_version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (GreenDaoInterface infc : registered()) {
			infc.createTable(db, true);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (GreenDaoInterface infc : registered()) {
			infc.dropTable(db, true);
		}
		// tables of DAOs that were not registered are dropped as well
		List<String> tables = new ArrayList<String>();
		// Lists every remaining table except android_metadata and sqlite_sequence, which Android
		// and SQLite keep for themselves.
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT IN ('android_metadata','sqlite_sequence')", null);
		try {
			while (c.moveToNext()) {
				// The names are collected first and dropped after the cursor is closed, so the
				// schema never changes under an open cursor.
				tables.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		for (String table : tables) {
			// Single quotes in the name are doubled, so any table name works as a quoted
			// identifier.
			db.execSQL("DROP TABLE IF EXISTS '" + table.replace("'", "''") + "'");
		}
		// The registered tables are made anew only after every old table is gone.
		onCreate(db);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// A lower version is treated like a higher one: everything is dropped and made anew.
		// Without this, SQLiteOpenHelper throws on a downgrade.
		onUpgrade(db, oldVersion, newVersion);
	}

	private static synchronized List<GreenDaoInterface> registered() {
		// Returns a copy, so the tables are made and dropped outside the lock.
		return new ArrayList<GreenDaoInterface>(daos.values());
	}
}
